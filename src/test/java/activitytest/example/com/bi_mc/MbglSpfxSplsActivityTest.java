/*
 * Tests the product retail list opened from a sub-category bar. open() builds the extras that bar
 * passes. row() and names() read the list back, and sort() clicks a header and returns its label
 * plus the resulting product order. names() reads the activity's countriessp list directly, so it
 * shows the backing order rather than laid-out views. The tests cover the list contents, two-click
 * ascending/descending header sorting, the intent a row starts, date validation with reload, and
 * the empty-table toast.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

/** 商品零售: Pro_app_spls_0329 经 Gson 成行, 表头排序, 行打开店员零售. */
public class MbglSpfxSplsActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    /** MbglSpfx2Activity.didSelectChart 的 extras (分类 01) */
    static MbglSpfxSplsActivity open() {
        // The months are zero-based again: omonth 5 and oday 10 give 2024-06-10 = RQ1, and the dbo
        // fields span 2024-05-01 to 2024-05-31.
        return open(MbglSpfxSplsActivity.class, new Intent()
                .putExtra("RQ1", "2024-06-10").putExtra("RQ2", "2024-06-10").putExtra("RQ3", "2024-05-01").putExtra("RQ4", "2024-05-31")
                .putExtra("hwzlname", "上海一店").putExtra("userName", "").putExtra("hwzlid", "101")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10)
                .putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10)
                .putExtra("dboyear", 2024).putExtra("dbomonth", 4).putExtra("dboday", 1)
                .putExtra("dboyear1", 2024).putExtra("dbomonth1", 4).putExtra("dboday1", 31).putExtra("flbh", "01"));
    }

    /** 第 i 行: 商品名称 数量 数量差 金额 金额差 */
    static String row(MbglSpfxSplsActivity a, int i) {
        // The five ids are read in a fixed order. Their names do not match the columns, so go by
        // the javadoc order when changing expectations.
        View v = row((ListView) a.findViewById(R.id.listview_sptj), i);
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.textView_spbh, R.id.textView_spmc, R.id.textView_lsj, R.id.textView_sl, R.id.textView_je}) {
            // The separator depends on sb.length(), so an empty first field adds no space, while
            // an empty later field leaves two spaces in a row.
            sb.append(sb.length() > 0 ? " " : "").append(text(v, id));
        }
        return sb.toString();
    }

    static String names(MbglSpfxSplsActivity a) {
        StringBuilder sb = new StringBuilder();
        // getSpmc is called on each element of countriessp, joined with commas and no trailing
        // comma.
        for (int i = 0; i < a.countriessp.size(); i++) sb.append(i > 0 ? "," : "").append(a.countriessp.get(i).getSpmc());
        return sb.toString();
    }

    static String sort(MbglSpfxSplsActivity a, int header) {
        // performClick runs the click handler synchronously, so the label read next already
        // carries the ▲ or ▼ arrow.
        a.findViewById(header).performClick();
        return text(a, header) + " " + names(a);
    }

    @Test
    public void showsTheProductsAndARowOpensItsSalespeople() {
        MbglSpfxSplsActivity a = open();

        assertEquals("商品零售", text(a, R.id.PtextView));
        assertEquals("上海一店▼", text(a, R.id.textView_jg));
        assertEquals(4, ((ListView) a.findViewById(R.id.listview_sptj)).getAdapter().getCount());
        assertEquals("感冒灵颗粒 30.0 -2.0 450.0 -30.0", row(a, 0));
        // Rows 0 and 3 show the first and last of the four products in the unsorted query order.
        assertEquals("板蓝根颗粒 20.0 5.0 96.0 24.0", row(a, 3));

        // Clicking row 1 must start MbglSpfxSplsDyxsActivity. The outgoing keys change case: rq1,
        // rq2, Hwzlid and Hwzlname instead of RQ1 and hwzlid.
        Intent next = rowOpens((ListView) a.findViewById(R.id.listview_sptj), 1, MbglSpfxSplsDyxsActivity.class);
        assertEquals("10001", next.getStringExtra("spid"));
        assertEquals("2024-06-10 2024-06-10", next.getStringExtra("rq1") + " " + next.getStringExtra("rq2"));
        assertEquals("101 上海一店", next.getStringExtra("Hwzlid") + " " + next.getStringExtra("Hwzlname"));
    }

    @Test
    public void headersSortByQuantityAmountAndTheirChanges() {
        MbglSpfxSplsActivity a = open();
        // A header's first click sorts ascending and the second descending. The expected labels
        // show that textView_spmc is the quantity header despite its id.
        assertEquals("数量▲ 阿莫西林胶囊,维生素C片,板蓝根颗粒,感冒灵颗粒", sort(a, R.id.textView_spmc));
        assertEquals("数量▼ 感冒灵颗粒,板蓝根颗粒,维生素C片,阿莫西林胶囊", sort(a, R.id.textView_spmc));
        assertEquals("数量差▲ 阿莫西林胶囊,感冒灵颗粒,维生素C片,板蓝根颗粒", sort(a, R.id.textView_lsj));
        // Picking another header strips the arrow from the previous one.
        assertEquals("数量", text(a, R.id.textView_spmc));  // 其它表头去掉箭头
        assertEquals("金额▲ 板蓝根颗粒,阿莫西林胶囊,维生素C片,感冒灵颗粒", sort(a, R.id.textView_xssl));
        assertEquals("金额差▲ 阿莫西林胶囊,感冒灵颗粒,板蓝根颗粒,维生素C片", sort(a, R.id.textView_jdts));
        // After the ascending amount-change sort, the top row is the product with the lowest
        // change, -55.5.
        assertEquals("阿莫西林胶囊 11.0 -3.0 203.5 -55.5", row(a, 0));
    }

    @Test
    public void datePickerRefusesAFutureDateAndReloadsAPastOne() {
        MbglSpfxSplsActivity a = open();
        // Sorting first makes the header reset after the reload observable.
        sort(a, R.id.textView_spmc);
        pickDate(a, R.id.textView_rq, 2024, 5, 11);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_rq));

        // A past date (2024-06-03) is accepted and written without zero padding. The reload clears
        // the sort arrow and restores the query order.
        pickDate(a, R.id.textView_rq, 2024, 5, 3);
        assertEquals("2024-6-3", text(a, R.id.textView_rq));
        assertEquals("数量", text(a, R.id.textView_spmc));  // 表头复位
        assertEquals("感冒灵颗粒,维生素C片,阿莫西林胶囊,板蓝根颗粒", names(a));
    }

    @Test
    public void noDataShowsItsMessage() {
        sql("delete from Pro_app_spls_0329");
        MbglSpfxSplsActivity a = open();
        assertEquals(NO_DATA_BC, toast());
        // The adapter ends up with zero rows, so an empty result clears the list rather than
        // leaving it untouched.
        assertEquals(0, ((ListView) a.findViewById(R.id.listview_sptj)).getAdapter().getCount());
    }
}
