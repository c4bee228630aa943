package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import JalraVia.spglxpglUnit;

import static activitytest.example.com.bi_mc.SpglActivityTest.pickDate;
import static activitytest.example.com.bi_mc.SpglActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 新品管理: PRO_APP_XPXS 的行 (选择日/近7日/近30日), 销售数量的颜色, 排序, 行打开店员销售. */
@RunWith(RobolectricTestRunner.class)
public class SpglXpglActivityTest {

    @Before
    public void setUp() throws Exception {
        SpglActivityTest.start();
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
    }

    /** 新品排行 (PqSpglXpphActivity) 点门店 上海一店 所带的参数 */
    static Intent fromXpphRow() {
        return new Intent().putExtra("RQ", "2024-06-10").putExtra("hwzlname", "上海一店").putExtra("hwzlid", "101")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10);
    }

    private static String order(SpglXpglActivity a) {
        StringBuilder sb = new StringBuilder();
        for (spglxpglUnit u : a.countries) sb.append(u.Getspbh()).append(' ');
        return sb.toString().trim();
    }

    private static Intent clickRow(SpglXpglActivity a, int pos) {
        ListView lv = a.findViewById(R.id.listview_xpgl);
        lv.performItemClick(lv.getChildAt(pos), pos, 0);
        Intent i = BiTestSupport.nextStarted();
        assertEquals(Mbgl_dyxs.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void listsNewProductsColouringSalesAgainstTheirMarkAndRowsOpenSalespeople() {
        SpglXpglActivity a = BiTestSupport.open(SpglXpglActivity.class, fromXpphRow());
        assertEquals("上海一店▼", text(a, R.id.textView_jg));
        assertEquals("SP005 SP006 SP007", order(a));
        String shown = BiTestSupport.visibleText(a);
        assertTrue(shown, shown.contains("SP006\n鱼油软胶囊\n1g*60粒\n南方制药\n128\n12\n40\n"));
        // MDBZ >= MDBZ1 绿色, 否则红色: 35>=30, 12<20, 20>=20
        ListView lv = a.findViewById(R.id.listview_xpgl);
        int green = ContextCompat.getColor(a, R.color.green), red = ContextCompat.getColor(a, R.color.red_shuzi);
        int[] want = {green, red, green};
        for (int i = 0; i < 3; i++) {
            TextView sl = a.adapter.getView(i, null, lv).findViewById(R.id.textView_spgl_xpgl_xssl);
            assertEquals(want[i], sl.getCurrentTextColor());
        }

        Intent i = clickRow(a, 0);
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
        SpglXpglActivity a = BiTestSupport.open(SpglXpglActivity.class, fromXpphRow());
        a.findViewById(R.id.textView_j7r).performClick();
        BiTestSupport.settle();
        assertEquals(ContextCompat.getColor(a, R.color.mbgl_backgroud), ((TextView) a.findViewById(R.id.textView_j7r)).getCurrentTextColor());
        assertEquals(3, a.countries.size());
        Intent i = clickRow(a, 1);
        assertEquals(1, i.getIntExtra("Cx_lx", -1));
        assertEquals("2024-06-04", i.getStringExtra("RQ"));    // 近7日: 所选日期往前 6 天
        assertEquals("2024-06-10", i.getStringExtra("RQ1"));

        a.findViewById(R.id.textView_xssl).performClick();
        assertEquals("SP006 SP007 SP005", order(a));            // 销售数量 12, 20, 35
        assertEquals("销售数量▲", text(a, R.id.textView_xssl));
        a.findViewById(R.id.textView_xssl).performClick();
        assertEquals("SP005 SP007 SP006", order(a));
        a.findViewById(R.id.textView_jdts).performClick();
        assertEquals("SP005 SP007 SP006", order(a));            // 进店天数 15, 28, 40
        assertEquals("销售数量", text(a, R.id.textView_xssl));
    }

    @Test
    public void datePickerRefusesTheFutureOrSaysThereIsNoData() {
        SpglXpglActivity a = BiTestSupport.open(SpglXpglActivity.class, fromXpphRow());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        a.findViewById(R.id.textView_rq).performClick();
        pickDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-10", text(a, R.id.textView_rq));

        a.findViewById(R.id.textView_rq).performClick();
        pickDate(2024, 6, 9);
        assertEquals("当前日期，当前班次没有数据，请更换日期、班次", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.countries.size());
    }
}
