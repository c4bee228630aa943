/*
 * Shows a ranked list of rows fetched by a stored-procedure call through Function.getApp_alldata,
 * parameterised by the date label, a range mode Cx_lx and a metric tab bs. onCreate binds the
 * views and then passes the launching intent through onNewIntent, which reads date, tab and
 * Hwzlname/Hwzlid extras and starts a load when a name is present. Each load shows a progress
 * dialog and runs mRunnable on a new thread, which fills app_manage and posts UPDATE_TEXT to
 * mHandler. On the main thread, the handler either clears the list or lets get_data parse rows
 * into countries and refresh the adapter. setphlx must run whenever bs or Cx_lx changes, so that
 * the headers and highlighted tabs match the next query.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqMbglPqjph2ListAdapter;
import JalraVia.PqMbglPqjph2Unit;

import Unit.FileOperation;
import Unit.Function;
import Unit.JoinWebServices;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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

public class PqMbglPqjph2Activity extends AppCompatActivity implements View.OnClickListener,PopupMenu.OnMenuItemClickListener {
    private TextView textViewWcl;
    private TextView textViewXse;
    private TextView textViewLks;
    private TextView textViewKdj;
    private TextView textViewMll;
    private TextView textViewRq;
    private TextView textViewJ7r;
    private TextView textViewXzr;
    private TextView textViewMonth;
    private TextView viewKb;
    private TextView viewPqhb;
    private TextView viewKb1;
    private TextView textViewJg;
    private TextView textViewPm;
    private TextView textViewPq;
    private TextView textViewWcl1;
    private TextView textViewXse1;
    private TextView textViewLks1;
    private TextView textViewKdj1;
    private TextView textViewMll1;
    private TextView textViewSymll;
    private TextView textViewSyrj;
    private ListView listviewPm;
    /**
     * Raw result string written by setrefreshform on the worker thread and read by mHandler on the
     * main thread; the value "0" is handled as "no rows".
     */
    String app_manage;
    /**
     * Date the picker opens on and forwards to the next screen; the month is zero-based as
     * Calendar returns it, so March is stored as 2.
     */
    private int oyear;
    private int omonth;
    private int oday;
    /**
     * Today's date, captured once in getDate and used as the upper bound when a picked date is
     * checked.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    private String Hwzlname;
    /**
     * Metric tab 0..4, set by the five tab views, by the bs extra or by the Cx_lx shortcuts
     * 11..14; it is sent to the procedure and copied onto every parsed row.
     */
    private int bs;
    /**
     * Spliced into the " AND HWID IN (...)" clause by setrefreshform; it is set to "" when no
     * Hwzlname arrives with the intent.
     */
    private String Hwzlid;
    private String App_manage_josn;
    public PqMbglPqjph2ListAdapter adapter;
    /**
     * Range mode: 0, 1 or 2 from the three range tabs. Intents may also carry 4 or 5, which are
     * mapped to 1 or 2, or 11..14, which act as one-shot tab shortcuts in onNewIntent.
     */
    private int Cx_lx;
    private Calendar cal;
    /**
     * Rows built by get_data; the list is cleared at the start of each parse and refilled before
     * adapter.notifyDataSetChanged is called.
     */
    public ArrayList<PqMbglPqjph2Unit> countries = new ArrayList<PqMbglPqjph2Unit>();

    /**
     * Sets both the fixed upper bound (xt*) and the picker's starting date (o*) to today, so a
     * first-time picker opens on the current day.
     */
    private void getDate(){
        cal=Calendar.getInstance();
        xtyear=cal.get(Calendar.YEAR);
        xtmonth=cal.get(Calendar.MONTH);
        xtday=cal.get(Calendar.DAY_OF_MONTH);
        oyear=xtyear;
        omonth=xtmonth;
        oday=xtday;
    }
    /**
     * Must run before setphlx or onNewIntent, because both write to these fields. The ten header
     * and tab views all route their clicks to this activity's onClick.
     */
    public void cshcontrol(){
        textViewWcl=(TextView) findViewById(R.id.textView_wcl);
        textViewXse=(TextView) findViewById(R.id.textView_xse);
        textViewLks=(TextView) findViewById(R.id.textView_lks);
        textViewKdj=(TextView) findViewById(R.id.textView_kdj);
        textViewMll=(TextView) findViewById(R.id.textView_mll);
        textViewJg=(TextView) findViewById(R.id.textView_jg);
        textViewRq=(TextView) findViewById(R.id.textView_rq);
        textViewXzr=(TextView) findViewById(R.id.textView_xzr);
        textViewJ7r=(TextView) findViewById(R.id.textView_j7r);
        textViewMonth=(TextView) findViewById(R.id.textView_month);
        viewKb=(TextView) findViewById(R.id.view_kb);
        textViewPm=(TextView) findViewById(R.id.textView_pm);
        textViewPq=(TextView) findViewById(R.id.textView_pq);
        textViewWcl1=(TextView) findViewById(R.id.textView_wcl1);
        textViewSyrj=(TextView) findViewById(R.id.textView_syrj);
        textViewXse1=(TextView) findViewById(R.id.textView_xse1);
        textViewLks1=(TextView) findViewById(R.id.textView_lks1);
        textViewKdj1=(TextView) findViewById(R.id.textView_kdj1);
        textViewSymll=(TextView) findViewById(R.id.textView_symll);
        textViewMll1=(TextView) findViewById(R.id.textView_mll1);
        viewPqhb=(TextView) findViewById(R.id.view_pqhb);
        viewKb1=(TextView) findViewById(R.id.view_kb1);
        listviewPm=(ListView) findViewById(R.id.listview_pm);

        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);
        textViewXzr.setOnClickListener(this);
        textViewMonth.setOnClickListener(this);
        textViewWcl.setOnClickListener(this);
        textViewLks.setOnClickListener(this);
        textViewXse.setOnClickListener(this);
        textViewKdj.setOnClickListener(this);
        textViewMll.setOnClickListener(this);

        adapter=new PqMbglPqjph2ListAdapter(this);
        listviewPm.setAdapter(adapter);
    }
    /**
     * Restyles the headers from bs first and Cx_lx second. Each bs block gives one tab the
     * textview_border_2 background with white text and resets the other four, then shows that
     * metric's columns: bs 0 shows only textViewWcl1, bs 1–3 show textViewSyrj, textViewXse1 and
     * viewPqhb, and bs 4 shows textViewSymll and textViewMll1. A bs outside 0..4 leaves the tabs
     * unchanged.
     */
    private void setphlx(){
        if (bs==0){
            textViewSymll.setVisibility(View.GONE);
            textViewMll1.setVisibility(View.GONE);
            textViewWcl1.setVisibility(View.VISIBLE);
            textViewSyrj.setVisibility(View.GONE);
            textViewXse1.setVisibility(View.GONE);
            viewPqhb.setVisibility(View.GONE);

            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));

            textViewWcl.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.white));
            textViewXse.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
        }
        if (bs==1){
            textViewSymll.setVisibility(View.GONE);
            textViewMll1.setVisibility(View.GONE);
            textViewWcl1.setVisibility(View.GONE);
            textViewSyrj.setVisibility(View.VISIBLE);
            textViewXse1.setVisibility(View.VISIBLE);
            viewPqhb.setVisibility(View.VISIBLE);
            // The width is set only in the bs 1–4 blocks, so after returning to bs 0 the
            // textViewPq width stays as the previous tab left it.
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewXse1.setText("销售额");

            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));

            textViewWcl.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.white));
            textViewLks.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
        }
        if (bs==2){
            textViewSymll.setVisibility(View.GONE);
            textViewMll1.setVisibility(View.GONE);
            textViewWcl1.setVisibility(View.GONE);
            textViewSyrj.setVisibility(View.VISIBLE);
            textViewXse1.setVisibility(View.VISIBLE);
            viewPqhb.setVisibility(View.VISIBLE);
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewXse1.setText("来客数");

            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));

            textViewWcl.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.white));
            textViewKdj.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
        }
        if (bs==3){
            textViewWcl1.setVisibility(View.GONE);
            textViewSyrj.setVisibility(View.VISIBLE);
            textViewXse1.setVisibility(View.VISIBLE);
            viewPqhb.setVisibility(View.VISIBLE);
            textViewSymll.setVisibility(View.GONE);
            textViewMll1.setVisibility(View.GONE);
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewXse1.setText("客单价");

            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));

            textViewWcl.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.white));
            textViewMll.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
        }
        if (bs==4){
            textViewWcl1.setVisibility(View.GONE);
            textViewSyrj.setVisibility(View.GONE);
            textViewXse1.setVisibility(View.GONE);
            textViewSymll.setVisibility(View.VISIBLE);
            textViewMll1.setVisibility(View.VISIBLE);
            viewPqhb.setVisibility(View.GONE);
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));

            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));

            textViewWcl.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.white));
        }
        // These blocks run after the bs blocks, so with Cx_lx 1 or 2 they overwrite the
        // textViewXse1 label set above. For example, bs=2 with Cx_lx=1 ends with "7日日均" rather
        // than "来客数". Only Cx_lx 0 keeps the bs label. Other Cx_lx values, such as 11 before it is
        // reset, recolor no range tab.
        if (Cx_lx==0){
            textViewWcl1.setText("完成率");
            textViewXzr.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewJ7r.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.black_bt));
        }
        if (Cx_lx==1){
            textViewWcl1.setText("完成率");
            textViewXse1.setText("7日日均");
            textViewXzr.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
            textViewMonth.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.black_bt));
        }
        if (Cx_lx==2){
            textViewWcl1.setText("动态完成率");
            textViewXse1.setText("本月日均");
            textViewXzr.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(PqMbglPqjph2Activity.this, R.color.mbgl_backgroud));
        }
    }
    /**
     * Sets the title text, makes the back image finish the activity, and makes the menu image
     * build and show a fresh popup from R.menu.menu_main on every tap.
     */
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView title = (TextView) mToolbar.findViewById(R.id.PtextView);
            title.setText("片区间排行");
            ImageView imageview=(ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu=(ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建弹出式菜单对象
                PopupMenu popup = new PopupMenu(PqMbglPqjph2Activity.this, v);//第二个参数是绑定的那个view
                //获取菜单填充器
                MenuInflater inflater = popup.getMenuInflater();
                //填充菜单
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                //绑定菜单项的点击事件
                popup.setOnMenuItemClickListener(PqMbglPqjph2Activity.this);
                // Reads the private mPopup field of the support PopupMenu by reflection so that
                // setForceShowIcon can be called on it. If the field is missing or not accessible,
                // the stack trace is printed and the menu is shown with its default icon handling.
                try {
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper helper =
                            (MenuPopupHelper) field.get(popup);
                    //"setForceShowIcon"是控制菜单图标可视化的方法名
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                //显示
                popup.show();
            }
        });
    }
    /**
     * Each of the three menu ids opens another screen; only the first one passes an extra, SY="1".
     * The method returns false for every item, including unknown ids.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent=new Intent(PqMbglPqjph2Activity.this,ManageActivity.class);
                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1=new Intent(PqMbglPqjph2Activity.this,GrzxSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.third:
                Intent intent2=new Intent(PqMbglPqjph2Activity.this,CustomServiceActivity.class);
                startActivity(intent2);
                break;
        }
        return false;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens HwzlChangeActivity and tells it which activity started it through the
            // "Activityname" extra.
            case R.id.textView_jg:
                Intent intent=new Intent(PqMbglPqjph2Activity.this,HwzlChangeActivity.class);
                intent.putExtra("Activityname","PqMbglPqjph2Activity");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                // Handles a picked date: it keeps the date if it is not later than today and
                // starts a reload, and otherwise restores the previous label.
                DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The old label is saved first so that it can be put back if the picked
                        // date is rejected.
                        String oldrq=textViewRq.getText().toString();
                        // o* is updated before the check, so a rejected future date still becomes
                        // the picker's starting date next time, while the label reverts.
                        oyear=year;
                        omonth=month;
                        oday=day;
                        textViewRq.setText(year+"-"+(month+1)+"-"+day);
                        // Both strings are built without zero padding and parsed with the same
                        // pattern, so their difference in milliseconds compares the days. Picking
                        // tomorrow gives +86400000 > 0, which shows the toast; picking today gives
                        // 0, which starts the load.
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year+"-"+(month+1)+"-"+day;
                        String date2 = xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            double date=beginTime.getTime() - endTime.getTime();
                            if (date>0){
                                Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            }
                            else{
                                App_manage_josn="";
                                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        }
                        catch (Exception e) {
                            // A parse failure is only printed: the label already shows the new
                            // date, but no load starts.
                            e.printStackTrace();
                        }
                    }
                };
                // Theme 0 uses the default dialog theme; the picker opens on oyear/omonth/oday.
                DatePickerDialog dialog=new DatePickerDialog(PqMbglPqjph2Activity.this,0,
                        listener,oyear,omonth,oday);
                dialog.show();
                break;
            // The three range tabs and the five metric tabs all follow the same pattern: set Cx_lx
            // or bs, restyle with setphlx, show progress, then run mRunnable on a new thread.
            case R.id.textView_xzr:
                Cx_lx=0;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_j7r:
                Cx_lx=1;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_month:
                Cx_lx=2;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_wcl:
                bs=0;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_xse:
                bs=1;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_lks:
                bs=2;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_kdj:
                bs=3;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_mll:
                bs=4;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
        }
    }
    /**
     * Message code that mHandler reacts to once a background query has finished.
     */
    public static final int UPDATE_TEXT = 1;
    /**
     * Assigned in onCreate before onNewIntent can start the first load, because mRunnable posts
     * through it.
     */
    private Handler mHandler = null;
    /**
     * Runs the query off the main thread and then posts UPDATE_TEXT, so that all view and list
     * changes happen in mHandler on the main thread. Cx_lx is read when run() executes, not when
     * the thread is created.
     */
    Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            setrefreshform(String.valueOf(Cx_lx));
            Message msg = mHandler.obtainMessage();
            msg.what =UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pq_mbgl_pqjph);
        // For result "0", shows a toast and empties the list; for any other result, parses it with
        // get_data. In both cases the progress dialog is dismissed afterwards.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        if (app_manage.equals("0")){
                            Toast.makeText(getApplicationContext(),"当前日期 没有数据，请更换日期",Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }
                        else{
                            get_data();
                        }
                        LoadingCustom.dismissprogress();
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // 添加Activity到堆栈
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar=getSupportActionBar();
        if (actionbar!=null){
            actionbar.hide();
        }
        // Order matters: today's date must be set, and the views bound, before onNewIntent reads
        // extras into them and setphlx styles them.
        getDate();
        cshcontrol();
        cshtitle();

        // onNewIntent reads Cx_lx again from the extras with a default of 0, so this value only
        // holds until the next line runs.
        Cx_lx=0;
        // Sends the launching intent through the same extras handling used for later intents,
        // including the first load when a name is present.
        onNewIntent(getIntent());
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Only rows whose view_kb1 is visible open the next screen. That row's textView_pq
                // text becomes both the name and a region filter wrapped in doubled single quotes;
                // for example, "A" gives "and region=''A''".
                TextView textViewpq=(TextView)view.findViewById(R.id.textView_pq);
                TextView viewkb1=(TextView)view.findViewById(R.id.view_kb1);
                if (viewkb1.getVisibility()==View.VISIBLE){
                    String pq=textViewpq.getText().toString();
                    Intent intent=new Intent(PqMbglPqjph2Activity.this,PqMbglMdjphActivity.class);
                    intent.putExtra("RQ",textViewRq.getText());
                    intent.putExtra("hwzlname",pq);
                    intent.putExtra("pqid","and region=''"+pq+"''");
                    // The date, Cx_lx and bs are forwarded so that PqMbglMdjphActivity can start
                    // with the same date and tabs.
                    intent.putExtra("oyear",oyear);
                    intent.putExtra("omonth",omonth);
                    intent.putExtra("oday",oday);
                    intent.putExtra("Cx_lx",Cx_lx);
                    intent.putExtra("bs",bs);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Applies extras in a fixed order: name and id, then Cx_lx with 4→1 and 5→2, the date label,
     * bs with a setphlx pass, and the picker date. Last, it either loads or resets the label.
     */
    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname=intent.getStringExtra("hwzlname");
        Hwzlid=intent.getStringExtra("hwzlid");
        Cx_lx=intent.getIntExtra("Cx_lx",0);
        if (Cx_lx==4){
            Cx_lx=1;
        }
        if (Cx_lx==5){
            Cx_lx=2;
        }
        String rq=intent.getStringExtra("RQ");
        // A missing or empty RQ keeps whatever the date label already shows.
        if (rq!=null && !rq.isEmpty()){
            textViewRq.setText(rq);
        }
        bs=intent.getIntExtra("bs",0);
        setphlx();

        // An oyear of 0 is treated as absent, so the picker date from getDate or an earlier intent
        // is kept.
        int Myoyear=intent.getIntExtra("oyear",0);
        if (Myoyear!=0){
            oyear=intent.getIntExtra("oyear",0);
            omonth=intent.getIntExtra("omonth",0);
            oday=intent.getIntExtra("oday",0);
        }
        // Only when a name arrives: the label gets a ▼ suffix, name and id are stored in the
        // "data" preferences with apply(), and a load is started.
        if (Hwzlname != null && !Hwzlname.isEmpty()) {
            textViewJg.setText(Hwzlname + "▼");
            // 数据存储方式
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            // 存数据
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            // Cx_lx 11..14 are shortcuts that select bs 1..4, reload, and then reset Cx_lx to 0.
            // For example, 13 gives bs=3, a setphlx pass and a load. Any other value loads with
            // the bs and Cx_lx already set.
            if (Cx_lx==11){
                bs=1;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx=0;
            }
            else if (Cx_lx==12){
                bs=2;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx=0;
            }
            else if (Cx_lx==13){
                bs=3;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx=0;
            }
            else if (Cx_lx==14){
                bs=4;
                setphlx();
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                Cx_lx=0;
            }
            else{
                LoadingCustom.showprogress(PqMbglPqjph2Activity.this, "数据加载中", true);
                new Thread(mRunnable).start();
            }
        }
        else {
            // Without a name, the label shows the default text, Hwzlid becomes "", and no load
            // starts here.
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }
    /**
     * Sends four named parameters to the procedure: the date label text, the clause built from
     * Hwzlid, lx and bs. For example, Hwzlid "3,7" becomes " AND HWID IN (3,7)". The result
     * overwrites app_manage.
     */
    private void setrefreshform(String lx) {
        Function F=new Function();
        String Cxrq=textViewRq.getText().toString();
        app_manage = F.getApp_alldata("exec PRO_APP_PQ_HYPH @rq,@hwid,@lx,@bs", new String[]{"rq", "hwid", "lx", "bs"}, new String[]{Cxrq, " AND HWID IN (" + Hwzlid + ")", String.valueOf(lx), String.valueOf(bs)});
    }
    /**
     * Parses app_manage as a JSON array, one PqMbglPqjph2Unit per element. pxc, bqpx, degion,
     * syrj, wcl, bqssje, cs and dqhb are required, so a missing key throws and jumps to the catch.
     * mll and kdj are set only when present.
     */
    public void get_data(){
        String data=app_manage;
        String jg=textViewJg.getText().toString();
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            for (int i=0;i<data_array.length();i++){
                // Each element is turned back into text and parsed again as a JSONObject.
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqMbglPqjph2Unit add=new PqMbglPqjph2Unit();
                String pxc=obj.getString("pxc");
                String bqpx=obj.getString("bqpx");
                String degion=obj.getString("degion");
                Double syrj=obj.getDouble("syrj");
                Double wcl=obj.getDouble("wcl");
                // getInt coerces a numeric value to int by truncation, so 1234.9 in bqssje is
                // stored as 1234.
                int xse=obj.getInt("bqssje");
                int cs=obj.getInt("cs");
                Double dqhb=obj.getDouble("dqhb");
                if(obj.has("mll")){
                    Double mll=obj.getDouble("mll");
                    add.Setmll(mll);
                }
                if(obj.has("kdj")){
                    Double kdj=obj.getDouble("kdj");
                    add.Setkdj(kdj);
                }
                add.Setpxc(pxc);
                add.Setbqpx(bqpx);
                add.Setdegion(degion);
                add.Setsyrj(syrj);
                add.Setwcl(wcl);
                add.Setxse(xse);
                add.Setcs(cs);
                add.Setdqhb(dqhb);
                add.Setbs(bs);

                // The cached JSON from FileOperation is read for every row. If it is empty, it is
                // fetched once through the GetSql_AllData service with the BI_user procedure and
                // the user id, and a non-empty answer is cached, so later rows read it from the
                // cache.
                FileOperation FO=new FileOperation();
                String hwhw=FO.GetHwzlJosn();
                if(hwhw==null || hwhw.isEmpty()){
                    JoinWebServices jw = new JoinWebServices("GetSql_AllData");
                    jw.SetSql("exec BI_user @userid");
                    jw.AddProperty("userid", FO.GetUser_id());
                    String stest = jw.Call();
                    if (stest!=null && !stest.isEmpty()){
                        FO.SetHwzlJosn(stest);
                        hwhw=stest;
                    }
                }
                // presentregion is "0" when degion is not a substring of the cached JSON, "1" when
                // it is, and "2" when it also appears in the selected label text. For example, a
                // degion "A1" found in both gives "2".
                String xzjg=textViewJg.getText().toString();
                boolean status = hwhw.contains(degion);
                if (status==false){
                    add.Setpresentregion("0");
                }
                else{
                    add.Setpresentregion("1");
                    boolean status1 = xzjg.contains(degion);
                    if (status1==true) {
                        add.Setpresentregion("2");
                    }
                }

                countries.add(add);
            }
            // The adapter is notified once, after every element has been added.
            adapter.notifyDataSetChanged();
        }
        catch (JSONException e) {
            e.printStackTrace();
            //网络错误等不是行的回复: 提示它, 清空的列表也刷新 (不留上一次的行)
            Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
            // countries was cleared before parsing, so only the rows added before the failing
            // element remain when the adapter is refreshed.
            adapter.notifyDataSetChanged();
        }
    }
}
