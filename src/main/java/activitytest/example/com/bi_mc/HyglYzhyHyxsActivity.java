/*
 * Shows the goods one member bought over a start and end date, for the chosen institutions, and
 * lets the user sort the rows by quantity, amount or gross profit. onCreate binds the views,
 * checks the gross-profit permission and feeds the launch intent to onNewIntent, which reads the
 * filter extras and, when an institution name is given, starts a worker thread. That thread runs
 * mRunnable: setrefreshform stores the query result in app_manage, then an UPDATE_TEXT message is
 * posted to mHandler, which either clears the list or fills countries through get_data on the main
 * thread. The date pickers and the institution chooser go back through the same thread path.
 * Header taps sort countries in place through SetbtTz and SetbtPx, and tapping a row opens a
 * detail screen carrying the current filter.
 */
package activitytest.example.com.bi_mc;

import JalraVia.hyglyzhyhyxsAdapter;
import JalraVia.hyglyzhyhyxsUnit;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;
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

//会员消费商品
public class HyglYzhyHyxsActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Message code posted by mRunnable; mHandler acts on no other code.
     */
    public static final int UPDATE_TEXT = 1;
    /**
     * Shared helper used for the system date and the permission query; setrefreshform makes its
     * own instance instead.
     */
    final Function function = new Function();
    /**
     * Rows filled by get_data and sorted in place by SetbtPx; cleared when a query returns "0" or
     * a picked date is rejected.
     */
    public ArrayList<hyglyzhyhyxsUnit> countries = new ArrayList<>();
    public hyglyzhyhyxsAdapter adapter;
    /**
     * Label of the column being sorted ("数量", "金额" or "毛利"); SetbtTz uses it for the header text
     * and SetbtPx passes it to TableSort.
     */
    String Value;
    private TextView textViewJg; //机构名称
    private TextView textViewRq;//查询日期
    private TextView textViewJ7r;//结束日期
    private TextView textViewXh;
    private TextView textViewKh;
    private TextView textViewName;
    private TextView textViewCs;
    private TextView textViewSl;//数量
    private TextView textViewJe;//金额
    private TextView textViewMl;//毛利
    private TextView textViewMll;
    /**
     * LX is the header TextView that was tapped last, and SetbtTz reads and flips its arrow.
     */
    private TextView textViewXzr, LX;
    private LinearLayout splb;
    private Handler mHandler = null;
    /**
     * Hwzlid is placed inside the SQL "IN ( )" fragment in setrefreshform; onNewIntent sets it to
     * "" when no institution name arrives.
     */
    private String Hwzlid, Hwzlname, App_manage_josn;
    private ListView listviewSptj;
    private Calendar cal;
    /**
     * o* fields hold the picked start date and o*1 the end date, with zero-based months as
     * DatePicker gives them; xt* hold the limit date from getDate.
     */
    private int Cx_lx, xtyear, xtmonth, xtday, oyear, omonth, oday, oyear1, omonth1, oday1, xtyear1, xtmonth1, xtday1;
    /**
     * app_manage is written on the worker thread by setrefreshform and read by mHandler, where the
     * value "0" means the query found no rows.
     */
    private String app_manage, spid, hyid;

    /**
     * Stores year, zero-based month and day of cal after it has been passed to
     * function.getBeforeDay; both date pickers reject any date later than this one.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        function.getBeforeDay(cal);       //系统时间
        //获取系统时间的年份
        xtyear = cal.get(Calendar.YEAR);
        //获取系统时间的月份
        xtmonth = cal.get(Calendar.MONTH);
        //获取系统时日
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sets the toolbar title, makes the back image close the screen and makes the menu image open
     * a popup whose clicks go to onMenuItemClick.
     */
    public void cshtitle() {
        LinearLayout mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView textview = mToolbar.findViewById(R.id.PtextView);
            textview.setText("会员消费商品");
            ImageView imageview = mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu = mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(HyglYzhyHyxsActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(HyglYzhyHyxsActivity.this);

                // PopupMenu has no public way to show icons, so its private mPopup field is read
                // by reflection; if that fails, the error is printed and the popup still shows,
                // without forced icons.
                try {
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popup);
                    mHelper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popup.show();
            }
        });
    }

    /**
     * Each of the three menu items starts another screen, and ManageActivity gets the extra "SY" =
     * "1"; the method returns false for every item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent_fist = new Intent(this, ManageActivity.class);
                intent_fist.putExtra("SY", "1");
                startActivity(intent_fist);
                break;
            case R.id.second:
                Intent intent_second = new Intent(this, GrzxSetActivity.class);
                startActivity(intent_second);
                break;
            case R.id.third:
                Intent intent_third = new Intent(this, CustomServiceActivity.class);
                startActivity(intent_third);
                break;
        }
        return false;
    }

    /**
     * Runs on the worker thread and builds a stored-procedure call from the two date labels, a
     * clause fragment and hyid; for example, Hwzlid "3,7" gives the third argument "AND mxhwid IN
     * (3,7)". The progress dialog is dismissed in finally, whether or not the query throws.
     */
    public void setrefreshform() {
        try {
            Function function = new Function();
            String Cxrq1 = textViewRq.getText().toString();
            String Cxrq2 = textViewJ7r.getText().toString();
            app_manage = function.getApp_alldata("exec Pro_app_hyxfsp @rq1,@rq2,@hwid,@hyid", new String[]{"rq1", "rq2", "hwid", "hyid"}, new String[]{Cxrq1, Cxrq2, "AND mxhwid IN (" + Hwzlid + ")", hyid});
        } finally {
            LoadingCustom.dismissprogress();
        }
    }

    /**
     * Binds the views and the header and date listeners, then reads the launch intent and creates
     * the handler that mRunnable posts to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hygl_yzhy_hyxs);
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        textViewJg = findViewById(R.id.textView_jg);
        textViewRq = findViewById(R.id.textView_rq);
        textViewXzr = findViewById(R.id.textView_Xzr);
        textViewJ7r = findViewById(R.id.textView_j7r);
        splb = findViewById(R.id.splb);
        textViewXh = findViewById(R.id.textView_xh);
        textViewKh = findViewById(R.id.textView_kh);
        textViewName = findViewById(R.id.textView_name);
        textViewCs = findViewById(R.id.textView_cs);
        textViewSl = findViewById(R.id.textView_sl);
        textViewJe = findViewById(R.id.textView_je);
        textViewMl = findViewById(R.id.textView_ml);
        listviewSptj = findViewById(R.id.listview_sptj);
        cshtitle();
        getDate();
        adapter = new hyglyzhyhyxsAdapter(this);
        listviewSptj.setAdapter(adapter);
        textViewJg.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);
        FileOperation fileOperation = new FileOperation();
        String Userid = fileOperation.GetUser_id();
        //毛利权限查询
        String permissionData = function.getApp_firstData("exec [Pro_app_mlqx] @userid", new String[]{"userid"}, new String[]{Userid});
        GetJosn josnvalue = new GetJosn();
        String QxValue = josnvalue.GetJosnValue(permissionData, "QxValue");
        // A QxValue of "1" also makes the gross-profit header sortable; any other value leaves
        // only the quantity and amount headers clickable.
        if (!QxValue.equals("1")) {
            textViewSl.setOnClickListener(this);
            textViewJe.setOnClickListener(this);
        } else {
            textViewSl.setOnClickListener(this);
            textViewJe.setOnClickListener(this);
            textViewMl.setOnClickListener(this);
        }
        Intent intent = getIntent();
        // Routing the launch intent through onNewIntent means the first launch and later
        // re-deliveries read their extras the same way.
        onNewIntent(intent);
        // Runs on the main thread after each query: "0" clears the list with a notice, any other
        // result is parsed by get_data, and then the progress dialog is closed.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            get_data(app_manage);
                        }
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * The six date ints are copied only when the "oyear" extra is non-zero, so otherwise the
     * pickers keep the values they had. hyid and the two date labels change only when their extras
     * are non-empty, so earlier values survive a bare intent.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        String rq = intent.getStringExtra("RQ");
        String rq1 = intent.getStringExtra("RQ1");
        String hyid1 = intent.getStringExtra("hyid");
        int Myoyear = intent.getIntExtra("oyear", 0);
        if (Myoyear != 0) {
            oyear = intent.getIntExtra("oyear", 2018);
            omonth = intent.getIntExtra("omonth", 1);
            oday = intent.getIntExtra("oday", 1);
            oyear1 = intent.getIntExtra("oyear1", 2018);
            omonth1 = intent.getIntExtra("omonth1", 1);
            oday1 = intent.getIntExtra("oday1", 1);
        }
        if (hyid1 != null && !hyid1.isEmpty()) {
            hyid = hyid1;
        }
        if (rq != null && !rq.isEmpty()) {
            textViewRq.setText(rq);
        }
        if (rq1 != null && !rq1.isEmpty()) {
            textViewJ7r.setText(rq1);
        }
        // With an institution name, the name and id are saved to the "data" preferences and a
        // query starts; without one, the label reads "all institutions" and no query is started
        // here.
        if (Hwzlname != null && !Hwzlname.isEmpty()) {
            textViewJg.setText(Hwzlname + "▼");
            SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            LoadingCustom.showprogress(HyglYzhyHyxsActivity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }
    }


    /**
     * Handles taps on the institution label, the two date labels and the sortable column headers.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_jg:
                Intent intent_jg = new Intent(this, HwzlChangeActivity.class);
                intent_jg.putExtra("Activityname", "HyglYzhyHyxsActivity");
                startActivity(intent_jg);
                break;
            // oyear/omonth/oday take the picked value before the check, so even a rejected date
            // becomes the next starting point of this dialog.
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        final String oldrq = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;
                        // The label shows a one-based month, so a picked month index of 2 is shown
                        // as 3.
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year + "-" + (month + 1) + "-" + day;
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            // A positive difference means the picked day is after the limit day;
                            // the same day passes and triggers a query.
                            if ((beginTime.getTime() - endTime.getTime()) > 0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                                countries.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                App_manage_josn = "";
                                LoadingCustom.showprogress(HyglYzhyHyxsActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Theme 0 keeps the default dialog theme, and the dialog opens at the last start
                // date picked or received.
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
                dialog.show();
                break;
            // End-date picker with the same limit check as the start date; the start and end dates
            // are never compared with each other.
            case R.id.textView_j7r:
                DatePickerDialog.OnDateSetListener listener1 = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        final String oldrq1 = textViewJ7r.getText().toString();
                        oyear1 = year;
                        omonth1 = month;
                        oday1 = day;
                        textViewJ7r.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date3 = year + "-" + (month + 1) + "-" + day;
                        String date4 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date3);
                            Date endTime = CurrentTime.parse(date4);
                            if ((beginTime.getTime() - endTime.getTime()) > 0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                                countries.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                App_manage_josn = "";
                                LoadingCustom.showprogress(HyglYzhyHyxsActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                DatePickerDialog dialog1 = new DatePickerDialog(this, 0, listener1, oyear1, omonth1, oday1);
                dialog1.show();
                break;
            // Each header tap records the header and its label, then SetbtTz(false) flips that
            // column's sort direction.
            case R.id.textView_sl:
                LX = textViewSl;
                Value = "数量";
                SetbtTz(false);
                break;

            case R.id.textView_je:
                LX = textViewJe;
                Value = "金额";
                SetbtTz(false);
                break;

            case R.id.textView_ml:
                LX = textViewMl;
                Value = "毛利";
                SetbtTz(false);
                break;
        }
    }

    /**
     * Worker-thread body: the query runs first, and only then is UPDATE_TEXT posted, so the
     * handler always sees the new app_manage.
     */
    Runnable mRunnable = new Runnable() {
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Each array element becomes one row, with sl, je and ml read as ints. A JSONException stops
     * parsing, keeps the rows added so far and skips the adapter refresh. The row-click listener
     * is set again on every call, and each new one replaces the last.
     */
    public void get_data(String data) {
        countries.clear();
        JSONArray data_array = null;
        try {
            data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                hyglyzhyhyxsUnit add = new hyglyzhyhyxsUnit();
                String category = obj.getString("zfenlei");
                String hyid = obj.getString("hyid");
                String spid = obj.getString("spid");
                String spmc = obj.getString("spmc");
                String gg = obj.getString("gg");
                int sl = obj.getInt("sl");
                int je = obj.getInt("je");
                int ml = obj.getInt("ml");
                add.Sethyid(hyid);
                add.Setzfenlei(category);
                add.Setspmc(spmc);
                add.Setgg(gg);
                add.Setje(je);
                add.Setsl(sl);
                add.Setml(ml);
                add.Setspid(spid);
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // spid and hyid are read from text views inside the tapped row's view, not from countries.
        // They are sent with the current dates, institution and date ints, plus jslx = 2.
        listviewSptj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textviewspid = (TextView) view.findViewById(R.id.textView_spid);
                String spid = textviewspid.getText().toString();
                TextView textviewhyid = (TextView) view.findViewById(R.id.textView_hyid);
                String hyid = textviewhyid.getText().toString();
                Intent intent = new Intent(HyglYzhyHyxsActivity.this, MbglDyfxXsdjActivity.class);
                intent.putExtra("RQ", textViewRq.getText());
                intent.putExtra("RQ1", textViewJ7r.getText());
                intent.putExtra("hwzlname", Hwzlname);
                intent.putExtra("hwzlid", Hwzlid);
                intent.putExtra("oyear", oyear);
                intent.putExtra("omonth", omonth);
                intent.putExtra("oday", oday);
                intent.putExtra("oyear1", oyear1);
                intent.putExtra("omonth1", omonth1);
                intent.putExtra("oday1", oday1);
                intent.putExtra("jslx", 2);
                intent.putExtra("spid", spid);
                intent.putExtra("hyid", hyid);
                startActivity(intent);

            }
        });
    }

    /**
     * With ref false, the other headers lose their arrows, and the tapped header flips: if it
     * contains "▲" it becomes "▼" and sorts with 2, otherwise it becomes "▲" and sorts with 1. For
     * example, a first tap on 金额 shows "金额▲" and sorts with 1, and a second tap shows "金额▼" with
     * 2. With ref true, the current arrow is applied again without changing any label; this file
     * only passes false.
     */
    public void SetbtTz(boolean ref) {
        if (!ref) {
            if (LX != textViewSl) {
                textViewSl.setText("数量");
            }
            if (LX != textViewJe) {
                textViewJe.setText("金额");
            }
            if (LX != textViewMl) {
                textViewMl.setText("毛利");
            }
        }
        String spmc = LX.getText().toString();
        if (ref != true) {
            if (spmc.indexOf("▲") != -1) {
                LX.setText(Value + "▼");
                SetbtPx(Value, 2);
                adapter.notifyDataSetChanged();
            } else {
                LX.setText(Value + "▲");
                SetbtPx(Value, 1);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (spmc.indexOf("▲") != -1) {
                SetbtPx(Value, 1);
                adapter.notifyDataSetChanged();
            } else {
                SetbtPx(Value, 2);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A TableSort is set up with the direction code and column label, and its hyxsSorts comparator
     * orders countries in place; Collections.sort is stable, so rows with equal keys keep their
     * relative order.
     */
    public void SetbtPx(String Value, int dx) {
        TableSort TS = new TableSort();
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        Collections.sort(countries, TS.new hyxsSorts());
    }
}
