/*
 * Shows a rewards screen: a percentage and a medal background for each of twelve months, plus up
 * to twelve level slots, each holding a period label and an amount, laid out three per row.
 * onCreate inflates the layout, caches every view in fields through cshcontrol, hides all level
 * slots with jbcsh(0), wires the top popup menu and the bottom tab bar, and then passes the
 * launching intent to onNewIntent. onNewIntent reads the organisation name, id, date and JSON
 * extras, saves the name and id to SharedPreferences, and, only when a name is present, calls
 * setrefreshform. setrefreshform fetches a JSON array through Function, fills the month and level
 * views, and calls jbcsh with the level count from the second element. The bottom tabs forward the
 * same extras to other screens, and an App Indexing client is connected in onStart and released in
 * onStop.
 */
package activitytest.example.com.bi_mc;

import Unit.Function;

import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for popup menu items, so the menu built in cshtitle sends each
 * selection to onMenuItemClick below.
 */
public class RydtActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Both are read from the intent in onNewIntent and passed on unchanged by goto_menuActivity;
     * Hwzlid is also placed inside the query clause in setrefreshform, and is reset to "" when no
     * name arrives.
     */
    private String Hwzlname,Hwzlid;
    /**
     * Copied from the intent extras of the same names and only forwarded to the next screen; this
     * class never parses App_manage_josn itself.
     */
    private String App_manage_josn,RQ;
    /**
     * xtyear, xtmonth and xtday come from getDate, with the month zero-based; oyear, omonth and
     * oday change only when the intent carries a non-zero oyear, so on a first launch without a
     * date they stay at Java's default of 0.
     */
    private int xtyear,xtmonth,xtday,oyear,omonth,oday;
    private Calendar cal;

    private LinearLayout mainSrl;
    private TextView textViewJg;
    private TextView textView,textViewMbdcxz1,textViewMbdcxz,textViewYf1,textViewYf2,textViewYf3,textViewYf4,textViewYf5,textViewYf6;
    private LinearLayout  lin1,lin2,lin3,lin4,lin5,lin6;
    private TextView textViewXz1,textViewXz2,textViewXz3,textViewXz4,textViewXz5,textViewXz6;

    private TextView textViewYf7,textViewYf8,textViewYf9,textViewYf10,textViewYf11,textViewYf12;
    private  LinearLayout  lin7,lin8,lin9,lin10,lin11,lin12;
    private TextView textViewXz7,textViewXz8,textViewXz9,textViewXz10,textViewXz11,textViewXz12;

    private TextView textView2,textViewXsjljb1,textViewXsjljb,textViewMaxjl,textViewMaxjl1,textViewMaxjl2;



    /**
     * Each imageViewN is the icon of level slot N; slots 1–3, 4–6, 7–9 and 10–12 sit in the rows
     * linjb1 to linjb4, and jbcsh toggles them together with the matching textViewJbN views.
     */
    private ImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6, imageView7,imageView8,imageView9;
    private TextView textViewJb1,textViewJb2,textViewJb3;
    /**
     * For slot N, textViewJbNje receives the amount from the data; textViewJbNje1 is only shown or
     * hidden by jbcsh and never receives text in this class.
     */
    private TextView textViewJb1je,textViewJb1je1,textViewJb2je,textViewJb2je1,textViewJb3je,textViewJb3je1;
    private TextView textViewx1,textViewx2,textViewx8,textViewx12;


    private ImageView imageView10,imageView11,imageView12;
    private TextView textViewJb4,textViewJb5,textViewJb6;
    private TextView textViewJb4je,textViewJb4je1,textViewJb5je,textViewJb5je1,textViewJb6je,textViewJb6je1;

    private TextView textViewJb7,textViewJb8,textViewJb9;
    private TextView textViewJb7je,textViewJb7je1,textViewJb8je,textViewJb8je1,textViewJb9je,textViewJb9je1;

    private TextView textViewJb10,textViewJb11,textViewJb12;
    private TextView textViewJb10je,textViewJb10je1,textViewJb11je,textViewJb11je1,textViewJb12je,textViewJb12je1;

    private TextView textView1;

    /**
     * One layout per row of three level slots; jbcsh hides a whole row with GONE until the level
     * count reaches that row's first slot.
     */
    private LinearLayout linjb1,linjb2,linjb3,linjb4;
    private int Cx_lx;
    /**
     * Only client2 is built (in onCreate) and used, for the App Indexing start and end calls in
     * onStart and onStop.
     */
    private  GoogleApiClient client,client2;

    /**
     * Reads the current system date into the xt* fields through the ICU Calendar.
     */
    private void getDate() {
        cal = Calendar.getInstance();//使用日历类
        xtyear  = cal.get(Calendar.YEAR);//得到年
        xtmonth = cal.get(Calendar.MONTH) ;//得到月，从0开始
        xtday = cal.get(Calendar.DAY_OF_MONTH) ;//得到天
    }

    /**
     * Must run before jbcsh and setrefreshform, because both dereference these fields without null
     * checks; each id has to exist in R.layout.rydt, or findViewById returns null and a later call
     * fails.
     */
    public void cshcontrol()
    {
        mainSrl = (LinearLayout) findViewById(R.id.main_srl);
        textViewJg = (TextView)findViewById(R.id.textView_jg);/*底部灰色区域第一个tv*/

        textView = (TextView)findViewById(R.id.textView);/*当前业绩及月份*/
        textViewMbdcxz1 = (TextView)findViewById(R.id.textView_mbdcxz1);/*目标达成二刷数据*/
        textViewMbdcxz = (TextView)findViewById(R.id.textView_mbdcxz);/*目标达成一刷数据*/

        textViewYf1 = (TextView)findViewById(R.id.textView_yf1);

        textViewYf2 = (TextView)findViewById(R.id.textView_yf2);
        textViewYf3= (TextView)findViewById(R.id.textView_yf3);
        textViewYf4= (TextView)findViewById(R.id.textView_yf4);
        textViewYf5= (TextView)findViewById(R.id.textView_yf5);
        textViewYf6= (TextView)findViewById(R.id.textView_yf6);
        lin1 = (LinearLayout)findViewById(R.id.lin1);
        textViewXz1 = (TextView)findViewById(R.id.textView_xz1);
        lin2 = (LinearLayout)findViewById(R.id.lin2);
        textViewXz2 = (TextView)findViewById(R.id.textView_xz2);
        lin3 = (LinearLayout)findViewById(R.id.lin3);
        textViewXz3= (TextView)findViewById(R.id.textView_xz3);

        lin4 = (LinearLayout)findViewById(R.id.lin4);
        textViewXz4= (TextView)findViewById(R.id.textView_xz4);
        lin5 = (LinearLayout)findViewById(R.id.lin5);
        textViewXz5= (TextView)findViewById(R.id.textView_xz5);
        lin6 = (LinearLayout)findViewById(R.id.lin6);
        textViewXz6= (TextView)findViewById(R.id.textView_xz6);

        textViewYf7= (TextView)findViewById(R.id.textView_yf7);
        textViewYf8= (TextView)findViewById(R.id.textView_yf8);
        textViewYf9= (TextView)findViewById(R.id.textView_yf9);
        textViewYf10= (TextView)findViewById(R.id.textView_yf10);
        textViewYf11= (TextView)findViewById(R.id.textView_yf11);
        textViewYf12= (TextView)findViewById(R.id.textView_yf12);
        lin7 = (LinearLayout)findViewById(R.id.lin7);
        textViewXz7 = (TextView)findViewById(R.id.textView_xz7);
        lin8 = (LinearLayout)findViewById(R.id.lin8);
        textViewXz8 = (TextView)findViewById(R.id.textView_xz8);
        lin9 = (LinearLayout)findViewById(R.id.lin9);
        textViewXz9 = (TextView)findViewById(R.id.textView_xz9);

        lin10 = (LinearLayout)findViewById(R.id.lin10);
        textViewXz10= (TextView)findViewById(R.id.textView_xz10);
        lin11 = (LinearLayout)findViewById(R.id.lin11);
        textViewXz11= (TextView)findViewById(R.id.textView_xz11);
        lin12 = (LinearLayout)findViewById(R.id.lin12);
        textViewXz12= (TextView)findViewById(R.id.textView_xz12);

        textView2 = (TextView)findViewById(R.id.textView2);/*销售晋级*/
        textViewXsjljb1 = (TextView)findViewById(R.id.textView_xsjljb1);/*当前级别标题显示*/
        textViewXsjljb = (TextView)findViewById(R.id.textView_xsjljb);/*当前级别显示*/
        textViewMaxjl = (TextView)findViewById(R.id.textView_maxjl);/*上年最高奖励标题显示*/
        textViewMaxjl1 = (TextView)findViewById(R.id.textView_maxjl1);/*上年最高奖励显示*/
        textViewMaxjl2 = (TextView)findViewById(R.id.textView_maxjl2);/*上年度最高级别显示*/


        imageView1 = (ImageView)findViewById(R.id.imageView1);
        imageView2 = (ImageView)findViewById(R.id.imageView2);
        imageView3 = (ImageView)findViewById(R.id.imageView3);
        textViewJb1= (TextView)findViewById(R.id.textView_jb1);
        textViewJb2= (TextView)findViewById(R.id.textView_jb2);
        textViewJb3= (TextView)findViewById(R.id.textView_jb3);

        textViewJb1je= (TextView)findViewById(R.id.textView_jb1je);
        textViewJb1je1= (TextView)findViewById(R.id.textView_jb1je1);
        textViewJb2je= (TextView)findViewById(R.id.textView_jb2je);
        textViewJb2je1= (TextView)findViewById(R.id.textView_jb2je1);
        textViewJb3je= (TextView)findViewById(R.id.textView_jb3je);
        textViewJb3je1= (TextView)findViewById(R.id.textView_jb3je1);

        textViewx1= (TextView)findViewById(R.id.textViewx1);


        imageView4 = (ImageView)findViewById(R.id.imageView4);
        imageView5 = (ImageView)findViewById(R.id.imageView5);
        imageView6 = (ImageView)findViewById(R.id.imageView6);
        textViewJb4 = (TextView)findViewById(R.id.textView_jb4);
        textViewJb5= (TextView)findViewById(R.id.textView_jb5);
        textViewJb6= (TextView)findViewById(R.id.textView_jb6);


        textViewJb4je= (TextView)findViewById(R.id.textView_jb4je);
        textViewJb4je1= (TextView)findViewById(R.id.textView_jb4je1);
        textViewJb5je= (TextView)findViewById(R.id.textView_jb5je);
        textViewJb5je1 = (TextView)findViewById(R.id.textView_jb5je1);
        textViewJb6je = (TextView)findViewById(R.id.textView_jb6je);
        textViewJb6je1= (TextView)findViewById(R.id.textView_jb6je1);

        textViewx2 = (TextView)findViewById(R.id.textViewx2);


        imageView7 = (ImageView)findViewById(R.id.imageView7);
        imageView8 = (ImageView)findViewById(R.id.imageView8);
        imageView9 = (ImageView)findViewById(R.id.imageView9);
        textViewJb7 = (TextView)findViewById(R.id.textView_jb7);
        textViewJb8= (TextView)findViewById(R.id.textView_jb8);
        textViewJb9= (TextView)findViewById(R.id.textView_jb9);

        textViewJb7je= (TextView)findViewById(R.id.textView_jb7je);
        textViewJb7je1= (TextView)findViewById(R.id.textView_jb7je1);
        textViewJb8je= (TextView)findViewById(R.id.textView_jb8je);
        textViewJb8je1 = (TextView)findViewById(R.id.textView_jb8je1);
        textViewJb9je = (TextView)findViewById(R.id.textView_jb9je);
        textViewJb9je1= (TextView)findViewById(R.id.textView_jb9je1);

        textViewx8 = (TextView)findViewById(R.id.textViewx8);

        imageView10 = (ImageView)findViewById(R.id.imageView10);
        imageView11 = (ImageView)findViewById(R.id.imageView11);
        imageView12 = (ImageView)findViewById(R.id.imageView12);
        textViewJb10 = (TextView)findViewById(R.id.textView_jb10);
        textViewJb11= (TextView)findViewById(R.id.textView_jb11);
        textViewJb12= (TextView)findViewById(R.id.textView_jb12);


        textViewJb10je= (TextView)findViewById(R.id.textView_jb10je);
        textViewJb10je1= (TextView)findViewById(R.id.textView_jb10je1);
        textViewJb11je= (TextView)findViewById(R.id.textView_jb11je);
        textViewJb11je1 = (TextView)findViewById(R.id.textView_jb11je1);
        textViewJb12je = (TextView)findViewById(R.id.textView_jb12je);
        textViewJb12je1= (TextView)findViewById(R.id.textView_jb12je1);

        textViewx12 = (TextView)findViewById(R.id.textViewx12);



        textView1 = (TextView)findViewById(R.id.textView1);/*器材级别*/

        linjb1 = (LinearLayout)findViewById(R.id.lin_jb1);/*销售级别第一行布局*/
        linjb2 = (LinearLayout)findViewById(R.id.lin_jb2);/*销售级别第二行布局*/
        linjb3 = (LinearLayout)findViewById(R.id.lin_jb3);/*器材级别第三行布局*/
        linjb4 = (LinearLayout)findViewById(R.id.lin_jb4);/*器材级别第四行布局*/

    }

    /**
     * Has no body: the taps this screen reacts to go to the anonymous listeners set in cshtitle
     * and cshbottom.
     */
    @Override
    public void onClick(View v) {/*按钮点击触发*/
    }
    /**
     * Sets the custom toolbar title and makes the menu icon open a PopupMenu inflated from
     * R.menu.menu_main, whose selections go to onMenuItemClick.
     */
    public void cshtitle()
    {
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView mTitle = (TextView) mToolbar.findViewById(R.id.PtextView);
            mTitle.setText("荣誉殿堂");

        }
        ImageView imageviewmenu = (ImageView)mToolbar.findViewById(R.id.imageView_menu);

        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(RydtActivity.this,v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(RydtActivity.this);

                // Reaches the support PopupMenu's private mPopup helper through reflection so
                // icons can be forced visible; if the field is missing or cannot be read, the
                // exception is printed and the menu still opens, only without icons.
                try{
                    Field field = popup.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper)field.get(popup);
                    helper.setForceShowIcon(true);   }
                catch(IllegalAccessException e){
                    e.printStackTrace();
                }
                catch(NoSuchFieldException e){
                    e.printStackTrace();
                }
                popup.show();
            }
        });

    }
    /**
     * Maps the three menu ids to their screens. Only the first entry passes an extra, SY="1", and
     * it does not forward the organisation data that the bottom tabs send. Returning false reports
     * the click as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent1 = new Intent(RydtActivity.this, ManageActivity.class);
                intent1.putExtra("SY","1");
                startActivity(intent1);
                break;
            case R.id.second:
                Intent intent =new Intent(RydtActivity.this,GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                Intent intent2 =new Intent(RydtActivity.this,CustomServiceActivity.class);
                startActivity(intent2);
                break;
            default:
        }
        return false;
    }



    /**
     * Shows the first cs of the twelve level slots and hides the rest; cs <= 0 hides everything
     * and any cs above 12 behaves like 12. Everything is set to GONE first, so repeated calls with
     * a smaller count shrink the display correctly.
     */
    public void jbcsh(int cs)/*销售级别筛选*/
    {
        imageView1.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.GONE);

        imageView4.setVisibility(View.GONE);
        imageView5.setVisibility(View.GONE);
        imageView6.setVisibility(View.GONE);

        imageView7.setVisibility(View.GONE);
        imageView8.setVisibility(View.GONE);
        imageView9.setVisibility(View.GONE);

        imageView10.setVisibility(View.GONE);
        imageView11.setVisibility(View.GONE);
        imageView12.setVisibility(View.GONE);


        linjb1.setVisibility(View.GONE);
        linjb2.setVisibility(View.GONE);
        linjb3.setVisibility(View.GONE);
        linjb4.setVisibility(View.GONE);


        textViewJb1.setVisibility(View.GONE);
        textViewJb2.setVisibility(View.GONE);
        textViewJb3.setVisibility(View.GONE);
        textViewJb4.setVisibility(View.GONE);
        textViewJb5.setVisibility(View.GONE);
        textViewJb6.setVisibility(View.GONE);
        textViewJb7.setVisibility(View.GONE);
        textViewJb8.setVisibility(View.GONE);
        textViewJb9.setVisibility(View.GONE);
        textViewJb10.setVisibility(View.GONE);
        textViewJb11.setVisibility(View.GONE);
        textViewJb12.setVisibility(View.GONE);


        textViewJb1je.setVisibility(View.GONE);
        textViewJb2je.setVisibility(View.GONE);
        textViewJb3je.setVisibility(View.GONE);
        textViewJb4je.setVisibility(View.GONE);
        textViewJb5je.setVisibility(View.GONE);
        textViewJb6je.setVisibility(View.GONE);
        textViewJb7je.setVisibility(View.GONE);
        textViewJb8je.setVisibility(View.GONE);
        textViewJb9je.setVisibility(View.GONE);
        textViewJb10je.setVisibility(View.GONE);
        textViewJb11je.setVisibility(View.GONE);
        textViewJb12je.setVisibility(View.GONE);


        textViewJb1je1.setVisibility(View.GONE);
        textViewJb2je1.setVisibility(View.GONE);
        textViewJb3je1.setVisibility(View.GONE);
        textViewJb4je1.setVisibility(View.GONE);
        textViewJb5je1.setVisibility(View.GONE);
        textViewJb6je1.setVisibility(View.GONE);
        textViewJb7je1.setVisibility(View.GONE);
        textViewJb8je1.setVisibility(View.GONE);
        textViewJb9je1.setVisibility(View.GONE);
        textViewJb10je1.setVisibility(View.GONE);
        textViewJb11je1.setVisibility(View.GONE);
        textViewJb12je1.setVisibility(View.GONE);




        // The checks cascade: each higher threshold overrides part of what the lower ones set.
        // Trace cs=5: row 1 shows slots 1–3; row 2 becomes visible with slot 4, slot 5 switches
        // from INVISIBLE to VISIBLE, and slot 6 stays INVISIBLE; rows 3 and 4 remain GONE.
        if(cs>=1)
        {
            linjb1.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            // Unreached slots in an opened row use INVISIBLE rather than GONE. They keep their
            // space, so the visible slots hold their positions in the three-column row.
            imageView2.setVisibility(View.INVISIBLE);
            imageView3.setVisibility(View.INVISIBLE);

            textViewJb1.setVisibility(View.VISIBLE);
            textViewJb2.setVisibility(View.INVISIBLE);
            textViewJb3.setVisibility(View.INVISIBLE);

            textViewJb1je.setVisibility(View.VISIBLE);
            textViewJb1je1.setVisibility(View.VISIBLE);
        }
        if(cs>=2)
        {
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.INVISIBLE);

            textViewJb2.setVisibility(View.VISIBLE);
            textViewJb3.setVisibility(View.INVISIBLE);

            textViewJb2je.setVisibility(View.VISIBLE);
            textViewJb2je1.setVisibility(View.VISIBLE);
        }
        if(cs>=3)
        {
            imageView3.setVisibility(View.VISIBLE);
            textViewJb3.setVisibility(View.VISIBLE);
            textViewJb3je.setVisibility(View.VISIBLE);
            textViewJb3je1.setVisibility(View.VISIBLE);
        }

        // Each row's first threshold (4, 7, 10) opens its row layout and seeds the two later slots
        // as INVISIBLE; the next two checks then reveal them one at a time.
        if(cs>=4)
        {
            linjb2.setVisibility(View.VISIBLE);
            imageView4.setVisibility(View.VISIBLE);
            imageView5.setVisibility(View.INVISIBLE);
            imageView6.setVisibility(View.INVISIBLE);

            textViewJb4.setVisibility(View.VISIBLE);
            textViewJb5.setVisibility(View.INVISIBLE);
            textViewJb6.setVisibility(View.INVISIBLE);

            textViewJb4je.setVisibility(View.VISIBLE);
            textViewJb4je1.setVisibility(View.VISIBLE);
        }
        if(cs>=5)
        {
            imageView5.setVisibility(View.VISIBLE);
            imageView6.setVisibility(View.INVISIBLE);

            textViewJb5.setVisibility(View.VISIBLE);
            textViewJb6.setVisibility(View.INVISIBLE);

            textViewJb5je.setVisibility(View.VISIBLE);
            textViewJb5je1.setVisibility(View.VISIBLE);
        }
        if(cs>=6)
        {
            imageView6.setVisibility(View.VISIBLE);
            textViewJb6.setVisibility(View.VISIBLE);
            textViewJb6je.setVisibility(View.VISIBLE);
            textViewJb6je1.setVisibility(View.VISIBLE);
        }

        if(cs>=7)
        {
            linjb3.setVisibility(View.VISIBLE);
            imageView7.setVisibility(View.VISIBLE);
            imageView8.setVisibility(View.INVISIBLE);
            imageView9.setVisibility(View.INVISIBLE);

            textViewJb7.setVisibility(View.VISIBLE);
            textViewJb8.setVisibility(View.INVISIBLE);
            textViewJb9.setVisibility(View.INVISIBLE);

            textViewJb7je.setVisibility(View.VISIBLE);
            textViewJb7je1.setVisibility(View.VISIBLE);
        }
        if(cs>=8)
        {
            imageView8.setVisibility(View.VISIBLE);
            imageView9.setVisibility(View.INVISIBLE);

            textViewJb8.setVisibility(View.VISIBLE);
            textViewJb9.setVisibility(View.INVISIBLE);

            textViewJb8je.setVisibility(View.VISIBLE);
            textViewJb8je1.setVisibility(View.VISIBLE);
        }
        if(cs>=9)
        {
            imageView9.setVisibility(View.VISIBLE);
            textViewJb9.setVisibility(View.VISIBLE);
            textViewJb9je.setVisibility(View.VISIBLE);
            textViewJb9je1.setVisibility(View.VISIBLE);
        }



        if(cs>=10)
        {
            linjb4.setVisibility(View.VISIBLE);
            imageView10.setVisibility(View.VISIBLE);
            imageView11.setVisibility(View.INVISIBLE);
            imageView12.setVisibility(View.INVISIBLE);

            textViewJb10.setVisibility(View.VISIBLE);
            textViewJb11.setVisibility(View.INVISIBLE);
            textViewJb12.setVisibility(View.INVISIBLE);

            textViewJb10je.setVisibility(View.VISIBLE);
            textViewJb10je1.setVisibility(View.VISIBLE);
        }
        if(cs>=11)
        {
            imageView11.setVisibility(View.VISIBLE);
            imageView12.setVisibility(View.INVISIBLE);

            textViewJb11.setVisibility(View.VISIBLE);
            textViewJb12.setVisibility(View.INVISIBLE);

            textViewJb11je.setVisibility(View.VISIBLE);
            textViewJb11je1.setVisibility(View.VISIBLE);
        }
        if(cs>=12)
        {
            imageView12.setVisibility(View.VISIBLE);
            textViewJb12.setVisibility(View.VISIBLE);
            textViewJb12je.setVisibility(View.VISIBLE);
            textViewJb12je1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the bottom tab bar: four icons navigate through goto_menuActivity with a key, and the
     * fifth only shows the selected icon for this screen and has no listener. The local imageView1
     * and imageView5 are looked up inside the bottom bar, so they are separate from the level-slot
     * fields of the same names.
     */
    public void cshbottom()
    {
        LinearLayout bToolbar = (LinearLayout) findViewById(R.id.bottom);
        ImageView  imageView1= (ImageView)bToolbar.findViewById(R.id.imageView1);
        imageView1.setImageResource(R.drawable.menu_bottom_yykb);
        imageView1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                goto_menuActivity("yygl");
            }
        });
        ImageView  taskxs= (ImageView)bToolbar.findViewById(R.id.imageView2);
        taskxs.setImageResource(R.drawable.menu_bottom_mbgl);
        taskxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("xsgl");
            }
        });
        ImageView  taskSp= (ImageView)bToolbar.findViewById(R.id.imageView3);
        taskSp.setImageResource(R.drawable.menu_bottom_spgl);
        taskSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("spgl");
            }
        });
        ImageView  taskHy= (ImageView)bToolbar.findViewById(R.id.imageView4);
        taskHy.setImageResource(R.drawable.menu_bottom_hygl);
        taskHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goto_menuActivity("hygl");
            }
        });
        ImageView  imageView5= (ImageView)bToolbar.findViewById(R.id.imageView5);
        imageView5.setImageResource(R.drawable.menu_bottom_rydt_selected);


    }

    /**
     * Starts the screen chosen by the key and forwards the same seven extras each time, so the
     * next screen receives this screen's organisation, date and JSON unchanged. Keys are compared
     * with ==, which matches here because callers pass string literals and equal literals are the
     * same interned object; a key built at runtime with the same text would match no branch. An
     * unknown key starts nothing.
     */
    private void goto_menuActivity(String Lx) {
        if(Lx=="xsgl") {
            Intent intent = new Intent(RydtActivity.this, Mbgl_xsrw.class);
            /*传送数据到下一页*/
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("RQ", RQ);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
        if(Lx=="spgl") {
            Intent intent = new Intent(RydtActivity.this, SpglActivity.class);
            /*传送数据到下一页*/
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("RQ", RQ);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
        if(Lx=="hygl") {
            Intent intent = new Intent(RydtActivity.this, HyglActivity.class);
            /*传送数据到下一页*/
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("RQ", RQ);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
        if(Lx=="yygl") {
            Intent intent = new Intent(RydtActivity.this, ManageActivity.class);
            /*传送数据到下一页*/
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("RQ", RQ);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }
        if(Lx=="rydt") {
            Intent intent = new Intent(RydtActivity.this, RydtActivity.class);
            /*传送数据到下一页*/
            intent.putExtra("hwzlname", Hwzlname);
            intent.putExtra("hwzlid", Hwzlid);
            intent.putExtra("App_manage_josn", App_manage_josn);
            intent.putExtra("RQ", RQ);
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday", oday);
            startActivity(intent);
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rydt);
        // Passes this activity to SysApplication's addActivity right after the layout is set.
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar !=null){
            // The layout brings its own toolbar (R.id.toolbar, used in cshtitle), so the support
            // action bar is hidden when one exists.
            actionbar.hide();
        }
        getDate();
        cshcontrol();/*控件初始化*/
        jbcsh(0);
        cshtitle();/*标题初始化*/
        cshbottom();
        // Reuses the onNewIntent path for the first launch so that starting the screen and
        // delivering a new intent to it read extras the same way.
        onNewIntent(getIntent());
        // client2 is created here; onStart runs after onCreate, so it is set before connect is
        // called.
        client2 = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();


    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        /*获取上页传递的执行参数*/
        Hwzlname= intent.getStringExtra("hwzlname");
        Hwzlid= intent.getStringExtra("hwzlid");
        RQ=intent.getStringExtra("RQ");
        App_manage_josn=intent.getStringExtra("App_manage_josn");


        // A default of 0 tells whether the caller sent a date. If oyear is present, the fields are
        // read again, and the 2018 default is never used because oyear exists; missing omonth or
        // oday fall back to 1. Example: oyear=2019 alone gives 2019, 1, 1.
        int Myoyear = intent.getIntExtra("oyear", 0);/*判断是否是后边传过来的日期*/
        if(Myoyear!=0) {
            oyear = intent.getIntExtra("oyear", 2018);
            omonth =  intent.getIntExtra("omonth", 1);
            oday =  intent.getIntExtra("oday", 1);
        }


        // With a non-empty name, the label shows it padded with five spaces on each side, the name
        // and id are stored under "Hwzlname" and "Hwzlid" in the private "data" preferences, and
        // the data is loaded. apply writes the change asynchronously.
        if(Hwzlname!=null && !Hwzlname.equals("")) {/*判断如果是机构经理进来，则需将机构名放上去*/
            textViewJg.setText("     " + Hwzlname + "     ");

            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putString("Hwzlname", Hwzlname);/*存住名称*/
            editor.putString("Hwzlid", Hwzlid);
            editor.apply();
            setrefreshform();/*加载数据*/

        }



        else{
            // No name means no load, so the level slots keep whatever jbcsh last set, which is all
            // hidden on first launch. Hwzlid is cleared so forwarded intents carry "" instead of
            // null.
            textViewJg.setText("全部权限机构▼");
            Hwzlid="";
        }



    }
    /*加载当前数据*/
    public void setrefreshform()
    {
        Function fun=new Function();
        // Counts elements with a non-empty LSRQ so that the nth such element fills level slot n,
        // whatever its index in the array.
        int tcs=0;
        // Passes the command text with parallel name and value arrays; the value for hwid is a
        // clause built from Hwzlid, so Hwzlid "12" becomes " AND (HWID IN (12)) ". The returned
        // string is parsed as a JSON array below.
        String app_manage = fun.getApp_alldata("exec Pro_APP_RYDT @hwid", new String[]{"hwid"}, new String[]{" AND (HWID IN ("+Hwzlid+")) "});

        try {
            // If the result is not a valid JSON array, the JSONException is caught at the end,
            // printed, and no view is changed.
            JSONArray jsonArray = new JSONArray(app_manage);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject != null) {



                    // Only index 1 carries lastyearrq, lastyearmax and cs. With fewer than two
                    // elements jbcsh is not called again, so slot visibility stays as before.
                    if(i==1)
                    {
                        String lastyearrq=jsonObject.optString("lastyearrq");
                        String lastyearmax=jsonObject.optString("lastyearmax");
                        int cs = jsonObject.optInt("cs");

                        // optString returns "" when the key is missing, so a missing date clears
                        // the label; otherwise it reads like "<lastyearrq> <lastyearmax> 元".
                        if(lastyearrq.equals(""))
                           textViewMaxjl2.setText("");
                        else
                            textViewMaxjl2.setText(lastyearrq+" "+lastyearmax+" 元");

                        jbcsh(cs);/*销售级别筛选*/

                    }
                    //显示各月达成百分比

                        int yd = jsonObject.optInt("yd");
                        int percentage = jsonObject.optInt("percentage");

                    if(yd==1)
                    {
                        textViewXz1.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin1.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin1.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }
                    if(yd==2)
                    {
                        textViewXz2.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin2.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin2.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }

                        if(yd==3)
                    {
                        textViewXz3.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin3.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin3.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }
                    if(yd==4)
                    {
                        textViewXz4.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin4.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin4.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }
                    if(yd==5)
                    {
                        textViewXz5.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin5.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin5.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }
                    if(yd==6)
                    {
                        textViewXz6.setText(String.valueOf(percentage) + "%");
                    if(percentage<100) {
                        lin6.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                    }
                    else
                    {
                        lin6.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                    }
                }


                    if(yd==7)
                    {
                        textViewXz7.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin7.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin7.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }

                    if(yd==8)
                    {
                        textViewXz8.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin8.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin8.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }

                    if(yd==9)
                    {
                        textViewXz9.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin9.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin9.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }

                    if(yd==10)
                    {
                        textViewXz10.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin10.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin10.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }

                    if(yd==11)
                    {
                        textViewXz11.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin11.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin11.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }

                    if(yd==12)
                    {
                        textViewXz12.setText(String.valueOf(percentage) + "%");
                        if(percentage<100) {
                            lin12.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal1xml));
                        }
                        else
                        {
                            lin12.setBackgroundDrawable(getResources().getDrawable(R.drawable.medal2xml));
                        }
                    }


                    // These two keys are independent of yd, so one element can update both a month
                    // box and a level slot.
                    String LSRQ=jsonObject.optString("LSRQ");
                    String SSHJJE=jsonObject.optString("sshje");

                    // Slot text is filled in order of appearance. If elements 0, 2 and 3 have a
                    // non-empty LSRQ, they fill slots 1, 2 and 3. Any matches after the twelfth
                    // are ignored. This only sets text; visibility comes from cs through jbcsh, so
                    // a filled slot may stay hidden and a shown slot may keep its layout text.
                    if(!LSRQ.equals(""))
                    {
                        tcs=tcs+1;
                        if(tcs==1) {
                            textViewJb1.setText(LSRQ);
                            textViewJb1je.setText(SSHJJE);
                        }

                        if(tcs==2)
                        {  textViewJb2.setText(LSRQ);
                            textViewJb2je.setText(SSHJJE);
                        }

                        if(tcs==3)
                        {
                            textViewJb3.setText(LSRQ);
                            textViewJb3je.setText(SSHJJE);
                        }
                        if(tcs==4)
                        {
                            textViewJb4.setText(LSRQ);
                            textViewJb4je.setText(SSHJJE);
                        }

                        if(tcs==5)
                        {
                            textViewJb5.setText(LSRQ);
                            textViewJb5je.setText(SSHJJE);
                        }
                        if(tcs==6)
                        {
                            textViewJb6.setText(LSRQ);
                            textViewJb6je.setText(SSHJJE);
                        }
                        if(tcs==7)
                        {
                            textViewJb7.setText(LSRQ);
                            textViewJb7je.setText(SSHJJE);
                        }
                        if(tcs==8)
                        {
                            textViewJb8.setText(LSRQ);
                            textViewJb8je.setText(SSHJJE);
                        }
                        if(tcs==9)
                        {
                            textViewJb9.setText(LSRQ);
                            textViewJb9je.setText(SSHJJE);
                        }

                        if(tcs==10)
                        {
                            textViewJb10.setText(LSRQ);
                            textViewJb10je.setText(SSHJJE);
                        }
                        if(tcs==11)
                        {
                            textViewJb11.setText(LSRQ);
                            textViewJb11je.setText(SSHJJE);
                        }
                        if(tcs==12)
                        {
                            textViewJb12.setText(LSRQ);
                            textViewJb12je.setText(SSHJJE);
                        }
                    }


                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Builds a new view Action with status completed on each call; onStart and onStop each build
     * their own, and both carry the same name and URL.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Rydt Page") // TODO: Define a title for the content shown.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client2.connect();
        AppIndex.AppIndexApi.start(client2, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client2, getIndexApiAction());
        client2.disconnect();
    }
}
