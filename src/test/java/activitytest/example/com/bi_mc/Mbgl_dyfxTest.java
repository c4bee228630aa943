package activitytest.example.com.bi_mc;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static activitytest.example.com.bi_mc.BiTestSupport.*;
import static org.junit.Assert.*;

/** 店员分析 (Mbgl_dyfx): 从销售任务 (Mbgl_xsrw) 的"店员分析"进入, 店员排行、排序、毛利权限、班次、日期. */
@RunWith(RobolectricTestRunner.class)
public class Mbgl_dyfxTest {
    @Before public void setUp() throws Exception {
        startServer();
        signIn("1001", "张华东", "101", "上海一店");
        setToday(2024, 6, 11);
    }
    @After public void tearDown() { stopServer(); }

    /** 本机日期 (Robolectric 的时钟从 1970 年开始): 数据在 2024-06-10 前后 */
    static void setToday(int y, int m, int d) {
        SystemClock.setCurrentTimeMillis(java.time.LocalDate.of(y, m, d).atTime(9, 0)
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** Mbgl_xsrw 的 textView_mbgl_xsrw_dyfx 所带的参数 */
    private static Mbgl_dyfx openFromXsrw() {
        Intent i = new Intent().putExtra("RQ", "2024-6-10").putExtra("hwzlname", "上海一店").putExtra("hwzlid", "101")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10).putExtra("Cx_lx", 0);
        return open(Mbgl_dyfx.class, i);
    }

    static String cell(ListView lv, int row, int id) {
        TextView t = lv.getChildAt(row).findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    static String column(ListView lv, int id) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getChildCount(); i++) sb.append(cell(lv, i, id)).append(',');
        return sb.toString();
    }

    @Test
    public void showsTheStoresClerksAndOpensClerkDetailAndShiftAnalysis() {
        Mbgl_dyfx a = openFromXsrw();
        ListView lv = a.findViewById(R.id.listview_pm);
        assertEquals("张敏,李娜,王芳,刘洋,", column(lv, R.id.textView_xsy));      // 只有 101 当天的店员
        assertEquals("3600,2800,2100,1500,", column(lv, R.id.textView_bqssje));
        assertEquals("60.0,50.0,60.0,50.0,", column(lv, R.id.textView_jdts));
        assertEquals("↑1,↓1,-,↑2,", column(lv, R.id.textView_pxc));
        // 前三名是奖牌, 第四名显示名次
        assertEquals(View.VISIBLE, lv.getChildAt(2).findViewById(R.id.imageView_medal).getVisibility());
        assertEquals(",,,4,", column(lv, R.id.textView_pm));

        lv.performItemClick(lv.getChildAt(1), 1, 0);
        Intent next = nextStarted();
        assertEquals(Mbgl_dyfx2.class.getName(), next.getComponent().getClassName());
        assertEquals("李娜", next.getStringExtra("xsy"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        assertEquals("101", next.getStringExtra("hwzlid"));
        assertEquals(5, next.getIntExtra("omonth", -1));

        a.findViewById(R.id.textView_mbgl_xsrw_bcfx).performClick();
        next = nextStarted();
        assertEquals(Mbgl_bcfx.class.getName(), next.getComponent().getClassName());
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        assertEquals("上海一店", next.getStringExtra("hwzlname"));

        // 机构选择: 带回新机构, 日期不变, 重新取数
        a.findViewById(R.id.textView_jg).performClick();
        assertEquals("Mbgl_dyfx", nextStarted().getStringExtra("Activityname"));
        a.onNewIntent(new Intent(a, Mbgl_dyfx.class).putExtra("hwzlname", "华东区").putExtra("hwzlid", "101,102,103"));
        settle();
        assertEquals("华东区▼ 2024-6-10", ((TextView) a.findViewById(R.id.textView_jg)).getText() + " " + ((TextView) a.findViewById(R.id.textView_rq)).getText());
        assertEquals("张敏,李娜,王芳,刘洋,王强,", column(lv, R.id.textView_xsy));
    }

    @Test
    public void headersSortAndMarginNeedsRights() {
        Mbgl_dyfx a = openFromXsrw();
        ListView lv = a.findViewById(R.id.listview_pm);
        TextView xse = a.findViewById(R.id.textView_lsj);
        xse.performClick();
        settle();
        assertEquals("销售额▲", xse.getText().toString());
        assertEquals("刘洋,王芳,李娜,张敏,", column(lv, R.id.textView_xsy));
        xse.performClick();
        settle();
        assertEquals("销售额▼", xse.getText().toString());
        assertEquals("张敏,李娜,王芳,刘洋,", column(lv, R.id.textView_xsy));
        a.findViewById(R.id.textView_xssl).performClick();                       // 另一列: 销售额的箭头去掉
        settle();
        assertEquals("销售额 来客数▲", xse.getText() + " " + ((TextView) a.findViewById(R.id.textView_xssl)).getText());

        // 毛利: 行改显毛利率/上期毛利率和毛利额
        a.findViewById(R.id.textView_mlbtn).performClick();
        settle();
        assertEquals("30.0%,28.0%,33.0%,25.0%,", column(lv, R.id.textView_mll));
        assertEquals("1080,784,693,375,", column(lv, R.id.textView_mle));
        assertEquals(",,,,", column(lv, R.id.textView_bqssje));

        // 没有毛利权限: 没有"毛利"按钮
        assertEquals(View.VISIBLE, a.findViewById(R.id.semendmenu2).getVisibility());
        Unit.Function.getApp_alldata("update Pro_app_mlqx set QxValue=0");
        Mbgl_dyfx b = openFromXsrw();
        assertEquals(View.GONE, b.findViewById(R.id.semendmenu2).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.semendmenu1).getVisibility());
    }

    @Test
    public void shiftsComeFromTheServerAndDatesReload() {
        Mbgl_dyfx a = openFromXsrw();
        // PRO_APP_BC 的 BS 为 ",1,3": 全天、早班、晚班
        a.findViewById(R.id.textView_bc).performClick();
        PopupWindow pop = org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
        ListView shifts = pop.getContentView().findViewById(R.id.pop_lv);
        assertEquals(3, shifts.getAdapter().getCount());
        assertEquals("晚班", shifts.getAdapter().getItem(2));
        shifts.performItemClick(null, 2, 0);
        settle();
        assertEquals("  晚班▼  ", ((TextView) a.findViewById(R.id.textView_bc)).getText().toString());
        ListView lv = a.findViewById(R.id.listview_pm);
        assertEquals(4, lv.getAdapter().getCount());
        a.findViewById(R.id.textView_j7r).performClick();                         // 近7日: 重新取数, 行带到明细
        settle();
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals(1, nextStarted().getIntExtra("Cx_lx", -1));

        TextView rq = a.findViewById(R.id.textView_rq);
        pickDate(rq, 2024, 5, 12);                                             // 明天
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-6-10", rq.getText().toString());

        pickDate(rq, 2024, 5, 1);                                              // 那天没有数据
        assertEquals("2024-6-1", rq.getText().toString());
        assertEquals("当前日期，当前班次没有数据，请更换日期、班次", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lv.getAdapter().getCount());
    }

    static void pickDate(View dateView, int y, int m, int d) {
        dateView.performClick();
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dlg.updateDate(y, m, d);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
