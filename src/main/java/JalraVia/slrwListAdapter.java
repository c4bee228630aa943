/*
 * Binds the countries list of an Mbgl_slrw activity to a ListView whose rows carry fifteen text
 * fields and a check box. getView inflates mbgl_slrw_listview for new rows and reuses the cached
 * ViewHolderItem for recycled ones. It then fills the texts, shades the row, and ties the check
 * box to the entry's zd value. Ticking the box writes 1 into the entry through Setzd and unticking
 * writes 0, so the tick is kept in the shared list rather than in the reused view.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.Mbgl_slrw;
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

public class slrwListAdapter extends BaseAdapter {

	final Mbgl_slrw main;
	/**
	 * Keyed by row position. getView writes true or false as each row is bound, and the check
	 * listener writes true or removes the key when the box is toggled.
	 */
	private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	public slrwListAdapter(Mbgl_slrw main){
		this.main = main;
	}
	@Override
	public int getCount() {
		return main.countries.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderItem holder = new ViewHolderItem();
		Function fun = new Function();
        if (convertView == null) 
        {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mbgl_slrw_listview, null);
            
            holder.xh = (TextView) convertView.findViewById(R.id.textView_zbh);
            holder.spfl = (TextView) convertView.findViewById(R.id.textView_spfl);
            holder.spbh = (TextView) convertView.findViewById(R.id.spbh);
            holder.spmc = (TextView) convertView.findViewById(R.id.textView_spmc);
            holder.gg = (TextView) convertView.findViewById(R.id.gg);
            holder.cj = (TextView) convertView.findViewById(R.id.cj);
            holder.ljxl = (TextView) convertView.findViewById(R.id.textView_ljxl);
            holder.bqxl = (TextView) convertView.findViewById(R.id.textView_sl);
            holder.mb = (TextView) convertView.findViewById(R.id.textView_mb);
            holder.wcl = (TextView) convertView.findViewById(R.id.textView_wcl);            
            holder.spid = (TextView) convertView.findViewById(R.id.spid);   
            holder.rwsj_ks = (TextView) convertView.findViewById(R.id.rwsj_ks);
            holder.rwsj_js = (TextView) convertView.findViewById(R.id.rwsj_js);
            holder.cjrwmc = (TextView) convertView.findViewById(R.id.cjrwmc);
            holder.bs = (TextView) convertView.findViewById(R.id.bs);
            holder.zd = (CheckBox)convertView.findViewById(R.id.checkBox);
            
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (ViewHolderItem) convertView.getTag();
        }
 
        // The row number is 1-based and comes from the position, not the entry: position 0 shows
        // 1.
        holder.xh.setText(String.valueOf(position+1));
        holder.spfl.setText(main.countries.get(position).spfl);
        holder.spbh.setText(main.countries.get(position).spbh);
        holder.spmc.setText(main.countries.get(position).spmc);
        holder.gg.setText(main.countries.get(position).gg);
        holder.cj.setText(main.countries.get(position).cj);
        holder.ljxl.setText(String.valueOf(main.countries.get(position).ljxl));  
        holder.bqxl.setText(String.valueOf(main.countries.get(position).bqxl));
        holder.mb.setText(String.valueOf(main.countries.get(position).mb));
        holder.spid.setText(main.countries.get(position).spid);
        holder.rwsj_ks.setText(main.countries.get(position).rwsj_ks);
        holder.rwsj_js.setText(main.countries.get(position).rwsj_js);
        holder.cjrwmc.setText(main.countries.get(position).cjrwmc);
        holder.bs.setText(main.countries.get(position).bs);       
        
        // The text is whatever fun.round returns for wcl, followed by "%".
        holder.wcl.setText(fun.round(main.countries.get(position).wcl)  + "%");  

		// Rows are striped by position parity. Position 3 gives 3 % 2 = 1, so the row is blue, and
		// position 4 is white. An entry whose bs equals "0" overrides the stripe with the yjfk
		// colour, so bs must be non-null here.
		LinearLayout Lldyfx = (LinearLayout)convertView.findViewById(R.id.Ll_spxs);  
		try {
			int temp = (position )%2;
            if(temp == 1){
            	Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
        	} else{
        		Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
        	}
            if(main.countries.get(position).bs.equals("0")){
            	Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.yjfk));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }				


		// The listener is attached before setChecked below, so a recycled box first drops the
		// listener of its former row. If setChecked then changes the state, only this position's
		// listener fires, and it writes back the zd value the entry already holds.
		holder.zd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){ 

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { 
				if (isChecked) 
				{ 
					map.put(position,true); 
					slrwUnit task = new slrwUnit();  
					main.countries.get(position).Setzd(1);
				}
				else
				{
					map.remove(position);
					main.countries.get(position).Setzd(0);	
				}
			} 
		});  

		// Only a zd of exactly 1 counts as checked. A value of 0, or any other value, shows an
		// empty box and records false for this position.
		if(main.countries.get(position).zd == 1)  
		{  
			map.put(position,true); 
			holder.zd.setChecked(true);  
		}  
		else
		{
			map.put(position,false);
			holder.zd.setChecked(false);
		}

		return convertView;
	}
	
		static class ViewHolderItem
		{
			TextView xh;
			TextView spfl;
			TextView spbh;
			TextView spmc;
			TextView gg;
			TextView cj;
			TextView ljxl;
			TextView bqxl;
			TextView mb;
			TextView wcl;
			TextView spid;
			TextView rwsj_ks;
			TextView rwsj_js;
			TextView cjrwmc;
			TextView bs;
			CheckBox zd;
		}
}
