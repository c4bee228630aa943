/*
 * Tests the stock distribution screen opened with the extras that a stock-management row hands
 * over. `fromKcglRow` builds those extras. The first test checks the product header fields copied
 * from them and one stock row per store. The second test checks that a future date is refused and
 * a date without rows empties the list.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

/** 库存分布: 库存管理交来的商品表头, PRO_APP_SPKCFB 各机构的库存. */
public class SpglKcfbActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        realToday();
        signIn("101", "上海一店");
    }

    /** 库存管理 (SpglKcglActivity, 区域 华东区) 点第一行 维生素C片 所带的参数 */
    static Intent fromKcglRow() {
        return new Intent().putExtra("spid", "10001").putExtra("spbh", "SP001").putExtra("spmc", "维生素C片")
                .putExtra("gg", "100片/瓶").putExtra("cj", "华东药业").putExtra("sx", "常规").putExtra("kcsl", "0")
                .putExtra("dhts", "3").putExtra("rxl", "2.5").putExtra("dhss", "75.0")
                .putExtra("Hwzlid", "101,102,103").putExtra("Hwzlname", "华东区")
                .putExtra("RQ", "2024-05-11").putExtra("RQ1", "2024-06-10")
                .putExtra("oyear", 2024).putExtra("omonth", 4).putExtra("oday", 11)
                .putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10);
    }

    @Test
    public void showsTheHandedOverProductAndItsStockPerStore() {
        SpglKcfbActivity a = open(SpglKcfbActivity.class, fromKcglRow());
        // The org label shows `Hwzlname` exactly as passed, with no ▼ appended.
        assertEquals("华东区", text(a, R.id.textView_jg));
        assertEquals("SP001", text(a, R.id.textView_spbh));
        assertEquals("维生素C片", text(a, R.id.textView_spmc));
        assertEquals("华东药业", text(a, R.id.textView_cj));
        assertEquals("3", text(a, R.id.textView_dhts));
        assertEquals("75.0", text(a, R.id.textView_dhss));
        // One row for each of the three ids in `Hwzlid`.
        assertEquals(3, a.countries.size());
        String shown = visibleText(a);
        assertTrue(shown, shown.contains("上海一店\n12\n") && shown.contains("上海二店\n5\n") && shown.contains("杭州店\n0\n"));
    }

    @Test
    public void datePickerRefusesTheFutureOrSaysThereIsNoData() {
        SpglKcfbActivity a = open(SpglKcfbActivity.class, fromKcglRow());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // A date one day after today is refused and the end-date label keeps 2024-06-10.
        pickDate(a, R.id.textView_j7r, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        // Month 0 is January. 2024-01-10 has no rows, so the no-data toast shows and `countries`
        // becomes empty.
        pickDate(a, R.id.textView_j7r, 2024, 0, 10);
        assertEquals("当前日期没有数据，请更换日期", toast());
        assertEquals(0, a.countries.size());
    }
}
