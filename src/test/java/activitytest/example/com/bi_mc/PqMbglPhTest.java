/*
 * Checks the two ranking screens of the 华东区 user, who holds stores 101, 102 and 103. One ranks
 * regions from PRO_APP_PQ_HYPH, the other ranks stores within a region from PRO_APP_PQ_MDPH. Each
 * open helper builds the extras the calling screen would send and stores the activity in a. The
 * tests check ordering, completion-rate colours, the selected-region background and which rows can
 * be opened. They also cover the sales view, the organisation and store-type choosers, and the
 * date guard.
 */
package activitytest.example.com.bi_mc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/*排行: 片区间排行 (PRO_APP_PQ_HYPH, 由 Mbgl_xsrw 进入) 与门店间排行 (PRO_APP_PQ_MDPH, 由片区进入)*/
public class PqMbglPhTest extends BiTestSupport {
    /**
     * Set by the open helpers; row and list read from it.
     */
    private Activity a;

    @Before
    public void setUp() {
        deviceDate();
        signIn("101,102,103", "华东区");
    }

    /*Mbgl_xsrw.Open_mbgl_pqmbgl 的参数 (华东区, 当日)*/
    private void openPqjph2() {
        // App_manage_josn is empty and Cx_lx 0 selects the single-day view.
        a = open(PqMbglPqjph2Activity.class, from("华东区", "101,102,103").putExtra("App_manage_josn", "").putExtra("Cx_lx", 0));
    }

