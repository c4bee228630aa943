/*
 * Shows a member-management dashboard for one institution or several over a chosen date range.
 * onNewIntent reads the institution name, id and date extras, fills both date views, sets Md to
 * "1" or "0" from the id list and, when a name is present, starts a query. beginFreash opens a
 * progress dialog and runs mRunnable on a new thread: setrefreshform stores two JSON texts in
 * app_manage and App_Mbgl_fzqk, then a message with what 1 hands control back to mHandler on the
 * main thread, which fills the text views and pushes the JSON into two chart WebViews. The chart
 * pages call back through JavaScriptInterface to pull data or open detail screens. Most taps
 * forward the shared date fields and institution extras so the next screen opens on the same
 * range.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;
import Unit.SystemUtil;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.KeyEvent;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own dashboard views and as the listener for the toolbar
 * popup menu, so onClick and onMenuItemClick dispatch on view and item ids.
 */
public class HyglActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private WebView webView;
    private WebView webViewjbqk;
    private TextView textViewJe;
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textViewRq1;
    private TextView textViewJ7r;
    private TextView textViewXzr;
    private TextView textviewjbzk2;
    private TextView textViewHyfz2;
    private TextView textViewXhyrs1;
    private TextView textViewFhyzhl1;
    private TextView textViewMbglYyzbfxXse;
    private TextView textViewMbglYyzbfxLks;
    private TextView textViewMbglYyzbfxKdj;
    private LinearLayout lljbzk;
    private LinearLayout llhyfz;
    private LinearLayout yzhy;
    private String[] date = new String[7];
    private int[] score1 = new int[7];
    private int[] score3 = new int[7];
    private float[] score4 = new float[7];
    /**
     * Filled in get_data from the group breakdown JSON, where fzqk[i] holds row i's lx text and
     * fzrs[i] holds that same row's rs count.
     */
    private String[] fzqk = new String[2];
    private int[] fzrs = new int[2];
    private TextView textViewPqpjzhl;
    private TextView textViewPqpjzhl1;
    private List<PointValue> mPointValues=new ArrayList<PointValue>();
    private List<PointValue> mPointValues1=new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues=new ArrayList<AxisValue>();
    private List<AxisValue> mAxisXValuescs=new ArrayList<AxisValue>();
    private List<PointValue> mPointValuescs=new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValueskdj=new ArrayList<AxisValue>();
    private List<PointValue> mPointValueskdj=new ArrayList<PointValue>();
    /**
     * Summary JSON text that setrefreshform writes on the worker thread and that mHandler,
     * get_data and requestdata read. The exact value "0" is taken to mean there is no data for the
     * chosen dates.
     */
    private String app_manage ;
    /**
     * Only forwarded to other screens as an extra; it is set to an empty string each time a picked
     * date is accepted.
     */
    private String App_manage_josn;
    private String Hwzlname;
    private String Hwzlid;
    /**
     * Holds "0" when Hwzlid is null or a comma-separated list and "1" when it is a single id;
     * onNewIntent sets it. It picks the labels in distinguish_Md and which detail screen a tap
     * opens.
     */
    private String Md;
    /**
     * Start date parts. omonth is zero-based, as DatePicker and Calendar use it; these fields seed
     * the start date dialog and are sent as extras.
     */
    private int oyear;
    private int omonth;
    private int oday;
    /**
     * End date parts in the same zero-based month form; they seed the end date dialog and go out
     * as the oyear1/omonth1/oday1 extras.
     */
    private int oyear1;
    private int omonth1;
    private int oday1;
    private Calendar cal;
    /**
     * Reference date captured by getDate; both date pickers reject any picked day later than this
     * one.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    /**
     * JSON array text from PRO_APP_HYfzqk, the member group breakdown, which is passed to the
     * group chart page and parsed into fzqk/fzrs.
     */
    private String App_Mbgl_fzqk;
    private  String App_Mbgl_7dayjosn;
    private String Qsrq;
    private int Cx_lx;
    private int Tb_lx;
    private String TbHwid;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always only shows the hint.
     */
    private long mExitTime;

    List<Integer> color = new ArrayList<Integer>();

    /**
     * Shared helper used here for date shifting, number conversion and the stored-procedure calls.
     */
    Function util=new Function();
    //异步更新界面信息
    private Handler mHandler = null;


    /**
     * Body of the worker thread started by beginFreash. setrefreshform has to finish before the
     * message is sent, because the handler reads the fields it fills; what 1 is the only value
     * handleMessage acts on.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what=1;
            mHandler.sendMessage(msg);

        }
    };
    //初始化控件
    public void cshcontrol() {
        // Must run after setContentView and before onCreate registers listeners or onNewIntent
        // writes dates, since those steps use these fields.
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textViewRq1=(TextView)findViewById(R.id.textView_rq1);
        textViewJe = (TextView) findViewById(R.id.textView_je);
        textViewHyfz2= (TextView) findViewById(R.id.textView_hyfz2);
        textViewXhyrs1= (TextView) findViewById(R.id.textView_xhyrs1);
        textViewFhyzhl1= (TextView) findViewById(R.id.textView_fhyzhl1);
        textViewPqpjzhl=(TextView) findViewById(R.id.textView_pqpjzhl);
        textViewPqpjzhl1=(TextView)findViewById(R.id.textView_pqpjzhl1);
        webView=(WebView)findViewById(R.id.webView);
        webViewjbqk=(WebView)findViewById(R.id.webView_jbqk);
        llhyfz= (LinearLayout) findViewById(R.id.Llhyfz);
        textViewMbglYyzbfxXse = (TextView) findViewById(R.id.textView_mbgl_yyzbfx_xse);
        textViewMbglYyzbfxLks = (TextView) findViewById(R.id.textView_mbgl_yyzbfx_lks);
        textViewMbglYyzbfxKdj= (TextView) findViewById(R.id.textView_mbgl_yyzbfx_kdj);
        textViewXzr=(TextView)findViewById(R.id.textView_xzr);
        textViewJ7r=(TextView)findViewById(R.id.textView_j7r) ;
        lljbzk = (LinearLayout) findViewById(R.id.ll_jbzk);
        yzhy=(LinearLayout) findViewById(R.id.yzhy);
        textviewjbzk2=(TextView)this.findViewById(R.id.textView_jbzk2);

    }
    //判断机构是否为片区
    public  void distinguish_Md(String Md)
    {
        // Md "1" labels the comparison rate as the 片区 average and hides textviewjbzk2; any other
        // value labels it as the 大区 average and shows that view.
        if(Md.equals("1")) {
            textViewPqpjzhl.setText(" ,片区平均转化率  ");
            textviewjbzk2.setVisibility(View.INVISIBLE);
        }
        else{
            textViewPqpjzhl.setText(" ,大区平均转化率  " );
            textviewjbzk2.setVisibility(View.VISIBLE);
        }
    }
    //获取系统时间
    private void getDate() {
        // cal passes through util.getBeforeDay before it is read, so the reference date is
        // whatever that call leaves in cal, not the raw current instant. MONTH comes out
        // zero-based and is stored as is.
        cal = Calendar.getInstance();
        util.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DATE);
    }
    //titlefragment
    public void cshtitle() {
        LinearLayout mToolbar =(LinearLayout) findViewById(R.id.toolbar);
        if(mToolbar!=null) {
          TextView mtextview =(TextView) mToolbar.findViewById(R.id.PtextView);
          mtextview.setText("会员管理");
        }
        // The menu icon only gets its listener here; each tap builds a new popup from
        // R.menu.menu_main.
        ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(HyglActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(HyglActivity.this);
                // Reflection reaches PopupMenu's private mPopup helper to force icons to show
                // beside the items. If the field is missing or can't be accessed, the error is
                // only printed and the popup still shows without that setting.
                try {
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popup.show();

            }
        });

    }

    //点击右边图标，弹出弹出层菜单
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // fist opens ManageActivity with SY set to "1"; second and third open GrzxSetActivity and
        // CustomServiceActivity with no extras. Returning false leaves the click marked as not
        // consumed.
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent1 = new Intent(HyglActivity.this, ManageActivity.class);
                intent1.putExtra("SY","1");
                HyglActivity.this.startActivity(intent1);
                break;
            case R.id.second:
                Intent intent2 = new Intent(HyglActivity.this, GrzxSetActivity.class);
                HyglActivity.this.startActivity(intent2);
                break;
            case R.id.third:
                Intent intent = new Intent(HyglActivity.this, CustomServiceActivity.class);
                HyglActivity.this.startActivity(intent);
                break;
            default:
        }
        return false;
    }
    /**
     * Sets the five bottom icons. imageView4 shows its selected image and gets no listener because
     * it stands for this screen; the other four route through goto_menuActivity with a fixed key.
     */
    public void cshbottom() {
        LinearLayout bToolbar = (LinearLayout) findViewById(R.id.bottom);
        ImageView  imageview1 = (ImageView) bToolbar.findViewById(R.id.imageView1);
        imageview1.setImageResource(R.drawable.menu_bottom_yykb);
        imageview1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                goto_menuActivity("yygl");
            }
        });
        ImageView  taskxs = (ImageView) bToolbar.findViewById(R.id.imageView2);
        taskxs.setImageResource(R.drawable.menu_bottom_mbgl);
        taskxs.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                goto_menuActivity("xsgl");
            }
        });
        ImageView  taskSp = (ImageView) bToolbar.findViewById(R.id.imageView3);
        taskSp.setImageResource(R.drawable.menu_bottom_spgl);
        taskSp.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                goto_menuActivity("spgl");
            }
        });
        ImageView   taskrw = (ImageView) bToolbar.findViewById(R.id.imageView4);
        taskrw.setImageResource(R.drawable.menu_bottom_hygl_selected);
        ImageView  taskRy = (ImageView) bToolbar.findViewById(R.id.imageView5);
        taskRy.setImageResource(R.drawable.menu_bottom_rydt);
        taskRy.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                goto_menuActivity("rydt");
            }
        });
    }
    //切换fragmawork
    private  void goto_menuActivity(String Lx){
        // Every caller in cshbottom passes one of these string literals, and the identity checks
        // below match on them. The xsgl, yygl and rydt targets get the end date text as RQ plus
        // only the start date parts; spgl gets both texts and both sets of parts.
        if(Lx=="xsgl")
        {
            Intent intent = new Intent(this, Mbgl_xsrw.class);
            intent.putExtra("RQ", textViewJ7r.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
        if(Lx=="spgl")
        {
            Intent intent = new Intent(this, SpglActivity.class);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("RQ1", textViewJ7r.getText());
            intent.putExtra("hwzlname",Hwzlname);//机构
            intent.putExtra("hwzlid",Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            intent.putExtra("oyear1", oyear1);
            intent.putExtra("omonth1", omonth1);
            intent.putExtra("oday1", oday1);
            startActivity(intent);

        }
        if(Lx=="hygl"){
            Intent intent = new Intent(this,HyglActivity.class);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("RQ1", textViewJ7r.getText());
            intent.putExtra("hwzlname",Hwzlname);//机构
            intent.putExtra("hwzlid",Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            intent.putExtra("oyear1", oyear1);
            intent.putExtra("omonth1", omonth1);
            intent.putExtra("oday1", oday1);
            startActivity(intent);
        }
        if(Lx=="yygl"){
            Intent intent = new Intent(this,ManageActivity.class);
            intent.putExtra("RQ", textViewJ7r.getText());
            intent.putExtra("hwzlname",Hwzlname);//机构
            intent.putExtra("hwzlid",Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
        if(Lx=="rydt"){
            Intent intent = new Intent(this,RydtActivity.class);
            intent.putExtra("hwzlname", Hwzlname);//机构
            intent.putExtra("hwzlid",Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("RQ", textViewJ7r.getText());
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }

    }

    /**
     * Dispatches taps by view id. Views registered in onCreate that have no case here fall through
     * to default and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_jg:
                Intent intent = new Intent(HyglActivity.this,HwzlChangeActivity.class);
                intent.putExtra("Activityname","HyglActivity");
                startActivity(intent);
                break;
            case R.id.textView_rq ://当前日期选择
                // Start date picker. The picked day replaces the text and fields first, and then
                // it is checked against the reference date.
                DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The old text is kept so that a rejected date can be put back.
                        // oyear/omonth/oday keep the picked values even then, so the next dialog
                        // opens on the rejected day.
                        String oldrq = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;
                        // The picker's month is zero-based, so month + 1 is shown, with no zero
                        // padding: month 2 and day 5 display as …-3-5.
                        textViewRq.setText((year) + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String currenttime1=((year) + "-" + (month + 1) + "-" + day);
                        String  currenttime2=((xtyear) + "-" + (xtmonth + 1) + "-" + xtday);
                        try {
                            Date beginTime   = CurrentTime.parse(currenttime1);
                            Date endTime = CurrentTime.parse(currenttime2);
                            // A positive millisecond difference means the picked day is after the
                            // reference day; the same day gives 0 and is accepted. A parse failure
                            // only prints the stack trace and leaves the new text in place with no
                            // reload.
                            double between=(beginTime.getTime()- endTime.getTime());//得到两者的毫秒数
                            if(between>0){
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }else{
                                // Accepting a date clears the forwarded App_manage_josn and reruns
                                // both queries for the range now shown.
                                App_manage_josn="";
                                beginFreash();
                            }

                        }catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                };
                //当前日期控件
                DatePickerDialog dialog1 = new DatePickerDialog(HyglActivity.this, 0, listener1, oyear, omonth, oday);
                dialog1.show();
                break;
            case R.id.textView_j7r://结束日期

                // End date picker, built like the start one but on oyear1/omonth1/oday1 and
                // textViewJ7r. It checks the day only against the reference date, not against the
                // start date.
                DatePickerDialog.OnDateSetListener listener2 = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        String oldrq1 = textViewJ7r.getText().toString();
                        oyear1 = year;
                        omonth1 = month;
                        oday1 = day;
                        textViewJ7r.setText((year) + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String currenttime1=((year) + "-" + (month + 1) + "-" + day);
                        String  currenttime2=((xtyear) + "-" + (xtmonth + 1) + "-" + xtday);
                        try {
                            Date beginTime   = CurrentTime.parse(currenttime1);
                            Date endTime = CurrentTime.parse(currenttime2);
                            double between=(beginTime.getTime()- endTime.getTime());//得到两者的毫秒数
                            if(between>0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                            }else{
                                App_manage_josn="";
                                beginFreash();
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }



                    }
                };
                //当前日期控件
                DatePickerDialog dialog2 = new DatePickerDialog(HyglActivity.this, 0, listener2, oyear1, omonth1, oday1);
                dialog2.show();
                break;
            // Opens the member group screen with only the end date text and end date parts.
            case R.id.webView: //会员分组
                Intent intent1 =new Intent(HyglActivity.this, HyglHyfzActivity.class);
                intent1.putExtra("RQ1",textViewJ7r.getText());
                intent1.putExtra("hwzlname",Hwzlname);
                intent1.putExtra("hwzlid",Hwzlid);
                intent1.putExtra("oyear1", oyear1);
                intent1.putExtra("omonth1", omonth1);
                intent1.putExtra("oday1", oday1);
                startActivity(intent1);

                break;
            case R.id.ll_jbzk:
                // Only Md "0" (several institutions, or no id) opens the per-area overview; with a
                // single institution the tap does nothing.
                if(Md!="1") {
                    if (Md == "0") {
                        Intent intent2 = new Intent(HyglActivity.this, PqHyglPqjbqkActivity.class);
                        intent2.putExtra("RQ", textViewRq.getText());
                        intent2.putExtra("RQ1", textViewJ7r.getText());
                        intent2.putExtra("hwzlname", Hwzlname);
                        intent2.putExtra("hwzlid", Hwzlid);
                        intent2.putExtra("oyear1", oyear1);
                        intent2.putExtra("omonth1", omonth1);
                        intent2.putExtra("oday1", oday1);
                        intent2.putExtra("oyear", oyear);
                        intent2.putExtra("omonth", omonth);
                        intent2.putExtra("oday", oday);
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.Llhyfz://会员转化率 会员分组
                // With a single institution (Md "1") this opens HyglXhyfzActivity, and with Md "0"
                // it opens PqHyglPqzhlActivity. Both receive both date texts and both sets of date
                // parts.
                if(Md=="1"){
                    Intent intent3 = new Intent(HyglActivity.this,HyglXhyfzActivity.class);
                    intent3.putExtra("RQ", textViewRq.getText());
                    intent3.putExtra("RQ1",textViewJ7r.getText());
                    intent3.putExtra("hwzlname",Hwzlname);
                    intent3.putExtra("hwzlid",Hwzlid);
                    intent3.putExtra("oyear1", oyear1);
                    intent3.putExtra("omonth1", omonth1);
                    intent3.putExtra("oday1", oday1);
                    intent3.putExtra("oyear", oyear);
                    intent3.putExtra("omonth", omonth);
                    intent3.putExtra("oday", oday);
                    startActivity(intent3);
                }
                if(Md=="0"){
                    Intent intent3 = new Intent(HyglActivity.this,PqHyglPqzhlActivity.class);
                    intent3.putExtra("RQ", textViewRq.getText());
                    intent3.putExtra("RQ1",textViewJ7r.getText());
                    intent3.putExtra("hwzlname",Hwzlname);
                    intent3.putExtra("hwzlid",Hwzlid);
                    intent3.putExtra("oyear1", oyear1);
                    intent3.putExtra("omonth1", omonth1);
                    intent3.putExtra("oday1", oday1);
                    intent3.putExtra("oyear", oyear);
                    intent3.putExtra("omonth", omonth);
                    intent3.putExtra("oday", oday);
                    startActivity(intent3);
                }
                break;
            case R.id.textView_hyfz2:
                // Same routing as the Llhyfz case, so the label and its row open the same screen.
                if(Md=="1"){
                    Intent intent3 = new Intent(HyglActivity.this,HyglXhyfzActivity.class);
                    intent3.putExtra("RQ", textViewRq.getText());
                    intent3.putExtra("RQ1",textViewJ7r.getText());
                    intent3.putExtra("hwzlname",Hwzlname);
                    intent3.putExtra("hwzlid",Hwzlid);
                    intent3.putExtra("oyear1", oyear1);
                    intent3.putExtra("omonth1", omonth1);
                    intent3.putExtra("oday1", oday1);
                    intent3.putExtra("oyear", oyear);
                    intent3.putExtra("omonth", omonth);
                    intent3.putExtra("oday", oday);
                    startActivity(intent3);
                }
                if(Md=="0"){
                    Intent intent3 = new Intent(HyglActivity.this,PqHyglPqzhlActivity.class);
                    intent3.putExtra("RQ", textViewRq.getText());
                    intent3.putExtra("RQ1",textViewJ7r.getText());
                    intent3.putExtra("hwzlname",Hwzlname);
                    intent3.putExtra("hwzlid",Hwzlid);
                    intent3.putExtra("oyear1", oyear1);
                    intent3.putExtra("omonth1", omonth1);
                    intent3.putExtra("oday1", oday1);
                    intent3.putExtra("oyear", oyear);
                    intent3.putExtra("omonth", omonth);
                    intent3.putExtra("oday", oday);
                    startActivity(intent3);
                }
                break;
            case R.id.yzhy:
                // Opens HyglYzhyActivity whatever the value of Md, with both date texts and both
                // sets of date parts.
                Intent intent4 = new Intent(HyglActivity.this,HyglYzhyActivity.class);
                intent4.putExtra("RQ", textViewRq.getText());
                intent4.putExtra("RQ1",textViewJ7r.getText());
                intent4.putExtra("hwzlname", Hwzlname);
                intent4.putExtra("hwzlid", Hwzlid);
                intent4.putExtra("oyear1", oyear1);
                intent4.putExtra("omonth1", omonth1);
                intent4.putExtra("oday1", oday1);
                intent4.putExtra("oyear", oyear);
                intent4.putExtra("omonth", omonth);
                intent4.putExtra("oday", oday);
                startActivity(intent4);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before cshcontrol looks up views and before the toolbar and
        // bottom bar helpers run.
        setContentView(R.layout.hygl);
        //隐藏actionbar
        SysApplication.getInstance().addActivity(this);
        // The support action bar is hidden because the layout supplies its own toolbar, which
        // cshtitle fills.
        ActionBar actionbar = getSupportActionBar();
        if(actionbar!=null)
        {
            actionbar.hide();
        }
        // Fills the reference date that both pickers check against, so it has to run before any
        // date can be picked.
        getDate();
        cshcontrol();
        //初始化fragment
        cshtitle();
        cshbottom();
        //注册点击事件
        App_Mbgl_7dayjosn="" ;
        Qsrq="";
        Cx_lx=0;
        Tb_lx=0;
        TbHwid="";
        textViewMbglYyzbfxLks.setOnClickListener(this);
        textViewMbglYyzbfxXse.setOnClickListener(this);
        textViewMbglYyzbfxKdj.setOnClickListener(this);
        textViewJg.setOnClickListener(this);
        //点击事件
        llhyfz.setOnClickListener(this);
        webViewjbqk.setOnClickListener(this);
        webView.setOnClickListener(this);
        lljbzk.setOnClickListener(this);
        yzhy.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);
        textViewXzr.setOnClickListener(this);
        textViewHyfz2.setOnClickListener(this);
        initHanderResult();   //在 onNewIntent 之前: 它就开始查询, 工作线程结束时要用 mHandler
        onNewIntent(this.getIntent());
        //linechart echart
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //支持通过js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String url = "file:///android_asset/resouce/echart/charthyglhyfz.html";
        webView.loadUrl(url);
        //设置js与本地交互
        webView.addJavascriptInterface(new JavaScriptInterface(HyglActivity.this), "androidjs");
        //会员管理基本情况
        WebSettings webSettingsjbqk = webViewjbqk.getSettings();
        webSettingsjbqk.setJavaScriptEnabled(true);
        //支持通过js打开新的窗口
        webSettingsjbqk.setJavaScriptCanOpenWindowsAutomatically(true);
        String url_jbqk = "file:///android_asset/resouce/echart/charthygljbqk.html";
        webViewjbqk.loadUrl(url_jbqk);
        //设置js与本地交互
        webViewjbqk.addJavascriptInterface(new JavaScriptInterface(HyglActivity.this), "androidjs");
    }
    /**
     * Called directly from onCreate, and by the system when the running activity receives a new
     * intent. setIntent makes the getIntent call below return the newest extras.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Intent passIntent = getIntent();
        Hwzlname=passIntent.getStringExtra("hwzlname");
        Hwzlid=passIntent.getStringExtra("hwzlid");
        String rq= passIntent.getStringExtra("RQ");
        String rq1 = passIntent.getStringExtra("RQ1");
        // RQ1 takes priority over RQ. In either case both date views get the same day after
        // util.getSpecifiedDayBefore with offset 0, so the range starts as a single day.
        if(rq1!=""&&rq1!=null) {
            textViewJ7r.setText(util.getSpecifiedDayBefore(rq1, 0));
            textViewRq.setText(util.getSpecifiedDayBefore(rq1, 0));
            String Rq=textViewRq.getText().toString();
            //设置日期
            oyear=Integer.valueOf(Rq.substring(0, 5).replace("-",""));
            omonth=Integer.valueOf(Rq.substring(5,7).replace("-",""))-1;
            oday = Integer.valueOf(Rq.substring(Rq.length() - 3, Rq.length()).replace("-", ""));
            // The end date fields copy the start values, so both pickers open on the same day.
            oyear1=Integer.valueOf(Rq.substring(0, 5).replace("-",""));
            omonth1=Integer.valueOf(Rq.substring(5,7).replace("-",""))-1;
            oday1 = Integer.valueOf(Rq.substring(Rq.length() - 3, Rq.length()).replace("-", ""));
        }else {
            if (rq != null) {
                textViewJ7r.setText(util.getSpecifiedDayBefore(rq, 0));
                textViewRq.setText(util.getSpecifiedDayBefore(rq, 0));
                String Rq=textViewRq.getText().toString();
                //设置日期
                oyear=Integer.valueOf(Rq.substring(0, 5).replace("-",""));
                omonth=Integer.valueOf(Rq.substring(5,7).replace("-",""))-1;
                oday = Integer.valueOf(Rq.substring(Rq.length() - 3, Rq.length()).replace("-", ""));
                oyear1=Integer.valueOf(Rq.substring(0, 5).replace("-",""));
                omonth1=Integer.valueOf(Rq.substring(5,7).replace("-",""))-1;
                oday1 = Integer.valueOf(Rq.substring(Rq.length() - 3, Rq.length()).replace("-", ""));
            }
        }
        // An id list such as 12,15 contains a comma and gives "0", a lone 12 gives "1", and a null
        // id also gives "0".
        if(Hwzlid==null ||Hwzlid.indexOf(",")>-1){
            Md = "0";
        }else{
            Md="1";
        }

        distinguish_Md(Md);
        // A non-empty name is shown with a ▼ marker and saved with its id in the SharedPreferences
        // file data, and then a query starts. Otherwise the all-institutions label is shown,
        // Hwzlid becomes an empty string and no query starts here.
        if(Hwzlname!=""&&Hwzlname!=null){
            textViewJg.setText(Hwzlname + "▼");
            //保存数据
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname",Hwzlname);
            editor.putString("Hwzlid",Hwzlid);
            editor.apply();
            beginFreash();
        }else{

            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }
    //同比显示
    private void  cshtb(){
        // Tb_lx 0, 1 or 2 shows the first, middle or last segment filled with white text and the
        // other two outlined, and sets the matching caption in textViewJe. Any other value changes
        // nothing.
        if(Tb_lx==0){
            textViewMbglYyzbfxXse.setBackgroundResource(R.drawable.textview_border_first_whole);
            textViewMbglYyzbfxXse.setTextColor(ContextCompat.getColor(HyglActivity.this, R.color.white));
            textViewMbglYyzbfxLks.setBackgroundResource(R.drawable.textview_border);
            textViewMbglYyzbfxLks.setTextColor(ContextCompat.getColor(HyglActivity.this, R.color.mbgl_backgroud));
            textViewMbglYyzbfxKdj.setBackgroundResource(R.drawable.textview_border_end);
            textViewMbglYyzbfxKdj.setTextColor(ContextCompat.getColor(HyglActivity.this, R.color.mbgl_backgroud));
            textViewRq1.setText(" 选择日期：");
            textViewJe.setText(" 销售占比：");
        }
        if(Tb_lx==1){
            textViewMbglYyzbfxXse.setBackgroundResource(R.drawable.textview_border_first);
            textViewMbglYyzbfxXse.setTextColor(ContextCompat.getColor(HyglActivity.this, R.color.mbgl_backgroud));
            textViewMbglYyzbfxLks.setBackgroundColor(ContextCompat.getColor(HyglActivity.this,  R.color.mbgl_backgroud));
            textViewMbglYyzbfxLks.setTextColor(ContextCompat.getColor(HyglActivity.this, R.color.white));
            textViewMbglYyzbfxKdj.setBackgroundResource(R.drawable.textview_border_end);
            textViewMbglYyzbfxKdj.setTextColor(ContextCompat.getColor(HyglActivity.this, R.color.mbgl_backgroud));
            textViewRq1.setText(" 选择日期：");
            textViewJe.setText(" 来客占比：");


        }

        if(Tb_lx==2){
            textViewMbglYyzbfxXse.setBackgroundResource(R.drawable.textview_border_first);
            textViewMbglYyzbfxXse.setTextColor(ContextCompat.getColor(HyglActivity.this, R.color.mbgl_backgroud));
            textViewMbglYyzbfxLks.setBackgroundResource(R.drawable.textview_border);
            textViewMbglYyzbfxLks.setTextColor(ContextCompat.getColor(HyglActivity.this, R.color.mbgl_backgroud));
            textViewMbglYyzbfxKdj.setBackgroundResource(R.drawable.textview_border_end_whole);
            textViewMbglYyzbfxKdj.setTextColor(ContextCompat.getColor(HyglActivity.this,R.color.white));
            textViewRq1.setText(" 选择日期：");
            textViewJe.setText(" 转换率：");
        }

    }

    //对布局重新赋值
    private void beginFreash() {
        // The progress dialog opened here is closed only in mHandler's what 1 case, after the
        // worker thread has finished.
        LoadingCustom.showprogress(HyglActivity.this, "数据加载中", true);
        new Thread(mRunnable).start();
    }
    //数据初始化
    public  void  setrefreshform(){
        // Runs on the worker thread. Both procedures take the same start and end texts, with
        // Hwzlid spliced into an AND HWID IN (…) fragment passed as hwid. The summary call also
        // sends the user id from FileOperation and the device MAC; its first result becomes
        // app_manage, and the breakdown becomes App_Mbgl_fzqk.
        String Cxrq= textViewRq.getText().toString();
        String Cxrq1= textViewJ7r.getText().toString();
        app_manage=util.getApp_firstData("exec pro_app_hybbfx2 @rq1,@rq2,@hwid,@userid,@mac", new String[]{"rq1", "rq2", "hwid", "userid", "mac"}, new String[]{Cxrq, Cxrq1, " AND HWID IN ("+Hwzlid+")", new FileOperation().GetUser_id(), SystemUtil.getMac()});
        App_Mbgl_fzqk =util.getApp_alldata("exec PRO_APP_HYfzqk @rq1,@rq2,@hwid", new String[]{"rq1", "rq2", "hwid"}, new String[]{Cxrq, Cxrq1, " AND HWID IN ("+Hwzlid+")"});
    }
    private void initHanderResult() {
        // Built in onCreate on the main thread with the no-argument constructor, so messages are
        // handled there. That is why get_data can change views directly.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        // A summary of exactly "0" only shows a toast, and both charts keep their
                        // earlier content. In both branches the progress dialog is closed
                        // afterwards.
                        if(app_manage.equals("0")){
                            //当前日期没有数据，请更换日期
                            Toast.makeText(getApplicationContext(), "当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
                        }else {
                            get_data();
                        }
                        LoadingCustom.dismissprogress();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }
    //数据显示控制
    public  void get_data() {
       //js交互线程图表处理
        String Hyglhyfzxhy;
        String Hyglhyfzhyzhl;
        String Hyglhyfzpqzhl;
        // Called from mHandler, so it is already on the main thread and each runOnUiThread block
        // runs at once. The JSON text is inserted unquoted as the argument of the page's callback,
        // and the script's return value is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewjbqk.evaluateJavascript("javascript:callback(" + app_manage + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        //此处为 js 返回的结果
                    }

                });

            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:callback(" + App_Mbgl_fzqk + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        //此处为 js 返回的结果
                    }
                });
            }
        });
        //将json进行解析
        GetJosn gj = new GetJosn();
        //会员分组信息
        Hyglhyfzxhy = gj.GetJosnValue(app_manage, "HYGL_HYFZ_XHY");
        //转化率信息
        Hyglhyfzhyzhl =gj.GetJosnValue(app_manage, "HYGL_HYFZ_HYZHL");
        Hyglhyfzpqzhl = gj.GetJosnValue(app_manage, "HYGL_HYFZ_PQZHL");
        //机构基础情况信息
        gj.GetJosnValue(app_manage, "HYGL_JBZK_HYXSZB");
        gj.GetJosnValue(app_manage, "HYGL_JBZK_HYCSZB");
        // Rates arrive as fractions and are scaled by 100, then cut off by the int cast: 0.456
        // shows as 45%, and 0.999 as 99%.
        textViewXhyrs1.setText(Hyglhyfzxhy.trim());
        textViewFhyzhl1.setText(String.valueOf((int)(util.convertToDouble(Hyglhyfzhyzhl)* 100 )) +"%");
        textViewPqpjzhl1.setText(String.valueOf((int)(util.convertToDouble(Hyglhyfzpqzhl) * 100)) + "%");
        // Both values turn green when this institution's rate is at least the area average, ties
        // included, and red otherwise.
        if (util.convertToDouble(Hyglhyfzhyzhl)>= util.convertToDouble(Hyglhyfzpqzhl)) {
            textViewXhyrs1.setTextColor(ContextCompat.getColor(this, R.color.green));
            textViewFhyzhl1.setTextColor(ContextCompat.getColor(this, R.color.green));
        } else {
            textViewXhyrs1.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
            textViewFhyzhl1.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
        }
        //开始解析会员分组情况josn数据
        try {
            // Each row's rs (0 if missing) and lx (empty if missing) are stored at the row's
            // index. Malformed JSON stops parsing where it fails and only prints the stack trace,
            // keeping any rows already stored.
            JSONArray jsonArray = new JSONArray(App_Mbgl_fzqk);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    int rs = jsonObject.optInt("rs");
                    String lx=jsonObject.optString("lx");
                    fzqk[i] = lx;
                    fzrs[i]=rs;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void exit() {
        // Any press more than 2000 ms after the last hint, including the first ever, shows the
        // hint and records the time. A second press within that window calls SysApplication's exit
        // and then ends the process with System.exit(0).
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出软件", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            SysApplication.getInstance().exit();
            System.exit(0);

        }
    }

    //重写onKeyDown，当物理键盘按预点击事件发生的时候调用
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当点击了返回键

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //判断是否在两秒之类点击了它
            exit();
            // Consuming the back key stops the default finish. The repeat count check means a held
            // key triggers exit() only once.
            return true;

        }
        // Every other key, and repeats of the back key, keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
    //echart图表点击事件
    public class JavaScriptInterface {
        Context context;

        /**
         * The stored context is not read by the methods below; they use the outer activity's
         * fields and startActivity directly.
         */
        JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called by the page script on a WebView background thread, not the main thread. Message
         * "1" opens the per-area overview only when Md is "0" and does nothing for a single
         * institution; any other message opens the member group screen.
         */
        @JavascriptInterface
        public  void didSelectChart(String msg){
            //1为基本情况，其他为会员分组
            if(msg.equals("1")){
                if(Md=="0"){
                    Intent intent2 = new Intent(HyglActivity.this, PqHyglPqjbqkActivity.class);
                    intent2.putExtra("RQ", textViewRq.getText());
                    intent2.putExtra("RQ1", textViewJ7r.getText());
                    intent2.putExtra("hwzlname", Hwzlname);
                    intent2.putExtra("hwzlid", Hwzlid);
                    intent2.putExtra("oyear1", oyear1);
                    intent2.putExtra("omonth1", omonth1);
                    intent2.putExtra("oday1", oday1);
                    intent2.putExtra("oyear", oyear);
                    intent2.putExtra("omonth", omonth);
                    intent2.putExtra("oday", oday);
                    startActivity(intent2);
                }
            }else{
                Intent intent1 =new Intent(HyglActivity.this, HyglHyfzActivity.class);
                intent1.putExtra("RQ1",textViewJ7r.getText());
                intent1.putExtra("hwzlname",Hwzlname);
                intent1.putExtra("hwzlid",Hwzlid);
                intent1.putExtra("oyear1", oyear1);
                intent1.putExtra("omonth1", omonth1);
                intent1.putExtra("oday1", oday1);
                startActivity(intent1);
            }
        }
        @JavascriptInterface
        public  void requestdata(){
            // Runs off the main thread, so each push is posted with runOnUiThread. A null field
            // means its query hasn't finished; that chart is skipped and gets its data later when
            // get_data pushes it.
            if(App_Mbgl_fzqk !=null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:callback(" + App_Mbgl_fzqk + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                //此处为 js 返回的结果
                            }
                        });
                    }
                });
            }

            // The summary chart is pushed separately, so one chart can fill even while the other's
            // result is still null.
            if(app_manage !=null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webViewjbqk.evaluateJavascript("javascript:callback(" + app_manage + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                //此处为 js 返回的结果
                            }

                        });

                    }
                });
            }
        }
    }




  }
