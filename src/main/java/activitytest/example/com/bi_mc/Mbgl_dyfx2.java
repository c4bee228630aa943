/*
 * Shows rows loaded for one category over two date ranges, a main range and a comparison range,
 * and reloads whenever either range changes. onCreate binds the views and reads today's date, then
 * passes the launching intent to onNewIntent. onNewIntent takes the category, user and end date
 * from extras and derives the start date and the comparison range from a query-type code. It then
 * parses each label back into year, month and day fields and calls beginFreash. Clicking a date
 * label opens a picker whose result is checked against today and against the other end of its
 * range before it is stored. getData sends the four label texts and the filters to
 * Function.getApp_alldata as one exec statement, and setData parses the JSON reply into countries.
 */
package activitytest.example.com.bi_mc;

import JalraVia.dyfx2flListAdapter;
import JalraVia.dyfx2flUnit;

import Unit.Function;

import activitytest.example.com.bi_mc.base.BaseActivity;
import activitytest.example.com.bi_mc.base.BaseNavigationBarLayout;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solidfire.gson.Gson;
import com.solidfire.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Mbgl_dyfx2 extends BaseActivity {

    /**
     * Created in onCreate after onNewIntent has run; setData notifies it after replacing
     * countries.
     */
    public dyfx2flListAdapter adapter;
    @Bind(R.id.dyxq_btn_spfx)
    ImageButton dyxqBtnSpfx;

    private String kdj;
    private String lks;
    private String ssje;

    private String Hwzlid;
    private String Hwzlname;

    private String xsyname;
    public static final int UPDATE_TEXT = 1;

    @Bind(R.id.nav_title)
    BaseNavigationBarLayout navTitle;
    @Bind(R.id.textView_name)
    TextView textViewName;
    @Bind(R.id.textView_jg)
    TextView textViewJg;
    @Bind(R.id.textView_rq)
    TextView textViewRq;
    @Bind(R.id.textView_Xzr)
    TextView textViewXzr;
    @Bind(R.id.textView_j7r)
    TextView textViewJ7r;
    @Bind(R.id.textView_dbrq1)
    TextView textViewDbrq1;
    @Bind(R.id.textView_dbrq)
    TextView textViewDbrq;
    @Bind(R.id.textView_dbXzr)
    TextView textViewDbXzr;
    @Bind(R.id.textView_dbj7r)
    TextView textViewDbj7r;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.textView_xsfx2)
    TextView textViewXsfx2;

    /**
     * Start of the main range as picker values. Months here and in the other date fields are
     * zero-based, as Calendar and DatePicker give them; only the label text adds one.
     */
    private int oyear;
    private int omonth;
    private int oday;

    /**
     * End of the main range, filled from the oyear, omonth and oday extras; it also anchors the
     * comparison range and is passed on by the image button.
     */
    private int oyear1;
    private int omonth1;
    private int oday1;

    /**
     * Start of the comparison range; set from the comparison labels in onNewIntent and by picker
     * 3.
     */
    private int dboyear;
    private int dbomonth;
    private int dboday;

    /**
     * End of the comparison range; set from the comparison labels in onNewIntent and by picker 4.
     */
    private int dboyear1;
    private int dbomonth1;
    private int dboday1;

    /**
     * Today's date from getDate, the upper bound that every picked date is checked against.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    private Calendar cal;

    /**
     * Query-type code from the intent; it selects how onNewIntent derives the start label.
     */
    private int Cx_lx;
    private int Cx_lx1;
    /**
     * Rows parsed by setData; a successful parse replaces this list with a new one.
     */
    public ArrayList<dyfx2flUnit> countries = new ArrayList<dyfx2flUnit>();
    private void getDate() {//得到系统日期
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DATE);
    }
    /**
     * 函数主要调到到用
     */
    Function Ft = new Function();
    /**
     * 创建
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_dyfx2);
        ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        getDate();                          //得到系统日期
        Cx_lx = 0;//初始化时查询类型
        Cx_lx1 = 0;//初始化DB时查询类型

        // Uses the same path as later intents, so the first launch sets fields and labels the same
        // way; it runs before the adapter is created.
        onNewIntent(getIntent());
        adapter = new dyfx2flListAdapter(this);
        listview.setAdapter(adapter);
    }

    /**
     * 日期选择
     * @param view
     */
    @OnClick({R.id.textView_rq, R.id.textView_j7r, R.id.dyxq_btn_spfx, R.id.textView_dbrq, R.id.textView_dbj7r})
    public void onViewClicked(View view) {
        // Four labels open a picker seeded with their own stored date. The index passed decides
        // which fields the picker writes and which bound it checks: 1 is the start, 2 the end, 3
        // the comparison start and 4 the comparison end.
        switch (view.getId()) {
            case R.id.textView_rq:
                showDateSelectView((TextView) view, 1, oyear, omonth, oday);
                break;
            case R.id.textView_j7r:
                showDateSelectView((TextView) view, 2, oyear1, omonth1, oday1);
                break;
            case R.id.dyxq_btn_spfx:
                // Hands on the end label text and end date fields with query type fixed at 2,
                // together with the category and the user filter.
                Intent intent = new Intent(Mbgl_dyfx2.this, MbglSpfx1Activity.class);
                intent.putExtra("RQ", textViewJ7r.getText());
                intent.putExtra("hwzlname", Hwzlname);
                intent.putExtra("hwzlid", Hwzlid);
                intent.putExtra("oyear", oyear1);
                intent.putExtra("omonth", omonth1);
                intent.putExtra("oday", oday1);
                intent.putExtra("Cx_lx", 2);
                intent.putExtra("userName", xsyname);
                startActivity(intent);
                break;
            case R.id.textView_dbrq:
                showDateSelectView((TextView) view, 3, dboyear, dbomonth, dboday);
                break;
            case R.id.textView_dbj7r:
                showDateSelectView((TextView) view, 4, dboyear1, dbomonth1, dboday1);
                break;
        }
    }
    /**
     * 日期选择
     */
    private void showDateSelectView(final TextView view, final Integer index, int showyear, int showmonth, int showday) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker arg0, int year,
                                  int month, int day) {
                SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                // date0 is the picked date; date1 and date3 become the start and end of the range
                // being edited, with the pick on one side and the stored other end on the other.
                String date0 = year + "-" + month + "-" + day;
                String date1 = year + "-" + month + "-" + day;
                String date3 = year + "-" + month + "-" + day;
                // Index 2 picks a new end, so date1 takes the stored start and date3 keeps the
                // pick; index 1 is the mirror case, and 4 and 3 do the same for the comparison
                // range.
                if (index.intValue() == 2) {
                    date1 = oyear + "-" + omonth + "-" + oday;
                } else if (index.intValue() == 1) {
                    date3 = oyear1 + "-" + omonth1 + "-" + oday1;
                } else if (index.intValue() == 4) {
                    date1 = dboyear + "-" + dbomonth + "-" + dboday;
                } else if (index.intValue() == 3) {
                    date3 = dboyear1 + "-" + dbomonth1 + "-" + dboday1;
                }
                // Today is built the same way as the pick, with its zero-based month.
                String date2 = xtyear + "-" + xtmonth + "-" + xtday;

                try {
                    Date beginTime = CurrentTime.parse(date0);
                    Date endTime = CurrentTime.parse(date2);

                    // A pick later than today is rejected first, then a start later than the end;
                    // only a pick that passes both is stored, shown and followed by a refresh.
                    if (beginTime.getTime() - endTime.getTime() > 0) {
                        Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                    } else if (CurrentTime.parse(date1).getTime() > CurrentTime.parse(date3).getTime()) {
                        Toast.makeText(getApplicationContext(), "起始日期大于结束日期", Toast.LENGTH_SHORT).show();
                    } else {
                        switch (index) {
                            case 1:
                                oyear = year;
                                omonth = month;
                                oday = day;
                                break;
                            case 2:
                                oyear1 = year;
                                omonth1 = month;
                                oday1 = day;
                                break;
                            case 3:
                                dboyear = year;
                                dbomonth = month;
                                dboday = day;
                                break;
                            case 4:
                                dboyear1 = year;
                                dbomonth1 = month;
                                dboday1 = day;
                                break;
                        }
                        // The label shows the one-based month, so picker month 2 is written as 3;
                        // getData sends this text, not the fields.
                        view.setText(year + "-" + (month + 1) + "-" + day);
                        beginFreash();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Theme 0 leaves the dialog on its default theme; the seed values are the stored fields,
        // zero-based month included.
        DatePickerDialog dialog = new DatePickerDialog(Mbgl_dyfx2.this, 0, listener, showyear, showmonth, showday);
        dialog.show();
    }

    @Override
    protected void getData() {
        super.getData();

        // The labels are read exactly as shown, so the range sent is whatever text onNewIntent or
        // a picker wrote last.
        String rq1 = textViewRq.getText().toString();
        String rq2 = textViewJ7r.getText().toString();
        String rq3 = textViewDbrq.getText().toString();
        String rq4 = textViewDbj7r.getText().toString();

        // Six quoted arguments in order: main start, main end, comparison start, comparison end,
        // an IN clause built from Hwzlid, and the user name. The reply lands in resultJsonString
        // for setData.
        resultJsonString = Function.getApp_alldata("exec [PRO_APP_DYFX_0329]  '" + quoteLiteral(rq1) + "' , '" + quoteLiteral(rq2) + "' , '" + quoteLiteral(rq3) + "' , '" + quoteLiteral(rq4) + "','" + quoteLiteral(" AND MXHWID IN (" + Hwzlid + ")") + "','" + quoteLiteral(xsyname) + "'");

    }

    private static String quoteLiteral(String value) {
        // Doubles each single quote so the value stays one literal, so a'b becomes a''b;
        // String.valueOf turns null into the text null.
        return String.valueOf(value).replace("'", "''");
    }
    @Override
    protected void setData(Boolean reachable) {
        super.setData(reachable);

        Gson gson = new Gson();

        try {

            // The TypeToken carries the generic List type through erasure, so Gson builds
            // dyfx2flUnit elements.
            countries = gson.fromJson(resultJsonString, new TypeToken<List<dyfx2flUnit>>() {
            }.getType());
        } catch (Exception e) {
            // On unparsable JSON the old rows are cleared rather than kept.
            countries.clear();
            e.printStackTrace();
        }
        // Gson returns null for a null or empty reply, so this keeps countries non-null for the
        // adapter.
        if (countries == null) {
            countries = new ArrayList<dyfx2flUnit>();
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the first one.
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        Cx_lx = intent.getIntExtra("Cx_lx", 0);

        String rq = intent.getStringExtra("RQ");

        // Without a nonempty RQ extra the end label keeps its current text.
        if (rq != null && !rq.isEmpty()) {
            textViewJ7r.setText(rq);
        }

        lks = intent.getStringExtra("lks");
        kdj = intent.getStringExtra("kdj");
        ssje = intent.getStringExtra("ssje");
        //日期

        int Myoyear = intent.getIntExtra("oyear", 0);
        // A zero year means no date extras were sent, so the end fields keep their previous
        // values.
        if (Myoyear != 0) {
            oyear1 = intent.getIntExtra("oyear", 0);//oyear1    j7r
            omonth1 = intent.getIntExtra("omonth", 0);
            oday1 = intent.getIntExtra("oday", 0);
        }

        if (Cx_lx == 0) {
        }
        // With Cx_lx 2 or 5 and omonth1 4, the start label becomes oyear1 followed by -5-01, the
        // first day of the end date's month; codes other than 0, 1, 2, 4 and 5 leave the label
        // unchanged.
        switch (Cx_lx) {
            case 0:
                this.textViewRq.setText(Ft.getSpecifiedDayBefore(rq, 1));
                break;
            case 1:
            case 4://Mbgl_xsrw 改过日期后的近7日
                this.textViewRq.setText(Ft.getSpecifiedDayBefore(rq, 6));
                break;
            case 2:
            case 5://Mbgl_xsrw 改过日期后的近月
                String s = oyear1 + "-" + (omonth1 + 1) + "-01";
                this.textViewRq.setText(s);
                break;
        }

        // The label is parsed back by position. substring(0,5) is the year plus its dash.
        // substring(5,7) is the month with any trailing dash dropped, so 3- gives 3, which becomes
        // 2 once made zero-based. The last three characters are the day, with any leading dash
        // dropped.
        String Rq = this.textViewRq.getText().toString();
        oyear = Integer.valueOf(Rq.substring(0, 5).replace("-", ""));
        omonth = Integer.valueOf(Rq.substring(5, 7).replace("-", "")) - 1;
        oday = Integer.valueOf(Rq.substring(Rq.length() - 3, Rq.length()).replace("-", ""));
        // s is the first day of the end date's month; ss puts the zero-based month where a
        // one-based one goes, giving the first day of the month before. Ft derives the comparison
        // end and start from these.
        String s = oyear1 + "-" + (omonth1 + 1) + "-01";
        String ss = oyear1 + "-" + (omonth1) + "-01";
        textViewDbj7r.setText(Ft.getSpecifiedDayBefore(s, 1));
        textViewDbrq.setText(Ft.getSpecifiedDayBefore(ss, 0));
        String Dbj7r = this.textViewDbj7r.getText().toString();
        String Dbrq = this.textViewDbrq.getText().toString();
        // The comparison labels are parsed the same positional way into the fields that seed
        // pickers 3 and 4.
        dboyear1 = Integer.valueOf(Dbj7r.substring(0, 5).replace("-", ""));
        dbomonth1 = Integer.valueOf(Dbj7r.substring(5, 7).replace("-", "")) - 1;
        dboday1 = Integer.valueOf(Dbj7r.substring(Dbj7r.length() - 3, Dbj7r.length()).replace("-", ""));
        dboyear = Integer.valueOf(Dbrq.substring(0, 5).replace("-", ""));
        dbomonth = Integer.valueOf(Dbrq.substring(5, 7).replace("-", "")) - 1;
        dboday = Integer.valueOf(Dbrq.substring(Dbrq.length() - 3, Dbrq.length()).replace("-", ""));
        //日期获取结束

        xsyname = intent.getStringExtra("xsy");
        // A null or empty xsy leaves the name label as it was, although xsyname itself is
        // overwritten.
        if (xsyname != null && !xsyname.isEmpty()) {
            textViewName.setText(xsyname);
        }

        // A named category is saved with its id under the data preferences; without one, the label
        // shows the all-institutions text and Hwzlid is emptied, and getData then places that
        // empty value in its IN clause.
        if (Hwzlname != null && !Hwzlname.isEmpty()) {
            textViewJg.setText(Hwzlname);
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
        } else {
            textViewJg.setText("全部权限机构▼");
            Hwzlid = "";
        }
        // Called last, once all dates, filters and labels are in place.
        beginFreash();
    }
}
