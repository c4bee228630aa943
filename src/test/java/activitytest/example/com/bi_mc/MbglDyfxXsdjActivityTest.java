/*
 * Robolectric tests for the sales-slip list. openFromDyxs opens it with the extras a row tap on
 * the clerk-sales screen sends: a 2024-6-8 to 2024-6-10 range, store 101, a clerk, jslx 1 and a
 * product id. MbglDyfxDjmxActivityTest reuses openFromDyxs. The tests cover the extras passed from
 * a row to the detail screen, sorting and the margin right, the date checks and the no-data
 * message.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

/** 销售单据 (MbglDyfxXsdjActivity) 和单据明细 (MbglDyfxDjmxActivity): 从商品的店员销售 (MbglSpfxSplsDyxsActivity) 点店员进入. */
public class MbglDyfxXsdjActivityTest extends BiTestSupport {
    @Before public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    /** MbglSpfxSplsDyxsActivity 行点击所带的参数 */
    static MbglDyfxXsdjActivity openFromDyxs() {
        // omonth and omonth1 are zero-based (5 is June), matching the RQ and RQ1 strings.
        Intent i = new Intent().putExtra("RQ", "2024-6-8").putExtra("RQ1", "2024-6-10").putExtra("hwzlname", "上海一店")
                .putExtra("hwzlid", "101").putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 8)
                .putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10)
                .putExtra("xsy", "张敏").putExtra("jslx", 1).putExtra("spid", "10001");
        return open(MbglDyfxXsdjActivity.class, i);
    }

    @Test
    public void showsTheSlipsAndOpensASlipsLines() {
        MbglDyfxXsdjActivity a = openFromDyxs();
        ListView lv = a.findViewById(R.id.listview_spmx);
        // The default order is newest date first, with one slip on each of the three dates.
        assertEquals("2024-06-10,2024-06-09,2024-06-08", column(lv, R.id.textView_xrq));
        assertEquals("110,60,130", column(lv, R.id.textView_je));
        assertEquals("32,18,40", column(lv, R.id.textView_ml));

        // Row 2 passes the slip header to the detail screen: number, date, time, clerk, the store
        // name under the key Hwzlname with a capital H, and the quantity, amount and margin totals
        // as strings.
        Intent next = rowOpens(lv, 2, MbglDyfxDjmxActivity.class);
        assertEquals("XS20240608001 2024-06-08 09:05:47 李娜 上海一店 4 130 40", next.getStringExtra("dh") + " " + next.getStringExtra("rq")
                + " " + next.getStringExtra("sj") + " " + next.getStringExtra("xsy") + " " + next.getStringExtra("Hwzlname")
                + " " + next.getStringExtra("zsl") + " " + next.getStringExtra("zje") + " " + next.getStringExtra("zml"));
    }

    @Test
    public void sortsByColumnAndHidesMarginWithoutRights() {
        MbglDyfxXsdjActivity a = openFromDyxs();
        ListView lv = a.findViewById(R.id.listview_spmx);
        TextView je = a.findViewById(R.id.textView_JE);
        // Sorting by amount ascends 60, 110, 130, and a second click reverses it.
        je.performClick();
        settle();
        assertEquals("金额▲", je.getText().toString());
        assertEquals("60,110,130", column(lv, R.id.textView_je));
        je.performClick();
        settle();
        assertEquals("130,110,60", column(lv, R.id.textView_je));
        // Sorting by margin removes the marker from the amount header and orders the margins
        // ascending 18, 32, 40.
        click(a, R.id.view_ML);
        assertEquals("金额", je.getText().toString());
        assertEquals("18,32,40", column(lv, R.id.textView_ml));

        sql("update Pro_app_mlqx set QxValue=0");
        MbglDyfxXsdjActivity b = openFromDyxs();
        ListView lv2 = b.findViewById(R.id.listview_spmx);
        // Without the margin right the margin cells are dashes padded with spaces, so replace
        // strips the spaces before comparing.
        assertEquals("-,-,-", column(lv2, R.id.textView_ml).replace(" ", ""));
        click(b, R.id.view_ML);   // 毛利列不能排序
        assertEquals("毛利", text(b, R.id.view_ML));
        assertEquals("110,60,130", column(lv2, R.id.textView_je));
    }

    @Test
    public void datesAreCheckedAndNoDataIsSaid() {
        MbglDyfxXsdjActivity a = openFromDyxs();
        TextView end = a.findViewById(R.id.textView_j7r);
        // The TextView overload of pickDate also uses a zero-based month; 2024-6-11 is refused and
        // the end date stays at 2024-6-10.
        pickDate(end, 2024, 5, 11);   // 本机日期的前一天之后
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", end.getText().toString());

        TextView start = a.findViewById(R.id.textView_rq);
        // Moving the start to 2024-6-9 reloads the list and drops the 2024-06-08 slip.
        pickDate(start, 2024, 5, 9);
        assertEquals("2024-06-10,2024-06-09", column((ListView) a.findViewById(R.id.listview_spmx), R.id.textView_xrq));

        // After the table is emptied, an accepted date shows NO_DATA_BC and the adapter count
        // drops to 0.
        sql("delete from PRO_APP_Xsdj");
        pickDate(start, 2024, 5, 1);
        assertEquals(NO_DATA_BC, toast());
        assertEquals(0, ((ListView) a.findViewById(R.id.listview_spmx)).getAdapter().getCount());
    }
}
