/*
 * Shows a list of store rows with sortable 类型, 发展人数 and 转化率 columns for a date range and an
 * institution or region filter. onCreate builds the handler, reads the default date, wires the
 * views and then hands the launch intent to onNewIntent, which fills the dates and the filter from
 * extras and may start a load. Each load runs mRunnable on a new thread: setrefreshform calls the
 * PRO_APP_PQ_ZHLHZ procedure through JoinWebServices and leaves the reply in app_manage, then the
 * main-thread handler parses it into countries via get_data. Header taps sort countries in place
 * through SetbtTz and SetbtPx, and a reload reapplies the last sort.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqHyglZhlhzAdapter;
import JalraVia.PqHyglJbqkUnit;

import Unit.Function;
import Unit.JoinWebServices;
import Unit.TableSort;

import android.annotation.SuppressLint;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//片区内各门店的新会员转化率汇总
public class PqHyglZhlhzActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private TextView textViewJg;// 机构
    private TextView textViewRq;// 开始日期
    private TextView textViewJ7r;// 结束日期

    private TextView textViewJglx;// 机构类型
    private TextView textViewFzrs;// 发展人数
    private TextView viewZhl;// 转化率

    /**
     * Rows behind the list: get_data refills it from each reply and SetbtPx reorders it in place,
     * and both are followed by adapter.notifyDataSetChanged so the ListView redraws.
     */
    public ArrayList<PqHyglJbqkUnit> countries = new ArrayList<>();
    private LinearLayout mToolbar;
    private ListView listviewPm;
    public PqHyglZhlhzAdapter adapter;

    final Function function = new Function();

    /**
     * Raw reply of the last web service call, written on the worker thread by setrefreshform and
     * read on the main thread by the handler after the UPDATE_TEXT message; a reply of "0" is
     * treated as no data.
     */
    private String app_manage;

    /**
     * Created in onCreate before any load can start, because mRunnable posts to it; being built on
     * the main thread, its handleMessage runs there and may touch views.
     */
    private Handler mHandler = null;
    private String Hwzlname;
    private String Hwzlid;
    /**
     * Kept across intents: only a non-empty pqid extra replaces it, and an intent carrying a
     * non-empty hwzlid clears it so the store id filter wins.
     */
    private String pqid;//片区条件 and region=''xx''
    /**
     * Stays null until the first header tap, and the handler uses that to skip re-sorting fresh
     * data; Value holds the bare label text that SetbtTz writes back with an arrow.
     */
    private TextView LX;//当前排序的表头
    private String Value;//当前排序的列名

    public void cshcontrol (){
        //机构
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        //开始日期
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        //截至
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
        //机构类型
        textViewJglx = (TextView) findViewById(R.id.textView_jglx);
        //发展人数
        textViewFzrs = (TextView) findViewById(R.id.textView_fzrs);
        //转化率
        viewZhl = (TextView) findViewById(R.id.view_zhl);
        //list对象
        listviewPm = (ListView) findViewById(R.id.listview_pm);

        // All six views route to onClick below, which tells them apart by view id.
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);
        textViewJglx.setOnClickListener(this);
        textViewFzrs.setOnClickListener(this);
        viewZhl.setOnClickListener(this);

        // Bound once here; later data changes only call notifyDataSetChanged on this instance.
        adapter = new PqHyglZhlhzAdapter(PqHyglZhlhzActivity.this);
        listviewPm.setAdapter(adapter);
    }

    private Calendar cal;
    private int xtyear ;
    private int xtmonth;
    private int xtday;

    /**
     * Date picker state for the start (o*) and end (o*1) dates, with zero-based months as
     * DatePickerDialog delivers them, while the text views show month+1, so month 0 appears as 1.
     */
    private int oyear ,omonth ,oday ;
    private int oyear1 ,omonth1 ,oday1 ;

    /** 获取系统日期 */
    private void getDate(){
        // The year, month and day are read after function.getBeforeDay has been applied to cal,
        // and that date serves both as the default for empty date fields and as the latest date
        // the pickers accept.
        cal = Calendar.getInstance ();
        function.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Sets the toolbar title, makes the back image finish the activity and makes the menu image
     * open a popup of menu_main handled by onMenuItemClick.
     */
    public void cshtitle() {
        mToolbar =  (LinearLayout)findViewById(R.id.toolbar);
        if (mToolbar != null){
            TextView mToolbarTitle = (TextView) mToolbar.findViewById(R.id.PtextView);
            mToolbarTitle.setText("门店转化率汇总");

            ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu;
        imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(PqHyglZhlhzActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(PqHyglZhlhzActivity.this);
                // PopupMenu hides item icons by default; this reaches its private mPopup helper by
                // reflection to force them on, and if the field is missing or inaccessible the
                // error is printed and the popup is still shown without icons.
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
        // Each item opens another screen, and the first also passes SY=1 to ManageActivity;
        // returning false leaves the click marked as not consumed.
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent;
                intent = new Intent(PqHyglZhlhzActivity.this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                intent = new Intent(PqHyglZhlhzActivity.this, GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent = new Intent(PqHyglZhlhzActivity.this, CustomServiceActivity.class);
                startActivity(intent);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textView_jg:
                // The chosen institution is read back from the hwzlname/hwzlid extras in
                // onNewIntent; Activityname carries this class name to the chooser.
                Intent intent = new Intent(PqHyglZhlhzActivity.this, HwzlChangeActivity.class);
                intent.putExtra("Activityname","PqHyglZhlhzActivity");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month,int day) {
                        String oldrq;
                        oldrq = textViewRq.getText().toString();
                        oyear=year;
                        omonth=month;
                        oday=day;
                        // The text is set before the check, so oldrq is needed to put back the
                        // previous date when the choice is rejected.
                        textViewRq.setText(year+"-"+(month+1)+"-"+day);

                        // Both dates are rebuilt as text and parsed with the same pattern, so only
                        // the day is compared; a positive difference means the pick is after the
                        // system date. A parse failure is printed and no reload starts.
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");//初始化Formatter的转换格式。
                        String date1=year+"-"+(month+1)+"-"+day;
                        String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);

                            if((beginTime.getTime()-endTime.getTime())>0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }else {
                                // The progress dialog stays up until the handler dismisses it
                                // after the reply arrives.
                                LoadingCustom.showprogress(PqHyglZhlhzActivity.this,"数据加载中",true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                };
                // Reopens at the last stored start date; theme id 0 asks for the default theme.
                DatePickerDialog dialog=new DatePickerDialog(this, 0,listener,oyear ,omonth ,oday );
                dialog.show();
                break;
            case R.id.textView_j7r:
                DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month,int day) {
                        String oldrq;
                        oldrq = textViewJ7r.getText().toString();
                        oyear1=year;
                        omonth1=month;
                        oday1=day;

                        // Same steps as the start date, but on oyear1/omonth1/oday1 and
                        // textViewJ7r; a valid pick reloads the whole range.
                        textViewJ7r.setText(year+"-"+(month+1)+"-"+day);

                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");//初始化Formatter的转换格式。
                        String date1=year+"-"+(month+1)+"-"+day;
                        String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);

                            if((beginTime.getTime()-endTime.getTime())>0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq);
                            }else {
                                LoadingCustom.showprogress(PqHyglZhlhzActivity.this,"数据加载中",true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                };
                DatePickerDialog dialog1=new DatePickerDialog(this, 0,listener1,oyear1 ,omonth1 ,oday1 );
                dialog1.show();
                break;
            case R.id.textView_jglx:
                // Each header tap records which header and column name are active, then
                // SetbtTz(false) flips that column's direction.
                LX=textViewJglx;
                Value="类型";
                SetbtTz(false);
                break;
            case R.id.textView_fzrs:
                LX=textViewFzrs;
                Value="发展人数";
                SetbtTz(false);
                break;
            case R.id.view_zhl:
                LX=viewZhl;
                Value="转化率";
                SetbtTz(false);
                break;
        }
    }
    //排序，ref为true时按原方向重排（刷新数据后）
    public void SetbtTz(boolean ref){
        // On a tap, every header other than LX goes back to its bare label, so at most one arrow
        // is visible.
        if(!ref){
            if(LX!=textViewJglx) textViewJglx.setText("类型");
            if(LX!=textViewFzrs) textViewFzrs.setText("发展人数");
            if(LX!=viewZhl) viewZhl.setText("转化率");
        }
        // On reload (ref true) the arrow text is left alone and the list is resorted in the
        // direction it already shows: 1 for ▲, 2 otherwise.
        String spmc=LX.getText().toString();
        if(ref){
            if(spmc.indexOf("▲")!=-1){
                SetbtPx(Value,1);
            }else{
                SetbtPx(Value,2);
            }
        }else{
            // A tap toggles: a ▲ label becomes ▼ and sorts with 2, a bare or ▼ label becomes ▲ and
            // sorts with 1; the first tap on 发展人数 gives 发展人数▲, the second 发展人数▼.
            if(spmc.indexOf("▲")!=-1){
                LX.setText(Value+"▼");
                SetbtPx(Value,2);
            }else{
                LX.setText(Value+"▲");
                SetbtPx(Value,1);
            }
        }
        adapter.notifyDataSetChanged();
    }
    public void SetbtPx(String Value,int dx){
        // Builds a fresh TableSort carrying the direction and column, then sorts countries in
        // place; 类型 uses the LxSorts comparator and every other column uses zskuSorts.
        TableSort TS=new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        if(Value=="类型") Collections.sort(countries, TS.new PqHyglZhlhz_LxSorts());
        else Collections.sort(countries, TS.new PqHyglZhlhz_zskuSorts());
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pq_hygl_zhlhz);
        SysApplication.getInstance().addActivity(this);

        //异步消息处理机制
        mHandler=new Handler() {
            public void handleMessage(Message msg) {
                switch(msg.what){
                    case UPDATE_TEXT:
                        // A "0" reply means no rows, so the old rows are cleared and stale data
                        // does not stay on screen.
                        if(app_manage.equals("0")){
                            Toast.makeText(getApplicationContext(),"当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else {
                            get_data(app_manage);
                            // After a reload, a chosen sort column is reapplied in its shown
                            // direction instead of keeping the server order.
                            if(LX!=null){
                                SetbtTz(true);//保持原来的排序
                            }
                        }
                        LoadingCustom.dismissprogress();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        // Order matters: the system date must be known and the views found before onNewIntent
        // fills them, and mHandler above must exist before onNewIntent may start a load.
        getDate();
        cshcontrol ();
        cshtitle();

        // The launch intent goes through the same path as later intents, so first start and return
        // from the institution chooser share one setup.
        onNewIntent(getIntent());
    }
    @Override
    protected  void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the launch
        // one.
        setIntent(intent);

        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        //片区排行进入时带片区条件，机构选择返回时带区域的门店id
        String pqid1 = intent.getStringExtra("pqid");
        if(pqid1 != null && !pqid1.isEmpty()){
            pqid = pqid1;
        }

        String rq = intent.getStringExtra("RQ");
        // Dates passed in by the caller override the fields; the picker state comes from the
        // matching int extras.
        if((rq != null)&&(!rq.isEmpty())) {
            textViewRq.setText(rq);
            oyear = intent.getIntExtra("oyear",2018);
            omonth = intent.getIntExtra("omonth",1);
            oday = intent.getIntExtra("oday",1);
        }
        String rq1 = intent.getStringExtra("RQ1");
        if((rq1 != null)&&(!rq1.isEmpty())) {
            textViewJ7r.setText(rq1);
            oyear1 = intent.getIntExtra("oyear1",2018);
            omonth1 = intent.getIntExtra("omonth1",1);
            oday1 = intent.getIntExtra("oday1",1);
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
        // A load starts here only when an institution name came with the intent; otherwise the
        // label shows all permitted institutions, Hwzlid is emptied, and nothing loads until a
        // date is picked.
        if((Hwzlname != null)&&(!Hwzlname.isEmpty())) {
            textViewJg.setText(Hwzlname + "▼");
            if(Hwzlid != null && !Hwzlid.isEmpty()) {
                // Clearing pqid keeps the region condition out of later requests; setrefreshform
                // already prefers a non-empty Hwzlid.
                pqid = "";
                // Stores the chosen name and id in the data preferences file; apply writes them
                // asynchronously.
                SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                editor.putString("Hwzlname", Hwzlname);
                editor.putString("Hwzlid", Hwzlid);
                editor.apply();
            }
            LoadingCustom.showprogress(PqHyglZhlhzActivity.this,"数据加载中",true);
            new Thread(mRunnable).start();
        }else{
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }
    }
    public static final int UPDATE_TEXT = 1;
    /**
     * Body of each load thread: the request runs off the main thread, then a message wakes the
     * handler; app_manage is written before sendMessage, so the handler sees the new reply.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            // 1 is the value of UPDATE_TEXT, the only case the handler acts on.
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    };
    public void setrefreshform () {
        //开始日期
        String Cxrq = textViewRq.getText().toString();
        //结束日期
        String Cxrq2 = textViewJ7r.getText().toString();
        // Both date texts are sent exactly as the views show them.
        JoinWebServices jws=new JoinWebServices("GetSql_AllData");
        jws.SetSql("exec PRO_APP_PQ_ZHLHZ @rq1,@rq2,@hwid");
        jws.AddProperty("rq1",Cxrq);
        jws.AddProperty("rq2",Cxrq2);
        // The third parameter is a SQL fragment: a HWID list when a store id is set, else the
        // region condition held in pqid.
        if (Hwzlid != null && !Hwzlid.isEmpty()) {
            jws.AddProperty("hwid"," AND HWID IN ("+Hwzlid+")");
        } else {
            //pqid 是写在引号里的条件（''），作为参数值时还原成单引号
            jws.AddProperty("hwid"," "+String.valueOf(pqid).replace("''","'"));
        }
        app_manage = jws.Call();
    }

    /** Json解析 */
    public void get_data(String data){
        // Clearing first means a reply that fails to parse leaves only the rows read before the
        // failure; the JSONException stops the loop and is printed.
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            for(int i = 0;i<data_array.length();i++){
                // Each element is turned back into text and parsed again as a JSONObject before
                // its fields are read.
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqHyglJbqkUnit add = new PqHyglJbqkUnit();
                //解析一行数据给JosnUnit
                add.Sethwmc(obj.getString("hwmc"));
                add.Sethwlx(obj.getString("hwlx"));
                // getInt truncates a fractional fzrs and both rates are read as doubles; a missing
                // or non-numeric field throws and ends parsing at that row.
                add.Setfzrs(obj.getInt("fzrs"));
                add.Setxhyzhl(obj.getDouble("xhyzhl"));
                add.Setpqxhyzhl(obj.getDouble("pqxhyzhl"));
                add.Sethwid(obj.getString("hwid"));
                countries.add(add);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Notifies even after a parse error, so the list matches whatever countries now holds.
        adapter.notifyDataSetChanged();
    }
}
