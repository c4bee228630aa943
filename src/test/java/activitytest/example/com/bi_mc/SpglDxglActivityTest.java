/*
 * Tests the no-sales screen (动销管理) for store 101. Each test opens it with the extras that
 * `fromSpgl` builds. The tests check the org and date labels, the default row order, how header
 * clicks reorder `a.countries` and mark the label with ▲ or ▼, and how date and org changes reload
 * the list. The chosen sort survives a reload. Before each test, `setUp` calls `realToday` and
 * signs in as 101 / 上海一店.
 */
package activitytest.example.com.bi_mc;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import JalraVia.spgldxglUnit;

/** 动销管理: PRO_APP_SPGL_DXGL 的行, 表头排序 (TableSort.spgldxgl_*), 日期与机构. */
public class SpglDxglActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        realToday();
        signIn("101", "上海一店");
    }

    /**
     * A header of 0 reads the current order without clicking anything. Any other id clicks that
     * header first. The row codes are joined with spaces and trimmed, so one row gives "SP001"
     * with no trailing space.
     */
    private static String sortBy(SpglDxglActivity a, int header) {
        if (header != 0) a.findViewById(header).performClick();
        StringBuilder sb = new StringBuilder();
        for (spgldxglUnit u : a.countries) sb.append(u.Getspbh()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void listsTheStoreProductsWithoutSales() {
        SpglDxglActivity a = open(SpglDxglActivity.class, fromSpgl("上海一店", "101"));
        assertEquals("上海一店▼", text(a, R.id.textView_jg));
        assertEquals("2024-05-11", text(a, R.id.textView_rq));
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));
        // Without a click the rows keep the order they were loaded in.
        assertEquals("SP001 SP002 SP003", sortBy(a, 0));
        String shown = visibleText(a);
        // The visible cells of SP003's row appear in order, one per line: code, name, 62 days,
        // stock 8 and amount 96.
        assertTrue(shown, shown.contains("SP003\n板蓝根颗粒\n62\n8\n96\n"));
    }

    @Test
    public void headersSortByDaysStockAmountAndCode() {
        SpglDxglActivity a = open(SpglDxglActivity.class, fromSpgl("上海一店", "101"));
        // The first click on a header sorts ascending and adds ▲ to its label.
        assertEquals("SP002 SP001 SP003", sortBy(a, R.id.textView_bdxts));   // 不动销天数 18, 35, 62
        assertEquals("不动销天数▲", text(a, R.id.textView_bdxts));
        // A second click on the same header reverses to descending and the label shows ▼.
        assertEquals("SP003 SP001 SP002", sortBy(a, R.id.textView_bdxts));
        assertEquals("不动销天数▼", text(a, R.id.textView_bdxts));
        // Choosing another header sorts by that column ascending and strips the arrow from the
        // previous label.
        assertEquals("SP003 SP001 SP002", sortBy(a, R.id.textView_kcsl));   // 库存数量 8, 12, 30
        assertEquals("不动销天数", text(a, R.id.textView_bdxts));
        assertEquals("SP003 SP001 SP002", sortBy(a, R.id.textView_je));   // 零售金额 96, 360, 450
        // The code header toggles like the others: ascending on the first click, descending on the
        // second.
        assertEquals("SP001 SP002 SP003", sortBy(a, R.id.textView_spbh));
        assertEquals("SP003 SP002 SP001", sortBy(a, R.id.textView_spbh));
    }

    @Test
    public void reloadsKeepTheSortAndFutureDatesOrEmptyDaysAreRefused() {
        SpglDxglActivity a = open(SpglDxglActivity.class, fromSpgl("上海一店", "101"));
        sortBy(a, R.id.textView_bdxts);
        // Months are 0-based, so 5 is June. The date label is written unpadded as "2024-6-1".
        pickDate(a, R.id.textView_rq, 2024, 5, 1);
        assertEquals("2024-6-1", text(a, R.id.textView_rq));
        // The reload keeps the days-ascending sort chosen before the date change.
        assertEquals("SP002 SP001 SP003", sortBy(a, 0));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Tomorrow is refused with the FUTURE_DATE toast and the end-date label keeps its value.
        pickDate(a, R.id.textView_j7r, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        // 机构选择带回 上海二店
        orgBack(a, "上海二店", "102");
        // Store 102 has a single row.
        assertEquals("SP001", sortBy(a, 0));
        // Month 4 is May. Store 102 has no rows for 2024-05-20, so the toast shows and the list is
        // emptied.
        pickDate(a, R.id.textView_j7r, 2024, 4, 20);
        assertEquals("当前日期没有数据，请更换日期", toast());
        assertEquals(0, a.countries.size());
    }
}
