/*
 * Tests the ranking screen opened from the sales-task page. It covers the completion ranking with
 * rank-change marks and medals, completion colours, and highlighting of the signed-in store's row.
 * It covers the type filter, header sorting with arrows, a header reset after a date change, and
 * the month tab and no-data case. `open` fills the `a` and `lv` fields that each test reads.
 */
package activitytest.example.com.bi_mc;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

/** 经营排行 (PRO_APP_HYPH): 片区内完成率排行, 颜色, 类型筛选 (DropDownMenu), 表头排序 (TableSort), 换日期重置表头 */
public class mbgl_jyphTest extends BiTestSupport {
    private mbgl_jyph a;
    private ListView lv;

    @Before
    public void setUp() {
        signIn("101", "上海一店");
        realToday();
    }

    /** 销售任务页点 "片区内排名" 打开它: 日期、机构、查询类型 (0 当日) */
    private void open() {
        // Adds `Cx_lx` 0, the selected-day query type, to the usual store extras.
        a = open(mbgl_jyph.class, from("上海一店", "101").putExtra("Cx_lx", 0));
        lv = a.findViewById(R.id.listview_pm);
    }

    @Test
    public void rankingWithChangeMedalsAndCompletionColours() {
        open();
        // `column` joins one cell per row with commas, in list order.
        assertEquals("杭州店,上海一店,上海二店", column(lv, R.id.textView_hwmc));
        assertEquals("110.0%,95.0%,75.0%", column(lv, R.id.textView_dtwcl));
        // ↑2 means up two places and ↓1 means down one.
        assertEquals("↑2,↓1,↓1", column(lv, R.id.view_kb));
        View first = row(lv, 0), mine = row(lv, 1), last = row(lv, 2);
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageView_medal).getVisibility());
        // 完成率: 满 100 绿, 90 以上橙, 其余红; 当前机构的行高亮
        assertEquals(color(a, R.color.green), textColor(first, R.id.textView_dtwcl));
        // 95% is below 100 but at least 90, so it is orange. 75% in the last row is red.
        assertEquals(color(a, R.color.orange), textColor(mine, R.id.textView_dtwcl));
        assertEquals(color(a, R.color.red_shuzi), textColor(last, R.id.textView_dtwcl));
        assertEquals(color(a, R.color.selected_blue),
                ((android.graphics.drawable.ColorDrawable) mine.findViewById(R.id.Ll_dyfx).getBackground()).getColor());
    }

    @Test
    public void typeFilterSortAndHeaderResetOnNewDate() {
        open();
        // Filtering to 商圈店 leaves only 上海二店, and 全部类型 brings back all three rows.
        chooseType(a.findViewById(R.id.Ll_lx), "商圈店");
        assertEquals("商圈店", text(a, R.id.textView_jglx));
        assertEquals("上海二店", column(lv, R.id.textView_hwmc));
        chooseType(a.findViewById(R.id.Ll_lx), "全部类型");
        assertEquals("杭州店,上海一店,上海二店", column(lv, R.id.textView_hwmc));

        // The first click on the store header sorts that column and marks it ▲.
        a.findViewById(R.id.textView_hwmc).performClick();
        assertEquals("门店▲", text(a, R.id.textView_hwmc));
        assertEquals("杭州店,上海二店,上海一店", column(lv, R.id.textView_hwmc));
        // Switching to completion sorts 75, 95, 110 and removes the arrow from the store label.
        a.findViewById(R.id.textView_dtwcl).performClick();
        assertEquals("门店", text(a, R.id.textView_hwmc));
        assertEquals("75.0%,95.0%,110.0%", column(lv, R.id.textView_dtwcl));

        // Picking a date resets the header labels and the list returns to ranking order.
        pickDate(a, R.id.textView_rq, 2024, 5, 10);
        assertEquals("完成率", text(a, R.id.textView_dtwcl));
        assertEquals("杭州店,上海一店,上海二店", column(lv, R.id.textView_hwmc));
    }

    @Test
    public void monthTabDatePickerAndNoData() {
        open();
        // The month tab renames the completion header to 动态完成率.
        click(a, R.id.textView_month);
        assertEquals("动态完成率", text(a, R.id.textView_dtwcl));
        // A 2099 date is refused and the label stays 2024-6-10.
        pickDate(a, R.id.textView_rq, 2099, 0, 1);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        // With the table emptied, reloading through the 选择日 tab shows `NO_DATA` and leaves zero
        // rows.
        sql("delete from PRO_APP_HYPH");
        click(a, R.id.textView_xzr);
        assertEquals(NO_DATA, toast());
        assertEquals(0, lv.getCount());
    }
}
