/*
 * Shows a date-filtered list of rows fetched from a stored procedure, with an organisation filter
 * and a date picker. onCreate builds a main-thread Handler, sets default dates, binds views, then
 * handles the launch intent through onNewIntent. A load runs mRunnable on a new thread:
 * setrefreshform stores the raw reply in app_manage and posts UPDATE_TEXT. The handler then either
 * clears the list on a "0" reply or has get_data parse it into countries. The handler dismisses
 * the progress dialog after either branch.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqSpglXpphAdapter;
import JalraVia.PqSpglXpphUnit;

import Unit.Function;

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
import android.widget.AdapterView;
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

public class PqSpglXpphActivity extends AppCompatActivity implements android.view.View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Message code posted by mRunnable and matched in the handler's switch.
     */
    public static final int UPDATE_TEXT = 1;
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textView1;
    private TextView textViewZbh;
    private TextView textViewSpmc;
    private TextView textViewJglx;
    private TextView textViewXpsku;
    private TextView textView30twdx;
    private TextView viewWcl;
    private ListView listviewSpmx;
    public PqSpglXpphAdapter adapter;
    private int Cx_lx;
    /**
     * Raw query reply, written on the worker thread and read by the handler afterwards; the text
     * "0" is treated as no data.
     */
    private String app_manage;
    private String App_manage_josn;
    private String Hwzlname;
    /**
     * Inserted verbatim between the parentheses of the HWID IN filter in setrefreshform; set to ""
     * when no organisation name was passed in.
     */
    private String Hwzlid;
    /**
     * xt* hold the reference date from getDate and o* the currently selected date; months are
     * zero-based, as Calendar and DatePicker use them.
     */
    private int xtday;
    private int xtmonth;
    private int xtyear;
    private int oday;
    private int omonth;
    private int oyear;
    private Calendar cal;
    /**
     * Filled by get_data and cleared by the handler on a "0" reply; each change is followed by
     * adapter.notifyDataSetChanged.
     */
    public ArrayList<PqSpglXpphUnit> countries = new ArrayList<PqSpglXpphUnit>();
    final Function Ft = new Function();
    private Handler mHandler = null;
    /**
     * Does the blocking query off the UI thread, then hands over through mHandler so the list
     * changes on the main thread. mHandler must already exist, which onCreate ensures before any
     * thread is started.
     */
    Runnable mRunnable = new Runnable(){
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * 初始化控件
     */
    public void cshcontrol(){
        // Must run before onNewIntent, which writes to textViewRq and textViewJg.
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textView1 = (TextView) findViewById(R.id.textView_1);
        textViewZbh = (TextView) findViewById(R.id.textView_zbh);
        textViewSpmc = (TextView) findViewById(R.id.textView_spmc);
        textViewJglx = (TextView) findViewById(R.id.textView_jglx);
        textViewXpsku = (TextView) findViewById(R.id.textView_xpsku);
        textView30twdx = (TextView) findViewById(R.id.textView_30twdx);
        viewWcl = (TextView) findViewById(R.id.view_wcl);
        listviewSpmx = (ListView) findViewById(R.id.listview_spmx);
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        adapter = new PqSpglXpphAdapter(this);
        listviewSpmx.setAdapter(adapter);
    }
    private void getDate(){
        cal = Calendar.getInstance();
        // The date is adjusted through Function.getBeforeDay before being read. Reference and
        // selected dates start equal, so the picker first opens on this date.
        Function.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
        oyear = xtyear;
        omonth = xtmonth;
        oday = xtday;
    }
    /**
     * 初始化标题
     */
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if(mToolbar != null){
            TextView textView = (TextView) mToolbar.findViewById(R.id.PtextView);
            textView.setText("新品销售排行");
           ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
                   imageview.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //创建弹出式菜单对象
                PopupMenu popup = new PopupMenu(PqSpglXpphActivity.this, view);//第二个参数是绑定的那个view
                //获取菜单填充器
                MenuInflater inflater = popup.getMenuInflater();
                //填充菜单
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                //绑定菜单项的点击事件
                popup.setOnMenuItemClickListener(PqSpglXpphActivity.this);
                //这里的代码是为了弹出式菜单显示菜单项图标。
                try {
                    // Reads the private mPopup field of the support PopupMenu by reflection to
                    // force icons. If the field is missing, the trace is printed and the menu
                    // still shows, without icons.
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popup);
                    mHelper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }

                //显示
                popup.show();
            }
        });
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false for every item, including the three handled ones.
        switch (item.getItemId()){
            case R.id.fist:
                Intent intent = new Intent(PqSpglXpphActivity.this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent2 = new Intent(PqSpglXpphActivity.this, GrzxSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.third:
                Intent intent3 = new Intent(PqSpglXpphActivity.this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
            default:

        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textView_jg:
                Intent intent = new Intent(PqSpglXpphActivity.this, HwzlChangeActivity.class);
                intent.putExtra("Activityname","PqSpglXpphActivity");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        // Kept so the label can be restored when the chosen date is rejected.
                        String oldrq = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;
                        // month + 1 because the picker's months are zero-based: month index 0 is
                        // displayed as 1.
                        textViewRq.setText(year+"-"+(month+1)+"-"+day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year+"-"+(month+1)+"-"+day;
                        // Both strings are built the same way and parsed with one format, so they
                        // are compared as dates rather than as text.
                        String date2 = xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        Date beginTime = null;
                        Date endTime = null;
                        try {
                            beginTime = CurrentTime.parse(date1);
                            endTime = CurrentTime.parse(date2);
                            //所选日期不能晚于系统日期
                            if(beginTime.getTime()-endTime.getTime()>0){
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }
                            else{
                                App_manage_josn = "";
                                // The dialog stays up until the handler dismisses it after
                                // UPDATE_TEXT.
                                LoadingCustom.showprogress(PqSpglXpphActivity.this,"数据加载中",true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                //日期对话框
                DatePickerDialog dialog=new DatePickerDialog(PqSpglXpphActivity.this,0,listener,oyear,omonth, oday);

                dialog.show();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pq_spgl_xpph);
        // Created on the main thread, so handleMessage runs there and may touch views and the
        // adapter.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) { // 定义一个Handler，用于处理下载线程与UI间通讯
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // A "0" reply empties the list instead of parsing. Any other reply goes to
                        // get_data, which handles non-JSON text itself.
                        if(app_manage.equals("0")){
                            Toast.makeText(getApplicationContext(), "当前日期 没有数据，请更换日期",Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }
                        else{
                            get_data();
                        }
                        LoadingCustom.dismissprogress();
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Registers this activity with the application-wide SysApplication instance.
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        // Order matters here. getDate sets the default o* values that the intent may override, and
        // cshcontrol binds the views that onNewIntent writes.
        getDate();
        cshcontrol();
        cshtitle();
        // The launch intent goes through the same path as later deliveries, so the first load is
        // started there when an organisation name is present.
        onNewIntent(getIntent());
        listviewSpmx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row carries its id in view_hwid. The id, name, displayed date and o* date
                // parts are passed to SpglXpglActivity.
                TextView textviewhwid = (TextView) view.findViewById(R.id.view_hwid);
                TextView textviewhwmc = (TextView) view.findViewById(R.id.textView_spmc);
                String hwid = textviewhwid.getText().toString();
                String hwmc = textviewhwmc.getText().toString();
                Intent intent = new Intent(PqSpglXpphActivity.this, SpglXpglActivity.class);
                intent.putExtra("RQ",textViewRq.getText());
                intent.putExtra("hwzlname",hwmc);
                intent.putExtra("hwzlid",hwid);
                intent.putExtra("oyear",oyear);
                intent.putExtra("omonth",omonth);
                intent.putExtra("oday",oday);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取传递过来的参数
     */
    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        String rq = intent.getStringExtra("RQ");
        // The displayed date is replaced only when an RQ extra is supplied.
        if(rq!="" && rq != null){
            textViewRq.setText(rq);
        }
        // A year of 0 is the default for a missing extra, so the current o* values are kept.
        int Myoyear = intent.getIntExtra("oyear",0);
        if(Myoyear!=0){
            oyear = intent.getIntExtra("oyear",0);
            omonth = intent.getIntExtra("omonth",0);
            oday = intent.getIntExtra("oday",0);
        }
        // With an organisation name, the name and id are saved under "data" in shared preferences
        // (id only if present) and a load starts. Without one, the label shows the
        // all-organisations text and no query runs here.
        if(Hwzlname != "" && Hwzlname != null){
            textViewJg.setText(Hwzlname + "▼");
            if(Hwzlid != null && Hwzlid != ""){
                SharedPreferences.Editor editor=getSharedPreferences("data", MODE_PRIVATE).edit();
                editor.putString("Hwzlname",Hwzlname);
                editor.putString("Hwzlid",Hwzlid);
                editor.apply();
            }
            LoadingCustom.showprogress(PqSpglXpphActivity.this,"数据加载中",true);
            new Thread(mRunnable).start();
        }
        else{
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }
    /*
     *查询数据
     */
    private void setrefreshform(){
        Function Ft = new Function();
        // Runs on the worker thread. The date is taken from the label text as shown, not from the
        // o* fields.
        String Cxrq = textViewRq.getText().toString();
        // The hwid parameter is a query fragment rather than a bare id: Hwzlid "12" is sent as "
        // AND HWID IN (12)".
        app_manage = Function.getApp_alldata("exec PRO_APP_PQ_xpph @rq,@hwid", new String[]{"rq", "hwid"}, new String[]{Cxrq, " AND HWID IN ("+Hwzlid+")"});
    }
    /**
     * 将JSON参数填充到界面
     */
    public void get_data(){
        // The list is cleared before parsing. A reply that is not a JSON array fails on
        // construction and leaves the list empty, and its text is shown in the toast. getString
        // and getInt also throw on a missing key.
        String data = app_manage;
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            for(int i=0;i<data_array.length();i++){
                // Each element is re-parsed from its string form into a JSONObject; its five
                // fields fill one PqSpglXpphUnit.
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqSpglXpphUnit add = new PqSpglXpphUnit();
                String hwmc = obj.getString("hwmc");
                String hwlx = obj.getString("hwlx");
                int xpsku = obj.getInt("xpsku");
                int wdx30 = obj.getInt("wdx30");
                String hwid = obj.getString("hwid");
                add.Sethwmc(hwmc);
                add.Sethwlx(hwlx);
                add.Setxpsku(xpsku);
                add.Setwdx30(wdx30);
                add.Sethwid(hwid);
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            //网络错误等不是行的回复: 提示它, 清空的列表也刷新 (不留上一次的行)
            Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        }
    }
}
