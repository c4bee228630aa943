/*
 * Fills a ListView from the countries list of a quantityActivity, one row per entry. getView
 * inflates the quantitycell layout, caches its views in a ViewHolderItem kept as the row's tag,
 * then fills seven text fields and a progress bar from the entry at that position. The zb value
 * sets both the bar's fill and its colour: 100 or more uses the plain custom drawable with green
 * text, anything lower the red drawable with red text.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.quantityActivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

public class quantityListAdapter extends BaseAdapter {

	quantityActivity main;
	/**
	 * The activity serves both as the data source and as the context for inflating layouts and
	 * loading drawables.
	 */
	public quantityListAdapter(quantityActivity main){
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
		// A null convertView means a new row, so it is inflated and its views looked up once
		// before being stored as the tag; a recycled view gets its holder back from the tag and
		// skips the lookups.
		ViewHolderItem holder = new ViewHolderItem();
        if (convertView == null) 
        {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.quantitycell, null);
            
            holder.spbh = (TextView) convertView.findViewById(R.id.spbh);
            holder.spmc = (TextView) convertView.findViewById(R.id.spmc);
            holder.spid = (TextView) convertView.findViewById(R.id.spid);
            holder.zbh = (TextView) convertView.findViewById(R.id.zbh);
            holder.gg = (TextView) convertView.findViewById(R.id.gg);
            holder.quantity = (TextView) convertView.findViewById(R.id.quantity);
            holder.zb = (TextView) convertView.findViewById(R.id.zb);
            holder.pb = (ProgressBar)convertView.findViewById(R.id.progressSelf);
            
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (ViewHolderItem) convertView.getTag();
        }
 
        holder.spbh.setText(main.countries.get(position).spbh);
        holder.spmc.setText(main.countries.get(position).spmc);
        holder.spid.setText(main.countries.get(position).spid);
        // zbh is shown with a trailing dot and zb with a percent sign, so "3" shows as "3." and
        // "85" as "85%".
        holder.zbh.setText(main.countries.get(position).zbh+".");
        holder.gg.setText(main.countries.get(position).gg);
        holder.quantity.setText(main.countries.get(position).quantity);
        holder.zb.setText(main.countries.get(position).zb+"%");
        // zb must parse as an integer or parseInt throws. For example, "100" takes the green
        // branch with progress 100, and "85" takes the red branch with progress 85.
        if(Integer.parseInt(main.countries.get(position).zb) >= 100)
        {
        	Drawable draw = main.getDrawable( R.drawable.progress_horizontal_custom);
        	holder.pb.setProgressDrawable(draw);
        	holder.pb.setProgress(Integer.parseInt(main.countries.get(position).zb));
            holder.zb.setTextColor(Color.GREEN); 
        }
        else
        {
        	Drawable draw = main.getDrawable( R.drawable.progress_horizontal_custom_red);
        	holder.pb.setProgressDrawable(draw);
        	holder.pb.setProgress(Integer.parseInt(main.countries.get(position).zb));
            holder.zb.setTextColor(Color.RED); 
        }
		return convertView;
	}
	
		static class ViewHolderItem
		{
			TextView spbh;
			TextView spmc;
			TextView spid;
			TextView zbh;
			TextView gg;
			TextView quantity;
			TextView zb;
			ProgressBar pb;
		}
}
