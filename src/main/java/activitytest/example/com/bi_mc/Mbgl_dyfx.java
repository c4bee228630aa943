/*
 * Shows a per-clerk analysis list for a chosen date, organisation scope (Hwzlid) and shift. Each
 * load runs on a worker thread: mRunnable calls setrefreshform, which stores the server reply in
 * app_manage and then posts message 1 to mHandler. The handler then runs get_data on the UI thread
 * to rebuild countries and refresh the adapter. Cx_lx (0, 1 or 2), the date text and the shift
 * label are the shared query state that the click handlers change before each reload. Column
 * header clicks sort the loaded rows in place through TableSort, and tapping a row opens
 * Mbgl_dyfx2 with that row's values.
 */
package activitytest.example.com.bi_mc;

import JalraVia.dyfxListAdapter;
import JalraVia.dyfxUnit;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;
import Unit.TableSort;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.icu.text.Collator;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mbgl_dyfx extends AppCompatActivity implements View.OnClickListener,  PopupMenu.OnMenuItemClickListener {

    /**
     * xtyear/xtmonth/xtday hold today's date from getDate and are the upper limit for the date
     * picker; oyear/omonth/oday hold the chosen date, with the month zero-based as Calendar
     * returns it. Cx_lx is the period: 0, 1 or 2 after onNewIntent folds 4 and 5 into 1 and 2.
     */
    private int xtyear, xtmonth, xtday, oyear, omonth, oday, Cx_lx;
    private TextView  LX, textViewXs, textViewMlBtn, textViewBc1, textViewBc, textViewRq, textViewJg, textViewXzr, textViewJ7r, textViewMonth;
    private TextView textViewSpbh, textViewSpmc, viewKb, viewKb2, textviewborderend2;
    private String Hwzlname, Hwzlid, Value;
    private Calendar cal;
    private SwipeRefreshLayout mainSrl;
    private ListView listviewPm;
    private LinearLayout linearLayoutMenu;
    private static final Comparator<Object> CHINA_COMPARE = Collator
            .getInstance(Locale.CHINA);
    public dyfxListAdapter adapter;
    /**
     * Backing rows for the list adapter; get_data refills it, and SetbtPx reorders it in place.
     */
    public ArrayList<dyfxUnit> countries = new ArrayList<>();
    /**
     * Set from the "type" extra; 1 hides the period menu, and it disables row clicks.
     */
    public int type = 0;
    String app_manage;
    private String[] popContents;
    /**
     * Sales/margin view switch (0 sales columns, 1 margin columns); each parsed row is given this
     * value through Setlx, but it is not sent with the query.
     */
    int lx = 0;
    public static final int UPDATE_TEXT = 1;
    @Bind(R.id.textView_lsj)
    TextView textViewLsj;
    @Bind(R.id.textView_xssl)
    TextView textViewXssl;
    @Bind(R.id.textView_jdts)
    TextView textViewJdts;
    @Bind(R.id.textView_sqkdj)
    TextView textViewSqkdj;
    @Bind(R.id.layout_kdj)
    LinearLayout layoutKdj;
    @Bind(R.id.textView_mll)
    TextView textViewMll;
    @Bind(R.id.textView_sqmll)
    TextView textViewSqmll;
    @Bind(R.id.layout_mll)
    LinearLayout layoutMll;
    @Bind(R.id.textView_mle)
    TextView textViewMle;
    @Bind(R.id.dyfx_menu)
    LinearLayout dyfxMenu;
    //线程跟新UI
    private Handler mHandler = null;
    //抓取数据线程
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Cx_lx is passed as the query's lx parameter. The reply is left in app_manage for the
            // handler to read.
            setrefreshform(String.valueOf(Cx_lx));
            // what = 1 matches UPDATE_TEXT, which is the only case the handler acts on.
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    };
    //控件初始化
    private void cshcontrol() {
        // Must run before onNewIntent and cshtitle in onCreate, because both write to these views.
        mainSrl = findViewById(R.id.main_srl);
        textViewXs = findViewById(R.id.textView_xs);
        textViewMlBtn = findViewById(R.id.textView_mlbtn);
        textViewBc1 = findViewById(R.id.textView_bc1);
        textViewBc = findViewById(R.id.textView_bc);
        textViewJg = findViewById(R.id.textView_jg);
        textViewRq = findViewById(R.id.textView_rq);
        textViewXzr = findViewById(R.id.textView_xzr);
        textViewJ7r = findViewById(R.id.textView_j7r);
        textViewMonth = findViewById(R.id.textView_month);
        viewKb = findViewById(R.id.view_kb);
        textViewSpbh = findViewById(R.id.textView_spbh);
        textViewSpmc = findViewById(R.id.textView_spmc);
        textViewLsj = findViewById(R.id.textView_lsj);
        textViewXssl = findViewById(R.id.textView_xssl);
        textViewJdts = findViewById(R.id.textView_jdts);
        viewKb2 = findViewById(R.id.view_kb2);
        listviewPm = findViewById(R.id.listview_pm);
        linearLayoutMenu = findViewById(R.id.dyfx_xx);
    }

    private void getDate() {
        // Captured once in onCreate, so "today" stays fixed for as long as this activity lives.
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }

    //空间点击事件
    @Override
    public void onClick(View view) {
        // Every branch except the organisation and comparison ones ends in a background reload;
        // the progress dialog shown first is dismissed by the handler once the data arrives.
        switch (view.getId()) {
            case R.id.textView_jg:
                Intent intent = new Intent(this, HwzlChangeActivity.class);
                intent.putExtra("Activityname", "Mbgl_dyfx");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        //year,month,day分别是在选择日期对话框中选择的值
                        String oldrq = textViewRq.getText().toString();
                        // The picked values are stored before the range check, so the next picker
                        // dialog opens on this pick even when it is rejected.
                        oyear = year;
                        omonth = month;
                        oday = day;
                        // month is zero-based, so the picker's 0 is shown as 1.
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                        // Both strings are built without zero padding (for example a month index
                        // of 2 gives "3"), and parsing them with this pattern still reads them as
                        // numbers.
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year + "-" + (month + 1) + "-" + day;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        Date beginTime;
                        try {
                            beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            // A positive millisecond difference means the chosen day is later than
                            // today. In that case the old label is restored and nothing is loaded,
                            // because the query reads its date from this label.
                            if (beginTime.getTime() - endTime.getTime() > 0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else {
                                LoadingCustom.showprogress(Mbgl_dyfx.this, "数据加载中", true);
                                //开启线程加载数据，处理卡顿
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Opens on the last chosen date, which onNewIntent sets from the caller's extras.
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
                dialog.show();
                break;
            case R.id.textView_xzr:
                textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                // Each period button recolours the three period labels so that only the selected
                // one is highlighted, and then reloads.
                Cx_lx = 0;
                LoadingCustom.showprogress(Mbgl_dyfx.this, "数据加载中", true);
                //开启线程加载数据，处理卡顿
                new Thread(mRunnable).start();
                break;
            case R.id.textView_j7r:
                textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                Cx_lx = 1;
                LoadingCustom.showprogress(Mbgl_dyfx.this, "数据加载中", true);
                //开启线程加载数据，处理卡顿
                new Thread(mRunnable).start();
                break;
            case R.id.textView_month:
                textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                Cx_lx = 2;
                LoadingCustom.showprogress(Mbgl_dyfx.this, "数据加载中", true);
                //开启线程加载数据，处理卡顿
                new Thread(mRunnable).start();
                break;
            case R.id.textView_xs:
                // The reload is started before the columns are switched; the new lx value only
                // affects the rows that get_data builds, not the query.
                lx = 0;
                LoadingCustom.showprogress(Mbgl_dyfx.this, "数据加载中", true);
                //开启线程加载数据，处理卡顿
                new Thread(mRunnable).start();
                // The sales view shows the price/count and customer-price columns and hides the
                // margin ones; the margin branch below does the reverse.
                layoutKdj.setVisibility(View.VISIBLE);
                layoutMll.setVisibility(View.GONE);
                textViewMle.setVisibility(View.GONE);
                textViewLsj.setVisibility(View.VISIBLE);
                textViewXssl.setVisibility(View.VISIBLE);
                textViewXs.setBackgroundResource(R.drawable.textview_border_first_whole);
                textViewXs.setTextColor(ContextCompat.getColor(this, R.color.white));
                textViewMlBtn.setBackgroundResource(R.drawable.textview_border_end);
                textViewMlBtn.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                break;
            case R.id.textView_mlbtn:
                lx = 1;
                LoadingCustom.showprogress(Mbgl_dyfx.this, "数据加载中", true);
                //开启线程加载数据，处理卡顿
                new Thread(mRunnable).start();
                layoutKdj.setVisibility(View.GONE);
                layoutMll.setVisibility(View.VISIBLE);
                textViewMle.setVisibility(View.VISIBLE);
                textViewLsj.setVisibility(View.GONE);
                textViewXssl.setVisibility(View.GONE);

                textViewXs.setBackgroundResource(R.drawable.textview_border_first);
                textViewXs.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMlBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
                textViewMlBtn.setBackgroundResource(R.drawable.textview_border_end_whole);
                break;
            case R.id.textView_mbgl_xsrw_bcfx:
                Intent intent2 = new Intent(this, Mbgl_bcfx.class);
                // Passes the current date label, organisation and date parts so that the
                // comparison screen opens with the same selection.
                intent2.putExtra("RQ", textViewRq.getText());
                intent2.putExtra("hwzlname", Hwzlname);
                intent2.putExtra("hwzlid", Hwzlid);
                intent2.putExtra("oyear", oyear);
                intent2.putExtra("omonth", omonth);
                intent2.putExtra("oday", oday);
                startActivity(intent2);
                break;
        }
    }

    //创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_dyfx);
        ButterKnife.bind(this);
        //服务器更新UI显示
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // app_manage holds the reply written by setrefreshform. A reply of "0" means no
                // rows, so the list is emptied rather than parsed. The progress dialog is
                // dismissed in both cases.
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // 更新数据
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            get_data(app_manage, "");
                        }
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Registers the activity with the app-wide list kept by SysApplication.
        SysApplication.getInstance().addActivity(this);
        android.support.v7.app.ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }//隐藏ActionBar
        //获取当前日期
        getDate();
        // The views are looked up before cshtitle and onNewIntent, which both set their text.
        cshcontrol();
        cshtitle();
        //绑定listview
        adapter = new dyfxListAdapter(this);
        listviewPm.setAdapter(adapter);
        textViewJ7r.setOnClickListener(this);
        textViewXs.setOnClickListener(this);
        textViewMlBtn.setOnClickListener(this);
        textViewXzr.setOnClickListener(this);
        textViewMonth.setOnClickListener(this);
        //添加日期点击事件
        textViewRq.setOnClickListener(this);
        //添加机构点击事件
        textViewJg.setOnClickListener(this);
        //读取班次信息
        Function fun = new Function();
        try {
            // app_manage first holds the shift setup reply. Later loads overwrite it with the list
            // data.
            app_manage = fun.getApp_firstData("exec PRO_APP_BC ");
            GetJosn gj = new GetJosn();
            if (gj.GetJosnValue(app_manage, "Result").equals("1")) {
                String app_manage_1 = gj.GetJosnValue(app_manage, "BS");
                // One slot for 全天 plus one for each shift digit found in BS. For example, BS "13"
                // gives ListI 3 and the array [全天, 早班, 晚班].
                int ListI = 1;
                if (app_manage_1.indexOf("1") >= 0) {
                    ListI++;
                }
                if (app_manage_1.indexOf("2") >= 0) {
                    ListI++;
                }
                if (app_manage_1.indexOf("3") >= 0) {
                    ListI++;
                }
                // Sized by the first pass and filled by the second, so the two passes must test
                // the same digits in the same order.
                popContents = new String[ListI];
                popContents[0] = "全天";
                //显示所有BC
                ListI = 1;
                if (app_manage_1.indexOf("1") >= 0) {
                    popContents[ListI] = "早班";
                    ListI++;
                }
                if (app_manage_1.indexOf("2") >= 0) {
                    popContents[ListI] = "中班";
                    ListI++;
                }
                if (app_manage_1.indexOf("3") >= 0) {
                    popContents[ListI] = "晚班";
                    ListI++;
                }
            } else {
                // If Result is not "1", or the call throws, all four choices are offered.
                popContents = new String[4];
                popContents[0] = "全天";
                popContents[1] = "早班";
                popContents[2] = "中班";
                popContents[3] = "晚班";
            }
        } catch (Exception e1) {
            popContents = new String[4];
            popContents[0] = "全天";
            popContents[1] = "早班";
            popContents[2] = "中班";
            popContents[3] = "晚班";
        }
        // onNewIntent overwrites this from the launch intent's extras, with 0 as the default.
        Cx_lx = 0;
        // Reuses the new-intent path for the launch intent so that the first start and later
        // re-deliveries set up the screen the same way. It loads data only when a hwzlname extra
        // is present.
        onNewIntent(getIntent());
        // type was just read by onNewIntent, so this check must come after it.
        if (type == 1) {
            linearLayoutMenu.setVisibility(View.GONE);
            viewKb2.setWidth(getResources().getDimensionPixelSize(R.dimen.common_margin));
        }
        FileOperation FO = new FileOperation();
        // Asks for the user's margin permission. Any QxValue other than "1" swaps semendmenu2 for
        // semendmenu1.
        String MLQX1 = fun.getApp_firstData("exec [Pro_app_mlqx] @userid", new String[]{"userid"}, new String[]{FO.GetUser_id()});
        GetJosn jsonodata = new GetJosn();
        //获取毛利权限
        if (!jsonodata.GetJosnValue(MLQX1, "QxValue").equals("1")) {
            // Hides semendmenu2 and shows semendmenu1 in its place.
            findViewById(R.id.semendmenu2).setVisibility(View.GONE);
            findViewById(R.id.semendmenu1).setVisibility(View.VISIBLE);
        }
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //view表示点击项所对应的元素，position表示索引
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows open the detail screen only when type is not 1. The row's clerk, customer
                // count, per-customer price and amount are passed along with the current query
                // state.
                if (type != 1) {
                    dyfxUnit country = countries.get(position);
                    Intent intent = new Intent(Mbgl_dyfx.this, Mbgl_dyfx2.class);
                    intent.putExtra("RQ", textViewRq.getText());
                    intent.putExtra("hwzlname", Hwzlname);
                    intent.putExtra("hwzlid", Hwzlid);
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);
                    intent.putExtra("xsy", country.Getxsy());
                    intent.putExtra("lks", country.Getcs());
                    intent.putExtra("kdj", country.Getkdj());
                    intent.putExtra("ssje", country.Getbqssje());
                    intent.putExtra("Cx_lx", Cx_lx);
                    startActivity(intent);
                }
            }
        });
    }

    //右上角加号标题设置
    public void cshtitle() {
        // Sets the title, makes the left image close the screen, and makes the menu image open the
        // popup menu.
        LinearLayout mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView TV = mToolbar.findViewById(R.id.PtextView);
            TV.setText("店员分析");
            ImageView imageview = mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The menu button is looked up outside the null check above.
        ImageView imageviewmenu = mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Mbgl_dyfx.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(Mbgl_dyfx.this);
                // Reflection reaches PopupMenu's private mPopup helper to force icons on. If the
                // field is missing or inaccessible, the error is logged and the menu still opens,
                // just without the forced icons.
                try {
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                //显示菜单
                popup.show();
            }
        });
    }

    //右上角菜单监听
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each item opens a different screen; ManageActivity also gets SY = "1".
        switch (item.getItemId()) {
            case R.id.fist:
                //管理菜单
                Intent intent = new Intent(this, ManageActivity.class);
                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            case R.id.second:
                //我的
                Intent intent2 = new Intent(this, GrzxSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.third:
                //使用说明、功能介绍、客户服务
                Intent intent3 = new Intent(this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
        }
        // Returns false for every item, including those handled above.
        return false;
    }

    //参数跳转
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent in step with the latest delivery.
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        // Callers may send 4 or 5 after changing the date elsewhere; these are folded into 1 and 2
        // so that only 0 to 2 reach the query and the colour branches below.
        Cx_lx = intent.getIntExtra("Cx_lx", 0);
        if (Cx_lx == 4) {//Mbgl_xsrw 改过日期后: 4 即近7日, 5 即近月
            Cx_lx = 1;
        }
        if (Cx_lx == 5) {
            Cx_lx = 2;
        }
        // A missing extra falls back to 0, so row clicks stay enabled by default.
        type = intent.getIntExtra("type", 0);
        if (Cx_lx == 0) {
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
        }
        if (Cx_lx == 1) {
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
        }
        if (Cx_lx == 2) {
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
        }
        String RQ = intent.getStringExtra("RQ");
        // The date label and the date parts change only when a non-empty RQ extra arrives; the
        // picker defaults below are used only if the caller leaves out the part extras.
        if (RQ != null && !RQ.isEmpty()) {
            textViewRq.setText(RQ);
            // Sets the date that the picker and the detail and comparison screens use.
            oyear = intent.getIntExtra("oyear", 2018);
            omonth = intent.getIntExtra("omonth", 1);
            oday = intent.getIntExtra("oday", 1);
        }
        String BC = intent.getStringExtra("LX");
        if (BC != null && !BC.isEmpty()) {
            textViewBc.setText("  " + BC + "▼  ");
        } else {
            textViewBc.setText("  全天▼  ");
        }
        // Only a non-empty organisation name saves the selection to the "data" preferences and
        // starts a load. Without one, the label shows all organisations and Hwzlid is set to "".
        if (Hwzlname != null && !Hwzlname.isEmpty()) {
            textViewJg.setText(Hwzlname + "▼");
            // 实例化SharedPreferences对象（参数：存储文件名称，存储模式）
            SharedPreferences mySharePreferences = getSharedPreferences("data", MODE_PRIVATE);
            // 实例化SharedPreferences.Editor对象
            SharedPreferences.Editor editor = mySharePreferences.edit();
            // The name and id are saved together so that they stay a matching pair.
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            //加载等待
            LoadingCustom.showprogress(Mbgl_dyfx.this, "数据加载中", true);
            //开启线程加载数据，处理卡顿
            new Thread(mRunnable).start();
        } else {
            // Sets the label for the all-organisations case.
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }
    }

    //生成数据
    public void setrefreshform(String lx) {
        Function fun = new Function();
        // The shift value sent is the label text itself, including the padding spaces and the ▼
        // arrow (for example "  全天▼  ").
        String Cxrq = textViewRq.getText().toString();
        String BC = textViewBc.getText().toString();
        // Hwzlid is inserted into an IN clause fragment, so it is expected to be a comma-separated
        // id list.
        app_manage = fun.getApp_alldata("exec PRO_APP_DYFX @rq,@hwid,@lx,@bc", new String[]{"rq", "hwid", "lx", "bc"}, new String[]{Cxrq, " AND MXHWID IN (" + Hwzlid + ")", lx, BC});
    }

    //绑定数据
    public void get_data(String data, String glValue) {
        // Cleared first, so a parse failure partway through keeps only the rows added before that
        // failing element.
        countries.clear();
        JSONArray data_array;
        try {
            data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                // Each element is turned back into a string and parsed again as an object. getInt
                // and getDouble throw JSONException if a field is missing or not a number, which
                // ends the loop.
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                dyfxUnit add = new dyfxUnit();
                add.Settype(type);
                String pxc = obj.getString("pxc");
                String bqpx = obj.getString("bqpx");
                String xsy = obj.getString("xsy");
                int bqssje = obj.getInt("bqssje");
                int cs = obj.getInt("cs");
                int mle = obj.getInt("zml");
                Double kdj = obj.getDouble("kdj");
                Double mll = obj.getDouble("mll");
                Double sqmll = obj.getDouble("sqmll");
                Double sqkdj = obj.getDouble("sqkdj");
                // Each row records the current sales/margin view so the adapter can choose which
                // values to show.
                add.Setlx(lx);
                add.Setmle(mle);
                add.Setmll(mll);
                add.Setpxc(pxc);
                add.Setbqpx(bqpx);
                add.Setxsy(xsy);
                add.Setbqssje(bqssje);
                add.Setcs(cs);
                add.Setkdj(kdj);
                add.setSqkdj(sqkdj);
                add.setSqmll(sqmll);
                countries.add(add);
            }
            // Rows come back in server order; any arrow left on a column header is not reapplied.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            //网络错误等不是行的回复: 提示它, 清空的列表也刷新 (不留上一次的行)
            Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
            // The reply text itself is shown as the toast, since a reply that is not a row array
            // can be a message.
            adapter.notifyDataSetChanged();
        }
    }

    //初始化弹窗
    @Override
    protected void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕尺寸
        // The popup width is a fixed dimension and does not depend on the screen metrics read
        // above.
        int with = (int) getResources().getDimension(R.dimen.width_dyfx_bc_1);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        // 创建PopupWindow对象，指定宽度和高度
        final PopupWindow popupWindow = new PopupWindow(view);
        // A new popup is built and bound to the shift label on every onStart, so it always lists
        // the current popContents that onCreate built.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(with);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        ListView listView = (ListView) view.findViewById(R.id.pop_lv);
        // The list shows popContents, so the shift choices come from the shift setup reply read in
        // onCreate.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.list_content, popContents);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                //切换班次
                textViewBc.setText("  " + popContents[arg2] + "▼  ");
                // Reloads with the new shift label, because setrefreshform reads the label's text.
                LoadingCustom.showprogress(Mbgl_dyfx.this, "数据加载中", true);
                //开启线程加载数据，处理卡顿
                new Thread(mRunnable).start();
                popupWindow.dismiss();

            }

        });
        // Replaces any earlier listener on the shift label, so only the popup from the latest
        // onStart opens.
        textViewBc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showAsDropDown(v);
            }
        });
    }

    /**
     * 递归重置TextView后面的箭头
     *
     * @param selected 已经选中的TextView
     * @param node     外层布局
     */
    private void ReMenuTextView(View selected, View node) {
        // Only LinearLayout containers are descended into; a TextView inside any other container
        // type keeps its arrow.
        if (node instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) node;
            for (int i = 0; i < layout.getChildCount(); i++) {
                ReMenuTextView(selected, layout.getChildAt(i));
            }
        } else if (selected != node && node instanceof TextView) {
            // Every TextView except the selected one loses both arrows, so that at most one header
            // shows a sort direction.
            TextView textView = (TextView) node;
            // 只有textView到达终点的时候方法处理
            String title = textView.getText().toString().replace("▼", "");
            title = title.replace("▲", "");
            textView.setText(title);
        }
    }

    public void SortData(TextView view, String key) {
        // Other headers are reset before the selected one is toggled, and the selected header
        // keeps its arrow so its direction can be read below.
        ReMenuTextView(view, dyfxMenu);
        String spmc = view.getText().toString();
        // A header with ▲ switches to ▼ and sorts with 1→2. Otherwise any ▼ is stripped and ▲ is
        // added, sorting with 1. So for a header "X", clicks go "X▲" (1), "X▼" (2), then "X▲" (1)
        // again.
        if (spmc.indexOf("▲") != -1) {
            spmc = spmc.replace("▲", "▼");
            view.setText(spmc);
            SetbtPx(2, key);
            adapter.notifyDataSetChanged();
        } else {
            // Stripping ▼ before adding ▲ keeps the label carrying a single arrow.
            spmc = spmc.replace("▼", "");
            spmc = spmc + "▲";
            view.setText(spmc);
            SetbtPx(1, key);
            adapter.notifyDataSetChanged();
        }

    }

    //按列排序
    public void SetbtPx(int dx, String key) {
        // dx is the direction code (1 or 2) from SortData, and key is a field name from
        // onViewClicked.
        final TableSort TS = new TableSort();
        TS.Setbtpx(dx);
        TS.setKey(key);
        // Sorts countries in place; callers then refresh the adapter to show the new order.
        Collections.sort(countries, TS.new ComSorts());
    }

    @OnClick({R.id.textView_jdts, R.id.textView_sqkdj, R.id.textView_mll, R.id.textView_sqmll, R.id.textView_mle, R.id.textView_lsj, R.id.textView_xssl})
    public void onViewClicked(View view) {
        // Each bound header id maps to one row field name; the empty default is kept only for ids
        // that are not listed.
        String key = "";
        switch (view.getId()) {
            case R.id.textView_lsj:
                key = "bqssje";
                break;
            case R.id.textView_xssl:
                key = "cs";
                break;
            case R.id.textView_jdts:
                key = "kdj";
                break;
            case R.id.textView_sqkdj:
                key = "sqkdj";
                break;
            case R.id.textView_mll:
                key = "mll";
                break;
            case R.id.textView_sqmll:
                key = "sqmll";
                break;
            case R.id.textView_mle:
                key = "mle";
                break;
        }
        // All ids in the annotation are TextViews, so the cast holds for every bound header.
        SortData((TextView) view, key);
    }
}
