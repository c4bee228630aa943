/*
 * Shows a table of annual targets for one store age band, drilling from the 大区 level to 片区 and
 * then 门店 as rows are tapped. onCreate binds the views and passes the launch intent to
 * onNewIntent, which reads the filters and date from the extras, sets the labels through setphlx
 * and starts mRunnable on a new thread. That thread builds an EXEC string in setrefreshform,
 * stores the reply in app_manage and posts UPDATE_TEXT to mHandler. On the main thread the handler
 * then either empties the table or parses the JSON into countries in get_data, and refreshes the
 * adapter. Picking a date or tapping a header reruns the same runnable, and all these steps share
 * app_manage, countries and the filter fields.
 */
package activitytest.example.com.bi_mc.zongbu;

import JalraVia.HQNMbgl1Unit;
import JalraVia.HQNMbglAge1Adapter;

import Unit.Function;

import activitytest.example.com.bi_mc.LoadingCustom;
import activitytest.example.com.bi_mc.R;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * 年目标管理
 */

public class HQNMbglAge1Activity extends BaseActivity {

    /**
     * This is the message code that mRunnable posts, and handleMessage acts only on this value.
     */
    public static final int UPDATE_TEXT = 1;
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
    @Bind(R.id.textView_wcl)
    TextView textViewWcl;
    @Bind(R.id.textView_xse)
    TextView textViewXse;
    @Bind(R.id.textView_lks)
    TextView textViewLks;
    @Bind(R.id.textView_kdj)
    TextView textViewKdj;
    @Bind(R.id.textView_mll)
    TextView textViewMll;
    @Bind(R.id.textView_pm)
    TextView textViewPm;
    @Bind(R.id.textView_pq)
    TextView textViewPq;
    @Bind(R.id.textView_ce)
    TextView textViewCe;
    @Bind(R.id.listview_pm)
    ListView listviewPm;
    @Bind(R.id.textView_xse1)
    TextView textViewXse1;
    @Bind(R.id.layout_menu)
    LinearLayout layoutMenu;
    @Bind(R.id.caidan)
    LinearLayout caidan;
    @Bind(R.id.footerview)
    LinearLayout footerview;

