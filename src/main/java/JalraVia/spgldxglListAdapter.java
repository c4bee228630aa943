/*
 * Shows the countries list of a SpglDxglActivity in a ListView, one row per entry with five text
 * fields. getView inflates spgl_dxgl_listview for new rows and caches the text views in a
 * ViewHolderItem kept as the view tag, so recycled rows skip the lookups. Numeric fields are
 * turned into text with String.valueOf, and rows alternate white and blue by position.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.SpglDxglActivity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class spgldxglListAdapter extends BaseAdapter {

	SpglDxglActivity main;
	public spgldxglListAdapter(SpglDxglActivity main){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem holder = new ViewHolderItem();
        if (convertView == null) 
        {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spgl_dxgl_listview, null);
           
            holder.spbh = (TextView) convertView.findViewById(R.id.textView_spbh);
            holder.spmc = (TextView) convertView.findViewById(R.id.textView_spmc);
            // The data field and the layout id have different names here: zhxsrq is shown in
            // textView_bdxts, and lsje in textView_je.
            holder.zhxsrq = (TextView) convertView.findViewById(R.id.textView_bdxts);
            holder.kcsl = (TextView) convertView.findViewById(R.id.textView_kcsl);
            holder.lsje = (TextView) convertView.findViewById(R.id.textView_je);
            
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (ViewHolderItem)convertView.getTag();
        }
 
        holder.spbh.setText(main.countries.get(position).spbh);
        holder.spmc.setText(main.countries.get(position).spmc);
        holder.zhxsrq.setText(String.valueOf(main.countries.get(position).zhxsrq));
        holder.kcsl.setText(String.valueOf(main.countries.get(position).kcsl));
        holder.lsje.setText(String.valueOf(main.countries.get(position).lsje));

		// This view is looked up on every call rather than cached in the holder. Odd positions
		// such as 1 or 3 get blue and even ones get white; both branches set a colour, so a
		// recycled row never keeps its old stripe.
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
			TextView spbh;
			TextView spmc;
			TextView zhxsrq;
			TextView kcsl;
			TextView lsje;
		}
}
