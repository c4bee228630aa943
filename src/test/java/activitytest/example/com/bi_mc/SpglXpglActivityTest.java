/*
 * Tests the new-product screen. It covers rows loaded for a chosen date and the colour of each
 * row's sales number against its mark. It covers row clicks that open Mbgl_dyxs with a date range
 * and query type, and the 近7日 tab, which widens that range. It also covers sorting by sales and by
 * days in store. Each test opens the screen with date 2024-06-10 for store 101.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import JalraVia.spglxpglUnit;

/** 新品管理: PRO_APP_XPXS 的行 (选择日/近7日/近30日), 销售数量的颜色, 排序, 行打开店员销售. */
public class SpglXpglActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        realToday();
        signIn("101", "上海一店");
    }

    /**
     * Joins each row's `Getspbh` with spaces, trimmed, in list order.
     */
    private static String order(SpglXpglActivity a) {
        StringBuilder sb = new StringBuilder();
        for (spglxpglUnit u : a.countries) sb.append(u.Getspbh()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void listsNewProductsColouringSalesAgainstTheirMarkAndRowsOpenSalespeople() {
        SpglXpglActivity a = open(SpglXpglActivity.class, from("2024-06-10", "上海一店", "101"));
        assertEquals("上海一店▼", text(a, R.id.textView_jg));
        assertEquals("SP005 SP006 SP007", order(a));
        String shown = visibleText(a);
        // SP006's cells in order: code, name, spec, maker, 128, sales 12 and days 40.
        assertTrue(shown, shown.contains("SP006\n鱼油软胶囊\n1g*60粒\n南方制药\n128\n12\n40\n"));
        // MDBZ >= MDBZ1 绿色, 否则红色: 35>=30, 12<20, 20>=20
        ListView lv = a.findViewById(R.id.listview_xpgl);
        int green = color(a, R.color.green), red = color(a, R.color.red_shuzi);
        int[] want = {green, red, green};
        // Each row view is built fresh through `adapter.getView` with no recycled view, so the
        // colour read belongs to that row.
        for (int i = 0; i < 3; i++) {
            TextView sl = a.adapter.getView(i, null, lv).findViewById(R.id.textView_spgl_xpgl_xssl);
            assertEquals(want[i], sl.getCurrentTextColor());
        }

        // On the selected-day tab `Cx_lx` is 0 and `RQ` equals `RQ1`, a one-day range. `omonth` 5
        // is June.
        Intent i = rowOpens(a.findViewById(R.id.listview_xpgl), 0, Mbgl_dyxs.class);
        assertEquals("2024-06-10", i.getStringExtra("RQ"));
        assertEquals("2024-06-10", i.getStringExtra("RQ1"));
        assertEquals(0, i.getIntExtra("Cx_lx", -1));
        assertEquals("10005", i.getStringExtra("spid"));
        assertEquals("益生菌粉", i.getStringExtra("spmc"));
        assertEquals("101", i.getStringExtra("hwzlid"));
        assertEquals(5, i.getIntExtra("omonth", -1));
    }

    @Test
    public void sevenDayTabReloadsAndHeadersSortTheTextOfQuantityAndDays() {
        SpglXpglActivity a = open(SpglXpglActivity.class, from("2024-06-10", "上海一店", "101"));
        // Clicking 近7日 recolours its label with `mbgl_backgroud` and reloads three rows.
        click(a, R.id.textView_j7r);
        assertEquals(color(a, R.color.mbgl_backgroud), textColor(a, R.id.textView_j7r));
        assertEquals(3, a.countries.size());
        Intent i = rowOpens(a.findViewById(R.id.listview_xpgl), 1, Mbgl_dyxs.class);
        assertEquals(1, i.getIntExtra("Cx_lx", -1));
        assertEquals("2024-06-04", i.getStringExtra("RQ"));   // 近7日: 所选日期往前 6 天
        assertEquals("2024-06-10", i.getStringExtra("RQ1"));
        i = rowOpens(a.findViewById(R.id.listview_xpgl), 0, Mbgl_dyxs.class);   // 再点一行: 日期不再往前移
        assertEquals("2024-06-04", i.getStringExtra("RQ"));
        assertEquals("2024-06-10", i.getStringExtra("RQ1"));

        // The first click on 销售数量 sorts ascending and adds ▲.
        a.findViewById(R.id.textView_xssl).performClick();
        assertEquals("SP006 SP007 SP005", order(a));   // 销售数量 12, 20, 35
        assertEquals("销售数量▲", text(a, R.id.textView_xssl));
        // A second click reverses to descending.
        a.findViewById(R.id.textView_xssl).performClick();
        assertEquals("SP005 SP007 SP006", order(a));
        // Days in store ascending (15, 28, 40) gives the same order as descending sales. The sales
        // label loses its arrow.
        a.findViewById(R.id.textView_jdts).performClick();
        assertEquals("SP005 SP007 SP006", order(a));   // 进店天数 15, 28, 40
        assertEquals("销售数量", text(a, R.id.textView_xssl));
    }

    @Test
    public void datePickerRefusesTheFutureOrSaysThereIsNoData() {
        SpglXpglActivity a = open(SpglXpglActivity.class, from("2024-06-10", "上海一店", "101"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Tomorrow is refused and the date label stays 2024-06-10.
        pickDate(a, R.id.textView_rq, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_rq));

        // 2024-06-09 (month 5) has no rows, so the toast is `NO_DATA_BC` and the list is emptied.
        pickDate(a, R.id.textView_rq, 2024, 5, 9);
        assertEquals(NO_DATA_BC, toast());
        assertEquals(0, a.countries.size());
    }
}
