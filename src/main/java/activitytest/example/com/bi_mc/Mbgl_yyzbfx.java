/*
 * Activity that compares operating KPIs for a chosen period against a comparison period and draws
 * a seven-day chart in a WebView page. onCreate finds the views, loads the local chart page and
 * exposes JavaScriptInterface as "androidjs". It then passes the launch intent through
 * onNewIntent, which derives the four date labels and their year/month/day fields from the extras
 * and triggers the first setrefreshform; last it reads the margin permission. setrefreshform uses
 * App_manage_josn if it holds a reply and otherwise queries the server; it fills the KPI
 * TextViews, then fetches the seven-day JSON into App_Mbgl_7dayjosn and hands it to the page's
 * callback. Date pickers and tab clicks change the shared date fields or Cx_lx and either refresh
 * the data or re-send Cx_lx to the page.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mbgl_yyzbfx extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private  TextView textView23;
    private  TextView textView25;
    /**
     * Month of the period start, zero-based as DatePicker and Calendar deliver it; the labels show
     * it plus one.
     */
    private  int omonth;
    private  int oday;
    private SwipeRefreshLayout mainSrl;
    /**
     * "1" when Hwzlid holds no comma (a single id or none), "0" when it lists several; set in
     * onNewIntent and passed to distinguish_Md.
     */
    private  String Md;
    private Calendar cal;
    private GoogleApiClient client;
    /**
     * Today's date from getDate, with a zero-based month; the date pickers reject any pick later
     * than this.
     */
    private  int xtyear;
    private  int xtmonth ;
    private  int xtday;
    /**
     * Year of the period start; together with omonth and oday it presets the start picker and is
     * sent to the drill-down screen.
     */
    private  int oyear;
    private  String Hwzlname;
    private  String Hwzlid;
    /**
     * Last KPI reply text; setrefreshform uses a non-empty value instead of querying and then
     * clears it, so a value placed here (from intent extras) serves exactly one refresh.
     */
    private  String App_manage_josn;

    private  WebView webView;
    /**
     * Seven-day array text from the second query in setrefreshform; stays null until the first
     * refresh, and requestdata sends nothing while it is null.
     */
    private  String App_Mbgl_7dayjosn;
    /**
     * Value sent to the page's callback as a quoted string: tab clicks set 0, 1, 2 or 3, and
     * onNewIntent reads 0 to 5 from the extras to pick how the start date is derived.
     */
    private  int Cx_lx;
    /**
     * Set to the current activity at the end of onCreate so other code can reach it statically.
     */
    public  static Mbgl_yyzbfx instance = null;

    @Bind(R.id.textView_rq)
    TextView textViewRq;
    @Bind(R.id.textView_j7r)
    TextView textViewJ7r;
    @Bind(R.id.textView_dbrq)
    TextView textViewDbrq;
    @Bind(R.id.textView_dbj7r)
    TextView textViewDbj7r;
    /**
     * End date of the current period (year, zero-based month, day), shown in textViewJ7r;
     * onNewIntent sets it from the oyear/omonth/oday extras.
     */
    private  int oyear1;
    private  int omonth1;
    private  int oday1;
    /**
     * Start and end dates of the comparison period, shown in textViewDbrq and textViewDbj7r;
     * onNewIntent derives them from the start of the current period.
     */
    private  int dboyear;
    private  int dbomonth;
    private  int dboday;
    private  int dboyear1;
    private  int dbomonth1;
    private  int  dboday1;
    private TextView textViewJg;
    private TextView textViewMbglYyzbfxKpiBt1;
    private TextView textViewMbglYyzbfxKpiBt2;
    private TextView textViewMbglYyzbfxKpiBt3;
    private TextView textViewMbglYyzbfxKpiZb;
    private TextView textViewMbglYyzbfxKpiSyrj;
    private TextView textViewMbglYyzbfxKpiQrrj;
    private TextView textViewMbglYyzbfxKpiPqhb;
    private TextView textViewMbglYyzbfxKpiLshb;
    private TextView textViewMbglYyzbfxKpiZbXse;
    private TextView textViewMbglYyzbfxKpiSyrjXse;
    private TextView textViewMbglYyzbfxKpiQrrjXse;
    private TextView textViewMbglYyzbfxKpiPqhbXse;
    private TextView textViewMbglYyzbfxKpiLshbXse;

    private TextView textViewMbglYyzbfxKpiZbLks;
    private TextView textViewMbglYyzbfxKpiSyrjLks;
    private TextView textViewMbglYyzbfxKpiQrrjLks;
    private TextView textViewMbglYyzbfxKpiPqhbLks;
    private TextView textViewMbglYyzbfxKpiLshbLks;

    private TextView textViewMbglYyzbfxKpiZbKdj;
    private TextView textViewMbglYyzbfxKpiSyrjKdj;
    private TextView textViewMbglYyzbfxKpiQrrjKdj;
    private TextView textViewMbglYyzbfxKpiPqhbKdj;
    private TextView textViewMbglYyzbfxKpiLshbKdj;
    private TextView textViewMbglYyzbfxKpiZbMll;
    private TextView textViewMbglYyzbfxKpiSyrjMll;
    private TextView textViewMbglYyzbfxKpiQrrjMll;
    private TextView textViewMbglYyzbfxKpiPqhbMll;
    private TextView textViewMbglYyzbfxKpiLshbMll;

    private LinearLayout yyzbfxxse;
    private LinearLayout yyzbfxlks;
    private LinearLayout yyzbfxkdj;
    private LinearLayout yyzbfxmll;
    private TextView textViewmbglyyzbfxkpi1;
    private TextView textViewmbglyyzbfxkpi2;
    private TextView textViewmbglyyzbfxkpi3;
    private TextView textViewmbglyyzbfxkpi4;


    private TextView textViewMbglYyzbfxXse;
    private TextView textViewMbglYyzbfxLks;
    private TextView textViewMbglYyzbfxKdj;
    private TextView textViewMbglYyzbfxMll;


    private TextView textViewMbglYyzbfxXse1;
    private TextView textViewMbglYyzbfxLks1;
    private TextView textViewMbglYyzbfxKdj1;

    private  LinearLayout segmend1;
    private  LinearLayout segmend2;
    /**
     * Per-row chart labels, each built as hs plus xqj; indexed by row number of the seven-day
     * array, so it holds seven rows.
     */
    private  String date[]= new String[7];
    /**
     * Integer series of the seven-day rows; score1 to score3 take MBGL_XSRW_SSHJ, MBGL_XSRW_XSMB
     * and MBGL_XSDJ_CS, with optInt giving 0 for a missing key.
     */
    private  int score1[]= new int[7];
    private  int score2[]= new int[7];
    private  int score3[]= new int[7];
    /**
     * Float series of the seven-day rows: score4 from MBGL_XSDJ_KDJ and score5 from mll, which
     * becomes 0 when empty.
     */
    private float score4[]= new float[7];
    private float score5[]= new float[7];
    private  String Userid;
    Function Ft =new  Function();
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<PointValue> mPointValues1 = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    private List<AxisValue> mAxisXValuescs = new ArrayList<>();
    private List<PointValue> mPointValuescs = new ArrayList<>();
    private List<AxisValue> mAxisXValueskdj = new ArrayList<>();
    private List<PointValue> mPointValueskdj = new ArrayList<>();
    private List<AxisValue> mAxisXValuesmll = new ArrayList<>();
    private List<PointValue> mPointValuesmll = new ArrayList<>();

    /**
     * Permission value from the Pro_app_mlqx query; only "1" keeps the margin-rate row and tab
     * visible.
     */
    private String MLQX;

    /**
     * 初始化控件
     */
    public void cshcontrol()
    {
        // Must run after setContentView, because every lookup here needs the inflated layout;
        // onCreate calls it before touching webView or any KPI label.
        mainSrl=(SwipeRefreshLayout)findViewById(R.id.main_srl);
        textViewJg=(TextView)findViewById(R.id.textView_jg);
        // textViewRq is also bound by ButterKnife to the same id, so this lookup returns the same
        // view.
        textViewRq=(TextView)findViewById(R.id.textView_rq);

        textView25 =(TextView)findViewById(R.id.textView25);
        textViewMbglYyzbfxKpiBt1=(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_bt_1);
        textViewMbglYyzbfxKpiBt2=(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_bt_2);
        textViewMbglYyzbfxKpiBt3=(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_bt_3);

        textView23 =(TextView)findViewById(R.id.textView23);
        textViewMbglYyzbfxKpiZb =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_zb);
        textViewMbglYyzbfxKpiSyrj =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_syrj);
        textViewMbglYyzbfxKpiQrrj =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_qrrj);
        textViewMbglYyzbfxKpiPqhb =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_pqhb);
        textViewMbglYyzbfxKpiLshb =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_lshb);

        textViewMbglYyzbfxKpiZbXse =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_zb_xse);
        textViewMbglYyzbfxKpiSyrjXse =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_syrj_xse);
        textViewMbglYyzbfxKpiQrrjXse =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_qrrj_xse);
        textViewMbglYyzbfxKpiPqhbXse =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_pqhb_xse);
        textViewMbglYyzbfxKpiLshbXse =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_lshb_xse);

        textViewMbglYyzbfxKpiZbLks =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_zb_lks);
        textViewMbglYyzbfxKpiSyrjLks =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_syrj_lks);
        textViewMbglYyzbfxKpiQrrjLks =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_qrrj_lks);
        textViewMbglYyzbfxKpiPqhbLks =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_pqhb_lks);
        textViewMbglYyzbfxKpiLshbLks =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_lshb_lks);

        textViewMbglYyzbfxKpiZbKdj =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_zb_kdj);
        textViewMbglYyzbfxKpiSyrjKdj =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_syrj_kdj);
        textViewMbglYyzbfxKpiQrrjKdj =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_qrrj_kdj);
        textViewMbglYyzbfxKpiPqhbKdj =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_pqhb_kdj);
        textViewMbglYyzbfxKpiLshbKdj =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_lshb_kdj);

        webView=(WebView)findViewById(R.id.webview);

        textViewMbglYyzbfxKpiZbMll =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_zb_mll);
        textViewMbglYyzbfxKpiSyrjMll =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_syrj_mll);
        textViewMbglYyzbfxKpiQrrjMll =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_qrrj_mll);
        textViewMbglYyzbfxKpiPqhbMll =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_pqhb_mll);
        textViewMbglYyzbfxKpiLshbMll =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_lshb_mll);

        textViewMbglYyzbfxXse =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_xse);
        textViewMbglYyzbfxLks =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_lks);
        textViewMbglYyzbfxKdj =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kdj);

        textViewMbglYyzbfxXse1 =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_xse1);
        textViewMbglYyzbfxLks1 =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_lks1);
        textViewMbglYyzbfxKdj1 =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kdj1);

        textViewMbglYyzbfxMll =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_mll);

        textViewmbglyyzbfxkpi1 =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_1);
        textViewmbglyyzbfxkpi2 =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_2);
        textViewmbglyyzbfxkpi3 =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_3);
        textViewmbglyyzbfxkpi4 =(TextView)findViewById(R.id.textView_mbgl_yyzbfx_kpi_4);

        yyzbfxxse=(LinearLayout)findViewById(R.id.yyzbfx_xse);
        yyzbfxlks=(LinearLayout)findViewById(R.id.yyzbfx_lks);
        yyzbfxkdj=(LinearLayout)findViewById(R.id.yyzbfx_kdj);
        yyzbfxmll=(LinearLayout)findViewById(R.id.yyzbfx_mll);

        segmend1=(LinearLayout)findViewById(R.id.segmend1);
        segmend2=(LinearLayout)findViewById(R.id.segmend2);

        // Only these views and the four layouts below reach onClick; the date labels are wired
        // through the @OnClick annotation instead.
        textViewJg.setOnClickListener(this);
        textViewMbglYyzbfxLks.setOnClickListener(this);
        textViewMbglYyzbfxXse.setOnClickListener(this);
        textViewMbglYyzbfxKdj.setOnClickListener(this);

        textViewMbglYyzbfxLks1.setOnClickListener(this);
        textViewMbglYyzbfxXse1.setOnClickListener(this);
        textViewMbglYyzbfxKdj1.setOnClickListener(this);

        textViewMbglYyzbfxMll.setOnClickListener(this);

        // The four KPI rows act as drill-down buttons, but onClick opens the detail screen only
        // while the matching caption is visible.
        yyzbfxxse.setOnClickListener(this);
        yyzbfxlks.setOnClickListener(this);
        yyzbfxkdj.setOnClickListener(this);
        yyzbfxmll.setOnClickListener(this);
    }
    //点击事项：时间
    @OnClick({R.id.textView_rq, R.id.textView_j7r, R.id.textView_dbrq, R.id.textView_dbj7r})
    public void onViewClicked(View view) {
        // Each date label opens the picker preset to its own stored date and tags it with an
        // index: 1 current start, 2 current end, 3 comparison start, 4 comparison end.
        switch (view.getId()) {
            case R.id.textView_rq:
                showDateSelectView((TextView) view,1,oyear,omonth,oday);
                break;
            case R.id.textView_j7r:
                showDateSelectView((TextView) view,2,oyear1,omonth1,oday1);
                break;
            case R.id.textView_dbrq:
                showDateSelectView((TextView) view,3,dboyear,dbomonth,dboday);
                break;
            case R.id.textView_dbj7r:
                showDateSelectView((TextView) view,4,dboyear1,dbomonth1,dboday1);
                break;
            default:
                break;
        }
    }
    /**
     * With "1" (single or no id) it hides the four KPI captions, which also turns off the row
     * drill-downs in onClick since they test caption visibility, and relabels the two growth
     * captions; any other value shows the captions and uses the group-level labels.
     */
    public void  distinguish_Md(String Mm)
    {
        // Compares with equals on Mm, so a null Md would throw; onNewIntent always sets "0" or "1"
        // before calling.
        if(Mm.equals("1"))
        {
            //隐藏kpi标题
            textViewmbglyyzbfxkpi1.setVisibility(View.INVISIBLE);
            textViewmbglyyzbfxkpi2.setVisibility(View.INVISIBLE);
            textViewmbglyyzbfxkpi3.setVisibility(View.INVISIBLE);
            textViewmbglyyzbfxkpi4.setVisibility(View.INVISIBLE);

            textViewMbglYyzbfxKpiPqhb.setText("环比增长");
            textViewMbglYyzbfxKpiLshb.setText("片区环比");

        }
        else
        {
            //显示kpi标题
            textViewmbglyyzbfxkpi1.setVisibility(View.VISIBLE);
            textViewmbglyyzbfxkpi2.setVisibility(View.VISIBLE);
            textViewmbglyyzbfxkpi3.setVisibility(View.VISIBLE);
            textViewmbglyyzbfxkpi4.setVisibility(View.VISIBLE);
            textViewMbglYyzbfxKpiPqhb.setText("片区增长");
            textViewMbglYyzbfxKpiLshb.setText("大区环比");
        }
    }

    //获取系统当前时间
    private void getDate() {
        // Called in onCreate before onNewIntent and before any picker can open, because every
        // picker compares against xtyear, xtmonth and xtday.
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Index says which of the four dates the pick replaces; the listener pairs the picked date
     * with the other end of the same range, validates the pair, then stores it, relabels the view
     * and refreshes.
     */
    private void showDateSelectView(final TextView view,final Integer index,int showyear,int showmonth,int showday) {
        // Runs on the UI thread when the user confirms, so it may touch views and call
        // setrefreshform directly.
        DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                // date1 is the candidate start and date3 the candidate end; both begin as the
                // picked date and the branches below swap in the stored other end of the range.
                String  date1=year+"-"+month+"-"+ day;
                String  date3=year+"-"+month+"-"+ day;
                //返回最新的指定日期；除了具体的结束日或开始日，其余默认以原来的日期为准
                if(index==2)
                {
                    // Picking the end (index 2) keeps the stored start as date1; picking the start
                    // (index 1) keeps the stored end as date3, and indexes 3 and 4 do the same for
                    // the comparison range.
                    date1=oyear+"-"+omonth+"-"+ oday;
                }
                else if(index==1)
                {
                    date3=oyear1+"-"+omonth1+"-"+ oday1;
                }
                else if(index==4)
                {
                    date1=dboyear+"-"+dbomonth+"-"+ dboday;
                }
                else if(index==3)
                {
                    date3=dboyear1+"-"+dbomonth1+"-"+ dboday1;
                }
                // date0 (pick) and date2 (today) are both built from zero-based months, so the two
                // strings line up for the later-than-today test.
                String  date0=year+"-"+month+"-"+ day;
                String  date2=xtyear+"-"+xtmonth+"-"+ xtday;
                Date beginTime = null;
                Date endTime = null;
                try
                {
                    beginTime = CurrentTime.parse(date0);
                    endTime = CurrentTime.parse(date2);
                    // A pick later than today only shows a toast; nothing is stored and no refresh
                    // runs.
                    if (beginTime.getTime() - endTime.getTime() > 0)
                    {
                        Toast.makeText(getApplicationContext(), "当前选择日期"+"请勿大于系统时间", Toast.LENGTH_SHORT).show();
                    }//如果开始日期大于结束日期
                    else if ((CurrentTime.parse(date1).getTime()) > (CurrentTime.parse(date3).getTime()))
                    {
                        // A start later than the end is rejected the same way, leaving the label
                        // and fields unchanged.
                        Toast.makeText(getApplicationContext(), "起始日期大于结束日期", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {//如果开始日期和结束日期相差不足6天，给出提示
                        // 6*3600*24*1000 is 518,400,000 ms, six days, and fits in an int; a range
                        // of 2018-3-1 to 2018-3-5 spans 4 days, so it warns, yet the pick is still
                        // stored and refreshed.
                        if (CurrentTime.parse(date3).getTime() - CurrentTime.parse(date1).getTime() < 6*3600*24*1000)
                        {
                            Toast.makeText(getApplicationContext(), "本期时间范围太小没有分析意义", Toast.LENGTH_SHORT).show();
                        }
                        // Writes the pick into the field group named by index, so the next picker
                        // for that label opens on it and later range checks use it.
                        switch (index)
                        {
                            case 1:
                                oyear=year;
                                omonth=month;
                                oday=day;
                                break;
                            case 2:
                                oyear1=year;
                                omonth1=month;
                                oday1=day;
                                break;
                            case 3:
                                dboyear=year;
                                dbomonth=month;
                                dboday=day;
                                break;
                            case 4:
                                dboyear1=year;
                                dbomonth1=month;
                                dboday1=day;
                                break;
                            default:
                                break;
                        }
                        // The label shows the month plus one because DatePicker months run from 0.
                        view.setText(year+"-"+(month+1)+"-"+day);
                        // Clearing the cached reply forces setrefreshform to query the server with
                        // the new label dates.
                        App_manage_josn="";
                        setrefreshform();
                    }
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        // Theme 0 uses the dialog's default theme; the picker opens on the stored date for that
        // label.
        DatePickerDialog dialog=new DatePickerDialog(this,0,listener,showyear,showmonth,showday);
        dialog.show();
    }

    //点击事项
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Intent intent;
        // Several cases call runOnUiThread although onClick already runs on the UI thread; there
        // the runnable executes at once.
        switch (v.getId()) {
            // Opens HwzlChangeActivity with the Activityname extra; onNewIntent is where hwzlname
            // and hwzlid extras are read back when an intent reaches this activity.
            case R.id.textView_jg:
                intent = new Intent(this, HwzlChangeActivity.class);
                intent.putExtra("Activityname", "Mbgl_yyzbfx");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                // Stores the pick into oyear/omonth/oday before validating, so a rejected pick
                // still leaves those fields changed while the label reverts.
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Keeps the current label so it can be put back if the pick is later than
                        // today.
                        String oldrq =textViewRq.getText().toString();
                        oyear=year;
                        omonth=month;
                        oday=day;
                        // Label shows month+1; the compare strings below also add one to both
                        // months, so they stay consistent.
                        textViewRq.setText(year+"-"+(month+1)+"-"+day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                        String   date1=year+"-"+(month+1)+"-"+ day;
                        String   date2=xtyear+"-"+(xtmonth+1)+"-"+ xtday;
                        Date beginTime = null;
                        Date endTime = null;
                        try
                        {
                            beginTime = CurrentTime.parse(date1);
                            endTime = CurrentTime.parse(date2);
                            if ((beginTime.getTime() - endTime.getTime()) > 0)
                            {
                                Toast.makeText(getApplicationContext(), "当前选择日期"+"请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                // Restores only the label text; no refresh runs for a rejected
                                // date.
                                textViewRq.setText(oldrq);
                            }
                            else
                            {
                                //设置时间，并更新相关form
                                App_manage_josn="";
                                // An accepted date clears the cached reply and reloads all KPI
                                // values.
                                setrefreshform();
                            }
                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                };
                // Preset to the stored start date; months passed to DatePickerDialog are
                // zero-based.
                DatePickerDialog dialog=new DatePickerDialog(this,0,listener,oyear,omonth,oday);
                dialog.show();
                break;
            case R.id.textView_mbgl_yyzbfx_xse:
                // Tab codes are 0 for the first tab, 1 for the second, 3 for the third and 2 for
                // the margin tab; the page receives the code as a quoted string.
                Cx_lx=0;
                //点击事项：传当前查询类型
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The result callback is empty, so nothing checks what the page's callback
                        // returns or whether the page has loaded yet.
                        webView.evaluateJavascript("javascript:callback('"+Cx_lx+"')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
                // Selected tab gets a filled drawable and white text, the others get border
                // drawables and mbgl_backgroud text; first and last tabs use their own end
                // drawables.
                textViewMbglYyzbfxXse.setBackgroundResource(R.drawable.textview_border_first_whole);
                textViewMbglYyzbfxXse.setTextColor(ContextCompat.getColor(this,R.color.white));
                textViewMbglYyzbfxLks.setBackgroundResource(R.drawable.textview_border);
                textViewMbglYyzbfxLks.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxMll.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglYyzbfxMll.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxKdj.setBackgroundResource(R.drawable.textview_border);
                textViewMbglYyzbfxKdj.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                break;
            case R.id.textView_mbgl_yyzbfx_lks:
                // Same pattern for the second tab, which uses a plain mbgl_backgroud colour fill
                // instead of a drawable when selected.
                Cx_lx=1;
                //点击事项：传当前查询类型
                runOnUiThread(new Runnable() {
                    public void run() {
                        webView.evaluateJavascript("javascript:callback('"+Cx_lx+"')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
                textViewMbglYyzbfxXse.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglYyzbfxXse.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxLks.setBackgroundColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxLks.setTextColor(ContextCompat.getColor(this,R.color.white));
                textViewMbglYyzbfxKdj.setBackgroundResource(R.drawable.textview_border);
                textViewMbglYyzbfxKdj.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxMll.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglYyzbfxMll.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                break;
            case R.id.textView_mbgl_yyzbfx_kdj:
                // Third tab sends 3, not 2; the margin tab sends 2.
                Cx_lx=3;
                //点击事项：传当前数据
                runOnUiThread(new Runnable() {
                    public void run() {
                        webView.evaluateJavascript("javascript:callback('"+Cx_lx+"')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
                textViewMbglYyzbfxXse.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglYyzbfxXse.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxLks.setBackgroundResource(R.drawable.textview_border);
                textViewMbglYyzbfxLks.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxMll.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglYyzbfxMll.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxKdj.setBackgroundColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxKdj.setTextColor(ContextCompat.getColor(this,R.color.white));
                break;
            // Drill-down into PqMbglPqjph2Activity only while the caption is visible, i.e. when
            // distinguish_Md received something other than "1"; it passes the start date, the id
            // list, the cached reply and a per-row Cx_lx of 11 to 14.
            case R.id.yyzbfx_xse:
                if(textViewmbglyyzbfxkpi1.getVisibility()==View.VISIBLE) {
                    intent = new Intent(this, PqMbglPqjph2Activity.class);
                    intent.putExtra("RQ", textViewRq.getText());
                    intent.putExtra("hwzlname", Hwzlname);
                    intent.putExtra("hwzlid", Hwzlid);
                    intent.putExtra("App_manage_josn", App_manage_josn);
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);
                    // Row codes: 11 for this row, 12, 13 and 14 for the next three rows; the
                    // target screen gets them under the same Cx_lx key this activity reads in
                    // onNewIntent.
                    intent.putExtra("Cx_lx", 11);
                    startActivity(intent);
                }
                break;
            case R.id.yyzbfx_lks:
                if(textViewmbglyyzbfxkpi2.getVisibility()==View.VISIBLE) {
                    intent = new Intent(this, PqMbglPqjph2Activity.class);
                    intent.putExtra("RQ", textViewRq.getText());
                    intent.putExtra("hwzlname", Hwzlname);
                    intent.putExtra("hwzlid", Hwzlid);
                    intent.putExtra("App_manage_josn", App_manage_josn);
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);
                    intent.putExtra("Cx_lx", 12);
                    startActivity(intent);
                }
                break;
            case R.id.yyzbfx_kdj:
                if(textViewmbglyyzbfxkpi3.getVisibility()==View.VISIBLE) {
                    intent = new Intent(this, PqMbglPqjph2Activity.class);
                    intent.putExtra("RQ", textViewRq.getText());
                    intent.putExtra("hwzlname", Hwzlname);
                    intent.putExtra("hwzlid", Hwzlid);
                    intent.putExtra("App_manage_josn", App_manage_josn);
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);
                    intent.putExtra("Cx_lx", 13);
                    startActivity(intent);
                }
                break;
            case R.id.yyzbfx_mll:
                if(textViewmbglyyzbfxkpi4.getVisibility()==View.VISIBLE) {
                    intent = new Intent(this, PqMbglPqjph2Activity.class);
                    intent.putExtra("RQ", textViewRq.getText());
                    intent.putExtra("hwzlname", Hwzlname);
                    intent.putExtra("hwzlid", Hwzlid);
                    intent.putExtra("App_manage_josn", App_manage_josn);
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);
                    intent.putExtra("Cx_lx", 14);
                    startActivity(intent);
                }
                break;
            case R.id.textView_mbgl_yyzbfx_mll:
                // Margin tab sends 2 and uses the end drawable with a filled style when selected.
                Cx_lx=2;
                runOnUiThread(new Runnable() {
                    public void run() {
                        webView.evaluateJavascript("javascript:callback('"+Cx_lx+"')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
                textViewMbglYyzbfxXse.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglYyzbfxXse.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxLks.setBackgroundResource(R.drawable.textview_border);
                textViewMbglYyzbfxLks.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxMll.setTextColor(ContextCompat.getColor(this,R.color.white));
                textViewMbglYyzbfxMll.setBackgroundResource(R.drawable.textview_border_end_whole);
                textViewMbglYyzbfxKdj.setBackgroundResource(R.drawable.textview_border);
                textViewMbglYyzbfxKdj.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                break;
            case R.id.textView_mbgl_yyzbfx_xse1:
                // Second tab set with three options and no margin option; it sends the same codes,
                // 0, 1 and 3, but styles only the views ending in 1.
                Cx_lx=0;
                //点击事项：传当前查询类型
                runOnUiThread(new Runnable() {
                    public void run() {
                        webView.evaluateJavascript("javascript:callback('"+Cx_lx+"')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
                // As in the first set, the selected option gets the whole-fill drawable and white
                // text while the others revert to borders.
                textViewMbglYyzbfxXse1.setBackgroundResource(R.drawable.textview_border_first_whole);
                textViewMbglYyzbfxXse1.setTextColor(ContextCompat.getColor(this,R.color.white));
                textViewMbglYyzbfxLks1.setBackgroundResource(R.drawable.textview_border);
                textViewMbglYyzbfxLks1.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxKdj1.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglYyzbfxKdj1.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));

                break;
            case R.id.textView_mbgl_yyzbfx_lks1:
                Cx_lx=1;
                //点击事项：传当前查询类型
                runOnUiThread(new Runnable() {
                    public void run() {
                        webView.evaluateJavascript("javascript:callback('"+Cx_lx+"')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
                textViewMbglYyzbfxXse1.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglYyzbfxXse1.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxLks1.setBackgroundColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxLks1.setTextColor(ContextCompat.getColor(this,R.color.white));
                textViewMbglYyzbfxKdj1.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglYyzbfxKdj1.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));

                break;
            case R.id.textView_mbgl_yyzbfx_kdj1:
                Cx_lx=3;
                //点击事项：传当前数据
                runOnUiThread(new Runnable() {
                    public void run() {
                        webView.evaluateJavascript("javascript:callback('"+Cx_lx+"')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
                textViewMbglYyzbfxXse1.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglYyzbfxXse1.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxLks1.setBackgroundResource(R.drawable.textview_border);
                textViewMbglYyzbfxLks1.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
                textViewMbglYyzbfxKdj1.setBackgroundResource(R.drawable.textview_border_end_whole);
                textViewMbglYyzbfxKdj1.setTextColor(ContextCompat.getColor(this,R.color.white));
                break;
            default:
                break;
        }
    }
    /**
     * 初始化界面和数据
     */
    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must exist before cshcontrol, dates before onNewIntent, and
        // onNewIntent may already call setrefreshform, which reads the labels and webView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_yyzbfx);
        // Binds the annotated date labels and @OnClick handler; cshcontrol then looks up the rest
        // by hand.
        ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if(actionbar!=null)
        {
            actionbar.hide();
        }
        // Today's date has to be known before onNewIntent or any picker uses it for validation.
        getDate();
        cshcontrol();
        // JavaScript must be enabled for both evaluateJavascript calls and the page's use of the
        // androidjs bridge.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Loads the chart page from the app's assets; loading is asynchronous, so data pushed by
        // the first refresh may reach the page before it is ready.
        webView.loadUrl("file:///android_asset/resouce/echart/chartyyzbfx.html");
        // Registered as "androidjs"; the page can call requestdata through it to get the current
        // Cx_lx and seven-day data again.
        webView.addJavascriptInterface(new JavaScriptInterface(this),"androidjs");
        cshtitle();
        // Treats the launch intent like a new one, filling the id list, cached reply, dates and
        // labels, and refreshing when a name is present.
        onNewIntent(this.getIntent());
        // Resets Cx_lx to 0 after onNewIntent used the extra for date derivation, so the chart
        // starts on the first tab code.
        Cx_lx=0;
        instance=this;

        FileOperation FO=new FileOperation();
        FO. SetOpen_Mbgl_Yyzbfx("1");
        Userid=FO.GetUser_id();
        // Queries the margin permission for the stored user id; the result is read under the
        // QxValue key.
        String TradeTypeData= Function.getApp_firstData("exec [Pro_app_mlqx] @userid", new String[]{"userid"}, new String[]{Userid});
        GetJosn   gj=new GetJosn();
        MLQX=gj.GetJosnValue(TradeTypeData,"QxValue");
        // Without the value "1" the margin row and tab are removed from layout and segmend2
        // replaces segmend1.
        if(!MLQX.equals("1"))
        {
            //没有毛利权限时隐藏毛利率相关控件
            yyzbfxmll.setVisibility(View.GONE);
            // GONE rather than INVISIBLE, so the hidden margin views take no space.
            textViewMbglYyzbfxMll.setVisibility(View.GONE);
            segmend1.setVisibility(View.GONE);
            segmend2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner (non-static) class, so its methods can reach the activity's webView, Cx_lx and
     * App_Mbgl_7dayjosn directly.
     */
    public class JavaScriptInterface {
        /**
         * Stored from the constructor but not read by requestdata.
         */
        Context context;

        /**
         * Created once in onCreate with the activity as context.
         */
        JavaScriptInterface(Context c) {
            context = c;
        }

        /**
         * Bridge methods are called from the WebView's own background thread, which is why the
         * work is posted with runOnUiThread before calling evaluateJavascript.
         */
        @JavascriptInterface
        public void requestdata()
        {
            // Before the first successful refresh the data is null and the call does nothing, so
            // the page gets no callback.
            if(App_Mbgl_7dayjosn!=null)
            {
                // Sends the current tab code first and then the data, both through the same page
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:callback('" + Cx_lx + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                        // The array text is inserted unquoted, so the page receives it as a
                        // JavaScript literal, not a string.
                        webView.evaluateJavascript("javascript:callback(" + App_Mbgl_7dayjosn + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
            }
        }
    }
    /**
     * 创建title
     */
    public void cshtitle()
    {
        // Sets the title, the back icon that finishes the activity and the menu icon that opens
        // the popup.
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView mTitle = (TextView) mToolbar.findViewById(R.id.PtextView);
            mTitle.setText("营运指标分析");
        }
        // The back icon is looked up on mToolbar outside the null check above.
        ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mbgl_yyzbfx.this.finish();
            }
        });
        // The popup is rebuilt on every tap, with this activity as its item listener.
        ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Mbgl_yyzbfx.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(Mbgl_yyzbfx.this);
                //MenuPopupHelper:使左侧图标显示
                try {
                    // Reads the popup's private mPopup field by reflection to force menu icons; if
                    // the field is missing or blocked, the trace is logged and the menu still
                    // shows without icons.
                    Field field = popup.getClass().getDeclaredField("mPopup");//获取mPopup字段实例
                    field.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                // Shown after the icon setting so it takes effect on this display.
                popup.show();
            }
        });
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // fist opens ManageActivity with SY "1", second opens GrzxSetActivity, third opens
        // CustomServiceActivity; other ids do nothing.
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent = new Intent(this, ManageActivity.class);
                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent2 = new Intent(this, GrzxSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.third:
                Intent intent3 = new Intent(this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
        // Returns false for every item, including the handled ones.
        return false;
    }
    public  void setrefreshform()
    {
        // Reads the four date labels as query parameters, so labels must be set (by onNewIntent or
        // a picker) before this runs.
        String MBGL_YYZBFX_TJSJ=textViewRq.getText().toString();

        GetJosn   gj=new GetJosn();
        String TJSJ1=textViewRq.getText().toString();
        String TJSJ2=textViewJ7r.getText().toString();
        String TJSJ3=textViewDbrq .getText().toString();
        String TJSJ4=textViewDbj7r. getText().toString();
        String   json;
        // A non-empty cached reply is used as is; otherwise the server is queried and the reply
        // cached for the rest of this call.
        if(App_manage_josn!=null&&!App_manage_josn.equals(""))
        {
            json= App_manage_josn;
        }
        else
        {
            // The id list is wrapped into an "and hwid in (...)" clause and sent as the hwid
            // parameter; with an empty Hwzlid the clause becomes "in ()".
            json= Function.getApp_firstData("exec [pro_app_yyzbfx1] @rq1,@rq2,@rq3,@rq4,@hwid", new String[]{"rq1", "rq2", "rq3", "rq4", "hwid"}, new String[]{TJSJ1, TJSJ2, TJSJ3, TJSJ4, "and hwid in ("+Hwzlid+")"});
            // Cached so the drill-down intents in onClick can pass this reply on; cleared again at
            // the end of this method.
            App_manage_josn=json;
        }
        //更新数据
        String  Result=gj.GetJosnValue(json,"Result");

        // Result "0" or "-1", an empty reply or the network-error text all show one toast and skip
        // every label update and the chart query.
        if(Result.equals("0")||json.equals("")||Result.equals("-1")||json.equals("获取信息错误,请查看网络"))
        {
            Toast. makeText(getApplicationContext(), "服务端数据获取失败，请与信息部联系", Toast. LENGTH_SHORT).show();
        }
        else
        {
            // Each KPI has a current-period value (bq keys) and a comparison value (sq keys); the
            // MBGL_XSDJ_* values read here are not shown in any label.
            String MBGL_XSDJ_7RJXS=gj.GetJosnValue(json,"bqsshj");
            String sshj=gj.GetJosnValue(json, "sqsshj");
            String sqpjqxs=gj.GetJosnValue(json, "MBGL_XSDJ_FMONTHRJPQXS");

            String MBGL_XSDJ_7RJCS=gj.GetJosnValue(json,"bqcs");
            String sqcs=gj.GetJosnValue(json, "MBGL_XSDJ_7RJPQCS");
            String xsshj=gj.GetJosnValue(json, "sqcs");
            String xsmb=gj.GetJosnValue(json, "MBGL_XSDJ_FMONTHRJPQCS");

            String MBGL_XSDJ_7RJKDJ=gj.GetJosnValue(json,"bqkdj");
            String sqkdj7=gj.GetJosnValue(json, "MBGL_XSDJ_7RJPQKDJ");
            String sqkdj30=gj.GetJosnValue(json, "sqkdj");
            String sqpjqkdj=gj.GetJosnValue(json, "MBGL_XSDJ_FMONTHRJPQKDJ");

            String MBGL_XSDJ_7RJMLL=gj.GetJosnValue(json,"bqmll");
            String mllj7=gj.GetJosnValue(json, "MBGL_XSDJ_7RJPQMLL");
            String mllj30=gj.GetJosnValue(json, "sqmll");
            String mllpj30=gj.GetJosnValue(json, "MBGL_XSDJ_FMONTHPQMLL");
            // A missing comparison sales value only warns; the labels are still filled, with empty
            // text where values are missing.
            if(sshj==null||sshj.equals(""))
            {
                Toast. makeText(getApplicationContext(), "没有当前机构当前时间数据，请与信息部联系", Toast. LENGTH_SHORT).show();
            }
            textViewMbglYyzbfxKpiSyrjXse.setText(sshj);
            textViewMbglYyzbfxKpiQrrjXse.setText(MBGL_XSDJ_7RJXS);
            if(sshj==null||sshj.equals("")||sshj==null||sshj.equals(""))
            {
                textViewMbglYyzbfxKpiPqhbXse.setText("0%");
                textViewMbglYyzbfxKpiLshbXse.setText("0%");
            }
            else
            {
                //门店环比与片区环比
                double  mdhb=Function.convertToDouble(gj.GetJosnValue(json, "mdjehb"));
                // Growth values are parsed from mdjehb and pqjehb and shown with a percent sign,
                // e.g. 3.5 becomes "3.5%".
                double  qyhb=Function.convertToDouble(gj.GetJosnValue(json, "pqjehb"));
                //片区环比
                textViewMbglYyzbfxKpiPqhbXse.setText(qyhb+"%");
                textViewMbglYyzbfxKpiLshbXse.setText(mdhb+"%");
                // Red when the id-level growth is below the group-level growth, else green; e.g.
                // mdhb 3.5 and qyhb 5.0 gives red.
                if(mdhb<qyhb)
                {
                    textViewMbglYyzbfxKpiZbXse.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                    textViewMbglYyzbfxKpiLshbXse.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                }
                else
                {
                    textViewMbglYyzbfxKpiZbXse.setTextColor(ContextCompat.getColor(this,R.color.green));
                    textViewMbglYyzbfxKpiLshbXse.setTextColor(ContextCompat.getColor(this,R.color.green));
                }
                // If the caption's text equals the growth label's text, both are forced green,
                // overriding the comparison above.
                if(textViewMbglYyzbfxKpiZbXse.getText().equals(textViewMbglYyzbfxKpiLshbXse.getText()))
                {
                    textViewMbglYyzbfxKpiZbXse.setTextColor(ContextCompat.getColor(this,R.color.green));
                    textViewMbglYyzbfxKpiLshbXse.setTextColor(ContextCompat.getColor(this,R.color.green));
                }
            }
            // Customer-count row: shows sqcs and bqcs; growth from mdcshb and pqcshb is computed
            // only when both are present, else both labels show "0%".
            textViewMbglYyzbfxKpiSyrjLks.setText(xsshj);
            textViewMbglYyzbfxKpiQrrjLks.setText(MBGL_XSDJ_7RJCS);
            // Missing either period value shows "0%" for both growth labels and leaves their
            // colours as they were.
            if(MBGL_XSDJ_7RJCS == null||MBGL_XSDJ_7RJCS.equals("")||xsshj == null||xsshj.equals(""))
            {
                textViewMbglYyzbfxKpiPqhbLks.setText("0%");
                textViewMbglYyzbfxKpiLshbLks.setText("0%");
            }
            else
            {
                //门店环比与片区环比
                double  mdhb=Function.convertToDouble(gj.GetJosnValue(json, "mdcshb"));
                double  qyhb=Function.convertToDouble(gj.GetJosnValue(json, "pqcshb"));
                textViewMbglYyzbfxKpiPqhbLks.setText(qyhb+"%");
                textViewMbglYyzbfxKpiLshbLks.setText(mdhb+"%");
                if(mdhb<qyhb)
                {
                    textViewMbglYyzbfxKpiZbLks.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                    textViewMbglYyzbfxKpiLshbLks.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                }
                else
                {
                    textViewMbglYyzbfxKpiZbLks.setTextColor(ContextCompat.getColor(this,R.color.green));
                    textViewMbglYyzbfxKpiLshbLks.setTextColor(ContextCompat.getColor(this,R.color.green));
                }
            }
            // Unit-price row follows the same rules with sqkdj, bqkdj, mdkdjhb and pqkdjhb.
            textViewMbglYyzbfxKpiSyrjKdj.setText(sqkdj30);
            textViewMbglYyzbfxKpiQrrjKdj.setText(MBGL_XSDJ_7RJKDJ);
            if(MBGL_XSDJ_7RJKDJ == null||MBGL_XSDJ_7RJKDJ.equals("")||sqkdj30 == null||sqkdj30.equals(""))
            {
                textViewMbglYyzbfxKpiPqhbKdj.setText("0%");
                textViewMbglYyzbfxKpiLshbKdj.setText("0%");
            }
            else
            {
                //门店环比与片区环比
                double  mdhb=Function.convertToDouble(gj.GetJosnValue(json, "mdkdjhb"));
                double  qyhb=Function.convertToDouble(gj.GetJosnValue(json, "pqkdjhb"));
                textViewMbglYyzbfxKpiPqhbKdj.setText(qyhb+"%");
                textViewMbglYyzbfxKpiLshbKdj.setText(mdhb+"%");
                if(mdhb<qyhb)
                {
                    textViewMbglYyzbfxKpiZbKdj.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                    textViewMbglYyzbfxKpiLshbKdj.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                }
                else
                {
                    textViewMbglYyzbfxKpiZbKdj.setTextColor(ContextCompat.getColor(this,R.color.green));
                    textViewMbglYyzbfxKpiLshbKdj.setTextColor(ContextCompat.getColor(this,R.color.green));
                }
            }
            // Margin rates get a percent sign; a missing value shows "0%" rather than an empty
            // label.
            if(mllj30==null||mllj30.equals(""))
            {
                textViewMbglYyzbfxKpiSyrjMll.setText("0%");
            }
            else
            {
                textViewMbglYyzbfxKpiSyrjMll.setText(mllj30+"%");
            }
            if(MBGL_XSDJ_7RJMLL==null||MBGL_XSDJ_7RJMLL.equals(""))
            {
                textViewMbglYyzbfxKpiQrrjMll.setText("0%");
            }
            else
            {
                textViewMbglYyzbfxKpiQrrjMll.setText(MBGL_XSDJ_7RJMLL+"%");
            }
            // Margin growth uses mdmllhb and pqmllhb under the same red/green rule as the other
            // rows.
            if(MBGL_XSDJ_7RJMLL==null||MBGL_XSDJ_7RJMLL.equals("")||mllj30 == null||mllj30.equals(""))
            {
                textViewMbglYyzbfxKpiPqhbMll.setText("0%");
                textViewMbglYyzbfxKpiLshbMll.setText("0%");
            }
            else
            {
                //门店环比与片区环比
                double  mdhb=Function.convertToDouble(gj.GetJosnValue(json, "mdmllhb"));
                double  qyhb=Function.convertToDouble(gj.GetJosnValue(json, "pqmllhb"));
                textViewMbglYyzbfxKpiPqhbMll.setText(qyhb+"%");
                textViewMbglYyzbfxKpiLshbMll.setText(mdhb+"%");
                if(mdhb<qyhb)
                {
                    textViewMbglYyzbfxKpiZbMll.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                    textViewMbglYyzbfxKpiLshbMll.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                }
                else
                {
                    textViewMbglYyzbfxKpiZbMll.setTextColor(ContextCompat.getColor(this,R.color.green));
                    textViewMbglYyzbfxKpiLshbMll.setTextColor(ContextCompat.getColor(this,R.color.green));
                }
            }
            //从服务器获取WebView数据
            App_Mbgl_7dayjosn=Function.getApp_alldata("exec PRO_APP_YYZBFX @rq,@hwid", new String[]{"rq", "hwid"}, new String[]{TJSJ2, " AND HWID IN ("+Hwzlid+")"});
            //分析webview返回json
            JSONArray jsonArray;
            // The seven-day data is requested with only the end date label; if the reply is not a
            // JSON array the parse throws, the page is not called and the score arrays keep their
            // old values.
            try {
                // Parsed once to check and walk the rows; the page still receives the raw text,
                // not this object.
                jsonArray = new JSONArray(App_Mbgl_7dayjosn);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Pushes the array to the page through the same callback that receives tab
                        // codes.
                        webView.evaluateJavascript("javascript:callback("+App_Mbgl_7dayjosn+")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
                // One row per day; rows fill the arrays from index 0 upward.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        //获取字段
                        String RQ = jsonObject.optString("RQ");
                        int MBGL_XSRW_SSHJ = jsonObject.optInt("MBGL_XSRW_SSHJ");
                        int MBGL_XSRW_XSMB = jsonObject.optInt("MBGL_XSRW_XSMB");
                        int MBGL_XSDJ_CS = jsonObject.optInt("MBGL_XSDJ_CS");
                        String MBGL_XSDJ_KDJ =jsonObject.optString("MBGL_XSDJ_KDJ");
                        String mll=jsonObject.optString("mll");
                        String xqj=jsonObject.optString("xqj");
                        String hs=jsonObject.optString("hs");
                        // Label is hs followed by xqj, e.g. hs "05-14" and xqj "Mon" would give
                        // "05-14Mon".
                        date[i]=hs+xqj;
                        score1[i] = MBGL_XSRW_SSHJ;
                        score2[i] = MBGL_XSRW_XSMB;
                        score3[i] = MBGL_XSDJ_CS;
                        // An empty or non-numeric MBGL_XSDJ_KDJ throws NumberFormatException,
                        // caught below, which stops filling the remaining rows.
                        score4[i] = Float. parseFloat( MBGL_XSDJ_KDJ) ;
                        // Empty mll stores 0 for that row.
                        if(!mll.equals("")&&mll!=null)
                        {
                            score5[i] = Float. parseFloat( mll) ;
                        }
                        else
                        {
                            score5[i] = Float. parseFloat( "0") ;
                        }

                    }
                }
            }catch (JSONException | NumberFormatException e1) {
                // Only logs, so a bad row leaves the earlier rows filled and the later ones with
                // their previous values.
                e1.printStackTrace();
            }
        }
        // Clears the cache after every run, so the next refresh queries the server unless a caller
        // sets App_manage_josn first.
        App_manage_josn="";
    }

    //获取传递的参数值
    @Override
    protected void onNewIntent(Intent intent) {
        // Also called directly from onCreate with the launch intent, so all of this runs on first
        // start as well.
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent.
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        // A reply passed in here is used by the first setrefreshform instead of a fresh query.
        App_manage_josn = intent.getStringExtra("App_manage_josn");
        String rq=intent.getStringExtra("RQ");
        // Missing Cx_lx defaults to 0, which selects the six-days-before rule below.
        Cx_lx=intent.getIntExtra("Cx_lx",0);
        // A non-zero oyear extra means the caller sent an end date, which fills the end-date
        // fields; otherwise they keep their values.
        int Myoyear = intent.getIntExtra("oyear", 0);
        if(Myoyear!=0)
        {
            oyear1 = intent.getIntExtra("oyear", 2018);
            omonth1 = intent.getIntExtra("omonth", 1);
            oday1 = intent.getIntExtra("oday", 1);
        }
        // With an RQ extra, RQ becomes the end label and the start label is derived from it
        // according to Cx_lx.
        if(rq!="" &&rq  != null) {
            textViewJ7r.setText(rq);
            String s;
            // Codes 0, 1 and 4 set the start to six days before RQ, a seven-day range counting
            // both ends; codes 2 and 5 set it to the first day of the end month; other codes leave
            // the start label unchanged.
            switch (Cx_lx)
            {
                case 0:
                    textViewRq.setText(Function.getSpecifiedDayBefore(rq, 6));
                    break;
                case 1:
                case 4://Mbgl_xsrw 改过日期后的近7日
                    textViewRq.setText(Function.getSpecifiedDayBefore(rq, 6));
                    break;
                case 2:
                case 5://Mbgl_xsrw 改过日期后的近月
                    // omonth1 is zero-based, so adding one gives the calendar month; e.g. oyear1
                    // 2018 and omonth1 4 give "2018-5-01".
                    s=oyear1+"-"+(omonth1+1)+"-"+"01";
                    textViewRq.setText(s);
                    break;
                default:
                    break;
            }
            String Rq = textViewRq.getText().toString();

            // Parses the start label by position and expects a "yyyy-MM-dd" layout: "2018-05-14"
            // gives year 2018, month "05" minus one = 4, and day from the last three characters
            // "-14", i.e. 14.
            oyear=Integer.valueOf(Rq.substring(0,5).replace("-", ""));
            omonth=Integer.valueOf(Rq.substring( 5, 7).replace("-", ""))-1;
            oday=Integer.valueOf(Rq.substring(Rq.length()-3, Rq.length()).replace("-", ""));
            // s is the first day of the start month and ss the first day of the month before,
            // because omonth is zero-based; for a start of 2018-05-14, s is "2018-5-01" and ss
            // "2018-4-01".
            s=oyear+"-"+(omonth+1)+"-"+"01";
            String ss=oyear+"-"+(omonth)+"-"+"01";
            // The comparison range ends one day before s and starts at ss (zero days before), so
            // for the example above it covers the whole of April 2018.
            textViewDbj7r.setText(Function.getSpecifiedDayBefore(s,1));
            textViewDbrq.setText(Function.getSpecifiedDayBefore(ss,0));

            String Dbj7r=textViewDbj7r.getText().toString();
            String Dbrq= textViewDbrq.getText().toString();

            // Splits the comparison labels into year, zero-based month and day the same way as the
            // start label, so the comparison pickers open on them.
            dboyear1=Integer.valueOf(Dbj7r.substring(0,5).replace("-", ""));
            dbomonth1=Integer.valueOf(Dbj7r.substring(5, 7).replace("-", ""))- 1;
            dboday1=Integer.valueOf(Dbj7r.substring(Dbrq.length() - 3, Dbrq.length()).replace("-", ""));
            dboyear=Integer.valueOf( Dbrq.substring(0, 5).replace("-", ""));
            dbomonth=Integer.valueOf( Dbrq.substring(5, 7).replace("-", ""))-1;
            dboday=Integer.valueOf(  Dbrq.substring( Dbrq.length()-3, Dbrq.length()).replace("-", ""));
        }
        //判断是否为单个门店
        if(Hwzlid != null && Hwzlid.indexOf(",")>-1)
        {
            // More than one id in the list switches the KPI captions and drill-downs on through
            // distinguish_Md.
            Md="0";
        }
        else
        {
            Md="1";
        }
        // Must follow the Md assignment above, since it decides caption visibility and labels from
        // it.
        distinguish_Md(Md);

        // With a name present the label is updated, the name and id list are saved and data is
        // loaded; otherwise no refresh runs here.
        if(Hwzlname != "" && Hwzlname != null) {
            textViewJg.setText(Hwzlname + "▼");
            // Saved to the "data" preferences file in private mode; apply writes in the
            // background.
            SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            // Runs only after the dates and Md are set, since it reads the labels and the id list.
            setrefreshform();
        }else{
            textViewJg.setText(("全部权限机构" + "▼"));
            // Without a name the id list becomes empty, so a later refresh sends an empty hwid
            // list.
            Hwzlid = "";
        }

    }
}
