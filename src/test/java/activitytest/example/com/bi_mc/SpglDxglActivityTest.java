package activitytest.example.com.bi_mc;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import JalraVia.spgldxglUnit;

import static activitytest.example.com.bi_mc.SpglActivityTest.pickDate;
import static activitytest.example.com.bi_mc.SpglActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 动销管理: PRO_APP_SPGL_DXGL 的行, 表头排序 (TableSort.spgldxgl_*), 日期与机构. */
@RunWith(RobolectricTestRunner.class)
public class SpglDxglActivityTest {

    @Before
    public void setUp() throws Exception {
        SpglActivityTest.start();
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
    }

    /** 商品管理 (SpglActivity) 的动销卡片所带的参数 */
    static Intent fromSpgl() {
        return new Intent().putExtra("RQ1", "2024-06-10").putExtra("RQ", "2024-05-11")
                .putExtra("hwzlname", "上海一店").putExtra("hwzlid", "101")
                .putExtra("oyear", 2024).putExtra("omonth", 4).putExtra("oday", 11)
                .putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10);
    }

    private static String sortBy(SpglDxglActivity a, int header) {
        if (header != 0) a.findViewById(header).performClick();
        StringBuilder sb = new StringBuilder();
        for (spgldxglUnit u : a.countries) sb.append(u.Getspbh()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void listsTheStoreProductsWithoutSales() {
        SpglDxglActivity a = BiTestSupport.open(SpglDxglActivity.class, fromSpgl());
        assertEquals("上海一店▼", text(a, R.id.textView_jg));
        assertEquals("2024-05-11", text(a, R.id.textView_rq));
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));
        assertEquals("SP001 SP002 SP003", sortBy(a, 0));
        String shown = BiTestSupport.visibleText(a);
        assertTrue(shown, shown.contains("SP003\n板蓝根颗粒\n62\n8\n96\n"));
    }

    @Test
    public void headersSortByDaysStockAmountAndCode() {
        SpglDxglActivity a = BiTestSupport.open(SpglDxglActivity.class, fromSpgl());
        assertEquals("SP002 SP001 SP003", sortBy(a, R.id.textView_bdxts));   // 不动销天数 18, 35, 62
        assertEquals("不动销天数▲", text(a, R.id.textView_bdxts));
        assertEquals("SP003 SP001 SP002", sortBy(a, R.id.textView_bdxts));
        assertEquals("不动销天数▼", text(a, R.id.textView_bdxts));
        assertEquals("SP003 SP001 SP002", sortBy(a, R.id.textView_kcsl));    // 库存数量 8, 12, 30
        assertEquals("不动销天数", text(a, R.id.textView_bdxts));
        assertEquals("SP003 SP001 SP002", sortBy(a, R.id.textView_je));      // 零售金额 96, 360, 450
        assertEquals("SP001 SP002 SP003", sortBy(a, R.id.textView_spbh));
        assertEquals("SP003 SP002 SP001", sortBy(a, R.id.textView_spbh));
    }

    @Test
    public void reloadsKeepTheSortAndFutureDatesOrEmptyDaysAreRefused() {
        SpglDxglActivity a = BiTestSupport.open(SpglDxglActivity.class, fromSpgl());
        sortBy(a, R.id.textView_bdxts);
        a.findViewById(R.id.textView_rq).performClick();
        pickDate(2024, 6, 1);
        assertEquals("2024-6-1", text(a, R.id.textView_rq));
        assertEquals("SP002 SP001 SP003", sortBy(a, 0));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        a.findViewById(R.id.textView_j7r).performClick();
        pickDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));

        // 机构选择带回 上海二店
        a.onNewIntent(new Intent().putExtra("hwzlname", "上海二店").putExtra("hwzlid", "102"));
        BiTestSupport.settle();
        assertEquals("SP001", sortBy(a, 0));
        a.findViewById(R.id.textView_j7r).performClick();
        pickDate(2024, 5, 20);
        assertEquals("当前日期没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.countries.size());
    }
}
