package Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import biserver.BiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/*Function 等 Unit 工具类的规则, 以及经 JoinWebServices 到替身服务的往返*/
@RunWith(RobolectricTestRunner.class)
public class FunctionTest {
    /**
     * String literals are interned, so assertSame with this constant passes only if Function hands
     * back the network error text unchanged instead of building a new string.
     */
    private static final String NET_ERROR = "获取信息错误,请查看网络";

    @Test
    public void dates() {
        assertEquals("2024-06-09", Function.getSpecifiedDayBefore("2024-06-10", 1));
        // The input is unpadded; 2024 is a leap year, so one day before March 1 is 2024-02-29.
        assertEquals("2024-02-29", Function.getSpecifiedDayBefore("2024-3-1", 1));      //不补零的输入
        // Crosses a year: six days before January 5 is December 30 of the previous year.
        assertEquals("2023-12-30", Function.getSpecifiedDayBefore("2024-1-5", 6));
        // Month 0 is rolled leniently to December of the previous year, and subtracting 0 days
        // keeps day 01.
        assertEquals("2018-12-01", Function.getSpecifiedDayBefore("2019-0-01", 0));     //月份 0 = 上一年 12 月
        // A negative count moves backwards: June 10 minus 30 days is May 11 (10 days back to May
        // 31, then 20 more).
        assertEquals("2024-05-11", Function.getSpecifiedDayAfter("2024-06-10", -30));
        // A null date still gives a yyyy-MM-dd string; only its shape is checked because the value
        // depends on the run date.
        assertTrue(Function.getSpecifiedDayBefore(null, 1).matches("\\d{4}-\\d{2}-\\d{2}"));
        android.icu.util.Calendar cal = android.icu.util.Calendar.getInstance();
        // Calendar months are zero-based, so (2024, 2, 1) is March 1; afterwards the expected
        // month index 1 with day 29 packs to 20240129.
        cal.set(2024, 2, 1);
        Function.getBeforeDay(cal);
        assertEquals(2024 * 10000 + 1 * 100 + 29, cal.get(android.icu.util.Calendar.YEAR) * 10000
                + cal.get(android.icu.util.Calendar.MONTH) * 100 + cal.get(android.icu.util.Calendar.DAY_OF_MONTH));
        // getDays gives 9 with the later date first, while getTwoDay with the dates reversed gives
        // the signed string "-9".
        assertEquals(9, VeDate.getDays("2024-6-10", "2024-06-01"));
        assertEquals("-9", VeDate.getTwoDay("2024-06-01", "2024-6-10"));
    }

    @Test
    public void numbers() {
        assertEquals(-3.5, Function.convertToDouble("-3.5"), 0);
        // An empty string, "null" and the JSON error text all convert to 0 instead of throwing.
        assertEquals(0, Function.convertToDouble(""), 0);
        assertEquals(0, Function.convertToDouble("null"), 0);
        assertEquals(0, Function.convertToDouble("JOSN类型错误，请检查"), 0);
        // 45/50*100 = 90.0 at one decimal, and string concatenation prints it as "90.0%".
        assertEquals("90.0%", Function.doublecode(45.0 / 50 * 100, 1) + "%");
        assertEquals(2.35, Function.doublecode(2.345, 2), 0);
        assertTrue(Double.isNaN(Function.doublecode(0.0 / 0, 1)));
        assertTrue(Double.isInfinite(Function.doublecode(1.0 / 0, 0)));
        // round goes to the nearest integer: 87.6 becomes 88, 87.3 becomes 87, and NaN becomes 0.
        assertEquals(88, Function.round(0.876 * 100));
        assertEquals(87, Function.round(0.873 * 100));
        assertEquals(0, Function.round(Double.NaN));
        // The value is divided by ten thousand: 1234567 becomes 123.4567, rounded to 123.5.
        assertEquals(123.5, Function.doublecode_wan("1234567", 1), 0);
        assertEquals("1,234,567.50", Function.qianweifenge(1234567.5));
    }

    @Test
    public void firstLetters() {
        CharacterParser cp = new CharacterParser();
        assertEquals("hdq", cp.getAllFirstLetter("华东区"));
        // Characters that are not Chinese pass through unchanged; only Chinese characters become
        // initials.
        assertEquals("A4z-1", cp.getAllFirstLetter("A4纸-1"));
        assertEquals("", cp.getAllFirstLetter(null));
    }

