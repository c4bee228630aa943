/*
 * Loads rows for a chosen date and region by running a stored-procedure command string through
 * Function.getApp_alldata on a worker thread. It parses the JSON reply into HQNMbgl2Unit rows and
 * shows column totals and coloured rates. onNewIntent reads the extras, sets the labels and starts
 * mRunnable. That runnable stores the reply in app_manage and posts UPDATE_TEXT, and the
 * main-thread handler either empties the list or calls get_data, then hides the progress dialog.
 * Picking a valid date in the dialog runs the same load again, and the worker reads the query
 * fields the main thread has set.
 */
package activitytest.example.com.bi_mc.zongbu;

import JalraVia.HQNMbgl2Unit;
import JalraVia.HQNMbglAge2Adapter;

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

public class HQNMbglAge2Activity extends BaseActivity {

    /**
     * The Message.what value that mRunnable posts and the handler matches.
     */
    public static final int UPDATE_TEXT=1;
    public HQNMbglAge2Adapter adapter;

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
    @Bind(R.id.textView_pm)
    TextView textViewPm;
    @Bind(R.id.textView_pq)
    TextView textViewPq;
    @Bind(R.id.textView_xse1)
    TextView textViewXse1;
    @Bind(R.id.textView_ce)
    TextView textViewCe;
    @Bind(R.id.textView_nwcl)
  TextView textViewNwcl;
    @Bind(R.id.listview_pm)
    ListView listviewPm;
    @Bind(R.id.textView_xse2)
    TextView textViewXse2;
    @Bind(R.id.textView_zjnmb)
    TextView textViewZjnmb;
    @Bind(R.id.textView_zjndt)
    TextView textViewZjndt;
    @Bind(R.id.textView_zjce)
    TextView textViewZjce;
    @Bind(R.id.footerview)
    LinearLayout footerview;

    /**
     * get_data replaces this reference with the parsed list, while the "0" branch clears it in
     * place.
     */
    public ArrayList<HQNMbgl2Unit> countries=new ArrayList<HQNMbgl2Unit>();

    /**
     * The worker writes this in setrefreshform before it posts the message, so the handler always
     * reads the reply from that same load.
     */
    String app_manage;
    private String Hwzlid,Hwzlname;
    private int style;
    private Calendar cal;
    private int xtyear,xtmonth,xtday;
    /**
     * The picker's initial date; it is set from intent extras when oyear is non-zero and from each
     * picked date.
     */
    private int  oyear,omonth,oday;
    /**
     * Cx_lx picks the highlighted tab (0, 1, 2), and intent codes 11–14 force a load. type 1 or 2
     * adds a region filter, and type+1 is sent as the second procedure argument.
     */
    private int Cx_lx,type=0;
    /**
     * Chooses the pair of column headers shown in setphlx.
     */
    private int bs;
    /**
     * Chooses the procedure: 0 runs nmbgl2 and 1 runs nmbgl1.
     */
    private int index=0;
    private String App_manage_josn;
    private Handler mHandler=null;

