/*
 * Shows a sales-target dashboard for one store or a group of stores: sales against target,
 * completion rate, rank changes, a forecast against the month target, and red/green operations
 * dots. The date label, the query type Cx_lx and the org ids Hwzlid drive setrefreshform. It reads
 * a daily JSON cached in App_manage_josn and separate 7-day and month JSONs that are each reused
 * only while their RQ field still matches the label, then fills the views. onCreate finds the
 * views, wires the clicks and passes its own launch intent through onNewIntent, which loads org,
 * date and cached JSON from the extras and picks store or region wording. Clicks either change
 * Cx_lx or the date and refresh, or open a detail page with the same date, org and cached data as
 * extras, and back must be pressed twice within two seconds to quit.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;

import activitytest.example.com.bi_mc.base.BaseActivity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Date;

public class Mbgl_xsrw extends BaseActivity implements View.OnClickListener{

    private TextView textViewRq,textViewxzr,textViewJ7r,textViewJg,textViewMbglXsrwSelectXsrw,textViewMonth;
    private TextView textView32,textView1,textView4,textView5,textViewMbglXse1,textViewMbglXse2,textViewMbglJe1,textViewMbglJe2,textViewMbglXsrwSelectSprw,textViewmbglxsrwspfx,textViewMbglXsrwBcfx2,textViewMbglXsrwBcfx;
    private TextView textViewMbglXsrwDyfx,textViewMbglXsmb1,textViewMbglXsmb2,textViewMbglXswcl1,textViewMbglXswcl2,textViewMbglPqpm1,textViewMbglPqpm2,textViewMbglPqpm3,textViewMbglPqpm4,textViewMbglPqpm5,textViewMbglSprw1,textViewMbglSprw2;
    private TextView textViewMbglPqdtwcl,textViewMbglPqdtwcl2,textViewMbglMddtwcl,textViewMbglMddtwcl1,textViewMbglDtwclPqpm1,textViewMbglDtwclPqpm2,textViewMbglDtwclPqpm3;
    private TextView textViewMbglDtwclPqpm4,textViewMbglDtwclPqpm5,textViewMbglXsrwXsyc1,textViewMbglXsrwXsyc2,textViewMbglXsrwXsycYbm,textViewMbglXsrwXsycYbmWy,textViewMbglXsrwXsycYbmJe;
    private TextView textViewMbglXsrwXsycYjwc,textViewMbglXsrwXsycYjwcWy,textViewMbglXsrwXsycYjwcJe,textViewMbglXsrwXsycCymb,textViewMbglXsrwXsycCymbWy,textViewMbglXsrwXsycCymbJe;
    private TextView textView15,textView2,textViewMbglXsrwYyfxXse,textViewMbglXsrwYyfxKdj,textViewMbglXsrwYyfxLks,textView3;
    private ProgressBar progressBarMbglXswcl,progressBarMbglXswcl1,progressBarMbglMddtwcl,progressBarMbglMddtwcl1;
    private LinearLayout rlyyfx;
    private RelativeLayout Llbcdyfx;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout mainSrl;
    private ImageView imageViewZb,imageViewXse,imageViewLks,imageViewKdj,imageViewMll;
    /**
     * Holds the calendar built in getDate; only its year, month and day are copied out into the xt
     * fields.
     */
    private Calendar cal;
    private GoogleApiClient client;


    /**
     * App_manage_josn is the daily JSON that setrefreshform reuses until it is blanked; the other
     * two cache the 7-day and month queries, and each carries an RQ value that is checked before
     * reuse.
     */
    private String App_manage_josn,App_Mbgl_7dayjosn,App_Mbgl_monthjosn;
    /**
     * Raw JSON from the last pro_app_yyzbfx1 query, used for the red/green dots and handed to the
     * operations page.
     */
    private String dengData;

    /**
     * Both come from intent extras; a comma inside Hwzlid marks several stores, and Hwzlid becomes
     * "" when no name arrives.
     */
    private String Hwzlname,Hwzlid;
    /**
     * xt fields hold the reference date from getDate with a 0-based month; the o fields hold the
     * last picked or passed-in date, also 0-based, which is forwarded to every detail page.
     */
    private int xtyear,xtmonth,xtday,oyear,omonth,oday;
    /**
     * In setrefreshform, types 0, 3, 4 and 5 take the top block from the daily JSON and redraw the
     * dynamic section, types 1 and 4 use the 7-day cache, and types 2 and 5 use the month cache.
     */
    private int Cx_lx;// 查询类型：0单日，1近7日，2近月；改日期后1变4、2变5、3变0
    /**
     * Set true once the dynamic completion and forecast section has been drawn; while it stays
     * true, types 1 and 2 leave that section as it is.
     */
    private boolean ec;
    String ButtonLx;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long mExitTime;//点击后退时间设置

    /**
     * "1" for a single store and "0" when Hwzlid lists several; it chooses the wording and which
     * ranking page a rank click opens.
     */
    private String Md;
    /**
     * Shared helper used for every server query and for number conversion and formatting in this
     * class.
     */
    Function Ft=new Function();


    /**
     * Assigned in onCreate, so it points at the most recently created instance.
     */
    public static Mbgl_xsrw instance=null;
    /* 根据控件id寻找对应的控件 */
    public void cshcontrol() {
        //下拉刷新
        mainSrl = (SwipeRefreshLayout) findViewById(R.id.main_srl);
        // 选择销售任务
        textViewMbglXsrwSelectXsrw = (TextView) findViewById(R.id.textView_mbgl_xsrw_select_xsrw);
        // 选择审批任务
        textViewMbglXsrwSelectSprw = (TextView) findViewById(R.id.textView_mbgl_xsrw_select_sprw);
        //机构
        textViewJg = (TextView) findViewById(R.id.textView_jg);
        //日期
        textViewRq = (TextView) findViewById(R.id.textView_rq);
        //销售日期
        textViewxzr = (TextView) findViewById(R.id.textView_xzr);
        //近7日
        textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
        //近月
        textViewMonth = (TextView) findViewById(R.id.textView_month);
        //分区
        textView1 = (TextView) findViewById(R.id.textView1);
        //销售额
        textViewMbglXse1 = (TextView) findViewById(R.id.textView_mbgl_xse_1);
        //销售率
        textViewMbglXse2 = (TextView) findViewById(R.id.textView_mbgl_xse_2);
        //金额
        textViewMbglJe1 = (TextView) findViewById(R.id.textView_mbgl_je_1);
        //金额2
        textViewMbglJe2 = (TextView) findViewById(R.id.textView_mbgl_je_2);
        //比较分析1
        textViewMbglXsrwBcfx = (TextView) findViewById(R.id.textView_mbgl_xsrw_bcfx);
        //比较分析2
        textViewMbglXsrwBcfx2 = (TextView) findViewById(R.id.textView_mbgl_xsrw_bcfx_2);
        //对应分析
        textViewMbglXsrwDyfx = (TextView) findViewById(R.id.textView_mbgl_xsrw_dyfx);
        //销售目标1
        textViewMbglXsmb1 = (TextView) findViewById(R.id.textView_mbgl_xsmb_1);
        //销售目标2
        textViewMbglXsmb2 = (TextView) findViewById(R.id.textView_mbgl_xsmb_2);
        //销售完成率1
        textViewMbglXswcl1 = (TextView) findViewById(R.id.textView_mbgl_xswcl_1);
        //进度条
        progressBarMbglXswcl = findViewById(R.id.progressBar_mbgl_xswcl);
        //进度条
        progressBarMbglXswcl1 = findViewById(R.id.progressBar_mbgl_xswcl1);
        //销售完成率2
        textViewMbglXswcl2 = (TextView) findViewById(R.id.textView_mbgl_xswcl_2);
        //片区名次1
        textViewMbglPqpm1 = findViewById(R.id.textView_mbgl_pqpm_1);//片区 2 1405上升1405
        //片区名次2
        textViewMbglPqpm2 = findViewById(R.id.textView_mbgl_pqpm_2);
        //片区名次3
        textViewMbglPqpm3 = findViewById(R.id.textView_mbgl_pqpm_3);
        //片区名次4
        textViewMbglPqpm4 = findViewById(R.id.textView_mbgl_pqpm_4);
        //片区名次5
        textViewMbglPqpm5 = findViewById(R.id.textView_mbgl_pqpm_5);
        // The lookups assume setContentView has already run; onCreate calls this before
        // onNewIntent, which writes into these views, so calling it later would leave those writes
        // on null fields.
        textView32 = (TextView) findViewById(R.id.textView32);//单竖线部分
        //片区动态完成率
        textViewMbglPqdtwcl = (TextView) findViewById(R.id.textView_mbgl_pqdtwcl);
        //片区动态完成率2
        textViewMbglPqdtwcl2 = (TextView) findViewById(R.id.textView_mbgl_pqdtwcl_2);
        //门店动态完成率
        textViewMbglMddtwcl = (TextView) findViewById(R.id.textView_mbgl_mddtwcl);

        //进度条
        progressBarMbglMddtwcl1 = findViewById(R.id.progressBar_mbgl_mddtwcl1);
        // Two bars overlap: the plain one is shown when the dynamic completion rate is above 1,
        // the one ending in 1 otherwise, and only one is visible at a time.
        progressBarMbglMddtwcl = findViewById(R.id.progressBar_mbgl_mddtwcl);
        //门店动态完成率2
        textViewMbglMddtwcl1 = (TextView) findViewById(R.id.textView_mbgl_mddtwcl_1);
        //片区动态名次1（短横虚线上）
        textViewMbglDtwclPqpm1 = findViewById(R.id.textView_mbgl_dtwcl_pqpm_1);
        //片区动态名次2（短横虚线上）
        textViewMbglDtwclPqpm2 = (TextView) findViewById(R.id.textView_mbgl_dtwcl_pqpm_2);
        //片区动态名次3（短横虚线上）
        textViewMbglDtwclPqpm3 = (TextView) findViewById(R.id.textView_mbgl_dtwcl_pqpm_3);
        // The dynamic rank row uses the same five-part layout as the sales rank row: label, last
        // rank, rise/fall word, change size, and a closing part.
        textViewMbglDtwclPqpm4 = (TextView) findViewById(R.id.textView_mbgl_dtwcl_pqpm_4);
        //片区动态名次5（短横虚线上）
        textViewMbglDtwclPqpm5 = (TextView) findViewById(R.id.textView_mbgl_dtwcl_pqpm_5);
        textView2 = (TextView) findViewById(R.id.textView2);
        //销售预测
        textViewMbglXsrwXsyc1 = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_1);
        textViewMbglXsrwXsyc2 = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_2);
        // Forecast row one shows the month target amount.
        textViewMbglXsrwXsycYbm = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_ybm);
        //__元
        textViewMbglXsrwXsycYbmJe = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_ybm_je);
        textViewMbglXsrwXsycYbmWy = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_ybm_wy);
        // Forecast row two shows the amount expected to be completed.
        textViewMbglXsrwXsycYjwc = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_yjwc);
        //__元
        textViewMbglXsrwXsycYjwcJe = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_yjwc_je);
        //__元
        textViewMbglXsrwXsycYjwcWy = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_yjwc_wy);
        // Forecast row three shows the gap to the target; its label switches between surpassing
        // and still short.
        textViewMbglXsrwXsycCymb = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_cymb);
        textViewMbglXsrwXsycCymbJe = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_cymb_je);
        //__元，真棒
        textViewMbglXsrwXsycCymbWy = (TextView) findViewById(R.id.textView_mbgl_xsrw_xsyc_cymb_wy);
        //ImageView真棒
        imageViewZb = (ImageView) findViewById(R.id.imageView_zb);
        textView3 = (TextView) findViewById(R.id.textView3);
        //审批任务1
        textViewMbglSprw1 = (TextView) findViewById(R.id.textView_mbgl_sprw_1);
        //审批任务2
        textViewMbglSprw2 = (TextView) findViewById(R.id.textView_mbgl_sprw_2);
        //销售额红绿点
        imageViewXse = (ImageView) findViewById(R.id.imageView_xse);
        //销售额
        textViewMbglXsrwYyfxXse = (TextView) findViewById(R.id.textView_mbgl_xsrw_yyfx_xse);
        //连客数红绿点
        imageViewLks = (ImageView) findViewById(R.id.imageView_lks);
        //连客数
        textViewMbglXsrwYyfxLks = (TextView) findViewById(R.id.textView_mbgl_xsrw_yyfx_lks);
        //客单价红绿点
        imageViewKdj = (ImageView) findViewById(R.id.imageView_kdj);
        //毛利率红绿点
        imageViewMll = (ImageView) findViewById(R.id.imageView_mll);
        //客单价
        textViewMbglXsrwYyfxKdj = (TextView) findViewById(R.id.textView_mbgl_xsrw_yyfx_kdj);
        textView15 = (TextView) findViewById(R.id.textView15);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView4 = (TextView) findViewById(R.id.textView4);
        // Opens item analysis with the current Cx_lx.
        textViewmbglxsrwspfx = (TextView) findViewById(R.id.textView_mbgl_xsrw_spfx);
        //运营分析
        rlyyfx = (LinearLayout) findViewById(R.id.RL_yyfx);
        //比较动态分析
        Llbcdyfx = (RelativeLayout) findViewById(R.id.Ll_bcdyfx);
    }
    //判断门店还是大区，从而变成不同的字
    public void distinguish_Md(){
        // Md must already be set, which onNewIntent does before calling this; the comparison block
        // is shown only for a single store.
        if (Md.equals("1")){
            textViewMbglPqpm1.setText("片区内排名第");
            textViewMbglPqdtwcl.setText("片区动态完成率：");
            textViewMbglMddtwcl.setText("门店动态完成率：");
            textViewMbglDtwclPqpm1.setText("片区内排名第");
            Llbcdyfx.setVisibility(View.VISIBLE);
        }else{
            // With several stores the ranks and rates are worded at the next level up, so the
            // store rate line is labelled as the area rate.
            textViewMbglPqpm1.setText("大区内排名第");
            textViewMbglPqdtwcl.setText("大区动态完成率：");
            textViewMbglMddtwcl.setText("片区动态完成率：");
            textViewMbglDtwclPqpm1.setText("大区内排名第");
            Llbcdyfx.setVisibility(View.GONE);
        }
    }

    //获取系统日期（前一天）
    private void getDate()
    {
        //实例化一个日历控件
        cal = Calendar.getInstance();
        // Ft.getBeforeDay changes cal before the fields are read, so the xt values reflect the
        // adjusted day, not the raw current instant.
        Ft.getBeforeDay(cal);
        // The month is kept 0-based here, and every place that builds a date string adds 1.
        xtyear=cal.get(Calendar.YEAR);
        //默认时间是从0开始的，所以需要在计算时+1
        xtmonth=cal.get(Calendar.MONTH);
        //日
        xtday=cal.get(Calendar.DAY_OF_MONTH);
    }
    //屏幕点击事件
    @Override
    public void onClick(View view) {
        // Range buttons set Cx_lx and refresh in place; every other handled view opens another
        // activity with the current date, org and picker date.
        switch (view.getId()) {
            // Opens the org picker and passes this page's name, presumably so the picker knows
            // where to return.
            case R.id.textView_jg:
                Intent intent2 = new Intent(this, HwzlChangeActivity.class);
                intent2.putExtra("Activityname","Mbgl_xsrw");
                startActivity(intent2);
                break;
            case R.id.textView_rq:// 日期
                //常见日期选择控件
                DatePickerDialog.OnDateSetListener dpd = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Kept so the label can be restored if the picked date is rejected.
                        String oldrq=textViewRq.getText().toString();
                        // The o fields are updated before the check, so even a rejected date
                        // becomes the picker's starting date next time.
                        oyear = year;
                        omonth = month;
                        oday = day;

                        // DatePicker months are 0-based, hence the +1 for display.
                        textViewRq.setText(year + "-" +((month+1))+ "-" + day);

                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                        // Both strings are built without zero padding, for example a single-digit
                        // month, and are parsed with the yyyy-MM-dd pattern to compare the two
                        // instants.
                        String date1=year + "-" +((month+1))+ "-" + day;
                        String date2=xtyear + "-" +((xtmonth+1))+ "-" + xtday;
                        try{
                            Date beginTime = df.parse(date1);
                            Date endTime = df.parse(date2);
                            // Rejects only picks more than one day (86400000 ms) past the
                            // reference date: reference day D plus 1 gives exactly 86400000 and is
                            // accepted, while D plus 2 gives 172800000 and is refused.
                            if(beginTime.getTime() - endTime.getTime() > 86400000){
                                Toast.makeText(getApplicationContext(),"当前选择日期请勿大于系统时间",Toast.LENGTH_SHORT).show();
                                //设置为旧数据
                                textViewRq.setText(oldrq);
                            } else{
                                //设置刷新，否则数据没有重新查询
                                App_manage_josn = "";
                                // Remapping makes setrefreshform treat a new date as a fresh
                                // query: 4 and 5 keep their 7-day or month source but also redraw
                                // the daily section, and 3 becomes plain 0.
                                if(Cx_lx ==1){
                                    Cx_lx = 4;
                                }
                                if(Cx_lx==2){
                                    Cx_lx = 5;
                                }

                                if(Cx_lx ==3){
                                    Cx_lx = 0;
                                }
                                // Because App_manage_josn was blanked above, the daily JSON is
                                // refetched for the new date, and the range caches are revalidated
                                // against their RQ values.
                                setrefreshform();
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged; the label keeps the new text and
                            // nothing is refreshed.
                            e.printStackTrace();
                        }
                    }
                };
                // Theme 0 uses the default, and the dialog starts on the o fields, so it reopens
                // on the last picked or passed-in date.
                DatePickerDialog ad = new DatePickerDialog(this,0,dpd,oyear,omonth,oday);
                ad.show();
                break;
            case R.id.textView_xzr:// 销售当日
                textViewxzr.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                // The daily cache is not blanked here, so switching back to a single day reuses
                // the JSON that is already loaded.
                Cx_lx = 0;
                setrefreshform();
                // The white bordered style marks comparison analysis as usable, and only type 0
                // lets that click through.
                textViewMbglXsrwBcfx.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_whole));
                textViewMbglXsrwBcfx.setTextColor(ContextCompat.getColor(this, R.color.white));

                break;
            case R.id.textView_j7r:// 近7日
                textViewxzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                // Switching to 7 days leaves the dynamic section untouched while ec is true.
                Cx_lx = 1;
                setrefreshform();
                // Grey style signals that comparison analysis is unavailable for range queries.
                textViewMbglXsrwBcfx.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_whole_bl));
                textViewMbglXsrwBcfx.setTextColor(ContextCompat.getColor(this, R.color.black_bt));

                break;
            case R.id.textView_month:// 近月
                textViewxzr.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewJ7r.setTextColor(ContextCompat.getColor(this, R.color.black_bt));
                textViewMonth.setTextColor(ContextCompat.getColor(this, R.color.mbgl_backgroud));
                // Month view reads the month cache, which stays valid for any date within the same
                // month.
                Cx_lx = 2;
                setrefreshform();
                textViewMbglXsrwBcfx.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_border_whole_bl));
                textViewMbglXsrwBcfx.setTextColor(ContextCompat.getColor(this, R.color.black_bt));

                break;
            // A rank click opens the store ranking page for a single store or the area ranking
            // page for several, with the current query type.
            case R.id.textView_mbgl_pqpm_1:
                if(Md.equals("1")){
                    Open_mbgl_jyph(Cx_lx);
                }else {
                    Open_mbgl_pqmbgl(Cx_lx);
                }

                break;
            case R.id.textView_mbgl_pqpm_3:
                if(Md.equals("1")){
                    Open_mbgl_jyph(Cx_lx);
                }else {
                    Open_mbgl_pqmbgl(Cx_lx);
                }

                break;
            case R.id.textView_mbgl_pqpm_5:
                if(Md.equals("1")){
                    Open_mbgl_jyph(Cx_lx);
                }else {
                    Open_mbgl_pqmbgl(Cx_lx);
                }

                break;
            // Dynamic-rank clicks always pass type 2, whatever range is currently selected.
            case R.id.textView_mbgl_dtwcl_pqpm_1:
                if(Md.equals("1")){
                    Open_mbgl_jyph(2);
                }else {
                    Open_mbgl_pqmbgl(2);
                }

                break;
            case R.id.textView_mbgl_dtwcl_pqpm_3:
                if(Md.equals("1")){
                    Open_mbgl_jyph(2);
                }else {
                    Open_mbgl_pqmbgl(2);
                }

                break;
            case R.id.textView_mbgl_dtwcl_pqpm_5:
                if(Md.equals("1")){
                    Open_mbgl_jyph(2);
                }else {
                    Open_mbgl_pqmbgl(2);
                }

                break;
            case R.id.textView_mbgl_xsrw_select_sprw://审批任务
                Intent intent18 = new Intent(this, Mbgl_sprw.class);
                // RQ is passed as the label's CharSequence, not as a String.
                intent18.putExtra("RQ",textViewRq.getText());
                intent18.putExtra("hwzlname", Hwzlname);
                intent18.putExtra("hwzlid",Hwzlid);
                intent18.putExtra("App_manage_josn",App_manage_josn);
                intent18.putExtra("oyear",oyear);
                intent18.putExtra("omonth",omonth);
                intent18.putExtra("oday",oday);
                startActivity(intent18);
                break;
            case R.id.textView_mbgl_xsrw_bcfx://比较分析
                // For any other query type the click does nothing, matching the grey style set by
                // the range buttons.
                if (Cx_lx == 0) {
                    Intent intent1 = new Intent(this, Mbgl_bcfx.class);
                    intent1.putExtra("RQ",textViewRq.getText());
                    intent1.putExtra("hwzlname", Hwzlname);
                    intent1.putExtra("hwzlid",Hwzlid);
                    intent1.putExtra("oyear",oyear);
                    intent1.putExtra("omonth",omonth);
                    intent1.putExtra("oday",oday);
                    startActivity(intent1);
                }
                break;
            case R.id.textView_mbgl_xsrw_dyfx://对应分析
                Intent intent111 = new Intent(this, Mbgl_dyfx.class);
                intent111.putExtra("RQ",textViewRq.getText());
                intent111.putExtra("hwzlname", Hwzlname);
                intent111.putExtra("hwzlid",Hwzlid);
                intent111.putExtra("oyear",oyear);
                intent111.putExtra("omonth",omonth);
                intent111.putExtra("oday",oday);
                // Correspondence analysis receives the current Cx_lx so it can query the same
                // range.
                intent111.putExtra("Cx_lx",Cx_lx);
                startActivity(intent111);
                break;
            case R.id.textView_mbgl_xsrw_spfx://商品分析
                Intent intent1111 = new Intent(this, MbglSpfx1Activity.class);
                intent1111.putExtra("RQ",textViewRq.getText());
                intent1111.putExtra("hwzlname", Hwzlname);
                intent1111.putExtra("hwzlid",Hwzlid);
                intent1111.putExtra("oyear",oyear);
                intent1111.putExtra("omonth",omonth);
                intent1111.putExtra("oday",oday);
                intent1111.putExtra("Cx_lx",Cx_lx);
                startActivity(intent1111);
                break;
            // The whole operations row is clickable, not just its text.
            case R.id.RL_yyfx://运营分析
                Intent intent15 = new Intent(this, Mbgl_yyzbfx.class);
                intent15.putExtra("RQ",textViewRq.getText());
                intent15.putExtra("hwzlname", Hwzlname);
                intent15.putExtra("hwzlid",Hwzlid);
                intent15.putExtra("App_manage_josn",App_manage_josn);
                intent15.putExtra("oyear",oyear);
                intent15.putExtra("omonth",omonth);
                intent15.putExtra("oday",oday);
                intent15.putExtra("Cx_lx",Cx_lx);
                // This second put under the same key replaces the first, so the operations page
                // receives dengData as App_manage_josn.
                intent15.putExtra("App_manage_josn",dengData);
                startActivity(intent15);
                break;

        }
    }
    //进入经营排行页面
    private void Open_mbgl_jyph(int Lx){
        // Same extras as the other detail pages, but Cx_lx carries the caller's Lx, which can
        // differ from the field.
        Intent intent111 = new Intent(this, mbgl_jyph.class);
        intent111.putExtra("RQ",textViewRq.getText());
        intent111.putExtra("hwzlname", Hwzlname);
        intent111.putExtra("hwzlid",Hwzlid);
        intent111.putExtra("App_manage_josn",App_manage_josn);
        intent111.putExtra("oyear",oyear);
        intent111.putExtra("omonth",omonth);
        intent111.putExtra("oday",oday);
        intent111.putExtra("Cx_lx",Lx);
        startActivity(intent111);
    }

    //进入片区名次
    private void Open_mbgl_pqmbgl(int Lx){
        // Area ranking page for multi-store orgs, built with the same extras as Open_mbgl_jyph.
        Intent intent111 = new Intent(this, PqMbglPqjph2Activity.class);
        intent111.putExtra("RQ",textViewRq.getText());
        intent111.putExtra("hwzlname", Hwzlname);
        intent111.putExtra("hwzlid",Hwzlid);
        intent111.putExtra("App_manage_josn",App_manage_josn);
        intent111.putExtra("oyear",oyear);
        intent111.putExtra("omonth",omonth);
        intent111.putExtra("oday",oday);
        intent111.putExtra("Cx_lx",Lx);
        startActivity(intent111);
    }

    /* 初始化，与控件生命周期相同才载入 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mbgl_xsrw);

        // Registering with SysApplication lets exit() close every registered activity together.
        SysApplication.getInstance().addActivity(this);
        // The action bar is hidden when present, since the layout supplies its own header and
        // bottom bar.
        ActionBar aBar = getSupportActionBar();
        if (aBar != null) {
            aBar.hide();
        }

        ButtonLx ="0";

        // Must run before onNewIntent, which may copy the xt date into the date label.
        getDate();//获取系统日期（前一天）
        cshcontrol();//寻找id
        // Sets up the bottom menu icons and their page switches.
        cshbottom();//底部按键

        // 点近7日事件
        textViewJ7r.setOnClickListener(this);
        // / 点击昨日事件
        textViewxzr.setOnClickListener(this);
        // 点击近月事件
        textViewMonth.setOnClickListener(this);
        // 点击日期事件
        textViewRq.setOnClickListener(this);
        // 点击机构事件
        textViewJg.setOnClickListener(this);
        // 点击比较分析事件
        textViewMbglXsrwBcfx.setOnClickListener(this);
        // 点击对应分析事件
        textViewMbglXsrwDyfx.setOnClickListener(this);
        // 点击审批任务事件
        textViewMbglXsrwSelectSprw.setOnClickListener(this);
        // 点击商品分析事件
        textViewmbglxsrwspfx.setOnClickListener(this);
        //点击片区名字事件
        textViewMbglPqpm1.setOnClickListener(this);
        // Only ranks 1, 3 and 5 are wired; 2 and 4 hold values that change on each refresh.
        textViewMbglPqpm3.setOnClickListener(this);
        textViewMbglPqpm5.setOnClickListener(this);
        //点击运营分析事件
        rlyyfx.setOnClickListener(this);
        // The dynamic rank labels get the same handling, but always open the month view.
        textViewMbglDtwclPqpm1.setOnClickListener(this);
        textViewMbglDtwclPqpm3.setOnClickListener(this);
        textViewMbglDtwclPqpm5.setOnClickListener(this);
        /* 重新获取值 */
        onNewIntent(getIntent());
        // Reset after onNewIntent so the page always starts on the single-day view.
        Cx_lx = 0;
        instance=this;
        // Same view as mainSrl, looked up again for the refresh listener.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_srl);
        // 设置下拉刷新时旋转按钮的颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,
                android.R.color.holo_orange_light,android.R.color.holo_red_light);
        // A pull-down blanks the daily cache so setrefreshform queries the server again, then
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //设置刷新，否则数据没有重新查询
                App_manage_josn = "";
                setrefreshform();
                Toast.makeText(getApplicationContext(),"数据已刷新",Toast.LENGTH_SHORT).show();
                // 更新完后调用该方法结束刷新
                swipeRefreshLayout.setRefreshing(false);
                // beginFreash is inherited from BaseActivity and is also called at the end of
                // onCreate.
                beginFreash();
            }
        });
        // Draws the page for the launch state, reusing any daily JSON that arrived as an extra.
        setrefreshform();
        //初始化，防止刷新时拉去之前数据
        App_Mbgl_7dayjosn="";
        // The range caches are cleared only after the first draw, so the first 7-day or month
        // click always fetches fresh data.
        App_Mbgl_monthjosn="";
        beginFreash();

    }


    /**
     * Sets the five bottom icons; imageView2 shows this page as selected and gets no listener.
     */
    public void cshbottom() {
        LinearLayout bToolbar = (LinearLayout) findViewById(R.id.bottom);
        ImageView imageView1 = (ImageView) bToolbar.findViewById(R.id.imageView1);
        imageView1.setImageResource(R.drawable.menu_bottom_yykb);
        imageView1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                // Each icon passes a fixed key that goto_menuActivity maps to one activity.
                goto_menuActivity("yygl");
            }

        });
        ImageView imageView2 = (ImageView) bToolbar.findViewById(R.id.imageView2);
        imageView2.setImageResource(R.drawable.menu_bottom_mbgl_selected);

        ImageView imageView3 = (ImageView) bToolbar.findViewById(R.id.imageView3);
        imageView3.setImageResource(R.drawable.menu_bottom_spgl);
        imageView3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                goto_menuActivity("spgl");
            }
        });

        ImageView imageView4 = (ImageView) bToolbar.findViewById(R.id.imageView4);
        imageView4.setImageResource(R.drawable.menu_bottom_hygl);
        imageView4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                goto_menuActivity("hygl");
            }
        });

        ImageView imageView5 = (ImageView) bToolbar.findViewById(R.id.imageView5);
        imageView5.setImageResource(R.drawable.menu_bottom_rydt);
        imageView5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                goto_menuActivity("rydt");
            }
        });

    }

    /* 页面跳转 */
    private void goto_menuActivity(String Lx) {
        // Each branch opens one menu page with the same date, org, daily JSON and picker date, so
        // the next page can skip reloading.
        if(Lx=="xsgl")
        {
            Intent intent = new Intent(this, Mbgl_xsrw.class);
            intent.putExtra("RQ",textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid",Hwzlid);
            intent.putExtra("App_manage_josn",App_manage_josn);
            intent.putExtra("oyear",oyear);
            intent.putExtra("omonth",omonth);
            intent.putExtra("oday",oday);
            startActivity(intent);

        }
        if(Lx=="spgl")
        {
            Intent intent = new Intent(this, SpglActivity.class);
            intent.putExtra("RQ",textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid",Hwzlid);
            intent.putExtra("App_manage_josn",App_manage_josn);
            intent.putExtra("oyear",oyear);
            intent.putExtra("omonth",omonth);
            intent.putExtra("oday",oday);
            startActivity(intent);
        }
        if(Lx=="hygl")
        {
            Intent intent = new Intent(this, HyglActivity.class);
            intent.putExtra("RQ",textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid",Hwzlid);
            intent.putExtra("App_manage_josn",App_manage_josn);
            intent.putExtra("oyear",oyear);
            intent.putExtra("omonth",omonth);
            intent.putExtra("oday",oday);
            startActivity(intent);
        }
        if(Lx=="yygl")
        {
            Intent intent = new Intent(this, ManageActivity.class);
            intent.putExtra("RQ",textViewRq.getText());
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid",Hwzlid);
            intent.putExtra("App_manage_josn",App_manage_josn);
            intent.putExtra("oyear",oyear);
            intent.putExtra("omonth",omonth);
            intent.putExtra("oday",oday);
            startActivity(intent);

        }
        if(Lx=="rydt")
        {
            // Staff page gets the same extras, only put in a different order.
            Intent intent = new Intent(this, RydtActivity.class);
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid",Hwzlid);
            intent.putExtra("App_manage_josn",App_manage_josn);
            intent.putExtra("RQ",textViewRq.getText());
            intent.putExtra("oyear",oyear);
            intent.putExtra("omonth",omonth);
            intent.putExtra("oday",oday);
            startActivity(intent);
        }
    }

    @Override
    protected  void getData(){
        // The superclass work runs first, then resultJsonString is filled from Pro_app_mlqx for
        // the user id supplied by FileOperation.
        super.getData();
        FileOperation FO=new FileOperation();
        resultJsonString = Ft.getApp_firstData("exec [Pro_app_mlqx] @userid", new String[]{"userid"}, new String[]{FO.GetUser_id()});
    }

    @Override
    protected  void setData(Boolean reachable){
        super.setData(reachable);
        GetJosn gj=new GetJosn();
        // QxValue "1" shows the gross margin title in operations analysis; any other value hides
        // it.
        String QxValue = gj.GetJosnValue(resultJsonString,"QxValue");
        if(!QxValue.equals("1")){
            findViewById(R.id.yyfx_mll_title).setVisibility(View.GONE);
        }else{
            findViewById(R.id.yyfx_mll_title).setVisibility(View.VISIBLE);
        }

    }

    //根据不同点击筛选项来设上页面
    public void setrefreshform(){
        String MBGL_XSRW_XSWCL,MBGL_XSRW_SSHJ,MBGL_XSRW_XSMB,MBGL_XSRW_LSPH,MBGL_XSRW_SSPH;
        //查询日期
        String Cxrq = textViewRq.getText().toString();
        // app_manage_1 feeds the top sales block and app_manage the daily sections; single-day
        // types use the same JSON for both.
        String app_manage_1="";
        String app_manage=App_manage_josn;
        GetJosn gj = new GetJosn();
        // Daily types load or reuse the daily JSON and use it directly for the top block.
        if ((Cx_lx == 0)||(Cx_lx==5)||(Cx_lx==3)||(Cx_lx==4)) {
            if ((App_manage_josn == null)||(App_manage_josn.equals(""))) {
                app_manage=Ft.getApp_Manage(Cxrq,Hwzlid);
                App_manage_josn=app_manage;
            }
            app_manage_1=app_manage;
        } else{
            // Range types still need the daily JSON for the Result check and the dynamic section.
            if ((App_manage_josn == null)||(App_manage_josn.equals(""))) {
                app_manage=Ft.getApp_Manage(Cxrq,Hwzlid);
                App_manage_josn=app_manage;
            }
        }
        //区分近7日和近月
        if((Cx_lx ==1)||(Cx_lx==4)){
            app_manage=App_manage_josn;
            if( (App_Mbgl_7dayjosn == null)||(App_Mbgl_7dayjosn.equals("")) ){
                // The final argument 1 requests the 7-day range.
                app_manage_1 = Ft.getApp_Manage_7dmonth(Cxrq,Hwzlid,1);
                App_Mbgl_7dayjosn = app_manage_1;
            }else {
                //判断该Json串数据 RQ值是否为当前在找日期，不是重新
                if(gj.GetJosnValue(App_Mbgl_7dayjosn,"RQ").equals(textViewRq.getText())) {app_manage_1 = App_Mbgl_7dayjosn;
                }else {
                    // The 7-day cache is refetched when its RQ differs from the label, since that
                    // range depends on the exact end date.
                    app_manage_1 = Ft.getApp_Manage_7dmonth(Cxrq,Hwzlid,1);
                    App_Mbgl_7dayjosn = app_manage_1;
                }
            }
        }else if((Cx_lx ==2)||(Cx_lx==5)){
            app_manage=App_manage_josn;
            if( (App_Mbgl_monthjosn == null)||(App_Mbgl_monthjosn.equals("")) ){
                // The final argument 2 requests the month range.
                app_manage_1 = Ft.getApp_Manage_7dmonth(Cxrq,Hwzlid,2);
                App_Mbgl_monthjosn = app_manage_1;
            }else {
                //判断该Json串数据 RQ值是否为当前在找日期
                String jsonRq = gj.GetJosnValue(App_Mbgl_monthjosn,"RQ");
                String curRq = textViewRq.getText().toString();
                // Only the text up to and including the last dash is compared, so RQ "Y-M-5" and
                // label "Y-M-20" both reduce to "Y-M-" and the cached month is reused.
                if(jsonRq.substring(0,jsonRq.lastIndexOf("-")+1).equals(curRq.substring(0,curRq.lastIndexOf("-")+1))) {app_manage_1 = App_Mbgl_monthjosn;
                }else {
                    app_manage_1 = Ft.getApp_Manage_7dmonth(Cxrq,Hwzlid,2);
                    App_Mbgl_monthjosn = app_manage_1;
                }
            }
        }
        // Result is read from the daily JSON even when the top block comes from a range JSON.
        String Result=gj.GetJosnValue(app_manage,"Result");
        //数据为空或获取失败时提示
        if ((app_manage_1.equals("0")) || Result.equals("-1") || (app_manage_1.equals(""))||(app_manage_1.equals("获取信息错误,请查看网络"))) {
            // Any of "0", "", the network error text, or Result -1 counts as a failed fetch, and
            // the page keeps its old values.
            Toast.makeText(getApplicationContext(),"服务端数据获取失败，请与信息部联系",Toast.LENGTH_SHORT).show();
        } else if((app_manage.equals("0"))||(app_manage.equals(""))||(app_manage.equals("获取信息错误,请查看网络"))) {
            Toast.makeText(getApplicationContext(),"服务端数据获取失败，请与信息部联系",Toast.LENGTH_SHORT).show();
        } else {
            //存入全局变量app_manage_josn
            App_manage_josn=app_manage;

            // All five top-block values come from app_manage_1, so for ranges they describe that
            // range.
            MBGL_XSRW_SSHJ = gj.GetJosnValue(app_manage_1,"MBGL_XSRW_SSHJ");
            MBGL_XSRW_XSMB = gj.GetJosnValue(app_manage_1,"MBGL_XSRW_XSMB");
            MBGL_XSRW_XSWCL = gj.GetJosnValue(app_manage_1,"MBGL_XSRW_XSWCL");
            MBGL_XSRW_LSPH = gj.GetJosnValue(app_manage_1,"MBGL_XSRW_LSPH");
            MBGL_XSRW_SSPH = gj.GetJosnValue(app_manage_1,"MBGL_XSRW_SSPH");

            // An empty SSHJ only triggers a warning; drawing still goes on with whatever the
            // converters return.
            if((MBGL_XSRW_SSHJ==null)|| MBGL_XSRW_SSHJ.equals("")){
                Toast.makeText(getApplicationContext(),"没有当前机构当前时间数据，请与信息部联系",Toast.LENGTH_SHORT).show();
            }


            // Completion is a fraction: 1.2 shows the green bar and "120%", while 0.876 shows the
            // red bar at 87 and "87%", because the int cast truncates.
            if(Ft.convertToDouble(MBGL_XSRW_XSWCL)>=1){
                progressBarMbglXswcl.setVisibility(View.VISIBLE);
                progressBarMbglXswcl1.setVisibility(View.INVISIBLE);
                progressBarMbglXswcl.setProgress((int)(Ft.convertToDouble(MBGL_XSRW_XSWCL)*100));
                textViewMbglXswcl2.setText(String.valueOf((int) (Ft.convertToDouble(MBGL_XSRW_XSWCL)*100))+"%");
                textViewMbglXswcl2.setTextColor(ContextCompat.getColor(this, R.color.green));
                textViewMbglJe1.setTextColor(ContextCompat.getColor(this, R.color.green));
            }else{
                progressBarMbglXswcl1.setVisibility(View.VISIBLE);
                progressBarMbglXswcl.setVisibility(View.INVISIBLE);
                progressBarMbglXswcl1.setProgress((int)(Ft.convertToDouble(MBGL_XSRW_XSWCL)*100));
                textViewMbglXswcl2.setText(String.valueOf((int) (Ft.convertToDouble(MBGL_XSRW_XSWCL)*100))+"%");
                textViewMbglXswcl2.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                textViewMbglJe1.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
            }

            // A change of 0 or more reads as a rise in green; "-3" reads as a fall, shown in red
            // as "3" once the minus is removed.
            if (Ft.convertToDouble(MBGL_XSRW_SSPH) >= 0) {
                textViewMbglPqpm2.setTextColor(ContextCompat.getColor(this, R.color.green));
                textViewMbglPqpm4.setTextColor(ContextCompat.getColor(this, R.color.green));
                textViewMbglPqpm2.setText(MBGL_XSRW_LSPH);
                textViewMbglPqpm3.setText("，上升");
                textViewMbglPqpm4.setText(MBGL_XSRW_SSPH);

            }else {
                textViewMbglPqpm2.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                textViewMbglPqpm4.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                textViewMbglPqpm2.setText(MBGL_XSRW_LSPH);
                textViewMbglPqpm3.setText("，下降");
                textViewMbglPqpm4.setText(MBGL_XSRW_SSPH.replace("-", ""));
            }

            // Ft.qianweifenge formats the amounts for display, and the target gets a yuan suffix.
            textViewMbglJe1.setText(Ft.qianweifenge(Ft.convertToDouble(MBGL_XSRW_SSHJ)));
            textViewMbglXsmb2.setText(Ft.qianweifenge(Ft.convertToDouble(MBGL_XSRW_XSMB))+"元");
            //单日查询或需要重新加载时，刷新动态完成率与销售预测
            if ((Cx_lx == 0)||(Cx_lx==5)||(Cx_lx==3)||(Cx_lx==4)||(!ec)) {
                ec=true;
                String MBGL_XSRW_XSYMB,MBGL_XSRW_PQDTWCL,MBGL_XSRW_MDDTWCL,MBGL_XSRW_XSYMBLJ_CE;
                String MBGL_XSRW_XSYMBLJ_S;
                String MBGL_XSRW_LSPQPH,MBGL_XSRW_SSPQPH,MBGL_XSDJ_7RJXSHB,MBGL_XSDJ_7RJXSQYHB,MBGL_XSDJ_7RJCSHB,
                        MBGL_XSDJ_7RJCSQYHB,MBGL_XSDJ_7RJKDJHB,MBGL_XSDJ_7RJKDJQYHB,MBGL_XSDJ_7RJXS,MBGL_XSDJ_7RJPQXS,
                        MBGL_XSDJ_FMONTHXS,MBGL_XSDJ_FMONTHRJPQXS,MBGL_XSDJ_7RJCS,MBGL_XSDJ_7RJPQCS,MBGL_XSDJ_FMONTHCS,
                        MBGL_XSDJ_FMONTHRJPQCS,MBGL_XSDJ_7RJKDJ,MBGL_XSDJ_7RJPQKDJ,MBGL_XSDJ_FMONTHKDJ,MBGL_XSDJ_FMONTHRJPQKDJ,
                        MBGL_XSDJ_7RJMLL,MBGL_XSDJ_7RJPQMLL,MBGL_XSDJ_FMONTHMLL,MBGL_XSDJ_FMONTHPQMLL;

                //以下为下层传入数据，需要重新去取值
                MBGL_XSRW_XSYMB=gj.GetJosnValue(app_manage,"MBGL_XSRW_XSYMB");
                // These values always come from the daily JSON, whichever range is selected.
                MBGL_XSRW_PQDTWCL = gj.GetJosnValue(app_manage,"MBGL_XSRW_PQDTWCL");
                MBGL_XSRW_MDDTWCL = gj.GetJosnValue(app_manage,"MBGL_XSRW_MDDTWCL");
                MBGL_XSRW_LSPQPH = gj.GetJosnValue(app_manage,"MBGL_XSRW_LSPQPH");
                MBGL_XSRW_SSPQPH = gj.GetJosnValue(app_manage,"MBGL_XSRW_SSPQPH");
                MBGL_XSDJ_7RJXSHB = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJXSHB");
                MBGL_XSDJ_7RJXSQYHB = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJXSQYHB");
                MBGL_XSDJ_7RJCSHB = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJCSHB");
                MBGL_XSDJ_7RJCSQYHB = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJCSQYHB");
                MBGL_XSDJ_7RJKDJHB = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJKDJHB");
                MBGL_XSDJ_7RJKDJQYHB = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJKDJQYHB");
                MBGL_XSDJ_7RJXS = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJXS");
                MBGL_XSDJ_7RJPQXS = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJPQXS");
                MBGL_XSDJ_FMONTHXS = gj.GetJosnValue(app_manage,"MBGL_XSDJ_FMONTHXS");
                MBGL_XSDJ_FMONTHRJPQXS = gj.GetJosnValue(app_manage,"MBGL_XSDJ_FMONTHRJPQXS");
                MBGL_XSDJ_7RJCS = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJCS");
                MBGL_XSDJ_7RJPQCS = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJPQCS");
                MBGL_XSDJ_FMONTHCS = gj.GetJosnValue(app_manage,"MBGL_XSDJ_FMONTHCS");
                MBGL_XSDJ_FMONTHRJPQCS = gj.GetJosnValue(app_manage,"MBGL_XSDJ_FMONTHRJPQCS");
                MBGL_XSDJ_7RJKDJ = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJKDJ");
                MBGL_XSDJ_7RJPQKDJ = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJPQKDJ");
                MBGL_XSDJ_FMONTHKDJ = gj.GetJosnValue(app_manage,"MBGL_XSDJ_FMONTHKDJ");
                MBGL_XSDJ_FMONTHRJPQKDJ = gj.GetJosnValue(app_manage,"MBGL_XSDJ_FMONTHRJPQKDJ");
                MBGL_XSDJ_7RJMLL = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJMLL");
                MBGL_XSDJ_7RJPQMLL = gj.GetJosnValue(app_manage,"MBGL_XSDJ_7RJPQMLL");
                MBGL_XSDJ_FMONTHMLL = gj.GetJosnValue(app_manage,"MBGL_XSDJ_FMONTHMLL");
                MBGL_XSDJ_FMONTHPQMLL = gj.GetJosnValue(app_manage,"MBGL_XSDJ_FMONTHPQMLL");


                // The bar switches side only above 1, while the forecast colouring below switches
                // at 1 or more, so at exactly 1.0 the bar is red but the forecast is green.
                if(Ft.convertToDouble(MBGL_XSRW_MDDTWCL)>1){
                    progressBarMbglMddtwcl.setVisibility(View.VISIBLE);
                    progressBarMbglMddtwcl1.setVisibility(View.INVISIBLE);
                    progressBarMbglMddtwcl.setProgress((int)(Ft.convertToDouble(MBGL_XSRW_MDDTWCL)*100));
                    textViewMbglMddtwcl1.setText(String.valueOf((int) (Ft.convertToDouble(MBGL_XSRW_MDDTWCL)*100))+"%");
                    textViewMbglMddtwcl1.setTextColor(ContextCompat.getColor(this, R.color.green));
                }else{
                    progressBarMbglMddtwcl1.setVisibility(View.VISIBLE);
                    progressBarMbglMddtwcl.setVisibility(View.INVISIBLE);
                    progressBarMbglMddtwcl1.setProgress((int)(Ft.convertToDouble(MBGL_XSRW_MDDTWCL)*100));
                    textViewMbglMddtwcl1.setText(String.valueOf((int) (Ft.convertToDouble(MBGL_XSRW_MDDTWCL)*100))+"%");
                    textViewMbglMddtwcl1.setTextColor(ContextCompat.getColor(this, R.color.red_shuzi));
                }
                // The area rate shows truncated percent text only, with no bar.
                textViewMbglPqdtwcl2.setText(String.valueOf((int) (Ft.convertToDouble(MBGL_XSRW_PQDTWCL)*100))+"%");

                // Same rise/fall rule as the sales rank, applied to the dynamic rank values.
                if (Ft.convertToDouble(MBGL_XSRW_SSPQPH) >= 0) {
                    textViewMbglDtwclPqpm2.setTextColor(ContextCompat.getColor(this, R.color.green));
                    textViewMbglDtwclPqpm4.setTextColor(ContextCompat.getColor(this, R.color.green));
                    textViewMbglDtwclPqpm2.setText(MBGL_XSRW_LSPQPH);
                    textViewMbglDtwclPqpm3.setText("，上升");
                    textViewMbglDtwclPqpm4.setText(MBGL_XSRW_SSPQPH);

                }else {
                    textViewMbglDtwclPqpm2.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                    textViewMbglDtwclPqpm4.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                    textViewMbglDtwclPqpm2.setText(MBGL_XSRW_LSPQPH);
                    textViewMbglDtwclPqpm3.setText("，下降");
                    textViewMbglDtwclPqpm4.setText(MBGL_XSRW_SSPQPH.replace("-", ""));
                }
                // Expected completion is target times store dynamic rate, for example 300000 × 0.9
                // = 270000 before Ft.round.
                double MBGL_XSRW_XSYMBLJ_F=Ft.convertToDouble(MBGL_XSRW_XSYMB)*Ft.convertToDouble(MBGL_XSRW_MDDTWCL);

                MBGL_XSRW_XSYMBLJ_S=String.valueOf(Ft.round(MBGL_XSRW_XSYMBLJ_F));
                // Targets six or more characters long, such as "300000", are rescaled by
                // Ft.doublecode_wan and given a 万 suffix; the gap is computed from the rescaled
                // numbers.
                if(MBGL_XSRW_XSYMB.length()>5){
                    MBGL_XSRW_XSYMB=String.valueOf(Ft.doublecode_wan(MBGL_XSRW_XSYMB,1));
                    MBGL_XSRW_XSYMBLJ_S=String.valueOf(Ft.doublecode_wan(MBGL_XSRW_XSYMBLJ_S,1));
                    MBGL_XSRW_XSYMBLJ_CE=String.valueOf(Ft.doublecode(Ft.convertToDouble(MBGL_XSRW_XSYMB) - Ft.convertToDouble(MBGL_XSRW_XSYMBLJ_S),1)) +"万";
                    MBGL_XSRW_XSYMB=MBGL_XSRW_XSYMB+"万";
                    MBGL_XSRW_XSYMBLJ_S=MBGL_XSRW_XSYMBLJ_S+"万";

                }else{
                    // Short targets keep their raw units, and the gap is target minus expected, to
                    // one decimal.
                    MBGL_XSRW_XSYMBLJ_CE=String.valueOf(Ft.doublecode(Ft.convertToDouble(MBGL_XSRW_XSYMB) - Ft.convertToDouble(MBGL_XSRW_XSYMBLJ_S),1));

                }

                // The loop bound shrinks as each pass adds two spaces: length 4 becomes 8 after
                // two passes, length 5 becomes 7 after one, length 6 becomes 8, and 8 or more is
                // left unchanged.
                for(int i=1;i<=8-MBGL_XSRW_XSYMB.length();i++){
                    MBGL_XSRW_XSYMB=" "+MBGL_XSRW_XSYMB+" ";
                }
                for(int i=1;i<=8-MBGL_XSRW_XSYMBLJ_S.length();i++){
                    MBGL_XSRW_XSYMBLJ_S=" "+MBGL_XSRW_XSYMBLJ_S+" ";
                }

                for(int i=1;i<=8-MBGL_XSRW_XSYMBLJ_CE.length();i++){
                    MBGL_XSRW_XSYMBLJ_CE=" "+MBGL_XSRW_XSYMBLJ_CE+" ";
                }
                textViewMbglXsrwXsycYbmJe.setText(MBGL_XSRW_XSYMB);
                textViewMbglXsrwXsycYjwcJe.setText(MBGL_XSRW_XSYMBLJ_S);
                // The sign is dropped from the gap; whether it means surplus or shortfall is shown
                // by the colour and wording below.
                textViewMbglXsrwXsycCymbJe.setText(MBGL_XSRW_XSYMBLJ_CE.replace("-",""));

                // A dynamic rate of 1 or more switches to the green "surpass the target" wording
                // and shows the praise image.
                if(Ft.convertToDouble(MBGL_XSRW_MDDTWCL)>=1){
                    textViewMbglXsrwXsycYjwcJe.setTextColor(ContextCompat.getColor(this, R.color.green));
                    textViewMbglXsrwXsycCymbJe.setTextColor(ContextCompat.getColor(this, R.color.green));
                    textViewMbglXsrwXsycCymbWy.setText("元，真棒!");
                    textViewMbglXsrwXsycCymb.setText("可超越目标");
                    imageViewZb.setVisibility(View.VISIBLE);
                }else{
                    textViewMbglXsrwXsycYjwcJe.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                    textViewMbglXsrwXsycCymbJe.setTextColor(ContextCompat.getColor(this,R.color.red_shuzi));
                    textViewMbglXsrwXsycCymbWy.setText("元，加油!");
                    textViewMbglXsrwXsycCymb.setText("还距目标");
                    imageViewZb.setVisibility(View.INVISIBLE);
                }
            }
        }
        /*
         * 运营分析数据（红绿点）
         * 按界面日期和机构查询，比较门店与片区的环比
         */
        String lx;

        // Month types 2 and 5 ask the operations query for monthly figures; all other types ask
        // for daily figures.
        if((Cx_lx==2)||(Cx_lx==5)){
            lx="2";  //2表示月
        }else {
            lx = "1";  //1表示日
        }
        // The org filter is passed as an SQL fragment that wraps the id list, for example "and
        // hwid in (3,7)".
        dengData=Ft.getApp_firstData("exec [pro_app_yyzbfx1] @rq,'','','', @hwid,@lx", new String[]{"rq", "hwid", "lx"}, new String[]{Cxrq, "and hwid in ("+Hwzlid+")", String.valueOf(lx)});

        // For each metric the store change is compared with the area change: store below area
        // gives red, and a tie or higher gives green.
        double mdhb=Ft.convertToDouble(gj.GetJosnValue(dengData,"mdjehb"));
        double qyhb=Ft.convertToDouble(gj.GetJosnValue(dengData,"pqjehb"));
        if(mdhb<qyhb){
            imageViewXse.setImageResource(R.drawable.circle_red);
        }else{
            imageViewXse.setImageResource(R.drawable.circle_green);
        }
        mdhb=Ft.convertToDouble(gj.GetJosnValue(dengData,"mdcshb"));
        qyhb=Ft.convertToDouble(gj.GetJosnValue(dengData,"pqcshb"));
        if(mdhb<qyhb){
            imageViewLks.setImageResource(R.drawable.circle_red);
        }else{
            imageViewLks.setImageResource(R.drawable.circle_green);
        }
        mdhb=Ft.convertToDouble(gj.GetJosnValue(dengData,"mdkdjhb"));
        qyhb=Ft.convertToDouble(gj.GetJosnValue(dengData,"pqkdjhb"));
        if(mdhb<qyhb){
            imageViewKdj.setImageResource(R.drawable.circle_red);
        }else{
            imageViewKdj.setImageResource(R.drawable.circle_green);
        }
        mdhb=Ft.convertToDouble(gj.GetJosnValue(dengData,"mdmllhb"));
        qyhb=Ft.convertToDouble(gj.GetJosnValue(dengData,"pqmllhb"));
        if(mdhb<qyhb){
            imageViewMll.setImageResource(R.drawable.circle_red);
        }else{
            imageViewMll.setImageResource(R.drawable.circle_green);
        }
    }

    /* 重新获取id */
    @Override
    protected void onNewIntent(Intent intent) {
        // ec starts true so a plain intent does not force a dynamic redraw; the org branch below
        // can clear it.
        ec=true;
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent.
        setIntent(intent);
        Hwzlname = intent.getStringExtra("hwzlname");
        Hwzlid = intent.getStringExtra("hwzlid");
        App_manage_josn=intent.getStringExtra("App_manage_josn");
        String rq = intent.getStringExtra("RQ");
        ButtonLx =intent.getStringExtra("lx");
        // An oyear of 0 is treated as absent, so the picker date changes only when a caller sends
        // it.
        int Myoyear=intent.getIntExtra("oyear",0);
        if(Myoyear!=0){
            oyear=intent.getIntExtra("oyear",2018);
            omonth=intent.getIntExtra("omonth",1);
            oday=intent.getIntExtra("oday",1);
        }

        // With no RQ extra, the label is replaced by the reference date only while it still holds
        // its literal starting text; otherwise the current date is kept.
        if((rq==""||rq==null)){
            if(textViewRq.getText().equals("2018-03-13")){
                textViewRq.setText(xtyear + "-" +(xtmonth+1)+ "-" + xtday);
            }

        } else textViewRq.setText(rq);
        //判断当前传过来地区是单店还是多店
        //单店进入 1，多店进入 0 ,剩余参数均一样，除了页面值需要更改。区分门店和大区
        if(Hwzlid!=null && Hwzlid.indexOf(",")>-1){
            // A comma means several store ids, which selects region wording; a null or single id
            // counts as one store.
            Md = "0";
        }else{
            Md = "1";
        }
        // Needs the views from cshcontrol and the Md just set.
        distinguish_Md();


        if ((Hwzlname != "") && (Hwzlname != null)) {
            // The chosen org is saved to the "data" preferences so it can be reused when the page
            // is opened later.
            textViewJg.setText(Hwzlname+"▼");
            SharedPreferences settings = getSharedPreferences("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("Hwzlname",Hwzlname);
            editor.putString("Hwzlid",Hwzlid);
            editor.apply();
            if ((Cx_lx != 0)||(Cx_lx != 3)) {
                // Clearing ec and the daily cache makes the setrefreshform below refetch for this
                // org and redraw the dynamic section.
                ec = false;
                App_manage_josn ="";
            }
            setrefreshform();
        } else {
            // With no org name the label shows all permitted orgs, Hwzlid is set to "", and this
            // branch runs no refresh.
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 ignores auto-repeat from a held key, so only distinct presses count.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Press at t shows the toast and stores t; a second press at t+1500 exits, while one at
        // t+2500 only shows the toast again and resets the timer.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {

            Toast.makeText(this, "再按一次退出软件", Toast.LENGTH_SHORT).show();

            mExitTime = System.currentTimeMillis();
        } else {
            // SysApplication closes the registered activities, then System.exit ends the process.
            SysApplication.getInstance().exit();
            System.exit(0);

        }
    }
}
