/*
 * Robolectric tests for the new-member ranking screen, which lists stores from PRO_APP_HYGL_XHYFZ
 * with a conversion percentage and a rank-change arrow. Each test signs in as store 101 and fixes
 * the device date. It then opens the activity with the intent that fromHygl builds and reads rows
 * through row. The region test switches to a three-store organisation with orgBack. After that,
 * the top three rows carry medals, the signed-in store's row is highlighted, and the arrow and
 * percentage colours follow each store's rank change.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/*新会员发展: PRO_APP_HYGL_XHYFZ 的门店排行, 本店高亮, 前三名奖牌, 名次变化箭头*/
public class HyglXhyfzActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        deviceDate();
    }

    /*会员管理 (门店) 点会员发展时带的参数*/
    static Intent fromHygl() {
        return fromTo("2024-06-10", "上海一店", "101");
    }

    static View row(HyglXhyfzActivity a, int i) {
        ListView lv = list(a);
        // populateItems must run before getChildAt, because the ListView has no child views until
        // the shadow lays out its items; without it getChildAt would return null.
        shadowOf(lv).populateItems();
        return lv.getChildAt(i);
    }

    @Test
    public void storeRowOfTheRanking() {
        HyglXhyfzActivity a = open(HyglXhyfzActivity.class, fromHygl());
        // Opened for one store, the adapter's countries list holds exactly one entry.
        assertEquals(1, a.countries.size());
        View r = row(a, 0);
        assertEquals("上海一店", text(r, R.id.textView_name));
        assertEquals("社区店", text(r, R.id.textView_lx));
        assertEquals("35.5%", text(r, R.id.textView_zhl));
        assertEquals("↑2", text(r, R.id.view_px));
    }

    @Test
    public void regionRankingHighlightsMedalsArrows() {
        HyglXhyfzActivity a = orgBack(open(HyglXhyfzActivity.class, fromHygl()), "华东区", "101,102,103");
        int[] medals = {R.drawable.gold_medal, R.drawable.silver_medal, R.drawable.bronze_medal};
        // Expected arrows by position: the first store rose two places, the second is unchanged
        // and the third fell one.
        String[] arrows = {"↑2", "-", "↓1"};
        for (int i = 0; i < 3; i++) {
            View r = row(a, i);
            assertEquals(arrows[i], text(r, R.id.view_px));
            ImageView medal = (ImageView) r.findViewById(R.id.imageView_medal);
            assertEquals(View.VISIBLE, medal.getVisibility());
            // Where a medal image is shown, the numeric rank text is gone, so the first three rows
            // show the medal instead of a number.
            assertEquals(View.GONE, r.findViewById(R.id.textView_pm).getVisibility());
            assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
        }
        int selected = color(a, R.color.selected_blue);
        assertEquals(selected, ((ColorDrawable) row(a, 0).getBackground()).getColor());   // 本店 上海一店
        assertEquals(color(a, R.color.white), ((ColorDrawable) row(a, 1).getBackground()).getColor());
        // The third row, which fell one place, gets red for both its arrow and its percentage,
        // while the second row's percentage is green.
        assertEquals(color(a, R.color.red_shuzi), ((TextView) row(a, 2).findViewById(R.id.view_px)).getCurrentTextColor());
        assertEquals(color(a, R.color.red_shuzi), ((TextView) row(a, 2).findViewById(R.id.textView_zhl)).getCurrentTextColor());
        assertEquals(color(a, R.color.green), ((TextView) row(a, 1).findViewById(R.id.textView_zhl)).getCurrentTextColor());
    }

    @Test
    public void futureDateRefusedAndNoData() {
        HyglXhyfzActivity a = open(HyglXhyfzActivity.class, fromHygl());
        // pickDate takes a zero-based month, so 5 is June; 2024-06-12 is past the allowed date, so
        // a toast appears and the field keeps 2024-06-10.
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-06-10", text(a, R.id.textView_rq));
        // With the table emptied, the next accepted date returns no rows, so NO_DATA_BC is shown
        // and countries is cleared.
        sql("delete from PRO_APP_HYGL_XHYFZ");
        pickDate(a, R.id.textView_j7r, 2024, 5, 9);
        assertEquals(NO_DATA_BC, toast());
        assertEquals(0, a.countries.size());
    }
}
