/*
 * Shows, for one product and sales task, a ranked list of organizations with their target,
 * cumulative sales and completion rate over a chosen start and end date. The user can re-sort the
 * list or open one row's detail. Launch and later intents carry product, task, date and
 * organization extras into onNewIntent, which fills the header and starts a worker thread running
 * mRunnable. That thread calls setrefreshform, which runs stored-procedure queries into the shared
 * string fields app_manage and app_managerw, then posts UPDATE_TEXT to mHandler. On the UI thread,
 * get_data parses those fields into countries and the current column sort is reapplied; the date
 * pickers restart this same load, and header taps sort countries in place through SetbtTz and
 * SetbtPx.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqMbglDpmxAdapter;
import JalraVia.PqMbglMdwcUnit;

import Unit.Function;
import Unit.GetJosn;
import Unit.TableSort;
import Unit.VeDate;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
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
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * Acts as its own click listener for the organization, date and sort-header views, and as the
 * listener for the toolbar popup menu.
 */
public class PqMbglDpmxActivity extends AppCompatActivity implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    private ListView listviewPm;

    //搜索框
    private TextView textView;

    //搜索产品信息
    private TextView textViewSpmc;
    private TextView textViewSpbh;
    private TextView textViewSpbh1;
    private TextView textViewCj;
    private TextView textViewCj1;
    private TextView textViewGg;
    private TextView textViewGg1;
    private TextView textView2;
    private TextView textView3;
    private TextView textViewDw;
    private TextView textViewDw1;
    private  TextView textViewRwmb2;
    private  TextView textViewLjwc2;
    //机构下拉框
    private TextView textViewJg;
    //日期选择
    private TextView textViewRq;
    //具体日期
    private TextView textViewJ7r;

    private TextView textViewRwsj;
    private  TextView textViewRwsj1;
    private  TextView textViewRwsj2;
    private TextView textViewZ;
    private TextView textViewRwmb;
    private  TextView textViewRwmb1;
    private TextView textViewLjwc;
    private  TextView textViewLjwc1;

    private TextView textViewRwmc;
    private  TextView textViewRwmc1;

    private TextView textView1;
    // 表格框颜色
    private TextView viewKb;
    private TextView viewKb2;
    //排名
    private TextView  textViewPm;
    //名称
    private TextView textViewMc;
    private TextView  textViewWcl;
    private TextView  textViewJglx;
    private TextView textViewRws;
    private TextView  textViewWcs;
    private TextView textViewWcl1;

    //页面自定义适配器
    public PqMbglDpmxAdapter adapter;
    //按钮排序
    private int bt_px;
    /**
     * Sort header tapped last; null until the first header tap, and the handler only reapplies a
     * sort once it is set.
     */
    private TextView LX;
    /**
     * Plain label of the column in LX, without arrow; SetbtTz uses it to rebuild the header text,
     * and SetbtPx uses it to pick the comparator.
     */
    String Value;
    /**
     * Message code that the worker posts to mHandler once a query has finished.
     */
    public static final int UPDATE_TEXT = 1;
    /**
     * Raw JSON array text from the list query, or "0" when the date range is rejected; the handler
     * treats "0" as no data.
     */
    String app_manage;
    /**
     * Raw task-summary result from the second query; get_data reads it only when it is non-empty
     * and not "0", then clears it.
     */
    String app_managerw;
