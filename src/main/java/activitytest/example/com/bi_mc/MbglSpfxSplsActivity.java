/*
 * Shows a product retail list for one organization and two date ranges, a main range and a
 * comparison range, fetched from a stored procedure and bound to a ListView through
 * MbglSpfxSplsAdapter. onCreate wires the views and a main-thread Handler, then passes the
 * launching intent to onNewIntent, which applies date, organization, category and user extras and
 * starts a query when an organization name arrives. Each query runs mRunnable on a new thread:
 * setrefreshform stores the raw result in app_manage, then posts UPDATE_TEXT so the Handler clears
 * the list or parses the JSON in get_data on the UI thread. Picking a date or an organization
 * restarts the same path, tapping a column header sorts the loaded rows, and tapping a row opens a
 * detail screen.
 */
package activitytest.example.com.bi_mc;

import JalraVia.MbglSpfxSplsAdapter;
import JalraVia.MbglSpfxSplsUnit;

import Unit.Function;

import activitytest.example.com.bi_mc.base.BaseActivity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.solidfire.gson.Gson;
import com.solidfire.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Listens both for view clicks (organization, date and column header views) and for items of the
 * toolbar popup menu.
 */
public class MbglSpfxSplsActivity extends BaseActivity implements View.OnClickListener ,PopupMenu.OnMenuItemClickListener{
    /**
     * Message code posted by mRunnable once the query result is in app_manage; the Handler acts
     * only on this value.
     */
    public static final int UPDATE_TEXT = 1;
    /**
     * Built in onCreate before any query thread starts, because mRunnable dereferences it after
     * its background work.
     */
    private Handler mHandler = null;
    Function Ft =new Function();
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textViewXzr;
    private TextView textViewJ7r;
    private LinearLayout splb;
    private TextView textViewSpbh;
    private TextView textViewSpmc;
    private TextView textViewLsj;
    private TextView textViewXssl;
    private TextView textViewJdts;
    private TextView textViewJdtz;
    private ListView listviewSpfx;
    public MbglSpfxSplsAdapter adaptersp;
    /**
     * Rows shown by the list and indexed by position on item click; get_data replaces it with the
     * parsed result and never leaves it null.
     */
    public ArrayList<MbglSpfxSplsUnit> countriessp = new ArrayList<MbglSpfxSplsUnit>();
    @Bind(R.id.textView_dbrq)
    TextView textViewDbrq;
    @Bind(R.id.textView_dbj7r)
    TextView textViewDbj7r;
    private String spid;
    /**
     * Upper limit for picked dates, taken from the calendar after getBeforeDay; the month is
     * zero-based as Calendar.MONTH returns it.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    private Calendar cal;
    /**
     * Start of the main range; index 1 of showDateSelectView writes these with the picker's
     * zero-based month.
     */
    private int oyear;
    private int omonth;
    private int oday;
    /**
     * End of the main range, written by index 2.
     */
    private int oyear1;
    private int omonth1;
    private int oday1;
    /**
     * Start of the comparison range, written by index 3.
     */
    private int dboyear;
    private int dbomonth;
    private int dboday;
    /**
     * End of the comparison range, written by index 4.
     */
    private int dboyear1;
    private int dbomonth1;
    private int dboday1;
    /**
     * Category code prefix for the like filter; kept from earlier intents when a new one carries
     * no flbh.
     */
    private String flbh;
    private String Hwzlname;
    /**
     * Organization id text inserted into the IN clause; set to empty when the intent has no
     * organization name.
     */
    private String Hwzlid;
    public String userName="";
    /**
     * Raw text from the last query: "0" means no rows, and anything else is parsed as a JSON
     * array.
     */
    private String app_manage;
    private String App_manage_josn;

    /**
     * Sets up the custom toolbar: a title with the user name in parentheses when one is set, a
     * back icon that finishes the activity, and a menu icon that opens a popup whose items go to
     * onMenuItemClick.
     */
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView textview=(TextView)mToolbar.findViewById(R.id.PtextView);
            if (userName.length()>0){
                textview.setText("商品零售（"+userName+"）");
            }else{
                textview.setText("商品零售");
            }

