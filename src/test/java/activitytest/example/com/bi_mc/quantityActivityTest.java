/*
 * Tests the quantity-task progress list for store 101. It checks product names, rank prefixes and
 * quantities per row. The completion text is green for a finished row and red otherwise, and the
 * progress bar shows the percentage. The date picker refuses future dates and reports an empty
 * date. No screen opens this activity, so `open` builds the same extras the quantity-task page
 * would send.
 */
package activitytest.example.com.bi_mc;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;

/** 数量任务进度 (PRO_APP_SLRW_SL): 商品、数量、完成率与进度条颜色 */
public class quantityActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        realToday();
    }

    /** 与数量任务页同样的参数打开 (没有界面打开它) */
    private quantityActivity open() {
        return open(quantityActivity.class, from("上海一店", "101"));
    }

    @Test
    public void rowsWithCompletionBarsGreenWhenDone() {
        quantityActivity a = open();
        ListView lv = a.findViewById(R.id.listview_spmx);
        assertEquals("维生素C片,感冒灵颗粒", column(lv, R.id.spmc));
        // Each rank is written with a trailing dot, so the first two rows read "1." and "2.".
        assertEquals("1.,2.", column(lv, R.id.zbh));
        assertEquals("120,45", column(lv, R.id.quantity));
        View done = row(lv, 0), open = row(lv, 1);
        // The finished row reads 120% in green. The open row is red and its bar stands at 75.
        assertEquals("120%", text(done, R.id.zb));
        assertEquals(Color.GREEN, textColor(done, R.id.zb));
        assertEquals(Color.RED, textColor(open, R.id.zb));
        assertEquals(75, ((ProgressBar) open.findViewById(R.id.progressSelf)).getProgress());
    }

    @Test
    public void datePickerRefusesFutureAndNoDataShowsMessage() {
        quantityActivity a = open();
        // A 2099 date is refused and the label keeps 2024-6-10.
        pickDate(a, R.id.textView_rq, 2099, 0, 1);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        // With the table emptied, picking 2024-06-01 (month 5) gives this screen's own message,
        // which also mentions 机构, and the list has no rows.
        sql("delete from PRO_APP_SLRW_SL");
        pickDate(a, R.id.textView_rq, 2024, 5, 1);
        assertEquals("当前日期没有数据，请更换日期、机构", toast());
        assertEquals(0, ((ListView) a.findViewById(R.id.listview_spmx)).getCount());
    }
}
