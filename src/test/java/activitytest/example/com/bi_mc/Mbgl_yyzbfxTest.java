/*
 * Exercises the operating-indicator screen Mbgl_yyzbfx, mostly reached as a user does: open
 * Mbgl_xsrw for store 101, click RL_yyfx and open the started Intent, so the indicator JSON it
 * carries is what the screen shows. Tests check the current and comparison date ranges, daily
 * averages and their changes, the colour rule for the store change, and the chart page loaded into
 * the WebView with the JavaScript it is fed. A region from the org chooser relabels the change and
 * links to the region ranking. Date picking covers future and reversed ranges and a missing
 * comparison value.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** 营运指标分析: pro_app_yyzbfx1 的日均指标与环比, 近7日走势 (PRO_APP_YYZBFX 交给 chartyyzbfx.html), 区域进片区排行 */
public class Mbgl_yyzbfxTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        realToday();
    }

    /** 销售任务页点 "营运分析" 打开它 (带着那里查到的指标) */
    private Mbgl_yyzbfx openFromSalesTarget() {
        // Building Mbgl_yyzbfx from the Intent captured by nextStarted() keeps the extras exactly
        // as Mbgl_xsrw produced them, including App_manage_josn.
        Mbgl_xsrw x = open(Mbgl_xsrw.class, from("上海一店", "101"));
        x.findViewById(R.id.RL_yyfx).performClick();
        return open(Mbgl_yyzbfx.class, nextStarted());
    }

    /**
     * Shadow of the chart WebView, used to read the last loaded URL, the last evaluated JavaScript
     * and the object registered as androidjs.
     */
    private static ShadowWebView web(Mbgl_yyzbfx a) {
        return shadowOf((WebView) a.findViewById(R.id.webview));
    }

    @Test
    public void indicatorsRatiosAndWeekChart() throws Exception {
        Mbgl_yyzbfx a = openFromSalesTarget();
        // 本期 = 前 6 日起至所选日, 对比期 = 上个月
        assertEquals("2024-06-04", text(a, R.id.textView_rq));
        assertEquals("2024-6-10", text(a, R.id.textView_j7r));
        assertEquals("2024-05-01", text(a, R.id.textView_dbrq));
        assertEquals("2024-05-31", text(a, R.id.textView_dbj7r));
        assertEquals("20857.14", text(a, R.id.textView_mbgl_yyzbfx_kpi_syrj_xse));
        assertEquals("19714.29", text(a, R.id.textView_mbgl_yyzbfx_kpi_qrrj_xse));
        assertEquals("-1.26%", text(a, R.id.textView_mbgl_yyzbfx_kpi_pqhb_xse));
        // (19714.29 − 20857.14) / 20857.14 = −5.48%, so lshb is the qrrj average measured against
        // syrj.
        assertEquals("-5.48%", text(a, R.id.textView_mbgl_yyzbfx_kpi_lshb_xse));
        // 门店环比低于片区: 红
        assertEquals(color(a, R.color.red_shuzi), textColor(a, R.id.textView_mbgl_yyzbfx_kpi_lshb_xse));
        assertEquals("22%", text(a, R.id.textView_mbgl_yyzbfx_kpi_qrrj_mll));
        // Stays INVISIBLE for a store; the region test expects it VISIBLE once a region is chosen.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.textView_mbgl_yyzbfx_kpi_1).getVisibility());

        // 走势图: 页面 + 交给 callback 的 7 行
        assertEquals("file:///android_asset/resouce/echart/chartyyzbfx.html", web(a).getLastLoadedUrl());
        String js = web(a).getLastEvaluatedJavascript();
        // The rows reach the page as a JSON array passed to callback, each with an hs day label
        // and an MBGL_XSRW_SSHJ amount.
        assertTrue(js, js.startsWith("javascript:callback([{") && js.contains("\"hs\":\"6/10\"") && js.contains("\"MBGL_XSRW_SSHJ\":19000"));
        a.findViewById(R.id.textView_mbgl_yyzbfx_lks).performClick();
        // The lks control sends callback('1') instead of the row array, so the last script is
        // replaced.
        assertEquals("javascript:callback('1')", web(a).getLastEvaluatedJavascript());
        // 页面载入后调 androidjs.requestdata(), 界面再送一次指标类型和行
        ((Mbgl_yyzbfx.JavaScriptInterface) web(a).getJavascriptInterface("androidjs")).requestdata();
        assertEquals(js, web(a).getLastEvaluatedJavascript());
        // Scanner with the \A delimiter returns the whole asset as one token; the page must load
        // echarts.min.js and define callback(data), and opening echarts.min.js afterwards throws
        // IOException if that asset is absent.
        try (InputStream in = a.getAssets().open("resouce/echart/chartyyzbfx.html")) {
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(page.contains("<script src=\"echarts.min.js\"></script>") && page.contains("function callback(data)"));
        }
        a.getAssets().open("resouce/echart/echarts.min.js").close();
    }

    @Test
    public void sevenDaysAfterDateChangeInSalesTarget() {
        Mbgl_xsrw x = open(Mbgl_xsrw.class, from("上海一店", "101"));
        click(x, R.id.textView_j7r);
        // On the seven-day tab a new date turns Cx_lx from 1 to 4; the analysis range then runs
        // from six days before day 9 through day 9.
        pickDate(x, R.id.textView_rq, 2024, 5, 9);   // 近7日下改日期: Cx_lx 1 变 4
        Mbgl_yyzbfx a = open(Mbgl_yyzbfx.class, opens(x, R.id.RL_yyfx, Mbgl_yyzbfx.class));
        assertEquals("2024-06-03 2024-6-9", text(a, R.id.textView_rq) + " " + text(a, R.id.textView_j7r));
        mbgl_jyph j = open(mbgl_jyph.class, opens(x, R.id.textView_mbgl_pqpm_1, mbgl_jyph.class));
        // mbgl_jyph opened from the same screen draws its seven-day tab in mbgl_backgroud, the
        // same range as the sales-target screen.
        assertEquals(color(j, R.color.mbgl_backgroud), textColor(j, R.id.textView_j7r));   // 经营排行也是近7日
    }

    @Test
    public void regionOpensRegionRankingAndMarginHiddenWithoutRight() {
        // With QxValue 0 the margin block yyzbfx_mll is GONE while segmend2 stays VISIBLE.
        sql("update Pro_app_mlqx set QxValue=0");
        Mbgl_yyzbfx a = openFromSalesTarget();
        assertEquals(View.GONE, a.findViewById(R.id.yyzbfx_mll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.segmend2).getVisibility());
        orgBack(a, "华东区", "101,102,103");
        // For a region the change label reads 大区环比, and yyzbfx_xse opens PqMbglPqjph2Activity with
        // Cx_lx 11 and the region's id list.
        assertEquals("大区环比", text(a, R.id.textView_mbgl_yyzbfx_kpi_lshb));
        assertEquals(View.VISIBLE, a.findViewById(R.id.textView_mbgl_yyzbfx_kpi_1).getVisibility());
        Intent i = opens(a, R.id.yyzbfx_xse, PqMbglPqjph2Activity.class);
        assertEquals(11, i.getIntExtra("Cx_lx", -1));
        assertEquals("101,102,103", i.getStringExtra("hwzlid"));
    }

    @Test
    public void datePickersCheckRangeAndNoPreviousDataShowsMessage() {
        Mbgl_yyzbfx a = openFromSalesTarget();
        View rq = a.findViewById(R.id.textView_rq);
        pickDate(rq, 2099, 0, 1);
        assertEquals(FUTURE_DATE, toast());
        // Day 20 of month index 5 is after the end day 10, so the start is refused with 起始日期大于结束日期
        // and stays six days before the end.
        pickDate(rq, 2024, 5, 20);
        assertEquals("起始日期大于结束日期", toast());
        assertEquals("2024-06-04", text(a, R.id.textView_rq));
        // Emptying sqsshj in every pro_app_yyzbfx1 row removes the comparison value: the new start
        // day is still accepted and shown, but the screen shows the no-data message and the region
        // change reads 0%.
        sql("update pro_app_yyzbfx1 set sqsshj=''");
        pickDate(rq, 2024, 5, 1);
        assertEquals("2024-6-1", text(a, R.id.textView_rq));
        assertEquals("没有当前机构当前时间数据，请与信息部联系", toast());
        assertEquals("0%", text(a, R.id.textView_mbgl_yyzbfx_kpi_pqhb_xse));
    }
}
