/*
 * Settings screen that shows the signed-in user's name and id, the last data update time, and a
 * one-line summary of the user's hwzl assignments. It also has rows that open other screens or log
 * out. onCreate binds views, sets up the toolbar and calls getCsh to fill in the header, then
 * registers this activity as the click listener for the rows so onClick can route them by view id.
 * getCsh sends one SQL batch built from the stored user id, parses the JSON array it gets back,
 * and shows either a single region name or the first hwmc. Logging out clears the login values in
 * the "data" preferences and the value kept through FileOperation, then opens LoginActivity and
 * finishes.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
import Unit.Function;

import android.content.Intent;
import android.content.SharedPreferences;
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

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrzxSetActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private TextView textView1, textViewJt, textViewName, textViewZh, textViewZh1, textViewZh2, textViewLayout, textViewZh3,
            textViewQx,textViewQx1, textView2, textViewZhaq, textViewZhaq1, textView3, textViewXtsz, textViewXtsz1,
            textView4, textViewRjxx, textViewRjxx1, textView5, textViewYjfk, textViewYjfk1, textView6,textViewOut,textView7;
    private TextView textviewzhlastddata;
    private ImageView img;
    private LinearLayout llrjxx, llzhaq, llyjfk,llewm;

    /**
     * Must run after setContentView; getCsh and onCreate rely on textViewName, textViewZh1,
     * textViewQx1, textViewOut, textviewzhlastddata and the four LinearLayouts being bound here.
     */
    public void cshcontrol() {
        textView1 = (TextView) findViewById(R.id.textView1);
        textViewJt = (TextView) findViewById(R.id.textView_jt);
        img = (ImageView) findViewById(R.id.img);
        textViewName = (TextView) findViewById(R.id.textView_name);
        textViewZh = (TextView) findViewById(R.id.textView_zh);
        textViewZh1 = (TextView) findViewById(R.id.textView_zh1);
        textViewZh2 = (TextView) findViewById(R.id.textView_zh2);
        textViewLayout = (TextView) findViewById(R.id.textView_layout);
        textViewZh3 = (TextView) findViewById(R.id.textView_zh3);
        textViewQx = (TextView) findViewById(R.id.textView_qx);
        textViewQx1 = (TextView) findViewById(R.id.textView_qx1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textViewZhaq = (TextView) findViewById(R.id.textView_zhaq);
        textViewZhaq1 = (TextView) findViewById(R.id.textView_zhaq1);
        textView3 = (TextView) findViewById(R.id.textView3);
        textViewXtsz = (TextView) findViewById(R.id.textView_xtsz);
        textViewXtsz1 = (TextView) findViewById(R.id.textView_xtsz1);
        textView4 = (TextView) findViewById(R.id.textView4);
        textViewRjxx = (TextView) findViewById(R.id.textView_rjxx);
        textViewRjxx1 = (TextView) findViewById(R.id.textView_rjxx1);
        textView5 = (TextView) findViewById(R.id.textView5);
        textViewYjfk = (TextView) findViewById(R.id.textView_yjfk);
        textViewYjfk1 = (TextView) findViewById(R.id.textView_yjfk1);
        textView6 = (TextView) findViewById(R.id.textView6);
        textViewOut=(TextView)findViewById(R.id.textView_out);
        textView7=(TextView) findViewById(R.id.textView7);
        llrjxx = (LinearLayout) findViewById(R.id.Ll_rjxx);
        llzhaq = (LinearLayout) findViewById(R.id.Ll_zhaq);
        llyjfk = (LinearLayout) findViewById(R.id.Ll_yjfk);
        // The row with id Ll_yjfk1 is kept as llewm, and onClick routes that id to GrzxSetEwm.
        llewm=(LinearLayout) findViewById(R.id.Ll_yjfk1);
        textviewzhlastddata=(TextView)findViewById(R.id.textView_zh_lastddata);
    }
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar);
        if(mToolbar!=null){
            TextView textView =(TextView)mToolbar.findViewById(R.id.PtextView);
            textView.setText("设置");
            ImageView imageview=(ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GrzxSetActivity.this.finish();
                }
            });
        }
        // The menu button inflates the shared menu_main popup, and its items are handled by
        // onMenuItemClick.
        ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(GrzxSetActivity.this, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(GrzxSetActivity.this);
                try {
                    // Forces menu icons through PopupMenu's private mPopup field; on reflection
                    // failure the trace is printed and the popup is still shown.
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
                Intent intent1 = new Intent(GrzxSetActivity.this, ManageActivity.class);
                intent1.putExtra("SY","1");
                startActivity(intent1);
                break;
            case R.id.second:
                // The "second" item starts a new instance of this same settings activity on top of
                // the current one.
                Intent intent2 = new Intent(GrzxSetActivity.this, GrzxSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.third:
                Intent intent3= new Intent(GrzxSetActivity.this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
        // Returns false, reporting the click as not consumed, after starting the chosen activity.
        return false;
    }

    @Override
    public void onClick(View view) {
        // The ids here match the views registered as click sources at the end of onCreate.
        switch (view.getId()) {
            case R.id.Ll_rjxx:
                Intent intent1 = new Intent(GrzxSetActivity.this, GrzxRjxxActivity.class);
                startActivity(intent1);
                break;
            case R.id.Ll_zhaq:
                Intent intent2 = new Intent(GrzxSetActivity.this, GrzxZhaqActivity.class);
                startActivity(intent2);
                break;
            case R.id.Ll_yjfk:
                Intent intent3 = new Intent(GrzxSetActivity.this, GrzxCustomYjfkActivity.class);
                startActivity(intent3);
                break;
            case R.id.Ll_yjfk1:
                Intent intent4 = new Intent(GrzxSetActivity.this, GrzxSetEwm.class);
                startActivity(intent4);
                break;
            case R.id.textView_qx1:
                Intent intent5= new Intent(GrzxSetActivity.this, HwzlChangeActivity.class);
                // Tells HwzlChangeActivity which screen launched it via the "Activityname" extra.
                intent5.putExtra("Activityname","GrzxSetActivity");
                startActivity(intent5);
                break;
            case R.id.textView_out:
                // Logout clears User_id, Hwzlname and Hwzlid and sets IsEnter to "0"; apply
                // updates the in-memory preferences at once and writes to disk later, so
                // LoginActivity reading "data" sees the cleared values.
                SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
                SharedPreferences.Editor spe = sp.edit();
                spe.putString("User_id","");
                spe.putString("IsEnter","0");
                spe.putString("Hwzlname","");
                spe.putString("Hwzlid","");
                spe.apply();
                FileOperation FO=new FileOperation();
                FO.SetHwzlJosn("");
                Intent intent6 = new Intent(GrzxSetActivity.this, LoginActivity.class);
                startActivity(intent6);
                // Finishing removes this settings screen, so Back from the login screen does not
                // return to it.
                finish();
                break;
        }
    }
    // Doubles single quotes so the value stays a literal inside the SQL text
    private static String sqlLiteral(String value){
        return value==null?null:value.replace("'","''");
    }
    public void getCsh(){
        FileOperation FO=new FileOperation();
        Function FU=new Function();
        String User_id=FO.GetUser_id();
        // The batch first stores the latest non-null APP_MANAGE.mxgxrq, formatted with convert
        // style 120 (yyyy-mm-dd hh:mi:ss), in @rq. It then selects this user's hwzl rows with
        // hwlx_id=1, each joined to qys, the number of distinct hwid in its region, and orders
        // them by region so rows of one region are adjacent.
        String SF8 ="declare @rq varchar(20)\n" +
                "select @rq=convert(varchar(20),max(mxgxrq),120) from APP_MANAGE where mxgxrq is not null " +
                "    select users.UserId as UserId,users.Username as username,hwzl.hwmc,hwzl.hwid,hwzl.hwbh,hwzl.region,qys,@rq as lastrq  from users,CZYHW,hwzl,(\n" +
                "select region,count(distinct hwid) as qys from hwzl  group by region)a where a.region=hwzl.region and CZYHW.bh=users.UserId and hwlx_id=1 and users.UserId='"+sqlLiteral(User_id)+"' and hwzl.hwid=CZYHW.hwid order by hwzl.region";
        String Apps= FU.getApp_alldata(SF8);
        String HwRegion="";
        try {
            JSONArray Data_array = new JSONArray(Apps);
            // Header values come from the first row; an empty array or a missing key throws
            // JSONException, which is caught below and leaves those views unchanged.
            JSONObject obj=new JSONObject(Data_array.get(0).toString());
            String UserName=obj.getString("username");
            String hwmc=obj.getString("hwmc");
            String lastrq=obj.getString("lastrq");
            textviewzhlastddata.setText("数据最后更新时间："+lastrq);
            textViewName.setText(UserName);
            // The account id shown is the stored id, not a value from the query result.
            textViewZh1.setText(User_id);
            // z counts consecutive rows sharing the first row's region, and QYq becomes true once
            // that count equals the region's qys.
            int z=0;
            Boolean QYq= false;
            // Trace: regions A,A,A with qys 3 give z=1,2,3, so QYq is true and A is shown. Regions
            // A,B clear HwRegion and break at B. A single row never reaches the qys check, so its
            // hwmc is shown.
            for(int i=0;i<Data_array.length();i++){
                JSONObject obj1=new JSONObject(Data_array.get(i).toString());
                // Regions are compared after trimming, so trailing spaces from the database do not
                // split one region into two.
                if(HwRegion.equals("")){
                    HwRegion=obj1.getString("region").trim();
                    z=1;
                }else{
                    if(!HwRegion.equals(obj1.getString("region").trim())){
                        HwRegion="";
                        break;
                    }else{
                        z++;
                        if(z==obj1.getInt("qys")){
                            QYq=true;
                        }
                    }
                }
            }
            // The region name replaces the hwmc only when every row shares one region and the rows
            // covered all of that region's qys entries.
            if(!HwRegion.equals("")&&QYq){
                textViewQx1.setText(HwRegion);
            }else{
                if(Data_array.length()==1){
                    textViewQx1.setText(hwmc);
                }else{
                    // With several rows, the first row's hwmc is followed by the suffix "  等等".
                    textViewQx1.setText(hwmc+"  等等");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx_set);
        SysApplication.getInstance().addActivity(this);
        ActionBar ab = getSupportActionBar();
        if(ab!=null){
            ab.hide();
        }
        cshcontrol();
        cshtitle();
        // getCsh only sets texts, so it can run before the click listeners are attached.
        getCsh();
        llrjxx.setOnClickListener(this);
        llzhaq.setOnClickListener(this);
        llyjfk.setOnClickListener(this);
        textViewQx1.setOnClickListener(this);
        textViewOut.setOnClickListener(this);
        llewm.setOnClickListener(this);
    }
}
