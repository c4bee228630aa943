package Unit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/*日期工具: 两个日期相差的天数*/
public class VeDate {

    /*两个日期相差的天数 = a - b, 日期格式 yyyy-M-d 或 yyyy-MM-dd, 无法解析时为 0*/
    public static long getDays(String a, String b) {
        try {
            // In UTC every day is exactly 24 hours, so the division is exact for two midnights.
            // Integer division drops any partial day.
            return (strToDate(a).getTime() - strToDate(b).getTime()) / (24L * 60 * 60 * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /*两个日期相差的天数 (a - b) 的文字, a 早于 b 时带 "-", 无法解析时为 ""*/
    public static String getTwoDay(String a, String b) {
        try {
            long day = (strToDate(a).getTime() - strToDate(b).getTime()) / (24L * 60 * 60 * 1000);
            return String.valueOf(day);
        } catch (Exception e) {
            return "";
        }
    }

    /*按 yyyy-MM-dd 宽松解析 (月日可不补零), 用 UTC 免去夏令时的误差*/
    private static Date strToDate(String str) throws ParseException {
        if (str == null) {
            // A null input throws, so callers fall back to 0 or "" instead of failing with a
            // NullPointerException.
            throw new ParseException("null", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(true);
        // UTC keeps daylight-saving shifts out of the millisecond difference.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(str.trim());
    }
}
