package activitytest.example.com.bi_mc.zongbu;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import activitytest.example.com.bi_mc.BiTestSupport;
import activitytest.example.com.bi_mc.R;

import static activitytest.example.com.bi_mc.zongbu.HQTests.*;

/** 按店龄的门店 HQNMbglAge2Activity (PRO_APP_ZB_nmbgl2 / nmbgl1 第 3 层), 由 HQNMbglAge1Activity 片区层的行打开. */
public class HQNMbglAge2ActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("", "");
        deviceDate();
    }

    private static Intent stores(int index) {
        return extras("华东区", 2, 0).putExtra("index", index).putExtra("style", 1);
    }

    @Test
    public void storesOfAnAgeGroupWithTotals() {
        HQNMbglAge2Activity a = open(HQNMbglAge2Activity.class, stores(0));
        assertEquals("华东区", navTitle(a));
        assertEquals("上海一店|A类|商业区|300.0万|105.0%|12.0万", rowText(a, 0));
        assertEquals("广州一店|B类|社区|240.0万|92.0%|-12.0万", rowText(a, 1));
        assertEquals("合计|540.0万|98.5%|0.0万", rowText(a, 2));
        // 合计完成率 98.5 (>90) 橙; 预计超额合计 0 (不大于 0, 大于 -100) 橙
        assertEquals(color(a, R.color.orange), textColor(a, R.id.textView_zjndt));
        assertEquals(color(a, R.color.orange), textColor(a, R.id.textView_zjce));

        HQNMbglAge2Activity b = open(HQNMbglAge2Activity.class, stores(1));   // 1-2年门店
        assertEquals("合计|460.0万|94.5%|-145.0万", rowText(b, 2));
        assertEquals(color(b, R.color.red_shuzi), textColor(b, R.id.textView_zjce));
    }

    @Test
    public void datePickerRefusesFutureDatesAndNoDataShowsItsMessage() {
        HQNMbglAge2Activity a = open(HQNMbglAge2Activity.class, stores(0));
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        sql("delete from PRO_APP_ZB_nmbgl2");
        pickDate(a, R.id.textView_rq, 2024, 5, 10);
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount() - list(a).getFooterViewsCount());
    }
}
