package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import Unit.Function;

import static activitytest.example.com.bi_mc.MbglKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 目标管理 (商品任务): 数量任务汇总与金额任务列表 (PRO_APP_SPRW) */
@RunWith(RobolectricTestRunner.class)
public class Mbgl_sprwTest {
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

    /** 看板的商品任务卡片: 日期、机构和看板数据 */
    private Mbgl_sprw openFromDashboard() {
        return BiTestSupport.open(Mbgl_sprw.class, from("上海一店", "101")
                .putExtra("App_manage_josn", Function.getApp_Manage("2024-6-10", "101")));
    }

    @Test
    public void storeShowsTaskCountsAndAmountTasks() {
        Mbgl_sprw a = openFromDashboard();
        // 数量任务 (APP_MANAGE_MX 上海一店 2024-06-10): 5 项完成 2 项 = 40%
        assertEquals("5", text(a, R.id.textView_sprw_slrw_2));
        assertEquals("2", text(a, R.id.textView_sprw_slrw_4));
        assertEquals("40%", text(a, R.id.textView_sprw_slrw_wcl_bfb));
        ListView lv = a.findViewById(R.id.listview_sprw);
        assertEquals(3, lv.getCount());
        View r = row(lv, 0);
        assertEquals(" 维生素C片金额任务", text(r, R.id.textView_mbgl_xse_2));
        assertEquals("120%", text(r, R.id.textView_jerw_rwcl1));
        assertEquals("37%", text(r, R.id.textView_jerw_dtwcl1));
        // 完成率满 100 绿色, 不足红色
        assertEquals(ContextCompat.getColor(a, R.color.green), color(r, R.id.textView_jerw_rwcl1));
        assertEquals(ContextCompat.getColor(a, R.color.red_shuzi), color(r, R.id.textView_jerw_dtwcl1));

        Intent i = rowOpens(lv, 1, Mbgl_jerw.class);
        assertEquals("JE002", i.getStringExtra("spid"));
        assertEquals(" 感冒灵颗粒金额任务", i.getStringExtra("rwmc"));
        assertEquals("2024-6-10", i.getStringExtra("RQ"));
        assertEquals("101", i.getStringExtra("hwzlid"));

        assertEquals("上海一店", clickOpens(a.findViewById(R.id.Ll_sprw_wcqk), Mbgl_slrw.class).getStringExtra("hwzlname"));
        // 底部菜单: 营运看板、商品管理, 带着日期、机构和看板数据
        i = clickOpens(a.findViewById(R.id.imageView1), ManageActivity.class);
        assertEquals("101", i.getStringExtra("hwzlid"));
        assertTrue(i.getStringExtra("App_manage_josn").contains("\"MBGL_SPRW_SLRWXM\":5"));
        clickOpens(a.findViewById(R.id.imageView3), SpglActivity.class);
    }

    @Test
    public void regionFromOrgChooserOpensStoreCompletion() {
        Mbgl_sprw a = openFromDashboard();
        assertEquals("Mbgl_sprw", clickOpens(a.findViewById(R.id.textView_jg), HwzlChangeActivity.class).getStringExtra("Activityname"));
        a.onNewIntent(new Intent().putExtra("hwzlname", "华东区").putExtra("hwzlid", "101,102,103"));
        BiTestSupport.settle();
        assertEquals("华东区▼", text(a, R.id.textView_jg));
        assertEquals("动态完成率：", text(a, R.id.textView_sprw_slrw_wcl));
        ListView lv = a.findViewById(R.id.listview_sprw);
        Intent i = rowOpens(lv, 0, PqMbglJeMdwcActivity.class);
        assertEquals("JE001", i.getStringExtra("spid"));
        assertEquals("2024-06-01", i.getStringExtra("rwsjks"));
        assertEquals("2024-06-30", i.getStringExtra("rwsjjs"));
        assertEquals("101,102,103", i.getStringExtra("hwzlid"));
        clickOpens(a.findViewById(R.id.Ll_sprw_wcqk), PqMbglMdwcActivity.class);
    }

    @Test
    public void datePickerRefusesFutureAndReloadsPastDay() {
        Mbgl_sprw a = openFromDashboard();
        View rq = a.findViewById(R.id.textView_rq);
        pickDate(rq, 2099, 0, 1);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        pickDate(rq, 2024, 5, 9);
        ListView lv = a.findViewById(R.id.listview_sprw);
        assertEquals(2, lv.getCount());
        assertEquals("90%", text(row(lv, 0), R.id.textView_jerw_rwcl1));
    }

    @Test
    public void noTasksShowsMessage() {
        Function.getApp_alldata("delete from PRO_APP_SPRW");
        Mbgl_sprw a = openFromDashboard();
        assertEquals("当前选择日没有对应的商品金额任务", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) a.findViewById(R.id.listview_sprw)).getCount());
    }
}
