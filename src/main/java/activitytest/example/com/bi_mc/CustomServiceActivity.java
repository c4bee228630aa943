/*
 * Shows the customer service page with its own toolbar in place of the action bar. cshtitle sets
 * the title, makes the back icon finish the activity and makes the menu icon open the shared
 * menu_main popup. onMenuItemClick turns the popup's items into screen launches.
 */
package activitytest.example.com.bi_mc;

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
import android.widget.TextView;

import java.lang.reflect.Field;

/*客服中心：各界面菜单第三项打开，只显示联系说明*/
public class CustomServiceActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener{

    public void cshtitle(){
        LinearLayout mToolbar = (LinearLayout)findViewById(R.id.toolbar);
        if(mToolbar!=null){
            TextView textView =(TextView)mToolbar.findViewById(R.id.PtextView);
            textView.setText("客服中心");
            ImageView imageview=(ImageView)mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomServiceActivity.this.finish();
                }
            });
            ImageView imageviewmenu=(ImageView)mToolbar.findViewById(R.id.imageView_menu);
            imageviewmenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(CustomServiceActivity.this, view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_main, popup.getMenu());
                    popup.setOnMenuItemClickListener(CustomServiceActivity.this);
                    try {
                        // Reads the support PopupMenu's private mPopup field to force item icons
                        // to show. If the field is absent, the exception is logged and the menu
                        // opens without icons.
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
                Intent intent1 = new Intent(CustomServiceActivity.this, ManageActivity.class);
                // ManageActivity receives the extra SY with the value "1".
                intent1.putExtra("SY","1");
                startActivity(intent1);
                break;
            case R.id.second:
                Intent intent2 = new Intent(CustomServiceActivity.this, GrzxSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.third:
                // Starts a new instance of this same screen on top of the current one.
                Intent intent3= new Intent(CustomServiceActivity.this, CustomServiceActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
        // Returning false reports the click as not consumed; the navigation has already been
        // started.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_service);
        // Registers with SysApplication's shared instance, as the other screens here do.
        SysApplication.getInstance().addActivity(this);
        ActionBar ab = getSupportActionBar();
        if(ab!=null){
            // Hidden because the layout supplies its own toolbar.
            ab.hide();
        }
        // Must follow setContentView, since cshtitle looks up views in the inflated layout.
        cshtitle();
    }
}
