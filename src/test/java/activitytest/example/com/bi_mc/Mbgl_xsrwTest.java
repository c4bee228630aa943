/*
 * Exercises the sales-target screen Mbgl_xsrw for store 103: the figures it shows for a day and
 * for the seven-day tab, the red or green indicator dots, and the Intents its links start. Each
 * test opens the screen through open(), so every expected number comes from the seeded rows for
 * that store and the default day. The ranking links are checked for the Cx_lx value they pass,
 * which changes with the tab. A region picked in the org chooser switches the ranking label and
 * sums the stores' amounts. Date picking covers a refused future day, a day with data and a day
 * without.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** 目标管理 (销售任务): 看板数据、近7日/近月、毛利权限、营运指标红绿点 (pro_app_yyzbfx1) 与各入口 */
public class Mbgl_xsrwTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("103", "杭州店");
        realToday();
    }

    /** 商品任务页的 "销售任务" 标签打开它: 日期和机构 */
    private Mbgl_xsrw open() {
        // Both the display name and the id are passed in; the ranking link later hands the id back
        // as hwzlid 103.
        return open(Mbgl_xsrw.class, from("杭州店", "103"));
    }

    /**
     * Reads which drawable resource an indicator ImageView was built from, so a test can compare
     * it with R.drawable.circle_green or circle_red; the cast throws ClassCastException if the id
     * is not an ImageView.
     */
    private static int dot(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void dayFiguresIndicatorDotsAndEntries() {
        Mbgl_xsrw a = open();
        // APP_MANAGE_MX 杭州店 2024-06-10: 实收 16500 / 目标 15000 = 110%, 华东区三店中第 1 (前一日第 3)
        assertEquals("16,500.00", text(a, R.id.textView_mbgl_je_1));
        assertEquals("15,000.00元", text(a, R.id.textView_mbgl_xsmb_2));
        // 16500 / 15000 = 1.10, shown as 110%; the next line expects this rate in R.color.green.
        assertEquals("110%", text(a, R.id.textView_mbgl_xswcl_2));
        assertEquals(color(a, R.color.green), textColor(a, R.id.textView_mbgl_xswcl_2));
        assertEquals("1", text(a, R.id.textView_mbgl_pqpm_2));
        assertEquals("，上升", text(a, R.id.textView_mbgl_pqpm_3));
        // The previous day's rank was 3 and today's is 1, so the rise label above and this 2 match
        // 3 − 1.
        assertEquals("2", text(a, R.id.textView_mbgl_pqpm_4));
        assertEquals("102%", text(a, R.id.textView_mbgl_mddtwcl_1));   // 6/1..6/10: 153000 / 150000
        // 红点 = 门店环比低于片区: 销售额 10.45% > -1.26% 绿, 客单价 0.05% < 0.4% 红
        assertEquals(R.drawable.circle_green, dot(a.findViewById(R.id.imageView_xse)));
        assertEquals(R.drawable.circle_red, dot(a.findViewById(R.id.imageView_kdj)));
        // Visible under the seeded margin right; sevenDaysTabAndMarginRight sets QxValue to 0 and
        // expects GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.yyfx_mll_title).getVisibility());

        Intent i = opens(a, R.id.RL_yyfx, Mbgl_yyzbfx.class);
        // The Intent carries the indicator row already fetched here as a JSON string under
        // App_manage_josn, so the analysis screen gets the same mdjehb value that coloured the
        // dots.
        assertTrue(i.getStringExtra("App_manage_josn").contains("\"mdjehb\":10.45"));
        i = opens(a, R.id.textView_mbgl_dtwcl_pqpm_1, mbgl_jyph.class);
        // On the day tab the ranking link passes Cx_lx 2; after the seven-day tab is tapped it
        // passes 1, as the next test checks.
        assertEquals(2, i.getIntExtra("Cx_lx", -1));
        assertEquals("103", i.getStringExtra("hwzlid"));
        opens(a, R.id.textView_mbgl_xsrw_bcfx, Mbgl_bcfx.class);
        assertEquals(0, opens(a, R.id.textView_mbgl_xsrw_dyfx, Mbgl_dyfx.class).getIntExtra("Cx_lx", -1));
        opens(a, R.id.textView_mbgl_xsrw_spfx, MbglSpfx1Activity.class);
        opens(a, R.id.textView_mbgl_xsrw_select_sprw, Mbgl_sprw.class);
    }

    @Test
    public void sevenDaysTabAndMarginRight() {
        // The update runs before open() so the screen is built with QxValue 0, which is what hides
        // the margin title.
        sql("update Pro_app_mlqx set QxValue=0");
        Mbgl_xsrw a = open();
        assertEquals(View.GONE, a.findViewById(R.id.yyfx_mll_title).getVisibility());
        click(a, R.id.textView_j7r);
        // 6/4..6/10: 111000 / 105000, 第 1
        assertEquals("111,000.00", text(a, R.id.textView_mbgl_je_1));
        // 111000 / 105000 is 105.71%, shown as 105%, so the fraction is dropped rather than
        // rounded.
        assertEquals("105%", text(a, R.id.textView_mbgl_xswcl_2));
        assertEquals("1", text(a, R.id.textView_mbgl_pqpm_2));
        a.findViewById(R.id.textView_mbgl_pqpm_1).performClick();
        assertEquals(1, nextStarted().getIntExtra("Cx_lx", -1));
    }

    @Test
    public void regionFromOrgChooserRanksInBigRegion() {
        Mbgl_xsrw a = open();
        // The chooser returns a region with a comma-separated id list; the label turns to the
        // big-region ranking, Ll_bcdyfx is hidden and the amount is the sum of the three stores.
        orgBack(a, "华东区", "101,102,103");
        assertEquals("大区内排名第", text(a, R.id.textView_mbgl_pqpm_1));
        assertEquals(View.GONE, a.findViewById(R.id.Ll_bcdyfx).getVisibility());
        assertEquals("49,000.00", text(a, R.id.textView_mbgl_je_1));   // 19000 + 13500 + 16500
        // For a region the ranking link opens PqMbglPqjph2Activity instead of mbgl_jyph.
        opens(a, R.id.textView_mbgl_pqpm_1, PqMbglPqjph2Activity.class);
    }

    @Test
    public void datePickerAndNoData() {
        Mbgl_xsrw a = open();
        // DatePicker months start at 0, so (2099, 0, 1) is the first day of month index 0; it is
        // refused with FUTURE_DATE and the shown day stays unchanged.
        pickDate(a, R.id.textView_rq, 2099, 0, 1);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        // Month index 5 is June; day 9 reloads the amount as 12,750.00 in place of 16,500.00.
        pickDate(a, R.id.textView_rq, 2024, 5, 9);
        assertEquals("12,750.00", text(a, R.id.textView_mbgl_je_1));   // 杭州店 2024-06-09
        // Month index 0 has no seeded row for store 103, so the screen shows the no-data message
        // instead of FUTURE_DATE.
        pickDate(a, R.id.textView_rq, 2024, 0, 9);
        assertEquals("没有当前机构当前时间数据，请与信息部联系", toast());
    }
}
