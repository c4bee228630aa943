package activitytest.example.com.bi_mc.zongbu;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import activitytest.example.com.bi_mc.R;

import static activitytest.example.com.bi_mc.BiTestSupport.*;

/** 总部界面测试公用: 上一层传来的参数, 行的文字, 导航栏标题. */
class HQTests {
    /** 上一层 (导航栏或上一层的行) 传来的参数: 日期 2024-6-10. */
    static Intent extras(String hwzlname, int type, int bs) {
        return new Intent().putExtra("RQ", "2024-6-10").putExtra("hwzlname", hwzlname).putExtra("type", type)
                .putExtra("bs", bs).putExtra("Cx_lx", 0).putExtra("oyear", 2024).putExtra("omonth", 5).putExtra("oday", 10);
    }

    /** 第 pos 行 (含合计行) 可见的文字, 以 | 分隔. */
    static String rowText(Activity a, int pos) {
        return visibleText(row(list(a), pos), "|");
    }

    static TextView cell(Activity a, int pos, int id) {
        return (TextView) row(list(a), pos).findViewById(id);
    }

    static String navTitle(Activity a) {
        return text(a, R.id.base_nav_title);
    }
}
