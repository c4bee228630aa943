/*
 * Shows a product sales analysis that compares a current date range with a comparison range, for a
 * location group and optionally one salesperson, and draws the result as a chart in a WebView.
 * onCreate binds the views, loads the chart page and creates mHandler, then passes the launching
 * intent to onNewIntent, which works out the four dates from the intent extras and starts a query
 * when a location name was supplied. Each query runs mRunnable on a new thread: setrefreshform
 * stores the stored-procedure reply in app_manage, and mHandler on the main thread either clears
 * the list or hands the reply to get_data for the chart. The chart page pulls rows through
 * requestdata and reports taps through didSelectChart, which opens MbglSpfx2Activity for the
 * tapped row.
 */
package activitytest.example.com.bi_mc;

import JalraVia.MbglSpfx1Unit;
import JalraVia.MbglSpfxAdapter;

import Unit.Function;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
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

/**
 * Acts as its own click listener for the date and tab views and as the popup menu listener, so
 * onClick and onMenuItemClick each switch on view or item ids.
 */
public class MbglSpfx1Activity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private TextView textViewJg, textViewRq, textViewXzr, textViewJ7r;
    private TextView textViewDbrq, textViewDbXzr, textViewDbrq1, textViewDbj7r;
    private TextView textViewMbglSpfxRjls, textViewMbglSpfxXszb, textViewMbglSpfxMll, textViewMbglSpfxMllgx;
    /**
     * Hosts the chart page loaded in onCreate; get_data and requestdata push the chart type and
     * the rows into it through its JavaScript callback function.
     */
    private WebView webView;

    public static final int UPDATE_TEXT = 1;          /////通知UI刷新列表

    private int oyear1, omonth1, oday1;               ///销售月
    private int oyear, omonth, oday;                  ////销售日
    private int xtyear, xtmonth, xtday;               ////系统日
    private int dboyear1, dbomonth1, dboday1;         /////对比销售月
    private int dboyear, dbomonth, dboday;            ////对比销售日

    ////////////////////////////////
    private String Rq, Dbrq, Dbj7r; //选择的日期
    private String Hwzlid;  ////货位条件
    private String Hwzlname;
    private String spid;
    String ButtonLx;
    private String xsy;
    private JSONArray data_array;     ////通道商品

    /**
     * Set only by getDate; after Ft.getBeforeDay its fields give the xt* limit date that every
     * date picker checks against.
     */
    private Calendar cal;
    private ListView listviewSpfx;
    /**
     * Raw reply of the last query, written on the worker thread by setrefreshform and read on the
     * main thread by mHandler; the string "0" means no rows, and anything else is passed to
     * get_data.
     */
    private String app_manage;  ////销售日销售概要    分销售周期销售概要   商品分析列表
    private String App_manage_josn;
    Function Ft = new Function();
    private int Cx_lx = 0, lx = 2;  ////定义查询类型 0-日查询，1-周查询  2-月查询 //1-日销售排行 2-销售指标 3-毛利率,4-毛利

    /**
     * Constructed in onCreate on the main thread, so it uses the main looper and messages posted
     * by worker threads are handled where views may be touched.
     */
    private Handler mHandler = null;
    /**
     * Cleared and followed by adaptersp.notifyDataSetChanged whenever a picked date is rejected, a
     * query returns "0", or get_data redraws.
     */
    public ArrayList<MbglSpfx1Unit> countriessp = new ArrayList<>();
    public MbglSpfxAdapter adaptersp;

    public String userName = "";

    /**
     * Sets the toolbar title, with userName in parentheses when set, makes the back icon finish
     * the activity, and makes the menu icon open menu_main as a popup handled by onMenuItemClick.
     */
    public void cshtitle() {

        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            LinearLayout toolb = mToolbar;
            TextView textview = (TextView) toolb.findViewById(R.id.PtextView);
            if (userName.length() > 0) {
                textview.setText("商品分析（" + userName + "）");
            } else {
                textview.setText("商品分析");
            }
            ImageView imageview = (ImageView) toolb.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                /////返回键
                @Override
                public void onClick(View v) {

                    finish();

                }
            });
        }
        ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            /////菜单键
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(MbglSpfx1Activity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());

                ///////强力显示图标
                popup.setOnMenuItemClickListener(MbglSpfx1Activity.this);
                // PopupMenu does not show item icons by itself; its private field mPopup holds the
                // MenuPopupHelper, reached by reflection to turn icons on. If the field is missing
                // or inaccessible the exception is only printed and the menu still shows, without
                // icons.
                try {
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);

                    MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }

                /////////结束影响图标/////////////////////
                popup.show();
            }
        });

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Each item opens another screen, and only ManageActivity receives the extra "SY" = "1".
        // Returning false reports the click as not consumed.
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent = new Intent(this, ManageActivity.class);
                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1 = new Intent(this, GrzxSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.third:
                Intent intentkf = new Intent(this, CustomServiceActivity.class);
                startActivity(intentkf);
                break;
            default:
                break;
        }

        return false;
    }

    //////////获得当前日期/////////////////////////////
    private void getDate() {

        // Stores the year, 0-based month and day of the calendar after Ft.getBeforeDay as xt*;
        // every date picker rejects choices later than this. It is called once from onCreate, so
        // the limit does not move while the screen stays open.
        cal = Calendar.getInstance();
        Ft.getBeforeDay(cal);  ///获得前一天

        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);

    }
    //////////////////////
    @Override
    public void onClick(View view) {

        // The four date views each open a picker seeded from their own stored triple; the four tab
        // views set lx, restyle so only the chosen tab is filled, and rerun the query. textView_jg
        // opens HwzlChangeActivity with this activity's name as "Activityname".
        switch (view.getId()) {

            case R.id.textView_jg:
                Intent intent = new Intent(this, HwzlChangeActivity.class);   ////进入切换页面
                intent.putExtra("Activityname", "MbglSpfx1Activity");
                startActivity(intent);
                break;
            case R.id.textView_rq:

                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month,
                                          int day) {

                        /////保存当前销售日期以便赋值
                        String oldrq=textViewRq.getText().toString();
                        // The picker gives a 0-based month, so the text adds 1: picking 5 March
                        // 2018 stores omonth 2 and shows "2018-3-5". The stored triple and the
                        // text are both updated before the range check below.
                        oyear = year;
                        omonth = month;
                        oday = day;
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                        // Both strings are built the same unpadded way, for example "2018-3-5",
                        // and parsed with the same pattern, so their millisecond values can be
                        // compared directly.
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year + "-" + (month + 1) + "-" + day;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);

                            // A positive difference means the picked day is strictly after the xt*
                            // limit; the same day passes. On rejection the old text returns, the
                            // list empties and no query runs; otherwise the cached JSON is cleared
                            // and mRunnable reruns setrefreshform with all four current date
                            // texts.
                            if (beginTime.getTime() - endTime.getTime() > 0) {  //////选择日期大于系统日期时恢复原日期
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                                countriessp.clear();
                                adaptersp.notifyDataSetChanged();
                            } else {
                                App_manage_josn = "";
                                LoadingCustom.showprogress(MbglSpfx1Activity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };

                // Theme id 0 selects the default dialog theme; the picker opens on the stored
                // triple, whose month must be 0-based.
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
                dialog.show();

                break;
            case R.id.textView_j7r:

                DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month,
                                          int day) {

                        /////保存当前销售日期以便赋值
                        String oldrq1=textViewJ7r.getText().toString();
                        // Same check and query flow as the start-date picker, but for the end date
                        // and the oyear1/omonth1/oday1 triple.
                        oyear1 = year;
                        omonth1 = month;
                        oday1 = day;
                        textViewJ7r.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date3 = year + "-" + (month + 1) + "-" + day;
                        String date4 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date3);
                            Date endTime = CurrentTime.parse(date4);

                            if (beginTime.getTime() - endTime.getTime() > 0) {  //////选择日期大于系统日期时恢复原日期
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                                countriessp.clear();
                                adaptersp.notifyDataSetChanged();

                            } else {
                                App_manage_josn = "";
                                LoadingCustom.showprogress(MbglSpfx1Activity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                // Opens on the end-date triple last set by onNewIntent or by a previous pick.
                DatePickerDialog dialog1 = new DatePickerDialog(this, 0, listener1, oyear1, omonth1, oday1);
                dialog1.show();


                break;

            case R.id.textView_dbrq:

                DatePickerDialog.OnDateSetListener dblistener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month,
                                          int day) {

                        /////保存当前销售日期以便赋值

                        String dboldrq=textViewDbrq.getText().toString();
                        // Comparison-start picker: same validation against the xt* limit, storing
                        // the choice in dboyear/dbomonth/dboday.
                        dboyear = year;
                        dbomonth = month;
                        dboday = day;
                        textViewDbrq.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date5 = year + "-" + (month + 1) + "-" + day;
                        String date6 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date5);
                            Date endTime = CurrentTime.parse(date6);

                            if (beginTime.getTime() - endTime.getTime() > 0) {  //////选择日期大于系统日期时恢复原日期
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewDbrq.setText(dboldrq);
                                countriessp.clear();
                                adaptersp.notifyDataSetChanged();
                            } else {
                                App_manage_josn = "";
                                LoadingCustom.showprogress(MbglSpfx1Activity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };

                DatePickerDialog dbdialog = new DatePickerDialog(this, 0, dblistener, dboyear, dbomonth, dboday);
                dbdialog.show();

                break;
            case R.id.textView_dbj7r:

                DatePickerDialog.OnDateSetListener dblistener1 = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month,
                                          int day) {

                        /////保存当前销售日期以便赋值

                        String dboldrq1=textViewDbj7r.getText().toString();
                        // Comparison-end picker: same validation, storing the choice in
                        // dboyear1/dbomonth1/dboday1.
                        dboyear1 = year;
                        dbomonth1 = month;
                        dboday1 = day;
                        textViewDbj7r.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date7 = year + "-" + (month + 1) + "-" + day;
                        String date8 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date7);
                            Date endTime = CurrentTime.parse(date8);

                            if (beginTime.getTime() - endTime.getTime() > 0) {  //////选择日期大于系统日期时恢复原日期
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewDbj7r.setText(dboldrq1);
                                countriessp.clear();
                                adaptersp.notifyDataSetChanged();
                            } else {
                                App_manage_josn = "";
                                LoadingCustom.showprogress(MbglSpfx1Activity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };

                DatePickerDialog dbdialog1 = new DatePickerDialog(this, 0, dblistener1, dboyear1, dbomonth1, dboday1);
                dbdialog1.show();

                break;
            case R.id.textView_mbgl_spfx_xszb:

                // lx 2 is the first tab and uses the filled first-tab border; every tab case fills
                // its own view and resets the other three to outline styles, then queries again
                // with the new lx. The dates are not checked again here.
                lx = 2;
                textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first_whole);
                textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.white));
                textViewMbglSpfxRjls.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                textViewMbglSpfxMll.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                // The progress dialog shown here is dismissed by mHandler once the worker thread
                // posts UPDATE_TEXT.
                LoadingCustom.showprogress(this, "数据加载中", true);
                new Thread(mRunnable).start();

                break;
            case R.id.textView_mbgl_spfx_rjls:

                // lx 1 selects the second tab, filled with a plain background colour instead of a
                // drawable.
                lx = 1;
                textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));
                textViewMbglSpfxRjls.setBackgroundColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));
                textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.white));

                textViewMbglSpfxMll.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                LoadingCustom.showprogress(this, "数据加载中", true);
                new Thread(mRunnable).start();

                break;

            case R.id.textView_mbgl_spfx_mll:

                // lx 3 selects the third tab; the chart later receives 2 as its type, since
                // get_data sends lx - 1.
                lx = 3;

                textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                textViewMbglSpfxRjls.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                textViewMbglSpfxMll.setBackgroundColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));
                textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.white));

                textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end);
                textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                LoadingCustom.showprogress(this, "数据加载中", true);
                new Thread(mRunnable).start();

                break;
            case R.id.textView_mbgl_spfx_mllgx:

                // lx 4 selects the last tab, which uses the filled end-border drawable.
                lx = 4;
                textViewMbglSpfxXszb.setBackgroundResource(R.drawable.textview_border_first);
                textViewMbglSpfxXszb.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                textViewMbglSpfxRjls.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxRjls.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                textViewMbglSpfxMll.setBackgroundResource(R.drawable.textview_border);
                textViewMbglSpfxMll.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.mbgl_backgroud));

                textViewMbglSpfxMllgx.setBackgroundResource(R.drawable.textview_border_end_whole);
                textViewMbglSpfxMllgx.setTextColor(ContextCompat.getColor(MbglSpfx1Activity.this, R.color.white));

                LoadingCustom.showprogress(this, "数据加载中", true);
                new Thread(mRunnable).start();

                break;

            default:
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_spfx1);

        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textViewXzr = (TextView) findViewById(R.id.textView_Xzr);
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
        textViewDbrq1 = (TextView) findViewById(R.id.textView_dbrq1);
        textViewDbrq = (TextView) findViewById(R.id.textView_dbrq);
        textViewDbXzr = (TextView) findViewById(R.id.textView_dbXzr);
        textViewDbj7r = (TextView) findViewById(R.id.textView_dbj7r);

        textViewMbglSpfxRjls = (TextView) findViewById(R.id.textView_mbgl_spfx_rjls);
        textViewMbglSpfxXszb = (TextView) findViewById(R.id.textView_mbgl_spfx_xszb);
        textViewMbglSpfxMll = (TextView) findViewById(R.id.textView_mbgl_spfx_mll);
        textViewMbglSpfxMllgx = (TextView) findViewById(R.id.textView_mbgl_spfx_mllgx);
        webView = (WebView) findViewById(R.id.webview);

        // Registers this screen in SysApplication's activity list.
        SysApplication.getInstance().addActivity(this);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();  //隐藏标题本
        }

        // Must run before any date picker opens, since every picker compares its choice with xt*.
        getDate();      //获得当前日期
        adaptersp = new MbglSpfxAdapter(this);
        textViewJ7r.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJg.setOnClickListener(this);

        textViewDbj7r.setOnClickListener(this);
        textViewDbrq.setOnClickListener(this);

        textViewMbglSpfxRjls.setOnClickListener(this);
        textViewMbglSpfxXszb.setOnClickListener(this);
        textViewMbglSpfxMll.setOnClickListener(this);
        textViewMbglSpfxMllgx.setOnClickListener(this);
        // DOM storage and JavaScript are enabled for the chart page; the bridge object is exposed
        // to it as androidjs, through which the page calls requestdata and didSelectChart.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl("file:///android_asset/resouce/echart/chartspfx.html");
        webView.addJavascriptInterface(new JavaScriptInterface(this), "androidjs");

        // Runs on the main thread. A reply of "0" means no rows for the chosen dates, so a toast
        // is shown and the list cleared; any other reply, including an error text, goes to
        // get_data. The progress dialog is dismissed in both cases.
        mHandler = new Handler() {   ///////////////////处理子线程刷新主页面

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case UPDATE_TEXT:

                        if (app_manage.equals("0")) {

                            Toast.makeText(MbglSpfx1Activity.this.getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();

                            countriessp.clear();
                            adaptersp.notifyDataSetChanged();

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

        /////////////////接收传入的参数 (在 mHandler 之后: 这里就开始查询)////////////////
        Intent intent_data = getIntent();
        onNewIntent(intent_data);
        /////////////////////////////////
        cshtitle();
    }

    /**
     * Runs on the worker thread started with mRunnable and blocks until Ft.getApp_alldata returns;
     * the result is only stored in app_manage for mHandler to read. The dates are the texts
     * currently shown, in the order start, end, comparison start, comparison end.
     */
    public void setrefreshform(int lx) {

        String rq1, rq2, rq3, rq4;
        String userWhere = "";
        rq1 = textViewRq.getText().toString();
        rq2 = textViewJ7r.getText().toString();
        rq3 = textViewDbrq.getText().toString();
        rq4 = textViewDbj7r.getText().toString();

        // With a salesperson set, the named parameter @xsy is appended to the exec call; without
        // one the xsy value is still in the arrays but the statement has no placeholder for it.
        if (userName.length() > 0) {
            userWhere = ", @xsy";
        }

        // The hwid value is a SQL fragment rather than a plain id: Hwzlid "3,5" becomes " AND
        // (LSHZ.HWID IN (3,5))". Single quotes in userName are doubled inside the quoted value, so
        // a'b becomes 'a''b'. lx is passed as decimal text.
        app_manage = Ft.getApp_alldata("exec [Pro_app_spxs]  @rq1 , @rq2,@rq3 , @rq4,'1',@hwid , '','1',@lx" + userWhere, new String[]{"rq1", "rq2", "rq3", "rq4", "hwid", "lx", "xsy"},
                new String[]{rq1, rq2, rq3, rq4, " AND (LSHZ.HWID IN (" + Hwzlid + "))", String.valueOf(lx), "and xsy='" + userName.replace("'", "''") + "'"});


    }

    /**
     * Sends the chart two calls in order: first the chart type lx - 1 as a quoted string (tab lx 2
     * sends '1'), then the reply inserted as a JavaScript literal, so the reply has to be valid
     * JavaScript such as a JSON array. The rows are then parsed into data_array for requestdata
     * and didSelectChart.
     */
    public void get_data(String data) {

        countriessp.clear();

        webView.evaluateJavascript("javascript:callback('" + (lx - 1) + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });

        webView.evaluateJavascript("javascript:callback(" + data + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });

        try {

            // data_array is assigned only when parsing succeeds, so a failed parse leaves the rows
            // of the previous successful reply in place.
            data_array = new JSONArray(data);

            adaptersp.notifyDataSetChanged();//刷新ADAPTER

        } catch (JSONException e) {

            e.printStackTrace();
            //网络错误等不是行的回复: 提示它, 清空的列表也刷新 (不留上一次的行)
            Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
            adaptersp.notifyDataSetChanged();
        }

    }

    /**
     * Every query trigger starts this on a new Thread. lx is read when the thread runs, not when
     * it is started. UPDATE_TEXT is posted only after setrefreshform returns, so app_manage is set
     * before mHandler reads it.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            setrefreshform(lx);

            Message msg = mHandler.obtainMessage();  //通知ui更新
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        // Called directly from onCreate with the launching intent and by the system for later
        // intents; setIntent makes getIntent return the newest one. hwzlname and hwzlid are read
        // every time, so an intent without them clears the location.
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");

        String tempUserName = intent.getStringExtra("userName");
        if (tempUserName != null) {
            userName = tempUserName;
        }

        ////////////////
        int Cx_lx1 = intent.getIntExtra("Cx_lx", Cx_lx);
        Cx_lx = Cx_lx1;
        String rq = intent.hasExtra("RQ") ? intent.getStringExtra("RQ") : textViewJ7r.getText().toString();  ////机构切换返回时不带日期, 沿用当前日期

        // A missing or zero "oyear" leaves all four triples unchanged; otherwise all four get the
        // same passed date, whose month is treated as 0-based since the month-start string below
        // adds 1 to it.
        int Myoyear = intent.getIntExtra("oyear", 0);

        if (Myoyear != 0) {
            oyear1 = intent.getIntExtra("oyear", 2018);
            omonth1 = intent.getIntExtra("omonth", 1);
            oday1 = intent.getIntExtra("oday", 1);

            oyear = intent.getIntExtra("oyear", 2018);
            omonth = intent.getIntExtra("omonth", 1);
            oday = intent.getIntExtra("oday", 1);

            dboyear1 = intent.getIntExtra("oyear", 2018);
            dbomonth1 = intent.getIntExtra("omonth", 1);
            dboday1 = intent.getIntExtra("oday", 1);

            dboyear = intent.getIntExtra("oyear", 2018);
            dbomonth = intent.getIntExtra("omonth", 1);
            dboday = intent.getIntExtra("oday", 1);
        }
        /////////////////////////
        switch (Cx_lx) {

            case 0:     ///日查询

                textViewRq.setText(Ft.getSpecifiedDayBefore(rq, 1));  /////同比昨天
                break;
            case 1:     ////周查询
            case 4:     ////周查询 (Mbgl_xsrw 改过日期后)

                textViewRq.setText(Ft.getSpecifiedDayBefore(rq, 6));  /////同比
                break;
            case 2:               ////月查询
            case 5:               ////月查询 (Mbgl_xsrw 改过日期后)
                String s = oyear1 + "-" + (omonth1 + 1) + "-01";
                textViewRq.setText(s);  ////每月同比
                break;

        }

        //////重载销售日日期

        Rq = textViewRq.getText().toString();

        // Splits the text by position: for "2018-03-05", substring(0,5) is "2018-" giving 2018,
        // substring(5,7) is "03" giving 3, and the last three characters "-05" give 5. This month
        // is 1-based; all three fields are recalculated further down.
        oyear = Integer.valueOf(Rq.substring(0, 5).replace("-", ""));
        omonth = Integer.valueOf(Rq.substring(5, 7).replace("-", ""));
        oday = Integer.valueOf(Rq.substring(Rq.length() - 3, Rq.length()).replace("-", ""));

        // The end date is set from rq for every query type. For daily queries the current range is
        // the single day rq and both comparison dates use offset 1 from it.
        if (rq != "" && rq != null) {
            ///////////////判断是否空
            textViewJ7r.setText(Ft.getSpecifiedDayBefore(rq, 0));
            if (Cx_lx == 0) {
                textViewRq.setText(Ft.getSpecifiedDayBefore(rq, 0));
                textViewDbj7r.setText(Ft.getSpecifiedDayBefore(rq, 1));
                textViewDbrq.setText(Ft.getSpecifiedDayBefore(rq, 1));
                Rq = textViewRq.getText().toString();
                Dbj7r = textViewDbj7r.getText().toString();
                Dbrq = textViewDbrq.getText().toString();

            }
        }

        // Week queries compare two adjacent seven-day windows: start at offset 6 with end rq,
        // against comparison end at offset 7 and comparison start at offset 13; counting back from
        // rq 2018-03-14 gives 03-08..03-14 against 03-01..03-07.
        if (Cx_lx == 1 || Cx_lx == 4) {   ///同比周与环比周
            textViewRq.setText(Ft.getSpecifiedDayBefore(rq, 6));  /////同比
            textViewDbj7r.setText(Ft.getSpecifiedDayBefore(rq, 7));
            textViewDbrq.setText(Ft.getSpecifiedDayBefore(rq, 13));
            Rq = textViewRq.getText().toString();
            Dbj7r = textViewDbj7r.getText().toString();
            Dbrq = textViewDbrq.getText().toString();

        }

        //Cx_lx  为查询类型
        ///////////////

        String s = oyear1 + "-" + (omonth1 + 1) + "-01";
        // These lines run for every Cx_lx, so the comparison dates end up month-based and replace
        // the day or week values above. s is the first of the oyear1/omonth1 month and ss the
        // first of the month before; with oyear1 2018 and omonth1 2, s is "2018-3-01" and the
        // comparison start is "2018-2-01".
        String ss = oyear1 + "-" + (omonth1) + "-01";

        textViewDbj7r.setText(Ft.getSpecifiedDayBefore(s, 1));
        textViewDbrq.setText(Ft.getSpecifiedDayBefore(ss, 0));

        Rq = textViewRq.getText().toString();
        Dbj7r = textViewDbj7r.getText().toString();
        Dbrq = textViewDbrq.getText().toString();
        // The displayed texts are the final source: the triples are worked out again from them
        // with the month made 0-based, so each picker opens on the date shown. "2018-03-05" now
        // gives omonth 2.
        oyear = Integer.valueOf(Rq.substring(0, 5).replace("-", ""));
        omonth = Integer.valueOf(Rq.substring(5, 7).replace("-", "")) - 1;
        oday = Integer.valueOf(Rq.substring(Rq.length() - 3, Rq.length()).replace("-", ""));
        ////////对比日日
        Dbj7r = textViewDbj7r.getText().toString();
        Dbrq = textViewDbrq.getText().toString();
        // Same positional parsing for the two comparison dates, again turning the month 0-based.
        dboyear1 = Integer.valueOf(Dbj7r.substring(0, 5).replace("-", ""));
        dbomonth1 = Integer.valueOf(Dbj7r.substring(5, 7).replace("-", "")) - 1;
        dboday1 = Integer.valueOf(Dbj7r.substring(Dbrq.length() - 3, Dbrq.length()).replace("-", ""));

        dboyear = Integer.valueOf(Dbrq.substring(0, 5).replace("-", ""));
        dbomonth = Integer.valueOf(Dbrq.substring(5, 7).replace("-", "")) - 1;

        dboday = Integer.valueOf(Dbrq.substring(Dbrq.length() - 3, Dbrq.length()).replace("-", ""));
        /////////////////
        if (Hwzlname != "" && Hwzlname != null) {
            textViewJg.setText(Hwzlname);  ///重复上次选择记忆

            ////////保存当前选择
            SharedPreferences del = getSharedPreferences("data", MODE_PRIVATE);
            SharedPreferences.Editor editor = del.edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();

            LoadingCustom.showprogress(this, "数据加载中", true);
            new Thread(mRunnable).start();

        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";  /////全部权限的ID;
        }
    }

    /**
     * Bridge object exposed to the chart page as androidjs. The page calls its methods on a
     * WebView background thread, not the main thread.
     */
    public class JavaScriptInterface {
        Context context;

        JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void requestdata() {
            // The page calls this to fetch rows; nothing is sent before a reply has parsed, and
            // after that get_data pushes each new reply itself. evaluateJavascript has to be
            // called on the main thread, hence runOnUiThread.
            if (data_array != null) {
                MbglSpfx1Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ///把第一次获得的数据传到webview中
                        webView.evaluateJavascript("javascript:callback('" + (lx - 1) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });

                        // String.valueOf on the array gives its compact JSON text, sent in the
                        // same type-then-rows order as get_data.
                        webView.evaluateJavascript("javascript:callback(" + String.valueOf(data_array) + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
            }
        }

        @JavascriptInterface
        public void didSelectChart(String index) {

            //由于webview向下传是按照chart的排序即0，1，2，3，4。。。但是实际的数据是按照chart的从大到小，因此需要倒置
            int position = data_array.length() - 1 - Integer.parseInt(index);
            // With five rows, chart index 0 maps to position 4 and index 4 to position 0; an index
            // outside 0..length-1 makes get throw JSONException, which is only printed, so no
            // screen opens.
            try {
                JSONObject obj = new JSONObject(data_array.get(position).toString());
                Intent intent = new Intent(MbglSpfx1Activity.this, MbglSpfx2Activity.class);
                // The detail screen receives the displayed date texts, every date triple, the
                // location, salesperson and lx, so it can rebuild the same ranges; flbh comes from
                // the tapped row, and getString throws if the row lacks it.
                intent.putExtra("RQ1", textViewRq.getText());
                intent.putExtra("RQ2", textViewJ7r.getText());
                intent.putExtra("RQ3", textViewDbrq.getText());
                intent.putExtra("RQ4", textViewDbj7r.getText());
                intent.putExtra("userName", userName);
                intent.putExtra("hwzlname", Hwzlname);
                intent.putExtra("hwzlid", Hwzlid);
                intent.putExtra("oyear", oyear);
                intent.putExtra("omonth", omonth);
                intent.putExtra("oday", oday);

                intent.putExtra("oyear1", oyear1);
                intent.putExtra("omonth1", omonth1);
                intent.putExtra("oday1", oday1);

                intent.putExtra("dboyear", dboyear);
                intent.putExtra("dbomonth", dbomonth);
                intent.putExtra("dboday", dboday);
                intent.putExtra("dboyear1", dboyear1);
                intent.putExtra("dbomonth1", dbomonth1);
                intent.putExtra("dboday1", dboday1);
                intent.putExtra("lx", lx);
                intent.putExtra("flbh", obj.getString("flbh"));
                MbglSpfx1Activity.this.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
