/*
 * Tests the shift analysis screen for a store. Its per-shift cells are found by building the view
 * id name "textView_mbgl_bcfx_" plus a suffix at run time. The tests check values and completion
 * rates, the red/green colouring, and which shift rows are shown for stores 101 and 102. They also
 * check the intent a shift opens, and that the margin block disappears once every Pro_app_mlqx
 * QxValue is 0.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

/** 班次分析 (Mbgl_bcfx): 从销售任务 (Mbgl_xsrw) 的"班次分析"进入; 各班次的目标、完成、完成率, 点班次进入该班次的店员分析. */
public class Mbgl_bcfxTest extends BiTestSupport {
    @Before public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    private static Mbgl_bcfx openFromXsrw(String hwid, String hwmc) {
        // from takes the name first and the id second, so the arguments are swapped here.
        return open(Mbgl_bcfx.class, from(hwmc, hwid));
    }

    private static TextView tv(Mbgl_bcfx a, String name) {
        // getIdentifier yields 0 for a name that does not exist, so a misspelled suffix is not
        // caught at lookup but only when the returned view is used.
        return a.findViewById(a.getResources().getIdentifier("textView_mbgl_bcfx_" + name, "id", a.getPackageName()));
    }

    @Test
    public void showsEachShiftAndOpensItsClerks() {
        Mbgl_bcfx a = openFromXsrw("101", "上海一店");
        // The completion rate is 27000 / 30000 = 90.0%.
        assertEquals("30000 27000 90.0%", tv(a, "xse_mb_qt").getText() + " " + tv(a, "xse_wc_qt").getText() + " " + tv(a, "xse_wcl_qt").getText());
        assertEquals("105.0% 80.0%", tv(a, "xse_wcl_zb").getText() + " " + tv(a, "xse_wcl_wb").getText());
        assertEquals("320 -1.92 30.5%", tv(a, "lks_wc_qt").getText() + " " + tv(a, "kdj_wcl_qt").getText() + " " + tv(a, "mll_wc_qt").getText());
        // 未完成、低于上月为红, 否则绿
        assertEquals(a.getColor(R.color.red_shuzi), tv(a, "xse_wcl_qt").getCurrentTextColor());
        assertEquals(a.getColor(R.color.green), tv(a, "xse_wcl_zb").getCurrentTextColor());
        // The negative kdj value -1.92 is red, like the unfinished 90.0%, while 105.0% is green.
        assertEquals(a.getColor(R.color.red_shuzi), tv(a, "kdj_wcl_qt").getCurrentTextColor());
        // 101 没有中班
        assertEquals(View.VISIBLE, a.findViewById(R.id.bcfx_wb1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bcfx_zhongb1).getVisibility());
        // The middle shift's row and its value cells are both GONE, not just the row header.
        assertEquals(View.GONE, tv(a, "xse_mb_zhongb").getVisibility());

        // Clicking the late shift passes its name as LX and an unpadded RQ. The next screen shows
        // the name padded with spaces and a ▼.
        Intent next = opens(a, R.id.bcfx_wb2, Mbgl_dyfx.class);
        assertEquals("晚班", next.getStringExtra("LX"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        assertEquals("101", next.getStringExtra("hwzlid"));
        Mbgl_dyfx dyfx = open(Mbgl_dyfx.class, next);
        assertEquals("  晚班▼  ", text(dyfx, R.id.textView_bc));
    }

    @Test
    public void onlyReturnedShiftsShowAndMarginNeedsRights() {
        Mbgl_bcfx a = openFromXsrw("102", "上海二店");   // 只有总计
        assertEquals("25000", tv(a, "xse_mb_qt").getText().toString());
        // For 102 the day-shift row is INVISIBLE, which keeps its space, while the late-shift row
        // is GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.bcfx_zb1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bcfx_wb1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mll_title).getVisibility());

        // After the rights table is changed, 101 is reopened so that the margin title is hidden at
        // open time.
        sql("update Pro_app_mlqx set QxValue=0");
        assertEquals(View.GONE, openFromXsrw("101", "上海一店").findViewById(R.id.mll_title).getVisibility());
    }
}
