/*
 * Exercises the three quantity-task screens for region 101,102,103: per-store completion,
 * per-product completion and per-store detail of one product. org() gives the region extras the
 * task picker sends and product() the extras of a tapped product row; each test opens one screen
 * into the field a and reads rows through row(i). Beyond row values and the Intents started, the
 * tests check the store-type filter, sort toggling and pinning a checked product, which is saved
 * to preferences when the screen finishes. They also check how each date picker treats future
 * days, days outside the task and days without data, and that the chosen end day travels between
 * the screens.
 */
package activitytest.example.com.bi_mc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/*数量任务: 门店完成 (PRO_APP_PQ_MDWC, 由 Mbgl_sprw 进入)、明细完成 (PRO_APP_PQ_MxWC)、单品明细 (PRO_APP_PQ_DPMX / DPMX2)*/
public class PqMbglSlrwTest extends BiTestSupport {
    /**
     * Holds the screen under test; row(i) reads its list, so it must be set before row() is
     * called.
     */
    private Activity a;

    @Before
    public void setUp() {
        deviceDate();
        signIn("101,102,103", "华东区");
    }

    /*Mbgl_sprw 的数量任务 (片区) 与 PqMbglMdwcActivity 的"明细完成"传的参数*/
    private static Intent org() {
        return from("华东区", "101,102,103");
    }

