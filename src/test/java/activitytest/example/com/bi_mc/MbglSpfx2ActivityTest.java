/*
 * Tests the second-level category chart screen, whose chart lives in a WebView. Each test signs in
 * as store 101, empties the static script list of the shared recording WebView shadow, and opens
 * the activity with the extras from fromSpfx1. Assertions read the last two recorded javascript:
 * URLs and the chart rows. They also call the activity's "androidjs" interface directly, the way
 * the loaded page would. Because scripts is static and shared with MbglSpfx1ActivityTest, it has
 * to be cleared before each open so that lastTwo sees only this test's scripts.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static activitytest.example.com.bi_mc.MbglSpfx1ActivityTest.RecordingWebView.scripts;
import static activitytest.example.com.bi_mc.MbglSpfx1ActivityTest.chartRows;
import static activitytest.example.com.bi_mc.MbglSpfx1ActivityTest.dates;
import static activitytest.example.com.bi_mc.MbglSpfx1ActivityTest.lastTwo;
import static org.robolectric.Shadows.shadowOf;

/** 商品分析 (二级分类): 一级分类的柱子打开它, 它的柱子打开商品零售. */
@Config(shadows = MbglSpfx1ActivityTest.RecordingWebView.class)
public class MbglSpfx2ActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        // This must come before any open, or scripts left over from an earlier test would be read
        // as this test's output.
        scripts.clear();
        deviceDate();
    }

    /** MbglSpfx1Activity.didSelectChart 的 extras (日查询, 指标 lx, 分类 01 中西成药) */
    static Intent fromSpfx1(int lx) {
        // The month extras are zero-based. omonth 5 with oday 10 is 2024-06-10, matching RQ1.
        // dbomonth 4 with days 1 and 31 is May 1 to May 31, matching RQ3 and RQ4.
        return new Intent().putExtra("RQ1", "2024-06-10").putExtra("RQ2", "2024-06-10").putExtra("RQ3", "2024-05-01")
                .putExtra("RQ4", "2024-05-31").putExtra("userName", "").putExtra("hwzlname", "上海一店").putExtra("hwzlid", "101")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10)
                .putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10)
                .putExtra("dboyear", 2024).putExtra("dbomonth", 4).putExtra("dboday", 1)
                .putExtra("dboyear1", 2024).putExtra("dbomonth1", 4).putExtra("dboday1", 31)
                .putExtra("lx", lx).putExtra("flbh", "01");
    }

    static MbglSpfx2Activity.JavaScriptInterface androidjs(MbglSpfx2Activity a) {
        // Reads the object the activity registered under "androidjs" from the Robolectric shadow
        // of its WebView. The cast throws ClassCastException if something of another type was
        // registered under that name.
        WebView web = a.findViewById(R.id.webview);
        return (MbglSpfx2Activity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("androidjs");
    }

    @Test
    public void showsTheSubCategoriesAndABarOpensItsProducts() throws Exception {
        MbglSpfx2Activity a = open(MbglSpfx2Activity.class, fromSpfx1(2));

        assertEquals("上海一店", text(a, R.id.textView_jg));
        // The expected string is RQ1, RQ2, RQ3 and RQ4 in order, so the screen shows the incoming
        // dates unchanged.
        assertEquals("2024-06-10 2024-06-10 2024-05-01 2024-05-31", dates(a));
        // lx 2 reaches the page as '1', and the next test sees '3' for lx 4, so the page gets the
        // lx extra minus one.
        assertEquals("javascript:callback('1') javascript:callback([", lastTwo());
        assertEquals(4, chartRows().length());

        androidjs(a).didSelectChart("2");  // 自下而上第 3 根 = 第 2 行
        Intent next = nextStarted();
        assertEquals(MbglSpfxSplsActivity.class.getName(), next.getComponent().getClassName());
        // flbh changes from the incoming "01" to the selected row's "02". The store and date
        // extras, including RQ1, RQ4 and dboday1 31, are passed on unchanged.
        assertEquals("02", next.getStringExtra("flbh"));
        assertEquals("101", next.getStringExtra("hwzlid"));
        assertEquals("2024-06-10 2024-05-31", next.getStringExtra("RQ1") + " " + next.getStringExtra("RQ4"));
        assertEquals(31, next.getIntExtra("dboday1", 0));
    }

    @Test
    public void thePageAsksForTheDataWithTheMetricItWasOpenedWith() {
        MbglSpfx2Activity a = open(MbglSpfx2Activity.class, fromSpfx1(4));  // 毛利贡献
        // The activity resends the metric it was opened with, so lx 4 becomes '3' here.
        androidjs(a).requestdata();  // 页面载入后
        settle();
        assertEquals("javascript:callback('3') javascript:callback([", lastTwo());

        // Tapping the rjls tab replaces the metric, and the page is told '0'.
        click(a, R.id.textView_mbgl_spfx_rjls);
        assertEquals("javascript:callback('0') javascript:callback([", lastTwo());
    }

    @Test
    public void datePickerRefusesAFutureDate() {
        MbglSpfx2Activity a = open(MbglSpfx2Activity.class, fromSpfx1(2));
        // Month 5 is zero-based June, so this picks 2024-06-11, one day past the shown end date.
        // The label keeps its old value.
        pickDate(a, R.id.textView_j7r, 2024, 5, 11);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));
    }

    @Test
    public void noDataShowsItsMessage() {
        // With the table emptied before open, the query finds no rows and only the NO_DATA_BC
        // toast is checked.
        sql("delete from Pro_app_spxs");
        open(MbglSpfx2Activity.class, fromSpfx1(2));
        assertEquals(NO_DATA_BC, toast());
    }
}
