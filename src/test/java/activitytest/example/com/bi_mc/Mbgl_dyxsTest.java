/*
 * Tests the per-product clerk sales screen while signed in to a three-store region. fromJerw
 * builds the amount-task row extras, and the quantity-task case adds task fields that appear in
 * the Ll_rw block. The tests check the task info, clerk order by amount with medals, and that a
 * header sort is kept across a date reload and an organisation change. They also check future-date
 * refusal and the empty-table toast.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** 店员销售 (Mbgl_dyxs): 一个商品在机构内各店员的销售, 从数量任务 (Mbgl_slrw) 或金额任务 (Mbgl_jerw) 等的商品行进入. */
@Config(qualifiers = "h640dp")   // 任务信息下面放得下四行
public class Mbgl_dyxsTest extends BiTestSupport {
    @Before public void setUp() {
        signIn("101,102,103", "华东区");
        deviceDate();
    }

    /** Mbgl_jerw 的商品行所带的参数; Mbgl_slrw 另带任务 */
    private static Intent fromJerw() {
        // fromTo takes the date, then the organisation name, then the comma-separated store ids.
        return fromTo("2024-6-10", "华东区", "101,102,103").putExtra("spid", "10001")
                .putExtra("spbh", "SP001").putExtra("spmc", "维生素C片").putExtra("gg", "100片/瓶").putExtra("cj", "华东药业");
    }

    @Test
    public void showsTheProductsClerksWithMedals() {
        Intent slrw = fromJerw().putExtra("cjrwmc", "六月维C任务").putExtra("rwsj_ks", "2024-06-01").putExtra("rwsj_js", "2024-06-30")
                .putExtra("mb", "100").putExtra("ljxl", "72").putExtra("wcl", "72%");
        Mbgl_dyxs a = open(Mbgl_dyxs.class, slrw);
        String shown = visibleText(a);
        // The shown text is the assertion message, so a failure prints what the screen displayed.
        assertTrue(shown, shown.contains("维生素C片") && shown.contains("六月维C任务") && shown.contains("2024-06-01~2024-06-30"));
        ListView lv = list(a);
        assertEquals("张敏,李娜,王强,赵磊", column(lv, R.id.textView_name));   // 华东区三店的店员
        // Rows come in descending amount order, 1250 down to 550.
        assertEquals("1250,1000,800,550", column(lv, R.id.textView_je));
        // 前三名奖牌, 第四名名次
        assertEquals(",,,4", column(lv, R.id.textView_pm));
        assertEquals(View.VISIBLE, lv.getChildAt(2).findViewById(R.id.imageView_medal).getVisibility());
        assertEquals(View.GONE, lv.getChildAt(3).findViewById(R.id.imageView_medal).getVisibility());

        // 金额任务不带任务信息
        assertEquals(View.GONE, open(Mbgl_dyxs.class, fromJerw()).findViewById(R.id.Ll_rw).getVisibility());
    }

    @Test
    public void sortsKeepTheirOrderOnReloadAndDatesAreChecked() {
        Mbgl_dyxs a = open(Mbgl_dyxs.class, fromJerw());
        ListView lv = list(a);
        TextView lks = a.findViewById(R.id.textView_lks);
        lks.performClick();
        // settle runs before the label and columns are read.
        settle();
        assertEquals("来客数▲", lks.getText().toString());
        assertEquals("9,12,15,18", column(lv, R.id.textView_lks));
        // With ascending customer count, the lowest (9) ranks fourth, so the first row shows "4"
        // and the other three show medals.
        assertEquals("4,,,", column(lv, R.id.textView_pm));   // 奖牌跟着名次走

        TextView start = a.findViewById(R.id.textView_rq);
        pickDate(start, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", start.getText().toString());
        // The reloaded rows are still ascending by customer count, so the names come out reversed
        // from the amount order.
        pickDate(start, 2024, 5, 1);   // 重新取数后仍按来客数升序
        assertEquals("赵磊,王强,李娜,张敏", column(lv, R.id.textView_name));
        chooseOrg(a, "华南区");   // 机构选择回来: 日期、商品和排序不变
        assertEquals("华南区▼ 2024-6-1 维生素C片", text(a, R.id.textView_jg) + " " + start.getText() + " " + text(a, R.id.textView_spmc));
        // The south region returns only two clerks, and the sort and product stay as they were.
        assertEquals("周涛,陈静", column(lv, R.id.textView_name));

        sql("delete from PRO_APP_DYXS");
        // Changing the end date on an empty table gives the toast and a zero-row adapter.
        pickDate(a, R.id.textView_j7r, 2024, 5, 9);
        assertEquals(NO_DATA_BC, toast());
        assertEquals(0, lv.getAdapter().getCount());
    }
}
