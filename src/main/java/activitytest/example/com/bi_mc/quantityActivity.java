/*
 * Lists, for the chosen organization and date range, the products of a quantity task with their
 * quantity and zb value, numbered from 1. Launch extras give the organization and dates, and
 * onNewIntent fills the fields, falling back to the system date, then starts a load when an
 * organization name is given. A worker thread runs the stored procedure through JoinWebServices,
 * stores the raw answer in app_manage and posts UPDATE_TEXT. The main-thread handler either
 * empties the list on "0" or parses the JSON into rows. Date picks after the captured system date
 * are refused; accepted ones reload with both dates.
 */
package activitytest.example.com.bi_mc;

import JalraVia.quantityListAdapter;
import JalraVia.quantityTask;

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

//数量任务（商品完成进度条列表）
public class quantityActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener{

    /**
     * Used only by getDate; the system date is read once at start.
     */
    private Calendar cal;//日历
    /**
     * Start date in picker form with a zero-based month, used to open the start dialog at the last
     * date.
     */
    private int oyear,omonth,oday;
    /**
     * End date in the same form, for the end dialog.
     */
    private int oyear1,omonth1,oday1;
    /**
     * System date from getDate; it is the limit for every picked date and the fallback for empty
     * date fields.
     */
    private int xtyear,xtmonth,xtday;

    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textViewJ7r;
    private ListView listviewSpmx;

    private String Hwzlname;
    /**
     * Organization ids placed in the IN clause of the hwid parameter; set to empty when no
     * organization name arrives.
     */
    private String Hwzlid;

    public quantityListAdapter adapter;//Listview适配器
    /**
     * Cleared and refilled in place by get_data and the handler, each time followed by
     * notifyDataSetChanged.
     */
    public  ArrayList<quantityTask> countries = new ArrayList<quantityTask>();//listview内容

    /**
     * Message code that tells the handler the worker has stored its result.
     */
    public  final static int UPDATE_TEXT=1;
    private Handler mHandler = null;
    /**
     * Written by the worker in setrefreshform and read by the handler only after UPDATE_TEXT
     * arrives.
     */
    private  String app_manage;//获取的业务

    /**
     * Only looks up views; onCreate attaches the adapter and click listeners afterward.
     */
    private void cshcontrol() {//控件初始化
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
        listviewSpmx = (ListView) findViewById(R.id.listview_spmx);//商品明细
    }

