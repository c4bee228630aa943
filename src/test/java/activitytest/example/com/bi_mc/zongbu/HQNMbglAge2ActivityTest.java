package activitytest.example.com.bi_mc.zongbu;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import Unit.Function;
import activitytest.example.com.bi_mc.R;

import static activitytest.example.com.bi_mc.BiTestSupport.*;
import static activitytest.example.com.bi_mc.zongbu.HQTests.*;
import static org.junit.Assert.assertEquals;

/** 按店龄的门店 HQNMbglAge2Activity (PRO_APP_ZB_nmbgl2 / nmbgl1 第 3 层), 由 HQNMbglAge1Activity 片区层的行打开. */
@RunWith(RobolectricTestRunner.class)
public class HQNMbglAge2ActivityTest {
    @Before
    public void setUp() throws Exception {
        HQTests.setUp();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private static Intent stores(int index) {
        return extras("华东区", 2, 0).putExtra("index", index).putExtra("style", 1);
    }

    @Test
    public void storesOfAnAgeGroupWithTotals() {
        HQNMbglAge2Activity a = open(HQNMbglAge2Activity.class, stores(0));
        assertEquals("华东区", navTitle(a));
        assertEquals("上海一店|A类|商业区|300.0万|105.0%|12.0万", row(a, 0));
        assertEquals("广州一店|B类|社区|240.0万|92.0%|-12.0万", row(a, 1));
        assertEquals("合计|540.0万|98.5%|0.0万", row(a, 2));
        // 合计完成率 98.5 (>90) 橙; 预计超额合计 0 (不大于 0, 大于 -100) 橙
        assertEquals(color(a, R.color.orange), ((TextView) a.findViewById(R.id.textView_zjndt)).getCurrentTextColor());
        assertEquals(color(a, R.color.orange), ((TextView) a.findViewById(R.id.textView_zjce)).getCurrentTextColor());

        HQNMbglAge2Activity b = open(HQNMbglAge2Activity.class, stores(1));   // 1-2年门店
        assertEquals("合计|460.0万|94.5%|-145.0万", row(b, 2));
        assertEquals(color(b, R.color.red_shuzi), ((TextView) b.findViewById(R.id.textView_zjce)).getCurrentTextColor());
    }

    @Test
    public void datePickerRefusesFutureDatesAndNoDataShowsItsMessage() {
        HQNMbglAge2Activity a = open(HQNMbglAge2Activity.class, stores(0));
        pickDate(a, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        Function.getApp_alldata("delete from PRO_APP_ZB_nmbgl2");
        pickDate(a, 2024, 5, 10);
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(a).getAdapter().getCount() - list(a).getFooterViewsCount());
    }
}
