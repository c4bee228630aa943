/*
 * Binds Mbgl_jerw's countries list to a product list view, with a serial number, product code,
 * name, spec, quantity, amount, product id, cj and two rank values on each row, plus a checkbox.
 * Each row's checkbox state comes from the row object's zd field (1 checked, anything else
 * unchecked). Toggling the checkbox writes 1 or 0 back into that same row object, so the
 * activity's list holds the selection. A position-to-boolean map mirrors the state as rows are
 * shown and toggled.
 */
package JalraVia;

import activitytest.example.com.bi_mc.Mbgl_jerw;
import activitytest.example.com.bi_mc.R;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class jerwListAdapter extends BaseAdapter {
    /**
     * Keyed by list position: rendering stores true or false, checking stores true and unchecking
     * removes the key.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    final Mbgl_jerw main;

    public jerwListAdapter(Mbgl_jerw main) {
        this.main = main;
    }


    // 表示数组长度
    @Override
    public int getCount() {
        return main.countries.size();
    }

    // 表示数据集的Item
    @Override
    public Object getItem(int position) {
        return null;
    }

    // 表示数据集的位置Id
    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 显示每一条数据的view
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderItem holder = new ViewHolderItem();

        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) main.getSystemService(main.LAYOUT_INFLATER_SERVICE);
            // Inflation and view lookups happen only for a fresh view; recycled views return their
            // holder from the tag.
            convertView = li.inflate(R.layout.mbgl_jerw_listview, null);
            holder.xh = (TextView) convertView.findViewById(R.id.textView_zbh);
            holder.spbh = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_spbh);
            holder.spmc = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_spmc);
            holder.gg = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_gg);
            holder.sl = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_sl);
            holder.je = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_je);
            holder.spid = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_spid);
            holder.cj = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_cj);
            holder.bdph = (TextView) convertView.findViewById(R.id.textView_bdpm);
            holder.pqph = (TextView) convertView.findViewById(R.id.textView_pqpm);
            holder.zd = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }
        // 1-based serial number, so position 0 shows "1".
        holder.xh.setText(String.valueOf(position + 1));
        holder.spbh.setText(main.countries.get(position).Getspbh());
        holder.spmc.setText(main.countries.get(position).Getspmc());
        holder.gg.setText(main.countries.get(position).Getgg());
        holder.sl.setText(String.valueOf(main.countries.get(position).Getsl()));
        holder.je.setText(String.valueOf(main.countries.get(position).Getje()));
        holder.spid.setText(main.countries.get(position).Getspid());
        holder.cj.setText(main.countries.get(position).Getcj());
        holder.bdph.setText(String.valueOf(main.countries.get(position).Getbdph()));
        holder.pqph.setText(String.valueOf(main.countries.get(position).Getpqph()));

        LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.Ll_spxs);
        try {
            // Odd positions get blue and even positions white, and both are set so that recycled
            // rows lose their old stripe.
            if (position % 2 == 1) {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            } else {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //checkbox监听
        holder.zd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                // The captured final position ties this listener to the row now shown. With zd
                // stored in the row object, the tick survives scrolling and recycling.
                if (isChecked) {
                    map.put(position, true);
                    slrwUnit sns = new slrwUnit();
                    main.countries.get(position).Setzd(1);

                } else {
                    map.remove(position);
                    main.countries.get(position).Setzd(0);
                }
            }
        });

        // Brings the checkbox in line with the model. setChecked fires the listener just attached,
        // which writes the same zd value back.
        int zdtest = main.countries.get(position).Getzd();
        if (zdtest == 1) {
            map.put(position, true);
            holder.zd.setChecked(true);
        } else {
            map.put(position, false);
            holder.zd.setChecked(false);
        }

        return convertView;
    }

    static class ViewHolderItem {
        TextView xh;//序号
        TextView spbh; //商品编号
        TextView spmc;//商品名称
        TextView gg;//规格
        TextView sl;//数量
        TextView je;//金额
        TextView spid;//商品id
        TextView cj;
        TextView bdph;
        TextView pqph;
        CheckBox zd;//复选框

    }
}
