/*
 * Exercises the three amount-task screens for region 101,102,103: the per-store completion list,
 * the per-product completion list and the per-store detail of one product. task() rebuilds the
 * extras the task picker sends, and product() those sent when a product row is tapped. Each test
 * opens one screen into the field a, then checks rows, sort headers, the date pickers and the
 * Intent a row or link starts. Date picks are refused when they are future or fall before the
 * task's start day.
 */
package activitytest.example.com.bi_mc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/*金额任务: 门店完成 (PRO_APP_PQ_JEMDWC, 由 Mbgl_sprw 的金额任务进入)、明细完成 (PRO_APP_PQ_JEMXWC)、单品明细 (PRO_APP_PQ_DPJEMX)*/
public class PqMbglJerwTest extends BiTestSupport {
    /**
     * Set at the start of each test; row() reads the list of whatever screen it holds, so it must
     * be assigned before row() is called.
     */
    private Activity a;

    @Before
    public void setUp() {
        deviceDate();
        signIn("101,102,103", "华东区");
    }

    /*Mbgl_sprw 点金额任务 (片区) 与 PqMbglJeMdwcActivity 的"明细完成"传的参数*/
    private static Intent task() {
        return from("华东区", "101,102,103").putExtra("spid", "10002").putExtra("rwmc", "6月感冒药金额任务")
                .putExtra("rwsjks", "2024-06-01").putExtra("rwsjjs", "2024-06-30");
    }

