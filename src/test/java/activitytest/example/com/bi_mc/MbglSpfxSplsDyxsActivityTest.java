/*
 * Tests the clerk ranking for one product, opened with the extras a product row sends: lower-case
 * rq1 and rq2, capitalised Hwzlid and Hwzlname, and spid. The tests check the list values, the
 * medal images on the first three rows and the rank text after them, the intent a row starts,
 * refusal of a future date, and the empty-table toast.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** 店员零售: 一个商品的店员排名 (Pro_app_spls_dyxs), 前三名奖牌, 行打开销售单据. */
public class MbglSpfxSplsDyxsActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    /** MbglSpfxSplsActivity 的行点击 (感冒灵颗粒) */
    static MbglSpfxSplsDyxsActivity open() {
        // oyear/omonth/oday 2024, 5, 10 is the zero-based form of rq1 2024-06-10.
        return open(MbglSpfxSplsDyxsActivity.class, new Intent()
                .putExtra("rq1", "2024-06-10").putExtra("rq2", "2024-06-10").putExtra("Hwzlname", "上海一店")
                .putExtra("Hwzlid", "101").putExtra("spid", "10002").putExtra("oyear", 2024).putExtra("omonth", 5)
                .putExtra("oday", 10).putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10));
    }

    /** 奖牌图 (没有时 0) 和排名文字 */
    static String medal(View row) {
        ImageView iv = row.findViewById(R.id.imageView_medal);
        // Returns the resource id a visible medal was created from, or 0 when the view is not
        // visible, then "/" and the rank text. So "0/4" means no medal and rank 4, and "id/" means
        // a medal with an empty rank.
        int res = iv.getVisibility() == View.VISIBLE ? shadowOf(iv.getDrawable()).getCreatedFromResId() : 0;
        return res + "/" + shown(row, R.id.textView_pm);
    }

    @Test
    public void showsTheSalespeopleAndARowOpensTheirReceipts() {
        MbglSpfxSplsDyxsActivity a = open();

        assertEquals("店员零售", text(a, R.id.PtextView));
        assertEquals("上海一店▼", text(a, R.id.textView_jg));
        assertEquals(4, list(a).getAdapter().getCount());
        View r = row(list(a), 3);
        // kdj 37.5 is bqssje 75 divided by cs 2.
        assertEquals("赵磊 75 2 37.5 5", shown(r, R.id.textView_xsy) + " " + shown(r, R.id.textView_bqssje) + " "
                + shown(r, R.id.textView_cs) + " " + shown(r, R.id.textView_kdj) + " " + shown(r, R.id.view_sl));

        // Row 0 opens the receipts screen with the clerk name, the product, and jslx 1. The dates
        // come back under RQ and RQ1, and the store under lower-case hwzlid and hwzlname.
        Intent next = rowOpens(list(a), 0, MbglDyfxXsdjActivity.class);
        assertEquals("张敏", next.getStringExtra("xsy"));
        assertEquals("10002", next.getStringExtra("spid"));
        assertEquals(1, next.getIntExtra("jslx", 0));
        assertEquals("2024-06-10 2024-06-10", next.getStringExtra("RQ") + " " + next.getStringExtra("RQ1"));
        assertEquals("101 上海一店", next.getStringExtra("hwzlid") + " " + next.getStringExtra("hwzlname"));
    }

    @Test
    public void theFirstThreeGetMedalsInsteadOfTheirRank() {
        MbglSpfxSplsDyxsActivity a = open();
        assertEquals(R.drawable.gold_medal + "/", medal(row(list(a), 0)));
        assertEquals(R.drawable.silver_medal + "/", medal(row(list(a), 1)));
        assertEquals(R.drawable.bronze_medal + "/", medal(row(list(a), 2)));
        // The fourth row has no visible medal and shows its rank number instead.
        assertEquals("0/4", medal(row(list(a), 3)));
    }

    @Test
    public void datePickerRefusesAFutureDate() {
        MbglSpfxSplsDyxsActivity a = open();
        pickDate(a, R.id.textView_j7r, 2024, 5, 12);  // 设备日期之后
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));
    }

    @Test
    public void noDataShowsItsMessage() {
        // Emptying Pro_app_spls_dyxs before open gives the toast and a zero-row adapter.
        sql("delete from Pro_app_spls_dyxs");
        MbglSpfxSplsDyxsActivity a = open();
        assertEquals(NO_DATA_BC, toast());
        assertEquals(0, list(a).getAdapter().getCount());
    }
}