    private void getDate() {//获取系统日期
        cal= Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);//获取系统时间，存入全局变量
    }

    /**
     * Sets the title and back button, and opens the shared popup menu whose clicks go to
     * onMenuItemClick.
     */
    public void  cshtitle() {//标题
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView text = (TextView)mToolbar.findViewById(R.id.PtextView);
            text.setText("数量任务");
            ImageView imageview = (ImageView)mToolbar.findViewById(R.id.imageView);//返回
            imageview.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    quantityActivity.this.finish();
                }
            });
        }
        ImageView imageviewmenu = (ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(quantityActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(quantityActivity.this);
                //android通过反射，开启popupMenu显示图标的激活方法
                try {
                    // If the field is missing or cannot be read, the exception is logged and the
                    // popup still opens, just without forced icons.
                    Field mPopup = popup.getClass().getDeclaredField("mPopup");
                    mPopup.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper)mPopup.get(popup);
                    mHelper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popup.show();
            }
        });
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent = new Intent(this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1 = new Intent(this, GrzxSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.third:
                Intent intent3 = new Intent(this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
        return false;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        //选择日期后，根据选择后的日期判断，选择后的日期不能大于系统日期
                        String oldrq=textViewRq.getText().toString();
                        // The picker fields take the new date before the check, so a refused date
                        // still becomes the dialog's next starting point.
                        oyear=year;
                        omonth=monthOfYear;
                        oday=dayOfMonth;
                        textViewRq.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        // Year 2018, monthOfYear 11 and day 31 give 2018-12-31; the system date is
                        // built the same unpadded way, so both parse alike.
                        String beginDateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        String endDateText = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(beginDateText);
                            Date endTime = CurrentTime.parse(endDateText);
                            // Only a strictly later day is refused; a pick equal to the system day
                            // gives 0 and starts a load.
                            if (beginTime.getTime() - endTime.getTime() > 0) {
                                Toast.makeText(quantityActivity.this.getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else {
                                LoadingCustom.showprogress(quantityActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // The dialog takes the zero-based month stored by onDateSet.
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
                dialog.show();
                break;
            case R.id.textView_j7r:
                // Same rules for the end date, using the oyear1 fields and restoring textViewJ7r
                // on refusal.
                DatePickerDialog.OnDateSetListener j7rListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        //选择日期后，根据选择后的日期判断，选择后的日期不能大于系统日期
                        String oldJ7r=textViewJ7r.getText().toString();
                        oyear1=year;
                        omonth1=monthOfYear;
                        oday1=dayOfMonth;
                        textViewJ7r.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String beginDateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        String endDateText = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(beginDateText);
                            Date endTime = CurrentTime.parse(endDateText);
                            if (beginTime.getTime() - endTime.getTime() > 0) {
                                Toast.makeText(quantityActivity.this.getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldJ7r);
                            } else {
                                LoadingCustom.showprogress(quantityActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog j7rDialog = new DatePickerDialog(this, 0, j7rListener, oyear1, omonth1, oday1);
                j7rDialog.show();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: handler, then views, title, adapter and listeners, and onNewIntent
        // last, because it may start a load whose result the handler puts into adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quantity);
        SysApplication.getInstance().addActivity(this);//管理
        //为任务分配更新页面的hander
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        //在这里更新ui界面
                        if (app_manage.equals("0")) {
                            Toast.makeText(quantityActivity.this.getApplicationContext(),"当前日期没有数据，请更换日期、机构",Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            get_data(app_manage);
                        }
                        // Closes the dialog opened before the load.
                        LoadingCustom.dismissprogress();//去掉进度条
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        getDate();
        cshcontrol();//控件初始
        cshtitle();//公共模块
        // Set before onNewIntent because a load started there will notify it.
        adapter = new quantityListAdapter(this);
        listviewSpmx.setAdapter(adapter);
        textViewJ7r.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        // The launch intent takes the same path as later ones, so the first load starts here.
        onNewIntent(getIntent());
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // Keys are lower-case here.
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        String rq= intent.getStringExtra("RQ");
        // Each date text comes with picker fields with a zero-based month; missing ones use the
        // defaults given.
        if (rq!=null && !rq.isEmpty()){
            textViewRq.setText(rq);
            oyear=intent.getIntExtra("oyear",2018);
            omonth=intent.getIntExtra("omonth",1);
            oday=intent.getIntExtra("oday",1);
        }
        String rq1= intent.getStringExtra("RQ1");
        if (rq1!=null && !rq1.isEmpty()){
            textViewJ7r.setText(rq1);
            oyear1=intent.getIntExtra("oyear1",2018);
            omonth1=intent.getIntExtra("omonth1",1);
            oday1=intent.getIntExtra("oday1",1);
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
        // A name is required to load; the name and id are saved in the data preferences first.
        if (Hwzlname != null && !Hwzlname.isEmpty()) {
            textViewJg.setText(Hwzlname);
            //保存机构信息
            SharedPreferences.Editor editor = getSharedPreferences("data",
                    Context.MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            LoadingCustom.showprogress(this, "数据加载中", true);
            new Thread(mRunnable).start();
        } else {
            textViewJg.setText("全部权限机构");
            Hwzlid="";
        }
    }
    //启进程，调用数据库存储过程准备数据
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what= UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Called on the worker thread. Both date texts go as shown, e.g. 2018-12-31, and hwid becomes
     * a SQL fragment: ids 3,7 give AND HWZL.HWID IN (3,7).
     */
    public void setrefreshform() {
        String Cxrq = textViewRq.getText().toString();
        String Cxrq2 = textViewJ7r.getText().toString();
        JoinWebServices jws=new JoinWebServices("GetSql_AllData");
        jws.SetSql("exec PRO_APP_SLRW_SL @rq1,@rq2,@hwid");
        jws.AddProperty("rq1",Cxrq);
        jws.AddProperty("rq2",Cxrq2);
        jws.AddProperty("hwid"," AND HWZL.HWID IN ("+Hwzlid+")");
        app_manage = jws.Call();
    }
    /**
     * Expects a JSON array of objects that each have spbh, spmc, gg, spid, quantity and zb. zbh is
     * the 1-based position, so the third element gets 3. A missing field or bad JSON stops the
     * loop, keeps the rows already added and still refreshes the list.
     */
    public void get_data(String data) {
        //解析返回的数量任务数据
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            for (int i=0; i < data_array.length();i++)
            {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                quantityTask add = new quantityTask();
                add.Setzbh(String.valueOf(i+1));//序号
                add.Setspbh(obj.getString("spbh"));
                add.Setspmc(obj.getString("spmc"));
                add.Setgg(obj.getString("gg"));
                add.Setspid(obj.getString("spid"));
                add.Setquantity(obj.getString("quantity"));
                add.Setzb(obj.getString("zb"));
                countries.add(add);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }
}