            ImageView imageview=(ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //创建弹出式菜单对象
                PopupMenu popup = new PopupMenu(MbglSpfxSplsActivity.this, view);//第二个参数是绑定的那个view
                //获取菜单填充器
                MenuInflater inflater = popup.getMenuInflater();
                //填充菜单
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                //绑定菜单项的点击事件
                popup.setOnMenuItemClickListener(MbglSpfxSplsActivity.this);

                //通过反射强制显示菜单图标
                try {
                    // PopupMenu keeps its MenuPopupHelper in the private field mPopup, and icons
                    // are forced on through it; if the field is missing, the exception is only
                    // logged and the popup still shows without icons.
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }

                //显示
                popup.show();

            }
        });

    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Each of the three menu ids opens its own screen, and the home screen gets the extra SY
        // set to "1"; the method returns false in every case, so the click is reported as not
        // consumed.
        switch (menuItem.getItemId()) {
            case R.id.fist:
                Intent i = new Intent(this, ManageActivity.class).putExtra("SY", "1");
                startActivity(i);
                break;
            case R.id.second:
                Intent j = new Intent(MbglSpfxSplsActivity.this, GrzxSetActivity.class);
                startActivity(j);
                break;
            case R.id.third:
                Intent k= new Intent(MbglSpfxSplsActivity.this, CustomServiceActivity.class);
                startActivity(k);
                break;
        }

        return false;
    }

    /**
     * Runs on a worker thread: setrefreshform blocks on the query and fills app_manage, and only
     * afterwards is UPDATE_TEXT posted, so the Handler reads the fresh result.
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
    private GoogleApiClient client;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_spfx_spls);
        // ButterKnife fills textViewDbrq and textViewDbj7r here; the listeners set on them below
        // need this to have run first.
        ButterKnife.bind(this);
        //登记到应用的活动列表
        SysApplication.getInstance().addActivity(this);
        //隐藏工具栏
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }

        textViewJg = (TextView) findViewById(R.id.textView_jg);//机构
        textViewRq = (TextView) findViewById(R.id.textView_rq);//日期
        textViewXzr = (TextView) findViewById(R.id.textView_Xzr);
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
        splb = (LinearLayout) findViewById(R.id.splb);
        textViewSpbh = (TextView) findViewById(R.id.textView_spbh);
        textViewSpmc = (TextView) findViewById(R.id.textView_spmc);
        textViewLsj = (TextView) findViewById(R.id.textView_lsj);
        textViewXssl = (TextView) findViewById(R.id.textView_xssl);
        textViewJdts = (TextView)findViewById(R.id.textView_jdts);
        textViewJdtz = (TextView)findViewById(R.id.textView_jdtz);
        listviewSpfx = (ListView)findViewById(R.id.listview_sptj);


        // Date views open pickers, header views sort, and the organization view opens the
        // organization chooser; textViewSpbh is looked up but gets no listener.
        textViewJ7r.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewDbrq.setOnClickListener(this);
        textViewDbj7r.setOnClickListener(this);
        textViewJg.setOnClickListener(this);
        textViewJdts.setOnClickListener(this);
        textViewXssl.setOnClickListener(this);
        textViewLsj.setOnClickListener(this);
        textViewSpmc.setOnClickListener(this);
        // Created once; later refreshes only call notifyDataSetChanged on it.
        adaptersp = new MbglSpfxSplsAdapter(this);

        listviewSpfx.setAdapter(adaptersp);

        //获取系统日期
        getDate();

        // App Indexing API 客户端
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // Created with no looper argument on the UI thread, so handleMessage runs on the main
        // thread, where views and the adapter can be touched; it dismisses the progress dialog
        // that each query start shows.
        mHandler = new Handler(){
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // "0" from the query means no data: the rows are cleared and a toast asks
                        // for another date.
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countriessp.clear();
                            adaptersp.notifyDataSetChanged();
                        } else {
                            get_data(app_manage);
                        }
                        //关闭等待窗口
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
        onNewIntent(getIntent());   //在 mHandler 之后: 它就开始查询
        cshtitle();

        // Opens the detail screen for the tapped row with the displayed main-range text, the
        // organization, the row's spid and the six main-range date fields; comparison dates are
        // not passed.
        listviewSpfx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MbglSpfxSplsUnit spls = countriessp.get(i);
                String rq1 = textViewRq.getText().toString();
                String rq2 = textViewJ7r.getText().toString();
                //打开Activity
                Intent jp = new Intent(MbglSpfxSplsActivity.this, MbglSpfxSplsDyxsActivity.class);
                jp.putExtra("rq1", rq1);
                jp.putExtra("rq2", rq2);
                jp.putExtra("Hwzlname", Hwzlname);
                jp.putExtra("Hwzlid",Hwzlid);
                jp.putExtra("spid", spls.getSpid());
                jp.putExtra("oyear",oyear);
                jp.putExtra("omonth",omonth);
                jp.putExtra("oday",oday);
                jp.putExtra("oyear1",oyear1);
                jp.putExtra("omonth1",omonth1);
                jp.putExtra("oday1",oday1);
                MbglSpfxSplsActivity.this.startActivity(jp);
            }
        });
    }

    /**
     * Applies extras from the launching intent or a new one; missing string extras keep the
     * current values, and the twelve date fields are replaced only when oyear is present and
     * non-zero, with 2018, 1, 1 as the fallback for any absent part.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this latest intent.
        setIntent(intent);
        String Hwzlname1 = intent.getStringExtra("hwzlname");
        String Hwzlid1 = intent.getStringExtra("hwzlid");
        String tempUserName = intent.getStringExtra("userName");
        if (tempUserName != null) {
            userName = tempUserName;
        }

        String flbh1=intent.getStringExtra("flbh");
        if(flbh1 != ""&& flbh1!=null ){
            flbh =flbh1;
        }
        // 获取日期参数
        String rq1=intent.getStringExtra("RQ1");
        String rq2=intent.getStringExtra("RQ2");
        String rq3=intent.getStringExtra("RQ3");
        String rq4=intent.getStringExtra("RQ4");

        // An oyear of 0 or absent keeps the dates already held, such as those set by earlier
        // picks.
        int Myoyear=intent.getIntExtra("oyear", 0);
        if(Myoyear!=0) {
            oyear = intent.getIntExtra("oyear", 2018);
            omonth = intent.getIntExtra("omonth", 1);
            oday = intent.getIntExtra("oday", 1);

            oyear1 = intent.getIntExtra("oyear1", 2018);
            omonth1 = intent.getIntExtra("omonth1", 1);
            oday1 = intent.getIntExtra("oday1", 1);

            dboyear = intent.getIntExtra("dboyear", 2018);
            dbomonth = intent.getIntExtra("dbomonth", 1);
            dboday = intent.getIntExtra("dboday", 1);

            dboyear1 = intent.getIntExtra("dboyear1", 2018);
            dbomonth1 = intent.getIntExtra("dbomonth1", 1);
            dboday1 = intent.getIntExtra("dboday1", 1);
        }
        // The display text for each range comes from RQ1 to RQ4 as given; the int fields above are
        // not derived from it.
        if(rq1 != ""&& rq1!=null ){
            textViewRq.setText(rq1);
        }
        if(rq2 != ""&& rq2!=null ){
            textViewJ7r.setText(rq2);
        }

        if(rq3 != ""&& rq3!=null ){
            textViewDbrq.setText(rq3);
        }

        if(rq4 != ""&& rq4!=null ){
            textViewDbj7r.setText(rq4);
        }
        // 机构编号
        if(Hwzlid1 != ""&& Hwzlid1!=null){
            Hwzlid = Hwzlid1;
        }
        // Only an incoming organization name triggers a query: the name and id are saved under the
        // data preferences and the worker thread starts. Without it, the label shows all permitted
        // organizations, Hwzlid is cleared even if hwzlid was passed, and no query runs.
        if(Hwzlname1 != ""&& Hwzlname1!=null) {
            Hwzlname=Hwzlname1;
            textViewJg.setText(Hwzlname+"▼");

            // apply writes to disk in the background, but the values are readable from the
            // preferences right away.
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid",Hwzlid);
            editor.apply();
            //显示等待窗口
            LoadingCustom.showprogress(this, "数据加载中", true);
            new Thread(mRunnable).start();

        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";   //为空表示不选门店
        }

    }
    /**
     * Fills xtyear, xtmonth and xtday from the current calendar after Ft.getBeforeDay adjusts it;
     * these bound every date pick.
     */
    private void getDate(){
        cal = Calendar.getInstance();
        Ft.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);  //系统时间
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Opens a date picker at the given date, and index picks which field set a choice updates: 1
     * main start, 2 main end, 3 comparison start, 4 comparison end. Months here and in the fields
     * are zero-based, as DatePickerDialog uses.
     */
    private void showDateSelectView(final TextView v, final Integer index, int year, int month, int day) {
        DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet( DatePicker datePicker, int year, int month, int day ) {
                SimpleDateFormat CurrentTime   =   new   SimpleDateFormat("yyyy-MM-dd");
                // date1 is the start and date3 the end of the range to check; both begin as the
                // picked date, and one is replaced below by the stored opposite end.
                String date1 = year+"-"+month+"-"+day;
                String date3 = year+"-"+month+"-"+day;
                // Index 2 picks an end, so the start is the stored main start; index 1 picks a
                // start, so the end is the stored main end; 4 and 3 do the same for the comparison
                // range. Example: picking start 2019, month 2, day 10 while the stored end is
                // 2019, 1, 5 gives date1 2019-2-10 after date3 2019-1-5, so the start-after-end
                // toast shows and nothing changes.
                if(index==2){
                    date1 = oyear+"-"+omonth+"-"+oday;
                }else if(index==1){
                    date3 = oyear1+"-"+omonth1+"-"+oday1;
                }else if(index==4){
                    date1 = dboyear+"-"+dbomonth+"-"+dboday;
                }else if(index==3){
                    date3 = dboyear1+"-"+dbomonth1+"-"+dboday1;
                }
                String date0= year+"-"+month+"-"+day;
                String date2 = xtyear+"-"+xtmonth+"-"+xtday;
                try {
                    Date beginTime = CurrentTime.parse(date0);   //当前时间
                    Date endTime = CurrentTime.parse(date2);    //系统时间
                    // A pick later than the reference date is rejected first, with nothing stored.
                    if(beginTime.getTime() - endTime.getTime()>0){
                        Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                    }else{
                        if((CurrentTime.parse(date1)).getTime() > (CurrentTime.parse(date3)).getTime()) {
                            Toast.makeText(getApplicationContext(), "起始日期大于结束日期", Toast.LENGTH_SHORT).show();
                        }else{
                            switch (index) {
                                case 1:
                                    oyear = year;
                                    omonth = month;
                                    oday = day;
                                    break;
                                case 2:
                                    oyear1 = year;
                                    omonth1 = month;
                                    oday1 = day;
                                    break;
                                case 3:
                                    dboyear = year;
                                    dbomonth = month;
                                    dboday = day;
                                    break;
                                case 4:
                                    dboyear1 = year;
                                    dbomonth1 = month;
                                    dboday1 = day;
                                    break;
                                default:
                                    break;
                            }
                            // The shown text adds 1 to the month, so the picker's month 2 appears
                            // as 3, while the fields keep the zero-based value.
                            v.setText(year + "-" + (month + 1) + "-" + day);
                            //重新加载数据
                            App_manage_josn = "";
                            //初始化表头
                            initialMenuView(splb);
                            //显示等待窗口
                            LoadingCustom.showprogress(MbglSpfxSplsActivity.this, "数据加载中", true);
                            // Each accepted pick resets the header row and reloads through the
                            // same worker path as onNewIntent.
                            new Thread(mRunnable).start();
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and the pick is then dropped.
                    e.printStackTrace();
                }


            }
        };
        DatePickerDialog dialog = new DatePickerDialog(this, 0, d, year, month, day);
        dialog.show();
    }
    /**
     * Header views map to a sort key passed to sortData with the header row, adapter and list.
     * Other views open a picker or the organization chooser and leave py empty, so no sort
     * happens.
     */
    @Override
    public void onClick(View view) {
        String py="";
        switch (view.getId()) {
            case R.id.textView_jg://门店地址选择
                // Tells the organization chooser which activity started it through the
                // Activityname extra.
                Intent i = new Intent(this, HwzlChangeActivity.class);
                i.putExtra("Activityname","MbglSpfxSplsActivity");
                startActivity(i);
                break;
            case R.id.textView_rq:
                showDateSelectView((TextView) view, 1,oyear,omonth,oday);
                break;
            case R.id.textView_j7r:
                showDateSelectView((TextView) view, 2,oyear1,omonth1,oday1);
                break;
            case R.id.textView_spmc:
                py="bqzsl";
                break;
            case R.id.textView_lsj:
                py="slc";
                break;
            case R.id.textView_xssl:
                py="bqsshj";
                break;
            case R.id.textView_jdts:
                py="jec";
                break;
            case R.id.textView_dbrq:
                showDateSelectView((TextView) view, 3,dboyear,dbomonth,dboday);
                break;
            case R.id.textView_dbj7r:
                showDateSelectView((TextView) view, 4,dboyear1,dbomonth1,dboday1);
                break;
            default:
                break;
        }
        if(py.length()>0){
            sortData(view,py,splb,adaptersp,countriessp);
        }
    }
    /**
     * Called on the worker thread; builds the stored procedure call from the four displayed date
     * texts and the filters, and stores the returned text in app_manage for the Handler.
     */
    public void setrefreshform() {
        String rq1 = textViewRq.getText().toString();
        String rq2 =textViewJ7r.getText().toString();
        String rq3 =textViewDbrq.getText().toString();
        String rq4 =textViewDbj7r.getText().toString();
        // The @xsy argument is appended only when a user name is set; otherwise the xsy value is
        // still in the array but the statement does not use it.
        String hwzlid = ", @xsy";
        if (userName.length()==0){
            hwzlid = "";
        }
        // The parameters are SQL fragments: hwid puts Hwzlid into an IN clause, flbh becomes a
        // prefix like with single quotes doubled, and xsy compares the salesperson with quotes
        // doubled, so a'b is sent as 'a''b'.
        app_manage = Function.getApp_alldata("exec [Pro_app_spls_0329]  @rq1 , @rq2 , @rq3 , @rq4,@hwid , @flbh"+hwzlid, new String[]{"rq1", "rq2", "rq3", "rq4", "hwid", "flbh", "xsy"},
                new String[]{rq1, rq2, rq3, rq4, " AND (LSHZ.HWID IN ("+Hwzlid+"))", "and sp.flbh like '"+String.valueOf(flbh).replace("'", "''")+"%'", "and xsy='" + userName.replace("'", "''")+"'"});
    }
    /**
     * Runs on the UI thread from the Handler and replaces the rows with the JSON array parsed by
     * Gson, then refreshes the adapter. On a parse error, a toast shows the message and the list
     * stays cleared. A null result, as Gson gives for empty input, becomes an empty list, so item
     * clicks and the adapter never see null.
     */
    public void get_data(String data) {
        countriessp.clear();
        Gson gson = new Gson();
        try {
            countriessp  =  gson.fromJson(data,
                    new TypeToken<List<MbglSpfxSplsUnit>>() {}.getType());
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (countriessp == null) {
            countriessp = new ArrayList<MbglSpfxSplsUnit>();
        }
        adaptersp.notifyDataSetChanged();
    }
}
