/*
 * Shows a ranked, sortable list of store stock-out figures for a chosen organization and query
 * date. onCreate builds a main-thread Handler, reads the date, binds views and the toolbar, then
 * passes the launch intent to onNewIntent. When an organization name arrives, onNewIntent starts
 * mRunnable on a worker thread; setrefreshform stores the query result string in app_manage and
 * posts UPDATE_TEXT, and the handler either clears countries or rebuilds it through get_data.
 * Clicks on the four header labels flip a ▲/▼ marker and re-sort countries in place through
 * SetbtTz and SetbtPx.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqSpglMddhphAdapter;
import JalraVia.PqSpglMddhphUnit;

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

//页面 排行 类型
public class PqSpglMddhphActivity extends AppCompatActivity  implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    //Activity接收跳转传的参数
    private TextView textViewZbh;
    private TextView textViewMc;

    /**
     * These four header labels double as sort toggles: a trailing ▲ or ▼ after the base label
     * records the current direction, and SetbtTz reads it back.
     */
    private TextView textViewDhsku;
    private TextView textViewDhss;
    private TextView textViewZzts;
    private TextView textViewJglx;

    private TextView textViewJg;  //机构
    private TextView textViewRq; //日期
    private String Hwzlname; //选择的机构名称
    /**
     * Spliced into the HWID IN (...) filter of the query; onNewIntent sets it to an empty string
     * when no organization name is passed.
     */
    private String Hwzlid;   //选择的机构ID
    private ListView listviewKcgl;

    /**
     * Stay 0 until intent extras or the date picker set them; the month is zero-based, as
     * DatePicker uses it.
     */
    private int oyear , omonth ,oday ; //（选择）时间
    /**
     * Upper bound for the date picker: a later choice is rejected.
     */
    private int xtyear , xtmonth ,xtday ; //（系统）时间

    /**
     * app_manage holds the raw query result, where "0" means no data; App_manage_josn is only ever
     * reset to an empty string.
     */
    private String app_manage,App_manage_josn;
    public PqSpglMddhphAdapter adapter;
    private TextView textView ;
    private TextView textView1 ; //用于表头与排序条的控制
    /**
     * Header whose sort is active; null until the first header click, so a reload before any click
     * skips re-sorting.
     */
    private TextView LX ;   //用于点击排序使用
    private TextView viewKb2 ; //用于类型控件与排序控件上下浮动使用的空白控件
    private Calendar cal;
    /**
     * Rows behind the list: get_data rebuilds them and SetbtPx reorders them in place, each
     * followed by notifyDataSetChanged.
     */
    public ArrayList<PqSpglMddhphUnit> countries = new ArrayList<>();

    private int bt_px; //用于点击排序控件的空白排序。
    final Function Ft = new Function();
    public static final int UPDATE_TEXT = 1;
    /**
     * Base label of the active sort header without its arrow; SetbtPx also passes it to TableSort
     * as the sort key.
     */
    String Value;
    //必须在外面否则无法更新
    private Handler mHandler = null;

    /**
     * Must run before onNewIntent, which writes into textViewRq and textViewJg.
     */
    public void cshcontrol()
    {
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textView = (TextView) findViewById(R.id.textView);
        textView1 = (TextView) findViewById(R.id.textView_1);
        textViewZbh = (TextView) findViewById(R.id.textView_zbh);
        textViewMc  = (TextView) findViewById(R.id.textView_mc);
        textViewJglx  = (TextView) findViewById(R.id.textView_jglx);
        textViewZzts =  (TextView) findViewById(R.id.textView_zzts);
        textViewDhsku =  (TextView) findViewById(R.id.textView_dhsku);
        textViewDhss   =  (TextView) findViewById(R.id.textView_dhss);
        viewKb2 =  (TextView) findViewById(R.id.view_kb2);
        listviewKcgl  = (ListView) findViewById(R.id.listview_kcgl);


        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJglx.setOnClickListener(this);
        textViewZzts.setOnClickListener(this);
        textViewDhsku.setOnClickListener(this);
        textViewDhss.setOnClickListener(this);



        adapter = new PqSpglMddhphAdapter(this);
        listviewKcgl.setAdapter(adapter);
    }

    //Date日期
    private void getDate() {
        cal = Calendar.getInstance();
        // The calendar is adjusted by Function.getBeforeDay before the fields are read, so the xt
        // values come from the adjusted date.
        Function.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }

    public void cshtitle() {
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar);
        if (mToolbar != null) {
            final TextView viewById = (TextView) mToolbar.findViewById(R.id.PtextView);
            viewById.setText("断货排行");

            ImageView imageview =  (ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        ImageView imageviewmenu =  (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu  popup = new PopupMenu(PqSpglMddhphActivity.this, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(PqSpglMddhphActivity.this);

                // 让菜单显示图标
                Field field = null;
                try {
                    // Reaches the support PopupMenu's private mPopup field to force icons on; if
                    // the field is missing, the exception is only printed and the menu still shows
                    // without icons.
                    field = popup.getClass().getDeclaredField("mPopup");  // 通过反射获取类里面的依赖
                    field.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);  // 显示图标
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }

                popup.show();
            }
        });

    }
    /**
     * Each of the three items opens another screen, and only the first passes SY="1"; every path
     * returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent2 = new Intent(this, ManageActivity.class);
                intent2.putExtra("SY", "1");
                startActivity(intent2);

                break;
            case R.id.second:
                Intent intent3 = new Intent(this, GrzxSetActivity.class);
                startActivity(intent3);


                break;
            case R.id.third:
                Intent intent4 = new Intent(this, CustomServiceActivity.class);
                startActivity(intent4);

                break;

        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_jg:
                Intent intent = new Intent(this, HwzlChangeActivity.class);
                // Passes this screen's class name under the Activityname extra.
                intent.putExtra("Activityname", "PqSpglMddhphActivity");
                startActivity(intent);

                break;
            case R.id.textView_rq: //点击日期系控件
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        // Kept so the label can be restored if the chosen date is rejected.
                        String oldrq=textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;
                        // DatePicker months are zero-based, so month 2 is shown as 3, with no
                        // leading zero.
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);

                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");

                        String date1 = year + "-" + (month + 1) + "-" + day;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            // Both strings are parsed with the same yyyy-MM-dd pattern; only a
                            // strictly later date is refused, so the system date itself is
                            // accepted.
                            if ((beginTime.getTime() - endTime.getTime()) > 0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else {//可执行操作
                                // textViewRq already holds the new date here, and setrefreshform
                                // reads the query date from that label, so the label must be set
                                // before the thread starts.
                                App_manage_josn = "";
                                LoadingCustom.showprogress(PqSpglMddhphActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                };
                // The picker opens on the last chosen date held in the o fields.
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
                dialog.show();
                break;



            case R.id.textView_jglx: //点击机构类型
                // Each header case records itself in LX and its plain label in Value, then toggles
                // with ref false.
                LX =textViewJglx;
                Value = "类型";
                SetbtTz(false);

                break;

            case R.id.textView_dhss:
                LX =textViewDhss;
                Value = "断货\n损失";
                SetbtTz(false);

                break;

            case R.id.textView_zzts:
                LX =textViewZzts;
                Value = "周转\n天数";
                SetbtTz(false);

                break;

            case R.id.textView_dhsku:
                LX =textViewDhsku;
                Value = "断货\nSKU";
                SetbtTz(false);

                break;

        }
    }

    /**
     * With ref false (a user click), the other headers lose their arrows and LX's arrow flips: ▲
     * becomes ▼ and sorts with dx 2, and no arrow or ▼ becomes ▲ and sorts with dx 1. With ref
     * true (after a reload), the text is left alone and the current arrow's direction is applied
     * again to the fresh rows.
     */
    public void SetbtTz(boolean ref){
        if(ref==false) {
            if (LX != textViewJglx) {
                textViewJglx.setText("类型");
            }
            if (LX != textViewZzts) {
                textViewZzts.setText("周转\n天数");
            }
            if (LX != textViewDhsku) {
                textViewDhsku.setText("断货\nSKU");
            }
            if (LX != textViewDhss) {
                textViewDhss.setText("断货\n损失");
            }
        }


        // Read after the other labels are reset; LX itself is skipped there, so its arrow is still
        // present.
        final String spmc=LX.getText().toString();

        if(ref==true){
            if(spmc.indexOf("▲")!=-1){
                SetbtPx(Value,1);
                adapter.notifyDataSetChanged();
            }
            else{
                SetbtPx(Value,2);
                adapter.notifyDataSetChanged();
            }
        }
        else{
            if(spmc.indexOf("▲")!=-1){
                LX.setText(Value+"▼");
                SetbtPx(Value,2);
                adapter.notifyDataSetChanged();
            }
            else{
                LX.setText(Value+"▲");
                SetbtPx(Value,1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //点击控件 表头带 ▲▼符号的 （条码，类型等） 判断为正排序（升序）与 逆排序（降序）所调用的方法。
    public void SetbtPx(String Value,int dx){

        // dx and the label are set on TableSort before the comparator is created from it.
        TableSort TS = new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        // Only the type label uses PqSpglMddhph_LxSorts; the other three labels share
        // PqSpglMddhph_zskuSorts, which gets the label through Setlx.
        if(Value=="类型") {
            Collections.sort(countries, TS.new PqSpglMddhph_LxSorts());
        }else{
            Collections.sort(countries, TS.new PqSpglMddhph_zskuSorts());
        }
    }

    //初始化时加载
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pq_spgl_mddhph);

        // Created on the main thread, so handleMessage runs there; the list and toasts are touched
        // only here, never on the worker thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT: {
                        if (app_manage.equals("0")) //当前日期为用户查询到 “无数据”时 走这判断
                        {
                            Toast.makeText(getApplicationContext(), "当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                                get_data();
                            //如果点过排序 重新刷新页面排序还在
                            if (LX != null) {
                                // Applies the previous sort again to the newly loaded rows, so the
                                // chosen order survives a date change.
                                SetbtTz(true);
                            }
                            }
                        // Dismissed in both branches, ending the progress shown before the thread
                        // started.
                        LoadingCustom.dismissprogress();
                        break;
                    }
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        SysApplication.getInstance().addActivity(this);

        ActionBar actionbar = getSupportActionBar();
        //如果不为空并且不是自定义title样式，就隐藏掉原来的ActionBar
        if (actionbar != null) {
            actionbar.hide();
        }
        getDate();
        cshcontrol(); //控件
        cshtitle();
        // The launch intent goes through the same path as later intents, so the views must already
        // be bound.
        onNewIntent(getIntent()); //接收上一页面传过来的数据

        listviewKcgl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                final View adapterView=view;
                // The row's hidden id and visible name are forwarded with the date label and the o
                // fields, so the next screen opens with the same selection.
                TextView tw = (TextView) adapterView.findViewById(R.id.view_hwid);
                TextView tw1 = (TextView) adapterView.findViewById(R.id.textView_mc);
                String hwid= tw.getText().toString();
                String hwmc= tw1.getText().toString();
                Intent intent = new Intent(PqSpglMddhphActivity.this, SpglKcglActivity.class);
                intent.putExtra("RQ",textViewRq.getText());
                intent.putExtra("hwzlname",hwmc);
                intent.putExtra("hwzlid",hwid);
                intent.putExtra("oyear", oyear);
                intent.putExtra("omonth", (int) omonth);
                intent.putExtra("oday",oday);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent.
        setIntent(intent);
        Hwzlname=intent.getStringExtra("hwzlname");
        Hwzlid=intent.getStringExtra("hwzlid");

        String rq=intent.getStringExtra("RQ");
        // The date label is replaced only when an RQ extra is present.
        if(rq!="" && rq!=null){
            textViewRq.setText(rq);
        }

        int Myoyear = intent.getIntExtra("oyear",0);

        // An oyear of 0 means the date extras are absent, and then all three fields keep their
        // values.
        if(Myoyear!=0) {
            oyear = intent.getIntExtra("oyear", 0);
            omonth = intent.getIntExtra("omonth", 0);
            oday = intent.getIntExtra("oday", 0);
        }


        // With a name, the name and id go into the "data" preferences only when the id is also
        // present, and a load starts. Without a name, the label shows all organizations and
        // nothing loads.
        if(Hwzlname!="" && Hwzlname!=null) {
            textViewJg.setText(Hwzlname + "▼");
            if (Hwzlid != null && Hwzlid != "") {
                SharedPreferences.Editor editor = getSharedPreferences("data",MODE_PRIVATE).edit();
                editor.putString("Hwzlname",Hwzlname);
                editor.putString("Hwzlid",Hwzlid);
                editor.apply();
            }

            LoadingCustom.showprogress(PqSpglMddhphActivity.this, "数据加载中",true);
            new Thread(mRunnable).start();
        }
        else{
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }




    }
    /**
     * app_manage is written on the worker thread and read by the handler only after this message
     * arrives, which orders the two accesses.
     */
    Runnable mRunnable=new Runnable(){
        //重写run方法
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Calls PRO_APP_PQ_mddhph with the date label and a filter fragment as two quoted arguments;
     * single quotes inside them are doubled so they stay within the literals. For example, Hwzlid
     * "12,15" gives ' AND HWID IN (12,15)', and a null Hwzlid becomes the text "null" through
     * String.valueOf.
     */
    private void setrefreshform() {

        Function Ft = new Function();
        String Cxrq = textViewRq.getText().toString();
        app_manage = Function.getApp_alldata("exec PRO_APP_PQ_mddhph '"+Cxrq.replace("'", "''")+"',' AND HWID IN ("+String.valueOf(Hwzlid).replace("'", "''")+")'");
    }

    /**
     * Expects app_manage to be a JSON array of objects with hwmc, hwlx, zzts, dhsku, dhss and
     * hwid; the three counts are read with getInt.
     */
    public void get_data(){

        String data = app_manage;

        countries.clear();

        try {
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                // Each element is turned back into text and parsed again as a JSONObject.
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqSpglMddhphUnit add=new PqSpglMddhphUnit();

                String hwmc= obj.getString("hwmc");
                String hwlx= obj.getString("hwlx");
                int zzts= obj.getInt("zzts");
                int dhsku= obj.getInt("dhsku");
                int dhss= obj.getInt("dhss");
                String hwid = obj.getString("hwid");

                add.Sethwmc(hwmc);
                add.Sethwlx(hwlx);
                add.Setzzts(zzts);
                add.Setdhsku(dhsku);
                add.Setdhss(dhss);
                add.Sethwid(hwid);

                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
