package activitytest.example.com.bi_mc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/*会员管理: pro_app_hybbfx2 的数字, PRO_APP_HYfzqk 和当日数据交给两张图, 入口按门店/片区打开不同界面*/
@RunWith(RobolectricTestRunner.class)
public class HyglActivityTest {
    @Before
    public void setUp() throws Exception {
        BiTestSupport.startServer();
        BiTestSupport.signIn("1001", "张华东", "101", "上海一店");
        deviceDate();
    }

    /*设备日期 2024-06-11: 界面的 "系统日期" 为前一天 2024-06-10, 即 data.sql 的日期*/
    static void deviceDate() {
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2024, 5, 11, 12, 0).getTimeInMillis());
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
    }

    /*看板底部 "会员管理" 打开时带的参数*/
    static Intent fromManage(String name, String ids) {
        return new Intent().putExtra("RQ", (CharSequence) "2024-06-10").putExtra("hwzlname", name).putExtra("hwzlid", ids)
                .putExtra("App_manage_josn", "").putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storeFiguresChartsAndEntries() {
        HyglActivity a = BiTestSupport.open(HyglActivity.class, fromManage("上海一店", "101"));
        assertEquals("15", text(a, R.id.textView_xhyrs1));
        assertEquals("35%", text(a, R.id.textView_fhyzhl1));
        assertEquals("27%", text(a, R.id.textView_pqpjzhl1));
        assertEquals(" ,片区平均转化率  ", text(a, R.id.textView_pqpjzhl));
        assertEquals(ContextCompat.getColor(a, R.color.green), ((TextView) a.findViewById(R.id.textView_fhyzhl1)).getCurrentTextColor());
        String groups = shadowOf((WebView) a.findViewById(R.id.webView)).getLastEvaluatedJavascript();
        assertTrue(groups, groups.startsWith("javascript:callback([") && groups.contains("\"lx\":\"新会员\",\"rs\":87"));
        String jbqk = shadowOf((WebView) a.findViewById(R.id.webView_jbqk)).getLastEvaluatedJavascript();
        assertTrue(jbqk, jbqk.contains("\"HYGL_JBZK_HYXSZB\":0.625"));

        a.findViewById(R.id.Llhyfz).performClick();
        assertEntry(HyglXhyfzActivity.class, "101");
        a.findViewById(R.id.yzhy).performClick();
        assertEntry(HyglYzhyActivity.class, "101");
        a.findViewById(R.id.webView).performClick();
        Intent hyfz = BiTestSupport.nextStarted();
        assertEquals(HyglHyfzActivity.class.getName(), hyfz.getComponent().getClassName());
        assertEquals("2024-06-10", hyfz.getStringExtra("RQ1"));
        a.findViewById(R.id.ll_jbzk).performClick();          // 门店没有基本情况排行
        assertNull(BiTestSupport.nextStarted());
        a.findViewById(R.id.imageView5).performClick();       // 底部菜单: 荣誉殿堂
        assertEntry(RydtActivity.class, "101");
    }

    @Test
    public void regionChosenOpensRegionRankings() {
        HyglActivity a = backFromOrgChooser(HyglActivity.class, fromManage("上海一店", "101"), "华东区", "101,102,103");
        assertEquals(" ,大区平均转化率  ", text(a, R.id.textView_pqpjzhl));
        assertEquals(View.VISIBLE, a.findViewById(R.id.textView_jbzk2).getVisibility());
        a.findViewById(R.id.textView_hyfz2).performClick();
        assertEntry(PqHyglPqzhlActivity.class, "101,102,103");
        a.findViewById(R.id.ll_jbzk).performClick();
        assertEntry(PqHyglPqjbqkActivity.class, "101,102,103");
        a.new JavaScriptInterface(a).didSelectChart("1");    // 点基本情况图
        assertEntry(PqHyglPqjbqkActivity.class, "101,102,103");
    }

    @Test
    public void datesRefuseFutureReloadAndNoData() {
        HyglActivity a = BiTestSupport.open(HyglActivity.class, fromManage("上海一店", "101"));
        pickDate(a, R.id.textView_j7r, 2024, 5, 12);           // 设备日期 6-11 之后
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        pickDate(a, R.id.textView_rq, 2024, 5, 9);            // 6-9 当天: 低于片区平均, 显示红色
        pickDate(a, R.id.textView_j7r, 2024, 5, 9);
        assertEquals("11", text(a, R.id.textView_xhyrs1));
        assertEquals("25%", text(a, R.id.textView_fhyzhl1));
        assertEquals(ContextCompat.getColor(a, R.color.red_shuzi), ((TextView) a.findViewById(R.id.textView_fhyzhl1)).getCurrentTextColor());

        Function.getApp_alldata("delete from pro_app_hybbfx2");
        BiTestSupport.open(HyglActivity.class, fromManage("上海一店", "101"));
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
    }

    /*机构选择 (HwzlChangeActivity) 带着新机构回到界面*/
    static <T extends Activity> T backFromOrgChooser(Class<T> cls, Intent first, String name, String ids) {
        ActivityController<T> c = Robolectric.buildActivity(cls, first.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
        BiTestSupport.settle();
        c.newIntent(new Intent().putExtra("hwzlname", name).putExtra("hwzlid", ids));
        BiTestSupport.settle();
        return c.get();
    }

    /*点日期, 在日期框里选定一天*/
    static void pickDate(Activity a, int id, int year, int month, int day) {
        a.findViewById(id).performClick();
        shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback().onDateSet(null, year, month, day);
        BiTestSupport.settle();
    }

    static void assertEntry(Class<?> cls, String ids) {
        Intent i = BiTestSupport.nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        assertEquals(ids, i.getStringExtra("hwzlid"));
        assertEquals("2024-06-10", i.getStringExtra("RQ"));
    }
}
