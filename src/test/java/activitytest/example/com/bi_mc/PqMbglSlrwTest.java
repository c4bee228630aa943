package activitytest.example.com.bi_mc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import Unit.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/*数量任务: 门店完成 (PRO_APP_PQ_MDWC, 由 Mbgl_sprw 进入)、明细完成 (PRO_APP_PQ_MxWC)、单品明细 (PRO_APP_PQ_DPMX / DPMX2)*/
@RunWith(RobolectricTestRunner.class)
public class PqMbglSlrwTest {
    private Activity a;
    private ActivityController<? extends Activity> c;

    @Before
    public void setUp() throws Exception {
        BiTestSupport.startServer();
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2024, 5, 11, 9, 0).getTimeInMillis());   //设备日期 2024-06-11
        BiTestSupport.signIn("1001", "张华东", "101,102,103", "华东区");
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
    }

    /*Mbgl_sprw 的数量任务 (片区) 与 PqMbglMdwcActivity 的"明细完成"传的参数*/
    private static Intent org() {
        return new Intent().putExtra("RQ", "2024-6-10").putExtra("hwzlname", "华东区").putExtra("hwzlid", "101,102,103")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10);
    }

    /*PqMbglMxwcActivity 点 维生素C片 时传的参数*/
    private static Intent product() {
        return new Intent().putExtra("RQ", "2024-06-09").putExtra("hwzlname", "华东区").putExtra("hwzlid", "101,102,103")
                .putExtra("con_spid", "10001").putExtra("spbh", "SP001").putExtra("spmc", "维生素C片").putExtra("gg", "100片/瓶")
                .putExtra("cj", "养生堂").putExtra("dw", "瓶").putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10)
                .putExtra("rwsj_ks", "2024-06-01").putExtra("cjrwmc", "6月维生素推广").putExtra("rwsj_js", "2024-06-30")
                .putExtra("mbsl", "300").putExtra("ljsl", "120").putExtra("wcl", "40%");
    }

    /*像 BiTestSupport.open, 但留下 controller: 机构选择带回的 Intent 经 onNewIntent 交给同一个界面 (singleTask)*/
    private void open(Class<? extends Activity> cls, Intent i) {
        c = Robolectric.buildActivity(cls, i.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
        BiTestSupport.settle();
        a = c.get();
    }

    /*点机构, 在 HwzlChangeActivity 的区域里点 name, 带回本界面*/
    private void chooseOrg(String name) {
        a.findViewById(R.id.textView_jg).performClick();
        Intent go = BiTestSupport.nextStarted();
        assertEquals(a.getClass().getSimpleName(), go.getStringExtra("Activityname"));
        HwzlChangeActivity h = BiTestSupport.open(HwzlChangeActivity.class, go);
        ListView l = h.findViewById(R.id.list);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View v = l.getAdapter().getView(i, null, l);
            if (text(v, R.id.name).equals(name)) l.performItemClick(v, i, i);
        }
        c.newIntent(BiTestSupport.nextStarted());
        BiTestSupport.settle();
    }

    private ListView list() {
        return a.findViewById(R.id.listview_pm);
    }

    private View row(int i) {
        return list().getAdapter().getView(i, null, list());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String shown(int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private Intent clickRow(int i) {
        list().performItemClick(row(i), i, 0);
        return BiTestSupport.nextStarted();
    }

    private void pickDate(int viewId, int y, int m, int d) {
        a.findViewById(viewId).performClick();
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dlg.updateDate(y, m, d);
        dlg.onClick(dlg, DialogInterface.BUTTON_POSITIVE);
        BiTestSupport.settle();
    }

    /*类型下拉 (DropDownMenu) 里点名为 name 的项, 如同在弹出窗口里点选*/
    private void chooseType(String name) {
        a.findViewById(R.id.textView_jglx).performClick();
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = pw.getContentView().findViewById(R.id.select_list);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            View v = types.getAdapter().getView(i, null, types);
            if (text(v, R.id.select_item_text).equals(name)) types.performItemClick(v, i, i);
        }
    }

    @Test
    public void storesCompletionOpenStoreTasksAndProductDetail() {
        open(PqMbglMdwcActivity.class, org());
        String all = BiTestSupport.visibleText(a);
        assertTrue(all, all.contains("数量任务") && all.contains("华东区▼") && all.contains("2024-6-10"));
        assertEquals(3, list().getAdapter().getCount());
        //完成率 = 完成数/任务数, 取整: 2/5 = 40%, 1/6 = 17%, 0/7 = 0%
        assertEquals("上海一店 5 2 40%", text(row(0), R.id.textView_mc) + " " + text(row(0), R.id.textView_rws) + " "
                + text(row(0), R.id.textView_wcs) + " " + text(row(0), R.id.textView_wcl));
        assertEquals("17%", text(row(1), R.id.textView_wcl));
        assertEquals("0%", text(row(2), R.id.textView_wcl));

        Intent next = clickRow(0);
        assertEquals(Mbgl_slrw.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("hwzlid"));
        assertEquals("上海一店", next.getStringExtra("hwzlname"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));

        a.findViewById(R.id.textView_mxwc).performClick();
        next = BiTestSupport.nextStarted();
        assertEquals(PqMbglMxwcActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101,102,103", next.getStringExtra("hwzlid"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
    }

    @Test
    public void storesOfRegionFromOrgChooser() {
        open(PqMbglMdwcActivity.class, org());
        chooseOrg("华南区");
        assertEquals("华南区▼", shown(R.id.textView_jg));
        assertEquals("2024-6-10", shown(R.id.textView_rq));
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("广州一店 100%", text(row(0), R.id.textView_mc) + " " + text(row(0), R.id.textView_wcl));
        assertEquals("深圳店 43%", text(row(2), R.id.textView_mc) + " " + text(row(2), R.id.textView_wcl));
    }

    @Test
    public void storesTypeFilterDateAndNoData() {
        open(PqMbglMdwcActivity.class, org());
        chooseType("商圈店");
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("上海二店", text(row(0), R.id.textView_mc));
        chooseType("全部类型");
        assertEquals(3, list().getAdapter().getCount());

        pickDate(R.id.textView_rq, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-6-10", shown(R.id.textView_rq));
        pickDate(R.id.textView_rq, 2024, 5, 1);
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void productsOfTasksOpenProductByStore() {
        open(PqMbglMxwcActivity.class, org());
        assertEquals("2024-06-09", shown(R.id.textView_rq));    //前一天 至 所选日
        assertEquals("2024-6-10", shown(R.id.textView_j7r));
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("1 SP001 维生素C片 300 120 40% 120%", text(row(0), R.id.textView_mbgl_jerw_spbh) + " "
                + text(row(0), R.id.textView_spbh) + " " + text(row(0), R.id.textView_mbgl_jerw_spmc) + " "
                + text(row(0), R.id.textView_mbgl_jerw_sl) + " " + text(row(0), R.id.textView_mbgl_jerw_je) + " "
                + text(row(0), R.id.textView_mbgl_jerw_wcl) + " " + text(row(0), R.id.textView_mbgl_jerw_dtwcl));

        Intent next = clickRow(0);
        assertEquals(PqMbglDpmxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("con_spid"));
        assertEquals("SP001", next.getStringExtra("spbh"));
        assertEquals("瓶", next.getStringExtra("dw"));
        assertEquals("2024-06-01", next.getStringExtra("rwsj_ks"));
        assertEquals("2024-06-30", next.getStringExtra("rwsj_js"));
        assertEquals("6月维生素推广", next.getStringExtra("cjrwmc"));
        assertEquals("300", next.getStringExtra("mbsl"));
        assertEquals("40%", next.getStringExtra("wcl"));
        assertEquals("2024-06-09", next.getStringExtra("RQ"));
        assertEquals(10, next.getIntExtra("oday1", 0));
    }

    @Test
    public void productsSortAndPinnedFirst() {
        open(PqMbglMxwcActivity.class, org());
        a.findViewById(R.id.textView_wcl).performClick();           //完成率 升序
        assertEquals("完成率▲", shown(R.id.textView_wcl));
        assertEquals("医用口罩", text(row(0), R.id.textView_mbgl_jerw_spmc));
        assertEquals("维生素C片", text(row(2), R.id.textView_mbgl_jerw_spmc));
        a.findViewById(R.id.textView_wcl).performClick();           //再点: 降序
        assertEquals("维生素C片", text(row(0), R.id.textView_mbgl_jerw_spmc));

        //勾选 感冒灵颗粒 置顶, 点 置顶: 它排在最前, 离开时记下 (pq_slrw_change)
        ((CheckBox) row(1).findViewById(R.id.checkBox)).setChecked(true);
        a.findViewById(R.id.view_wcl).performClick();
        assertEquals("置顶▼", shown(R.id.view_wcl));
        assertEquals("感冒灵颗粒", text(row(0), R.id.textView_mbgl_jerw_spmc));
        a.finish();
        assertEquals(",RW02_10002,", BiTestSupport.prefs().getString("pq_slrw_change", ""));
    }

    @Test
    public void productsDateRefusesFutureAndShowsNoData() {
        open(PqMbglMxwcActivity.class, org());
        pickDate(R.id.textView_j7r, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-6-10", shown(R.id.textView_j7r));
        Function.getApp_alldata("delete from PRO_APP_PQ_MxWC");
        pickDate(R.id.textView_rq, 2024, 5, 8);
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void productByStoreShowsTaskAndOpensSalespeople() {
        open(PqMbglDpmxActivity.class, product());
        String all = BiTestSupport.visibleText(a);
        assertTrue(all, all.contains("维生素C片") && all.contains("6月维生素推广") && all.contains("2024-06-30"));
        assertEquals("2024-6-1", shown(R.id.textView_rq));          //任务开始日 至 所选日
        assertEquals("2024-06-09", shown(R.id.textView_j7r));
        assertEquals("300", shown(R.id.textView_rwmb1));
        assertEquals("40%", shown(R.id.textView_wcl1));
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("1 上海一店 60 30 4 50% 150%", text(row(0), R.id.textView_pm) + " " + text(row(0), R.id.textView_mc) + " "
                + text(row(0), R.id.textView_rws) + " " + text(row(0), R.id.textView_wcs) + " " + text(row(0), R.id.textView_bqxl)
                + " " + text(row(0), R.id.textView_wcl) + " " + text(row(0), R.id.textView_dtwcl));

        a.findViewById(R.id.textView_wcl).performClick();           //完成率 升序: 杭州店 25%, 上海二店 30%, 上海一店 50%
        assertEquals("杭州店", text(row(0), R.id.textView_mc));
        assertEquals("上海一店", text(row(2), R.id.textView_mc));

        Intent next = clickRow(0);
        assertEquals(Mbgl_dyxs.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("hwzlid"));
        assertEquals("杭州店", next.getStringExtra("hwzlname"));
        assertEquals("10001", next.getStringExtra("spid"));
        assertEquals("2024-6-1", next.getStringExtra("RQ"));
        assertEquals("2024-06-09", next.getStringExtra("RQ1"));
        assertEquals("120", next.getStringExtra("ljxl"));
        assertEquals(1, next.getIntExtra("oday", 0));
    }

    @Test
    public void productByStoreDatesInsideTask() {
        open(PqMbglDpmxActivity.class, product());
        pickDate(R.id.textView_rq, 2024, 4, 20);                     //早于任务开始 (VeDate)
        assertEquals("当前选择日期已经超出了所选任务日期,请重新选择日期", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-6-1", shown(R.id.textView_rq));
        pickDate(R.id.textView_j7r, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        pickDate(R.id.textView_j7r, 2024, 4, 31);                    //止日早于起日: 不查, 当无数据
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getAdapter().getCount());
    }
}
