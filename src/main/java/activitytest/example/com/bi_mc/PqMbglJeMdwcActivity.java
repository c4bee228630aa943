/*
 * Shows a ranked list of rows (name, type, task amount, completed amount, completion rate) for one
 * query date inside a task's date range, for a chosen organization. onCreate builds a main-thread
 * Handler and passes the launch intent to onNewIntent. onNewIntent reads the extras and, when an
 * organization name is present, starts a worker thread running mRunnable. mRunnable calls
 * setrefreshform, which stores the stored-procedure result in app_manage, and then posts
 * UPDATE_TEXT. The handler turns app_manage into countries through get_data and re-applies the
 * current sort. Taps on the amount and rate headers toggle a ▲/▼ sort through SetbtTz and SetbtPx.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqMbglJeMdwcAdapter;
import JalraVia.PqMbglJeMdwcUnit;

import Unit.Function;
import Unit.TableSort;
import Unit.VeDate;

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
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PqMbglJeMdwcActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private TextView textViewRq,textViewPm,textViewLx,textViewMc,textViewRws,textViewWcs,textViewWcl,textViewJg,textViewMxwc,textViewkssj,textViewjssj;
    private ListView listviewPm;
    private Calendar cal = null;
    private TextView textViewPx,viewWcl,sortColumnView,textViewMdwc,textViewJ7r,textViewXzr;
    /**
     * oyear, omonth and oday hold the chosen query date with a zero-based month, as DatePicker and
     * Calendar report it; xtyear, xtmonth and xtday hold today's date, filled once by getDate.
     */
    private int oyear, omonth, oday,xtmonth,xtyear,xtday,Cx_lx;
    private int sortDirection,unusedState;
    /**
     * rwsjks and rwsjjs are the task start and end date texts; Hwzlid and con_spid are passed to
     * the query in setrefreshform.
     */
    private String pqid,app_manage_josn,Hwzlname,Hwzlid,rwmc,rwsjks,rwsjjs,con_spid;
    private VeDate dateHelper;
    /**
     * Backing list for the adapter; get_data refills it and SetbtPx sorts it in place. It is only
     * changed from the main thread, through the handler and click callbacks.
     */
    public ArrayList<PqMbglJeMdwcUnit> countries= new ArrayList<PqMbglJeMdwcUnit>();
    /**
     * Value is the label of the column currently sorted on; app_manage holds the raw result of the
     * last query: "0", "-1" or a JSON array text.
     */
    String Value, app_manage;
    public PqMbglJeMdwcAdapter adapter;
    private Handler mHandler = null;
    public static final int UPDATE_TEXT = 1;
    /**
     * Captures today's date only once, at startup, so the future-date check in the date picker
     * compares against the day the screen was opened.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Binds the views and registers the clicks. This must run before onNewIntent, which writes
     * into these views, and the adapter must exist before get_data notifies it.
     */
    public void  cshcontrol() {
        textViewMdwc = findViewById(R.id.textView_mdwc);//门店完成
        textViewMxwc = findViewById(R.id.textView_mxwc);//门店明细完成
        textViewJg = findViewById(R.id.textView_jg);//机构
        textViewRq = findViewById(R.id.textView_rq);//日期
        textViewPx = findViewById(R.id.textView_px);//序号
        textViewPm = findViewById(R.id.textView_pm);//排名
        textViewLx = findViewById(R.id.textView_lx);//类型
        textViewMc = findViewById(R.id.textView_mc);//店名
        textViewRws = findViewById(R.id.textView_rws);//任务数
        textViewWcs = findViewById(R.id.textView_wcs);//完成数
        textViewWcl = findViewById(R.id.textView_wcl);//完成率
        viewWcl = findViewById(R.id.view_wcl);//完成率名
        listviewPm = findViewById(R.id.listview_pm);//排名主区域
        textViewkssj = findViewById(R.id.textView_kssj);//开始日期
        textViewjssj = findViewById(R.id.textView_jssj);//结束日期
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewMxwc.setOnClickListener(this);
        textViewRws.setOnClickListener(this);
        textViewWcs.setOnClickListener(this);
        textViewWcl.setOnClickListener(this);
        adapter =new PqMbglJeMdwcAdapter(this);
        listviewPm.setAdapter(adapter);
    }
    /**
     * Uses rwmc for the title, which is why onCreate calls this after onNewIntent has read rwmc.
     */
    public void cshtitle(){
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.toolbar);
        if (linearLayout != null) {
            // 获取toolbar层里面的控件
            TextView textview = (TextView) linearLayout.findViewById(R.id.PtextView);
            // 用setText方法添加标题
            textview.setText(rwmc);
            ImageView imageview = linearLayout.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu =linearLayout.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建弹出式菜单对象
                PopupMenu popup = new PopupMenu(PqMbglJeMdwcActivity.this, v);//第二个参数是绑定的那个view
                //获取菜单填充器
                MenuInflater inflater = popup.getMenuInflater();
                //填充菜单
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                //绑定菜单项的点击事件
                popup.setOnMenuItemClickListener(PqMbglJeMdwcActivity.this);
                //强制显示菜单图标
                try {
                    // Reads PopupMenu's private mPopup field so icons can be forced on; if the
                    // field is missing, the exception is only printed and the menu still shows,
                    // without icons.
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
        Intent intent;
        switch (item.getItemId()){
            case R.id.fist:
                intent = new Intent(PqMbglJeMdwcActivity.this,ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                intent = new Intent(PqMbglJeMdwcActivity.this,GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent = new Intent(PqMbglJeMdwcActivity.this,CustomServiceActivity.class);
                startActivity(intent);
                break;
        }
        // Returns false for every item, including the three it handles.
        return false;

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_jg:
                // Opens the organization chooser and tells it which activity asked, through the
                // "Activityname" extra.
                Intent intent = new Intent(this, HwzlChangeActivity.class);
                intent.putExtra("Activityname","PqMbglJeMdwcActivity");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener DateListener = new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker view, int year , int month , int day) {
                        // Kept so the label can be restored if the picked date is rejected.
                        String oldrq = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;
                        // The month is zero-based, so a picked month of 2 is shown as 3; the text
                        // is not zero-padded.
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year + "-" + (month + 1) + "-" + day;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            // Compares milliseconds: a date after today is rejected and today
                            // itself is accepted.
                            if (beginTime.getTime() - endTime.getTime() > 0) {
                                Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else{
                                // Starts a reload on a worker thread; the progress dialog shown
                                // here is dismissed by the handler once UPDATE_TEXT arrives.
                                app_manage_josn="";
                                LoadingCustom.showprogress(PqMbglJeMdwcActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,0,DateListener, oyear, omonth, oday);
                datePickerDialog.show();
                break;
            case R.id.textView_wcl:
                // Each sortable header stores itself and its base label, then SetbtTz(false) flips
                // the direction for that column.
                sortColumnView=textViewWcl;
                Value="完成率";
                SetbtTz(false);
                break;
            case R.id.textView_wcs:
                sortColumnView=textViewWcs;
                Value="完成金额";
                SetbtTz(false);
                break;
            case R.id.textView_rws:
                sortColumnView=textViewRws;
                Value="任务金额";
                SetbtTz(false);
                break;
            case R.id.textView_mxwc:
                // Hands the current date, organization, task and date range to the detail screen.
                Intent intent2 = new Intent(this, PqMbglJemxwcActivity.class);
                intent2.putExtra("RQ", textViewRq.getText());
                intent2.putExtra("hwzlname",Hwzlname);
                intent2.putExtra("hwzlid", Hwzlid);
                intent2.putExtra("oyear", oyear);
                intent2.putExtra("omonth",omonth);
                intent2.putExtra("oday",oday);
                intent2.putExtra("rwmc", rwmc);
                intent2.putExtra("spid", con_spid);
                intent2.putExtra("rwsjks", rwsjks);
                intent2.putExtra("rwsjjs", rwsjjs);
                startActivity(intent2);
                break;

        }
    }
    /**
     * With ref false (a header tap), the labels of the other two headers are reset without arrows,
     * then the tapped column flips. If its label has ▲ it becomes ▼ and sorts with code 2;
     * otherwise it becomes ▲ and sorts with code 1. With ref true (after a reload), the label is
     * left alone and the list is re-sorted in the direction its arrow shows. Example: the first
     * tap on "完成率" gives "完成率▲" and code 1, and a second tap gives "完成率▼" and code 2.
     */
    public void SetbtTz(boolean ref){
        if(!ref) {
            if(sortColumnView!=textViewRws) {
                textViewRws.setText("任务金额");
            }
            if(sortColumnView!=textViewWcs) {
                 textViewWcs.setText("完成金额");
            }
            if(sortColumnView!=textViewWcl) {
               textViewWcl.setText("完成率");
            }
        }
        // The label is read before it is rewritten, so the arrow reflects the previous direction.
        String spmc=sortColumnView.getText().toString();
        if(ref) {
            if ( spmc.indexOf("▲") != -1) {
                SetbtPx(Value, 1);
                adapter.notifyDataSetChanged();
            } else {
                SetbtPx(Value, 2);
                adapter.notifyDataSetChanged();
            }
        }else {
            if (spmc.indexOf("▲") != -1) {
                sortColumnView.setText(Value + "▼");
                SetbtPx(Value, 2);
                adapter.notifyDataSetChanged();
            } else {
                sortColumnView.setText(Value + "▲");
                SetbtPx(Value, 1);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Configures a TableSort with the direction code and column label, then sorts countries in
     * place with its inner comparator. Callers must notify the adapter afterwards.
     */
    public void SetbtPx( String Value,int dx){
        TableSort TS=new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        Collections.sort(countries, TS.new PqMbglJeMdwc_zskuSorts());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pq_mbgl_jemdwc);
        // Created in onCreate, so it handles messages on the main thread. It reads app_manage only
        // after the worker has written it and sent the message.
        mHandler = new Handler(){//handler接收消息
            @Override
            public void handleMessage(Message msg){
                switch (msg.what){
                    case UPDATE_TEXT:
                        // "0" means no data for the date and "-1" means setrefreshform rejected
                        // the date; both empty the list. Any other result is parsed, and the last
                        // chosen sort is re-applied. The progress dialog is dismissed in all three
                        // cases.
                        if(app_manage.equals("0")){
                            Toast.makeText(getApplicationContext(),"当前日期 没有数据，请更换日期",Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else if(app_manage.equals("-1")){
                            countries.clear();
                            adapter.notifyDataSetChanged();
                            Toast.makeText(getApplicationContext(),"选择的日期必须在任务日期中",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            get_data();
                            if(sortColumnView!=null){SetbtTz(true);}
                        }
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        // The order matters: today's date first, then the views, then the intent extras (which
        // write into those views), then the title (which needs rwmc).
        getDate();
        cshcontrol();
        // The launch intent goes through the same parsing as later intents, so the first load and
        // later loads share one path.
        onNewIntent(getIntent());
        cshtitle();
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> av, View view, int i, long l)
            {
                // The name and id are read from the tapped row's views, not from countries.
                View adapterView=view;
                TextView viewhwmc=(TextView)adapterView.findViewById(R.id.textView_mc);
                TextView viewhwid=(TextView)adapterView.findViewById(R.id.textView_hwid);
                String hwmc=viewhwmc.getText().toString();
                String hwid=viewhwid.getText().toString();
                Intent intent2 = new Intent(PqMbglJeMdwcActivity.this, Mbgl_jerw.class);
                // RQ carries the task start date and RQ1 the current query date.
                intent2.putExtra("RQ", textViewkssj.getText());
                intent2.putExtra("RQ1", textViewRq.getText());
                intent2.putExtra("hwzlname", hwmc);
                intent2.putExtra("hwzlid", hwid);
                intent2.putExtra("oyear1", oyear);
                intent2.putExtra("omonth1", omonth);
                intent2.putExtra("oday1", oday);
                // intent2 has no "oyear", "omonth" or "oday" extras yet, so getIntExtra returns
                // the Calendar defaults. This activity's oyear, omonth and oday fields therefore
                // become the task start date, and the date picker opens there next time. If
                // parsing fails, these three extras are not added.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date dt = sdf.parse(textViewkssj.getText().toString());
                    //Calendar类的对象
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(dt);
                    //获取年份
                    oyear = intent2.getIntExtra("oyear", ca.get(Calendar.YEAR));
                    //获取月份
                    omonth = intent2.getIntExtra("omonth", ca.get(Calendar.MONTH));
                    //获取日
                    oday = intent2.getIntExtra("oday", ca.get(Calendar.DAY_OF_MONTH));
                    intent2.putExtra("oyear", oyear);
                    intent2.putExtra("omonth",omonth);
                    intent2.putExtra("oday",oday);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent2.putExtra("rwmc", rwmc);
                intent2.putExtra("spid",con_spid);
                startActivity(intent2);
            }
        });
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname=intent.getStringExtra("hwzlname");//机构
        Hwzlid=intent.getStringExtra("hwzlid");//货物类id
        // rwmc and spid are replaced together, and only when rwmc is non-empty.
        if(intent.getStringExtra("rwmc")!=null && !intent.getStringExtra("rwmc").isEmpty()) {
            rwmc= intent.getStringExtra("rwmc");
            con_spid = intent.getStringExtra("spid");
        }
        String rw= intent.getStringExtra("rwsjks");
        if(rw!=null && !rw.isEmpty()){
            rwsjks= intent.getStringExtra("rwsjks");
            rwsjjs= intent.getStringExtra("rwsjjs");
            textViewkssj.setText(rwsjks);
            textViewjssj.setText(rwsjjs);
        }
        String rq= intent.getStringExtra("RQ");
        if(rq!=null && !rq.isEmpty()){
            textViewRq.setText(rq);
        }
        // A year of 0 means the extras are absent. Only the year is tested because a month or day
        // value of 0 can be valid.
        int Myoyear= intent.getIntExtra("oyear",0);
        if(Myoyear!=0){
            oyear=intent.getIntExtra("oyear",0);
            omonth= intent.getIntExtra("omonth",0);
            oday= intent.getIntExtra("oday",0);
        }
        if (Hwzlname != null && !Hwzlname.isEmpty()) {
            textViewJg.setText(Hwzlname+"▼");
            if(Hwzlid!=null&&!Hwzlid.isEmpty()) {
                // Saves the selection in the "data" preferences file, and only when an id came
                // with the name.
                SharedPreferences settings = getSharedPreferences("data",MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("Hwzlname", Hwzlname);
                editor.putString("Hwzlid", Hwzlid);
                editor.apply();
            }
            LoadingCustom.showprogress(PqMbglJeMdwcActivity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        }
        else{
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }
    /**
     * Runs the blocking query off the main thread. app_manage is assigned before sendMessage, so
     * the handler sees the new value.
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
     * Queries only when dateHelper.getDays(Cxrq,ksrq) and getDays(jsrq,Cxrq) are both
     * non-negative; the handler reports any other case as the date falling outside the task dates.
     */
    private void setrefreshform() {
        String Cxrq = textViewRq.getText().toString();//查询日期
        String ksrq = textViewkssj.getText().toString();//开始日期
        String jsrq = textViewjssj.getText().toString();//结束日期
        if(dateHelper.getDays(Cxrq,ksrq)>=0&&dateHelper.getDays(jsrq,Cxrq)>=0) {
            // Parameters are bound by name in the same order as the arrays. The hwid value is the
            // text " AND HWID IN (" + Hwzlid + ")", not a bare id.
            app_manage = Function.getApp_alldata("exec PRO_APP_PQ_JEMDWC @rq,@ksrq,@jsrq,@hwid,@spid", new String[]{"rq", "ksrq", "jsrq", "hwid", "spid"}, new String[]{Cxrq, ksrq, jsrq, " AND HWID IN (" + Hwzlid + ")", con_spid});
        }else
        {
            app_manage="-1";
        }
    }
    /**
     * Rebuilds countries from the JSON array in app_manage. A missing required key throws
     * JSONException, which is caught. In that case the entries parsed before it stay in the list,
     * but the adapter is not notified.
     */
    public void  get_data()
    {
        try {
            String data=app_manage;
            String xzdegion=textViewJg.getText().toString();

            countries.clear();
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqMbglJeMdwcUnit add = new PqMbglJeMdwcUnit();
                String hwmc=obj.getString("hwmc");
                String hwlx=obj.getString("jglx");
                Double wcl= obj.getDouble("wcl");
                // Amounts are read with getInt, so a decimal value such as 1234.9 becomes 1234;
                // the rate keeps its fraction through getDouble.
                int rwje= obj.getInt("rwje");
                int wcje=obj.getInt("wcje");
                String hwid= obj.getString("hwid");
                // dtwcl is optional, and rows without it never get Setdtwcl called.
                if(obj.has("dtwcl")){
                    Double dtwcl= obj.getDouble("dtwcl");
                    add.Setdtwcl(dtwcl);
                }
                add.Sethwmc(hwmc);
                add.Sethwlx(hwlx);
                add.Setwcl(wcl);
                add.Setrwje(rwje);
                add.Setwcje(wcje);
                add.Sethwid(hwid);
                // A row is marked as the current region when its name occurs anywhere in the
                // organization label. For example, the label "X▼" marks a row named "X", and it
                // also marks any shorter name contained in that label.
                if(xzdegion.indexOf(hwmc)>-1){add.Setpresentregion("1");}
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
