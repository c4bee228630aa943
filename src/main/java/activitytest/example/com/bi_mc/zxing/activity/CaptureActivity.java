/*
 * 扫码设置服务器地址（LoginWaitActivity 的服务器设置框“扫码”打开，extra "jm" 为返回的界面名）。
 * 说明：相机取景部分在这里是一个简单的替身（stand-in），没有接相机预览：
 * 相机路径拿到一帧 Bitmap 后调用 decode(Bitmap)，由 zxing core 识别二维码
 * （内容为 GrzxSetEwm 生成的 {"IpAddress":"…","Port":"…"}），保存 IP 和端口后回到 jm 指定的界面。
 */
package activitytest.example.com.bi_mc.zxing.activity;

import Unit.FileOperation;

import activitytest.example.com.bi_mc.LoginWaitActivity;
import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.SysApplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureActivity extends AppCompatActivity {
    /**
     * Only the exact value "LoginWaitActivity" makes backjm reopen that screen; null or any other
     * value makes backjm simply finish this activity.
     */
    private String jm;//扫码后返回的界面

    /**
     * Sets up the custom title bar: the title text, a back image that goes through backjm, and a
     * menu image that is hidden. If R.id.toolbar is missing, nothing is set up, but the three
     * inner views are looked up without null checks once the toolbar exists.
     */
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar);
        if(mToolbar!=null){
            TextView textView =(TextView)mToolbar.findViewById(R.id.PtextView);
            textView.setText("扫一扫");
            ImageView imageview=(ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backjm();
                }
            });
            ImageView imageview_menu = (ImageView) mToolbar.findViewById(R.id.imageView_menu); //未登录，menu按钮隐藏
            imageview_menu.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before cshtitle, because cshtitle looks up views in this
        // layout; jm is read first so the back image and the back key already know where to
        // return.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        SysApplication.getInstance().addActivity(this);
        ActionBar ab = getSupportActionBar();
        if(ab!=null){
            ab.hide();
        }
        jm=getIntent().getStringExtra("jm");
        cshtitle();
    }

    /*识别一帧图片中的二维码；识别到服务器地址则保存并返回，返回识别的文字，识别不到返回null*/
    public String decode(Bitmap bitmap){
        // Copies every ARGB pixel, row by row with a stride equal to the width, into one array for
        // RGBLuminanceSource; a 300×300 frame gives 90000 ints.
        int w=bitmap.getWidth();
        int h=bitmap.getHeight();
        int[] pixels=new int[w*h];
        bitmap.getPixels(pixels,0,w,0,0,w,h);
        Map<DecodeHintType,Object> hints=new HashMap<DecodeHintType,Object>();
        // The UTF-8 hint lets Chinese text in the code decode correctly, and TRY_HARDER trades
        // speed for a better chance of finding a code in a poor frame.
        hints.put(DecodeHintType.CHARACTER_SET,"UTF-8");
        hints.put(DecodeHintType.TRY_HARDER,Boolean.TRUE);
        String text;
        try {
            // HybridBinarizer turns luminance into black and white; any ReaderException (no code
            // found, bad checksum or format) ends here with a toast and null.
            text=new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w,h,pixels))),hints).getText();
        } catch (ReaderException e) {
            Toast.makeText(getApplicationContext(), "未识别到二维码，请重新扫描", Toast.LENGTH_SHORT).show();
            return null;
        }
        String IpAddress,Port;
        // Only text that parses as a JSON object with both IpAddress and Port counts as a server
        // address; getString throws JSONException when a key is missing.
        try {
            JSONObject obj=new JSONObject(text);
            IpAddress=obj.getString("IpAddress");
            Port=obj.getString("Port");
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "二维码不是服务器地址", Toast.LENGTH_SHORT).show();
            // Readable non-address codes still return their text, but nothing is saved and the
            // activity stays open.
            return text;
        }
        //保存服务器地址和端口，同LoginWaitActivity的服务器设置
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("IpAddress", IpAddress);
        editor.putString("Port", Port);
        editor.apply();
        FileOperation fileOperation = new FileOperation();
        fileOperation.SetIpAddress(IpAddress);
        fileOperation.SetPort(Port);
        Toast.makeText(getApplicationContext(), "服务器地址："+IpAddress+"  端口："+Port, Toast.LENGTH_SHORT).show();
        // backjm finishes the activity before the decoded text is returned to the caller.
        backjm();
        return text;
    }

    //回到打开扫码的界面（LoginWaitActivity打开扫码时已关闭自己）
    public void backjm(){
        // Calling equals on the constant means a null jm is tolerated.
        if("LoginWaitActivity".equals(jm)){
            Intent intent = new Intent(CaptureActivity.this, LoginWaitActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The back key goes through backjm so that LoginWaitActivity, which closed itself, is
     * reopened.
     */
    @Override
    public void onBackPressed() {
        backjm();
    }
}
