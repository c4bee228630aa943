/*
 * Shows a ranking list for an organisation scope between a start date and an end date. onCreate
 * builds the handler, sets the default date and the views, then passes the launch intent to
 * onNewIntent. onNewIntent also handles any later intent: it reads the organisation and optional
 * dates, fills empty date fields and, when an organisation name is present, saves it and starts a
 * load. A valid date pick also starts a load. The worker runs setrefreshform, which calls a stored
 * procedure with the two date texts and an HWID filter and keeps the reply in app_manage. The
 * handler then clears the list on "0" or rebuilds it through get_data.
 */
package activitytest.example.com.bi_mc;

import JalraVia.hyglxhyfzAdapter;
import JalraVia.hyglxhyfzUnit;

import Unit.Function;
import Unit.JoinWebServices;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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

//新会员发展（门店在片区内的会员转化率排行）
public class HyglXhyfzActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener{
    /**
     * Message code that mRunnable sends and mHandler handles.
     */
    public static final int UPDATE_TEXT=1;
    private TextView textViewJg;//机构
    private TextView textViewRq;//开始日期
    private TextView textViewJ7r;//结束日期
    private Calendar cal;//获取系统日期
    /**
     * Month is 0-based, as in Calendar; every display and comparison adds 1.
     */
    private int xtyear,xtmonth,xtday;//系统日期的年月日
    /**
     * Start-date picker state, used as the dialog's initial selection.
     */
    private int oyear,omonth,oday;//选择时间的年月日
    /**
     * End-date picker state, kept apart from the start date.
     */
    private int oyear1,omonth1,oday1;//选择时间的年月日
    private ListView listviewPm;
    public hyglxhyfzAdapter adapter;
    /**
     * Rebuilt by get_data and cleared on a "0" reply; the adapter is notified after each change.
     */
    public ArrayList<hyglxhyfzUnit> countries = new ArrayList<hyglxhyfzUnit>();
    final Function Ft = new Function();
    private Handler mHandler = null;
    //传组的id和组名
    private  String Hwzlid;
    private  String Hwzlname;
    /**
     * Written by the worker thread, then read by the handler after the message.
     */
    private String app_manage;//传app端的数据

    public void cshcontrol(){//给控件命名
        textViewJg=(TextView) findViewById(R.id.textView_jg);
        textViewRq=(TextView) findViewById(R.id.textView_rq);
        textViewJ7r=(TextView) findViewById(R.id.textView_j7r);
        listviewPm=(ListView)findViewById(R.id.listview_pm);
        //设置点击事件
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);

