/*
 * Shows a ranked list for two chosen dates and one selected group. Choosing a valid date, or
 * arriving with a group name in the intent, starts mRunnable on a new thread. That thread calls
 * setrefreshform to fill app_manage, then posts UPDATE_TEXT to mHandler. On the main thread,
 * mHandler either clears the list when the reply is "0" or passes it to get_data, which rebuilds
 * countries and notifies the adapter. Tapping a row whose textView_next is visible opens
 * PqHyglZhlhzActivity with both dates, the region and the picker fields.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqHyglPqzhlAdapter;
import JalraVia.PqHyglPqzhlUnit;

import Unit.FileOperation;
import Unit.Function;
import Unit.JoinWebServices;

import android.app.DatePickerDialog;
import android.content.Context;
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
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the group label and the two date labels, and clicks on the toolbar popup
 * menu.
 */
public class PqHyglPqzhlActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener{
    /**
     * The only message code mHandler acts on; mRunnable sends it once each load has finished.
     */
    public static final int UPDATE_TEXT=1;
    private TextView textViewJg;//机构
    private TextView textViewRq;//日期
    private TextView textViewXzr;
    private TextView textViewJ7r;//截7日日期
    private TextView textViewPm;//排名
    private TextView textViewMc;//名差
    private TextView textViewFzrs;//负责人数
    private TextView viewKb;
    private TextView viewZhl;//转化率
    private TextView viewKb1;
    /**
     * After getDate, cal holds whatever date Ft.getBeforeDay leaves in it, and
     * xtyear/xtmonth/xtday copy that date as the latest date either picker accepts.
     */
    private Calendar cal;//获取系统日期
    private int xtyear,xtmonth,xtday;//系统日期的年月日 xitongriqi
    private int xtyear1,xtmonth1,xtday1;//系统日期的年月日 xitongriqi
    /**
     * Each picker dialog opens on these values and writes the user's choice back into them;
     * onNewIntent can also set them, and row taps forward them.
     */
    private int oyear,omonth,oday;//选择时间的年月日
    private int oyear1,omonth1,oday1;//选择时间的年月日
    private int Cx_lx;
    private ListView listviewPm;
    public PqHyglPqzhlAdapter adapter;
    /**
     * Cleared and rebuilt by get_data, and cleared by mHandler when the reply is "0"; each change
     * is followed by adapter.notifyDataSetChanged.
     */
    public ArrayList<PqHyglPqzhlUnit> countries = new ArrayList<PqHyglPqzhlUnit>();
    final Function Ft = new Function();
    /**
     * Must be created in onCreate before onNewIntent can start mRunnable, because run() calls
     * mHandler.obtainMessage.
     */
    private Handler mHandler = null;
    //传组的id和组名
    private  String Hwzlid;
    private  String Hwzlname;

    /**
     * Raw reply from Ft.getApp_alldata, written on the worker thread and read in mHandler; the
     * value "0" means there is nothing to show.
     */
    private String app_manage,App_manage_josn;//传app端的数据

    /**
     * Must run before onNewIntent and before any load, since those read and write textViewRq,
     * textViewJ7r and textViewJg.
     */
    public void cshcontrol(){//给控件命名
        textViewJg=(TextView) findViewById(R.id.textView_jg);//获取Textview
        textViewRq=(TextView) findViewById(R.id.textView_rq);//获取Textview
        textViewXzr=(TextView) findViewById(R.id.textView_xzr);
        textViewJ7r=(TextView) findViewById(R.id.textView_j7r);//获取Textview
        viewKb=(TextView)findViewById(R.id.view_kb);
        textViewPm=(TextView)findViewById(R.id.textView_pm);
        textViewMc=(TextView)findViewById(R.id.textView_mc);
        textViewFzrs=(TextView)findViewById(R.id.textView_fzrs);
        viewZhl=(TextView)findViewById(R.id.view_zhl);
        viewKb1=(TextView)findViewById(R.id.view_kb1);
        listviewPm=(ListView)findViewById(R.id.listview_pm);
        //设置点击事件
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);

