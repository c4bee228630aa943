/*
 * Shows a list in a PopupWindow under an anchor view and reports the chosen row. The setters store
 * the colour, shadow flag and the two property names, and showSelectList reads them each time it
 * runs, so they must be set first. On a click, the row's display value goes into modifyText. The
 * popup closes, then the listener gets search with the select value and the caller's type,
 * followed by changeSelectPanel.
 */
package activitytest.example.com.bi_mc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 下拉选择菜单：在 anchor 下方弹出列表（布局 pup_selectlist），
 * 点选后把显示值写到 modifyText，并把选择值回调给 OnListCkickListence
 */
public class DropDownMenu {

    public interface OnListCkickListence {
        //选择后回调：code 为选择值，type 为调用方给的类别
        void search(String code, String type);

        void changeSelectPanel(Madapter adapter, View view);
    }

    private Context context;
    private OnListCkickListence listener;
    private PopupWindow popupWindow;
    /**
     * Holds a resolved ARGB colour, not a resource id; it stays 0 (transparent) until
     * setIndexColor is called.
     */
    private int indexColor = 0;
    private boolean showShadow = false;
    private String showName = "name";
    private String selectName = "code";

    /**
     * Private constructor: getInstance returns a fresh object on each call, so popups are never
     * shared between callers.
     */
    private DropDownMenu(Context context, OnListCkickListence listener) {
        this.context = context;
        this.listener = listener;
    }

    public static DropDownMenu getInstance(Context context, OnListCkickListence listener) {
        return new DropDownMenu(context, listener);
    }

    //选中项颜色（颜色资源 id）
    public void setIndexColor(int colorRes) {
        indexColor = ContextCompat.getColor(context, colorRes);
    }

    //列表下方显示半透明阴影
    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    //显示用的属性名
    public void setShowName(String showName) {
        this.showName = showName;
    }

    //回调用的属性名
    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    /**
     * 弹出选择列表
     * @param screenW     屏幕宽
     * @param screenH     屏幕高
     * @param adapter     列表数据
     * @param popupLayout 已加载的 pup_selectlist
     * @param itemLayout  已加载的 item_listview（行由适配器自己加载）
     * @param anchor      列表显示在它下方
     * @param modifyText  选中后显示选中值
     * @param type        回调时原样传回
     * @param limitSize   true 时列表最多占半屏
     */
    public void showSelectList(int screenW, int screenH, final SearchAdapter adapter, View popupLayout, View itemLayout,
                               final LinearLayout anchor, final TextView modifyText, final String type, boolean limitSize) {
        // Closes a popup this instance already has open before a new one replaces it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //同一个布局反复使用，先从上次的窗口里取下来
        if (popupLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) popupLayout.getParent()).removeView(popupLayout);
        }
        // popupLayout must contain select_list and select_shadow, or the lines below fail.
        ListView listView = (ListView) popupLayout.findViewById(R.id.select_list);
        View shadow = popupLayout.findViewById(R.id.select_shadow);
        // Caps the list at half the screen; with screenH 1920 the list is 960 px tall.
        if (limitSize) {
            listView.getLayoutParams().height = screenH / 2;
        } else {
            listView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // The selection colour is handed to the adapter before it is attached to the list.
        adapter.setSelectColor(indexColor);
        listView.setAdapter(adapter);
        if (showShadow) {
            shadow.setBackgroundColor(ContextCompat.getColor(context, R.color.select_shadow));
        } else {
            shadow.setBackgroundColor(0);
        }

        //高度：从 anchor 下沿到屏幕底部
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup fills the space under the anchor: screenH 1920, anchor top 300 and height 120
        // give 1500 px. If the anchor reaches the bottom, WRAP_CONTENT is used instead.
        int height = screenH - location[1] - anchor.getHeight();
        if (height <= 0) {
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // Focusable, so it takes touches and the back key; the transparent background lets outside
        // touches dismiss it.
        popupWindow = new PopupWindow(popupLayout, screenW, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        // Tapping the shadow area below the list closes the popup without a selection.
        shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both values come from the same row, looked up by the configured property names
                // (default "name" and "code").
                String showValue = adapter.getShowKey(position, showName);
                String selectValue = adapter.getShowKey(position, selectName);
                adapter.setSelectedPosition(position);
                modifyText.setText(showValue);
                popupWindow.dismiss();
                // search runs before changeSelectPanel, and neither runs when no listener was
                // given.
                if (listener != null) {
                    listener.search(selectValue, type);
                    listener.changeSelectPanel(adapter, anchor);
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