        adapter=new hyglxhyfzAdapter(HyglXhyfzActivity.this);
        listviewPm.setAdapter(adapter);//显示listView
    }
    private void getDate(){
        cal = Calendar.getInstance();//获取当前日期
        // cal is read after Ft.getBeforeDay(cal), so the date it leaves there becomes
        // xtyear/xtmonth/xtday. That date is both the default and the latest date a pick may
        // choose.
        Ft.getBeforeDay(cal);//取前一天
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }
    public void cshtitle(){//给标题命名
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView text_view =(TextView)mToolbar.findViewById(R.id.PtextView);
            text_view.setText("新会员发展");
            ImageView imageview =(ImageView)mToolbar.findViewById(R.id.imageView); //找到返回键控件
            imageview.setOnClickListener(new View.OnClickListener(){//监听返回按钮 退出当前画面
                @Override
                public void onClick(View v){
                    finish();
                }
            });
        }

        //弹出菜单
        ImageView imageviewmenu =(ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                PopupMenu popup = new PopupMenu(HyglXhyfzActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(HyglXhyfzActivity.this);
                try {
                    // Forces icons to show through the support PopupMenu's private mPopup field;
                    // if that field is absent, the menu opens without icons.
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popup.show();
            }
        });
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {//点击弹出窗口事件
        Intent intent;
        switch (item.getItemId()) {
            case R.id.fist:
                intent=new Intent(HyglXhyfzActivity.this,ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                intent=new Intent(HyglXhyfzActivity.this,GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent=new Intent(HyglXhyfzActivity.this,CustomServiceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Returning false reports the item as not consumed; the navigation has already been
        // started.
        return false;
    }

    @Override
    public void onClick(View view){
        Intent intent;
        switch (view.getId()) {
            case R.id.textView_jg://点击机构出来的事件
                // The extra names this screen; onNewIntent reads hwzlname and hwzlid from any
                // intent delivered here.
                intent=new Intent(HyglXhyfzActivity.this,HwzlChangeActivity.class);
                //传画面的名称
                intent.putExtra("Activityname","HyglXhyfzActivity");
                startActivity(intent);
                break;
            case R.id.textView_rq://开始日期
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Kept so the field can be restored when the pick is rejected.
                        String oldrq=textViewRq.getText().toString();
                        oyear=year;
                        omonth=month;
                        oday=dayOfMonth;
                        textViewRq.setText("" + year + "-" + (month+1)+ "-" + dayOfMonth);
                        // The display text has no zero padding, and numeric pattern fields still
                        // parse it.
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1=year+"-"+(month+1)+"-"+dayOfMonth;
                        String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime =CurrentTime.parse(date2);
                            long dif = beginTime.getTime() - endTime.getTime();
                            // A later date than the system date is rejected, while the same day is
                            // allowed.
                            if(dif>0){//判断选择的日期是否大于系统时间
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else {
                                LoadingCustom.showprogress(HyglXhyfzActivity.this,"数据加载中",true);
                                // Each accepted pick reloads at once with whatever both date
                                // fields now show.
                                new Thread(mRunnable).start();//启动加载数据
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Theme 0 selects the default dialog theme; the picker opens on the last chosen
                // start date.
                DatePickerDialog dd=new DatePickerDialog(HyglXhyfzActivity.this, 0, listener, oyear, omonth, oday);
                dd.show();
                break;
            case R.id.textView_j7r://结束日期
                DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String oldrq1=textViewJ7r.getText().toString();
                        oyear1=year;
                        omonth1=month;
                        oday1=dayOfMonth;
                        textViewJ7r.setText(""+ year + "-" + (month+1)+ "-" + dayOfMonth);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date3=year+"-"+(month+1)+"-"+dayOfMonth;
                        String date4=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date3);
                            Date endTime =CurrentTime.parse(date4);
                            long dif = beginTime.getTime() - endTime.getTime();
                            if(dif>0){//判断选择的日期是否大于系统时间
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                            } else {
                                LoadingCustom.showprogress(HyglXhyfzActivity.this,"数据加载中",true);
                                new Thread(mRunnable).start();//启动加载数据
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Opens on the last chosen end date.
                DatePickerDialog dd1=new DatePickerDialog(HyglXhyfzActivity.this, 0, listener1, oyear1, omonth1, oday1);
                dd1.show();
                break;
            default:break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hygl_xhyfz);
        SysApplication.getInstance().addActivity(this);

        // Must exist before onNewIntent runs at the end of onCreate, because that call may already
        // start the worker that messages it.
        mHandler  = new Handler(){
            @Override
            public void handleMessage(Message msg ) {
                switch (msg.what){
                    case UPDATE_TEXT:
                        if (app_manage.equals("0")) {//判断app系统返回的值是不是0
                            Toast.makeText(getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            // Clearing the list keeps rows from the previous query off screen.
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            get_data(app_manage);//解析数据并刷新列表
                        }
                        // Closed after either branch, so the dialog never outlives a reply.
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null)
            actionbar.hide();//隐藏自带的标题栏
        // getDate and cshcontrol must run before onNewIntent, which uses the xt* fields and the
        // date TextViews.
        getDate();//获取时间
        cshcontrol();//变量命名
        cshtitle();//给标题赋名
        // Passes the launch intent through the same path as later intents, so the first load
        // follows the same rules.
        onNewIntent(getIntent());
    }

    /***
     * 接收传入的机构与日期（机构选择返回时不带日期，日期保持不变）
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Makes getIntent return this latest intent.
        setIntent(intent);

        Hwzlname=intent.getStringExtra("hwzlname");
        Hwzlid=intent.getStringExtra("hwzlid");
        String rq=intent.getStringExtra("RQ");
        if(rq!=null && !rq.isEmpty()){
            textViewRq.setText(rq);
            // Missing int extras fall back to fixed defaults, while the text still comes from RQ.
            oyear = intent.getIntExtra("oyear", 2018);
            omonth = intent.getIntExtra("omonth", 1);
            oday = intent.getIntExtra("oday", 1);
        }
        String rq1=intent.getStringExtra("RQ1");
        if(rq1!=null && !rq1.isEmpty()){
            textViewJ7r.setText(rq1);
            oyear1 = intent.getIntExtra("oyear1", 2018);
            omonth1 = intent.getIntExtra("omonth1", 1);
            oday1 = intent.getIntExtra("oday1", 1);
        }
        //没有带日期进来时取系统日期
        if(textViewRq.getText().length()==0){
            textViewRq.setText(xtyear+"-"+(xtmonth+1)+"-"+xtday);
            oyear=xtyear;omonth=xtmonth;oday=xtday;
        }
        if(textViewJ7r.getText().length()==0){
            textViewJ7r.setText(xtyear+"-"+(xtmonth+1)+"-"+xtday);
            oyear1=xtyear;omonth1=xtmonth;oday1=xtday;
        }
        if(Hwzlname!=null && !Hwzlname.isEmpty()) {
            textViewJg.setText(Hwzlname + "▼");
            // Saves the name and id to the "data" preferences; apply writes in the background
            // without blocking.
            SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
            editor.putString("Hwzlname",Hwzlname);
            editor.putString("Hwzlid",Hwzlid);
            editor.apply();

            LoadingCustom.showprogress(HyglXhyfzActivity.this,"数据加载中",true);
            new Thread(mRunnable).start();//启动加载数据
        }else {
            // No load starts in this branch; the label shows the all-organisations text instead.
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }

    /**
     * 子线程中不能做UI操作，所以要使用该Handler。
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message msg= mHandler.obtainMessage();
            msg.what= UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };

    public void setrefreshform(){
        // The dates are sent exactly as displayed, in year-month-day form without zero padding.
        String Cxrq=textViewRq.getText().toString();
        String Cxrq1=textViewJ7r.getText().toString();
        JoinWebServices jws=new JoinWebServices("GetSql_AllData");
        jws.SetSql("exec PRO_APP_HYGL_XHYFZ @rq1,@rq2,@hwid");
        jws.AddProperty("rq1",Cxrq);
        jws.AddProperty("rq2",Cxrq1);
        // hwid receives a whole SQL fragment rather than a bare id: Hwzlid "12,15" becomes " AND
        // HWID IN (12,15)".
        jws.AddProperty("hwid"," AND HWID IN ("+Hwzlid+")");
        app_manage=jws.Call();
    }

    /**
     * 解析JSON数据
     */
    public void get_data(String data){
        // Cleared before parsing, so rows parsed before a JSONException stay in the list, and the
        // adapter is still notified at the end.
        countries.clear();
        try{
            JSONArray data_array = new JSONArray(data);
            for(int i = 0;i< data_array.length(); i++){
                // Each element is parsed again from its string form into its own object.
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                hyglxhyfzUnit add = new hyglxhyfzUnit();
                // getString throws when a key is missing, which ends the loop through the catch.
                add.Setpxc(obj.getString("pxc"));
                add.Setbqpx(obj.getString("bqpx"));
                add.Sethwmc(obj.getString("hwmc"));
                add.Sethwlx(obj.getString("hwlx"));
                add.Sethyzzl(obj.getString("hyzzl"));
                add.Setpqhyzzl(obj.getString("pqhyzzl"));
                add.Setpresenthwmc(obj.getString("presenthwmc"));
                countries.add(add);//加入列表
            }
        }
        catch (JSONException  e ) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();//使其数据生效
    }
}
