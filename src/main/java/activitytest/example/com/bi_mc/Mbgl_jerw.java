/*
 * Shows a sortable list of per-product amount rows for a chosen organisation and date range,
 * loading on a worker thread and redrawing on the UI thread. A date pick, or an incoming intent
 * that carries an organisation name, shows a progress dialog and starts mRunnable. mRunnable calls
 * setrefreshform to save the pinned product names and run the query into app_manage, then posts
 * UPDATE_TEXT to mHandler. The handler either empties the list when app_manage is "0", or rebuilds
 * countries in get_data and calls cshtabletitle to reapply the sort the headers show. Header taps
 * go through SetbtTz, which leaves only the tapped header with an arrow and sorts countries in
 * place; savefield writes the pinned names before each reload and on finish so get_data can mark
 * them again.
 */
package activitytest.example.com.bi_mc;

import JalraVia.jerwListAdapter;
import JalraVia.jerwUnit;

import Unit.CharacterParser;
import Unit.FileOperation;
import Unit.Function;
import Unit.VeDate;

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
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own header, date and organisation taps and popup menu picks; sorting and loading of
 * countries are each followed by adapter.notifyDataSetChanged() so the list view redraws.
 */
public class Mbgl_jerw extends AppCompatActivity implements View.OnClickListener,PopupMenu.OnMenuItemClickListener {

    /*
        金额任务
     */

    private TextView viewKb2;
    private TextView textViewSpmc,textViewSpbh,textView3,textViewBdpm,textViewPqpm,textView4,textViewRq;
    private ListView listviewSpmx;
    private TextView textViewJg,textViewXzr,textViewJ7r,textViewSl,textViewJe;
    public jerwListAdapter adapter;
    /**
     * Rows behind listviewSpmx: cleared and refilled by get_data, reordered in place by SetbtTz,
     * and scanned by savefield for rows whose zd is 1.
     */
    public ArrayList<jerwUnit> countries = new ArrayList<>();                           //列表数据容器
    private int Cx_lx;//查询类型
    private Calendar cal;
    /**
     * xtyear, xtmonth and xtday hold the day the activity was created and are the upper limit for
     * both pickers. oyear/omonth/oday and oyear1/omonth1/oday1 hold the last picked start and end
     * dates with zero-based months, as DatePicker reports them, and are forwarded to the detail
     * screen.
     */
    private int xtyear,xtmonth,xtday,oyear,omonth,oday,oyear1,omonth1,oday1;
    /**
     * Hwzlid ends up inside an IN (...) clause fragment sent with the query, and con_spid is sent
     * as the spid parameter; onNewIntent sets Hwzlid to an empty string when no organisation name
     * arrives.
     */
    private String con_spid,Hwzlname,Hwzlid;
    /**
     * rwmc replaces the default toolbar title when it is non-empty. app_manage is written by
     * setrefreshform on the worker thread and read by mHandler only after the UPDATE_TEXT message
     * arrives.
     */
    private String rwmc,app_manage;
    final FileOperation FO = new FileOperation();

    /**
     * Must run before any listener is attached and before onNewIntent writes the date and
     * organisation labels; until then every view field is null.
     */
    private void cshcontrol(){
        //控件
        textViewJg = findViewById(R.id.textView_jg);
        textViewRq = findViewById(R.id.textView_rq);
        textViewXzr = findViewById(R.id.textView_Xzr);
        textViewJ7r = findViewById(R.id.textView_j7r);
        textView3 = findViewById(R.id.textView3);
        textViewSpbh = findViewById(R.id.textView_spbh);
        textViewSpmc = findViewById(R.id.textView_spmc);
        textViewSl = findViewById(R.id.textView_sl);
        textViewJe = findViewById(R.id.textView_je);
        textViewBdpm = findViewById(R.id.textView_bdpm);
        textViewPqpm = findViewById(R.id.textView_pqpm);
        viewKb2 = findViewById(R.id.view_kb2);
        textView4 = findViewById(R.id.textView4);
        listviewSpmx = findViewById(R.id.listview_spmx);
    }
    /**
     * Called once, from onCreate, so the future-date check in both pickers compares against the
     * day this screen was opened, not the day of the pick.
     */
    private void getDate(){//获取时间
        cal = Calendar.getInstance();//获取当前日期
        xtyear   = cal.get(Calendar.YEAR);//获取年月日
        xtmonth   = cal.get(Calendar.MONTH);//获取年月日
        xtday   = cal.get(Calendar.DAY_OF_MONTH);//获取年月日
    }

