package activitytest.example.com.bi_mc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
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

/*金额任务: 门店完成 (PRO_APP_PQ_JEMDWC, 由 Mbgl_sprw 的金额任务进入)、明细完成 (PRO_APP_PQ_JEMXWC)、单品明细 (PRO_APP_PQ_DPJEMX)*/
@RunWith(RobolectricTestRunner.class)
public class PqMbglJerwTest {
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

    /*Mbgl_sprw 点金额任务 (片区) 与 PqMbglJeMdwcActivity 的"明细完成"传的参数*/
    private static Intent task() {
        return new Intent().putExtra("RQ", "2024-6-10").putExtra("hwzlname", "华东区").putExtra("hwzlid", "101,102,103")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10).putExtra("spid", "10002")
                .putExtra("rwmc", "6月感冒药金额任务").putExtra("rwsjks", "2024-06-01").putExtra("rwsjjs", "2024-06-30");
    }

    /*PqMbglJemxwcActivity 点 感冒灵颗粒 时传的参数*/
    private static Intent product() {
        return new Intent().putExtra("RQ", "2024-06-01").putExtra("RQ1", "2024-6-10").putExtra("hwzlname", "华东区")
                .putExtra("hwzlid", "101,102,103").putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10)
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 1).putExtra("rwmc", "6月感冒药金额任务")
                .putExtra("con_spid", "10002").putExtra("spbh", "SP002").putExtra("spmc", "感冒灵颗粒").putExtra("gg", "10g*9袋")
                .putExtra("cj", "三九");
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

    @Test
    public void storesAmountOpenStoreTaskAndProducts() {
        open(PqMbglJeMdwcActivity.class, task());
        String all = BiTestSupport.visibleText(a);
        assertTrue(all, all.contains("6月感冒药金额任务") && all.contains("华东区▼") && all.contains("2024-06-30"));
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("1 上海一店 社区店 6000 2400 40% 120%", text(row(0), R.id.textView_pm) + " " + text(row(0), R.id.textView_mc)
                + " " + text(row(0), R.id.textView_lx) + " " + text(row(0), R.id.textView_rws) + " "
                + text(row(0), R.id.textView_wcs) + " " + text(row(0), R.id.textView_wcl) + " " + text(row(0), R.id.textView_dtwcl));

        Intent next = clickRow(0);
        assertEquals(Mbgl_jerw.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("hwzlid"));
        assertEquals("2024-06-01", next.getStringExtra("RQ"));      //任务开始日 至 所选日
        assertEquals("2024-6-10", next.getStringExtra("RQ1"));
        assertEquals("10002", next.getStringExtra("spid"));
        assertEquals(1, next.getIntExtra("oday", 0));
        assertEquals(10, next.getIntExtra("oday1", 0));

        a.findViewById(R.id.textView_mxwc).performClick();
        next = BiTestSupport.nextStarted();
        assertEquals(PqMbglJemxwcActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2024-06-01", next.getStringExtra("rwsjks"));
        assertEquals("6月感冒药金额任务", next.getStringExtra("rwmc"));
        assertEquals("10002", next.getStringExtra("spid"));
    }

    @Test
    public void storesOfRegionFromOrgChooserKeepTheTask() {
        open(PqMbglJeMdwcActivity.class, task());
        chooseOrg("华南区");
        assertEquals("华南区▼", shown(R.id.textView_jg));
        assertEquals("6月感冒药金额任务", shown(R.id.PtextView));
        assertEquals("2024-06-01", shown(R.id.textView_kssj));
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("广州一店 58%", text(row(0), R.id.textView_mc) + " " + text(row(0), R.id.textView_wcl));
    }

    @Test
    public void storesSortAndDateInsideTask() {
        open(PqMbglJeMdwcActivity.class, task());
        a.findViewById(R.id.textView_wcl).performClick();           //完成率 升序: 杭州店 25%, 上海二店 30%, 上海一店 40%
        assertEquals("完成率▲", shown(R.id.textView_wcl));
        assertEquals("杭州店", text(row(0), R.id.textView_mc));
        a.findViewById(R.id.textView_rws).performClick();           //任务金额 升序
        assertEquals("4000", text(row(0), R.id.textView_rws));
        assertEquals("6000", text(row(2), R.id.textView_rws));

        pickDate(R.id.textView_rq, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        pickDate(R.id.textView_rq, 2024, 4, 20);                     //早于任务开始 (VeDate)
        assertEquals("选择的日期必须在任务日期中", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getAdapter().getCount());
        Function.getApp_alldata("delete from PRO_APP_PQ_JEMDWC");
        pickDate(R.id.textView_rq, 2024, 5, 5);
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productsOfAmountTaskOpenProductByStore() {
        open(PqMbglJemxwcActivity.class, task());
        assertTrue(BiTestSupport.visibleText(a).contains("6月感冒药金额任务"));
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("SP002 感冒灵颗粒 三九 160 4800", text(row(0), R.id.textView_mbgl_jerw_spbh) + " "
                + text(row(0), R.id.textView_mbgl_jerw_spmc) + " " + text(row(0), R.id.textView_cj) + " "
                + text(row(0), R.id.textView_mbgl_jerw_sl) + " " + text(row(0), R.id.textView_mbgl_jerw_je));

        Intent next = clickRow(0);
        assertEquals(PqMbglDpmxJeActivity.class.getName(), next.getComponent().getClassName());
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
        open(PqMbglJemxwcActivity.class, task());
        a.findViewById(R.id.textView_je).performClick();            //金额 升序
        assertEquals("金额▲", shown(R.id.textView_je));
        assertEquals("SP005", text(row(0), R.id.textView_mbgl_jerw_spbh));
        a.findViewById(R.id.textView_spbh).performClick();          //药品编号 升序
        assertEquals("SP002", text(row(0), R.id.textView_mbgl_jerw_spbh));

        pickDate(R.id.textView_rq, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        pickDate(R.id.textView_rq, 2024, 4, 20);
        assertEquals("选择的日期必须在任务日期中", ShadowToast.getTextOfLatestToast());
        Function.getApp_alldata("delete from PRO_APP_PQ_JEMXWC");
        pickDate(R.id.textView_rq, 2024, 5, 5);
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void productByStoreOpensSalespeople() {
        open(PqMbglDpmxJeActivity.class, product());
        String all = BiTestSupport.visibleText(a);
        assertTrue(all, all.contains("6月感冒药金额任务") && all.contains("感冒灵颗粒") && all.contains("SP002"));
        assertEquals("2024-6-1", shown(R.id.textView_rq));
        assertEquals("2024-6-10", shown(R.id.textView_j7r));
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("1 上海一店 社区店 30 900", text(row(0), R.id.textView_pm) + " " + text(row(0), R.id.textView_mc) + " "
                + text(row(0), R.id.textView_jglx) + " " + text(row(0), R.id.textView_xssl) + " " + text(row(0), R.id.textView_xsje));

        Intent next = clickRow(1);
        assertEquals(Mbgl_dyxs.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("hwzlid"));
        assertEquals("上海二店", next.getStringExtra("hwzlname"));
        assertEquals("10002", next.getStringExtra("spid"));
        assertEquals("2024-6-1", next.getStringExtra("RQ"));
        assertEquals("2024-6-10", next.getStringExtra("RQ1"));
    }

    @Test
    public void productByStoreTypeFilterDateAndNoData() {
        open(PqMbglDpmxJeActivity.class, product());
        a.findViewById(R.id.textView_jglx).performClick();
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = pw.getContentView().findViewById(R.id.select_list);
        assertEquals(3, types.getAdapter().getCount());             //全部类型, 社区店, 商圈店
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        assertEquals("商圈店", shown(R.id.textView_jglx));
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("上海二店", text(row(0), R.id.textView_mc));

        pickDate(R.id.textView_j7r, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-6-10", shown(R.id.textView_j7r));
        pickDate(R.id.textView_j7r, 2024, 4, 31);
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getAdapter().getCount());
    }
}
