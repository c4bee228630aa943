/*
 * Adapter over a list of Dic entries that shows each entry's name in an item_listview row and
 * tints one selected row; setItems and setSelectedPosition both trigger a redraw.
 */
package activitytest.example.com.bi_mc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型下拉列表的适配器，行布局 item_listview
 */
public class SearchAdapter extends Madapter {
    private Context context;
    private List<Dic> items = new ArrayList<Dic>();
    /**
     * 0 means no highlight colour and -1 means no selected row, so by default every row uses the
     * select_item_text colour.
     */
    private int selectColor = 0;
    private int selectedPosition = -1;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Dic> items) {
        // Keeps the caller's list object itself, so later changes to it show up after the next
        // notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public String getShowKey(int position, String key) {
        Dic dic = items.get(position);
        if ("code".equals(key)) {
            return dic.getCode();
        }
        return dic.getName();
    }

    @Override
    public void setSelectColor(int color) {
        selectColor = color;
    }

    @Override
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the colour is set on every bind: the highlight only when the
        // position matches and a non-zero colour was given, the default colour otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.select_item_text);
        textView.setText(items.get(position).getName());
        if (position == selectedPosition && selectColor != 0) {
            textView.setTextColor(selectColor);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.select_item_text));
        }
        return convertView;
    }
}
