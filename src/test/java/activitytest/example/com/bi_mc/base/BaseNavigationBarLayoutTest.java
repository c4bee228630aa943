package activitytest.example.com.bi_mc.base;

import android.content.Intent;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import activitytest.example.com.bi_mc.ManageActivity;
import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.zongbu.HQNMbgl1Activity;
import activitytest.example.com.bi_mc.zongbu.HQZhphActivity;

import static activitytest.example.com.bi_mc.BiTestSupport.*;
import static org.junit.Assert.assertEquals;

/** 首页的总部入口 (BaseNavigationBarLayout, 总部权限 qx 2 来自 Pro_app_zbqx_0329). */
@RunWith(RobolectricTestRunner.class)
public class BaseNavigationBarLayoutTest {
    @Before
    public void setUp() throws Exception {
        startServer();
        signIn("1001", "张华东", "", "");
        Calendar d = Calendar.getInstance();
        d.set(2024, 5, 11, 12, 0, 0);        // 看板默认昨天 2024-06-10
        SystemClock.setCurrentTimeMillis(d.getTimeInMillis());
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void headOfficeEntriesOpenTheHeadOfficeScreensWithTheDashboardDateAndName() {
        ManageActivity a = open(ManageActivity.class, null);
        while (nextStarted() != null) { }
        int[] entries = {R.id.base_nav_nmbgl, R.id.base_nav_zhph};
        Class<?>[] to = {HQNMbgl1Activity.class, HQZhphActivity.class};
        for (int i = 0; i < entries.length; i++) {
            a.findViewById(entries[i]).performClick();
            Intent it = nextStarted();
            assertEquals(to[i].getName(), it.getComponent().getClassName());
            assertEquals("2024-6-10", it.getStringExtra("RQ"));
            assertEquals("总部", it.getStringExtra("hwzlname"));
            assertEquals(0, it.getIntExtra("type", -1));    // 总部权限: 从大区层看起
            assertEquals(2024, it.getIntExtra("oyear", 0));
            assertEquals(5, it.getIntExtra("omonth", 0));
            assertEquals(10, it.getIntExtra("oday", 0));
        }
    }
}
