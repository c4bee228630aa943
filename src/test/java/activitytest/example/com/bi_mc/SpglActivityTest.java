/*
 * Exercises the product-management screen SpglActivity for store 101 and, after the org chooser,
 * for region 101,102,103. Figures come from two tables, APP_MANAGE_MX at the end day and app_spkc
 * at the day before it, and a region sums its stores. Store mode shows the mdbk cards, whose links
 * open the store screens. Region mode shows the pqbk cards, whose links open the ranking screens,
 * and saves the id list in preferences. The end-day picker refuses today and later, reloads on a
 * past day and zeroes the figures when there is no row.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

/** 商品管理: 看板 (APP_MANAGE_MX) 与 app_spkc 的数字, 门店/区域的卡片去向, 日期选择. */
public class SpglActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        realToday();
        signIn("101", "上海一店");
    }

    @Test
    public void storeShowsItsFiguresAndCardsOpenTheStoreScreens() {
        // The start shown is 30 days before the end day passed in.
        SpglActivity a = open(SpglActivity.class, from("2024-06-10", "上海一店", "101"));
        assertEquals("上海一店▼", text(a, R.id.textView_jg));
        assertEquals("2024-05-11", text(a, R.id.textView_rq));
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));
        // APP_MANAGE_MX 101 @2024-06-10
        assertEquals("286000", text(a, R.id.textView_kcje1));
        assertEquals("25", text(a, R.id.textView_zzts1));
        assertEquals("10", text(a, R.id.textView_dhpg1));
        assertEquals("350", text(a, R.id.textView_dhss1));
        assertEquals("20", text(a, R.id.textView_xppg1));
        assertEquals("5", text(a, R.id.textView_30tbdxxp1));
        // app_spkc 101 @2024-06-09 (结束日期前一天)
        assertEquals("1200", text(a, R.id.textView_zpgs1));
        assertEquals("85%", text(a, R.id.textView_90tdxl1));
        assertEquals("180", text(a, R.id.textView_90tbdxpg1));
        // Store mode shows spgl_mdbk1 and hides the region card spgl_pqbk1; choosing a region
        // swaps them.
        assertEquals(View.VISIBLE, a.findViewById(R.id.spgl_mdbk1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.spgl_pqbk1).getVisibility());

        // The kcgl card passes the range and store id unchanged; spgl_mdbk12 opens the same
        // screen.
        Intent kcgl = opens(a, R.id.Ll_kcgl1, SpglKcglActivity.class);
        assertEquals("2024-06-10", kcgl.getStringExtra("RQ1"));
        assertEquals("2024-05-11", kcgl.getStringExtra("RQ"));
        assertEquals("101", kcgl.getStringExtra("hwzlid"));
        assertEquals("2024-06-10", opens(a, R.id.spgl_mdbk12, SpglKcglActivity.class).getStringExtra("RQ1"));
        Intent dxgl = opens(a, R.id.Ll_dxgl, SpglDxglActivity.class);
        assertEquals("2024-06-10", dxgl.getStringExtra("RQ1"));
        assertEquals("2024-05-11", dxgl.getStringExtra("RQ"));
        Intent xpgl = opens(a, R.id.Ll_xpgl, SpglXpglActivity.class);
        assertEquals("2024-05-11", xpgl.getStringExtra("RQ"));
        // omonth is zero-based, so 4 is May, the month of the start day.
        assertEquals(4, xpgl.getIntExtra("omonth", -1));
        assertEquals("上海一店", xpgl.getStringExtra("hwzlname"));
        // 底部菜单: 目标管理
        assertEquals("2024-06-10", opens(a, R.id.imageView2, Mbgl_xsrw.class).getStringExtra("RQ"));
    }

    @Test
    public void regionChosenInTheOrgChooserShowsRegionCardsOpeningTheRankings() {
        SpglActivity a = open(SpglActivity.class, from("2024-06-10", "上海一店", "101"));
        // 机构选择 (HwzlChangeActivity) 选了区域后带回的参数
        orgBack(a, "华东区", "101,102,103");
        assertEquals("华东区▼", text(a, R.id.textView_jg));
        assertEquals("933000", text(a, R.id.textView_kcje1));   // 286000 + 311000 + 336000
        assertEquals("39", text(a, R.id.textView_dhpg1));   // 10 + 13 + 16
        assertEquals(View.GONE, a.findViewById(R.id.spgl_mdbk1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.spgl_pqbk1).getVisibility());
        // The chosen region's id list is saved under Hwzlid.
        assertEquals("101,102,103", prefs().getString("Hwzlid", ""));

        // In region mode the same card ids open the ranking screens, with RQ holding the end day.
        Intent mddhph = opens(a, R.id.Ll_kcgl1, PqSpglMddhphActivity.class);
        assertEquals("2024-06-10", mddhph.getStringExtra("RQ"));
        assertEquals("101,102,103", mddhph.getStringExtra("hwzlid"));
        assertEquals("华东区", opens(a, R.id.Ll_dxgl, PqSpglDxphActivity.class).getStringExtra("hwzlname"));
        assertEquals("2024-06-10", opens(a, R.id.Ll_xpgl, PqSpglXpphActivity.class).getStringExtra("RQ"));
    }

    @Test
    public void endDatePickerRefusesTheFutureAndReloadsOrSaysThereIsNoData() {
        SpglActivity a = open(SpglActivity.class, from("2024-06-10", "上海一店", "101"));
        // Today itself is refused, not only later days, so the end day must be earlier than the
        // current day.
        Calendar today = Calendar.getInstance();
        pickDate(a, R.id.textView_j7r, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        pickDate(a, R.id.textView_j7r, 2024, 5, 9);
        assertEquals("2024-6-9", text(a, R.id.textView_j7r));
        assertEquals("287000", text(a, R.id.textView_kcje1));   // APP_MANAGE_MX 101 @06-09
        assertEquals("1150", text(a, R.id.textView_zpgs1));   // app_spkc 101 @05-31, 首行在 05-11..06-08 内

        // Month index 0 day 10 has no APP_MANAGE_MX row, so this screen shows its own no-data text
        // and the amount drops to 0.
        pickDate(a, R.id.textView_j7r, 2024, 0, 10);
        assertEquals("当前机构、当前时间点没有数据", toast());
        assertEquals("0", text(a, R.id.textView_kcje1));
    }
}
