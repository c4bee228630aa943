/*
 * Shows a per-shift comparison grid: for one date and organisation scope it runs the PRO_APP_BCFX
 * procedure and reads one JSON row per shift. Each row fills four metric blocks, named Xse, Lks,
 * Kdj and Mll in the view ids, in the column picked by the row's BC value: 总计, 早班, 中班 or 晚班.
 * onCreate binds the views, builds the toolbar, passes the launching intent through onNewIntent,
 * then starts the inherited refresh, whose getData and setData pair decides whether the Mll block
 * is shown. onNewIntent is the one entry point for date and organisation; it saves the
 * organisation to preferences and redraws the grid through setrefreshform only when a name
 * arrives. Tapping a shift cell passes the same date, scope and shift label to Mbgl_dyfx.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;

import activitytest.example.com.bi_mc.base.BaseActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the organisation label and on the 16 shift containers, and for item clicks
 * in the toolbar popup menu.
 */
public class Mbgl_bcfx extends BaseActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * textViewJg shows the organisation scope with a trailing ▼ and opens the picker when tapped.
     * textViewRq is display and state at once: setrefreshform and goto_dyfx both read the query
     * date back from its text.
     */
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textView25;
    private TextView textViewMbglBcfxXseBt1;
    private TextView textViewMbglBcfxXseBt2;

    /**
     * Xse cells numbered 1 to 5. setrefreshform recolours cell 2 for the 总计 row, 3 for 早班, 4 for
     * 中班 and 5 for 晚班, red or green by that row's result, and never touches cell 1. The Lks, Kdj
     * and Mll blocks below use the same numbering.
     */
    private TextView textViewMbglBcfxXse1;
    private TextView textViewMbglBcfxXse2;
    private TextView textViewMbglBcfxXse3;
    private TextView textViewMbglBcfxXse4;
    private TextView textViewMbglBcfxXse5;

    /**
     * Xse value cells: the Mb row gets Target_Money, the Wc row YWCJE and the Wcl row WCZBJE as a
     * percentage. The suffix picks the column: Qt for 总计, Zb for 早班, Zhongb for 中班 and Wb for 晚班.
     */
    private TextView textViewMbglBcfxXseMbKb;
    private TextView textViewMbglBcfxXseMb;
    private TextView textViewMbglBcfxXseMbQt;
    private TextView textViewMbglBcfxXseMbZb;
    private TextView textViewMbglBcfxXseMbZhongb;
    private TextView textViewMbglBcfxXseMbWb;
    private TextView textViewMbglBcfxXseWc;
    private TextView textViewMbglBcfxXseWcQt;
    private TextView textViewMbglBcfxXseWcZb;
    private TextView textViewMbglBcfxXseWcZhongb;
    private TextView textViewMbglBcfxXseWcWb;
    private TextView textViewMbglBcfxXseWclKb;
    private TextView textViewMbglBcfxXseWcl;
    private TextView textViewMbglBcfxXseWclQt;
    private TextView textViewMbglBcfxXseWclZb;
    private TextView textViewMbglBcfxXseWclZhongb;
    private TextView textViewMbglBcfxXseWclWb;
    private TextView textView26;
    private TextView textViewMbglBcfxLksBt1;
    private TextView textViewMbglBcfxLksBt2;

    /**
     * Lks colour cells; the number picks the column exactly as for the Xse cells.
     */
    private TextView textViewMbglBcfxLks1;
    private TextView textViewMbglBcfxLks2;
    private TextView textViewMbglBcfxLks3;
    private TextView textViewMbglBcfxLks4;
    private TextView textViewMbglBcfxLks5;

    /**
     * Lks value cells use the Xse layout with other keys: Wc gets CS, Mb gets CSSYJZ and Wcl gets
     * CECS, each shown as the server's text. The Wcl cell is coloured by its leading sign.
     */
    private TextView textViewMbglBcfxLksMbKb;
    private TextView textViewMbglBcfxLksMb;
    private TextView textViewMbglBcfxLksMbQt;
    private TextView textViewMbglBcfxLksMbZb;
    private TextView textViewMbglBcfxLksMbZhongb;
    private TextView textViewMbglBcfxLksMbWb;
    private TextView textViewMbglBcfxLksWc;
    private TextView textViewMbglBcfxLksWcQt;
    private TextView textViewMbglBcfxLksWcZb;
    private TextView textViewMbglBcfxLksWcZhongb;
    private TextView textViewMbglBcfxLksWcWb;
    private TextView textViewMbglBcfxLksWclKb;
    private TextView textViewMbglBcfxLksWcl;
    private TextView textViewMbglBcfxLksWclQt;
    private TextView textViewMbglBcfxLksWclZb;
    private TextView textViewMbglBcfxLksWclZhongb;
    private TextView textViewMbglBcfxLksWclWb;
    private TextView textView27;
    private TextView textViewMbglBcfxKdjBt1;
    private TextView textViewMbglBcfxKdjBt2;

    /**
     * Kdj colour cells, numbered per column like the others.
     */
    private TextView textViewMbglBcfxKdj1;
    private TextView textViewMbglBcfxKdj2;
    private TextView textViewMbglBcfxKdj3;
    private TextView textViewMbglBcfxKdj4;
    private TextView textViewMbglBcfxKdj5;

    /**
     * Kdj value cells: Wc gets KDJ, Mb gets KDJSYJZ and Wcl gets CEKDJ, with the sign of CEKDJ
     * choosing the colour.
     */
    private TextView textViewMbglBcfxKdjMbKb;
    private TextView textViewMbglBcfxKdjMb;
    private TextView textViewMbglBcfxKdjMbQt;
    private TextView textViewMbglBcfxKdjMbZb;
    private TextView textViewMbglBcfxKdjMbZhongb;
    private TextView textViewMbglBcfxKdjMbWb;
    private TextView textViewMbglBcfxKdjWc;
    private TextView textViewMbglBcfxKdjWcQt;
    private TextView textViewMbglBcfxKdjWcZb;
    private TextView textViewMbglBcfxKdjWcZhongb;
    private TextView textViewMbglBcfxKdjWcWb;
    private TextView textViewMbglBcfxKdjWclKb;
    private TextView textViewMbglBcfxKdjWcl;
    private TextView textViewMbglBcfxKdjWclQt;
    private TextView textViewMbglBcfxKdjWclZb;
    private TextView textViewMbglBcfxKdjWclZhongb;
    private TextView textViewMbglBcfxKdjWclWb;
    private TextView textViewMbglBcfxMllBt1;
    private TextView textViewMbglBcfxMllBt2;

    /**
     * Mll colour cells, numbered per column like the others.
     */
    private TextView textViewMbglBcfxMll1;
    private TextView textViewMbglBcfxMll2;
    private TextView textViewMbglBcfxMll3;
    private TextView textViewMbglBcfxMll4;
    private TextView textViewMbglBcfxMll5;

    /**
     * Mll value cells: Wc gets MLL, Mb gets MLLSYJZ and Wcl gets CEMLL, each with a % sign
     * appended to the server's text.
     */
    private TextView textViewMbglBcfxMllMbKb;
    private TextView textViewMbglBcfxMllMb;
    private TextView textViewMbglBcfxMllMbQt;
    private TextView textViewMbglBcfxMllMbZb;
    private TextView textViewMbglBcfxMllMbZhongb;
    private TextView textViewMbglBcfxMllMbWb;
    private TextView textViewMbglBcfxMllWc;
    private TextView textViewMbglBcfxMllWcQt;
    private TextView textViewMbglBcfxMllWcZb;
    private TextView textViewMbglBcfxMllWcZhongb;
    private TextView textViewMbglBcfxMllWcWb;
    private TextView textViewMbglBcfxMllWclKb;
    private TextView textViewMbglBcfxMllWcl;
    private TextView textViewMbglBcfxMllWclQt;
    private TextView textViewMbglBcfxMllWclZb;
    private TextView textViewMbglBcfxMllWclZhongb;
    private TextView textViewMbglBcfxMllWclWb;
    /**
     * Holds the whole Mll block. setData sets it GONE unless the permission query returns QxValue
     * 1, so the other blocks close up.
     */
    private LinearLayout MllLayout;


    /**
     * Tappable shift containers, four per column. Every qt, zb, zhongb or wb container opens
     * Mbgl_dyfx with 全天, 早班, 中班 or 晚班, whatever its index. bc_control_visible hides the zb group
     * with INVISIBLE and the zhongb and wb groups with GONE until a matching row arrives.
     */
    private LinearLayout bcfxqt1;
    private LinearLayout bcfxqt2;
    private LinearLayout bcfxqt3;
    private LinearLayout bcfxqt4;
    private LinearLayout bcfxzb1;
    private LinearLayout bcfxzb2;
    private LinearLayout bcfxzb3;
    private LinearLayout bcfxzb4;
    private LinearLayout bcfxzhongb1;
    private LinearLayout bcfxzhongb2;
    private LinearLayout bcfxzhongb3;
    private LinearLayout bcfxzhongb4;
    private LinearLayout bcfxwb1;
    private LinearLayout bcfxwb2;
    private LinearLayout bcfxwb3;
    private LinearLayout bcfxwb4;

    private LinearLayout linLayMbglBcfxZb;
    private LinearLayout linLayMbglBcfxZb1;
    private LinearLayout linLayMbglBcfxZb2;
    private LinearLayout linLayMbglBcfxZb4;

    //--------控件结束----------//

    private   int oyear;
    /**
     * Date parts, with oyear above. They are set only when an intent carries a non-zero oyear;
     * otherwise they keep their last values, which are zero in a fresh instance. goto_dyfx
     * forwards them unchanged.
     */
    private   int omonth;
    private   int oday;
    /**
     * Organisation name and id from the latest intent. Hwzlid is placed inside the HWID IN (...)
     * list of the query text, and it is reset to an empty string when no name arrives.
     */
    private   String Hwzlname;
    private   String Hwzlid ;

    /**
     * Binds every view field to the mbgl_bcfx layout. It must run after setContentView and before
     * onNewIntent, because onNewIntent writes textViewRq and textViewJg and may call
     * setrefreshform, which touches nearly every field.
     */
    private void cshcontrol(){
        MllLayout = (LinearLayout)findViewById(  R.id.mll_title);

        this.textViewJg = findViewById(R.id.textView_jg);
        this.textViewRq = findViewById(R.id.textView_rq);
        this.textView25 = findViewById(R.id.textView25);
        this.textViewMbglBcfxXseBt1 = findViewById(R.id.textView_mbgl_bcfx_xse_bt_1);
        this.textViewMbglBcfxXseBt2 = findViewById(R.id.textView_mbgl_bcfx_xse_bt_2);
        this.textViewMbglBcfxXse1 = findViewById(R.id.textView_mbgl_bcfx_xse_1);
        this.textViewMbglBcfxXse2 = findViewById(R.id.textView_mbgl_bcfx_xse_2);
        this.textViewMbglBcfxXse3 = findViewById(R.id.textView_mbgl_bcfx_xse_3);
        this.textViewMbglBcfxXse4 = findViewById(R.id.textView_mbgl_bcfx_xse_4);
        this.textViewMbglBcfxXse5 = findViewById(R.id.textView_mbgl_bcfx_xse_5);
        this.textViewMbglBcfxXseMbKb = findViewById(R.id.textView_mbgl_bcfx_xse_mb_kb);
        this.textViewMbglBcfxXseMb = findViewById(R.id.textView_mbgl_bcfx_xse_mb);
        this.textViewMbglBcfxXseMbQt = findViewById(R.id.textView_mbgl_bcfx_xse_mb_qt);
        this.textViewMbglBcfxXseMbZb = findViewById(R.id.textView_mbgl_bcfx_xse_mb_zb);
        this.textViewMbglBcfxXseMbZhongb = findViewById(R.id.textView_mbgl_bcfx_xse_mb_zhongb);
        this.textViewMbglBcfxXseMbWb = findViewById(R.id.textView_mbgl_bcfx_xse_mb_wb);
        this.textViewMbglBcfxXseWc = findViewById(R.id.textView_mbgl_bcfx_xse_wc);
        this.textViewMbglBcfxXseWcQt = findViewById(R.id.textView_mbgl_bcfx_xse_wc_qt);
        this.textViewMbglBcfxXseWcZb = findViewById(R.id.textView_mbgl_bcfx_xse_wc_zb);
        this.textViewMbglBcfxXseWcZhongb = findViewById(R.id.textView_mbgl_bcfx_xse_wc_zhongb);
        this.textViewMbglBcfxXseWcWb = findViewById(R.id.textView_mbgl_bcfx_xse_wc_wb);
        this.textViewMbglBcfxXseWclKb = findViewById(R.id.textView_mbgl_bcfx_xse_wcl_kb);
        this.textViewMbglBcfxXseWcl = findViewById(R.id.textView_mbgl_bcfx_xse_wcl);
        this.textViewMbglBcfxXseWclQt = findViewById(R.id.textView_mbgl_bcfx_xse_wcl_qt);
        this.textViewMbglBcfxXseWclZb = findViewById(R.id.textView_mbgl_bcfx_xse_wcl_zb);
        this.textViewMbglBcfxXseWclZhongb = findViewById(R.id.textView_mbgl_bcfx_xse_wcl_zhongb);
        this.textViewMbglBcfxXseWclWb = findViewById(R.id.textView_mbgl_bcfx_xse_wcl_wb);
        this.textView26 = findViewById(R.id.textView26);
        this.textViewMbglBcfxLksBt1 = findViewById(R.id.textView_mbgl_bcfx_lks_bt_1);
        this.textViewMbglBcfxLksBt2 = findViewById(R.id.textView_mbgl_bcfx_lks_bt_2);
        this.textViewMbglBcfxLks1 = findViewById(R.id.textView_mbgl_bcfx_lks_1);
        this.textViewMbglBcfxLks2 = findViewById(R.id.textView_mbgl_bcfx_lks_2);
        this.textViewMbglBcfxLks3 = findViewById(R.id.textView_mbgl_bcfx_lks_3);
        this.textViewMbglBcfxLks4 = findViewById(R.id.textView_mbgl_bcfx_lks_4);
        this.textViewMbglBcfxLks5 = findViewById(R.id.textView_mbgl_bcfx_lks_5);
        this.textViewMbglBcfxLksMbKb = findViewById(R.id.textView_mbgl_bcfx_lks_mb_kb);
        this.textViewMbglBcfxLksMb = findViewById(R.id.textView_mbgl_bcfx_lks_mb);
        this.textViewMbglBcfxLksMbQt = findViewById(R.id.textView_mbgl_bcfx_lks_mb_qt);
        this.textViewMbglBcfxLksMbZb = findViewById(R.id.textView_mbgl_bcfx_lks_mb_zb);
        this.textViewMbglBcfxLksMbZhongb = findViewById(R.id.textView_mbgl_bcfx_lks_mb_zhongb);
        this.textViewMbglBcfxLksMbWb = findViewById(R.id.textView_mbgl_bcfx_lks_mb_wb);
        this.textViewMbglBcfxLksWc = findViewById(R.id.textView_mbgl_bcfx_lks_wc);
        this.textViewMbglBcfxLksWcQt = findViewById(R.id.textView_mbgl_bcfx_lks_wc_qt);
        this.textViewMbglBcfxLksWcZb = findViewById(R.id.textView_mbgl_bcfx_lks_wc_zb);
        this.textViewMbglBcfxLksWcZhongb = findViewById(R.id.textView_mbgl_bcfx_lks_wc_zhongb);
        this.textViewMbglBcfxLksWcWb = findViewById(R.id.textView_mbgl_bcfx_lks_wc_wb);
        this.textViewMbglBcfxLksWclKb = findViewById(R.id.textView_mbgl_bcfx_lks_wcl_kb);
        this.textViewMbglBcfxLksWcl = findViewById(R.id.textView_mbgl_bcfx_lks_wcl);
        this.textViewMbglBcfxLksWclQt = findViewById(R.id.textView_mbgl_bcfx_lks_wcl_qt);
        this.textViewMbglBcfxLksWclZb = findViewById(R.id.textView_mbgl_bcfx_lks_wcl_zb);
        this.textViewMbglBcfxLksWclZhongb = findViewById(R.id.textView_mbgl_bcfx_lks_wcl_zhongb);
        this.textViewMbglBcfxLksWclWb = findViewById(R.id.textView_mbgl_bcfx_lks_wcl_wb);
        this.textView27 = findViewById(R.id.textView27);
        this.textViewMbglBcfxKdjBt1 = findViewById(R.id.textView_mbgl_bcfx_kdj_bt_1);
        this.textViewMbglBcfxKdjBt2 = findViewById(R.id.textView_mbgl_bcfx_kdj_bt_2);
        this.textViewMbglBcfxKdj1 = findViewById(R.id.textView_mbgl_bcfx_kdj_1);
        this.textViewMbglBcfxKdj2 = findViewById(R.id.textView_mbgl_bcfx_kdj_2);
        this.textViewMbglBcfxKdj3 = findViewById(R.id.textView_mbgl_bcfx_kdj_3);
        this.textViewMbglBcfxKdj4= findViewById(R.id.textView_mbgl_bcfx_kdj_4);
        this.textViewMbglBcfxKdj5 = findViewById(R.id.textView_mbgl_bcfx_kdj_5);
        this.textViewMbglBcfxKdjMbKb = findViewById(R.id.textView_mbgl_bcfx_kdj_mb_kb);
        this.textViewMbglBcfxKdjMb = findViewById(R.id.textView_mbgl_bcfx_kdj_mb);
        this.textViewMbglBcfxKdjMbQt = findViewById(R.id.textView_mbgl_bcfx_kdj_mb_qt);
        this.textViewMbglBcfxKdjMbZb = findViewById(R.id.textView_mbgl_bcfx_kdj_mb_zb);
        this.textViewMbglBcfxKdjMbZhongb = findViewById(R.id.textView_mbgl_bcfx_kdj_mb_zhongb);
        this.textViewMbglBcfxKdjMbWb = findViewById(R.id.textView_mbgl_bcfx_kdj_mb_wb);
        this.textViewMbglBcfxKdjWc = findViewById(R.id.textView_mbgl_bcfx_kdj_wc);
        this.textViewMbglBcfxKdjWcQt = findViewById(R.id.textView_mbgl_bcfx_kdj_wc_qt);
        this.textViewMbglBcfxKdjWcZb = findViewById(R.id.textView_mbgl_bcfx_kdj_wc_zb);
        this.textViewMbglBcfxKdjWcZhongb = findViewById(R.id.textView_mbgl_bcfx_kdj_wc_zhongb);
        this.textViewMbglBcfxKdjWcWb = findViewById(R.id.textView_mbgl_bcfx_kdj_wc_wb);
        this.textViewMbglBcfxKdjWclKb = findViewById(R.id.textView_mbgl_bcfx_kdj_wcl_kb);
        this.textViewMbglBcfxKdjWcl = findViewById(R.id.textView_mbgl_bcfx_kdj_wcl);
        this.textViewMbglBcfxKdjWclQt = findViewById(R.id.textView_mbgl_bcfx_kdj_wcl_qt);
        this.textViewMbglBcfxKdjWclZb = findViewById(R.id.textView_mbgl_bcfx_kdj_wcl_zb);
        this.textViewMbglBcfxKdjWclZhongb = findViewById(R.id.textView_mbgl_bcfx_kdj_wcl_zhongb);
        this.textViewMbglBcfxKdjWclWb = findViewById(R.id.textView_mbgl_bcfx_kdj_wcl_wb);
        this.textViewMbglBcfxMllBt1 = findViewById(R.id.textView_mbgl_bcfx_mll_bt_1);
        this.textViewMbglBcfxMllBt2 = findViewById(R.id.textView_mbgl_bcfx_mll_bt_2);
        this.textViewMbglBcfxMll1 = findViewById(R.id.textView_mbgl_bcfx_mll_1);
        this.textViewMbglBcfxMll2 = findViewById(R.id.textView_mbgl_bcfx_mll_2);
        this.textViewMbglBcfxMll3 = findViewById(R.id.textView_mbgl_bcfx_mll_3);
        this.textViewMbglBcfxMll4 = findViewById(R.id.textView_mbgl_bcfx_mll_4);
        this.textViewMbglBcfxMll5 = findViewById(R.id.textView_mbgl_bcfx_mll_5);
        this.textViewMbglBcfxMllMbKb = findViewById(R.id.textView_mbgl_bcfx_mll_mb_kb);
        this.textViewMbglBcfxMllMb = findViewById(R.id.textView_mbgl_bcfx_mll_mb);
        this.textViewMbglBcfxMllMbQt = findViewById(R.id.textView_mbgl_bcfx_mll_mb_qt);
        this.textViewMbglBcfxMllMbZb = findViewById(R.id.textView_mbgl_bcfx_mll_mb_zb);
        this.textViewMbglBcfxMllMbZhongb = findViewById(R.id.textView_mbgl_bcfx_mll_mb_zhongb);
        this.textViewMbglBcfxMllMbWb = findViewById(R.id.textView_mbgl_bcfx_mll_mb_wb);
        this.textViewMbglBcfxMllWc = findViewById(R.id.textView_mbgl_bcfx_mll_wc);
        this.textViewMbglBcfxMllWcQt = findViewById(R.id.textView_mbgl_bcfx_mll_wc_qt);
        this.textViewMbglBcfxMllWcZb = findViewById(R.id.textView_mbgl_bcfx_mll_wc_zb);
        this.textViewMbglBcfxMllWcZhongb = findViewById(R.id.textView_mbgl_bcfx_mll_wc_zhongb);
        this.textViewMbglBcfxMllWcWb = findViewById(R.id.textView_mbgl_bcfx_mll_wc_wb);
        this.textViewMbglBcfxMllWclKb = findViewById(R.id.textView_mbgl_bcfx_mll_wcl_kb);
        this.textViewMbglBcfxMllWcl = findViewById(R.id.textView_mbgl_bcfx_mll_wcl);
        this.textViewMbglBcfxMllWclQt = findViewById(R.id.textView_mbgl_bcfx_mll_wcl_qt);
        this.textViewMbglBcfxMllWclZb = findViewById(R.id.textView_mbgl_bcfx_mll_wcl_zb);
        this.textViewMbglBcfxMllWclZhongb = findViewById(R.id.textView_mbgl_bcfx_mll_wcl_zhongb);
        this.textViewMbglBcfxMllWclWb = findViewById(R.id.textView_mbgl_bcfx_mll_wcl_wb);
        // The 16 shift containers; onCreate makes this activity their click listener.
        this.bcfxqt1 = findViewById(R.id.bcfx_qt1);
        this.bcfxqt2 = findViewById(R.id.bcfx_qt2);
        this.bcfxqt3= findViewById(R.id.bcfx_qt3);
        this.bcfxqt4  = findViewById(R.id.bcfx_qt4);
        this.bcfxzb1 = findViewById(R.id.bcfx_zb1);
        this.bcfxzb2 = findViewById(R.id.bcfx_zb2);
        this.bcfxzb3= findViewById(R.id.bcfx_zb3);
        this.bcfxzb4  = findViewById(R.id.bcfx_zb4);
        this.bcfxzhongb1 = findViewById(R.id.bcfx_zhongb1);
        this.bcfxzhongb2 = findViewById(R.id.bcfx_zhongb2);
        this.bcfxzhongb3= findViewById(R.id.bcfx_zhongb3);
        this.bcfxzhongb4  = findViewById(R.id.bcfx_zhongb4);
        this.bcfxwb1 = findViewById(R.id.bcfx_wb1);
        this.bcfxwb2 = findViewById(R.id.bcfx_wb2);
        this.bcfxwb3= findViewById(R.id.bcfx_wb3);
        this.bcfxwb4  = findViewById(R.id.bcfx_wb4);


    }


    /**
     * Resets the grid before each refresh so that a shift with no row in the new result does not
     * keep an earlier value on screen. The morning column uses INVISIBLE, so it keeps its width
     * and later columns stay in place. The middle and evening columns use GONE and collapse. Each
     * shift branch in setrefreshform then calls its own *_control_visible to bring its column
     * back.
     */
    private void bc_control_visible(){ //只显示全天，其他班次隐藏
        this.bcfxzb1.setVisibility(View.INVISIBLE);  //使之不显示
        this. bcfxzb2.setVisibility(View.INVISIBLE);
        this.  bcfxzb3.setVisibility(View.INVISIBLE);
        this. bcfxzb4  .setVisibility(View.INVISIBLE);
        this. textViewMbglBcfxXseMbZb.setVisibility(View.INVISIBLE);//关闭早部份
        this. textViewMbglBcfxXseWcZb.setVisibility(View.INVISIBLE);
        this. textViewMbglBcfxXseWclZb.setVisibility(View.INVISIBLE);
        this. textViewMbglBcfxXseWclZb.setVisibility(View.INVISIBLE);
        this. textViewMbglBcfxLksMbZb.setVisibility(View.INVISIBLE);
        this.  textViewMbglBcfxLksWcZb.setVisibility(View.INVISIBLE);
        this.  textViewMbglBcfxLksWclZb.setVisibility(View.INVISIBLE);
        this.  textViewMbglBcfxKdjMbZb.setVisibility(View.INVISIBLE);
        this.  textViewMbglBcfxKdjWcZb.setVisibility(View.INVISIBLE);
        this. textViewMbglBcfxKdjWclZb.setVisibility(View.INVISIBLE);
        this. textViewMbglBcfxMllMbZb.setVisibility(View.INVISIBLE);
        this. textViewMbglBcfxMllWcZb.setVisibility(View.INVISIBLE);
        this. textViewMbglBcfxMllWclZb.setVisibility(View.INVISIBLE);

        this.bcfxzhongb1.setVisibility(View.GONE);   //;使之不占界面
        this.bcfxzhongb2.setVisibility(View.GONE);
        this. bcfxzhongb3.setVisibility(View.GONE);
        this. bcfxzhongb4.setVisibility(View.GONE);

        this.textViewMbglBcfxXseMbZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxXseWcZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxXseWclZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxXseWclZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxLksMbZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxLksWcZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxLksWclZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxKdjMbZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxKdjWcZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxKdjWclZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxMllMbZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxMllWcZhongb.setVisibility(View.GONE);
        this.textViewMbglBcfxMllWclZhongb.setVisibility(View.GONE);

        this.bcfxwb1.setVisibility(View.GONE);
        this.bcfxwb2.setVisibility(View.GONE);
        this.bcfxwb3.setVisibility(View.GONE);
        this.bcfxwb4.setVisibility(View.GONE);

        this.textViewMbglBcfxXseMbWb.setVisibility(View.GONE);
        this.textViewMbglBcfxXseWcWb.setVisibility(View.GONE);
        this.textViewMbglBcfxXseWclWb.setVisibility(View.GONE);
        this.textViewMbglBcfxLksMbWb.setVisibility(View.GONE);
        this.textViewMbglBcfxLksWcWb.setVisibility(View.GONE);
        this.textViewMbglBcfxLksWclWb.setVisibility(View.GONE);
        this.textViewMbglBcfxKdjMbWb.setVisibility(View.GONE);
        this.textViewMbglBcfxKdjWcWb.setVisibility(View.GONE);
        this.textViewMbglBcfxKdjWclWb.setVisibility(View.GONE);
        this.textViewMbglBcfxMllMbWb.setVisibility(View.GONE);
        this.textViewMbglBcfxMllWcWb.setVisibility(View.GONE);
        this.textViewMbglBcfxMllWclWb.setVisibility(View.GONE);


    }

    /**
     * Shows the morning column again: the four zb containers and the twelve Zb value views, three
     * per metric block. setrefreshform calls it only when a row with BC 早班 arrives, after
     * bc_control_visible has hidden them.
     */
    private void Zb_control_visible(){
        this.bcfxzb1.setVisibility(View.VISIBLE);  //使之显示
        this. bcfxzb2.setVisibility(View.VISIBLE);
        this.  bcfxzb3.setVisibility(View.VISIBLE);
        this. bcfxzb4  .setVisibility(View.VISIBLE);

        this. textViewMbglBcfxXseMbZb.setVisibility(View.VISIBLE);  //显示早部份
        this. textViewMbglBcfxXseWcZb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxXseWclZb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxLksMbZb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxLksWcZb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxLksWclZb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxKdjMbZb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxKdjWcZb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxKdjWclZb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxMllMbZb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxMllWcZb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxMllWclZb.setVisibility(View.VISIBLE);

    }
    /**
     * Counterpart of Zb_control_visible for the 中班 row. bc_control_visible set these views GONE,
     * so making them VISIBLE also gives back their space and moves the columns after them.
     */
    private void Zhongb_control_visible(){
        this.bcfxzhongb1.setVisibility(View.VISIBLE);  //使之显示
        this. bcfxzhongb2.setVisibility(View.VISIBLE);
        this.  bcfxzhongb3.setVisibility(View.VISIBLE);
        this. bcfxzhongb4  .setVisibility(View.VISIBLE);


        this. textViewMbglBcfxXseMbZhongb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxXseWcZhongb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxXseWclZhongb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxLksMbZhongb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxLksWcZhongb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxLksWclZhongb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxKdjMbZhongb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxKdjWcZhongb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxKdjWclZhongb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxMllMbZhongb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxMllWcZhongb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxMllWclZhongb.setVisibility(View.VISIBLE);
        }
    /**
     * Counterpart for the 晚班 row; it undoes the GONE state that bc_control_visible applied to the
     * four wb containers and twelve Wb views.
     */
    private void Wb_control_visible(){
        this.bcfxwb1.setVisibility(View.VISIBLE);  //使之显示
        this. bcfxwb2.setVisibility(View.VISIBLE);
        this.  bcfxwb3.setVisibility(View.VISIBLE);
        this. bcfxwb4  .setVisibility(View.VISIBLE);

        this. textViewMbglBcfxXseMbWb.setVisibility(View.VISIBLE);  //显示晚班部份
        this. textViewMbglBcfxXseWcWb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxXseWclWb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxLksMbWb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxLksWcWb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxLksWclWb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxKdjMbWb.setVisibility(View.VISIBLE);
        this.  textViewMbglBcfxKdjWcWb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxKdjWclWb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxMllMbWb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxMllWcWb.setVisibility(View.VISIBLE);
        this. textViewMbglBcfxMllWclWb.setVisibility(View.VISIBLE);
     }


    /**
     * Builds the screen in a fixed order: layout, registration with SysApplication, hiding the
     * support action bar, view binding and toolbar setup. The launching intent is then run through
     * onNewIntent, so the first launch and later deliveries share one path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_bcfx);
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }

        cshcontrol();
        cshtitle();// 初始化Toolbar
        // Calling onNewIntent directly applies the start extras. If they carry an organisation
        // name, setrefreshform runs here, before the click listeners are attached and before
        // beginFreash.
        onNewIntent(this.getIntent());

        // Only the organisation label and the 16 shift containers get this listener; onClick
        // ignores any other id.
        textViewJg.setOnClickListener(this);
        bcfxqt1.setOnClickListener(this);
        bcfxqt2.setOnClickListener(this);
        bcfxqt3.setOnClickListener(this);
        bcfxqt4.setOnClickListener(this);
        bcfxzb1.setOnClickListener(this);
        bcfxzb2.setOnClickListener(this);
        bcfxzb3.setOnClickListener(this);
        bcfxzb4.setOnClickListener(this);
        bcfxzhongb1.setOnClickListener(this);
        bcfxzhongb2.setOnClickListener(this);
        bcfxzhongb3.setOnClickListener(this);
        bcfxzhongb4.setOnClickListener(this);
        bcfxwb1.setOnClickListener(this);
        bcfxwb2.setOnClickListener(this);
        bcfxwb3.setOnClickListener(this);
        bcfxwb4.setOnClickListener(this);

        // beginFreash is inherited from BaseActivity. This class overrides getData and setData,
        // which share the inherited resultJsonString field.
        beginFreash();

    }


    /**
     * Sets the fixed title text and makes the back image finish this activity. It also turns the
     * menu image into a popup of menu_main whose item clicks go to onMenuItemClick.
     */
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView Ptextview = (TextView) mToolbar.findViewById(R.id.PtextView);
            Ptextview.setText("班次分析");
            ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The menu image is looked up inside the same toolbar layout as the title and back image.
        ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Mbgl_bcfx.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(Mbgl_bcfx.this);
                // Reads the popup's private mPopup field by reflection and calls
                // setForceShowIcon(true), so menu items are drawn with their icons. If the field
                // is missing or cannot be read, the trace is printed and the menu still opens
                // without forced icons.
                try {
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popup);
                    mHelper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popup.show();
            }
        });
    }

    /**
     * Routes the three menu entries: fist opens ManageActivity with extra SY set to 1, second
     * opens GrzxSetActivity and third opens CustomServiceActivity; other ids do nothing. Every
     * path returns false, reporting the click as not consumed here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent = new Intent(this, ManageActivity.class);
                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            case R.id.second:
                intent = new Intent(this, GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent = new Intent(this, CustomServiceActivity.class);
                startActivity(intent);
                break;
        }
        return false;
    }
    /**
     * Runs both from onCreate and when the system delivers a new intent to this existing instance.
     * setIntent keeps getIntent in step with the newest extras.
     */
    @Override
    protected void onNewIntent(Intent intent) { //重写该方法跳回到Mbgl_bcfx时参数可更新
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        String rq= intent.getStringExtra("RQ");
        // oyear decides whether the three date parts are replaced. With no oyear extra, or a value
        // of 0, they keep their earlier values. The fallback arguments in the next three reads
        // only apply when oyear is present but omonth or oday is missing.
        int Myoyear =intent.getIntExtra("oyear",0);
        if (Myoyear!=0) {
            this.oyear = intent.getIntExtra("oyear", 2018);
            this.omonth = intent.getIntExtra("omonth", 1);
            this.oday = intent.getIntExtra("oday", 1);
        }
        // A passed date becomes the label text. setrefreshform sends that text to the query, and
        // goto_dyfx forwards it.
        if ((rq!="")&&(rq!=null)) {
            this.textViewRq.setText(rq);
        }
        // With an organisation name, the label and the preferences file data are updated (keys
        // Hwzlname and Hwzlid, written asynchronously by apply), then the grid is rebuilt.
        // setrefreshform runs after textViewRq was set above, so it queries the new date.
        if ((Hwzlname!="")&&(Hwzlname!=null)){
            this.textViewJg.setText(Hwzlname + "▼");
            SharedPreferences.Editor editor = this.getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            setrefreshform();
        }else{
            this.textViewJg.setText("全部权限机构▼");
            this.Hwzlid="";
        }
    }
    /**
     * The organisation label opens HwzlChangeActivity with Activityname set to Mbgl_bcfx. Each
     * shift container opens the drill-down for its column's label; its index 1 to 4 does not
     * change which label is sent.
     */
    @Override
    public void onClick(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.textView_jg:
                intent = new Intent(this, HwzlChangeActivity.class);
                intent.putExtra("Activityname","Mbgl_bcfx");
                startActivity(intent);
                break;
            case R.id.bcfx_qt1:
                goto_dyfx("全天");
                break;
            case R.id.bcfx_zb1:
                goto_dyfx("早班") ;
                break;
            case R.id.bcfx_zhongb1:
                goto_dyfx("中班") ;
                break;
            case R.id.bcfx_wb1:
                goto_dyfx("晚班") ;
                break;
            case R.id.bcfx_qt2:
                goto_dyfx("全天") ;
                break;
            case R.id.bcfx_zb2:
                goto_dyfx("早班")  ;
                break;
            case R.id.bcfx_zhongb2:
                goto_dyfx("中班")  ;
                break;
            case R.id.bcfx_wb2:
                goto_dyfx("晚班") ;
                break;
            case R.id.bcfx_qt3:
                goto_dyfx("全天") ;
                break;
            case R.id.bcfx_zb3:
                goto_dyfx("早班")  ;
                break;
            case R.id.bcfx_zhongb3:
                goto_dyfx("中班")  ;
                break;
            case R.id.bcfx_wb3:
                goto_dyfx("晚班") ;
                break;
            case R.id.bcfx_qt4:
                goto_dyfx("全天") ;
                break;
            case R.id.bcfx_zb4:
                goto_dyfx("早班")  ;
                break;
            case R.id.bcfx_zhongb4:
                goto_dyfx("中班")  ;
                break;
            case R.id.bcfx_wb4:
                goto_dyfx("晚班") ;
                break;

            default:
                break;
        }
    }

    /**
     * Opens Mbgl_dyfx for one shift label. RQ is the date label's current text as a CharSequence
     * and LX is the shift label. The organisation and date parts are the values last set by
     * onNewIntent, so the drill-down uses the same scope as this grid.
     */
    private void goto_dyfx(String Lx){
        Intent  intent;
        intent = new Intent(this, Mbgl_dyfx.class);
        intent.putExtra("RQ",this.textViewRq.getText());
        intent.putExtra("LX",Lx);
        intent.putExtra("hwzlname",this.Hwzlname);
        intent.putExtra("hwzlid",this.Hwzlid);
        intent.putExtra("oyear",this.oyear);
        intent.putExtra("omonth",this.omonth);
        intent.putExtra("oday",this.oday);
        startActivity(intent);
    }
    /**
     * Runs the Pro_app_mlqx procedure for the user id read through FileOperation. It leaves the
     * response text in the inherited resultJsonString for setData to read.
     */
    @Override
    protected void getData() {  //判断是否有毛利数据权限
        super.getData();
        FileOperation FO = new FileOperation();
        Function func = new Function();
        resultJsonString = func.getApp_firstData("exec [Pro_app_mlqx] @userid", new String[]{"userid"}, new String[]{FO.GetUser_id()});//先查询是否有权限
    }
    /**
     * Reads QxValue from the response that getData stored and shows the Mll block only when it
     * equals the string 1. Any other value, for example 0, hides the block with GONE. It depends
     * on getData having filled resultJsonString first.
     */
    @Override
    protected void setData(Boolean reachable) {//父类已经有setdata() 方法我们在此重写即可。
        super.setData(reachable);
        GetJosn gj = new GetJosn();
        String QxValue = gj.GetJosnValue(resultJsonString,"QxValue");  //权限标志
        if (!QxValue.equals("1")) {        //无查看毛利权限
           this.MllLayout.setVisibility(View.GONE);
        }else{
          this.MllLayout.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Doubles each single quote so the value can sit inside a quoted literal of the command text;
     * for example ab'c becomes ab''c. Null is returned as null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Rebuilds the whole grid from one PRO_APP_BCFX call for the date in textViewRq and the ids in
     * Hwzlid. It resets column visibility, then walks the returned array and fills each row into
     * the column named by its BC. Rows with any other BC are skipped. If two rows share a BC, the
     * later one overwrites the earlier.
     */
    public void setrefreshform(){
        Function func = new Function();

        String Cxrq = this.textViewRq.getText().toString();
        // The command passes four arguments: the quoted date, an empty string, a filter fragment
        // and another empty string. With Hwzlid 12,15 the third becomes ' AND (HWID IN (12,15)) ',
        // so Hwzlid is inserted as a comma-separated id list. quoteLiteral keeps a quote inside
        // either value from ending its literal early.
        String app_manage = func.getApp_alldata("exec PRO_APP_BCFX '"+quoteLiteral(Cxrq)+"','','"+" AND (HWID IN ("+quoteLiteral(this.Hwzlid)+")) "+"',''");

        // The reset runs before parsing, so shift columns from an earlier query are hidden even if
        // this response has no row for them or fails to parse.
        this.bc_control_visible();
        try {
            // Each array element is one row of metric values; its BC field names the column it
            // belongs to.
            JSONArray jsonArray = new JSONArray(app_manage);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    String BC =  jsonObject.optString("BC");
                    String Target_Money =  jsonObject.optString("Target_Money");
                    String YWCJE = jsonObject.optString("YWCJE");
                    // WCZBJE is read as a number because it is scaled and compared below. All
                    // other fields stay text and are shown exactly as the server sent them.
                    double WCZBJE = jsonObject.optDouble("WCZBJE");
                    String CS = jsonObject.optString("CS");
                    String CSSYJZ = jsonObject.optString("CSSYJZ");
                    String CECS = jsonObject.optString("CECS");
                    String KDJ = jsonObject.optString("KDJ");
                    String KDJSYJZ = jsonObject.optString("KDJSYJZ");
                    String CEKDJ = jsonObject.optString("CEKDJ");
                    String MLL = jsonObject.optString("MLL");
                    String MLLSYJZ = jsonObject.optString("MLLSYJZ");
                    String CEMLL = jsonObject.optString("CEMLL");
                    // The 总计 row fills the Qt column and recolours the cells numbered 2. That
                    // column is never hidden by bc_control_visible, so no visibility call is
                    // needed here.
                    if (BC.equals("总计")) {
                        this.textViewMbglBcfxXseMbQt.setText(Target_Money);
                        this.textViewMbglBcfxXseWcQt.setText(YWCJE);
                        // WCZBJE is a ratio. A value of 0.85 is shown as Function.doublecode(85.0,
                        // 0) followed by %. Because 0.85 < 1, cell Xse2 and the percentage turn
                        // red_shuzi; a value of 1 or more turns them green.
                        this.textViewMbglBcfxXseWclQt.setText(Function.doublecode(WCZBJE*100,0)+"%");
                        if(WCZBJE<1) {
                            this.textViewMbglBcfxXse2.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxXseWclQt.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxXse2.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxXseWclQt.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }

                        this.textViewMbglBcfxLksWcQt.setText(CS);
                        this.textViewMbglBcfxLksMbQt.setText(CSSYJZ);
                        this.textViewMbglBcfxLksWclQt.setText(CECS);
                        // The colour follows the leading character of the server's text: -3 gives
                        // red_shuzi, while 3 or 0 gives green.
                        if (CECS.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxLks2.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxLksWclQt.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxLks2.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxLksWclQt.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }

                        this.textViewMbglBcfxKdjWcQt.setText(KDJ);
                        this.textViewMbglBcfxKdjMbQt.setText(KDJSYJZ);
                        this.textViewMbglBcfxKdjWclQt.setText(CEKDJ);
                        // Same sign rule applied to CEKDJ, recolouring Kdj2 and the Qt difference
                        // cell.
                        if (CEKDJ.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxKdj2.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxKdjWclQt.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxKdj2.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxKdjWclQt.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }


                        // MLL, MLLSYJZ and CEMLL get a % appended and are not scaled, so they are
                        // used as already in percent. CEMLL's sign picks the colour, as CECS does
                        // above.
                        this.textViewMbglBcfxMllWcQt.setText(MLL+"%");
                        this.textViewMbglBcfxMllMbQt.setText(MLLSYJZ+"%");
                        this.textViewMbglBcfxMllWclQt.setText(CEMLL+"%");
                        if (CEMLL.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxMll2.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxMllWclQt.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxMll2.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxMllWclQt.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }
                    } else if (BC.equals("早班")) {
                        // A shift row must first re-show its column, because bc_control_visible
                        // hid it at the start of this refresh.
                        this.Zb_control_visible(); //对象可视
                        this.textViewMbglBcfxXseMbZb.setText(Target_Money);
                        this.textViewMbglBcfxXseWcZb.setText(YWCJE);
                        // Same scaling and threshold of 1 as the 总计 row, applied to cell Xse3 and
                        // the Zb percentage; for example 1.2 becomes 120 with %, in green.
                        this.textViewMbglBcfxXseWclZb.setText(Function.doublecode(WCZBJE*100,0)+"%");
                        if(WCZBJE<1) {
                            this.textViewMbglBcfxXse3.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxXseWclZb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxXse3.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxXseWclZb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }

                        this.textViewMbglBcfxLksWcZb.setText(CS);
                        this.textViewMbglBcfxLksMbZb.setText(CSSYJZ);
                        this.textViewMbglBcfxLksWclZb.setText(CECS);
                        // The Zb difference cells use the same leading-minus rule, recolouring
                        // cells Lks3, Kdj3 and Mll3.
                        if (CECS.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxLks3.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxLksWclZb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxLks3.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxLksWclZb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }

                        this.textViewMbglBcfxKdjWcZb.setText(KDJ);
                        this.textViewMbglBcfxKdjMbZb.setText(KDJSYJZ);
                        this.textViewMbglBcfxKdjWclZb.setText(CEKDJ);
                        if (CEKDJ.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxKdj3.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxKdjWclZb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxKdj3.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxKdjWclZb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }


                        this.textViewMbglBcfxMllWcZb.setText(MLL+"%");
                        this.textViewMbglBcfxMllMbZb.setText(MLLSYJZ+"%");
                        this.textViewMbglBcfxMllWclZb.setText(CEMLL+"%");
                        if (CEMLL.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxMll3.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxMllWclZb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxMll3.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxMllWclZb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }
                    } else   if (BC.equals("中班")) {
                        // The 中班 row mirrors the 早班 branch: it shows the Zhongb cells through
                        // Zhongb_control_visible and recolours the views numbered 4.
                        this.Zhongb_control_visible();
                        this.textViewMbglBcfxXseMbZhongb.setText(Target_Money);
                        this.textViewMbglBcfxXseWcZhongb.setText(YWCJE);
                        this.textViewMbglBcfxXseWclZhongb.setText(Function.doublecode(WCZBJE*100,0)+"%");
                        // Same threshold on WCZBJE, this time for cell Xse4 and the Zhongb
                        // percentage.
                        if(WCZBJE<1) {
                            this.textViewMbglBcfxXse4.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxXseWclZhongb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxXse4.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxXseWclZhongb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }

                        this.textViewMbglBcfxLksWcZhongb.setText(CS);
                        this.textViewMbglBcfxLksMbZhongb.setText(CSSYJZ);
                        this.textViewMbglBcfxLksWclZhongb.setText(CECS);
                        if (CECS.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxLks4.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxLksWclZhongb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxLks4.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxLksWclZhongb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }

                        this.textViewMbglBcfxKdjWcZhongb.setText(KDJ);
                        this.textViewMbglBcfxKdjMbZhongb.setText(KDJSYJZ);
                        this.textViewMbglBcfxKdjWclZhongb.setText(CEKDJ);
                        if (CEKDJ.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxKdj4.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxKdjWclZhongb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxKdj4.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxKdjWclZhongb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }


                        this.textViewMbglBcfxMllWcZhongb.setText(MLL+"%");
                        this.textViewMbglBcfxMllMbZhongb.setText(MLLSYJZ+"%");
                        this.textViewMbglBcfxMllWclZhongb.setText(CEMLL+"%");
                        if (CEMLL.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxMll4.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxMllWclZhongb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxMll4.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxMllWclZhongb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }
                    } else     if (BC.equals("晚班")) {
                        // The 晚班 row mirrors the 早班 branch as well: it shows the Wb cells through
                        // Wb_control_visible and recolours the views numbered 5.
                        this.Wb_control_visible();
                        this.textViewMbglBcfxXseMbWb.setText(Target_Money);
                        this.textViewMbglBcfxXseWcWb.setText(YWCJE);
                        this.textViewMbglBcfxXseWclWb.setText(Function.doublecode(WCZBJE*100,0)+"%");
                        // Same threshold on WCZBJE, for cell Xse5 and the Wb percentage.
                        if(WCZBJE<1) {
                            this.textViewMbglBcfxXse5.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxXseWclWb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxXse5.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxXseWclWb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }

                        this.textViewMbglBcfxLksWcWb.setText(CS);
                        this.textViewMbglBcfxLksMbWb.setText(CSSYJZ);
                        this.textViewMbglBcfxLksWclWb.setText(CECS);
                        if (CECS.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxLks5.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxLksWclWb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxLks5.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxLksWclWb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }

                        this.textViewMbglBcfxKdjWcWb.setText(KDJ);
                        this.textViewMbglBcfxKdjMbWb.setText(KDJSYJZ);
                        this.textViewMbglBcfxKdjWclWb.setText(CEKDJ);
                        if (CEKDJ.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxKdj5.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxKdjWclWb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxKdj5.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxKdjWclWb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }


                        this.textViewMbglBcfxMllWcWb.setText(MLL+"%");
                        this.textViewMbglBcfxMllMbWb.setText(MLLSYJZ+"%");
                        this.textViewMbglBcfxMllWclWb.setText(CEMLL+"%");
                        if (CEMLL.substring(0,1).equals("-")) {
                            this.textViewMbglBcfxMll5.setBackgroundColor(ContextCompat.getColor(this, R.color.red_shuzi));
                            this.textViewMbglBcfxMllWclWb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }else{
                            this.textViewMbglBcfxMll5.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                            this.textViewMbglBcfxMllWclWb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }
                    }

                }
            }
        } catch (JSONException e) {
            // A response that is not a JSON array, or an element that is not an object, ends the
            // loop here. Rows already processed keep their values, the trace is printed, and the
            // visibility set so far stays as it is.
            e.printStackTrace();
        }
    }


}
