/*
 * Shows and hides a single app-wide loading dialog held in one static field, so showing a new one
 * first closes any open one.
 */
package activitytest.example.com.bi_mc;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载等待窗口（静态，同一时间只显示一个）
 * showprogress 显示，dismissprogress 关闭；没有窗口时关闭不做任何事
 */
public class LoadingCustom {
    private static ProgressDialog loadingDialog;

    //显示等待窗口，已有窗口时先关闭旧的
    public static void showprogress(Context context, String msg, boolean cancelable) {
        dismissprogress();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    //关闭等待窗口
    public static void dismissprogress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when not showing, so a later dismiss never touches an old dialog.
        loadingDialog = null;
    }
}
