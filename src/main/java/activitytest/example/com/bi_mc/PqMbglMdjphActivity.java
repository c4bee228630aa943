/*
 * Shows a ranked list of stores for one date, period (Cx_lx) and ranking metric (bs), and lets the
 * user switch among them, pick an organization, filter by type and open a detail screen per row. A
 * tab click, date pick or incoming intent updates the fields, calls setphlx to restyle the
 * headers, shows a progress dialog and starts a new Thread running mRunnable. That thread calls
 * setrefreshform, which stores the stored-procedure result string in app_manage, then posts
 * UPDATE_TEXT to mHandler. On the main thread the handler either clears the list when the result
 * is "0" or calls get_data to parse the JSON into countries, then dismisses the progress dialog.
 * The type filter re-parses the cached app_manage through get_data_lxchange without querying
 * again.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqMbglMdjphAdapter;
import JalraVia.PqMbglPqjph2Unit;

import Unit.FileOperation;
import Unit.Function;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for every tab and header view in cshcontrol and as the popup
 * menu listener in showMenu, so onClick and onMenuItemClick dispatch on view or item id.
 */
public class PqMbglMdjphActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Metric tabs; clicking Wcl, Xse, Lks, Kdj, Mll sets bs to 0, 1, 2, 3, 4 in that order, and
     * setphlx gives the chosen one the textview_border_2 background and white text.
     */
    private TextView textViewWcl,textViewXse,textViewLks,textViewKdj,textViewMll;
    /**
     * Jg opens the organization picker, Rq holds the query date text read by setrefreshform, and
     * Xzr, J7r, Month set Cx_lx to 0, 1, 2.
     */
    private TextView textViewJg, textViewRq, textViewXzr, textViewJ7r, textViewMonth;
    private TextView viewKb;
    private ListView listviewPm;
    /**
     * List header columns; setphlx shows or hides them per bs and relabels Wcl1 and Xse1 per bs
     * and Cx_lx.
     */
    private TextView textViewPm,textViewPq,textViewJglx,textViewMll1,textViewWcl1,textViewSyrj,textViewXse1,viewPqhb,viewKb1;
    /**
     * Holds the type filter; visible only when bs is 0 or 4, and passed to showSelectList as the
     * anchor for the drop-down.
     */
    private LinearLayout Lllx;
    /**
     * Written by the worker thread in setrefreshform and read on the main thread by the handler
     * and by the type filter; the string "0" is treated as no rows.
     */
    String app_manage;//门店排行数据
    private String Hwzlid;
    private String Hwzlname;
    private String App_manage_josn;
    /**
     * Comes from the intent, is cleared when an Hwzlid is also present, and is sent as the hwid
     * parameter text only when Hwzlid is empty.
     */
    private String pqid;

    /**
     * Captured once in getDate when the activity is created; xtmonth is the 0-based Calendar
     * month, so the date picker check adds 1 before comparing.
     */
    private int xtyear,xtmonth,xtday;//系统时间
    /**
     * Last picked date, used to open the date picker; changed by onDateSet or by a non-zero oyear
     * extra in an incoming intent, and forwarded to the detail screens.
     */
    private int oyear, omonth, oday;
    private int Cx_lx,bs;//Cx_lx：0当日，1近7日，2本月

    private Calendar cal;

    public PqMbglMdjphAdapter adapter;
    /**
     * Rows shown by the list; get_data and get_data_lxchange clear and refill it before calling
     * notifyDataSetChanged on adapter.
     */
    public ArrayList<PqMbglPqjph2Unit> countries = new ArrayList<>();

    /**
     * The drop-down's search callback is set up in onCreate; cultureAdapter is replaced with a
     * fresh SearchAdapter of types on every get_data call.
     */
    DropDownMenu dropDownMenu;
    SearchAdapter cultureAdapter;
    /**
     * Inflated once in onCreate and handed to showSelectList each time the type filter is opened.
     */
    private View listItem, listView;
    public static final int UPDATE_TEXT = 1;//定义一个表示更新ui的整数
    /**
     * Created in onCreate on the main thread before onNewIntent can start the first load, so
     * mRunnable always has a handler to post to.
     */
    private Handler mHandler = null;


    /**
     * Records today's date for the "not later than today" check in the date picker listener.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DATE);
    }

    /**
     * Must run after setContentView since it looks up the views; it also creates the list adapter
     * that the handler and both parse methods notify.
     */
    public void cshcontrol(){
        textViewWcl=(TextView)findViewById(R.id.textView_wcl);
        textViewXse=(TextView)findViewById(R.id.textView_xse);
        textViewLks=(TextView)findViewById(R.id.textView_lks);
        textViewKdj=(TextView)findViewById(R.id.textView_kdj);
        textViewMll=(TextView)findViewById(R.id.textView_mll);
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textViewXzr=(TextView)findViewById(R.id.textView_xzr);
        textViewJ7r=(TextView)findViewById(R.id.textView_j7r);
        textViewMonth=(TextView)findViewById(R.id.textView_month);
        viewKb=(TextView)findViewById(R.id.view_kb);
        textViewPm = (TextView) findViewById(R.id.textView_pm);
        textViewPq= (TextView) findViewById(R.id.textView_pq);
        textViewJglx = (TextView) findViewById(R.id.textView_jglx);
        textViewMll1=(TextView)findViewById(R.id.textView_mll1);
        textViewWcl1 = (TextView) findViewById(R.id.textView_wcl1);
        textViewSyrj = (TextView) findViewById(R.id.textView_syrj);
        textViewXse1 = (TextView) findViewById(R.id.textView_xse1);
        viewPqhb = (TextView) findViewById(R.id.view_pqhb);
        viewKb1 = (TextView) findViewById(R.id.view_kb1);
        listviewPm = (ListView) findViewById(R.id.listview_pm);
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

        Lllx =(LinearLayout) findViewById(R.id.Ll_lx);
        textViewJglx.setOnClickListener(this);
        adapter= new PqMbglMdjphAdapter(this);
        listviewPm.setAdapter(adapter);
    }

    /**
     * Applies bs first, then Cx_lx, so the period block can overwrite labels set by the metric
     * block. Example: bs=2 and Cx_lx=1 sets Xse1 to "来客数", then the Cx_lx block replaces it with
     * "7日日均"; with Cx_lx=0 the metric label stays.
     */
    private void setphlx() {
        // bs 0 shows the Wcl1 column and the type filter and hides the other value columns; unlike
        // the other cases it leaves textViewPq at whatever width it already had.
        if (bs == 0) {
            textViewMll1.setVisibility(View.GONE);
            textViewWcl1.setVisibility(View.VISIBLE);
            Lllx.setVisibility(View.VISIBLE);
            textViewSyrj.setVisibility(View.GONE);
            textViewXse1.setVisibility(View.GONE);
            viewPqhb.setVisibility(View.GONE);
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewWcl.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewXse.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));

        }
        // bs 1 to 3 hide the type filter and show Syrj, Xse1 and Pqhb, and differ only in the Xse1
        // label and which tab is highlighted.
        if (bs == 1) {
            textViewMll1.setVisibility(View.GONE);
            textViewWcl1.setVisibility(View.GONE);
            Lllx.setVisibility(View.GONE);
            textViewSyrj.setVisibility(View.VISIBLE);
            textViewXse1.setVisibility(View.VISIBLE);
            viewPqhb.setVisibility(View.VISIBLE);
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewXse1.setText("销售额");
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewWcl.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewLks.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
        }

        if (bs == 2) {
            textViewMll1.setVisibility(View.GONE);
            textViewWcl1.setVisibility(View.GONE);
            Lllx.setVisibility(View.GONE);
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
            textViewWcl.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewKdj.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
        }

        if (bs==3){
            textViewMll1.setVisibility(View.GONE);
            textViewWcl1.setVisibility(View.GONE);
            Lllx.setVisibility(View.GONE);
            textViewSyrj.setVisibility(View.VISIBLE);
            textViewXse1.setVisibility(View.VISIBLE);
            viewPqhb.setVisibility(View.VISIBLE);
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewXse1.setText("客单价");
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewWcl.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
        }

        // bs 4 shows Mll1 with the type filter, the only case besides bs 0 where the filter is
        // visible.
        if (bs==4){
            textViewWcl1.setVisibility(View.GONE);
            textViewSyrj.setVisibility(View.GONE);
            textViewXse1.setVisibility(View.GONE);
            viewPqhb.setVisibility(View.GONE);
            textViewMll1.setVisibility(View.VISIBLE);
            Lllx.setVisibility(View.VISIBLE);
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewWcl.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        // Colors the chosen period tab with mbgl_backgroud and the other two with black_bt; Cx_lx
        // 2 also gives Wcl1 a different label from 0 and 1.
        if (Cx_lx==0){
            textViewWcl1.setText("完成率");
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
        }
        if (Cx_lx==1){
            textViewWcl1.setText("完成率");
            textViewXse1.setText("7日日均");
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
        }
        if (Cx_lx==2){
            textViewWcl1.setText("动态完成率");
            textViewXse1.setText("本月日均");
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
        }
    }




    /**
     * Sets the toolbar title, makes the left image close the activity and the menu image open the
     * popup menu.
     */
    public void cshtitle() {
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView textViewPTitle = (TextView) mToolbar.findViewById(R.id.PtextView);
            textViewPTitle.setText("门店间排行");
            ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
    }


    //    显示Menu弹出列表
    private void showMenu(View v) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popup = new PopupMenu(this, v);
        // menu布局
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());
        // menu的item点击事件
        popup.setOnMenuItemClickListener(this);

        // Reads PopupMenu's private mPopup field by reflection to force menu icons to show; if the
        // field is missing or not accessible, the exception is printed and the menu is shown with
        // the default icon handling.
        try {
            Field field = popup.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popup);
            mHelper.setForceShowIcon(true);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        // 显示PopupMenu
        popup.show();
    }

    //菜单项点击
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // fist opens ManageActivity with extra SY="1", second and third open their screens with no
        // extras, and other ids do nothing.
        switch (item.getItemId()) {
            case R.id.fist:
                // 点击第一项执行的功能
                Intent intent = new Intent(PqMbglMdjphActivity.this, ManageActivity.class);
                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            case R.id.second:
                intent = new Intent(PqMbglMdjphActivity.this, GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent = new Intent(PqMbglMdjphActivity.this, CustomServiceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Returns false for every item, including the ones it handled.
        return false;
    }

    @Override
    public void onClick(View view) {
        // Each period or metric tab case follows the same sequence: set the field, restyle through
        // setphlx, show the progress dialog, then start a new Thread running mRunnable.
        Intent intent;
        switch (view.getId()){
            case R.id.textView_jg:
                intent = new Intent(PqMbglMdjphActivity.this, HwzlChangeActivity.class);
                intent.putExtra("Activityname", "PqMbglMdjphActivity");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Keeps the previous date text so it can be restored if the new date is
                        // rejected.
                        final String oldrq = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;

                        // DatePicker months are 0-based, so March 5 2020 arrives as month 2 and is
                        // shown as "2020-3-5".
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);

                        // Both strings are built the same unpadded way from year, month+1 and day,
                        // so they are parsed with the same pattern and compared as Dates.
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year + "-" + (month + 1) + "-" + day;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;

                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            long between = beginTime.getTime() - endTime.getTime();//得到两者的毫秒数
                            // A positive difference means the chosen date is after today; the same
                            // day gives 0 and is accepted and reloaded.
                            if (between > 0) {
                                Toast.makeText(PqMbglMdjphActivity.this.getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else {
                                // Clears App_manage_josn before the reload, which reads the new
                                // text from textViewRq on the worker thread.
                                App_manage_josn = "";
                                LoadingCustom.showprogress(PqMbglMdjphActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Opens at the last picked date in oyear, omonth, oday with theme id 0.
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
                dialog.show();
                break;
            case R.id.textView_xzr:
                Cx_lx=0;
                setphlx();
                LoadingCustom.showprogress(PqMbglMdjphActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_j7r:
                Cx_lx=1;
                setphlx();
                LoadingCustom.showprogress(PqMbglMdjphActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_month:
                Cx_lx=2;
                setphlx();
                LoadingCustom.showprogress(PqMbglMdjphActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_wcl:
                bs=0;
                setphlx();
                LoadingCustom.showprogress(PqMbglMdjphActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_xse:
                bs=1;
                setphlx();
                LoadingCustom.showprogress(PqMbglMdjphActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_lks:
                bs=2;
                setphlx();
                LoadingCustom.showprogress(PqMbglMdjphActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_kdj:
                bs=3;
                setphlx();
                LoadingCustom.showprogress(PqMbglMdjphActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            case R.id.textView_mll:
                bs=4;
                setphlx();
                LoadingCustom.showprogress(PqMbglMdjphActivity.this, "数据加载中", true);
                new Thread(mRunnable).start();
                break;
            // Opens the type list built by get_data; choosing an entry calls the search callback,
            // which filters the cached result through get_data_lxchange.
            case R.id.textView_jglx:
                dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this), cultureAdapter, listView, listItem, Lllx, textViewJglx,"cyry.xbdm",false);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pq_mbgl_mdjph);

        // Created with no Looper argument in onCreate, so handleMessage runs on the main thread
        // and can touch views and the adapter.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // In both branches the progress dialog is dismissed afterwards, so each
                        // load started with showprogress is closed here.
                        if(app_manage.equals("0")){
                            Toast.makeText(PqMbglMdjphActivity.this.getApplicationContext(), "当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            get_data();
                        }
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        //把此activity添加到SysApplication
        SysApplication.getInstance().addActivity(this);

        // The activity draws its own toolbar layout, so the support action bar is hidden.
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }

        // getDate and cshcontrol must run before onNewIntent, which reads textViewRq, calls
        // setphlx and may start a load.
        getDate();
        cshcontrol();
        cshtitle();
        // Resets Cx_lx so that onNewIntent, which only adopts the intent's Cx_lx while the field
        // is 0, takes the launch intent's value.
        Cx_lx=0;
        listItem = this.getLayoutInflater().inflate(R.layout.item_listview, null, false);
        listView = this.getLayoutInflater().inflate(R.layout.pup_selectlist, null, false);

        // Only search matters here: it re-filters the cached app_manage string by the chosen code
        // instead of querying again.
        dropDownMenu = DropDownMenu.getInstance(this, new DropDownMenu.OnListCkickListence() {
            @Override
            public void changeSelectPanel(Madapter cultureAdapter, View v) {
            }

            @Override
            public void search(String code, String type) {
                get_data_lxchange(app_manage,code);
            }
        });
        dropDownMenu.setIndexColor(R.color.colorAccent);
        dropDownMenu.setShowShadow(true);
        dropDownMenu.setShowName("name");
        dropDownMenu.setSelectName("code");

        // Routes the launch intent through the same handling as later intents, reading
        // organization, date, bs and picker date and starting the first load when an organization
        // name is present.
        onNewIntent(getIntent());

        // Reads the store name and id from the tapped row's textView_pq and view_hwid texts, so
        // the row layout must contain both views.
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView viewhwmc = (TextView) view.findViewById(R.id.textView_pq);
                TextView viewhwid = (TextView) view.findViewById(R.id.view_hwid);
                String hwmc=viewhwmc.getText().toString();
                String hwid=viewhwid.getText().toString();

                // With the completion-rate tab (bs 0) it finishes the current Mbgl_xsrw instance
                // and opens a new one with lx="1"; any other tab opens Mbgl_yyzbfx, finishing an
                // existing one only when FileOperation reports "1".
                if(bs==0){
                    Mbgl_xsrw.instance.finish();
                    Intent intent = new Intent(PqMbglMdjphActivity.this, Mbgl_xsrw.class);
                    intent.putExtra("RQ", textViewRq.getText());
                    intent.putExtra("hwzlname",hwmc);
                    intent.putExtra("hwzlid", hwid);
                    intent.putExtra("lx", "1");
                    Function f = new Function();
                    // getApp_Manage runs synchronously inside the click handler with the shown
                    // date and the row's id, and its result is forwarded as App_manage_josn.
                    String app_manage=f.getApp_Manage(textViewRq.getText().toString(),hwid);
                    intent.putExtra("App_manage_josn",app_manage);
                    // Forwards the last picked date so the next screen's picker can start from it.
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);

                    startActivity(intent);
                }else{
                    FileOperation FO = new FileOperation();
                    if (FO.GetOpen_Mbgl_Yyzbfx().equals("1")) {//有打开的yyzbfx就finish掉
                        Mbgl_yyzbfx.instance.finish();
                    }
                    Intent intent = new Intent(PqMbglMdjphActivity.this, Mbgl_yyzbfx.class);
                    intent.putExtra("RQ", textViewRq.getText());
                    intent.putExtra("hwzlname",hwmc);
                    intent.putExtra("hwzlid", hwid);
                    Function f = new Function();
                    String app_manage=f.getApp_Manage(textViewRq.getText().toString(),hwid);
                    intent.putExtra("App_manage_josn",app_manage);
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shared by every load; each trigger starts a separate Thread with it, and each run overwrites
     * app_manage before posting, so a message renders whatever app_manage holds when it is
     * handled.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Blocks this worker thread until setrefreshform returns, then posts UPDATE_TEXT so
            // parsing and view updates happen on the main thread.
            setrefreshform(String.valueOf(Cx_lx));
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };

    //判断activity是否已经启动
    private boolean isExistMainActivity(Class<?> activity) {
        // Resolves the component for the given class; only if it resolves does it scan up to 10
        // running tasks and report true when one has that component as its base activity.
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean isExist = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            //获取最近开启的10个activity的信息
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                //注意：baseActivity是在manifest中配置的根activity，topActivity是最近启动的activity
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    isExist = true;
                    break;  //跳出循环，优化效率
                }
            }
        }
        return isExist;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this intent rather than the launch one.
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        pqid = intent.getStringExtra("pqid");
        // The intent's Cx_lx is taken only while the field is 0; with the month tab chosen (2), an
        // intent carrying 1 leaves it at 2.
        if (Cx_lx==0){
            Cx_lx = intent.getIntExtra("Cx_lx", 0);
        }

        // A non-empty RQ extra replaces the date text that setrefreshform sends as @rq; otherwise
        // the current text stays.
        String rq = intent.getStringExtra("RQ");
        if (rq!=""&&rq!=null){
            textViewRq.setText(rq);
        }
        // bs is always taken from the intent, defaulting to 0, then setphlx restyles the tabs and
        // headers to match.
        bs=intent.getIntExtra("bs", 0);
        setphlx();

        //获取日历上次选择的日期
        int Myoyear =intent.getIntExtra("oyear", 0);
        // An oyear of 0 is treated as no picker date supplied, so the previous picker date is
        // kept.
        if (Myoyear!=0){
        oyear = intent.getIntExtra("oyear", 0);
        omonth = intent.getIntExtra("omonth", 0);
        oday = intent.getIntExtra("oday", 0);
        }


        // With a name, it shows it plus "▼"; if an id also came in, it saves both to the "data"
        // SharedPreferences and clears pqid, then starts a load. Without a name, the label shows
        // all permitted organizations, Hwzlid is cleared, and no load starts here.
        if (Hwzlname != "" && Hwzlname != null) {
            textViewJg.setText(Hwzlname + "▼");
            if (Hwzlid != null && Hwzlid != "") {
            pqid = "";
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            }
            LoadingCustom.showprogress(PqMbglMdjphActivity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }
    }

    /**
     * Runs on the worker thread and passes the date text, the organization condition, lx and bs to
     * the PRO_APP_PQ_MDPH procedure through getApp_alldata. Example: Hwzlid "12,15" makes the hwid
     * parameter " AND HWID IN (12,15)".
     */
    private void setrefreshform(String lx) {
        Function f=new Function();
        String Cxrq = textViewRq.getText().toString();
        if (Hwzlid != null && Hwzlid != "") {
            app_manage = f.getApp_alldata("exec PRO_APP_PQ_MDPH @rq,@hwid,@lx,@bs", new String[]{"rq", "hwid", "lx", "bs"}, new String[]{Cxrq, " AND HWID IN (" + Hwzlid + ")", String.valueOf(lx), String.valueOf(bs)});
        } else {
            // Without an organization id the hwid parameter is a space plus pqid with each doubled
            // single quote collapsed to one; String.valueOf turns a null pqid into the text
            // "null".
            app_manage = f.getApp_alldata("exec PRO_APP_PQ_MDPH @rq,@hwid,@lx,@bs", new String[]{"rq", "hwid", "lx", "bs"}, new String[]{Cxrq, " " + String.valueOf(pqid).replace("''", "'"), String.valueOf(lx), String.valueOf(bs)});
        }
    }

    /**
     * Parses app_manage as a JSON array; every element needs pxc, bqpx, degion, syrj, wcl, bqssje,
     * cs, dqhb, hwlx and hwid. A missing or mistyped field jumps to the catch with the rows before
     * it already in countries and with setItems and notifyDataSetChanged skipped.
     */
    public void get_data() {
        String data = app_manage;
        String xzdegion = textViewJg.getText().toString();

        // Resets the filter label and starts the type list with the "全部类型" entry, which
        // get_data_lxchange treats as "no filter".
        textViewJglx.setText("类型");
        cultureAdapter = new SearchAdapter(PqMbglMdjphActivity.this);
        List<Dic> cultureResult = new ArrayList<>();
        cultureResult.add(new Dic("全部类型","全部类型"));

        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                // Each element is turned back into text and parsed again as its own JSONObject.
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqMbglPqjph2Unit add1 = new PqMbglPqjph2Unit();
                String pxc = obj.getString("pxc");
                String bqpx = obj.getString("bqpx");
                String degion = obj.getString("degion");
                Double syrj = obj.getDouble("syrj");
                Double wcl = obj.getDouble("wcl");
                // org.json getInt accepts a number with a fraction and truncates it, so a bqssje
                // of 123.9 becomes 123; cs is read the same way.
                int xse = obj.getInt("bqssje");
                int cs = obj.getInt("cs");
               Double dqhb = obj.getDouble("dqhb");
                String hwlx = obj.getString("hwlx");

                // mll and kdj are optional and are set on the row only when present.
                if (obj.has("mll")) {
                    Double mll = obj.getDouble("mll");
                    add1.Setmll(mll);
                    }

                if (obj.has("kdj")) {
                    Double kdj = obj.getDouble("kdj");
                    add1.Setkdj(kdj);
                }

                if (obj.has("hwlx")) {
                    String kdj = obj.getString("hwlx");
                    add1.Sethwlx(kdj);
                }

                // Adds each distinct hwlx once by a linear name scan; rows typed A, B, A give the
                // list "全部类型", A, B.
                Boolean bs_lx = false;
                for (int j = 0; j < cultureResult.size(); j++) {
                    if (cultureResult.get(j).getName().equals(hwlx)){
                        bs_lx = true;
                        break;
                    }
                }
                if (!bs_lx){
                    cultureResult.add(new Dic(hwlx,hwlx));
                }

                String hwid = obj.getString("hwid");
                add1.Setpxc(pxc);
                add1.Setbqpx(bqpx);
                add1.Setdegion(degion);
                add1.Setsyrj(syrj);
                add1.Setwcl(wcl);
                add1.Setxse(xse);
                add1.Setcs(cs);
                add1.Setdqhb(dqhb);
                add1.Setbs(bs);
                // Keeps the type on the row only for bs 0 and 4, the tabs where the type filter is
                // shown; other tabs store null.
                if (bs==0||bs==4){
                    add1.Sethwlx(hwlx);
                }else {
                    add1.Sethwlx(null);
                }
                add1.Sethwid(hwid);
                // Marks a row when its degion appears anywhere in the organization label; label
                // "North▼" matches degion "North", and an empty degion matches any label since
                // indexOf("") is 0.
                if (xzdegion.indexOf(degion)>-1){
                    add1.Setpresentregion("1");
                }
                countries.add(add1);
            }
            // The type list is handed to the drop-down only after every row parsed.
            cultureAdapter.setItems(cultureResult);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-parses the given string, normally the cached app_manage, keeping rows whose hwlx equals
     * lxValue, or all rows when lxValue is "全部类型"; it leaves the type list and label as they are.
     * A string that is not a JSON array, such as "0", ends in the catch after countries has been
     * cleared.
     */
    public void get_data_lxchange(String data,String lxValue) {
        String xzdegion = textViewJg.getText().toString();
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                PqMbglPqjph2Unit add = new PqMbglPqjph2Unit();

                String hwlx = obj.getString("hwlx");
                // Rows of other types are skipped entirely, so their fields are never read and
                // cannot throw.
                if (lxValue.equals(hwlx) || lxValue.equals("全部类型")) {

                    String pxc = obj.getString("pxc");
                    String bqpx = obj.getString("bqpx");
                    String degion = obj.getString("degion");
                    Double syrj = obj.getDouble("syrj");
                    Double wcl = obj.getDouble("wcl");
                    int xse = obj.getInt("bqssje");
                    int cs = obj.getInt("cs");
                    Double dqhb = obj.getDouble("dqhb");
                    hwlx = obj.getString("hwlx");

                    if (obj.has("mll")) {
                        Double mll = obj.getDouble("mll");
                        add.Setmll(mll);
                    }

                    if (obj.has("kdj")) {
                        Double kdj = obj.getDouble("kdj");
                        add.Setkdj(kdj);
                    }

                    String hwid = obj.getString("hwid");
                    add.Setpxc(pxc);
                    add.Setbqpx(bqpx);
                    add.Setdegion(degion);
                    add.Setsyrj(syrj);
                    add.Setwcl(wcl);
                    add.Setxse(xse);
                    add.Setcs(cs);
                    add.Setdqhb(dqhb);
                    add.Setbs(bs);
                    // Same rule as get_data: the type is kept on the row only for bs 0 and 4.
                    if (bs == 0 || bs == 4) {
                        add.Sethwlx(hwlx);
                    } else {
                        add.Sethwlx(null);
                    }
                    add.Sethwid(hwid);
                    // Same substring test against the organization label as in get_data.
                    if (xzdegion.indexOf(degion) > -1) {
                        add.Setpresentregion("1");
                    }
                    countries.add(add);
                }
            }
            // Reached only when every row parsed; the adapter then sees the filtered rows.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
