package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import Unit.Function;

import static activitytest.example.com.bi_mc.HyglActivityTest.pickDate;
import static activitytest.example.com.bi_mc.HyglActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/*优质会员: Pro_app_yzhy 的会员, 表头排序, 毛利按权限, 点行看会员消费商品*/
@RunWith(RobolectricTestRunner.class)
public class HyglYzhyActivityTest {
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

    /*会员管理点优质会员时带的参数*/
    static Intent fromHygl() {
        return HyglXhyfzActivityTest.fromHygl();
    }

    /*列表第 i 行的一列*/
    static String cell(android.app.Activity a, int i, int id) {
        ListView lv = (ListView) a.findViewById(R.id.listview_sptj);
        shadowOf(lv).populateItems();
        return ((TextView) lv.getChildAt(i).findViewById(id)).getText().toString();
    }

    static String names(HyglYzhyActivity a) {
        return cell(a, 0, R.id.textView_name) + cell(a, 1, R.id.textView_name) + cell(a, 2, R.id.textView_name);
    }

    @Test
    public void membersOfTheStoreOpenTheirProducts() {
        HyglYzhyActivity a = BiTestSupport.open(HyglYzhyActivity.class, fromHygl());
        assertEquals(3, a.countries.size());
        assertEquals("陈晨王芳刘洋", names(a));
        assertEquals("8800003", cell(a, 0, R.id.textView_kh));
        assertEquals("2350", cell(a, 0, R.id.textView_je));
        assertEquals("540", cell(a, 0, R.id.textView_ml));
        assertEquals("23%", cell(a, 0, R.id.textView_mll));

        shadowOf((ListView) a.findViewById(R.id.listview_sptj)).performItemClick(0);
        Intent i = BiTestSupport.nextStarted();
        assertEquals(HyglYzhyHyxsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("H0003", i.getStringExtra("hyid"));
        assertEquals("101", i.getStringExtra("hwzlid"));
        assertEquals("2024-06-10", i.getStringExtra("RQ"));
        assertEquals("2024-06-10", i.getStringExtra("RQ1"));
    }

    @Test
    public void headersSortAndMarginNeedsRights() {
        HyglYzhyActivity a = BiTestSupport.open(HyglYzhyActivity.class, fromHygl());
        a.findViewById(R.id.textView_cs).performClick();
        assertEquals("来客数▲", text(a, R.id.textView_cs));
        assertEquals("陈晨王芳刘洋", names(a));             // 来客数 4, 6, 9
        a.findViewById(R.id.textView_cs).performClick();
        assertEquals("刘洋王芳陈晨", names(a));
        a.findViewById(R.id.textView_mll).performClick();
        assertEquals("来客数", text(a, R.id.textView_cs));
        assertEquals("陈晨王芳刘洋", names(a));             // 毛利率 23, 28, 32

        Function.getApp_alldata("update Pro_app_mlqx set QxValue=0");
        a = BiTestSupport.open(HyglYzhyActivity.class, fromHygl());
        assertEquals("   -", cell(a, 0, R.id.textView_ml));
        assertEquals("   -", cell(a, 0, R.id.textView_mll));
        a.findViewById(R.id.textView_ml).performClick();
        assertEquals("毛利", text(a, R.id.textView_ml));
        assertEquals("陈晨王芳刘洋", names(a));
    }

    @Test
    public void futureDateRefusedAndNoData() {
        HyglYzhyActivity a = BiTestSupport.open(HyglYzhyActivity.class, fromHygl());
        pickDate(a, R.id.textView_j7r, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));
        Function.getApp_alldata("delete from Pro_app_yzhy");
        pickDate(a, R.id.textView_rq, 2024, 5, 9);
        assertEquals("当前日期，当前班次没有数据，请更换日期、班次", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.countries.size());
    }
}
