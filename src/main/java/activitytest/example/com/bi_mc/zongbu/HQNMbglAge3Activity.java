/*
 * Shows a store ranking for one date and one store group, with per-store rows in a ListView and
 * summed totals in a footer. onCreate and onNewIntent read the launch extras, set the labels and
 * may start mRunnable on a worker thread. That thread runs a stored-procedure query built from the
 * date text and leaves the raw reply in app_manage. It then posts UPDATE_TEXT to mHandler, which
 * on the main thread either clears the list for a "0" reply or parses the JSON in get_data.
 * Choosing a date in the picker starts the same load again, unless the date is later than the
 * device date taken at start-up.
 */
package activitytest.example.com.bi_mc.zongbu;

import JalraVia.HQNMbglAge3Adapter;
import JalraVia.HQNMbglAge3Unit;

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

public class HQNMbglAge3Activity extends BaseActivity {
    @Bind(R.id.footerview)
    LinearLayout footerview;

    /**
     * This is the only message code that mHandler acts on.
     */
    public static final int UPDATE_TEXT = 1;
    private String App_manage_josn;
    private String Hwzlname, Hwzlid;
    private int Cx_lx;
    /**
     * A value of 2 switches the labels and totals to gross profit; any other value shows sales. It
     * comes from the "style" extra, which defaults to 1.
     */
    private int style;
    private int index;
    private int bs;
    @Bind(R.id.nav_title)
    BaseNavigationBarLayout navTitle;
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
    @Bind(R.id.listview_pm)
    ListView listviewPm;


    public HQNMbglAge3Adapter adapter;
    public ArrayList<HQNMbglAge3Unit> countries = new ArrayList<HQNMbglAge3Unit>();
    private Calendar cal;
    /**
     * The xt fields hold the device date, read once in getDate and used as the latest date the
     * picker accepts. The o fields are the picker's starting date and use Calendar's 0-based
     * months.
     */
    private int xtyear, oyear;
    private int xtmonth, omonth;
    private int xtday, oday;
    @Bind(R.id.textView_mb)
    TextView textViewMb;
    @Bind(R.id.textView_zjxk)
    TextView textViewZjxk;
    @Bind(R.id.textView_zjmb)
    TextView textViewZjmb;
    @Bind(R.id.textView_zjxxe)
    TextView textViewZjxxe;
    @Bind(R.id.textView_zjwcl)
    TextView textViewZjwcl;
    @Bind(R.id.textView_xxe)
    TextView textViewXxe;

    private int type = 0;
    /**
     * The worker thread writes this reply and the main-thread handler reads it afterwards, so the
     * message post orders the write before the read.
     */
    String app_manage;
    private Handler mHandler = null;


