package activitytest.example.com.bi_mc;

import android.app.DatePickerDialog;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** 目标管理各界面测试共用: 上层界面传来的参数、日期选择、列表的行 */
class MbglKit {
    /** Robolectric 的时钟从 1970-01-01 起, 界面用 android.icu Calendar 取 "今天": 拨到真实的今天 (数据在 2024-06 前后) */
    static void realToday() {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** 上层界面打开目标管理各页时传的参数: 日期 (yyyy-M-d 及年、0 起的月、日) 和机构 */
    static Intent from(String name, String id) {
        return new Intent().putExtra("RQ", "2024-6-10").putExtra("hwzlname", name).putExtra("hwzlid", id)
                .putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10);
    }

    /** 点开日期, 在弹出的日期框里选 y 年 m (0 起) 月 d 日 */
    static void pickDate(View dateView, int y, int m, int d) {
        dateView.performClick();
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(dlg).getOnDateSetListenerCallback().onDateSet(dlg.getDatePicker(), y, m, d);
        BiTestSupport.settle();
    }

    /** 点 v, 下一个界面应是 cls; 返回它的 Intent */
    static Intent clickOpens(View v, Class<?> cls) {
        v.performClick();
        Intent i = BiTestSupport.nextStarted();
        org.junit.Assert.assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** 列表第 i 行 (由界面的适配器画出) */
    static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    /** 点列表第 i 行, 下一个界面应是 cls; 返回它的 Intent */
    static Intent rowOpens(ListView lv, int i, Class<?> cls) {
        lv.performItemClick(row(lv, i), i, 0);
        Intent next = BiTestSupport.nextStarted();
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** 各行 id 这一格的文字, 按列表顺序, 用 "," 连起来 */
    static String column(ListView lv, int id) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getCount(); i++) sb.append(i == 0 ? "" : ",").append(text(row(lv, i), id));
        return sb.toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int color(View v, int id) {
        return ((TextView) v.findViewById(id)).getCurrentTextColor();
    }
}
