/*
 * Shows a list of per-unit target figures for a chosen organisation and date, with totals in a
 * footer row. onNewIntent parses the launch intent and later ones, setting the organisation name,
 * date text, period (Cx_lx), query kind (bs) and style, then starts mRunnable on a new thread
 * behind a progress dialog. mRunnable runs a stored-procedure call through
 * Function.getApp_alldata, keeps the reply in app_manage and posts UPDATE_TEXT to mHandler. On the
 * main thread the handler either clears the list when the reply is "0" or parses the JSON in
 * get_data and fills the totals. A date tap opens a picker that rejects days after the date
 * captured at creation and reloads otherwise.
 */
package activitytest.example.com.bi_mc.zongbu;

import JalraVia.HQNMbgl2Adapter;
import JalraVia.HQNMbgl2Unit;

import Unit.Function;

import activitytest.example.com.bi_mc.LoadingCustom;
import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.SysApplication;
import activitytest.example.com.bi_mc.base.BaseActivity;
import activitytest.example.com.bi_mc.base.BaseNavigationBarLayout;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solidfire.gson.Gson;
import com.solidfire.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HQNMbgl2Activity extends BaseActivity {


    @Bind(R.id.textView_ce)
    TextView textViewCe;
    @Bind(R.id.textView_nwcl)
    TextView textViewNwcl;
    @Bind(R.id.textView_jg)
    TextView textViewJg;
    @Bind(R.id.textView_rq)
    TextView textViewRq;
    @Bind(R.id.textView_xzr)
    TextView textViewXzr;
    @Bind(R.id.textView_j7r)
    TextView textViewJ7r;
    @Bind(R.id.textView_month)
    TextView textViewMonth;
    @Bind(R.id.textView_pm)
    TextView textViewPm;
    @Bind(R.id.textView_pq)
    TextView textViewPq;
    @Bind(R.id.textView_xse1)
    TextView textViewXse1;
    @Bind(R.id.listview_pm)
    ListView listviewPm;
    @Bind(R.id.textView_xse2)
    TextView textViewXse2;
    @Bind(R.id.nav_title)
    BaseNavigationBarLayout navTitle;
    @Bind(R.id.textView_zjnmb)
    TextView textViewZjnmb;
    @Bind(R.id.textView_zjndt)
    TextView textViewZjndt;
    @Bind(R.id.textView_zjce)
    TextView textViewZjce;
    /**
     * Message code that mRunnable posts and mHandler's switch acts on.
     */
    public static final int UPDATE_TEXT = 1;
    @Bind(R.id.footerview)
    LinearLayout footerview;
    /**
     * Created in onCreate on the main thread, so its messages are handled there.
     */
    private Handler mHandler = null;
    String app_manage;
    public HQNMbgl2Adapter adapter;
    /**
     * Rows for the list; get_data replaces this reference with a freshly parsed list on each load.
     */
    public ArrayList<HQNMbgl2Unit> countries = new ArrayList<>();
    private String Hwzlname, Hwzlid, App_manage_josn;
    private int type = 0;
    /**
     * Period: 0 day, 1 week, 2 month, as setphlx colours them. onNewIntent also maps 4 and 5, and
     * handles 11–14.
     */
    private int Cx_lx;
    /**
     * Chooses the query and the column headers. 1 uses the numeric style argument; 3 filters on
     * jglx, 4 on jgsq, and other values filter on region.
     */
    private int bs;
    private int style;
    /**
     * Runs on a background thread because the query call blocks. The reply goes back through
     * mHandler rather than touching views here.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform(Cx_lx + "");
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg); // 将Message对象发送出去
        }
    };

    private Calendar cal;
    /**
     * Date captured once by getDate; month is zero-based.
     */
    private int xtyear, xtmonth, xtday;
    /**
     * Date the picker opens on: the last pick, or values passed in the intent.
     */
    private int oyear, omonth, oday;

    /**
     * showDateControl compares picks against this value. It does not advance while the activity
     * stays open past midnight.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hq_nmbgl2);
        // The footer is added before setAdapter below, since older Android versions reject
        // addFooterView once an adapter is set.
        listviewPm = (ListView) findViewById(R.id.listview_pm);
        listviewPm.addFooterView(LayoutInflater.from(this).inflate(
                R.layout.hq_nmbgl2_footerview, null));

        ButterKnife.bind(this);
        navTitle.setHqQX(2);
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // The reply "0" means no rows. The list is emptied, the footer hidden and
                        // the adapter told to redraw.
                        if (app_manage.equals("0")) { //没有数据
                            // 更新UI
                            Toast.makeText(getApplicationContext(), "当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (countries.size() == 0) {
                                        footerview.setVisibility(View.GONE);
                                    } else {
                                        footerview.setVisibility(View.VISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            get_data();
                        }
                        // Reached on both branches, so the progress dialog closes after every
                        // load.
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
        getDate();
        Cx_lx = 0;

        // Parsing the launch intent through onNewIntent gives the first start and later deliveries
        // one path. bs must be parsed before setLx below.
        onNewIntent(getIntent());
        adapter = new HQNMbgl2Adapter(HQNMbgl2Activity.this);
        listviewPm.setAdapter(adapter);
        adapter.setLx(bs);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery.
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        type = intent.getIntExtra("type", 0);
        Cx_lx = intent.getIntExtra("Cx_lx", 0);
        style = intent.getIntExtra("style", 1);
        // 4 and 5 are folded into week (1) and month (2).
        if (Cx_lx == 4)
        {
            Cx_lx = 1;
        }
        if (Cx_lx == 5)
        {
            Cx_lx = 2;
        }
        String rq = intent.getStringExtra("RQ");
        // An empty or missing RQ leaves the date text as it was.
        if (!"".equals(rq) && rq != null) {
            textViewRq.setText(rq);
        }
        bs = intent.getIntExtra("bs", 0);

        setphlx();

        int Myoyear = intent.getIntExtra("oyear", 0);
        // The picker fields are replaced only when a non-zero oyear is passed; otherwise they keep
        // their previous values.
        if (Myoyear != 0) {
            oyear = intent.getIntExtra("oyear", 0);
            omonth = intent.getIntExtra("omonth", 0);
            oday = intent.getIntExtra("oday", 0);
        }

        if (!"".equals(Hwzlname) && Hwzlname != null) {
            textViewJg.setText(Hwzlname);
            // For 11–14, bs becomes 1–4 and the headers are refreshed. Cx_lx is still 11–14 during
            // setphlx, so the period highlight is left alone. Resetting Cx_lx to 0 after the
            // thread starts makes later setphlx calls highlight the day tab.
            if (Cx_lx == 11) {
                bs = 1;
                setphlx();
                LoadingCustom.showprogress(HQNMbgl2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else if (Cx_lx == 12) {
                bs = 2;
                setphlx();
                LoadingCustom.showprogress(HQNMbgl2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else if (Cx_lx == 13) {
                bs = 3;
                setphlx();
                LoadingCustom.showprogress(HQNMbgl2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else if (Cx_lx == 14) {
                bs = 4;
                setphlx();
                LoadingCustom.showprogress(HQNMbgl2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else {
                LoadingCustom.showprogress(HQNMbgl2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
            }

        } else {
            // With no organisation name, no load starts and Hwzlid is cleared.
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }

        navTitle.setTitlestr(Hwzlname);

    }


    @Override
    public void beginFreash() {
        LoadingCustom.showprogress(HQNMbgl2Activity.this, "数据加载中", true);
        new Thread(mRunnable).start();
    }


    /***
     * 按所选日期和机构从后台取数据
     */
    private void setrefreshform(String lx) {
        Function fun = new Function();
        String Cxrq = textViewRq.getText().toString();
        String sql;
        String strstyle = "";
        // For bs other than 1, style 2 adds the "ml" suffix to the procedure name; for bs 1 it
        // sends 2 as the third argument.
        if (style == 2) {
            strstyle = "ml";
        }
        String zfd = "region";

        if (bs == 1) {
            int intstylef = 1;
            if (style == 2) {
                intstylef = 2;
            }
            // Date text D and name N with style 1 give EXEC [PRO_APP_ZB_MDPH] 'D','N','1'.
            sql = "EXEC [PRO_APP_ZB_MDPH] '" + escapeSqlLiteral(Cxrq) + "','" + escapeSqlLiteral(Hwzlname) + "','" + intstylef + "'";
        } else {
            if (bs == 3) {
                zfd = "jglx";
            } else if (bs == 4) {
                zfd = "jgsq";
            }
            // The second argument is itself a SQL fragment inside a literal, so the name's quotes
            // are doubled twice. For example, a'b becomes 'and region=''a''''b''', which unwraps
            // to and region='a''b'.
            sql = "EXEC [PRO_APP_ZB_MDPH" + strstyle + "] '" + escapeSqlLiteral(Cxrq) + "'," + "'and " + zfd + "=''" + escapeSqlLiteral(escapeSqlLiteral(Hwzlname)) + "'''";
        }
        // Stored for mHandler; the reply is either "0" or a JSON array.
        app_manage = fun.getApp_alldata(sql);
    }

    private static String escapeSqlLiteral(String value) {
        // Doubles every single quote. String.valueOf turns null into the text "null".
        return String.valueOf(value).replace("'", "''");
    }


    /**
     * 解析返回的数据并计算合计
     */
    public void get_data() {
        String qxmc = textViewJg.getText().toString();
        countries.clear();

        Gson gson = new Gson();
        // A parse failure is shown as a toast, and countries stays as the list cleared above.
        try {
            countries = gson
                    .fromJson(
                            app_manage,
                            new TypeToken<List<HQNMbgl2Unit>>() {
                            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Gson returns null for empty input, so an empty list replaces it.
        if (countries == null) {
            countries = new ArrayList<HQNMbgl2Unit>();
        }

        // Targets and differences are summed, and completion rates are averaged. For example,
        // rates 95 and 110 give 102.5, shown as "102.5%" in green.
        float zjmb = 0;
        float zjwc = 0;
        float zjce = 0;
        for (int i = 0; i < countries.size(); i++) {
            HQNMbgl2Unit unit =countries.get(i);
            zjmb += unit.getNmb();
            zjwc += unit.getWcl();
            zjce += unit.getYjcy();
        }
        zjwc = zjwc /countries.size();

        textViewZjnmb.setText(zjmb+"万");
        textViewZjndt.setText(String.format("%1.1f", zjwc)+"%");
        textViewZjce.setText(zjce+"万");
        // Average completion above 100 is green, above 90 orange, otherwise red.
        if(zjwc>100)
        {
            textViewZjndt.setTextColor(ContextCompat.getColor(this,R.color.green));
        }else if(zjwc>90)
        {
            textViewZjndt.setTextColor(ContextCompat.getColor(this,R.color.orange));
        }else
        {
            textViewZjndt.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
        }

        // Total difference above 0 is green; above -100 (for example -50) is orange; -100 or less
        // is red.
        if(zjce>0)
        {
            textViewZjce.setTextColor(ContextCompat.getColor(this,R.color.green));
        }else if(zjce>-100)
        {
            textViewZjce.setTextColor(ContextCompat.getColor(this,R.color.orange));
        }else
        {
            textViewZjce.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
        }
        if (countries.size() == 0) {
            footerview.setVisibility(View.GONE);
        }else
        {
            footerview.setVisibility(View.VISIBLE);
        }
        // get_data runs inside handleMessage on the main thread, so runOnUiThread executes this
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick(R.id.textView_rq)
    public void onViewClicked(View view) {
        // Day, week and month set Cx_lx, then reload and recolour. The date view opens the picker
        // instead and reloads only after a valid pick.
        switch (view.getId()) {
            case R.id.textView_xzr:
                Cx_lx = 0;
                break;
            case R.id.textView_j7r:
                Cx_lx = 1;
                break;
            case R.id.textView_month:
                Cx_lx = 2;
                break;
            case R.id.textView_rq:
                showDateControl();
                break;
            default:
                break;
        }
        if (view.getId() != R.id.textView_rq) {
            beginFreash();
            setphlx();
        }

    }

    /**
     * Highlights the tab matching Cx_lx in mbgl_backgroud and sets the other two to black_bt.
     * Values outside 0–2 leave the colours unchanged.
     */
    private void setphlx() {

        if (Cx_lx == 0)
        {   //天  0
            textViewXzr.setTextColor(ContextCompat.getColor(
                    HQNMbgl2Activity.this, R.color.mbgl_backgroud));
            textViewJ7r.setTextColor(ContextCompat.getColor(
                    HQNMbgl2Activity.this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(
                    HQNMbgl2Activity.this, R.color.black_bt));
        }
        if (Cx_lx == 1)
        {   //周 1
            textViewXzr.setTextColor(ContextCompat.getColor(
                    HQNMbgl2Activity.this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(
                    HQNMbgl2Activity.this, R.color.mbgl_backgroud));
            textViewMonth.setTextColor(ContextCompat.getColor(
                    HQNMbgl2Activity.this, R.color.black_bt));
        }
        if (Cx_lx == 2)
        {   //月 2
            textViewXzr.setTextColor(ContextCompat.getColor(
                    HQNMbgl2Activity.this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(
                    HQNMbgl2Activity.this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(
                    HQNMbgl2Activity.this, R.color.mbgl_backgroud));
        }

        // bs 1 and 2 show the same headers, 3 changes the second to 级别, and any other value shows
        // 级别/商圈.
        switch (bs)
        {
            case 1:
                textViewXse1.setText("片区");
                textViewXse2.setText("商圈");
                break;
            case 2:
                textViewXse1.setText("片区");
                textViewXse2.setText("商圈");
                break;
            case 3:
                textViewXse1.setText("片区");
                textViewXse2.setText("级别");
                break;
            default:
                textViewXse1.setText("级别");
                textViewXse2.setText("商圈");
                break;
        }

    }

    private void showDateControl() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String oldrq = textViewRq.getText().toString();
                oyear = year;
                omonth = month ;
                oday = day;
                // The picker month is zero-based, so 1 is added. Days and months are not
                // zero-padded; the yyyy-MM-dd parser below still reads one-digit fields.
                textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                String date1 = (year + "-" + (month + 1) + "-" + day).toString();
                String date2 = (xtyear + "-" + (xtmonth + 1) + "-" + xtday).toString();
                try {
                    Date beginTime = CurrentTime.parse(date1);
                    Date endTime = CurrentTime.parse(date2);
                    // 与系统日期对比 若晚于系统日期 则提示
                    long diff = beginTime.getTime() - endTime.getTime();
                    // A day after the captured date is refused and the old text restored. oyear,
                    // omonth and oday already hold the refused pick, so the next dialog opens on
                    // it.
                    if (diff > 0) {
                        Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                        textViewRq.setText(oldrq);
                    } else {

                        App_manage_josn = "";

                        LoadingCustom.showprogress(HQNMbgl2Activity.this, "数据加载中", true);

                        // setrefreshform reads the date view, so the reload uses the newly set
                        // text.
                        new Thread(mRunnable).start();

                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and no reload starts.
                    e.printStackTrace();
                }
            }
        };
        //默认显示上次选择的日期
        DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
        dialog.show();
    }



}
