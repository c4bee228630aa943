package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import Unit.Function;

import static activitytest.example.com.bi_mc.HyglActivityTest.pickDate;
import static activitytest.example.com.bi_mc.HyglActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/*会员发展: 结束日期前 7 天的 PRO_APP_hyfzls 交给 charthyfz.html (页面载入后向界面要数据)*/
@RunWith(RobolectricTestRunner.class)
public class HyglHyfzActivityTest {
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

    /*会员管理点会员分组图时带的参数*/
    static Intent fromHygl() {
        return new Intent().putExtra("RQ1", (CharSequence) "2024-06-10").putExtra("hwzlname", "上海一店").putExtra("hwzlid", "101")
                .putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10);
    }

    /*页面载入后调 androidjs.requestdata(), 界面把数据交给 callback*/
    static String chartData(HyglHyfzActivity a) {
        WebView w = (WebView) a.findViewById(R.id.webview1);
        ((HyglHyfzActivity.JavaScriptInterface) shadowOf(w).getJavascriptInterface("androidjs")).requestdata();
        BiTestSupport.settle();
        return shadowOf(w).getLastEvaluatedJavascript();
    }

    @Test
    public void sevenDaysGoToTheChart() {
        HyglHyfzActivity a = BiTestSupport.open(HyglHyfzActivity.class, fromHygl());
        assertEquals("2024-06-04", text(a, R.id.textView_rq));
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));
        String js = chartData(a);
        assertTrue(js, js.startsWith("javascript:callback([{") && js.contains("\"hs\":\"06-04\"") && js.contains("\"fzrs\":87"));
        assertEquals(7, js.split("\"fzrs\"").length - 1);
    }

    @Test
    public void endDateRefusesFutureMovesTheWeekAndNoData() {
        HyglHyfzActivity a = BiTestSupport.open(HyglHyfzActivity.class, fromHygl());
        pickDate(a, R.id.textView_j7r, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-04", text(a, R.id.textView_rq));
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        pickDate(a, R.id.textView_j7r, 2024, 5, 9);
        assertEquals("2024-06-03", text(a, R.id.textView_rq));
        String js = chartData(a);
        assertTrue(js, js.contains("\"hs\":\"06-03\"") && !js.contains("\"hs\":\"06-10\""));

        Function.getApp_alldata("delete from PRO_APP_hyfzls");
        pickDate(a, R.id.textView_j7r, 2024, 5, 10);
        assertEquals("当前日期，当前班次没有数据，请更换日期、班次", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:callback(0)", chartData(a));
    }
}
