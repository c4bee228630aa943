package activitytest.example.com.bi_mc;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import biserver.BiServer;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * 测试公用 (各测试类继承它, 也就继承了 Robolectric 的运行器和 JUnit 的 assert*): 每个测试前启动替身服务 (新库),
 * 测试后停掉; 登入, 本机日期, 上一层界面带的参数, 打开界面并等待工作线程和主线程消息处理完, 读界面和列表行的文字,
 * 选日期、类型、机构, 点行.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BiTestSupport extends Assert {
    /**
     * Static, so startServer and stopServer can replace it from any static helper; null between
     * tests.
     */
    public static BiServer server;
    /** 界面的提示: 选了晚于本机昨天的日期; 所选日期没有数据 (两种写法). */
    public static final String FUTURE_DATE = "当前选择日期请勿大于系统时间", NO_DATA = "当前日期 没有数据，请更换日期",
            NO_DATA_BC = "当前日期，当前班次没有数据，请更换日期、班次";

    @Before
    public final void serverUp() throws Exception {
        startServer();
    }

    @After
    public final void serverDown() {
        stopServer();
    }

    /** 启动替身服务 (每个测试一个新库), 设置指向 127.0.0.1 和它的端口. */
    public static BiServer startServer() throws Exception {
        stopServer();
        // Port 0 is passed, and the port getPort reports is what the preferences receive.
        server = BiServer.start(0);
        // commit writes synchronously, so the address is in place before any screen opens.
        prefs().edit().putString("IpAddress", "127.0.0.1").putString("Port", String.valueOf(server.getPort())).commit();
        //ButterKnife 的防连点开关是静态的: 上一个测试留下的关闭状态不能影响本测试
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        // The field is static, so null is the receiver.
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
        // IsEnter "1" and IsNotice "2" are written with the user and organisation; commit makes
        // them readable at once.
        prefs().edit().putString("User_id", userId).putString("User_name", userName).putString("IsEnter", "1")
                .putString("Hwzlid", hwzlid).putString("Hwzlname", hwzlname).putString("IsNotice", "2").commit();
        // FileOperation.GetFileData is handed the preferences only after the write.
        new Unit.FileOperation().GetFileData(prefs());
    }

    /** 以 1001 张华东 (看得到全部门店) 登入, 选定机构. */
    public static void signIn(String hwzlid, String hwzlname) {
        signIn("1001", "张华东", hwzlid, hwzlname);
    }

    /** 本机日期 2024-06-11 (Robolectric 的时钟本从 1970 年开始): 界面默认的"昨天"即数据所在的 2024-06-10. */
    public static void deviceDate() {
        // GregorianCalendar months are 0-based, so 5 is June.
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2024, 5, 11, 12, 0).getTimeInMillis());
    }

    /** 本机日期拨到真实的今天 (界面用 android.icu 的 Calendar 取今天, 测试用 java.util 的今天比较). */
    public static void realToday() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** 经 Function.getApp_alldata 在替身库里执行 sql (测试前改数据、删数据, 或查看界面写入的行). */
    public static String sql(String sql) {
        // The reply text is returned unchanged, so a test sees "0" or error text just as screens
        // do.
        return Unit.Function.getApp_alldata(sql);
    }

    /** 本机: imei 860000000000001 (data.sql 里 1001、1002 已审核通过的设备), 无网卡号, 已允许读手机信息. */
    public static void phone() {
        // The permission is granted on the shadow application before the TelephonyManager shadow
        // is given the device id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
    }

    /** 上一层界面打开本界面时带的参数: 日期 rq, 它的年、0 起的月、日 (2024-06-10), 机构. */
    public static Intent from(String rq, String hwzlname, String hwzlid) {
        // omonth 5 is June in the 0-based month convention, matching the day 10 given here.
        return new Intent().putExtra("RQ", rq).putExtra("hwzlname", hwzlname).putExtra("hwzlid", hwzlid)
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10);
    }

    /** 同上, 日期写作 2024-6-10 (日期框选出的写法). */
    public static Intent from(String hwzlname, String hwzlid) {
        return from("2024-6-10", hwzlname, hwzlid);
    }

    /** 起止日都是 rq: 另带 RQ1 和 oyear1/omonth1/oday1. */
    public static Intent fromTo(String rq, String hwzlname, String hwzlid) {
        return from(rq, hwzlname, hwzlid).putExtra("RQ1", rq).putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10);
    }

    /** 看板 (ManageActivity) 的入口带的参数 (2024-06-10, 看板数据为空). */
    public static Intent fromManage(String hwzlname, String hwzlid) {
        return from("2024-06-10", hwzlname, hwzlid).putExtra("App_manage_josn", "");
    }

    /** 商品管理 (SpglActivity) 的门店卡片带的参数: 2024-05-11 至 2024-06-10. */
    public static Intent fromSpgl(String hwzlname, String hwzlid) {
        // omonth 4 and omonth1 5 are May and June, 0-based.
        return new Intent().putExtra("RQ", "2024-05-11").putExtra("RQ1", "2024-06-10").putExtra("hwzlname", hwzlname)
                .putExtra("hwzlid", hwzlid).putExtra("oyear", 2024).putExtra("omonth", 4).putExtra("oday", 11)
                .putExtra("oyear1", 2024).putExtra("omonth1", 5).putExtra("oday1", 10);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return build(cls, intent).get();
    }

    /** 同 open, 但返回 controller (要让界面走完生命周期时). */
    public static <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        // A null intent becomes an empty one, and setClass points it at cls in the test
        // application.
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup() runs create, start, resume and visible; settle then waits for loading threads.
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        settle();
        return c;
    }

    /** 等待界面的工作线程结束, 主线程消息处理完. */
    public static void settle() {
        // At most 20 seconds of wall time; quiet must be seen on three passes in a row, 20 ms
        // apart, so a thread starting just after one check resets the count.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            // A busy thread or a pending main-looper message resets the count to 0.
            quiet = (busy() || !shadowOf(Looper.getMainLooper()).isIdle()) ? 0 : quiet + 1;
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        // A last idle drains messages posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean busy() {
        // Every live thread but this one is scanned; a frame from activitytest., Unit. or
        // JalraVia. counts as work in progress, while threads running only other code, such as the
        // server's, do not.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread() || !e.getKey().isAlive()) continue;
            for (StackTraceElement f : e.getValue()) {
                String c = f.getClassName();
                if (c.startsWith("activitytest.") || c.startsWith("Unit.") || c.startsWith("JalraVia.")) return true;
            }
        }
        return false;
    }

    /** 界面上可见的全部文字, 每段一行. */
    public static String visibleText(Activity a) {
        String s = visibleText(a.getWindow().getDecorView(), "\n");
        // A trailing newline is added only when some text was found.
        return s.isEmpty() ? s : s + "\n";
    }

    /** v 里可见的全部文字, 各段以 sep 分隔. */
    public static String visibleText(View v, String sep) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb, sep);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb, String sep) {
        // An invisible view hides its whole subtree, because the return comes before the child
        // loop.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped, and the separator goes only between pieces.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(sb.length() == 0 ? "" : sep).append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb, sep);
        }
    }

    /** v 里 id 这个 TextView 的文字. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 同 text, 但看不见时为 "". */
    public static String shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE ? text(v, id) : "";
    }

    public static int textColor(View v, int id) {
        return ((TextView) v.findViewById(id)).getCurrentTextColor();
    }

    public static int textColor(Activity a, int id) {
        return textColor(a.getWindow().getDecorView(), id);
    }

    /** 资源里的颜色. */
    public static int color(Context c, int colorId) {
        return ContextCompat.getColor(c, colorId);
    }

    /** 排行界面的列表 (listview_pm). */
    public static ListView list(Activity a) {
        return a.findViewById(R.id.listview_pm);
    }

    /** 列表第 i 行 (由界面的适配器画出). */
    public static View row(ListView lv, int i) {
        // A null convertView makes the adapter build a fresh row on each call.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** 各行 id 这一格看得见的文字, 按列表顺序, 以 "," 连起来. */
    public static String column(ListView lv, int id) {
        StringBuilder sb = new StringBuilder();
        // shown turns hidden cells into empty strings, so positions stay aligned: three rows with
        // the middle cell hidden give "a,,c".
        for (int i = 0; i < lv.getAdapter().getCount(); i++) sb.append(i == 0 ? "" : ",").append(shown(row(lv, i), id));
        return sb.toString();
    }

    /** 点 a 的视图 id, 等它处理完 (重新取数等). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** 点列表第 i 行, 返回它打开的下一个界面 (没有时 null). */
    public static Intent clickRow(ListView lv, int i) {
        // The row view, its position and id 0 are passed; after settling, the next started intent
        // is taken from the queue.
        lv.performItemClick(row(lv, i), i, 0);
        settle();
        return nextStarted();
    }

    /** 点列表第 i 行, 下一个界面应是 cls; 返回它的 Intent. */
    public static Intent rowOpens(ListView lv, int i, Class<?> cls) {
        return started(clickRow(lv, i), cls);
    }

    /** 点 a 的视图 id, 下一个界面应是 cls; 返回它的 Intent. */
    public static Intent opens(Activity a, int id, Class<?> cls) {
        // Unlike click, no settle runs before the started intent is taken.
        a.findViewById(id).performClick();
        return started(nextStarted(), cls);
    }

    private static Intent started(Intent i, Class<?> cls) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** 看板底部菜单等入口: 下一个界面应是 cls, 带着机构 ids 和日期 2024-06-10. */
    public static void assertEntry(Class<?> cls, String ids) {
        Intent i = started(nextStarted(), cls);
        assertEquals(ids, i.getStringExtra("hwzlid"));
        assertEquals("2024-06-10", i.getStringExtra("RQ"));
    }

    /** 点日期 v, 在弹出的日期框里选定 y 年 m (0 起) 月 d 日. */
    public static void pickDate(View v, int y, int m, int d) {
        v.performClick();
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(dlg).getOnDateSetListenerCallback().onDateSet(dlg.getDatePicker(), y, m, d);
        settle();
    }

    public static void pickDate(Activity a, int id, int y, int m, int d) {
        pickDate(a.findViewById(id), y, m, d);
    }

    /** 点类型 v, 在弹出的类型列表 (DropDownMenu) 里点选 name. */
    public static void chooseType(View v, String name) {
        v.performClick();
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = pw.getContentView().findViewById(R.id.select_list);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            // Every row whose text equals name is clicked, not only the first.
            if (text(row(types, i), R.id.select_item_text).equals(name)) types.performItemClick(row(types, i), i, i);
        }
        settle();
    }

    /** 点机构, 在 HwzlChangeActivity 里点选 name, 它带回的 Intent 交给界面 a. */
    public static void chooseOrg(Activity a, String name) {
        // Checked first, because the picked organisation must reach a through onNewIntent.
        assertSingleTask(a);
        a.findViewById(R.id.textView_jg).performClick();
        settle();
        Intent go = nextStarted();
        // The opener is named by its simple class name in the Activityname extra.
        assertEquals(a.getClass().getSimpleName(), go.getStringExtra("Activityname"));
        HwzlChangeActivity h = open(HwzlChangeActivity.class, go);
        if (!pickOrg(h, name)) {   // 不在门店页时点"区域"页
            h.findViewById(R.id.textView2).performClick();
            // After switching lists the name must be found, or the test fails with the name as
            // message.
            assertTrue(name, pickOrg(h, name));
        }
        // The intent HwzlChangeActivity starts after the pick is what a receives.
        newIntent(a, nextStarted());
    }

    private static boolean pickOrg(HwzlChangeActivity h, String name) {
        ListView l = h.findViewById(R.id.list);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (!text(row(l, i), R.id.name).equals(name)) continue;
            // Only the first matching row is clicked.
            l.performItemClick(row(l, i), i, i);
            return true;
        }
        return false;
    }

    /** 机构选择带着机构 name (ids) 回到界面 a. */
    public static <T extends Activity> T orgBack(T a, String name, String ids) {
        assertSingleTask(a);
        newIntent(a, new Intent().putExtra("hwzlname", name).putExtra("hwzlid", ids));
        return a;
    }

    /** 机构选择回到的界面须是 singleTask (清单里), 否则 Android 另开一个空的新界面, 而不是交给 a 的 onNewIntent. */
    private static void assertSingleTask(Activity a) {
        try {
            ActivityInfo info = a.getPackageManager().getActivityInfo(a.getComponentName(), 0);
            assertEquals(a.getClass().getSimpleName() + " launchMode", ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** 把 Intent 交给已打开的界面 a (singleTask: onNewIntent, 同 ActivityController.newIntent), 等它处理完. */
    private static void newIntent(Activity a, Intent i) {
        // The reflector calls a's own onNewIntent directly instead of going through the activity
        // manager.
        reflector(ActivityReflector.class, a).onNewIntent(i);
        settle();
    }

    /** 替身服务停掉 (网络出错) 后把日期 dateId 换成 2024-06-09: 界面提示网络错误, 列表 lv 不留上一次的行. */
    public static void networkDownOnNewDate(Activity a, int dateId, ListView lv) {
        stopServer();
        // Month 5 is June, so the pick is 2024-06-09.
        pickDate(a, dateId, 2024, 5, 9);
        assertEquals("获取信息错误,请查看网络", toast());
        assertEquals(0, lv.getCount());
    }

    /** 最近一个 Toast 的文字. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
