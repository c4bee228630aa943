/*
 * Tests the clerk detail screen opened with the extras of a clerk row. The Cx_lx extra picks how
 * far back the start date goes: 0 gives the day before the end date, 1 gives seven days ending on
 * it, and 2 gives the first of the month. The tests check the period labels, category values and
 * colours, and the product-analysis button's intent. They also cover a chain from the sales target
 * screen through clerk analysis, and the start-date checks.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

/** 店员详情 (Mbgl_dyfx2): 点店员分析 (Mbgl_dyfx) 的一行进入, 本期与对比期、各品类日均与环比、商品分析按钮、日期. */
public class Mbgl_dyfx2Test extends BiTestSupport {
    @Before public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    /** Mbgl_dyfx 行点击所带的参数 (张敏那一行) */
    private static Mbgl_dyfx2 openFromDyfx(int cxLx) {
        // The numbers agree with each other: ssje 3600 over lks 60 gives kdj 60.0.
        return open(Mbgl_dyfx2.class, from("上海一店", "101").putExtra("xsy", "张敏")
                .putExtra("lks", 60).putExtra("kdj", 60.0).putExtra("ssje", 3600).putExtra("Cx_lx", cxLx));
    }

    @Test
    public void showsTheClerksCategoriesAndOpensProductAnalysis() {
        Mbgl_dyfx2 a = openFromDyfx(0);
        assertEquals("张敏", text(a, R.id.textView_name));
        // 本期: 前一天到所选日; 对比期: 上个月整月
        assertEquals("2024-06-09 2024-6-10 2024-05-01 2024-05-31", text(a, R.id.textView_rq) + " " + text(a, R.id.textView_j7r)
                + " " + text(a, R.id.textView_dbrq) + " " + text(a, R.id.textView_dbj7r));
        ListView lv = a.findViewById(R.id.listview);
        // Only the three categories belonging to store 101 appear.
        assertEquals("感冒用药,维生素,医疗器械", column(lv, R.id.textView_spbh));   // 只有 101 的行
        assertEquals("1010.00,590.40,360.00", column(lv, R.id.textView_lsj));
        assertEquals("23.1%,-7.75%,20.0%", column(lv, R.id.textView_mle));
        // 环比为负的品类标红
        assertEquals(a.getColor(R.color.red_shuzi), ((TextView) lv.getChildAt(1).findViewById(R.id.textView_spbh)).getCurrentTextColor());
        assertEquals(a.getColor(R.color.green), ((TextView) lv.getChildAt(0).findViewById(R.id.textView_spbh)).getCurrentTextColor());

        click(a, R.id.dyxq_btn_spfx);   // ButterKnife 的防连击 (静态开关) 在下一轮消息里才恢复
        Intent next = nextStarted();
        assertEquals(MbglSpfx1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("张敏", next.getStringExtra("userName"));
        assertEquals("2024-6-10", next.getStringExtra("RQ"));
        // The button sends Cx_lx 2 even though the screen was opened with 0, and the end day goes
        // out as oday 10.
        assertEquals(2, next.getIntExtra("Cx_lx", -1));
        assertEquals(10, next.getIntExtra("oday", -1));
    }

    @Test
    public void sevenDaysAfterDateChangeInSalesTarget() {
        Mbgl_xsrw x = open(Mbgl_xsrw.class, from("上海一店", "101"));
        click(x, R.id.textView_j7r);
        pickDate(x, R.id.textView_rq, 2024, 5, 9);   // 近7日下改日期: Cx_lx 1 变 4
        Mbgl_dyfx d = open(Mbgl_dyfx.class, opens(x, R.id.textView_mbgl_xsrw_dyfx, Mbgl_dyfx.class));
        assertEquals(color(d, R.color.mbgl_backgroud), textColor(d, R.id.textView_j7r));   // 店员分析也是近7日
        Mbgl_dyfx2 a = open(Mbgl_dyfx2.class, rowOpens(list(d), 0, Mbgl_dyfx2.class));
        // Seven days inclusive ending 2024-6-9 start on 2024-06-03.
        assertEquals("2024-06-03 2024-6-9", text(a, R.id.textView_rq) + " " + text(a, R.id.textView_j7r));
    }

    @Test
    public void periodsFollowTheRangeAndDatesAreChecked() {
        // Cx_lx 1 counts seven days inclusive back from 2024-6-10, giving 2024-06-04. Cx_lx 2
        // gives the month start, written with mixed padding.
        assertEquals("2024-06-04", text(openFromDyfx(1), R.id.textView_rq));   // 近7日
        assertEquals("2024-6-01", text(openFromDyfx(2), R.id.textView_rq));   // 本月

        Mbgl_dyfx2 a = openFromDyfx(0);
        TextView start = a.findViewById(R.id.textView_rq);
        // Zero-based month 5, day 12 is 2024-06-12, after the end date.
        pickDate(start, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        pickDate(start, 2024, 5, 11);   // 晚于结束日 2024-6-10
        assertEquals("起始日期大于结束日期", toast());
        // After both refusals the start label still holds its opening value.
        assertEquals("2024-06-09", start.getText().toString());

        // Once the table is emptied, a valid pick updates the label unpadded and the reload leaves
        // the list with zero rows.
        sql("delete from PRO_APP_DYFX_0329");
        pickDate(start, 2024, 5, 1);   // 重新取数: 没有数据, 列表清空
        assertEquals("2024-6-1", start.getText().toString());
        assertEquals(0, ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
