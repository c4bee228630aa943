/*
 * Binds each PqMbglMxwcUnit in the activity's countries list to one list row. Each row shows the
 * unit's text fields, two rates as percentages and two counts, and a per-row checkbox whose state
 * is mirrored into the unit's zd flag. getView inflates the row layout only when no view is
 * offered for reuse and caches the widgets in a ViewHolderItem stored as the view's tag, so later
 * calls only rebind values. Row count and order come straight from main.countries, so the adapter
 * shows that list as it stands at each bind.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.PqMbglMxwcActivity;
import activitytest.example.com.bi_mc.R;

import android.content.Context;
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

public class PqMbglMxwcAdapter extends BaseAdapter {
    /**
     * Holds the checked state for each row position. It is filled on every bind and updated when a
     * checkbox is toggled; the keys are positions, not units, so the entries follow the list
     * order.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    PqMbglMxwcActivity main;
    public PqMbglMxwcAdapter(PqMbglMxwcActivity main) {
        this.main=main;
    }
    @Override
    public int getCount() {
        // The row count is the live size of the activity's list. Rows are read from that list by
        // position rather than through getItem or getItemId.
        return main.countries.size();
    }
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Caches the row's widgets so findViewById runs only when a row view is first inflated.
     */
    static class ViewHolderItem {
        TextView  spmc;
        TextView  spbh;
        TextView  gg;
        TextView  cj;
        TextView  dw;
        TextView  wcl;
        TextView dtwcl;
        TextView mbs;
        TextView wcs;
        TextView xh;
        TextView spid;
        TextView zfl;
        TextView rwsj_ks;
        TextView rwsj_js;
        TextView cjrwmc;
        CheckBox zd;
    }
    @Override

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderItem holder = new ViewHolderItem();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pq_mbgl_mxwc_listview, null);
            holder.xh=(TextView)convertView.findViewById(R.id.textView_mbgl_jerw_spbh);
            holder.spbh = (TextView) convertView.findViewById(R.id.textView_spbh);
            holder.spmc = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_spmc);
            holder.gg = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_gg);
            holder.cj = (TextView) convertView.findViewById(R.id.textView_cj);
            holder.dw = (TextView) convertView.findViewById(R.id.textView_dw);
            holder.wcl = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_wcl);
            holder.dtwcl = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_dtwcl);
            holder.mbs = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_sl);
            holder.wcs = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_je);
            holder.spid=(TextView)convertView.findViewById(R.id.textView_spid);
            holder.zfl=(TextView)convertView.findViewById(R.id.textView_mbgl_jerw_zfl);
            holder.rwsj_ks=(TextView)convertView.findViewById(R.id.textView_rwsj_ks);
            holder.rwsj_js=(TextView)convertView.findViewById(R.id.textView_rwsj_js);
            holder.cjrwmc=(TextView)convertView.findViewById(R.id.textView_cjrwmc);
            holder.zd=(CheckBox)convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolderItem) convertView.getTag();
        // Each of these fields is read with toString, so a null string field in the unit stops the
        // bind with a NullPointerException.
        holder.spid.setText(main.countries.get(position).spid.toString());
        holder.zfl.setText(main.countries.get(position).zfl.toString());
        holder.spbh.setText(main.countries.get(position).spbh.toString());
        holder.spmc.setText(main.countries.get(position).spmc.toString());
        holder.gg.setText(main.countries.get(position).gg.toString());
        holder.cj.setText(main.countries.get(position).cj.toString());
        holder.dw.setText(main.countries.get(position).dw.toString());
        holder.wcl.setText(main.countries.get(position).spid.toString());
        holder.rwsj_ks.setText(main.countries.get(position).rwsj_ks.toString());
        holder.rwsj_js.setText(main.countries.get(position).rwsj_js.toString());
        holder.cjrwmc.setText(main.countries.get(position).cjrwmc.toString());

        LinearLayout Lldyfx=(LinearLayout) convertView.findViewById(R.id.Ll_dyfx);
        try {
            // Even positions get the blue stripe and odd ones white, e.g. rows 0 and 2 blue and
            // row 1 white. Both branches set a color because a recycled view keeps its old
            // background.
            if (position % 2 == 0) {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.backgroud_blue));
            } else {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // wcl and dtwcl hold fractions that are multiplied by 100 and passed through
        // Function.round before the percent sign is added. As Double objects they must not be
        // null, since they are unboxed here.
        holder.wcl.setText(String.valueOf(Function.round(main.countries.get(position).wcl*100))+"%");
        holder.dtwcl.setText(String.valueOf(Function.round(main.countries.get(position).dtwcl*100))+"%");
        holder.mbs.setText(Integer.toString(main.countries.get(position).mbs));
        holder.wcs.setText(Integer.toString(main.countries.get(position).wcs));
        // The sequence number is one-based, so position 0 shows 1.
        holder.xh.setText(String.valueOf(position+1));

       // The listener is replaced before setChecked below, so that call fires this row's listener
       // and not the one left on a recycled view by an earlier position. Checking stores true in
       // map and sets zd to 1; unchecking removes the map entry and sets zd to 0.
       holder.zd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
               if (isChecked) {
                   map.put(position, true);
                   new slrwUnit();
                   main.countries.get(position).Setzd(1);
               } else {
                   map.remove(position);
                   main.countries.get(position).Setzd(0);
               }
           }
       });
        // Restores the checkbox from the unit's zd, where 1 means checked and any other value
        // unchecked, and records the same state in map.
        if (main.countries.get(position).zd==1) {
            map.put(position, true);
            holder.zd.setChecked(true);
        } else {
            map.put(position, false);
            holder.zd.setChecked(false);
        }
        return convertView;
    }
}
