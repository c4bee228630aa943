/*
 * Checks the clerk analysis screen opened from the sales task screen for store 101 on the device
 * date. The tests read the clerk list's columns and the rank arrows and medals. They also follow a
 * row to the clerk detail and the shift button to shift analysis. Header sorting, the margin view
 * and its permission check are covered, as is the shift popup. Changing organisation or date
 * reloads the same ListView, which is also checked with the network down and on a day with no
 * data.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

/** 店员分析 (Mbgl_dyfx): 从销售任务 (Mbgl_xsrw) 的"店员分析"进入, 店员排行、排序、毛利权限、班次、日期. */
public class Mbgl_dyfxTest extends BiTestSupport {
    @Before public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    /** Mbgl_xsrw 的 textView_mbgl_xsrw_dyfx 所带的参数 */
    private static Mbgl_dyfx openFromXsrw() {
        // Passes the store name and id, with Cx_lx 0 for a single day.
        return open(Mbgl_dyfx.class, from("上海一店", "101").putExtra("Cx_lx", 0));
    }

    @Test
    public void showsTheStoresClerksAndOpensClerkDetailAndShiftAnalysis() {
        Mbgl_dyfx a = openFromXsrw();
        ListView lv = list(a);
        // Only clerks of store 101 for the day appear, ordered by sales descending (3600 down to
        // 1500).
        assertEquals("张敏,李娜,王芳,刘洋", column(lv, R.id.textView_xsy));   // 只有 101 当天的店员
        assertEquals("3600,2800,2100,1500", column(lv, R.id.textView_bqssje));
        assertEquals("60.0,50.0,60.0,50.0", column(lv, R.id.textView_jdts));
        // Shows movement against the previous ranking; - means unchanged.
        assertEquals("↑1,↓1,-,↑2", column(lv, R.id.textView_pxc));
        // 前三名是奖牌, 第四名显示名次
        assertEquals(View.VISIBLE, lv.getChildAt(2).findViewById(R.id.imageView_medal).getVisibility());
        // The top three rows show a medal image instead of a rank number, so their rank text is
        // empty.
        assertEquals(",,,4", column(lv, R.id.textView_pm));

        Intent next = rowOpens(lv, 1, Mbgl_dyfx2.class);
        assertEquals("李娜", next.getStringExtra("xsy"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        assertEquals("101", next.getStringExtra("hwzlid"));
        // omonth is zero-based, so 5 is June, matching RQ 2024-6-10.
        assertEquals(5, next.getIntExtra("omonth", -1));

        next = opens(a, R.id.textView_mbgl_xsrw_bcfx, Mbgl_bcfx.class);
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        assertEquals("上海一店", next.getStringExtra("hwzlname"));

        // 机构选择: 带回新机构, 日期不变, 重新取数
        chooseOrg(a, "华东区");
        assertEquals("华东区▼ 2024-6-10", text(a, R.id.textView_jg) + " " + text(a, R.id.textView_rq));
        // The region adds clerk 王强 from another store while keeping the date.
        assertEquals("张敏,李娜,王芳,刘洋,王强", column(lv, R.id.textView_xsy));
        // Shared check that a date change with the server down is reported and handled.
        networkDownOnNewDate(a, R.id.textView_rq, lv);
    }

    @Test
    public void headersSortAndMarginNeedsRights() {
        Mbgl_dyfx a = openFromXsrw();
        ListView lv = list(a);
        TextView xse = a.findViewById(R.id.textView_lsj);
        xse.performClick();
        // Lets the re-sort finish before the list is read.
        settle();
        assertEquals("销售额▲", xse.getText().toString());
        // The first click sorts ascending, the second descending; the arrow follows the direction.
        assertEquals("刘洋,王芳,李娜,张敏", column(lv, R.id.textView_xsy));
        xse.performClick();
        settle();
        assertEquals("销售额▼", xse.getText().toString());
        assertEquals("张敏,李娜,王芳,刘洋", column(lv, R.id.textView_xsy));
        click(a, R.id.textView_xssl);   // 另一列: 销售额的箭头去掉
        // Sorting on another column removes the arrow from the sales header.
        assertEquals("销售额 来客数▲", xse.getText() + " " + text(a, R.id.textView_xssl));

        // 毛利: 行改显毛利率/上期毛利率和毛利额
        click(a, R.id.textView_mlbtn);
        assertEquals("30.0%,28.0%,33.0%,25.0%", column(lv, R.id.textView_mll));
        assertEquals("1080,784,693,375", column(lv, R.id.textView_mle));
        // In margin mode the sales column is blank.
        assertEquals(",,,", column(lv, R.id.textView_bqssje));

        // 没有毛利权限: 没有"毛利"按钮
        assertEquals(View.VISIBLE, a.findViewById(R.id.semendmenu2).getVisibility());
        // Setting QxValue to 0 removes margin rights; only a newly opened screen is checked.
        sql("update Pro_app_mlqx set QxValue=0");
        Mbgl_dyfx b = openFromXsrw();
        assertEquals(View.GONE, b.findViewById(R.id.semendmenu2).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.semendmenu1).getVisibility());
    }

    @Test
    public void shiftsComeFromTheServerAndDatesReload() {
        Mbgl_dyfx a = openFromXsrw();
        // PRO_APP_BC 的 BS 为 ",1,3": 全天、早班、晚班
        a.findViewById(R.id.textView_bc).performClick();
        // The shift list is read from the latest popup window.
        PopupWindow pop = org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
        ListView shifts = pop.getContentView().findViewById(R.id.pop_lv);
        assertEquals(3, shifts.getAdapter().getCount());
        assertEquals("晚班", shifts.getAdapter().getItem(2));
        // Choosing index 2 picks 晚班; the label is padded with spaces and gets a ▼.
        shifts.performItemClick(null, 2, 0);
        settle();
        assertEquals("  晚班▼  ", text(a, R.id.textView_bc));
        ListView lv = list(a);
        assertEquals(4, lv.getAdapter().getCount());
        click(a, R.id.textView_j7r);   // 近7日: 重新取数, 行带到明细
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // After 近7日 the row passes Cx_lx 1 to the detail screen.
        assertEquals(1, nextStarted().getIntExtra("Cx_lx", -1));

        TextView rq = a.findViewById(R.id.textView_rq);
        // 2024, 5, 12 is June 12, later than the device date, so the date field keeps 2024-6-10.
        pickDate(rq, 2024, 5, 12);   // 明天
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", rq.getText().toString());

        pickDate(rq, 2024, 5, 1);   // 那天没有数据
        assertEquals("2024-6-1", rq.getText().toString());
        assertEquals(NO_DATA_BC, toast());
        // A day without data clears the list and toasts.
        assertEquals(0, lv.getAdapter().getCount());
    }
}
