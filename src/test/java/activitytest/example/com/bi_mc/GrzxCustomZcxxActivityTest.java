/*
 * Runs the device registration screen for user 1005 under Robolectric and checks four cases. An
 * empty name and position is refused. A filled one writes a pending MacRegInfo row and returns to
 * login. A server outage keeps the screen open so the user can retry. A phone that reports no IMEI
 * cannot register. Each test opens the activity with UserID and LXCT extras and presses the same
 * textView_tj button. Results are read back through toasts, the next started intent, an sql query
 * and Function.getAppEnter.
 */
package activitytest.example.com.bi_mc;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import Unit.FileOperation;
import Unit.Function;

import static org.robolectric.Shadows.shadowOf;

/*注册登记: 未登记的用户 (1005) 以本机的 imei 和填写的姓名职务登记到 MacRegInfo, 待审核, 回到登录*/
public class GrzxCustomZcxxActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        // Prepares the emulated phone; the IMEI 860000000000001 checked later comes from this
        // step.
        phone();
        // Runs GetFileData on the shared preferences before any activity is opened.
        new FileOperation().GetFileData(prefs());
    }

    @Test
    public void registersDevice() throws Exception {
        GrzxCustomZcxxActivity a = open(GrzxCustomZcxxActivity.class,
                new Intent().putExtra("UserID", "1005").putExtra("LXCT", "2"));
        // The header shows the phone's IMEI before anything is submitted.
        assertTrue(visibleText(a).contains("imei：860000000000001"));
        a.findViewById(R.id.textView_tj).performClick();
        // A click with editText_tel still empty only toasts; nothing is written and the screen
        // stays.
        assertEquals(" 请输入使用软件姓名以及职务", toast());

        ((EditText) a.findViewById(R.id.editText_tel)).setText("钱新人 店员");
        a.findViewById(R.id.textView_tj).performClick();
        assertEquals(" 注册信息已提交请等待审核", toast());
        // On success the screen starts LoginActivity and finishes itself.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());

        JSONObject row = new JSONArray(sql(
                "select MacAddr, imei, UserDesc, ApproveFlag, IsApp from MacRegInfo where UserId='1005'")).getJSONObject(0);
        // With no MAC address the row stores 无 in MacAddr, while imei holds the phone's id.
        assertEquals("无", row.getString("MacAddr"));
        assertEquals("860000000000001", row.getString("imei"));
        assertEquals("钱新人 店员", row.getString("UserDesc"));
        // 0 marks the row as awaiting approval.
        assertEquals(0, row.getInt("ApproveFlag"));
        assertEquals(2, Function.getAppEnter("1005", "", "860000000000001"));   //此后登录为"审核中"
    }

    @Test
    public void aFailedInsertIsShownAndCanBeRetried() throws Exception {
        GrzxCustomZcxxActivity a = open(GrzxCustomZcxxActivity.class,
                new Intent().putExtra("UserID", "1005").putExtra("LXCT", "2"));
        ((EditText) a.findViewById(R.id.editText_tel)).setText("钱新人 店员");
        // With the server down the insert fails on the click below.
        stopServer();
        a.findViewById(R.id.textView_tj).performClick();
        assertEquals("获取信息错误,请查看网络", toast());
        // A failed insert leaves the activity open so the same click can be repeated.
        assertFalse(a.isFinishing());

        startServer();
        // Repeats the setUp step after the server restarts, before the retry click.
        new FileOperation().GetFileData(prefs());
        a.findViewById(R.id.textView_tj).performClick();
        assertEquals(" 注册信息已提交请等待审核", toast());
        assertEquals(2, Function.getAppEnter("1005", "", "860000000000001"));
    }

    @Test
    public void aPhoneWithNeitherImeiNorMacIsRefused() {
        // Clearing the device id leaves no IMEI; the toast shows the MAC is empty too in this
        // environment.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId(null);
        GrzxCustomZcxxActivity a = open(GrzxCustomZcxxActivity.class,
                new Intent().putExtra("UserID", "1005").putExtra("LXCT", "2"));
        ((EditText) a.findViewById(R.id.editText_tel)).setText("钱新人 店员");
        a.findViewById(R.id.textView_tj).performClick();
        assertEquals(" 网卡号和IMEI号均为空不能注册", toast());
    }
}
