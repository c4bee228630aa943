/*
 * Shows a dashboard of sales, task, stock and membership figures for one organisation (Hwzlid) on
 * one date, and opens detail screens that carry that context with them. onCreate binds the views,
 * then restores or looks up the organisation and picks the label mode Md before starting two
 * worker threads. requestHQQX fills Hq_manage and posts to mHandler, which pushes it into the
 * navigation bar. requestData fills App_manage_josn and posts to handler, whose setrefreshform
 * parses it and fills the views. The text in textViewRq is the query date for both fetches and is
 * forwarded with oyear/omonth/oday to every screen launched from here. onNewIntent applies a new
 * organisation or date sent by a caller and fetches again.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;

import activitytest.example.com.bi_mc.base.BaseNavigationBarLayout;

import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Date;

public class ManageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Looked up from R.id.main_srl in cshcontrol; swipeRefreshLayout is bound to the same id
     * later, and the refresh listener is attached through that other field.
     */
    private SwipeRefreshLayout mainSrl;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press is always more than 2000 ms after it.
     */
    private long mExitTime;
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textViewMbglBt;
    private TextView textViewMbglXse1;
    private TextView textViewMbglXse2;
    private TextView textViewMbglXse3;
    private TextView textViewMbglXsetz1;
    private TextView textViewMbglJe1;
    private TextView textViewMbglJe2;
    private TextView textViewMbglXsmb1;
    private TextView textViewMbglXsmb2;
    private ProgressBar progressBarMbglXswcl;
    private ProgressBar progressBarMbglXswcl1;
    private ProgressBar progressBarMbglMddtwcl;
    private ProgressBar progressBarMbglMddtwcl1;
    private TextView textViewMbglXswcl1;
    private TextView textViewMbglXswcl2;
    private TextView textViewMbglPqpm1;
    private TextView textViewMbglPqpm2;
    private TextView textViewMbglPqpm3;
    private TextView textViewMbglPqpm4;
    private TextView textViewMbglPqpm5;
    private TextView textViewMbglPqdtwcl;
    private TextView textViewMbglPqdtwcl2;
    private TextView textViewMbglMddtwcl;
    private TextView textViewMbglMddtwcl1;
    private TextView textViewMbglDtwclPqpm1;
    private TextView textViewMbglDtwclPqpm2;
    private TextView textViewMbglDtwclPqpm3;
    private TextView textViewMbglDtwclPqpm4;
    private TextView textViewMbglDtwclPqpm5;
    private TextView textViewMbglSprw1;
    private TextView textViewMbglSprw2;
    private TextView textViewMbglSprw3;
    private TextView textViewMbglSprwSl1;
    private TextView textViewMbglSprwSl2;
    private TextView textViewMbglSprwSl3;
    private TextView textViewMbglSprwSl4;
    private TextView textViewMbglSprwDtsl4;
    private TextView textViewMbglSprwJe1;
    private TextView textViewMbglSprwJe2;
    private TextView textViewMbglSprwJe3;
    private TextView textViewMbglSprwJe4;
    private TextView textViewMbglSprwDtje4;
    private TextView textViewMbglSprwJe5;
    private TextView textViewSpglBt;
    private TextView textViewSpglKcgl1;
    private TextView textViewSpglKcgl2;
    private TextView textViewSpglKcgl3;
    private TextView textViewSpglKcglMx1;
    private TextView textViewSpglKcglMx2;
    private TextView textViewSpglKcglMx3;
    private TextView textViewSpglKcglMx4;
    private TextView textViewSpglKcglMx5;
    private TextView textViewHyglBt;
    private TextView textViewHyglXhyfz1;
    private TextView textViewHyglXhyfz2;
    private TextView textViewHyglXhyfz3;
    private TextView textViewHyglHyfzMx1;
    private TextView textViewHyglHyfzMx2;
    private TextView textViewHyglHyfzMx3;
    private TextView textViewHyglXhyfzMx3;
    private TextView textViewHyglXhyfzMx5;
    private TextView textViewHyglXhyfzMx4;
    private TextView textViewHyglXhyfzMx6;
    private TextView textView25;
    private TextView textView32;
    private TextView textView34;
    private TextView textView35;
    private TextView textView38;
    private Calendar cal;
    /**
     * Selected date: set by getDate, changed by the date picker and by onNewIntent, and sent as
     * extras to child screens. The month is zero-based (Calendar.MONTH), so every display adds 1.
     */
    private int oyear;
    private int omonth;
    private int oday;
    /**
     * Reference date, captured once in getDate and never changed by the picker; onDateSet compares
     * picks against it.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    private TextView textViewMbglSprwSl5;
    private LinearLayout Layoutmbglxsetz1;
    /**
     * Receives the message posted when the requestData thread finishes. It must be assigned before
     * requestData is first called, or obtainMessage throws on a null handler.
     */
    private Handler handler;
    private LinearLayout Lltosprw;
    private LinearLayout Llall;
    private RelativeLayout Layoutmbglxsetz2;
    private LinearLayout llykcgl;
    private LinearLayout llyhyfz;
    /**
     * Navigation bar view; setHqData passes it the permission level, name and date read from
     * Hq_manage.
     */
    private BaseNavigationBarLayout navigationBarLayout;

    final int DATE_DIALOG = 1;

    //final 公共方法声明
    final Function Ft = new Function();
    /**
     * Besides the user id, FO supplies the saved organisation name and id, and the notice flag
     * read in onCreate.
     */
    final FileOperation FO = new FileOperation();
    /**
     * Display name of the current organisation, shown in textViewJg with a trailing ▼ and
     * forwarded to child screens as "hwzlname".
     */
    private String Hwzlname;
    /**
     * Current organisation id sent to Function.getApp_Manage. An empty id goes with the "全部权限机构"
     * label. An id containing a comma switches Md to "0" and selects the PQ-prefixed task fields
     * in setrefreshform.
     */
    private String Hwzlid;
    /**
     * JSON text returned by getApp_Manage. It is cleared before each fetch, checked for an error
     * result in setrefreshform, and forwarded to child screens so they can reuse it.
     */
    private String App_manage_josn;
    /**
     * Result of the stored-procedure call in getHqData. It is written on a worker thread and read
     * by setHqData on the UI thread after mHandler receives its message.
     */
    private String Hq_manage;
    /**
     * Label mode: "1" when Hwzlid has no comma, "0" otherwise. It drives the wording in
     * distinguish_Md and which task fields setrefreshform shows.
     */
    private String Md;
    /**
     * Refers to the same view as mainSrl; this is the field that gets the colours and the refresh
     * listener.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    private void getDate() {

        // Copies the date left in cal after Ft.getBeforeDay(cal) into both the selected date and
        // the reference date. The picker later changes only the selected one, so the reference
        // date stays as the cap used in onDateSet.
        cal = Calendar.getInstance();
        Ft.getBeforeDay(cal);
        oyear = cal.get(cal.YEAR);
        omonth = cal.get(cal.MONTH);
        oday = cal.get(cal.DATE);
        xtyear = cal.get(cal.YEAR);
        xtmonth = cal.get(cal.MONTH);
        xtday = cal.get(cal.DATE);
    }

    //根据机构查询的是大区还是片区来进行各控件描述的转换
    public void distinguish_Md(String Md) {
        // Md "1" chooses the first set of label texts and any other value the second. Md must be
        // non-null, because equals is called on it.
        if (Md.equals("1")) {
            textViewMbglPqpm1.setText("片区内排名第");
            textViewMbglPqdtwcl.setText("片区动态完成率：");
            textViewMbglMddtwcl.setText("门店动态完成率：");
            textViewMbglDtwclPqpm1.setText("门店内排名第");
            textViewSpglKcglMx1.setText("门店断货品规");
            textViewHyglHyfzMx1.setText("门店新发展会员");
            textViewHyglXhyfzMx5.setText("，片区平均转化率");
            textViewMbglDtwclPqpm1.setText("片区内排名第");
        } else {
            textViewMbglPqpm1.setText("大区内排名第");
            textViewMbglPqdtwcl.setText("大区动态完成率：");
            textViewMbglMddtwcl.setText("片区动态完成率：");
            textViewMbglDtwclPqpm1.setText("片区内排名第");
            textViewSpglKcglMx1.setText("片区断货品规");
            textViewHyglHyfzMx1.setText("片区新发展会员");
            textViewHyglXhyfzMx5.setText("，大区平均转化率");
            textViewMbglDtwclPqpm1.setText("大区内排名第");
        }
    }

    //点击事件处理
    @Override
    public void onClick(View v) {
        // Routes taps on the views registered in onCreate. Most targets get the same context
        // extras: date text, organisation name and id, App_manage_josn and the selected year,
        // month and day.
        switch (v.getId()) {
            //点击机构弹出选择
            case R.id.textView_jg:
                // The picker screen is told which activity opened it through "Activityname". The
                // chosen organisation is applied in onNewIntent, which reads the hwzlname and
                // hwzlid extras.
                Intent intent = new Intent(this, HwzlChangeActivity.class);
                intent.putExtra("Activityname", "ManageActivity");
                startActivity(intent);
                break;
            //点击日期弹出日期选择控件
            case R.id.textView_rq:

                // Runs when the user confirms a date. It stores the pick, shows it, and either
                // rejects it against the reference date or refetches both data sets.
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Keeps the previous text so it can be put back if the pick turns out to
                        // be too late.
                        String oldrq = textViewRq.getText().toString();
                        oyear=year;
                        omonth=month;
                        oday=day;
                        // DatePicker months are zero-based, so month 2 is shown as "3". The text
                        // has no zero padding.
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                            //判断比较
                            SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                            // Both dates are rebuilt in the same unpadded form and parsed with one
                            // formatter, so their difference in milliseconds can be compared.
                            String date1 = year + "-" + (month + 1) + "-" + day;
                            String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                            try {
                                Date beginTime = CurrentTime.parse(date1);
                                Date endTime = CurrentTime.parse(date2);
                                long diff = beginTime.getTime() - endTime.getTime();
                                // Only a gap larger than 86,400,000 ms (one day) is rejected. If
                                // the reference day is D, picking D+1 gives exactly 86,400,000 and
                                // is accepted, while D+2 is refused and the old text is restored.
                                if (diff > 1000 * 60 * 60 * 24) {
                                    Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                    textViewRq.setText(oldrq);
                                } else {
                                    // Clears the old JSON before starting the fetches. requestData
                                    // reads the date from textViewRq on its thread, and that text
                                    // already holds the new pick.
                                    App_manage_josn = "";
                                    requestHQQX();
                                    requestData();
                                }
                            } catch (Exception ex) {
                                // A parse failure is only printed. The new date text stays on
                                // screen and no fetch is started.
                                ex.printStackTrace();
                            }
                    }
                };
                //截取返回日期，并使其写入textview
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener,
                        oyear, omonth, oday);
                // The dialog opens on the selected date (oyear/omonth/oday), not on the reference
                // date.
                dialog.show();
                break;
            //跳转XS绩效
            case R.id.Layout_mbgl_xsetz_1:
                // Several sales-related views all lead to the same sales detail screen through
                // goto_menuActivity.
                goto_menuActivity("xsgl");
                break;
            case R.id.textView_mbgl_xse_2:
                goto_menuActivity("xsgl");
                break;
            case R.id.textView_mbgl_xse_3:
                goto_menuActivity("xsgl");
                break;
            case R.id.Layout_mbgl_xsetz_2:
                goto_menuActivity("xsgl");
                break;
            case R.id.Layout_mbgl_xsetz_3:
                goto_menuActivity("xsgl");
                break;
            // Both task areas open Mbgl_sprw with the same seven extras. The date is passed as the
            // CharSequence from the TextView.
            case R.id.Ll_tosprw:
                Intent intent2 = new Intent(this, Mbgl_sprw.class);
                intent2.putExtra("RQ", textViewRq.getText());
                intent2.putExtra("hwzlname", Hwzlname);
                intent2.putExtra("hwzlid", Hwzlid);
                intent2.putExtra("App_manage_josn", App_manage_josn);
                intent2.putExtra("oyear", oyear);
                intent2.putExtra("omonth", omonth);
                intent2.putExtra("oday", oday);
                startActivity(intent2);
                break;
            case R.id.Rl_tosprw2:
                Intent intent3 = new Intent(this, Mbgl_sprw.class);
                intent3.putExtra("RQ", textViewRq.getText());
                intent3.putExtra("hwzlname", Hwzlname);
                intent3.putExtra("hwzlid", Hwzlid);
                intent3.putExtra("App_manage_josn", App_manage_josn);
                intent3.putExtra("oyear", oyear);
                intent3.putExtra("omonth", omonth);
                intent3.putExtra("oday", oday);
                startActivity(intent3);
                break;
            // The stock screen gets the current date text under both "RQ" and "RQ1".
            case R.id.lly_kcgl:
                Intent intentkcgl = new Intent(this, SpglKcglActivity.class);
                intentkcgl.putExtra("RQ", textViewRq.getText());
                intentkcgl.putExtra("RQ1", textViewRq.getText());
                intentkcgl.putExtra("hwzlname", Hwzlname);
                intentkcgl.putExtra("hwzlid", Hwzlid);
                intentkcgl.putExtra("App_manage_josn", App_manage_josn);
                intentkcgl.putExtra("oyear", oyear);
                intentkcgl.putExtra("omonth", omonth);
                intentkcgl.putExtra("oday", oday);
                startActivity(intentkcgl);
                break;
            // Opens the membership screen, the same target as the bottom bar's membership icon.
            case R.id.lly_hyfz:
                goto_menuActivity("hygl");
                break;
        }
    }

    //获取sd卡权限
    protected void askPermissions() {
        String[] permissions = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        // Request code passed along with the permission request. The user's answer arrives
        // asynchronously through the activity's permission callback.
        int requestCode = 100;
        // Activity.requestPermissions only shows the system prompt. onCreate does not wait for the
        // answer and goes straight on to read user data.
        requestPermissions(permissions, requestCode);
    }

    //控件空间初始化
    public void cshcontrol() {

        // Binds every view field from the manage layout. It must run after setContentView and
        // before any listener or setText call in onCreate, because those use these fields.
        mainSrl = (SwipeRefreshLayout) findViewById(R.id.main_srl);
        //取得截图空间Design的ID
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textViewMbglBt = (TextView) findViewById(R.id.textView_mbgl_bt);
        textViewMbglXse1 = (TextView) findViewById(R.id.textView_mbgl_xse_1);
        textViewMbglXse2 = (TextView) findViewById(R.id.textView_mbgl_xse_2);
        textViewMbglXse3 = (TextView) findViewById(R.id.textView_mbgl_xse_3);
        textViewMbglJe1 = (TextView) findViewById(R.id.textView_mbgl_je_1);
        textViewMbglJe2 = (TextView) findViewById(R.id.textView_mbgl_je_2);
        textViewMbglXsmb1 = (TextView) findViewById(R.id.textView_mbgl_xsmb_1);
        textViewMbglXsmb2 = (TextView) findViewById(R.id.textView_mbgl_xsmb_2);
        textViewMbglXswcl1 = (TextView) findViewById(R.id.textView_mbgl_xswcl_1);
        progressBarMbglXswcl = (ProgressBar) findViewById(R.id.progressBar_mbgl_xswcl);
        progressBarMbglXswcl1 = (ProgressBar) findViewById(R.id.progressBar_mbgl_xswcl1);
        textViewMbglXswcl2 = (TextView) findViewById(R.id.textView_mbgl_xswcl_2);
        textViewMbglPqpm1 = (TextView) findViewById(R.id.textView_mbgl_pqpm_1);
        textViewMbglPqpm2 = (TextView) findViewById(R.id.textView_mbgl_pqpm_2);
        textViewMbglPqpm3 = (TextView) findViewById(R.id.textView_mbgl_pqpm_3);
        textViewMbglPqpm4 = (TextView) findViewById(R.id.textView_mbgl_pqpm_4);
        textViewMbglPqpm5 = (TextView) findViewById(R.id.textView_mbgl_pqpm_5);
        textView32 = (TextView) findViewById(R.id.textView32);
        textViewMbglPqdtwcl = (TextView) findViewById(R.id.textView_mbgl_pqdtwcl);
        textViewMbglPqdtwcl2 = (TextView) findViewById(R.id.textView_mbgl_pqdtwcl_2);
        textViewMbglMddtwcl = (TextView) findViewById(R.id.textView_mbgl_mddtwcl);
        progressBarMbglMddtwcl = (ProgressBar) findViewById(R.id.progressBar_mbgl_mddtwcl);
        progressBarMbglMddtwcl1 = (ProgressBar) findViewById(R.id.progressBar_mbgl_mddtwcl1);
        textViewMbglMddtwcl1 = (TextView) findViewById(R.id.textView_mbgl_mddtwcl_1);
        textViewMbglDtwclPqpm1 = (TextView) findViewById(R.id.textView_mbgl_dtwcl_pqpm_1);
        textViewMbglDtwclPqpm2 = (TextView) findViewById(R.id.textView_mbgl_dtwcl_pqpm_2);
        textViewMbglDtwclPqpm3 = (TextView) findViewById(R.id.textView_mbgl_dtwcl_pqpm_3);
        textViewMbglDtwclPqpm4 = (TextView) findViewById(R.id.textView_mbgl_dtwcl_pqpm_4);
        textViewMbglDtwclPqpm5 = (TextView) findViewById(R.id.textView_mbgl_dtwcl_pqpm_5);
        textViewMbglSprw1 = (TextView) findViewById(R.id.textView_mbgl_sprw_1);
        textViewMbglSprw2 = (TextView) findViewById(R.id.textView_mbgl_sprw_2);
        textViewMbglSprw3 = (TextView) findViewById(R.id.textView_mbgl_sprw_3);
        textViewMbglSprwSl1 = (TextView) findViewById(R.id.textView_mbgl_sprw_sl_1);
        textViewMbglSprwSl2 = (TextView) findViewById(R.id.textView_mbgl_sprw_sl_2);
        textViewMbglSprwSl3 = (TextView) findViewById(R.id.textView_mbgl_sprw_sl_3);
        textViewMbglSprwSl4 = (TextView) findViewById(R.id.textView_mbgl_sprw_sl_4);
        textViewMbglSprwDtsl4 = (TextView) findViewById(R.id.textView_mbgl_sprw_dtsl_4);
        textViewMbglSprwJe1 = (TextView) findViewById(R.id.textView_mbgl_sprw_je_1);
        textViewMbglSprwJe2 = (TextView) findViewById(R.id.textView_mbgl_sprw_je_2);
        textViewMbglSprwJe3 = (TextView) findViewById(R.id.textView_mbgl_sprw_je_3);
        textViewMbglSprwJe4 = (TextView) findViewById(R.id.textView_mbgl_sprw_je_4);
        textViewMbglSprwDtje4 = (TextView) findViewById(R.id.textView_mbgl_sprw_dtje_4);
        textViewMbglSprwJe5 = (TextView) findViewById(R.id.textView_mbgl_sprw_je_5);
        textView38 = (TextView) findViewById(R.id.textView38);
        textViewSpglBt = (TextView) findViewById(R.id.textView_spgl_bt);
        textViewSpglKcgl1 = (TextView) findViewById(R.id.textView_spgl_kcgl_1);
        textViewSpglKcgl2 = (TextView) findViewById(R.id.textView_spgl_kcgl_2);
        textViewSpglKcgl3 = (TextView) findViewById(R.id.textView_spgl_kcgl_3);
        textViewSpglKcglMx1 = (TextView) findViewById(R.id.textView_spgl_kcgl_mx_1);
        textViewSpglKcglMx2 = (TextView) findViewById(R.id.textView_spgl_kcgl_mx_2);
        textViewSpglKcglMx3 = (TextView) findViewById(R.id.textView_spgl_kcgl_mx_3);
        textViewSpglKcglMx4 = (TextView) findViewById(R.id.textView_spgl_kcgl_mx_4);
        textViewSpglKcglMx5 = (TextView) findViewById(R.id.textView_spgl_kcgl_mx_5);
        textView25 = (TextView) findViewById(R.id.textView25);
        textViewHyglBt = (TextView) findViewById(R.id.textView_hygl_bt);
        textViewHyglXhyfz1 = (TextView) findViewById(R.id.textView_hygl_xhyfz_1);
        textViewHyglXhyfz2 = (TextView) findViewById(R.id.textView_hygl_xhyfz__2);
        textViewHyglXhyfz3 = (TextView) findViewById(R.id.textView_hygl_xhyfz__3);
        textViewHyglHyfzMx1 = (TextView) findViewById(R.id.textView_hygl_hyfz_mx_1);
        textViewHyglHyfzMx2 = (TextView) findViewById(R.id.textView_hygl_hyfz_mx_2);
        textViewHyglHyfzMx3 = (TextView) findViewById(R.id.textView_hygl_hyfz_mx_3);
        textViewHyglXhyfzMx3 = (TextView) findViewById(R.id.textView_hygl_xhyfz_mx_3);
        textViewHyglXhyfzMx4 = (TextView) findViewById(R.id.textView_hygl_xhyfz_mx_4);
        textViewHyglXhyfzMx5=(TextView)findViewById(R.id.textView_hygl_xhyfz_mx_5);
        textViewHyglXhyfzMx6 = (TextView) findViewById(R.id.textView_hygl_xhyfz_mx_6);
        textView34 = (TextView) findViewById(R.id.textView34);
        textView35 = (TextView) findViewById(R.id.textView35);
        Lltosprw = (LinearLayout) findViewById(R.id.Ll_tosprw);
        Llall = (LinearLayout) findViewById(R.id.Ll_all);
        llykcgl= (LinearLayout) findViewById(R.id.lly_kcgl);
        llyhyfz= (LinearLayout) findViewById(R.id.lly_hyfz);
        Layoutmbglxsetz1 = (LinearLayout) findViewById(R.id.Layout_mbgl_xsetz_1);
        navigationBarLayout = (BaseNavigationBarLayout) findViewById(R.id.navigation);

    }

    public void startserice() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setContentView must come before cshcontrol and cshbottom, since both look up views in
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage);
        // Asks for both storage permissions on every creation of the screen.
        askPermissions();
        //获取userid
        String F_User = FO.GetUser_id();
        // When no user id is held in memory, FileOperation is handed the private "data"
        // preferences through GetFileData. The id is read again from FO for the
        // default-organisation query below.
        if (F_User == null || F_User == "") {
            SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
            FO.GetFileData(pref);
        }
        //将此Activity添加到管理器中
        SysApplication.getInstance().addActivity(this);
        //启用硬隐藏工具栏
        ActionBar actionbar = getSupportActionBar();
        // Hides the support action bar; the layout supplies its own navigation bar instead.
        if (actionbar != null) {
            actionbar.hide();
        }
        //控件初始化
        cshcontrol();
        //初始化底部菜单
        cshbottom();
        //初始化日期
        getDate();
        // Listeners are set only on these views. Other ids in onClick are reached only if those
        // views get this listener by some other route.
        textViewRq.setOnClickListener(this);
        Layoutmbglxsetz1.setOnClickListener(this);
        textViewMbglXse2.setOnClickListener(this);
        textViewMbglXse3.setOnClickListener(this);

        textViewJg.setOnClickListener(this);
        Lltosprw.setOnClickListener(this);
        llykcgl.setOnClickListener(this);
        llyhyfz.setOnClickListener(this);
        // Shows the date computed by getDate, for example a month field of 2 is shown as "3". Both
        // fetches read this text.
        textViewRq.setText(oyear + "-" + (omonth + 1) + "-" + oday);
        //判断app共享对象中的Hwzlname是否为空,为空重置为全部权限机构，不为空，继续实用存储的值
        String Inihwzlname = FO.GetHwzlname();
        Hwzlname=Inihwzlname;
        Hwzlid = FO.GetHwzlid();
        // A stored id containing the text "JOSN" is thrown away together with the name. This
        // forces the first-visit lookup below.
        if(Hwzlid.indexOf("JOSN")>=0){
            Hwzlid="";
            Hwzlname="";
            Inihwzlname="";
        }
        // With no saved name, the user's default organisation is looked up with a query filtered
        // by userid and hwlx_id=1.
        if (Inihwzlname == "" || Inihwzlname == null) {
            //首次进入，默认机构为该用户HW_1机构中的上层，定义为总权限，用于显示大部分数据
            String app_manage = Ft.getApp_firstData("select * from czyhw,hwzl where userid=@userid and hwzl.hwid=czyhw.hwid and hwlx_id=1 ", new String[]{"userid"}, new String[]{FO.GetUser_id()});
            // A result of "0" means no matching organisation. The screen then shows the
            // all-organisations label and uses an empty id.
            if (app_manage.equals("0")) {
                textViewJg.setText("全部权限机构▼");
                Hwzlid = "";
            } else {
                // Otherwise HWMC and HWID are read from the JSON result. They are stored in memory
                // and persisted under the keys Hwzlname and Hwzlid in the "data" preferences.
                GetJosn gj = new GetJosn();
                String HWMC = gj.GetJosnValue(app_manage, "HWMC");
                textViewJg.setText(HWMC + "▼");
                Hwzlid = gj.GetJosnValue(app_manage, "HWID");
                Hwzlname = HWMC;
                SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("Hwzlname", Hwzlname);
                editor.putString("Hwzlid", Hwzlid);
                editor.apply();
            }
        } else {
            // A saved name exists, so it is shown as the current organisation with the ▼ marker.
            textViewJg.setText(FO.GetHwzlname() + "▼");

        }
        // The mode is derived from the id. For example "12,34" gives Md "0", while "12" or an
        // empty id gives Md "1". The labels are then switched to match.
        if(Hwzlid.indexOf(",")>-1){
            Md="0";
        }else{
            Md="1";
        }
        distinguish_Md(Md);
        // Client for App Indexing. It is connected in onStart and disconnected in onStop, and
        // onStart runs after onCreate has assigned it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_srl);
        // Sets the four colours the pull-to-refresh spinner cycles through.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // On a pull-down, clears the JSON, starts the main fetch, toasts and hides the spinner at
        // once. The spinner does not wait for the thread to finish, and Hq_manage is not fetched
        // again here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                App_manage_josn = "";
                requestData();
                Toast.makeText(getApplicationContext(), "数据已刷新", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Created on the UI thread, so handleMessage runs there and setHqData can touch views. A
        // Hq_manage of "0" leaves the navigation bar as it was. Hq_manage must be non-null when
        // the message arrives.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (Hq_manage.equals("0")) {

                } else {
                    setHqData();
                }
                super.handleMessage(msg);
            }
        };
        // Also created on the UI thread. It renders whatever getdata left in App_manage_josn, and
        // ignores the message contents.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                setrefreshform();

                super.handleMessage(msg);
            }
        };
        // Both handlers are assigned above, so the worker thread started here can post its message
        // safely.
        requestHQQX();
        App_manage_josn = "";
        // Opens the NoticeTs screen unless the stored notice flag is "2" or notifications are
        // already enabled for the app.
        String N = FO.GetIsNotice();
        Boolean TZKQ = Ft.isNotificationEnabled(this);
        if (N.equals("2") || TZKQ == true) {
        } else {
            Intent intent4 = new Intent(this, NoticeTs.class);
            startActivity(intent4);
        }
        // Starts LongRunningService11 only when notifications are enabled.
        if (TZKQ == true) {
            Intent startIntent = new Intent(this, LongRunningService11.class);
            startService(startIntent);
        }

        // First load of the dashboard figures for the chosen date and organisation.
        requestData();
    }

    //获取员工权限
    private void requestHQQX() {
        // Starts a new thread on every call. Overlapping calls are not cancelled, and each one
        // posts its own message to mHandler.
        new Thread(mRunnable).start();
    }

    /**
     * Does the blocking fetch off the UI thread, then posts to mHandler so the result is applied
     * on the UI thread. The what value of 1 is not checked by the handler.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            getHqData();
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Calls stored procedure Pro_app_zbqx_0329 with the user id and the current date text. The
     * local Ft and FO hide the class fields of the same names.
     */
    private void getHqData() {
        Function Ft = new Function();
        FileOperation FO = new FileOperation();
        String Userid = FO.GetUser_id();
        String Cxrq = textViewRq.getText().toString();
        Hq_manage = Ft.getApp_firstData("exec [Pro_app_zbqx_0329] @userid,@rq", new String[]{"userid", "rq"}, new String[]{Userid, Cxrq});

    }

    private Handler mHandler;

    /**
     * Applies the permission result to the navigation bar. If "hwmc" comes back null, the name is
     * taken from "dregion" instead.
     */
    private void setHqData() {
        GetJosn gj = new GetJosn();
        String qx = gj.GetJosnValue(Hq_manage, "qx");
        String name = gj.GetJosnValue(Hq_manage, "hwmc");
        if (name == null) {
            name = gj.GetJosnValue(Hq_manage, "dregion");
        }
        String Cxrq = textViewRq.getText().toString();
        // Any exception is swallowed, for example a non-numeric qx failing Integer.valueOf.
        // Because setHqQX is called first, a failure there also leaves the name and date unset.
        try {
            navigationBarLayout.setHqQX(Integer.valueOf(qx));
            navigationBarLayout.setHqName(name);
            navigationBarLayout.setRQ(Cxrq);
        } catch (Exception cha) {
        }


    }

    //获取全部所需数据
    private void requestData() {
        // Like requestHQQX, each call starts a fresh thread, and the result is handled by handler.
        new Thread(runnable).start();
    }

    /**
     * Fetches on a worker thread, then posts to handler so setrefreshform runs on the UI thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getdata();
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };

    /**
     * Sends the date text and Hwzlid to Function.getApp_Manage. An empty Hwzlid is sent as is.
     */
    private void getdata() {

        Function Function = new Function();
        String Cxrq = textViewRq.getText().toString();
        App_manage_josn = Function.getApp_Manage(Cxrq, Hwzlid);
    }

    /**
     * Parses App_manage_josn and fills the three dashboard sections. Green marks meeting a target
     * and red marks missing it.
     */
    public void setrefreshform() {

        Function Function = new Function();
        String app_manage = App_manage_josn;
        GetJosn gj = new GetJosn();
        String Result = gj.GetJosnValue(app_manage, "Result");
        // Result "0" or "-1", empty JSON, or the network error text all count as failure. The
        // views then keep the figures from the last successful render.
        if (Result.equals("0") || app_manage.equals("") || Result.equals("-1") || app_manage.equals("获取信息错误,请查看网络")) {
            Toast.makeText(getApplicationContext(), "服务端数据获取失败，请与信息部联系", Toast.LENGTH_SHORT).show();
        } else {
            App_manage_josn=app_manage;
            String MBGL_XSRW_SSHJ = gj.GetJosnValue(app_manage, "MBGL_XSRW_SSHJ");
            String MBGL_XSRW_XSMB = gj.GetJosnValue(app_manage, "MBGL_XSRW_XSMB");
            String MBGL_XSRW_XSWCL = gj.GetJosnValue(app_manage, "MBGL_XSRW_XSWCL");
            String MBGL_XSRW_LSPH = gj.GetJosnValue(app_manage, "MBGL_XSRW_LSPH");
            String MBGL_XSRW_SSPH = gj.GetJosnValue(app_manage, "MBGL_XSRW_SSPH");
            String MBGL_XSRW_PQDTWCL = gj.GetJosnValue(app_manage, "MBGL_XSRW_PQDTWCL");
            String MBGL_XSRW_MDDTWCL = gj.GetJosnValue(app_manage, "MBGL_XSRW_MDDTWCL");
            String MBGL_XSRW_LSPQPH = gj.GetJosnValue(app_manage, "MBGL_XSRW_LSPQPH");
            String MBGL_XSRW_SSPQPH = gj.GetJosnValue(app_manage, "MBGL_XSRW_SSPQPH");
            String MBGL_SPRW_SLRWXM = gj.GetJosnValue(app_manage, "MBGL_SPRW_SLRWXM");
            String MBGL_SPRW_SLRWXMWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_SLRWXMWC");
            String MBGL_SPRW_SLRWXMDTWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_SLRWXMDTWC");
            String MBGL_SPRW_SPRWXM = gj.GetJosnValue(app_manage, "MBGL_SPRW_SPRWXM");
            String MBGL_SPRW_SPRWXMWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_SPRWXMWC");
            String MBGL_SPRW_SPRWXMDTWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_SPRWXMDTWC");
            String SPGL_KCGL_DHSKU = gj.GetJosnValue(app_manage, "SPGL_KCGL_DHSKU");
            String SPGL_KCGL_DHSS = gj.GetJosnValue(app_manage, "SPGL_KCGL_DHSS");
            String HYGL_HYFZ_XHY = gj.GetJosnValue(app_manage, "HYGL_HYFZ_XHY");
            String HYGL_HYFZ_HYZHL = gj.GetJosnValue(app_manage, "HYGL_HYFZ_HYZHL");
            String HYGL_HYFZ_PQZHL = gj.GetJosnValue(app_manage, "HYGL_HYFZ_PQZHL");
            String MBGL_SPRW_PQSLRWXM = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSLRWXM");
            String MBGL_SPRW_PQSLRWXMWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSLRWXMWC");
            String MBGL_SPRW_PQSLRWXMDTWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSLRWXMDTWC");
            String MBGL_SPRW_PQSPRWXM = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSPRWXM");
            String MBGL_SPRW_PQSPRWXMWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSPRWXMWC");
            String MBGL_SPRW_PQSPRWXMDTWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSPRWXMDTWC");
            //无当前机构当前日期的数据时提示
            if (MBGL_XSRW_SSHJ == null || MBGL_XSRW_SSHJ.equals("")) {
                // A missing sales total only triggers a toast. Rendering goes on with whatever the
                // other keys hold.
                Toast.makeText(getApplicationContext(), "没有当前机构当前时间数据，请与信息部联系", Toast.LENGTH_SHORT).show();
            }
            //数据填写至界面
            textViewMbglJe1.setText(Function.qianweifenge(Function.convertToDouble(MBGL_XSRW_SSHJ)));
            // Each amount goes through Function.convertToDouble and then Function.qianweifenge
            // before display; the target also gets the "元" suffix.
            textViewMbglXsmb2.setText(Function.qianweifenge(Function.convertToDouble(MBGL_XSRW_XSMB)) + "元");
            // Two progress bars sit in the same place and only one is visible. At a rate of 1 or
            // more the green one is shown; otherwise the red one. For example, "0.857" gives
            // progress 85 and the text "85%", because the cast truncates 85.7.
            if (Function.convertToDouble(MBGL_XSRW_XSWCL) >= 1) {
                progressBarMbglXswcl.setVisibility(View.VISIBLE);
                progressBarMbglXswcl1.setVisibility(View.INVISIBLE);
                progressBarMbglXswcl.setProgress((int) (Function.convertToDouble(MBGL_XSRW_XSWCL) * 100));
                textViewMbglXswcl2.setText(String.valueOf((int) (Function.convertToDouble(MBGL_XSRW_XSWCL) * 100)) + "%");
                textViewMbglXswcl2.setTextColor(ContextCompat.getColor(this, R.color.green));
                textViewMbglJe1.setTextColor(ContextCompat.getColor(this, R.color.green));
            } else {
                progressBarMbglXswcl1.setVisibility(View.VISIBLE);
                progressBarMbglXswcl.setVisibility(View.INVISIBLE);
                progressBarMbglXswcl1.setProgress((int) (Function.convertToDouble(MBGL_XSRW_XSWCL) * 100));
                textViewMbglXswcl2.setText(String.valueOf((int) (Function.convertToDouble(MBGL_XSRW_XSWCL) * 100)) + "%");
                textViewMbglXswcl2.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                textViewMbglJe1.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
            }
            // Zero or a positive change counts as a rise, shown in green with "，上升". A negative
            // change is shown in red with "，下降".
            if (Function.convertToDouble(MBGL_XSRW_SSPH) >= 0) {
                textViewMbglPqpm2.setTextColor(ContextCompat.getColor(this, R.color.green));
                textViewMbglPqpm4.setTextColor(ContextCompat.getColor(this, R.color.green));
                textViewMbglPqpm2.setText(MBGL_XSRW_LSPH);
                textViewMbglPqpm3.setText("，上升");
                textViewMbglPqpm4.setText(MBGL_XSRW_SSPH);


            } else {
                textViewMbglPqpm2.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                textViewMbglPqpm4.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                textViewMbglPqpm2.setText(MBGL_XSRW_LSPH);
                textViewMbglPqpm3.setText("，下降");
                // The minus sign is removed because the word already says the rank went down. For
                // example "-3" is shown as "3".
                textViewMbglPqpm4.setText(MBGL_XSRW_SSPH.replace("-", ""));
            }
            // This rate gets only a percentage, with no bar or colour; "0.92" shows as "92%".
            textViewMbglPqdtwcl2.setText(String.valueOf((int) (Function.convertToDouble(MBGL_XSRW_PQDTWCL) * 100)) + "%");
            // Same two-bar choice as the sales rate, applied to the second completion rate.
            if (Function.convertToDouble(MBGL_XSRW_MDDTWCL) >= 1) {
                progressBarMbglMddtwcl.setVisibility(View.VISIBLE);
                progressBarMbglMddtwcl1.setVisibility(View.INVISIBLE);
                progressBarMbglMddtwcl.setProgress((int) (Function.convertToDouble(MBGL_XSRW_MDDTWCL) * 100));
                textViewMbglMddtwcl1.setText(String.valueOf((int) (Function.convertToDouble(MBGL_XSRW_MDDTWCL) * 100)) + "%");
                textViewMbglMddtwcl1.setTextColor(ContextCompat.getColor(this, R.color.green));

            } else {
                progressBarMbglMddtwcl1.setVisibility(View.VISIBLE);
                progressBarMbglMddtwcl.setVisibility(View.INVISIBLE);
                progressBarMbglMddtwcl1.setProgress((int) (Function.convertToDouble(MBGL_XSRW_MDDTWCL) * 100));
                textViewMbglMddtwcl1.setText(String.valueOf((int) (Function.convertToDouble(MBGL_XSRW_MDDTWCL) * 100)) + "%");
                textViewMbglMddtwcl1.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
            }
            // Same rise or fall display as above, applied to the second ranking pair.
            if (Function.convertToDouble(MBGL_XSRW_SSPQPH) >= 0) {
                textViewMbglDtwclPqpm2.setTextColor(ContextCompat.getColor(this, R.color.green));
                textViewMbglDtwclPqpm4.setTextColor(ContextCompat.getColor(this, R.color.green));
                textViewMbglDtwclPqpm2.setText(MBGL_XSRW_LSPQPH);
                textViewMbglDtwclPqpm3.setText("，上升");
                textViewMbglDtwclPqpm4.setText(MBGL_XSRW_SSPQPH);
            } else {
                textViewMbglDtwclPqpm2.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                textViewMbglDtwclPqpm4.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                textViewMbglDtwclPqpm2.setText(MBGL_XSRW_LSPQPH);
                textViewMbglDtwclPqpm3.setText("，下降");
                textViewMbglDtwclPqpm4.setText(MBGL_XSRW_SSPQPH.replace("-", ""));
            }

            // Pads each quantity/amount text pair so the two strings line up. The PQ fields are
            // used when Hwzlid has a comma, the plain fields otherwise. All six strings in the
            // chosen branch must be non-null for length().
            if(Hwzlid.indexOf(",")>-1){
                int lenLeft=MBGL_SPRW_PQSLRWXM.length();
                int lenRight=MBGL_SPRW_PQSPRWXM.length();
                // When the left text is longer, the right one gets leading spaces. For example
                // "12345" and "78" make the right text "   78", five characters each.
                if(lenLeft>lenRight){
                    for(int i=1;i<=lenLeft-lenRight;i++){
                        MBGL_SPRW_PQSPRWXM=" "+MBGL_SPRW_PQSPRWXM;
                    }
                }
                // When the left text is shorter, each pass adds one space on both sides of it. For
                // example "7" against "1234" runs three passes and becomes "   7   ", with three
                // spaces each side.
                if(lenLeft<lenRight){
                    for(int i=1;i<=lenRight-lenLeft;i++){
                        MBGL_SPRW_PQSLRWXM=" "+MBGL_SPRW_PQSLRWXM+" ";
                    }
                }
                lenLeft=MBGL_SPRW_PQSLRWXMWC.length();
                lenRight=MBGL_SPRW_PQSPRWXMWC.length();
                if(lenLeft>lenRight){
                    for(int i=1;i<=lenLeft-lenRight;i++){
                        MBGL_SPRW_PQSPRWXMWC=" "+MBGL_SPRW_PQSPRWXMWC;
                    }
                }
                if(lenLeft<lenRight){
                    for(int i=1;i<=lenRight-lenLeft;i++){
                        MBGL_SPRW_PQSLRWXMWC=" "+MBGL_SPRW_PQSLRWXMWC+" ";
                    }
                }
                lenLeft=MBGL_SPRW_PQSLRWXMDTWC.length();
                lenRight=MBGL_SPRW_PQSPRWXMDTWC.length();
                if(lenLeft>lenRight){
                    for(int i=1;i<=lenLeft-lenRight;i++){
                        MBGL_SPRW_PQSPRWXMDTWC=" "+MBGL_SPRW_PQSPRWXMDTWC;
                    }
                }
                if(lenLeft<lenRight){
                    for(int i=1;i<=lenRight-lenLeft;i++){
                        MBGL_SPRW_PQSLRWXMDTWC=" "+MBGL_SPRW_PQSLRWXMDTWC+" ";
                    }
                }
            }else{
                // The same padding rules applied to the plain (non-PQ) quantity and amount fields.
                int lenLeft=MBGL_SPRW_SLRWXM.length();
                int lenRight=MBGL_SPRW_SPRWXM.length();
                if(lenLeft>lenRight){
                    for(int i=1;i<=lenLeft-lenRight;i++){
                        MBGL_SPRW_SPRWXM=" "+MBGL_SPRW_SPRWXM;
                    }
                }
                if(lenLeft<lenRight){
                    for(int i=1;i<=lenRight-lenLeft;i++){
                        MBGL_SPRW_SLRWXM=" "+MBGL_SPRW_SLRWXM+" ";
                    }
                }
                lenLeft=MBGL_SPRW_SLRWXMWC.length();
                lenRight=MBGL_SPRW_SPRWXMWC.length();
                if(lenLeft>lenRight){
                    for(int i=1;i<=lenLeft-lenRight;i++){
                        MBGL_SPRW_SPRWXMWC=" "+MBGL_SPRW_SPRWXMWC;
                    }
                }
                if(lenLeft<lenRight){
                    for(int i=1;i<=lenRight-lenLeft;i++){
                        MBGL_SPRW_SLRWXMWC=" "+MBGL_SPRW_SLRWXMWC+" ";
                    }
                }
                lenLeft=MBGL_SPRW_SLRWXMDTWC.length();
                lenRight=MBGL_SPRW_SPRWXMDTWC.length();
                if(lenLeft>lenRight){
                    for(int i=1;i<=lenLeft-lenRight;i++){
                        MBGL_SPRW_SPRWXMDTWC=" "+MBGL_SPRW_SPRWXMDTWC;
                    }
                }
                if(lenLeft<lenRight){
                    for(int i=1;i<=lenRight-lenLeft;i++){
                        MBGL_SPRW_SLRWXMDTWC=" "+MBGL_SPRW_SLRWXMDTWC+" ";
                    }
                }
            }

            // Md picks which padded set is shown. In onCreate, Md and the padding branch above are
            // both derived from a comma in Hwzlid.
            if (Md.equals("1")) {
                textViewMbglSprwSl2.setText(MBGL_SPRW_SLRWXM);
                textViewMbglSprwSl4.setText(MBGL_SPRW_SLRWXMWC);
                textViewMbglSprwJe2.setText(MBGL_SPRW_SPRWXM);
                textViewMbglSprwJe4.setText(MBGL_SPRW_SPRWXMWC);
                textViewMbglSprwDtje4.setText(MBGL_SPRW_SPRWXMDTWC);
                textViewMbglSprwDtsl4.setText(MBGL_SPRW_SLRWXMDTWC);
            } else {
                textViewMbglSprwSl2.setText(MBGL_SPRW_PQSLRWXM);
                textViewMbglSprwSl4.setText(MBGL_SPRW_PQSLRWXMWC);
                textViewMbglSprwJe2.setText(MBGL_SPRW_PQSPRWXM);
                textViewMbglSprwJe4.setText(MBGL_SPRW_PQSPRWXMWC);
                textViewMbglSprwDtje4.setText(MBGL_SPRW_PQSPRWXMDTWC);
                textViewMbglSprwDtsl4.setText(MBGL_SPRW_PQSLRWXMDTWC);
            }

            // Stock counts are shown as received, with no number formatting.
            textViewSpglKcglMx2.setText(SPGL_KCGL_DHSKU);
            textViewSpglKcglMx4.setText(SPGL_KCGL_DHSS);
            // The new-member count is trimmed of surrounding spaces before display.
            textViewHyglHyfzMx2.setText(HYGL_HYFZ_XHY.trim());
            // Both conversion rates are shown as truncated percentages; for example "0.125" gives
            // "12%".
            textViewHyglXhyfzMx4.setText(String.valueOf((int) (Function.convertToDouble(HYGL_HYFZ_HYZHL) * 100)) + "%");
            textViewHyglXhyfzMx6.setText(String.valueOf((int) (Function.convertToDouble(HYGL_HYFZ_PQZHL) * 100)) + "%");
            // Reaching or passing the comparison rate turns all three membership figures green.
            // For example 0.12 against 0.10 is green, and 0.08 against 0.10 is red.
            if (Function.convertToDouble(HYGL_HYFZ_HYZHL) >= Function.convertToDouble(HYGL_HYFZ_PQZHL)) {
                textViewHyglHyfzMx2.setTextColor(ContextCompat.getColor(this, R.color.green));
                textViewHyglXhyfzMx4.setTextColor(ContextCompat.getColor(this, R.color.green));
                textViewHyglXhyfzMx6.setTextColor(ContextCompat.getColor(this, R.color.green));
            } else {
                textViewHyglHyfzMx2.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                textViewHyglXhyfzMx4.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                textViewHyglXhyfzMx6.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
            }

        }


    }

    //底部菜单初始化
    public void cshbottom() {
        // Sets up the bottom bar. The first icon shows the selected state and gets no click
        // listener, since it stands for this screen; the others open their sections through
        // goto_menuActivity.
        LinearLayout bToolbar = (LinearLayout) findViewById(R.id.bottom);
        ImageView taskyykb = (ImageView) bToolbar.findViewById(R.id.imageView1);
        // Only the icon image changes for this screen; tapping it does nothing.
        taskyykb.setImageResource(R.drawable.menu_bottom_yykb_selected);
        ImageView taskxs = (ImageView) bToolbar.findViewById(R.id.imageView2);
        taskxs.setImageResource(R.drawable.menu_bottom_mbgl);
        // The sales icon opens the same target as the sales figures on the dashboard.
        taskxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("xsgl");
            }
        });
        ImageView taskSp = (ImageView) bToolbar.findViewById(R.id.imageView3);
        taskSp.setImageResource(R.drawable.menu_bottom_spgl);
        taskSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goto_menuActivity("spgl");

            }
        });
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
     * Maps a section code to the screen it opens and attaches the current context extras.
     * Arguments are compared with ==, and every caller in this class passes a string literal.
     */
    private void goto_menuActivity(String Lx) {
        // The sales branch sends the date text, organisation name and id, JSON and the selected
        // year, month and day.
        if (Lx == "xsgl") {

            Intent intent1 = new Intent(this, Mbgl_xsrw.class);
            intent1.putExtra("RQ", textViewRq.getText());
            intent1.putExtra("hwzlname", Hwzlname);
            intent1.putExtra("hwzlid", Hwzlid);
            intent1.putExtra("App_manage_josn", App_manage_josn);
            intent1.putExtra("oyear", oyear);
            intent1.putExtra("omonth", omonth);
            intent1.putExtra("oday", oday);

            startActivity(intent1);
        }
        if (Lx == "spgl") {
            Intent intent = new Intent(this, SpglActivity.class);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);

            startActivity(intent);
        }
        if (Lx == "hygl") {
            Intent intent = new Intent(this, HyglActivity.class);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);

            startActivity(intent);
        }
        // This branch reopens this activity with the organisation, JSON and date parts, but it
        // sends no "RQ" extra.
        if (Lx == "yygl") {
            Intent intent = new Intent(this, ManageActivity.class);
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);

            startActivity(intent);
        }
        // The staff screen gets the same extras as the others; only their order differs.
        if (Lx == "rydt") {
            Intent intent = new Intent(this, RydtActivity.class);
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);

            startActivity(intent);
        }
    }

    /**
     * The first back press event is handled by exit() and consumed. Repeats from a held key and
     * all other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret;

        // Checking getRepeatCount() == 0 means holding the key down does not count as a second
        // press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            exit();

            ret = true;

        } else {

            ret = super.onKeyDown(keyCode, event);

        }

        return ret;
    }

    /**
     * Double-press exit. For example, a first press at time t shows the toast and stores t. A
     * press at t+1500 is within 2000 ms and exits; a press at t+2500 shows the toast again and
     * stores the new time.
     */
    public void exit() {

        // Comparing against the stored time keeps the 2000 ms window sliding; each press outside
        // it starts a new window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {

            Toast.makeText(this, "再按一次退出软件", Toast.LENGTH_SHORT).show();

            mExitTime = System.currentTimeMillis();
        } else {
            // First lets SysApplication run its exit, then ends the process with status 0.
            SysApplication.getInstance().exit();
            System.exit(0);
        }
    }

    //App Indexing API 客户端
    private GoogleApiClient client;

    /**
     * Builds a completed VIEW action named "Manage Page" for App Indexing. A new action is built
     * on each call, once for start in onStart and once for end in onStop.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Manage Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    /**
     * Handles a new launch that reuses this screen. An "SY" extra of "1" skips all context changes
     * and only refreshes the permission data. Any other value, or no extra, applies the
     * organisation, JSON and date sent by the caller.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return this one rather than the
        // first launch intent.
        setIntent(intent);
        String SY = intent.getStringExtra("SY");
        if (SY == null || !SY.equals("1")) {
            Hwzlname = intent.getStringExtra("hwzlname");
            Hwzlid = intent.getStringExtra("hwzlid");
            App_manage_josn = intent.getStringExtra("App_manage_josn");
            // A non-null id without a comma gives Md "1". A null id or one with a comma gives Md
            // "0".
            if(Hwzlid != null && Hwzlid.indexOf(",")<=-1){
                Md="1";
            }else{
                Md="0";
            }
            distinguish_Md(Md);
            String rq = intent.getStringExtra("RQ");
            // An oyear of 0 is treated as "no date sent", and the selected date is then left
            // alone. The fallbacks in the reads below apply only when oyear is present but the
            // month or day key is missing.
            int Myoyear = intent.getIntExtra("oyear", 0);
            if (Myoyear != 0) {
                oyear = intent.getIntExtra("oyear", 2018);
                omonth = intent.getIntExtra("omonth", 1) ;
                oday = intent.getIntExtra("oday", 1);
            }
            // With no RQ extra, the date text is reset to the reference date only when it
            // currently shows one fixed value; any other text is kept.
            if (rq == "" || rq == null) {
                if (textViewRq.getText().equals("2018-03-13")) {
                    textViewRq.setText(xtyear + "-" + (xtmonth + 1) + "-" + xtday);
                }
            } else {
                // A supplied date replaces the shown text and becomes the query date for both
                // fetches started below.
                textViewRq.setText(rq);
            }
                // Cancels any notification shown under id 1111 once the screen is opened with new
                // context.
                NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(1111);
                // With no organisation name, this runs the same default-organisation lookup as
                // onCreate. This branch starts no requestData, so the figures on screen stay as
                // they were from the last render until a refresh.
                if (Hwzlname == "" || Hwzlname == null) {
                    String app_manage = Ft.getApp_firstData("select * from czyhw,hwzl where userid=@userid and hwzl.hwid=czyhw.hwid and hwlx_id=1 ", new String[]{"userid"}, new String[]{FO.GetUser_id()});
                    if (app_manage.equals("0")) {
                        textViewJg.setText("全部权限机构▼");
                        Hwzlid = "";
                    } else {
                        GetJosn gj = new GetJosn();
                        String HWMC = gj.GetJosnValue(app_manage, "HWMC");
                        textViewJg.setText(HWMC + "▼");
                        Hwzlid = gj.GetJosnValue(app_manage, "HWID");
                        Hwzlname = HWMC;
                        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("Hwzlname", Hwzlname);
                        editor.putString("Hwzlid", Hwzlid);
                        editor.apply();
                    }
                } else {
                    // With a name, shows it, persists the name and id to the "data" preferences,
                    // and fetches the dashboard figures for them.
                    textViewJg.setText(Hwzlname + "▼");
                    SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("Hwzlname", Hwzlname);
                    editor.putString("Hwzlid", Hwzlid);
                    editor.apply();
                    requestData();
                }

        }
        // Runs in every case, including the "SY" case, so the navigation bar is refreshed for the
        // current date text.
        requestHQQX();

    }

    /**
     * onStart runs after onCreate has built client, so connect is never called on a null
     * reference.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Connects the App Indexing client, then reports the view action as started.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    /**
     * The end call is made before disconnect, so it is sent through the still-connected client.
     */
    @Override
    public void onStop() {
        super.onStop();

        // Reports the view as ended, using a freshly built action with the same name and type.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

}
