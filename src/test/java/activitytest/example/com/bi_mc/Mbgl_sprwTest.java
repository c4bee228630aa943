/*
 * Tests the product task screen, opened as the dashboard card opens it: App_manage_josn comes from
 * Function.getApp_Manage for 2024-6-10 and store 101. For a single store it checks the
 * quantity-task counts, the amount-task rows with their colours, and row and summary taps opening
 * Mbgl_jerw and Mbgl_slrw. After a region is returned through orgBack, the same taps open
 * PqMbglJeMdwcActivity and PqMbglMdwcActivity instead. It also checks the bottom menu intents,
 * date reload, and the empty-task toast.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

import Unit.Function;

/** 目标管理 (商品任务): 数量任务汇总与金额任务列表 (PRO_APP_SPRW) */
public class Mbgl_sprwTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        realToday();
    }

    /** 看板的商品任务卡片: 日期、机构和看板数据 */
    private Mbgl_sprw openFromDashboard() {
        return open(Mbgl_sprw.class, from("上海一店", "101")
                .putExtra("App_manage_josn", Function.getApp_Manage("2024-6-10", "101")));
    }

    @Test
    public void storeShowsTaskCountsAndAmountTasks() {
        Mbgl_sprw a = openFromDashboard();
        // 数量任务 (APP_MANAGE_MX 上海一店 2024-06-10): 5 项完成 2 项 = 40%
        assertEquals("5", text(a, R.id.textView_sprw_slrw_2));
        assertEquals("2", text(a, R.id.textView_sprw_slrw_4));
        // 2 completed of 5 tasks is 40%.
        assertEquals("40%", text(a, R.id.textView_sprw_slrw_wcl_bfb));
        ListView lv = a.findViewById(R.id.listview_sprw);
        assertEquals(3, lv.getCount());
        View r = row(lv, 0);
        assertEquals(" 维生素C片金额任务", text(r, R.id.textView_mbgl_xse_2));
        // The row shows two rates, task completion (120%) and dynamic completion (37%), which are
        // coloured separately.
        assertEquals("120%", text(r, R.id.textView_jerw_rwcl1));
        assertEquals("37%", text(r, R.id.textView_jerw_dtwcl1));
        // 完成率满 100 绿色, 不足红色
        assertEquals(color(a, R.color.green), textColor(r, R.id.textView_jerw_rwcl1));
        assertEquals(color(a, R.color.red_shuzi), textColor(r, R.id.textView_jerw_dtwcl1));

        // Row 1 passes the task id JE002 as spid and the task name with its leading space.
        Intent i = rowOpens(lv, 1, Mbgl_jerw.class);
        assertEquals("JE002", i.getStringExtra("spid"));
        assertEquals(" 感冒灵颗粒金额任务", i.getStringExtra("rwmc"));
        assertEquals("2024-6-10", i.getStringExtra("RQ"));
        assertEquals("101", i.getStringExtra("hwzlid"));

        assertEquals("上海一店", opens(a, R.id.Ll_sprw_wcqk, Mbgl_slrw.class).getStringExtra("hwzlname"));
        // 底部菜单: 营运看板、商品管理, 带着日期、机构和看板数据
        i = opens(a, R.id.imageView1, ManageActivity.class);
        assertEquals("101", i.getStringExtra("hwzlid"));
        // The forwarded data carries the same count of 5 shown on screen.
        assertTrue(i.getStringExtra("App_manage_josn").contains("\"MBGL_SPRW_SLRWXM\":5"));
        // Only the target class is checked here.
        opens(a, R.id.imageView3, SpglActivity.class);
    }

    @Test
    public void regionFromOrgChooserOpensStoreCompletion() {
        Mbgl_sprw a = openFromDashboard();
        // The organisation chooser is told which screen opened it.
        assertEquals("Mbgl_sprw", opens(a, R.id.textView_jg, HwzlChangeActivity.class).getStringExtra("Activityname"));
        orgBack(a, "华东区", "101,102,103");
        assertEquals("华东区▼", text(a, R.id.textView_jg));
        // With a region chosen, the summary label switches to the dynamic completion wording.
        assertEquals("动态完成率：", text(a, R.id.textView_sprw_slrw_wcl));
        ListView lv = a.findViewById(R.id.listview_sprw);
        Intent i = rowOpens(lv, 0, PqMbglJeMdwcActivity.class);
        assertEquals("JE001", i.getStringExtra("spid"));
        // The task's date range is passed zero-padded under rwsjks and rwsjjs, along with all
        // three store ids.
        assertEquals("2024-06-01", i.getStringExtra("rwsjks"));
        assertEquals("2024-06-30", i.getStringExtra("rwsjjs"));
        assertEquals("101,102,103", i.getStringExtra("hwzlid"));
        opens(a, R.id.Ll_sprw_wcqk, PqMbglMdwcActivity.class);
    }

    @Test
    public void datePickerRefusesFutureAndReloadsPastDay() {
        Mbgl_sprw a = openFromDashboard();
        View rq = a.findViewById(R.id.textView_rq);
        pickDate(rq, 2099, 0, 1);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        // 2024-06-09 has two tasks, and the first one is at 90%.
        pickDate(rq, 2024, 5, 9);
        ListView lv = a.findViewById(R.id.listview_sprw);
        assertEquals(2, lv.getCount());
        assertEquals("90%", text(row(lv, 0), R.id.textView_jerw_rwcl1));
    }

    @Test
    public void noTasksShowsMessage() {
        sql("delete from PRO_APP_SPRW");
        Mbgl_sprw a = openFromDashboard();
        // With PRO_APP_SPRW emptied, the toast names the missing amount tasks and the list has
        // zero rows.
        assertEquals("当前选择日没有对应的商品金额任务", toast());
        assertEquals(0, ((ListView) a.findViewById(R.id.listview_sprw)).getCount());
    }
}
