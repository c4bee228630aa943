/*
 * Fills a ListView from the countries list of a SpglKcfbActivity with two text fields per row. New
 * rows are inflated from spgl_kcfb_listview and their views cached in a ViewHolderItem held in the
 * tag, which recycled rows reuse. Rows alternate white and blue by position.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.SpglKcfbActivity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class spglkcfbListAdapter extends BaseAdapter {

	SpglKcfbActivity main;
	public spglkcfbListAdapter(SpglKcfbActivity main){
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
            convertView = inflater.inflate(R.layout.spgl_kcfb_listview, null);
            
            holder.hwmc = (TextView) convertView.findViewById(R.id.textView_hwmc);
            holder.kcsl = (TextView) convertView.findViewById(R.id.textView_kcsl);

            convertView.setTag(holder);
        } 
        else 
        {
            holder = (ViewHolderItem) convertView.getTag();
        }
 
        holder.hwmc.setText(main.countries.get(position).hwmc);
        // kcsl goes to setText as it is, with no String.valueOf conversion, so the entry must hold
        // it as text.
        holder.kcsl.setText(main.countries.get(position).kcsl);

		// Position parity picks the colour: 0 is white, 1 is blue and 2 is white. Both branches
		// set a colour, so a recycled row never keeps the stripe from its previous position.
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
			TextView hwmc;
			TextView kcsl;
		}
}
