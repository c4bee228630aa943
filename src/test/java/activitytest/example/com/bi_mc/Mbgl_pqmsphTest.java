package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static activitytest.example.com.bi_mc.BiTestSupport.*;
import static activitytest.example.com.bi_mc.Mbgl_dyfxTest.column;
import static activitytest.example.com.bi_mc.Mbgl_dyfxTest.pickDate;
import static org.junit.Assert.*;

/** 卖手排行 (Mbgl_pqmsph): 片区内各门店店员一个商品的销售数量排行 (没有别的界面打开它; 按它读的参数打开). */
@RunWith(RobolectricTestRunner.class)
public class Mbgl_pqmsphTest {
    @Before public void setUp() throws Exception {
        startServer();
        signIn("1001", "张华东", "101,102,103", "华东区");
        Mbgl_dyfxTest.setToday(2024, 6, 11);
    }
    @After public void tearDown() { stopServer(); }

    private static Mbgl_pqmsph openRegion() {
        Intent i = new Intent().putExtra("RQ", "2024-6-10").putExtra("RQ1", "2024-6-10").putExtra("hwzlname", "华东区")
                .putExtra("hwzlid", "101,102,103").putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10)
                .putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10)
                .putExtra("spid", "10001").putExtra("spmc", "维生素C片");
        return open(Mbgl_pqmsph.class, i);
    }

    @Test
    public void ranksTheRegionsClerksWithMedals() {
        Mbgl_pqmsph a = openRegion();
        assertEquals("维生素C片", ((TextView) a.findViewById(R.id.textView_spmc)).getText().toString());
        ListView lv = a.findViewById(R.id.listview_pm);
        assertEquals("上海一店,上海一店,上海二店,杭州店,", column(lv, R.id.textView_md));
        assertEquals("张敏,李娜,王强,赵磊,", column(lv, R.id.textView_name));
        assertEquals("25,20,16,11,", column(lv, R.id.textView_sl));
        // 前三行奖牌, 其后显示行号
        assertEquals(",,,4,", column(lv, R.id.textView_pm));
        assertEquals(View.VISIBLE, lv.getChildAt(0).findViewById(R.id.imageView_medal).getVisibility());
        assertEquals(View.GONE, lv.getChildAt(3).findViewById(R.id.imageView_medal).getVisibility());
    }

    @Test
    public void datesAreCheckedAndNoDataIsSaid() {
        Mbgl_pqmsph a = openRegion();
        TextView end = a.findViewById(R.id.textView_j7r);
        pickDate(end, 2024, 5, 12);
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-6-10", end.getText().toString());

        pickDate(a.findViewById(R.id.textView_rq), 2024, 5, 1);                // 6-1 到 6-10: 同样的行
        assertEquals(4, ((ListView) a.findViewById(R.id.listview_pm)).getAdapter().getCount());
        pickDate(end, 2024, 5, 5);                                             // 6-1 到 6-5: 没有数据
        assertEquals("当前日期，当前班次没有数据，请更换日期、班次", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) a.findViewById(R.id.listview_pm)).getAdapter().getCount());
    }
}
