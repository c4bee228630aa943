/*
 * Robolectric tests for the regional ranking screens. They cover the region-level member basics
 * and conversion rankings, their per-store drill-downs, and the store turnover, out-of-stock and
 * new-product rankings. Each test opens a screen with the extras its caller would send (fromHygl,
 * fromRegionRow or fromSpgl) and stores it in field a. The list, row and column helpers then read
 * the first ranking list found in that screen. Tests check column text and colours, click headers
 * to sort, and check the Intent a row click starts. Tests that delete rows or break the network
 * restart the server and reload settings before the next screen.
 */
package activitytest.example.com.bi_mc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import Unit.FileOperation;

/** 片区排行: 会员管理 (片区基本情况/转化率汇总及其门店) 与商品管理 (动销/断货/新品销售排行), 由区域 (华东区) 进入. */
public class PqRankTest extends BiTestSupport {
    /**
     * Screen under test, set by each test before list, row or column run; those helpers
     * dereference it, so calling them earlier throws NullPointerException.
     */
    private Activity a;

    @Before
    public void setUp() {
        // Fixes the device date, so every screen's default query date is 2024-06-10, the date
        // asserted throughout.
        deviceDate();
        // Stores 101,102,103 and region 华东区 match the extras built below, so 华东区 is the chosen
        // region when a screen opens.
        signIn("101,102,103", "华东区");
        new FileOperation().SetHwzlJosn("");   // 权限机构未取过: 界面自己 exec BI_user
    }

    /** HyglActivity 的基本情况/会员发展卡片 (区域 华东区, 2024-06-10) 所带的参数 */
    private static Intent fromHygl() {
        return fromTo("2024-06-10", "华东区", "101,102,103");
    }

    /** 片区排行点 华东区 一行所带的参数 */
    private static Intent fromRegionRow() {
        // Adds the region filter string with its quotes doubled, as the drill-down from row 1
        // asserts. The cast to String picks the String overload of putExtra, so hwzlid is cleared
        // instead of the call being ambiguous.
        return fromHygl().putExtra("pqid", "and region=''华东区''").putExtra("hwzlid", (String) null);
    }

    /** SpglActivity 的动销/断货/新品卡片 (区域 华东区) 所带的参数 */
    private static Intent fromSpgl() {
        return fromManage("华东区", "101,102,103");
    }

    /**
     * Screens use different list ids, so this returns the first id the current layout contains,
     * checked in this order, or null if none.
     */
    private ListView list() {
        for (int id : new int[]{R.id.listview_pm, R.id.listview_spmx, R.id.listview_kcgl}) {
            if (a.findViewById(id) != null) return a.findViewById(id);
        }
        return null;
    }

    private View row(int i) {
        return row(list(), i);
    }

    private String column(int id) {
        return column(list(), id);
    }

