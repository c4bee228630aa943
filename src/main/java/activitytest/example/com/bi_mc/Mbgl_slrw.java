/*
 * Shows a quantity-task list for a chosen organisation and pair of dates, lets the user re-sort it
 * by tapping column headers, and remembers which rows are pinned. A date pick or an organisation
 * in the intent starts mRunnable on a worker thread. There setrefreshform fills app_manage through
 * Function.getApp_alldata, and mHandler then, on the main thread, either clears the list or has
 * get_data parse the JSON into countries and cshtabletitle re-apply the current sort. Header text
 * doubles as sort state: a trailing ▲ or ▼ marks the sorted column and its direction, and SetbtTz
 * flips it and picks the comparator. Pinned rows are kept as a comma-wrapped bs1 list that
 * savefield writes and get_data reads back through FO.
 */
package activitytest.example.com.bi_mc;

import JalraVia.slrwListAdapter;
import JalraVia.slrwUnit;

import Unit.CharacterParser;
import Unit.FileOperation;
import Unit.Function;
import Unit.VeDate;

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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the date, organisation and header views, and as the listener
 * for the toolbar popup menu.
 */
public class Mbgl_slrw extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener{

    private Calendar cal;//日历
    private Calendar cal1;//日历
    /**
     * xtyear, xtmonth and xtday hold today's date as read by getDate, with a 0-based month; oyear,
     * omonth and oday hold the date last picked for textViewRq, also 0-based, and seed that picker
     * and the extras sent to Mbgl_dyxs.
     */
    private int oyear,xtyear,xtmonth, xtday;
    private int omonth,oday;
    /**
     * Same role as oyear, omonth and oday, but for the textViewJ7r date.
     */
    private int oyear1, omonth1, oday1;
    private int xtyear1,xtmonth1, xtday1;

    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textViewXzr;
    private TextView textViewJ7r;

    /**
     * Organisation name and id taken from the intent; Hwzlid is placed as-is inside the IN
     * parentheses of the query fragment, and is set to "" when no name arrives.
     */
    private String Hwzlname;
    private String Hwzlid;

    private TextView textView35;
    private TextView textViewXh;
    private TextView textViewSpzfl;
    private TextView textViewSpmc;
    private TextView textViewLjxl;
    private TextView textView3;
    private TextView textViewMb;
    private TextView textViewWcl;
    private TextView textViewBqxl;
    private TextView viewZd;

    private TextView gg;
    private TextView cj;
    private TextView rwsjKs;
    private TextView rwsjJs;
    private TextView rwm;
    private TextView bs;
    private TextView spid;
    private TextView spbh;
    private TextView textView36;
    private ListView listviewSpmx;

    private int Cx_lx;

    public slrwListAdapter adapter;//Listview适配器
    /**
     * Rows shown by adapter: get_data refills it, the comparators reorder it in place and
     * savefield reads the pin flags from it; each change is followed by
     * adapter.notifyDataSetChanged so the ListView redraws.
     */
    public  ArrayList<slrwUnit> countries = new ArrayList<slrwUnit>();//listview内容

    /**
     * Carries the pinned-row string between savefield, which calls Setzdfield, and get_data, which
     * calls Getzdfield.
     */
    final FileOperation FO = new FileOperation();//文件操作

    /**
     * Message code sent by mRunnable once a query has finished; the handler ignores any other
     * code.
     */
    public  final static int UPDATE_TEXT=1;
    private Handler mHandler = null;
    /**
     * Written on the worker thread by setrefreshform and read by the handler, which treats the
     * value "0" as no data; setrefreshform also sets "0" itself when it skips the query.
     */
    private  String app_manage;//获取的业务

    /**
     * Binds the view fields; it has to run before any listener or adapter setup, since that code
     * dereferences these fields.
     */
    private void cshcontrol() {//控件初始化
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        textViewXzr = (TextView) findViewById(R.id.textView_xzr);
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);

