/*
 * Binds main.countries, held by a PqHyglZhlhzActivity, to list rows, one element per row, and
 * reuses inflated rows through a ViewHolderItem kept in each view's tag. getView writes a serial
 * number counted from 1, the element's hwmc, hwlx, hwid, fzrs and xhyzhl, colors the rate against
 * pqxhyzhl and stripes the row backgrounds. The adapter keeps no copy of the data, so the activity
 * list must hold every row by the time the list view asks for it.
 */
package JalraVia;

import activitytest.example.com.bi_mc.PqHyglZhlhzActivity;
import activitytest.example.com.bi_mc.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PqHyglZhlhzAdapter extends BaseAdapter {

    PqHyglZhlhzActivity main;

    /**
     * 构造函数
     */
    public PqHyglZhlhzAdapter(PqHyglZhlhzActivity main) {
        this.main = main;

    }

    @Override
    public int getCount() {
        return main.countries.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads the activity list itself, so no item object is returned here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        // This holder is used only on first inflation; a recycled row's tag supplies the holder
        // instead.
        ViewHolderItem viewHolderItem = new ViewHolderItem();

        //convertView为null的时候初始化convertView。
        if (convertView == null) {
            //通过LayoutInflater加载列表项布局
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pq_hygl_zhlhz_listview, null);

            //获得item中的Textview
            viewHolderItem.serialView = (TextView) convertView.findViewById(R.id.textView_pm);
            viewHolderItem.goodsNameView = (TextView) convertView.findViewById(R.id.textView_mc);
            viewHolderItem.goodsTypeView = (TextView) convertView.findViewById(R.id.textView_jglx);
            viewHolderItem.staffCountView = (TextView) convertView.findViewById(R.id.textView_fzrs);
            viewHolderItem.rateView = (TextView) convertView.findViewById(R.id.view_zhl);
            viewHolderItem.goodsIdView = (TextView) convertView.findViewById(R.id.view_hwid);

            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }

        // The serial is the position plus one, so the first row shows 1 whatever the data holds.
        viewHolderItem.serialView.setText(String.valueOf(position + 1));

        viewHolderItem.goodsNameView.setText(main.countries.get(position).hwmc);
        viewHolderItem.goodsTypeView.setText(main.countries.get(position).hwlx);
        viewHolderItem.goodsIdView.setText(main.countries.get(position).hwid);

        viewHolderItem.staffCountView.setText(String.valueOf(main.countries.get(position).fzrs));
        // The rate is printed through String.valueOf with a percent sign appended and no rounding.
        viewHolderItem.rateView.setText(String.valueOf(main.countries.get(position).xhyzhl)+"%");

        //设置完成率
        if (main.countries.get(position).pqxhyzhl > main.countries.get(position).xhyzhl) {
            // Red when pqxhyzhl is greater than the row's own xhyzhl, green otherwise, equal
            // values included: 60 against 70 is red, while 70 against 70 is green.
            viewHolderItem.rateView.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
        } else {
            viewHolderItem.rateView.setTextColor(ContextCompat.getColor(main, R.color.green));
        }

        viewHolderItem.goodsIdView.setText(main.countries.get(position).hwid);

        //设置行背景颜色
        LinearLayout Lldyfx = (LinearLayout) convertView
                .findViewById(R.id.Ll_spxs);

        try {
            // Odd positions get backgroud_blue and even ones white, so the first row is white.
            if (position % 2 == 1) {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            } else {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        return convertView;
    }


    /**
     * Caches each inflated row's views in its tag, so recycling skips repeated lookups.
     */
    static class ViewHolderItem {
        TextView serialView;
        TextView goodsNameView;
        TextView goodsTypeView;
        TextView staffCountView;
        TextView rateView;
        TextView trendView;
        TextView goodsIdView;
    }

}
