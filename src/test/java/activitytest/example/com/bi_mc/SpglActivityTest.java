package activitytest.example.com.bi_mc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** 商品管理: 看板 (APP_MANAGE_MX) 与 app_spkc 的数字, 门店/区域的卡片去向, 日期选择. */
@RunWith(RobolectricTestRunner.class)
public class SpglActivityTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    /** 启动替身服务, 以 1001 登入 (上海一店); 模拟器的时钟拨到真实的今天 (界面用 android.icu 的 Calendar 取系统日期) */
    static void start() throws Exception {
        SystemClock.setCurrentTimeMillis(new Date().getTime());
        BiTestSupport.startServer();
        BiTestSupport.signIn("1001", "张华东", "101", "上海一店");
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
    }

    /** 营运看板 (ManageActivity) 的商品管理入口所带的参数 */
    static Intent fromManage() {
        return new Intent().putExtra("RQ", "2024-06-10").putExtra("hwzlname", "上海一店").putExtra("hwzlid", "101")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 点一下视图, 返回它启动的界面 (须为 cls) */
    static Intent click(Activity a, int id, Class<?> cls) {
        a.findViewById(id).performClick();
        Intent i = BiTestSupport.nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** 在最近弹出的日期框里选定日期 (月份从 1 起) */
    static void pickDate(int y, int m, int d) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m - 1, d);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        BiTestSupport.settle();
    }

    @Test
    public void storeShowsItsFiguresAndCardsOpenTheStoreScreens() {
        SpglActivity a = BiTestSupport.open(SpglActivity.class, fromManage());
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
        assertEquals(View.VISIBLE, a.findViewById(R.id.spgl_mdbk1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.spgl_pqbk1).getVisibility());

        Intent kcgl = click(a, R.id.Ll_kcgl1, SpglKcglActivity.class);
        assertEquals("2024-06-10", kcgl.getStringExtra("RQ1"));
        assertEquals("2024-05-11", kcgl.getStringExtra("RQ"));
        assertEquals("101", kcgl.getStringExtra("hwzlid"));
        assertEquals("2024-06-10", click(a, R.id.spgl_mdbk12, SpglKcglActivity.class).getStringExtra("RQ1"));
        Intent dxgl = click(a, R.id.Ll_dxgl, SpglDxglActivity.class);
        assertEquals("2024-06-10", dxgl.getStringExtra("RQ1"));
        assertEquals("2024-05-11", dxgl.getStringExtra("RQ"));
        Intent xpgl = click(a, R.id.Ll_xpgl, SpglXpglActivity.class);
        assertEquals("2024-05-11", xpgl.getStringExtra("RQ"));
        assertEquals(4, xpgl.getIntExtra("omonth", -1));
        assertEquals("上海一店", xpgl.getStringExtra("hwzlname"));
        // 底部菜单: 目标管理
        assertEquals("2024-06-10", click(a, R.id.imageView2, Mbgl_xsrw.class).getStringExtra("RQ"));
    }

    @Test
    public void regionChosenInTheOrgChooserShowsRegionCardsOpeningTheRankings() {
        SpglActivity a = BiTestSupport.open(SpglActivity.class, fromManage());
        // 机构选择 (HwzlChangeActivity) 选了区域后带回的参数
        a.onNewIntent(new Intent().putExtra("hwzlname", "华东区").putExtra("hwzlid", "101,102,103"));
        BiTestSupport.settle();
        assertEquals("华东区▼", text(a, R.id.textView_jg));
        assertEquals("933000", text(a, R.id.textView_kcje1));   // 286000 + 311000 + 336000
        assertEquals("39", text(a, R.id.textView_dhpg1));       // 10 + 13 + 16
        assertEquals(View.GONE, a.findViewById(R.id.spgl_mdbk1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.spgl_pqbk1).getVisibility());
        assertEquals("101,102,103", BiTestSupport.prefs().getString("Hwzlid", ""));

        Intent mddhph = click(a, R.id.Ll_kcgl1, PqSpglMddhphActivity.class);
        assertEquals("2024-06-10", mddhph.getStringExtra("RQ"));
        assertEquals("101,102,103", mddhph.getStringExtra("hwzlid"));
        assertEquals("华东区", click(a, R.id.Ll_dxgl, PqSpglDxphActivity.class).getStringExtra("hwzlname"));
        assertEquals("2024-06-10", click(a, R.id.Ll_xpgl, PqSpglXpphActivity.class).getStringExtra("RQ"));
    }

    @Test
    public void endDatePickerRefusesTheFutureAndReloadsOrSaysThereIsNoData() {
        SpglActivity a = BiTestSupport.open(SpglActivity.class, fromManage());
        Calendar today = Calendar.getInstance();
        a.findViewById(R.id.textView_j7r).performClick();
        pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        a.findViewById(R.id.textView_j7r).performClick();
        pickDate(2024, 6, 9);
        assertEquals("2024-6-9", text(a, R.id.textView_j7r));
        assertEquals("287000", text(a, R.id.textView_kcje1));   // APP_MANAGE_MX 101 @06-09
        assertEquals("1150", text(a, R.id.textView_zpgs1));     // app_spkc 101 @05-31, 首行在 05-11..06-08 内

        a.findViewById(R.id.textView_j7r).performClick();
        pickDate(2024, 1, 10);
        assertEquals("当前机构、当前时间点没有数据", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(a, R.id.textView_kcje1));
    }
}
