/*
 * Robolectric tests for sign-in. The entered user number and password are checked first. A correct
 * pair then goes through a device-approval check, whose result decides whether a toast, the
 * registration screen or ManageActivity follows. setUp prepares the phone and loads the stored
 * settings through FileOperation before opening LoginActivity.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;

import Unit.FileOperation;

/*登录: 用户编号和密码核对替身的 users, 成功后保存登录信息并做设备审核 (MacRegInfo, 按 imei)*/
public class LoginActivityTest extends BiTestSupport {
    private LoginActivity a;

    @Before
    public void setUp() {
        phone();
        new FileOperation().GetFileData(prefs());
        a = open(LoginActivity.class, null);
    }

    /**
     * Fills both fields, either of which may be empty, and clicks the login button.
     */
    private void login(String user, String pwd) {
        ((EditText) a.findViewById(R.id.editText_login_user)).setText(user);
        ((EditText) a.findViewById(R.id.editText_login_pwd)).setText(pwd);
        click(a, R.id.button_login);
    }

    @Test
    public void refusesEmptyFieldsAndWrongPassword() {
        login("", "123456");
        assertEquals("请输入用户编号", toast());
        login("1001", "");
        assertEquals("请输入密码", toast());
        login("1001", "654321");
        assertEquals("用户编号或密码错误", toast());
        // A failed login stores no user id and starts no screen.
        assertEquals("", prefs().getString("User_id", ""));
        assertNull(nextStarted());
    }

    @Test
    public void signInFollowsDeviceApproval() {
        login("1003", "123456");   // 审核中
        assertEquals("总部正在审核申请，请等待", toast());
        login("1004", "123456");   // 被拒绝
        assertEquals("审核被总部拒绝登入，请和总部联系", toast());
        assertNull(nextStarted());

        // A device with no registration opens GrzxCustomZcxxActivity with the user id and LXCT "2"
        // instead of signing in.
        login("1005", "123456");   // 未登记: 去注册登记
        Intent reg = nextStarted();
        assertEquals(GrzxCustomZcxxActivity.class.getName(), reg.getComponent().getClassName());
        assertEquals("1005", reg.getStringExtra("UserID"));
        assertEquals("2", reg.getStringExtra("LXCT"));

        // An approved device reaches ManageActivity and saves the user id, the user name and
        // IsEnter "1" to preferences.
        login("1001", "123456");   // 已通过
        assertEquals(ManageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1001", prefs().getString("User_id", ""));
        assertEquals("张华东", prefs().getString("User_name", ""));
        assertEquals("1", prefs().getString("IsEnter", ""));
    }
}
