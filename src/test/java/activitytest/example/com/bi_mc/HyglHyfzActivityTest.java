/*
 * Checks the member growth screen opened from member management with fromHygl extras. The start
 * date is derived from the end date so that the range covers seven days. The page pulls its data:
 * chartData calls the activity's bridge as the page's androidjs.requestdata would, and then reads
 * what was passed to callback. The second test also checks that future dates are refused and that
 * an empty table gives callback(0).
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/*会员发展: 结束日期前 7 天的 PRO_APP_hyfzls 交给 charthyfz.html (页面载入后向界面要数据)*/
public class HyglHyfzActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    /*会员管理点会员分组图时带的参数*/
    static Intent fromHygl() {
        // The CharSequence cast selects the CharSequence putExtra overload for RQ1; omonth1 is
        // zero-based, so 5 is June.
        return new Intent().putExtra("RQ1", (CharSequence) "2024-06-10").putExtra("hwzlname", "上海一店").putExtra("hwzlid", "101")
                .putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10);
    }

    /*页面载入后调 androidjs.requestdata(), 界面把数据交给 callback*/
    static String chartData(HyglHyfzActivity a) {
        // The bridge registered as "androidjs" is fetched from the shadow WebView; settle lets the
        // posted work run before the last script is read.
        WebView w = (WebView) a.findViewById(R.id.webview1);
        ((HyglHyfzActivity.JavaScriptInterface) shadowOf(w).getJavascriptInterface("androidjs")).requestdata();
        settle();
        return shadowOf(w).getLastEvaluatedJavascript();
    }

    @Test
    public void sevenDaysGoToTheChart() {
        HyglHyfzActivity a = open(HyglHyfzActivity.class, fromHygl());
        // The start date is six days before the end date, so 06-04 to 06-10 covers seven days
        // inclusive.
        assertEquals("2024-06-04", text(a, R.id.textView_rq));
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));
        String js = chartData(a);
        assertTrue(js, js.startsWith("javascript:callback([{") && js.contains("\"hs\":\"06-04\"") && js.contains("\"fzrs\":87"));
        // Splitting on the key gives one piece more than its count, so this asserts seven rows.
        assertEquals(7, js.split("\"fzrs\"").length - 1);
    }

    @Test
    public void endDateRefusesFutureMovesTheWeekAndNoData() {
        HyglHyfzActivity a = open(HyglHyfzActivity.class, fromHygl());
        pickDate(a, R.id.textView_j7r, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-04", text(a, R.id.textView_rq));
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        // Moving the end date to June 9 moves the start date to June 3.
        pickDate(a, R.id.textView_j7r, 2024, 5, 9);
        assertEquals("2024-06-03", text(a, R.id.textView_rq));
        String js = chartData(a);
        assertTrue(js, js.contains("\"hs\":\"06-03\"") && !js.contains("\"hs\":\"06-10\""));

        // With the table empty, a new end date shows NO_DATA_BC and the page receives callback(0).
        sql("delete from PRO_APP_hyfzls");
        pickDate(a, R.id.textView_j7r, 2024, 5, 10);
        assertEquals(NO_DATA_BC, toast());
        assertEquals("javascript:callback(0)", chartData(a));
    }
}
