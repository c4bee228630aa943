/*
 * Shows a list of PqmsphUnit rows for a date range, an organisation id list and an optional
 * product id, loaded from a web service and drawn through PqmsphAdapter. onCreate builds a
 * main-thread Handler, reads today's date, wires the views, then passes the launching intent to
 * onNewIntent, which fills the filters and may start a load. Each load runs mRunnable on a new
 * thread: setrefreshform reads the two date labels, calls the service and leaves the raw reply in
 * app_manage, then posts UPDATE_TEXT so the Handler parses it into countries on the UI thread.
 * Picking either date runs the same load again.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqmsphAdapter;
import JalraVia.PqmsphUnit;

import Unit.JoinWebServices;

import android.app.DatePickerDialog;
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

import com.solidfire.gson.Gson;
import com.solidfire.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//片区卖手排行（片区内各门店店员的销售数量排行）
public class Mbgl_pqmsph extends AppCompatActivity implements  View.OnClickListener,PopupMenu.OnMenuItemClickListener{
    /**
     * Message code posted by mRunnable and matched in the Handler.
     */
    public static final int UPDATE_TEXT = 1;
    private TextView textViewJg,textViewRq,textViewJ7r,textViewSpmc;
    /**
     * oyear/omonth/oday seed the start-date dialog and oyear1/omonth1/oday1 the end-date dialog;
     * xt* hold today's date as the upper limit. Months are zero-based as in Calendar, so they go
     * straight into DatePickerDialog.
     */
    private int oyear,omonth,oday,oyear1,omonth1,oday1,xtyear,xtmonth,xtday;
    /**
     * Raw service reply, written on the worker thread by setrefreshform and read by the Handler
     * once the message arrives; "0" means no rows.
     */
    private String app_manage;
    private String Hwzlname,Hwzlid;
    private String spid="";
    private Calendar  cal;
    private ListView listviewPm;
    private Handler mHandler = null;
    public PqmsphAdapter adapter;
    /**
     * Rows shown by adapter; get_data and the Handler clear and refill this list in place, then
     * call notifyDataSetChanged.
     */
    public ArrayList<PqmsphUnit> countries = new ArrayList<PqmsphUnit>();

    private void cshcontrol(){
        textViewJg=(TextView)findViewById(R.id.textView_jg);
        textViewRq=(TextView)findViewById(R.id.textView_rq);
        textViewJ7r=(TextView)findViewById(R.id.textView_j7r);
        textViewSpmc=(TextView)findViewById(R.id.textView_spmc);
        listviewPm=(ListView)findViewById(R.id.listview_pm);
        //代码添加适配器
        adapter=new PqmsphAdapter(this);
        listviewPm.setAdapter(adapter);
        textViewJ7r.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
    }
    /**
     * Runs once, in onCreate; these values are both the default filter date and the latest date
     * the pickers accept.
     */
    private void getDate(){
        //使用默认时区和语言环境获得一个日历。
        cal = Calendar.getInstance();
        xtyear=cal.get(Calendar.YEAR);
        xtmonth=cal.get(Calendar.MONTH);
        xtday= cal.get(Calendar.DATE);
    }
    /**
     * Sets the toolbar title, makes the back icon finish the activity, and makes the menu icon
     * open a popup handled by onMenuItemClick.
     */
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView title = (TextView) mToolbar.findViewById(R.id.PtextView);
            title.setText("卖手排行");
            ImageView imageview =  (ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu =  (ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建弹出式菜单对象
                PopupMenu popup = new PopupMenu(Mbgl_pqmsph.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(Mbgl_pqmsph.this);
                // 通过反射强制显示菜单图标
                try {
                    // mPopup is a private field of PopupMenu; if it is not found the exception is
                    // only logged and the menu still opens, without icons.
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
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Opens the home screen with SY=1, the settings screen or the service screen; returns
        // false for every entry.
        switch (item.getItemId()){
            case R.id.fist:
                Intent intent = new Intent(Mbgl_pqmsph.this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1 = new Intent(Mbgl_pqmsph.this, GrzxSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.third:
                Intent intent2 = new Intent(this, CustomServiceActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_pqmsph);
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        // Created on the main thread in onCreate, so handleMessage runs there and can update the
        // list and views, which the worker thread leaves alone.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // A reply of "0" empties the list; any other reply goes to get_data. In
                        // both cases the progress display opened before the thread started is
                        // closed here.
                        if(app_manage.equals("0")) {
                            Toast.makeText(Mbgl_pqmsph.this.getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else{
                            get_data(app_manage);
                        }
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        getDate();
        cshcontrol();
        cshtitle();
        // The launching intent goes through the same path as later intents, so the filters and the
        // first load are set up in one place.
        onNewIntent(getIntent());
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // Each extra replaces the current filter only when present and non-empty, so values from
        // an earlier intent survive a later one that omits them.
        super.onNewIntent(intent);
        setIntent(intent);
        String Hwzlname1=intent.getStringExtra("hwzlname");
        String Hwzlid1=intent.getStringExtra("hwzlid");
        String spida=intent.getStringExtra("spid");
        if(spida!=null && !spida.isEmpty()){
            spid=spida;
            textViewSpmc.setText(intent.getStringExtra("spmc"));
        }
        String rq=intent.getStringExtra("RQ");
        String rq1=intent.getStringExtra("RQ1");
        // The zero default shows whether the caller sent a year; only then are month and day read,
        // and the fallbacks 2018, 1 and 1 apply only if those keys are missing.
        int Myoyear=intent.getIntExtra("oyear",0);
        int Myoyear1=intent.getIntExtra("oyear1",0);
        if(Myoyear !=0) {
            oyear=intent.getIntExtra("oyear",2018);
            omonth=intent.getIntExtra("omonth",1);
            oday=intent.getIntExtra("oday",1);
        }
        if(Myoyear1 !=0) {
            oyear1=intent.getIntExtra("oyear1",2018);
            omonth1=intent.getIntExtra("omonth1",1);
            oday1=intent.getIntExtra("oday1",1);
        }
        if(rq!=null && !rq.isEmpty()){
            textViewRq.setText(rq);
        }
        if(rq1!=null && !rq1.isEmpty()){
            textViewJ7r.setText(rq1);
        }
        //没有带日期进来时取系统日期
        if(textViewRq.getText().length()==0){
            // A label is filled only while it is still empty, which happens on first creation. For
            // example today 2024, Calendar month 2, day 5 gives "2024-3-5", because the shown
            // month is the Calendar month plus one.
            oyear=xtyear;omonth=xtmonth;oday=xtday;
            textViewRq.setText(xtyear+"-"+(xtmonth+1)+"-"+xtday);
        }
        if(textViewJ7r.getText().length()==0){
            oyear1=xtyear;omonth1=xtmonth;oday1=xtday;
            textViewJ7r.setText(xtyear+"-"+(xtmonth+1)+"-"+xtday);
        }
        if(Hwzlid1!=null && !Hwzlid1.isEmpty()){
            Hwzlid=Hwzlid1;
        }
        // A load starts only when an organisation name arrives, and the name and current Hwzlid
        // are saved in the "data" preferences. Without a name the label shows all permitted
        // organisations, Hwzlid is emptied and nothing is loaded.
        if(Hwzlname1!=null && !Hwzlname1.isEmpty()){
            Hwzlname=Hwzlname1;
            textViewJg.setText(Hwzlname);
            SharedPreferences.Editor editor = getSharedPreferences("data",MODE_PRIVATE).edit();
            editor.putString("Hwzlname",Hwzlname);
            editor.putString("Hwzlid",Hwzlid);
            editor.apply();
            LoadingCustom.showprogress(Mbgl_pqmsph.this, "数据加载中", true);
            new Thread(mRunnable).start();
        }else{
            textViewJg.setText("全部权限机构");
            Hwzlid="";
        }
    }
    @Override
    public void onClick(View view){
        // Each date label opens a DatePickerDialog seeded from its own o* fields.
        switch (view.getId()){
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Kept so the label can be put back when the picked date is after today.
                        String oldrq=textViewRq.getText().toString();
                        oyear=year;
                        omonth=month;
                        oday=day;
                        textViewRq.setText(year + "-"+(month+1)+"-"+day);
                        SimpleDateFormat CurrentTime=new SimpleDateFormat("yyyy-MM-dd");
                        String date1=year + "-"+(month+1)+"-"+day;
                        // Both dates are built as year-(month+1)-day text and parsed with one
                        // pattern, so their millisecond difference is positive only when the pick
                        // is later than the date captured in getDate.
                        String date2=xtyear + "-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            if (beginTime.getTime() - endTime.getTime() > 0) {
                                Toast.makeText(Mbgl_pqmsph.this.getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }else{
                                LoadingCustom.showprogress(Mbgl_pqmsph.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        }catch (Exception e){
                            // A parse failure is only logged; the new label stays and no load
                            // starts.
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog=new DatePickerDialog(this,0,listener,oyear,omonth,oday);
                dialog.show();
                break;
            case R.id.textView_j7r:
                DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String oldrq1=textViewJ7r.getText().toString();
                        oyear1=year;
                        omonth1=month;
                        oday1=day;
                        textViewJ7r.setText(year + "-"+(month+1)+"-"+day);
                        SimpleDateFormat CurrentTime=new SimpleDateFormat("yyyy-MM-dd");
                        String date3=year + "-"+(month+1)+"-"+day;
                        String date4=xtyear + "-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date3);
                            Date endTime = CurrentTime.parse(date4);
                            if (beginTime.getTime() - endTime.getTime() > 0) {
                                Toast.makeText(Mbgl_pqmsph.this.getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                            }else{
                                LoadingCustom.showprogress(Mbgl_pqmsph.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog1=new DatePickerDialog(this,0,listener1,oyear1,omonth1,oday1);
                dialog1.show();
                break;
            default:
                break;
        }
    }
    /**
     * The service call runs on the worker thread; only the message send reaches the Handler.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Sends the two date labels as shown, the organisation filter as an SQL fragment and the
     * product id to the stored procedure, then keeps the reply string in app_manage. For example
     * Hwzlid "12,15" becomes " AND HWID IN (12,15)".
     */
    public void setrefreshform(){
        String rq1=textViewRq.getText().toString();
        String rq2=textViewJ7r.getText().toString();
        JoinWebServices jws=new JoinWebServices("GetSql_AllData");
        jws.SetSql("exec PRO_APP_PQMSPH @rq1,@rq2,@hwid,@spid");
        jws.AddProperty("rq1",rq1);
        jws.AddProperty("rq2",rq2);
        jws.AddProperty("hwid"," AND HWID IN ("+Hwzlid+")");
        jws.AddProperty("spid",spid);
        app_manage=jws.Call();
    }
    //服务器已按数量排好序，Gson直接转成行
    public void get_data(String data){
        // Cleared first, so a reply that fails to parse or decodes to null leaves an empty list
        // instead of the previous rows.
        countries.clear();
        Gson gson = new Gson();
        try {
            List<PqmsphUnit> list = gson.fromJson(data, new TypeToken<List<PqmsphUnit>>() {
            }.getType());
            if(list!=null){
                countries.addAll(list);
            }
        } catch (Exception e) {
            countries.clear();
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }
}