    /*PqMbglJemxwcActivity 点 感冒灵颗粒 时传的参数*/
    private static Intent product() {
        return new Intent().putExtra("RQ", "2024-06-01").putExtra("RQ1", "2024-6-10").putExtra("hwzlname", "华东区")
                .putExtra("hwzlid", "101,102,103").putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10)
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 1).putExtra("rwmc", "6月感冒药金额任务")
                .putExtra("con_spid", "10002").putExtra("spbh", "SP002").putExtra("spmc", "感冒灵颗粒").putExtra("gg", "10g*9袋")
                .putExtra("cj", "三九");
    }

    private View row(int i) {
        return row(list(a), i);
    }

    @Test
    public void storesAmountOpenStoreTaskAndProducts() {
        a = open(PqMbglJeMdwcActivity.class, task());
        String all = visibleText(a);
        assertTrue(all, all.contains("6月感冒药金额任务") && all.contains("华东区▼") && all.contains("2024-06-30"));
        assertEquals(3, list(a).getAdapter().getCount());
        // Completion 2400 / 6000 = 40%.
        assertEquals("1 上海一店 社区店 6000 2400 40% 120%", text(row(0), R.id.textView_pm) + " " + text(row(0), R.id.textView_mc)
                + " " + text(row(0), R.id.textView_lx) + " " + text(row(0), R.id.textView_rws) + " "
                + text(row(0), R.id.textView_wcs) + " " + text(row(0), R.id.textView_wcl) + " " + text(row(0), R.id.textView_dtwcl));

        // A store row opens Mbgl_jerw for that single store, RQ at the task start and RQ1 at the
        // selected day, with oday 1 and oday1 10 carrying the same range as numbers.
        Intent next = rowOpens(list(a), 0, Mbgl_jerw.class);
        assertEquals("101", next.getStringExtra("hwzlid"));
        assertEquals("2024-06-01", next.getStringExtra("RQ"));   // 任务开始日 至 所选日
        assertEquals("2024-6-10", next.getStringExtra("RQ1"));
        assertEquals("10002", next.getStringExtra("spid"));
        assertEquals(1, next.getIntExtra("oday", 0));
        assertEquals(10, next.getIntExtra("oday1", 0));

        // The mxwc link forwards the task fields unchanged, so the product list covers the same
        // task.
        next = opens(a, R.id.textView_mxwc, PqMbglJemxwcActivity.class);
        assertEquals("2024-06-01", next.getStringExtra("rwsjks"));
        assertEquals("6月感冒药金额任务", next.getStringExtra("rwmc"));
        assertEquals("10002", next.getStringExtra("spid"));
    }

    @Test
    public void storesOfRegionFromOrgChooserKeepTheTask() {
        a = open(PqMbglJeMdwcActivity.class, task());
        // Choosing another region reloads the stores but keeps the task name and start day; the
        // first row becomes 广州一店 at 58%.
        chooseOrg(a, "华南区");
        assertEquals("华南区▼", text(a, R.id.textView_jg));
        assertEquals("6月感冒药金额任务", text(a, R.id.PtextView));
        assertEquals("2024-06-01", text(a, R.id.textView_kssj));
        assertEquals(3, list(a).getAdapter().getCount());
        assertEquals("广州一店 58%", text(row(0), R.id.textView_mc) + " " + text(row(0), R.id.textView_wcl));
    }

    @Test
    public void storesSortAndDateInsideTask() {
        a = open(PqMbglJeMdwcActivity.class, task());
        // One click sorts ascending and marks the header with ▲.
        a.findViewById(R.id.textView_wcl).performClick();   // 完成率 升序: 杭州店 25%, 上海二店 30%, 上海一店 40%
        assertEquals("完成率▲", text(a, R.id.textView_wcl));
        assertEquals("杭州店", text(row(0), R.id.textView_mc));
        // Sorting by another column replaces the completion order: task amounts now run from 4000
        // in row 0 to 6000 in row 2.
        a.findViewById(R.id.textView_rws).performClick();   // 任务金额 升序
        assertEquals("4000", text(row(0), R.id.textView_rws));
        assertEquals("6000", text(row(2), R.id.textView_rws));

        // Day 12 of month index 5 lies after the allowed end day and is refused.
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        // Month index 4 day 20 is before the task start, so it is refused with the in-task message
        // and the list is emptied.
        pickDate(a, R.id.textView_rq, 2024, 4, 20);   // 早于任务开始 (VeDate)
        assertEquals("选择的日期必须在任务日期中", toast());
        assertEquals(0, list(a).getAdapter().getCount());
        // With every PRO_APP_PQ_JEMDWC row deleted, a valid day inside the task returns nothing
        // and shows NO_DATA.
        sql("delete from PRO_APP_PQ_JEMDWC");
        pickDate(a, R.id.textView_rq, 2024, 5, 5);
        assertEquals(NO_DATA, toast());
    }

    @Test
    public void productsOfAmountTaskOpenProductByStore() {
        // Opened with the same task() extras as the store list, since those are what its mxwc link
        // forwards.
        a = open(PqMbglJemxwcActivity.class, task());
        assertTrue(visibleText(a).contains("6月感冒药金额任务"));
        assertEquals(3, list(a).getAdapter().getCount());
        assertEquals("SP002 感冒灵颗粒 三九 160 4800", text(row(0), R.id.textView_mbgl_jerw_spbh) + " "
                + text(row(0), R.id.textView_mbgl_jerw_spmc) + " " + text(row(0), R.id.textView_cj) + " "
                + text(row(0), R.id.textView_mbgl_jerw_sl) + " " + text(row(0), R.id.textView_mbgl_jerw_je));

        // The product row passes its id as con_spid with spbh and cj, the task start as RQ, the
        // selected day as RQ1 and the whole region's id list.
        Intent next = rowOpens(list(a), 0, PqMbglDpmxJeActivity.class);
        assertEquals("10002", next.getStringExtra("con_spid"));
        assertEquals("SP002", next.getStringExtra("spbh"));
        assertEquals("三九", next.getStringExtra("cj"));
        assertEquals("2024-06-01", next.getStringExtra("RQ"));
        assertEquals("2024-6-10", next.getStringExtra("RQ1"));
        assertEquals("101,102,103", next.getStringExtra("hwzlid"));
        assertEquals(1, next.getIntExtra("oday", 0));
    }

    @Test
    public void productsSortAndDateInsideTask() {
        a = open(PqMbglJemxwcActivity.class, task());
        // Ascending amount puts SP005 first; sorting by code then brings SP002 back to row 0.
        a.findViewById(R.id.textView_je).performClick();   // 金额 升序
        assertEquals("金额▲", text(a, R.id.textView_je));
        assertEquals("SP005", text(row(0), R.id.textView_mbgl_jerw_spbh));
        a.findViewById(R.id.textView_spbh).performClick();   // 药品编号 升序
        assertEquals("SP002", text(row(0), R.id.textView_mbgl_jerw_spbh));

        // Same date rules as the store list; here the no-data pick also leaves the list empty.
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        pickDate(a, R.id.textView_rq, 2024, 4, 20);
        assertEquals("选择的日期必须在任务日期中", toast());
        sql("delete from PRO_APP_PQ_JEMXWC");
        pickDate(a, R.id.textView_rq, 2024, 5, 5);
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount());
    }

    @Test
    public void productByStoreOpensSalespeople() {
        a = open(PqMbglDpmxJeActivity.class, product());
        String all = visibleText(a);
        assertTrue(all, all.contains("6月感冒药金额任务") && all.contains("感冒灵颗粒") && all.contains("SP002"));
        // The start arrives padded in RQ and is shown unpadded, in the form the pickers write.
        assertEquals("2024-6-1", text(a, R.id.textView_rq));
        assertEquals("2024-6-10", text(a, R.id.textView_j7r));
        assertEquals(3, list(a).getAdapter().getCount());
        assertEquals("1 上海一店 社区店 30 900", text(row(0), R.id.textView_pm) + " " + text(row(0), R.id.textView_mc) + " "
                + text(row(0), R.id.textView_jglx) + " " + text(row(0), R.id.textView_xssl) + " " + text(row(0), R.id.textView_xsje));

        // Row 1 is 上海二店 (id 102); its Intent opens Mbgl_dyxs for that store and the product,
        // keeping the start and end days.
        Intent next = rowOpens(list(a), 1, Mbgl_dyxs.class);
        assertEquals("102", next.getStringExtra("hwzlid"));
        assertEquals("上海二店", next.getStringExtra("hwzlname"));
        assertEquals("10002", next.getStringExtra("spid"));
        assertEquals("2024-6-1", next.getStringExtra("RQ"));
        assertEquals("2024-6-10", next.getStringExtra("RQ1"));
    }

    @Test
    public void productByStoreTypeFilterDateAndNoData() {
        a = open(PqMbglDpmxJeActivity.class, product());
        // The type header opens a PopupWindow whose select_list holds 全部类型 at 0 followed by the
        // store types; item 2 is 商圈店, which leaves only 上海二店.
        a.findViewById(R.id.textView_jglx).performClick();
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = pw.getContentView().findViewById(R.id.select_list);
        assertEquals(3, types.getAdapter().getCount());   // 全部类型, 社区店, 商圈店
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        assertEquals("商圈店", text(a, R.id.textView_jglx));
        assertEquals(1, list(a).getAdapter().getCount());
        assertEquals("上海二店", text(row(0), R.id.textView_mc));

        // The end-day picker refuses a future day and keeps the old end; month index 4 day 31 lies
        // before the start day, which gives NO_DATA and an empty list.
        pickDate(a, R.id.textView_j7r, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_j7r));
        pickDate(a, R.id.textView_j7r, 2024, 4, 31);
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount());
    }
}
