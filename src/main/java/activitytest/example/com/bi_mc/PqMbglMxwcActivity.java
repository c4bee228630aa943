/*
 * An Android screen that lists per-product quantity-task rows for one organization and a two-date
 * range, and lets the user sort, pin and drill into them. onCreate wires the views and hands the
 * launch intent to onNewIntent, which reads the dates and organization and starts mRunnable on a
 * worker thread. setrefreshform saves the current pins and runs a stored-procedure call through
 * Function, keeping the raw reply in app_manage. mHandler then, on the main thread, clears the
 * list or has get_data parse the JSON, and re-applies the active sort via SetbtTz/SetbtPx. Pinned
 * rows are kept as a comma-delimited string of bs1 values, shared through FO and
 * SharedPreferences.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqMbglMxwcAdapter;
import JalraVia.PqMbglMxwcUnit;

import Unit.FileOperation;
import Unit.Function;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for header cells and date fields, and as the popup-menu
 * listener; the two date fields each keep their own picker state (oyear/omonth/oday and
 * oyear1/omonth1/oday1).
 */
public class PqMbglMxwcActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Message code that mRunnable posts when a query finishes; handleMessage reacts to no other
     * value.
     */
    public static final int UPDATE_TEXT = 1;
    private Calendar cal;
    /**
     * Today's year, zero-based month and day, filled once by getDate and used as the upper bound
     * for both date pickers.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    /**
     * Last year, zero-based month and day chosen for the first date field (textViewRq); the picker
     * opens on these and onNewIntent may overwrite them from extras.
     */
    private int oyear;
    private int omonth;
    private int oday;
    private String pqid;
    private String rwmc;
    /**
     * Picker state for the second date field (textViewJ7r); also forwarded as extras to the detail
     * screens.
     */
    private int oyear1;
    private int omonth1;
    private int oday1;
    private ListView listviewPm;
    /**
     * Rows filled by get_data; SetbtPx sorts this list in place, and every caller then calls
     * adapter.notifyDataSetChanged.
     */
    public ArrayList<PqMbglMxwcUnit> countries = new ArrayList<PqMbglMxwcUnit>();
    public PqMbglMxwcAdapter adapter;
    private int bt_px;
    private String Hwzlname;
    private String Hwzlid;
    /**
     * Header cell of the active sort column; null until a header is clicked, and the handler
     * re-sorts after a reload only when it is set.
     */
    private TextView LX;
    /**
     * Plain label of the active sort column without its arrow; SetbtTz writes it back with ▲ or ▼,
     * and SetbtPx uses it to choose the comparator.
     */
    String Value;
    private TextView textView1;
    private TextView textView2;
    private String con_spid;
    private TextView viewWcl;
    private TextView viewWcl1;
    private TextView textViewMdwc;
    private TextView textViewMxwc;
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textViewJ7r;
    private TextView textViewSpbh;
    private TextView textViewSpmc;
    private TextView textViewGg;
    private TextView textViewMb;
    private TextView textViewSl;
    private TextView textViewWcl;
    private TextView textViewDtWcl;
    private TextView textViewZfl;

    /**
     * Captures today's date from the current Calendar instance; the month is zero-based, as
     * DatePicker also reports it.
     */
    private void getDate(){
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Must run after setContentView, since every lookup goes through findViewById; only the date
     * fields, the header cells, the organization cell and the switch cell get this activity as
     * click listener.
     */
    public void cshcontrol(){
        textViewMdwc = (TextView) findViewById(R.id.textView_mdwc);
        textViewMxwc = (TextView) findViewById(R.id.textView_mxwc);
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
        viewWcl1 = (TextView) findViewById(R.id.view_wcl1);
        textView1 = (TextView) findViewById(R.id.textView1);
        textViewSpbh = (TextView) findViewById(R.id.textView_spbh);
        textViewZfl = (TextView) findViewById(R.id.textView_zfl);
        textViewSpmc = (TextView) findViewById(R.id.textView_spmc);
        textViewGg = (TextView) findViewById(R.id.textView_gg);
        textViewMb = (TextView) findViewById(R.id.textView_mb);
        textViewSl = (TextView) findViewById(R.id.textView_sl);
        textViewWcl = (TextView) findViewById(R.id.textView_wcl);
        textViewDtWcl = (TextView) findViewById(R.id.textView_dtwcl);
        viewWcl = (TextView) findViewById(R.id.view_wcl);
        textView2 = (TextView) findViewById(R.id.textView2);
        listviewPm = (ListView) findViewById(R.id.listview_pm);
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);
        textViewMdwc.setOnClickListener(this);
        textViewZfl.setOnClickListener(this);
        textViewMb.setOnClickListener(this);
        textViewSl.setOnClickListener(this);
        textViewWcl.setOnClickListener(this);
        textViewDtWcl.setOnClickListener(this);
        viewWcl.setOnClickListener(this);
        adapter = new PqMbglMxwcAdapter(PqMbglMxwcActivity.this);
        listviewPm.setAdapter(adapter);
    }
    /**
     * Sets the toolbar title, makes the back image finish this screen, and makes the menu image
     * open a popup built from menu_main.
     */
    public void cshtitle(){
        final LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null){
            final TextView title = (TextView) mToolbar.findViewById(R.id.PtextView);
            title.setText("数量任务");
            ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(PqMbglMxwcActivity.this,view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main,popup.getMenu());
                popup.setOnMenuItemClickListener(PqMbglMxwcActivity.this);

                try {
                    // Reads the support PopupMenu's private field "mPopup" by reflection to get
                    // its MenuPopupHelper and force icons on; if the field is missing or blocked,
                    // the stack trace is printed and the menu still shows, without icons.
                    Field mField = popup.getClass().getDeclaredField("mPopup");
                    mField.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper) mField.get(popup);//获取类型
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
        switch (item.getItemId()){
            case R.id.fist:
                Intent intent = new Intent(PqMbglMxwcActivity.this,ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1 = new Intent(PqMbglMxwcActivity.this,GrzxSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.third:
                Intent intent2 = new Intent(PqMbglMxwcActivity.this,CustomServiceActivity.class);
                startActivity(intent2);
                break;
        }
        return false;
    }

    /**
     * Routes clicks: the organization cell opens HwzlChangeActivity, the two date cells open
     * pickers, the header cells set LX and Value and then toggle the sort, and textView_mdwc
     * switches to PqMbglMdwcActivity.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textView_jg:
                Intent intent0 = new Intent(PqMbglMxwcActivity.this,HwzlChangeActivity.class);
                intent0.putExtra("Activityname","PqMbglMxwcActivity");
                startActivity(intent0);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePic, int year, int month,
                                          int day) {
                        // Kept so the field can be restored when the picked date is rejected.
                        String oldrq = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;
                        // Month and day are not zero-padded: year Y, month index 2, day 5 shows as
                        // "Y-3-5".
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                        // yyyy-MM-dd also accepts the unpadded strings built here; both strings
                        // are built the same way, so the check compares whole days.
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year + "-" + (month + 1) + "-" + day;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        Date beginTime = null;
                        Date endTime = null;
                        try {
                            beginTime = CurrentTime.parse(date1);
                            endTime = CurrentTime.parse(date2);
                            // A positive difference means the chosen day is after today, so the
                            // choice is refused and the old text restored; today or earlier
                            // triggers a reload.
                            if ((beginTime.getTime() - endTime.getTime() > 0)) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else {
                                // The progress dialog stays up until handleMessage dismisses it
                                // after the worker thread reports back.
                                LoadingCustom.showprogress(PqMbglMxwcActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Theme 0 means the dialog uses the default theme; it opens on the last date
                // stored in oyear/omonth/oday.
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
                dialog.show();
                break;
            case R.id.textView_j7r:
                // Same flow as the first date field, but for textViewJ7r and the
                // oyear1/omonth1/oday1 fields.
                DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePic, int year, int month,
                                          int day) {
                        String oldrq1 = textViewJ7r.getText().toString();
                        oyear1 = year;
                        omonth1 = month;
                        oday1 = day;
                        textViewJ7r.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date3 = year + "-" + (month + 1) + "-" + day;
                        String date4 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        Date beginTime = null;
                        Date endTime = null;
                        try {
                            beginTime = CurrentTime.parse(date3);
                            endTime = CurrentTime.parse(date4);
                            if ((beginTime.getTime() - endTime.getTime() > 0)) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                            } else {
                                LoadingCustom.showprogress(PqMbglMxwcActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog1 = new DatePickerDialog(this, 0, listener1, oyear1, omonth1, oday1);
                dialog1.show();
                break;
            case R.id.textView_wcl:
                // Each header case records the clicked cell and its base label; SetbtTz(false)
                // then resets the other headers and flips this one's arrow.
                LX = textViewWcl;

                Value="完成率";
                SetbtTz(false);
                break;
            case R.id.textView_dtwcl:
                LX = textViewDtWcl;
                Value = "动态\n完成率";
                SetbtTz(false);
                break;
            case R.id.textView_mb:
                LX = textViewMb;
                Value = "目标";
                SetbtTz(false);
                break;
            case R.id.textView_sl:
                LX = textViewSl;
                Value = "累计销量";
                SetbtTz(false);
                break;
            case R.id.textView_zfl:
                LX = textViewZfl;
                Value = "中分类";
                SetbtTz(false);
                break;
            case R.id.view_wcl:
                LX = viewWcl;
                Value = "置顶";
                SetbtTz(false);
                break;
            case R.id.textView_mdwc:
                // Passes the second date's text, the organization, the second date's picker values
                // and rwmc, then finishes, which also saves the pins through the finish override.
                Intent intent =new Intent(PqMbglMxwcActivity.this,PqMbglMdwcActivity.class);
                intent.putExtra("RQ",textViewJ7r.getText());
                intent.putExtra("hwzlname",Hwzlname);
                intent.putExtra("hwzlid",Hwzlid);
                intent.putExtra("oyear",oyear1);
                intent.putExtra("omonth",omonth1);
                intent.putExtra("oday",oday1);
                intent.putExtra("rwmc",rwmc);
                startActivity(intent);
                finish();
                break;
        }
    }
    /**
     * ref false is a user header click: the other headers lose their arrows, this one's arrow
     * flips, and the list is sorted that way. ref true follows a reload: the arrow is kept and the
     * same direction is re-applied. For most columns ▲ means dx 1 and ▼ means dx 2. A first click
     * on 目标 has no ▲, so the cell becomes "目标▲" with dx 1, and a second click gives "目标▼" with dx
     * 2. 置顶 starts the other way: a first click gives "置顶▼" with dx 2.
     */
    public void SetbtTz(boolean ref){
        if (ref==false){
            if (LX!=textViewZfl){
                textViewZfl.setText("中分类");
            }
            if (LX!=textViewMb){
                textViewMb.setText("目标");
            }
            if (LX!=textViewSl) {
                textViewSl.setText("累计销量");
            }
            if (LX!=textViewWcl) {
                textViewWcl.setText("完成率");
            }
            if (LX!=textViewDtWcl) {
                textViewDtWcl.setText("动态\n完成率");
            }
            if (LX!=viewWcl) {
                viewWcl.setText("置顶");
            }
        }

        // Read after the resets, so only the chosen column's own arrow decides the direction.
        String spmc = LX.getText().toString();
        if (ref){
            if (Value=="置顶"){
                if (spmc.indexOf("▼")!=-1){
                    SetbtPx(Value,2);
                    adapter.notifyDataSetChanged();
                }else {
                    SetbtPx(Value,1);
                    adapter.notifyDataSetChanged();
                }
            }else{
                if (spmc.indexOf("▲")!=-1){
                    SetbtPx(Value,1);
                    adapter.notifyDataSetChanged();
                }else{
                    SetbtPx(Value,2);
                    adapter.notifyDataSetChanged();
                }
            }
        }else{
            //置顶排序，正常
            if (Value=="置顶"){
                if (spmc.indexOf("▼")!=-1){
                    LX.setText(Value+"▲");
                    SetbtPx(Value,1);
                    adapter.notifyDataSetChanged();
                }else{
                    LX.setText(Value+"▼");
                    SetbtPx(Value,2);
                    adapter.notifyDataSetChanged();
                }
            }else{
                //无置顶排序
                if (spmc.indexOf("▲")!=-1){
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

    }
    /**
     * Sets up a TableSort with the direction code and column label; 中分类 uses the
     * PqMbglMxwc_LxSorts comparator, every other label uses PqMbglMxwc_zskuSorts. The sort is in
     * place, and callers refresh the adapter themselves.
     */
    public void SetbtPx(String Value,int dx){
        TableSort TS = new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        //中分类排序
        if (Value=="中分类"){
            Collections.sort(countries,TS.new PqMbglMxwc_LxSorts());
        }
        else{
            Collections.sort(countries,TS.new PqMbglMxwc_zskuSorts());
        }
    }

    /**
     * The order matters: mHandler must exist before onNewIntent can start the worker that posts to
     * it, and cshcontrol must find the views before onNewIntent writes to them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pq_mbgl_mxwc);

        // Created on the main thread, so it runs on the main looper and may touch views. A reply
        // of "0" clears the list with a toast; otherwise the rows are parsed and the active sort
        // re-applied. The progress dialog is dismissed in both cases.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case UPDATE_TEXT:
                        if(app_manage.equals("0")){
                            Toast.makeText(getApplicationContext(), "当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else{
                            get_data();
                            if (LX!=null){
                                SetbtTz(true);
                            }
                        }
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        //动作栏
            SysApplication.getInstance().addActivity(this);
            ActionBar actionbar = getSupportActionBar();
            if (actionbar != null){
                actionbar.hide();
            }
        //获取系统时间
        getDate();
        //查找控件
        cshcontrol();
        //title初始化
        cshtitle();
        // Handles the launch intent through the same path as later intents, so the first load
        // starts here.
        onNewIntent(getIntent());
        // Reads the values from the tapped row's TextViews, not from countries, and opens
        // PqMbglDpmxActivity with them plus the second date and organization. The date-part keys
        // here are oyear1/omonth1/oday1, while the mdwc switch uses oyear/omonth/oday.
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {//为listview设置内容单击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView viewhwmc = view.findViewById(R.id.textView_spid);
                TextView viewspbh = view.findViewById(R.id.textView_spbh);
                TextView viewspmc = view.findViewById(R.id.textView_mbgl_jerw_spmc);
                TextView viewgg = view.findViewById(R.id.textView_mbgl_jerw_gg);
                TextView viewcj = view.findViewById(R.id.textView_cj);
                TextView viewdw = view.findViewById(R.id.textView_dw);
                TextView viewrwsj_ks = view.findViewById(R.id.textView_rwsj_ks);
                TextView viewrwsj_js = view.findViewById(R.id.textView_rwsj_js);
                TextView viewcjrwmc = view.findViewById(R.id.textView_cjrwmc);
                TextView viewmbsl = view.findViewById(R.id.textView_mbgl_jerw_sl);
                TextView viewljsl = view.findViewById(R.id.textView_mbgl_jerw_je);
                TextView viewwcl = view.findViewById(R.id.textView_mbgl_jerw_wcl);

                String spid = viewhwmc.getText().toString();
                String spbh = viewspbh.getText().toString();
                String spmc = viewspmc.getText().toString();
                String gg = viewgg.getText().toString();
                String cj = viewcj.getText().toString();
                String dw = viewdw.getText().toString();
                String rwsj_ks =  viewrwsj_ks.getText().toString();
                String rwsj_js = viewrwsj_js.getText().toString();
                String cjrwmc = viewcjrwmc.getText().toString();
                String mbsl = viewmbsl.getText().toString();
                String ljsl = viewljsl.getText().toString();
                String wcl = viewwcl.getText().toString();
                Intent intent  = new Intent(PqMbglMxwcActivity.this, PqMbglDpmxActivity.class);
                intent.putExtra("RQ",textViewJ7r.getText());
                intent.putExtra("hwzlname",Hwzlname);
                intent.putExtra("hwzlid",Hwzlid);
                intent.putExtra("con_spid",spid);
                intent.putExtra("spbh",spbh);
                intent.putExtra("spmc",spmc);
                intent.putExtra("gg",gg);
                intent.putExtra("cj",cj);
                intent.putExtra("dw",dw);
                intent.putExtra("oyear1",oyear1);
                intent.putExtra("omonth1",omonth1);
                intent.putExtra("oday1",oday1);
                intent.putExtra("rwsj_ks",rwsj_ks);
                intent.putExtra("cjrwmc",cjrwmc);
                intent.putExtra("rwsj_js",rwsj_js);
                intent.putExtra("mbsl",mbsl);
                intent.putExtra("ljsl",ljsl);
                intent.putExtra("wcl",wcl);
                startActivity(intent);
            }
        });
    }
    /**
     * Sets the stored intent, then reads the organization and the RQ date. When RQ is present, the
     * second field shows RQ and the first shows the day before, made by subtracting 86,400,000 ms
     * (24*60*60*1000): an RQ on the 1st of a month gives the last day of the previous month. If
     * parsing fails, the first field keeps RQ itself.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        String rq = intent.getStringExtra("RQ");
        if (rq!= "" && rq != null){
            textViewRq.setText(rq);
        }
        String rq1 = intent.getStringExtra("RQ");
        if (rq1!= "" && rq1 != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                textViewRq.setText(df.format(new Date(df.parse(rq).getTime() - 1 * 24 * 60 * 60 * 1000)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            textViewJ7r.setText(rq1);
            // A missing oday extra defaults to -1 here but to 0 for the first picker below.
            oyear1 = intent.getIntExtra("oyear", 0);
            omonth1 = intent.getIntExtra("omonth", 0);
            oday1 = intent.getIntExtra("oday", -1);
        }
        // A non-zero oyear extra also seeds the first picker, so both pickers open on the same day
        // even though the first field's text is a day earlier.
        int Myoyear =intent.getIntExtra("oyear",0);
        if (Myoyear != 0) {
            oyear = intent.getIntExtra("oyear", 0);
            omonth = intent.getIntExtra("omonth", 0);
            oday = intent.getIntExtra("oday", 0);
        }
        // A load starts only when an organization name arrived; the id is saved to the "data"
        // preferences only when it is also non-empty. Without a name, the cell reads as all
        // organizations, Hwzlid is set to "" and nothing is loaded.
        if (Hwzlname != "" && Hwzlname != null) {
            textViewJg.setText(Hwzlname + "▼");
            if (Hwzlid != null && Hwzlid != "") {
                SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("Hwzlname", Hwzlname);
                editor.putString("Hwzlid", Hwzlid);
                editor.apply();
            }
            //加载数据
            LoadingCustom.showprogress(PqMbglMxwcActivity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        } else {
            //未选择机构
            textViewJg.setText("全部权限机构" + "▼");
            Hwzlid = "";
        }
    }
    /**
     * Runs the query off the main thread and then posts UPDATE_TEXT, so only mHandler touches the
     * list and adapter.
     */
    Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message message = mHandler.obtainMessage();  // Creates a new Message instance
            message.what = UPDATE_TEXT;
            mHandler.sendMessage(message);  // Publishes the message
        }
    };
    private Handler mHandler = null;
    /**
     * savefield runs first, so the current pin string reaches FO.Setpqzdfield before get_data
     * reads FO.Getpqzdfield. The command passes three quoted arguments: both date texts and an SQL
     * fragment; ids "12,15" give ' AND HWID IN (12,15)'.
     */
    private void setrefreshform(){
        Function f = new Function();
        String Cxrq = textViewRq.getText().toString();
        String Cxrq1 = textViewJ7r.getText().toString();
        savefield();
        app_manage = f.getApp_alldata("exec PRO_APP_PQ_MxWC '" + escapeSqlLiteral(Cxrq) + "','" + escapeSqlLiteral(Cxrq1) + "',' AND HWID IN (" + escapeSqlLiteral(Hwzlid) + ")'");
    }
    /**
     * Doubles each single quote so the value stays inside its literal: "a'b" becomes "a''b".
     * String.valueOf turns null into the text "null".
     */
    private static String escapeSqlLiteral(String s) {
        return String.valueOf(s).replace("'", "''");
    }
    /**
     * Raw reply written by the worker thread and read by handleMessage after the message arrives.
     */
    String app_manage;
    /**
     * Rebuilds countries from the JSON array in app_manage. Every key except ljxl and dtwcl is
     * required; a missing one throws, ends the loop and skips the adapter refresh, so only the
     * rows already added remain. A row is pinned when ",bs1," occurs in the pin string: with
     * ",7,12,", bs1 "12" is pinned and bs1 "2" is not. An empty pin string unpins every row.
     */
    public void get_data() {
        //解析
        String data = app_manage;
        countries.clear();
        try{
            JSONArray data_array =new JSONArray(data);
            String filechange = FO.Getpqzdfield();
            for (int i = 0; i < data_array.length(); i++) {
                // Each element is re-parsed from its string form into a new JSONObject before
                // fields are read.
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqMbglMxwcUnit add= new PqMbglMxwcUnit();

                String spbh =obj.getString("spbh");
                String spmc =obj.getString("spmc");
                String gg =obj.getString("gg");
                String cj =obj.getString("cj");
                String dw =obj.getString("dw");
                Double wcl =obj.getDouble("wcl");
                int mbs =obj.getInt("mbs");
                String spid =obj.getString("spid");
                String zfl = obj.getString("zfenlei");
                String rwsj_ks = obj.getString("rwsj_ks");
                String rwsj_js = obj.getString("rwsj_js");
                String cjrwmc = obj.getString("cjrwmc");
                add.Setspbh(spbh);
                add.Setspmc(spmc);
                add.Setgg(gg);
                add.Setcj(cj);
                add.Setdw(dw);
                add.Setwcl(wcl);
                if (obj.has("ljxl")) {
                    int wcs = obj.getInt("ljxl");
                    add.Setwcs(wcs);
                }
                if (obj.has("dtwcl")) {
                    Double dtwcl = obj.getDouble("dtwcl");
                    add.Setdtwcl(dtwcl);
                }
                add.Setmbs(mbs);
                add.Setspid(spid);
                add.Setzfl(zfl);
                add.Setbs1(obj.getString("bs1"));
                add.Setrwsj_ks(rwsj_ks);
                add.Setrwsj_js(rwsj_js);
                add.Setcjrwmc(cjrwmc);
                if(filechange.equals("")){
                    add.Setzd(0);
                }else{
                    int result1 = filechange.indexOf("," + obj.getString("bs1") + ",");
                    if (result1!=-1){
                        add.Setzd(1);
                    }else{
                        add.Setzd(0);
                    }
                }

                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Every exit through finish, including the toolbar back image and the mdwc switch, first
     * stores the current pins.
     */
    @Override
    public void finish() {//在结束时，保存置顶信息
        savefield();
        super.finish();
    }
    /**
     * Holds the pin string between savefield and the next get_data.
     */
    final FileOperation FO = new FileOperation();
    /**
     * Builds the pin string from bs1 of every row whose zd is 1: the loop adds a leading comma per
     * value and the end adds a trailing one, so pins 7 and 12 give ",7,12,". A non-empty list with
     * no pins stores ",". An empty list writes nothing, so the earlier value stays in both the
     * preferences key pq_slrw_change and FO.
     */
    public void savefield(){
        String zdfield ="";
        for (int i = 0;i<countries.size();i++){
            if (countries.get(i).Getzd()==1){
                zdfield = zdfield+","+countries.get(i).Getbs1();
            }
        }
        if (!countries.isEmpty()){
            zdfield = zdfield+",";
            SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("pq_slrw_change", zdfield);
            editor.apply();
            FO.Setpqzdfield(zdfield);
        }
    }

}