    /**
     * Today's date is the upper bound for the picker. MONTH is 0-based, so it is formatted with
     * +1, just like the picker's month.
     */
    private void getDate()
    {
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_nmbgl2);
        // The list is looked up before binding so the footer is added before setAdapter runs
        // further down.
        listviewPm=(ListView)findViewById(R.id.listview_pm);
        listviewPm.addFooterView(LayoutInflater.from(this).inflate(R.layout.hq_nmbgl2_footerview,null));
        ButterKnife.bind(this);
        // The Handler is built on the main thread with no looper argument, so handleMessage runs
        // there. It cannot run before onCreate returns, so adapter is already set when a reply
        // arrives.
        mHandler=new Handler(){
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT: {
                        // A reply of "0" means no data: show a toast, empty the list and hide the
                        // footer. Any other reply is parsed.
                        if(app_manage.equals("0"))
                        {
                            Toast.makeText(getApplicationContext(),"当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(countries.size()==0){
                                        footerview.setVisibility(View.GONE);}
                                    else{footerview.setVisibility(View.VISIBLE);}
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                        else
                            get_data();
                        // The progress dialog is dismissed on both branches, which matches the
                        // showprogress call made before each worker start.
                        LoadingCustom.dismissprogress();
                        break;
                    }
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        //把活动添加到SysApplication里
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        getDate();
        Cx_lx=0;
        // The launch intent goes through the same extra handling as later intents; adapter is
        // built afterwards, but only the handler uses it.
        onNewIntent(getIntent());
        adapter = new HQNMbglAge2Adapter(HQNMbglAge2Activity.this);
        listviewPm.setAdapter(adapter);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname=intent.getStringExtra("hwzlname");
        Hwzlid=intent.getStringExtra("hwzlid");
        type=intent.getIntExtra("type",0);
        Cx_lx=intent.getIntExtra("Cx_lx",0);
        style=intent.getIntExtra("style", 1);//1-金额，2-码洋
        index=intent.getIntExtra("index", 0);
        // Codes 4 and 5 are folded into tabs 1 and 2.
        if(Cx_lx==4) Cx_lx=1;
        if(Cx_lx==5) Cx_lx=2;
        String rq = intent.getStringExtra("RQ");
        if (rq != "" && rq!=null)   //判断查询日期
            textViewRq.setText(rq);
        bs=intent.getIntExtra("bs",0);
        setphlx();
        // A value of 0 means the extra is absent, so the previous picker date is kept.
        int Myoyear=intent.getIntExtra("oyear",0);
        if(Myoyear!=0)
        {
          oyear=intent.getIntExtra("oyear",0);
          omonth=intent.getIntExtra("omonth",0);
          oday=intent.getIntExtra("oday",0);
        }
        if (Hwzlname != "" && Hwzlname!=null)  //判断区域
        {
            textViewJg.setText(Hwzlname);
            // For example, Cx_lx 13 sets bs to 3, so the headers become 片区/级别. A load then starts
            // and Cx_lx resets to 0; codes outside 11–14 just load.
            if(Cx_lx==11){bs=1;setphlx();LoadingCustom.showprogress(HQNMbglAge2Activity.this, "数据加载中", true);new Thread(mRunnable).start();Cx_lx=0;}else
            if(Cx_lx==12){bs=2;setphlx();LoadingCustom.showprogress(HQNMbglAge2Activity.this, "数据加载中", true);new Thread(mRunnable).start();Cx_lx=0;}else
            if(Cx_lx==13){bs=3;setphlx();LoadingCustom.showprogress(HQNMbglAge2Activity.this, "数据加载中", true);new Thread(mRunnable).start();Cx_lx=0;}else
            if(Cx_lx==14){bs=4;setphlx();LoadingCustom.showprogress(HQNMbglAge2Activity.this, "数据加载中", true);new Thread(mRunnable).start();Cx_lx=0;}else
            {
                LoadingCustom.showprogress(HQNMbglAge2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
            }
        }
        else
        {
            // With no region name no load starts, and the region id is cleared.
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
        navTitle.setTitlestr(Hwzlname);

    }
    @Override
    public void beginFreash() {
        LoadingCustom.showprogress(HQNMbglAge2Activity.this, "数据加载中", true);
        new Thread(mRunnable).start();
    }

    /**
     * Runs on the worker thread. It builds the EXEC string from the date label, type, style and
     * index, then stores the reply in app_manage.
     */
    private  void setrefreshform(String lx)
    {
        Function fc=new Function();

        // 转义单引号，避免拼接进 SQL 语句时被注入
        String Cxrq=textViewRq.getText().toString().replace("'", "''");
        // The name is doubled twice because it sits inside qykey, which is itself a quoted
        // argument. After the outer literal is parsed, qykey reads and dregion='X' and the name's
        // own quotes are still doubled.
        String qyName = Hwzlname == null ? null : Hwzlname.replace("'", "''''");
        String apiString="";
        String ml;
        // style 2 sends "ml" and any other value sends "je".
        if(style==2)
            ml="ml";
        else
            ml="je";
        String qykey = "";
        // Any type other than 1 or 2 leaves qykey empty, which means no region filter.
        switch (type) {
            case 1:
                qykey = "and dregion=''" + qyName + "''";
                break;
            case 2:
                qykey = "and region=''" + qyName + "''";
                break;
        }
        // Example: index 0, type 1, style 2 and region X give EXEC [PRO_APP_ZB_nmbgl2]
        // '<date>','2','and dregion=''X''','ml'.
        switch (index) {
            case 0:
                apiString = "EXEC [PRO_APP_ZB_nmbgl2] '" + Cxrq + "','" + (type + 1) + "','"+ qykey + "','"+ ml + "'";
                break;
            case 1:
                apiString = "EXEC [PRO_APP_ZB_nmbgl1] '" + Cxrq + "','" + (type + 1) + "','"+ qykey + "','"+ ml + "'";
                break;
        }
        // If index is neither 0 nor 1, apiString stays empty and is still passed on.
        app_manage = fc.getApp_alldata(apiString);
    }

    /**
     * Each load starts a new Thread with this runnable, and it posts exactly one UPDATE_TEXT
     * message when it finishes.
     */
    Runnable mRunnable=new Runnable() {
        public void run() {
            setrefreshform(String.valueOf(Cx_lx));
            //发送信息到 Handler里面的方法，
                    Message msg = mHandler.obtainMessage();
                    msg.what = UPDATE_TEXT;
                    mHandler.sendMessage(msg);
        }
    };

  /**
   * Called on the main thread by the handler. It parses the rows and sums nmb, wcl and yjcy, and
   * it shows wcl as an average.
   */
  public void get_data()
   {
       String App_manage=app_manage;
       String faSplitString=textViewJg.getText().toString();
       countries.clear();
       Gson gson;
       gson = new Gson();
       //用Gson解析代码
       try {
           // If parsing throws, the error message is shown and countries stays as the list cleared
           // above. A null result is replaced by an empty list.
           countries = gson.fromJson(app_manage, new TypeToken<List<HQNMbgl2Unit>>() {}.getType());
       } catch (Exception e) {
           e.printStackTrace();
           Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
       }
       if (countries == null) {
           countries = new ArrayList<HQNMbgl2Unit>();
       }
       float nmb=0;
       float ndt=0;
       float ce=0;
       for (int i = 0; i < countries.size(); i++) {
           HQNMbgl2Unit tu=countries.get(i);
           nmb+=tu.getNmb();
           ndt+=tu.getWcl();
           ce+=tu.getYjcy();
       }
       // Example: two rows with wcl 80 and 110 give ndt 95.0, which shows as "95.0%".
       ndt=ndt/countries.size();
       textViewZjnmb.setText(nmb+"万");
       textViewZjndt.setText(String.format("%1.1f",ndt)+"%");
       textViewZjce.setText(ce+"万");
       // Above 100 shows green, above 90 orange, and anything else red, so 95.0 is orange.
       if(ndt>100)
           textViewZjndt.setTextColor(ContextCompat.getColor(this, R.color.green));
       else if(ndt>90)
           textViewZjndt.setTextColor(ContextCompat.getColor(this, R.color.orange));
       else
           textViewZjndt.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
       // The difference total uses its own bands: for example -50 is orange and -150 is red.
       if(ce>0)
           textViewZjce.setTextColor(ContextCompat.getColor(this, R.color.green));
       else if(ce>-100)
           textViewZjce.setTextColor(ContextCompat.getColor(this, R.color.orange));
       else
           textViewZjce.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
       // The totals footer is shown only when there is at least one row.
       if(countries.size()==0){
       footerview.setVisibility(View.GONE);}
       else{footerview.setVisibility(View.VISIBLE);}
       // get_data already runs on the main thread, so this executes immediately.
       runOnUiThread (new Runnable(){
           public void run() {
               adapter.notifyDataSetChanged();
           }
       });
   }

    @OnClick(R.id.textView_rq)
    public void onViewClicked(View view) {
      switch (view.getId())
      {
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
      }
        // The date case is excluded because the picker starts its own load only after it checks
        // the chosen date.
        if(view.getId()!=R.id.textView_rq) {
            beginFreash();
            setphlx();
        }
    }

    /**
     * Highlights the tab that matches Cx_lx 0–2, leaving the colours unchanged for other values.
     * It then sets the header texts from bs.
     */
    private void setphlx()
    {
        if(Cx_lx==0) {
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
        }
        if(Cx_lx==1) {
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
        }
        if(Cx_lx==2) {
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
        }
        // bs 2 gives 片区/商圈, bs 3 gives 片区/级别, and any other value gives 级别/商圈.
        switch (bs)
        {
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

    /**
     * Opens a date picker; its listener checks the choice against today and reloads.
     */
    private void showDateControl() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker arg0, int year, int month, int day) {
                // The old label is kept so it can be restored if the new date is rejected.
                String oldrq=textViewRq.getText().toString();
                oyear=year;omonth=month;oday=day;
                // The picker month is 0-based, so picking the first month shows 1.
                textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                String date1 = year + "-" + (month + 1) + "-" + day;
                String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                try {
                    Date beginTime = CurrentTime.parse(date1); //转换时间格式
                    Date endTime = CurrentTime.parse(date2);
                    // A date later than today is rejected and the old label comes back. The same
                    // day or earlier starts a load.
                    if (beginTime.getTime() - endTime.getTime() > 0) {//大于0表示date1比date2要大
                        Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                        textViewRq.setText(oldrq);
                    } else {
                        App_manage_josn = "";
                        LoadingCustom.showprogress(HQNMbglAge2Activity.this, "数据加载中", true);
                        new Thread(mRunnable).start();
                    }
                } catch (Exception e) {
                    // If parsing fails, the label keeps the new date but no load starts.
                    e.printStackTrace();
                }
            }
        };
        // Theme 0 selects the default dialog theme; the dialog opens on oyear/omonth/oday.
        DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
        dialog.show();
    }

}
