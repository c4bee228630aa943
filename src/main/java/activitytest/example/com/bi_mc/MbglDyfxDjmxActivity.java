/*
 * Shows the line items of one sales document and lets the user sort them by quantity, amount or
 * margin. onCreate wires the views and asks the server whether the user may sort by margin. It
 * then hands its own launch intent to onNewIntent, which fills the header from extras and, when a
 * document number is present, starts a worker thread. The worker stores the raw PRO_APP_XSDJMX
 * reply in app_manage and posts UPDATE_TEXT. The main-thread handler turns that reply into
 * MbglDyfxDjmxUnit rows in countries, and LX and Value remember the active sort so a reload keeps
 * the order.
 */
package activitytest.example.com.bi_mc;

import JalraVia.MbglDyfxDjmxAdapter;
import JalraVia.MbglDyfxDjmxUnit;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;
import Unit.JoinWebServices;
import Unit.TableSort;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//单据明细页面（一张销售单据的商品明细）
public class MbglDyfxDjmxActivity extends AppCompatActivity implements View.OnClickListener,PopupMenu.OnMenuItemClickListener {
    private String Hwzlname;
    private String rq;
    private String dh;
    private TextView textViewJg;
    private TextView textViewRq;
    private TextView textViewSj;
    private TextView textViewXsy;
    private TextView textViewDh;
    private TextView textViewZsl;
    private TextView textViewZje;
    private TextView textViewZml;
    private TextView textViewSL;
    private TextView textViewJE;
    private TextView viewML;
    /**
     * Changed only on the main thread, by the handler path and by sorting, and shown through the
     * adapter.
     */
    public ArrayList<MbglDyfxDjmxUnit> countries=new ArrayList<MbglDyfxDjmxUnit>();
    public static final int UPDATE_TEXT = 1;
    public MbglDyfxDjmxAdapter adapter;
    /**
     * Written by the worker thread and read only after the worker posts UPDATE_TEXT.
     */
    private String app_manage;
    private ListView listviewDjmx;
    final Function Ft=new Function();
    private Handler mHandler=null;
    /**
     * Header TextView of the active sort, null until one is clicked; Value holds its plain column
     * name, which goes to TableSort.
     */
    private TextView LX;
    private String Value;
    public void cshcontrol(){
        textViewJg=(TextView)findViewById(R.id.textView_jg);
        textViewRq=(TextView)findViewById(R.id.textView_rq);
        textViewSj=(TextView)findViewById(R.id.textView_sj);
        textViewXsy=(TextView)findViewById(R.id.textView_xsy);
        textViewDh=(TextView)findViewById(R.id.textView_dh);
        textViewZsl=(TextView)findViewById(R.id.textView_zsl);
        textViewZje=(TextView)findViewById(R.id.textView_zje);
        textViewZml=(TextView)findViewById(R.id.textView_zml);
        textViewSL=(TextView)findViewById(R.id.textView_SL);
        textViewJE=(TextView)findViewById(R.id.textView_JE);
        viewML=(TextView)findViewById(R.id.view_ML);
        listviewDjmx=(ListView) findViewById(R.id.listview_djmx);
        adapter = new MbglDyfxDjmxAdapter(MbglDyfxDjmxActivity.this);
        listviewDjmx.setAdapter(adapter);
    }
    public void cshtitle(){
        LinearLayout mToolbar=(LinearLayout)findViewById(R.id.toolbar);
        if(mToolbar!=null){
            TextView mTitle=(TextView)mToolbar.findViewById(R.id.PtextView);
            mTitle.setText("单据明细");
            ImageView imageview=(ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(MbglDyfxDjmxActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(MbglDyfxDjmxActivity.this);
                try {
                    // PopupMenu keeps its helper in the private field mPopup, and forcing icons
                    // needs that helper; if the field is absent the menu still opens, only without
                    // icons.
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
        Intent intent;
        switch (item.getItemId()){
            case R.id.fist:
                // The dashboard opens with SY set to "1".
                intent= new Intent(MbglDyfxDjmxActivity.this, ManageActivity.class);
                intent.putExtra("SY","1");
                startActivity(intent);
                break;
            case R.id.second:
                intent = new Intent(MbglDyfxDjmxActivity.this, GrzxSetActivity.class);
                startActivity(intent);
                break;
            case R.id.third:
                intent = new Intent(MbglDyfxDjmxActivity.this, CustomServiceActivity.class);
                startActivity(intent);
                break;
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbgl_dyfx_djmx);
        SysApplication.getInstance().addActivity(this); // Activity加入到Activity管理器中进行统一管理
        ActionBar actionbar=getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        // The handler must exist before onNewIntent starts the worker, because the worker posts to
        // it.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // Any other reply, network-error text included, goes to get_data, which
                        // clears the list first and leaves it empty when the text is not a JSON
                        // array.
                        if(app_manage.equals("0")){
                            Toast.makeText(getApplicationContext(), "当前日期，当前班次没有数据，请更换日期、班次", Toast.LENGTH_SHORT).show();
                            countries.clear();
                            adapter.notifyDataSetChanged();
                        }else{
                            get_data(app_manage);
                            if(LX!=null){
                                // Passing true reapplies the arrow already on LX instead of
                                // flipping it.
                                SetbtTz(true);//保持原来的排序
                            }
                        }
                        // The dialog shown in onNewIntent is closed on both branches.
                        LoadingCustom.dismissprogress();//关闭loading窗口
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Views must be found before the listeners below and before onNewIntent writes to them.
        cshcontrol();			//初始化控件
        cshtitle();				//初始化抬头
        textViewSL.setOnClickListener(this);
        textViewJE.setOnClickListener(this);
        //有毛利权限才能按毛利排序
        FileOperation FO=new FileOperation();
        String Userid= FO.GetUser_id();
        // A blocking call made while the screen is being created; only QxValue "1" makes the
        // margin header clickable.
        String M_SPXLMC1 = Ft.getApp_firstData("exec [Pro_app_mlqx] @userid", new String[]{"userid"}, new String[]{Userid});
        GetJosn GJ = new GetJosn();
        String MLQX=GJ.GetJosnValue(M_SPXLMC1,"QxValue");
        if(MLQX.equals("1")){
            viewML.setOnClickListener(this);
        }
        // The launch intent goes through the same path as later ones, so header and loading logic
        // live in one place.
        onNewIntent(getIntent());
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest document.
        setIntent(intent);
        //销售单据行带过来的单据信息
        rq=intent.getStringExtra("rq");
        dh=intent.getStringExtra("dh");
        Hwzlname=intent.getStringExtra("Hwzlname");
        textViewRq.setText(rq);
        textViewSj.setText(intent.getStringExtra("sj"));
        textViewXsy.setText(intent.getStringExtra("xsy"));
        textViewDh.setText(dh);
        textViewZsl.setText(intent.getStringExtra("zsl"));
        textViewZje.setText(intent.getStringExtra("zje"));
        textViewZml.setText(intent.getStringExtra("zml"));
        if(Hwzlname != null && !Hwzlname.isEmpty()){
            textViewJg.setText(Hwzlname);
        }else{
            textViewJg.setText("全部权限机构");
        }
        // Without a document number nothing is fetched, and the list keeps any rows it had.
        if(dh != null && !dh.isEmpty()){
            LoadingCustom.showprogress(MbglDyfxDjmxActivity.this, "数据加载中", true);
            new Thread(mRunnable).start();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_SL:
                LX=textViewSL;
                Value="数量";
                SetbtTz(false);
                break;
            case R.id.textView_JE:
                LX=textViewJE;
                Value="金额";
                SetbtTz(false);
                break;
            case R.id.view_ML:
                LX=viewML;
                Value="毛利";
                SetbtTz(false);
                break;
        }
    }
    //排序
    public void SetbtTz(boolean ref){
        // A new click clears the arrow from the other two headers, so only one header shows a
        // direction.
        if(!ref){
            if(LX!=textViewSL){
                textViewSL.setText("数量");
            }
            if(LX!=textViewJE){
                textViewJE.setText("金额");
            }
            if(LX!=viewML){
                viewML.setText("毛利");
            }
        }
        String spmc=LX.getText().toString();
        if(ref){
            if(spmc.indexOf("▲")!= -1){//按升序
                SetbtPx(Value,1);
            }else{
                SetbtPx(Value,2);
            }
        }else{
            // A header showing ▲ switches to ▼ and direction 2; anything else, a first click
            // included, switches to ▲ and direction 1.
            if(spmc.indexOf("▲")!= -1){
                LX.setText(Value+"▼");
                SetbtPx(Value,2);
            }else{
                LX.setText(Value+"▲");
                SetbtPx(Value,1);
            }
        }
        adapter.notifyDataSetChanged();
    }
    public void SetbtPx(String Value,int dx){
        //按指定列和排序方向排列
        TableSort TS=new TableSort();
        // The direction and column are set before the comparator is created from this TableSort
        // instance.
        TS.Setbtpx(dx);
        TS.Setlx(Value);
        Collections.sort(countries, TS.new djmxSorts());
    }
    Runnable mRunnable = new Runnable() {
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };
    public void setrefreshform() {
        JoinWebServices jws=new JoinWebServices("GetSql_AllData");
        jws.SetSql("exec PRO_APP_XSDJMX @rq,@dh");
        // String.valueOf turns a null rq into the text "null"; dh is passed as is.
        jws.AddProperty("rq",String.valueOf(rq));
        jws.AddProperty("dh",dh);
        // Runs on the worker thread, so the blocking call does not hold the UI.
        app_manage=jws.Call();
    }
    public void get_data(String data){
        countries.clear();
        try {
            JSONArray data_array = new JSONArray(data);
            for (int i = 0; i < data_array.length(); i++) {
                // Each element is re-parsed from its string form into a JSONObject.
                JSONObject obj = new JSONObject(data_array.get(i).toString());
                MbglDyfxDjmxUnit add = new MbglDyfxDjmxUnit();
                // A missing or mistyped field throws and stops the loop, so only the rows parsed
                // before it remain.
                add.Setxh(obj.getInt("xh"));
                add.Setspbh(obj.getString("spbh"));
                add.Setspmc(obj.getString("spmc"));
                add.Setdj(obj.getDouble("dj"));
                add.Setsl(obj.getInt("sl"));
                add.Setssje(obj.getDouble("ssje"));
                add.Setml(obj.getDouble("ml"));
                countries.add(add);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }
}
