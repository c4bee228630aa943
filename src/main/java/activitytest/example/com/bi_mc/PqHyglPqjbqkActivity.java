/*
 * Shows a ranking of regions for a chosen start date, end date and institution selection, fetched
 * through a stored-procedure call. onCreate builds the UI handler, reads the reference date, binds
 * the views and title bar, then passes its launching intent to onNewIntent, which restores the
 * dates and the Hwzlname/Hwzlid selection and starts a load when a name is present. A load runs
 * setrefreshform on a worker thread, which stores the raw result in app_manage, then posts
 * UPDATE_TEXT to mHandler. On the UI thread the handler either empties the list or parses the
 * result with get_data into countries, the list the adapter shows. Tapping a row whose next-arrow
 * is visible opens a detail screen with the dates and the region.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqHyglPqjbqkAdapter;
import JalraVia.PqHyglPqjbqkUnit;

import Unit.FileOperation;
import Unit.Function;
import Unit.JoinWebServices;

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

public class PqHyglPqjbqkActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private TextView textViewJg;// 机构
    private TextView textViewRq;// 开始日期
    private TextView textViewXzr;
    private TextView textViewJ7r;// 结束日期
    private TextView viewKb;// 空白

    private TextView textViewPm;// 排名
    private TextView textViewMc;// 片区名称
    private TextView textViewJglx;// 机构类型
    private TextView textViewXszb;// 销售占比
    private TextView textViewLkzb;// 来客占比
    private TextView viewXhyzhl;

    /**
     * Rows behind the adapter: get_data clears and refills this list, and the handler empties it
     * when there is no data, both on the UI thread, before the adapter is notified.
     */
    public ArrayList<PqHyglPqjbqkUnit> countries = new ArrayList<>();
    private LinearLayout mToolbar;
    private ListView listviewPm;
    public PqHyglPqjbqkAdapter adapter;

    final Function function = new Function();

    /**
     * Raw result of the last stored-procedure call, written on the worker thread by setrefreshform
     * and read by the handler once the message arrives; the text "0" marks an empty result.
     */
    private String app_manage;

    /**
     * Created in onCreate before onNewIntent runs, because onNewIntent can start a load whose
     * runnable posts to this handler.
     */
    private Handler mHandler = null;
    private String Hwzlname;
    /**
     * Spliced unchanged into an IN (...) filter by setrefreshform; onNewIntent sets it to empty
     * when no Hwzlname is passed.
     */
    private String Hwzlid;

    /**
     * Must run after setContentView, since it looks up views in that layout; it also creates the
     * adapter that get_data and the handler notify.
     */
    public void cshcontrol (){
        //机构
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        //开始日期
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textViewXzr = (TextView) findViewById(R.id.textView_xzr);
        //截至
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
        //空白
        viewKb = (TextView) findViewById(R.id.view_kb);
        //排名
        textViewPm = (TextView) findViewById(R.id.textView_pm);
        //片区名称
        textViewMc = (TextView) findViewById(R.id.textView_mc);
        //机构类型
        textViewJglx = (TextView) findViewById(R.id.textView_jglx);
        //销售占比
        textViewXszb = (TextView) findViewById(R.id.textView_xszb);
        //来客占比
        textViewLkzb = (TextView) findViewById(R.id.textView_lkzb);
        viewXhyzhl = (TextView) findViewById(R.id.view_xhyzhl);
        //list对象
        listviewPm = (ListView) findViewById(R.id.listview_pm);

        // Only these three labels send clicks to onClick: the institution chooser, the start date
        // and the end date.
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);

        adapter = new PqHyglPqjbqkAdapter(PqHyglPqjbqkActivity.this);
        listviewPm.setAdapter(adapter);
    }

    private Calendar cal;
    /**
     * Reference date that both date pickers check against; the month is zero-based, as Calendar
     * returns it.
     */
    private int xtyear ;
    private int xtmonth;
    private int xtday;

    /**
     * Initial values for the start and end date pickers, also forwarded to the detail screen;
     * onNewIntent and the picker callbacks set them.
     */
    private int oyear ,omonth ,oday ;
    private int oyear1 ,omonth1 ,oday1 ;

    /** 获取系统日期 */
    private void getDate(){
        cal = Calendar.getInstance ();
        // cal goes through function.getBeforeDay before the fields are read, so the stored date is
        // whatever cal holds after that call.
        function.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }
    public void cshtitle() {
        mToolbar =  (LinearLayout)findViewById(R.id.toolbar);
        if (mToolbar != null){
            TextView mToolbarTitle = (TextView) mToolbar.findViewById(R.id.PtextView);
            mToolbarTitle.setText("片区基本情况排行");

            ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu;
        // Looked up on mToolbar like the title and back views, so the toolbar layout must contain
        // imageView_menu.
        imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(PqHyglPqjbqkActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(PqHyglPqjbqkActivity.this);
                try {
                    // Reads PopupMenu's private mPopup field by reflection so setForceShowIcon can
                    // make item icons show; if the field is missing, the exception is printed and
                    // the menu still opens without forced icons.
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
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent;
                intent = new Intent(PqHyglPqjbqkActivity.this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                intent = new Intent(PqHyglPqjbqkActivity.this, GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent = new Intent(PqHyglPqjbqkActivity.this, CustomServiceActivity.class);
                startActivity(intent);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textView_jg:
                // Opens the institution chooser and passes this screen's name under Activityname.
                Intent intent = new Intent(PqHyglPqjbqkActivity.this, HwzlChangeActivity.class);
                intent.putExtra("Activityname","PqHyglPqjbqkActivity");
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
                        textViewRq.setText(year+"-"+(month+1)+"-"+day);

                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");//初始化Formatter的转换格式。
                        String date1=year+"-"+(month+1)+"-"+day;
                        String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);

                            // A positive millisecond difference means the pick falls after the
                            // reference date: a toast is shown and the old label text comes back.
                            // A pick on the reference date itself is allowed and starts a load.
                            if((beginTime.getTime()-endTime.getTime())>0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }else {
                                // The progress dialog is closed by the handler once the worker
                                // thread's message arrives.
                                LoadingCustom.showprogress(PqHyglPqjbqkActivity.this,"数据加载中",true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                };
                // Theme 0 and the last stored start values set how the dialog opens.
                DatePickerDialog dialog=new DatePickerDialog(this, 0,listener,oyear ,omonth ,oday );
                dialog.show();
                break;
            case R.id.textView_j7r:
                // Same flow as the start date, but it writes the end-date fields; it is checked
                // only against the reference date, not against the start date.
                DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month,int day) {
                        String oldrq;
                        oldrq = textViewJ7r.getText().toString();
                        oyear1=year;
                        omonth1=month;
                        oday1=day;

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
                                LoadingCustom.showprogress(PqHyglPqjbqkActivity.this,"数据加载中",true);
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
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pq_hygl_pqjbqk);
        SysApplication.getInstance().addActivity(this);

        //异步消息处理机制
        mHandler=new Handler() {
            public void handleMessage(Message msg) {
                switch(msg.what){
                    case UPDATE_TEXT:
                        // "0" from the procedure means no rows for the chosen dates: the list is
                        // emptied instead of parsed.
                        if(app_manage.equals("0")){
                            Toast.makeText(getApplicationContext(),"当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else {
                            get_data(app_manage,"");
                        }
                        // Closes the dialog in both branches, so every load that reaches the
                        // handler ends its progress dialog.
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
        // Order matters: getDate fills the reference date used by the pickers, and cshcontrol
        // binds the labels that onNewIntent writes to.
        getDate();
        cshcontrol ();
        cshtitle();

        // The launching intent goes through onNewIntent, so the first launch and later
        // re-deliveries restore dates and selection the same way.
        onNewIntent(getIntent());

        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView TV_region = (TextView)view.findViewById(R.id.textView_mc);
                TextView jtqx = (TextView)view.findViewById(R.id.textView_next);
                String region = TV_region.getText().toString();
                // Only rows whose textView_next view is visible open the detail screen; taps on
                // other rows do nothing.
                if (jtqx.getVisibility()== View.VISIBLE){
                    Intent intent = new Intent(PqHyglPqjbqkActivity.this,PqHyglJbqkActivity.class);
                    intent.putExtra("RQ",textViewRq.getText());
                    intent.putExtra("RQ1",textViewJ7r.getText());
                    intent.putExtra("hwzlname",region);
                    // Carries a filter fragment with the region wrapped in doubled single quotes,
                    // so region North gives "and region=''North''".
                    intent.putExtra("pqid","and region=''"+ region + "''");
                    intent.putExtra("oyear",oyear);
                    intent.putExtra("omonth",omonth);
                    intent.putExtra("oday",oday);
                    intent.putExtra("oyear1",oyear1);
                    intent.putExtra("omonth1",omonth1);
                    intent.putExtra("oday1",oday1);
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    protected  void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);

        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");

        String rq = intent.getStringExtra("RQ");
        if((rq != "")&&(rq != null)) {
            textViewRq.setText(rq);

            // Used only when the caller sent RQ; the defaults 2018, 1 and 1 apply when the int
            // extras are absent.
            oyear = intent.getIntExtra("oyear",2018);
            omonth = intent.getIntExtra("omonth",1);
            oday = intent.getIntExtra("oday",1);

        }
        String rq1 = intent.getStringExtra("RQ1");
        if((rq1 != "")&&(rq1 != null)) {
            textViewJ7r.setText(rq1);
            oyear1 = intent.getIntExtra("oyear1",2018);
            omonth1 = intent.getIntExtra("omonth1",1);
            oday1 = intent.getIntExtra("oday1",1);
        }
        if((Hwzlname != "")&&(Hwzlname != null)) {
            // A selected institution is shown with a ▼ marker, saved under Hwzlname and Hwzlid in
            // the "data" preferences, and triggers a load.
            textViewJg.setText(Hwzlname + "▼");
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();

            LoadingCustom.showprogress(PqHyglPqjbqkActivity.this,"数据加载中",true);
            new Thread(mRunnable).start();
        }else{
            // With no institution name, the label shows the all-institutions text and no load is
            // started here.
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }
    }
    /**
     * Message code that the handler switches on; mRunnable sends the same value as the literal 1.
     */
    public static final int UPDATE_TEXT = 1;
    /**
     * Runs on a new thread for each load: the blocking query first, then the message that hands
     * app_manage to the UI thread.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    };
    public void setrefreshform () {
        //开始日期
        String Cxrq = textViewRq.getText().toString();
        //结束日期
        String Cxrq2 = textViewJ7r.getText().toString();
        Function function2 = new Function();
        // The dates go in as the label texts, and hwid is a clause fragment: Hwzlid "12,15" gives
        // " AND HWZL.HWID IN (12,15)".
        app_manage = function2.getApp_alldata("exec PRO_APP_Pqjbqk @rq1,@rq2,@hwid,0", new String[]{"rq1", "rq2", "hwid"}, new String[]{Cxrq, Cxrq2, " AND HWZL.HWID IN ("+Hwzlid+")"});

    }

    /** Json解析 */
    public void get_data(String data, String glValue){
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            for(int i = 0;i<data_array.length();i++){
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqHyglPqjbqkUnit add = new PqHyglPqjbqkUnit();


                String pxc = obj.getString("pxc");
                String bqpx = obj.getString("bqpx");
                String hwmc = obj.getString("region");
                Double xszb = obj.getDouble("xszb");
                Double lkzb = obj.getDouble("lkzb");
                Double dqlkzb = obj.getDouble("dqlkzb");
                Double xhyzhl = obj.getDouble("xhyzhl");
                Double dqxhyzhl = obj.getDouble("dqxhyzhl");

                //解析一行数据给JosnUnit
                add.Setpxc(pxc);
                add.Setbqpx(bqpx);
                add.Sethwmc(hwmc);
                add.Setxszb(xszb);
                add.Setlkzb(lkzb);
                add.Setxhyzhl(xhyzhl);
                add.Setdqlkzb(dqlkzb);
                add.Setdqxhyzhl(dqxhyzhl);
                //判断是否有权限
                FileOperation FO = new FileOperation();
                // Permission text cached through FileOperation; when it is null or empty it is
                // fetched from the GetSql_AllData service with BI_user and the current user id,
                // then cached.
                String hwhw = FO.GetHwzlJosn();
                if(hwhw == null || hwhw.isEmpty()){
                    //获取权限机构
                    JoinWebServices jw=new JoinWebServices("GetSql_AllData");
                    jw.SetSql("exec BI_user @userid");
                    jw.AddProperty("userid", FO.GetUser_id());
                    String stest = jw.Call();
                    if(stest != ""){
                        FO.SetHwzlJosn(stest);
                        hwhw = stest;

                        get_data(stest,"");
                    }
                }
                // jtqx levels: 0 when hwmc does not occur in the permission text, 1 when it does,
                // and 2 when it also occurs in the current institution label. These are substring
                // tests, so with label "East▼" and "East" in the permission text, the row gets 2.
                String xzjg = textViewJg.getText().toString();
                boolean status = hwhw.contains(hwmc);
                if(status == false){
                    add.Setjtqx(0);
                }else{
                    add.Setjtqx(1);
                    //当前选择机构判断
                    boolean status1 = xzjg.contains(hwmc);
                    if(status1 == true) {
                        add.Setjtqx(2);
                    }
                }
                countries.add(add);
            }
            // Notified once after the whole array is parsed, so the list redraws a single time per
            // load.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }

    }
}
