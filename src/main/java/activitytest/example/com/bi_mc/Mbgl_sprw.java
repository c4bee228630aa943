/*
 * Shows a goal-management screen for one organisation selection and one date, with a summary block
 * and a list of task rows. onNewIntent reads the selection and date from the intent, sets Md,
 * saves the selection to SharedPreferences and starts mRunnable on a new thread. mRunnable calls
 * setrefreshform to fetch the raw responses into app_manage and app_sprw, then posts UPDATE_TEXT
 * to mHandler. On the main thread, mHandler fills the summary in setrefreshformview and builds the
 * list in get_data. The date picker, organisation chooser, row clicks, popup menu and bottom bar
 * all start other screens and pass them the same date and organisation extras.
 */
package activitytest.example.com.bi_mc;

import JalraVia.sprwListAdapter;
import JalraVia.sprwListUnit;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;
import Unit.SystemUtil;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mbgl_sprw extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textView1;
    private TextView textViewSprwSlrwBt;
    private TextView textViewMbglXse1;
    private TextView textViewMbglXse2;
    private TextView textViewMbglXse3;
    private TextView textViewSprwSlrw1;
    private TextView textViewSprwSlrw2;
    private TextView textViewSprwSlrw3;
    private TextView textViewSprwSlrw4;
    private TextView textViewSprwSlrwdt4;
    private TextView textViewSprwSlrw5;
    private TextView textViewSprwSlrwWcl;
    private ProgressBar progressBarSprwWcl;
    private ProgressBar progressBarSprwWcl1;
    private TextView textViewSprwSlrwWclBfb;
    private TextView textView3;
    private TextView textViewSprwJerwBt;
    private ListView listviewSprw;
    private LinearLayout Llsprwwcqk;
    private TextView textViewMbglXsrwSelectXsrw;
    private TextView textViewMbglXsrwSelectSprw;
    /**
     * Name and id of the current organisation selection, read from the intent and forwarded to
     * every screen this one opens; Hwzlid is also placed inside the stored-procedure text in
     * setrefreshform.
     */
    private String Hwzlname;
    private String Hwzlid;
    private int Cx_lx;
    /**
     * Raw summary response. The worker thread writes it, and setrefreshformview reads it on the
     * main thread and then replaces it with app_sprw, so the handler's later get_data call parses
     * the list response.
     */
    private String app_manage;
    /**
     * Cached summary response, passed in and out through intents; when it is non-empty,
     * setrefreshform reuses it instead of fetching again, and a date change clears it to force a
     * new fetch.
     */
    private String App_manage_josn;
    private String app_sprw;
    /**
     * "0" when Hwzlid contains a comma and "1" otherwise; it selects which JSON keys feed the
     * summary and which activity a row or the completion panel opens.
     */
    private String Md;
    /**
     * Selected date, with month zero-based as Calendar and DatePicker use it, so a displayed month
     * of 1 is stored as 0.
     */
    private int oyear, omonth, oday;
    private Calendar cal;
    /**
     * Today's date, captured once by getDate and used as the latest date the picker may accept.
     */
    private int xtyear, xtmonth, xtday;
    private SwipeRefreshLayout mainSrl;
    private TextView textViewjssj;
    private TextView textViewkssj;
    private String App_Mbgl_monthjosn;
    private String App_Mbgl_7dayjosn;
    /**
     * Row objects rebuilt by get_data and emptied by cleanlist, each change followed by
     * adapter.notifyDataSetChanged.
     */
    public ArrayList<sprwListUnit> countries = new ArrayList<sprwListUnit>();
    private SwipeRefreshLayout swipeRefreshLayout;
    public sprwListAdapter adapter;
    private GoogleApiClient client;
    public static final int UPDATE_TEXT = 1;
    /**
     * Created in onCreate before onNewIntent can start the worker thread, because that thread
     * posts to it as soon as its fetch finishes.
     */
    private Handler mHandler = null;

    /**
     * Must run right after setContentView and before onNewIntent, which writes into textViewRq and
     * textViewJg.
     */
    protected void cshcontrol() {
        mainSrl = (SwipeRefreshLayout) findViewById(R.id.main_srl);
        textViewMbglXsrwSelectXsrw = findViewById(R.id.textView_mbgl_xsrw_select_xsrw);
        textViewMbglXsrwSelectSprw = findViewById(R.id.textView_mbgl_xsrw_select_sprw);
        textViewJg = findViewById(R.id.textView_jg);
        textViewRq = findViewById(R.id.textView_rq);
        textView1 = findViewById(R.id.textView1);
        textViewSprwSlrwBt = findViewById(R.id.textView_sprw_slrw_bt);
        textViewMbglXse1 = findViewById(R.id.textView_mbgl_xse_1);
        textViewMbglXse2 = findViewById(R.id.textView_mbgl_xse_2);
        textViewMbglXse3 = findViewById(R.id.textView_mbgl_xse_3);
        textViewSprwSlrw1 =  findViewById(R.id.textView_sprw_slrw_1);
        textViewSprwSlrw2 = findViewById(R.id.textView_sprw_slrw_2);
        textViewSprwSlrw3 =  findViewById(R.id.textView_sprw_slrw_3);
        textViewSprwSlrw4 = findViewById(R.id.textView_sprw_slrw_4);
        textViewSprwSlrwdt4 = findViewById(R.id.textView_sprw_dtslrw_4);
        textViewSprwSlrw5 = findViewById(R.id.textView_sprw_slrw_5);
        textViewSprwSlrwWcl = findViewById(R.id.textView_sprw_slrw_wcl);
        progressBarSprwWcl = findViewById(R.id.progressBar_sprw_wcl);
        progressBarSprwWcl1 = findViewById(R.id.progressBar_sprw_wcl1);
        textViewSprwSlrwWclBfb = findViewById(R.id.textView_sprw_slrw_wcl_bfb);
        textView3 = findViewById(R.id.textView3);
        textViewSprwJerwBt = findViewById(R.id.textView_sprw_jerw_bt);
        listviewSprw = findViewById(R.id.listview_sprw);
        Llsprwwcqk = findViewById(R.id.Ll_sprw_wcqk);
    }

    /**
     * Reads the device date once at creation; the month keeps Calendar's zero base, so March is
     * stored as 2.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Order matters here: views, handler and adapter must all exist before
     * onNewIntent(getIntent()) may start the background load whose result touches them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_sprw);
        SysApplication.getInstance().addActivity(this);
        android.support.v7.app.ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // UPDATE_TEXT arrives after the worker thread has filled app_manage and app_sprw.
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // setrefreshformview runs first because it may swap app_manage to the list
                        // response that get_data parses next.
                        setrefreshformview();
                        get_data(app_manage, "");
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        cshcontrol();
        getDate();
        cshtitle();
        cshbottom();
        // The list is empty until a handler message runs get_data on a successful load.
        adapter = new sprwListAdapter(this);
        listviewSprw.setAdapter(adapter);

        textViewRq.setOnClickListener(this);
        textViewJg.setOnClickListener(this);
        Llsprwwcqk.setOnClickListener(this);
        textViewMbglXsrwSelectXsrw.setOnClickListener(this);
        // Sends the launch intent through the same path as later intents, so the first load also
        // starts from onNewIntent.
        onNewIntent(getIntent());
        listviewSprw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Reads the id, task name and task start and end times from the tapped row's own
            // views, not from countries.
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                TextView textviewspid = (TextView) view.findViewById(R.id.spid);
                TextView textviewmbglxse2 = (TextView) view.findViewById(R.id.textView_mbgl_xse_2);
                TextView rwsj_ks =(TextView) view.findViewById(R.id.textView_kssj);
                TextView rwsj_js =(TextView) view.findViewById(R.id.textView_jssj);
                String spid = textviewspid.getText().toString();
                String rwmc = textviewmbglxse2.getText().toString();
                String rwsjks = rwsj_ks.getText().toString();
                String rwsjjs = rwsj_js.getText().toString();
                // Md "1" opens the single-selection detail; any other value opens the
                // multi-selection screen, which also gets the task start and end times.
                if (Md.equals("1")) {
                    Intent intent = new Intent(Mbgl_sprw.this, Mbgl_jerw.class);
                    intent.putExtra("RQ", textViewRq.getText());
                    intent.putExtra("hwzlname", Hwzlname);
                    intent.putExtra("hwzlid", Hwzlid);
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);
                    intent.putExtra("spid", spid);
                    intent.putExtra("rwmc", rwmc);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Mbgl_sprw.this, PqMbglJeMdwcActivity.class);
                    intent.putExtra("RQ", textViewRq.getText());
                    intent.putExtra("hwzlname", Hwzlname);
                    intent.putExtra("hwzlid", Hwzlid);
                    intent.putExtra("oyear", oyear);
                    intent.putExtra("omonth", omonth);
                    intent.putExtra("oday", oday);
                    intent.putExtra("spid", spid);
                    intent.putExtra("rwmc", rwmc);
                    intent.putExtra("rwsjks", rwsjks);
                    intent.putExtra("rwsjjs", rwsjjs);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps on the organisation label, the date label, the task-list selector and
        // the completion panel.
        switch (v.getId()) {
            case R.id.textView_jg:
                // Opens the organisation chooser and tells it which screen to return to.
                Intent intent2 = new Intent(this, HwzlChangeActivity.class);
                intent2.putExtra("Activityname", "Mbgl_sprw");
                startActivity(intent2);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        String oldrq = textViewRq.getText().toString();
                        oyear = year;
                        omonth = month;
                        oday = day;
                        // The new date is shown before validation and put back to oldrq if it
                        // turns out to be in the future.
                        textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1 = year + "-" + (month + 1) + "-" + day;
                        // Both dates are built the same way and parsed with yyyy-MM-dd, so
                        // single-digit months and days still parse and the two timestamps compare
                        // directly.
                        String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);
                            Date endTime = CurrentTime.parse(date2);
                            // A positive difference means the chosen day is later than today.
                            if ((beginTime.getTime() - endTime.getTime()) > 0) {
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else {
                        // Clearing the cached response makes setrefreshform fetch again for the
                        // new date instead of reusing the old summary.
                        App_manage_josn = "";
                        LoadingCustom.showprogress(Mbgl_sprw.this, "数据加载中", true);
                        new Thread(mRunnable).start();
                            }
                         } catch (Exception e) {
                            e.printStackTrace();
                       }
                    }
                };

                // The dialog opens on the current oyear, omonth and oday; theme 0 leaves the
                // dialog's default theme in place.
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
                dialog.show();
                break;
            case R.id.textView_mbgl_xsrw_select_xsrw:
                Intent intent = new Intent(this, Mbgl_xsrw.class);
                intent.putExtra("RQ", textViewRq.getText());
                intent.putExtra("hwzlname", Hwzlname);
                intent.putExtra("hwzlid", Hwzlid);
                intent.putExtra("oyear", oyear);
                intent.putExtra("omonth", omonth);
                intent.putExtra("oday", oday);
                startActivity(intent);
                break;
            // Both the slrwtz1 id and the completion panel open the same screen through
            // Open_mbgl_slrw.
            case R.id.slrwtz1:
                Open_mbgl_slrw();
                break;
            case R.id.Ll_sprw_wcqk:
                Open_mbgl_slrw();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the completion detail for the current date and selection, choosing the target activity
     * by Md just like the row click.
     */
    public void Open_mbgl_slrw() {
        if (Md.equals("1")) {
            Intent intent = new Intent(Mbgl_sprw.this, Mbgl_slrw.class);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Mbgl_sprw.this, PqMbglMdwcActivity.class);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
    }

    /**
     * Sets the title text and gives the toolbar's menu icon a popup that routes its clicks to
     * onMenuItemClick.
     */
    public void cshtitle() {
        final LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView mTitleTextView = (TextView) mToolbar.findViewById(R.id.PtextView);
            mTitleTextView.setText("目标管理");
        }
        final ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Mbgl_sprw.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(Mbgl_sprw.this);
                // Force the popup menu to show item icons via its private helper
                try {
                    // Reflection on the support PopupMenu's private field; if the field is missing
                    // or not accessible, the error is only logged and the menu still opens, just
                    // without icons.
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popup);
                    mHelper.setForceShowIcon(true);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                popup.show();
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent = new Intent(this, ManageActivity.class);
                // The SY extra of "1" is passed only to ManageActivity from this menu.
                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1 = new Intent(this, GrzxSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.third:
                Intent intent2 = new Intent(this, CustomServiceActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Sets up the bottom bar with this screen's icon shown as selected and given no listener; the
     * four other icons call goto_menuActivity with a fixed code each.
     */
    public void cshbottom() {
        LinearLayout bToolbar = (LinearLayout) findViewById(R.id.bottom);
        ImageView imageview1 = (ImageView) bToolbar.findViewById(R.id.imageView1);
        imageview1.setImageResource(R.drawable.menu_bottom_yykb);
        imageview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("yygl");
            }
        });
        ImageView imageview2 = (ImageView) bToolbar.findViewById(R.id.imageView2);
        imageview2.setImageResource(R.drawable.menu_bottom_mbgl_selected);
        ImageView imageview3 = (ImageView) bToolbar.findViewById(R.id.imageView3);
        imageview3.setImageResource(R.drawable.menu_bottom_spgl);
        imageview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("spgl");
            }
        });
        ImageView imageview4 = (ImageView) bToolbar.findViewById(R.id.imageView4);
        imageview4.setImageResource(R.drawable.menu_bottom_hygl);
        imageview4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("hygl");
            }
        });
        ImageView imageview5 = (ImageView) bToolbar.findViewById(R.id.imageView5);
        imageview5.setImageResource(R.drawable.menu_bottom_rydt);
        imageview5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("rydt");
            }
        });
    }

    /**
     * Opens the screen for the code passed from the bottom bar, forwarding the date, the selection
     * and the cached summary App_manage_josn so the next screen can reuse them.
     */
    private void goto_menuActivity(String Lx) {

        if (Lx == "xsgl") {
            Intent intent = new Intent(this, Mbgl_xsrw.class);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
        if (Lx == "spgl") {
            Intent intent = new Intent(this, SpglActivity.class);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
        if (Lx == "hygl") {
            Intent intent = new Intent(this, HyglActivity.class);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
        if (Lx == "yygl") {
            Intent intent = new Intent(this, ManageActivity.class);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
        if (Lx == "rydt") {
            Intent intent = new Intent(this, RydtActivity.class);
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("RQ", textViewRq.getText());
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
    }
    /**
     * setIntent makes later getIntent calls return this intent; each call re-reads all extras and
     * may start a new load.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        App_manage_josn = intent.getStringExtra("App_manage_josn");
        String rq = intent.getStringExtra("RQ");
        // The date fields change only when the caller sent a non-zero year; otherwise the date
        // picked earlier on this screen stays.
        int Myoyear = intent.getIntExtra("oyear",0);
        if (Myoyear != 0) {
            oyear = intent.getIntExtra("oyear", 2018);
            omonth = intent.getIntExtra("omonth", 1);
            oday = intent.getIntExtra("oday", 1);
        }
        // An absent or empty RQ extra keeps the date text already shown.
        if (!"".equals(rq) && rq !=null) {
            textViewRq.setText(rq);
        }
        // A comma in the id list marks a multi-selection: "12,15" gives index 2 and Md "0", while
        // "12" or a null id gives -1 and Md "1".
        int y = Hwzlid == null ? -1 : Hwzlid.indexOf(",");
        if( y>-1) {
            Md="0";
        }else
        {
            Md="1";
        }
        // A load starts only when a name was supplied; without one the label shows the
        // all-organisations text, Hwzlid becomes empty and nothing is fetched.
        if (!"".equals(Hwzlname) && Hwzlname != null) {
            textViewJg.setText(Hwzlname + "▼");
            // Saves the selection so other screens can read it back from the "data" preferences
            // file.
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            LoadingCustom.showprogress(Mbgl_sprw.this, "数据加载中", true);
            new Thread(mRunnable).start();
        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }
    /**
     * Runs on the main thread from mHandler. It fills the summary from app_manage and then points
     * app_manage at the list response for the get_data call that follows.
     */
    public void setrefreshformview() {
        Function fun = new Function();
        String Cxrq = textViewRq.getText().toString();
        // "0", an empty string and the network-error text are the failure replies checked before
        // any JSON is read.
        if (app_manage.equals("0") || app_manage.equals("") || app_manage.equals("获取信息错误,请查看网络")) {
            Toast.makeText(getApplicationContext(), "服务端数据获取失败，请与信息部联系", Toast.LENGTH_SHORT).show();
        } else {
            App_manage_josn = app_manage;
            GetJosn gj = new GetJosn();
            String MBGL_SPRW_SLRWXM;
            String MBGL_SPRW_SLRWXMWC;
            String MBGL_SPRW_SLRWXMDTWC;
            String Result = gj.GetJosnValue(app_manage, "Result");
            // Md picks the key set: "1" reads the SLRWXM keys and labels the rate as completion,
            // while "0" reads the PQSLRWXM keys and labels it as dynamic completion.
            if (Md.equals("1")) {
                textViewSprwSlrwWcl.setText("完成率：");
                MBGL_SPRW_SLRWXM = gj.GetJosnValue(app_manage, "MBGL_SPRW_SLRWXM");
                MBGL_SPRW_SLRWXMWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_SLRWXMWC");
                MBGL_SPRW_SLRWXMDTWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_SLRWXMDTWC");
            }else
            {
                textViewSprwSlrwWcl.setText("动态完成率：");
                MBGL_SPRW_SLRWXM = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSLRWXM");
                MBGL_SPRW_SLRWXMWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSLRWXMWC");
                MBGL_SPRW_SLRWXMDTWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSLRWXMDTWC");
            }
            String MBGL_SPRW_PQSPRWXM = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSPRWXM");
            String MBGL_SPRW_PQSPRWXMWC = gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSPRWXMWC");
            // A Result of "0" inside a well-formed reply also counts as failure, and the summary
            // views stay as they were.
            if (Result.equals("0")) {
                Toast.makeText(getApplicationContext(), "服务端数据获取失败，请与信息部联系", Toast.LENGTH_SHORT).show();
            } else {
                textViewSprwSlrw2.setText(MBGL_SPRW_SLRWXM);
                textViewSprwSlrw4.setText(MBGL_SPRW_SLRWXMWC);
                textViewSprwSlrwdt4.setText(MBGL_SPRW_SLRWXMDTWC);
                // Equal target and completed strings colour all three figures green; any
                // difference colours them red.
                if (MBGL_SPRW_SLRWXM.equals(MBGL_SPRW_SLRWXMWC)) {
                    textViewSprwSlrw2.setTextColor(ContextCompat.getColor(this, R.color.green));
                    textViewSprwSlrw4.setTextColor(ContextCompat.getColor(this, R.color.green));
                    textViewSprwSlrwdt4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    textViewSprwSlrw2.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                    textViewSprwSlrw4.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                    textViewSprwSlrwdt4.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                }
                try {
                    // Skips the rate when the target is empty, null or "0", which also keeps the
                    // Md "1" division from dividing by zero.
                    if (!"".equals(MBGL_SPRW_SLRWXM) && MBGL_SPRW_SLRWXM != null && !"0".equals(MBGL_SPRW_SLRWXM)) {
                        int SlRw_I;
                        double SlRw_D;
                        String SlRw_S;
                        if (Md.equals("1")) {
                            // Completed over target times 100, for example 45 of 60 gives 75.0,
                            // shown as "75%".
                            SlRw_D = fun.convertToDouble(MBGL_SPRW_SLRWXMWC) / fun.convertToDouble(MBGL_SPRW_SLRWXM) * 100;
                        } else {
                            // For Md "0" the server's dynamic value is used as the percentage
                            // directly, without division.
                            SlRw_D = fun.convertToDouble(gj.GetJosnValue(app_manage, "MBGL_SPRW_PQSLRWXMDTWC"));
                        }
                        // The cast drops the fraction, so 99.9 shows as 99% and stays in the red
                        // branch.
                        SlRw_I = (int) SlRw_D;
                        SlRw_S = Integer.toString(SlRw_I) + "%";
                        textViewSprwSlrwWclBfb.setText(SlRw_S);
                        // Only exactly 100 shows the green bar; any other value, including values
                        // over 100, uses the red bar.
                        if (SlRw_I == 100) {
                            progressBarSprwWcl.setProgress(SlRw_I);
                            progressBarSprwWcl.setVisibility(View.VISIBLE);
                            progressBarSprwWcl1.setVisibility(View.GONE);
                            textViewSprwSlrwWclBfb.setTextColor(ContextCompat.getColor(this, R.color.green));
                        } else {
                            progressBarSprwWcl1.setProgress(SlRw_I);
                            progressBarSprwWcl1.setVisibility(View.VISIBLE);
                            progressBarSprwWcl.setVisibility(View.GONE);
                            textViewSprwSlrwWclBfb.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                        }
                    }
                } catch (Exception e) {
                    textViewSprwSlrwWclBfb.setText(String.valueOf("0"));
                }
            }
            // From here app_manage holds the list response, which the handler passes to get_data
            // next.
            app_manage = app_sprw;
            if (app_manage.equals("0")) {
                // A "0" list reply empties the rows and shows the no-task toast.
                cleanlist();
                Toast.makeText(getApplicationContext(), "当前选择日没有对应的商品金额任务", Toast.LENGTH_SHORT).show();
            } else {
                if (app_manage.equals("获取信息错误,请查看网络")) {
                    Toast.makeText(getApplicationContext(), "获取信息错误,请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Runs on the worker thread and blocks on the calls made through Function; it only stores
     * strings and touches no views, which are left to the handler.
     */
    public void setrefreshform() {
        Function fun = new Function();
        String Cxrq = textViewRq.getText().toString();
            // A cached summary passed in or kept from an earlier load takes the place of a network
            // fetch.
            if (App_manage_josn != null && !App_manage_josn.equals("") ) {
                app_manage = App_manage_josn;
            } else {
                app_manage = fun.getApp_Manage(Cxrq,Hwzlid);
            }
        FileOperation FO = new FileOperation();
        String strUserid = FO.GetUser_id();
        String Mac = SystemUtil.getMac();
        // Builds the stored-procedure call as text: the date, an in-list clause built from Hwzlid
        // (for example "12,15" gives "and hwid in (12,15)"), the user id and the MAC address.
        app_sprw = fun.getApp_alldata
                ("exec PRO_APP_SPRW '" + Cxrq + "','and hwid in (" + Hwzlid + ")','"+ strUserid +"','"+ Mac +"'");
    }
    /**
     * Fetches first and only then posts UPDATE_TEXT, so the handler always sees both responses
     * filled in for this load.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Empties the rows when there are any and re-sets the adapter so the list view redraws as
     * empty.
     */
    private void cleanlist()
    {
        int Ls_number=  countries.size();
        if(Ls_number>0) {
            System.out.println(Ls_number);
            countries.removeAll(countries);
            adapter.notifyDataSetChanged();
            listviewSprw.setAdapter(adapter);
        }
    }
    /**
     * Rebuilds countries from a JSON array of task objects, each needing all ten keys read below.
     * A non-array reply such as "0", or a missing key, throws JSONException, which is only logged,
     * and notifyDataSetChanged is skipped for that call.
     */
    public void get_data(String data, String glValue) {
        // Cleared first so a reload replaces the old rows instead of appending to them.
        countries.clear();
        JSONArray data_array = null;
        String SPRWMC="";
        String PJSLJE="";
        String SSJEDR="";
        String WCLDR="";
        String SLJE="";
        String SSJERW="";
        String WCLRW="";
        String SPID="";
        String rwsj_ks="";
        String rwsj_js="";
        try {
            data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                // Each element is turned back into text and parsed again as a JSONObject.
                JSONObject obj = new JSONObject((String)data_array.get(i).toString());
                sprwListUnit add = new sprwListUnit();
                SPRWMC =obj.getString("SPRWMC");
                PJSLJE =obj.getString("PJSLJE");
                SSJEDR =obj.getString("SSJEDR");
                WCLDR =obj.getString("WCLDR");
                SLJE =obj.getString("SLJE");
                SSJERW =obj.getString("SSJERW");
                WCLRW =obj.getString("WCLRW");
                SPID =obj.getString("SPID");
                rwsj_ks =obj.getString("RWSJ_KS");
                rwsj_js =obj.getString("RWSJ_JS");
                add.SetSPRWMC(SPRWMC);
                add.SetPJSLJE(PJSLJE);
                add.SetSSJEDR(SSJEDR);
                add.SetWCLDR(WCLDR);
                add.SetSLJE(SLJE);
                add.SetSSJERW(SSJERW);
                add.SetWCLRW(WCLRW);
                add.SetSPID(SPID);
                add.Setrwsj_ks(rwsj_ks);
                add.Setrwsj_js(rwsj_js);
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first back press with no key repeat goes to exit; held-key repeats and other keys fall
     * through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Time of the last back press that showed the exit toast; it starts at zero, so the first
     * press always shows the toast.
     */
    private long mExitTime;
    public void exit() {
        // More than 2000 ms since the last toast counts as a first press; a second press within
        // that window closes every activity registered with SysApplication and ends the process.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出软件", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            SysApplication.getInstance().exit();
            System.exit(0);
        }
    }
}
