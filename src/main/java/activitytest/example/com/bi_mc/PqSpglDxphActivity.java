/*
 * Shows a ranked list of rows fetched from the stored procedure PRO_APP_PQ_dxph and lets the user
 * re-sort it by tapping column headers. onCreate creates a main-thread Handler, seeds the selected
 * date from Ft.getBeforeDay, binds the views, then passes the launch intent through onNewIntent,
 * which starts a query when an hwzlname extra is present. Date picks, the 30/90 tabs and new
 * intents each start a worker thread running mRunnable. That thread stores the raw reply in
 * app_manage and posts UPDATE_TEXT. The handler then parses that reply into countries, the list
 * the adapter shows, and reapplies the last header sort.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqSpglDxphAdapter;
import JalraVia.PqSpglDxphUnit;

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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PqSpglDxphActivity extends AppCompatActivity implements View.OnClickListener, android.support.v7.widget.PopupMenu.OnMenuItemClickListener {
    private TextView textViewJg, textViewZbh, textViewSpmc, textViewJglx, textViewRq, textViewZsku, textViewDxl, textViewWcl, textView30dx, textView90dx, textView1;

    private Calendar cal;
    private int xtyear, xtmonth, xtday;          //系统时间
    private int oyear, omonth, oday;             //选择时间
    /**
     * app_manage holds the raw reply string from the stored procedure. It is written on the worker
     * thread and read by the handler after the message arrives, and "0" is treated as "no data".
     */
    private String Hwzlid, Hwzlname, app_manage, App_manage_josn;
    private ListView listviewSpmx;
    public PqSpglDxphAdapter adapter;

    private int Cx_lx;
    private int bt_px;
    public ArrayList<PqSpglDxphUnit> countries = new ArrayList<PqSpglDxphUnit>();  //物品明细列表
    final Function Ft = new Function();

    /**
     * Binds views and listeners and creates the adapter. onCreate runs this before onNewIntent,
     * which writes textViewRq and textViewJg, and before any query can post results to the
     * adapter.
     */
    public void cshcontrol() {
        textView30dx = findViewById(R.id.textView_30dx);
        textView90dx = findViewById(R.id.textView_90dx);
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textView1 = (TextView) findViewById(R.id.textView_1);
        textViewZbh = (TextView) findViewById(R.id.textView_zbh);
        textViewSpmc = (TextView) findViewById(R.id.textView_spmc);
        textViewJglx = (TextView) findViewById(R.id.textView_jglx);
        textViewZsku = (TextView) findViewById(R.id.textView_zsku);
        textViewDxl = (TextView) findViewById(R.id.textView_dxl);
        textViewWcl = (TextView) findViewById(R.id.textView_wcl);
        listviewSpmx = (ListView) findViewById(R.id.listview_spmx);
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textView30dx.setOnClickListener(this);
        textView90dx.setOnClickListener(this);
        textViewJglx.setOnClickListener(this);
        textViewZsku.setOnClickListener(this);
        textViewDxl.setOnClickListener(this);
        textViewWcl.setOnClickListener(this);
        adapter = new PqSpglDxphAdapter(this);
        listviewSpmx.setAdapter(adapter);
    }

    /**
     * The adjusted date is copied into both pairs: the xt fields stay fixed as the upper bound for
     * the date picker, while the o fields follow user picks and intent extras.
     */
    private void getDate() {

        cal = Calendar.getInstance();
        Ft.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);//从日历对象中取得年份

        xtmonth = cal.get(Calendar.MONTH);//获取月份 0表示1月份
        xtday = cal.get(Calendar.DAY_OF_MONTH);
        oyear = xtyear;
        omonth = xtmonth;
        oday = xtday;
    }

    /**
     * Sets the toolbar title, makes the back icon finish the activity and makes the menu icon open
     * a popup menu.
     */
    public void cshtitle() {
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView textview = (TextView) mToolbar.findViewById(R.id.PtextView);
            textview.setText("动销排行");
            ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(PqSpglDxphActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(PqSpglDxphActivity.this);
                // Reads the popup's private mPopup field by reflection so icons can be forced
                // visible. If that field is not found, the error is only logged and the menu still
                // shows, without icons.
                try {
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popup);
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
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent = new Intent(this, ManageActivity.class);
                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            case R.id.second:
                intent = new Intent(this, GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent = new Intent(this, CustomServiceActivity.class);
                startActivity(intent);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_jg:
                // onNewIntent is where this activity reads hwzlname, hwzlid and RQ extras, and it
                // starts a reload whenever hwzlname is present.
                Intent intent = new Intent(this, HwzlChangeActivity.class);
                intent.putExtra("Activityname", "PqSpglDxphActivity");
                startActivity(intent);
                break;

            case R.id.textView_rq:
                //1.创建DatePickerDialog对象
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    //2.重写其中的onDateSet方法
                    public void onDateSet(DatePicker view, int year,
                                          int month, int dayOfMonth) {
                        // The old label is kept so that a rejected date can be put back on screen.
                        String oldrq = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = dayOfMonth;
                        textViewRq.setText(year + "-" + (month + 1) + "-" + dayOfMonth);

                        // Both dates are built as unpadded year-month-day text and parsed with one
                        // pattern, so they compare on the same basis. For example, month index 2,
                        // day 5 becomes "…-3-5".
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year + "-" + (month + 1) + "-" + dayOfMonth;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        Date beginTime = null;
                        Date endTime = null;
                        try {
                            beginTime = CurrentTime.parse(date1);
                            endTime = CurrentTime.parse(date2);

                            // Only a strictly later date is rejected; picking the system date
                            // itself gives a difference of 0 and is accepted.
                            if (beginTime.getTime() - endTime.getTime() > 0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else {
                                // The label was updated above before the thread starts because
                                // setrefreshform sends that label text as @rq.
                                App_manage_josn = ""; LoadingCustom.showprogress(PqSpglDxphActivity.this, "数据加载中", true);
                                // 启动线程 开始执行
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // The dialog opens on the currently selected date, and theme 0 uses the default
                // theme.
                DatePickerDialog dpd = new DatePickerDialog(PqSpglDxphActivity.this, 0, listener, oyear, omonth, oday);
                dpd.show();
                break;
            // Header taps record which label is sorted (LX) and its plain text (Value), then
            // SetbtTz(false) flips the sort direction.
            case R.id.textView_wcl:
                LX = textViewWcl;
                Value = "不动销SKU";
                SetbtTz(false);
                break;
            case R.id.textView_jglx:
                LX = textViewJglx;
                Value = "类型";
                SetbtTz(false);
                break;
            // The two tabs swap colours and borders so the tapped one looks selected, set the @lx
            // value and reload the data.
            case R.id.textView_30dx:
                textView90dx.setTextColor(ContextCompat.getColor(this, R.color.black));
                textView30dx.setTextColor(ContextCompat.getColor(this, R.color.white));
                textView90dx.setBackgroundResource(R.drawable.textview_border_end_gray);
                textView30dx.setBackgroundResource(R.drawable.textview_border_first_whole);
                app_manage = "";
                Cx_lx = 1;
              LoadingCustom.showprogress(this, "数据加载中", true);
                // 启动线程 开始执行
                new Thread(mRunnable).start();
                break;
            case R.id.textView_90dx:
                textView90dx.setTextColor(ContextCompat.getColor(this, R.color.white));
                textView30dx.setTextColor(ContextCompat.getColor(this, R.color.black));
                textView90dx.setBackgroundResource(R.drawable.textview_border_end_whole);
                textView30dx.setBackgroundResource(R.drawable.textview_border_first_gray);

                app_manage = "";
                Cx_lx = 0;
                LoadingCustom.showprogress(this, "数据加载中", true);
                // 启动线程 开始执行
                new Thread(mRunnable).start();
                break;
            case R.id.textView_zsku:
                LX = textViewZsku;
                Value = "总SKU";
                SetbtTz(false);
                break;
            case R.id.textView_dxl:
                LX = textViewDxl;
                Value = "动销率";
                SetbtTz(false);
                break;
            default:
                break;
        }
    }

    /**
     * LX is null until a header is first tapped; the result handler checks this to skip re-sorting
     * when no sort has been chosen.
     */
    private TextView LX;
    /**
     * Value is both the label text without an arrow and the key passed to TableSort.
     */
    String Value;

    /**
     * With ref false, the user tapped a header. The other headers lose their arrows, and this one
     * flips: text with ▲ becomes ▼ and sorts with code 2, while text with ▼ or no arrow becomes ▲
     * with code 1. So the first tap on 总SKU gives "总SKU▲" and code 1, and the second gives "总SKU▼"
     * and code 2. With ref true, used after a reload, the arrow is kept and the matching code is
     * reapplied.
     */
    public void SetbtTz(boolean ref) {
        if (!ref) {
            if (LX != textViewJglx) {
                textViewJglx.setText("类型");
            }
            if (LX != textViewZsku) {
                textViewZsku.setText("总SKU");
            }
            if (LX != textViewDxl) {
                textViewDxl.setText("动销率");
            }
            if (LX != textViewWcl) {
                textViewWcl.setText("不动销SKU");
            }
        }

        String spmc = LX.getText().toString();

        if (ref) {
            if (spmc.indexOf("▲") != -1) {
                SetbtPx(Value, 1);
                adapter.notifyDataSetChanged();
            } else {
                SetbtPx(Value, 2);
                adapter.notifyDataSetChanged();
            }
        } else {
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
     * Sorts countries in place, so callers must notify the adapter afterwards. The == check works
     * by identity, which holds because every Value is assigned from a string literal in this class
     * and Java interns literals. 类型 uses LxSorts, and every other header uses zskuSorts with the
     * label set through Setlx.
     */
    public void SetbtPx(String Value, int dx) {
        TableSort TS = new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        if (Value == "类型") {
            Collections.sort(countries, TS.new LxSorts());
        } else {
            Collections.sort(countries, TS.new zskuSorts());
        }
    }

    /**
     * What code of the message the worker posts to mark a finished query.
     */
    public static final int UPDATE_TEXT = 1;

    private Handler mHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pq_spgl_dxph);
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread. It must exist before onNewIntent can start a worker, because mRunnable posts to
        // it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // A reply of "0" empties the list. Any other reply is parsed and then
                        // re-sorted by the last chosen header. The progress dialog is dismissed in
                        // both cases.
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            get_data();
                            if (LX != null) {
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
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        // getDate runs first so that intent extras read in onNewIntent can override the selected
        // date.
        getDate();
        cshcontrol();
        cshtitle();
        // Calling onNewIntent here means the launch intent's extras are handled exactly like later
        // re-delivered intents.
        onNewIntent(getIntent());
        listviewSpmx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id and name of the tapped row are read from the row's own views and passed
                // on, along with the current date label and the selected year, month and day.
                TextView textviewhwid = (TextView) view.findViewById(R.id.view_hwid);
                TextView textviewhwmc = (TextView) view.findViewById(R.id.textView_spmc);
                String hwid = textviewhwid.getText().toString();
                String hwmc = textviewhwmc.getText().toString();
                Intent intent = new Intent(PqSpglDxphActivity.this, SpglDxglActivity.class);
                intent.putExtra("RQ", textViewRq.getText());
                intent.putExtra("hwzlname", hwmc);
                intent.putExtra("hwzlid", hwid);
                intent.putExtra("oyear", oyear);
                intent.putExtra("omonth", omonth);
                intent.putExtra("oday", oday);
                startActivity(intent);
            }
        });
        Cx_lx = 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below return this newest intent rather than the
        // launch one.
        this.setIntent(intent);
        Hwzlname = getIntent().getStringExtra("hwzlname");
        Hwzlid = getIntent().getStringExtra("hwzlid");
        String rq = getIntent().getStringExtra("RQ");
        if (rq != "" && null != rq) {
            textViewRq.setText(rq);
        }

        // getIntExtra returns 0 when oyear is absent, so a 0 year leaves the current selection
        // alone; otherwise all three parts are taken together.
        int Myoyear = getIntent().getIntExtra("oyear", 0);
        if (Myoyear != 0) {
            oyear = getIntent().getIntExtra("oyear", 0);
            omonth = getIntent().getIntExtra("omonth", 0);
            oday = getIntent().getIntExtra("oday", 0);
        }
        // When a name arrives, it is shown with ▼, saved with its id to the "data" preferences
        // when an id is also given, and a query is started. Without a name, no query runs and
        // Hwzlid is reset to "".
        if (Hwzlname != "" && null != Hwzlname) {
            textViewJg.setText(Hwzlname + "▼");
            if (Hwzlid != null && Hwzlid != "") {
                // 保存数据
                SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                editor.putString("Hwzlname", Hwzlname);
                editor.putString("Hwzlid", Hwzlid);
                editor.apply();
            }
            LoadingCustom.showprogress(this, "数据加载中", true);
            // 启动线程 开始执行
            new Thread(mRunnable).start();
        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }
    }

    /**
     * This runs on the worker thread. Three named parameters are sent: the date label as shown, an
     * SQL fragment with Hwzlid spliced in, and Cx_lx as text. For example, Hwzlid "12,15" gives "
     * AND HWID IN (12,15)".
     */
    private void setrefreshform() {
        Function Ft = new Function();
        String Cxrq = textViewRq.getText().toString();
        //执行存储过程，保存返回的数据
        app_manage = Ft.getApp_alldata("exec PRO_APP_PQ_dxph @rq,@hwid,@lx", new String[]{"rq", "hwid", "lx"}, new String[]{Cxrq, " AND HWID IN ("+Hwzlid+")", String.valueOf(Cx_lx)});
    }

    /**
     * A new Thread is started with this same runnable for each query. The query finishes before
     * the message is posted, so the handler always sees that run's app_manage.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform(); // 查询数据
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            // 通知主线程刷新
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Parses app_manage as a JSON array of objects. Each object must have hwmc, hwlx, zsku, dxl,
     * bdxsku and hwid, with zsku and bdxsku as ints and dxl as a double.
     */
    public void get_data() {
        String data = app_manage;
        // The list is cleared first, so rows from the previous result never stay on screen.
        countries.clear();

        try {
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                // A missing key, a wrong type or a reply that is not a JSON array throws
                // JSONException. That stops the loop and leaves only the rows parsed so far.
                JSONObject obj =  new JSONObject(data_array.get(i).toString());
              PqSpglDxphUnit  add = new PqSpglDxphUnit();
                String hwmc= obj.getString("hwmc");
                String hwlx= obj.getString("hwlx");
                int zsku= obj.getInt("zsku");
                double dxl= obj.getDouble("dxl");
                int bdxsku= obj.getInt("bdxsku");
                String hwid= obj.getString("hwid");
                add.Sethwmc(hwmc);
                add.Sethwlx(hwlx);
                add.Setzsku(zsku);
                add.Setdxl(dxl);
                add.Setbdxsku(bdxsku);
                add.Sethwid(hwid);
                countries.add(add);
            }

            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            //网络错误等不是行的回复: 提示它, 清空的列表也刷新 (不留上一次的行)
            Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        }
    }
}
