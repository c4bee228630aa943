package activitytest.example.com.bi_mc;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static activitytest.example.com.bi_mc.SpglActivityTest.pickDate;
import static activitytest.example.com.bi_mc.SpglActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 库存分布: 库存管理交来的商品表头, PRO_APP_SPKCFB 各机构的库存. */
@RunWith(RobolectricTestRunner.class)
public class SpglKcfbActivityTest {

    @Before
    public void setUp() throws Exception {
        SpglActivityTest.start();
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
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
        SpglKcfbActivity a = BiTestSupport.open(SpglKcfbActivity.class, fromKcglRow());
        assertEquals("华东区", text(a, R.id.textView_jg));
        assertEquals("SP001", text(a, R.id.textView_spbh));
        assertEquals("维生素C片", text(a, R.id.textView_spmc));
        assertEquals("华东药业", text(a, R.id.textView_cj));
        assertEquals("3", text(a, R.id.textView_dhts));
        assertEquals("75.0", text(a, R.id.textView_dhss));
        assertEquals(3, a.countries.size());
        String shown = BiTestSupport.visibleText(a);
        assertTrue(shown, shown.contains("上海一店\n12\n") && shown.contains("上海二店\n5\n") && shown.contains("杭州店\n0\n"));
    }

    @Test
    public void datePickerRefusesTheFutureOrSaysThereIsNoData() {
        SpglKcfbActivity a = BiTestSupport.open(SpglKcfbActivity.class, fromKcglRow());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        a.findViewById(R.id.textView_j7r).performClick();
        pickDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        a.findViewById(R.id.textView_j7r).performClick();
        pickDate(2024, 1, 10);
        assertEquals("当前日期没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.countries.size());
    }
}
