/*
 * Reads device details: the wlan0 hardware address as colon-separated hex, plus the brand, model
 * and Android release from Build.
 */
package Unit;

import android.os.Build;

import java.net.NetworkInterface;

/*手机信息: 网卡号、厂商、型号、系统版本*/
public class SystemUtil {

    /*无线网卡 (wlan0) 的网卡号, 如 AA:BB:CC:DD:EE:FF; 取不到时返回 ""*/
    public static String getMac() {
        try {
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            if (nif == null) {
                return "";
            }
            byte[] mac = nif.getHardwareAddress();
            if (mac == null || mac.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(":");
                }
                // %02X on a byte prints its unsigned value, so -86 becomes "AA"; the length check
                // puts ":" only between bytes.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /*手机厂商*/
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /*手机型号*/
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /*Android系统版本号*/
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
