/*
 * Downloads an APK over HTTP on a background thread and then hands it to the system installer.
 * downLoadApk shows a non-cancelable horizontal ProgressDialog, runs downloadFile on a new thread,
 * and posts the result back to the main looper. There the dialog is dismissed and either a failure
 * toast or installApk follows. downloadFile writes into the app's external files directory, or
 * into the cache directory when that is unavailable, and reports progress in kilobytes. A null
 * file is the only failure signal passed between the two steps.
 */
package Unit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*应用内升级: 下载新版本的 apk 并交给系统安装*/
public class AppInnerDownLoder {

    /*在工作线程下载 url 到本应用的文件目录 (appName.apk), 完成后打开安装界面*/
    public static void downLoadApk(final Context mContext, final String downURL, final String appName) {
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.show();
        // Bound to the main looper so that dismissing the dialog, showing the toast and starting
        // the installer all run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final File file = downloadFile(mContext, downURL, appName, pd);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        if (file == null) {
                            Toast.makeText(mContext, "下载新版本失败，请检查网络", Toast.LENGTH_SHORT).show();
                        } else {
                            installApk(mContext, file);
                        }
                    }
                });
            }
        }.start();
    }

    /*下载文件, 失败返回 null*/
    private static File downloadFile(Context mContext, String downURL, String appName, ProgressDialog pd) {
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = mContext.getCacheDir();
        }
        File file = new File(dir, appName + ".apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(downURL).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Any final status other than 200 returns null before the output file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            int total = conn.getContentLength();
            if (total > 0) {
                // Progress is counted in KB. A 5,242,880-byte body gives a max of 5120, and after
                // 1,048,576 bytes the bar shows 1024. When the length is unknown (-1), the max is
                // left unchanged.
                pd.setMax(total / 1024);
            }
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                long done = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    done += len;
                    pd.setProgress((int) (done / 1024));
                }
            } finally {
                // Both streams are closed in finally so a failed read still releases them; the
                // connection itself is released in the outer finally.
                fos.close();
                is.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /*用 FileProvider 把 apk 交给系统安装程序*/
    private static void installApk(Context mContext, File file) {
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // download directory; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer, and READ_URI_PERMISSION lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
