/*
 * Shows the app's version name and two sections that the user folds open or shut by tapping their
 * rows: a version update history and a second text section. onCreate loads the layout, hides the
 * support action bar, binds the views (cshcontrol), sets up the custom toolbar (cshtitle), and
 * then fills in the version label. The update history is fetched only when its section is first
 * opened: a query goes through Function.getApp_alldata, and the returned string is parsed as a
 * JSON array. The field ts records that rows were loaded, so later openings reuse the text. The
 * toolbar's popup menu starts other activities.
 */
package activitytest.example.com.bi_mc;

import Unit.Function;

import android.content.Intent;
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
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrzxRjxxActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener{
    private TextView textViewBbh,textViewBbxx,textViewbb;
    private TextView textViewBbgx,textViewBbgx1,textViewxy,textView,textViewXy,textViewXy1,textView1,textViewyy;
    private LinearLayout Llbbgx,Llxysm;
    private ScrollView SV1,SV2;
    private ImageView imgLogo;

    /**
     * Stays 0 until the update-history query has produced at least one row; onClick checks it so
     * the query is not run again on later expansions, but an empty result leaves it 0 and the next
     * expansion queries again.
     */
    int ts;
    /**
     * Must run after setContentView, since findViewById searches the inflated layout; textViewXy
     * and textViewxy are both bound to textView_xy, so they refer to the same view.
     */
    public void cshcontrol(){
        imgLogo=(ImageView)findViewById(R.id.img_logo);
        textViewBbh=(TextView)findViewById(R.id.textView_bbh);
        textViewBbxx=(TextView)findViewById(R.id.textView_bbxx);
        textViewBbgx=(TextView)findViewById(R.id.textView_bbgx);
        textViewBbgx1=(TextView)findViewById(R.id.textView_bbgx1);
        textView=(TextView)findViewById(R.id.textView);
        textViewXy=(TextView)findViewById(R.id.textView_xy);
        textViewXy1=(TextView)findViewById(R.id.textView_xy1);
        textViewyy=(TextView)findViewById(R.id.textViewyy);
        textView1=(TextView)findViewById(R.id.textView1);
        textViewbb=(TextView)findViewById(R.id.textView_bb);
        textViewxy=(TextView)findViewById(R.id.textView_xy);
        Llbbgx=(LinearLayout)findViewById(R.id.Ll_bbgx);
        Llxysm=(LinearLayout)findViewById(R.id.Ll_xysm);
        SV1=(ScrollView)findViewById(R.id.ScrollView1);
        SV2=(ScrollView)findViewById(R.id.ScrollView2);
        // Only these two rows are wired to this activity's onClick, which tells them apart by view
        // id.
        Llbbgx.setOnClickListener(this);
        Llxysm.setOnClickListener(this);

    }
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar);
        // The title, back button and menu button are all set up only when the layout contains the
        // toolbar container.
        if(mToolbar!=null){
            TextView textView =(TextView)mToolbar.findViewById(R.id.PtextView);
            textView.setText("软件信息");
            ImageView imageview=(ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GrzxRjxxActivity.this.finish();
                }
            });
            ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
            imageviewmenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(GrzxRjxxActivity.this, view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_main, popup.getMenu());
                    popup.setOnMenuItemClickListener(GrzxRjxxActivity.this);
                    // Reads PopupMenu's private mPopup field by reflection to force menu icons to
                    // show; if the field is missing or inaccessible, the stack trace is printed
                    // and the menu is still shown, just without forced icons.
                    try {
                        Field mField = popup.getClass().getDeclaredField("mPopup");
                        mField.setAccessible(true);
                        MenuPopupHelper mHelper = (MenuPopupHelper) mField.get(popup);
                        mHelper.setForceShowIcon(true);
                    } catch (IllegalAccessException | NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                    popup.show();
                }
            });
        }
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent1 = new Intent(GrzxRjxxActivity.this, ManageActivity.class);
                // Passes the extra "SY" with value "1" to ManageActivity; how it is read is up to
                // that activity.
                intent1.putExtra("SY","1");
                startActivity(intent1);
                break;
            case R.id.second:
                Intent intent2 = new Intent(GrzxRjxxActivity.this, GrzxSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.third:
                Intent intent3= new Intent(GrzxRjxxActivity.this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
        // Returning false reports the item click as not consumed to the PopupMenu listener
        // contract, after the navigation has already started.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Ll_bbgx:
                // The arrow text doubles as the open/closed state: the "＞" marker means collapsed,
                // and setting "∨" marks the section as expanded.
                if(textViewBbgx1.getText().toString().equals("＞")){
                    textViewBbgx1.setText("∨");
                    SV1.setVisibility(View.VISIBLE);
                    String mt="";
                    if(ts==0){
                        Function Fu=new Function();
                        // Asks for the five most recent APP_VersionsUp rows by Checkintime, newest
                        // first.
                        String App_Manage=Fu.getApp_alldata(" select top 5 * from APP_VersionsUp order by Checkintime desc ");
                        try {
                            JSONArray ja1 = new JSONArray(App_Manage);
                            for (int i = 0; i < ja1.length(); i++) {
                                JSONObject jaob = ja1.getJSONObject(i);
                                if(jaob!=null){
                                    // optString yields an empty string for a missing key, so an
                                    // incomplete row adds an entry with blank parts instead of
                                    // throwing.
                                    String Checkintime= jaob.optString("Checkintime");
                                    String Versions= jaob.optString("Versions");
                                    String Up_Values= jaob.optString("Up_Values");
                                    // For Versions "1.2", Checkintime "T" and Up_Values "U", the
                                    // entry appended is "      版本:1.2  发布时间:T\r\n      版本内容:\r\n
                                    // U\r\n"; entries keep query order.
                                    mt=mt+"      版本:" + Versions+"  发布时间:"+Checkintime+"\r\n      版本内容:\r\n      "+Up_Values+"\r\n";
                                    ts=1;
                                }

                            }

                        } catch (JSONException e) {
                            // On a parse failure, the text built so far is still shown below, and
                            // ts keeps whatever value it had reached.
                            e.printStackTrace();
                        }
                        // Runs whenever ts was 0 on entry, even if nothing was parsed, so an empty
                        // result shows only the trailing blank lines.
                        textViewbb.setText(mt+"\r\n\r\n");
                    }
                }else{
                    // Collapsing only hides the scroll view; the loaded history text stays in
                    // textViewbb for the next expansion.
                    textViewBbgx1.setText("＞");
                    SV1.setVisibility(View.GONE);
                }
            break;
            case R.id.Ll_xysm:
                // Same marker-based toggle for the second section, whose content comes from the
                // layout and is not loaded here.
                if(textViewXy1.getText().toString().equals("＞")){
                    textViewXy1.setText("∨");
                    SV2.setVisibility(View.VISIBLE);
                }else{
                    textViewXy1.setText("＞");
                    SV2.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx_rjxx);
        SysApplication.getInstance().addActivity(this);
        ActionBar ab = getSupportActionBar();
        if(ab!=null){
            ab.hide();
        }
        cshcontrol();
        cshtitle();
        Function Fu=new Function();
        // The version name from Function.getLocalVersionName is shown as plain text.
        String Vl=Fu.getLocalVersionName(GrzxRjxxActivity.this);
        textViewBbxx.setText(Vl);
        ts=0;
    }
}
