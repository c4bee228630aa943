/*
 * Builds a product-management dashboard that shows stock, sell-through and new-product figures for
 * the chosen location group over two picked dates. onCreate binds the views and then passes the
 * launch intent through onNewIntent. onNewIntent reads the group, the dates and any cached JSON,
 * sets Md and the panel layout, and triggers setrefreshform. setrefreshform reuses the cached
 * App_manage_josn or fetches it again, and also runs a stored-procedure query into app_manage1
 * before filling the value labels. Taps on panels, menu items and bottom-bar icons open other
 * activities, passing along the same group, dates and cached JSON.
 */
package activitytest.example.com.bi_mc;

import Unit.Function;
import Unit.GetJosn;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Field;
import java.util.Date;

public class SpglActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener{

    private TextView textViewRq, textViewZpgs1, textViewZpgs2, textViewZpgs;
    private TextView textViewJg, textViewZzts, textViewZzts1, textViewZzts2;
    private TextView textViewJ7r;
    private TextView textViewKcgl, textViewKcgl1, textViewKcgl2, textViewKcje, textViewDhss2, textViewDxgl2, textViewXpgl2;
    private TextView textViewKcje1, textViewDxgl3;
    private TextView textViewDhss, textViewXpgl;
    private TextView textViewDhss1, textViewXpgl1;
    private TextView textView90tdxl, textView90tdxl1;
    private TextView textView30tbdxxp, textView30tbdxxp1, textView30tbdxxp2;
    private TextView textViewDhpg, textViewDhpg1, textViewDhpg2;
    private TextView textViewDxgl, textViewDxgl1;
    private TextView textViewXppg, textViewXppg1, textViewXppg2;
    private TextView textView90tbdxpg, textView90tbdxpg1, textView90tbdxpg2;
    private LinearLayout Lldxgl, Llxpgl, Llkcgl, Llkcsp;
    /**
     * Time of the last back press that showed the exit hint; starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    private LinearLayout spglpqbk1, spglpqbk2, spglpqbk3;
    private LinearLayout spglmdbk1, spglmdbk2, spglmdbk3;
    private LinearLayout spglmdbk12, spglmdbk21;
    private int Cx_lx;
    /**
     * Upper-bound date read by getDate (month is 0-based as in Calendar); both date pickers refuse
     * anything later than this.
     */
    private int xtday = 0;
    private int xtmonth = 0;
    private int xtyear = 0;
    private int xtday1 = 0;
    private int xtmonth1 = 0;
    private int xtyear1 = 0;
    private GoogleApiClient client;
    private String Hwzlname;//存储当前选择的货位组列
    private String Hwzlid;//存储当前选择的货位组列
    private Calendar cal;//取得系统日期
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Cached server JSON for the dashboard; setrefreshform reuses it when non-empty, and the date
     * pickers and swipe-to-refresh blank it to force a new fetch.
     */
    private String App_manage_josn;
    /**
     * Result of the app_spkc stored-procedure query; supplies the zsku, dxl and bdxsku values that
     * the cached JSON does not.
     */
    private String app_manage1;
    private TextView textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10;
    private SwipeRefreshLayout mainSrl;
    /**
     * Year, 0-based month and day of the left date (textViewRq); they seed its DatePickerDialog
     * and are passed on as extras.
     */
    private int oyear;
    private int omonth;
    private int oday;
    private String App_Mbgl_7dayjosn;
    private String App_Mbgl_monthjosn;
    /**
     * "1" when Hwzlid holds a single id with no comma, "0" otherwise; decides which panels are
     * shown and which activities a tap opens.
     */
    private String Md;
    private TextView xj1,xj2,xj3;
    /**
     * Year, 0-based month and day of the right date (textViewJ7r); they seed its DatePickerDialog
     * and travel as oyear1/omonth1/oday1, or as oyear/omonth/oday for some screens.
     */
    private int omonth1;
    private int oyear1;
    private int oday1;
    /**
     * Shared helper instance that onNewIntent uses to derive the two displayed dates from the
     * RQ/RQ1 extras.
     */
    final Function Ft = new Function();
    /**
     * Captures the reference date used as the ceiling for date selection; it must run before any
     * date picker callback compares against xtyear, xtmonth and xtday.
     */
    private void getDate() {
        //取得系统日期:
        cal = Calendar.getInstance();

        // cal is handed to Function.getBeforeDay before the fields are read, so the stored values
        // reflect whatever that helper does to the calendar, not necessarily the raw current date.
        Function.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Switches between the two layouts: md "1" shows the mdbk panels and the xj labels and hides
     * the pqbk panels, and any other value does the reverse; spglmdbk12 is never toggled here. It
     * uses equals, so md must not be null.
     */
    public void distinguish_Md(String md) {
        if (md.equals("1")) {//1是门店
           spglpqbk1.setVisibility(View.GONE);
            spglpqbk2.setVisibility(View.GONE);
            spglpqbk3.setVisibility(View.GONE);

            spglmdbk1.setVisibility(View.VISIBLE);
            spglmdbk2.setVisibility(View.VISIBLE);
            spglmdbk21.setVisibility(View.VISIBLE);
            spglmdbk3.setVisibility(View.VISIBLE);
            xj1.setVisibility(View.VISIBLE);
            xj2.setVisibility(View.VISIBLE);
            xj3.setVisibility(View.VISIBLE);

        }
        else {//不是门店
            // spglmdbk21 is hidden in this branch along with the other mdbk panels, so the non-"1"
            // layout shows only the three pqbk panels.
            spglmdbk1.setVisibility(View.GONE);
            spglmdbk2.setVisibility(View.GONE);
            spglmdbk3.setVisibility(View.GONE);
            spglmdbk21.setVisibility(View.GONE);

            spglpqbk1.setVisibility(View.VISIBLE);
            spglpqbk2.setVisibility(View.VISIBLE);
            spglpqbk3.setVisibility(View.VISIBLE);
            xj1.setVisibility(View.GONE);
            xj2.setVisibility(View.GONE);
            xj3.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view from the spgl layout and registers this activity as click listener on
     * the panels and the three header labels. It must run before onNewIntent and distinguish_Md,
     * which write to these fields.
     */
    public void cshcontrol() {
        mainSrl= (SwipeRefreshLayout) findViewById(R.id.main_srl);
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);

        textView = (TextView) findViewById(R.id.textView);
        textView5 = (TextView) findViewById(R.id.textView5);
        textViewKcgl = (TextView) findViewById(R.id.textView_kcgl);
        textViewKcgl1 = (TextView) findViewById(R.id.textView_kcgl1);
        textView6 = (TextView) findViewById(R.id.textView6);
        textViewKcje = (TextView) findViewById(R.id.textView_kcje);
        textViewKcje1 = (TextView) findViewById(R.id.textView_kcje1);
        textViewZzts = (TextView) findViewById(R.id.textView_zzts);
        textViewZzts1 = (TextView) findViewById(R.id.textView_zzts1);
        textViewZzts2 = (TextView) findViewById(R.id.textView_zzts2);
        textViewDhpg = (TextView) findViewById(R.id.textView_dhpg);
        textViewDhpg1 = (TextView) findViewById(R.id.textView_dhpg1);
        textViewDhpg2 = (TextView) findViewById(R.id.textView_dhpg2);

        textViewDhss = (TextView) findViewById(R.id.textView_dhss);
        textViewDhss1 = (TextView) findViewById(R.id.textView_dhss1);
        textViewDhss2 = (TextView) findViewById(R.id.textView_dhss2);

        textView2 = (TextView) findViewById(R.id.textView2);
        textView7 = (TextView) findViewById(R.id.textView7);
        textViewDxgl = (TextView) findViewById(R.id.textView_dxgl);
        textViewDxgl1 = (TextView) findViewById(R.id.textView_dxgl1);
        textViewDxgl2 = (TextView) findViewById(R.id.textView_dxgl2);

        textView8 = (TextView) findViewById(R.id.textView8);
        textViewZpgs = (TextView) findViewById(R.id.textView_zpgs);
        textViewZpgs1 = (TextView) findViewById(R.id.textView_zpgs1);
        textViewZpgs2 = (TextView) findViewById(R.id.textView_zpgs2);
        textView7 = (TextView) findViewById(R.id.textView7);
        textView90tdxl = (TextView) findViewById(R.id.textView_90tdxl);
        textView90tdxl1 = (TextView) findViewById(R.id.textView_90tdxl1);

        textView90tbdxpg = (TextView) findViewById(R.id.textView_90tbdxpg);
        textView90tbdxpg1 = (TextView) findViewById(R.id.textView_90tbdxpg1);
        textView90tbdxpg2 = (TextView) findViewById(R.id.textView_90tbdxpg2);

        textView3 = (TextView) findViewById(R.id.textView3);
        textView9 = (TextView) findViewById(R.id.textView9);
        textViewXpgl = (TextView) findViewById(R.id.textView_xpgl);
        textViewXpgl1 = (TextView) findViewById(R.id.textView_xpgl1);

        textView10 = (TextView) findViewById(R.id.textView10);
        textViewXppg = (TextView) findViewById(R.id.textView_xppg);
        textViewXppg1 = (TextView) findViewById(R.id.textView_xppg1);
        textViewXppg2 = (TextView) findViewById(R.id.textView_xppg2);

        textView7 = (TextView) findViewById(R.id.textView7);
        textView30tbdxxp = (TextView) findViewById(R.id.textView_30tbdxxp);
        textView30tbdxxp1 = (TextView) findViewById(R.id.textView_30tbdxxp1);
        textView30tbdxxp2 = (TextView) findViewById(R.id.textView_30tbdxxp2);

        textView4 = (TextView) findViewById(R.id.textView4);
        xj1= (TextView) findViewById(R.id.textView_xj1);
        xj2= (TextView) findViewById(R.id.textView_xj2);
        xj3= (TextView) findViewById(R.id.textView_xj3);

        Lldxgl = (LinearLayout) findViewById(R.id.Ll_dxgl);
        Llxpgl = (LinearLayout) findViewById(R.id.Ll_xpgl);
        Llkcgl = (LinearLayout) findViewById(R.id.Ll_kcgl1);

        spglpqbk1 = (LinearLayout) findViewById(R.id.spgl_pqbk1);
        spglpqbk2 = (LinearLayout) findViewById(R.id.spgl_pqbk2);
        spglpqbk3 = (LinearLayout) findViewById(R.id.spgl_pqbk3);

        spglmdbk1 = (LinearLayout) findViewById(R.id.spgl_mdbk1);
        spglmdbk12 = (LinearLayout) findViewById(R.id.spgl_mdbk12);

        spglmdbk2 = (LinearLayout) findViewById(R.id.spgl_mdbk2);
        spglmdbk21 = (LinearLayout) findViewById(R.id.spgl_mdbk21);

        spglmdbk3 = (LinearLayout) findViewById(R.id.spgl_mdbk3);

        // Only these panels and the three header labels below are registered here, so onClick
        // receives taps from them through this activity.
        Lldxgl.setOnClickListener(this);
        Llxpgl.setOnClickListener(this);
        Llkcgl.setOnClickListener(this);
        spglmdbk12.setOnClickListener(this);
        spglmdbk1.setOnClickListener(this);
        spglpqbk1.setOnClickListener(this);

        // The two date labels open date pickers, and the group label opens the group-selection
        // screen (see onClick).
        textViewRq.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);
        textViewJg.setOnClickListener(this);
    }
    /**
     * Sets the toolbar title and attaches a popup menu to the menu icon, with this activity as the
     * item handler.
     */
    public void cshtitle() {
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView requestText = (TextView) mToolbar.findViewById(R.id.PtextView);
            requestText.setText("商品管理");
        }

        ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(SpglActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(SpglActivity.this);
                // Reflection reaches the popup's internal MenuPopupHelper so that item icons are
                // forced to show; if the field is missing or inaccessible the exception is printed
                // and the menu still appears without icons.
                try {
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper mPopup = (MenuPopupHelper) field.get(popup);
                    mPopup.setForceShowIcon(true);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                popup.show();
            }
        });
    }
    /**
     * Opens ManageActivity (with SY set to "1"), GrzxSetActivity or CustomServiceActivity for the
     * three menu ids; unknown ids do nothing.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist: {
                Intent mBIMC_Activity = new Intent(SpglActivity.this, ManageActivity.class);
                mBIMC_Activity.putExtra("SY", "1");
                startActivity(mBIMC_Activity);
                break;
            }
            case R.id.second: {
                Intent mBIMC_Activity = new Intent(SpglActivity.this, GrzxSetActivity.class);
                startActivity(mBIMC_Activity);
                break;
            }
            case R.id.third: {
                Intent mBIMC_Activity = new Intent(SpglActivity.this, CustomServiceActivity.class);
                startActivity(mBIMC_Activity);
                break;
            }
            default:
                break;
        }
        // Returns false for every item, including the handled ones.
        return false;
    }
    /**
     * Opens Mbgl_xsrw with the right date text, the group, the cached JSON and the left-date
     * parts.
     */
    private void goto_Mbgl_xsrw() {
        Intent mBIMC_Activity = new Intent(SpglActivity.this, Mbgl_xsrw.class);
        mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
        mBIMC_Activity.putExtra("hwzlname", Hwzlname);
        mBIMC_Activity.putExtra("hwzlid", Hwzlid);
        mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
        mBIMC_Activity.putExtra("oyear", oyear);
        mBIMC_Activity.putExtra("omonth", omonth);
        mBIMC_Activity.putExtra("oday", oday);
        startActivity(mBIMC_Activity);
    }
    /**
     * Wires the bottom bar: imageView3 gets the selected icon and no listener because it stands
     * for this screen, and the other four icons route through goto_menuActivity with a fixed key.
     */
    public void cshbottom() {
        LinearLayout bToolbar = (LinearLayout) findViewById(R.id.bottom);

        ImageView imageview1 = (ImageView) bToolbar.findViewById(R.id.imageView1);
        imageview1.setImageResource(R.drawable.menu_bottom_yykb);
        imageview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("yygl");
            }
        });
        ImageView taskxs = (ImageView) bToolbar.findViewById(R.id.imageView2);
        taskxs.setImageResource(R.drawable.menu_bottom_mbgl);
        taskxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("xsgl");
            }
        });
        ImageView taskyy = (ImageView) bToolbar.findViewById(R.id.imageView3);
        taskyy.setImageResource(R.drawable.menu_bottom_spgl_selected);
        ImageView taskHy = (ImageView) bToolbar.findViewById(R.id.imageView4);
        taskHy.setImageResource(R.drawable.menu_bottom_hygl);
        taskHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("hygl");
            }
        });
        ImageView taskRy = (ImageView) bToolbar.findViewById(R.id.imageView5);
        taskRy.setImageResource(R.drawable.menu_bottom_rydt);
        taskRy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("rydt");
            }
        });

    }
    /**
     * Chooses the target activity by the literal key passed from cshbottom and forwards the group,
     * the cached JSON and the dates. The xsgl and yygl targets get the right-date parts under
     * oyear/omonth/oday, while hygl and rydt get the left-date parts.
     */
    private void goto_menuActivity(String arg) {
        if(arg == "xsgl"){
            Intent mBIMC_Activity = new Intent(SpglActivity.this, Mbgl_xsrw.class);
            mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
            mBIMC_Activity.putExtra("hwzlname", Hwzlname);
            mBIMC_Activity.putExtra("hwzlid", Hwzlid);
            mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
            mBIMC_Activity.putExtra("oyear", oyear1);
            mBIMC_Activity.putExtra("omonth", omonth1);
            mBIMC_Activity.putExtra("oday", oday1);
            startActivity(mBIMC_Activity);
        }
        if(arg=="spgl")
        {
            Intent mBIMC_Activity = new Intent(SpglActivity.this, SpglActivity.class);
            mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
            mBIMC_Activity.putExtra("hwzlname", Hwzlname);
            mBIMC_Activity.putExtra("hwzlid", Hwzlid);
            mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
            mBIMC_Activity.putExtra("oyear", oyear);
            mBIMC_Activity.putExtra("omonth", omonth);
            mBIMC_Activity.putExtra("oday", oday);
            startActivity(mBIMC_Activity);
        }
        // HyglActivity receives both date texts: the right date as RQ1 and the left date as RQ.
        if(arg == "hygl"){
            Intent mBIMC_Activity = new Intent(SpglActivity.this, HyglActivity.class);
            mBIMC_Activity.putExtra("RQ1", textViewJ7r.getText());
            mBIMC_Activity.putExtra("hwzlname", Hwzlname);
            mBIMC_Activity.putExtra("hwzlid", Hwzlid);
            mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
            mBIMC_Activity.putExtra("RQ", textViewRq.getText());
            mBIMC_Activity.putExtra("oyear", oyear);
            mBIMC_Activity.putExtra("omonth", omonth);
            mBIMC_Activity.putExtra("oday", oday);
            startActivity(mBIMC_Activity);
        }
        if(arg == "yygl"){
            Intent mBIMC_Activity = new Intent(SpglActivity.this, ManageActivity.class);
            mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
            mBIMC_Activity.putExtra("hwzlname", Hwzlname);
            mBIMC_Activity.putExtra("hwzlid", Hwzlid);
            mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
            mBIMC_Activity.putExtra("oyear", oyear1);
            mBIMC_Activity.putExtra("omonth", omonth1);
            mBIMC_Activity.putExtra("oday", oday1);
            startActivity(mBIMC_Activity);
        }
        // RydtActivity gets the right date as RQ and the left-date parts, like the spgl branch.
        if(arg == "rydt"){
            Intent mBIMC_Activity = new Intent(SpglActivity.this, RydtActivity.class);
            mBIMC_Activity.putExtra("hwzlname", Hwzlname);
            mBIMC_Activity.putExtra("hwzlid", Hwzlid);
            mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
            mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
            mBIMC_Activity.putExtra("oyear", oyear);
            mBIMC_Activity.putExtra("omonth", omonth);
            mBIMC_Activity.putExtra("oday", oday);
            startActivity(mBIMC_Activity);
        }

    }
    /**
     * Shared target for the stock panels: when Md is "1" it opens SpglKcglActivity with both date
     * texts and both sets of date parts; when Md is "0" it opens PqSpglMddhphActivity with only
     * the right date text and the left-date parts. Any other Md value opens nothing.
     */
    public void gotodhph(){
        if(Md=="1"){
            Intent mBIMC_Activity = new Intent(SpglActivity.this, SpglKcglActivity.class);
            mBIMC_Activity.putExtra("RQ1", textViewJ7r.getText());
            mBIMC_Activity.putExtra("hwzlname", Hwzlname);
            mBIMC_Activity.putExtra("hwzlid", Hwzlid);
            mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
            mBIMC_Activity.putExtra("oyear", oyear);
            mBIMC_Activity.putExtra("omonth", omonth);
            mBIMC_Activity.putExtra("oday", oday);
            mBIMC_Activity.putExtra("RQ", textViewRq.getText());
            mBIMC_Activity.putExtra("oyear1", oyear1);
            mBIMC_Activity.putExtra("omonth1", omonth1);
            mBIMC_Activity.putExtra("oday1", oday1);
            startActivity(mBIMC_Activity);
        }
        else if(Md=="0"){
            Intent mBIMC_Activity = new Intent(SpglActivity.this,PqSpglMddhphActivity.class);
            mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
            mBIMC_Activity.putExtra("hwzlname", Hwzlname);
            mBIMC_Activity.putExtra("hwzlid", Hwzlid);
            mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
            mBIMC_Activity.putExtra("oyear", oyear);
            mBIMC_Activity.putExtra("omonth", omonth);
            mBIMC_Activity.putExtra("oday", oday);
            startActivity(mBIMC_Activity);
        }
    }
    /**
     * Routes taps by view id; most panel cases pick a single-location or multi-location target
     * activity from Md, in the same way gotodhph does.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the group picker and names this activity in Activityname; a group chosen there
            // is expected to come back through onNewIntent.
            case R.id.textView_jg: {
                Intent mBIMC_Activity = new Intent(SpglActivity.this, HwzlChangeActivity.class);
                mBIMC_Activity.putExtra("Activityname", "SpglActivity");  //回调该必须传入的 参数
                startActivity(mBIMC_Activity);
                break;
            }
            // Left date picker: the picked date replaces the label and oyear/omonth/oday, then it
            // is checked against the reference date from getDate.
            case R.id.textView_rq: {//选择日期sign
                DatePickerDialog.OnDateSetListener odsl = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The old label is kept so it can be put back if the new choice is later
                        // than the reference date.
                        String oldrq = textViewRq.getText().toString();
                        oyear = year;//保存选中的年
                        omonth = monthOfYear;
                        oday = dayOfMonth;
                        // monthOfYear is 0-based, so picking the third month gives monthOfYear 2
                        // and the label shows 3; the label is unpadded, for example year-3-5.
                        textViewRq.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        //文本显示当前选择的日期

                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");

                        // Both dates are built as strings in the same unpadded form and parsed
                        // with yyyy-MM-dd so that they can be compared as millisecond times.
                        String date1 = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            // A positive difference means the picked day is after the reference
                            // day, so the label is put back and a toast is shown; an equal day is
                            // accepted.
                            if (beginTime.getTime()-endTime.getTime()>0){
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }
                            else
                            {
                                // Blanking the cache makes setrefreshform fetch fresh data for the
                                // new date instead of reusing the old JSON.
                                App_manage_josn="";
                                setrefreshform();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                // The dialog opens on the stored oyear/omonth/oday, which onNewIntent parses from
                // the displayed left date.
                DatePickerDialog dialog = new DatePickerDialog(SpglActivity.this, 0, odsl, oyear, omonth, oday);
                dialog.show();
                break;
            }
            // Right date picker, the same as the left one but for textViewJ7r and
            // oyear1/omonth1/oday1; the same reference-date limit applies.
            case R.id.textView_j7r: {//选择日期sign
                DatePickerDialog.OnDateSetListener odsl1 = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String oldrq1 = textViewJ7r.getText().toString();
                        oyear1 = year;//保存选中的年
                        omonth1 = monthOfYear;
                        oday1 = dayOfMonth;
                        textViewJ7r.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        //文本显示当前选择的日期

                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");

                        String date3 = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        String date4 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date3);
                            Date endTime = CurrentTime.parse(date4);
                            if (beginTime.getTime()-endTime.getTime()>0){
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                            }
                            else
                            {
                                App_manage_josn="";
                                setrefreshform();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                // The dialog opens on the right-date parts that onNewIntent derived from rightrq.
                DatePickerDialog dialog1 = new DatePickerDialog(SpglActivity.this, 0, odsl1, oyear1, omonth1, oday1);
                dialog1.show();
                break;
            }
            // Same routing as gotodhph for Md "1" and "0".
            case R.id.kcgltz1: {
                if(Md=="1") {
                    Intent mBIMC_Activity = new Intent(SpglActivity.this, SpglKcglActivity.class);
                    mBIMC_Activity.putExtra("RQ1", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    mBIMC_Activity.putExtra("RQ", textViewRq.getText());
                    mBIMC_Activity.putExtra("oyear1", oyear1);
                    mBIMC_Activity.putExtra("omonth1", omonth1);
                    mBIMC_Activity.putExtra("oday1", oday1);
                    startActivity(mBIMC_Activity);
                }
                else if(Md=="0"){
                    Intent mBIMC_Activity = new Intent(SpglActivity.this,PqSpglMddhphActivity.class);
                    mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    startActivity(mBIMC_Activity);
                }
                    break;
            }
            // Like kcgltz1, but in the Md "1" branch RQ1 carries the left date text and RQ the
            // right one.
            case R.id.kcgltz2: {
                if(Md=="1") {
                    Intent mBIMC_Activity = new Intent(SpglActivity.this, SpglKcglActivity.class);
                    mBIMC_Activity.putExtra("RQ1", textViewRq.getText());
                    mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    mBIMC_Activity.putExtra("oyear1", oyear1);
                    mBIMC_Activity.putExtra("omonth1", omonth1);
                    mBIMC_Activity.putExtra("oday1", oday1);
                    startActivity(mBIMC_Activity);
                }
                else if(Md=="0"){
                    Intent mBIMC_Activity = new Intent(SpglActivity.this,PqSpglMddhphActivity.class);
                    mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    startActivity(mBIMC_Activity);
                }
                break;
            }
            // Sell-through screens: Md "1" opens SpglDxglActivity with both dates, and Md "0"
            // opens PqSpglDxphActivity with the right date text and the left-date parts.
            case R.id.dxgltz1: {
                if(Md=="1") {
                    Intent mBIMC_Activity = new Intent(SpglActivity.this, SpglDxglActivity.class);
                    mBIMC_Activity.putExtra("RQ1", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("RQ", textViewRq.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    mBIMC_Activity.putExtra("oyear1", oyear1);
                    mBIMC_Activity.putExtra("omonth1", omonth1);
                    mBIMC_Activity.putExtra("oday1", oday1);
                    startActivity(mBIMC_Activity);
                }
                else if(Md=="0"){
                    Intent mBIMC_Activity = new Intent(SpglActivity.this,PqSpglDxphActivity.class);
                    mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    startActivity(mBIMC_Activity);
                }
                    break;
            }
            // Same routing and extras as dxgltz1, for the sell-through panel registered in
            // cshcontrol.
            case R.id.Ll_dxgl: {
                if(Md=="1") {
                    Intent mBIMC_Activity = new Intent(SpglActivity.this, SpglDxglActivity.class);
                    mBIMC_Activity.putExtra("RQ1", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("RQ", textViewRq.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    mBIMC_Activity.putExtra("oyear1", oyear1);
                    mBIMC_Activity.putExtra("omonth1", omonth1);
                    mBIMC_Activity.putExtra("oday1", oday1);
                    startActivity(mBIMC_Activity);
                }
                else if(Md=="0"){
                    Intent mBIMC_Activity = new Intent(SpglActivity.this,PqSpglDxphActivity.class);
                    mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    startActivity(mBIMC_Activity);
                }
                    break;
            }
            // New-product screens: Md "1" opens SpglXpglActivity with both dates, and Md "0" opens
            // PqSpglXpphActivity with the right date text and the left-date parts.
            case R.id.xpgltz: {
                if (Md == "1") {
                    Intent mBIMC_Activity = new Intent(SpglActivity.this, SpglXpglActivity.class);
                    mBIMC_Activity.putExtra("RQ1", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("RQ", textViewRq.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    mBIMC_Activity.putExtra("oyear1", oyear1);
                    mBIMC_Activity.putExtra("omonth1", omonth1);
                    mBIMC_Activity.putExtra("oday1", oday1);
                    startActivity(mBIMC_Activity);
                } else if (Md == "0") {
                    Intent mBIMC_Activity = new Intent(SpglActivity.this, PqSpglXpphActivity.class);
                    mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    startActivity(mBIMC_Activity);
                }
                break;
            }
            // Same routing and extras as xpgltz, for the new-product panel registered in
            // cshcontrol.
            case R.id.Ll_xpgl: {
                if (Md == "1") {
                    Intent mBIMC_Activity = new Intent(SpglActivity.this, SpglXpglActivity.class);
                    mBIMC_Activity.putExtra("RQ1", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("RQ", textViewRq.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    mBIMC_Activity.putExtra("oyear1", oyear1);
                    mBIMC_Activity.putExtra("omonth1", omonth1);
                    mBIMC_Activity.putExtra("oday1", oday1);
                    startActivity(mBIMC_Activity);
                } else if (Md == "0") {
                    Intent mBIMC_Activity = new Intent(SpglActivity.this, PqSpglXpphActivity.class);
                    mBIMC_Activity.putExtra("RQ", textViewJ7r.getText());
                    mBIMC_Activity.putExtra("hwzlname", Hwzlname);
                    mBIMC_Activity.putExtra("hwzlid", Hwzlid);
                    mBIMC_Activity.putExtra("App_manage_josn", App_manage_josn);
                    mBIMC_Activity.putExtra("oyear", oyear);
                    mBIMC_Activity.putExtra("omonth", omonth);
                    mBIMC_Activity.putExtra("oday", oday);
                    startActivity(mBIMC_Activity);
                }
                break;
            }
            // The stock panel and the three block panels below all lead to gotodhph.
            case R.id.Ll_kcgl1:{
                gotodhph();
                break;
            }
            case R.id.spgl_mdbk1:{
                gotodhph();
                break;
            }
            case R.id.spgl_mdbk12:{
                gotodhph();
                break;
            }
            case R.id.spgl_pqbk1:{
                gotodhph();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets up the screen in a fixed order: the reference date first, then the views, the header
     * and the bottom bar, and only then the launch intent, because onNewIntent writes to the
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spgl);
        SysApplication.getInstance().addActivity(this); // 添加当前Activity到Activity集合
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }

        // Must come before any date picker can fire, because the pickers compare against
        // xtyear/xtmonth/xtday.
        getDate();
        cshcontrol();
        cshtitle();
        cshbottom();
        // The launch intent goes through the same parsing path as later intents, which sets the
        // group, the dates, Md and the first data load.
        onNewIntent(getIntent());
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_srl);
        /*设置刷新时动画的颜色，可以设置4个*/
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                .holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pulling down clears the cache, reloads through setrefreshform, shows a toast and stops
        // the spinner; setrefreshform runs on the main thread, so the spinner is cleared only
        // after it returns.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                App_manage_josn="";
                setrefreshform();
                Toast.makeText(getApplicationContext(), "数据已刷新", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Md is worked out again after onNewIntent, which may have replaced Hwzlid with "" when no
        // group name was given; an empty Hwzlid has no comma and so gives "1".
        if(Hwzlid.indexOf(",")>-1){
            Md="0";//不是门店
        }
        else {
            Md="1";//是门店
        }
        distinguish_Md(Md);
    }

    /**
     * Reads the group, the cached JSON and the dates from the intent, fills the two date labels
     * and their picker fields, chooses the layout, and saves the group and loads data when a group
     * name is present.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the intent keeps getIntent in step with the values parsed here.
        setIntent(intent);

        Hwzlname= intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        App_manage_josn = intent.getStringExtra("App_manage_josn");
        String rq = intent.getStringExtra("RQ");
        String rq1 = intent.getStringExtra("RQ1");
        // When RQ1 is present, the right date is RQ1 with offset 0 and the left date is RQ1 with
        // offset 30; the RQ-based text set just below is overwritten a few lines later.
        if(rq1!=""&&rq1!=null){
            textViewJ7r.setText(Ft.getSpecifiedDayBefore(rq1,0));
            textViewRq.setText(Ft.getSpecifiedDayBefore(rq,0));
            // These extras are replaced by the values parsed from the displayed strings below, so
            // the date labels, not these extras, decide where the pickers start.
            oyear = intent.getIntExtra("oyear", 2018);
            omonth = intent.getIntExtra("omonth", 1);
            oday = intent.getIntExtra("oday", 1);
            oyear1 = intent.getIntExtra("oyear1", 2018);
            omonth1 = intent.getIntExtra("omonth1", 1);
            oday1 = intent.getIntExtra("oday1", 1);
            String rightrq=Ft.getSpecifiedDayBefore(rq1,0);
            String Rq=Ft.getSpecifiedDayBefore(rq1,30);
            textViewJ7r.setText(rightrq);
            textViewRq.setText(Rq);
            // The parsing relies on a ten-character yyyy-MM-dd string: characters 0-4 are the year
            // plus its dash, so the dash is stripped and the year remains.
            oyear=Integer.valueOf(Rq.substring(0,5).replace("-",""));
            // Characters 5-7 are the month digits; for a month of 03 this gives 3, minus 1 = 2,
            // the 0-based month DatePickerDialog expects.
            omonth=Integer.valueOf(Rq.substring(5,7).replace("-",""))-1;
            // The last three characters are the dash and the two day digits; removing the dash
            // leaves, for example, 05, which parses to 5.
            oday=Integer.valueOf(Rq.substring(Rq.length()-3,Rq.length()).replace("-",""));
            oyear1=Integer.valueOf(rightrq.substring(0,5).replace("-",""));
            omonth1=Integer.valueOf(rightrq.substring(5,7).replace("-",""))-1;
            oday1=Integer.valueOf(rightrq.substring(rightrq.length()-3,rightrq.length()).replace("-",""));
        }
        else  if (rq != null) {
            // With only RQ present, the right date is RQ with offset 0 and the left date is RQ
            // with offset 30; the parts are then parsed in the same positional way as above.
            textViewJ7r.setText(Ft.getSpecifiedDayBefore(rq,0));
            textViewRq.setText(Ft.getSpecifiedDayBefore(rq,30));
            String rightrq=Ft.getSpecifiedDayBefore(rq,0);
            String Rq=textViewRq.getText().toString();
            oyear=Integer.valueOf(Rq.substring(0,5).replace("-",""));
            omonth=Integer.valueOf(Rq.substring(5,7).replace("-",""))-1;
            oday=Integer.valueOf(Rq.substring(Rq.length()-3,Rq.length()).replace("-",""));
            oyear1=Integer.valueOf(rightrq.substring(0,5).replace("-",""));
            omonth1=Integer.valueOf(rightrq.substring(5,7).replace("-",""))-1;
            oday1=Integer.valueOf(rightrq.substring(rightrq.length()-3,rightrq.length()).replace("-",""));
        }
        // A null Hwzlid or one containing a comma gives Md "0"; a single id gives "1".
        if (Hwzlid != null && Hwzlid.indexOf(",") <= -1) {
            Md = "1";//表示是门店
        } else {
            Md = "0";
        }
        distinguish_Md(Md);
        // The data load runs only when a group name came with the intent; otherwise the label
        // falls back to a fixed text and nothing is fetched here.
        if(Hwzlname !="" && Hwzlname !=null)
        {
            textViewJg.setText(Hwzlname+"▼");
            // The chosen group name and id are saved under the data preferences with apply, which
            // writes asynchronously.
            final SharedPreferences sharedPreferences1 =getSharedPreferences("data", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences1.edit();//获取编辑器
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            setrefreshform();
        }
        else
        {
            textViewJg.setText("全部权限机构▼");
            // An empty id lets onCreate's Md check run without a null Hwzlid and marks no group as
            // selected.
            Hwzlid = "";
        }
    }
    /**
     * Loads the dashboard figures and writes them into the value labels. The main JSON comes from
     * the cache or from getApp_Manage, while the stored-procedure result is fetched on every call.
     */
    public void setrefreshform() {//刷新商品管理的库存、动销和新品数据

        String Result;
        Function helper=new Function();
        GetJosn gj=new GetJosn();
        String app_manage;

        //显示库存金额 库存过滤
        String Cxrq = textViewRq.getText().toString();
        // Cxrq is the left date text and Cxrq2 the right date text; both are read from the labels,
        // so the labels must already hold the dates.
        String Cxrq2 = textViewJ7r.getText().toString();
        // Cxrq1 is Cxrq2 passed through getSpecifiedDayAfter with offset -1, and it becomes the
        // second date parameter of the query below.
        String Cxrq1 = helper.getSpecifiedDayAfter(Cxrq2,-1);
        // The hwid parameter is a SQL fragment built from Hwzlid, so a comma-separated id list
        // becomes an IN list; app_spkc runs with the left date, Cxrq1 and that fragment.
        app_manage1 = helper.getApp_firstData("exec app_spkc @rq1,@rq2,@hwid", new String[]{"rq1", "rq2", "hwid"}, new String[]{Cxrq, Cxrq1, " AND HWID IN (" + Hwzlid + ")"});
        // A non-empty cached JSON skips the network call; the date pickers and swipe-to-refresh
        // blank the cache to force a reload.
        if(App_manage_josn!="" && App_manage_josn !=null)
        {app_manage=App_manage_josn;}
        else
        {
            // The progress dialog is shown and dismissed around a call that runs on this thread,
            // and the result is stored as the new cache.
            LoadingCustom.showprogress(SpglActivity.this, "正在加载", true);
            app_manage=helper.getApp_Manage(Cxrq2,Hwzlid);
            LoadingCustom.dismissprogress();
            App_manage_josn=app_manage;
        }
        // Result is read first; a Result of "0", an empty body or the helper's network-error text
        // all lead to a failure toast, and the labels keep their old values.
        Result = gj.GetJosnValue(app_manage,"Result");
        if (Result.equals("0")||app_manage.equals("")||app_manage.equals("获取信息错误,请查看网络")) {
            Toast.makeText(getApplicationContext(), "服务端数据获取失败，请与信息部联系", Toast.LENGTH_SHORT).show();
        } else{
            // An empty stock-amount field means there is no data for this group and date, so a
            // toast is shown and 0 is displayed, while the other fields are still read and shown.
            String SPGL_KCGL_KCJE=gj.GetJosnValue(app_manage,"SPGL_KCGL_KCJE");
            if (SPGL_KCGL_KCJE.equals("")){
                Toast.makeText(getApplicationContext(),"当前机构、当前时间点没有数据",Toast.LENGTH_SHORT).show();
                SPGL_KCGL_KCJE="0";
            }
            // Setcsh is set to "0" for the block of reads below and reset to "" after it, so that
            // mode covers exactly these field reads.
            gj.Setcsh("0");
            String SPGL_KCGL_ZZTS=gj.GetJosnValue(app_manage,"SPGL_KCGL_ZZTS");
            String SPGL_KCGL_DHSKU=gj.GetJosnValue(app_manage,"SPGL_KCGL_DHSKU");
            String SPGL_KCGL_DHSS=gj.GetJosnValue(app_manage,"SPGL_KCGL_DHSS");
            // These three values come from app_manage1, the stored-procedure result, and not from
            // the cached JSON.
            String SPGL_KCGL_ZSKU=gj.GetJosnValue(app_manage1,"zsku");
            String SPGL_KCGL_90TDX=gj.GetJosnValue(app_manage1,"dxl");
            String SPGL_KCGL_90TBDXSKU=gj.GetJosnValue(app_manage1,"bdxsku");
            String SPGL_KCGL_XPSKU=gj.GetJosnValue(app_manage,"SPGL_KCGL_XPSKU");
            String SPGL_KCGL_XPWDXSKU=gj.GetJosnValue(app_manage,"SPGL_KCGL_XPWDXSKU");
            gj.Setcsh("");


            textViewKcje1.setText(SPGL_KCGL_KCJE);
            textViewZzts1.setText(SPGL_KCGL_ZZTS);
            textViewDhpg1.setText(SPGL_KCGL_DHSKU);
            textViewDhss1.setText(SPGL_KCGL_DHSS);
            textViewZpgs1.setText(SPGL_KCGL_ZSKU);
            // The sell-through value is shown with a percent sign appended.
            textView90tdxl1.setText(SPGL_KCGL_90TDX+"%");
            textView90tbdxpg1.setText(SPGL_KCGL_90TBDXSKU);
            textViewXppg1.setText(SPGL_KCGL_XPSKU);
            textView30tbdxxp1.setText(SPGL_KCGL_XPWDXSKU);
        }

    }
    /**
     * A first back press (repeat count 0) goes to exit() and is consumed; held-key repeats and
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Exits on a second back press within 2000 ms: a first press at time t shows the hint and
     * stores t, and a second press at t+1500 gives a difference of 1500, which is not over 2000,
     * so the app closes.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(SpglActivity.this, "再按一次退出软件", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            // Closes the activities registered with SysApplication, then ends the process.
            SysApplication.getInstance().exit();
            System.exit(0);
        }
    }
}