    @Test
    public void regionBasicsRankingOpensAllowedRegion() {
        a = open(PqHyglPqjbqkActivity.class, fromHygl());
        String shown = visibleText(a);
        // The visible text is the failure message, so a failing check prints what the screen
        // showed.
        assertTrue(shown, shown.contains("片区基本情况排行") && shown.contains("华东区▼") && shown.contains("38.5%"));
        assertEquals("华东区,华南区,华北区", column(R.id.textView_mc));
        assertEquals("38.5%,33.1%,28.4%", column(R.id.textView_xszb));
        assertEquals("36.2%,34.0%,29.8%", column(R.id.textView_lkzb));
        // Rank-change column: 华东区 up one, 华南区 down one, 华北区 unchanged.
        assertEquals("↑1,↓1,-", column(R.id.view_kb));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.imageView_medal).getVisibility());   // 前三名为奖牌

        // Clicking row 1 must start PqHyglJbqkActivity for 华南区, carrying the date split into RQ,
        // RQ1 and oday1 (day 10 of 2024-06-10).
        Intent next = rowOpens(list(), 1, PqHyglJbqkActivity.class);
        assertEquals("华南区", next.getStringExtra("hwzlname"));
        assertEquals("and region=''华南区''", next.getStringExtra("pqid"));
        assertEquals("2024-06-10", next.getStringExtra("RQ"));
        assertEquals("2024-06-10", next.getStringExtra("RQ1"));
        assertEquals(10, next.getIntExtra("oday1", 0));
        // clickRow yields null when no activity starts.
        assertNull(clickRow(list(), 2));   // 华北区 不在 exec BI_user 里: 不能进入
    }

    @Test
    public void regionBelowBigRegionIsRedAndChosenRegionMarked() {
        a = open(PqHyglPqjbqkActivity.class, fromHygl());
        // 来客占比 / 新会员转化率 低于大区 (dqlkzb 33.3, dqxhyzhl 24.2) 为红
        assertEquals(color(a, R.color.green), textColor(row(1), R.id.textView_lkzb));
        assertEquals(color(a, R.color.red_shuzi), textColor(row(1), R.id.view_xhyzhl));
        // Row 2's 29.8% is below 33.3, so it is red.
        assertEquals(color(a, R.color.red_shuzi), textColor(row(2), R.id.textView_lkzb));
        // 所选区域 (华东区) 底色 selected_blue; 只有 BI_user 里的区域有进入标记
        assertEquals(color(a, R.color.selected_blue), ((ColorDrawable) row(0).getBackground()).getColor());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.textView_next).getVisibility());
        assertEquals(View.INVISIBLE, row(2).findViewById(R.id.textView_next).getVisibility());

        // Choosing 华南区 keeps the date, saves that region's stores (201,202,203) under Hwzlid, and
        // moves the blue highlight from row 0 to row 1.
        chooseOrg(a, "华南区");
        assertEquals("华南区▼", text(a, R.id.textView_jg));
        assertEquals("2024-06-10", text(a, R.id.textView_rq));
        assertEquals("201,202,203", prefs().getString("Hwzlid", ""));
        assertEquals(color(a, R.color.selected_blue), ((ColorDrawable) row(1).getBackground()).getColor());
        assertEquals(color(a, R.color.white), ((ColorDrawable) row(0).getBackground()).getColor());
    }

    @Test
    public void conversionRankingOpensAllowedRegion() {
        a = open(PqHyglPqzhlActivity.class, fromHygl());
        assertTrue(visibleText(a).contains("转化率汇总"));
        assertEquals("华东区,华南区,华北区", column(R.id.textView_mc));
        assertEquals("91,73,52", column(R.id.textView_fzrs));
        assertEquals("27.8%,23.1%,21.6%", column(R.id.textView_zhl));
        // The chosen region's rate uses selectgreen instead of green. 27.8% is not below 24.2.
        assertEquals(color(a, R.color.selectgreen), textColor(row(0), R.id.textView_zhl));   // 所选区域, 不低于大区
        // 23.1 < 24.2, so red.
        assertEquals(color(a, R.color.red_shuzi), textColor(row(1), R.id.textView_zhl));   // 低于大区 24.2

        // On this screen a row opens the store conversion summary, with the same region filter and
        // date extras.
        Intent next = rowOpens(list(), 0, PqHyglZhlhzActivity.class);
        assertEquals("华东区", next.getStringExtra("hwzlname"));
        assertEquals("and region=''华东区''", next.getStringExtra("pqid"));
        assertEquals("2024-06-10", next.getStringExtra("RQ1"));
        assertNull(clickRow(list(), 2));
    }

    @Test
    public void storeBasicsColoursAndSorts() {
        a = open(PqHyglJbqkActivity.class, fromRegionRow());
        String shown = visibleText(a);
        assertTrue(shown, shown.contains("门店基本情况排行") && shown.contains("华东区▼") && shown.contains("上海一店"));
        // 替身不按 region 条件过滤: 六家店都在
        assertEquals("1,2,3,4,5,6", column(R.id.textView_pm));
        assertEquals("上海一店,上海二店,杭州店,广州一店,广州二店,深圳店", column(R.id.textView_mc));
        assertEquals("62.5%", text(row(0), R.id.textView_xszb));
        // 来客占比 / 新会员转化率 低于片区 (pqlkzb 50.1, pqxhyzhl 27.8) 为红
        assertEquals(color(a, R.color.green), textColor(row(0), R.id.textView_lkzb));
        assertEquals(color(a, R.color.red_shuzi), textColor(row(1), R.id.textView_lkzb));
        assertEquals(color(a, R.color.green), textColor(row(1), R.id.view_xhyzhl));
        assertEquals(color(a, R.color.red_shuzi), textColor(row(2), R.id.view_xhyzhl));

        // A first click sorts ascending and marks the header with ▲.
        click(a, R.id.textView_xszb);
        assertEquals("销售\n占比▲", text(a, R.id.textView_xszb));
        assertEquals("40.9%,45.1%,51.7%,58.3%,60.2%,62.5%", column(R.id.textView_xszb));
        click(a, R.id.textView_lkzb);
        // Sorting by another column clears the arrow from the previous header.
        assertEquals("销售\n占比", text(a, R.id.textView_xszb));
        assertEquals("46.4%,47.3%,48.4%,48.7%,52.8%,55.2%", column(R.id.textView_lkzb));

        chooseOrg(a, "华东区");   // 机构选择带回区域的门店: 按门店过滤, 排序保留
        assertEquals("101,102,103", prefs().getString("Hwzlid", ""));
        // After filtering, the three 华东区 stores keep the ascending 来客占比 order from the last sort.
        assertEquals("杭州店,上海二店,上海一店", column(R.id.textView_mc));
        // Two clicks on the same header: the first sorts ascending, the second descending with ▼.
        click(a, R.id.view_xhyzhl);
        click(a, R.id.view_xhyzhl);
        assertEquals("新会员\n转化率▼", text(a, R.id.view_xhyzhl));
        assertEquals("35.5%,28.2%,19.8%", column(R.id.view_xhyzhl));
    }

    @Test
    public void storeConversionColoursAndSorts() {
        a = open(PqHyglZhlhzActivity.class, fromRegionRow());
        assertTrue(visibleText(a).contains("门店转化率汇总"));
        assertEquals("42,31,18,37,24,12", column(R.id.textView_fzrs));
        assertEquals("35.5%", text(row(0), R.id.view_zhl));
        assertEquals(color(a, R.color.green), textColor(row(1), R.id.view_zhl));   // 28.2 >= 片区 27.8
        assertEquals(color(a, R.color.red_shuzi), textColor(row(2), R.id.view_zhl));   // 19.8 < 27.8
        click(a, R.id.textView_fzrs);
        assertEquals("发展人数▲", text(a, R.id.textView_fzrs));
        assertEquals("12,18,24,31,37,42", column(R.id.textView_fzrs));
        // Clicking 转化率 drops the 发展人数 arrow and sorts ascending (15.3% first). The second click
        // below reverses it, putting 35.5% back on top.
        click(a, R.id.view_zhl);
        assertEquals("发展人数", text(a, R.id.textView_fzrs));
        assertEquals("15.3%,19.8%,22.6%,28.2%,31.4%,35.5%", column(R.id.view_zhl));
        click(a, R.id.view_zhl);
        assertEquals("转化率▼", text(a, R.id.view_zhl));
        assertEquals("35.5%", text(row(0), R.id.view_zhl));
    }

    @Test
    public void turnoverRankingSwitchesDaysSortsAndOpensStore() {
        a = open(PqSpglDxphActivity.class, fromSpgl());
        String shown = visibleText(a);
        assertTrue(shown, shown.contains("动销排行") && shown.contains("华东区▼") && shown.contains("2024-06-10"));
        assertEquals("上海二店,上海一店,杭州店", column(R.id.textView_spmc));
        assertEquals("1500,1200,900", column(R.id.textView_zsku));
        assertEquals("90.2%,85.0%,78.0%", column(R.id.textView_dxl));
        assertEquals("147,180,198", column(R.id.textView_wcl));

        // One click sorts 总SKU ascending, 900, 1200, 1500, which puts 杭州店 first.
        click(a, R.id.textView_zsku);
        assertEquals("杭州店,上海一店,上海二店", column(R.id.textView_spmc));
        // 近30天: 重新取数 (此处换了数据), 原来的排序保留
        sql("update PRO_APP_PQ_dxph set zsku = zsku - 1000 where hwid = '102'");
        click(a, R.id.textView_30dx);
        // The chosen day range shows white text and the other range black.
        assertEquals(color(a, R.color.white), textColor(a, R.id.textView_30dx));
        assertEquals(color(a, R.color.black), textColor(a, R.id.textView_90dx));
        assertEquals("500,900,1200", column(R.id.textView_zsku));
        click(a, R.id.textView_dxl);
        // Sorting by 动销率 removes the ▲ from 总SKU.
        assertEquals("总SKU", text(a, R.id.textView_zsku));
        assertEquals("78.0%,85.0%,90.2%", column(R.id.textView_dxl));

        // After the ascending 动销率 sort, row 0 is 杭州店 (78.0%), so the store drill-down gets hwzlid
        // 103 and day 10.
        Intent next = rowOpens(list(), 0, SpglDxglActivity.class);
        assertEquals("103", next.getStringExtra("hwzlid"));
        assertEquals("杭州店", next.getStringExtra("hwzlname"));
        assertEquals("2024-06-10", next.getStringExtra("RQ"));
        assertEquals(10, next.getIntExtra("oday", 0));
    }

    @Test
    public void outOfStockRankingSortsAndOpensStock() {
        a = open(PqSpglMddhphActivity.class, fromSpgl());
        assertTrue(visibleText(a).contains("断货排行"));
        assertEquals("杭州店,上海一店,上海二店", column(R.id.textView_mc));
        assertEquals("45,38,30", column(R.id.textView_zzts));
        assertEquals("38,25,12", column(R.id.textView_dhsku));
        // Ascending 断货损失: 1800, 2600, 3200.
        click(a, R.id.textView_dhss);
        assertEquals("断货\n损失▲", text(a, R.id.textView_dhss));
        assertEquals("1800,2600,3200", column(R.id.textView_dhss));
        // Two clicks give descending 周转天数 and clear the 断货损失 arrow.
        click(a, R.id.textView_zzts);
        click(a, R.id.textView_zzts);
        assertEquals("周转\n天数▼", text(a, R.id.textView_zzts));
        assertEquals("断货\n损失", text(a, R.id.textView_dhss));
        assertEquals("45,38,30", column(R.id.textView_zzts));

        // Row 1 is 上海一店 (101). omonth 5 is June counted from zero, the same convention pickDate
        // uses below, where 5 displays as 6.
        Intent next = rowOpens(list(), 1, SpglKcglActivity.class);
        assertEquals("101", next.getStringExtra("hwzlid"));
        assertEquals("上海一店", next.getStringExtra("hwzlname"));
        assertEquals(5, next.getIntExtra("omonth", 0));
    }

    @Test
    public void newProductRankingOpensNewProducts() {
        a = open(PqSpglXpphActivity.class, fromSpgl());
        assertTrue(visibleText(a).contains("新品销售排行"));
        assertEquals("上海二店,上海一店,杭州店", column(R.id.textView_spmc));
        assertEquals("64,52,35", column(R.id.textView_xpsku));
        assertEquals("5,9,12", column(R.id.textView_30twdx));
        // Row 2 of the unsorted list is 杭州店, so the new-product drill-down gets hwzlid 103.
        Intent next = rowOpens(list(), 2, SpglXpglActivity.class);
        assertEquals("103", next.getStringExtra("hwzlid"));
        assertEquals("杭州店", next.getStringExtra("hwzlname"));
        assertEquals("2024-06-10", next.getStringExtra("RQ"));
    }

    /** 动销/新品排行换日期时网络出错: 提示它, 不留上一次的行 */
    @Test
    public void aNetworkErrorOnANewDateIsShownAndLeavesNoRows() throws Exception {
        // Only these two screens are checked for a network error on a date change.
        for (Class<? extends Activity> cls : java.util.Arrays.asList(PqSpglDxphActivity.class, PqSpglXpphActivity.class)) {
            a = open(cls, fromSpgl());
            networkDownOnNewDate(a, R.id.textView_rq, list());
            // Restarts the server and reloads settings, so the next screen in the loop starts with
            // a working network.
            startServer();
            new FileOperation().GetFileData(prefs());
        }
    }

    /** 每个界面: 机构选择带回 华南区; 日期不能晚于昨天; 换日期重新取数, 没有数据 (0) 时提示并清空 */
    @Test
    public void orgChooserDatesAndNoData() throws Exception {
        // Each row gives the screen, its caller extras, the table emptied for the no-data case,
        // the expected toast, the name column and the name expected first after choosing 华南区.
        // Region screens still rank every region, while store screens start with a 华南区 store (深圳店
        // on the out-of-stock ranking).
        Object[][] screens = {
                {PqHyglPqjbqkActivity.class, fromHygl(), "PRO_APP_Pqjbqk", NO_DATA_BC, R.id.textView_mc, "华东区"},   // 各区域都排
                {PqHyglPqzhlActivity.class, fromHygl(), "PRO_APP_Pqjbqk", NO_DATA_BC, R.id.textView_mc, "华东区"},
                {PqHyglJbqkActivity.class, fromRegionRow(), "PRO_APP_PQ_JBQK", NO_DATA_BC, R.id.textView_mc, "广州一店"},
                {PqHyglZhlhzActivity.class, fromRegionRow(), "PRO_APP_PQ_ZHLHZ", NO_DATA_BC, R.id.textView_mc, "广州一店"},
                {PqSpglDxphActivity.class, fromSpgl(), "PRO_APP_PQ_dxph", NO_DATA, R.id.textView_spmc, "广州一店"},
                {PqSpglMddhphActivity.class, fromSpgl(), "PRO_APP_PQ_mddhph", NO_DATA, R.id.textView_mc, "深圳店"},
                {PqSpglXpphActivity.class, fromSpgl(), "PRO_APP_PQ_xpph", NO_DATA, R.id.textView_spmc, "广州一店"}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> cls = (Class<? extends Activity>) s[0];
            // The controller is kept, so each screen can be paused, stopped and destroyed before
            // the server restarts.
            ActivityController<? extends Activity> c = build(cls, (Intent) s[1]);
            a = c.get();
            chooseOrg(a, "华南区");
            // The class name is the assertion message, so a failure shows which screen broke.
            String where = cls.getSimpleName();
            assertEquals(where, "华南区▼", text(a, R.id.textView_jg));
            assertTrue(where, column((Integer) s[4]).startsWith((String) s[5]));

            // Month is zero-based: 2024, 5, 11 is 2024-06-11, after the default 2024-06-10, so it
            // is refused and the date stays.
            pickDate(a, R.id.textView_rq, 2024, 5, 11);
            assertEquals(where, FUTURE_DATE, toast());
            assertEquals(where, "2024-06-10", text(a, R.id.textView_rq));
            // Emptying the screen's table makes the next date's refetch return no rows.
            sql("delete from " + s[2]);
            pickDate(a, R.id.textView_rq, 2024, 5, 9);
            // The new date is shown without zero padding, unlike the initial 2024-06-10.
            assertEquals(where, "2024-6-9", text(a, R.id.textView_rq));
            assertEquals(where, s[3], toast());
            // Both the adapter and the list's children must be empty, so no rows from the earlier
            // date remain.
            assertEquals(where, 0, list().getAdapter().getCount());
            assertEquals(where, 0, list().getChildCount());
            c.pause().stop().destroy();
            startServer();   // 新库 (删掉的行回来), 设置指向新端口
            new FileOperation().GetFileData(prefs());
        }
    }
}
