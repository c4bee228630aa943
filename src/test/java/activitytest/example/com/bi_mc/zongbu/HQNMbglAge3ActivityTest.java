/*
 * Tests the 1年内新店 screen opened with 总部 extras plus index 2 and style 1. One test checks the
 * title, target header, monthly rows and totals row. The other checks that a future date is
 * refused and that a date with no data shows the no-data toast and leaves no rows.
 */
package activitytest.example.com.bi_mc.zongbu;

import android.view.View;

import org.junit.Before;
import org.junit.Test;

import activitytest.example.com.bi_mc.BiTestSupport;
import activitytest.example.com.bi_mc.R;

import static activitytest.example.com.bi_mc.zongbu.HQTests.*;

/** 1年内新店 HQNMbglAge3Activity (PRO_APP_ZB_nmbgl0), 参数同 HQNMbgl1Activity.toNewActivity(1, 2). */
public class HQNMbglAge3ActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("", "");
        deviceDate();
    }

    @Test
    public void newStoresByMonthWithTotals() {
        HQNMbglAge3Activity a = open(HQNMbglAge3Activity.class, extras("总部", 0, 0).putExtra("index", 2).putExtra("style", 1));
        assertEquals("1年内新店", navTitle(a));
        assertEquals("当月销售目标", text(a, R.id.textView_mb));
        // Completion rate is sales over target per month: 54/60 = 90.0%, and 21/30 = 70.0% below.
        assertEquals("2024-04|2|1|60|54万|90.0%", rowText(a, 0));
        assertEquals("2024-06|1|4|30|21万|70.0%", rowText(a, 2));
        // 合计: 新店数、目标、销售额之和; 完成率是合计的销售额比目标 (159/170)
        assertEquals("合计|4|170|159万|94%", rowText(a, 3));
    }

    @Test
    public void datePickerRefusesFutureDatesAndNoDataShowsItsMessage() {
        HQNMbglAge3Activity a = open(HQNMbglAge3Activity.class, extras("总部", 0, 0).putExtra("index", 2).putExtra("style", 1));
        // Month is zero-based, so this is 2024-06-12, after the default date.
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        pickDate(a, R.id.textView_rq, 2024, 5, 9);   // 2024-06-09 没有行
        assertEquals("2024-6-9", text(a, R.id.textView_rq));
        assertEquals(NO_DATA, toast());
        // Footer views are subtracted, so only data rows are counted; the totals footer itself
        // must also be hidden.
        assertEquals(0, list(a).getAdapter().getCount() - list(a).getFooterViewsCount());
        assertEquals(View.GONE, a.findViewById(R.id.footerview).getVisibility());
    }
}
