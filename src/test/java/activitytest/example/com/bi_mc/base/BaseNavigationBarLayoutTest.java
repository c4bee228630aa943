/*
 * Checks that the head-office entries in ManageActivity's navigation bar open HQNMbgl1Activity and
 * HQZhphActivity with the dashboard date, the name 总部, level type 0 and the split year, month and
 * day. Before each test, `setUp` signs in with an empty id and name and calls `deviceDate`.
 */
package activitytest.example.com.bi_mc.base;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import activitytest.example.com.bi_mc.BiTestSupport;
import activitytest.example.com.bi_mc.ManageActivity;
import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.zongbu.HQNMbgl1Activity;
import activitytest.example.com.bi_mc.zongbu.HQZhphActivity;

/** 首页的总部入口 (BaseNavigationBarLayout, 总部权限 qx 2 来自 Pro_app_zbqx_0329). */
public class BaseNavigationBarLayoutTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("", "");
        deviceDate();
    }

    @Test
    public void headOfficeEntriesOpenTheHeadOfficeScreensWithTheDashboardDateAndName() {
        ManageActivity a = open(ManageActivity.class, null);
        // Consumes every start already queued by opening the screen, so `opens` later sees only
        // the intent sent by the clicked entry.
        while (nextStarted() != null) { }
        int[] entries = {R.id.base_nav_nmbgl, R.id.base_nav_zhph};
        Class<?>[] to = {HQNMbgl1Activity.class, HQZhphActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Intent it = opens(a, entries[i], to[i]);
            // `RQ` is unpadded, while `omonth` 5 below is the 0-based month for June.
            assertEquals("2024-6-10", it.getStringExtra("RQ"));
            assertEquals("总部", it.getStringExtra("hwzlname"));
            assertEquals(0, it.getIntExtra("type", -1));   // 总部权限: 从大区层看起
            assertEquals(2024, it.getIntExtra("oyear", 0));
            assertEquals(5, it.getIntExtra("omonth", 0));
            assertEquals(10, it.getIntExtra("oday", 0));
        }
    }
}
