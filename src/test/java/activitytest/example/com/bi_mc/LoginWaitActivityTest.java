/*
 * Robolectric tests for the launcher screen. The screen fetches the server version and offers an
 * upgrade when the server's version is newer. It shows a server-settings dialog when the fetch
 * fails, can set the address from a scanned QR code, and quits on a second back press. launch
 * resolves the manifest's launcher intent and checks that it points at LoginWaitActivity before
 * opening it; next reads the following screen. launchNothingListening first points the stored port
 * at a closed port so the fetch fails, and server.getPort() supplies the working port that tests
 * type or scan back in.
 */
package activitytest.example.com.bi_mc;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import Unit.FileOperation;
import activitytest.example.com.bi_mc.zxing.activity.CaptureActivity;

import static org.robolectric.Shadows.shadowOf;

/*启动页: 服务端版本、升级询问、服务器设置框、扫码设置、双击返回退出*/
public class LoginWaitActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        new FileOperation().GetFileData(prefs());
    }

    /*从桌面启动: 清单里的启动界面*/
    private static LoginWaitActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity the manifest marks as launcher, so the
        // assertion also checks that manifest entry.
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginWaitActivity.class.getName(), i.getComponent().getClassName());
        return open(LoginWaitActivity.class, i);
    }

    private static String next() {
        return nextScreen().getComponent().getClassName();
    }

    /*设置指向一个没有服务的端口, 打开启动页*/
    private static LoginWaitActivity launchNothingListening() throws Exception {
        // Binding port 0 lets the operating system pick a free port; try-with-resources closes the
        // socket, so nothing is listening on that port when the screen connects.
        try (ServerSocket s = new ServerSocket(0)) {
            prefs().edit().putString("Port", String.valueOf(s.getLocalPort())).commit();
        }
        return launch();
    }

    @Test
    public void launcherShowsServerVersionAndGoesOn() {
        LoginWaitActivity a = launch();
        String text = visibleText(a);
        // The text is passed as the failure message so a failed check prints everything that was
        // visible.
        assertTrue(text, text.contains("本地版本号：1.0.0\n服务器版本号：1.0.0"));
        assertEquals(LoginActivity.class.getName(), next());

        // Once a phone is prepared and a store is signed in, the same launch skips login and goes
        // to ManageActivity.
        phone();
        signIn("101", "上海一店");
        launch();
        assertEquals(ManageActivity.class.getName(), next());
    }

    @Test
    public void newerServerVersionAsksToUpgrade() throws Exception {
        // Raising the server version above the local 1.0.0 makes the launch ask whether to
        // upgrade.
        sql("update APP_Version set BIVerSion='1.0.1'");
        launch();
        // Declining the upgrade continues to LoginActivity as if the versions matched.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginActivity.class.getName(), next());

        LoginWaitActivity a = launch();
        // Accepting saves the package as baicebi.apk in the app's external files directory and
        // starts a view intent with the Android package MIME type.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(a.getExternalFilesDir(null), "baicebi.apk");
        assertEquals("stand-in apk /apk/1.0.1.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Checks that the latest dialog is the upgrade question, presses the given button, and then
     * calls settle so the resulting work finishes before the caller inspects it.
     */
    private static void answer(int button) {
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否升级？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(button).performClick();
        settle();
    }

    @Test
    public void nothingListeningThenServerDialog() throws Exception {
        LoginWaitActivity a = launchNothingListening();
        String text = visibleText(a);
        assertTrue(text, text.contains("获取数据失败，请查看网络或重新配置端口\n\n设置服务器"));

        a.findViewById(R.id.button6).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("127.0.0.1", ((EditText) d.findViewById(R.id.editText6)).getText().toString());
        ((EditText) d.findViewById(R.id.editText7)).setText(String.valueOf(server.getPort()));
        d.findViewById(R.id.button6).performClick();
        settle();
        assertEquals(String.valueOf(server.getPort()), prefs().getString("Port", ""));
        assertTrue(visibleText(a).contains("服务器版本号：1.0.0"));
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void qrCodeSetsServerAddress() throws Exception {
        LoginWaitActivity a = launchNothingListening();
        // Camera permission is granted first; the dialog's scan button then starts
        // CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.button6).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonsys).performClick();
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        //扫 GrzxSetEwm 生成的替身服务地址的二维码
        String port = String.valueOf(server.getPort());
        // The capture screen is built from the started intent and fed a code that GrzxSetEwm
        // generates for the working address, so decoding stores the IP and port and starts
        // LoginWaitActivity again.
        CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        c.decode(GrzxSetEwm.createEwm(GrzxSetEwm.getEwmText("127.0.0.1", port), GrzxSetEwm.EWM_SIZE));
        assertEquals("127.0.0.1", prefs().getString("IpAddress", ""));
        assertEquals(port, prefs().getString("Port", ""));
        assertEquals(LoginWaitActivity.class.getName(), next());
        assertTrue(visibleText(launch()).contains("服务器版本号：1.0.0"));
    }

    @Test
    public void doubleBackQuits() {
        LoginWaitActivity a = launch();
        // The same ACTION_DOWN event is sent twice; the first press only shows a toast.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出软件", toast());
        // This security manager turns System.exit into a SecurityException carrying the status, so
        // the test sees exit 0 without the JVM stopping. checkPermission is overridden to allow
        // everything else, and the finally block removes the manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.onKeyDown(KeyEvent.KEYCODE_BACK, back);  //两秒内再按: 退出
            // Reaching fail means the second press did not call System.exit.
            fail("没有退出");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }
}
