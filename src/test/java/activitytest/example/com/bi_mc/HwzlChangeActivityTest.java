/*
 * Checks the organisation picker. setUp clears the cached organisation JSON so that the activity
 * fetches the list from the server. The test then reads the activity's countries field to follow
 * the store and region lists, the search filter, and the intent sent back to the screen named in
 * Activityname. names joins the visible names, so one string compare checks both their order and
 * the filter result.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

import Unit.FileOperation;

/** 机构选择 HwzlChangeActivity: exec BI_user 的门店/区域列表, 搜索, 选中后回到打开它的界面. */
public class HwzlChangeActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
        // An empty cache makes the activity ask the server for the tree instead of reusing a
        // stored copy.
        new FileOperation().SetHwzlJosn("");   // 机构树未取过: 向服务端 exec BI_user
    }

    private static String names(HwzlChangeActivity a) {
        StringBuilder sb = new StringBuilder();
        for (Countries c : a.countries) sb.append(c.name).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void storeAndRegionListsSearchAndChoiceGoBack() {
        HwzlChangeActivity a = open(HwzlChangeActivity.class, new Intent().putExtra("Activityname", "ManageActivity"));
        assertEquals("上海一店 上海二店 杭州店 广州一店 广州二店 深圳店", names(a));
        assertEquals(6, ((ListView) a.findViewById(R.id.list)).getAdapter().getCount());
        EditText search = (EditText) a.findViewById(R.id.edittext);
        // The search matches part of a name; the next input shows that it also matches store
        // codes.
        search.setText("上海");
        assertEquals("上海一店 上海二店", names(a));
        search.setText("0203");   // 也按编号查
        assertEquals("深圳店", names(a));
        search.setText("");
        // textView2 switches the list to regions, after clearing the search so that both regions
        // show.
        a.findViewById(R.id.textView2).performClick(); // 区域
        assertEquals("华东区 华南区", names(a));
        // Choosing a row starts the caller named in Activityname, passes the region name plus its
        // store ids as a comma list, and finishes the picker.
        Intent back = rowOpens(a.findViewById(R.id.list), 0, ManageActivity.class);
        assertEquals("华东区", back.getStringExtra("hwzlname"));
        assertEquals("101,102,103", back.getStringExtra("hwzlid"));
        assertTrue(a.isFinishing());

        // 片区界面打开时只有区域页签, 选中后回到该界面
        a = open(HwzlChangeActivity.class, new Intent().putExtra("Activityname", "PqMbglMdwcActivity"));
        assertEquals(View.GONE, a.findViewById(R.id.textView1).getVisibility());
        assertEquals("华东区 华南区", names(a));
        back = rowOpens(a.findViewById(R.id.list), 1, PqMbglMdwcActivity.class);
        assertEquals("华南区", back.getStringExtra("hwzlname"));
        assertEquals("201,202,203", back.getStringExtra("hwzlid"));
    }
}
