/*
 * Tests the head-office annual-target screen at region level (type 0) and the level below (type
 * 1), opened with `HQTests.extras(name, type, bs)`. It checks row text, the totals footer, the
 * colours tied to dynamic completion, reload after a date pick and the cleared state when there is
 * no data. It also checks which activity and extras each row click opens, depending on the ranking
 * type and period tab.
 */
package activitytest.example.com.bi_mc.zongbu;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

import activitytest.example.com.bi_mc.BiTestSupport;
import activitytest.example.com.bi_mc.R;

import static activitytest.example.com.bi_mc.zongbu.HQTests.*;

/** 总部年目标管理 HQNMbgl1Activity (PRO_APP_ZB_NMBGL_0329). */
public class HQNMbgl1ActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("", "");
        deviceDate();
    }

    @Test
    public void openedFromTheNavigationBarShowsBigRegionsAndTotals() {
        HQNMbgl1Activity a = open(HQNMbgl1Activity.class, extras("总部", 0, 0));
        assertEquals("总部年目标管理", navTitle(a));
        assertEquals("大区", text(a, R.id.textView_pq));
        // The adapter count includes the totals footer: three region rows at 0–2 and 合计 at index
        // 3.
        assertEquals(4, list(a).getAdapter().getCount());
        assertEquals("东南大区|520.0万|1200.0万|104.0%|48.0万", rowText(a, 0));
        assertEquals("西北大区|255.0万|800.0万|85.0%|-120.0万", rowText(a, 2));
        // 合计: 年目标、累计销售、预计超额之和; 动态完成率 = 累计销售 / 动态目标之和 = 1025 / 1050
        assertEquals("合计|1025.0万|2600.0万|97.6%|-72.0万", rowText(a, 3));
        // The total dynamic completion of 97.6% is above 90 but not above 100, so the total
        // surplus is orange.
        assertEquals(color(a, R.color.orange), textColor(a, R.id.textView_zjce));
    }

    @Test
    public void expectedSurplusIsColouredByDynamicCompletion() {
        HQNMbgl1Activity a = open(HQNMbgl1Activity.class, extras("总部", 0, 0));
        // 动态完成率 104 > 100 绿, 100 (不超过 100) 橙, 85 (不超过 90) 红
        assertEquals(color(a, R.color.green), cell(a, 0, R.id.textView_ce).getCurrentTextColor());
        assertEquals(color(a, R.color.orange), cell(a, 1, R.id.textView_ce).getCurrentTextColor());
        assertEquals(color(a, R.color.red_shuzi), cell(a, 2, R.id.textView_ce).getCurrentTextColor());
    }

    @Test
    public void datePickerRefusesFutureDatesAndReloads() {
        HQNMbgl1Activity a = open(HQNMbgl1Activity.class, extras("总部", 0, 0));
        // 2024-06-12 lies after the device date 2024-06-10, so it is refused.
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        // 2024-06-09 has one region, so the total equals that row. Its 101% is above 100, so the
        // total is green.
        pickDate(a, R.id.textView_rq, 2024, 5, 9);
        assertEquals("2024-6-9", text(a, R.id.textView_rq));
        assertEquals("东南大区|500.0万|1200.0万|101.0%|12.0万", rowText(a, 0));
        assertEquals("合计|500.0万|1200.0万|101.0%|12.0万", rowText(a, 1));
        assertEquals(color(a, R.color.green), textColor(a, R.id.textView_zjce));

        sql("delete from PRO_APP_ZB_NMBGL_0329");   // 没有数据: 列表和合计行都空
        pickDate(a, R.id.textView_rq, 2024, 5, 10);
        // Subtracting the footer count leaves only the data rows.
        assertEquals(0, list(a).getAdapter().getCount() - list(a).getFooterViewsCount());
        assertEquals(View.GONE, a.findViewById(R.id.footerview).getVisibility());
    }

    @Test
    public void rowsOpenTheNextLevel() {
        HQNMbgl1Activity a = open(HQNMbgl1Activity.class, extras("总部", 0, 0));
        // 大区排行: 行进入该大区的片区 (本界面下一层)
        Intent it = rowOpens(list(a), 0, HQNMbgl1Activity.class);
        assertEquals("东南大区", it.getStringExtra("hwzlname"));
        assertEquals("2024-6-10", it.getStringExtra("RQ"));
        assertEquals(1, it.getIntExtra("type", 0));
        assertEquals(0, it.getIntExtra("bs", -1));
        assertEquals(2024, it.getIntExtra("oyear", 0));
        assertEquals(5, it.getIntExtra("omonth", 0));
        assertEquals(10, it.getIntExtra("oday", 0));

        // 按店龄排行: 行进入该组的门店排行
        click(a, R.id.textView_xse);
        assertEquals("店龄", text(a, R.id.textView_pq));
        it = rowOpens(list(a), 1, HQNMbgl2Activity.class);
        assertEquals("华北大区", it.getStringExtra("hwzlname"));
        assertEquals(1, it.getIntExtra("bs", 0));
        assertEquals(1, it.getIntExtra("type", 0));
        click(a, R.id.textView_j7r);   // 时段 近7日: 下一层也按近7日
        assertEquals(1, rowOpens(list(a), 1, HQNMbgl2Activity.class).getIntExtra("Cx_lx", -1));

        // 下一层 (type 1): 没有排行类型, 标题是大区名, 行进入门店排行
        HQNMbgl1Activity b = open(HQNMbgl1Activity.class, extras("东南大区", 1, 0));
        assertEquals("东南大区", navTitle(b));
        assertEquals("片区", text(b, R.id.textView_pq));
        // At type 1 the ranking-type menu is hidden and rows open store ranking with type 2.
        assertEquals(View.GONE, b.findViewById(R.id.layout_menu).getVisibility());
        it = rowOpens(list(b), 0, HQNMbgl2Activity.class);
        assertEquals(2, it.getIntExtra("type", 0));
        assertEquals(0, it.getIntExtra("bs", -1));
    }
}
