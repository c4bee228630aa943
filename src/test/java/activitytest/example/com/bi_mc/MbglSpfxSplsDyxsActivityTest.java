package activitytest.example.com.bi_mc;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 店员零售: 一个商品的店员排名 (Pro_app_spls_dyxs), 前三名奖牌, 行打开销售单据. */
@RunWith(RobolectricTestRunner.class)
public class MbglSpfxSplsDyxsActivityTest {

    @Before
    public void setUp() throws Exception {
        BiTestSupport.startServer();
        BiTestSupport.signIn("1001", "张华东", "101", "上海一店");
        MbglSpfx1ActivityTest.deviceDate();
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
    }

    /** MbglSpfxSplsActivity 的行点击 (感冒灵颗粒) */
    static MbglSpfxSplsDyxsActivity open() {
        return BiTestSupport.open(MbglSpfxSplsDyxsActivity.class, new Intent()
                .putExtra("rq1", "2024-06-10").putExtra("rq2", "2024-06-10").putExtra("Hwzlname", "上海一店")
                .putExtra("Hwzlid", "101").putExtra("spid", "10002").putExtra("oyear", 2024).putExtra("omonth", 5)
                .putExtra("oday", 10).putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10));
    }

    static View row(MbglSpfxSplsDyxsActivity a, int i) {
        ListView list = a.findViewById(R.id.listview_pm);
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View row, int id) {
        TextView t = row.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    /** 奖牌图 (没有时 0) 和排名文字 */
    static String medal(View row) {
        ImageView iv = row.findViewById(R.id.imageView_medal);
        int res = iv.getVisibility() == View.VISIBLE ? shadowOf(iv.getDrawable()).getCreatedFromResId() : 0;
        return res + "/" + text(row, R.id.textView_pm);
    }

    @Test
    public void showsTheSalespeopleAndARowOpensTheirReceipts() {
        MbglSpfxSplsDyxsActivity a = open();

        assertEquals("店员零售", ((TextView) a.findViewById(R.id.PtextView)).getText().toString());
        assertEquals("上海一店▼", ((TextView) a.findViewById(R.id.textView_jg)).getText().toString());
        assertEquals(4, ((ListView) a.findViewById(R.id.listview_pm)).getAdapter().getCount());
        View r = row(a, 3);
        assertEquals("赵磊 75 2 37.5 5", text(r, R.id.textView_xsy) + " " + text(r, R.id.textView_bqssje) + " "
                + text(r, R.id.textView_cs) + " " + text(r, R.id.textView_kdj) + " " + text(r, R.id.view_sl));

        ListView list = a.findViewById(R.id.listview_pm);
        list.performItemClick(row(a, 0), 0, 0);
        Intent next = BiTestSupport.nextStarted();
        assertEquals(MbglDyfxXsdjActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张敏", next.getStringExtra("xsy"));
        assertEquals("10002", next.getStringExtra("spid"));
        assertEquals(1, next.getIntExtra("jslx", 0));
        assertEquals("2024-06-10 2024-06-10", next.getStringExtra("RQ") + " " + next.getStringExtra("RQ1"));
        assertEquals("101 上海一店", next.getStringExtra("hwzlid") + " " + next.getStringExtra("hwzlname"));
    }

    @Test
    public void theFirstThreeGetMedalsInsteadOfTheirRank() {
        MbglSpfxSplsDyxsActivity a = open();
        assertEquals(R.drawable.gold_medal + "/", medal(row(a, 0)));
        assertEquals(R.drawable.silver_medal + "/", medal(row(a, 1)));
        assertEquals(R.drawable.bronze_medal + "/", medal(row(a, 2)));
        assertEquals("0/4", medal(row(a, 3)));
    }

    @Test
    public void datePickerRefusesAFutureDate() {
        MbglSpfxSplsDyxsActivity a = open();
        a.findViewById(R.id.textView_j7r).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).getOnDateSetListenerCallback().onDateSet(null, 2024, 5, 12);  // 设备日期之后
        assertEquals("当前选择日期请勿大于系统时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-10", ((TextView) a.findViewById(R.id.textView_j7r)).getText().toString());
    }

    @Test
    public void noDataShowsItsMessage() {
        Unit.Function.getApp_alldata("delete from Pro_app_spls_dyxs");
        MbglSpfxSplsDyxsActivity a = open();
        assertEquals("当前日期，当前班次没有数据，请更换日期、班次", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) a.findViewById(R.id.listview_pm)).getAdapter().getCount());
    }
}
