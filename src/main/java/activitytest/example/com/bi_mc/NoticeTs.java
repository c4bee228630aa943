/*
 * Shows a screen with two buttons, and either one finishes the activity. One opens the system
 * notification settings for this package. From Android O it uses the app notification page; on
 * older versions it uses the general app details page. The other stores "2" under IsNotice in the
 * "data" preferences and also through FileOperation.SetIsNotice, so the choice is kept in both
 * places.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/*通知提示：通知未开启且未选择不再提示时由ManageActivity打开*/
public class NoticeTs extends AppCompatActivity implements View.OnClickListener {
    private Button buttonKq, buttonBzts;

    /**
     * Both buttons route to onClick, which tells them apart by view id.
     */
    public void cshcontrol() {
        buttonKq = (Button) findViewById(R.id.button_notice_kq);
        buttonBzts = (Button) findViewById(R.id.button_notice_bzts);
        buttonKq.setOnClickListener(this);
        buttonBzts.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_ts);
        SysApplication.getInstance().addActivity(this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
        cshcontrol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_notice_kq://去开启：打开本应用的通知设置
                Intent intent = new Intent();
                // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist only from API 26,
                // so older devices get the package: URI form of the details page instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                }
                startActivity(intent);
                finish();
                break;
            case R.id.button_notice_bzts://不再提示
                SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
                SharedPreferences.Editor spe = sp.edit();
                spe.putString("IsNotice", "2");
                spe.apply();
                FileOperation FO = new FileOperation();
                FO.SetIsNotice("2");
                finish();
                break;
        }
    }
}
