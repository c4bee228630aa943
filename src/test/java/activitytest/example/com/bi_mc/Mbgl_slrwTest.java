/*
 * Checks the quantity task screen, which lists products from PRO_APP_SLRW for store 101. A row
 * opens the clerk sales screen. The open method fills the shared a and lv fields, so every test
 * calls it before touching either. Tests cover column values, the background of rows without
 * current sales, and sorting by name and by completion rate. They also check that pinned rows stay
 * on top after a requery, since pins are kept in the slrw_change preference, and the future-date
 * and no-data handling.
 */
package activitytest.example.com.bi_mc;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

/** 数量任务 (PRO_APP_SLRW): 商品明细, 表头排序 (商品名称按拼音), 置顶, 点行看店员销售 */
public class Mbgl_slrwTest extends BiTestSupport {
    private Mbgl_slrw a;
    private ListView lv;

    @Before
    public void setUp() {
        signIn("101", "上海一店");
        realToday();
    }

    /** 商品任务页点数量任务汇总打开它: 日期和机构 */
    private void open() {
        // Calls the inherited two-argument open, not this method.
        a = open(Mbgl_slrw.class, from("上海一店", "101"));
        lv = a.findViewById(R.id.listview_spmx);
    }

    private void clickHeader(int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void productsOfTheStoreAndRowOpensSalespeople() {
        open();
        assertEquals("维生素C片,感冒灵颗粒,板蓝根颗粒,医用口罩,钙片", column(lv, R.id.textView_spmc));
        assertEquals("120%,75%,100%,40%,45%", column(lv, R.id.textView_wcl));
        // The 医用口罩 row has quantity 0 and is the one coloured below.
        assertEquals("6,3,2,0,1", column(lv, R.id.textView_sl));
        // bs 为 "0" 的行 (本期没有销量) 底色标出
        assertEquals(color(a, R.color.yjfk), ((ColorDrawable) row(lv, 3).getBackground()).getColor());

        // The first row is 维生素C片, product 10001, and its task name, start date and rate are passed
        // along.
        Intent i = rowOpens(lv, 0, Mbgl_dyxs.class);
        assertEquals("10001", i.getStringExtra("spid"));
        assertEquals("2024-6-10", i.getStringExtra("RQ"));
        assertEquals("2024-6-10", i.getStringExtra("RQ1"));
        assertEquals("六月维生素推广", i.getStringExtra("cjrwmc"));
        assertEquals("2024-06-01", i.getStringExtra("rwsj_ks"));
        assertEquals("120%", i.getStringExtra("wcl"));
        networkDownOnNewDate(a, R.id.textView_rq, lv);
    }

    @Test
    public void headersSortByPinyinAndNumberAndPinnedRowsStayOnTop() {
        open();
        clickHeader(R.id.textView_spmc);
        assertEquals("商品名称▲", text(a, R.id.textView_spmc));
        // Ascending name order, as the screen sorts it; a second click reverses it.
        assertEquals("板蓝根颗粒,感冒灵颗粒,钙片,维生素C片,医用口罩", column(lv, R.id.textView_spmc));
        clickHeader(R.id.textView_spmc);
        assertEquals("医用口罩,维生素C片,钙片,感冒灵颗粒,板蓝根颗粒", column(lv, R.id.textView_spmc));
        clickHeader(R.id.textView_wcl);
        // Sorting on completion rate removes the arrow from the name header.
        assertEquals("商品名称", text(a, R.id.textView_spmc));
        assertEquals("40%,45%,75%,100%,120%", column(lv, R.id.textView_wcl));

        // 勾选 钙片 置顶, 点置顶排在最前; 重新查询后仍置顶 (记在设置 slrw_change)
        ((CheckBox) row(lv, 1).findViewById(R.id.checkBox)).setChecked(true);
        clickHeader(R.id.view_zd);
        assertEquals("钙片", text(row(lv, 0), R.id.textView_spmc));
        pickDate(a, R.id.textView_rq, 2024, 5, 1);
        // The pinned product is stored between commas in slrw_change, so it survives the date
        // change above.
        assertEquals(",SL01-10005,", prefs().getString("slrw_change", ""));
        assertEquals("置顶▼", text(a, R.id.view_zd));
        assertEquals("钙片", text(row(lv, 0), R.id.textView_spmc));
        assertEquals(true, ((CheckBox) row(lv, 0).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void datePickerRefusesFutureAndNoDataShowsMessage() {
        open();
        // The 7-day field also refuses a future date and keeps 2024-6-10.
        pickDate(a, R.id.textView_j7r, 2099, 0, 1);
        assertEquals(FUTURE_DATE, toast());
        assertEquals("2024-6-10", text(a, R.id.textView_j7r));
        sql("delete from PRO_APP_SLRW");
        pickDate(a, R.id.textView_rq, 2024, 5, 1);
        // This screen uses its own no-data text rather than NO_DATA.
        assertEquals("当前日期没有数据，请更换日期、机构", toast());
        assertEquals(0, lv.getCount());
    }
}
