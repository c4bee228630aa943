/*
 * Shows a ranked list of rows for a chosen date, query type and organisation filter, loaded by a
 * stored-procedure call and shown through jyphListAdapter. Each load follows one path: a tab
 * click, a date pick or onNewIntent sets Cx_lx, the date label or Hwzlid, shows a progress dialog
 * and starts a thread running mRunnable. That thread calls setrefreshform to store the raw JSON in
 * app_manage, then posts UPDATE_TEXT to mHandler, which parses it on the main thread with get_data
 * into countries. The type drop-down refilters the same app_manage text with get_data_lxchange
 * without fetching again. The header clicks sort countries in place through TableSort.
 */
package activitytest.example.com.bi_mc;

import JalraVia.jyphListAdapter;
import JalraVia.jyphUnit;

import Unit.Function;
import Unit.TableSort;

import activitytest.example.com.bi_mc.base.BaseActivity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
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

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mbgl_jyph extends BaseActivity implements View.OnClickListener,PopupMenu.OnMenuItemClickListener{
    /**
     * Message code that mRunnable sends to mHandler after a fetch; the handler ignores any other
     * code.
     */
    public static final int UPDATE_TEXT = 1;
    public List<Map<String, String>> lxResult;
    public jyphListAdapter adapter;
    /**
     * Rows shown in the ranking list. get_data and get_data_lxchange rebuild it, SetbtPx reorders
     * it in place, and notifyDataSetChanged is called after each change.
     */
    public ArrayList<jyphUnit> countries = new ArrayList<jyphUnit>();
    private GoogleApiClient client;
    /**
     * oyear, omonth and oday hold the date last picked or passed in the intent, with a zero-based
     * month as Calendar uses, and they seed the DatePickerDialog.
     */
    private int oyear;
    private int omonth;
    private int oday;
    private Calendar cal;
    /**
     * Today's date, taken once by getDate in onCreate, serves as the upper limit for picked dates.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    /**
     * Raw JSON text from the last fetch. It is written on the worker thread and read on the main
     * thread by mHandler and by the drop-down search callback; the value "0" is treated as no
     * data.
     */
    String app_manage;
    private String App_manage_josn;
    private String App_Mbgl_7dayjosn;
    private String App_Mbgl_monthjosn;
    private TextView textViewWcl;
    private TextView textViewLks;
    private TextView textViewKdj;
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textViewXzr;
    private TextView textViewJ7r;
    private TextView textViewMonth;
    private TextView viewKb;
    private TextView textViewPm;
    private TextView textViewHwmc;
    private TextView textViewJglx;
    private TextView textViewDtwcl;
    private TextView viewKb2;
    private ListView listviewPm;
    private View listItem;
    private View listView;
    private String Hwzlname;
    private String Hwzlid;
    /**
     * Query type sent to the procedure as text: 0, 1 and 2 come from the three tabs, and
     * onNewIntent maps incoming 4 and 5 to 1 and 2.
     */
    private int Cx_lx;
    private LinearLayout Lllx;
    private DropDownMenu dropDownMenu;
    private SearchAdapter cultureAdapter;
    private LinearLayout menu;
    /**
     * Created in onCreate so that it is bound to the main thread's looper; fetch results reach the
     * UI through it.
     */
    private Handler mHandler = null;

    private void getDate(){
        cal=Calendar.getInstance();
        xtyear=cal.get(Calendar.YEAR);
        xtmonth=cal.get(Calendar.MONTH);//比系统早一月 系统1月对应1月0
        xtday=cal.get(Calendar.DAY_OF_MONTH);
    }
    private void cshcontrol(){
        textViewWcl=(TextView)findViewById(R.id.textView_wcl);
        textViewLks=(TextView)findViewById(R.id.textView_lks);
        textViewKdj=(TextView)findViewById(R.id.textView_kdj);
        textViewJg=(TextView)findViewById(R.id.textView_jg);
        textViewRq=(TextView)findViewById(R.id.textView_rq);
        textViewXzr=(TextView)findViewById(R.id.textView_xzr);
        textViewJ7r=(TextView)findViewById(R.id.textView_j7r);
        textViewMonth=(TextView)findViewById(R.id.textView_month);
        viewKb=(TextView)findViewById(R.id.view_kb);
        textViewPm=(TextView)findViewById(R.id.textView_pm);
        textViewHwmc=(TextView)findViewById(R.id.textView_hwmc);
        textViewJglx=(TextView)findViewById(R.id.textView_jglx);
        textViewDtwcl=(TextView)findViewById(R.id.textView_dtwcl);
        viewKb2=(TextView)findViewById(R.id.view_kb2);
        listviewPm=(ListView)findViewById(R.id.listview_pm);
        Lllx=(LinearLayout)findViewById(R.id.Ll_lx);
        menu = (LinearLayout) findViewById(R.id.menu);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.textView_jg:

                Intent intent=new Intent(this,HwzlChangeActivity.class);
                intent.putExtra("Activityname","mbgl_jyph");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String oldrq=textViewRq.getText().toString();
                        // Saves the picked date so that the next dialog opens on it, even when the
                        // pick is rejected below.
                        oyear=year;omonth=month;oday=day;
                        // The month is zero-based, so picking the third of February gives month 1
                        // and the label "2018-2-3".
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1= year + "-" + (month+1) + "-" + day;
                        // Today's date is built the same way, so both strings parse with the
                        // "yyyy-MM-dd" pattern and are compared at day precision.
                        String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            long ms = beginTime.getTime()-endTime.getTime();
                            // A positive difference means the picked day is after today; picking
                            // today gives 0 and loads normally.
                            if (ms>0) {
                                Toast toast= Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT);
                                toast.show();
                                // Restores the label saved in oldrq, because setrefreshform reads
                                // the date to query from this label.
                                textViewRq.setText(oldrq);
                            } else{
                                // The drop-down panel is reset before the reload, and
                                // App_manage_josn is cleared so that intent-supplied data is not
                                // reused.
                                initialMenuView(menu);
                                App_manage_josn="";
                                LoadingCustom.showprogress(mbgl_jyph.this,"数据加载中",true);
                                // The fetch runs off the main thread; the result comes back
                                // through mHandler, which also dismisses the progress dialog.
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
                dialog.show();
                break;
            // Each of the three tabs highlights itself, greys the other two, sets Cx_lx and
            // reloads; only type 2 relabels the rate column.
            case R.id.textView_xzr:
                textViewDtwcl.setText("完成率");
                textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                Cx_lx=0;
                LoadingCustom.showprogress(this,"数据加载中",true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_j7r:
                textViewDtwcl.setText("完成率");
                textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                Cx_lx=1;
                LoadingCustom.showprogress(this,"数据加载中",true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_month:
                textViewDtwcl.setText("动态完成率");
                textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                Cx_lx=2;
                LoadingCustom.showprogress(this,"数据加载中",true);
                new Thread(mRunnable).start();
                break;
            // The three column headers share SortData, each with the row field key it sorts by.
            case R.id.textView_dtwcl:
                SortData((TextView)view,"dtwcl");
                break;
            case R.id.textView_hwmc:
                SortData((TextView)view,"hwmc");
                break;
            case R.id.textView_jglx:
                SortData((TextView)view,"hwlx");
                break;
            case R.id.Ll_lx:
                // Opens the type list built by get_data; the chosen value comes back through the
                // search callback set up in onCreate.
                dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this), cultureAdapter, listView, listItem, Lllx, textViewJglx,"cyry.xbdm",false);
                break;
            default:
                break;
        }
    }
    /**
     * Strips the sort arrow from a header other than the clicked one, so that at most one header
     * shows a direction.
     */
    private void ReMenuTextView(TextView current, TextView other){
        String title;
        if (current != other) {
            title = other.getText().toString().replace("▼", "").replace("▲", "");
            other.setText(title);
        }
    }
    /**
     * Toggles the clicked header. If it shows ▲, it becomes ▼ and sorts with 2; otherwise, with no
     * arrow or ▼, it becomes ▲ and sorts with 1. Clicks therefore alternate ▲/1, ▼/2, ▲/1.
     */
    public void SortData(TextView lx, String key){
        String spmc;
        ReMenuTextView(lx, textViewJglx);
        ReMenuTextView(lx, textViewHwmc);
        ReMenuTextView(lx, textViewDtwcl);
        spmc = lx.getText().toString();
        if (spmc.indexOf("▲") != -1){
            spmc = spmc.replace("▲", "▼");
            lx.setText(spmc);
            SetbtPx(2, key);
            adapter.notifyDataSetChanged();
        } else {
            spmc = spmc.replace("▼", "");
            spmc = spmc + "▲";
            lx.setText(spmc);
            SetbtPx(1, key);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Sorts countries in place with a new TableSort comparator configured with the direction code
     * and field key; the caller refreshes the adapter.
     */
    public void SetbtPx(int dx, String key){
        TableSort TS = new TableSort();
        TS.Setbtpx(dx);
        TS.setKey(key);
        Collections.sort(countries,TS.new ComSorts());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_jyph1);
        SysApplication.getInstance().addActivity(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // The procedure result "0" empties the list and shows a hint to change the
                        // date instead of parsing.
                        if (app_manage.equals("0")){
                            Toast toast= Toast.makeText(getApplicationContext(),"当前日期 没有数据，请更换日期",Toast.LENGTH_SHORT);
                            toast.show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            get_data(app_manage,"");
                        }

                        // The progress dialog is dismissed in both branches, after the list is
                        // updated.
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        final ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        // Views must be bound before getDate and cshtitle run and before the listeners are set;
        // the adapter must exist before any get_data call notifies it.
        cshcontrol();
        getDate();
        cshtitle();
        adapter=new jyphListAdapter(this);
        listviewPm.setAdapter(adapter);
        textViewJ7r.setOnClickListener(this);
        textViewXzr.setOnClickListener(this);
        textViewMonth.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJg.setOnClickListener(this);
        textViewHwmc.setOnClickListener(this);
        textViewJglx.setOnClickListener(this);
        textViewDtwcl.setOnClickListener(this);
        Lllx.setOnClickListener(this);
        // Both layouts are inflated once and handed to DropDownMenu each time the type list opens.
        listItem = getLayoutInflater().inflate(R.layout.item_listview, null, false);
        listView = getLayoutInflater().inflate(R.layout.pup_selectlist, null, false);
        Cx_lx=0;
        dropDownMenu = DropDownMenu.getInstance(this, new DropDownMenu.OnListCkickListence(){
            @Override
            public void search(String selectData, String selectDataCode) {
                // Refilters the already fetched JSON by the chosen type, so no network call or
                // progress dialog is involved.
                get_data_lxchange(app_manage, selectData);
            }

            @Override
            public void changeSelectPanel(Madapter adapter, View contentView) {

            }
        });
        dropDownMenu.setIndexColor(R.color.colorAccent);
        dropDownMenu.setShowShadow(true);
        dropDownMenu.setShowName("name");
        dropDownMenu.setSelectName("code");
        // The launching intent goes through the same path as later intents, so the first load
        // starts there when an organisation name is supplied.
        onNewIntent(getIntent());
    }
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView textView = (TextView) mToolbar.findViewById(R.id.PtextView);
            textView.setText("经营排行");
            ImageView imageview=(ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    finish();

                }
            });
        }
        // The menu icon opens a popup whose item clicks are handled by onMenuItemClick.
        ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // 这里的view代表popupMenu需要依附的view
                PopupMenu popupMenu=new PopupMenu(mbgl_jyph.this,view);
                // 获取布局文件
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(mbgl_jyph.this);
                // 使用反射
                try {
                    // Reads PopupMenu's private mPopup field to force icons to show. If the field
                    // is absent, the exception is printed and the menu still opens without forced
                    // icons.
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    //获取到PopupMenu的mPopup变量的值
                    MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popupMenu);
                    //强制显示菜单图标
                    mHelper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popupMenu.show();

            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.fist:
                Intent intent=new Intent(this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                intent=new Intent(this,GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent=new Intent(this,CustomServiceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Returns false for every item, after starting the matching activity if there is one.
        return false;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so that later getIntent calls see it rather than the launching
        // one.
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        App_manage_josn=intent.getStringExtra("App_manage_josn");
        String RQ=intent.getStringExtra("RQ");
        Cx_lx=intent.getIntExtra("Cx_lx",0);
        if (Cx_lx==4){//Mbgl_xsrw 改过日期后: 4 即近7日, 5 即近月
            Cx_lx=1;
        }
        if (Cx_lx==5){
            Cx_lx=2;
        }
        // Restyles the tabs to match Cx_lx in the same way as the tab clicks in onClick.
        if (Cx_lx==0) {
            textViewDtwcl.setText("完成率");
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
        }
        if (Cx_lx==1){
            textViewDtwcl.setText("完成率");
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
        }
        if (Cx_lx==2) {
            textViewDtwcl.setText("动态完成率");
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));

        }

        int Myoyear = intent.getIntExtra("oyear", 0);
        // The stored date changes only when the intent carries a nonzero oyear; otherwise the
        // previous values stay.
        if (Myoyear != 0){
            oyear = intent.getIntExtra("oyear", 2018);
            omonth = intent.getIntExtra("omonth", 1);
            oday = intent.getIntExtra("oday", 1);
        }
        // A blank or missing RQ keeps the current date label.
        if (!"".equals(RQ)&&RQ!=null){
            textViewRq.setText(RQ);
        }
        // A non-empty organisation name updates the label, saves the name and id in the "data"
        // preferences and starts a load. Without one, Hwzlid is emptied and no load starts here.
        if (!"".equals(Hwzlname) && Hwzlname != null) {
            textViewJg.setText(Hwzlname + "▼");
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            LoadingCustom.showprogress(this,"数据加载中",true);
            new Thread(mRunnable).start();
        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }

    /**
     * Runs on the worker thread. It passes the label's date, Hwzlid wrapped in an IN clause
     * fragment (an id list "12,15" becomes " AND HWID IN (12,15)") and the type code, and stores
     * the returned text in app_manage.
     */
    private void setrefreshform(String lx) {
        Function fun=new Function();
        String Cxrq= textViewRq.getText().toString();
        app_manage = fun.getApp_alldata("exec PRO_APP_HYPH @rq,@hwid,@lx", new String[]{"rq", "hwid", "lx"}, new String[]{Cxrq, " AND HWID IN ("+Hwzlid+")", lx});
    }
    /**
     * Rebuilds the whole list and the type choices from the JSON array. The type label goes back
     * to its default, because the old filter no longer applies to the new data.
     */
    public void get_data(String data,String glValue) {
        countries.clear();
        textViewJglx.setText("类型");
        cultureAdapter = new SearchAdapter(this);
        List<Dic> cultureResult = new ArrayList<>();
        // The all-types entry always comes first. The loop adds each distinct JGLX in first-seen
        // order, so rows typed A, B, A give the list [all, A, B].
        cultureResult.add(new Dic("全部类型", "全部类型"));
        try {
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                jyphUnit add1 = new jyphUnit();
                String hwlx = obj.getString("JGLX");
                Boolean bs=false;
                for(int j=0;j<cultureResult.size();j++){
                    String Hwlx1 = cultureResult.get(j).getName();
                    if (Hwlx1.equals(hwlx)){
                        bs=true;
                        break;
                    }
                }
                if (bs==false) {
                    cultureResult.add(new Dic(hwlx, hwlx));
                }
                String pxc = obj.getString("PXC");
                String bqpx = obj.getString("BQPX");
                String hwmc = obj.getString("HWMC");
                // A missing key or non-numeric DTWCL throws JSONException. Rows parsed before that
                // stay in countries, but the type list and the adapter refresh below are skipped.
                Double dtwcl = obj.getDouble("DTWCL");
                add1.Setpxc(pxc);
                add1.Setbqpx(bqpx);
                add1.Sethwmc(hwmc);
                add1.Sethwlx(hwlx);
                add1.setDtwcl(dtwcl);
                // Flags the row whose name equals the currently selected organisation name with
                // "1", and every other row with "0".
                if (hwmc.equals(Hwzlname)) {
                    add1.Setpresenthwmc("1");
                } else {
                    add1.Setpresenthwmc("0");
                }
                countries.add(add1);
            }
            cultureAdapter.setItems(cultureResult);

            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds countries from the same JSON, keeping rows whose JGLX equals the chosen value, or
     * every row when the all-types entry is chosen. Rows come back in JSON order, and the type
     * list is left unchanged.
     */
    public void get_data_lxchange(String data,String lxValue) {
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                jyphUnit add = new jyphUnit();
                String hwlx = obj.getString("JGLX");
                if (lxValue.equals(hwlx) || lxValue.equals("全部类型")) {
                    String pxc = obj.getString("PXC");
                    String bqpx = obj.getString("BQPX");
                    String hwmc = obj.getString("HWMC");
                    Double dtwcl = obj.getDouble("DTWCL");
                    add.Setpxc(pxc);
                    add.Setbqpx(bqpx);
                    add.Sethwmc(hwmc);
                    add.Sethwlx(hwlx);
                    add.setDtwcl(dtwcl);
                    if (hwmc.equals(Hwzlname)) {
                        add.Setpresenthwmc("1");
                    } else {
                        add.Setpresenthwmc("0");
                    }
                    countries.add(add);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shared by every load. Each click or intent starts its own thread, and each posts one
     * UPDATE_TEXT message once its fetch returns.
     */
    Runnable mRunnable = new Runnable(){
        @Override
        public void run() {
            setrefreshform(String.valueOf(Cx_lx));
            Message msg=mHandler.obtainMessage();
            msg.what=UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };

}
