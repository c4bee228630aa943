/*
 * Walks the app screen by screen as one JUnit test. It begins at LoginWaitActivity, or at the
 * class named by -Dscreen with the date and store extras callers usually send. At each hop it
 * builds the activity, prints its visible text, renders the decor view into a PNG under
 * target/screens, and asks nextScreen for the Intent that screen started. The walk ends when no
 * Intent follows or after five hops, then stops the server.
 */
package activitytest.example.com.bi_mc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 程序的启动 (README): 启动替身服务, 设置指向 127.0.0.1 和它的端口, 从 LoginWaitActivity 开始,
 * 跟着它打开的界面走, 打印每个界面可见的文字并写出 PNG. 以 data.sql 的用户 1001 (已审核通过的设备) 登入,
 * 所以从启动页进入 ManageActivity; -Dscreen=类名 时直接打开该界面.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BiTestSupport.startServer();
        System.out.println("替身服务: 127.0.0.1:" + BiTestSupport.server.getPort());
        //本机日期为替身数据的次日: 界面默认查"昨天" 2024-06-10
        BiTestSupport.deviceDate();
        // An empty property means no screen was named, so the walk starts at login.
        String screen = System.getProperty("screen", "");
        Intent next;
        BiTestSupport.signIn("1001", "张华东", "101", "上海一店");
        BiTestSupport.phone();   // 已审核通过的设备: LoginWaitActivity 经设备审核进入 ManageActivity
        if (screen.isEmpty()) {
            next = new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), LoginWaitActivity.class);
        } else {
            // The name is taken as a simple class name in this package.
            String cls = getClass().getPackage().getName() + "." + screen;
            //调用方通常带上的日期与机构
            next = new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), cls)
                    .putExtra("RQ", "2024-6-10").putExtra("RQ1", "2024-6-10").putExtra("oyear", 2024).putExtra("omonth", 5)
                    .putExtra("oday", 10).putExtra("hwzlid", "101").putExtra("hwzlname", "上海一店")
                    .putExtra("Hwzlid", "101").putExtra("Hwzlname", "上海一店");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The five-hop cap ends the walk even if screens keep opening others.
        for (int hop = 1; next != null && hop <= 5; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, next).setup().get();
            BiTestSupport.settle();
            System.out.println("==== 界面 " + hop + ": " + c.getSimpleName() + " ====");
            System.out.println(BiTestSupport.visibleText(a));
            View root = a.getWindow().getDecorView();
            // createBitmap rejects zero width or height, so a view not yet laid out still gets a
            // 1x1 bitmap.
            Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            // The hop number keeps files in visit order and separates repeat visits to the same
            // class.
            File png = new File(dir, hop + "-" + c.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + png.getPath());
            next = BiTestSupport.nextScreen();
        }
        BiTestSupport.stopServer();
    }
}
