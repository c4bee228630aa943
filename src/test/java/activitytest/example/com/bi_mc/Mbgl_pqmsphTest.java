/*
 * Tests the regional seller ranking for one product, opened with the extras it reads: date, region
 * name, store ids, spid and spmc. The tests check the store and clerk columns in descending
 * quantity order, medals on the first three rows with row numbers after, refusal of a future end
 * date, and the no-data toast for a narrower range.
 */
package activitytest.example.com.bi_mc;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

/** 卖手排行 (Mbgl_pqmsph): 片区内各门店店员一个商品的销售数量排行 (没有别的界面打开它; 按它读的参数打开). */
public class Mbgl_pqmsphTest extends BiTestSupport {
    @Before public void setUp() {
        signIn("101,102,103", "华东区");
        deviceDate();
    }

    private static Mbgl_pqmsph openRegion() {
        return open(Mbgl_pqmsph.class, fromTo("2024-6-10", "华东区", "101,102,103").putExtra("spid", "10001").putExtra("spmc", "维生素C片"));
    }

    @Test
    public void ranksTheRegionsClerksWithMedals() {
        Mbgl_pqmsph a = openRegion();
        assertEquals("维生素C片", text(a, R.id.textView_spmc));
        ListView lv = list(a);
        // One store appears twice because two of its clerks rank.
        assertEquals("上海一店,上海一店,上海二店,杭州店", column(lv, R.id.textView_md));
        assertEquals("张敏,李娜,王强,赵磊", column(lv, R.id.textView_name));
        // The order is by quantity, highest first.
        assertEquals("25,20,16,11", column(lv, R.id.textView_sl));
        // 前三行奖牌, 其后显示行号
        assertEquals(",,,4", column(lv, R.id.textView_pm));
        assertEquals(View.VISIBLE, lv.getChildAt(0).findViewById(R.id.imageView_medal).getVisibility());
        assertEquals(View.GONE, lv.getChildAt(3).findViewById(R.id.imageView_medal).getVisibility());
    }

    @Test
    public void datesAreCheckedAndNoDataIsSaid() {
        Mbgl_pqmsph a = openRegion();
        TextView end = a.findViewById(R.id.textView_j7r);
        // 2024-06-12 is refused, and the end label keeps its unpadded form.
        pickDate(end, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", end.getText().toString());

        pickDate(a, R.id.textView_rq, 2024, 5, 1);   // 6-1 到 6-10: 同样的行
        assertEquals(4, list(a).getAdapter().getCount());
        // Narrowing the end to 6-5 leaves no rows, the toast appears and the adapter is emptied.
        pickDate(end, 2024, 5, 5);   // 6-1 到 6-5: 没有数据
        assertEquals(NO_DATA_BC, toast());
        assertEquals(0, list(a).getAdapter().getCount());
    }
}
