/*
 * Checks the member management screen for a store and for a chosen region. Each test signs in as
 * 101 and fixes the device date, then opens the screen with fromManage extras. It checks the
 * numbers and their colours, and reads the JavaScript last sent to each WebView, which carries the
 * chart data. Clicks on entries are checked with assertEntry; store and region lead to different
 * activities.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/*会员管理: pro_app_hybbfx2 的数字, PRO_APP_HYfzqk 和当日数据交给两张图, 入口按门店/片区打开不同界面*/
public class HyglActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        // Fixes the device date so that the future-date check in the date test is predictable.
        deviceDate();
    }

    @Test
    public void storeFiguresChartsAndEntries() {
        HyglActivity a = open(HyglActivity.class, fromManage("上海一店", "101"));
        assertEquals("15", text(a, R.id.textView_xhyrs1));
        assertEquals("35%", text(a, R.id.textView_fhyzhl1));
        assertEquals("27%", text(a, R.id.textView_pqpjzhl1));
        assertEquals(" ,片区平均转化率  ", text(a, R.id.textView_pqpjzhl));
        assertEquals(color(a, R.color.green), textColor(a, R.id.textView_fhyzhl1));
        // The chart data is checked in the JavaScript passed to callback, not in the rendered
        // page.
        String groups = shadowOf((WebView) a.findViewById(R.id.webView)).getLastEvaluatedJavascript();
        assertTrue(groups, groups.startsWith("javascript:callback([") && groups.contains("\"lx\":\"新会员\",\"rs\":87"));
        String jbqk = shadowOf((WebView) a.findViewById(R.id.webView_jbqk)).getLastEvaluatedJavascript();
        assertTrue(jbqk, jbqk.contains("\"HYGL_JBZK_HYXSZB\":0.625"));

        a.findViewById(R.id.Llhyfz).performClick();
        assertEntry(HyglXhyfzActivity.class, "101");
        a.findViewById(R.id.yzhy).performClick();
        assertEntry(HyglYzhyActivity.class, "101");
        Intent hyfz = opens(a, R.id.webView, HyglHyfzActivity.class);
        assertEquals("2024-06-10", hyfz.getStringExtra("RQ1"));
        // For a store this entry starts nothing, which assertNull confirms.
        a.findViewById(R.id.ll_jbzk).performClick();   // 门店没有基本情况排行
        assertNull(nextStarted());
        a.findViewById(R.id.imageView5).performClick();   // 底部菜单: 荣誉殿堂
        assertEntry(RydtActivity.class, "101");
    }

    @Test
    public void regionChosenOpensRegionRankings() {
        HyglActivity a = open(HyglActivity.class, fromManage("上海一店", "101"));
        // chooseOrg imitates the return from the organisation picker: the date stays and the
        // numbers reload for the region.
        chooseOrg(a, "华南区");   // 机构选择回来: 日期不变, 取区域 (首店 201) 的数
        assertEquals("华南区▼ 2024-06-10 18", text(a, R.id.textView_jg) + " " + text(a, R.id.textView_rq) + " " + text(a, R.id.textView_xhyrs1));
        assertEquals(" ,大区平均转化率  ", text(a, R.id.textView_pqpjzhl));
        assertEquals(View.VISIBLE, a.findViewById(R.id.textView_jbzk2).getVisibility());
        a.findViewById(R.id.textView_hyfz2).performClick();
        assertEntry(PqHyglPqzhlActivity.class, "201,202,203");
        a.findViewById(R.id.ll_jbzk).performClick();
        assertEntry(PqHyglPqjbqkActivity.class, "201,202,203");
        // Creates the page's JavaScript bridge directly and calls it as the chart would when
        // clicked.
        a.new JavaScriptInterface(a).didSelectChart("1");   // 点基本情况图
        assertEntry(PqHyglPqjbqkActivity.class, "201,202,203");
    }

    @Test
    public void datesRefuseFutureReloadAndNoData() {
        HyglActivity a = open(HyglActivity.class, fromManage("上海一店", "101"));
        // Months are zero-based here, so 5 is June.
        pickDate(a, R.id.textView_j7r, 2024, 5, 12);   // 设备日期 6-11 之后
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        pickDate(a, R.id.textView_rq, 2024, 5, 9);   // 6-9 当天: 低于片区平均, 显示红色
        pickDate(a, R.id.textView_j7r, 2024, 5, 9);
        assertEquals("11", text(a, R.id.textView_xhyrs1));
        assertEquals("25%", text(a, R.id.textView_fhyzhl1));
        assertEquals(color(a, R.color.red_shuzi), textColor(a, R.id.textView_fhyzhl1));

        // With the table empty, reopening the screen shows the NO_DATA toast.
        sql("delete from pro_app_hybbfx2");
        open(HyglActivity.class, fromManage("上海一店", "101"));
        assertEquals(NO_DATA, toast());
    }
}