    public HQNMbglAge1Adapter adapter;
    public ArrayList<HQNMbgl1Unit> countries = new ArrayList<>();
    /**
     * The query thread writes the raw reply here and the handler reads it. The text "0" is treated
     * as no data, and anything else is parsed as a JSON array.
     */
    String app_manage;
    /**
     * These hold the date last chosen in the picker, with the month zero-based as DatePicker
     * reports it. They are forwarded to child screens and used to open the picker.
     */
    private int oyear;
    private int omonth;
    private int oday;
    private Calendar cal;
    /**
     * The system date is captured by getDate, with the month zero-based as Calendar gives it. A
     * picked date later than this is rejected.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    /**
     * Values 0, 1 and 2 choose which period label setphlx highlights. The launch values 11 to 14
     * are turned into a bs value in onNewIntent.
     */
    private int Cx_lx = 0;
    /**
     * This is the drill-down depth. Values 0 to 2 choose the first-column header, values 1 and 2
     * choose the column the query filters on, and each row tap passes type+1 to the next screen.
     */
    private int type = 0;
    /**
     * A value of 2 makes the query measure ml and switches the labels. Any other value queries je,
     * and the default is 1 when the intent has no extra.
     */
    private int style;
    /**
     * This is the age band, which picks the title and the stored procedure. Only 0 and 1 build a
     * query, and any other value leaves apiString empty.
     */
    private int index = 0;
    /**
     * This holds the lx of the row tapped on the parent screen. An empty value means the query has
     * no name filter.
     */
    private String Hwzlname;
    /**
     * Header taps set this field, and the values 3 and 4 override the first-column header in
     * setphlx.
     */
    private int bs;
    private Handler mHandler = null;
    /**
     * 线程体  执行查询
     */
    Runnable mRunnable = new Runnable() {
        // This runs on a worker thread. The blocking query finishes before the message is sent, so
        // app_manage is already set when the handler reads it on the main thread.
        public void run() {
            setrefreshform(String.valueOf(Cx_lx));
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_nmbgl1);
        // The list is found here, before ButterKnife.bind, so the footer can be added before
        // initClickList sets the adapter, which older ListView versions require.
        listviewPm=(ListView)findViewById(R.id.listview_pm);
        listviewPm.addFooterView(LayoutInflater.from(HQNMbglAge1Activity.this).inflate(R.layout.hq_nmbgl1_footerview, null));
        ButterKnife.bind(this);
        layoutMenu.setVisibility(View.GONE);
        navTitle.setHqQX(2);
        // This must come before onNewIntent, because that call starts mRunnable, which posts
        // through mHandler.
        initHanderResult();
        // The launch intent goes through the same method as later intents, so the first load and
        // any reuse read the extras the same way.
        onNewIntent(getIntent());
        getDate();//获取系统时间
        initClickList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        type = intent.getIntExtra("type",0);
        Cx_lx = intent.getIntExtra("Cx_lx",0);
        style = intent.getIntExtra("style",1);
        index = intent.getIntExtra("index",0);
        bs=intent.getIntExtra("bs",0);
        String rq=intent.getStringExtra("RQ");
        // An empty RQ leaves the date text from the layout unchanged.
        if (!rq.equals("")){
            textViewRq.setText(rq);
        }
        setphlx();
        // oyear is read first as a check. Zero means the caller passed no picker date, so the
        // three stored fields keep their current values.
        int Myoyear=intent.getIntExtra("oyear",0);
        if (Myoyear!=0){
            oyear=intent.getIntExtra("oyear",0);
            omonth=intent.getIntExtra("omonth",0);
            oday=intent.getIntExtra("oday",0);
        }
        // An empty name shows the all-institutions label. Any other name is shown as given, and
        // Cx_lx values 11 to 14 set bs to 1 to 4 before loading. For example, Cx_lx 13 gives bs 3,
        // so setphlx shows 级别 in the header.
        if (Hwzlname.equals("")) {
            textViewJg.setText("全部权限机构▼");
            LoadingCustom.showprogress(HQNMbglAge1Activity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        }else if (!Hwzlname.equals("")){
            textViewJg.setText(Hwzlname);
            if (Cx_lx==11){
                bs=1;
                setphlx();
                LoadingCustom.showprogress(HQNMbglAge1Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx=0;
            }else if (Cx_lx==12){
                bs=2;
                setphlx();
                LoadingCustom.showprogress(HQNMbglAge1Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx=0;
            }else if (Cx_lx==13){
                bs=3;
                setphlx();
                LoadingCustom.showprogress(HQNMbglAge1Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx=0;
            }else if (Cx_lx==14){
                bs=4;
                setphlx();
                LoadingCustom.showprogress(HQNMbglAge1Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx=0;
            }else {
                LoadingCustom.showprogress(HQNMbglAge1Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
            }
        }
        // Index values other than 0, 1 and 2 leave the title as it is.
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
            default:
                break;
        }
    }

    /**
     * Tapping the date opens the picker, which starts its own load once the date passes its check.
     * Any other bound tap stores a bs value from 0 to 4, starts a reload and then updates the
     * labels.
     */
    @OnClick({R.id.textView_wcl, R.id.textView_xse, R.id.textView_lks, R.id.textView_kdj, R.id.textView_mll, R.id.textView_rq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_rq:
                showDateControl();
                break;
            case R.id.textView_xzr:
                Cx_lx=0;
                break;
            case R.id.textView_j7r:
                Cx_lx=1;
                break;
            case R.id.textView_month:
                Cx_lx=2;
                break;
            case R.id.textView_wcl:
                bs=0;
                break;
            case R.id.textView_xse:
                bs=1;
                break;
            case R.id.textView_lks:
                bs=2;
                break;
            case R.id.textView_kdj:
                bs=3;
                break;
            case R.id.textView_mll:
                bs=4;
                break;
        }
        // setphlx runs after the thread has started, so the labels change while the query is still
        // in progress.
        if (view.getId() != R.id.textView_rq) {
            beginFreash();
            setphlx();
        }
    }

    private void initClickList() {
        adapter = new HQNMbglAge1Adapter(HQNMbglAge1Activity.this);
        listviewPm.setAdapter(adapter);
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits at position countries.size(), so this check stops footer taps
                // from indexing past the list. With three rows, a tap at position 3 is ignored.
                if (position < countries.size()) {
                    toNewActivity(0, position);
                }
            }
        });
    }

    /**
     * At type 0 this opens this same activity at type 1, filtered by the tapped row's lx. At type
     * 1 or above it opens HQNMbglAge2Activity with type+1, and both paths carry the date, picker
     * fields, style, index, Cx_lx and bs forward.
     */
    private void toNewActivity(int x,int position) {
        Intent intent=null;
        HQNMbgl1Unit unit=countries.get(position);
        if (type<1){
            intent=new Intent(HQNMbglAge1Activity.this,HQNMbglAge1Activity.class)
                    .putExtra("index",index).putExtra("style",style).putExtra("RQ",textViewRq.getText()).putExtra("hwzlname",unit.getLx()).putExtra("oyear",oyear).putExtra("omonth",omonth).putExtra("oday",oday).putExtra("Cx_lx",Cx_lx).putExtra("type",type+1).putExtra("bs",bs);
        }else {
            intent=new Intent(HQNMbglAge1Activity.this,HQNMbglAge2Activity.class)
                    .putExtra("index",index).putExtra("style",style).putExtra("RQ",textViewRq.getText()).putExtra("hwzlname",unit.getLx()).putExtra("oyear",oyear).putExtra("omonth",omonth).putExtra("oday",oday).putExtra("Cx_lx",Cx_lx).putExtra("type",type+1).putExtra("bs",bs);
        }
        startActivity(intent);
    }

    /**
     * Shows the loader and runs the query off the main thread, and the handler dismisses the
     * loader once the reply arrives.
     */
    @Override
    public void beginFreash() {

        LoadingCustom.showprogress(HQNMbglAge1Activity.this, "数据加载中", true);
        new Thread(mRunnable).start();
    }

    /**
     * This runs on the worker thread and blocks inside getApp_alldata. Single quotes in the date
     * text are doubled so the text fits inside the first quoted argument.
     */
    private void setrefreshform(String lx) {
        Function fun = new Function();
        String Cxrq = textViewRq.getText().toString().replace("'", "''");
        String apiString = "";
        String ml;
        if (style==2){
            ml="ml";
        }else {
            ml="je";
        }
        String qykey="";
        // qykey 作为字符串参数传入，再被拼入动态 SQL，所以引号要转义两层
        switch (type) {
            case 1:
                // A name such as a'b becomes a''''b, and the two levels of quoting reduce it back
                // to a'b.
                qykey="and dregion=''"+Hwzlname.replace("'", "''''")+"''";
                break;
            case 2:
                qykey="and region=''"+Hwzlname.replace("'", "''''")+"''";
                break;
            default:
                break;
        }
        switch (index){
            case 0:
                // With index 0, type 1, style 2 and parent name X, the call reads EXEC
                // [PRO_APP_ZB_nmbgl2] '<date>','2','and dregion=''X''','ml'.
                apiString = "EXEC [PRO_APP_ZB_nmbgl2] '" + Cxrq + "','" + (type+1) + "','" +qykey + "','"+ml+"'";
                break;
            case 1:
                apiString = "EXEC [PRO_APP_ZB_nmbgl1] '" + Cxrq + "','" + (type+1) + "','" +qykey + "','"+ml+"'";
                break;
            default:
                break;
        }
        app_manage = fun.getApp_alldata(apiString);
    }


    /**
     * The Handler is created on the main thread in onCreate, so this no-argument Handler binds to
     * the main looper and handleMessage runs there.
     */
    private void initHanderResult() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 在主线程中处理查询结果
                    case UPDATE_TEXT: {
                        // The literal reply "0" marks an empty result, so a toast is shown, the
                        // list is cleared and the footer is hidden.
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            // The handler is already on the UI thread, so runOnUiThread runs this
                            // block at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                    if (countries.size()==0){
                                        footerview.setVisibility(View.GONE);
                                    }else {
                                        footerview.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        } else {
                            get_data();
                        }
                        // The loader is dismissed in both branches, after the list has been
                        // handled.
                        LoadingCustom.dismissprogress();
                        break;
                    }
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Replaces countries with a new list parsed from app_manage. A parse error shows the exception
     * message and leaves an empty list, and a null result, as Gson returns for an empty reply,
     * also becomes an empty list.
     */
    public void get_data() {
        String app_manage2 = app_manage;
        String jgmc = textViewJg.getText().toString();
        countries.clear();
        Gson gson = new Gson();
        try {
            countries = gson.fromJson(app_manage2, new TypeToken<List<HQNMbgl1Unit>>() {}.getType());
        } catch (Exception e) {
            countries.clear();
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (countries == null) {
            countries = new ArrayList<HQNMbgl1Unit>();
        }

        // These totals and averages are summed over every row. For example, two rows with wcl 0.8
        // and 0.6 give a ydtcount of 0.7, and with no rows the float divisions give NaN instead of
        // throwing.
        int xse=0;//销售之和
        int nmb=0;//年目标之和
        float ydt=0;//月度达成之和
        float ndt=0;//年度达成之和
        int ce=0;//超额
        float ndtcount;//年度达成平均值
        float ydtcount;//月度达成平均值
        for (int i=0;i<countries.size();i++) {
            HQNMbgl1Unit unit=countries.get(i);
            xse+=unit.getSshj();
            nmb+=unit.getNmb();
            ydt+=unit.getWcl();
            ndt+=unit.getNdtwcl();
            ce+=unit.getYjcy();
        }
        ndtcount=ndt/countries.size();
        ydtcount=ydt/countries.size();


        // The footer is shown only when at least one row was parsed.
        if (countries.size()==0){
            footerview.setVisibility(View.GONE);
        }else {
            footerview.setVisibility(View.VISIBLE);
        }
        // When called from handleMessage this is already on the main thread, so the block runs
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Highlights one of the three period labels when Cx_lx is 0, 1 or 2, and leaves the colours
     * unchanged for other values. It then sets the gross-margin labels when style is 2, and sets
     * the first-column header from type, which bs 3 or 4 then overrides. For example, type 1 with
     * bs 4 shows 商圈.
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

        if (style==2){
            textViewXse1.setText("毛利额");
            textViewCe.setText("年毛利预计超额");
        }

        switch (type) {
            case 0:
                textViewPq.setText("大区");
                break;
            case 1:
                textViewPq.setText("片区");
                break;
            case 2:
                textViewPq.setText("门店");
                break;
            default:
                break;
        }
        switch (bs) {
            case 3:
                textViewPq.setText("级别");
                break;
            case 4:
                textViewPq.setText("商圈");
                break;
        }
    }

    /**
     * Opens the picker at oyear, omonth and oday, and a theme id of 0 uses the default dialog
     * theme.
     */
    private void showDateControl() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker arg0, int year, int month, int day) {
                // The old text is kept so a rejected pick can restore it.
                String oldrq=textViewRq.getText().toString();
                oyear = year;
                omonth = month;
                oday = day;
                // The picker month is zero-based, so 1 is added for display, and the parts are not
                // zero-padded.
                textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                final SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                String date1 = year + "-" + (month + 1) + "-" + day;
                String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                try {
                    Date beginTime = CurrentTime.parse(date1);
                    Date endTime = CurrentTime.parse(date2);
                    // The pick is compared with the system date from getDate. A later date
                    // restores the old text and starts no load, while the same day or an earlier
                    // one reloads.
                    if (beginTime.getTime() - endTime.getTime() > 0) {
                        Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                        textViewRq.setText(oldrq);
                    } else {
                        LoadingCustom.showprogress(HQNMbglAge1Activity.this, "数据加载中", true);
                        new Thread(mRunnable).start();
                    }
                } catch (Exception e) {
                    // If parsing fails the error is only printed, the new date text stays and no
                    // load starts.
                    e.printStackTrace();
                }
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(this,
                 0, listener, oyear, omonth, oday);
        dialog.show();
    }

    /**
     * This is called only from onCreate in this class, so the upper limit on the picker stays the
     * date on which the screen was created.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }
}
