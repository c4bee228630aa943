package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import Unit.FileOperation;

import static activitytest.example.com.bi_mc.BiTestSupport.*;
import static org.junit.Assert.*;

/** 机构选择 HwzlChangeActivity: exec BI_user 的门店/区域列表, 搜索, 选中后回到打开它的界面. */
@RunWith(RobolectricTestRunner.class)
public class HwzlChangeActivityTest {

    @Before
    public void setUp() throws Exception {
        startServer();
        signIn("1001", "张华东", "101", "上海一店");
        new FileOperation().SetHwzlJosn("");   // 机构树未取过: 向服务端 exec BI_user
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private static String names(HwzlChangeActivity a) {
        StringBuilder sb = new StringBuilder();
        for (Countries c : a.countries) sb.append(c.name).append(' ');
        return sb.toString().trim();
    }

    /** 点选列表的第 i 行, 返回它打开的界面. */
    private static Intent choose(HwzlChangeActivity a, int i) {
        ListView list = (ListView) a.findViewById(R.id.list);
        View row = list.getAdapter().getView(i, null, list);
        list.performItemClick(row, i, i);
        return nextStarted();
    }

    @Test
    public void storeAndRegionListsSearchAndChoiceGoBack() {
        HwzlChangeActivity a = open(HwzlChangeActivity.class, new Intent().putExtra("Activityname", "ManageActivity"));
        assertEquals("上海一店 上海二店 杭州店 广州一店 广州二店 深圳店", names(a));
        assertEquals(6, ((ListView) a.findViewById(R.id.list)).getAdapter().getCount());
        EditText search = (EditText) a.findViewById(R.id.edittext);
        search.setText("上海");
        assertEquals("上海一店 上海二店", names(a));
        search.setText("0203");                       // 也按编号查
        assertEquals("深圳店", names(a));
        search.setText("");
        a.findViewById(R.id.textView2).performClick(); // 区域
        assertEquals("华东区 华南区", names(a));
        Intent back = choose(a, 0);
        assertEquals(ManageActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("华东区", back.getStringExtra("hwzlname"));
        assertEquals("101,102,103", back.getStringExtra("hwzlid"));
        assertTrue(a.isFinishing());

        // 片区界面打开时只有区域页签, 选中后回到该界面
        a = open(HwzlChangeActivity.class, new Intent().putExtra("Activityname", "PqMbglMdwcActivity"));
        assertEquals(View.GONE, a.findViewById(R.id.textView1).getVisibility());
        assertEquals("华东区 华南区", names(a));
        back = choose(a, 1);
        assertEquals(PqMbglMdwcActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("华南区", back.getStringExtra("hwzlname"));
        assertEquals("201,202,203", back.getStringExtra("hwzlid"));
    }
}
