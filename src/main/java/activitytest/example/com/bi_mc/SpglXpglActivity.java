/*
 * Shows a list of new products for one organization scope and one query date, in three query
 * modes: the chosen day, the last 7 days or the last 30 days. A mode tap, an accepted date or an
 * incoming organization each start a new thread running mRunnable. That thread calls
 * setrefreshform to put the raw query result in app_manage, then posts UPDATE_TEXT to mHandler. On
 * the main thread the handler either clears the list or rebuilds countries through get_data. The
 * two sortable headers toggle an arrow in their own text and sort countries in place. Tapping a
 * row opens Mbgl_dyxs with the date window, the organization and that row's product fields.
 */
package activitytest.example.com.bi_mc;

import JalraVia.spglxpglListAdapter;
import JalraVia.spglxpglUnit;

import Unit.FileOperation;
import Unit.Function;
import Unit.SystemUtil;
import Unit.TableSort;
import Unit.VeDate;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import android.widget.AdapterView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新品管理
 */
public class SpglXpglActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private TextView textViewJg;
    private TextView textViewXzr;
    private TextView textViewJ7r;
    private TextView textViewJ30r;

    private TextView textViewRq;
    private TextView viewKb;
    private TextView textViewSpbh;
    private TextView textViewSpmc;
    private TextView textViewLsj;
    private TextView textViewXssl;
    private TextView textViewJdts;
    private TextView viewKb2;

    private ListView listviewXpgl;


    /**
     * Date last set from the intent or the date picker; the month is zero-based, as
     * DatePickerDialog uses, so it is one less than the month shown in textViewRq.
     */
    private int oyear;

    private int omonth;

    private int oday;

    private int oyear1;

    private int omonth1;

    private int oday1;
    private Calendar cal;
    /**
     * Today's date, captured once by getDate in onCreate; the date picker rejects any later date
     * by comparing against these three fields, with xtmonth zero-based.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    /**
     * Organization name and id list from the incoming intent; setrefreshform wraps the id in an "
     * AND HWID IN (...)" fragment, and onNewIntent sets the id to an empty string when no name
     * arrives.
     */
    private String Hwzlname;
    private String Hwzlid;
    public spglxpglListAdapter adapter;
    /**
     * Rows on screen; get_data clears and refills it from each query and SetbtPx reorders it in
     * place, and each change is followed by adapter.notifyDataSetChanged.
     */
    public ArrayList<spglxpglUnit> countries = new ArrayList<spglxpglUnit>();
    /**
     * 查询返回的数据
     */
    String app_manage;
    /**
     * 参数类型：0：选择日期；1：近7天；2：近30天
     */
    private int Cx_lx;
    private int Cx_lx2;
    private ProgressDialog progressDialog;
    private GoogleApiClient client;
    /**
     * 工具类
     */
    final Function Ft = new Function();
    /**
     * Built in onCreate on the main thread, so handleMessage runs there and can update the adapter
     * after the worker thread finishes.
     */
    private Handler mHandler = null; // 这样就把一个Handler类型的实例对象引用handler创建好了
    /**
     * Message code posted by mRunnable once the query result is in app_manage.
     */
    public static final int UPDATE_TEXT = 1;
    private String App_manage_josn;


    /**
     * The header picked for sorting and its plain label; SetbtTz needs both set before it is
     * called and reads LX's text to find the current arrow.
     */
    private TextView LX;// 选择项类型
    private String Value;// 字段名称
    private String Rq1;// 记录日期值


    /**
     * 关闭加载进度条
     */
    public Boolean dismissProgressDialog() {

        // Returns true only when a dialog existed and was showing, so it was dismissed by this
        // call.
        Boolean bt_bl = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

            bt_bl = true;
        }

        return bt_bl;
    }

    /**
     * 系统当前日期
     */
    private void getDate() {
        cal = Calendar.getInstance();
        // 获取当前系统时间
        xtyear = cal.get(Calendar.YEAR);

        // Calendar months run 0 to 11; the date check adds 1 when it builds today's date string.
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 加载控件资源
     */
    public void cshcontrol() {
        textViewJg = findViewById(R.id.textView_jg);
        textViewXzr = findViewById(R.id.textView_xzr);
        textViewJ7r = findViewById(R.id.textView_j7r);
        textViewJ30r = findViewById(R.id.textView_j30r);

        textViewRq = findViewById(R.id.textView_rq);
        viewKb = findViewById(R.id.view_kb);
        textViewSpbh = findViewById(R.id.textView_spbh);
        textViewSpmc = findViewById(R.id.textView_spmc);
        textViewLsj = findViewById(R.id.textView_lsj);
        textViewXssl = findViewById(R.id.textView_xssl);
        textViewJdts = findViewById(R.id.textView_jdts);
        viewKb2 = findViewById(R.id.view_kb2);

        listviewXpgl = findViewById(R.id.listview_xpgl);
    }

    /**
     * 初始化标题控件
     */
    public void cshtitle() {
        //获取App布局文件中的titlemanage的布局下的控件
        LinearLayout mToolbar = this.findViewById(R.id.toolbar);
        //判断获取到的控件是否为空值
        if (mToolbar != null) {
            // The title bar is a layout view rather than the action bar, which onCreate hides.
            TextView textview = mToolbar.findViewById(R.id.PtextView);
            textview.setText("新品管理");
            final ImageView imageview = mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // The menu icon opens a popup whose three entries onMenuItemClick handles.
        ImageView imageviewmenu = mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(SpglXpglActivity.this, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(SpglXpglActivity.this);
                // 系统自带控件属性显示不了图标，需要反射
                try {
                    // Reads PopupMenu's private mPopup helper so icons can be forced on; if the
                    // field is missing or cannot be read, the trace is printed and the popup still
                    // shows.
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
        // Opens the home, personal-center or customer-service screen; home gets the extra SY set
        // to "1". The method returns false for every item.
        switch (item.getItemId()) {
            // 首页
            case R.id.fist:
                intent = new Intent(this, ManageActivity.class);

                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            // 我的中心
            case R.id.second:
                intent = new Intent(this, GrzxSetActivity.class);

                startActivity(intent);
                break;
            // 客服
            case R.id.third:
                intent = new Intent(this, CustomServiceActivity.class);

                startActivity(intent);
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spgl_xpgl);


        //创建匿名Handler内部类，重写handleMessage方法

        mHandler = new Handler() {


            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // The query answers "0" when there is no data; the list is emptied so
                        // stale rows from an earlier query do not stay on screen.
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            get_data(app_manage, "");
                        }
                        // The loading indicator started with the thread is closed in both
                        // branches.
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };


        // Registers this activity with the application-wide SysApplication instance.
        SysApplication.getInstance().addActivity(this);

        ActionBar actionbar = SpglXpglActivity.this.getSupportActionBar();
        // 判断是否为null
        if (actionbar != null) {
            actionbar.hide();
        }


        // The order matters: views must be found before cshtitle and the listeners use them, and
        // the adapter must exist before onNewIntent, which may start a load whose handler
        // refreshes the adapter.
        getDate();
        cshcontrol();
        cshtitle();
        adapter = new spglxpglListAdapter(this);

        listviewXpgl.setAdapter(adapter);


        textViewJg.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);
        textViewJ30r.setOnClickListener(this);
        textViewXzr.setOnClickListener(this);
        textViewRq.setOnClickListener(this);

        textViewXssl.setOnClickListener(this);
        textViewJdts.setOnClickListener(this);

        // The default mode is a single chosen day.
        Cx_lx = 0;

        Function Ft = new Function();

        // Handles the launching intent the same way as a later one: it sets the date, the
        // organization and the date fields, and starts a load if an organization name was passed.
        onNewIntent(getIntent());

        listviewXpgl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Product fields are read back from the tapped row's TextViews, not from
                // countries.
                VeDate vd = new VeDate();
                TextView textviewspid = view.findViewById(R.id.textView_spgl_xpgl_spid);
                TextView textviewspbh = view.findViewById(R.id.textView_spgl_xpgl_spbh);
                TextView textviewspmc = view.findViewById(R.id.textView_spgl_xpgl_spmc);
                TextView textviewgg = view.findViewById(R.id.textView_spgl_xpgl_gg);
                TextView textviewcj = view.findViewById(R.id.textView_spgl_xpgl_cj);

                String spid = textviewspid.getText().toString();
                String spbh = textviewspbh.getText().toString();
                String spmc = textviewspmc.getText().toString();
                String gg = textviewgg.getText().toString();
                String cj = textviewcj.getText().toString();
                String Rq2;
                Intent intent = new Intent(SpglXpglActivity.this, Mbgl_dyxs.class);
                // RQ1 and oyear1/omonth1/oday1 carry the end of the window, the displayed date. RQ
                // and oyear/omonth/oday carry its start, worked out by mode below.
                intent.putExtra("RQ1", textViewRq.getText());
                intent.putExtra("oyear1", oyear);
                intent.putExtra("omonth1", omonth);
                intent.putExtra("oday1", oday);
                if (Cx_lx == 0) {
                    intent.putExtra("RQ", textViewRq.getText());
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);
                }
                // Seven days inclusive means the start is 6 days before the displayed date. For a
                // result such as 2018-03-05, the first five characters "2018-" give year 2018,
                // characters 5 to 7 "03" give 3 - 1 = 2 as a zero-based month, and the last three
                // "-05" give day 5.
                if (Cx_lx == 1) {
                    Rq2 = textViewRq.getText().toString();
                    Rq2 = Function.getSpecifiedDayBefore(Rq2, 6);
                    intent.putExtra("RQ", Rq2);
                    intent.putExtra("oyear", Integer.parseInt(Rq2.substring(0, 5).replace("-", "")));
                    intent.putExtra("omonth", Integer.parseInt(Rq2.substring(5, 7).replace("-", "")) - 1);
                    intent.putExtra("oday", Integer.parseInt(Rq2.substring(Rq2.length() - 3, Rq2.length()).replace("-", "")));
                }
                // Thirty days inclusive means the start is 29 days before, decomposed into year,
                // month and day as in the 7-day case.
                if (Cx_lx == 2) {
                    Rq2 = textViewRq.getText().toString();
                    Rq2 = Function.getSpecifiedDayBefore(Rq2, 29);
                    intent.putExtra("RQ", Rq2);
                    intent.putExtra("oyear", Integer.parseInt(Rq2.substring(0, 5).replace("-", "")));
                    intent.putExtra("omonth", Integer.parseInt(Rq2.substring(5, 7).replace("-", "")) - 1);
                    intent.putExtra("oday", Integer.parseInt(Rq2.substring(Rq2.length() - 3, Rq2.length()).replace("-", "")));
                }
                intent.putExtra("hwzlname", Hwzlname);
                intent.putExtra("hwzlid", Hwzlid);
                // The mode is passed on so the next screen can tell which window was used.
                intent.putExtra("Cx_lx", Cx_lx);

                intent.putExtra("spid", spid);
                intent.putExtra("spbh", spbh);
                intent.putExtra("spmc", spmc);
                intent.putExtra("gg", gg);
                intent.putExtra("cj", cj);

                startActivity(intent);
            }
        });
    }

    /**
     * 控制是否刷新排序及排序方式
     */
    public void SetbtTz(boolean ref) {
        // A header tap resets the other header to its bare label, so only the active sort column
        // carries an arrow.
        if (ref == false)// 是否刷新
        {
            if ((LX != textViewJdts))// 进店天数
            {
                textViewJdts.setText("进店天数");
            }
            if (LX != textViewXssl)// 销售数量
            {
                textViewXssl.setText("销售数量");
            }
        }
        // 获取选样列表类型的排序标志
        String spmc = LX.getText().toString();
        // 判断是否刷新
        if (ref) {
            // 是否升序排列
            if (spmc.indexOf("▲") != -1) {
                SetbtPx(Value, 1);
                adapter.notifyDataSetChanged();
            } else {
                SetbtPx(Value, 2);
                adapter.notifyDataSetChanged();
            }
        } else {
            // 是否升序排列
            if (spmc.indexOf("▲") != -1) {

                LX.setText(Value + "▼");
                SetbtPx(Value, 2);
                adapter.notifyDataSetChanged();
            } else {

                LX.setText(Value + "▲");
                SetbtPx(Value, 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 新品管理排序表单
     */
    public void SetbtPx(String Value, int dx) {
        // TableSort is set with the direction code and the column label, and its inner comparator
        // xpglSorts orders countries in place; the caller refreshes the adapter afterwards.
        TableSort TS = new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        Collections.sort(countries, TS.new xpglSorts());
    }

    /**
     * 查询新品管理数据
     */
    public void setrefreshform(String lx) {
        // Runs on the worker thread and blocks there until the query returns. The five parameter
        // names pair by position with the values: displayed date text, organization filter
        // fragment, mode "0"/"1"/"2", stored user id and device MAC. The result is left in
        // app_manage for the handler to read.
        Function ft = new Function();
        String Cxrq = textViewRq.getText().toString();
        app_manage = ft.getApp_alldata("exec PRO_APP_XPXS @rq,@hwid,@lx,@userid,@mac", new String[]{"rq", "hwid", "lx", "userid", "mac"}, new String[]{Cxrq, " AND HWID IN (" + Hwzlid + ")", String.valueOf(lx), new FileOperation().GetUser_id(), SystemUtil.getMac()});
    }


    @Override
    public void onClick(View arg0) {
        Intent intent;
        switch (arg0.getId()) {
            // Opens the organization chooser and names this activity in the Activityname extra.
            case R.id.textView_jg:
                intent = new Intent(this, HwzlChangeActivity.class);
                intent.putExtra("Activityname", "SpglXpglActivity");
                startActivity(intent);
                break;


            // Each mode button sets Cx_lx before it starts the thread, because mRunnable reads it
            // to choose the query mode. It then highlights itself and greys the other two.
            case R.id.textView_xzr:
                Cx_lx = 0;
                LoadingCustom.showprogress(SpglXpglActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                textViewXzr.setTextColor(ContextCompat.getColor(SpglXpglActivity.this, R.color.mbgl_backgroud));
                textViewJ7r.setTextColor(ContextCompat.getColor(SpglXpglActivity.this, R.color.black_bt));
                textViewJ30r.setTextColor(ContextCompat.getColor(SpglXpglActivity.this, R.color.black_bt));
                break;
            case R.id.textView_j7r:
                Cx_lx = 1;
                LoadingCustom.showprogress(SpglXpglActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                textViewXzr.setTextColor(ContextCompat.getColor(SpglXpglActivity.this, R.color.black_bt));
                textViewJ7r.setTextColor(ContextCompat.getColor(SpglXpglActivity.this, R.color.mbgl_backgroud));
                textViewJ30r.setTextColor(ContextCompat.getColor(SpglXpglActivity.this, R.color.black_bt));
                break;
            case R.id.textView_j30r:
                Cx_lx = 2;
                LoadingCustom.showprogress(SpglXpglActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                textViewXzr.setTextColor(ContextCompat.getColor(SpglXpglActivity.this, R.color.black_bt));
                textViewJ7r.setTextColor(ContextCompat.getColor(SpglXpglActivity.this, R.color.black_bt));
                textViewJ30r.setTextColor(ContextCompat.getColor(SpglXpglActivity.this, R.color.mbgl_backgroud));

                break;


            // Sorts the rows already loaded by sales quantity, with no new query.
            case R.id.textView_xssl:
                LX = textViewXssl;
                Value = "销售数量";
                SetbtTz(false);
                //获得新品管理排序集合
                break;
            case R.id.textView_jdts:
                LX = textViewJdts;
                Value = "进店天数";
                SetbtTz(false);
                //获得新品管理排序集合
                break;

            case R.id.textView_rq:

                // 获得时间对话框
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int month, int day) {
                        // The old text is kept so it can be put back if the new date is rejected.
                        String st = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;
                        // The picker month is zero-based, so 1 is added for display; the text is
                        // not zero-padded, for example 2018-3-5.
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);

                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");

                        String date1 = year + "-" + (month + 1) + "-" + day;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        Date beginTime;
                        Date endTime;
                        long diff;
                        try {
                            beginTime = CurrentTime.parse(date1);
                            endTime = CurrentTime.parse(date2);
                            // A positive difference means the chosen day is after today as
                            // captured at creation. The same day gives 0 and is accepted; a parse
                            // failure only prints a trace and starts no load.
                            diff = beginTime.getTime() - endTime.getTime();
                            if (diff > 0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(st);
                                //清除适配器
                                countries.clear();
                                adapter.notifyDataSetChanged();//更新数据
                            } else {
                                LoadingCustom.showprogress(SpglXpglActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                // 实例化系统的日期选择对象：上下文，
                DatePickerDialog dpDialog = new DatePickerDialog(this, 0, listener, oyear, omonth,
                        oday);

                // 显示日期选择对话框：
                dpDialog.show();
                break;

        }

    }

    /**
     * A new Thread runs this for each load, so the blocking query stays off the main thread. Only
     * the posted message touches the UI.
     */
    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            setrefreshform(String.valueOf(Cx_lx));


            // 向主线程发送Handler消息更新UI
            Message msg = mHandler.obtainMessage();
            // 设置消息标识，在主线程中通过不同的消息标识来处理不同的事务,使用switch条件分支来选择
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);// 此处在子线程中使用，所以用mHandler来发送消息
        }

    };

    public void get_data(String data, String glValue) {
        // Clearing first means each result replaces the list instead of adding to it.
        countries.clear();
        final JSONArray data_array;

        try {

            // Each element must carry every key read below. getString or getDouble throws
            // JSONException on a missing key, which ends the loop: rows added so far stay in
            // countries and the adapter notify after the loop is skipped.
            data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                spglxpglUnit add = new spglxpglUnit();

                /**
                 * 商品ID
                 */
                String spid = obj.getString("SPID");

                /**
                 * 商品编号
                 */
                String spbh = obj.getString("SPBH");
                /**
                 * 商品名称
                 */
                String spmc = obj.getString("SPMC");

                /**
                 * 规格
                 */
                String gg = obj.getString("GG");

                /**
                 *厂家
                 */
                String cj = obj.getString("CJ");

                /**
                 * 销售数量
                 */
                String sl = obj.getString("SL");
                /**
                 * 零售价
                 */
                String lsj = obj.getString("LSJ");
                /**
                 * 进店天数
                 */
                String jdts = obj.getString("JDTS");

                /**
                 * 名单标识
                 */
                Double mdbz = obj.getDouble("MDBZ");
                // MDBZ and MDBZ1 are read as numbers and every other field as text.
                Double mdbz1 = obj.getDouble("MDBZ1");

                add.Setspid(spid);
                add.Setspbh(spbh);
                add.Setspmc(spmc);

                add.Setgg(gg);
                add.Setcj(cj);

                add.Setsl(sl);
                add.Setlsj(lsj);
                add.Setjdts(jdts);

                add.Setmdbz(mdbz);
                add.Setmdbz1(mdbz1);

                countries.add(add);
            }

            // A single notify after the loop redraws the list once for the whole result.
            adapter.notifyDataSetChanged();//更新数据
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        //接收新选择机构传递的数据
        Cx_lx2 = 0;
        // setIntent makes later getIntent calls return this intent, not the one that first started
        // the activity.
        super.onNewIntent(intent);
        setIntent(intent);

        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        String rq = intent.getStringExtra("RQ");
        // Only a non-null RQ extra replaces the displayed date; without it the current text stays.
        if (rq != "" && rq != null) {
            textViewRq.setText(rq);
        }


        // Missing date extras fall back to 2018, month index 1 and day 1, which seed the date
        // picker.
        oyear = intent.getIntExtra("oyear", 2018);
        omonth = intent.getIntExtra("omonth", 1);
        oday = intent.getIntExtra("oday", 1);
        // With an organization name, the label shows it, name and id are saved under the "data"
        // preferences, and a load starts. Otherwise the label shows all organizations, the id
        // becomes an empty string and no load starts here.
        if (Hwzlname != "" && Hwzlname != null) {
            //如果选择机构重新加载数据
            textViewJg.setText(Hwzlname + "▼");

            //创建SharedPreferences对象的实例
            SharedPreferences perf = getSharedPreferences("data", MODE_PRIVATE);
            //存入SharedPreferences对象的实例

            SharedPreferences.Editor editor = perf.edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);

            //提交数据
            editor.apply();

            LoadingCustom.showprogress(SpglXpglActivity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        } else {

            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }

    }
}
