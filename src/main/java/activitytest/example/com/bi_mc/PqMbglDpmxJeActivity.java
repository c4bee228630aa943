/*
 * Shows, for one product, per-row sales quantity and amount between a start date and an end date,
 * with a type filter and a drill-down to a detail screen. Launch or re-entry extras arrive through
 * onNewIntent, which fills the product labels and dates and starts a load when a name extra is
 * present. Each load runs mRunnable on a new thread: setrefreshform stores the query result in
 * app_manage, then posts UPDATE_TEXT to mHandler. On the main thread, get_data parses that JSON
 * into countries and builds the type list. get_data_lxchange later re-filters the same stored text
 * without querying again.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqMbglDpmxJeAdapter;
import JalraVia.PqMbglDpmxJeUnit;

import Unit.Function;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PqMbglDpmxJeActivity extends AppCompatActivity implements View.OnClickListener,PopupMenu.OnMenuItemClickListener {
    private DropDownMenu dropDownMenu;
    private View listView;
    private View listItem;
    private Calendar cal;
    /**
     * Today's date, set once by getDate in onCreate, with the month zero-based as Calendar returns
     * it; both date pickers refuse any day after it.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    /**
     * Start date from the first picker or the oyear extras, month zero-based; it seeds that picker
     * and is forwarded on row click.
     */
    private int oyear;
    private int omonth;
    private int oday;
    /**
     * End date from the second picker or the oyear1 extras, with the same zero-based month rule as
     * the start date.
     */
    private int oyear1;
    private int omonth1;
    private int oday1;
    private String Hwzlname;
    private String Hwzlid;
    public static final int UPDATE_TEXT = 1;
    private String App_manage_josn;
    /**
     * Raw text from the last query: "0" means no rows, otherwise a JSON array that get_data parses
     * and get_data_lxchange re-filters.
     */
    String app_manage;
    String rwmc;
    private String pqid;
    /**
     * Rows shown in the list; cleared and refilled on each parse, then the adapter is notified.
     */
    public ArrayList<PqMbglDpmxJeUnit> countries = new ArrayList<PqMbglDpmxJeUnit>();
    public PqMbglDpmxJeAdapter adapter;
    private TextView textViewjglx;
    /**
     * Product identity read from the intent; con_spid goes into the query, and all five are
     * forwarded to the detail screen.
     */
    String con_spid;
    String spbh;
    String spmc;
    String gg;
    String cj;
    private TextView textViewSpbh1;
    private TextView textViewCj1;
    private TextView textViewGg1;
    private TextView textViewJg;
    private TextView textViewSpmc;
    private TextView textViewSpbh;
    private TextView textViewCj;
    private TextView textViewGg;
    private TextView textViewPx1;
    private TextView textViewMc;
    private TextView textViewXssl;
    private TextView textViewXsje;
    private TextView textViewRq;
    private TextView textViewj7r;
    private TextView textViewPm;
    private ListView listviewPm;
    private TextView textView;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView viewKb;
    private TextView viewKb2;
    private SearchAdapter cultureAdapter;
    private LinearLayout Lllx;
    /**
     * Created in onCreate before onNewIntent runs, because a load started there posts its result
     * to this handler.
     */
    private Handler mHandler = null;
    private void getDate(){
        cal=Calendar.getInstance();
        xtyear=cal.get(Calendar.YEAR);
        xtmonth=cal.get(Calendar.MONTH);
        xtday=cal.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Looks up every view this screen uses and attaches the list adapter; it must run before
     * onNewIntent, which writes into these TextViews.
     */
    public void cshcontrol(){
        textViewJg=(TextView)findViewById(R.id.textView_jg);
        textViewRq=(TextView)findViewById(R.id.textView_rq);
        textViewPx1=(TextView)findViewById(R.id.textView_px1);
        textView=(TextView)findViewById(R.id.textView);
        textViewSpmc=(TextView)findViewById(R.id.textView_spmc);
        textViewSpbh=(TextView)findViewById(R.id.textView_spbh);
        textViewSpbh1=(TextView)findViewById(R.id.textView_spbh1);
        textView2=(TextView)findViewById(R.id.textView2);
        textViewGg=(TextView)findViewById(R.id.textView_gg);
        textViewGg1=(TextView)findViewById(R.id.textView_gg1);
        textView3=(TextView)findViewById(R.id.textView3);
        textViewCj=(TextView)findViewById(R.id.textView_cj);
        textViewCj1=(TextView)findViewById(R.id.textView_cj1);
        textView1=(TextView)findViewById(R.id.textView1);
        viewKb=(TextView)findViewById(R.id.view_kb);
        textViewPm=(TextView)findViewById(R.id.textView_pm);
        textViewMc=(TextView)findViewById(R.id.textView_mc);
        textViewXssl=(TextView)findViewById(R.id.textView_xssl);
        textViewXsje=(TextView)findViewById(R.id.textView_xsje);
        viewKb2=(TextView)findViewById(R.id.view_kb2);
        listviewPm = (ListView) this.findViewById(R.id.listview_pm);
        textViewj7r=(TextView)findViewById(R.id.textView_j7r);
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewj7r.setOnClickListener(this);
        textViewjglx=(TextView)findViewById(R.id.textView_jglx);
        Lllx=(LinearLayout)findViewById(R.id.Ll_lx);
        textViewjglx.setOnClickListener(this);
        adapter = new PqMbglDpmxJeAdapter(this);
        listviewPm.setAdapter(adapter);
    }

    /**
     * Sets the toolbar title from rwmc, so it must run after onNewIntent has read rwmc from the
     * intent; the back icon closes only this activity.
     */
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar);
        if (mToolbar!=null){
            TextView textview=(TextView)mToolbar.findViewById(R.id.PtextView);
            textview.setText(rwmc);
            ImageView imageview=(ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PqMbglDpmxJeActivity.this.finish();
                }
            });
        }
        ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(PqMbglDpmxJeActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                //注册菜单项点击事件
                popup.setOnMenuItemClickListener(PqMbglDpmxJeActivity.this);
                try {
                    // Reads PopupMenu's private field mPopup by reflection to force menu icons to
                    // show; if the field is missing or inaccessible, the trace is printed and the
                    // menu still opens without forced icons.
                    Field mPopup = popup.getClass().getDeclaredField("mPopup");
                    mPopup.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper) mPopup.get(popup);
                    mHelper.setForceShowIcon(true);
                } catch (IllegalAccessException |NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popup.show();
            }
        });

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.fist:
                intent = new Intent(PqMbglDpmxJeActivity.this, ManageActivity.class);
                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            case R.id.second:
                intent = new Intent(PqMbglDpmxJeActivity.this, GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent = new Intent(PqMbglDpmxJeActivity.this, CustomServiceActivity.class);
                startActivity(intent);
                break;
        }
        return false;
    }

    /**
     * Routes taps on the org label, the two date labels and the type label; each date label gets
     * its own listener and backing fields.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.textView_jg:
                intent=new Intent(PqMbglDpmxJeActivity.this,HwzlChangeActivity.class);
                intent.putExtra("Activityname","PqMbglDpmxJeActivity");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener(){
                    public void onDateSet(DatePicker arg0, int arg1,int arg2,int arg3){
                        // Kept so that the label can be restored if the picked day is rejected.
                        String oldrq=textViewRq.getText().toString();
                        oyear=arg1;
                        omonth=arg2;
                        oday=arg3;
                        // DatePicker months are zero-based, so a month index of 2 is shown as 3.
                        textViewRq.setText(arg1+"-"+(arg2+1)+"-"+arg3);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1=oyear+"-"+(omonth+1)+"-"+oday;
                        String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            // The picked day minus today, in milliseconds, with both parsed at
                            // midnight from the same pattern: any later day gives a positive value
                            // and is refused, while today itself gives 0 and is accepted. A parse
                            // failure is caught and printed, and no load starts.
                            long between = (beginTime.getTime() - endTime.getTime());
                            if (between>0){
                                Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }else {
                                App_manage_josn="";
                                LoadingCustom.showprogress(PqMbglDpmxJeActivity.this, "数据加载中", true);
                                // The query reads both date labels, so the new text set above is
                                // what gets queried.
                                new Thread(mRunnable).start();
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                // Opens on the last start date; 0 is passed when neither an extra nor an earlier
                // pick has set it.
                DatePickerDialog dialog=new DatePickerDialog(this,0,listener,oyear,omonth,oday);
                dialog.show();
                break;
            case R.id.textView_j7r:
                DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener(){
                    public void onDateSet(DatePicker arg0, int arg1,int arg2,int arg3){
                        String oldrq1=textViewj7r.getText().toString();
                        oyear1=arg1;
                        omonth1=arg2;
                        oday1=arg3;
                        // As with the start date, the zero-based month is shifted by one for
                        // display.
                        textViewj7r.setText(arg1+"-"+(arg2+1)+"-"+arg3);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date3=oyear1+"-"+(omonth1+1)+"-"+oday1;
                        String date4=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date3);
                            Date endTime = CurrentTime.parse(date4);
                            long between = (beginTime.getTime() - endTime.getTime());
                            if (between>0){
                                Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                textViewj7r.setText(oldrq1);
                            }else {
                                LoadingCustom.showprogress(PqMbglDpmxJeActivity.this, "数据加载中", true);
                                // Reloads with the new end date; unlike the start-date branch,
                                // this branch leaves App_manage_josn unchanged.
                                new Thread(mRunnable).start();
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog1=new DatePickerDialog(this,0,listener1,oyear1,omonth1,oday1);
                dialog1.show();
                break;
            case R.id.textView_jglx:
                // Opens the type drop-down from cultureAdapter, which get_data rebuilds on each
                // load; the pick comes back through the search callback set up in onCreate.
                dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(this),ScreenUtils.getScreenHeight(this),cultureAdapter,listView,listItem,Lllx,textViewjglx,"cyry.xbdm",false);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pq_mbgl_dpmx_je);
        //在Handler中获取消息，重写handleMessage（）方法
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        //在这里可以进行UI操作
                        //加载数据

                        if(app_manage.equals("0")){
                            // A result of exactly "0" means no rows, so the list is emptied rather
                            // than parsed.
                            Toast.makeText(getApplicationContext(),"当前日期 没有数据，请更换日期",Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else {
                            // Any other result is parsed as a JSON array; a parse error leaves the
                            // list as it was.
                            get_data();
                        }
                        // Closes the progress dialog opened before the thread started, on both
                        // branches.
                        LoadingCustom.dismissprogress();
                        break;
                    default:

                        break;
                }
                super.handleMessage(msg);
            }
        };
        SysApplication.getInstance().addActivity(this);
        //屏蔽ActionBar
        ActionBar actionbar = getSupportActionBar();
        if(actionbar != null){
            actionbar.hide();
        }
        // getDate fills the today fields that both date checks compare against.
        getDate();
        cshcontrol();
        listItem = getLayoutInflater().inflate(R.layout.item_listview, null, false);
        listView = getLayoutInflater().inflate(R.layout.pup_selectlist, null, false);
        // The drop-down calls search with the chosen code. Each Dic built in get_data holds the
        // type text in both slots, so the code equals the row's hwlx text.
        dropDownMenu=DropDownMenu.getInstance(this, new DropDownMenu.OnListCkickListence() {
            @Override
            public void search(String code, String name) {
                get_data_lxchange(app_manage,code);
            }

            @Override
            public void changeSelectPanel(Madapter madapter, View view) {
            }
        });
        dropDownMenu.setIndexColor(R.color.colorAccent);
        dropDownMenu.setShowShadow(true);
        dropDownMenu.setShowName("name");
        dropDownMenu.setSelectName("code");
        // Called directly so that the launch intent goes through the same path as later re-entry
        // intents.
        onNewIntent(getIntent());

        cshtitle();

        // Opens the detail screen for the tapped row. It passes the row's hidden id and its name,
        // both date texts, their numeric parts so the next screen can reseed its pickers, and the
        // product fields.
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                TextView textviewhwid =(TextView)view.findViewById(R.id.textView_hwid);
                TextView textviewhwmc =(TextView)view.findViewById(R.id.textView_mc);
                String hwid=textviewhwid.getText().toString();
                String hwmc=textviewhwmc.getText().toString();
                Intent intent=new Intent(PqMbglDpmxJeActivity.this,Mbgl_dyxs.class);
                intent.putExtra("RQ",textViewRq.getText());
                intent.putExtra("RQ1",textViewj7r.getText());
                intent.putExtra("hwzlname",hwmc);
                intent.putExtra("hwzlid",hwid);
                intent.putExtra("oyear",oyear);
                intent.putExtra("omonth",omonth);
                intent.putExtra("oday",oday);
                intent.putExtra("oyear1",oyear1);
                intent.putExtra("omonth1",omonth1);
                intent.putExtra("oday1",oday1);
                intent.putExtra("spid",con_spid);
                intent.putExtra("spbh",spbh);
                intent.putExtra("spmc",spmc);
                intent.putExtra("gg",gg);
                intent.putExtra("cj",cj);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the extras in a fixed order. The product block needs a non-null con_spid. An oyear of
     * 0 is treated as absent. A load starts only when hwzlname is present.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname=intent.getStringExtra("hwzlname");
        Hwzlid=intent.getStringExtra("hwzlid");
        String spid=intent.getStringExtra("con_spid");
        // A null con_spid skips the whole block, so the product fields and labels keep their
        // earlier values.
        if (spid!=""&&spid!=null){
            con_spid=intent.getStringExtra("con_spid");
            spbh=intent.getStringExtra("spbh");
            spmc=intent.getStringExtra("spmc");
            gg=intent.getStringExtra("gg");
            cj=intent.getStringExtra("cj");
            rwmc=intent.getStringExtra("rwmc");
            textViewSpbh1.setText(spbh);
            textViewSpmc.setText(spmc);
            textViewGg1.setText(gg);
            textViewCj1.setText(cj);
        }
        String rq=intent.getStringExtra("RQ");
        if (rq!=""&&rq!=null){
            textViewRq.setText(rq);
        }
        String rq1=intent.getStringExtra("RQ1");
        if (rq1!=""&&rq1!=null){
            textViewj7r.setText(rq1);
        }
        int Myoyear=intent.getIntExtra("oyear",0);
        // getIntExtra returns 0 when the key is missing, so a zero year means no numeric dates
        // were passed.
        if (Myoyear!=0){
            oyear=intent.getIntExtra("oyear",0);
            omonth=intent.getIntExtra("omonth",0);
            oday=intent.getIntExtra("oday",0);
            oyear1=intent.getIntExtra("oyear1",0);
            omonth1=intent.getIntExtra("omonth1",0);
            oday1=intent.getIntExtra("oday1",0);
            // Rewrites the start label from the numeric fields, overriding any RQ text set above;
            // the end label keeps its RQ1 text.
            textViewRq.setText(String.valueOf(oyear)+"-"+String.valueOf(omonth+1)+"-"+String.valueOf(oday));
        }
        if (Hwzlname!=""&&Hwzlname!=null){
            textViewJg.setText(Hwzlname+"▼");
            if (Hwzlid!=null&&Hwzlid!=""){
                // Saves the chosen name and id to the private "data" preferences, but only when an
                // id came with the name.
                SharedPreferences callfrom_data = getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = callfrom_data.edit();
                editor.putString("Hwzlname", Hwzlname);
                editor.putString("Hwzlid", Hwzlid);
                editor.apply();
            }
            LoadingCustom.showprogress(PqMbglDpmxJeActivity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        }
        else {
            // With no name extra, the label shows the all-orgs text, Hwzlid becomes empty and no
            // load is started.
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }
    /**
     * The worker posts UPDATE_TEXT only after setrefreshform returns, so the handler always sees
     * the new app_manage.
     */
    Runnable mRunnable=new Runnable(){
        public void run(){
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Builds one stored-procedure call from the start date, the end date, an id filter fragment
     * and the product id, and stores the returned text in app_manage.
     */
    private void setrefreshform(){
        Function fun = new Function();
        String Cxrq= textViewRq.getText().toString();
        String Cxrq1= textViewj7r.getText().toString();
        // Each value is escaped before it is placed inside single quotes; Hwzlid sits inside a
        // quoted " AND HWID IN (...)" fragment that is passed as one argument.
        app_manage=fun.getApp_alldata("exec PRO_APP_PQ_DPJEMX '"+escapeSqlLiteral(Cxrq)+"','"+escapeSqlLiteral(Cxrq1)+"',' AND HWID IN ("+escapeSqlLiteral(Hwzlid)+")','"+escapeSqlLiteral(con_spid)+"'");
    }
    /**
     * Doubles each single quote so that it stays inside the SQL string literal, e.g. a'b becomes
     * a''b; null is returned unchanged.
     */
    private static String escapeSqlLiteral(String s){
        return s==null?null:s.replace("'","''");
    }
    /**
     * Rebuilds the rows and the type list from app_manage. It resets the type label, because a new
     * load drops any earlier filter.
     */
    public void get_data() {
        String data;
        Boolean bs_lx = false;
        String Hwmc;
        String Hwid;
        int je;
        int sl;
        data = app_manage;

        textViewjglx.setText("类型");
        cultureAdapter = new SearchAdapter(this);
        List<Dic> cultureResult = new ArrayList<Dic>();
        // Seeded with the all-types entry, which get_data_lxchange treats as no filter.
        cultureResult.add(new Dic("全部类型", "全部类型"));
        countries.clear();
        JSONArray data_array;
        JSONObject obj;
        try {
            data_array = new JSONArray(data);
            for(int i=0;i<data_array.length();i++)
            {
                // Each element is re-parsed from its string form. A missing key or a non-integer
                // sl or je throws JSONException, which ends the loop: rows already added stay in
                // countries, and neither the type list nor the adapter is updated.
                obj = new JSONObject(data_array.get(i).toString());
                PqMbglDpmxJeUnit add = new PqMbglDpmxJeUnit();
                String pxc  = obj.getString("pxc");
                String bqpx = obj.getString("bqpx");
                Hwmc = obj.getString("hwmc");
                String Hwlx = obj.getString("hwlx");
                bs_lx = false;
                // Linear search that keeps each distinct hwlx once, in first-seen order; for
                // example, types A, B, A give the list all, A, B.
                for(int j=0;j<cultureResult.size();j++) {
                    String Hwlx1 =cultureResult.get(j).getName();
                    if (Hwlx1.equals(Hwlx)) {
                        bs_lx = true;
                        break;
                    }
                }
                if (!bs_lx) { cultureResult.add(new Dic(Hwlx, Hwlx)); }

                sl = obj.getInt("sl");
                je  = obj.getInt("je");
                Hwid= obj.getString("mxhwid");
                add.Setpxc(pxc);
                add.Setbqpx(bqpx);
                add.Sethwmc(Hwmc);
                add.Sethwlx(Hwlx);
                add.Setxssl(sl);
                add.Setxsje(je);
                add.Sethwid(Hwid);
                countries.add(add);
            }
            // The type list is installed only after the whole array has parsed.
            cultureAdapter.setItems(cultureResult);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Filters the stored result by type without a new query. For example, rows typed A, B, A with
     * A selected give two rows, while the all-types entry keeps all three.
     */
    public void get_data_lxchange(String data,String Hwlx_search) {
        String Hwlx="";
        Boolean bs_lx = false;
        String Hwmc;
        String Hwid;
        int je;
        int sl;


        countries.clear();
        JSONArray data_array;
        JSONObject obj;
        try {
            data_array = new JSONArray(data);
            for(int i=0;i<data_array.length();i++)
            {
                obj = new JSONObject(data_array.get(i).toString());
                PqMbglDpmxJeUnit add = new PqMbglDpmxJeUnit();
                String pxc  = obj.getString("pxc");
                String bqpx = obj.getString("bqpx");
                Hwmc = obj.getString("hwmc");
                Hwlx = obj.getString("hwlx");

                // The match is exact and case-sensitive against the row's hwlx.
                if (Hwlx_search.equals(Hwlx)||Hwlx_search.equals("全部类型")) {
                    bs_lx = true;
                }
                if (bs_lx == true) {
                    sl = obj.getInt("sl");
                    je  = obj.getInt("je");
                    Hwid= obj.getString("mxhwid");
                    add.Setpxc(pxc);
                    add.Setbqpx(bqpx);
                    add.Sethwmc(Hwmc);
                    add.Sethwlx(Hwlx);
                    add.Setxssl(sl);
                    add.Setxsje(je);
                    add.Sethwid(Hwid);
                    countries.add(add);
                }
                // Reset for every row, so that one match does not carry over to the rows that
                // follow.
                bs_lx = false;
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
