/*
 * Static helpers that format numbers and dates and fetch rows from the server through
 * JoinWebServices with the method name GetSql_AllData. Every query goes through one of the two
 * getApp_alldata overloads, which return the reply text unchanged. getApp_firstData narrows that
 * reply to its first row, and the version, device-check and dashboard queries build on it. The
 * dashboard queries put one SQL statement together from small string builders (hz, ph, r2, hb,
 * peers, unit). They feed it dates from getSpecifiedDayBefore, which also fixes the zero-padded
 * yyyy-MM-dd text the server receives. The class has no fields, so calls share no state.
 */
package Unit;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v4.app.NotificationManagerCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*公用函数: 日期、数字格式, 以及向服务端 (GetSql_AllData) 取数*/
public class Function {

    /**
     * Instances carry nothing; every method is static, so a created instance only serves as a way
     * to reach them.
     */
    public Function() {
    }

    /*************************** 数字 ***************************/

    /*字符串转 double, 空串、"null" 或非数字返回 0*/
    public static double convertToDouble(String value) {
        // A null argument returns 0 before any parsing is tried.
        if (value == null) {
            return 0;
        }
        try {
            // Blanks around the number are trimmed, and exponent forms parse, so " 1.5e4 " gives
            // 15000.0; an empty string or the text "null" throws NumberFormatException and ends in
            // the catch.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /*四舍五入保留 scale 位小数; NaN、无穷大原样返回*/
    public static double doublecode(double value, int scale) {
        // The check must come first, because BigDecimal.valueOf throws NumberFormatException for
        // NaN or an infinity.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // BigDecimal.valueOf rounds the shortest decimal text of the double, so 2.675 at scale 2
        // gives 2.68, where rounding the exact binary value would give 2.67; HALF_UP sends -2.5 at
        // scale 0 to -3.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /*金额换算为 "万" (除以 10000), 保留 scale 位小数; 单位由调用处自己加*/
    public static double doublecode_wan(String value, int scale) {
        // Example: "123456" becomes 12.3456 and, at scale 2, 12.35; unparsable text becomes 0.0.
        return doublecode(convertToDouble(value) / 10000, scale);
    }

    /*四舍五入取整, 如 0.876*100 -> 88*/
    public static int round(double value) {
        if (Double.isNaN(value)) {
            return 0;
        }
        // Math.round rounds halves toward positive infinity, so 2.5 gives 3 but -2.5 gives -2; the
        // long result is narrowed to int.
        return (int) Math.round(value);
    }

    /*千位分隔, 保留两位小数, 如 1234567.5 -> 1,234,567.50*/
    public static String qianweifenge(double value) {
        // US symbols fix the grouping mark to a comma and the decimal mark to a point on any
        // device locale; a negative value prints as -1,234.50.
        DecimalFormat df = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat defaults to HALF_EVEN, under which 0.125 would print 0.12 instead of 0.13.
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /*************************** 日期 ***************************/

    /*日期往前推 n 天, 返回补零的 yyyy-MM-dd; 输入可不补零, 月份可为 0 (即上一年 12 月); null 或无法解析时按今天算*/
    public static String getSpecifiedDayBefore(String specifiedDay, int n) {
        // Callers also pass n = 0 just to normalise a date, e.g. "2024-6-1" to "2024-06-01".
        return getSpecifiedDayAfter(specifiedDay, -n);
    }

    /*日期往后推 n 天 (n 可为负), 返回补零的 yyyy-MM-dd*/
    public static String getSpecifiedDayAfter(String specifiedDay, int n) {
        // A new formatter per call, because SimpleDateFormat holds parse state and cannot be
        // shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Lenient parsing rolls out-of-range fields over, so "2024-6-31" parses as 2024-07-01.
        format.setLenient(true);
        Calendar c = Calendar.getInstance();
        try {
            // A null date leaves the Calendar at the current instant; the output format drops the
            // time, so only today's date shows.
            if (specifiedDay != null) {
                c.setTime(format.parse(specifiedDay.trim()));
            }
        } catch (ParseException e) {
            c.setTime(new Date());
        }
        // Calendar.add carries across month and year ends: "2024-03-01" with n = 1 in
        // getSpecifiedDayBefore gives 2024-02-29.
        c.add(Calendar.DATE, n);
        return format.format(c.getTime());
    }

    /*获得前一天: 把传入的日历往前拨一天*/
    public static void getBeforeDay(android.icu.util.Calendar cal) {
        // Changes the caller's calendar in place and returns nothing; it uses
        // android.icu.util.Calendar, not the java.util one above.
        cal.add(android.icu.util.Calendar.DATE, -1);
    }

    /*当月第一天, yyyy-MM-dd*/
    private static String getMonthFirstDay(String day) {
        String d = getSpecifiedDayBefore(day, 0);
        // Normalising first makes the text zero-padded, so for a four-digit year the first eight
        // characters are "yyyy-MM-": "2024-6-10" gives "2024-06-01".
        return d.substring(0, 8) + "01";
    }

    /*************************** 本机 ***************************/

    /*本机安装的版本号 (versionName)*/
    public static String getLocalVersionName(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /*本应用的通知是否打开*/
    public static boolean isNotificationEnabled(Context ctx) {
        try {
            // The platform NotificationManager is consulted only if the support-library call
            // throws.
            return NotificationManagerCompat.from(ctx).areNotificationsEnabled();
        } catch (Exception e) {
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            return nm != null && nm.areNotificationsEnabled();
        }
    }

    /*************************** 服务端 ***************************/

    /*执行 sql (或 exec 存储过程), 返回全部行的 JSON 数组; 无数据为 "0", 网络错误为 "获取信息错误,请查看网络"*/
    public static String getApp_alldata(String sql) {
        // A fresh JoinWebServices is built per call and no named parameters are added.
        JoinWebServices jws = new JoinWebServices("GetSql_AllData");
        jws.SetSql(sql);
        return jws.Call();
    }

    /*执行 sql, 返回第一行的 JSON 对象; 无数据为 "0", 其他 (网络错误、出错信息) 原样返回*/
    public static String getApp_firstData(String sql) {
        return firstRow(getApp_alldata(sql));
    }

    /*取 JSON 数组的第一行*/
    private static String firstRow(String all) {
        try {
            // Only a reply that parses as a JSON array is narrowed; the "0" marker and error text
            // are not arrays, fall to the catch and come back unchanged.
            JSONArray ja = new JSONArray(all);
            // An empty array maps to the same "0" used for no rows, so callers test a single
            // value.
            if (ja.length() == 0) {
                return "0";
            }
            // The row is re-serialised by org.json, so key order and number text follow org.json,
            // not the server's reply.
            return ja.getJSONObject(0).toString();
        } catch (JSONException e) {
            return all;
        }
    }

    /*带参数执行 sql (参数在 sql 中写作 @名称, 值为 values 中同位置的一项), 返回全部行的 JSON 数组*/
    public static String getApp_alldata(String sql, String[] names, String[] values) {
        JoinWebServices jws = new JoinWebServices("GetSql_AllData");
        jws.SetSql(sql);
        // Pairs are matched by index: values must be at least as long as names, extra values are
        // ignored, and names go without the @ used in the SQL.
        for (int i = 0; i < names.length; i++) {
            jws.AddProperty(names[i], values[i]);
        }
        return jws.Call();
    }

    /*带参数执行 sql, 返回第一行*/
    public static String getApp_firstData(String sql, String[] names, String[] values) {
        return firstRow(getApp_alldata(sql, names, values));
    }

    /*服务端版本: {"Result":1,"BIVerSion":"1.0.0","BIServerHttp":"http://ip:port/apk/"}; 失败为 "" 或网络错误文字*/
    public static String getFwqVersionName() {
        // Empty name and value arrays route the query through the parameterised overload with no
        // parameters.
        String first = getApp_firstData("select 1 as Result, BIVerSion as BIVerSion, BIServerHttp as BIServerHttp from APP_Version",
                new String[0], new String[0]);
        // The exact network-error text is passed on so the caller can show it; any other text goes
        // on to the JSON step.
        if (first.equals("获取信息错误,请查看网络")) {
            return first;
        }
        try {
            // The "0" no-row marker and non-JSON text make this throw, which ends in the ""
            // return.
            JSONObject jo = new JSONObject(first);
            //下载地址存的是相对路径时, 加上当前设置的服务器地址
            String http = jo.optString("BIServerHttp");
            if (!http.startsWith("http://") && !http.startsWith("https://")) {
                FileOperation FO = new FileOperation();
                jo.put("BIServerHttp", "http://" + FO.GetIpAddress() + ":" + FO.GetPort() + "/" + http);
            }
            return jo.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /*设备审核: -1 未申请, 2 审核中, 3 审核被拒绝, 0 访问失败, 1 已通过 (MacRegInfo.ApproveFlag 0 审核中 / 1 通过 / 2 拒绝)*/
    public static int getAppEnter(String userId, String mac, String imei) {
        String sql;
        if (mac != null && !mac.equals("")) {
            sql = "select ApproveFlag as ApproveFlag from MacRegInfo where IsApp=1 and UserId=@userid and MacAddr=@mac order by AskDateTime desc";
        } else {
            //无网卡号时按 imei 登记 (登记时网卡号记为 "无")
            sql = "select ApproveFlag as ApproveFlag from MacRegInfo where IsApp=1 and UserId=@userid and MacAddr='无' and imei=@imei order by AskDateTime desc";
        }
        // All three values are sent for either query, with null replaced by "", though each query
        // names only two of them.
        String first = getApp_firstData(sql, new String[]{"userid", "mac", "imei"},
                new String[]{userId == null ? "" : userId, mac == null ? "" : mac, imei == null ? "" : imei});
        // Rows are ordered by AskDateTime descending, so the first row is the latest request; no
        // row gives -1.
        if (first.equals("0")) {
            return -1;
        }
        try {
            String flag = new JSONObject(first).getString("ApproveFlag");
            if (flag.equals("1")) {
                return 1;
            } else if (flag.equals("0")) {
                return 2;
            } else if (flag.equals("2")) {
                return 3;
            }
            return 0;
        } catch (JSONException e) {
            return 0;
        }
    }

    /*看板数据 (表 APP_MANAGE_MX, 每日每门店一行): 日期 rq 所选机构 hwzlids (门店id, 逗号分隔; 空为全部门店) 的汇总;
      排名与比较: 门店 (一个 id) 在所在片区的门店中, 片区 (多个 id) 在所在大区的片区中*/
    public static String getApp_Manage(String rq, String hwzlids) {
        // Spaces are removed so "12, 34" still matches the comma test in F; null and "" both
        // select every store.
        String ids = hwzlids == null ? "" : hwzlids.replace(" ", "");
        // Wrapping both sides in commas makes each id match exactly: ids "12,34" become ",12,34,",
        // which HWID 34 matches as "%,34,%" while HWID 3 does not.
        String F = ids.equals("") ? "1=1" : "CONCAT(',', cast(@hwzlids as varchar(4000)), ',') LIKE CONCAT('%,', HWID, ',%')";
        // PQ is the comparison scope and G the ranking unit; both switch on whether ids holds a
        // comma, so an empty selection ranks stores across every region.
        String PQ = peers(ids, F), G = unit(ids);
        // Each alias after FROM is an aggregate without GROUP BY, so each yields exactly one row
        // and the comma join returns one row even when nothing matches; NULL sums then become 0 or
        // "" through coalesce. d and z are the day and the day before, m and mz the month to date
        // ending on each, b and s the current and previous seven days, and p-prefixed aliases the
        // same windows over PQ. A rank change is yesterday's rank minus today's, so moving from
        // 5th to 3rd gives 2.
        String sql = "select 1 as Result,"
                //销售任务
                + " coalesce(cast(d.SSHJ as varchar(20)),'') as MBGL_XSRW_SSHJ,"
                + " coalesce(d.XSMB,0) as MBGL_XSRW_XSMB,"
                + " coalesce(d.XSYMB,0) as MBGL_XSRW_XSYMB,"
                + " coalesce(round(d.WCL,4),0) as MBGL_XSRW_XSWCL,"
                + " " + ph("@rq", "@rq", PQ, G, "d.WCL") + " as MBGL_XSRW_LSPH,"
                + " " + ph("@zrq", "@zrq", PQ, G, "z.WCL") + "-" + ph("@rq", "@rq", PQ, G, "d.WCL") + " as MBGL_XSRW_SSPH,"
                + " coalesce(round(m.WCL,4),0) as MBGL_XSRW_MDDTWCL,"
                + " coalesce(round(pm.WCL,4),0) as MBGL_XSRW_PQDTWCL,"
                + " " + ph("@ksrq", "@rq", PQ, G, "m.WCL") + " as MBGL_XSRW_LSPQPH,"
                + " " + ph("@ksrq", "@zrq", PQ, G, "mz.WCL") + "-" + ph("@ksrq", "@rq", PQ, G, "m.WCL") + " as MBGL_XSRW_SSPQPH,"
                //商品任务
                + " coalesce(d.SLRWXM,0) as MBGL_SPRW_SLRWXM, coalesce(d.SLRWXMWC,0) as MBGL_SPRW_SLRWXMWC, coalesce(d.SLRWXMDTWC,0) as MBGL_SPRW_SLRWXMDTWC,"
                + " coalesce(d.SPRWXM,0) as MBGL_SPRW_SPRWXM, coalesce(d.SPRWXMWC,0) as MBGL_SPRW_SPRWXMWC, coalesce(d.SPRWXMDTWC,0) as MBGL_SPRW_SPRWXMDTWC,"
                //片区 (门店所在的片区, 或所选的片区) 的商品任务数
                + " coalesce(pr.SLRWXM,0) as MBGL_SPRW_PQSLRWXM, coalesce(pr.SLRWXMWC,0) as MBGL_SPRW_PQSLRWXMWC, coalesce(pr.SLRWXMDTWC,0) as MBGL_SPRW_PQSLRWXMDTWC,"
                + " coalesce(pr.SPRWXM,0) as MBGL_SPRW_PQSPRWXM, coalesce(pr.SPRWXMWC,0) as MBGL_SPRW_PQSPRWXMWC, coalesce(pr.SPRWXMDTWC,0) as MBGL_SPRW_PQSPRWXMDTWC,"
                //库存
                + " coalesce(d.DHSKU,0) as SPGL_KCGL_DHSKU, coalesce(d.DHSS,0) as SPGL_KCGL_DHSS,"
                + " coalesce(cast(d.KCJE as varchar(20)),'') as SPGL_KCGL_KCJE, coalesce(d.ZZTS,0) as SPGL_KCGL_ZZTS,"
                + " coalesce(d.XPSKU,0) as SPGL_KCGL_XPSKU, coalesce(d.XPWDXSKU,0) as SPGL_KCGL_XPWDXSKU,"
                //会员
                + " coalesce(d.XHY,0) as HYGL_HYFZ_XHY,"
                + " coalesce(round(cast(d.XHY as float)/nullif(d.CS,0),4),0) as HYGL_HYFZ_HYZHL,"
                + " coalesce(round(cast(pd.XHY as float)/nullif(pd.CS,0),4),0) as HYGL_HYFZ_PQZHL,"
                //近7日 (b) 与上7日 (s)、本月 (m) 的日均, 所选机构与比较范围 (p)
                + " " + r2("b.SSHJ", "b.N") + " as MBGL_XSDJ_7RJXS, " + r2("pb.SSHJ", "pb.SD") + " as MBGL_XSDJ_7RJPQXS,"
                + " " + r2("m.SSHJ", "m.N") + " as MBGL_XSDJ_FMONTHXS, " + r2("pm.SSHJ", "pm.SD") + " as MBGL_XSDJ_FMONTHRJPQXS,"
                + " " + r2("b.CS", "b.N") + " as MBGL_XSDJ_7RJCS, " + r2("pb.CS", "pb.SD") + " as MBGL_XSDJ_7RJPQCS,"
                + " " + r2("m.CS", "m.N") + " as MBGL_XSDJ_FMONTHCS, " + r2("pm.CS", "pm.SD") + " as MBGL_XSDJ_FMONTHRJPQCS,"
                + " " + r2("b.SSHJ", "b.CS") + " as MBGL_XSDJ_7RJKDJ, " + r2("pb.SSHJ", "pb.CS") + " as MBGL_XSDJ_7RJPQKDJ,"
                + " " + r2("m.SSHJ", "m.CS") + " as MBGL_XSDJ_FMONTHKDJ, " + r2("pm.SSHJ", "pm.CS") + " as MBGL_XSDJ_FMONTHRJPQKDJ,"
                + " " + r2("b.ML*100", "b.SSHJ") + " as MBGL_XSDJ_7RJMLL, " + r2("pb.ML*100", "pb.SSHJ") + " as MBGL_XSDJ_7RJPQMLL,"
                + " " + r2("m.ML*100", "m.SSHJ") + " as MBGL_XSDJ_FMONTHMLL, " + r2("pm.ML*100", "pm.SSHJ") + " as MBGL_XSDJ_FMONTHPQMLL,"
                + " " + hb("b.SSHJ", "b.N", "s.SSHJ", "s.N") + " as MBGL_XSDJ_7RJXSHB, " + hb("pb.SSHJ", "pb.SD", "ps.SSHJ", "ps.SD") + " as MBGL_XSDJ_7RJXSQYHB,"
                + " " + hb("b.CS", "b.N", "s.CS", "s.N") + " as MBGL_XSDJ_7RJCSHB, " + hb("pb.CS", "pb.SD", "ps.CS", "ps.SD") + " as MBGL_XSDJ_7RJCSQYHB,"
                + " " + hb("b.SSHJ", "b.CS", "s.SSHJ", "s.CS") + " as MBGL_XSDJ_7RJKDJHB, " + hb("pb.SSHJ", "pb.CS", "ps.SSHJ", "ps.CS") + " as MBGL_XSDJ_7RJKDJQYHB,"
                //营运指标: 本期 (近7日) 与上期 (上7日) 日均, 环比 (%)
                + " " + r2("b.SSHJ", "b.N") + " as bqsshj, " + r2("s.SSHJ", "s.N") + " as sqsshj,"
                + " " + r2("b.CS", "b.N") + " as bqcs, " + r2("s.CS", "s.N") + " as sqcs,"
                + " " + r2("b.SSHJ", "b.CS") + " as bqkdj, " + r2("s.SSHJ", "s.CS") + " as sqkdj,"
                + " " + r2("b.ML*100", "b.SSHJ") + " as bqmll, " + r2("s.ML*100", "s.SSHJ") + " as sqmll,"
                + " " + hb("b.SSHJ", "b.N", "s.SSHJ", "s.N") + " as mdjehb, " + hb("pb.SSHJ", "pb.SD", "ps.SSHJ", "ps.SD") + " as pqjehb,"
                + " " + hb("b.CS", "b.N", "s.CS", "s.N") + " as mdcshb, " + hb("pb.CS", "pb.SD", "ps.CS", "ps.SD") + " as pqcshb,"
                + " " + hb("b.SSHJ", "b.CS", "s.SSHJ", "s.CS") + " as mdkdjhb, " + hb("pb.SSHJ", "pb.CS", "ps.SSHJ", "ps.CS") + " as pqkdjhb,"
                + " " + hb("b.ML", "b.SSHJ", "s.ML", "s.SSHJ") + " as mdmllhb, " + hb("pb.ML", "pb.SSHJ", "ps.ML", "ps.SSHJ") + " as pqmllhb"
                + " from " + hz("@rq", "@rq", F) + " d, " + hz("@zrq", "@zrq", F) + " z, " + hz("@rq", "@rq", PQ) + " pd,"
                + " " + hz("@rq", "@rq", "REGION in (select REGION from APP_MANAGE_MX where " + F + ")") + " pr,"
                + " " + hz("@ksrq", "@rq", F) + " m, " + hz("@ksrq", "@zrq", F) + " mz, " + hz("@ksrq", "@rq", PQ) + " pm,"
                + " " + hz("@bqks", "@rq", F) + " b, " + hz("@sqks", "@sqjs", F) + " s,"
                + " " + hz("@bqks", "@rq", PQ) + " pb, " + hz("@sqks", "@sqjs", PQ) + " ps";
        // For "2024-6-10": rq 2024-06-10, zrq 2024-06-09, ksrq 2024-06-01, bqks 2024-06-04, sqks
        // 2024-05-28, sqjs 2024-06-03, so b and s are adjacent seven-day windows.
        String day = getSpecifiedDayBefore(rq, 0);
        return getApp_firstData(sql,
                new String[]{"rq", "zrq", "ksrq", "bqks", "sqks", "sqjs", "hwzlids"},
                new String[]{day, getSpecifiedDayBefore(day, 1), getMonthFirstDay(day), getSpecifiedDayBefore(day, 6),
                        getSpecifiedDayBefore(day, 13), getSpecifiedDayBefore(day, 7), ids});
    }

    /*近7日 (kind=1) 或本月 (kind=2) 所选机构的销售汇总与排名 (同 getApp_Manage 的比较范围), RQ 为传入的日期*/
    public static String getApp_Manage_7dmonth(String rq, String hwzlids, int kind) {
        String ids = hwzlids == null ? "" : hwzlids.replace(" ", "");
        String F = ids.equals("") ? "1=1" : "CONCAT(',', cast(@hwzlids as varchar(4000)), ',') LIKE CONCAT('%,', HWID, ',%')";
        String PQ = peers(ids, F), G = unit(ids);
        // Only d and z are built: the chosen window ending on the day, and the window ending the
        // day before that the rank change compares against.
        String sql = "select cast(@cxrq as varchar(20)) as RQ,"
                + " coalesce(cast(d.SSHJ as varchar(20)),'') as MBGL_XSRW_SSHJ,"
                + " coalesce(d.XSMB,0) as MBGL_XSRW_XSMB,"
                + " coalesce(round(d.WCL,4),0) as MBGL_XSRW_XSWCL,"
                + " " + ph("@ksrq", "@jsrq", PQ, G, "d.WCL") + " as MBGL_XSRW_LSPH,"
                + " " + ph("@zksrq", "@zjsrq", PQ, G, "z.WCL") + "-" + ph("@ksrq", "@jsrq", PQ, G, "d.WCL") + " as MBGL_XSRW_SSPH"
                + " from " + hz("@ksrq", "@jsrq", F) + " d, " + hz("@zksrq", "@zjsrq", F) + " z";
        String day = getSpecifiedDayBefore(rq, 0);
        String ksrq, zksrq;
        // Any kind other than 2 means seven days. For 2024-06-10, kind 1 compares 06-04..06-10
        // with 06-03..06-09; kind 2 compares 06-01..06-10 with 06-01..06-09.
        if (kind == 2) {
            ksrq = getMonthFirstDay(day);
            zksrq = ksrq;
        } else {
            ksrq = getSpecifiedDayBefore(day, 6);
            zksrq = getSpecifiedDayBefore(day, 7);
        }
        return getApp_firstData(sql,
                new String[]{"cxrq", "ksrq", "jsrq", "zksrq", "zjsrq", "hwzlids"},
                new String[]{rq == null ? "" : rq, ksrq, day, zksrq, getSpecifiedDayBefore(day, 1), ids});
    }

    /*APP_MANAGE_MX 在日期 ks..js 内满足条件 where 的汇总 (子查询)*/
    private static String hz(String ks, String js, String where) {
        // SD counts store-day rows and N distinct days, so dividing by N gives a daily total and
        // by SD a per-store daily figure; ZZTS is averaged over rows, and WCL is NULL when the
        // target sum is 0. The bounds are spliced in as parameter names, not literal dates.
        return "(select sum(SSHJ) as SSHJ, sum(XSMB) as XSMB, sum(XSYMB) as XSYMB, sum(CS) as CS, sum(ML) as ML,"
                + " sum(SLRWXM) as SLRWXM, sum(SLRWXMWC) as SLRWXMWC, sum(SLRWXMDTWC) as SLRWXMDTWC,"
                + " sum(SPRWXM) as SPRWXM, sum(SPRWXMWC) as SPRWXMWC, sum(SPRWXMDTWC) as SPRWXMDTWC,"
                + " sum(DHSKU) as DHSKU, sum(DHSS) as DHSS, sum(KCJE) as KCJE, sum(ZZTS)/nullif(count(*),0) as ZZTS,"
                + " sum(XPSKU) as XPSKU, sum(XPWDXSKU) as XPWDXSKU, sum(XHY) as XHY,"
                + " count(distinct RQ) as N, count(*) as SD, cast(sum(SSHJ) as float)/nullif(sum(XSMB),0) as WCL"
                + " from APP_MANAGE_MX where RQ between " + ks + " and " + js + " and " + where + ")";
    }

    /*比较范围: 门店 (一个 id) 为所在片区的门店, 片区 (多个 id) 为所在大区的门店*/
    private static String peers(String ids, String F) {
        // Several ids take DREGION from the selected rows; one id takes that store's REGION, and
        // no id takes the REGION of every row.
        String col = ids.contains(",") ? "DREGION" : "REGION";
        return col + " in (select " + col + " from APP_MANAGE_MX where " + F + ")";
    }

    /*排名的单位: 门店或片区*/
    private static String unit(String ids) {
        return ids.contains(",") ? "REGION" : "HWID";
    }

    /*排名: 日期 ks..js 内, 满足 where 的各单位 (by: HWID 门店 / REGION 片区) 中完成率高于 wcl 的个数 + 1*/
    private static String ph(String ks, String js, String where, String by, String wcl) {
        // Units with a strictly higher rate are counted and 1 added, so ties share a rank: rates
        // 0.9, 0.8, 0.8 give ranks 1, 2, 2. A NULL wcl makes no comparison true, giving rank 1.
        return "((select count(*) from (select " + by + ", cast(sum(SSHJ) as float)/nullif(sum(XSMB),0) as r from APP_MANAGE_MX"
                + " where RQ between " + ks + " and " + js + " and " + where + " group by " + by + ") x where x.r > " + wcl + ")+1)";
    }

    /*a/b 保留两位小数, 无数据为 0*/
    private static String r2(String a, String b) {
        // The float cast avoids integer division; nullif turns a zero divisor into NULL, which
        // coalesce makes 0: 7000 over N = 7 gives 1000.00, over N = 0 gives 0.
        return "coalesce(round(cast(" + a + " as float)/nullif(" + b + ",0),2),0)";
    }

    /*环比 (%): (a1/b1 - a2/b2) / (a2/b2) * 100, 保留两位小数*/
    private static String hb(String a1, String b1, String a2, String b2) {
        String now = "cast(" + a1 + " as float)/nullif(" + b1 + ",0)";
        String old = "cast(" + a2 + " as float)/nullif(" + b2 + ",0)";
        // With a current ratio of 110 and an old one of 100 the result is 10.00; an old ratio of 0
        // or NULL yields 0 instead of an error.
        return "coalesce(round((" + now + "-" + old + ")*100/nullif(" + old + ",0),2),0)";
    }
}
