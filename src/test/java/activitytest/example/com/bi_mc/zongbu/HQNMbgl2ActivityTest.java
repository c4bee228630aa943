/*
 * Tests the store ranking screen opened from annual-target rows. It checks row text with group
 * columns that depend on `bs`, a totals footer, completion and surplus colours per row and in the
 * footer, and a date picker that refuses future dates or clears the list when no rows exist.
 */
package activitytest.example.com.bi_mc.zongbu;

import android.view.View;

import org.junit.Before;
import org.junit.Test;

import activitytest.example.com.bi_mc.BiTestSupport;
import activitytest.example.com.bi_mc.R;

import static activitytest.example.com.bi_mc.zongbu.HQTests.*;

/** 门店排行 HQNMbgl2Activity (PRO_APP_ZB_MDPH), 由年目标管理的行打开. */
public class HQNMbgl2ActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("", "");
        deviceDate();
    }

    @Test
    public void openedFromARegionRowShowsStoresAndTotals() {
        HQNMbgl2Activity a = open(HQNMbgl2Activity.class, extras("华东区", 2, 0));
        assertEquals("华东区", navTitle(a));
        assertEquals("级别", text(a, R.id.textView_xse1));
        assertEquals("商圈", text(a, R.id.textView_xse2));
        // The first row's text has no rank number, while the fourth row starts with "4".
        assertEquals("上海一店|A类|商业区|300.0万|107.0%|20.0万", rowText(a, 0));
        assertEquals("4|杭州店|C类|社区|150.0万|80.0%|-100.0万", rowText(a, 3));
        // 合计: 年目标之和, 完成率的平均 (107+100+95+80)/4, 预计超额之和
        assertEquals("合计|950.0万|95.5%|-83.0万", rowText(a, 4));
    }

    @Test
    public void coloursAndGroupColumnsFollowTheRankingType() {
        HQNMbgl2Activity a = open(HQNMbgl2Activity.class, extras("华东区", 2, 0));
        // 完成率: >100 绿, >90 橙 (100 也是橙), 其余红; 预计超额: >0 绿, >-100 橙, -100 及以下红
        int[] wcl = {R.color.green, R.color.orange, R.color.orange, R.color.red_shuzi};
        int[] ce = {R.color.green, R.color.green, R.color.orange, R.color.red_shuzi};
        for (int i = 0; i < 4; i++) {
            assertEquals(color(a, wcl[i]), cell(a, i, R.id.textView_ydt).getCurrentTextColor());
            assertEquals(color(a, ce[i]), cell(a, i, R.id.textView_ndt).getCurrentTextColor());
        }
        // The total 95.5% is orange and the total surplus of -83 is above -100, so it is orange
        // too.
        assertEquals(color(a, R.color.orange), textColor(a, R.id.textView_zjndt));
        assertEquals(color(a, R.color.orange), textColor(a, R.id.textView_zjce));

        // 按级别排行 (bs 3) 打开: 列为 片区、级别
        HQNMbgl2Activity b = open(HQNMbgl2Activity.class, extras("A类", 1, 3));
        assertEquals("片区", text(b, R.id.textView_xse1));
        assertEquals("级别", text(b, R.id.textView_xse2));
        assertEquals("上海一店|华东区|A类|300.0万|107.0%|20.0万", rowText(b, 0));
    }

    @Test
    public void datePickerRefusesFutureDatesAndNoDataShowsItsMessage() {
        HQNMbgl2Activity a = open(HQNMbgl2Activity.class, extras("华东区", 2, 0));
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        pickDate(a, R.id.textView_rq, 2024, 5, 9);   // 2024-06-09 没有行
        assertEquals("2024-6-9", text(a, R.id.textView_rq));
        // After the date label updates, the empty day shows `NO_DATA` and the footer is hidden.
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount() - list(a).getFooterViewsCount());
        assertEquals(View.GONE, a.findViewById(R.id.footerview).getVisibility());
    }
}
