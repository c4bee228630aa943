/*
 * Lists per-row query results for a chosen date range, an organization (Hwzlid) and a spid, and
 * lets the user drill into one row. onCreate binds the views and builds mHandler, then passes the
 * launch intent through onNewIntent. That method stores the filters and, when a Hwzlname extra is
 * present, starts mRunnable on a new thread. mRunnable calls setrefreshform, which reads both date
 * labels and stores the raw result in app_manage, then posts UPDATE_TEXT. On the main thread the
 * handler clears the list when the result is "0" and otherwise parses it with get_data; the date
 * pickers restart the same cycle.
 */
package activitytest.example.com.bi_mc;

import JalraVia.MbglSpfxSplsDyxsAdapter;
import JalraVia.MbglSpfxSplsDyxsUnit;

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

public class MbglSpfxSplsDyxsActivity extends AppCompatActivity implements  View.OnClickListener,PopupMenu.OnMenuItemClickListener{
    private TextView textViewJg,viewKb,viewKb2,textViewRq,textViewXzr,textViewJ7r,
            textViewSpbh,textViewSpmc,textViewLsj,textViewXssl,textViewJdts;
    /**
     * o* fields hold the start date and o*1 the end date, with months zero-based as DatePicker
     * reports them; they seed the pickers and are forwarded on a row tap, while xt* hold today's
     * date from getDate as the upper bound.
     */
    private int oyear,omonth,oday,oyear1,omonth1,oday1,xtyear,xtmonth,xtday;
    private String[] popContents;
    Function appFunction=new Function();
    /**
     * Written by setrefreshform on the worker thread and read by mHandler after UPDATE_TEXT
     * arrives; the string "0" is treated as the no-data result.
     */
    String app_manage;
    /**
     * Hwzlid is placed inside an IN (...) fragment in setrefreshform; Hwzlname is shown in
     * textViewJg with a trailing down-triangle character.
     */
    private String Hwzlname,Hwzlid,spid;
    private Calendar  cal;
    public static final int UPDATE_TEXT = 1;
    private ListView listviewPm;
    /**
     * Created in onCreate before onNewIntent can start mRunnable, since run() calls
     * mHandler.obtainMessage.
     */
    private Handler mHandler = null;
    public MbglSpfxSplsDyxsAdapter adapter;
    /**
     * Rows built by get_data and cleared by the handler; adapter.notifyDataSetChanged is called
     * after each change so the ListView redraws.
     */
    public ArrayList<MbglSpfxSplsDyxsUnit> countries = new ArrayList<MbglSpfxSplsDyxsUnit>();

    /**
     * Binds every view field; any method that touches a TextView or listviewPm depends on this
     * having run first.
     */
    private void cshcontrol(){
        setContentView(R.layout.mbgl_spfx_spls_dyxs);
        textViewJg=(TextView)findViewById(R.id.textView_jg);
        textViewRq=(TextView)findViewById(R.id.textView_rq);
        textViewXzr=(TextView)findViewById(R.id.textView_Xzr);
        textViewJ7r=(TextView)findViewById(R.id.textView_j7r);
        viewKb=(TextView)findViewById(R.id.view_kb);
        textViewSpbh=(TextView)findViewById(R.id.textView_spbh);
        textViewSpmc=(TextView)findViewById(R.id.textView_spmc);
        textViewLsj=(TextView)findViewById(R.id.textView_lsj);
        textViewXssl=(TextView)findViewById(R.id.textView_xssl);
        textViewJdts=(TextView)findViewById(R.id.textView_jdts);
        viewKb2=(TextView)findViewById(R.id.view_kb2);
        listviewPm=(ListView)findViewById(R.id.listview_pm);
    }
    /**
     * Sets the toolbar title, makes the back image finish the activity, and makes the menu image
     * open a popup whose item clicks go to onMenuItemClick.
     */
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView title = (TextView) mToolbar.findViewById(R.id.PtextView);
            title.setText("店员零售");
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
                PopupMenu popup = new PopupMenu(MbglSpfxSplsDyxsActivity.this, v);//第二个参数是绑定的那个view
                //获取菜单填充器
                MenuInflater inflater = popup.getMenuInflater();
                //填充菜单
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                //绑定菜单项的点击事件
                popup.setOnMenuItemClickListener(MbglSpfxSplsDyxsActivity.this);

