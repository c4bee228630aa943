/*
 * Static helpers that read the display width and height in pixels from the context's
 * DisplayMetrics; nothing is cached, so each call reflects current metrics.
 */
package activitytest.example.com.bi_mc;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtils {
    //屏幕宽度
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    //屏幕高度
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
