/*
 * Runs a registration screen. On creation it binds the views, sets up the toolbar, and reads the
 * UserID and LXCT extras. It then asks for phone-state permission and fills a text view with
 * device brand, model, OS version, device id and MAC address. When the submit view is tapped, the
 * name-and-duty entry is checked and the device id is fetched only if the MAC is empty. A
 * registration row is then sent through Function.getApp_firstData, and the activity either opens
 * LoginActivity or finishes. The Mac field is shared between csh and onClick. The app-indexing
 * client is built in onCreate, connected in onStart and disconnected in onStop.
 */
package activitytest.example.com.bi_mc;

import Unit.Function;
import Unit.SystemUtil;

import activitytest.example.com.bi_mc.LoginActivity;
import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.SysApplication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

public class GrzxCustomZcxxActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds only the phone-state permission. askPermissions passes it to requestPermissions.
     */
    private static String[] PERMISSION = new String[]{
            Manifest.permission.READ_PHONE_STATE, //读取手机信息的权限
    };
    /**
     * Mac is set in csh and may become "无" in onClick, then restored if submission fails. UserID
     * and LXCT come from intent extras in onNewIntent.
     */
    String Mac,UserID,LXCT; //用户id，网卡物理地址
    /**
     * Returns true only on API 23 or later when the permission is denied. Below 23 it returns
     * false whatever the grant state.
     */
    private boolean islacksOfPermission(String permission) {
        return Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this,
                permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Must run before csh and onClick, since both dereference these fields. Note that editText is
     * typed as TextView here.
     */
    public void cshcontrol(){
        textView=(TextView) findViewById(R.id.textView);
        textViewWtjy=(TextView) findViewById(R.id.textView_wtjy);
        editText=(TextView) findViewById(R.id.editText);
        textViewTel=(TextView) findViewById(R.id.textView_tel);
        textView1=(TextView) findViewById(R.id.textView1);
        textView2=(TextView) findViewById(R.id.textView2);
        textViewTj=(TextView) findViewById(R.id.textView_tj);
        textView3=(TextView) findViewById(R.id.textView3);
        editTexttel=(EditText) findViewById(R.id.editText_tel);
        editTextte2=(EditText) findViewById(R.id.editText_tel2);
        textview9=(EditText) findViewById(R.id.textView9);
    }
    /**
     * requestPermissions returns at once, so the device id read in csh can happen before the user
     * answers.
     */
    protected void askPermissions() {
        int requestCode = 100;
        requestPermissions(PERMISSION,requestCode);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void csh() {
        String deviceId="";
        askPermissions();
        try {
            TelephonyManager phone = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Without the permission this call can throw. The empty catch then leaves deviceId as
            // "".
            deviceId = phone.getDeviceId();
        } catch (Exception e) {
        }
        /*手机信息*/
        Mac=SystemUtil.getMac();
        // Builds five labelled lines, one per value, separated by newlines. This text is later
        // stored in the Bz column.
        String PhotoXX="厂商："+SystemUtil.getDeviceBrand()+"\n"+
                "型号："+SystemUtil.getSystemModel()+"\n"+
                "Android系统版本号："+SystemUtil.getSystemVersion()+"\n"+
                "imei："+deviceId+"\n"+
                "网卡号："+Mac;
        editText.setText(PhotoXX);
    }

    /*/设置title*/
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar); //标题工具
        if(mToolbar!=null){
            TextView title = (TextView) mToolbar.findViewById(R.id.PtextView);
            title.setText("注册登记");
            ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // With LXCT "2" the back icon opens LoginActivity without finishing this
                   // screen. Any other value just finishes.
                   if(LXCT.equals("2")){
                        Intent intent = new Intent(GrzxCustomZcxxActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else{
                        finish();
                    }
                }
            });
        }
        // INVISIBLE hides the menu button but keeps its space in the toolbar layout.
        ImageView imageview_menu = (ImageView) mToolbar.findViewById((R.id.imageView_menu)); //menu按钮隐藏
        imageview_menu.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx_custom_zcxx);
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        cshcontrol();
        cshtitle();
        // Called directly so the launching intent's extras are read in onCreate through the same
        // path as a redelivered intent. LXCT must be set before any click handler compares it.
        onNewIntent(getIntent());
        csh();//权限申请动态调用以及基本信息
        textViewTj.setOnClickListener(this);
        // Built here because onStart, which connects it, always runs after onCreate.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        editTextte2.requestFocus();//文本获取焦点
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the original.
        setIntent(intent);
        UserID=intent.getStringExtra("UserID");//传入用户Id
        LXCT=intent.getStringExtra("LXCT");
    }
    private TextView textView,textViewWtjy,editText,
            textViewTel,textView1,
            textView2,textViewTj,textView3;
    private EditText textview9;
    private EditText editTexttel,editTextte2;

    //Button按钮调用
    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_tj:
                // Trimmed, so an entry of only spaces counts as empty.
                String UserDesc=editTexttel.getText().toString().trim();//姓名以及职务
                if(UserDesc.equals("")){
                    Toast.makeText(getApplicationContext(), " 请输入使用软件姓名以及职务", Toast.LENGTH_SHORT).show();
                }else {
                    String  IMEI="";
                    // IMEI is looked up only when no MAC is known. Otherwise it stays "" and is
                    // stored empty.
                    if(Mac.equals("")||Mac==""||Mac==null){
                        try {
                            TelephonyManager phone = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                            IMEI = phone.getDeviceId();
                            if (IMEI == null) {
                                IMEI = "";
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Refuses only when both identifiers are empty. For example, Mac "" with IMEI
                    // "" shows the toast, while Mac "" with a device id proceeds.
                    if(Mac.equals("")&&IMEI.equals("")){
                        Toast.makeText(getApplicationContext(), " 网卡号和IMEI号均为空不能注册", Toast.LENGTH_SHORT).show();
                    }else {
                        if (Mac.equals("")) {
                            // Stores "无" as the MAC when only the IMEI identifies the device.
                            Mac = "无";
                        }
                        // 单引号转义，避免输入内容破坏SQL语句
                        String safeDesc = UserDesc.replace("'", "''");
                        // The Bz value is the device-info text filled in by csh.
                        String safeBz = editText.getText().toString().replace("'", "''");
                        String macValue = String.valueOf(Mac).replace("'", "''");
                        // String.valueOf turns a missing UserID extra into the text "null".
                        String userIdValue = String.valueOf(UserID).replace("'", "''");
                        String imeiValue = String.valueOf(IMEI).replace("'", "''");
                        // Inserts with approveflag 0 and IsApp 1, timestamped by the server's
                        // getdate(). The trailing select 1 as bk makes a successful reply contain
                        // a bk key.
                        String bk = Function.getApp_firstData("insert into MacRegInfo (MacAddr, UserId, AskDateTime, UserDesc,approveflag,  Bz, IsApp,imei) values ('" + macValue + "','" + userIdValue + "',getdate(),'" + safeDesc + "',0,'" + safeBz + "',1,'" + imeiValue + "') select 1 as bk ");
                        //插入失败 (网络错误、服务端出错) 时提示原因, 留在本界面 (网卡号复原, 重试时再取 imei)
                        if (!bk.contains("\"bk\"")) {
                            // Shows the raw reply text as the error message.
                            Toast.makeText(getApplicationContext(), bk, Toast.LENGTH_SHORT).show();
                            // Re-reads the MAC because it may have been replaced by "无". The break
                            // then leaves the switch and keeps this screen open.
                            Mac = SystemUtil.getMac();
                            break;
                        }
                        Toast.makeText(getApplicationContext(), " 注册信息已提交请等待审核", Toast.LENGTH_SHORT).show();
                        // As with the back icon, LXCT "2" sends the user to login. The screen
                        // finishes in both cases.
                        if(LXCT.equals("2")){
                            Intent intent = new Intent(GrzxCustomZcxxActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        finish();

                    }
                }
                break;
        }
    }

    private GoogleApiClient client;

    /**
     * Builds a VIEW action marked completed, rebuilt on each call so start and end report equal
     * content.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("GrzxCustomZcxx Page")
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

        client.connect();
        // The client is connected before the indexing start call that uses it.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Indexing is ended before disconnecting, the reverse of the onStart order.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