        textView35 = (TextView) findViewById(R.id.textView35);
        textViewXh = (TextView) findViewById(R.id.textView_xh);
        textViewSpzfl = (TextView) findViewById(R.id.textView_spzfl);
        textViewSpmc = (TextView) findViewById(R.id.textView_spmc);
        textViewLjxl = (TextView) findViewById(R.id.textView_ljxl);
        textView3 = (TextView) findViewById(R.id.textView_3);
        textViewMb = (TextView) findViewById(R.id.textView_mb);
        textViewWcl = (TextView) findViewById(R.id.textView_wcl);//完成率
        textViewBqxl = (TextView) findViewById(R.id.textView_bqxl);//本期
        viewZd = (TextView) findViewById(R.id.view_zd);//置顶
        gg = (TextView) findViewById(R.id.gg);//规格
        cj = (TextView) findViewById(R.id.cj);//厂家
        rwsjKs = (TextView) findViewById(R.id.rwsj_ks);//任务开始
        rwsjJs = (TextView) findViewById(R.id.rwsj_js);//任务结束
        rwm = (TextView) findViewById(R.id.rwm);
        bs = (TextView) findViewById(R.id.bs);//标识
        spid = (TextView) findViewById(R.id.spid);//商品ID
        spbh = (TextView) findViewById(R.id.spbh);//商品编号
        textView36 = (TextView)findViewById(R.id.textView36);//明细
        listviewSpmx = (ListView) findViewById(R.id.listview_spmx);//商品明细

    }

    /**
     * Today's date is read once, in onCreate, and both date pickers compare against this snapshot,
     * so it does not advance while the screen stays open.
     */
    private void getDate() {//获取系统日期
       cal= Calendar.getInstance();

       xtyear = cal.get(Calendar.YEAR);
       xtmonth = cal.get(Calendar.MONTH);
       xtday = cal.get(Calendar.DAY_OF_MONTH);//获取系统时间，存入全局变量

    }

    /**
     * Sets the toolbar title, the back button and the menu button.
     */
    public void  cshtitle() {//标题
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView text = (TextView)mToolbar.findViewById(R.id.PtextView);
            text.setText("数量任务");
            ImageView imageview = (ImageView)mToolbar.findViewById(R.id.imageView);//返回
            imageview.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Goes through the overridden finish, so pinned rows are saved on the way out.
                    Mbgl_slrw.this.finish();
                }
            });
        }
        ImageView imageviewmenu = (ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Mbgl_slrw.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(Mbgl_slrw.this);

                //android通过反射，开启popupMenu显示图标的激活方法
                try {
                    // PopupMenu has no public switch for icons, so its private mPopup helper is
                    // fetched by reflection and told to force them; if the field is missing, the
                    // menu still opens, only without icons.
                    Field mPopup = popup.getClass().getDeclaredField("mPopup");
                    mPopup.setAccessible(true);
                    MenuPopupHelper mHelper = (MenuPopupHelper)mPopup.get(popup);
                    mHelper.setForceShowIcon(true);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }

                popup.show();//这一行代码并不能忘记
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each item opens another screen, and the first one also passes SY="1". Returning false
        // reports the click as not consumed by this listener.
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent = new Intent(this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                Intent intent1 = new Intent(this, GrzxSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.third:
                Intent intent3 = new Intent(this, CustomServiceActivity.class);
                startActivity(intent3);
                break;

            default:
                break;
        }
        return false;
    }

    //商品明细标题
    public void cshtabletitle() {
        // Re-applies whatever sort the headers currently show, used after get_data rebuilds the
        // list. The marked header's arrow is flipped first because SetbtTz flips it back when it
        // sorts: "商品名称▲" becomes "商品名称▼", SetbtTz finds no ▲, writes "商品名称▲" and sorts ascending,
        // so the direction is unchanged. Both flags are read before any text changes, so a header
        // never flips twice in one call.
        boolean stutiod;
        boolean stutiod1;
        stutiod = textViewSpmc.getText().toString().contains("▲");
        stutiod1 = textViewSpmc.getText().toString().contains("▼");
        if( stutiod==true){
            textViewSpmc.setText(textViewSpmc.getText().toString().replace("▲","▼"));
            SetbtTz("商品名称");
        }
        if (stutiod1 == true) {
            textViewSpmc.setText(textViewSpmc.getText().toString().replace("▼","▲"));
            SetbtTz("商品名称");
        }
        stutiod = textViewLjxl.getText().toString().contains("▲");
        stutiod1 = textViewLjxl.getText().toString().contains("▼");
        if (stutiod == true) {
            textViewLjxl.setText(textViewLjxl.getText().toString().replace("▲","▼"));
            SetbtTz("累计销量");
        }
        if (stutiod1 == true) {
            textViewLjxl.setText(textViewLjxl.getText().toString().replace("▼","▲"));
            SetbtTz("累计销量");
        }
        stutiod =  textViewSpzfl.getText().toString().contains("▲");
        stutiod1 =  textViewSpzfl.getText().toString().contains("▼");
        if (stutiod == true) {
            textViewSpzfl.setText(textViewSpzfl.getText().toString().replace("▲","▼"));
            SetbtTz("中分类");
        }
        if (stutiod1 == true) {
            textViewSpzfl.setText(textViewSpzfl.getText().toString().replace("▼","▲"));
            SetbtTz("中分类");
        }
        stutiod = textViewWcl.getText().toString().contains("▲");
        stutiod1 = textViewWcl.getText().toString().contains("▼");
        if (stutiod == true) {
            textViewWcl.setText(textViewWcl.getText().toString().replace("▲","▼"));
            SetbtTz("完成率");
        }
        if (stutiod1 == true) {
            textViewWcl.setText(textViewWcl.getText().toString().replace("▼","▲"));
            SetbtTz("完成率");
        }
        stutiod = textViewMb.getText().toString().contains("▲");
        stutiod1 = textViewMb.getText().toString().contains("▼");
        if (stutiod == true) {
            textViewMb.setText(textViewMb.getText().toString().replace("▲","▼"));
            SetbtTz("目标");
        }
        if (stutiod1 == true) {
            textViewMb.setText(textViewMb.getText().toString().replace("▼","▲"));
            SetbtTz("目标");
        }
        stutiod = textViewBqxl.getText().toString().contains("▲");
        stutiod1 = textViewBqxl.getText().toString().contains("▼");
        if (stutiod == true) {
            textViewBqxl.setText(textViewBqxl.getText().toString().replace("▲","▼"));
            SetbtTz("本期销量");
        }
        if (stutiod1 == true) {
            textViewBqxl.setText(textViewBqxl.getText().toString().replace("▼","▲"));
            SetbtTz("本期销量");
        }
        // The pin header gets the same treatment even though SetbtTz tests it for ▼ instead of ▲;
        // the double flip still lands on the same order.
        stutiod = viewZd.getText().toString().contains("▲");
        stutiod1 = viewZd.getText().toString().contains("▼");
        if (stutiod == true) {
            viewZd.setText(viewZd.getText().toString().replace("▲","▼"));
            SetbtTz("置顶");
        }
        if (stutiod1 == true) {
            viewZd.setText(viewZd.getText().toString().replace("▼","▲"));
            SetbtTz("置顶");
        }
    }

    /**
     * Handles one header tap: it clears the arrows from every other header, then toggles the
     * tapped one and sorts countries in place. LX is compared with ==, which matches only when
     * callers pass these same string literals, as every call in this class does; an LX matching
     * none of them changes nothing.
     */
    public void  SetbtTz(String LX) {//恢复表头文字并排序

        // This block and the six after it reset every header except the tapped one to its plain
        // label, so after a tap only the tapped header shows an arrow.
        if (LX == "中分类") {
            textViewSpmc.setText("商品名称");
            textViewLjxl.setText("累计销量");
            textViewMb.setText("目标");
            textViewWcl.setText("完成率");
            // The period-sales label spans two lines, and its arrow is appended after the second
            // line.
            textViewBqxl.setText("本期\n销量");
            viewZd.setText("置顶");
        }

        if (LX == "商品名称") {
            textViewSpzfl.setText("中分类");
            textViewLjxl.setText("累计销量");
            textViewMb.setText("目标");
            textViewWcl.setText("完成率");
            textViewBqxl.setText("本期\n销量");
            viewZd.setText("置顶");
        }


        if (LX == "累计销量") {
            textViewSpzfl.setText("中分类");
            textViewSpmc.setText("商品名称");
            textViewMb.setText("目标");
            textViewWcl.setText("完成率");
            textViewBqxl.setText("本期\n销量");
            viewZd.setText("置顶");
        }

        if (LX == "目标") {
            textViewSpzfl.setText("中分类");
            textViewSpmc.setText("商品名称");
            textViewLjxl.setText("累计销量");
            textViewWcl.setText("完成率");
            textViewBqxl.setText("本期\n销量");
            viewZd.setText("置顶");
        }

        if (LX == "完成率") {
            textViewSpzfl.setText("中分类");
            textViewSpmc.setText("商品名称");
            textViewLjxl.setText("累计销量");
            textViewMb.setText("目标");
            textViewBqxl.setText("本期\n销量");
            viewZd.setText("置顶");
        }

        if (LX == "本期销量") {
            textViewSpzfl.setText("中分类");
            textViewSpmc.setText("商品名称");
            textViewLjxl.setText("累计销量");
            textViewMb.setText("目标");
            textViewWcl.setText("完成率");
            viewZd.setText("置顶");
        }

        if (LX == "置顶") {
            textViewSpzfl.setText("中分类");
            textViewSpmc.setText("商品名称");
            textViewLjxl.setText("累计销量");
            textViewMb.setText("目标");
            textViewWcl.setText("完成率");
            textViewBqxl.setText("本期\n销量");
        }

        // A header showing ▲ switches to ▼ and a descending sort with a Sortj comparator. Any
        // other text, including a plain label, switches to ▲ and an ascending sort, so the first
        // tap on a column sorts ascending.
        if (LX == "中分类") {
            if (textViewSpzfl.getText().toString().indexOf("▲")!=-1) {
                textViewSpzfl.setText("中分类▼");
                Collections.sort(countries, new spflSortj());
                adapter.notifyDataSetChanged();
            }
            else {
                textViewSpzfl.setText("中分类▲");
                Collections.sort(countries, new spflSorts());
                adapter.notifyDataSetChanged();
            }
        }


        if (LX == "商品名称") {
            if (textViewSpmc.getText().toString().indexOf("▲")!=-1) {
                textViewSpmc.setText("商品名称▼");
                Collections.sort(countries, new spmcSortj());
                adapter.notifyDataSetChanged();
            }
            else {
                textViewSpmc.setText("商品名称▲");
                Collections.sort(countries, new spmcSorts());
                adapter.notifyDataSetChanged();
            }
        }

        if (LX == "累计销量") {
            if (textViewLjxl.getText().toString().indexOf("▲")!=-1) {
                textViewLjxl.setText("累计销量▼");
                Collections.sort(countries, new ljxlSortj());
                adapter.notifyDataSetChanged();
            }
            else {
                textViewLjxl.setText("累计销量▲");
                Collections.sort(countries, new ljxlSorts());
                adapter.notifyDataSetChanged();
            }
        }

        if (LX == "本期销量") {
            if (textViewBqxl.getText().toString().indexOf("▲")!=-1) {
                textViewBqxl.setText("本期\n销量▼");
                Collections.sort(countries, new bqxlSortj());
                adapter.notifyDataSetChanged();
            }
            else {
                textViewBqxl.setText("本期\n销量▲");
                Collections.sort(countries, new bqxlSorts());
                adapter.notifyDataSetChanged();
            }
        }

        if (LX == "目标") {
            if (textViewMb.getText().toString().indexOf("▲")!=-1) {
                textViewMb.setText("目标▼");
                Collections.sort(countries, new mbSortj());
                adapter.notifyDataSetChanged();
            }
            else {
                textViewMb.setText("目标▲");
                Collections.sort(countries, new mbSorts());
                adapter.notifyDataSetChanged();

            }
        }

        if (LX == "完成率") {
            if (textViewWcl.getText().toString().indexOf("▲")!=-1) {
                textViewWcl.setText("完成率▼");
                Collections.sort(countries, new wclSortj());
                adapter.notifyDataSetChanged();
            }
            else {
                textViewWcl.setText("完成率▲");
                Collections.sort(countries, new wclSorts());
                adapter.notifyDataSetChanged();
            }
        }

        // The pin column works the other way round. Only a header already showing ▼ goes to ▲ with
        // zdSorts, which puts unpinned rows first. A plain or ▲ header goes to ▼ with zdSortj, so
        // the first tap brings pinned rows to the top.
        if (LX=="置顶") {
            if (viewZd.getText().toString().indexOf("▼")!=-1) {
                viewZd.setText("置顶▲");
                Collections.sort(countries, new zdSorts());
                adapter.notifyDataSetChanged();
            }
            else {
                viewZd.setText("置顶▼");
                Collections.sort(countries, new zdSortj());
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Picks the second date; it shares mRunnable with the first picker, so changing either
            // date reloads the list using both displayed dates.
            case R.id.textView_j7r:

                DatePickerDialog.OnDateSetListener j7rListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        //选择日期后，根据选择后的日期判断，选择后的日期不能大于系统日期
                        String oldJ7r=textViewJ7r.getText().toString();
                        oyear1=year;
                        omonth1=monthOfYear;
                        oday1=dayOfMonth;//日期控件获得的日期值，存入全局变量

                        // monthOfYear is 0-based: a March pick arrives as 2 and is shown as 3.
                        textViewJ7r.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        // The unpadded text, such as month 3 rather than 03, still parses with
                        // this pattern because numeric fields accept fewer digits. The parsed
                        // times are compared, so a pick on today gives a difference of 0 and
                        // passes, and only a later day is refused.
                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String beginDateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        String endDateText = xtyear + "-" + (xtmonth + 1) + "-" + xtday;//转成string类型，进行比较
                        Date beginTime;
                        Date endTime;

                        try {
                            beginTime = CurrentTime.parse(beginDateText);
                            endTime = CurrentTime.parse(endDateText);
                            // A later day puts the previous text back; an allowed day shows the
                            // progress dialog and runs the query off the main thread.
                            if (beginTime.getTime() - endTime.getTime() > 0) {

                                Toast.makeText(Mbgl_slrw.this.getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                //如查选择后的时间大于系统时间，提醒选择日期不能大于系统时间，且为原日期
                                textViewJ7r.setText(oldJ7r);
                            } else {
                                LoadingCustom.showprogress(Mbgl_slrw.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }

                        } catch (Exception e) {

                            // On a parse failure the new text stays on screen, but no reload is
                            // started.
                            e.printStackTrace();
                        }

                    }


                };
                // Theme 0 selects the default dialog theme; the dialog opens on the date stored in
                // oyear1, omonth1 and oday1.
                DatePickerDialog j7rDialog = new DatePickerDialog(this, 0, j7rListener, oyear1, omonth1, oday1);
                j7rDialog.show();

                break;
            // Tells HwzlChangeActivity which screen opened it; onNewIntent reads hwzlname and
            // hwzlid from any intent that later reaches this activity.
            case R.id.textView_jg:
                Intent intent5 = new Intent(this, HwzlChangeActivity.class);
                intent5.putExtra("Activityname","Mbgl_slrw");
                startActivity(intent5);
                break;
            // First date, with the same validation and reload as the textViewJ7r case.
            case R.id.textView_rq:

                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        //选择日期后，根据选择后的日期判断，选择后的日期不能大于系统日期
                        String oldrq=textViewRq.getText().toString();
                        oyear=year;
                        omonth=monthOfYear;
                        oday=dayOfMonth;//日期控件获得的日期值，存入全局变量

                        textViewRq.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                        String beginDateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        String endDateText = xtyear + "-" + (xtmonth + 1) + "-" + xtday;//转成string类型，进行比较
                        Date beginTime;
                        Date endTime;

                        try {
                            beginTime = CurrentTime.parse(beginDateText);
                            endTime = CurrentTime.parse(endDateText);
                            if (beginTime.getTime() - endTime.getTime() > 0) {

                                Toast.makeText(Mbgl_slrw.this.getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                                //如查选择后的时间大于系统时间，提醒选择日期不能大于系统时间，且为原日期
                                textViewRq.setText(oldrq);
                            } else {
                                LoadingCustom.showprogress(Mbgl_slrw.this, "数据加载中", true);
                                new Thread(mRunnable).start();
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }


                };
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
                //getMonth的范围是0-11，此处用于显示日期，因此+1，如果是使用Calendar.set（year,month,day）则不用+1
                dialog.show();

                break;

            // Each header tap passes the exact literal that SetbtTz compares against.
            case R.id.textView_mb:
                SetbtTz("目标");
                break;
            case R.id.textView_wcl:
                SetbtTz("完成率");
                break;
            case R.id.textView_spmc:
                SetbtTz("商品名称");
                break;
            case R.id.textView_spzfl:
                SetbtTz("中分类");
                break;

            case R.id.textView_ljxl:
                SetbtTz("累计销量");
                break;
            case R.id.textView_bqxl:
                SetbtTz("本期销量");
                break;
            case R.id.view_zd:
                SetbtTz("置顶");
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_slrw);

        SysApplication.getInstance().addActivity(this);//管理

        //为任务分配更新页面的hander
        mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // The handler was created on the main thread, so this runs there, and the list,
                // toasts and progress dialog are updated here rather than in mRunnable.
                switch (msg.what) {
                    case UPDATE_TEXT:
                        //在这里更新ui界面
                        if (app_manage.equals("0")) {
                            Toast.makeText(Mbgl_slrw.this.getApplicationContext(),"当前日期没有数据，请更换日期、机构",Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            get_data(app_manage,"");
                            cshtabletitle();//排序恢复
                        }
                        // The progress dialog closes in both branches, including when get_data
                        // meets malformed JSON.
                        LoadingCustom.dismissprogress();//去掉进度条
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };


        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }

        // getDate has to run before any picker is used, since the date checks read the xt fields.
        getDate();

        cshcontrol();//控件初始
        cshtitle();//公共模块

        // The adapter must exist before onNewIntent below, which can start a load whose handler
        // calls adapter.notifyDataSetChanged.
        adapter = new slrwListAdapter(this);
        listviewSpmx.setAdapter(adapter);

        textViewJ7r.setOnClickListener(this);
        textViewXzr.setOnClickListener(this);
        textViewRq.setOnClickListener(this);
        textViewJg.setOnClickListener(this);

        //表头点击排序
        textViewSpzfl.setOnClickListener(this);
        textViewSpmc.setOnClickListener(this);
        textViewLjxl.setOnClickListener(this);
        textViewBqxl.setOnClickListener(this);
        textViewWcl.setOnClickListener(this);
        textViewMb.setOnClickListener(this);
        viewZd.setOnClickListener(this);


        // Feeds the launch intent through the same path as intents that arrive later, so the first
        // load and organisation changes share one code path.
        onNewIntent(getIntent());


        //Listview模块

        listviewSpmx.setOnItemClickListener(new AdapterView.OnItemClickListener() {//明细点击跳转
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Reads the tapped row's values from its views rather than from countries. It then
                // opens Mbgl_dyxs with them plus the current dates and organisation.
                TextView textView_zbh = (TextView)view.findViewById(R.id.textView_zbh);
                TextView textViewSpzfl = (TextView)view.findViewById(R.id.textView_spfl);

                TextView textviewspid = (TextView)view.findViewById(R.id.spid);
                TextView textviewspbh = (TextView)view.findViewById(R.id.spbh);
                TextView textviewspmc = (TextView)view.findViewById(R.id.textView_spmc);

                TextView textviewgg = (TextView)view.findViewById(R.id.gg);
                TextView textviewcj = (TextView)view.findViewById(R.id.cj);

                TextView textviewmb = (TextView)view.findViewById(R.id.textView_mb);
                TextView textviewwcl = (TextView)view.findViewById(R.id.textView_wcl);
                TextView textviewbqxl = (TextView)view.findViewById(R.id.textView_sl);

                TextView textviewljxl = (TextView)view.findViewById(R.id.textView_ljxl);

                TextView rwsj_ks = (TextView)view.findViewById(R.id.rwsj_ks);
                TextView rwsj_js = (TextView)view.findViewById(R.id.rwsj_js);
                TextView cjrwmc = (TextView)view.findViewById(R.id.cjrwmc);

                String spfl = textViewSpzfl.getText().toString();
                String spid = textviewspid.getText().toString();
                String spbh = textviewspbh.getText().toString();
                String spmc = textviewspmc.getText().toString();
                String gg = textviewgg.getText().toString();
                String cj = textviewcj.getText().toString();
                String bqxl = textviewbqxl.getText().toString();
                String ljxl = textviewljxl.getText().toString();
                String mb = textviewmb.getText().toString();
                String wcl = textviewwcl.getText().toString();
                String cjrwmcbs = cjrwmc.getText().toString();
                String rwsj_ksbs = rwsj_ks.getText().toString();
                String rwsj_jsbs = rwsj_js.getText().toString();



                Intent intent = new Intent(Mbgl_slrw.this,Mbgl_dyxs.class);

                // Both displayed date texts go along with their numeric parts; the month values
                // are 0-based.
                intent.putExtra("RQ",textViewRq.getText());
                intent.putExtra("RQ1",textViewJ7r.getText());
                intent.putExtra("hwzlname", Hwzlname);
                intent.putExtra("hwzlid", Hwzlid);
                intent.putExtra("oyear",oyear);
                intent.putExtra("omonth",omonth);
                intent.putExtra("oday",oday);
                intent.putExtra("oyear1",oyear1);
                intent.putExtra("omonth1",omonth1);
                intent.putExtra("oday1", oday1);

                intent.putExtra("spid",spid);
                intent.putExtra("spbh", spbh);//商品编号
                intent.putExtra("spmc",spmc);//商品名称
                intent.putExtra("gg", gg);
                intent.putExtra("cj",cj);
                intent.putExtra("ljxl",ljxl);
                intent.putExtra("mb",mb);
                intent.putExtra("wcl", wcl);

                intent.putExtra("rwsj_ks", rwsj_ksbs);
                intent.putExtra("rwsj_js", rwsj_jsbs);
                intent.putExtra("cjrwmc", cjrwmcbs);
                startActivity(intent);

            }

        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes later getIntent calls return this intent instead of the launch one.
        this.setIntent(intent);

        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");

        String rq= intent.getStringExtra("RQ");
        // The date texts and fields are replaced only when the intent carries RQ; otherwise they
        // keep their current values.
        if (rq!="" && rq!=null){
            textViewRq.setText(rq);
            oyear=intent.getIntExtra("oyear",2018);
            omonth=intent.getIntExtra("omonth",1);
            oday=intent.getIntExtra("oday",1);
        }

        String rq1= intent.getStringExtra("RQ");
        if (rq1!="" && rq1!=null){
            textViewJ7r.setText(rq1);
            oyear1=intent.getIntExtra("oyear",2018);
            omonth1=intent.getIntExtra("omonth",1);
            oday1=intent.getIntExtra("oday",1);
        }

        // With an organisation name, it is shown, stored under Hwzlname and Hwzlid in the "data"
        // preferences, and a load starts. Without one, the label falls back to all permitted
        // organisations and no load runs, so the list stays empty until a date is picked.
        if (Hwzlname != "" && Hwzlname != null) {
            textViewJg.setText(Hwzlname+"▼");

            //保存点击之后的机构信息
            SharedPreferences.Editor editor = getSharedPreferences("data",
                    Context.MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();//保存变量Hwzlname, Hwzlid
            LoadingCustom.showprogress(this, "数据加载中", true);
            new Thread(mRunnable).start();

        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";

        }
    }

    //启进程，调用数据库存储过程准备数据
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Each trigger starts a new thread, so the query does not block the main thread; the
            // message is sent only after setrefreshform has returned and set app_manage.
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what= UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Runs on the worker thread: it saves the pins, then either marks the range as empty or
     * fetches the task rows for both dates and the current organisation into app_manage.
     */
    public void setrefreshform() {


        String Cxrq = textViewRq.getText().toString();//获得当前日期
        String Cxrq2 = textViewJ7r.getText().toString();

        // Pins are saved before the reload so that get_data can restore them on the new rows by
        // bs1.
        savefield();//保存置顶值

        VeDate add_date = new VeDate();
        // A positive VeDate.getDays result for the two displayed dates sets the "0" sentinel and
        // skips the query, and the handler then shows the no-data message.
        if (add_date.getDays(Cxrq,Cxrq2) > 0) {
            app_manage = "0";
        }
        else {
            // The third parameter is a query fragment with Hwzlid inserted verbatim between the IN
            // parentheses.
            app_manage = Function.getApp_alldata("exec PRO_APP_SLRW @rq1,@rq2,@hwid", new String[]{"rq1", "rq2", "hwid"}, new String[]{Cxrq, Cxrq2, " AND HWZL.HWID IN (" + Hwzlid + ")"});
        }

    }


    /**
     * Parses data as a JSON array of rows into countries. A missing key or wrong type in any row
     * ends the loop, leaving only the rows added before it, and the list is still refreshed.
     */
    public void get_data(String data,String glValue) {
        //解析返回的数量任务数据
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            // The pin string is read once per parse rather than once per row.
            String filechange = FO.Getzdfield();//获取文件标志
            for (int i=0; i < data_array.length();i++)
            {
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                slrwUnit add = new slrwUnit();
                add.Setspbh(obj.getString("spbh"));
                add.Setspfl(obj.getString("spfl"));
                add.Setspid(obj.getString("spid"));
                add.Setspmc(obj.getString("spmc"));
                add.Setgg(obj.getString("gg"));
                add.Setcj(obj.getString("cj"));
                add.Setljxl(obj.getInt("ljxl"));
                add.Setbqxl(obj.getInt("bqxl"));
                add.Setmb(obj.getInt("mb"));
                add.Setrwsj_ks(obj.getString("rwsj_ks"));
                add.Setrwsj_js(obj.getString("rwsj_js"));
                add.Setcjrwmc(obj.getString("cjrwmc"));
                add.Setbs(obj.getString("bs"));
                add.Setbs1(obj.getString("bs1"));
                add.Setwcl(obj.getDouble("wcl"));
                add.Setspid(obj.getString("spid"));

                //判断这里置顶的值
                if (filechange.equals("")) {
                    add.Setzd(0);
                }
                else if (filechange.indexOf(","+obj.getString("bs1")+",") != -1){
                    add.Setzd(1);
                }
                else {
                    add.Setzd(0);
                }
                countries.add(add);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            //网络错误等不是行的回复: 提示它, 清空的列表也刷新 (不留上一次的行)
            Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        // Saving here means the toolbar back button keeps the pins too.
        savefield(); //退出页面时，调用保存置顶记录函数
        super.finish();
    }



    /**
     * Comparators ending in j negate the difference and sort descending, and those ending in s
     * sort ascending. Here zd is 0 or 1 as get_data sets it, so 1 comes before 0 and pinned rows
     * lead; the factor 100 does not change the sign.
     */
    public  class  zdSortj implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            int diff = o1.Getzd()*100-o2.Getzd()*100;

            return -( diff);
        }

    }



    public  class  zdSorts implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            int diff = o1.Getzd()*100-o2.Getzd()*100;

            return  diff;
        }
    }


    /**
     * Descending by target; mbSorts below is the ascending twin.
     */
    public  class  mbSortj implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            int diff = o1.Getmb() - o2.Getmb();

            return -( diff);
        }

    }



    public  class  mbSorts implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            int diff =  o1.Getmb() - o2.Getmb();

            return  diff;
        }
    }




    /**
     * Completion rate is compared as its value times 100, truncated to int, so 0.756 and 0.759
     * both become 75 and tie. Collections.sort is stable, so tied rows keep their earlier relative
     * order.
     */
    public  class  wclSortj implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            int diff =  (int)(o1.Getwcl()*100) - (int)(o2.Getwcl()*100);

            return  -(diff);
        }
    }


    public  class  wclSorts implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            int diff =   (int)(o1.Getwcl()*100) - (int)(o2.Getwcl()*100);

            return  ( diff);
        }
    }



    /**
     * Descending by period sales; bqxlSorts below is the ascending twin.
     */
    public  class  bqxlSortj implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            int diff =   o1.Getbqxl() - o2.Getbqxl();

            return - ( diff);
        }
    }


    public  class  bqxlSorts implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            int diff =   o1.Getbqxl() - o2.Getbqxl();

            return  diff;
        }
    }




    /**
     * Descending by cumulative sales; ljxlSorts below is the ascending twin.
     */
    public  class  ljxlSortj implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            int diff =  o1.Getljxl() - o2.Getljxl();

            return  - ( diff);
        }
    }


    public  class  ljxlSorts implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            int diff =  o1.Getljxl() - o2.Getljxl();

            return   ( diff);
        }
    }




    /**
     * Names are compared by the strings CharacterParser.getAllFirstLetter derives from them, so
     * two names with the same derived key tie; a new parser is built for each comparison.
     */
    public  class  spmcSortj implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            CharacterParser sm = new CharacterParser();
            return  -(sm.getAllFirstLetter(o1.Getspmc()).compareTo(sm.getAllFirstLetter(o2.Getspmc())));
        }
    }



    public  class  spmcSorts implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            CharacterParser sm = new CharacterParser(); //中文排序
            return  (sm.getAllFirstLetter(o1.Getspmc()).compareTo(sm.getAllFirstLetter(o2.Getspmc())));
        }
    }





    /**
     * Uses the same key scheme as the name sort, applied to the middle-category field.
     */
    public  class  spflSortj implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            CharacterParser sm = new CharacterParser();
            return  -(sm.getAllFirstLetter(o1.Getspfl()).compareTo(sm.getAllFirstLetter(o2.Getspfl())));
        }

    }


    public  class  spflSorts implements Comparator<slrwUnit>
    {
        @Override
        public int compare(slrwUnit o1, slrwUnit o2) {
            CharacterParser sm = new CharacterParser();
            return   (sm.getAllFirstLetter(o1.Getspfl()).compareTo(sm.getAllFirstLetter(o2.Getspfl())));
        }

    }

    /**
     * Collects the bs1 of every pinned row into a string that starts and ends with a comma: pins
     * "3" and "12" give ",3,12,", and rows with no pins give ",". An empty list saves nothing, so
     * the stored pins survive a reload that returned no rows.
     */
    public void savefield(){
        String zdfield ="";
        int i = 0;
        for (i = 0; i < countries.size(); i++) {
            if (countries.get(i).Getzd() == 1) {
                zdfield = zdfield + "," + countries.get(i).Getbs1(); //找到置顶的进行收集
            }
        }

        if (!countries.isEmpty()){

            zdfield = zdfield + ",";

            //保存置顶记录
            SharedPreferences.Editor editor = getSharedPreferences("data",
                    Context.MODE_PRIVATE).edit();
            // The same string goes to the "data" preferences under slrw_change and to FO, whose
            // copy get_data reads back.
            editor.putString("slrw_change", zdfield);
            editor.apply();//保存变量slrw_change

            FO.Setzdfield(zdfield);
        }
    }
}
