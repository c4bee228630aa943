/*
 * Shows the server address and port, read through FileOperation, both as text and as a QR code.
 * getEwmText packs the two values into a JSON object. createEwm encodes any text with ZXing's
 * QRCodeWriter into a matrix and paints it into a bitmap. onCreate chains them with EWM_SIZE. The
 * toolbar and popup menu work as on the other screens.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*设置→二维码：显示服务器地址和端口的二维码，供其他设备在登录前扫码(CaptureActivity)设置*/
public class GrzxSetEwm extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener{
    /**
     * The size requested from the encoder for both sides of the image.
     */
    public static final int EWM_SIZE = 480;//二维码边长(像素)
    private ImageView imgEwm;
    private TextView textViewEwm;

    public void cshcontrol(){
        imgEwm=(ImageView)findViewById(R.id.img_ewm);
        textViewEwm=(TextView)findViewById(R.id.textView_ewm);
    }
    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar);
        if(mToolbar!=null){
            TextView textView =(TextView)mToolbar.findViewById(R.id.PtextView);
            textView.setText("二维码");
            ImageView imageview=(ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GrzxSetEwm.this.finish();
                }
            });
            ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
            imageviewmenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(GrzxSetEwm.this, view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_main, popup.getMenu());
                    popup.setOnMenuItemClickListener(GrzxSetEwm.this);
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
                Intent intent1 = new Intent(GrzxSetEwm.this, ManageActivity.class);
                intent1.putExtra("SY","1");
                startActivity(intent1);
                break;
            case R.id.second:
                Intent intent2 = new Intent(GrzxSetEwm.this, GrzxSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.third:
                Intent intent3= new Intent(GrzxSetEwm.this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
        // Returning false reports the item as not consumed; the navigation has already been
        // started.
        return false;
    }

    /*二维码内容：{"IpAddress":"…","Port":"…"}，CaptureActivity按同样的键读回*/
    public static String getEwmText(String IpAddress, String Port){
        // The key names are a contract with the scanning side. In Android's org.json, putting a
        // null value removes the key, so a missing address leaves it out.
        JSONObject obj=new JSONObject();
        try {
            obj.put("IpAddress",IpAddress);
            obj.put("Port",Port);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /*文字生成二维码图片*/
    public static Bitmap createEwm(String text, int size) throws WriterException {
        Map<EncodeHintType,Object> hints=new HashMap<EncodeHintType,Object>();
        // UTF-8 lets non-ASCII text encode correctly, and MARGIN 1 keeps a one-module quiet zone
        // around the code.
        hints.put(EncodeHintType.CHARACTER_SET,"UTF-8");
        hints.put(EncodeHintType.MARGIN,1);
        BitMatrix matrix=new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        // Width and height are read back from the matrix instead of being assumed equal to size.
        int w=matrix.getWidth();
        int h=matrix.getHeight();
        int[] pixels=new int[w*h];
        for(int y=0;y<h;y++){
            for(int x=0;x<w;x++){
                // Row-major fill: with w 480, module (2,1) goes to index 482; set modules are
                // black and all others white.
                pixels[y*w+x]=matrix.get(x,y)?Color.BLACK:Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx_set_ewm);
        SysApplication.getInstance().addActivity(this);
        ActionBar ab = getSupportActionBar();
        if(ab!=null){
            ab.hide();
        }
        cshcontrol();
        cshtitle();
        FileOperation FO=new FileOperation();
        // The label and the QR code show the same two stored values.
        textViewEwm.setText("服务器地址："+FO.GetIpAddress()+"\n端口："+FO.GetPort());
        try {
            // If encoding fails, the exception is logged and the image stays empty while the text
            // is still shown.
            imgEwm.setImageBitmap(createEwm(getEwmText(FO.GetIpAddress(),FO.GetPort()),EWM_SIZE));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
