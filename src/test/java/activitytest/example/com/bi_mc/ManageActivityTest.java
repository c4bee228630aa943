/*
 * Robolectric tests for the home dashboard, the notification prompt NoticeTs, and the service
 * LongRunningService11 that posts yesterday's sales. The dashboard tests open ManageActivity as a
 * signed-in user with no organisation chosen. They check figures, colours, progress bars, the date
 * picker, pull-to-refresh, the organisation chooser and the head-office menu. started drains the
 * queue of started intents, so calling it before an action discards earlier entries. The service
 * test copies dashboard rows to the device's yesterday and then calls the refresh method directly.
 */
package activitytest.example.com.bi_mc;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import Unit.FileOperation;

import static org.robolectric.Shadows.shadowOf;

/** 首页看板 ManageActivity, 通知提示 NoticeTs, 昨日销售通知服务 LongRunningService11. */
public class ManageActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("", "");   // 与登录后一样: 未选机构, 看板取用户的第一家门店
        deviceDate();
    }

    /** 取出全部已启动的界面 (类名; 权限请求等没有类名的略去). */
    private static String started() {
        // Because the loop runs until nextStarted returns null, the queue is empty afterwards;
        // each short class name is followed by a space, which the assertions include.
        StringBuilder sb = new StringBuilder();
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null) sb.append(i.getComponent().getShortClassName()).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void dashboardDatePickerRefreshOrgChooserAndHeadOfficeRights() throws Exception {
        ManageActivity a = open(ManageActivity.class, null);
        // Completion colours: red when the store is under its target (95% on 6-10) and green when
        // it is over (125% on 6-9).
        int green = color(a, R.color.green), red = color(a, R.color.red_shuzi);
        // 2024-06-10 上海一店: 实收 19000 / 目标 20000 = 95%, 红色; 华东区三店中排名第 2, 比前一天 (第 1) 下降 1 名
        assertEquals("上海一店▼", text(a, R.id.textView_jg));
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        assertEquals("19,000.00", text(a, R.id.textView_mbgl_je_1));
        assertEquals("20,000.00元", text(a, R.id.textView_mbgl_xsmb_2));
        assertEquals("95%", text(a, R.id.textView_mbgl_xswcl_2));
        assertEquals(red, textColor(a, R.id.textView_mbgl_xswcl_2));
        // Two progress bars share the completion slot: at 95% progressBar_mbgl_xswcl1 is shown and
        // the other is invisible, while at 125% progressBar_mbgl_xswcl becomes visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar_mbgl_xswcl1).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progressBar_mbgl_xswcl).getVisibility());
        assertEquals(95, ((ProgressBar) a.findViewById(R.id.progressBar_mbgl_xswcl1)).getProgress());
        // The ranking sentence is split across five text views, which are joined with spaces here.
        assertEquals("片区内排名第 2 ，下降 1 名", text(a, R.id.textView_mbgl_pqpm_1) + " " + text(a, R.id.textView_mbgl_pqpm_2)
                + " " + text(a, R.id.textView_mbgl_pqpm_3) + " " + text(a, R.id.textView_mbgl_pqpm_4) + " " + text(a, R.id.textView_mbgl_pqpm_5));
        assertEquals("98%", text(a, R.id.textView_mbgl_mddtwcl_1));   // 6 月 1-10 日: 196000 / 200000
        assertEquals(View.VISIBLE, a.findViewById(R.id.navigation).getVisibility());   // 总部权限 qx 2

        // 日期控件: 晚于今天 (设备日期) 的日期被拒绝, 其他日期重新取数
        pickDate(a, R.id.textView_rq, 2024, 5, 12);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
        // Month 5 is June because pickDate uses a zero-based month; the dashboard's date label has
        // no leading zeros.
        pickDate(a, R.id.textView_rq, 2024, 5, 9);
        assertEquals("2024-6-9", text(a, R.id.textView_rq));
        assertEquals("25,000.00", text(a, R.id.textView_mbgl_je_1));
        assertEquals("125%", text(a, R.id.textView_mbgl_xswcl_2));
        assertEquals(green, textColor(a, R.id.textView_mbgl_je_1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar_mbgl_xswcl).getVisibility());

        // 下拉刷新: 重新取数
        sql("update APP_MANAGE_MX set SSHJ=30000 where HWID=101 and RQ='2024-06-09'");
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called directly; settle then lets the
        // reload finish.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.main_srl))).onRefresh();
        settle();
        assertEquals("数据已刷新", toast());
        assertEquals("30,000.00", text(a, R.id.textView_mbgl_je_1));

        // 机构选择: 在 HwzlChangeActivity 里选 华东区 (三家门店) 后按区域汇总, 日期不变; 总部权限改为 0 后总部入口隐藏
        started();
        // The head-office right is cleared before choosing an organisation, and after the reload
        // the bottom navigation is gone.
        sql("update Pro_app_zbqx_0329 set qx=0");
        chooseOrg(a, "华东区");
        assertEquals("华东区▼ 2024-6-9", text(a, R.id.textView_jg) + " " + text(a, R.id.textView_rq));
        // 华东区与东南大区的另一片区 华南区 比: 6-9 第 1, 6-8 也第 1; 大区动态完成率为东南大区六店 6 月 1-9 日之和 1049550 / 1044000
        assertEquals("大区内排名第 1 ，上升 0 名 大区动态完成率：100%", text(a, R.id.textView_mbgl_pqpm_1) + " " + text(a, R.id.textView_mbgl_pqpm_2)
                + " " + text(a, R.id.textView_mbgl_pqpm_3) + " " + text(a, R.id.textView_mbgl_pqpm_4) + " " + text(a, R.id.textView_mbgl_pqpm_5)
                + " " + text(a, R.id.textView_mbgl_pqdtwcl) + text(a, R.id.textView_mbgl_pqdtwcl_2));
        assertEquals("61,650.00", text(a, R.id.textView_mbgl_je_1));   // 30000 + 18900 + 12750
        // Choosing a region saves its store ids, comma separated, in the Hwzlid preference.
        assertEquals("101,102,103", prefs().getString("Hwzlid", ""));
        assertEquals(View.GONE, a.findViewById(R.id.navigation).getVisibility());
    }

    @Test
    public void cardsAndBottomMenuOpenTheirModules() {
        ManageActivity a = open(ManageActivity.class, null);
        // ids and to are parallel arrays: each card or menu view must open the class at the same
        // index.
        int[] ids = {R.id.Layout_mbgl_xsetz_1, R.id.textView_mbgl_xse_2, R.id.textView_mbgl_xse_3, R.id.Ll_tosprw, R.id.lly_kcgl,
                R.id.lly_hyfz, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5};
        Class<?>[] to = {Mbgl_xsrw.class, Mbgl_xsrw.class, Mbgl_xsrw.class, Mbgl_sprw.class, SpglKcglActivity.class,
                HyglActivity.class, Mbgl_xsrw.class, SpglActivity.class, HyglActivity.class, RydtActivity.class};
        // Clears earlier starts so that opens sees only the intents caused by the clicks.
        started();
        for (int i = 0; i < ids.length; i++) {
            // Every module receives the same extras: RQ in the dashboard's date format, oyear,
            // omonth and oday with a zero-based month, the store name and id, and the dashboard
            // JSON containing the day's collected amount.
            Intent it = opens(a, ids[i], to[i]);
            assertEquals("2024-6-10", it.getStringExtra("RQ"));
            assertEquals("上海一店", it.getStringExtra("hwzlname"));
            assertEquals("101", it.getStringExtra("hwzlid"));
            assertEquals(2024, it.getIntExtra("oyear", 0));
            assertEquals(5, it.getIntExtra("omonth", 0));
            assertEquals(10, it.getIntExtra("oday", 0));
            assertTrue(it.getStringExtra("App_manage_josn").contains("\"MBGL_XSRW_SSHJ\":\"19000\""));
        }
    }

    @Test
    public void noticeAsksToTurnOnNotificationsUntilDontAsk() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off and IsNotice set to "0", opening the dashboard starts only
        // NoticeTs.
        shadowOf(nm).setNotificationsEnabled(false);
        prefs().edit().putString("IsNotice", "0").commit();
        new FileOperation().GetFileData(prefs());
        open(ManageActivity.class, null);
        assertEquals(".NoticeTs ", started());

        NoticeTs n = open(NoticeTs.class, null);
        // The open button sends the app-notification settings intent for this package and finishes
        // NoticeTs.
        n.findViewById(R.id.button_notice_kq).performClick();   // 去开启: 本应用的通知设置
        Intent s = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, s.getAction());
        assertEquals(app.getPackageName(), s.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(n.isFinishing());

        n = open(NoticeTs.class, null);
        n.findViewById(R.id.button_notice_bzts).performClick();  // 不再提示
        // Choosing not to be asked again stores IsNotice "2"; afterwards, while notifications stay
        // off, the dashboard starts no screen and no service.
        assertEquals("2", prefs().getString("IsNotice", ""));
        open(ManageActivity.class, null);
        assertEquals("", started());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        shadowOf(nm).setNotificationsEnabled(true);   // 通知开着: 启动昨日销售通知服务
        open(ManageActivity.class, null);
        assertEquals(LongRunningService11.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void serviceNotifiesYesterdaysSales() {
        // 服务按设备的昨天取数: 把 2024-06-10 的看板明细复制为那一天
        Calendar y = Calendar.getInstance();
        y.add(Calendar.DATE, -1);
        // INSERT ... SELECT copies every 2024-06-10 row under yesterday's date in yyyy-MM-dd form
        // and keeps all other columns unchanged, so yesterday's figures equal that day's.
        sql("insert into APP_MANAGE_MX select '" + new SimpleDateFormat("yyyy-MM-dd").format(y.getTime())
                + "', HWID, REGION, DREGION, SSHJ, XSMB, XSYMB, CS, ML, SLRWXM, SLRWXMWC, SLRWXMDTWC, SPRWXM, SPRWXMWC, SPRWXMDTWC,"
                + " DHSKU, DHSS, KCJE, ZZTS, XPSKU, XPWDXSKU, XHY from APP_MANAGE_MX where RQ='2024-06-10'");
        // Signing in as store 101 after the copy makes the service read that store's rows.
        signIn("101", "上海一店");
        // create() runs the service's onCreate; the refresh method is then called directly instead
        // of waiting for the scheduled minute.
        LongRunningService11 s = Robolectric.buildService(LongRunningService11.class).create().get();
        try {
            s.setrefreshform();   // 服务每分钟检查一次, 到定时 (14:31) 时调用
        } finally {
            // Every live thread with a stack frame from LongRunningService11 or one of its nested
            // classes (startsWith also matches names with $) is stopped. The finally block makes
            // this happen even if the refresh throws.
            for (Thread t : Thread.getAllStackTraces().keySet()) {   // 服务的计时线程不会自己结束
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().startsWith(LongRunningService11.class.getName())) { t.stop(); break; }
                }
            }
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with id 1; its text gives the sales of 19000 and both
        // completion rates as the fraction 0.95.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("BI数据", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("昨日销售数据汇总：销售额19000    销售完成率0.95    动态完成率0.95", n.extras.getString(Notification.EXTRA_TEXT));
    }
}
