/*
 * Shows a product-analysis chart: the user picks four dates, an organisation and one of four query
 * tabs, and each change runs a Pro_app_spxs stored-procedure call on a new worker thread through
 * mRunnable. The worker stores the raw reply in app_manage and posts UPDATE_TEXT to mHandler. On
 * the main thread, a reply of "0" is reported as no data; any other reply goes to get_data, which
 * feeds a local chart page in the WebView and keeps the reply as data_array. The page's androidjs
 * bridge can pull that last result again, and a tap on a chart item opens MbglSpfxSplsActivity
 * with the current dates, the organisation and the tapped row's flbh. Start-up state arrives as
 * extras read in onNewIntent, which onCreate calls directly.
 */
package activitytest.example.com.bi_mc;

import JalraVia.MbglSpfx2Unit;
import JalraVia.MbglSpfxerAdapter;

import Unit.Function;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own date, organisation and tab views and as the popup menu's
 * item listener, so onClick and onMenuItemClick both dispatch by switching on view or item ids.
 */
public class MbglSpfx2Activity extends AppCompatActivity implements View.OnClickListener,PopupMenu.OnMenuItemClickListener{
    /**
     * Four date labels feed the query: textViewRq and textViewJ7r, then textViewDbrq and
     * textViewDbj7r. Their displayed text, not the int fields, is what setrefreshform sends to the
     * procedure.
     */
    private TextView textViewJg,textViewRq,textViewXzr,textViewJ7r,textViewDbrq
            ,textViewDbXzr,textViewDbj7r,textViewDbrq1,textViewMbglSpfxRjls
            ,textViewMbglSpfxXszb,textViewMbglSpfxMll,textViewMbglSpfxMllgx;
    private ListView listviewSpfx;
    private String app_manage;
    private Calendar cal;
    private int xtyear,xtmonth,xtday;
    /**
     * Year, month and day last chosen in the first two pickers, with the month zero-based as
     * DatePickerDialog delivers it. These fields seed the dialogs and are forwarded to the next
     * activity.
     */
    private int oyear,omonth,oday,oyear1,omonth1,oday1;//页面日期
    /**
     * Selected query tab: 1 rjls, 2 xszb, 3 mll, 4 mllgx, and 0 until an intent or a click sets
     * one. It is passed to the procedure and, minus one, to the chart page.
     */
    private int Cx_lx=0;
    private int lx=1;
    /**
     * Hwzlname and Hwzlid come from the intent. Hwzlid is placed in the HWID IN list of the query
     * and is emptied when no name arrives.
     */
    private String App_manage_josn,Hwzlname,Hwzlid;
    private WebView webView;
    /**
     * Same role as the o fields, but for the two comparison date pickers.
     */
    private int dboyear,dboyear1,dboday1,dboday,dbomonth,dbomonth1;
    /**
     * Code prefix used in the flbh LIKE filter; it is replaced only by a non-empty intent extra.
     */
    private String flbh;
    /**
     * Notified after each result or no-data reply.
     */
    public MbglSpfxerAdapter adaptersp;
    public ArrayList<MbglSpfx2Unit> countriessp = new ArrayList<MbglSpfx2Unit>();
    Function Ft = new Function();
    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the main looper and
     * worker results are handled on the main thread.
     */
    private Handler mHandler = null;
    public static final int UPDATE_TEXT = 1;
    /**
     * Last successfully parsed reply. The JavaScript bridge reads it from a WebView background
     * thread.
     */
    JSONArray data_array;
    private String xsy;
    String ButtonLx;
    /**
     * Empty means no salesperson filter. When set, it appears in the title and adds an extra xsy
     * argument to the procedure call.
     */
    public String userName="";
    //标题设置
    public void cshtitle(){
        LinearLayout mToolbar=findViewById(R.id.toolbar);
        if (mToolbar!=null){
            TextView textview=mToolbar.findViewById(R.id.PtextView);
            if (userName.length()>0){
                textview.setText("商品分析（"+userName+"）");
            }else{
                textview.setText("商品分析");
            }
            ImageView imageview=mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu=mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PopupMenu is built on each tap, anchored to the tapped icon.
                PopupMenu popup = new PopupMenu(MbglSpfx2Activity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(MbglSpfx2Activity.this);
                //显示图标
                Field field = null;
                try {
                    // Support PopupMenu has no public switch for icons, so the private mPopup
                    // helper is read by reflection to call setForceShowIcon. If the field is
                    // absent, the stack trace is printed and the menu shows without icons.
                    field = popup.getClass().getDeclaredField("mPopup");

                    field.setAccessible(true);
                    MenuPopupHelper helper= (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popup.show();
            }
        });
    }
    //菜单子项的点击事件
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each item starts another activity on top of this one; only the first item passes an
        // extra, SY=1, to ManageActivity.
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent= new Intent(MbglSpfx2Activity.this,ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1 = new Intent(MbglSpfx2Activity.this,GrzxSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.third:
                Intent intent2 = new Intent(MbglSpfx2Activity.this,CustomServiceActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
        return false;
    }

    //获取系统时间
    private void getDate() {
        //系统时间
        cal = Calendar.getInstance();
        // Function.getBeforeDay adjusts cal before its fields are read, so xtyear, xtmonth and
        // xtday hold that adjusted date. All four date pickers use it as their upper limit.
        Function.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);

    }
    @Override
    public void onClick(View v) {
        // Each date and tab click shows the loading dialog and then starts a fresh query thread.
        // The organisation label instead opens HwzlChangeActivity, passing this activity's name as
        // Activityname.
        switch (v.getId()){
            case R.id.textView_jg:
                Intent intent_jg = new Intent(MbglSpfx2Activity.this,HwzlChangeActivity.class);
                intent_jg.putExtra("Activityname","MbglSpfx2Activity");
                startActivity(intent_jg);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // The old text is saved first so it can be put back if the new date is
                        // rejected.
                        String oldrq=textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = dayOfMonth;
                        // The picker's month is zero-based, so 1 is added for display: choosing 5
                        // March 2018 gives month 2 and the text 2018-3-5.
                        textViewRq.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1=year + "-" + (month + 1) + "-" + dayOfMonth;
                        String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        Date beginTime = null;
                        Date endTime = null;

                        try {
                            beginTime = CurrentTime.parse(date1);
                            endTime= CurrentTime.parse(date2);
                            // A positive difference means the chosen date lies after the xt date,
                            // e.g. 2018-3-6 against 2018-3-5; the old text is then restored and no
                            // query runs. An equal or earlier date starts a query.
                            if (beginTime.getTime()-endTime.getTime()>0){
                                Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else{
                                App_manage_josn="";
                                LoadingCustom.showprogress(MbglSpfx2Activity.this,"数据加载中",true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // The dialog opens on the last chosen first date; theme 0 selects the default
                // dialog theme.
                DatePickerDialog dialog = new DatePickerDialog(this, 0,listener,oyear,omonth,oday);
                dialog.show();
                break;
            // The three remaining date fields repeat the same check and query, each with its own
            // label and stored fields.
            case R.id.textView_j7r:
                DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        String oldrq1=textViewJ7r.getText().toString();
                        oyear1 = year;
                        omonth1 = month;
                        oday1 = dayOfMonth;
                        textViewJ7r.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date3=year + "-" + (month + 1) + "-" + dayOfMonth;
                        String date4=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        Date beginTime = null;
                        Date endTime = null;

                        try {
                            beginTime = CurrentTime.parse(date3);
                            endTime= CurrentTime.parse(date4);
                            if (beginTime.getTime()-endTime.getTime()>0){
                                Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                            } else{
                                App_manage_josn="";
                                LoadingCustom.showprogress(MbglSpfx2Activity.this,"数据加载中",true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog1 = new DatePickerDialog(this, 0,listener1,oyear1,omonth1,oday1);
                dialog1.show();
                break;
            // The first comparison date, kept in the db fields.
            case R.id.textView_dbrq:
                DatePickerDialog.OnDateSetListener dblistener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String dboldrq=textViewDbrq.getText().toString();
                        dboyear = year;
                        dbomonth = month;
                        dboday = dayOfMonth;
                        textViewDbrq.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1=year + "-" + (month + 1) + "-" + dayOfMonth;
                        String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        Date beginTime = null;
                        Date endTime = null;

                        try {
                            beginTime = CurrentTime.parse(date1);
                            endTime= CurrentTime.parse(date2);
                            if (beginTime.getTime()-endTime.getTime()>0){
                                Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                textViewDbrq.setText(dboldrq);
                            } else{
                                App_manage_josn="";
                                LoadingCustom.showprogress(MbglSpfx2Activity.this,"数据加载中",true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dbdialog = new DatePickerDialog(this, 0,dblistener,dboyear,dbomonth,dboday);
                dbdialog.show();
                break;
            // The second comparison date, kept in the db1 fields.
            case R.id.textView_dbj7r:
                DatePickerDialog.OnDateSetListener dblistener1=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String dboldrq1=textViewDbj7r.getText().toString();
                        dboyear1 = year;
                        dbomonth1 = month;
                        dboday1 = dayOfMonth;
                        textViewDbj7r.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date3=year + "-" + (month + 1) + "-" + dayOfMonth;
                        String date4=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        Date beginTime = null;
                        Date endTime = null;

                        try {
                            beginTime = CurrentTime.parse(date3);
                            endTime= CurrentTime.parse(date4);
                            if (beginTime.getTime()-endTime.getTime()>0){
                                Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                textViewDbj7r.setText(dboldrq1);
                            } else{
                                App_manage_josn="";
                                LoadingCustom.showprogress(MbglSpfx2Activity.this,"数据加载中",true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                new DatePickerDialog(this, 0,dblistener1,dboyear1,dbomonth1,dboday1).show();
                break;
            // A tab click sets Cx_lx, restyles all four tabs so only the chosen one is filled with
            // white text, and reruns the query. xszb is the first tab and mllgx the last, so they
            // use first and end border drawables.
            case R.id.textView_mbgl_spfx_xszb:
                Cx_lx=2;
                textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first_whole);
                textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(this, R.color.white));
                textViewMbglSpfxRjls.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxMll.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                LoadingCustom.showprogress(MbglSpfx2Activity.this,"数据加载中",true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_mbgl_spfx_rjls:
                // Rjls and mll are middle tabs, so selecting one paints a plain background colour
                // instead of a whole drawable.
                Cx_lx=1;
                textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxRjls.setBackgroundColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(this, R.color.white));
                textViewMbglSpfxMll.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                LoadingCustom.showprogress(MbglSpfx2Activity.this,"数据加载中",true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_mbgl_spfx_mll:
                Cx_lx=3;
                textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxRjls.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxMll.setBackgroundColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(this, R.color.white));
                textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                LoadingCustom.showprogress(MbglSpfx2Activity.this,"数据加载中",true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_mbgl_spfx_mllgx:
                Cx_lx=4;
                textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxRjls.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxMll.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end_whole);
                textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(this, R.color.white));
                LoadingCustom.showprogress(MbglSpfx2Activity.this,"数据加载中",true);
                new Thread(mRunnable).start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_spfx2);
        textViewJg = (TextView) this.findViewById(R.id.textView_jg);
        textViewRq = (TextView) this.findViewById(R.id.textView_rq);
        textViewXzr=(TextView) this.findViewById(R.id.textView_Xzr);
        textViewJ7r=(TextView) this.findViewById(R.id.textView_j7r);
        textViewDbrq1=(TextView) this.findViewById(R.id.textView_dbrq1);
        textViewDbrq =(TextView) this.findViewById(R.id.textView_dbrq);
        textViewDbXzr=(TextView) this.findViewById(R.id.textView_dbXzr);
        textViewDbj7r=(TextView) this.findViewById(R.id.textView_dbj7r);
        textViewMbglSpfxRjls=(TextView)this.findViewById(R.id.textView_mbgl_spfx_rjls);
        textViewMbglSpfxXszb=(TextView)this.findViewById(R.id.textView_mbgl_spfx_xszb);
        textViewMbglSpfxMll=(TextView)this.findViewById(R.id.textView_mbgl_spfx_mll);
        textViewMbglSpfxMllgx=(TextView)this.findViewById(R.id.textView_mbgl_spfx_mllgx);
        webView=(WebView) this.findViewById(R.id.webview);

        //add activity
        SysApplication.getInstance().addActivity(MbglSpfx2Activity.this);

        //隐藏标题
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }

        mHandler = new Handler() {   //在 onNewIntent 之前: 它就开始查询
            @Override
            public void handleMessage(Message msg) {
                // Runs on the main thread, so touching views, the adapter and the WebView is
                // allowed here.
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // An app_manage of "0" is the no-data reply: the list is emptied and the
                        // chart keeps its current content. Any other text is treated as chart
                        // data.
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countriessp.clear();
                            adaptersp.notifyDataSetChanged();
                        } else {
                            get_data(app_manage);
                        }
                        // The loading dialog shown before every thread start is closed here, in
                        // both branches.
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        Intent intent=getIntent();
        //接收传递过来的数据并显示在页面上
        onNewIntent(intent);
        getDate();
        cshtitle();
        adaptersp=new MbglSpfxerAdapter(this);
        //添加监听
        textViewJ7r.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJg.setOnClickListener(this);
        textViewDbj7r.setOnClickListener(this);
        textViewDbrq.setOnClickListener(this);
        textViewMbglSpfxRjls.setOnClickListener(this);
        textViewMbglSpfxXszb.setOnClickListener(this);
        textViewMbglSpfxMll.setOnClickListener(this);
        textViewMbglSpfxMllgx.setOnClickListener(this);
        // Restores the tab look for a Cx_lx that came from the intent; with 0, none of these
        // branches runs.
        if (Cx_lx==1){
            textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first);
            textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxRjls.setBackgroundColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewMbglSpfxMll.setBackgroundResource(R.drawable.textview_border);
            textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end);
            textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
        }
        if (Cx_lx==2){
            textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first_whole);
            textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewMbglSpfxRjls.setBackgroundResource(R.drawable.textview_border);
            textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxMll.setBackgroundResource(R.drawable.textview_border);
            textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end);
            textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
        }
        if (Cx_lx==3){
            textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first);
            textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxRjls.setBackgroundResource(R.drawable.textview_border);
            textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxMll.setBackgroundColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxMll.setBackgroundColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end);
            textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));

        }
        if (Cx_lx==4){
            textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first);
            textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxRjls.setBackgroundResource(R.drawable.textview_border);
            textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxMll.setBackgroundColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxMll.setBackgroundResource(R.drawable.textview_border);
            textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end_whole);
            textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        //WebView 加载页面
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the chart page to draw and to call the androidjs bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Loads the chart page from the app's assets. Its callback function receives the tab index
        // and the data sent by get_data and requestdata.
        webView.loadUrl("file:///android_asset/resouce/echart/chartspfx.html");
        webView.addJavascriptInterface(new JavaScriptInterface(this), "androidjs");
    }
    /**
     * Runs on the worker thread and blocks on Function.getApp_alldata, storing its reply in
     * app_manage. The arguments are, in order: the four label dates, '2', an HWID IN clause, an
     * flbh LIKE clause, '1', the tab number and, only when userName is set, an xsy clause. The lx
     * parameter shadows the field of the same name.
     */
    public void setrefreshform(int lx){
        String rq1 = textViewRq.getText().toString();
        String rq2 = textViewJ7r.getText().toString();
        String rq3 = textViewDbrq.getText().toString();
        String rq4= textViewDbj7r.getText().toString();
        String userStr= "";
        if (userName.length()>0){
            // The value sits in a literal nested inside a quoted argument, so its quotes are
            // doubled twice: a'b becomes a''b, then a''''b. The outer literal turns that back into
            // a''b for the inner one.
            userStr= ", 'and xsy=''"+escapeSqlLiteral(escapeSqlLiteral(userName))+"'''";
        }
        // Hwzlid lies one literal level deep and is escaped once. flbh, like userName, is nested
        // twice and is followed by % so that any code starting with it matches. With Hwzlid 3 and
        // flbh 01, the clauses read ' AND (LSHZ.HWID IN (3))' and 'and sp.flbh like ''01%'''.
        app_manage = Function.getApp_alldata("exec [Pro_app_spxs]  '" + rq1 + "' , '" + rq2 + "','" + rq3 + "' , '" + rq4 + "','2',' AND (LSHZ.HWID IN (" + escapeSqlLiteral(Hwzlid) + "))' , 'and sp.flbh like ''" + escapeSqlLiteral(escapeSqlLiteral(flbh)) + "%''','1','" + lx + "'" +userStr);
    }
    /**
     * Doubles each single quote, which is how SQL puts a quote inside a quoted literal; null is
     * returned unchanged.
     */
    private static String escapeSqlLiteral(String s){
        return s == null ? null : s.replace("'", "''");
    }
    /**
     * Each trigger starts this runnable on a new thread. The message carries no payload; the
     * handler reads the reply from app_manage.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform(Cx_lx);//这个函数写在上面
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Sends the page two callback calls in order: first the zero-based tab index as a quoted
     * string (Cx_lx 3 gives callback('2')), then the raw reply inlined as a script literal. It
     * then parses the reply into data_array for the bridge.
     */
    public void get_data(String data){
        countriessp.clear();
        webView.evaluateJavascript("javascript:callback('" + (Cx_lx-1) + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
        webView.evaluateJavascript("javascript:callback(" + data + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
        try {
            // If parsing fails, only the stack trace is printed and the previous data_array stays,
            // although the page has already received the new text.
            data_array=new JSONArray(data);
            adaptersp.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //接收传递过来的值
    @Override
    protected void onNewIntent(Intent intent) {
        // Runs both from onCreate and when a new intent reaches this activity; setIntent keeps
        // getIntent in step with it.
        super.onNewIntent(intent);

        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        // userName, the tab and flbh are replaced only when their extra is present, non-zero for
        // lx and non-empty for flbh, so earlier values survive an intent that lacks them.
        String userName1 = intent.getStringExtra("userName");
        if (userName1!=null){
            userName = userName1;
        }
        int lx1 = intent.getIntExtra("lx",0);
        if (lx1!=0){
            Cx_lx = lx1;
        }
        String flbh1 = intent.getStringExtra("flbh");
        if (!"".equals(flbh1)&&flbh1!=null){
            flbh = flbh1;
        }
        String rq1=intent.getStringExtra("RQ1");
        String rq2=intent.getStringExtra("RQ2");
        String rq3=intent.getStringExtra("RQ3");
        String rq4=intent.getStringExtra("RQ4");
        // The twelve picker fields are read only when oyear is present and non-zero. In that case,
        // the 2018 and 1 defaults apply to any extra that is missing.
        int Myoyear = intent.getIntExtra("oyear",0);
        if (Myoyear!=0){
            oyear=intent.getIntExtra("oyear", 2018);
            omonth=intent.getIntExtra("omonth", 1);
            oday=intent.getIntExtra("oday", 1);
            oyear1=intent.getIntExtra("oyear1", 2018);
            omonth1=intent.getIntExtra("omonth1", 1);
            oday1=intent.getIntExtra("oday1", 1);
            dboyear=intent.getIntExtra("dboyear", 2018);
            dbomonth=intent.getIntExtra("dbomonth", 1);
            dboday=intent.getIntExtra("dboday", 1);
            dboyear1=intent.getIntExtra("dboyear1", 2018);
            dbomonth1=intent.getIntExtra("dbomonth1", 1);
            dboday1=intent.getIntExtra("dboday1", 1);
        }
        //将传递过来的值显示在页面上TextView控件上
        if (!"".equals(rq1)&&rq1!=null){
            textViewRq.setText(rq1);
        }
        if (!"".equals(rq2)&&rq2!=null){
            textViewJ7r.setText(rq2);
        }
        if (!"".equals(rq3)&&rq3!=null){
            textViewDbrq.setText(rq3);
        }
        if (!"".equals(rq4)&&rq4!=null){
            textViewDbj7r.setText(rq4);
        }
        // A named organisation is saved with its id under the data preferences, and a query
        // starts. Without a name, the label shows the all-organisations text and Hwzlid is
        // emptied, and no query starts from here.
        if (!"".equals(Hwzlname) && Hwzlname != null) {
            textViewJg.setText(Hwzlname);
            SharedPreferences pre_userzhangbie = getSharedPreferences("data", MODE_PRIVATE);
            SharedPreferences.Editor editor = pre_userzhangbie.edit();
            editor.putString("Hwzlname",Hwzlname);
            editor.putString("Hwzlid",Hwzlid);
            editor.apply();
            LoadingCustom.showprogress(this,"数据加载中",true);
            new Thread(mRunnable).start();
        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }
    }
    /**
     * Exposed to the page as androidjs. Only the annotated methods can be called from script, and
     * they run on a WebView background thread, not the main thread.
     */
    public class JavaScriptInterface {

        Context context;

        JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void requestdata(){
            // Does nothing before the first parsed reply. Otherwise it replays the same two
            // callback calls as get_data, hopping to the main thread because evaluateJavascript
            // must be called there.
            if(data_array!=null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:callback('" + (Cx_lx-1) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                        webView.evaluateJavascript("javascript:callback(" + data_array + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                });
            }
        }

        @JavascriptInterface
        public void didSelectChart(String index){
            JSONObject obj;
            // Page indices run in reverse order of data_array: with 5 rows, index 0 maps to row 4
            // and index 4 to row 0.
            int index_ps= data_array.length()-1-Integer.parseInt(index);
            try {
                // The tapped row's flbh becomes the filter for the next activity, and the four
                // label dates, the organisation, userName and all twelve picker fields are copied
                // along with it.
                obj = new JSONObject(data_array.get(index_ps).toString());
                Intent intent = new Intent(MbglSpfx2Activity.this, MbglSpfxSplsActivity.class);
                intent.putExtra("RQ1", textViewRq.getText());
                intent.putExtra("RQ2", textViewJ7r.getText());
                intent.putExtra("RQ3", textViewDbrq.getText());
                intent.putExtra("RQ4", textViewDbj7r.getText());
                intent.putExtra("hwzlname", Hwzlname);
                intent.putExtra("userName", userName);
                intent.putExtra("hwzlid", Hwzlid);
                intent.putExtra("oyear", oyear);
                intent.putExtra("omonth", omonth);
                intent.putExtra("oday", oday);
                intent.putExtra("oyear1", oyear1);
                intent.putExtra("omonth1", omonth1);
                intent.putExtra("oday1", oday1);
                intent.putExtra("dboyear", dboyear);
                intent.putExtra("dbomonth", dbomonth);
                intent.putExtra("dboday", dboday);
                intent.putExtra("dboyear1", dboyear1);
                intent.putExtra("dbomonth1", dbomonth1);
                intent.putExtra("dboday1", dboday1);
                intent.putExtra("flbh", obj.getString("flbh"));
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