    @Test
    public void roundTripAndSentinels() throws Exception {
        FileOperation fo = new FileOperation();
        // Port 0 lets the server pick a free port, which getPort then reports.
        BiServer server = BiServer.start(0);
        try {
            fo.SetIpAddress("127.0.0.1");
            fo.SetPort(String.valueOf(server.getPort()));
            String sql = "select 1 as a, '华东区' as b";
            JSONArray rows = new JSONArray(Function.getApp_alldata(sql));
            assertEquals(1, rows.length());
            assertEquals("华东区", rows.getJSONObject(0).getString("b"));
            assertEquals("1", new JSONObject(Function.getApp_firstData(sql)).getString("a"));
            // A query with no rows returns the string "0" rather than an empty array.
            assertEquals("0", Function.getApp_alldata("select 1 as a where 1=0"));
            assertEquals("0", Function.getApp_firstData("select 1 as a where 1=0"));
        } finally {
            server.stop();
        }
        //无服务监听时: JoinWebServices 的网络错误文字原样 (同一个字符串对象) 返回
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        fo.SetPort(String.valueOf(port));
        assertSame(NET_ERROR, Function.getApp_alldata("select 1 as a"));
        assertSame(NET_ERROR, Function.getApp_firstData("select 1 as a"));
        assertSame(NET_ERROR, Function.getFwqVersionName());
        // getAppEnter returns 0 on a network error, unlike the string methods, which return the
        // error text.
        assertEquals(0, Function.getAppEnter("1001", "", "860000000000001"));
    }

    /*需 data_function.sql 并入 stubs/biserver/data.sql*/
    @Test
    public void versionApprovalDashboard() throws Exception {
        FileOperation fo = new FileOperation();
        BiServer server = BiServer.start(0);
        try {
            fo.SetIpAddress("127.0.0.1");
            fo.SetPort(String.valueOf(server.getPort()));
            JSONObject ver = new JSONObject(Function.getFwqVersionName());
            assertEquals("1", ver.getString("Result"));
            assertEquals("1.0.0", ver.getString("BIVerSion"));
            assertEquals("http://127.0.0.1:" + server.getPort() + "/apk/", ver.getString("BIServerHttp"));

            // A match on either the IMEI or the network card number gives 1; the other users give
            // 2, 3 and -1.
            assertEquals(1, Function.getAppEnter("1001", "", "860000000000001"));
            assertEquals(1, Function.getAppEnter("1001", "02:00:00:00:10:01", ""));
            assertEquals(2, Function.getAppEnter("1003", "", "860000000000001"));
            assertEquals(3, Function.getAppEnter("1004", "", "860000000000001"));
            assertEquals(-1, Function.getAppEnter("1005", "", "860000000000001"));

            //另一大区 (华北大区) 的片区 测试区: 909、910 两店, 完成率是 101、102 的两倍, 不应进入东南大区的排名与比较
            Function.getApp_alldata("insert into APP_MANAGE_MX select RQ, HWID+808, '测试区', '华北大区', SSHJ*2, XSMB, XSYMB, CS, ML,"
                    + " SLRWXM, SLRWXMWC, SLRWXMDTWC, SPRWXM, SPRWXMWC, SPRWXMDTWC, DHSKU, DHSS, KCJE, ZZTS, XPSKU, XPWDXSKU, XHY"
                    + " from APP_MANAGE_MX where HWID in (101,102)");
            //门店 101 在华东区三店中: 当日 95% 第 2 (前一日第 1, 全部门店中为第 6), 本月第 3
            JSONObject md = new JSONObject(Function.getApp_Manage("2024-6-10", "101"));
            assertEquals("1", md.getString("Result"));
            assertEquals("19000", md.getString("MBGL_XSRW_SSHJ"));
            assertEquals("20000", md.getString("MBGL_XSRW_XSMB"));
            // Four fields are joined with spaces so that a single assert checks all of them
            // together.
            assertEquals("2 -1 3 0.9981", md.getString("MBGL_XSRW_LSPH") + " " + md.getString("MBGL_XSRW_SSPH") + " "
                    + md.getString("MBGL_XSRW_LSPQPH") + " " + md.getString("MBGL_XSRW_PQDTWCL"));
            //片区 华东区 在东南大区两片区中: 当日第 2 (前一日第 1), 本月第 2; 比较的是东南大区六店的数, 商品任务数是华东区自己的
            JSONObject pq = new JSONObject(Function.getApp_Manage("2024-06-10", "101,102,103"));
            assertEquals("49000", pq.getString("MBGL_XSRW_SSHJ"));
            assertEquals("2 -1 2 -1", pq.getString("MBGL_XSRW_LSPH") + " " + pq.getString("MBGL_XSRW_SSPH") + " "
                    + pq.getString("MBGL_XSRW_LSPQPH") + " " + pq.getString("MBGL_XSRW_SSPQPH"));
            assertEquals("1.0003 18", pq.getString("MBGL_XSRW_PQDTWCL") + " " + pq.getString("MBGL_SPRW_PQSLRWXM"));
            // A date with no data leaves the field as an empty string.
            assertEquals("", new JSONObject(Function.getApp_Manage("2024-07-10", "101")).getString("MBGL_XSRW_SSHJ"));
            //近7日: 101 在华东区中第 2, 上一个7日第 3
            JSONObject d7 = new JSONObject(Function.getApp_Manage_7dmonth("2024-6-10", "101", 1));
            assertEquals("2024-6-10", d7.getString("RQ"));
            assertEquals("138000", d7.getString("MBGL_XSRW_SSHJ"));
            assertEquals("2 1", d7.getString("MBGL_XSRW_LSPH") + " " + d7.getString("MBGL_XSRW_SSPH"));
        } finally {
            server.stop();
        }
    }
}
