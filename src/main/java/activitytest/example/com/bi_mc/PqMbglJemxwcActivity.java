/*
 * Shows a per-product list of completion figures for one task on a chosen query date, and lets the
 * user sort the list, change the date and open related screens. Launch extras, and any intent
 * delivered later, go through onNewIntent, which fills the location, task, date and task-period
 * fields and starts a background load when a location name is present. The worker thread runs a
 * stored-procedure query through Function, keeps the raw reply in app_manage, then posts
 * UPDATE_TEXT to mHandler. On the main thread, mHandler either clears the list for the "0" and
 * "-1" replies or parses the JSON into countries and reapplies the current header sort.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqMbglJeMxwcAdapter;
import JalraVia.PqMbglJeMxwcUnit;

import Unit.Function;
import Unit.TableSort;
import Unit.VeDate;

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

public class PqMbglJemxwcActivity extends AppCompatActivity implements
        View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private ListView listviewPm;
    /**
     * Month is zero-based, as Calendar and DatePicker use it, and these values seed the date
     * picker each time it opens; they stay 0 until onNewIntent receives a non-zero "oyear" extra.
     */
    private int oyear, omonth, oday; //计划选中时间
    /**
     * Captured once in getDate during onCreate, so the future-date check compares against the day
     * the screen was created, not the moment of selection.
     */
    private int xtyear, xtmonth, xtday; //系统当前时间
    private TextView textViewJg, textViewRq, textViewMxwc, textViewMdwc,
            textViewJe, textViewSl, textViewSpmc, textViewSpbh,
            textViewGg, viewWcl, viewWcl1,textViewkssj,textViewjssj;
    private Calendar cal;
    private String Hwzlname; //选中的货位地址
    private String Hwzlid;
    private String con_spid;
    private String pqid;
    private String rwsjks; //任务开始时间
    private String rwsjjs; //任务结束时间
    private String rwmc; //任务名称
    private int sortDirection;
    private VeDate dateHelper;
    /**
     * Rows parsed from the last query; get_data refills this list and SetbtPx sorts it in place,
     * and the adapter is notified after each change.
     */
    public ArrayList<PqMbglJeMxwcUnit> countries = new ArrayList<PqMbglJeMxwcUnit>();
    public PqMbglJeMxwcAdapter adapter;
    private Handler mHandler = null;
    private String App_manage_josn; //查询json
    public static final int UPDATE_TEXT = 1; //子线程发消息
    private int Cx_lx;
    /**
     * Stays null until a sortable header is tapped; while it is null, a reload keeps the server
     * order instead of re-sorting.
     */
    private TextView sortColumnView; //排序栏目
    String Value; //排序栏名
    /**
     * Raw query reply written by the worker thread and read by mHandler: "0" means no rows, "-1"
     * means the query date fell outside the task period, and anything else is treated as a JSON
     * array.
     */
    String app_manage;
    private int unusedState;
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.fist:
                intent = new Intent(this,
                        ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                intent = new Intent(this,
                        GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent = new Intent(this,
                        CustomServiceActivity.class);
                startActivity(intent);
                break;
        }
        return false;
    }
    private void getDate() {
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Must run before onNewIntent in onCreate, because onNewIntent writes into these views and may
     * start a load that notifies the adapter created here.
     */
    public void cshcontrol() {
        textViewMdwc = (TextView) findViewById(R.id.textView_mdwc);
        textViewMxwc = (TextView) findViewById(R.id.textView_mxwc);
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        viewWcl1 = (TextView) findViewById(R.id.view_wcl1);
        textViewSpbh = (TextView) findViewById(R.id.textView_spbh);
        textViewSpmc = (TextView) findViewById(R.id.textView_spmc);
        textViewGg = (TextView) findViewById(R.id.textView_gg);
        textViewSl = (TextView) findViewById(R.id.textView_sl);
        textViewJe = (TextView) findViewById(R.id.textView_je);
        viewWcl = (TextView) findViewById(R.id.view_wcl);
        listviewPm = (ListView) findViewById(R.id.listview_pm);
        textViewkssj = (TextView) findViewById(R.id.textView_kssj);
        textViewjssj = (TextView) findViewById(R.id.textView_jssj);
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewMdwc.setOnClickListener(this);
        textViewSpbh.setOnClickListener(this);
        textViewSl.setOnClickListener(this);
        textViewJe.setOnClickListener(this);
        adapter = new PqMbglJeMxwcAdapter(PqMbglJemxwcActivity.this);
        listviewPm.setAdapter(adapter);
    }

    /**
     * Sets the title to rwmc, so it depends on onNewIntent having run first.
     */
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView textview = (TextView) mToolbar.findViewById(R.id.PtextView);
            textview.setText(rwmc);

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
                PopupMenu popup = new PopupMenu(PqMbglJemxwcActivity.this, view);
                //从.xml资源文件填充菜单
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                //注册一个弹出菜单点击监听器
                popup.setOnMenuItemClickListener(PqMbglJemxwcActivity.this);
                // The support PopupMenu hides item icons by default, so its private "mPopup"
                // helper is reached by reflection to force them on. If that field is missing or
                // inaccessible, the exception is only printed and the menu still shows without
                // icons.
                try {
                    //通过反射让弹出菜单显示图标
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper mPopup = (MenuPopupHelper) field.get(popup);
                    mPopup.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popup.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_jg:
                Intent intent = new Intent(PqMbglJemxwcActivity.this, HwzlChangeActivity.class);
                intent.putExtra("Activityname", "PqMbglJemxwcActivity");
                startActivity(intent);
                break;
            // Opens a date picker preset to oyear/omonth/oday. A date after the system date is
            // rejected with a toast and the previous text is restored; any other date becomes the
            // new query date and triggers a reload.
            case R.id.textView_rq:
                final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    //实现OnDateSetListener接口，并重写方法onDateSet
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month,
                                          int day) {
                        //记录选中的年，月，日，下次弹出对话框时使用
                        String oldrq = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;
                        // DatePicker months are zero-based, hence month + 1 in the shown text and
                        // in both strings parsed below.
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year + "-" + (month + 1) + "-" + day;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        Date beginTime = null;
                        Date endTime = null;
                        try {
                            beginTime = CurrentTime.parse(date1);
                            endTime = CurrentTime.parse(date2);

                            if (beginTime.getTime() - endTime.getTime() > 0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }
                            else {

                                    // The JSON holder is cleared before the reload, and the
                                    // progress dialog shown here is closed by mHandler once the
                                    // worker posts its message.
                                    App_manage_josn = "";
                                    LoadingCustom.showprogress(PqMbglJemxwcActivity.this, "数据加载中", true);
                                    new Thread(mRunnable).start();
                                }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                final DatePickerDialog datePickerDialog =
                        new DatePickerDialog(
                                PqMbglJemxwcActivity.this, //获取资源
                                0, //设置主题 0代表自适应手机
                                listener, //OnDateSetListener
                                oyear,
                                omonth,
                                oday); //设置年，月，日，具体看OnDateSetListener
                datePickerDialog.show(); //显示日期对话框
                break;
            // The three sortable headers each set the active column and its plain label and then
            // toggle the sort through SetbtTz(false).
            case R.id.textView_je:
                sortColumnView = textViewJe;
                Value = "金额";
                SetbtTz(false);
                break;

            case R.id.textView_sl:
                sortColumnView = textViewSl;
                Value = "数量";
                SetbtTz(false);
                break;

            case R.id.textView_spbh:
                sortColumnView = textViewSpbh;
                Value = "药品编号";
                SetbtTz(false);
                break;

            // Hands the current location, task, query date and task period to the next screen, so
            // that screen queries the same context.
            case R.id.textView_mdwc:
                Intent intent3 = new Intent(this, PqMbglJeMdwcActivity.class);
                intent3.putExtra("RQ", textViewRq.getText());
                intent3.putExtra("hwzlname", Hwzlname);
                intent3.putExtra("hwzlid", Hwzlid);
                intent3.putExtra("oyear", oyear);
                intent3.putExtra("omonth", omonth);
                intent3.putExtra("oday", oday);
                intent3.putExtra("rwmc", rwmc);
                intent3.putExtra("spid", con_spid);
                intent3.putExtra("rwsjks", rwsjks);
                intent3.putExtra("rwsjjs", rwsjjs);

                this.startActivity(intent3);
                break;
        }
    }

    /**
     * ref false is a user tap: the other headers lose their arrow, and the tapped header flips, ▲
     * to ▼ with direction 2, otherwise to ▲ with direction 1. For example, "金额" becomes "金额▲" (1)
     * on the first tap and "金额▼" (2) on the second. ref true is a reload: the arrow is left as it
     * is and only re-applied, ▲ giving 1 and any other text giving 2.
     */
    public void SetbtTz(boolean ref) {
        if (ref == false) {
            if (sortColumnView != textViewSpbh) {
                textViewSpbh.setText("药品编号");
            }
            if (sortColumnView != textViewSl) {
                textViewSl.setText("数量");
            }
            if (sortColumnView != textViewJe) {
                textViewJe.setText("金额");
            }
        }

        // Read after the reset above, so for a user tap it is the tapped header's current text,
        // with or without its arrow.
        String spmc = sortColumnView.getText().toString();
        if (ref == true) {
            int h = spmc.indexOf("▲");//判断是否存在此字符串
            if (h != -1) {
                SetbtPx(Value, 1);
                adapter.notifyDataSetChanged();
            } else {
                SetbtPx(Value, 2);
                adapter.notifyDataSetChanged();
            }

        } else {
            int h = spmc.indexOf("▲");//判断是否存在此字符串
            if (h != -1) {
                sortColumnView.setText(Value + "▼");
                SetbtPx(Value, 2);
                adapter.notifyDataSetChanged();
            } else {
                sortColumnView.setText(Value + "▲");
                SetbtPx(Value, 1);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Builds a TableSort carrying the direction and column name, then sorts countries in place;
     * the drug-number column uses the PqMbglJeMxwc_LxSorts comparator and both other columns use
     * PqMbglJeMxwc_zskuSorts. The caller must notify the adapter afterwards.
     */
    public void SetbtPx(String Value,int dx){ //设置排序栏目和排序方向
        TableSort TS = new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        if(Value == "药品编号"){
            Collections.sort(countries, TS.new PqMbglJeMxwc_LxSorts());
        }else {
            Collections.sort(countries, TS.new PqMbglJeMxwc_zskuSorts());
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pq_mbgl_jemxwc);
        // Created on the main thread without a Looper argument, so handleMessage runs on the UI
        // thread and may touch the views and the adapter that the worker thread cannot.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        //分析返回值
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else if(app_manage.equals("-1")){
                            countries.clear();
                            adapter.notifyDataSetChanged();
                            Toast.makeText(getApplicationContext(), "选择的日期必须在任务日期中", Toast.LENGTH_SHORT).show();
                        }else
                        {
                            get_data();


                            // After fresh data arrives, the previously chosen column and direction
                            // are reapplied, so the visible arrow and the row order stay in step.
                            if (sortColumnView != null) {
                                SetbtTz(true);
                            }
                        }
                        // Reached for every UPDATE_TEXT outcome, so the progress dialog opened
                        // before each load is always dismissed.
                        LoadingCustom.dismissprogress();
                        //更新UI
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
        getDate();
        cshcontrol();
        // Routes the launch intent through the same handler as later deliveries, so first start
        // and re-delivery fill the fields and start loading the same way.
        onNewIntent(getIntent());
        cshtitle();

        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Reads the product details straight from the tapped row's views and forwards
                // them, together with the current location, task and dates, to the detail screen.
                final TextView viewspid = (TextView) view.findViewById(R.id.textView_spid);
                TextView viewspbh = (TextView) view.findViewById(R.id.textView_mbgl_jerw_spbh);
                TextView viewspmc = (TextView) view.findViewById(R.id.textView_mbgl_jerw_spmc);
                TextView viewgg = (TextView) view.findViewById(R.id.textView_mbgl_jerw_gg);
                TextView viewcj = (TextView) view.findViewById(R.id.textView_cj);
                String spid = viewspid.getText().toString();
                String spbh = viewspbh.getText().toString();
                String spmc = viewspmc.getText().toString();
                String gg = viewgg.getText().toString();
                String cj = viewcj.getText().toString();
                Intent intent = new Intent(PqMbglJemxwcActivity.this, PqMbglDpmxJeActivity.class);
                intent.putExtra("RQ",  textViewkssj.getText());
                intent.putExtra("RQ1",  textViewRq.getText());
                intent.putExtra("hwzlname", Hwzlname);
                intent.putExtra("hwzlid", Hwzlid);
                intent.putExtra("oyear1", oyear);
                intent.putExtra("omonth1", omonth);
                intent.putExtra("oday1", oday);
                // This intent was just built and carries no "oyear", "omonth" or "oday" extras, so
                // each getIntExtra returns its default taken from the parsed task start date. The
                // activity's oyear/omonth/oday are overwritten with that start date before it is
                // forwarded. If parsing fails, the stack trace is printed and the fields keep
                // their earlier values.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date;
                    date = sdf.parse(textViewkssj.getText().toString());
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(date);
                    oyear = intent.getIntExtra("oyear", ca.get(Calendar.YEAR));
                    omonth = intent.getIntExtra("omonth", ca.get(Calendar.MONTH));
                    oday = intent.getIntExtra("oday", ca.get(Calendar.DAY_OF_MONTH));
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("rwmc", rwmc);
                intent.putExtra("con_spid", spid);

                intent.putExtra("spbh", spbh);
                intent.putExtra("spmc", spmc);
                intent.putExtra("gg", gg);
                intent.putExtra("cj", cj);
                PqMbglJemxwcActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        if (intent.getStringExtra("rwmc") != "" && intent.getStringExtra("rwmc") != null) {
            rwmc = intent.getStringExtra("rwmc");
            con_spid = intent.getStringExtra("spid");

        }
        String rq = intent.getStringExtra("RQ");
        if (rq != "" && rq != null) {
            textViewRq.setText(rq);
        }

        String rw = intent.getStringExtra("rwsjks");
        if (rw != "" && rw != null) {
            rwsjks = intent.getStringExtra("rwsjks");
            rwsjjs = intent.getStringExtra("rwsjjs");
            textViewkssj.setText(rwsjks);
            textViewjssj.setText(rwsjjs);
        }
        // A zero year is treated as absent, so all three date parts are replaced only when a
        // non-zero "oyear" arrives.
        int Myoyear = intent.getIntExtra("oyear", 0);
        if (Myoyear != 0) {
            oyear = intent.getIntExtra("oyear", 0);
            omonth = intent.getIntExtra("omonth", 0);
            oday = intent.getIntExtra("oday", 0);
        }

        // A location name triggers a load and, when an id also came with it, saves both under
        // "data" in SharedPreferences. Without a name, the label falls back to all authorised
        // organisations, Hwzlid becomes empty and no load starts.
        if (Hwzlname != "" && Hwzlname != null) {
            textViewJg.setText(Hwzlname + "▼");
            if (Hwzlid != null && Hwzlid != "") {
                SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("Hwzlname", Hwzlname);
                editor.putString("Hwzlid", Hwzlid);
                editor.apply();
            }
            LoadingCustom.showprogress(PqMbglJemxwcActivity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }

    }

    /**
     * Runs off the UI thread: it performs the blocking query in setrefreshform, then sends
     * UPDATE_TEXT so that mHandler handles the reply on the main thread.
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
     * The query runs only when the chosen date lies within the task start and end dates; otherwise
     * the reply is set to "-1", which mHandler reports as a date outside the task.
     */
    private void setrefreshform() {
        Function fun = new Function();
        String Cxrq = textViewRq.getText().toString();
        String ksrq = textViewkssj.getText().toString();
        String jsrq = textViewjssj.getText().toString();
        //查询日期必须在任务开始和结束日期之间
        if (dateHelper.getDays(Cxrq, ksrq) >= 0 && dateHelper.getDays(jsrq, Cxrq) >= 0) {
            // The procedure gets five named parameters in order; the location ids are spliced into
            // an " AND HWID IN (...)" fragment passed as the hwid value, and the product id comes
            // from the launch extras.
            app_manage = fun.getApp_alldata("exec PRO_APP_PQ_JEMXWC  @rq,@ksrq,@jsrq,@hwid,@spid", new String[]{"rq", "ksrq", "jsrq", "hwid", "spid"}, new String[]{Cxrq, ksrq, jsrq, " AND HWID IN (" + Hwzlid + ")", con_spid});

        }else {app_manage = "-1";}
    }



    /**
     * Each array element must hold string fields spbh, spmc, gg, cj and spid and integer fields sl
     * and je. On a JSONException, the trace is printed and the adapter is not notified, while rows
     * parsed before the failing element stay in countries.
     */
    public void get_data() {

        String data = app_manage;
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqMbglJeMxwcUnit add = new PqMbglJeMxwcUnit();
                String spbh = obj.getString("spbh");
                String spmc = obj.getString("spmc");
                String gg = obj.getString("gg");
                String cj = obj.getString("cj");
                int sl = obj.getInt("sl");
                int je = obj.getInt("je");
                String spid = obj.getString("spid");
                add.Setspbh(spbh);
                add.Setspmc(spmc);
                add.Setgg(gg);
                add.Setcj(cj);
                add.Setsl(sl);
                add.Setje(je);
                add.Setspid(spid);
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


}
