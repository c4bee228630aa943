/*
 * Checks the first-level product analysis screen, which passes rows of Pro_app_spxs to a chart
 * page inside a WebView. The RecordingWebView shadow captures every script the activity evaluates,
 * in order. The helpers then read the metric call and the JSON row payload from the end of that
 * list. The tests cover the date ranges for each Cx_lx, the metric tabs, the future-date guard,
 * the empty-table message, and a tapped bar opening MbglSpfx2Activity. They also check that the
 * organisation chooser reloads the chart.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** 商品分析 (一级分类): Pro_app_spxs 的行交给图表页 chartspfx.html 的 callback. */
@Config(shadows = MbglSpfx1ActivityTest.RecordingWebView.class)
public class MbglSpfx1ActivityTest extends BiTestSupport {
    /** 记下界面交给图表页的每段脚本 (Robolectric 的 WebView 只记最后一段). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so it outlives each activity and is shared by all tests; setUp clears it so
         * indexes count from the current test only.
         */
        static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Records the script before delegating, so the normal shadow behaviour is kept.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void setUp() {
        signIn("101", "上海一店");
        // Clears scripts left over from an earlier test.
        RecordingWebView.scripts.clear();
        deviceDate();
    }

    /** Mbgl_xsrw 的「商品分析」: RQ, 机构, oyear/omonth/oday, Cx_lx. */
    static Intent fromXsrw(int cxLx) {
        // Cx_lx selects the period type; the date, store name and id go through the shared from
        // helper.
        return from("2024-06-10", "上海一店", "101").putExtra("Cx_lx", cxLx);
    }

    static String dates(android.app.Activity a) {
        // Joins current start/end and comparison start/end into one string; for example, type 0
        // gives 2024-06-10 2024-06-10 2024-05-01 2024-05-31.
        return text(a, R.id.textView_rq) + " " + text(a, R.id.textView_j7r) + " "
                + text(a, R.id.textView_dbrq) + " " + text(a, R.id.textView_dbj7r);
    }

    /** 最后交给图表页的两段: 指标 callback('n') 和行 callback([...]) */
    static String lastTwo() {
        // Needs at least two recorded scripts, or get(n - 2) throws.
        int n = RecordingWebView.scripts.size();
        // Keeps only the first 21 characters of the last script, exactly javascript:callback([, so
        // the long row payload is not compared.
        return RecordingWebView.scripts.get(n - 2) + " " + RecordingWebView.scripts.get(n - 1).substring(0, 21);
    }

    static JSONArray chartRows() throws Exception {
        String s = RecordingWebView.scripts.get(RecordingWebView.scripts.size() - 1);
        // Strips the javascript:callback( prefix and the closing parenthesis, leaving the JSON
        // array text.
        return new JSONArray(s.substring("javascript:callback(".length(), s.length() - 1));
    }

    @Test
    public void showsCategoriesOfTheStoreInTheChart() throws Exception {
        MbglSpfx1Activity a = open(MbglSpfx1Activity.class, fromXsrw(0));

        assertEquals("商品分析", text(a, R.id.PtextView));
        assertEquals("上海一店", text(a, R.id.textView_jg));
        // For type 0 the current period is the single device day, and the comparison period is the
        // whole previous month.
        assertEquals("2024-06-10 2024-06-10 2024-05-01 2024-05-31", dates(a));
        assertEquals("javascript:callback('1') javascript:callback([", lastTwo());  // 默认指标 销售占比
        JSONArray rows = chartRows();
        // The store has four first-level categories; row 3 has a negative ss value of -2.4.
        assertEquals(4, rows.length());
        assertEquals("中西成药", rows.getJSONObject(0).getString("flmc"));
        assertEquals("个人护理", rows.getJSONObject(3).getString("flmc"));
        assertEquals(-2.4, rows.getJSONObject(3).getDouble("ss"), 0.001);
    }

