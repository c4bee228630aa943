/*
 * Shows a ranked list of rows fetched as JSON, with summed totals in a footer, for a date, a
 * period choice, a ranking dimension and a drill level passed in the Intent. onCreate binds the
 * views and routes the launching Intent through onNewIntent, which sets the state fields, styles
 * the tabs with setphlx and calls beginFreash from BaseActivity. The overridden getData builds an
 * EXEC call string and keeps the response from Function.getApp_alldata in resultJsonString, and
 * setData parses it into countries, sums the totals and refreshes the adapter. Tapping a row opens
 * this screen one level deeper or HQNMbgl2Activity, passing the current date and state along.
 */
package activitytest.example.com.bi_mc.zongbu;

import JalraVia.HQNMbgl1Adapter;
import JalraVia.HQNMbgl1Unit;

import Unit.Function;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.base.BaseActivity;
import activitytest.example.com.bi_mc.base.BaseNavigationBarLayout;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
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

public class HQNMbgl1Activity extends BaseActivity {

    @Bind(R.id.footerview)
    LinearLayout footerview;
    @Bind(R.id.nav_title)
    BaseNavigationBarLayout navTitle;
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
    @Bind(R.id.layout_menu)
    LinearLayout layoutMenu;
    @Bind(R.id.textView_pq)
    TextView textViewPq;
    @Bind(R.id.textView_ndmb)
    TextView textViewNdmb;
    @Bind(R.id.textView_ljxs)
    TextView textViewLjxs;
    @Bind(R.id.textView_dtwcl)
    TextView textViewDtwcl;
    @Bind(R.id.textView_ce)
    TextView textViewCe;
    @Bind(R.id.caidan)
    LinearLayout caidan;
    @Bind(R.id.listview_pm)
    ListView listviewPm;
    @Bind(R.id.textView_zjndmb)
    TextView textViewZjndmb;
    @Bind(R.id.textView_zjljxs)
    TextView textViewZjljxs;
    @Bind(R.id.textView_zjdtwcl)
    TextView textViewZjdtwcl;
    @Bind(R.id.textView_zjce)
    TextView textViewZjce;

    public HQNMbgl1Adapter adapter;
    /**
     * Rows of the current result. setData clears this list and, after parsing, assigns a fresh
     * list from Gson, so a reference taken before a refresh points at the old, cleared list.
     */
    public ArrayList<HQNMbgl1Unit> countries = new ArrayList<>();
    /**
     * Name from the hwzlname extra; shown in textViewJg, used as the navigation title when type is
     * not 0, and embedded in the query when type is 1.
     */
    private String Hwzlname;
    /**
     * Period selector: 0, 1 or 2 after onNewIntent folds extras 4 and 5 into 1 and 2; 11 to 14 are
     * one-shot requests that set bs to 1 to 4 and are then reset to 0. It only drives the period
     * label colours in setphlx and is passed on when drilling down.
     */
    private int Cx_lx = 0;
    /**
     * Ranking dimension 0 to 4, set by the five tabs; it picks the highlighted tab, the first
     * column's label and, when type is not 1, the procedure's second argument.
     */
    private int bs;
    /**
     * Drill depth: 0 at the top and raised by one per drill-down; 1 switches the query to its
     * filtered form, and 1 or more hides layoutMenu.
     */
    private int type = 0;
    /**
     * 1 when the extra is absent; 2 changes mltag in the query and relabels two headers.
     */
    private int style;