        adapter=new PqHyglPqzhlAdapter(PqHyglPqzhlActivity.this);
        listviewPm.setAdapter(adapter);//显示listView
    }
    /**
     * Fixes the upper date bound once, at startup; it is not recomputed when the pickers open.
     */
    private void getDate(){
        cal = Calendar.getInstance();//获取当前日期
        Ft.getBeforeDay(cal);//取前一天
        xtyear = cal.get(Calendar.YEAR);//把系统日期的当前年赋值给xtyear
        xtmonth = cal.get(Calendar.MONTH);//把系统日期的当前月赋值给xtmonth 范围从0-11
        xtday = cal.get(Calendar.DAY_OF_MONTH);//把系统日期的当前日赋值给xtday
    }
    /**
     * Sets the custom toolbar title, makes the back image call finish(), and attaches the popup
     * menu to the menu image.
     */
    public void cshtitle(){//给标题命名
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);//给标题命名

        if (mToolbar != null) {
            TextView text_view =(TextView)mToolbar.findViewById(R.id.PtextView); //找到控件
            text_view.setText("转化率汇总");//名称
            ImageView imageview =(ImageView)mToolbar.findViewById(R.id.imageView); //找到返回键控件
            imageview.setOnClickListener(new View.OnClickListener(){//监听返回按钮 退出当前画面
                @Override
                public void onClick(View v){
                    finish();
                }
            });
        }

        //弹出菜单
        ImageView imageviewmenu =(ImageView)mToolbar.findViewById(R.id.imageView_menu); //找到控件
        // A new PopupMenu is built on every tap, with this activity as its item listener.
        imageviewmenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                PopupMenu popup = new PopupMenu(PqHyglPqzhlActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(PqHyglPqzhlActivity.this);
                try {
                    // Reads the private mPopup field of the support PopupMenu by reflection so
                    // that setForceShowIcon can be called; if the field is missing or blocked, the
                    // stack trace is printed and the menu still shows.
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popup.show();
            }
        });
    }
    /**
     * Each of the three items opens a different activity, and only the ManageActivity intent
     * carries SY = "1"; unknown ids do nothing.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {//点击弹出窗口事件
        Intent intent;
        switch (item.getItemId()) {
            case R.id.fist:
                intent=new Intent(PqHyglPqzhlActivity.this,ManageActivity.class);//点击弹出的画面 跳转画面
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                intent=new Intent(PqHyglPqzhlActivity.this,GrzxSetActivity.class);//点击弹出的画面 跳转画面
                startActivity(intent);
                break;
            case R.id.third:
                intent=new Intent(PqHyglPqzhlActivity.this,CustomServiceActivity.class);//点击弹出的画面 跳转画面
                startActivity(intent);
                break;
            default:
                break;
        }
        // False is returned for every item, so the click is reported as not consumed.
        return false;
    }

    @Override
    public void onClick(View view){
        Intent intent;
        switch (view.getId()) {
            case R.id.textView_jg://点击机构出来的事件

                // Passes this activity's name as "Activityname" so the group-change screen knows
                // where it was opened from.
                intent=new Intent(PqHyglPqzhlActivity.this,HwzlChangeActivity.class);
                //传画面的名称
                intent.putExtra("Activityname","PqHyglPqzhlActivity");
                /**
                 * 启动活动
                 */
                startActivity(intent);
                break;
            case R.id.textView_rq://日期画面出来的事件的事件
                // Keeps the old label text, so a rejected date can be put back on the label.
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    // 绑定监听器(How the parent is notified that the date is set.)
                    @Override
                    // The callback used to indicate the user is done filling in the date.
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // 此处得到选择的时间，可以进行你想要的操作
                        String oldrq=textViewRq.getText().toString();
                        oyear=year;
                        omonth=month;
                        oday=dayOfMonth;
                        // The label is written before the check; month is 0-based, so picking 5
                        // March 2018 gives month 2 and the text "2018-3-5".
                        textViewRq.setText("" + year + "-" + (month+1)+ "-" + dayOfMonth);
                        // 获取一个日期格式器  yyyy-MM-dd
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1=year+"-"+(month+1)+"-"+dayOfMonth;
                        String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {

                            Date beginTime = CurrentTime.parse(date1);//前面的时间
                            Date endTime =CurrentTime.parse(date2);//取系统时间
                            // For example, with a bound of 2018-3-4, picking 2018-3-5 gives a
                            // positive dif and is rejected with a toast, while picking 2018-3-4
                            // gives 0 and is accepted.
                            long dif = beginTime.getTime() - endTime.getTime();//得到两者的毫秒数
                            if(dif>0){//判断选择的日期是否大于系统时间
                                Context context = getApplicationContext();
                                CharSequence text = "当前选择日期请勿大于系统时间";
                                int duration = Toast.LENGTH_SHORT;
                                Toast toast = Toast.makeText(context, text, duration);
                                toast.show();//显示提示
                                textViewRq.setText(oldrq);

                            }

                            else {
                                // The progress dialog opened here stays up until mHandler calls
                                // dismissprogress after the load.
                                LoadingCustom.showprogress(PqHyglPqzhlActivity.this,"数据加载中",true);
                                new Thread(mRunnable).start();//启动加载数据
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                // 第四个参数\第五个参数\第六个参数是默认值，即上次选择的日期
                DatePickerDialog dd=new DatePickerDialog(
                        PqHyglPqzhlActivity.this,
                        0,
                        listener,
                        oyear, //年
                        omonth,  //月 (The initial month of the dialog.)
                        oday //日期 (The initial day of the dialog.)
                );
                // Opens on oyear/omonth/oday, which hold the last date picked here or set by
                // onNewIntent.
                dd.show();
                break;
            // Same flow as the first picker, but for textViewJ7r and the oyear1/omonth1/oday1
            // fields, checked against the same xt bound.
            case R.id.textView_j7r://日期画面出来的事件的事件
                DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener() {
                    // 绑定监听器(How the parent is notified that the date is set.)
                    @Override
                    // The callback used to indicate the user is done filling in the date.
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // 此处得到选择的时间，可以进行你想要的操作
                        String oldrq1=textViewJ7r.getText().toString();
                        oyear1=year;
                        omonth1=month;
                        oday1=dayOfMonth;
                        textViewJ7r.setText(""+ year + "-" + (month+1)+ "-" + dayOfMonth);
                        // 获取一个日期格式器  yyyy-MM-dd
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date3=year+"-"+(month+1)+"-"+dayOfMonth;
                        String date4=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {

                            Date beginTime = CurrentTime.parse(date3);//前面的时间
                            Date endTime =CurrentTime.parse(date4);//取系统时间
                            long dif = beginTime.getTime() - endTime.getTime();//得到两者的毫秒数
                            if(dif>0){//判断选择的日期是否大于系统时间
                                Context context = getApplicationContext();
                                CharSequence text = "当前选择日期请勿大于系统时间";
                                int duration = Toast.LENGTH_SHORT;
                                Toast toast = Toast.makeText(context, text, duration);
                                toast.show();//显示提示
                                textViewJ7r.setText(oldrq1);

                            }

                            else {
                                LoadingCustom.showprogress(PqHyglPqzhlActivity.this,"数据加载中",true);
                                // Both pickers reuse mRunnable, which reads both labels, so
                                // changing either date reloads with both.
                                new Thread(mRunnable).start();//启动加载数据
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                // 第四个参数\第五个参数\第六个参数是默认值，即上次选择的日期
                DatePickerDialog dd1=new DatePickerDialog(
                        PqHyglPqzhlActivity.this,
                        0,
                        listener1,
                        oyear1, //年
                        omonth1,  //月 (The initial month of the dialog.)
                        oday1 //日期 (The initial day of the dialog.)
                );
                dd1.show();
                break;

            default:break;
        }
    }
    /**
     * Order matters: the handler, the date bound, the views and the toolbar are all set up before
     * onNewIntent(getIntent()), which may start a load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {//建立

        super.onCreate(savedInstanceState);

        setContentView(R.layout.pq_hygl_pqzhl);//要显示的画面
        SysApplication.getInstance().addActivity(this);//调取类

        // Created on the main thread, so handleMessage runs there and may touch views and the
        // adapter.
        mHandler  = new Handler(){
            @Override
            public void handleMessage(Message msg ) {
                switch (msg.what){
                    case UPDATE_TEXT:
                        // A reply of exactly "0" shows the no-data toast and empties the list
                        // instead of parsing.
                        if (app_manage.equals("0")) {//判断app系统返回的值是不是0
                            Context context = getApplicationContext();
                            CharSequence text = "当前日期，当前班次没有数据，请更换日期、班次";
                            int duration = Toast.LENGTH_SHORT;
                            Toast toast = Toast.makeText(context,text, duration);
                            toast.show();
                            countries.clear();
                            adapter.notifyDataSetChanged();//使其数据生效

                        } else {
                            get_data(app_manage,"");//解析数据并刷新列表


                        }
                        // The progress dialog is dismissed in both branches, after the list has
                        // been updated.
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null)
            actionbar.hide();//隐藏自带的标题栏
        getDate();//获取时间
        cshcontrol();//变量命名

        cshtitle();//给标题赋名

        // Reuses the new-intent handling for the launching intent, so extras from either path are
        // handled the same way.
        onNewIntent(getIntent());
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
                TextView TV_region = (TextView) view.findViewById(R.id.textView_mc);
                final TextView jtqx= (TextView)view.findViewById(R.id.textView_next);//区隔
                String region = TV_region.getText().toString();
                // Visibility 0 is View.VISIBLE, so only rows that show textView_next open the
                // detail screen.
                if(jtqx.getVisibility()==0) {
                    Intent intent = new Intent(PqHyglPqzhlActivity.this, PqHyglZhlhzActivity.class);
                    intent.putExtra("RQ", textViewRq.getText());//日期
                    intent.putExtra("RQ1", textViewJ7r.getText());//日期
                    //上个画面传到下个画面的数据
                    intent.putExtra("hwzlname", region);//名称
                    // The region goes between doubled single quotes; for example, region East
                    // gives "and region=''East''".
                    intent.putExtra("pqid", "and region=''" + region + "''");//ID
                    // The picker fields go to the next screen along with the label texts.
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);
                    intent.putExtra("oyear1", oyear1);
                    intent.putExtra("omonth1", omonth1);
                    intent.putExtra("oday1", oday1);
                    startActivity(intent);
                }
            }
        });
    }


    /***
     * 接收传入的机构与日期
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        // setIntent makes later getIntent() calls return this newest intent.
        super.onNewIntent(intent);
        setIntent(intent);

        Hwzlname=intent.getStringExtra("hwzlname");
        Hwzlid=intent.getStringExtra("hwzlid");
        String rq=intent.getStringExtra("RQ");
        // Dates are applied only when RQ is present; a missing oyear/omonth/oday extra falls back
        // to 2018, 1 and 1.
        if(rq!=""&&rq!=null){
            textViewRq.setText(rq);
            oyear = intent.getIntExtra("oyear", 2018);
            omonth = intent.getIntExtra("omonth", 1);
            oday = intent.getIntExtra("oday", 1);
        }
        String rq1=intent.getStringExtra("RQ1");
        if(rq1!=""&&rq1!=null){
            textViewJ7r.setText(rq1);

            oyear1 = intent.getIntExtra("oyear1", 2018);
            omonth1 = intent.getIntExtra("omonth1", 1);
            oday1 = intent.getIntExtra("oday1", 1);
        }
        // A non-empty name is shown with "▼", saved with its id in the "data" preferences, and
        // starts a load; otherwise the label shows all groups, Hwzlid becomes "", and no load is
        // started.
        if(Hwzlname!="" && Hwzlname!=null) {
            textViewJg.setText(Hwzlname + "▼");
            SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
            editor.putString("Hwzlname",Hwzlname);
            editor.putString("Hwzlid",Hwzlid);
            editor.apply();

            LoadingCustom.showprogress(PqHyglPqzhlActivity.this,"数据加载中",true);
            new Thread(mRunnable).start();//启动加载数据
        }else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }


/**
 * 子线程中不能做UI操作，所以要使用该Handler。
 */

    Runnable mRunnable = new Runnable() {
        // Runs on a new Thread for each load; setrefreshform blocks until app_manage is set, and
        // only then is UPDATE_TEXT sent, so the handler reads the fresh reply.
        @Override
        public void run() {
            //使用mHandler.obtainMessage()方法是为了获取一个Message，
            //不占用系统资源，当然也可以用new Message()创建。

            setrefreshform();

            Message msg= mHandler.obtainMessage();
            msg.what= UPDATE_TEXT;
            //使用mHandler发送消息
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Reads both date labels and Hwzlid, then stores the reply in app_manage. For example, with
     * Hwzlid "12,15" the hwid argument is " AND HWZL.HWID IN (12,15)".
     */
    public void setrefreshform(){

        // This local Function shadows the Ft field.
        Function Ft = new Function();//调取方法类

        String Cxrq=textViewRq.getText().toString();//日期赋给Cxrq
        String Cxrq1=textViewJ7r.getText().toString();//日期赋给Cxrq1
        app_manage = Ft.getApp_alldata("exec PRO_APP_Pqjbqk @rq1,@rq2,@hwid,1", new String[]{"rq1", "rq2", "hwid"}, new String[]{Cxrq, Cxrq1, " AND HWZL.HWID IN ("+Hwzlid+")"});

    }
    /**
     * 输入JSON数据
     *
     * @param data
     */

    public void get_data(String data,String glValue){

        // Clears first, so the list holds only rows from this reply.
        countries.clear();
        try{

            JSONArray data_array = new JSONArray(data);//obj里面又增加对象数组[]

            // Each element is turned back into text and parsed again as a JSONObject.
            for(int i = 0;i< data_array.length(); i++){//遍歷數組

                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqHyglPqzhlUnit add = new PqHyglPqzhlUnit();

                // Every key is required; a missing key or wrong type throws JSONException, which
                // is caught below, so rows added before the failure stay in the list.
                String pxc = obj.getString("pxc");
                String bqpx = obj.getString("bqpx");
                String region = obj.getString("region");
                int fzrs=obj.getInt("fzrs");
                Double zzl=obj.getDouble("xhyzhl");
                Double dqzzl=obj.getDouble("dqxhyzhl");

                add.Setpxc(pxc);
                add.Setbqpx(bqpx);
                add.Setregion(region);
                add.Setfzrs(fzrs);
                add.Setzzl(zzl);
                add.Setdqzzl(dqzzl);

                // The cached text from FO.GetHwzlJosn is compared with each row's region below;
                // when it is null or empty, it is fetched through GetSql_AllData with the user id
                // and stored by SetHwzlJosn.
                FileOperation FO = new FileOperation();//读写文件
                String hwhw= FO.GetHwzlJosn();
                if(hwhw==null || hwhw.isEmpty())
                {
                    JoinWebServices jw = new JoinWebServices("GetSql_AllData");
                    jw.SetSql("exec BI_user @userid");
                    jw.AddProperty("userid", FO.GetUser_id());
                    String stest =jw.Call();
                     if (stest!=""){
                         FO.SetHwzlJosn(stest);
                       hwhw=stest;
                        get_data(stest,"");
                    }

                }
                // The label includes the trailing "▼", and the region is matched as a substring of
                // it.
                String xzjg=textViewJg.getText().toString();

                // jtqx is 0 when the region does not appear in hwhw, 1 when it does, and 2 when it
                // also appears in the group label. For example, region North with the label
                // "North▼" gives 2.
                boolean status = hwhw.contains(region);
                if(!status)
                {
                    add.Setjtqx(0);//控制区隔
                }
                else {
                    add.Setjtqx(1);
                    boolean status1 = xzjg.contains(region);
                    if (status1) {
                        add.Setjtqx(2);
                    }
                }


                countries.add(add);//加入列表

            }
            // The adapter is notified once, after all rows have been added.
            adapter.notifyDataSetChanged();//使其数据生效

        }
        catch (JSONException  e ) {

            e.printStackTrace();
            adapter.notifyDataSetChanged();//使其数据生效
        }
    }


}
