package activitytest.example.com.bi_mc;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import Unit.Function;

import static activitytest.example.com.bi_mc.MbglKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 经营排行 (PRO_APP_HYPH): 片区内完成率排行, 颜色, 类型筛选 (DropDownMenu), 表头排序 (TableSort), 换日期重置表头 */
@RunWith(RobolectricTestRunner.class)
public class mbgl_jyphTest {
    private mbgl_jyph a;
    private ListView lv;

    @Before
    public void setUp() throws Exception {
        BiTestSupport.startServer();
        BiTestSupport.signIn("1001", "张华东", "101", "上海一店");
        realToday();
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
    }

    /** 销售任务页点 "片区内排名" 打开它: 日期、机构、查询类型 (0 当日) */
    private void open() {
        a = BiTestSupport.open(mbgl_jyph.class, from("上海一店", "101").putExtra("Cx_lx", 0));
        lv = a.findViewById(R.id.listview_pm);
    }

    /** 点类型旁的 ▾, 在弹出的类型列表里选第 i 项 */
    private void chooseType(int i) {
        a.findViewById(R.id.Ll_lx).performClick();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = p.getContentView().findViewById(R.id.select_list);
        types.performItemClick(types.getAdapter().getView(i, null, types), i, i);
        BiTestSupport.settle();
    }

    @Test
    public void rankingWithChangeMedalsAndCompletionColours() {
        open();
        assertEquals("杭州店,上海一店,上海二店", column(lv, R.id.textView_hwmc));
        assertEquals("110.0%,95.0%,75.0%", column(lv, R.id.textView_dtwcl));
        assertEquals("↑2,↓1,↓1", column(lv, R.id.view_kb));
        View first = row(lv, 0), mine = row(lv, 1), last = row(lv, 2);
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageView_medal).getVisibility());
        // 完成率: 满 100 绿, 90 以上橙, 其余红; 当前机构的行高亮
        assertEquals(ContextCompat.getColor(a, R.color.green), color(first, R.id.textView_dtwcl));
        assertEquals(ContextCompat.getColor(a, R.color.orange), color(mine, R.id.textView_dtwcl));
        assertEquals(ContextCompat.getColor(a, R.color.red_shuzi), color(last, R.id.textView_dtwcl));
        assertEquals(ContextCompat.getColor(a, R.color.selected_blue),
                ((android.graphics.drawable.ColorDrawable) mine.findViewById(R.id.Ll_dyfx).getBackground()).getColor());
    }

    @Test
    public void typeFilterSortAndHeaderResetOnNewDate() {
        open();
        chooseType(2);
        assertEquals("商圈店", text(a, R.id.textView_jglx));
        assertEquals("上海二店", column(lv, R.id.textView_hwmc));
        chooseType(0);
        assertEquals("杭州店,上海一店,上海二店", column(lv, R.id.textView_hwmc));

        a.findViewById(R.id.textView_hwmc).performClick();
        assertEquals("门店▲", text(a, R.id.textView_hwmc));
        assertEquals("杭州店,上海二店,上海一店", column(lv, R.id.textView_hwmc));
        a.findViewById(R.id.textView_dtwcl).performClick();
        assertEquals("门店", text(a, R.id.textView_hwmc));
        assertEquals("75.0%,95.0%,110.0%", column(lv, R.id.textView_dtwcl));

        pickDate(a.findViewById(R.id.textView_rq), 2024, 5, 10);
        assertEquals("完成率", text(a, R.id.textView_dtwcl));
        assertEquals("杭州店,上海一店,上海二店", column(lv, R.id.textView_hwmc));
    }

    @Test
    public void monthTabDatePickerAndNoData() {
        open();
        a.findViewById(R.id.textView_month).performClick();
        BiTestSupport.settle();
        assertEquals("动态完成率", text(a, R.id.textView_dtwcl));
        pickDate(a.findViewById(R.id.textView_rq), 2099, 0, 1);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        Function.getApp_alldata("delete from PRO_APP_HYPH");
        a.findViewById(R.id.textView_xzr).performClick();
        BiTestSupport.settle();
        assertEquals("当前日期 没有数据，请更换日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lv.getCount());
    }
}
