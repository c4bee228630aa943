/*
 * Account screen that shows the stored user id and a numbered list of BZ values. The values come
 * from MacRegInfo rows for that user flagged IsApp=1 and ApproveFlag=1. onCreate binds views and
 * sets up the toolbar, then reads the user id through FileOperation. It builds the query with the
 * id escaped by sqlLiteral, passes it to Function.getApp_alldata, and parses the result as a JSON
 * array, appending each BZ to textviewsblb1. The toolbar's back button finishes the activity, and
 * its popup menu starts the same three activities as the other settings screens.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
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
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrzxZhaqActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener{
    private TextView textViewUseid,textViewUseid1,textViewTel,textViewTel1;
    private TextView textView,textViewMm,textViewMm1,textView1,textViewSbgl,textViewSbgl1,textView2,textViewSblb,textviewsblb1;
    private ListView drsb;

    /**
     * Must run after setContentView; onCreate writes to textViewUseid1 and textviewsblb1 bound
     * here.
     */
    private void cshcontrol() {
        textViewUseid=(TextView)findViewById(R.id.textView_useid);
        textViewUseid1=(TextView)findViewById(R.id.textView_useid1);
        textViewTel=(TextView)findViewById(R.id.textView_tel);
        textViewTel1=(TextView)findViewById(R.id.textView_tel1);
        textView=(TextView)findViewById(R.id.textView);
        textViewMm=(TextView)findViewById(R.id.textView_mm);
        textViewMm1=(TextView)findViewById(R.id.textView_mm1);
        textView1=(TextView)findViewById(R.id.textView1);
        textViewSbgl=(TextView)findViewById(R.id.textView_sbgl);
        textViewSbgl1=(TextView)findViewById(R.id.textView_sbgl1);
        textView2=(TextView)findViewById(R.id.textView2);
        textViewSblb=(TextView)findViewById(R.id.textView_sblb);
        textviewsblb1=(TextView)findViewById(R.id.textView_sblb1);
    }
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar);
        if(mToolbar!=null){
            TextView textView =(TextView)mToolbar.findViewById(R.id.PtextView);
            textView.setText("账户安全");
            ImageView imageview=(ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GrzxZhaqActivity.this.finish();
                }
            });
        }
        // Opens the shared menu_main popup, with item clicks handled by onMenuItemClick.
        ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(GrzxZhaqActivity.this, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(GrzxZhaqActivity.this);
                try {
                    // Reflection on PopupMenu's private mPopup field forces icons; if it fails,
                    // the trace is printed and the popup still appears.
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
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fist:
                Intent intent1 = new Intent(GrzxZhaqActivity.this, ManageActivity.class);
                // Passes "SY" = "1" to ManageActivity, the same extra the other settings screens
                // send for the "fist" item.
                intent1.putExtra("SY","1");
                startActivity(intent1);
                break;
            case R.id.second:
                Intent intent2 = new Intent(GrzxZhaqActivity.this, GrzxSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.third:
                Intent intent3= new Intent(GrzxZhaqActivity.this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
        // Returns false, reporting the item as not consumed, after the navigation has started.
        return false;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
    // Doubles single quotes so the value stays a literal inside the SQL text
    private static String sqlLiteral(String value){
        return value==null?null:value.replace("'","''");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx_zhaq);
        SysApplication.getInstance().addActivity(this);
        ActionBar ab = getSupportActionBar();
        if(ab!=null){
            ab.hide();
        }
        cshcontrol();
        cshtitle();
        FileOperation FO=new FileOperation();
        String User_id=FO.GetUser_id();
        textViewUseid1.setText(User_id);
        Function FU=new Function();
        // The user id is embedded in the SQL text after its single quotes are doubled.
        String ApGG="select BZ from MacRegInfo where IsApp=1 and ApproveFlag=1 and Userid='"+sqlLiteral(User_id)+"'";
        String App_Manage=FU.getApp_alldata(ApGG);
        try {
            JSONArray ja = new JSONArray(App_Manage);
            // The first entry replaces the layout's text and later ones are appended; for BZ
            // values "a" and "b" the result is "1:\na\n\n\n2:\nb". An empty array leaves the
            // layout text unchanged.
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jaob = ja.getJSONObject(i);
                if(jaob!=null){
                    // optString returns an empty string when BZ is absent, so such a row still
                    // gets its number with a blank value.
                    String BZ= jaob.optString("BZ");
                    if(i==0){
                        textviewsblb1.setText(String.valueOf(i+1)+":\n"+BZ);
                    }else{
                        textviewsblb1.setText(textviewsblb1.getText().toString()+"\n\n\n"+String.valueOf(i+1)+":\n"+BZ);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure keeps the entries already appended before the bad element.
            e.printStackTrace();
        }

    }
}