    /*片区间排行点 华东区 时的参数*/
    private void openMdjph() {
        // pqid carries a SQL condition with doubled single quotes; bs 0 matches what the region
        // row passes in.
        a = open(PqMbglMdjphActivity.class, new Intent().putExtra("RQ", "2024-6-10")
                .putExtra("hwzlname", "华东区").putExtra("pqid", "and region=''华东区''")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10).putExtra("Cx_lx", 0).putExtra("bs", 0));
    }

    private View row(int i) {
        return row(list(a), i);
    }

    @Test
    public void regionsRankedAndOpenStoresOfARegion() {
        openPqjph2();
        String shown = visibleText(a);
        assertTrue(shown, shown.contains("片区间排行") && shown.contains("华东区▼") && shown.contains("2024-6-10"));
        assertEquals(3, list(a).getAdapter().getCount());
        assertEquals("华南区", text(row(0), R.id.textView_pq));
        // Regions are ordered by completion rate: 106.0% first, 92.5% second.
        assertEquals("106.0%", text(row(0), R.id.textView_wcl1));
        assertEquals("92.5%", text(row(1), R.id.textView_wcl1));

        Intent next = rowOpens(list(a), 1, PqMbglMdjphActivity.class);
        assertEquals("and region=''华东区''", next.getStringExtra("pqid"));
        assertEquals("华东区", next.getStringExtra("hwzlname"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        assertEquals(0, next.getIntExtra("bs", -1));
        assertEquals(10, next.getIntExtra("oday", 0));
        // clickRow returns null when no screen is started; 华北区 is not among the user's regions.
        assertNull(clickRow(list(a), 2));   // 华北区 不在 exec BI_user 中: 不能进入
    }

    @Test
    public void regionCompletionColoursAndSalesRatio() {
        openPqjph2();
        //完成率: >=100% 绿, 90%~100% 橙, 其余红; 所选片区 (华东区) 底色 selected_blue; 只有 BI_user 里的片区有进入标记
        assertEquals(color(a, R.color.green), textColor(row(0), R.id.textView_wcl1));
        assertEquals(color(a, R.color.orange), textColor(row(1), R.id.textView_wcl1));
        assertEquals(color(a, R.color.red_shuzi), textColor(row(2), R.id.textView_wcl1));
        // Row 1 is 华东区, the signed-in region, so it gets the selected background.
        assertEquals(color(a, R.color.selected_blue), ((ColorDrawable) row(1).getBackground()).getColor());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.view_kb1).getVisibility());
        // The entry marker is hidden for 华北区, which cannot be opened.
        assertEquals(View.INVISIBLE, row(2).findViewById(R.id.view_kb1).getVisibility());
        assertEquals("↑1", text(row(0), R.id.view_kb));
        assertEquals("↓1", text(row(1), R.id.view_kb));

        //销售额: 本期 / 上月日均; 低于全公司的比 (dqhb 1.02) 为红
        click(a, R.id.textView_xse);
        assertEquals("62000", text(row(0), R.id.textView_syrj));
        assertEquals("66800", text(row(0), R.id.textView_xse1));
        // 66800 / 62000 = 1.0774, shown as 107.7%; that is above 1.02 so green, while 98.0% is
        // below and red.
        assertEquals("107.7%", text(row(0), R.id.view_pqhb));
        assertEquals(color(a, R.color.green), textColor(row(0), R.id.view_pqhb));
        assertEquals("98.0%", text(row(1), R.id.view_pqhb));
        assertEquals(color(a, R.color.red_shuzi), textColor(row(1), R.id.view_pqhb));
    }

    @Test
    public void regionChosenInOrgChooserIsMarked() {
        openPqjph2();
        chooseOrg(a, "华南区");
        assertEquals("华南区▼", text(a, R.id.textView_jg));
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        // Choosing a region also replaces Hwzlid with that region's store ids.
        assertEquals("201,202,203", prefs().getString("Hwzlid", ""));
        assertEquals(color(a, R.color.selected_blue), ((ColorDrawable) row(0).getBackground()).getColor());
        // 华南区 is now row 0 and marked; 华东区 goes back to white.
        assertEquals(color(a, R.color.white), ((ColorDrawable) row(1).getBackground()).getColor());   // 华东区 不再是所选
        networkDownOnNewDate(a, R.id.textView_rq, list(a));
    }

    @Test
    public void regionDateRefusesFutureAndShowsNoData() {
        openPqjph2();
        pickDate(a, R.id.textView_rq, 2099, 0, 1);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        pickDate(a, R.id.textView_rq, 2024, 5, 1);
        // The picked day is shown unpadded and then reports no data with an empty list.
        assertEquals("2024-6-1", text(a, R.id.textView_rq));
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount());
    }

    @Test
    public void storesOfRegionOpenTheirDashboard() {
        openMdjph();
        String shown = visibleText(a);
        // 杭州店 leads the store ranking at 110.0%.
        assertTrue(shown, shown.contains("门店间排行") && shown.contains("杭州店") && shown.contains("110.0%"));
        assertEquals("上海一店", text(row(1), R.id.textView_pq));
        assertEquals("95.0%", text(row(1), R.id.textView_wcl1));
        assertEquals("社区店", text(row(1), R.id.textView_jglx));

        //完成率 (门店排行): 进入 Mbgl_xsrw (关掉之前的 Mbgl_xsrw), 带上该店当日的看板
        Mbgl_xsrw.instance = Robolectric.buildActivity(Mbgl_xsrw.class).get();
        Intent next = rowOpens(list(a), 0, Mbgl_xsrw.class);
        assertEquals("103", next.getStringExtra("hwzlid"));
        assertEquals("杭州店", next.getStringExtra("hwzlname"));
        // The store's dashboard values are passed as JSON in App_manage_josn, including
        // MBGL_XSRW_SSHJ 16500.
        assertTrue(next.getStringExtra("App_manage_josn"), next.getStringExtra("App_manage_josn").contains("\"MBGL_XSRW_SSHJ\":\"16500\""));

        //销售额: 进入营运指标分析
        click(a, R.id.textView_xse);
        // In sales mode the same row opens Mbgl_yyzbfx with the same dashboard JSON.
        next = rowOpens(list(a), 0, Mbgl_yyzbfx.class);
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        assertTrue(next.getStringExtra("App_manage_josn").contains("\"MBGL_XSRW_SSHJ\":\"16500\""));
    }

    @Test
    public void storeTypeFilterAndCompletionColours() {
        openMdjph();
        // Same colour bands as the region ranking: 110% green, 95% orange, 75% red.
        assertEquals(color(a, R.color.green), textColor(row(0), R.id.textView_wcl1));   // 110%
        assertEquals(color(a, R.color.orange), textColor(row(1), R.id.textView_wcl1));   // 95%
        assertEquals(color(a, R.color.red_shuzi), textColor(row(2), R.id.textView_wcl1));   //75%
        chooseType(a.findViewById(R.id.textView_jglx), "商圈店");
        assertEquals("商圈店", text(a, R.id.textView_jglx));
        // The type filter keeps only the two 商圈店 stores; 全部类型 restores all six.
        assertEquals(2, list(a).getAdapter().getCount());
        assertEquals("上海二店", text(row(0), R.id.textView_pq));
        assertEquals("广州一店", text(row(1), R.id.textView_pq));
        chooseType(a.findViewById(R.id.textView_jglx), "全部类型");
        assertEquals(6, list(a).getAdapter().getCount());
    }

    @Test
    public void storeDateRefusesFutureAndShowsNoData() {
        openMdjph();
        // 2024, 5, 12 is June 12, after the device date, so it is refused.
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        pickDate(a, R.id.textView_rq, 2024, 5, 1);
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount());
    }
}