    /*PqMbglMxwcActivity 点 维生素C片 时传的参数*/
    private static Intent product() {
        return new Intent().putExtra("RQ", "2024-6-10").putExtra("hwzlname", "华东区").putExtra("hwzlid", "101,102,103")
                .putExtra("con_spid", "10001").putExtra("spbh", "SP001").putExtra("spmc", "维生素C片").putExtra("gg", "100片/瓶")
                .putExtra("cj", "养生堂").putExtra("dw", "瓶").putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10)
                .putExtra("rwsj_ks", "2024-06-01").putExtra("cjrwmc", "6月维生素推广").putExtra("rwsj_js", "2024-06-30")
                .putExtra("mbsl", "300").putExtra("ljsl", "120").putExtra("wcl", "40%");
    }

    private View row(int i) {
        return row(list(a), i);
    }

    @Test
    public void storesCompletionOpenStoreTasksAndProductDetail() {
        a = open(PqMbglMdwcActivity.class, org());
        String all = visibleText(a);
        assertTrue(all, all.contains("数量任务") && all.contains("华东区▼") && all.contains("2024-6-10"));
        assertEquals(3, list(a).getAdapter().getCount());
        //完成率 = 完成数/任务数, 取整: 2/5 = 40%, 1/6 = 17%, 0/7 = 0%
        assertEquals("上海一店 5 2 40%", text(row(0), R.id.textView_mc) + " " + text(row(0), R.id.textView_rws) + " "
                + text(row(0), R.id.textView_wcs) + " " + text(row(0), R.id.textView_wcl));
        // 1/6 is 16.67%, shown as 17%, so this screen rounds to the nearest percent.
        assertEquals("17%", text(row(1), R.id.textView_wcl));
        assertEquals("0%", text(row(2), R.id.textView_wcl));

        // A store row opens Mbgl_slrw for that store with the same selected day.
        Intent next = rowOpens(list(a), 0, Mbgl_slrw.class);
        assertEquals("101", next.getStringExtra("hwzlid"));
        assertEquals("上海一店", next.getStringExtra("hwzlname"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));

        next = opens(a, R.id.textView_mxwc, PqMbglMxwcActivity.class);
        assertEquals("101,102,103", next.getStringExtra("hwzlid"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
    }

    @Test
    public void storesOfRegionFromOrgChooser() {
        a = open(PqMbglMdwcActivity.class, org());
        chooseOrg(a, "华南区");
        assertEquals("华南区▼", text(a, R.id.textView_jg));
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        assertEquals(3, list(a).getAdapter().getCount());
        // After choosing 华南区 the selected day is kept and the rows come from that region: 100%
        // first, 43% third.
        assertEquals("广州一店 100%", text(row(0), R.id.textView_mc) + " " + text(row(0), R.id.textView_wcl));
        assertEquals("深圳店 43%", text(row(2), R.id.textView_mc) + " " + text(row(2), R.id.textView_wcl));
    }

    @Test
    public void storesTypeFilterDateAndNoData() {
        a = open(PqMbglMdwcActivity.class, org());
        // chooseType picks from the type popup: 商圈店 leaves one store, 全部类型 restores all three.
        chooseType(a.findViewById(R.id.textView_jglx), "商圈店");
        assertEquals(1, list(a).getAdapter().getCount());
        assertEquals("上海二店", text(row(0), R.id.textView_mc));
        chooseType(a.findViewById(R.id.textView_jglx), "全部类型");
        assertEquals(3, list(a).getAdapter().getCount());

        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        // Month index 5 day 1 is accepted as a date but has no rows, so NO_DATA shows and the list
        // is emptied.
        pickDate(a, R.id.textView_rq, 2024, 5, 1);
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount());
    }

    @Test
    public void productsOfTasksOpenProductByStore() {
        a = open(PqMbglMxwcActivity.class, org());
        // The product range starts the day before the selected day in textView_rq and ends on it
        // in textView_j7r.
        assertEquals("2024-06-09", text(a, R.id.textView_rq));   // 前一天 至 所选日
        assertEquals("2024-6-10", text(a, R.id.textView_j7r));
        assertEquals(3, list(a).getAdapter().getCount());
        // textView_mbgl_jerw_spbh holds the rank and textView_spbh the code; 120 done of 300 gives
        // 40%.
        assertEquals("1 SP001 维生素C片 300 120 40% 120%", text(row(0), R.id.textView_mbgl_jerw_spbh) + " "
                + text(row(0), R.id.textView_spbh) + " " + text(row(0), R.id.textView_mbgl_jerw_spmc) + " "
                + text(row(0), R.id.textView_mbgl_jerw_sl) + " " + text(row(0), R.id.textView_mbgl_jerw_je) + " "
                + text(row(0), R.id.textView_mbgl_jerw_wcl) + " " + text(row(0), R.id.textView_mbgl_jerw_dtwcl));

        // The row forwards code, dw, the task window and name, mbsl and wcl, plus the selected day
        // as RQ and its day of month as oday1.
        Intent next = rowOpens(list(a), 0, PqMbglDpmxActivity.class);
        assertEquals("10001", next.getStringExtra("con_spid"));
        assertEquals("SP001", next.getStringExtra("spbh"));
        assertEquals("瓶", next.getStringExtra("dw"));
        assertEquals("2024-06-01", next.getStringExtra("rwsj_ks"));
        assertEquals("2024-06-30", next.getStringExtra("rwsj_js"));
        assertEquals("6月维生素推广", next.getStringExtra("cjrwmc"));
        assertEquals("300", next.getStringExtra("mbsl"));
        assertEquals("40%", next.getStringExtra("wcl"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        assertEquals(10, next.getIntExtra("oday1", 0));
    }

    @Test
    public void storesAndProductKeepTheChosenDay() {
        a = open(PqMbglMdwcActivity.class, org());
        // Reaches the product list through the stores screen's mxwc link, so it starts from the
        // Intent that screen built.
        a = open(PqMbglMxwcActivity.class, opens(a, R.id.textView_mxwc, PqMbglMxwcActivity.class));
        pickDate(a, R.id.textView_rq, 2024, 5, 9);
        // The start moves to day 9 and the end is set to day 10; that end day is what the store
        // screen and product detail must pick up.
        pickDate(a, R.id.textView_j7r, 2024, 5, 10);
        Intent product = rowOpens(list(a), 0, PqMbglDpmxActivity.class);
        // Both the stores link and the product row carry the end day; each screen shows it and its
        // picker opens on day 10.
        Activity stores = open(PqMbglMdwcActivity.class, opens(a, R.id.textView_mdwc, PqMbglMdwcActivity.class));
        assertEquals("2024-6-10 10", text(stores, R.id.textView_rq) + " " + pickerDay(stores, R.id.textView_rq));
        Activity detail = open(PqMbglDpmxActivity.class, product);
        assertEquals("2024-6-10 10", text(detail, R.id.textView_j7r) + " " + pickerDay(detail, R.id.textView_j7r));
    }

    /*点日期 id 时弹出的日期框所在的日*/
    private static int pickerDay(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getDayOfMonth();
    }

    @Test
    public void productsSortAndPinnedFirst() {
        a = open(PqMbglMxwcActivity.class, org());
        // First click sorts ascending, the second descending, as the ▲ marker and the row order
        // show.
        a.findViewById(R.id.textView_wcl).performClick();   // 完成率 升序
        assertEquals("完成率▲", text(a, R.id.textView_wcl));
        assertEquals("医用口罩", text(row(0), R.id.textView_mbgl_jerw_spmc));
        assertEquals("维生素C片", text(row(2), R.id.textView_mbgl_jerw_spmc));
        a.findViewById(R.id.textView_wcl).performClick();   // 再点: 降序
        assertEquals("维生素C片", text(row(0), R.id.textView_mbgl_jerw_spmc));

        //勾选 感冒灵颗粒 置顶, 点 置顶: 它排在最前, 离开时记下 (pq_slrw_change)
        ((CheckBox) row(1).findViewById(R.id.checkBox)).setChecked(true);
        a.findViewById(R.id.view_wcl).performClick();
        assertEquals("置顶▼", text(a, R.id.view_wcl));
        assertEquals("感冒灵颗粒", text(row(0), R.id.textView_mbgl_jerw_spmc));
        a.finish();
        assertEquals(",RW02_10002,", prefs().getString("pq_slrw_change", ""));
    }

    @Test
    public void productsDateRefusesFutureAndShowsNoData() {
        a = open(PqMbglMxwcActivity.class, org());
        pickDate(a, R.id.textView_j7r, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_j7r));
        // The rows are deleted after the screen loaded, so the later pick of a start day 8 finds
        // nothing.
        sql("delete from PRO_APP_PQ_MxWC");
        pickDate(a, R.id.textView_rq, 2024, 5, 8);
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount());
    }

    @Test
    public void productByStoreShowsTaskAndOpensSalespeople() {
        a = open(PqMbglDpmxActivity.class, product());
        String all = visibleText(a);
        assertTrue(all, all.contains("维生素C片") && all.contains("6月维生素推广") && all.contains("2024-06-30"));
        // The detail range runs from the task start day to the selected day.
        assertEquals("2024-6-1", text(a, R.id.textView_rq));   // 任务开始日 至 所选日
        assertEquals("2024-6-10", text(a, R.id.textView_j7r));
        assertEquals("300", text(a, R.id.textView_rwmb1));
        assertEquals("40%", text(a, R.id.textView_wcl1));
        assertEquals(3, list(a).getAdapter().getCount());
        // Row 0 has task 60 and done 30, so 30 / 60 = 50%.
        assertEquals("1 上海一店 60 30 4 50% 150%", text(row(0), R.id.textView_pm) + " " + text(row(0), R.id.textView_mc) + " "
                + text(row(0), R.id.textView_rws) + " " + text(row(0), R.id.textView_wcs) + " " + text(row(0), R.id.textView_bqxl)
                + " " + text(row(0), R.id.textView_wcl) + " " + text(row(0), R.id.textView_dtwcl));

        // Ascending completion moves 杭州店 (25%) to row 0, so the row opened below is 杭州店, id 103.
        a.findViewById(R.id.textView_wcl).performClick();   // 完成率 升序: 杭州店 25%, 上海二店 30%, 上海一店 50%
        assertEquals("杭州店", text(row(0), R.id.textView_mc));
        assertEquals("上海一店", text(row(2), R.id.textView_mc));

        Intent next = rowOpens(list(a), 0, Mbgl_dyxs.class);
        assertEquals("103", next.getStringExtra("hwzlid"));
        assertEquals("杭州店", next.getStringExtra("hwzlname"));
        assertEquals("10001", next.getStringExtra("spid"));
        assertEquals("2024-6-1", next.getStringExtra("RQ"));
        assertEquals("2024-6-10", next.getStringExtra("RQ1"));
        // ljxl carries the ljsl value 120 from product().
        assertEquals("120", next.getStringExtra("ljxl"));
        assertEquals(1, next.getIntExtra("oday", 0));
    }

    @Test
    public void productByStoreDatesInsideTask() {
        a = open(PqMbglDpmxActivity.class, product());
        // Month index 4 day 20 is before the task start, so the start is refused with the
        // out-of-task message and kept.
        pickDate(a, R.id.textView_rq, 2024, 4, 20);   // 早于任务开始 (VeDate)
        assertEquals("当前选择日期已经超出了所选任务日期,请重新选择日期", toast());
        assertEquals("2024-6-1", text(a, R.id.textView_rq));
        // The end-day picker refuses a future day before the reversed-range case below is tried.
        pickDate(a, R.id.textView_j7r, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        pickDate(a, R.id.textView_j7r, 2024, 4, 31);   // 止日早于起日: 不查, 当无数据
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount());
    }
}