                // 通过反射强制显示菜单图标
                try {
                    // Reads PopupMenu's private mPopup field to force menu icons; if the field
                    // cannot be found or read, the exception is printed and the popup still shows,
                    // without icons.
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popup);
                    mHelper.setForceShowIcon(true);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                //显示
                popup.show();
            }
        });
    }
    /**
     * Each of the three items starts one activity; ManageActivity also receives SY=1. The method
     * returns false for every item.
     */
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.fist:
                Intent intent = new Intent(MbglSpfxSplsDyxsActivity.this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1 = new Intent(MbglSpfxSplsDyxsActivity.this, GrzxSetActivity.class);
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String Hwzlname1=intent.getStringExtra("Hwzlname");
        String Hwzlid1=intent.getStringExtra("Hwzlid");
        String spida=intent.getStringExtra("spid");
        if(spida !="" && spida !=null){
            spid=spida;
        }
        String  rq1=intent.getStringExtra("rq1");
        String rq2=intent.getStringExtra("rq2");
        int Myoyear=intent.getIntExtra("oyear",0);
        int Myoyear1=intent.getIntExtra("oyear1",0);
        // getIntExtra with default 0 tests whether the year extra exists; only then is the whole
        // triple read, and a missing omonth or oday falls back to 1.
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
        if(rq1 !="" && rq1 !=null){
            textViewRq.setText(rq1);
        }
        if(rq2 !="" && rq2 !=null){
            textViewJ7r.setText(rq2);
        }
        if(Hwzlid1 !="" && Hwzlid1 !=null){
            Hwzlid=Hwzlid1;
        }
        // A query starts only when Hwzlname arrives; without it the label resets and Hwzlid
        // becomes empty, and no query is started.
        if(Hwzlname1 !="" && Hwzlname1 !=null){
            Hwzlname=Hwzlname1;
            textViewJg.setText(Hwzlname+"\u25BC");
            // Name and id are saved together in the "data" preferences so the stored pair matches
            // the current selection.
            SharedPreferences.Editor editor = getSharedPreferences("data",MODE_PRIVATE).edit();
            editor.putString("Hwzlname",Hwzlname);
            editor.putString("Hwzlid",Hwzlid);
            editor.apply();
            // The progress dialog opened here is dismissed by mHandler once the worker posts
            // UPDATE_TEXT.
            LoadingCustom.showprogress(MbglSpfxSplsDyxsActivity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        }else{
            textViewJg.setText("全部权限机构\u25BC");
            Hwzlid="";
        }

    }
    /**
     * Replaces countries with one unit per element of the JSON array text. Each element must have
     * bqpx, xsy, bqssje, cs, kdj and sl, or JSONException is thrown and caught. In that case rows
     * parsed before the bad element stay in countries, notifyDataSetChanged is skipped, and the
     * row click listener is still attached.
     */
    public void get_data(String data){
        countries.clear();
        JSONArray data_array;
        try {
            data_array = new JSONArray(data);
            for (int i = 0 ;i < data_array.length() ;i ++) {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                MbglSpfxSplsDyxsUnit add=new MbglSpfxSplsDyxsUnit();
                String  bqpx=obj.getString("bqpx");
                String  xsy=obj.getString("xsy");
                if (obj.has("spid")){
                    String spid=obj.getString("spid");
                }
                // JSONObject.getInt truncates a decimal value, so 12.7 becomes 12; kdj alone is
                // read as a double.
                int bqssje=obj.getInt("bqssje");
                int cs=obj.getInt("cs");
                Double    kdj=obj.getDouble("kdj");
                int  sl=obj.getInt("sl");

                add.Setbqpx(bqpx);
                add.Setxsy(xsy);
                // Setspid receives the activity field spid, the current filter value, so every row
                // gets the same spid.
                add.Setspid(spid);
                add.Setbqssje(bqssje);
                add.Setcs(cs);
                add.Setkdj(kdj);
                add.Setsl(sl);
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set again on every successful or failed parse; it reads spid and xsy from the tapped
        // row's own TextViews, not from countries, so the adapter's row layout must contain
        // textView_spid and textView_xsy.
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView textviewspid=(TextView)view.findViewById(R.id.textView_spid);
                String spid=textviewspid.getText().toString();

                TextView textviewxsy=(TextView)view.findViewById(R.id.textView_xsy);
                String xsy=textviewxsy.getText().toString();
                Intent intent=new Intent(MbglSpfxSplsDyxsActivity.this,MbglDyfxXsdjActivity.class);
                // The current date labels and both stored date triples are forwarded, together
                // with the organization, the row's xsy and spid, and jslx fixed at 1.
                intent.putExtra("RQ",textViewRq.getText());
                intent.putExtra("RQ1",textViewJ7r.getText());
                intent.putExtra("hwzlname",Hwzlname);
                intent.putExtra("hwzlid",Hwzlid);
                intent.putExtra("oyear",oyear);//原始年
                intent.putExtra("omonth",omonth);//原始月
                intent.putExtra("oday",oday);//原始日
                intent.putExtra("oyear1",oyear1);//原始年
                intent.putExtra("omonth1",omonth1);//原始月
                intent.putExtra("oday1",oday1);//原始日
                intent.putExtra("xsy",xsy);
                intent.putExtra("jslx",1);
                intent.putExtra("spid",spid);
                startActivity(intent);
            }
        });
    }
    /**
     * Captures today once at creation; xtmonth is zero-based like DatePicker months, and +1 is
     * applied only when building the comparison string.
     */
    private void getDate(){
        //使用默认时区和语言环境获得一个日历。
        cal = Calendar.getInstance();
        xtyear=cal.get(Calendar.YEAR);
        xtmonth=cal.get(Calendar.MONTH);
        xtday= cal.get(Calendar.DATE);
    }

    /**
     * Dispatches taps on the organization label, which opens HwzlChangeActivity tagged with this
     * activity's name, and on the two date labels, which open date pickers.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.textView_jg:
                Intent intent = new Intent(MbglSpfxSplsDyxsActivity.this, HwzlChangeActivity.class);
                intent.putExtra("Activityname","MbglSpfxSplsDyxsActivity");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                // The picked date is written to the fields and the label before validation. A
                // rejected date restores only the label, so oyear, omonth and oday keep the
                // rejected value and the next picker opens on it.
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String oldrq=textViewRq.getText().toString();
                        oyear=year;
                        omonth=month;
                        oday=day;
                        // The label is not zero-padded: month index 2, day 5 gives year-3-5, which
                        // the yyyy-MM-dd pattern still parses because numeric fields accept fewer
                        // digits.
                        textViewRq.setText(year + "-"+(month+1)+"-"+day);
                        SimpleDateFormat CurrentTime=new SimpleDateFormat("yyyy-MM-dd");
                        String date1=year + "-"+(month+1)+"-"+day;
                        String date2=xtyear + "-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            // Both dates parse to midnight, so picking today gives diff 0 and is
                            // accepted; only a later day gives a positive diff and is refused.
                            long diff = beginTime.getTime() - endTime.getTime();
                            if (diff > 0) {
                                Toast.makeText(MbglSpfxSplsDyxsActivity.this.getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }else{
                                LoadingCustom.showprogress(MbglSpfxSplsDyxsActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                };
                // Theme 0 uses the default dialog theme; the picker opens on the stored start
                // date.
                DatePickerDialog dialog=new DatePickerDialog(this,0,listener,oyear,omonth,oday);
                dialog.show();
                break;
            case R.id.textView_j7r:
                // Same flow as the start-date listener, applied to the end-date label and the
                // oyear1, omonth1 and oday1 fields.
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
                            long diff = beginTime.getTime() - endTime.getTime();
                            if (diff > 0) {
                                Toast.makeText(MbglSpfxSplsDyxsActivity.this.getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                            }else{
                                LoadingCustom.showprogress(MbglSpfxSplsDyxsActivity.this, "数据加载中", true);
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
     * A new Thread runs this on every refresh; the result reaches the UI only through mHandler,
     * since get_data and the adapter are touched in handleMessage.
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
     * Passes the two date labels unchanged and two SQL fragments as parameters. In the spid
     * fragment, single quotes are doubled, so a'b becomes 'a''b'. A spid that was never set goes
     * through String.valueOf and becomes the text null.
     */
    public void setrefreshform(){
        String   rq1=textViewRq.getText().toString();
        String   rq2=textViewJ7r.getText().toString();
        app_manage = appFunction.getApp_alldata("exec [Pro_app_spls_dyxs]  @rq1 , @rq2,@hwid , @spid", new String[]{"rq1", "rq2", "hwid", "spid"},
                new String[]{rq1, rq2, " AND (LSHZ.HWID IN ("+Hwzlid+"))", "and spid='"+String.valueOf(spid).replace("'", "''")+"'"});

    }
    /**
     * Order matters: views are bound, then the adapter and title, then today's date and mHandler,
     * and only then the launch intent, which may start a query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_spfx_spls_dyxs);
        cshcontrol();
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        //代码添加适配器
        adapter=new MbglSpfxSplsDyxsAdapter(this);
        listviewPm.setAdapter(adapter);
        cshtitle();
        getDate();
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread, so handleMessage can update views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // "0" clears the list and shows a toast; any other text, including
                        // malformed JSON, goes to get_data.
                        if(app_manage.equals("0")) {
                            Toast.makeText(MbglSpfxSplsDyxsActivity.this.getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else{
                            get_data(app_manage);
                        }
                        // 执行UI操作
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        onNewIntent(getIntent());   //在 mHandler 之后: 它就开始查询
        // The activity's own onClick handles all three labels; they are registered only after the
        // first query has been started.
        textViewJ7r.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJg.setOnClickListener(this);

    }

}
