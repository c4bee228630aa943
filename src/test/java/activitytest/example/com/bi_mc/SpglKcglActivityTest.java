/*
 * Tests the stock management list for store 101. It covers the default order and shown values, the
 * extras a row click passes to SpglKcfbActivity, and header sorting. A header's arrow is cleared
 * when another header is chosen. It also covers reloads from the org chooser and the date picker.
 * `order` reads the codes from `a.countries`, and `sortBy` clicks a header before reading them.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import JalraVia.spglkcglUnit;

/** 库存管理: APP_SPGL_SPKC 的行, 可排序的表头 (TableSort.spglkcgl_*), 行打开库存分布. */
public class SpglKcglActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        realToday();
        signIn("101", "上海一店");
    }

    /**
     * Joins each row's `Getspbh` with single spaces and trims the end.
     */
    private static String order(SpglKcglActivity a) {
        StringBuilder sb = new StringBuilder();
        for (spglkcglUnit u : a.countries) sb.append(u.Getspbh()).append(' ');
        return sb.toString().trim();
    }

    /**
     * Always clicks, so each call toggles or switches the sort before the order is read.
     */
    private static String sortBy(SpglKcglActivity a, int header) {
        a.findViewById(header).performClick();
        return order(a);
    }

    @Test
    public void listsTheStoreProductsAndARowOpensItsStockDistribution() {
        SpglKcglActivity a = open(SpglKcglActivity.class, fromSpgl("上海一店", "101"));
        assertEquals("2024-05-11", text(a, R.id.textView_rq));
        assertEquals("SP001 SP002 SP003 SP004", order(a));
        String shown = visibleText(a);
        // 12.25 and 75.0 are the daily-sales and lost-sales values listed in the sort comments
        // below.
        assertTrue(shown, shown.contains("感冒灵颗粒") && shown.contains("12.25") && shown.contains("75.0"));

        ListView lv = a.findViewById(R.id.listview_kcgl);
        // Row 0 is SP001. Its click carries the product fields and the signed-in store as both
        // `Hwzlid` and `Hwzlname`.
        Intent i = rowOpens(lv, 0, SpglKcfbActivity.class);
        assertEquals("10001", i.getStringExtra("spid"));
        assertEquals("维生素C片", i.getStringExtra("spmc"));
        assertEquals("华东药业", i.getStringExtra("cj"));
        assertEquals("3", i.getStringExtra("dhts"));
        assertEquals("75.0", i.getStringExtra("dhss"));
        assertEquals("101", i.getStringExtra("Hwzlid"));
        assertEquals("上海一店", i.getStringExtra("Hwzlname"));
        assertEquals("2024-06-10", i.getStringExtra("RQ1"));
        // `omonth1` 5 is June in 0-based months, which matches `RQ1` 2024-06-10.
        assertEquals(5, i.getIntExtra("omonth1", -1));
    }

    @Test
    public void headersSortAscendingThenDescendingAndResetTheOtherHeaders() {
        SpglKcglActivity a = open(SpglKcglActivity.class, fromSpgl("上海一店", "101"));
        // The header ids do not match the column names. `textView_rjxl` sorts 库存, `textView_lsj`
        // sorts 累计断货, `textView_dhrq` sorts 日均销量 and `textView_dhts` sorts 断货损失.
        assertEquals("SP001 SP003 SP004 SP002", sortBy(a, R.id.textView_rjxl));   // 库存 0, 2, 15, 40
        assertEquals("库存▲", text(a, R.id.textView_rjxl));
        // A second click on the same header gives the descending order and ▼.
        assertEquals("SP002 SP004 SP003 SP001", sortBy(a, R.id.textView_rjxl));
        assertEquals("库存▼", text(a, R.id.textView_rjxl));
        // Switching headers sorts the new column ascending and drops the arrow from 库存.
        assertEquals("SP002 SP004 SP001 SP003", sortBy(a, R.id.textView_lsj));   // 累计断货 0, 1, 3, 7
        assertEquals("库存", text(a, R.id.textView_rjxl));
        assertEquals("SP003 SP001 SP004 SP002", sortBy(a, R.id.textView_dhrq));   // 日均销量 0.8, 2.5, 6, 12.25
        assertEquals("累计断货", text(a, R.id.textView_lsj));
        // The code header was never clicked, so it keeps its plain label.
        assertEquals("商品编号", text(a, R.id.textView_spbh));
        assertEquals("SP002 SP003 SP004 SP001", sortBy(a, R.id.textView_dhts));   // 断货损失 0, 19.6, 30, 75
        assertEquals("SP002 SP004 SP003 SP001", sortBy(a, R.id.textView_dhss));   // 核心属性 否 (f) 在 是 (s) 前
        assertEquals("核心属性▲", text(a, R.id.textView_dhss));   // 核心属性 否 (f) 在 是 (s) 前
    }

    @Test
    public void orgChooserReloadsAndDatePickerRefusesTheFutureOrSaysThereIsNoData() {
        SpglKcglActivity a = open(SpglKcglActivity.class, fromSpgl("上海一店", "101"));
        // The chooser returns 上海二店 / 102. The label gains ▼, the end date is unchanged and that
        // store has one row.
        orgBack(a, "上海二店", "102");
        assertEquals("上海二店▼", text(a, R.id.textView_jg));
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));
        assertEquals(1, a.countries.size());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Tomorrow is refused and the end-date label is kept.
        pickDate(a, R.id.textView_j7r, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        // 2024-01-10 (month 0) has no rows, so the toast shows and the list is emptied.
        pickDate(a, R.id.textView_j7r, 2024, 0, 10);
        assertEquals("当前日期没有数据，请更换日期", toast());
        assertEquals(0, a.countries.size());
    }
}
