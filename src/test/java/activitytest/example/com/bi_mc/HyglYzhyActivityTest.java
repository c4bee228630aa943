/*
 * Robolectric tests for the quality-member screen. Its rows come from Pro_app_yzhy, its headers
 * sort the list, and its margin columns depend on the Pro_app_mlqx right. Tapping a row opens
 * HyglYzhyHyxsActivity for that member. cell and names read the ListView after populating it, and
 * HyglYzhyHyxsActivityTest reuses cell for its own list. Each test signs in as store 101 and fixes
 * the device date before opening the screen.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/*优质会员: Pro_app_yzhy 的会员, 表头排序, 毛利按权限, 点行看会员消费商品*/
public class HyglYzhyActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    /*会员管理点优质会员时带的参数*/
    static Intent fromHygl() {
        return fromTo("2024-06-10", "上海一店", "101");
    }

    /*列表第 i 行的一列*/
    static String cell(android.app.Activity a, int i, int id) {
        ListView lv = (ListView) a.findViewById(R.id.listview_sptj);
        shadowOf(lv).populateItems();
        return ((TextView) lv.getChildAt(i).findViewById(id)).getText().toString();
    }

    static String names(HyglYzhyActivity a) {
        // The first three names are joined with no separator, so one string comparison checks the
        // whole row order.
        return cell(a, 0, R.id.textView_name) + cell(a, 1, R.id.textView_name) + cell(a, 2, R.id.textView_name);
    }

    @Test
    public void membersOfTheStoreOpenTheirProducts() {
        HyglYzhyActivity a = open(HyglYzhyActivity.class, fromHygl());
        assertEquals(3, a.countries.size());
        assertEquals("陈晨王芳刘洋", names(a));
        assertEquals("8800003", cell(a, 0, R.id.textView_kh));
        assertEquals("2350", cell(a, 0, R.id.textView_je));
        assertEquals("540", cell(a, 0, R.id.textView_ml));
        assertEquals("23%", cell(a, 0, R.id.textView_mll));

        // Tapping row 0 passes the member id, the store id and both range dates to the next
        // screen.
        shadowOf((ListView) a.findViewById(R.id.listview_sptj)).performItemClick(0);
        Intent i = nextStarted();
        assertEquals(HyglYzhyHyxsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("H0003", i.getStringExtra("hyid"));
        assertEquals("101", i.getStringExtra("hwzlid"));
        assertEquals("2024-06-10", i.getStringExtra("RQ"));
        assertEquals("2024-06-10", i.getStringExtra("RQ1"));
    }

    @Test
    public void headersSortAndMarginNeedsRights() {
        HyglYzhyActivity a = open(HyglYzhyActivity.class, fromHygl());
        // The first click sorts ascending by visit count and appends ▲ to the header; the counts
        // 4, 6, 9 are already ascending, so the order does not change until the second click
        // reverses it.
        a.findViewById(R.id.textView_cs).performClick();
        assertEquals("来客数▲", text(a, R.id.textView_cs));
        assertEquals("陈晨王芳刘洋", names(a));   // 来客数 4, 6, 9
        a.findViewById(R.id.textView_cs).performClick();
        assertEquals("刘洋王芳陈晨", names(a));
        // Sorting by margin rate removes the marker from the visit-count header and orders
        // ascending by rate.
        a.findViewById(R.id.textView_mll).performClick();
        assertEquals("来客数", text(a, R.id.textView_cs));
        assertEquals("陈晨王芳刘洋", names(a));   // 毛利率 23, 28, 32

        // With the margin right set to 0, the margin cells show a dash padded with three spaces,
        // and the margin header no longer sorts: after the click its text stays bare and the order
        // is unchanged.
        sql("update Pro_app_mlqx set QxValue=0");
        a = open(HyglYzhyActivity.class, fromHygl());
        assertEquals("   -", cell(a, 0, R.id.textView_ml));
        assertEquals("   -", cell(a, 0, R.id.textView_mll));
        a.findViewById(R.id.textView_ml).performClick();
        assertEquals("毛利", text(a, R.id.textView_ml));
        assertEquals("陈晨王芳刘洋", names(a));
    }

    @Test
    public void futureDateRefusedAndNoData() {
        HyglYzhyActivity a = open(HyglYzhyActivity.class, fromHygl());
        // Here the end field is picked first; month 5 means June because pickDate uses a
        // zero-based month.
        pickDate(a, R.id.textView_j7r, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_j7r));
        // After every row is deleted, an accepted earlier start date yields NO_DATA_BC and an
        // empty countries list.
        sql("delete from Pro_app_yzhy");
        pickDate(a, R.id.textView_rq, 2024, 5, 9);
        assertEquals(NO_DATA_BC, toast());
        assertEquals(0, a.countries.size());
    }
}
