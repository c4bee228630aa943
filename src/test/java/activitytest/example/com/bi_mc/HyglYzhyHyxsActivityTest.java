/*
 * Robolectric tests for the member purchase screen, which lists the products one member bought. It
 * is opened with the intent that fromYzhy builds for member H0003 at store 101. The list is read
 * with cell from HyglYzhyActivityTest, and products joins the first three product names with
 * commas. The tests check that the amounts agree with the member's row on the quality-member
 * screen and that tapping a row opens the sales-slip screen. They also cover sorting, the margin
 * right, the date check and the no-data message.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

import static activitytest.example.com.bi_mc.HyglYzhyActivityTest.cell;
import static org.robolectric.Shadows.shadowOf;

/*会员消费商品: 会员的 Pro_app_hyxfsp 商品, 表头排序, 毛利按权限, 点行看该会员该商品的销售单据*/
public class HyglYzhyHyxsActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    /*优质会员点会员 陈晨 (H0003) 时带的参数*/
    static Intent fromYzhy() {
        // Uses the same base extras as the quality-member screen plus the member id, matching what
        // a row tap there passes on.
        return fromTo("2024-06-10", "上海一店", "101").putExtra("hyid", "H0003");
    }

    static String products(HyglYzhyHyxsActivity a) {
        return cell(a, 0, R.id.textView_spmc) + "," + cell(a, 1, R.id.textView_spmc) + "," + cell(a, 2, R.id.textView_spmc);
    }

    @Test
    public void productsOfTheMemberOpenTheSalesDocuments() {
        HyglYzhyHyxsActivity a = open(HyglYzhyHyxsActivity.class, fromYzhy());
        assertEquals("电子血压计,维生素C片,感冒灵颗粒", products(a));
        // The three rows' amounts and margins must sum to 2350 and 540, the values shown for this
        // member on HyglYzhyActivity, so both screens must agree on the same data.
        int je = 0, ml = 0;
        for (int i = 0; i < 3; i++) {
            je += Integer.parseInt(cell(a, i, R.id.textView_je));
            ml += Integer.parseInt(cell(a, i, R.id.textView_ml));
        }
        assertEquals(2350, je);   // 优质会员一行的金额和毛利
        assertEquals(540, ml);
        assertEquals("100片/瓶", cell(a, 1, R.id.textView_gg));

        // Tapping row 1 opens MbglDyfxXsdjActivity with jslx 2 and carries both the product id and
        // the member id along with the store and the date.
        shadowOf((ListView) a.findViewById(R.id.listview_sptj)).performItemClick(1);
        Intent i = nextStarted();
        assertEquals(MbglDyfxXsdjActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("jslx", 0));
        assertEquals("10001", i.getStringExtra("spid"));
        assertEquals("H0003", i.getStringExtra("hyid"));
        assertEquals("101", i.getStringExtra("hwzlid"));
        assertEquals("2024-06-10", i.getStringExtra("RQ"));
    }

    @Test
    public void headersSortMarginNeedsRightsFutureDateAndNoData() {
        HyglYzhyHyxsActivity a = open(HyglYzhyHyxsActivity.class, fromYzhy());
        // Sorting by quantity ascends 1, 6, 20 and marks the header with ▲.
        a.findViewById(R.id.textView_sl).performClick();
        assertEquals("数量▲", text(a, R.id.textView_sl));
        assertEquals("电子血压计,感冒灵颗粒,维生素C片", products(a));   // 数量 1, 6, 20
        // Sorting by margin ascends 24, 185, 331 and removes the marker from the quantity header.
        a.findViewById(R.id.textView_ml).performClick();
        assertEquals("数量", text(a, R.id.textView_sl));
        assertEquals("感冒灵颗粒,维生素C片,电子血压计", products(a));   // 毛利 24, 185, 331

        sql("update Pro_app_mlqx set QxValue=0");
        a = open(HyglYzhyHyxsActivity.class, fromYzhy());
        // Without the margin right, this screen's margin cell is a dash padded with two spaces,
        // not the three used on the quality-member list.
        assertEquals("  -", cell(a, 0, R.id.textView_ml));
        a.findViewById(R.id.textView_ml).performClick();
        assertEquals("毛利", text(a, R.id.textView_ml));

        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_rq));
        // With the table emptied, the next accepted date produces NO_DATA_BC and an empty list.
        sql("delete from Pro_app_hyxfsp");
        pickDate(a, R.id.textView_j7r, 2024, 5, 9);
        assertEquals(NO_DATA_BC, toast());
        assertEquals(0, a.countries.size());
    }
}
