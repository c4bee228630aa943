/*
 * Exercises the honour screen RydtActivity for a store, opened as from the manage screen through
 * fromManage. Tests read monthly achievement rates and the medal background each earns, the
 * record-day slots shown for the store's level and the previous year's best day. They also check
 * the Intents the bottom menu starts. A second store, 201 at level 1, shows that slot visibility
 * follows the level.
 */
package activitytest.example.com.bi_mc;

import android.view.View;

import org.junit.Before;
import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/*荣誉殿堂: Pro_APP_RYDT 的各月达成 (勋章), 纪录日 (按级别显示), 上年最高; 底部菜单*/
public class RydtActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
    }

    @Test
    public void monthsRecordsAndLastYear() {
        RydtActivity a = open(RydtActivity.class, fromManage("上海一店", "101"));   // 看板底部 "荣誉殿堂"
        assertEquals("96%", text(a, R.id.textView_xz1));
        assertEquals("121%", text(a, R.id.textView_xz5));
        assertEquals("2023-10-01 33800 元", text(a, R.id.textView_maxjl2));
        assertEquals("2024-01-01", text(a, R.id.textView_jb1));
        assertEquals("36500", text(a, R.id.textView_jb3je));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_jb1).getVisibility());
        // The bottom bar is a nested layout; imageView4 inside it opens HyglActivity for store
        // 101, checked by assertEntry.
        a.findViewById(R.id.bottom).findViewById(R.id.imageView4).performClick();   // 底部菜单: 会员管理
        assertEntry(HyglActivity.class, "101");
    }

    @Test
    public void productsMenuOpensWithTheDate() {
        RydtActivity a = open(RydtActivity.class, fromManage("上海一店", "101"));
        // imageView3 opens SpglActivity, whose range is shown as a 30-day window ending on the
        // current day.
        a.findViewById(R.id.bottom).findViewById(R.id.imageView3).performClick();   // 底部菜单: 商品管理
        SpglActivity s = open(SpglActivity.class, nextStarted());
        assertEquals("2024-05-11 2024-06-10", text(s, R.id.textView_rq) + " " + text(s, R.id.textView_j7r));
    }

    @Test
    public void medalsByTargetAndSlotsByLevel() {
        RydtActivity a = open(RydtActivity.class, fromManage("上海一店", "101"));
        // 96% and 100% are drawn with different medal backgrounds, medal1xml and medal2xml.
        assertEquals(R.drawable.medal1xml, shadowOf(a.findViewById(R.id.lin1).getBackground()).getCreatedFromResId());  // 96%
        assertEquals(R.drawable.medal2xml, shadowOf(a.findViewById(R.id.lin6).getBackground()).getCreatedFromResId());  // 100%
        // At level 3 the level-3 slot is VISIBLE while lin_jb2 and textView_jb4 are GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.textView_jb3).getVisibility());   // 级别 3
        assertEquals(View.GONE, a.findViewById(R.id.lin_jb2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.textView_jb4).getVisibility());

        a = open(RydtActivity.class, fromManage("广州一店", "201"));   // 级别 1
        assertEquals(View.VISIBLE, a.findViewById(R.id.textView_jb1).getVisibility());
        // At level 1 slot 2 is INVISIBLE and so keeps its space, unlike lin_jb2, which is GONE at
        // level 3.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.textView_jb2).getVisibility());
        assertEquals("2023-12-31 45600 元", text(a, R.id.textView_maxjl2));
    }
}