    private void getDate() {
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_nmbgl3);
        listviewPm = (ListView) findViewById(R.id.listview_pm);
        // The footer is added before setAdapter, which older ListView versions require.
        listviewPm.addFooterView(LayoutInflater.from(this).inflate(R.layout.hq_nmbgl3_footerview, null));
        // Binding follows setContentView, so every id can be found. It reassigns listviewPm to the
        // view already found above.
        ButterKnife.bind(this);
        navTitle.setHqQX(2);
        // The Handler is created on the main thread, so handleMessage and get_data run there. That
        // lets them touch views and show toasts.
        mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            // Since this already runs on the main thread, the Runnable runs at
                            // once, hides the footer for the emptied list and refreshes the rows.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (countries.size() == 0) {
                                        footerview.setVisibility(View.GONE);
                                    } else {
                                        footerview.setVisibility(View.VISIBLE);
                                    }
                                    adapter.notifyDataSetChanged(); // notify the adapter that the data set has changed.
                                }
                            });
                        } else {
                            get_data();
                        }
                        // The loading dialog is dismissed in both branches, after the rows have
                        // been handled.
                        LoadingCustom.dismissprogress();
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

        // onNewIntent is called directly so that the first launch intent takes the same path as
        // later ones. A load it starts cannot reach get_data before the adapter below exists. Its
        // message is handled on the main thread only after onCreate returns.
        onNewIntent(getIntent());
        adapter = new HQNMbglAge3Adapter(this);
        adapter.setStyle(style);
        listviewPm.setAdapter(adapter);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        type = intent.getIntExtra("type", 0);
        Cx_lx = intent.getIntExtra("Cx_lx", 0);
        style = intent.getIntExtra("style", 1);
        index = intent.getIntExtra("index", 0);
        // Values 4 and 5 are folded into the tab codes 1 and 2, so that setphlx highlights a tab
        // for them.
        if (Cx_lx == 4) {
            Cx_lx = 1;
        }
        if (Cx_lx == 5) {
            Cx_lx = 2;
        }

        // The date text is overridden only by a non-empty RQ extra; otherwise the current text is
        // kept and used by the query.
        String rq = intent.getStringExtra("RQ");
        if (rq != null && !rq.isEmpty()) {
            textViewRq.setText(rq);
        }

        bs = intent.getIntExtra("bs", 0);

        setphlx();
        // The picker's starting date changes only when the intent carries a non-zero oyear.
        int Myoyear = intent.getIntExtra("oyear", 0);
        if (Myoyear != 0) {
            oyear = intent.getIntExtra("oyear", 0);
            omonth = intent.getIntExtra("omonth", 0);
            oday = intent.getIntExtra("oday", 0);
        }

        // Data is loaded only when a store-group name was passed. Otherwise the label reads all
        // authorised organisations, Hwzlid is emptied and no query starts.
        if (Hwzlname != null && !Hwzlname.isEmpty()) {
            textViewJg.setText(Hwzlname + "▼");
            // Codes 11 to 14 set bs to 1 to 4; for example, 12 gives bs 2. Each then reloads and
            // resets Cx_lx to 0.
            if (Cx_lx == 11) {
                bs = 1;
                setphlx();
                LoadingCustom.showprogress(HQNMbglAge3Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else if (Cx_lx == 12) {
                bs = 2;
                setphlx();
                LoadingCustom.showprogress(HQNMbglAge3Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else if (Cx_lx == 13) {
                bs = 3;
                setphlx();
                LoadingCustom.showprogress(HQNMbglAge3Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else if (Cx_lx == 14) {
                bs = 4;
                setphlx();
                LoadingCustom.showprogress(HQNMbglAge3Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else {
                LoadingCustom.showprogress(HQNMbglAge3Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
            }
        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }


        // An index outside 0 to 2 leaves the title as it was; the three titles are stores over two
        // years old, one to two years, and new stores under a year.
        switch (index) {
            case 0:
                navTitle.setTitlestr("两年以上门店");
                break;
            case 1:
                navTitle.setTitlestr("1-2年门店");
                break;
            case 2:
                navTitle.setTitlestr("1年内新店");
                break;
        }
        if (style == 2) {
            textViewMb.setText("当月毛利目标");
            textViewXxe.setText("当月毛利额");
        } else {
            textViewMb.setText("当月销售目标");
            textViewXxe.setText("当月销售额");
        }
    }

    //  开启线程
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform(String.valueOf(Cx_lx));//设置 表单数据
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };

    @Override
    public void beginFreash() {
        // The loader is shown first and then dismissed by the handler once the worker's message
        // arrives.
        LoadingCustom.showprogress(HQNMbglAge3Activity.this, "数据加载中", true);
        new Thread(mRunnable).start(); // 启动新线程
    }

    /*** 设置表单数据 */
    private void setrefreshform(String lx) {
        String Cxrq = textViewRq.getText().toString();
        // Single quotes in the date text are doubled, so that they stay inside the SQL string
        // literal: a'b becomes 'a''b'.
        String Apistring = "EXEC [PRO_APP_ZB_nmbgl0] '" + Cxrq.replace("'", "''") + "'";
        app_manage = Function.getApp_alldata(Apistring);
    }
    /*** 设置数据 **/
    public void get_data() {
        String App = this.app_manage;
        String Hwzlname = textViewJg.getText().toString();
        countries.clear();
        Gson gson = new Gson();
        try {
            // Gson replaces the list object, so the adapter may still hold the old list; an empty
            // reply gives null, which is replaced by an empty list, and a parse error keeps the
            // cleared list, so the loop below sees zero rows.
            countries = (ArrayList<HQNMbglAge3Unit>) gson.fromJson(this.app_manage, new TypeToken<List<HQNMbglAge3Unit>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Whatever the parse gave, the loop below can always iterate over a non-null list.
        if (countries == null) {
            countries = new ArrayList<HQNMbglAge3Unit>();
        }
        HQNMbglAge3Unit unit;
        // Totals are plain sums over the rows; the completion rates are the totals' own, sales over
        // target (rounded to a whole percent).
        int xk = 0, mb = 0, je = 0, wcl = 0;

        int mlmb=0,mlje=0;//当月毛利目标，当月毛利额
        float mlwcl=0;//当月毛利完成率
        for (int i = 0; i < countries.size(); i++) {
            unit = countries.get(i);
            xk += unit.getDymd();
            mb += unit.getMbje();
            je += unit.getSshj();

            mlmb+=unit.getMbml();
            mlje+=unit.getZml();
        }
        // The float division avoids integer truncation: je 85 and mb 100 give 85.0, which rounds
        // to 85 and shows "85%". An empty list gives 0/0, which is NaN and rounds to 0.
        wcl = Math.round(je * 100f / mb);
        // mlwcl is a float, so the rounded value prints with a decimal, such as "85.0%".
        mlwcl = Math.round(mlje * 100f / mlmb);
        textViewZjxk.setText(xk+"");
        if(style==2) {
            textViewZjmb.setText(mlmb + "");//毛利目标
            textViewZjxxe.setText(mlje + "万");//毛利额
            textViewZjwcl.setText(mlwcl + "%");//毛利完成率
        }else{
            textViewZjmb.setText(mb + "");
            textViewZjxxe.setText(je + "万");//销售额
            textViewZjwcl.setText(wcl + "%");
        }
        // The footer totals are hidden when no rows came back.
        if (countries.size() == 0) {
            footerview.setVisibility(View.GONE);
        } else {
            footerview.setVisibility(View.VISIBLE);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged(); // notify the adapter that the data set has changed.
            }
        });
    }

    @OnClick(R.id.textView_rq)
    public void onViewClicked(View view) {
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
        }
        if (view.getId() != R.id.textView_rq) {
            beginFreash();
            setphlx();
        }
    }

    /*
   * 设置排行类型
   */
    private void setphlx() {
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
    }

    /**
     * 展示日期控件
     */
    private void showDateControl() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The old text is kept so that a rejected date can be restored.
                String oldrq = textViewRq.getText().toString();
                oyear = year;
                omonth = month;
                oday = day;
                // DatePicker months start at 0, so 1 is added for display; day and month are not
                // zero-padded.
                textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                String date1 = year + "-" + (month + 1) + "-" + day;
                String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                try {
                    Date beginTime = CurrentTime.parse(date1);
                    Date endTime = CurrentTime.parse(date2);
                    // A positive difference means the chosen day is after the device date captured
                    // in getDate, so it is rejected and no load starts.
                    if (beginTime.getTime() - endTime.getTime() > 0) {
                        Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                        textViewRq.setText(oldrq);
                    } else {
                        App_manage_josn = "";
                        LoadingCustom.showprogress(HQNMbglAge3Activity.this, "数据加载中", true);
                        new Thread(mRunnable).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Theme 0 selects the default dialog theme. The picker opens on the last chosen or
        // passed-in date.
        DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
        dialog.show();
    }
}
