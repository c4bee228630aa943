/*
 * Logs a user in. A tap checks that both fields are filled, shows the loading dialog and starts a
 * worker thread. The worker queries the user by id and password, saves the user to the "data"
 * preferences and gets the device approval code. It then posts UPDATE_LOGIN to a Handler, which
 * runs on the main thread. The Handler closes the dialog, reports a network or credential error,
 * or routes on the approval code. mHandler is created in onCreate, before any click can start the
 * worker.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
import Unit.Function;
import Unit.JoinWebServices;
import Unit.SystemUtil;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*用户登录：核对用户编号和密码，成功后做设备审核判断（同LoginWaitActivity）*/
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int UPDATE_LOGIN = 1;
    private EditText editTextUser, editTextPwd;
    private Button buttonLogin;
    /**
     * Holds the current user; it is loaded from preferences in onCreate and updated after a
     * successful check.
     */
    private FileOperation fileOperation = new FileOperation();
    private Handler mHandler = null;
    private String User_id, Password;
    private String app_login;//登录返回的josn
    private String User_name = "";
    private boolean dlcg;//用户和密码是否核对成功
    private int dr;//-1为未申请，2为审核中，3为审核被拒绝，0为访问失败，其他为成功

    public void cshcontrol() {
        editTextUser = (EditText) findViewById(R.id.editText_login_user);
        editTextPwd = (EditText) findViewById(R.id.editText_login_pwd);
        buttonLogin = (Button) findViewById(R.id.button_login);
        buttonLogin.setOnClickListener(this);
    }

    public void cshtitle() {
        LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView textView = (TextView) mToolbar.findViewById(R.id.PtextView);
            textView.setText("用户登录");
            ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity.this.finish();
                }
            });
            ImageView imageview_menu = (ImageView) mToolbar.findViewById(R.id.imageView_menu); //未登录，menu按钮隐藏
            imageview_menu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs off the main thread; results reach the UI only through the shared fields app_login,
     * dlcg and dr, which are read after the message arrives.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setrefreshform();
            Message msg = mHandler.obtainMessage();//通知主线程更新UI
            msg.what = UPDATE_LOGIN;
            mHandler.sendMessage(msg);
        }
    };

    //后台线程：核对用户和密码，成功后取设备审核结果
    public void setrefreshform() {
        JoinWebServices jws = new JoinWebServices("GetSql_AllData");
        jws.SetSql("select UserId,Username from users where UserId=@uid and Password=@pwd");
        jws.AddProperty("uid", User_id);
        jws.AddProperty("pwd", Password);
        app_login = jws.Call();
        // Reset before parsing so results from an earlier attempt never leak into this one; a
        // failed parse leaves dlcg false and dr 0.
        User_name = "";
        dlcg = false;
        dr = 0;
        try {
            JSONArray ja = new JSONArray(app_login);
            // An empty result array makes getJSONObject(0) throw, so an unknown id or wrong
            // password lands in the catch and returns.
            JSONObject obj = ja.getJSONObject(0);
            User_name = obj.optString("Username");
            dlcg = true;
        } catch (JSONException e) {
            return;
        }
        // The id, name and IsEnter flag "1" are saved only after a match; apply writes them
        // asynchronously.
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("User_id", User_id);
        editor.putString("User_name", User_name);
        editor.putString("IsEnter", "1");
        editor.apply();
        fileOperation.SetUser_id(User_id);
        fileOperation.SetUser_name(User_name);
        fileOperation.GetFileData(pref);
        String Mac = SystemUtil.getMac();
        String imei = "";
        // getDeviceId can throw, for example without the phone permission; the id then stays empty
        // instead of failing the login.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
        }
        // getDeviceId may also return null, so it is turned into an empty string before being
        // sent.
        if (imei == null) {
            imei = "";
        }
        dr = Function.getAppEnter(fileOperation.GetUser_id().toString(), Mac, imei);//-1为未申请，2为审核中，3为审核被拒绝，0为访问失败，其他为成功
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        SysApplication.getInstance().addActivity(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        fileOperation.GetFileData(pref);
        cshcontrol();
        cshtitle();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LOGIN:
                        LoadingCustom.dismissprogress();
                        // The network-error text from Call is checked first, because in that case
                        // dlcg is also false and would wrongly report a bad password.
                        if (app_login.equals("获取信息错误,请查看网络")) {
                            Toast.makeText(getApplicationContext(), "网络连接失败，请稍后再登入", Toast.LENGTH_SHORT).show();
                        } else if (!dlcg) {
                            Toast.makeText(getApplicationContext(), "用户编号或密码错误", Toast.LENGTH_SHORT).show();
                        } else {
                            Setenter();
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    //设备审核结果的跳转，同LoginWaitActivity.NoUpgradeApp
    public void Setenter() {
        // Routes on dr. For -1 it opens the registration screen with the user id and LXCT "2";
        // codes 2, 3 and 0 only show a message and leave this screen open.
        if (dr == -1) {
            Intent intent = new Intent(LoginActivity.this, GrzxCustomZcxxActivity.class);
            intent.putExtra("UserID", fileOperation.GetUser_id().toString());
            intent.putExtra("LXCT", "2");
            startActivity(intent);
        } else if (dr == 2) {
            Toast.makeText(LoginActivity.this, "总部正在审核申请，请等待", Toast.LENGTH_SHORT).show();
        } else if (dr == 3) {
            Toast.makeText(LoginActivity.this, "审核被总部拒绝登入，请和总部联系", Toast.LENGTH_SHORT).show();
        } else if (dr == 0) {
            Toast.makeText(LoginActivity.this, "网络连接失败，请稍后再登入", Toast.LENGTH_SHORT).show();
        } else {
            // 进入主界面
            Intent intent = new Intent(LoginActivity.this, ManageActivity.class);
            // Only the success path finishes this screen, so Back cannot return to the login form.
            startActivity(intent);
            // 关闭掉这个Activity
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_login:
                // The user id is trimmed, but the password is sent exactly as typed.
                User_id = editTextUser.getText().toString().trim();
                Password = editTextPwd.getText().toString();
                if (User_id.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入用户编号", Toast.LENGTH_SHORT).show();
                } else if (Password.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    LoadingCustom.showprogress(LoginActivity.this, "数据加载中", true);
                    new Thread(mRunnable).start();
                }
                break;
        }
    }
}
