/*
 * Checks the personal centre screens end to end. Each test opens an activity through BiTestSupport
 * and then checks view text, preferences, queued activity starts, or rows read back with sql.
 * setUp signs in as 101 before each test, and some tests sign in again to switch users.
 * nextStarted is drained before clicks, so each opens or nextStarted call sees only the start that
 * the click caused.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import activitytest.example.com.bi_mc.zxing.activity.CaptureActivity;

/** 个人中心: 设置、账户安全、软件信息、二维码、意见反馈, 以及菜单打开的客服中心. */
public class GrzxActivitiesTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
    }

    @Test
    public void setShowsAccountOpensEntriesAndSignsOut() {
        GrzxSetActivity a = open(GrzxSetActivity.class, null);
        assertEquals("张华东", text(a, R.id.textView_name));
        assertEquals("1001", text(a, R.id.textView_zh1));
        assertEquals("上海一店  等等", text(a, R.id.textView_qx1));   // 两个区域的门店
        assertEquals("数据最后更新时间：2024-06-10 06:30:00", text(a, R.id.textView_zh_lastddata));
        // Throws away starts queued during creation, so every opens check below matches only its
        // own click.
        while (nextStarted() != null) { }
        opens(a, R.id.Ll_rjxx, GrzxRjxxActivity.class);
        opens(a, R.id.Ll_zhaq, GrzxZhaqActivity.class);
        opens(a, R.id.Ll_yjfk, GrzxCustomYjfkActivity.class);
        opens(a, R.id.Ll_yjfk1, GrzxSetEwm.class);
        Intent hw = opens(a, R.id.textView_qx1, HwzlChangeActivity.class);
        assertEquals("GrzxSetActivity", hw.getStringExtra("Activityname"));

        opens(a, R.id.textView_out, LoginActivity.class);
        // The "?" default tells a cleared empty value apart from a missing key.
        assertEquals("", prefs().getString("User_id", "?"));
        assertEquals("0", prefs().getString("IsEnter", "?"));
        assertEquals("", prefs().getString("Hwzlid", "?"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void setShowsRegionOnlyWhenUserHasAllItsStores() {
        // Calling signIn again in the middle of a test replaces the current user before the screen
        // is reopened.
        signIn("1002", "李店长", "", "");   // 华南区全部三家门店
        assertEquals("华南区", text(open(GrzxSetActivity.class, null), R.id.textView_qx1));
        signIn("1003", "王审核", "", "");   // 一家门店
        assertEquals("上海一店", text(open(GrzxSetActivity.class, null), R.id.textView_qx1));
    }

    @Test
    public void zhaqShowsApprovedDevicesAndMenuOpensCustomService() {
        GrzxZhaqActivity a = open(GrzxZhaqActivity.class, null);
        assertEquals("1001", text(a, R.id.textView_useid1));
        String sb = text(a, R.id.textView_sblb1);
        // Devices are numbered from 1, each entry lists its fields on separate lines, and entries
        // are separated by blank lines.
        assertTrue(sb, sb.startsWith("1:\n厂商：robolectric\n") && sb.contains("imei：860000000000001"));
        assertTrue(sb, sb.contains("\n\n\n2:\n") && sb.contains("网卡号：02:00:00:00:10:01"));

        while (nextStarted() != null) { }
        // The menu callback is called directly with a fake item instead of opening the popup.
        a.onMenuItemClick(new RoboMenuItem(R.id.third));   // 菜单第三项: 客服中心
        Intent i = nextStarted();
        assertEquals(CustomServiceActivity.class.getName(), i.getComponent().getClassName());
        CustomServiceActivity cs = open(CustomServiceActivity.class, i);
        assertTrue(visibleText(cs).startsWith("客服中心\n客服中心\n\n使用中遇到问题"));
    }

    @Test
    public void rjxxShowsLocalVersionAndLastFiveUpdates() {
        // Adds a version newer than the seeded ones so that it sorts to the top of the list.
        sql("insert into APP_VersionsUp values (TIMESTAMP '2024-06-01 09:00:00', '1.0.1', '修正看板')");
        GrzxRjxxActivity a = open(GrzxRjxxActivity.class, null);
        assertEquals("1.0.0", text(a, R.id.textView_bbxx));
        // Each click on the update row toggles the scroll view between VISIBLE and GONE.
        a.findViewById(R.id.Ll_bbgx).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ScrollView1).getVisibility());
        String bb = text(a, R.id.textView_bb);
        assertTrue(bb, bb.startsWith("      版本:1.0.1  发布时间:2024-06-01 09:00:00"));
        assertTrue(bb, bb.contains("版本:0.8.0") && !bb.contains("0.7.0"));   // 最近五条, 新的在前
        a.findViewById(R.id.Ll_bbgx).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ScrollView1).getVisibility());
    }

    @Test
    public void ewmIsReadBackByCapture() {
        String port = String.valueOf(server.getPort());
        GrzxSetEwm a = open(GrzxSetEwm.class, null);
        assertEquals("服务器地址：127.0.0.1\n端口：" + port, text(a, R.id.textView_ewm));
        // The code image is taken from the ImageView's BitmapDrawable and fed straight to decode,
        // without a camera.
        Bitmap ewm = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_ewm)).getDrawable()).getBitmap();
        // The address is cleared first, and commit() writes it at once, so the later asserts prove
        // that decode wrote the values.
        prefs().edit().putString("IpAddress", "").putString("Port", "").commit();
        CaptureActivity cap = open(CaptureActivity.class, null);
        assertEquals("{\"IpAddress\":\"127.0.0.1\",\"Port\":\"" + port + "\"}", cap.decode(ewm));
        assertEquals("127.0.0.1", prefs().getString("IpAddress", ""));
        assertEquals(port, prefs().getString("Port", ""));
    }

    @Test
    public void yjfkInsertsFeedback() {
        GrzxCustomYjfkActivity a = open(GrzxCustomYjfkActivity.class, null);
        // With the input empty, submitting only shows a toast.
        a.findViewById(R.id.textView_yjfk_tj).performClick();
        assertEquals(" 请输入意见内容", toast());
        ((EditText) a.findViewById(R.id.editText_yjfk)).setText("希望看板显示昨日客单价");
        click(a, R.id.textView_yjfk_tj);
        assertEquals(" 意见已提交，谢谢您的反馈", toast());
        assertTrue(a.isFinishing());
        assertTrue(sql("select UserId from APP_Yjfk where Yjnr='希望看板显示昨日客单价'").contains("1001"));
    }
}
