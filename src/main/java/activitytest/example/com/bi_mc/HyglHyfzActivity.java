/*
 * Shows a seven-day member-development chart in a WebView that loads a local ECharts page and
 * reads its data back through the "androidjs" bridge. A chosen branch and date range arrive by
 * Intent in onNewIntent, or come from the end-date picker; either path shows a progress dialog and
 * starts mRunnable on a worker thread. The worker runs a stored-procedure query for the range,
 * stores the raw reply in app_manage, reloads the page and copies the rows into arrays. It then
 * posts UPDATE_TEXT so the main thread can close the dialog. When the reloaded page calls
 * requestdata, the bridge passes app_manage into the page's JavaScript callback.
 */
package activitytest.example.com.bi_mc;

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
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HyglHyfzActivity extends AppCompatActivity implements View.OnClickListener,PopupMenu.OnMenuItemClickListener {
    public static final int UPDATE_TEXT = 1;
    private WebView webView;
    private TextView PtextView;
    private ImageView imageView;
    private ImageView imageViewMenu;
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textViewXzr;
    private TextView textViewJ7r;
    private TextView textView;
    Function utilFunction=new Function();
    private Handler mHandler = null;
    /**
     * Raw query reply, shared by the worker thread that writes it, the handler that checks it for
     * "0" and the JS bridge that injects it into the page.
     */
    private String app_manage;
    private String Hwzlname;
    /**
     * Id list that setrefreshform wraps into the " AND HWID IN (...)" parameter. It is set to ""
     * when the Intent carries no branch name.
     */
    private String Hwzlid;
    private Calendar cal;
    private Calendar calendarCopy;
    private int oyear;
    /**
     * The o* fields seed the start-date picker and the o*1 fields seed the end-date picker, with
     * months 0-based as DatePicker expects.
     */
    private int omonth;
    private int oday;
    private int oyear1;
    private int omonth1;
    private int oday1;
    private int xtyear;
    /**
     * The xt* fields hold the reference date read in getDate. Date-picker listeners reject any
     * picked date later than it.
     */
    private int xtmonth;
    private int xtday;
    private int xtyea1r;
    private int xtmonth1;
    private int xtday1;
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<PointValue> mPointValues1 = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    /**
     * Per-row values from the reply, indexed by row position. The JSON-to-array copy assumes at
     * most seven rows.
     */
    private int[] fzrs = new int[7];
    private int[] lsrs = new int[7];
    private String[] hs = new String[7];
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = false;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    private boolean hasLabelForSelected = false;
    private boolean pointsHaveDifferentColor;
    private boolean hasGradientToTransparent = false;
    private void getDate(){
        // The date is read from cal after utilFunction.getBeforeDay(cal) is called on it.
        // Calendar.MONTH is 0-based, so the text built from it adds 1.
        cal = Calendar.getInstance();//使用日历类
        utilFunction.getBeforeDay(cal);
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);//这里month需要+1
        xtday = cal.get(Calendar.DAY_OF_MONTH);
        // The end-date picker starts at the reference date until an Intent supplies another one.
        oyear1 = xtyear;
        omonth1 = xtmonth;
        oday1 = xtday;

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so the onCreate call and later deliveries read the
        // same extras.
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        String rq = intent.getStringExtra("RQ1");
        int Myoyear= intent.getIntExtra("oyear1", 0);
        // An "oyear1" value of 0 (the default) means no date came with the Intent. Any other value
        // sets both pickers to the same passed date.
        if (Myoyear!=0){
            oyear1=intent.getIntExtra("oyear1",2018);
            omonth1=intent.getIntExtra("omonth1",1);
            oday1=intent.getIntExtra("oday1",1);
            oyear=intent.getIntExtra("oyear1",2018);
            omonth=intent.getIntExtra("omonth1",1);
            oday=intent.getIntExtra("oday1",1);
        }

        // With an "RQ1" date, the start view gets getSpecifiedDayBefore(rq, 6) and the end view
        // gets the same call with offset 0.
        if (rq != "" && rq!=null) {
            textViewRq.setText(utilFunction.getSpecifiedDayBefore(rq,6));
            textViewJ7r.setText(utilFunction.getSpecifiedDayBefore(rq,0));

        } else {
            // Without "RQ1", both views switch to the reference date, but only while the start
            // view still shows the layout's literal text. A range that is already shown is kept.
            if (textViewRq.getText().equals("2018-03-13")) {
                textViewRq.setText(xtyear + "-" + (xtmonth + 1) + "-" + xtday);
                textViewJ7r.setText(xtyear + "-" + (xtmonth + 1) + "-" + xtday);

            }
        }
        // A branch name is saved with its id under the "data" preferences and triggers a fresh
        // load. Without one, no query starts and Hwzlid becomes "".
        if (Hwzlname != "" && Hwzlname!=null) {
            textViewJg.setText(Hwzlname + "▼");

            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            LoadingCustom.showprogress(this, "数据加载中", true);
            new Thread(mRunnable).start();
        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }
    }
    /**
     * Sets the toolbar title and wires the back button to finish this activity. The menu button
     * opens a popup whose items are handled by onMenuItemClick.
     */
    public void cshtitle(){
        LinearLayout mToolbar = findViewById(R.id.toolbar);
        if (mToolbar!=null) {
            ((TextView) mToolbar.findViewById(R.id.PtextView)).setText("会员发展");
            //返回按键
            ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish(); // 销毁掉当前的Activity
                }
            });
        }
        //弹出菜单
        ImageView imageviewmenu = mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(HyglHyfzActivity.this,v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());

                popup.setOnMenuItemClickListener(HyglHyfzActivity.this);
                // PopupMenu offers no public way to show icons, so reflection reaches its private
                // "mPopup" helper to force them. If the field is missing, the error is logged and
                // the menu opens without icons.
                try {
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
                    helper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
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
                Intent intent = new Intent(HyglHyfzActivity.this, ManageActivity.class);
                intent.putExtra("SY", "1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1 = new Intent(HyglHyfzActivity.this, GrzxSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.third:
                Intent intent2 = new Intent(HyglHyfzActivity.this, CustomServiceActivity.class);
                startActivity(intent2);
                break;
        }
        return false;
    }

     public class JavaScriptInterface {

         Context context;

         // 提供一个含参的构造函数（参数为上下文）
         JavaScriptInterface(Context c) {
             context = c;
         }

         //使用WebView类中的方法时一定要放到主线程中
         @JavascriptInterface  //sdk版本>=17时才有的，打包要在sdk17以上
         public void requestdata() {

             if (app_manage != null) {
                 //切换到主线程
                 HyglHyfzActivity.this.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {

                         //调用页面的js方法，传入数据
                         webView.evaluateJavascript("javascript:callback(" + app_manage + ")", new ValueCallback<String>() {
                             @Override
                             public void onReceiveValue(String value) {
                             }
                         });
                     }
                 });
             }
         }

     }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before getDate, cshtitle and onNewIntent because all of them read or
        // write these fields.
        setContentView(R.layout.hygl_hyfz);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        imageView = (ImageView) findViewById(R.id.imageView);
        PtextView = (TextView) findViewById(R.id.PtextView);
        imageViewMenu = (ImageView) findViewById(R.id.imageView_menu);
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textViewXzr = (TextView) findViewById(R.id.textView_xzr);
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
        textView = (TextView) findViewById(R.id.textView);
        webView = findViewById(R.id.webview1);
        getDate();
        cshtitle();
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口

        // JavaScript must be on for the chart page and for the requestdata callback.
        webView.loadUrl("file:///android_asset/resouce/echart/charthyfz.html");
        webView.addJavascriptInterface(new JavaScriptInterface(this), "androidjs");//第二个参数将用于在页面调用对象的名称
        // The Handler is built on the main thread, so handleMessage runs there and can touch
        // views. It must exist before onNewIntent, which may start mRunnable, and that runnable
        // posts to it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // A reply of "0" means there is no data for the chosen range, which gets a
                        // toast. The progress dialog opened before the thread started is closed in
                        // every case.
                        if (app_manage.equals("0")) {
                            Toast.makeText(getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                        }
                        LoadingCustom.dismissprogress();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };


        // The launch Intent goes through the same path as later ones, so the first load needs no
        // extra code.
        onNewIntent(getIntent());
        textViewJg.setOnClickListener(this);
        textViewJ7r.setOnClickListener(this);
    }
    private void getAxisXLables(){
        for (int i = 0; i < hs.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(" " + hs[i] +"    "));
        }
    }
    private void getAxisPoints(){
        for (int i = 0; i < fzrs.length; i++) {
            mPointValues .add(new PointValue(i, fzrs[i]));
        }
    }
    private void getAxisPoints1(){
        for (int i = 0; i < lsrs.length; i++) {
            mPointValues1 .add(new PointValue(i, lsrs[i]));
        }
    }
    /**
     * Worker body: the query runs first, then UPDATE_TEXT is posted. The dialog therefore closes
     * only after app_manage and the arrays are filled.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            setrefreshform();
            Message msg = mHandler.obtainMessage();//向Handler发送消息,更新UI
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Runs on the worker thread. It reads the current range from the two date views and uses
     * Hwzlid as the branch filter.
     */
    public void setrefreshform(){
        Function utilFunction=new Function();
        String Cxrq=textViewRq.getText().toString();
        String Cxrq1=textViewJ7r.getText().toString();
        // app_manage is assigned before the reload is posted, so when the reloaded page calls
        // requestdata it gets this reply and not the old one.
        app_manage= utilFunction.getApp_alldata("exec PRO_APP_hyfzls @rq1,@rq2,@hwid", new String[]{"rq1", "rq2", "hwid"}, new String[]{Cxrq, Cxrq1, " AND HWID IN ("+Hwzlid+")"});
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            });
            // A reply that is not a JSON array, such as "0", throws JSONException. That is logged,
            // and the arrays keep their old values.
            JSONArray jsonArray=new JSONArray(app_manage);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    // optInt gives 0 and optString gives "" for missing keys, so an incomplete row
                    // still fills its slot. The label joins "hs" and "xqj", so "A" plus "B" gives
                    // "AB".
                    int fzrs1=jsonObject.optInt("fzrs");
                    int lsrs1=jsonObject.optInt("lsrs");
                    String xqj=jsonObject.optString("xqj");
                    String hs1=jsonObject.optString("hs");
                    hs[i]=hs1+xqj;
                    fzrs[i]=fzrs1;
                    lsrs[i]=lsrs1;
                }

            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the branch chooser and tags it with this activity's name.
            case R.id.textView_jg:
                Intent intent = new Intent(HyglHyfzActivity.this, HwzlChangeActivity.class);
                intent.putExtra("Activityname", "HyglHyfzActivity");
                startActivity(intent);
                break;
            case R.id.textView_rq:
                DatePickerDialog.OnDateSetListener lis=new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker arg0,int year,int month,int day) {
                        String oldrq=textViewRq.getText().toString();
                        oyear=year;
                        omonth=month;
                        oday=day;
                        textViewRq.setText(year+"-"+(month+1)+"-"+day);
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date1=year+"-"+(month+1)+"-"+day;
                        String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date1);//将传入的日期字符串进行格式化yyyy-MM-dd
                            Date endTime = CurrentTime.parse(date2);
                            long diff = beginTime.getTime() - endTime.getTime();
                            if (diff>0){
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewRq.setText(oldrq);
                            } else {
                                //点击更改日期新的数据加载
                                LoadingCustom.showprogress(HyglHyfzActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();//启动另一个线程发送请求
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                DatePickerDialog dialog=new DatePickerDialog(this, 0,lis,oyear,omonth,oday );

                dialog.show();
                break;
            case R.id.textView_j7r:
                DatePickerDialog.OnDateSetListener lis1=new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker arg0,int year,int month,int day) {
                        // The old texts are saved first because both views are changed before the
                        // check below and must be put back if the date is rejected.
                        String oldrq1=textViewJ7r.getText().toString();
                        String oldrq=textViewRq.getText().toString();
                        oyear1=year;
                        omonth1=month;
                        oday1=day;
                        // The picked date is written as year-(month+1)-day with no zero padding,
                        // so picker month 0 becomes 1. The two helper calls then derive the end
                        // text (offset 0) and the start text (offset 6) from it.
                        textViewJ7r.setText(year+"-"+(month+1)+"-"+day);
                        String Rq=textViewJ7r.getText().toString();
                        textViewJ7r.setText(utilFunction.getSpecifiedDayBefore(Rq,0));
                        textViewRq.setText(utilFunction.getSpecifiedDayBefore(Rq, 6));
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String date3=year+"-"+(month+1)+"-"+day;
                        String date4=xtyear+"-"+(xtmonth+1)+"-"+xtday;
                        try {
                            Date beginTime = CurrentTime.parse(date3);//将传入的日期字符串进行格式化yyyy-MM-dd
                            Date endTime = CurrentTime.parse(date4);
                            // A positive difference means the picked day is later than the
                            // reference date. Then both views are restored and no query runs. An
                            // equal or earlier day starts a reload.
                            long diff = beginTime.getTime() - endTime.getTime();
                            if (diff>0){
                                Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                textViewJ7r.setText(oldrq1);
                                textViewRq.setText(oldrq);
                            } else {
                                LoadingCustom.showprogress(HyglHyfzActivity.this, "数据加载中", true);
                                new Thread(mRunnable).start();//启动另一个线程发送请求
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                // The dialog opens on the last end date picked or passed in, using month indexes
                // 0-11.
                DatePickerDialog dialog1=new DatePickerDialog(this, 0,lis1,oyear1,omonth1,oday1 );

                dialog1.show();
                break;
            default:
                break;
        }
    }
}
