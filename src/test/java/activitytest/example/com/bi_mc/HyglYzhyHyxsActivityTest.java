package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import Unit.Function;

import static activitytest.example.com.bi_mc.HyglActivityTest.pickDate;
import static activitytest.example.com.bi_mc.HyglActivityTest.text;
import static activitytest.example.com.bi_mc.HyglYzhyActivityTest.cell;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/*会员消费商品: 会员的 Pro_app_hyxfsp 商品, 表头排序, 毛利按权限, 点行看该会员该商品的销售单据*/
@RunWith(RobolectricTestRunner.class)
public class HyglYzhyHyxsActivityTest {
    @Before
    public void setUp() throws Exception {
        BiTestSupport.startServer();
        BiTestSupport.signIn("1001", "张华东", "101", "上海一店");
        HyglActivityTest.deviceDate();
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
    }

    /*优质会员点会员 陈晨 (H0003) 时带的参数*/
    static Intent fromYzhy() {
        return HyglXhyfzActivityTest.fromHygl().putExtra("hyid", "H0003");
    }

    static String products(HyglYzhyHyxsActivity a) {
        return cell(a, 0, R.id.textView_spmc) + "," + cell(a, 1, R.id.textView_spmc) + "," + cell(a, 2, R.id.textView_spmc);
    }

    @Test
    public void productsOfTheMemberOpenTheSalesDocuments() {
        HyglYzhyHyxsActivity a = BiTestSupport.open(HyglYzhyHyxsActivity.class, fromYzhy());
        assertEquals("电子血压计,维生素C片,感冒灵颗粒", products(a));
        int je = 0, ml = 0;
        for (int i = 0; i < 3; i++) {
            je += Integer.parseInt(cell(a, i, R.id.textView_je));
            ml += Integer.parseInt(cell(a, i, R.id.textView_ml));
        }
        assertEquals(2350, je);                                // 优质会员一行的金额和毛利
        assertEquals(540, ml);
        assertEquals("100片/瓶", cell(a, 1, R.id.textView_gg));

        shadowOf((ListView) a.findViewById(R.id.listview_sptj)).performItemClick(1);
        Intent i = BiTestSupport.nextStarted();
        assertEquals(MbglDyfxXsdjActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("jslx", 0));
        assertEquals("10001", i.getStringExtra("spid"));
        assertEquals("H0003", i.getStringExtra("hyid"));
        assertEquals("101", i.getStringExtra("hwzlid"));
        assertEquals("2024-06-10", i.getStringExtra("RQ"));
    }

    @Test
    public void headersSortMarginNeedsRightsFutureDateAndNoData() {
        HyglYzhyHyxsActivity a = BiTestSupport.open(HyglYzhyHyxsActivity.class, fromYzhy());
        a.findViewById(R.id.textView_sl).performClick();
        assertEquals("数量▲", text(a, R.id.textView_sl));
        assertEquals("电子血压计,感冒灵颗粒,维生素C片", products(a));   // 数量 1, 6, 20
        a.findViewById(R.id.textView_ml).performClick();
        assertEquals("数量", text(a, R.id.textView_sl));
        assertEquals("感冒灵颗粒,维生素C片,电子血压计", products(a));   // 毛利 24, 185, 331

        Function.getApp_alldata("update Pro_app_mlqx set QxValue=0");
        a = BiTestSupport.open(HyglYzhyHyxsActivity.class, fromYzhy());
        assertEquals("  -", cell(a, 0, R.id.textView_ml));
        a.findViewById(R.id.textView_ml).performClick();
        assertEquals("毛利", text(a, R.id.textView_ml));

        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-10", text(a, R.id.textView_rq));
        Function.getApp_alldata("delete from Pro_app_hyxfsp");
        pickDate(a, R.id.textView_j7r, 2024, 5, 9);
        assertEquals("当前日期，当前班次没有数据，请更换日期、班次", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.countries.size());
    }
}