    /**
     * Reapplies the current sort after a reload by giving an arrowed header the opposite arrow, so
     * that SetbtTz flips it back and sorts. Example: 数量▲ becomes 数量▼, SetbtTz finds no ▲, writes
     * 数量▲ and sorts ascending, so the direction survives. Because SetbtTz also resets every other
     * header to plain text, the later checks here find no arrow and at most one column is
     * re-sorted.
     */
    public void cshtabletitle(){
        //保存图标处理
        boolean stutiod = textViewSpmc.getText().toString().contains("▲");          //是否升序
        // Both flags are read before the text changes, so the second if still sees the original
        // state and a header is flipped only once.
        boolean stutiod1 = textViewSpmc.getText().toString().contains("▼");         //是否降序
        if(stutiod) {
            textViewSpmc.setText(textViewSpmc.getText().toString().replace("▲", "▼"));
            SetbtTz("商品名称");
        }
        if(stutiod1) {
            textViewSpmc.setText(textViewSpmc.getText().toString().replace("▼", "▲"));
            SetbtTz("商品名称");
        }
        stutiod = textViewSl.getText().toString().contains("▲");               //是否升序
        stutiod1 = textViewSl.getText().toString().contains("▼");              //是否降序
        if(stutiod) {
            textViewSl.setText(textViewSl.getText().toString().replace("▲", "▼"));
            SetbtTz("数量");
        }
        if(stutiod1) {
            textViewSl.setText(textViewSl.getText().toString().replace("▼", "▲"));
            SetbtTz("数量");
        }
        stutiod = textViewJe.getText().toString().contains("▲");               //是否升序
        stutiod1 = textViewJe.getText().toString().contains("▼");              //是否降序
        if(stutiod) {
            textViewJe.setText(textViewJe.getText().toString().replace("▲", "▼"));
            SetbtTz("金额");
        }
        if(stutiod1) {
            textViewJe.setText(textViewJe.getText().toString().replace("▼", "▲"));
            SetbtTz("金额");
        }

        stutiod = textViewBdpm.getText().toString().contains("▲");               //是否升序
        stutiod1 = textViewBdpm.getText().toString().contains("▼");              //是否降序
        if(stutiod) {
            textViewBdpm.setText(textViewBdpm.getText().toString().replace("▲", "▼"));
            SetbtTz("本店排名");
        }
        if(stutiod1) {
            textViewBdpm.setText(textViewBdpm.getText().toString().replace("▼", "▲"));
            SetbtTz("本店排名");
        }

        stutiod = textViewPqpm.getText().toString().contains("▲");               //是否升序
        stutiod1 = textViewPqpm.getText().toString().contains("▼");              //是否降序
        if(stutiod) {
            textViewPqpm.setText(textViewPqpm.getText().toString().replace("▲", "▼"));
            SetbtTz("片区排名");
        }
        if(stutiod1) {
            textViewPqpm.setText(textViewPqpm.getText().toString().replace("▼", "▲"));
            SetbtTz("片区排名");
        }

        // The pin column is inverted the same way, and SetbtTz tests it for ▼ rather than ▲.
        // Trace: 置顶▼ becomes 置顶▲, then SetbtTz finds no ▼, writes 置顶▼ and sorts descending again.
        stutiod = viewKb2.getText().toString().contains("▲");               //是否升序
        stutiod1 = viewKb2.getText().toString().contains("▼");              //是否降序
        if(stutiod) {
            viewKb2.setText(viewKb2.getText().toString().replace("▲", "▼"));
            SetbtTz("置顶");
        }
        if(stutiod1) {
            viewKb2.setText(viewKb2.getText().toString().replace("▼", "▲"));
            SetbtTz("置顶");
        }
    }

