/*
 * Shows a ranking table for a chosen date, period (Cx_lx), metric (bs) and level (type 0, 1 or 2).
 * onCreate binds the views and creates the handler and adapter, then passes the launching intent
 * through onNewIntent, which reads the parameters and may start a background fetch. The worker
 * thread runs setrefreshform, which stores the raw stored-procedure result in app_manage, and then
 * posts UPDATE_TEXT. On the main thread, the handler either empties the table or has get_data
 * parse that result into countries. Header taps change bs or Cx_lx and refetch, or sort countries
 * in place. Row taps open the next level.
 */
package activitytest.example.com.bi_mc.zongbu;

import JalraVia.HQZhphAdapter;
import JalraVia.HQZhphUnit;

import Unit.FileOperation;
import Unit.Function;
import Unit.JoinWebServices;
import Unit.TableSort;

import activitytest.example.com.bi_mc.LoadingCustom;
import activitytest.example.com.bi_mc.Mbgl_dyfx;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HQZhphActivity extends BaseActivity{
    /**
     * The only message code that mRunnable sends and mHandler acts on. mHandler ignores any other
     * code.
     */
    public static final int UPDATE_TEXT = 1;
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
    @Bind(R.id.textView_syrj)
    TextView textViewSyrj;
    @Bind(R.id.view_pqhb)
    TextView viewPqhb;
    @Bind(R.id.listview_pm)
    ListView listviewPm;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.PtextView)
    TextView PtextView;
    @Bind(R.id.imageView_menu)
    ImageView imageViewMenu;
    @Bind(R.id.textView_wcl1)
    TextView textViewWcl1;
    @Bind(R.id.baseNav)BaseNavigationBarLayout baseNav;

    /**
     * oyear, omonth and oday hold the selected date: they come from the intent or the date picker,
     * are forwarded when drilling down, and seed the picker. xtyear, xtmonth and xtday hold the
     * system date, captured once by getDate. Both months are zero-based, as Calendar and
     * DatePicker report them.
     */
    private int oyear, omonth, oday,xtyear,xtmonth,xtday;
    private Calendar cal;
    public HQZhphAdapter adapter;

    /**
     * Rows shown by the list. get_data clears and refills this list, and SetbtPx sorts it in
     * place. Each change is followed by adapter.notifyDataSetChanged, and every change happens on
     * the main thread.
     */
    public ArrayList<HQZhphUnit> countries=new ArrayList<HQZhphUnit>();
    /**
     * Raw result of the last query. The worker thread writes it in setrefreshform, and the handler
     * reads it after receiving the message that the same thread sends afterwards. The value "0"
     * marks a date with no data.
     */
    String app_manage;
    private String Hwzlname,Hwzlid,App_manage_josn;
    /**
     * Cx_lx selects the period: 0, 1 or 2 normally, with 4, 5 and 11 to 14 accepted from an
     * intent. bs selects the metric column, 0 to 4, and type selects the level, 0 to 2. The query
     * receives bs+1 and type+1. For example, bs 0 and type 1 are sent as '1' and '2'.
     */
    private int Cx_lx,bs,type=0;
    private Handler mHandler=null;

    /**
     * 获取系统时间
     */
    private void getDate(){
        cal=Calendar.getInstance();
        xtyear=cal.get(Calendar.YEAR);
        xtmonth=cal.get(Calendar.MONTH);
        xtday=cal.get(Calendar.DAY_OF_MONTH);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_zhph);
        ButterKnife.bind(this);
        baseNav.setHqQX(2);
        //设置线程句柄Handler
        mHandler = new Handler() {
            @Override
            public void handleMessage (Message msg){

                switch (msg.what) {
                    case UPDATE_TEXT:
                        //更新表格
                        if(app_manage.equals("0")){
                            Toast.makeText(getApplicationContext(),"当前日期 没有数据，请更换日期",Toast.LENGTH_SHORT).show();
                            countries.clear();//更新表格数据
                            adapter.notifyDataSetChanged();//刷新表格

                        }
                        else {
                            get_data();

                        }
                        LoadingCustom.dismissprogress();//隐藏 刷新动画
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
            actionbar.hide();//隐藏titlebar
        }
        getDate();
        Cx_lx=0;
        adapter=new HQZhphAdapter(this);
        listviewPm.setAdapter(adapter);
        // Reuses the intent-parsing logic for the first launch, so a screen opened with an
        // organisation name loads its data immediately.
        onNewIntent(getIntent());//重新获取前界面的参数
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {
                final View adapterView=view;
                final TextView textViewpq=(TextView)adapterView.findViewById(R.id.textView_pq);
                TextView viewkb1=(TextView)adapterView.findViewById(R.id.view_kb1);
                // Only rows whose view_kb1 marker is visible can be drilled into. The row's
                // textView_pq text becomes the hwzlname of the next screen.
                if (viewkb1.getVisibility()==View.VISIBLE){
                    String pq=textViewpq.getText().toString();
                    // At the store level (type 2) the tap opens Mbgl_dyfx with the row's hwid and
                    // type 1. At the other levels it opens this activity again with type+1.
                    if (type==2){ //当前为门店层面
                        HQZhphUnit unit=countries.get(position);
                        Intent intent=new Intent(HQZhphActivity.this,Mbgl_dyfx.class);
                        intent.putExtra("RQ",textViewRq.getText());
                        intent.putExtra("hwzlname", pq);
                        intent.putExtra("hwzlid", unit.Gethwid());
                        intent.putExtra("oyear", oyear);
                        intent.putExtra("omonth",omonth);
                        intent.putExtra("oday", oday);
                        intent.putExtra("Cx_lx", Cx_lx);
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }
                    else {
                        Intent intent=new Intent(HQZhphActivity.this,HQZhphActivity.class);
                        intent.putExtra("RQ",textViewRq.getText());
                        intent.putExtra("hwzlname", pq);
                        // Quotes are doubled for embedding in a query string: for pq "A" the value
                        // becomes and region=''A''. The new instance receives a non-empty
                        // hwzlname, so its onNewIntent starts a fetch right away.
                        intent.putExtra("pqid","and region=''"+ pq +"''");
                        intent.putExtra("oyear", oyear);
                        intent.putExtra("omonth",omonth);
                        intent.putExtra("oday", oday);
                        intent.putExtra("Cx_lx", Cx_lx);
                        intent.putExtra("bs", bs);
                        intent.putExtra("type",type+1);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) { //重新获取前界面传入的参数
        super.onNewIntent(intent);
        setIntent(intent);//设置传入的意图参数
        Hwzlname=intent.getStringExtra("hwzlname");
        Hwzlid=intent.getStringExtra("hwzlid");
        type=intent.getIntExtra("type",0);
        Cx_lx=intent.getIntExtra("Cx_lx",0);
        if (Cx_lx==4){
            Cx_lx=1;
        }
        if (Cx_lx==5){
            Cx_lx=2;
        }
        String rq=intent.getStringExtra("RQ");
        // The date text changes only when RQ is present and non-empty. Otherwise textViewRq keeps
        // whatever text it already has.
        if(!"".equals(rq)&&rq!=null){
            textViewRq.setText(rq);
        }
        bs=intent.getIntExtra("bs",0);
        if (type== 0){
            PtextView.setText("大区间排行");
        }
        else if (type==1){
            PtextView.setText("片区间排行");
        }
        else if (type==2){
            PtextView.setText("门店间排行");
        }
        setphlx();
        int Myoyear=intent.getIntExtra("oyear",0);
        // The date fields are replaced only when the intent carries a non-zero year. A plain
        // launch therefore keeps the current values of oyear, omonth and oday.
        if (Myoyear!=0){
            oyear=intent.getIntExtra("oyear",0);
            omonth =intent.getIntExtra("omonth",0);
            oday =intent.getIntExtra("oday",0);
        }

        // A fetch starts here only when an organisation name was passed in. Without one, the label
        // shows the all-organisations text, Hwzlid is cleared and no query runs from this method.
        if (!"".equals(Hwzlname) && Hwzlname!=null) {
            textViewJg.setText(Hwzlname);
            if (Cx_lx == 11) {
                bs = 1;
                setphlx();
                LoadingCustom.showprogress(this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else if (Cx_lx == 12) {
                bs = 2;
                setphlx();
                LoadingCustom.showprogress(this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else if (Cx_lx == 13) {
                bs = 3;
                setphlx();
                LoadingCustom.showprogress(this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            } else if (Cx_lx == 14) {
                bs = 4;
                setphlx();
                LoadingCustom.showprogress(this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx = 0;
            }else {
                LoadingCustom.showprogress(this, "数据加载中", true);//显示 加载圆圈
                new Thread(mRunnable).start();//启动子线程
            }
        }else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
        // The adapter keeps its own copy of bs, so it is re-synchronised after every path above,
        // including the 11 to 14 codes that change bs.
        adapter.bs=bs;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void beginFreash() {
        LoadingCustom.showprogress(this,"数据加载中",true);
        new Thread(mRunnable).start();
    }

    /**
     * 自定义线程
     */
    Runnable mRunnable = new Runnable() {
        @Override
        //获取数据后通知主线程
        public void run() {
            setrefreshform(String.valueOf(Cx_lx));
            //使用Handler给主线程发消息,告诉主线程更新数据
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Builds and runs the stored-procedure call for the current state, using the fields rather
     * than the lx argument. Example: Cx_lx 0, bs 0, type 1 and name A give EXEC [pro_app_zb_ph]
     * '<date>', '0','1','2', 'and dregion=''A'''. The filter is a literal nested inside another
     * literal, so each quote in the name is quadrupled: A'B becomes A''''B. For type 0 the filter
     * is an empty literal ''.
     */
    private void setrefreshform(String lx){

        Function fs=new Function();
        String Cxrq=textViewRq.getText().toString().replace("'", "''");
        String qystring="";
        if (type==0){
            qystring="''";
        }
        else {
            String region=type==2?"region":"dregion";
            qystring ="'and "+region +"=''"+ String.valueOf(Hwzlname).replace("'", "''''")+"'''";
        }

        String str="EXEC [pro_app_zb_ph] '"+Cxrq+"', '"+ Cx_lx+"','" + (bs + 1)+"','"+(type+1) +"', "+qystring;
        // Reads a view's text from the worker thread and stores the service result for the handler
        // to read. Nothing here updates the UI.
        app_manage = Function.getApp_alldata(str);


    }
    /**
     * 接收Json数据并进行处理
     */
    public void get_data(){
        String data=app_manage;

        String Xzjg=textViewJg.getText().toString();
        countries.clear();
        try {
            JSONArray data_array=new JSONArray(data);
            for (int i=0;i<data_array.length();i++){
                JSONObject obj=new JSONObject(data_array.get(i).toString());
                //将拿到的json数据进行处理加入类中
                HQZhphUnit add =new HQZhphUnit();
                String bqpx=obj.getString("ph");
                String degion=obj.getString("hw");
                Double syrj=obj.getDouble("syrj");
                if (obj.has("hwid")){
                    add.Sethwid(obj.getString("hwid"));
                }
                // wcl, bqsshj and hb are optional: a missing key or an empty string gives 0.00. A
                // non-numeric string still throws from getDouble.
                if (obj.has("wcl")&&(obj.getString("wcl").length()>0)){
                    Double wcl=obj.getDouble("wcl");
                    add.Setwcl(wcl);
                }
                else
                    add.Setwcl(0.00);
                if (obj.has("bqsshj")&&(obj.getString("bqsshj").length()>0)){
                    double xse=obj.getDouble("bqsshj");
                    add.setXse(xse);
                }
                else
                    add.setXse(0.00);
                if (obj.has("hb")&&(obj.getString("hb").length()>0)){
                    Double dqhb=obj.getDouble("hb");
                    add.Setdqhb(dqhb);
                }
                else
                    add.Setdqhb(0.00);
                add.Setbqpx(bqpx);
                add.Setdegion(degion);
                add.Setsyrj(syrj);
                add.Setbs(bs);
                // The permission text is read again for every row. When it is null or empty, it is
                // fetched from the GetSql_AllData service with the current user id, stored through
                // SetHwzlJosn and used for this row.
                FileOperation FO=new FileOperation();
                String hwhw=FO.GetHwzlJosn();
                if (hwhw == null || "".equals(hwhw)) {
                    JoinWebServices jw = new JoinWebServices("GetSql_AllData");
                    jw.SetSql("exec BI_user '" + String.valueOf(FO.GetUser_id()).replace("'", "''") + "'");
                    String stest = jw.Call();
                    if (!"".equals(stest)) {
                        FO.SetHwzlJosn(stest);
                        hwhw = stest;
                    }
                }
                // presentregion is "0" when the row's hw text does not occur in the permission
                // text, and "1" when it does. It is raised to "2" when hw also occurs in the
                // selected organisation label. These are substring tests, so hw "A1" also matches
                // text containing "A10".
                boolean status=hwhw.contains(degion);
                if (status==false){
                    add.Setpresentregion("0");
                }
                else {
                    add.Setpresentregion("1");
                    boolean status1=Xzjg.contains(degion);
                    if (status1==true){
                        add.Setpresentregion("2");
                    }
                }
                countries.add(add);
            }
            adapter.notifyDataSetChanged();//刷新表格
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the fourteen clickable views. The date opens the picker, the three period tabs set
     * Cx_lx to 0, 1 or 2 and refetch, the five metric tabs set bs to 0 to 4 and refetch, and the
     * five column headers sort the loaded rows locally. The handler's message is processed on this
     * same main thread only after this method returns, so adapter.bs is already updated when
     * get_data refreshes the table.
     */
    @OnClick({R.id.textView_wcl, R.id.textView_xse, R.id.textView_lks, R.id.textView_kdj, R.id.textView_mll, R.id.textView_xzr, R.id.textView_j7r, R.id.textView_month, R.id.textView_rq,R.id.textView_pm,R.id.textView_xse1,R.id.textView_wcl1,R.id.textView_syrj,R.id.view_pqhb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_rq:
                showDateControl();//点击弹出日历选择控件
                break;
            case R.id.textView_xzr:
                Cx_lx=0;
                setphlx();
                beginFreash();//调重新获取数据
                break;
            case R.id.textView_j7r:
                Cx_lx=1;
                setphlx();
                beginFreash();
                break;
            case R.id.textView_month:
                Cx_lx=2;
                setphlx();
                beginFreash();
                break;
            case R.id.textView_wcl:
                bs=0;
                beginFreash();//调重新获取数据
                setphlx();
                break;
            case R.id.textView_xse:
                bs=1;
                beginFreash();
                setphlx();
                break;
            case R.id.textView_lks:
                bs=2;
                beginFreash();
                setphlx();
                break;
            case R.id.textView_kdj:
                bs=3;
                beginFreash();
                setphlx();
                break;
            case R.id.textView_mll:
                bs=4;
                beginFreash();
                setphlx();
                break;
            case R.id.textView_pm:
                SortData((TextView) view,"bqpx");
                break;
            case R.id.textView_xse1:
                SortData((TextView) view,"xse");
                break;
            case R.id.textView_wcl1:
                SortData((TextView) view,"wcl");
                break;
            case R.id.textView_syrj:
                SortData((TextView) view,"syrj");
                break;
            case R.id.view_pqhb:
                SortData((TextView) view,"dqhb");
                break;
            default:
                break;
        }
        adapter.bs=bs; //控件重新赋值
    }
    /**
     * Compares view identity, so only the headers other than the one tapped lose their sort arrow.
     */
    private void ReMenuTextView(TextView sendMenuTextView, TextView textViewedit) {//非当前点击的列去掉排序箭头
        if (sendMenuTextView!=textViewedit) {
            String strOrginal=textViewedit.getText().toString();
            strOrginal=strOrginal.replace("▼","");
            strOrginal=strOrginal.replace("▲","");
            textViewedit.setText(strOrginal);
        }
    }
    /**
     * Toggles the sort on the tapped header. Its first tap appends ▲ and sorts with direction code
     * 1. A tap while ▲ is shown switches it to ▼ and uses code 2, and the next tap returns to ▲
     * and code 1.
     */
    public void SortData(TextView sendMenuTextView,String key){//对表格数据进行对应的排序

        ReMenuTextView(sendMenuTextView, textViewPm);
        ReMenuTextView(sendMenuTextView, textViewXse1);
        ReMenuTextView(sendMenuTextView, textViewWcl1);
        ReMenuTextView(sendMenuTextView, textViewSyrj);
        ReMenuTextView(sendMenuTextView, viewPqhb);
        String Spmc = sendMenuTextView.getText().toString();
        if (Spmc.indexOf("▲") != -1) {
            Spmc = Spmc.replace("▲", "▼");
            sendMenuTextView.setText(Spmc);
            SetbtPx(2,key);

            adapter.notifyDataSetChanged();
        } else {
            Spmc = Spmc.replace("▼", "");
            sendMenuTextView.setText(Spmc+"▲");
            SetbtPx(1,key);
            adapter.notifyDataSetChanged();//刷新表格
        }
    }
    /**
     * Sorts countries in place with TableSort's inner comparator. key names the HQZhphUnit field
     * to compare, and dx is passed through as the direction code.
     */
    public void SetbtPx(int dx,String key){
        TableSort TS=new TableSort();
        TS.Setbtpx(dx);
        TS.setKey(key);//设置条件是哪个列
        Collections.sort(countries,TS.new ComSorts());//利用内部类comparator进行排序
    }
    /**
     * Restyles the headers from bs, Cx_lx and type. The selected metric tab gets the whole or _2
     * border with white text, and the other four get plain borders with the mbgl_backgroud colour.
     * The active period tab is coloured and the other two turn black_bt. A bs or Cx_lx outside
     * these ranges leaves the matching tabs unhighlighted. The bs 0 branch does not set
     * textViewPq's width.
     */
    private void setphlx(){
        if (bs==0){
            textViewXse1.setText("销售额");
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_first_whole));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_end));
            textViewWcl.setTextColor(ContextCompat.getColor(this,R.color.white));
            textViewXse.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
        }
        if (bs==1){
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewXse1.setText("毛利额");
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_first));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_end));
            textViewWcl.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this,R.color.white));
            textViewLks.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));

        }
        if(bs==2){
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewXse1.setText("来客数");
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_first));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_end));
            textViewWcl.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this,R.color.white));
            textViewKdj.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
        }
        if(bs==3){
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewXse1.setText("客单价");
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_first));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_end));
            textViewWcl.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this,R.color.white));
            textViewMll.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
        }
        if (bs==4){
            textViewXse1.setText("毛利率");
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_first));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_end_whole));
            textViewWcl.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this,R.color.white));
        }
        if (Cx_lx==0){
            textViewXzr.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewJ7r.setTextColor(ContextCompat.getColor(this,R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this,R.color.black_bt));
        }
        if (Cx_lx==1){
            textViewXzr.setTextColor(ContextCompat.getColor(this,R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
            textViewMonth.setTextColor(ContextCompat.getColor(this,R.color.black_bt));
        }
        if (Cx_lx==2){
            textViewXzr.setTextColor(ContextCompat.getColor(this,R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this,R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this,R.color.mbgl_backgroud));
        }
        // The second completion-rate column is shown only for bs 0 and 1. In those cases the value
        // column label is overridden by period: for example, bs 1 with Cx_lx 2 shows "本月日均"
        // instead of "毛利额".
        if (bs>1){
            textViewWcl1.setVisibility(View.GONE);
        }
        else
        {
            textViewWcl1.setVisibility(View.VISIBLE);
            if (Cx_lx==1){
                textViewXse1.setText("7日日均");
            }
            else if (Cx_lx==2){
                textViewXse1.setText("本月日均");
            }
        }
        if (bs>2){
            textViewSyrj.setText("上月");
        }
        else {
            textViewSyrj.setText("上月日均");
        }
        if (bs==4){
            viewPqhb.setText("差值");
        }
        else {
            viewPqhb.setText("环比");
        }
        if(Cx_lx==2){
            textViewWcl1.setText("动态\n完成率");
        }
        else {
            textViewWcl1.setText("目标\n完成率");
        }
        if (type== 0){
            textViewPq.setText("大区");
        }
        else if (type==1){
            textViewPq.setText("片区");
        }
        else if (type==2){
            textViewPq.setText("门店");
        }
    }

    /**
     * 加时间控件
     */
    private void showDateControl() {


        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picked date is written to the fields and the label before it is checked.
                // When a date after the system date is rejected, only the label text is restored,
                // so the fields keep the rejected date and the next dialog opens on it.
                String oldrq=textViewRq.getText().toString();
                oyear = year;
                omonth = month;
                oday = day;
                textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                SimpleDateFormat CurrentTime = new SimpleDateFormat(
                        "yyyy-MM-dd");
                // The month is shifted from zero-based to one-based. A picked day equal to the
                // system date gives a difference of 0 and is accepted.
                String date1=year + "-" + (month + 1) + "-" + day;
                String date2=xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                try {
                    Date beginTime = CurrentTime.parse(date1);
                    Date endTime = CurrentTime.parse(date2);
                    double between = (beginTime.getTime() - endTime.getTime());// 得到两者的毫秒数
                    if (between>0){
                        Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                        textViewRq.setText(oldrq);
                    }
                    else {
                        // An accepted date restyles the headers and starts a fetch. If parsing
                        // fails, the exception is printed and no fetch starts, but the label and
                        // date fields keep the new date.
                        App_manage_josn = "";
                        setphlx();
                        LoadingCustom.showprogress(HQZhphActivity.this,"数据加载中",true);//显示 加载圆圈
                        new Thread(mRunnable).start();//启动子线程
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        DatePickerDialog dialog = new DatePickerDialog(this,0,listener, oyear, omonth, oday);

        dialog.show();
    }

}