    @Test
    public void dateRangesFollowTheCallersQueryType() {
        // 本期起止, 对比期 (上月) 起止: 日 / 周 / 月, 以及 Mbgl_xsrw 改过日期后的周 (4) 与月 (5)
        assertEquals("2024-06-04 2024-06-10 2024-05-01 2024-05-31", dates(open(MbglSpfx1Activity.class, fromXsrw(1))));
        // Month type starts at the first of the month, written as 2024-6-01 without zero padding
        // of the month.
        assertEquals("2024-6-01 2024-06-10 2024-05-01 2024-05-31", dates(open(MbglSpfx1Activity.class, fromXsrw(2))));
        assertEquals("2024-06-04 2024-06-10 2024-05-01 2024-05-31", dates(open(MbglSpfx1Activity.class, fromXsrw(4))));
        assertEquals("2024-6-01 2024-06-10 2024-05-01 2024-05-31", dates(open(MbglSpfx1Activity.class, fromXsrw(5))));
    }

    @Test
    public void metricTabsReloadAndTellTheChart() {
        MbglSpfx1Activity a = open(MbglSpfx1Activity.class, fromXsrw(0));
        click(a, R.id.textView_mbgl_spfx_mll);
        assertEquals("javascript:callback('2') javascript:callback([", lastTwo());
        click(a, R.id.textView_mbgl_spfx_rjls);
        assertEquals("javascript:callback('0') javascript:callback([", lastTwo());
        // Later clicks now fail and must only toast.
        stopServer();   // 网络出错: 提示它
        click(a, R.id.textView_mbgl_spfx_mll);
        assertEquals("获取信息错误,请查看网络", toast());
    }

    @Test
    public void datePickerRefusesAFutureDate() {
        MbglSpfx1Activity a = open(MbglSpfx1Activity.class, fromXsrw(0));
        // Months are zero-based here, so 2024, 5, 11 is June 11, one day after the device date;
        // the field keeps 2024-05-01.
        pickDate(a, R.id.textView_dbrq, 2024, 5, 11);  // 系统日之后
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-05-01", text(a, R.id.textView_dbrq));

        pickDate(a, R.id.textView_dbrq, 2024, 4, 20);  // 过去的日期: 重新查询
        // 2024, 4, 20 is May 20, shown unpadded as 2024-5-20, and it triggers a new query whose
        // rows reach the chart.
        assertEquals("2024-5-20", text(a, R.id.textView_dbrq));
        assertTrue(RecordingWebView.scripts.get(RecordingWebView.scripts.size() - 1).startsWith("javascript:callback([{"));
    }

    @Test
    public void noDataShowsItsMessage() {
        // With the table empty, opening the screen shows the no-data toast.
        sql("delete from Pro_app_spxs");
        open(MbglSpfx1Activity.class, fromXsrw(0));
        assertEquals(NO_DATA_BC, toast());
    }

    @Test
    public void aTappedBarOpensItsSubCategoriesAndTheOrgChooserComesBack() throws Exception {
        MbglSpfx1Activity a = open(MbglSpfx1Activity.class, fromXsrw(0));

        // 图表页自下而上编号, 3 是最上面的柱子 = 第一行
        WebView web = a.findViewById(R.id.webview);
        ((MbglSpfx1Activity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("androidjs")).didSelectChart("3");
        Intent next = nextStarted();
        assertEquals(MbglSpfx2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("01", next.getStringExtra("flbh"));
        assertEquals(2, next.getIntExtra("lx", 0));
        assertEquals("101", next.getStringExtra("hwzlid"));
        // The four dates are handed on unchanged as RQ1 to RQ4.
        assertEquals("2024-06-10 2024-06-10 2024-05-01 2024-05-31", next.getStringExtra("RQ1") + " " + next.getStringExtra("RQ2")
                + " " + next.getStringExtra("RQ3") + " " + next.getStringExtra("RQ4"));

        a.findViewById(R.id.textView_jg).performClick();
        // The chooser is told which screen called it through Activityname.
        assertEquals("MbglSpfx1Activity", nextStarted().getStringExtra("Activityname"));
        orgBack(a, "广州一店", "201");
        assertEquals("广州一店", text(a, R.id.textView_jg));
        assertEquals("2024-06-10 2024-06-10 2024-05-01 2024-05-31", dates(a));
        // Store 201 has three categories; the dates stay as before while the rows are reloaded.
        assertEquals(51.0, chartRows().getJSONObject(0).getDouble("bq"), 0.001);
        assertEquals(3, chartRows().length());
    }
}