    /**
     * Reads rwmc, so onNewIntent has to run before this in onCreate. The back image calls finish,
     * which goes through the override that saves pinned names.
     */
    public void cshtitle(){
        final LinearLayout mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView textview = mToolbar.findViewById(R.id.PtextView);
            if(rwmc!=null&&(!rwmc.equals(""))){
                textview.setText(rwmc);
            }else{
                textview.setText("金额任务");
            }
            ImageView imageview = mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // A new popup is built on every tap, and its item picks are routed to onMenuItemClick.
        final ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Mbgl_jerw.this,v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main,popup.getMenu());
                //注册菜单项点击事件
                popup.setOnMenuItemClickListener(Mbgl_jerw.this);
                //通过反射强制显示菜单图标
                try {
                    // Reads the private mPopup field of the support PopupMenu so setForceShowIcon
                    // can be called. If the field is absent or not accessible, the trace is
                    // printed and the menu still opens, without that call.
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popup);
                    mHelper.setForceShowIcon(true);
                } catch(IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                //弹出menu菜单
                popup.show();
            }
        });
    }

    public static final int UPDATE_TEXT = 1;                                        //更新界面参数
    private Handler mHandler = null;                                                //在UI线程处理后台线程发来的消息
    /**
     * Each start runs on its own new Thread. setrefreshform does the blocking query there, and the
     * list is only touched later on the UI thread through mHandler. Two quick picks start two
     * threads, and each posts its own UPDATE_TEXT.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();                             //返回Message对象用于从消息池中获得必要的信息
            msg.what = UPDATE_TEXT;                                             //消息(一个Message对象)隶属的用户定义消息代码,以便接收者可以识别其本质
            mHandler.sendMessage(msg);                                          //将一条消息放入到消息队列中
        }
    };

    /**
     * Each item opens another screen while this one stays on the back stack; returning false
     * reports the click as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist://桌面

                Intent intent_sy = new Intent(this, ManageActivity.class);
                intent_sy.putExtra("SY", "1");
                startActivity(intent_sy);
                break;

            case R.id.second://个人中心
                Intent intent_grzx = new Intent(this, GrzxSetActivity.class);
                startActivity(intent_grzx);
                break;

            case R.id.third://客服中心
                Intent intent_kfzx = new Intent(this, CustomServiceActivity.class);
                startActivity(intent_kfzx);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            // Opens HwzlChangeActivity tagged with this screen's name. Intents that carry hwzlname
            // and hwzlid extras are taken in by onNewIntent, which saves them and starts a reload.
            case R.id.textView_jg:                                   // 机构

                Intent intent_kh = new Intent(this, HwzlChangeActivity.class);    // 带参数进行跳转
                intent_kh.putExtra("Activityname","Mbgl_jerw");
                startActivity(intent_kh);
                break;
            case R.id.textView_rq:

                // On a pick, the start-date fields and text are updated before any check. The text
                // is built without zero padding, so month index 2 and day 5 end in "-3-5". The
                // picked and system strings are then both parsed with yyyy-MM-dd so their times
                // can be subtracted.
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String oldrq = textViewRq.getText().toString();
                        oyear=year;//设置oldYear，表示当前text
                        omonth=month;
                        oday=dayOfMonth;
                        textViewRq.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");//设置格式
                        String date1 = year+"-"+(month+1)+"-"+dayOfMonth;              //选中值
                        String date2 = xtyear+"-"+(xtmonth+1)+"-"+xtday;         //系统值
                        Date NewDate1 = null;
                        Date NewDate2 = null;
                        try {
                            NewDate1 = CurrentTime.parse(date1);
                            NewDate2 = CurrentTime.parse(date2);
                            // diff is in milliseconds and is positive only for a day after the
                            // system day; picking the same day gives 0 and goes on to load.
                            long diff = NewDate1.getTime() - NewDate2.getTime();    //获取时间差
                            if(diff>0){                                             //当前选择日期大于系统日期则报错且还原选择前日期
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }else{
                                // Any accepted pick, even of an unchanged date, triggers a full
                                // reload, and that reload reads both displayed dates.
                                LoadingCustom.showprogress(Mbgl_jerw.this,"数据加载中", true);
                                new Thread(mRunnable).start();                                  //开启新线程执行其他
                            }
                        } catch (Exception e) {
                            // A parse failure ends up here after the new text is already shown, so
                            // no load is started for it.
                            e.printStackTrace();
                        }
                    }
                };
                // The picker opens on the stored start date; theme 0 asks DatePickerDialog to use
                // the default theme.
                DatePickerDialog dialog=new DatePickerDialog(this,0,listener,oyear,omonth,oday);
                dialog.show();
                break;

            case R.id.textView_j7r:

                // Same flow as the start-date picker, but for textViewJ7r and the
                // oyear1/omonth1/oday1 fields; it starts the same mRunnable, which reads both
                // dates.
                DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String oldrq1 = textViewJ7r.getText().toString();
                        oyear1=year;//设置oldYear，表示当前text
                        omonth1=month;
                        oday1=dayOfMonth;
                        textViewJ7r.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");//设置格式
                        String date3 = year+"-"+(month+1)+"-"+dayOfMonth;               //选中值
                        String date4 = xtyear+"-"+(xtmonth+1)+"-"+xtday;          //系统值
                        Date NewDate3 = null;
                        Date NewDate4 = null;
                        try {
                            NewDate3 = CurrentTime.parse(date3);
                            NewDate4 = CurrentTime.parse(date4);
                            long diff = NewDate3.getTime() - NewDate4.getTime();    //获取时间差
                            if(diff>0){                                             //当前选择日期大于系统日期则报错且还原选择前日期
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                            }else{
                                LoadingCustom.showprogress(Mbgl_jerw.this,"数据加载中", true);
                                new Thread(mRunnable).start();                                  //开启新线程执行其他
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog1=new DatePickerDialog(this,0,listener1,oyear1,omonth1,oday1);
                dialog1.show();
                break;
            // All header taps go through SetbtTz, which picks the direction from the tapped
            // header's current arrow.
            case R.id.textView_je:
                SetbtTz("金额");
                break;

            case R.id.textView_sl:
                SetbtTz("数量");
                break;

            case R.id.textView_spmc:
                SetbtTz("商品名称");
                break;

            case R.id.view_kb2:
                SetbtTz("置顶");
                break;

            case R.id.textView_bdpm:
                SetbtTz("本店排名");
                break;

            case R.id.textView_pqpm:
                SetbtTz("片区排名");
                break;
        }
    }

    /**
     * Works in two passes. The first pass resets every header except LX to its plain label,
     * dropping its arrow. The second toggles the LX header and sorts countries in place with the
     * matching comparator.
     */
    public void SetbtTz(String LX){                                             //按钮图标变化

        if(LX=="商品名称"){
            textViewSl.setText("数量");
            textViewJe.setText("金额");
            textViewBdpm.setText("本店\n排名");
            textViewPqpm.setText("片区\n排名");
            viewKb2.setText("置顶");
        }
        if(LX=="数量"){
            textViewSpmc.setText("商品名称");
            textViewJe.setText("金额");
            textViewBdpm.setText("本店\n排名");
            textViewPqpm.setText("片区\n排名");
            viewKb2.setText("置顶");
        }
        if(LX=="金额"){
            textViewSpmc.setText("商品名称");
            textViewSl.setText("数量");
            textViewBdpm.setText("本店\n排名");
            textViewPqpm.setText("片区\n排名");
            viewKb2.setText("置顶");
        }
        if(LX=="本店排名"){
            textViewSpmc.setText("商品名称");
            textViewSl.setText("数量");
            textViewJe.setText("金额");
            textViewPqpm.setText("片区\n排名");
            viewKb2.setText("置顶");
        }
        if(LX=="片区排名"){
            textViewSpmc.setText("商品名称");
            textViewSl.setText("数量");
            textViewJe.setText("金额");
            textViewBdpm.setText("本店\n排名");
            viewKb2.setText("置顶");
        }
        if(LX=="置顶"){
            textViewSpmc.setText("商品名称");
            textViewSl.setText("数量");
            textViewJe.setText("金额");
            textViewBdpm.setText("本店\n排名");
            textViewPqpm.setText("片区\n排名");
        }

        // A header with no arrow counts as not ▲, so the first tap on a column sorts ascending.
        // Collections.sort is stable, so rows with equal keys keep the order left by the previous
        // sort.
        if(LX=="商品名称"){
            if(textViewSpmc.getText().toString().indexOf("▲")!=-1){             //当前为▲，改为▼并降序
                textViewSpmc.setText("商品名称▼");
                Collections.sort(countries,new spmcSortj());
                adapter.notifyDataSetChanged();
            }else{                                                              //否则改为▲并升序
                textViewSpmc.setText("商品名称▲");
                Collections.sort(countries,new spmcSorts());
                adapter.notifyDataSetChanged();
            }
        }
        if(LX=="数量"){
            if(textViewSl.getText().toString().indexOf("▲")!=-1){             //当前为▲，改为▼并降序
                textViewSl.setText("数量▼");
                Collections.sort(countries,new slSortj());
                adapter.notifyDataSetChanged();
            }else{                                                              //否则改为▲并升序
                textViewSl.setText("数量▲");
                Collections.sort(countries,new slSorts());
                adapter.notifyDataSetChanged();
            }
        }
        if(LX=="金额"){
            if(textViewJe.getText().toString().indexOf("▲")!=-1){             //当前为▲，改为▼并降序
                textViewJe.setText("金额▼");
                Collections.sort(countries,new jeSortj());
                adapter.notifyDataSetChanged();
            }else{                                                              //否则改为▲并升序
                textViewJe.setText("金额▲");
                Collections.sort(countries,new jeSorts());
                adapter.notifyDataSetChanged();
            }
        }
        if(LX=="本店排名"){
            if(textViewBdpm.getText().toString().indexOf("▲")!=-1){             //当前为▲，改为▼并降序
                textViewBdpm.setText("本店\n排名▼");
                Collections.sort(countries,new bdphSortj());
                adapter.notifyDataSetChanged();
            }else{                                                              //否则改为▲并升序
                textViewBdpm.setText("本店\n排名▲");
                Collections.sort(countries,new bdphSorts());
                adapter.notifyDataSetChanged();
            }
        }
        if(LX=="片区排名"){
            if(textViewPqpm.getText().toString().indexOf("▲")!=-1){             //当前为▲，改为▼并降序
                textViewPqpm.setText("片区\n排名▼");
                Collections.sort(countries,new pqphSortj());
                adapter.notifyDataSetChanged();
            }else{                                                              //否则改为▲并升序
                textViewPqpm.setText("片区\n排名▲");
                Collections.sort(countries,new pqphSorts());
                adapter.notifyDataSetChanged();
            }
        }
        // The pin column tests for ▼, so its first tap writes 置顶▼ and sorts descending. With zd 1
        // for pinned rows and 0 for the rest, zdSortj gives -(100 - 0) = -100 for a pinned row
        // against an unpinned one, which puts pinned rows first.
        if(LX=="置顶"){
            if(viewKb2.getText().toString().indexOf("▼")!=-1){                //当前为▼，改为▲并升序
                viewKb2.setText("置顶▲");
                Collections.sort(countries,new zdSorts());
                adapter.notifyDataSetChanged();
            }else{                                                              //否则改为▼并降序
                viewKb2.setText("置顶▼");
                Collections.sort(countries,new zdSortj());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);                                                     //基础方法
        setContentView(R.layout.mbgl_jerw);                                                       //页面

        SysApplication.getInstance().addActivity(this);                                         //加入List回退管理

        // Created on the main thread, so handleMessage runs there and may touch the views and
        // countries. It has to exist before onNewIntent, which can start mRunnable, and mRunnable
        // posts to it.
        mHandler = new Handler() {                                                              //UI界面刷新
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {                                                             //检查消息对象
                    // setrefreshform sets app_manage to "0" when the range is reversed, and that
                    // value is handled here as no data; any other text is parsed as a JSON array.
                    case UPDATE_TEXT:
                        //进行UI操作
                        if(app_manage.equals("0")){                                             //无数据标识
                            Toast.makeText(getApplicationContext(), "当前日期没有数据，请更换日期、机构", Toast.LENGTH_SHORT).show();
                            countries.clear();                                                  //清空列表
                            adapter.notifyDataSetChanged();                                     //刷新listview
                        }else{
                            get_data(app_manage,"");                                         //解析数据
                            // Called after get_data so the freshly loaded rows get the sort the
                            // header still shows.
                            cshtabletitle();
                        }
                        // The progress dialog opened before the thread started is closed on both
                        // branches.
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        ActionBar actionbar = getSupportActionBar();                                            // 将actionbar隐藏
        if (actionbar != null) {
            actionbar.hide();
        }

        getDate();
        cshcontrol();                                                                           //初始控件
        adapter = new jerwListAdapter(this);                                                    //传入列表
        listviewSpmx.setAdapter(adapter);                                                       //加载listview

        textViewJ7r.setOnClickListener(this);                                     //点击事件
        textViewXzr.setOnClickListener(this);                                     //点击事件
        textViewRq.setOnClickListener(this);                                      //点击事件
        textViewJg.setOnClickListener(this);                                      //点击事件
        textViewSpmc.setOnClickListener(this);
        textViewSl.setOnClickListener(this);
        textViewJe.setOnClickListener(this);
        textViewBdpm.setOnClickListener(this);
        textViewPqpm.setOnClickListener(this);
        viewKb2.setOnClickListener(this);

        Cx_lx = 0;                                                                              //类型为0：UI初始化
        // Handles the launch intent through the same code as later intents. It runs after
        // cshcontrol and after the adapter exists, because it writes the labels and may start a
        // load that ends in get_data.
        onNewIntent(getIntent());                                                               //按传入的Intent初始化界面
        cshtitle();

        // Row details are read from the tapped row's text views, not from countries. They are sent
        // to Mbgl_dyxs with both date texts, both sets of date parts and the organisation name and
        // id.
        listviewSpmx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View adapterView = view;
                //找控件
                TextView textviewspid = (TextView) adapterView.findViewById(R.id.textView_mbgl_jerw_spid);
                TextView textviewspbh = (TextView) adapterView.findViewById(R.id.textView_mbgl_jerw_spbh);
                TextView textviewspmc = (TextView) adapterView.findViewById(R.id.textView_mbgl_jerw_spmc);
                TextView textviewgg = (TextView) adapterView.findViewById(R.id.textView_mbgl_jerw_gg);
                TextView textviewcj = (TextView) adapterView.findViewById(R.id.textView_mbgl_jerw_cj);

                String spid = textviewspid.getText().toString();
                String spbh = textviewspbh.getText().toString();
                String spmc = textviewspmc.getText().toString();
                String gg = textviewgg.getText().toString();
                String cj = textviewcj.getText().toString();

                Intent intent_xs = new Intent(Mbgl_jerw.this, Mbgl_dyxs.class);         //界面跳转
                intent_xs.putExtra("RQ",textViewRq.getText());                            //起始日期
                intent_xs.putExtra("RQ1",textViewJ7r.getText());                          //结束日期
                intent_xs.putExtra("hwzlname",Hwzlname);                                 //机构名称
                intent_xs.putExtra("hwzlid",Hwzlid);                                 //机构id
                intent_xs.putExtra("oyear",oyear);
                intent_xs.putExtra("omonth",omonth);
                intent_xs.putExtra("oday",oday);
                intent_xs.putExtra("oyear1",oyear1);
                intent_xs.putExtra("omonth1",omonth1);
                intent_xs.putExtra("oday1",oday1);
                intent_xs.putExtra("spid",spid);
                intent_xs.putExtra("spbh",spbh);
                intent_xs.putExtra("spmc",spmc);
                intent_xs.putExtra("gg",gg);
                intent_xs.putExtra("cj",cj);
                startActivity(intent_xs);
            }
        });

    }

    /**
     * Runs from onCreate and also when the system delivers a later intent to this instance;
     * setIntent keeps getIntent in step with the latest one. A reload starts only when hwzlname is
     * non-empty, and that branch also stores the name and id in the data preferences.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        Hwzlname = intent.getStringExtra("hwzlname");                                   //获取机构名称
        Hwzlid = intent.getStringExtra("hwzlid");                                       //获取机构id
        String rq = intent.getStringExtra("RQ");                                        //获取日期
        if (rq != "" && rq != null) {
            textViewRq.setText(rq);                                                  //当跳转带入日期，则显示日期并记录年月日
            // These int extras fall back to fixed defaults when the sender passes RQ without them.
            oyear = intent.getIntExtra("oyear",2018);
            omonth = intent.getIntExtra("omonth",1);
            oday = intent.getIntExtra("oday",1);
        }
        String rq1 = intent.getStringExtra("RQ1");                                      //获取日期(结束日期)
        if (rq1 != "" && rq1 != null) {
            textViewJ7r.setText(rq1);                                                //当跳转带入日期，则显示日期并记录年月日
            oyear1 = intent.getIntExtra("oyear1",2018);
            omonth1 = intent.getIntExtra("omonth1",1);
            oday1 = intent.getIntExtra("oday1",1);
        }else{
            // Without RQ1, the end date copies the start text and its parts, so both query dates
            // are the same.
            rq1 = intent.getStringExtra("RQ");                                          //获取日期(起始日期)
            if (rq1 != "" && rq1 != null) {
                textViewJ7r.setText(rq1);                                            //当跳转带入日期，则显示日期并记录年月日
                oyear1 = intent.getIntExtra("oyear",2018);
                omonth1 = intent.getIntExtra("omonth",1);
                oday1= intent.getIntExtra("oday",1);
            }
        }

        String spid = intent.getStringExtra("spid");                                    //获取商品id
        // rwmc is read only together with spid; when spid is absent, both con_spid and rwmc keep
        // their earlier values, which are null on first creation.
        if (spid != "" && spid != null) {
            con_spid = intent.getStringExtra("spid");
            rwmc = intent.getStringExtra("rwmc");
        }

        // The load is started only after both date labels are written, because setrefreshform
        // reads those text views on the worker thread.
        if (Hwzlname != "" && Hwzlname != null) {
            textViewJg.setText(Hwzlname+"▼");
            SharedPreferences.Editor edit = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
            edit.putString("Hwzlname", Hwzlname);
            edit.putString("Hwzlid", Hwzlid);
            edit.apply();
            LoadingCustom.showprogress(this,"数据加载中", true);
            new Thread(mRunnable).start();                                  //开启新线程执行其他
        }else{
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }
    }

    /**
     * Each numeric comparator returns the difference of the two values scaled by 100, which keeps
     * the sign, so only which value is larger decides. Example: sl values 3 and 5 give -200 in
     * slSorts, putting 3 first, and +200 here, putting 5 first.
     */
    public class slSortj implements Comparator<jerwUnit> {                       //数量降序
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            return -(o1.Getsl()*100 - o2.Getsl()*100); //只进行降序，需要注意是-
        }
    }

    public class slSorts implements Comparator<jerwUnit> {                       //数量升序
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            return o1.Getsl()*100 - o2.Getsl()*100; //只进行升序
        }
    }

    public class jeSortj implements Comparator<jerwUnit> {                       //金额降序
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            return -(o1.Getje()*100 - o2.Getje()*100); //只进行降序，需要注意是-
        }
    }

    public class jeSorts implements Comparator<jerwUnit> {                       //金额升序
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            return o1.Getje()*100 - o2.Getje()*100; //只进行升序
        }
    }

    /**
     * Ranks follow the same pattern: ascending puts the smaller rank value first.
     */
    public class bdphSortj implements Comparator<jerwUnit> {                        //本店排名降序
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            return -(o1.Getbdph()*100 - o2.Getbdph()*100); //只进行降序，需要注意是-
        }
    }

    public class bdphSorts implements Comparator<jerwUnit> {                       //本店排名升序
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            return o1.Getbdph()*100 - o2.Getbdph()*100; //只进行升序
        }
    }

    public class pqphSortj implements Comparator<jerwUnit> {                        //片区排名降序
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            return -(o1.Getpqph()*100 - o2.Getpqph()*100); //只进行降序，需要注意是-
        }
    }

    public class pqphSorts implements Comparator<jerwUnit> {                       //片区排名升序
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            return o1.Getpqph()*100 - o2.Getpqph()*100; //只进行升序
        }
    }

    /**
     * zd is 1 when get_data found the row's name in the pinned list and 0 otherwise, so only two
     * groups are ordered.
     */
    public class zdSortj implements Comparator<jerwUnit> {                       //标识置顶降序
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            return -(o1.Getzd()*100 - o2.Getzd()*100); //只进行降序，需要注意是-
        }
    }

    public class zdSorts implements Comparator<jerwUnit> {                       //标识置顶升序
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            return o1.Getzd()*100 - o2.Getzd()*100; //只进行升序
        }
    }

    //商品名称排列规则
    public class spmcSortj implements Comparator<jerwUnit> {

        /**
         * A new CharacterParser is created for every comparison. The letter strings from
         * getAllFirstLetter are compared with String.compareTo, char by char, and the leading
         * minus reverses that order.
         */
        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            CharacterParser sm = new CharacterParser();
            return -sm.getAllFirstLetter(o1.Getspmc()).compareTo(sm.getAllFirstLetter(o2.Getspmc())); //降序，汉字转换成字母降序,加"-"号变成降序
        }
    }
    public class spmcSorts implements Comparator<jerwUnit> {                        //商品名称升序

        @Override
        public int compare(jerwUnit o1, jerwUnit o2) {
            CharacterParser sm = new CharacterParser();
            return sm.getAllFirstLetter(o1.Getspmc()).compareTo(sm.getAllFirstLetter(o2.Getspmc())); //升序，汉字转换成字母升序

        }
    }

    /**
     * Runs on the worker thread. savefield comes first so that the pin marks of the rows still on
     * screen are written out before the reload replaces countries.
     */
    public void setrefreshform(){
        Function fun = new Function();
        String Cxrq = textViewRq.getText().toString();                                  //查询起始日期
        String Cxrq2 = textViewJ7r.getText().toString();                                //查询结束日期
        savefield();                                                                    //保存置顶记录
        VeDate vd = new VeDate();
        // When getDays returns a positive value, no query is sent and the handler later shows the
        // no-data toast.
        if(vd.getDays(Cxrq,Cxrq2)>0){                                                                     //起始日期晚于结束日期
            app_manage="0";                                                                 //无数据标识
        }
        else{
            // Named parameters are paired by position with the values array. The hwid value
            // carries a whole clause fragment with Hwzlid inside IN (...), so an empty Hwzlid
            // yields an empty IN list.
            app_manage = fun.getApp_alldata("exec PRO_APP_JERW @rq1,@rq2,@hwid,@spid", new String[]{"rq1", "rq2", "hwid", "spid"}, new String[]{Cxrq, Cxrq2, " AND CJRWM.HWID IN ("+Hwzlid+")", con_spid});
        }
    }

    /**
     * countries is cleared before the try, so a failed parse leaves fewer rows or none. Each
     * object must have spbh, spmc, gg, cj, sl, je, spid, bdph and pqph. A missing key or an
     * unparsable number throws JSONException, which ends the loop, keeps the rows added so far and
     * skips notifyDataSetChanged. getInt truncates fractions, so je 12.7 becomes 12.
     */
    public void get_data(String data, final String glValue){
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            // The pin list string is fetched once per load and matched against every row.
            String filechange =FO.Getjezdfield();

            for(int i =0;i<data_array.length();i++){
                JSONObject obj = new JSONObject(data_array.get(i).toString());

                jerwUnit add = new jerwUnit();
                add.Setspbh(obj.getString("spbh"));                                             //物品编号
                add.Setspmc(obj.getString("spmc"));                                             //物品名称
                add.Setgg(obj.getString("gg"));                                                 //规格
                add.Setcj(obj.getString("cj"));
                add.Setsl(obj.getInt("sl"));
                add.Setje(obj.getInt("je"));
                add.Setspid(obj.getString("spid"));
                add.Setbdph(obj.getInt("bdph"));
                add.Setpqph(obj.getInt("pqph"));

                // Names are wrapped in commas before matching so that one name cannot match inside
                // another: in ",AB,C," the probe ",A," is not found, while ",C," is. Matching is
                // by spmc, so every row that shares a pinned name comes back pinned.
                if(filechange.equals("")){                                                          //置顶文件为空
                    add.Setzd(0);
                }else{                                                                              //不为空判断有无给当前值
                    if(filechange.indexOf(","+obj.getString("spmc")+",")!=-1){             //当前值在置顶文件中
                        add.Setzd(1);
                    }else{
                        add.Setzd(0);
                    }
                }
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes pinned names on every path that calls finish, including the toolbar back image,
     * before the activity closes.
     */
    @Override
    public void finish(){
        savefield();                                //离开保存置顶商品名称
        super.finish();
    }

    /**
     * Builds a comma-led list of the spmc of rows with zd 1 and closes it with a trailing comma,
     * so pinned A and C give ",A,C,", the form get_data searches. The string is stored under
     * jerw_change in the data preferences and also passed to FO.Setjezdfield.
     */
    public void savefield(){                        //保存置顶商品名称入文件
        String zdfield = "";
        for(int i = 0;i<countries.size();i++){
            if(countries.get(i).Getzd()==1){
                zdfield =zdfield+","+countries.get(i).Getspmc();
            }
        }
        // With an empty list nothing is written and the earlier pins are kept. With rows but none
        // pinned, an empty string is written, which leaves every row unpinned on the next load.
        if(!countries.isEmpty()){
            if(!zdfield.equals("")) zdfield =zdfield+",";
            SharedPreferences.Editor edit = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
            edit.putString("jerw_change", zdfield);
            edit.apply();
            FO.Setjezdfield(zdfield);
        }
    }
}
