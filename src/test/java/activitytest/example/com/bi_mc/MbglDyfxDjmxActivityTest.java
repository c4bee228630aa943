/*
 * Robolectric tests for the slip-detail screen, reached by tapping a row of the sales-slip list
 * that MbglDyfxXsdjActivityTest.openFromDyxs opens. openSlip taps the given row and opens the
 * detail screen with the intent that tap started, so the screen receives exactly what the row
 * passed. The tests check the slip header and that the header totals equal the sums of the line
 * columns. They also cover sorting by header and the margin dash when the margin right is 0.
 */
package activitytest.example.com.bi_mc;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

/** 单据明细 (MbglDyfxDjmxActivity): 点销售单据 (MbglDyfxXsdjActivity) 的一行进入; 单头和这张单的商品行. */
public class MbglDyfxDjmxActivityTest extends BiTestSupport {
    @Before public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    private static MbglDyfxDjmxActivity openSlip(int row) {
        MbglDyfxXsdjActivity x = MbglDyfxXsdjActivityTest.openFromDyxs();
        ListView lv = x.findViewById(R.id.listview_spmx);
        // performItemClick with the row's child view fires the list's item listener, which starts
        // MbglDyfxDjmxActivity; nextStarted then returns that intent.
        lv.performItemClick(lv.getChildAt(row), row, 0);
        return open(MbglDyfxDjmxActivity.class, nextStarted());
    }

    @Test
    public void showsTheSlipsHeaderAndItsLines() {
        MbglDyfxDjmxActivity d = openSlip(0);
        assertEquals("XS20240610001 2024-06-10 10:15:32 张敏 上海一店", text(d, R.id.textView_dh) + " " + text(d, R.id.textView_rq)
                + " " + text(d, R.id.textView_sj) + " " + text(d, R.id.textView_xsy) + " " + text(d, R.id.textView_jg));
        ListView lines = d.findViewById(R.id.listview_djmx);
        assertEquals("维生素C片,感冒灵颗粒,医用口罩", column(lines, R.id.textView_SPMC));
        // 单头的合计 = 各行之和
        assertEquals(text(d, R.id.textView_zsl), String.valueOf(sum(column(lines, R.id.textView_djmxSL))));
        assertEquals(text(d, R.id.textView_zje), String.valueOf(sum(column(lines, R.id.textView_djmxje))));
        assertEquals(text(d, R.id.textView_zml), String.valueOf(sum(column(lines, R.id.textView_djmxML))));
    }

    /**
     * Each comma-separated value is parsed as a double and the total is rounded, so text like
     * "60.0" compares with whole-number totals; for example 60.0 + 45.0 + 5.0 gives 110.
     */
    private static long sum(String column) {
        double s = 0;
        for (String v : column.split(",")) s += Double.parseDouble(v);
        return Math.round(s);
    }

    @Test
    public void sortsLinesAndHidesMarginWithoutRights() {
        MbglDyfxDjmxActivity d = openSlip(0);
        ListView lines = d.findViewById(R.id.listview_djmx);
        TextView sl = d.findViewById(R.id.textView_SL);
        // The first click on quantity sorts ascending 1, 2, 3 and marks the header with ▲; settle
        // lets the list update first.
        sl.performClick();
        settle();
        assertEquals("数量▲", sl.getText().toString());
        assertEquals("1,2,3", column(lines, R.id.textView_djmxSL));
        // Two clicks on amount give descending order, 60.0, 45.0, 5.0, and the quantity header
        // loses its marker.
        click(d, R.id.textView_JE);
        click(d, R.id.textView_JE);
        assertEquals("数量 金额▼", sl.getText() + " " + text(d, R.id.textView_JE));
        assertEquals("60.0,45.0,5.0", column(lines, R.id.textView_djmxje));

        sql("update Pro_app_mlqx set QxValue=0");
        // With the margin right at 0, row 1's slip has a single line whose margin shows a dash,
        // and the margin header does not sort.
        MbglDyfxDjmxActivity b = openSlip(1);
        ListView l2 = b.findViewById(R.id.listview_djmx);
        assertEquals("维生素C片", column(l2, R.id.textView_SPMC));
        assertEquals("-", column(l2, R.id.textView_djmxML).replace(" ", ""));
        click(b, R.id.view_ML);
        assertEquals("毛利", text(b, R.id.view_ML));
    }
}
