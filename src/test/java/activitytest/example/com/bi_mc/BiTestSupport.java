package activitytest.example.com.bi_mc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import biserver.BiServer;

import static org.robolectric.Shadows.shadowOf;

/** 测试公用: 启动替身服务, 写入设置, 打开界面并等待工作线程和主线程消息处理完. */
public class BiTestSupport {
    public static BiServer server;

    /** 启动替身服务 (每个测试一个新库), 设置指向 127.0.0.1 和它的端口. */
    public static BiServer startServer() throws Exception {
        stopServer();
        server = BiServer.start(0);
        prefs().edit().putString("IpAddress", "127.0.0.1").putString("Port", String.valueOf(server.getPort())).commit();
        //ButterKnife 的防连点开关是静态的: 上一个测试留下的关闭状态不能影响本测试
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        return server;
    }

    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /** 以 data.sql 的用户登入, 并选定机构. */
    public static void signIn(String userId, String userName, String hwzlid, String hwzlname) {
        prefs().edit().putString("User_id", userId).putString("User_name", userName).putString("IsEnter", "1")
                .putString("Hwzlid", hwzlid).putString("Hwzlname", hwzlname).putString("IsNotice", "2").commit();
        new Unit.FileOperation().GetFileData(prefs());
    }

    /** 本机: imei 860000000000001 (data.sql 里 1001、1002 已审核通过的设备), 无网卡号, 已允许读手机信息. */
    public static void phone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        settle();
        return c.get();
    }

    /** 等待界面的工作线程结束, 主线程消息处理完. */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = (busy() || !shadowOf(Looper.getMainLooper()).isIdle()) ? 0 : quiet + 1;
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean busy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread() || !e.getKey().isAlive()) continue;
            for (StackTraceElement f : e.getValue()) {
                String c = f.getClassName();
                if (c.startsWith("activitytest.") || c.startsWith("Unit.") || c.startsWith("JalraVia.")) return true;
            }
        }
        return false;
    }

    /** 界面上可见的全部文字. */
    public static String visibleText(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** 下一个被启动的界面. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 下一个被启动的本应用界面 (跳过权限申请等没有指明界面的 Intent), 没有时为 null. */
    public static Intent nextScreen() {
        Intent i = nextStarted();
        while (i != null && i.getComponent() == null) i = nextStarted();
        return i;
    }
}
