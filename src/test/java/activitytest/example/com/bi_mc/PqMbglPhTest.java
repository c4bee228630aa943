package activitytest.example.com.bi_mc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/*排行: 片区间排行 (PRO_APP_PQ_HYPH, 由 Mbgl_xsrw 进入) 与门店间排行 (PRO_APP_PQ_MDPH, 由片区进入)*/
@RunWith(RobolectricTestRunner.class)
public class PqMbglPhTest {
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

    /*Mbgl_xsrw.Open_mbgl_pqmbgl 的参数 (华东区, 当日)*/
    private void openPqjph2() {
        open(PqMbglPqjph2Activity.class, new Intent().putExtra("RQ", "2024-6-10")
                .putExtra("hwzlname", "华东区").putExtra("hwzlid", "101,102,103").putExtra("App_manage_josn", "")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10).putExtra("Cx_lx", 0));
    }

    /*片区间排行点 华东区 时的参数*/
    private void openMdjph() {
        open(PqMbglMdjphActivity.class, new Intent().putExtra("RQ", "2024-6-10")
                .putExtra("hwzlname", "华东区").putExtra("pqid", "and region=''华东区''")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10).putExtra("Cx_lx", 0).putExtra("bs", 0));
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

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String shown(int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    private int res(int color) {
        return ContextCompat.getColor(a, color);
    }

    private Intent clickRow(int i) {
        list().performItemClick(row(i), i, 0);
        BiTestSupport.settle();
        return BiTestSupport.nextStarted();
    }

    private void pickDate(int y, int m, int d) {
        a.findViewById(R.id.textView_rq).performClick();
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
    public void regionsRankedAndOpenStoresOfARegion() {
        openPqjph2();
        String shown = BiTestSupport.visibleText(a);
        assertTrue(shown, shown.contains("片区间排行") && shown.contains("华东区▼") && shown.contains("2024-6-10"));
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("华南区", text(row(0), R.id.textView_pq));
        assertEquals("106.0%", text(row(0), R.id.textView_wcl1));
        assertEquals("92.5%", text(row(1), R.id.textView_wcl1));

        Intent next = clickRow(1);
        assertEquals(PqMbglMdjphActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("and region=''华东区''", next.getStringExtra("pqid"));
        assertEquals("华东区", next.getStringExtra("hwzlname"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        assertEquals(0, next.getIntExtra("bs", -1));
        assertEquals(10, next.getIntExtra("oday", 0));
        assertNull(clickRow(2));          //华北区 不在 exec BI_user 中: 不能进入
    }

    @Test
    public void regionCompletionColoursAndSalesRatio() {
        openPqjph2();
        //完成率: >=100% 绿, 90%~100% 橙, 其余红; 所选片区 (华东区) 底色 selected_blue; 只有 BI_user 里的片区有进入标记
        assertEquals(res(R.color.green), color(row(0), R.id.textView_wcl1));
        assertEquals(res(R.color.orange), color(row(1), R.id.textView_wcl1));
        assertEquals(res(R.color.red_shuzi), color(row(2), R.id.textView_wcl1));
        assertEquals(res(R.color.selected_blue), ((ColorDrawable) row(1).getBackground()).getColor());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.view_kb1).getVisibility());
        assertEquals(View.INVISIBLE, row(2).findViewById(R.id.view_kb1).getVisibility());
        assertEquals("↑1", text(row(0), R.id.view_kb));
        assertEquals("↓1", text(row(1), R.id.view_kb));

        //销售额: 本期 / 上月日均; 低于全公司的比 (dqhb 1.02) 为红
        a.findViewById(R.id.textView_xse).performClick();
        BiTestSupport.settle();
        assertEquals("62000", text(row(0), R.id.textView_syrj));
        assertEquals("66800", text(row(0), R.id.textView_xse1));
        assertEquals("107.7%", text(row(0), R.id.view_pqhb));
        assertEquals(res(R.color.green), color(row(0), R.id.view_pqhb));
        assertEquals("98.0%", text(row(1), R.id.view_pqhb));
        assertEquals(res(R.color.red_shuzi), color(row(1), R.id.view_pqhb));
    }

    @Test
    public void regionChosenInOrgChooserIsMarked() {
        openPqjph2();
        chooseOrg("华南区");
        assertEquals("华南区▼", shown(R.id.textView_jg));
        assertEquals("2024-6-10", shown(R.id.textView_rq));
        assertEquals("201,202,203", BiTestSupport.prefs().getString("Hwzlid", ""));
        assertEquals(res(R.color.selected_blue), ((ColorDrawable) row(0).getBackground()).getColor());
        assertEquals(res(R.color.white), ((ColorDrawable) row(1).getBackground()).getColor());    //华东区 不再是所选
    }

    @Test
    public void regionDateRefusesFutureAndShowsNoData() {
        openPqjph2();
        pickDate(2099, 0, 1);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-6-10", shown(R.id.textView_rq));
        pickDate(2024, 5, 1);
        assertEquals("2024-6-1", shown(R.id.textView_rq));
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void storesOfRegionOpenTheirDashboard() {
        openMdjph();
        String shown = BiTestSupport.visibleText(a);
        assertTrue(shown, shown.contains("门店间排行") && shown.contains("杭州店") && shown.contains("110.0%"));
        assertEquals("上海一店", text(row(1), R.id.textView_pq));
        assertEquals("95.0%", text(row(1), R.id.textView_wcl1));
        assertEquals("社区店", text(row(1), R.id.textView_jglx));

        //完成率 (门店排行): 进入 Mbgl_xsrw (关掉之前的 Mbgl_xsrw), 带上该店当日的看板
        Mbgl_xsrw.instance = Robolectric.buildActivity(Mbgl_xsrw.class).get();
        Intent next = clickRow(0);
        assertEquals(Mbgl_xsrw.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("hwzlid"));
        assertEquals("杭州店", next.getStringExtra("hwzlname"));
        assertTrue(next.getStringExtra("App_manage_josn"), next.getStringExtra("App_manage_josn").contains("\"MBGL_XSRW_SSHJ\":\"16500\""));

        //销售额: 进入营运指标分析
        a.findViewById(R.id.textView_xse).performClick();
        BiTestSupport.settle();
        next = clickRow(0);
        assertEquals(Mbgl_yyzbfx.class.getName(), next.getComponent().getClassName());
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        assertTrue(next.getStringExtra("App_manage_josn").contains("\"MBGL_XSRW_SSHJ\":\"16500\""));
    }

    @Test
    public void storeTypeFilterAndCompletionColours() {
        openMdjph();
        assertEquals(res(R.color.green), color(row(0), R.id.textView_wcl1));       //110%
        assertEquals(res(R.color.orange), color(row(1), R.id.textView_wcl1));      //95%
        assertEquals(res(R.color.red_shuzi), color(row(2), R.id.textView_wcl1));   //75%
        chooseType("商圈店");
        assertEquals("商圈店", shown(R.id.textView_jglx));
        assertEquals(2, list().getAdapter().getCount());
        assertEquals("上海二店", text(row(0), R.id.textView_pq));
        assertEquals("广州一店", text(row(1), R.id.textView_pq));
        chooseType("全部类型");
        assertEquals(6, list().getAdapter().getCount());
    }

    @Test
    public void storeDateRefusesFutureAndShowsNoData() {
        openMdjph();
        pickDate(2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        pickDate(2024, 5, 1);
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getAdapter().getCount());
    }
}
