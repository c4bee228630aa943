/*
 * Lets the user submit feedback text. The submit click trims the input and rejects it if it is
 * empty. Otherwise it shows a loading dialog and starts mRunnable on a new thread. setrefreshform
 * sends a parameterised insert through JoinWebServices and stores the reply in app_yjfk, then
 * mRunnable messages mHandler. On the main thread, mHandler closes the dialog, and a reply that
 * parses as a JSON array counts as success and closes the screen. Yjnr and app_yjfk carry data
 * between the UI thread and the worker.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
import Unit.JoinWebServices;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;

/*意见反馈：输入意见后提交到服务器*/
public class GrzxCustomYjfkActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Message code that mRunnable sends and mHandler handles.
     */
    public static final int UPDATE_TEXT = 1;
    private EditText editTextYjfk;
    private TextView textViewTj;
    private Handler mHandler = null;
    /**
     * Set on the UI thread just before the worker starts, then read by the worker.
     */
    private String Yjnr;//意见内容
    /**
     * Written by the worker, then read by the handler only after the UPDATE_TEXT message arrives.
     */
    private String app_yjfk;//提交返回

    public void cshcontrol(){
        editTextYjfk=(EditText) findViewById(R.id.editText_yjfk);
        textViewTj=(TextView) findViewById(R.id.textView_yjfk_tj);
        textViewTj.setOnClickListener(this);
    }
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar);
        if(mToolbar!=null){
            TextView textView =(TextView)mToolbar.findViewById(R.id.PtextView);
            textView.setText("意见反馈");
            ImageView imageview=(ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GrzxCustomYjfkActivity.this.finish();
                }
            });
            ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
            imageviewmenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(GrzxCustomYjfkActivity.this, view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_main, popup.getMenu());
                    popup.setOnMenuItemClickListener(GrzxCustomYjfkActivity.this);
                    try {
                        // Forces icons to show through the support PopupMenu's private mPopup
                        // field; if that field is absent, the menu opens without icons.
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
                Intent intent1 = new Intent(GrzxCustomYjfkActivity.this, ManageActivity.class);
                intent1.putExtra("SY","1");
                startActivity(intent1);
                break;
            case R.id.second:
                Intent intent2 = new Intent(GrzxCustomYjfkActivity.this, GrzxSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.third:
                Intent intent3= new Intent(GrzxCustomYjfkActivity.this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
        // Returning false reports the item as not consumed; the navigation has already been
        // started.
        return false;
    }

    /**
     * Runs off the main thread, so results reach the UI only through mHandler's message.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();//通知主线程更新UI
            msg.what = UPDATE_TEXT;
            mHandler.sendMessage(msg);
        }
    };

    //后台线程：提交意见，值以属性传给SQL的@uid、@yjnr
    public void setrefreshform(){
        FileOperation FO=new FileOperation();
        JoinWebServices jws=new JoinWebServices("GetSql_AllData");
        // The trailing select makes the statement give back a row besides doing the insert; the
        // handler only checks that the reply parses as a JSON array.
        jws.SetSql("insert into APP_Yjfk (UserId, Yjnr, FkDateTime) values (@uid,@yjnr,getdate()) select 1 as bk ");
        // The values travel as named properties matching @uid and @yjnr, not as text joined into
        // the SQL.
        jws.AddProperty("uid",FO.GetUser_id());
        jws.AddProperty("yjnr",Yjnr);
        // The reply string is kept for the handler to judge.
        app_yjfk=jws.Call();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx_custom_yjfk);
        SysApplication.getInstance().addActivity(this);
        ActionBar ab = getSupportActionBar();
        if(ab!=null){
            ab.hide();
        }
        cshcontrol();
        cshtitle();
        // Created on the main thread without a looper argument, so it binds to the main looper.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXT:
                        // Closed first so that both the success and the failure branch leave no
                        // dialog behind.
                        LoadingCustom.dismissprogress();
                        boolean tjcg=false;//是否提交成功
                        try {
                            // Any reply that is a JSON array counts as success, even an empty one;
                            // text that is not a JSON array lands in the catch and leaves tjcg
                            // false.
                            new JSONArray(app_yjfk);
                            tjcg=true;
                        } catch (JSONException e) {
                        }
                        if(tjcg){
                            Toast.makeText(getApplicationContext(), " 意见已提交，谢谢您的反馈", Toast.LENGTH_SHORT).show();
                            // The screen closes only on success, so after a failure the typed text
                            // stays for a retry.
                            finish();
                        }else{
                            Toast.makeText(getApplicationContext(), " 提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_yjfk_tj:
                // Trimmed first, so input made only of whitespace counts as empty.
                Yjnr=editTextYjfk.getText().toString().trim();
                if(Yjnr.equals("")){
                    Toast.makeText(getApplicationContext(), " 请输入意见内容", Toast.LENGTH_SHORT).show();
                }else{
                    LoadingCustom.showprogress(GrzxCustomYjfkActivity.this, "数据加载中", true);
                    // Each valid click starts a new worker thread.
                    new Thread(mRunnable).start();
                }
                break;
        }
    }
}
