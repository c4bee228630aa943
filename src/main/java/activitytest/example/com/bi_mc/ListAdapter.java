/*
 * Feeds the organisation chooser list: the row count and rows come live from the countries list on
 * the HwzlChangeActivity passed in, and each row shows one entry's name and sid in the
 * hwzl_list_item layout.
 */
package activitytest.example.com.bi_mc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 机构选择列表的适配器，数据取自 main.countries，行布局 hwzl_list_item（name 名称，sid 机构id）
 */
public class ListAdapter extends BaseAdapter {
    /**
     * The list is read on every call, not copied, so changes made on the activity show up after
     * notifyDataSetChanged.
     */
    HwzlChangeActivity main;

    public ListAdapter(HwzlChangeActivity main) {
        this.main = main;
    }

    @Override
    public int getCount() {
        return main.countries.size();
    }

    @Override
    public Object getItem(int position) {
        return main.countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no id of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates only when there is no recycled row; passing false uses the parent's layout
            // params without attaching the row twice.
            convertView = inflater.inflate(R.layout.hwzl_list_item, parent, false);
        }
        Countries countries = main.countries.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView sid = (TextView) convertView.findViewById(R.id.sid);
        name.setText(countries.name);
        sid.setText(countries.sid);
        return convertView;
    }
}
