/*
 * Tests the amount-task product list. The fields a and lv are set by open(), which every test
 * calls after signIn and realToday. The tests check the default rows and their rank column, the
 * Mbgl_dyxs intent a row starts, and header sorts by pinyin and rank. They also check that checked
 * rows are saved under the jerw_change preference as comma-wrapped names, and the toasts for a
 * future date and an empty table.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

/** 金额任务 (PRO_APP_JERW): 任务的商品, 表头排序 (商品名称按拼音), 置顶, 点行看店员销售 */
public class Mbgl_jerwTest extends BiTestSupport {
    /**
     * Null until open() runs, so every test must call open() before touching it.
     */
    private Mbgl_jerw a;
    private ListView lv;

    @Before
    public void setUp() {
        signIn("101", "上海一店");
        realToday();
    }

    /** 商品任务页点金额任务一行打开它: 日期、机构、任务编号和任务名 */
    private void open() {
        a = open(Mbgl_jerw.class, from("上海一店", "101")
                .putExtra("spid", "JE001").putExtra("rwmc", " 维生素C片金额任务"));
        lv = a.findViewById(R.id.listview_spmx);
    }

    @Test
    public void taskProductsAndRowOpensSalespeople() {
        open();
        assertEquals(" 维生素C片金额任务", text(a, R.id.PtextView));
        assertEquals("医用口罩,感冒灵颗粒,板蓝根颗粒,维生素C片", column(lv, R.id.textView_mbgl_jerw_spmc));
        assertEquals("105,240,180,360", column(lv, R.id.textView_mbgl_jerw_je));
        // The ranks follow the amounts: 360 is 1, 240 is 2, 180 is 3 and 105 is 4.
        assertEquals("4,2,3,1", column(lv, R.id.textView_bdpm));
        // Row 3 passes the product's own spid 10001, not the task's JE001.
        Intent i = rowOpens(lv, 3, Mbgl_dyxs.class);
        assertEquals("10001", i.getStringExtra("spid"));
        assertEquals("维生素C片", i.getStringExtra("spmc"));
        assertEquals("2024-6-10", i.getStringExtra("RQ1"));
        assertEquals("101", i.getStringExtra("hwzlid"));
    }

    @Test
    public void headersSortByPinyinAndRankAndPinsSurviveReload() {
        open();
        a.findViewById(R.id.textView_spmc).performClick();
        // The pinyin initials b, g, w and y give this order.
        assertEquals("板蓝根颗粒,感冒灵颗粒,维生素C片,医用口罩", column(lv, R.id.textView_mbgl_jerw_spmc));
        a.findViewById(R.id.textView_bdpm).performClick();
        assertEquals("商品名称", text(a, R.id.textView_spmc));
        // Only the clicked header gets an arrow, and the rank label contains a newline.
        assertEquals("本店\n排名▲", text(a, R.id.textView_bdpm));
        assertEquals("维生素C片,感冒灵颗粒,板蓝根颗粒,医用口罩", column(lv, R.id.textView_mbgl_jerw_spmc));

        // 勾选 医用口罩 置顶; 换日期重新查询后仍勾选 (记在 jerw_change)
        ((CheckBox) row(lv, 3).findViewById(R.id.checkBox)).setChecked(true);
        pickDate(a, R.id.textView_rq, 2024, 5, 1);
        // The pick reloads the list, and the preference holds the checked name wrapped in commas.
        assertEquals(",医用口罩,", prefs().getString("jerw_change", ""));
        a.findViewById(R.id.view_kb2).performClick();
        // After view_kb2 is clicked, the checked product is first and its box is still ticked
        // after the reload.
        assertEquals("医用口罩", text(row(lv, 0), R.id.textView_mbgl_jerw_spmc));
        assertTrue(((CheckBox) row(lv, 0).findViewById(R.id.checkBox)).isChecked());
        ((CheckBox) row(lv, 0).findViewById(R.id.checkBox)).setChecked(false);   // 全部取消置顶, 离开时也记下
        a.finish();
        // Finishing with nothing checked stores an empty string.
        assertEquals("", prefs().getString("jerw_change", ""));
    }

    @Test
    public void datePickerRefusesFutureAndNoDataShowsMessage() {
        sql("delete from PRO_APP_JERW");
        open();
        assertEquals("当前日期没有数据，请更换日期、机构", toast());
        assertEquals(0, lv.getCount());
        // 2099-01-01 is refused, and the label keeps its unpadded value.
        pickDate(a, R.id.textView_rq, 2099, 0, 1);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_rq));
    }
}
