/*
 * Tests the annual-target screen for one store-age group, with rows from the two-years-plus table
 * at `index` 0 or the one-to-two-years table at `index` 1. The title follows the index. Row clicks
 * open the same activity one level down from the region level (type 0), or HQNMbglAge2Activity
 * from the level below (type 1). The tests also check completion and surplus colours and the
 * no-data message.
 */
package activitytest.example.com.bi_mc.zongbu;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import activitytest.example.com.bi_mc.BiTestSupport;
import activitytest.example.com.bi_mc.R;

import static activitytest.example.com.bi_mc.zongbu.HQTests.*;

/** 按店龄的年目标管理 HQNMbglAge1Activity (PRO_APP_ZB_nmbgl2 两年以上 / PRO_APP_ZB_nmbgl1 1-2年). */
public class HQNMbglAge1ActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("", "");
        deviceDate();
    }

    /** HQNMbgl1Activity.toNewActivity(1, index) 传的参数. */
    private static Intent age(int index, String name, int type) {
        return extras(name, type, 0).putExtra("index", index).putExtra("style", 1);
    }

    @Test
    public void storeAgeGroupsShowTheirRowsAndRowsOpenTheNextLevel() {
        HQNMbglAge1Activity a = open(HQNMbglAge1Activity.class, age(0, "总部", 0));
        assertEquals("两年以上门店", navTitle(a));
        assertEquals("华东区|130.0万|300.0万|105.0%|104.0%|12.0万", rowText(a, 0));   // 前三名是奖牌
        // The second row has 95% completion and a surplus of -12; both are checked as orange
        // below.
        assertEquals("华南区|95.0万|240.0万|92.0%|95.0%|-12.0万", rowText(a, 1));
        Intent it = rowOpens(list(a), 1, HQNMbglAge1Activity.class);   // 大区层: 行进入本界面的下一层
        assertEquals("华南区", it.getStringExtra("hwzlname"));
        assertEquals(1, it.getIntExtra("type", 0));
        assertEquals(0, it.getIntExtra("index", -1));
        // `index` is passed unchanged to the next level, along with the date.
        assertEquals("2024-6-10", it.getStringExtra("RQ"));

        HQNMbglAge1Activity b = open(HQNMbglAge1Activity.class, age(1, "东南大区", 1));
        // The title depends on `index`, not on the `hwzlname` passed in.
        assertEquals("1-2年门店", navTitle(b));
        assertEquals("片区", text(b, R.id.textView_pq));
        assertEquals("华南区|110.0万|260.0万|101.0%|102.0%|5.0万", rowText(b, 0));
        it = rowOpens(list(b), 0, HQNMbglAge2Activity.class);   // 片区层: 行进入门店 (HQNMbglAge2Activity)
        assertEquals("华南区", it.getStringExtra("hwzlname"));
        assertEquals(2, it.getIntExtra("type", 0));
        assertEquals(1, it.getIntExtra("index", -1));
    }

    @Test
    public void annualCompletionAndSurplusColours() {
        HQNMbglAge1Activity b = open(HQNMbglAge1Activity.class, age(1, "东南大区", 1));
        // 年度完成率 102 绿, 84 红; 预计超额 5 绿, -150 红 (-12 橙见两年以上的第二行)
        assertEquals(color(b, R.color.green), cell(b, 0, R.id.textView_ndt).getCurrentTextColor());
        assertEquals(color(b, R.color.red_shuzi), cell(b, 1, R.id.textView_ndt).getCurrentTextColor());
        assertEquals(color(b, R.color.green), cell(b, 0, R.id.textView_ce).getCurrentTextColor());
        assertEquals(color(b, R.color.red_shuzi), cell(b, 1, R.id.textView_ce).getCurrentTextColor());
        // The orange cases come from the two-years-plus list, row 1: 95% and -12.
        HQNMbglAge1Activity a = open(HQNMbglAge1Activity.class, age(0, "总部", 0));
        assertEquals(color(a, R.color.orange), cell(a, 1, R.id.textView_ndt).getCurrentTextColor());
        assertEquals(color(a, R.color.orange), cell(a, 1, R.id.textView_ce).getCurrentTextColor());
    }

    @Test
    public void datePickerRefusesFutureDatesAndNoDataShowsItsMessage() {
        HQNMbglAge1Activity a = open(HQNMbglAge1Activity.class, age(0, "总部", 0));
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        // Emptying the two-years-plus table leaves `index` 0 with nothing to show after the
        // reload.
        sql("delete from PRO_APP_ZB_nmbgl2");
        pickDate(a, R.id.textView_rq, 2024, 5, 10);
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount() - list(a).getFooterViewsCount());
    }
}
