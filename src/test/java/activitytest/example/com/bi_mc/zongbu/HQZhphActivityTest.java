package activitytest.example.com.bi_mc.zongbu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import activitytest.example.com.bi_mc.BiTestSupport;
import activitytest.example.com.bi_mc.Mbgl_dyfx;
import activitytest.example.com.bi_mc.R;

import static activitytest.example.com.bi_mc.zongbu.HQTests.*;

/** 总部综合排行 HQZhphActivity (pro_app_zb_ph). */
public class HQZhphActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("", "");
        deviceDate();
    }

    private static String names(HQZhphActivity a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) sb.append(cell(a, i, R.id.textView_pq).getText()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void openedFromTheNavigationBarRanksBigRegions() {
        HQZhphActivity a = open(HQZhphActivity.class, extras("总部", 0, 0));
        assertEquals("总部综合排行", navTitle(a));
        assertEquals("大区间排行", text(a, R.id.PtextView));
        assertEquals("目标\n完成率", text(a, R.id.textView_wcl1));
        assertEquals("东南大区|›|52000|105.0%|49000|6.1%", rowText(a, 0));   // 前三名显示奖牌
        assertEquals("西北大区|›|25500|85.0%|24000|6.3%", rowText(a, 2));
        // 完成率 (比值): ≥1 绿, ≥0.9 橙, 其余红
        assertEquals(color(a, R.color.green), cell(a, 0, R.id.textView_wcl1).getCurrentTextColor());
        assertEquals(color(a, R.color.orange), cell(a, 1, R.id.textView_wcl1).getCurrentTextColor());
        assertEquals(color(a, R.color.red_shuzi), cell(a, 2, R.id.textView_wcl1).getCurrentTextColor());
    }

    @Test
    public void headersSortTheRowsAndTheIndicatorSwitchesColumns() {
        HQZhphActivity a = open(HQZhphActivity.class, extras("总部", 0, 0));
        TextView wcl1 = (TextView) a.findViewById(R.id.textView_wcl1);
        wcl1.performClick();
        assertEquals("目标\n完成率▲", wcl1.getText().toString());
        assertEquals("西北大区 华北大区 东南大区", names(a));
        settle();
        wcl1.performClick();
        assertEquals("目标\n完成率▼", wcl1.getText().toString());
        assertEquals("东南大区 华北大区 西北大区", names(a));
        settle();
        TextView xse1 = (TextView) a.findViewById(R.id.textView_xse1);
        xse1.performClick();   // 另一列: 原列去掉箭头
        assertEquals("销售额▲", xse1.getText().toString());
        assertEquals("目标\n完成率", wcl1.getText().toString());
        assertEquals("华北大区 西北大区 东南大区", names(a));

        settle();
        click(a, R.id.textView_kdj);   // 客单价: 不显示完成率, 上月
        assertEquals(View.GONE, wcl1.getVisibility());
        assertEquals("上月", text(a, R.id.textView_syrj));
        assertEquals("客单价", text(a, R.id.textView_xse1));
        assertEquals(View.GONE, cell(a, 0, R.id.textView_wcl1).getVisibility());
    }

    @Test
    public void rowsOpenTheNextLevelThenStoreAnalysis() {
        HQZhphActivity a = open(HQZhphActivity.class, extras("总部", 0, 0));
        while (nextStarted() != null) { }
        Intent it = rowOpens(list(a), 0, HQZhphActivity.class);
        assertEquals("东南大区", it.getStringExtra("hwzlname"));
        assertEquals(1, it.getIntExtra("type", 0));
        assertEquals("2024-6-10", it.getStringExtra("RQ"));
        assertEquals(10, it.getIntExtra("oday", 0));

        HQZhphActivity b = open(HQZhphActivity.class, it);
        assertEquals("片区间排行", text(b, R.id.PtextView));
        // 所选机构自己的行完成率达标时, 环比显示为选中绿
        assertEquals(color(b, R.color.selectgreen), cell(b, 0, R.id.view_pqhb).getCurrentTextColor());

        HQZhphActivity c = open(HQZhphActivity.class, extras("东南大区", 2, 0));
        assertEquals("门店间排行", text(c, R.id.PtextView));
        it = rowOpens(list(c), 0, Mbgl_dyfx.class);
        assertEquals("东南大区", it.getStringExtra("hwzlname"));
        assertEquals("101,102,103,201,202,203", it.getStringExtra("hwzlid"));
        assertEquals(1, it.getIntExtra("type", 0));
        assertEquals("2024-6-10", it.getStringExtra("RQ"));
    }

    @Test
    public void datePickerRefusesFutureDatesAndNoDataShowsItsMessage() {
        HQZhphActivity a = open(HQZhphActivity.class, extras("总部", 0, 0));
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        pickDate(a, R.id.textView_rq, 2024, 5, 9);   // 2024-06-09 没有行
        assertEquals("2024-6-9", text(a, R.id.textView_rq));
        assertEquals(NO_DATA, toast());
        assertEquals(0, list(a).getAdapter().getCount());
    }
}
