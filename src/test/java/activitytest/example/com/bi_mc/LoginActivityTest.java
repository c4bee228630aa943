package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import Unit.FileOperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/*登录: 用户编号和密码核对替身的 users, 成功后保存登录信息并做设备审核 (MacRegInfo, 按 imei)*/
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity a;

    @Before
    public void setUp() throws Exception {
        BiTestSupport.startServer();
        BiTestSupport.phone();
        new FileOperation().GetFileData(BiTestSupport.prefs());
        a = BiTestSupport.open(LoginActivity.class, null);
    }

    @After
    public void tearDown() {
        BiTestSupport.stopServer();
    }

    private void login(String user, String pwd) {
        ((EditText) a.findViewById(R.id.editText_login_user)).setText(user);
        ((EditText) a.findViewById(R.id.editText_login_pwd)).setText(pwd);
        a.findViewById(R.id.button_login).performClick();
        BiTestSupport.settle();
    }

    @Test
    public void refusesEmptyFieldsAndWrongPassword() {
        login("", "123456");
        assertEquals("请输入用户编号", ShadowToast.getTextOfLatestToast());
        login("1001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login("1001", "654321");
        assertEquals("用户编号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", BiTestSupport.prefs().getString("User_id", ""));
        assertNull(BiTestSupport.nextStarted());
    }

    @Test
    public void signInFollowsDeviceApproval() {
        login("1003", "123456");      //审核中
        assertEquals("总部正在审核申请，请等待", ShadowToast.getTextOfLatestToast());
        login("1004", "123456");      //被拒绝
        assertEquals("审核被总部拒绝登入，请和总部联系", ShadowToast.getTextOfLatestToast());
        assertNull(BiTestSupport.nextStarted());

        login("1005", "123456");      //未登记: 去注册登记
        Intent reg = BiTestSupport.nextStarted();
        assertEquals(GrzxCustomZcxxActivity.class.getName(), reg.getComponent().getClassName());
        assertEquals("1005", reg.getStringExtra("UserID"));
        assertEquals("2", reg.getStringExtra("LXCT"));

        login("1001", "123456");      //已通过
        assertEquals(ManageActivity.class.getName(), BiTestSupport.nextStarted().getComponent().getClassName());
        assertEquals("1001", BiTestSupport.prefs().getString("User_id", ""));
        assertEquals("张华东", BiTestSupport.prefs().getString("User_name", ""));
        assertEquals("1", BiTestSupport.prefs().getString("IsEnter", ""));
    }
}
