package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import Unit.Function;

import static activitytest.example.com.bi_mc.HyglActivityTest.backFromOrgChooser;
import static activitytest.example.com.bi_mc.HyglActivityTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/*新会员发展: PRO_APP_HYGL_XHYFZ 的门店排行, 本店高亮, 前三名奖牌, 名次变化箭头*/
@RunWith(RobolectricTestRunner.class)
public class HyglXhyfzActivityTest {
    @Before
    public void setUp() throws Exception {
        BiTestSupport.startServer();
        BiTestSupport.signIn("1001", "张华东", "101", "上海一店");
        HyglActivityTest.deviceDate();
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
    }

    /*会员管理 (门店) 点会员发展时带的参数*/
    static Intent fromHygl() {
        return new Intent().putExtra("RQ", (CharSequence) "2024-06-10").putExtra("RQ1", (CharSequence) "2024-06-10")
                .putExtra("hwzlname", "上海一店").putExtra("hwzlid", "101")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10)
                .putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10);
    }

    static View row(HyglXhyfzActivity a, int i) {
        ListView lv = (ListView) a.findViewById(R.id.listview_pm);
        shadowOf(lv).populateItems();
        return lv.getChildAt(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void storeRowOfTheRanking() {
        HyglXhyfzActivity a = BiTestSupport.open(HyglXhyfzActivity.class, fromHygl());
        assertEquals(1, a.countries.size());
        View r = row(a, 0);
        assertEquals("上海一店", text(r, R.id.textView_name));
        assertEquals("社区店", text(r, R.id.textView_lx));
        assertEquals("35.5%", text(r, R.id.textView_zhl));
        assertEquals("↑2", text(r, R.id.view_px));
    }

    @Test
    public void regionRankingHighlightsMedalsArrows() {
        HyglXhyfzActivity a = backFromOrgChooser(HyglXhyfzActivity.class, fromHygl(), "华东区", "101,102,103");
        int[] medals = {R.drawable.gold_medal, R.drawable.silver_medal, R.drawable.bronze_medal};
        String[] arrows = {"↑2", "-", "↓1"};
        for (int i = 0; i < 3; i++) {
            View r = row(a, i);
            assertEquals(arrows[i], text(r, R.id.view_px));
            ImageView medal = (ImageView) r.findViewById(R.id.imageView_medal);
            assertEquals(View.VISIBLE, medal.getVisibility());
            assertEquals(View.GONE, r.findViewById(R.id.textView_pm).getVisibility());
            assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
        }
        int selected = ContextCompat.getColor(a, R.color.selected_blue);
        assertEquals(selected, ((ColorDrawable) row(a, 0).getBackground()).getColor());          // 本店 上海一店
        assertEquals(ContextCompat.getColor(a, R.color.white), ((ColorDrawable) row(a, 1).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(a, R.color.red_shuzi), ((TextView) row(a, 2).findViewById(R.id.view_px)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(a, R.color.red_shuzi), ((TextView) row(a, 2).findViewById(R.id.textView_zhl)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(a, R.color.green), ((TextView) row(a, 1).findViewById(R.id.textView_zhl)).getCurrentTextColor());
    }

    @Test
    public void futureDateRefusedAndNoData() {
        HyglXhyfzActivity a = BiTestSupport.open(HyglXhyfzActivity.class, fromHygl());
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-10", ((TextView) a.findViewById(R.id.textView_rq)).getText().toString());
        Function.getApp_alldata("delete from PRO_APP_HYGL_XHYFZ");
        pickDate(a, R.id.textView_j7r, 2024, 5, 9);
        assertEquals("当前日期，当前班次没有数据，请更换日期、班次", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.countries.size());
    }
}