    /**
     * Date last set in the picker or from the oyear extras, month zero-based as DatePicker reports
     * it; used to open the picker and passed on to child screens.
     */
    private int oyear;
    private int omonth;
    private int oday;
    /**
     * Today's date from getDate, month zero-based; only used to reject picked dates that fall
     * after today.
     */
    private int xtyear;
    private int xtmonth;
    private int xtday;
    private Calendar cal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_nmbgl1);
        // The footer is added here, before initClickList sets the adapter, so the ListView is
        // fetched directly ahead of ButterKnife.bind, which then stores the same view again.
        listviewPm = (ListView) findViewById(R.id.listview_pm);
        listviewPm.addFooterView(LayoutInflater.from(this).inflate(R.layout.hq_nmbgl1_footerview, null));
        // Binding must come before onNewIntent, which writes textViewRq, textViewJg and navTitle
        // and restyles the tabs.
        ButterKnife.bind(this);
        // Sends the launching Intent through the same path as later Intents, so a first launch and
        // a relaunch set state the same way.
        onNewIntent(getIntent());
        // type was just read from the Intent; below the top level the menu row is hidden.
        if (type >= 1) {
            layoutMenu.setVisibility(View.GONE);
        }
        // getDate runs after onNewIntent, so the today fields are still 0 during any refresh
        // started there; only the date picker reads them.
        getDate();
        initClickList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new Intent so later getIntent calls return it instead of the launch Intent.
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        type = intent.getIntExtra("type", 0);
        Cx_lx = intent.getIntExtra("Cx_lx", 0);
        style = intent.getIntExtra("style", 1);
        // Extra values 4 and 5 are folded into 1 and 2 before any styling happens.
        if (Cx_lx == 4) {
            Cx_lx = 1;
        }
        if (Cx_lx == 5) {
            Cx_lx = 2;
        }
        // A non-empty RQ replaces the date text; getData reads the date from textViewRq, so this
        // must happen before beginFreash below.
        String rq = intent.getStringExtra("RQ");
        if (!rq.equals("")) {
            textViewRq.setText(rq);
        }
        // The incoming bs is styled right away so the tabs match the selection before any data
        // arrives.
        bs = intent.getIntExtra("bs", 0);
        setphlx();
        // An oyear of 0 is treated as absent, leaving the current picker date fields unchanged.
        int Myoyear = intent.getIntExtra("oyear", 0);
        if (Myoyear != 0) {
            oyear = intent.getIntExtra("oyear", 0);
            omonth = intent.getIntExtra("omonth", 0);
            oday = intent.getIntExtra("oday", 0);
        }
        // A refresh starts from here only when a name was passed; with an empty name the label
        // gets a fixed prompt and no query runs.
        if (!Hwzlname.equals("")) {
            textViewJg.setText(Hwzlname);
            // Cx_lx 11 to 14 map to bs 1 to 4: 13, for example, sets bs to 3, restyles, refreshes
            // and then resets Cx_lx to 0 so the one-shot value does not persist.
            if (Cx_lx == 11) {
                bs = 1;
                setphlx();
                beginFreash();
                Cx_lx = 0;
            } else if (Cx_lx == 12) {
                bs = 2;
                setphlx();
                beginFreash();
                Cx_lx = 0;
            } else if (Cx_lx == 13) {
                bs = 3;
                setphlx();
                beginFreash();
                Cx_lx = 0;
            } else if (Cx_lx == 14) {
                bs = 4;
                setphlx();
                beginFreash();
                Cx_lx = 0;
            } else {
                beginFreash();
            }
        } else {
            textViewJg.setText("全部权限机构▼");
        }
        // Below the top level the navigation title shows the passed name.
        if (type != 0) {
            navTitle.setTitlestr(Hwzlname);
        }

    }

    @OnClick({R.id.textView_rq, R.id.textView_xzr, R.id.textView_j7r, R.id.textView_month, R.id.textView_wcl, R.id.textView_xse, R.id.textView_lks, R.id.textView_kdj, R.id.textView_mll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The date label only opens the picker; the refresh happens in the picker callback
            // once an accepted date is chosen.
            case R.id.textView_rq:

                showDateControl();

                break;
            case R.id.textView_xzr:

                // The three period labels set Cx_lx to 0, 1 or 2.
                Cx_lx = 0;

                break;
            case R.id.textView_j7r:

                Cx_lx = 1;

                break;
            case R.id.textView_month:

                Cx_lx = 2;

                break;
            case R.id.textView_wcl:

                // The five ranking tabs set bs to 0 through 4 in tab order.
                bs = 0;

                break;
            case R.id.textView_xse:

                bs = 1;

                break;
            case R.id.textView_lks:

                bs = 2;

                break;
            case R.id.textView_kdj:

                bs = 3;

                break;
            case R.id.textView_mll:

                bs = 4;

                break;
        }
        // Every tap except the date label refreshes and restyles with the updated state; bs and
        // Cx_lx were already changed above, so both steps see the new values.
        if (view.getId() != R.id.textView_rq) {
            beginFreash();
            setphlx();
        }
    }

    private void initClickList() {
        // The adapter receives this activity; setData later calls notifyDataSetChanged on it.
        adapter = new HQNMbgl1Adapter(this);
        listviewPm.setAdapter(adapter);
        listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows at or past countries.size(), such as the footer row added in onCreate, are
                // ignored so countries.get never receives an out-of-range index.
                if (position < countries.size()) {
                    toNewActivity(0, position);
                }
            }
        });
    }

    private void toNewActivity(int index, int position) {
        Intent intent;
        // index 0 opens the tapped row's drill-down; any other index opens an age screen chosen by
        // position.
        if (index == 0) {
            HQNMbgl1Unit unit = countries.get(position);
            // At the top level with bs 0 the same screen reopens one level deeper for the row's
            // getLx name; any other case goes to HQNMbgl2Activity. For example, type 0 and bs 0
            // opens HQNMbgl1Activity with type 1, while type 1 opens HQNMbgl2Activity with type 2.
            // Both carry the date text, picker fields, Cx_lx, style and bs.
            if (bs == 0 && type < 1) {
                intent = new Intent(this, HQNMbgl1Activity.class).putExtra("style", style).putExtra("RQ", textViewRq.getText()).putExtra("hwzlname", unit.getLx()).putExtra("oyear", oyear).putExtra("omonth", omonth).putExtra("oday", oday).putExtra("Cx_lx", Cx_lx).putExtra("type", type + 1).putExtra("bs", bs);
            } else {
                intent = new Intent(this, HQNMbgl2Activity.class).putExtra("style", style).putExtra("RQ", textViewRq.getText()).putExtra("hwzlname", unit.getLx()).putExtra("oyear", oyear).putExtra("omonth", omonth).putExtra("oday", oday).putExtra("Cx_lx", Cx_lx).putExtra("type", type + 1).putExtra("bs", bs);
            }
        } else {
            // Positions 0 and 1 go to HQNMbglAge1Activity and higher ones to HQNMbglAge3Activity;
            // these keep this screen's name, reset type and bs to 0 and send position as index.
            if (position < 2) {
                intent = new Intent(this, HQNMbglAge1Activity.class).putExtra("style", style).putExtra("RQ", textViewRq.getText()).putExtra("hwzlname", Hwzlname).putExtra("oyear", oyear).putExtra("omonth", omonth).putExtra("oday", oday).putExtra("Cx_lx", Cx_lx).putExtra("type", 0).putExtra("bs", 0).putExtra("index", position);
            } else {
                intent = new Intent(this, HQNMbglAge3Activity.class).putExtra("style", style).putExtra("RQ", textViewRq.getText()).putExtra("hwzlname", Hwzlname).putExtra("oyear", oyear).putExtra("omonth", omonth).putExtra("oday", oday).putExtra("Cx_lx", Cx_lx).putExtra("type", 0).putExtra("bs", 0).putExtra("index", position);
            }
        }
        startActivity(intent);
    }

    @Override
    protected void getData() {
        // The date is taken straight from the label text, so whatever RQ or the picker last put
        // there becomes the first argument.
        String Cxrq = textViewRq.getText().toString();
        int mltag;
        // mltag is 2 only for style 2; every other style, including the default 1, sends 1.
        if (style == 2) {
            mltag = 2;
        } else {
            mltag = 1;
        }
        String apiString;
        // At type 1 the second argument is fixed at 5 and a filter clause is passed as a fourth
        // argument. The name sits in a literal inside that clause, which is itself a literal, so
        // its quotes are doubled twice: a name O'X is sent as O''''X.
        if (type == 1) {
            apiString = "EXEC [PRO_APP_ZB_NMBGL_0329] '" + escapeSqlLiteral(Cxrq) + "','5','" + mltag + "','and dregion=''" + escapeSqlLiteral(escapeSqlLiteral(Hwzlname)) + "'''";
        } else {
            // Otherwise the second argument is bs + 1 for bs 0 and 1 and bs itself from 2 up,
            // giving 0→1, 1→2, 2→2, 3→3, 4→4.
            apiString = "EXEC [PRO_APP_ZB_NMBGL_0329] '" + escapeSqlLiteral(Cxrq) + "','" + ((bs < 2) ? bs + 1 : bs) + "','" + mltag + "'";
        }
        // Only the raw response is stored here; parsing happens in setData.
        resultJsonString = Function.getApp_alldata(apiString);
    }

    /**
     * Doubles each single quote so the value stays inside a quoted SQL literal; null becomes an
     * empty string.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? "" : value.replace("'", "''");
    }

    @Override
    protected void setData(Boolean reachable) {
        // Cleared first so the unreachable branch shows an empty list.
        countries.clear();
        if (!reachable) {
            // When unreachable, the footer is hidden and the adapter notified of the empty list;
            // the total labels keep their previous text.
            footerview.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            String resultJsonString = this.resultJsonString;
            countries.clear();
            // Gson builds a new list. A parse failure leaves the cleared list and shows the
            // exception message in a toast, and a null result, as Gson returns for null input, is
            // replaced by an empty list, so the loop below always has a list.
            Gson gson = new Gson();
            try {
                countries = gson.fromJson(this.resultJsonString, new TypeToken<List<HQNMbgl1Unit>>() {
                }.getType());
            } catch (Exception e) {
                countries.clear();
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (countries == null) {
                countries = new ArrayList<>();
            }
            // Six fields are summed across all rows; ndt and ydt are then recomputed from the sums
            // rather than used as summed.
            float ydt = 0;
            float nmb = 0;
            float xse = 0;
            float ce = 0;
            float ndt = 0;
            float dtmb = 0;
            for (int i = 0; i < countries.size(); i++) {
                HQNMbgl1Unit unit = countries.get(i);
                xse += unit.getSshj();
                nmb += unit.getNmb();
                ydt += unit.getWcl();
                ndt += unit.getNdtwcl();
                ce += unit.getYjwc();
                dtmb += unit.getDtmb();
            }
            // The total rate is the sum of getSshj over the sum of getDtmb, times 100, not the
            // mean of row rates: sums of 95 and 100 give 95.0. With no rows this is 0/0, which
            // prints as NaN.
            ndt = xse / dtmb * 100;
            ydt = ydt / countries.size();
            // Totals print with one decimal and a unit suffix, so 1234.56 shows as 1234.6.
            textViewZjndmb.setText(String.format("%1.1f", nmb) + "万");
            textViewZjljxs.setText(String.format("%1.1f", xse) + "万");
            textViewZjdtwcl.setText(String.format("%1.1f", ndt) + "%");
            textViewZjce.setText(String.format("%1.1f", ce) + "万");
            // The colour of textViewZjce follows the total rate: above 100 green, above 90 up to
            // 100 orange, otherwise red_shuzi; 95.0 gives orange and exactly 90.0 gives red_shuzi.
            if (ndt > 100) {
                textViewZjce.setTextColor(ContextCompat.getColor(this, R.color.green));
            } else if (ndt > 90) {
                textViewZjce.setTextColor(ContextCompat.getColor(this, R.color.orange));
            } else {
                textViewZjce.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
            }
            // The totals footer is shown only when there is at least one row.
            if (countries.size() == 0) {
                footerview.setVisibility(View.GONE);
            } else {
                footerview.setVisibility(View.VISIBLE);
            }
            // The adapter refresh is posted through runOnUiThread so it runs on the main thread
            // whichever thread setData runs on.
            runOnUiThread(new Runnable() {
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }


    private void setphlx() {
        // Each bs from 0 to 4 highlights one tab, giving it white text and a whole or _2
        // background and the others mbgl_backgroud text; the first and last tabs keep their first
        // and end border shapes. Any other bs leaves the tabs as they were.
        if (bs == 0) {
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_first_whole));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_end));
            textViewWcl.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewXse.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
        }
        if (bs == 1) {
            // bs 1 to 4 set textViewPq's width from a dimension; bs 0 leaves whatever width was
            // last set.
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_first));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_end));
            textViewWcl.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewLks.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));

        }
        if (bs == 2) {
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_first));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_end));
            textViewWcl.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewKdj.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));

        }
        if (bs == 3) {
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_first));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_2));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_end));
            textViewWcl.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewMll.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));

        }
        if (bs == 4) {
            textViewPq.setWidth(getResources().getDimensionPixelSize(R.dimen.mbgl_pqjph_pq_pq));
            textViewWcl.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_first));
            textViewXse.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewLks.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewKdj.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border));
            textViewMll.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_end_whole));
            textViewWcl.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewXse.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewLks.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewKdj.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMll.setTextColor(ContextCompat.getColor(this, R.color.white));

        }
        // Cx_lx 0, 1 or 2 marks one period label with mbgl_backgroud and the other two with
        // black_bt; 11 to 14 match none of these and leave the colours unchanged.
        if (Cx_lx == 0) {
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
        }
        if (Cx_lx == 1) {
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
        }
        if (Cx_lx == 2) {
            textViewXzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
            textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
        }
        // style 2 swaps the texts of two header labels.
        if (style == 2) {
            textViewLjxs.setText("累计毛利");
            textViewCe.setText("毛利预测");
        }
        // The first column's label is chosen by type and then overridden for bs 1, 3 or 4; bs 0
        // and 2 keep the type label, and a type of 3 or more keeps whatever text it had.
        switch (type) {
            case 0:
                textViewPq.setText("大区");
                break;
            case 1:
                textViewPq.setText("片区");
                break;
            case 2:
                textViewPq.setText("门店");
                break;
        }
        switch (bs) {
            case 1:
                textViewPq.setText("店龄");
                break;
            case 3:
                textViewPq.setText("级别");
                break;
            case 4:
                textViewPq.setText("商圈");
                break;
        }


    }

    private void showDateControl() {
        // The callback writes the picked date into the picker fields and the label before checking
        // it against today.
        DatePickerDialog.OnDateSetListener PickerDate = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int month, int day) {
                String oldrq = textViewRq.getText().toString();
                oyear = year;
                omonth = month;
                oday = day;
                // DatePicker months are zero-based, so the label adds one, showing month 2 as 3,
                // with no zero padding.
                textViewRq.setText(year + "-" + (month + 1) + "-" + day);
                // Both dates are built the same way and parsed with one pattern, so both land at
                // the start of their day and only the day decides the comparison.
                SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
                String date1 = year + "-" + (month + 1) + "-" + day;
                String date2 = xtyear + "-" + (xtmonth + 1) + "-" + xtday;

                try {
                    Date beginTime = CurrentTime.parse(date1);
                    Date endTime = CurrentTime.parse(date2);
                    // A date after today restores the previous label text and skips the refresh;
                    // oyear, omonth and oday keep the rejected values, so the next dialog opens on
                    // them.
                    if (beginTime.getTime() - endTime.getTime() > 0) {
                        Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
                        textViewRq.setText(oldrq);
                    } else {
                        beginFreash();

                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the new label text stays and no refresh
                    // starts.
                    e.printStackTrace();
                }

            }
        };
        // Opens on the picker fields, which are 0 unless an oyear extra or an earlier pick set
        // them.
        DatePickerDialog ddialog = new DatePickerDialog(this,
                0, PickerDate, oyear, omonth,
                oday
        );
        ddialog.show();
    }

    private void getDate() {
        // Captures today once, with a zero-based month as DatePicker uses; nothing updates it
        // while the screen stays open, so the limit is the day getDate ran.
        cal = Calendar.getInstance();
        xtyear = cal.get(Calendar.YEAR);
        xtmonth = cal.get(Calendar.MONTH);
        xtday = cal.get(Calendar.DAY_OF_MONTH);
    }
}