//创建对象
    VeDate VD = new VeDate();
    /**
     * Rows shown by adapter; get_data rebuilds them and SetbtPx sorts them in place, so adapter
     * must be notified after each change.
     */
    public ArrayList<PqMbglMdwcUnit > countries = new ArrayList<PqMbglMdwcUnit >();
    private TextView textViewXzr;
    /**
     * Month follows Calendar and is 0-based, hence the +1 wherever a date string is built.
     */
    private int xtyear, xtmonth, xtday; // 当前系统时间的年月日
    /**
     * Start date behind textViewRq, with a 0-based month; used to open its picker and forwarded to
     * the detail screen.
     */
    private int oyear, omonth, oday; // 单据的日期
    /**
     * End date behind textViewJ7r; these fields are only overwritten from an intent whose oyear1
     * extra is non-zero.
     */
    private int oyear1, omonth1, oday1; // 单据的日期
    private Calendar cal; // 日历控件
    String con_spid;
    String spbh;
    String spmc;
    String gg;
    String cj;
    String dw;
    private String pqid;
    private String Hwzlname;
    private String Hwzlid;
    private String App_manage_josn;
    /**
     * Task end date text; when null or empty, the date pickers skip the task-range check and
     * reload straight away.
     */
    String rwsj_js;
    String cjrwmc;
    /**
     * Task start date text; the start-date picker checks new choices against it.
     */
    String rwsj_ks;
    String mbsl;
    String ljsl;
    String wcl;
    /**
     * When true, setrefreshform also runs the task-summary query; get_data clears it after a
     * summary has been applied.
     */
    boolean sfggrq;


    /**
     * Captures today's date once at creation; both pickers compare later choices against these
     * values, so a session that crosses midnight still uses the earlier day.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Binds every header and list view and wires the click handlers. It must run before
     * onNewIntent, which writes into these views.
     */
    public  void  cshcontrol()
    {
        //控制头部
        textView = (TextView)findViewById(R.id.textView);// 搜索框
        textViewSpmc = (TextView) findViewById(R.id.textView_spmc);// 商品名称
        textViewSpbh = (TextView) findViewById(R.id.textView_spbh);// 商品编码
        textViewSpbh1 = (TextView) findViewById(R.id.textView_spbh1);// 商品编号
        textView2 = (TextView) findViewById(R.id.textView2);//规格
        textViewGg = (TextView) findViewById(R.id.textView_gg);// 商品规格框
        textViewGg1= (TextView) findViewById(R.id.textView_gg1);// 商品规格框
        textView3 = (TextView) findViewById(R.id.textView3);//厂家
        textViewCj = (TextView) findViewById(R.id.textView_cj);// 商品厂家框
        textViewCj1 = (TextView) findViewById(R.id.textView_cj1);// 商品厂家框
        // textViewDw and textViewDw1 bind the same views as textViewRwmb2 and textViewLjwc2, so
        // the unit text lands beside the target and cumulative figures.
        textViewDw = (TextView) findViewById(R.id.textView_rwmb2);// 商品单位框
        textViewDw1 = (TextView) findViewById(R.id.textView_ljwc2);// 商品单位框
        textViewRwmc = (TextView) findViewById(R.id.textView_rwmc);// 任务名称
        textViewRwmc1 = (TextView) findViewById(R.id.textView_rwmc1);// 任务名称
        textViewRwsj = (TextView) findViewById(R.id.textView_rwsj);// 任务时间
        textViewRwsj1 = (TextView) findViewById(R.id.textView_rwsj1);// 任务时间
        textViewZ= (TextView) findViewById(R.id.textView_z);// 至
        textViewRwsj2 = (TextView) findViewById(R.id.textView_rwsj2);// 任务时间
        textViewRwmb = (TextView) findViewById(R.id.textView_rwmb);// 任务目标
        textViewRwmb1 = (TextView) findViewById(R.id.textView_rwmb1);// 任务目标
        textViewRwmb2 = (TextView) findViewById(R.id.textView_rwmb2);// 任务目标
        textViewLjwc = (TextView) findViewById(R.id.textView_ljwc);// 累积完成
        textViewLjwc1= (TextView) findViewById(R.id.textView_ljwc1);// 累积完成
        textViewLjwc2= (TextView) findViewById(R.id.textView_ljwc2);// 累积完成
        textViewWcl1= (TextView) findViewById(R.id.textView_wcl1);// 完成率
        textViewJg = (TextView) findViewById(R.id.textView_jg);// 机构
        textViewRq = (TextView) findViewById(R.id.textView_rq);// 时间
        textViewXzr = (TextView) findViewById(R.id.textView_xzr);
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
        textView1 = (TextView) findViewById(R.id.textView1);
        //按钮排序
        viewKb = (TextView)findViewById(R.id.view_kb);
        textViewPm = (TextView)findViewById(R.id.textView_pm );
        textViewMc= (TextView)findViewById(R.id.textView_mc );
        textViewJglx = (TextView)findViewById(R.id.textView_jglx);
        textViewRws= (TextView)findViewById(R.id.textView_rws );
        textViewWcs = (TextView)findViewById(R.id.textView_wcs);
        textViewWcl= (TextView)findViewById(R.id.textView_wcl);
        viewKb2 = (TextView)findViewById(R.id.view_kb2);
        //列表插件
        listviewPm = (ListView) findViewById(R.id.listview_pm);

        textViewJg .setOnClickListener(this);
        textViewRq .setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);
        // 按钮
        textViewJglx.setOnClickListener(this);
        textViewRws.setOnClickListener(this);
        textViewWcs.setOnClickListener(this);
        textViewWcl.setOnClickListener(this);
        //绑定列表
        adapter = new PqMbglDpmxAdapter(this);
        listviewPm.setAdapter(adapter);
    }

    //初始化标题栏
    public void cshtitle() {
        //获取自定义的toolbar
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar);

        // The back image closes only this screen.
        if (mToolbar != null) {
            //获取到TextView用于显示文字
            TextView t_item = (TextView) mToolbar.findViewById(R.id.PtextView);
            t_item.setText("数量任务");
            //获取到imageview，控制返回
            ImageView imageview = (ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        //菜单图标
        ImageView imageviewmenu = (ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.弹出menu
                PopupMenu popup = new PopupMenu(PqMbglDpmxActivity.this, v);
                //2.获取menu的加载器
                MenuInflater inflater = popup.getMenuInflater();
                //3.加载对应的menu
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                //4.实现其中item的点击方法
                popup.setOnMenuItemClickListener(PqMbglDpmxActivity.this);
                // Reads the popup's private mPopup field by reflection to force menu icons to
                // show. If the field is missing or inaccessible, the error is only printed and the
                // menu shows without icons.
                try {
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                //5.显示自定义的menu
                popup.show();
            }
        });
    }

    //设置菜单项的内容
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each item starts another screen; the first one passes SY=1 to ManageActivity. Returning
        // false leaves the click open to other handling.
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent = new Intent(PqMbglDpmxActivity.this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1 = new Intent(PqMbglDpmxActivity.this, GrzxSetActivity.class);
                startActivity(intent1);
                // 我
                break;
            case R.id.third:
                Intent intent2 = new Intent(PqMbglDpmxActivity.this, CustomServiceActivity.class);
                startActivity(intent2);
                // 客服

                break;
            default:
                break;
        }
        return false;
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_jg:
                // 机构关联按钮
                Intent intent = new Intent(PqMbglDpmxActivity.this, HwzlChangeActivity.class);
                intent.putExtra("Activityname","PqMbglDpmxActivity");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                // 时间下拉框
                OnDateSetListener DateList = new OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Keeps the old text and start date so that a rejected choice can be
                        // undone.
                        String oldrq = textViewRq.getText().toString();
                        int gdyear = oyear;
                        int gmonth = omonth;
                        int gday = oday;
                        oyear = year;
                        omonth = monthOfYear;
                        oday = dayOfMonth;
                        // monthOfYear is 0-based, so picking the fifth month shows 5 while omonth
                        // holds 4.
                        textViewRq.setText(year + "-" + (monthOfYear + 1) + "-"
                                + dayOfMonth);
                        // 对选择时间和系统时间进行判段
                        SimpleDateFormat CurrentTime = new SimpleDateFormat(
                                "yyyy-MM-dd");
                        String date1 = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
                        // Both strings are built the same way, so a choice of today gives diff 0
                        // and is accepted; only a later day gives a positive diff.
                        String date2 = xtyear + "-" + (xtmonth+1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            long diff = beginTime.getTime() - endTime
                                    .getTime();
                            if (diff > 0) {
                                Toast.makeText(getApplicationContext(),
                                        "当前选择日期请勿大于系统时间",
                                        Toast.LENGTH_SHORT).show();
                                // Only the text is restored here; oyear, omonth and oday keep the
                                // rejected day.
                                textViewRq.setText(oldrq);
                            }else
                            {
                                // With no task loaded there is no range to check, so the data
                                // reloads at once.
                                if( rwsj_js == null || rwsj_js.equals(""))
                                {

                                    App_manage_josn = "";
                                    LoadingCustom.showprogress(
                                            PqMbglDpmxActivity.this, "数据加载中", true);
                                    new Thread(mRunnable).start(); // 启动新线程
                                }
                                else
                                {
                                    // Compares the new start date with the task start rwsj_ks. A
                                    // result containing a minus sign rejects the choice and
                                    // restores both the text and the saved start date.
                                    String twodatestr = VD.getTwoDay(textViewRq.getText().toString(), rwsj_ks);
                                    if (twodatestr.indexOf("-")>-1)
                                    {
                                        Toast.makeText(
                                                getApplicationContext(),
                                                "当前选择日期已经超出了所选任务日期,请重新选择日期",
                                                Toast.LENGTH_SHORT).show();
                                        textViewRq.setText(oldrq);
                                        oyear =gdyear;
                                        omonth =gmonth;
                                        oday =gday;
                                    }
                                    else
                                    {
                                        App_manage_josn = "";
                                        LoadingCustom.showprogress(
                                                PqMbglDpmxActivity.this, "数据加载中", true);
                                        new Thread(mRunnable).start(); // 启动新线程
                                    }
                                }
                            }
                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                };
                // The dialog opens on the current start date; theme 0 leaves the default style.
                DatePickerDialog dialog = new DatePickerDialog(this,
                        0,// 主题风格
                        DateList,// 监听
                        oyear,// 年
                        omonth,// 月
                        oday// 日
                );
                dialog.show();// 用对话框展示它
                break;
            case R.id.textView_j7r:
                // 时间下拉框
                OnDateSetListener DateList1 = new OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Same flow as the start-date picker, but for the end date held in
                        // oyear1/omonth1/oday1 and textViewJ7r.
                        String oldrq1 = textViewJ7r.getText().toString();
                        int gdyear = oyear1;
                        int gmonth = omonth1;
                        int gday = oday1;
                        oyear1 = year;
                        omonth1 = monthOfYear;
                        oday1 = dayOfMonth;
                        textViewJ7r.setText(year + "-" + (monthOfYear + 1) + "-"
                                + dayOfMonth);
                        // 对选择时间和系统时间进行判段
                        SimpleDateFormat CurrentTime = new SimpleDateFormat(
                                "yyyy-MM-dd");
                        String date3 = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
                        String date4 = xtyear + "-" + (xtmonth+1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date3);
                            Date endTime = CurrentTime.parse(date4);
                            long diff = beginTime.getTime() - endTime
                                    .getTime();
                            if (diff > 0) {
                                Toast.makeText(getApplicationContext(),
                                        "当前选择日期请勿大于系统时间",
                                        Toast.LENGTH_SHORT).show();
                                // Unlike the start picker, a future end date also restores the
                                // saved year, month and day.
                                textViewJ7r.setText(oldrq1);
                                oyear1 =gdyear;
                                omonth1 =gmonth;
                                oday1 =gday;
                            }else
                            {
                                if( rwsj_js == null || rwsj_js.equals(""))
                                {
                                    LoadingCustom.showprogress(
                                            PqMbglDpmxActivity.this, "数据加载中", true);
                                    new Thread(mRunnable).start(); // 启动新线程
                                }
                                else
                                {
                                    // Here the task end rwsj_js comes first and the chosen end
                                    // date second. A minus sign in the result rejects the choice,
                                    // and only the text is restored.
                                    String twodatestr = VD.getTwoDay(rwsj_js, textViewJ7r.getText().toString());
                                    if (twodatestr.indexOf("-")>-1)
                                    {
                                        Toast.makeText(
                                                getApplicationContext(),
                                                "当前选择日期已经超出了所选任务日期,请重新选择日期",
                                                Toast.LENGTH_SHORT).show();
                                        textViewJ7r.setText(oldrq1);
                                    }
                                    else
                                    {
                                        LoadingCustom.showprogress(
                                                PqMbglDpmxActivity.this, "数据加载中", true);
                                        new Thread(mRunnable).start(); // 启动新线程
                                    }
                                }
                            }
                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog1 = new DatePickerDialog(this,
                        0,// 主题风格
                        DateList1,// 监听
                        oyear1,// 年
                        omonth1,// 月
                        oday1// 日
                );
                dialog1.show();// 用对话框展示它
                break;
            // Each sort header records itself in LX and its plain label in Value, then toggles its
            // direction with SetbtTz(false).
            case R.id.textView_wcl:
                LX =textViewWcl;
                Value ="完成率";
               SetbtTz(false);
                break;
            case R.id.textView_jglx:
                LX =textViewJglx;
                Value ="类型";
                SetbtTz(false);
                break;
            case R.id.textView_wcs:
                LX =textViewWcs;
                Value ="累计销量";
                SetbtTz(false);
                break;
            case R.id.textView_rws:
                LX =textViewRws;
                Value ="目标";
                SetbtTz(false);
                break;
        }
    }
    //设置按钮排序标记
    public void  SetbtTz(boolean ref)
    {
        if (!ref) {
            if (LX != textViewJglx){
                textViewJglx .setText("类型");
            }
            if (LX != textViewRws){
                textViewRws .setText("目标");
            }
            if (LX != textViewWcs){
                textViewWcs .setText("累计销量");
            }
            if (LX != textViewWcl){
                textViewWcl .setText("完成率");
            }
        }
        String spmc = LX.getText().toString();
        if(ref)
        {
            if (spmc.indexOf("▲")!=-1) {
                SetbtPx(Value,1);
                adapter.notifyDataSetChanged();
            }else{
                SetbtPx(Value,2);
                adapter.notifyDataSetChanged();
            }
        } else{
            if (spmc.indexOf("▲")!=-1) {
                LX.setText(Value +"▼");
                SetbtPx(Value,2);
                adapter.notifyDataSetChanged();
            }else{
                LX .setText(Value +"▲");
                SetbtPx(Value,1);
                adapter.notifyDataSetChanged();
            }//由小到大
        }
    }
    // 设置按钮排序
    public void  SetbtPx(String Value,int dx)
    {
        TableSort TS = new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        if (Value =="类型")
            Collections.sort(countries,TS.new PqSpglDxph_LxSorts()); //类型
        else
            Collections.sort(countries,TS.new PqSpglDxph_zskuSorts()); //数量
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pq_mbgl_dpmx);
        // Created before onNewIntent below, because that call may start the worker thread, which
        // posts to this handler. Built on the main thread, so handleMessage runs there and may
        // touch views.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                //  这里可以进行UI操作
                case UPDATE_TEXT :
                    // "0" means the range was rejected or the query found nothing, so the list is
                    // emptied instead of parsed.
                    if (app_manage .equals( "0"))
                    {
                        Toast.makeText(getApplicationContext(),
                                "当前日期 没有数据，请更换日期",
                                Toast.LENGTH_SHORT).show();
                        countries.clear();
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        get_data();  //操作数据显示
                        // No header has been tapped yet, so the server order is kept.
                        if (LX == null)
                        {
                        }
                        else
                        {
                            SetbtTz(true);
                        }
                    }
                    // Runs in both branches, so the progress dialog shown before every load is
                    // always closed.
                    LoadingCustom.dismissprogress();
                    break;
                 default:
                    break;
                 }
            super.handleMessage(msg);
            }
         };

        // Registers this screen with the app-wide activity list.
        SysApplication.getInstance().addActivity(this); // 加入自己自定义的统一控制类
        // 隐藏ActionBar
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null)
            actionbar.hide();
        getDate();
        cshcontrol();
        cshtitle();
        // The launch intent goes through the same path as later intents, so first launch and
        // re-entry fill the screen the same way.
        onNewIntent(getIntent());
        //给listview设置监听事件
        listviewPm.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Name and id are read from the tapped row's views rather than from countries.
                TextView viewhwmc=(TextView)view.findViewById(R.id.textView_mc);
                TextView viewhwid=(TextView)view.findViewById(R.id.textView_hwid);
                String hwmc = viewhwmc.getText().toString();//hwmc
                String hwid = viewhwid.getText().toString();//hwid
                Intent intent = new Intent(PqMbglDpmxActivity.this, Mbgl_dyxs.class);
                // Forwards both date texts, the raw date fields, product and task details, so the
                // detail screen starts on the same selection.
                intent.putExtra("RQ", textViewRq.getText());
                intent.putExtra("RQ1", textViewJ7r.getText());
                intent.putExtra("hwzlname",hwmc);
                intent.putExtra("hwzlid",hwid);
                intent.putExtra("spid",con_spid);
                intent.putExtra("spbh",spbh);
                intent.putExtra("spmc",spmc);
                intent.putExtra("gg",gg);
                intent.putExtra("cj",cj);
                intent.putExtra("dw",dw);
                intent.putExtra("oyear",oyear);
                intent.putExtra("omonth",omonth);
                intent.putExtra("oday",oday);
                intent.putExtra("oyear1",oyear1);
                intent.putExtra("omonth1",omonth1);
                intent.putExtra("oday1",oday1);
                intent.putExtra("rwsj_ks",rwsj_ks);
                intent.putExtra("cjrwmc",cjrwmc);
                intent.putExtra("rwsj_js",rwsj_js);
                intent.putExtra("mb",mbsl);
                intent.putExtra("ljxl",ljsl);
                intent.putExtra("wcl",wcl);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one.
        setIntent(intent);
        Hwzlname =intent.getStringExtra("hwzlname");
        Hwzlid =intent.getStringExtra("hwzlid");
        // Product fields change only when con_spid is present, so an intent without it, such as a
        // return from the organization chooser, keeps the previous product.
        if (intent.getStringExtra("con_spid")!= null && !intent.getStringExtra("con_spid").equals("")) {
            con_spid =intent.getStringExtra("con_spid");
            spbh =intent.getStringExtra("spbh");
            spmc =intent.getStringExtra("spmc");
            gg =intent.getStringExtra("gg");
            cj =intent.getStringExtra("cj");
            dw =intent.getStringExtra("dw");
            textViewSpbh1.setText(spbh);
            textViewSpmc .setText(spmc);
            textViewGg1 .setText(gg);
            textViewCj1 .setText(cj);
            textViewDw .setText(dw);
            textViewDw1 .setText(dw);
        }
        //获取日期类型  yyyy-MM-dd
        String rq =intent.getStringExtra("RQ");
        if (rq != "" && rq != null)
        {
            textViewJ7r .setText(rq);
        }
        int Myoyear =intent.getIntExtra("oyear1",0);
        if (Myoyear != 0)
        {
            oyear1 =intent.getIntExtra("oyear1",0);
            omonth1 =intent.getIntExtra("omonth1",0);
            oday1 =intent.getIntExtra("oday1",0);
        }
        String Rwmc=intent.getStringExtra("cjrwmc");
        // When a task name arrives, the task header is filled and the start date defaults to the
        // task start.
        if (Rwmc != null && !Rwmc.equals("") )  //任务名称不等于空的情况下
        {
            rwsj_ks =intent.getStringExtra("rwsj_ks");
            cjrwmc =intent.getStringExtra("cjrwmc");
            rwsj_js =intent.getStringExtra("rwsj_js");
            mbsl =intent.getStringExtra("mbsl");
            ljsl =intent.getStringExtra("ljsl");
            wcl =intent.getStringExtra("wcl");
            textViewRwmc1.setText(cjrwmc);
            textViewRwsj1.setText(rwsj_ks);
            textViewRwsj2.setText(rwsj_js);
            textViewRwmb1.setText(mbsl);
            textViewLjwc1.setText(ljsl);
            textViewWcl1.setText(wcl);

            textViewRq .setText(rwsj_ks);


            // Parses rwsj_ks so that, when the intent has no oyear/omonth/oday, the start date
            // falls back to the task start's parts. The text is then rebuilt with a 1-based month;
            // on a parse failure the raw rwsj_ks text stays.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date toDate = sdf.parse(intent.getStringExtra("rwsj_ks"));//任务开始时间
                Calendar ca = Calendar.getInstance();
                ca.setTime(toDate);
                oyear = intent.getIntExtra("oyear", ca.get(Calendar.YEAR));
                omonth = intent.getIntExtra("omonth", ca.get(Calendar.MONTH));
                oday = intent.getIntExtra("oday", ca.get(Calendar.DAY_OF_MONTH));
                textViewRq.setText(String.valueOf(oyear) + "-" + String.valueOf(omonth + 1) + "-" + String.valueOf(oday));  //显示开始时间
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A chosen organization is shown with a ▼ marker and saved to the "data" preferences when
        // it has an id. It then starts a load that also fetches the task summary (sfggrq true,
        // app_managerw cleared).
        if (Hwzlname != "" && Hwzlname != null)
        {
            //  选中的机构
            textViewJg .setText(Hwzlname+"▼");
            if (Hwzlid != null && Hwzlid!="")
            {
                SharedPreferences sp = getSharedPreferences("data",MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("Hwzlname",Hwzlname);
                editor.putString("Hwzlid",Hwzlid);
                editor.apply();
            }
            app_managerw =""; sfggrq =true;
            LoadingCustom.showprogress(this, "数据加载中", true);
            new Thread(mRunnable).start(); // 启动新线程
        }
        else
        {
            //全部机构
            textViewJg .setText("全部权限机构▼");
            Hwzlid ="";
        }
    }

    /**
     * Runs on a worker thread: it queries first, then hands off to mHandler, so all JSON parsing
     * and list updates happen on the UI thread.
     */
    Runnable mRunnable = new Runnable()
    {
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg .what = PqMbglDpmxActivity .UPDATE_TEXT;
            mHandler .sendMessage(msg);
        }
    };
    /**
     * Assigned in onCreate; stays null until then.
     */
    private Handler mHandler = null;

    /**
     * Doubles each single quote so that a value stays inside its quoted procedure argument; "a'b"
     * becomes "a''b". A null value becomes the text "null".
     */
    private static String escapeSqlLiteral(Object v)
    {
        return String.valueOf(v).replace("'", "''");
    }

    //查询数据
    private void  setrefreshform()
    {
        Function function =new Function();
        String Cxrq =textViewRq .getText().toString() ;
        String Cxrq1 =textViewJ7r .getText().toString() ;
        VeDate VD  = new VeDate();
        long twodays = VD.getDays(Cxrq1,Cxrq);
        if(twodays<0)
        {
            // Marks a rejected range with the same "0" value the handler checks for no data.
            app_manage ="0";
        }
        else
        {
            app_manage = function.getApp_alldata ("exec PRO_APP_PQ_DPMX '" + escapeSqlLiteral(Cxrq) + "','"+ escapeSqlLiteral(Cxrq1)+"',' AND HWID IN (" + escapeSqlLiteral(Hwzlid) + ")','" + escapeSqlLiteral(con_spid) + "','"+ escapeSqlLiteral(textViewRwsj1 .getText()) +"','"+ escapeSqlLiteral(textViewRwsj2.getText()) +"'") ;
            // The second procedure takes the same arguments and fills app_managerw with the task
            // summary; this runs only while sfggrq is set.
            if (sfggrq)
            {
                app_managerw = function.getApp_firstData("exec PRO_APP_PQ_DPMX2 '" + escapeSqlLiteral(Cxrq) + "','"+ escapeSqlLiteral(Cxrq1)+"',' AND HWID IN (" + escapeSqlLiteral(Hwzlid) + ")','" + escapeSqlLiteral(con_spid) + "','"+ escapeSqlLiteral(textViewRwsj1 .getText()) +"','"+ escapeSqlLiteral(textViewRwsj2.getText()) +"'") ;
            }
        }
    }

    /**
     * Rebuilds countries from the app_manage JSON array, one PqMbglMdwcUnit per element, then
     * applies the task summary if one arrived. Runs on the UI thread from mHandler.
     */
    public  void get_data()
    {
        String data = app_manage ;
        //选中的机构
        String xzdegion =textViewJg .getText().toString();
        countries.clear();
        try {
            // A JSONException, such as a missing required key, ends the loop; rows added before it
            // stay in countries.
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++)
            {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqMbglMdwcUnit  add = new PqMbglMdwcUnit();
                // The rank is the row's position in the server result ("0", "1", ...), so it keeps
                // the server order even after a re-sort.
                String bqpx = String.valueOf(i);
                String hwmc = obj.getString("hwmc");
                String hwlx = obj.getString("hwlx");
                Double wcl = obj.getDouble("wcl");
                Double dtwcl = obj.getDouble("dtwcl");
                Double bqsl = obj.getDouble("bqsl");
                int rws = obj.getInt("rws");
                String hwid = obj.getString("hwid");
                // ljxl is optional; rows without it keep the unit's default completed count.
                if (obj.has("ljxl")) {
                    int wcs = obj.getInt("ljxl");
                    add.Setwcs(wcs);
                }
                add.Setbqpx(bqpx);
                add.Sethwmc(hwmc);
                add.Sethwlx(hwlx);
                add.Setwcl(wcl);
                add.Setdtwcl(dtwcl);
                add.Setbqsl(bqsl);
                add.Setrws(rws);
                add.Sethwid(hwid);
                // Flags the row whose name appears in the selected-organization label; "全部权限机构▼"
                // flags only rows whose name is part of that text.
                if (xzdegion.indexOf(hwmc) > -1) {
                    add.Setpresentregion("1");
                }
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Applies the task summary once, then clears app_managerw and sfggrq, so date-picker
        // reloads keep the header until a new organization intent asks for it again.
        if (app_managerw!= null && !app_managerw.equals("") && !app_managerw.equals("0"))
        {
            GetJosn gj =new GetJosn();
            rwsj_ks =gj.GetJosnValue(app_managerw,"rwsj_ks");
            cjrwmc =gj.GetJosnValue(app_managerw,"cjrwmc");
            rwsj_js =gj.GetJosnValue(app_managerw,"rwsj_js");
            mbsl =gj.GetJosnValue(app_managerw,"mbsl");
            ljsl =gj.GetJosnValue(app_managerw,"ljsl");
            wcl =gj.GetJosnValue(app_managerw,"wcl");
            textViewRwmc1.setText(cjrwmc);
            textViewRwsj1.setText(rwsj_ks);
            textViewRwsj2.setText(rwsj_js);
            textViewRwmb1.setText(mbsl);
            textViewLjwc1.setText(ljsl);
            textViewWcl1.setText(wcl);
            app_managerw ="";sfggrq =false;
        }
    }
}
