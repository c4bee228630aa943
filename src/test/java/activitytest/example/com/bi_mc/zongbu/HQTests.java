package activitytest.example.com.bi_mc.zongbu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import activitytest.example.com.bi_mc.BiTestSupport;
import activitytest.example.com.bi_mc.R;

/** 总部界面测试公用: 登入, 设备日期 2024-06-11, 上一层传来的参数, 行的文字, 选日期. */
class HQTests {
    static void setUp() throws Exception {
        BiTestSupport.startServer();
        BiTestSupport.signIn("1001", "张华东", "", "");
        Calendar d = Calendar.getInstance();
        d.set(2024, 5, 11, 12, 0, 0);
        SystemClock.setCurrentTimeMillis(d.getTimeInMillis());
    }

    /** 上一层 (导航栏或上一层的行) 传来的参数: 日期 2024-6-10. */
    static Intent extras(String hwzlname, int type, int bs) {
        return new Intent().putExtra("RQ", "2024-6-10").putExtra("hwzlname", hwzlname).putExtra("type", type)
                .putExtra("bs", bs).putExtra("Cx_lx", 0).putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10);
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listview_pm);
    }

    /** 第 pos 行 (含合计行) 可见的文字, 以 | 分隔. */
    static String row(Activity a, int pos) {
        ListView lv = list(a);
        StringBuilder sb = new StringBuilder();
        collect(lv.getAdapter().getView(pos, null, lv), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(sb.length() == 0 ? "" : "|").append(((TextView) v).getText());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    static TextView cell(Activity a, int pos, int id) {
        ListView lv = list(a);
        return (TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int color(Activity a, int colorId) {
        return a.getResources().getColor(colorId);
    }

    /** 点第 pos 行, 返回打开的下一个界面. */
    static Intent clickRow(Activity a, int pos) {
        ListView lv = list(a);
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, 0);
        return BiTestSupport.nextStarted();
    }

    /** 点日期, 在日期控件里选 y-(m+1)-d 并确定. */
    static void pickDate(Activity a, int y, int m, int d) {
        a.findViewById(R.id.textView_rq).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BiTestSupport.settle();
    }

    static String navTitle(Activity a) {
        return text(a, R.id.base_nav_title);
    }
}
