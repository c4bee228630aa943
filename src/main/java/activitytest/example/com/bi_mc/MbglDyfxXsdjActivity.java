/*
 * Loads rows from the PRO_APP_Xsdj stored procedure for a start and end date and shows them in a
 * list that can be sorted by column. onCreate wires the views, the toolbar menu and the header
 * click handlers, builds the Handler, then passes the launching Intent to onNewIntent. onNewIntent
 * reads the filter extras, fills the date labels and, when a hwzlname extra is present, starts
 * mRunnable on a background thread. mRunnable calls setrefreshform to put the result text into
 * app_manage and posts UPDATE_TEXT. The Handler then clears the list for a "0" result or hands the
 * text to get_data, which parses it into countries and refreshes the adapter. Header taps re-sort
 * countries in place, and tapping a row opens MbglDyfxDjmxActivity with that row's values.
 */
package activitytest.example.com.bi_mc;

import JalraVia.MbglDyfxXsdjAdapter;
import JalraVia.MbglDyfxXsdjUnit;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;
import Unit.TableSort;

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
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//销售单据页面
public class MbglDyfxXsdjActivity extends AppCompatActivity implements View.OnClickListener,PopupMenu.OnMenuItemClickListener {
    /**
     * Both come from the launching Intent. Hwzlid is spliced into the IN (...) clause of the
     * query, and both are written to the "data" preferences whenever a name is present.
     */
    private String Hwzlname;
    private String Hwzlid;
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textViewXzr;
    /**
     * Start date used to seed the start-date picker. omonth is zero-based like Calendar.MONTH and
     * DatePicker, so it is one less than the month shown in textViewRq.
     */
    private int oyear;
    private int omonth;
    private int oday;
    private String spid;
    /**
     * Set from the Intent. 1 moves the start date to six days before the RQ extra, 2 moves it to
     * the first day of the month in oyear/omonth, and any other value leaves the passed dates as
     * they are.
     */
    private int Cx_lx;
    /**
     * When 1, the query filters on xsy; any other value, including the default 0, filters on hyid.
     */
    private int jslx;
    /**
     * Replaced only when the Intent carries a hyid, so a later onNewIntent without one keeps the
     * earlier value.
     */
    private String hyid;
    private String xsy;
    /**
     * Scratch copy of the start-date text, used to parse oyear/omonth/oday back out after the
     * label changes.
     */
    private String Rq1;
    /**
     * Column header labels. Tapping one sorts by that column, and its text carries a ▲ or ▼ suffix
     * that records the current direction.
     */
    private TextView textViewRQ;
    private TextView textViewSJ;
    private TextView textViewXSY;
    private TextView textViewSL;
    private TextView textViewJE;
    private TextView viewML;
    private TextView viewJt;
    /**
     * Rows for the list. get_data clears and refills it, and SetbtPx sorts it in place; each is
     * followed by adapter.notifyDataSetChanged.
     */
    public ArrayList<MbglDyfxXsdjUnit> countries=new ArrayList<MbglDyfxXsdjUnit>();
    /**
     * Message code posted by mRunnable once the query result is stored in app_manage.
     */
    public static final int UPDATE_TEXT = 1;
    public MbglDyfxXsdjAdapter adapter;
    /**
     * Set in get_data; onCreate declares locals with the same names, so these fields stay null
     * until the first get_data call.
     */
    private String Userid;
    private String MLQX;
    private String App_manage_josn;
    /**
     * Raw query result, written on the worker thread by setrefreshform and read on the main thread
     * by the Handler, which treats "0" as an empty result.
     */
    private String app_manage;
    private int xtyear1;
    private int xtmonth1;
    private int xtday1;
    private TextView textViewJ7r;
    /**
     * End date used to seed the end-date picker; omonth1 is zero-based, like omonth.
     */
    private int oyear1;
    private int omonth1;
    private int oday1;
    private Calendar cal;
    /**
     * Reference date filled by getDate. Both pickers reject any date later than it.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    private ListView listviewSpmx;
    final Function Ft=new Function();
    private Handler mHandler=null;
    /**
     * Header being sorted and its plain label; onClick sets both just before calling SetbtTz,
     * which reads them.
     */
    private TextView LX;
    private String Value;
    /**
     * Must run after setContentView and before any code uses these fields. It also attaches a
     * fresh adapter to the list.
     */
    public void cshcontrol(){
        textViewJg=(TextView)findViewById(R.id.textView_jg);
        textViewRq=(TextView)findViewById(R.id.textView_rq);
        textViewXzr=(TextView)findViewById(R.id.textView_Xzr);
        textViewJ7r=(TextView)findViewById(R.id.textView_j7r);
        textViewRQ=(TextView)findViewById(R.id.textView_RQ);
        textViewSJ=(TextView)findViewById(R.id.textView_SJ);
        textViewXSY=(TextView)findViewById(R.id.textView_XSY);
        textViewSL=(TextView)findViewById(R.id.textView_SL);
        textViewJE=(TextView)findViewById(R.id.textView_JE);
        viewML=(TextView)findViewById(R.id.view_ML);
        viewJt=(TextView)findViewById(R.id.view_jt);
        listviewSpmx=(ListView) findViewById(R.id.listview_spmx);
        adapter = new MbglDyfxXsdjAdapter(MbglDyfxXsdjActivity.this);
        listviewSpmx.setAdapter(adapter);
    }
    /**
     * Takes a Calendar, applies Ft.getBeforeDay to it and copies its fields. xtmonth is
     * zero-based, which is why the pickers add 1 when they build date2 and date4.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        Ft.getBeforeDay(cal);
        xtyear=cal.get(Calendar.YEAR);			//当前日期的年独立出来
        xtmonth=cal.get(Calendar.MONTH);		//当前日期的月，独立出来
        xtday=cal.get(Calendar.DATE);			//当前日期，在每月中的话，独立出来
    }
    /**
     * Sets the toolbar title, makes the back image finish the activity, and makes the menu image
     * open a PopupMenu whose clicks go to onMenuItemClick.
     */
    public void cshtitle(){
        LinearLayout mToolbar=(LinearLayout)findViewById(R.id.toolbar);
        if(mToolbar!=null){
            TextView mTitle=(TextView)mToolbar.findViewById(R.id.PtextView);
            mTitle.setText("销售单据");
            ImageView imageview=(ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(MbglDyfxXsdjActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(MbglDyfxXsdjActivity.this);
                // Reflection reads the PopupMenu's private mPopup helper to force icons onto the
                // items. If the field is missing, the exception is logged and the menu still
                // shows, just without the forced icons.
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
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        switch (item.getItemId()){
            case R.id.fist:
                intent= new Intent(MbglDyfxXsdjActivity.this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                intent = new Intent(MbglDyfxXsdjActivity.this, GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent = new Intent(MbglDyfxXsdjActivity.this, CustomServiceActivity.class);
                startActivity(intent);
                break;
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_dyfx_xsdj);
        SysApplication.getInstance().addActivity(this); // Activity加入到Activity管理器中进行统一管理
        ActionBar actionbar=getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        cshcontrol();			//初始化控件
        cshtitle();				//初始化抬头
        getDate();
        textViewJ7r.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        FileOperation FO=new FileOperation();
        String Userid= FO.GetUser_id();
        // Looks up the current user's QxValue. Only when it is "1" does viewML get a click
        // listener, so otherwise that column cannot be sorted.
        String M_SPXLMC1 = Ft.getApp_firstData("exec [Pro_app_mlqx] @userid", new String[]{"userid"}, new String[]{Userid});
        GetJosn GJ = new GetJosn();
        String MLQX=GJ.GetJosnValue(M_SPXLMC1,"QxValue");
        textViewRQ.setOnClickListener(this);
        textViewSJ.setOnClickListener(this);
        textViewXSY.setOnClickListener(this);
        textViewSL.setOnClickListener(this);
        textViewJE.setOnClickListener(this);
        if(MLQX.equals("1")){
            viewML.setOnClickListener(this);
        }
        // Created on the main thread, so handleMessage runs there and may touch the list and show
        // a Toast. On UPDATE_TEXT it empties the list for "0", otherwise parses the result through
        // get_data, then dismisses the loading dialog.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        if(app_manage.equals("0")){
                            Toast.makeText(getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else{
                            get_data(app_manage);
                        }
                        LoadingCustom.dismissprogress();//关闭loading窗口
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Sends the launching Intent down the same path as later Intents, so first launch and
        // reuse share one setup.
        onNewIntent(getIntent());
    }
    /**
     * setIntent keeps getIntent in step with the newest Intent before its extras are read.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname=intent.getStringExtra("hwzlname");
        Hwzlid=intent.getStringExtra("hwzlid");
        xsy=intent.getStringExtra("xsy");
        String hyid1=intent.getStringExtra("hyid");
        Cx_lx=intent.getIntExtra("Cx_lx",0);
        jslx=intent.getIntExtra("jslx",0);
        spid=intent.getStringExtra("spid");
        String rq= intent.getStringExtra("RQ");
        String rq1= intent.getStringExtra("RQ1");
        int Myoyear=intent.getIntExtra("oyear",0);
        // oyear is first read with default 0 only to test whether it is present. When it is
        // absent, the start-date fields keep their previous values.
        if (Myoyear!=0) {
            oyear = intent.getIntExtra("oyear", 2018);
            omonth = intent.getIntExtra("omonth", 1);
            oday = intent.getIntExtra("oday", 1);
        }
        int Myoyear1=intent.getIntExtra("oyear1",0);
        if (Myoyear1!=0) {
            oyear1 = intent.getIntExtra("oyear1", 2018);
            omonth1 = intent.getIntExtra("omonth1", 1);
            oday1 = intent.getIntExtra("oday1", 1);
        }else{
            oyear1 = intent.getIntExtra("oyear", 2018);
            omonth1 = intent.getIntExtra("omonth", 1);
            oday1 = intent.getIntExtra("oday", 1);
        }
        if(hyid1!=""&&hyid1!=null){
            hyid=hyid1;
        }
        if(rq != ""&&rq != null){
            textViewRq.setText(rq);
            textViewJ7r.setText(rq);
        }
        // For text in the form yyyy-MM-dd, substring(0,5) is the year plus its dash, which replace
        // strips. substring(5,7) is the month, which becomes zero-based after subtracting 1; a
        // one-digit month gives a slice like "3-" and the dash is removed. The last three
        // characters give the day.
        if (Cx_lx==1){
            textViewRq.setText(Function.getSpecifiedDayBefore(rq, 6));
            Rq1=textViewRq.getText().toString();
            oyear=Integer.valueOf(Rq1.substring(0,5).replace("-",""));
            omonth=Integer.valueOf(Rq1.substring(5,7).replace("-",""))-1;
            oday=Integer.valueOf(Rq1.substring(Rq1.length()-3,Rq1.length()).replace("-",""));
        }
        // ++omonth makes the field one-based for the label. Parsing the label then sets it back to
        // zero-based, and the day is fixed at 1.
        if (Cx_lx==2){
            textViewRq.setText(oyear+"-"+(++omonth)+"-"+1);
            Rq1=textViewRq.getText().toString();
            oyear=Integer.valueOf(Rq1.substring(0,5).replace("-",""));
            omonth=Integer.valueOf(Rq1.substring(5,7).replace("-",""))-1;
            oday=1;
        }
        // An RQ1 extra overrides the end label that RQ set above.
        if(rq1 != ""&&rq1 != null){
            textViewJ7r.setText(rq1);
        }

        // A load starts here only when a hwzlname extra is present. Otherwise the label shows its
        // fallback text and Hwzlid is emptied, and no query runs until a date is picked.
        if(Hwzlname != ""&&Hwzlname != null){
            textViewJg.setText(Hwzlname + "  ");
            // apply writes the name and id to the "data" preferences in the background without
            // blocking the UI.
            SharedPreferences pref = this.getSharedPreferences("data",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();		//提交修改
            LoadingCustom.showprogress(MbglDyfxXsdjActivity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        } else{
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //当开始日期TextView被按下时，触发日期选择Dialog
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        // The old text is kept so the label can be restored if the picked date is
                        // rejected.
                        String oldrq = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);//显示设置的日期
                        // Both strings are parsed with the same pattern, so subtracting the times
                        // compares calendar days. For example, picking day 10 when xtday is 9 in
                        // the same month gives a positive difference and is rejected, while an
                        // equal day gives 0 and starts a load.
                        SimpleDateFormat CurrentTime =new SimpleDateFormat("yyyy-MM-dd");
                        String date1=year+"-"+(month + 1)+"-"+day;
                        String date2=xtyear+"-"+(xtmonth + 1)+"-"+xtday;
                        try {
                            Date beginTime=CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            //所选日期晚于系统日期时差值为正
                            if (beginTime.getTime() - endTime.getTime() > 0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }else{
                                // Shows the loading dialog before starting the worker, which reads
                                // both date labels when it runs.
                                App_manage_josn="";
                                LoadingCustom.showprogress(MbglDyfxXsdjActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener,
                        oyear, omonth, oday);
                //最后再通过dialog.show()去设置Dialog显示出来
                dialog.show();
                break;
            //当结束日期TextView被按下时，触发日期选择Dialog
            case R.id.textView_j7r:
                // Works like the start-date listener but writes oyear1/omonth1/oday1. The only
                // check is against the reference date, not against the start date.
                DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        String oldrq1 = textViewJ7r.getText().toString();
                        oyear1 = year;
                        omonth1 = month;
                        oday1 = day;
                        textViewJ7r.setText(year + "-" + (month + 1) + "-" + day);//显示设置的日期
                        SimpleDateFormat CurrentTime =new SimpleDateFormat("yyyy-MM-dd");
                        String date3=year+"-"+(month + 1)+"-"+day;
                        String date4=xtyear+"-"+(xtmonth + 1)+"-"+xtday;
                        try {
                            Date beginTime=CurrentTime.parse(date3);
                            Date endTime = CurrentTime.parse(date4);
                            //所选日期晚于系统日期时差值为正
                            if (beginTime.getTime() - endTime.getTime() > 0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                            }else{
                                App_manage_josn="";
                                LoadingCustom.showprogress(MbglDyfxXsdjActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog1 = new DatePickerDialog(this, 0, listener1,
                        oyear1, omonth1, oday1);
                //最后再通过dialog.show()去设置Dialog显示出来
                dialog1.show();
                break;
            // The header branches all follow one pattern: record the header view and its plain
            // label, then toggle with ref false.
            case R.id.textView_RQ:
                LX=textViewRQ;
                Value="日期";
                SetbtTz(false);
                break;
            case R.id.textView_SJ:
                LX=textViewSJ;
                Value="时间";
                SetbtTz(false);
                break;
            case R.id.textView_XSY:
                LX=textViewXSY;
                Value="销售员";
                SetbtTz(false);
                break;
            case R.id.textView_SL:
                LX=textViewSL;
                Value="数量";
                SetbtTz(false);
                break;
            case R.id.textView_JE:
                LX=textViewJE;
                Value="金额";
                SetbtTz(false);
                break;
            case R.id.view_ML:
                LX=viewML;
                Value="毛利";
                SetbtTz(false);
                break;
        }
    }
    //排序
    public void SetbtTz(boolean ref){
        if(!ref){
            if(LX!=textViewRQ){
                textViewRQ.setText("日期");
            }
            if(LX!=textViewSJ){
                textViewSJ.setText("时间");
            }
            if(LX!=textViewXSY){
                textViewXSY.setText("销售员");
            }
            if(LX!=textViewSL){
                textViewSL.setText("数量");
            }
            if(LX!=textViewJE){
                textViewJE.setText("金额");
            }
            if(LX!=viewML){
                viewML.setText("毛利");
            }
        }
        // Needs LX to be set; in this class only onClick calls this method, and it sets LX first.
        String spmc=LX.getText().toString();
        if(ref){
            if(spmc.indexOf("▲")!= -1){//按升序
                SetbtPx(Value,1);
                adapter.notifyDataSetChanged();
            }else{
                SetbtPx(Value,2);
                adapter.notifyDataSetChanged();
            }
        }else{
            if(spmc.indexOf("▲")!= -1){//按升序
                LX.setText(Value+"▼");
                SetbtPx(Value,2);
                adapter.notifyDataSetChanged();
            }else{
                LX.setText(Value+"▲");
                SetbtPx(Value,1);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Passes direction dx and column label Value to a TableSort, then sorts countries in place
     * with its inner xsdjSorts comparator. Callers notify the adapter afterwards.
     */
    public void SetbtPx(String Value,int dx){
        //按指定列和排序方向排列
        TableSort TS=new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        Collections.sort(countries, TS.new xsdjSorts());
    }
    /**
     * A new Thread runs this for each load. The query stays off the main thread, and the Handler
     * message is the only thing that brings the result back.
     */
    Runnable mRunnable = new Runnable() {
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Reads both date labels and calls PRO_APP_Xsdj with rq1, rq2, a tj clause, an hwid clause and
     * spid, storing the text in app_manage. The finally block calls dismissprogress whether or not
     * the call throws.
     */
    public void setrefreshform() {
        try {
            final Function Ft=new Function();
            String Cxrq1=textViewRq.getText().toString();
            String Cxrq2=textViewJ7r.getText().toString();
            if(jslx==1){
                // The tj clause quotes xsy after escapeSqlLiteral, so a value a'b is sent as and
                // xsy='a''b'.
                app_manage=Ft.getApp_alldata("exec PRO_APP_Xsdj @rq1,@rq2,@tj,@hwid,@spid", new String[]{"rq1", "rq2", "tj", "hwid", "spid"}, new String[]{Cxrq1, Cxrq2, "and xsy='" + escapeSqlLiteral(xsy) + "'", "AND MXHWID IN (" + Hwzlid + ")", spid});
            }else{
                app_manage=Ft.getApp_alldata("exec PRO_APP_Xsdj @rq1,@rq2,@tj,@hwid,@spid", new String[]{"rq1", "rq2", "tj", "hwid", "spid"}, new String[]{Cxrq1, Cxrq2, "and mxhyid='" + escapeSqlLiteral(hyid) + "'", "AND MXHWID IN (" + Hwzlid + ")", spid});
            }
        } finally {
            LoadingCustom.dismissprogress();//关闭loading窗口
        }
    }
    /**
     * String.valueOf turns null into the text "null" instead of throwing, and each single quote is
     * doubled, so "a'b" becomes "a''b".
     */
    private static String escapeSqlLiteral(String s){
        return String.valueOf(s).replace("'", "''");
    }
    /**
     * Also reloads the user's QxValue into MLQX before parsing. If an element fails with a
     * JSONException, rows parsed before it stay in countries but notifyDataSetChanged is skipped.
     */
    public void get_data(String data){
        countries.clear();
        FileOperation FO = new FileOperation();
        Userid = FO.GetUser_id();
        String M_SPXLMC1 = Ft.getApp_firstData("exec [Pro_app_mlqx] @userid", new String[]{"userid"}, new String[]{Userid});
        GetJosn gj = new GetJosn();
        MLQX=gj.GetJosnValue(M_SPXLMC1, "QxValue");
        try {
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                // Each element is parsed again from its string form. getString and getInt throw if
                // a key is missing, which ends the loop. getInt truncates fractional numbers, so
                // 12.7 becomes 12.
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                MbglDyfxXsdjUnit add = new MbglDyfxXsdjUnit();
                String rq=obj.getString("rq");
                String sj=obj.getString("sj");
                String xsy=obj.getString("xsy");
                String dh=obj.getString("dh");
                int sl=obj.getInt("sl");
                int je=obj.getInt("je");
                int ml=obj.getInt("ml");
                add.Setrq(rq);
                add.Setsj(sj);
                add.Setxsy(xsy);
                add.Setsl(sl);
                add.Setje(je);
                add.Setml(ml);
                add.Setdh(dh);
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Set on every get_data call, replacing the previous listener. It reads the tapped row's
        // views rather than countries, so the detail screen gets the values as displayed.
        listviewSpmx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View adapterView = view;
                TextView textviewrq = adapterView.findViewById(R.id.textView_xrq);
                String rq = textviewrq.getText().toString();

                TextView textviewsj = adapterView.findViewById(R.id.textView_sj);
                String sj = textviewsj.getText().toString();

                TextView textviewxsy = adapterView.findViewById(R.id.textView_xsy);
                String xsy = textviewxsy.getText().toString();

                TextView textviewdh = adapterView.findViewById(R.id.textView_dh);
                String dh = textviewdh.getText().toString();

                TextView textviewsl = adapterView.findViewById(R.id.textView_xssl);
                String zsl = textviewsl.getText().toString();

                TextView textviewje = adapterView.findViewById(R.id.textView_je);
                String zje = textviewje.getText().toString();

                TextView textviewml = adapterView.findViewById(R.id.textView_ml);
                String zml = textviewml.getText().toString();

                // Also passes the Hwzlname field, so the detail screen gets the name this screen
                // was opened with.
                Intent intent= new Intent(MbglDyfxXsdjActivity.this, MbglDyfxDjmxActivity.class);
                intent.putExtra("rq",rq);
                intent.putExtra("sj",sj);
                intent.putExtra("xsy",xsy);
                intent.putExtra("Hwzlname",Hwzlname);
                intent.putExtra("dh",dh);
                intent.putExtra("zsl",zsl);
                intent.putExtra("zje",zje);
                intent.putExtra("zml",zml);
                startActivity(intent);
            }
        });
    }
}
