/*
 * Drives the refresh cycle of BaseActivity through Mbgl_bcfx. `beginFreash` starts the cycle and
 * `settle` lets the background fetch and the main-thread update finish before each check. The test
 * checks that the margin column follows the `QxValue` right. It also checks that a failed fetch
 * hides the column and closes the waiting dialog.
 */
package activitytest.example.com.bi_mc.base;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import activitytest.example.com.bi_mc.BiTestSupport;
import activitytest.example.com.bi_mc.Mbgl_bcfx;
import activitytest.example.com.bi_mc.R;

/*BaseActivity 的刷新: beginFreash() 显示等待窗口, 子线程 getData() 取数, 主线程 setData(取到与否) 后关闭等待窗口;
  经 Mbgl_bcfx (取毛利权限 Pro_app_mlqx, 有权限才显示毛利一栏)*/
public class BaseActivityTest extends BiTestSupport {
    @Before
    public void setUp() {
        signIn("101", "上海一店");
    }

    @Test
    public void refreshShowsMarginByRight() {
        Intent i = new Intent().putExtra("RQ", "2024-06-10").putExtra("hwzlname", "上海一店").putExtra("hwzlid", "101")
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10);
        Mbgl_bcfx a = open(Mbgl_bcfx.class, i);
        // With the right granted at open, the margin column is visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.mll_title).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // 等待窗口已关闭

        // After setting `QxValue` to 0 and refreshing, the column is gone.
        sql("update Pro_app_mlqx set QxValue=0");
        a.beginFreash();
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.mll_title).getVisibility());

        sql("update Pro_app_mlqx set QxValue=1");
        // The right is back to 1, but with no server the column stays GONE, so the right alone
        // does not make it show.
        stopServer();   // 取不到数据: setData(false)
        a.beginFreash();
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.mll_title).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
