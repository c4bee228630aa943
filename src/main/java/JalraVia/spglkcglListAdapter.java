/*
 * Binds the countries list of a SpglKcglActivity to a ListView whose rows show a 1-based index and
 * eleven entry fields. getView inflates spgl_kcgl_listview only when no view is offered for reuse,
 * and caches its twelve text views in a ViewHolderItem stored as the tag. It then rewrites every
 * field, so a recycled row keeps nothing from its former entry. Numeric values go through
 * String.valueOf, and rows alternate white and blue.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.SpglKcglActivity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class spglkcglListAdapter extends BaseAdapter {

	SpglKcglActivity main;
	public spglkcglListAdapter(SpglKcglActivity main){
		this.main = main;
	}
	@Override
	public int getCount() {
		return main.countries.size();
	}
	
	/**
	 * No item object or stable id is offered: getItem returns null and every id is 0, so row data
	 * has to be read from the activity's list by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem holder = new ViewHolderItem();
        if (convertView == null) 
        {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spgl_kcgl_listview, null);
            
            holder.xh = (TextView) convertView.findViewById(R.id.textView_xh);
            holder.spbh = (TextView) convertView.findViewById(R.id.textView_spbh);
            holder.spmc = (TextView) convertView.findViewById(R.id.textView_spmc);
            holder.dhts = (TextView) convertView.findViewById(R.id.textView_dhts);
            holder.rxl = (TextView) convertView.findViewById(R.id.textView_rxl);            
            holder.dhss = (TextView) convertView.findViewById(R.id.textView_dhss);
            holder.kcsl = (TextView) convertView.findViewById(R.id.textView_kcsl);
            holder.hxsp = (TextView) convertView.findViewById(R.id.textView_hxsp);
            // The sx text lives in the view with id view_sx, the only id here without the
            // textView_ prefix.
            holder.sx = (TextView) convertView.findViewById(R.id.view_sx);            
            holder.spid = (TextView) convertView.findViewById(R.id.textView_spid);
            holder.gg = (TextView) convertView.findViewById(R.id.textView_gg);
            holder.cj = (TextView) convertView.findViewById(R.id.textView_cj);
            
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (ViewHolderItem) convertView.getTag();
        }
 
        // xh is not read from the entry. It is the position plus 1, so the first row shows 1 and
        // the tenth shows 10.
        holder.xh.setText(String.valueOf(position+1));
        holder.spbh.setText(main.countries.get(position).spbh);
        holder.spmc.setText(main.countries.get(position).spmc);
        holder.dhts.setText(String.valueOf(main.countries.get(position).dhts));
        // Values are converted with String.valueOf and are not rounded here, so a double holding
        // 12 shows as "12.0".
        holder.rxl.setText(String.valueOf(main.countries.get(position).rxl));
        holder.dhss.setText(String.valueOf(main.countries.get(position).dhss));
        holder.kcsl.setText(String.valueOf(main.countries.get(position).kcsl));
        holder.hxsp.setText(main.countries.get(position).hxsp);
        holder.sx.setText(main.countries.get(position).sx);
        holder.spid.setText(main.countries.get(position).spid);
        holder.gg.setText(main.countries.get(position).gg);
        holder.cj.setText(main.countries.get(position).cj);

		// Position parity picks the background: positions 1, 3 and 5 are blue, and 0, 2 and 4 are
		// white.
		LinearLayout Lldyfx = (LinearLayout)convertView.findViewById(R.id.Ll_spxs);  
        try {
            int temp = (position )%2;
            if(temp == 1){
            	Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
        	} else{
        		Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
        	}
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return convertView;
	}
	
		static class ViewHolderItem
		{
			TextView xh;
			TextView spbh;
			TextView spmc;
			TextView dhts;
			TextView rxl;
			TextView dhss;
			TextView kcsl;
			TextView hxsp;
			TextView sx;
			TextView spid;
			TextView gg;
			TextView cj;
		}
}
