/*
 * Shows a list of members for a chosen organization scope and date range, and lets the user sort
 * it by column. onCreate wires the views, runs a permission lookup that decides which column
 * headers can be clicked, then hands the launch intent to onNewIntent. onNewIntent reads
 * organization and date extras and, when an organization name is present, starts mRunnable on a
 * worker thread. The runnable stores the raw query result in app_manage and posts UPDATE_TEXT to
 * mHandler, which parses it into countries through get_data. Header clicks go through SetbtTz and
 * SetbtPx, which flip the ▲/▼ marker and sort countries in place.
 */
package activitytest.example.com.bi_mc;

import JalraVia.HyglYzhyUnit;
import JalraVia.hyglyzhyAdapter;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;
import Unit.TableSort;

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

public class HyglYzhyActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private TextView
            textViewJg,textViewRq,textViewXzr,textViewJ7r,textViewXh, textViewKh, textViewName,textViewCs,textViewJe,textViewMl,textViewMll;
    private LinearLayout splb;
    private String spid,xsy;
    private ListView listviewSptj;
    public hyglyzhyAdapter adapter;
    final Function Ft = new Function();
    private String Hwzlid,Hwzlname,app_manage,App_manage_josn;
    /**
     * oyear/omonth/oday seed the start-date picker and oyear1/omonth1/oday1 the end-date picker;
     * xtyear/xtmonth/xtday hold the reference day from getDate that both pickers compare against;
     * months are zero-based, as Calendar and DatePicker use them.
     */
    private int oyear,omonth,oday,xtyear,xtmonth,xtday,oyear1,omonth1,oday1,xtyear1,xtmonth1,xtday1,Cx_lx;
    private Calendar cal;
    public static final int UPDATE_TEXT = 1;
    private Handler mHandler = null;
    private TextView LX;
    String Value;
    /**
     * Rows parsed by get_data; SetbtPx reorders this list in place, and it is cleared when the
     * result is "0" or a picked date is rejected.
     */
    public  ArrayList<HyglYzhyUnit> countries =new ArrayList<>();

    /**
     * Runs the blocking query on a worker thread, then posts what=1 (UPDATE_TEXT) so that parsing
     * and view updates happen in mHandler, which onCreate builds on the main thread.
     */
    Runnable mRunnable = new Runnable(){
        public void run(){
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what=1;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Passes cal to Ft.getBeforeDay, then takes the year, zero-based month and day from cal; these
     * become the upper bound in both date-picker checks.
     */
    private void getDate(){
        cal = Calendar.getInstance();
        Ft.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sets the toolbar title, makes the back icon finish this screen and makes the menu icon open
     * a popup whose clicks go to onMenuItemClick.
     */
    public void cshtitle() {
        LinearLayout mToolbar =(LinearLayout) findViewById(R.id.toolbar);
        if(mToolbar!=null){
            TextView titleTV = (TextView)mToolbar.findViewById(R.id.PtextView);
            titleTV.setText("优质会员");
            ImageView imageview = mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu = mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(HyglYzhyActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(HyglYzhyActivity.this);

                // force the popup menu to show its icons
                try {
                    // Reads the popup's private mPopup helper through reflection to force icons
                    // on; if the field is absent, the exception is printed and the popup still
                    // shows without icons.
                    Field mPopup = popup.getClass().getDeclaredField("mPopup");
                    mPopup.setAccessible(true);
                    MenuPopupHelper mMp = (MenuPopupHelper) mPopup.get(popup);
                    mMp.setForceShowIcon(true);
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
                Intent intent1= new Intent(HyglYzhyActivity.this, ManageActivity.class);
                intent1.putExtra("SY","1");
                startActivity(intent1);
                break;
            case R.id.second:
                Intent intent2= new Intent(HyglYzhyActivity.this, GrzxSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.third:
                Intent intent3= new Intent(HyglYzhyActivity.this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Runs on the worker thread started by mRunnable. It reads both date labels and passes the
     * organization filter as an SQL fragment; for example, Hwzlid "3,7" becomes "AND lshz.hwid IN
     * (3,7)". The result goes to app_manage, where mHandler treats "0" as no data. The progress
     * dialog is dismissed even if the query throws.
     */
    public void setrefreshform(){
        try {
            Function function = new Function();
            String Cxrq1= textViewRq.getText().toString();
            String Cxrq2= textViewJ7r.getText().toString();
            app_manage = function.getApp_alldata("exec Pro_app_yzhy @rq1,@rq2,@hwid", new String[]{"rq1", "rq2", "hwid"}, new String[]{Cxrq1, Cxrq2, "AND lshz.hwid IN (" + Hwzlid + ")"});
        } finally {
            LoadingCustom.dismissprogress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hygl_yzhy);
        SysApplication.getInstance().addActivity(this);

        //去除ActionBar
        final ActionBar actionbar = getSupportActionBar();
        if(actionbar != null){
            actionbar.hide();
        }

        textViewJg = findViewById(R.id.textView_jg);
        textViewRq = findViewById(R.id.textView_rq);
        textViewXzr = findViewById(R.id.textView_Xzr);
        textViewJ7r = findViewById(R.id.textView_j7r);
        splb = findViewById(R.id.splb);
        textViewXh = findViewById(R.id.textView_xh);
        textViewKh = findViewById(R.id.textView_kh);
        textViewName = findViewById(R.id.textView_name);
        textViewCs = findViewById(R.id.textView_cs);
        textViewJe = findViewById(R.id.textView_je);
        textViewMl = findViewById(R.id.textView_ml);
        textViewMll = findViewById(R.id.textView_mll);

        listviewSptj=findViewById(R.id.listview_sptj);
        adapter=new hyglyzhyAdapter(HyglYzhyActivity.this);
        listviewSptj.setAdapter(adapter);
        FileOperation FO = new FileOperation();
        String Userid=FO.GetUser_id();
        // Permission lookup for the current user: QxValue "1" also makes the 毛利 and 毛利率 headers
        // sortable, while any other value enables only the organization, the two dates, 来客数 and
        // 金额.
        String MLQX1 =Function.getApp_firstData("exec [Pro_app_mlqx] @userid", new String[]{"userid"}, new String[]{Userid});
        GetJosn getjosn=new GetJosn();
        String Qx =getjosn.GetJosnValue(MLQX1,"QxValue");
        if(!Qx.equals("1")){
            textViewJg.setOnClickListener(this);
            textViewRq.setOnClickListener(this);
            textViewJ7r.setOnClickListener(this);
            textViewCs.setOnClickListener(this);
            textViewJe.setOnClickListener(this);
        }else{
            textViewJg.setOnClickListener(this);
            textViewRq.setOnClickListener(this);
            textViewJ7r.setOnClickListener(this);
            textViewCs.setOnClickListener(this);
            textViewJe.setOnClickListener(this);
            textViewMl.setOnClickListener(this);
            textViewMll.setOnClickListener(this);
        }
        cshtitle();
        getDate();
        // Sends the launch intent through the same path as later intents, so the first load and
        // any re-launch read extras in one place.
        onNewIntent(getIntent());
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case UPDATE_TEXT:
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        } else {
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
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent rather than the one that first
        // created the activity.
        setIntent(intent);
        Hwzlname  = intent.getStringExtra("hwzlname");
        Hwzlid  = intent.getStringExtra("hwzlid");
        String rq = intent.getStringExtra("RQ");
        String rq1 = intent.getStringExtra("RQ1");
        int hasOyear=intent.getIntExtra("oyear",0);
        // An oyear extra of 0 counts as absent. When present, it seeds both pickers, so if only
        // oyear/omonth/oday are sent, the end picker opens on the same day as the start picker.
        if(hasOyear!=0){
            oyear=intent.getIntExtra("oyear",2018);
            omonth=intent.getIntExtra("omonth",1);
            oday=intent.getIntExtra("oday",1);
            oyear1=intent.getIntExtra("oyear",2018);
            omonth1=intent.getIntExtra("omonth",1);
            oday1=intent.getIntExtra("oday",1);
        }
        int hasOyear1=intent.getIntExtra("oyear1",0);
        // Separate end-date extras, when present, override the copy made just above.
        if(hasOyear1!=0){
            oyear1=intent.getIntExtra("oyear1",2018);
            omonth1=intent.getIntExtra("omonth1",1);
            oday1=intent.getIntExtra("oday1",1);
        }
        // A null or empty date extra leaves the label unchanged.
        if(!"".equals(rq)&&rq!=null){
            textViewRq.setText(rq);
        }if(!"".equals(rq1)&&rq1!=null){
            textViewJ7r.setText(rq1);
        }
        // Only a non-empty organization name saves the choice under the "data" preferences and
        // starts a query. Otherwise Hwzlid becomes "" and no query runs until the user picks a
        // date.
        if(!"".equals(Hwzlname)&&Hwzlname!=null){
            textViewJg.setText(Hwzlname+"▼");
            //存储下次进入展示的机构名称、ID
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            LoadingCustom.showprogress(HyglYzhyActivity.this,"数据加载中",true);//显示加载框
            new Thread(mRunnable).start();//开启子线程查询
        }else{
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";//默认为空
        }
    }

    @Override
    public void onClick(View view) {
        // The organization label opens the selector screen, the two date labels open pickers, and
        // the column headers set LX and Value before calling SetbtTz(false).
        switch (view.getId()) {
            case R.id.textView_jg:
                Intent intent1= new Intent(this, HwzlChangeActivity.class);
                intent1.putExtra("Activityname", "HyglYzhyActivity");
                startActivity(intent1);
                break;
            case R.id.textView_rq:
                // Keeps the old label so a rejected date can be restored. The picker fields are
                // updated first, so after a rejection the picker reopens on the rejected day.
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    final String oldrq = textViewRq.getText().toString();
                    oyear=year;
                    omonth=month;
                    oday=day;
                    textViewRq.setText(year+"-"+(month+1)+"-"+day);
                    // Both days are rebuilt as yyyy-MM-dd strings and parsed, so both fall at
                    // midnight. between is then positive only when the chosen day is after the
                    // reference day; for example, one day later gives 86,400,000 ms.
                    SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                    String beginTime1 = year+"-"+(month+1)+"-"+day;
                    String endTime1 = xtyear+"-"+(xtmonth+1)+"-"+xtday;
                    Date beginTime;
                    Date endTime;
                    try {
                        beginTime = CurrentTime.parse(beginTime1);
                        endTime = CurrentTime.parse(endTime1);
                        long between=(beginTime.getTime()-endTime.getTime());//得到两者的毫秒数
                        if(between>0){
                            Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                            textViewRq.setText(oldrq);
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else{
                            // Before a fresh query starts, App_manage_josn is reset to an empty
                            // string.
                            App_manage_josn="";
                            LoadingCustom.showprogress(HyglYzhyActivity.this,"数据加载中",true);//显示加载框
                            new Thread(mRunnable).start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                };
                // The picker opens on the day last stored in oyear/omonth/oday.
                DatePickerDialog dialog = new DatePickerDialog(this,0,listener ,oyear,omonth,oday);
                dialog.show();
            break;
            case R.id.textView_j7r:
                // Same check as for the start date, applied to the end label and its picker
                // fields; the two chosen dates are never compared with each other.
                DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        final String oldrq1 = textViewJ7r.getText().toString();
                        oyear1=year;
                        omonth1=month;
                        oday1=day;
                        textViewJ7r.setText(year+"-"+(month+1)+"-"+day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String beginTime1 = year+"-"+(month+1)+"-"+day;
                        String endTime1 = xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        Date beginTime;
                        Date endTime;
                        try {
                            beginTime = CurrentTime.parse(beginTime1);
                            endTime = CurrentTime.parse(endTime1);
                            long between=(beginTime.getTime()-endTime.getTime());//得到两者的毫秒数
                            if(between>0){
                                Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                                countries.clear();
                                adapter.notifyDataSetChanged();
                            }else{
                                App_manage_josn="";
                                LoadingCustom.showprogress(HyglYzhyActivity.this,"数据加载中",true);//显示加载框
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog1 = new DatePickerDialog(this,0,listener1 ,oyear1,omonth1,oday1);
                dialog1.show();
                break;
            case R.id.textView_cs:
                LX=textViewCs;
                Value="来客数";
                SetbtTz(false);
                break;
            case R.id.textView_je:
                LX=textViewJe;
                Value="金额";
                SetbtTz(false);
                break;
            case R.id.textView_mll:
                LX=textViewMll;
                Value="毛利率";
                SetbtTz(false);
                break;
            case R.id.textView_ml:
                LX=textViewMl;
                Value="毛利";
                SetbtTz(false);
                break;
        }
    }

    /**
     * ref false means a header click: the other headers go back to their plain labels, and LX's
     * arrow flips. For example, clicking 金额 while it reads "金额" sets "金额▲" and sorts with 1, and a
     * second click sets "金额▼" and sorts with 2. ref true reapplies the current direction without
     * touching labels. LX must already be set, which only happens through onClick.
     */
    public void SetbtTz(boolean ref){
        if(!ref){
            if(LX!=textViewCs){
                textViewCs.setText("来客数");
            }
            if(LX!=textViewJe){
                textViewJe.setText("金额");
            }
            if(LX!=textViewMl){
                textViewMl.setText("毛利");
            }
            if(LX!=textViewMll){
                textViewMll.setText("毛利率");
            }
        }
        String spmc =  LX.getText().toString();
        if(ref){//刷新数据
            if(spmc.indexOf("▲")!=-1){
                SetbtPx(Value,1);
                adapter.notifyDataSetChanged();
            }else{
                SetbtPx(Value,2);
                adapter.notifyDataSetChanged();
            }
        }else{//点击
            if(spmc.indexOf("▲")!=-1){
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
     * Sets TableSort's direction code and column label, then sorts countries in place with its
     * yzhySorts comparator; what 1 and 2 mean is decided by TableSort.
     */
    public void SetbtPx(String Value,int dx){
        TableSort TS = new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        Collections.sort(countries,TS.new yzhySorts());
    }

    /**
     * Each element is rebuilt as a JSONObject from its string form. Missing keys make the getters
     * throw JSONException, which stops the loop: rows added before that stay in countries, but the
     * notify call below is skipped.
     */
    public void get_data(String data){
        countries.clear();
        try {
            JSONArray data_array=new JSONArray(data);
            for(int i=0;i<data_array.length();i++){
                JSONObject obj=new JSONObject(data_array.get(i).toString());
                HyglYzhyUnit add = new HyglYzhyUnit();

                String hyid =obj.getString("hyid");
                String kh =obj.getString("kh");
                String name =obj.getString("name");
                int cs = obj.getInt("cs");
                int je = obj.getInt("je");
                int ml = obj.getInt("ml");
                // getInt truncates fractional numbers, so an mll of 0.35 becomes 0.
                int mll = obj.getInt("mll");

                add.Sethyid(hyid);
                add.Setkh(kh);
                add.Setname(name);
                add.Setcs(cs);
                add.Setje(je);
                add.Setml(ml);
                add.Setmll(mll);
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is installed again on every parse. It reads hyid from the tapped row's own
        // view rather than from countries, so taps still match after a sort.
        listviewSptj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textViewhyid = view.findViewById(R.id.textView_hyid);
                String hyid=textViewhyid.getText().toString();
                Intent intent= new Intent(HyglYzhyActivity.this, HyglYzhyHyxsActivity.class);
                // Forwards the current dates, organization and picker fields under the same extra
                // names this screen reads in onNewIntent, plus the tapped member's hyid.
                intent.putExtra("RQ", (CharSequence) textViewRq.getText());
                intent.putExtra("RQ1", (CharSequence) textViewJ7r.getText());
                intent.putExtra("hwzlname",  Hwzlname);
                intent.putExtra("hwzlid",  Hwzlid);
                intent.putExtra("oyear1", oyear1);
                intent.putExtra("omonth1", omonth1);
                intent.putExtra("oday1", oday1);
                intent.putExtra("oyear", oyear);
                intent.putExtra("omonth", omonth);
                intent.putExtra("oday", oday);
                intent.putExtra("hyid", hyid);
                startActivity(intent);
            }
        });
    }
}
