/*
 * Fills a ListView from the activity's countries list of PqSpglXpphUnit rows. Each row view comes
 * from pq_spgl_xpph_listview, and its TextViews are looked up once and kept in a ViewHolderItem
 * tag for reuse. getView then copies the unit's two strings, two int counts and hwid into them and
 * numbers the row from one.
 */
package JalraVia;

import activitytest.example.com.bi_mc.PqSpglXpphActivity;
import activitytest.example.com.bi_mc.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PqSpglXpphAdapter extends BaseAdapter {
	
	/**
	 * Holds the countries list that is read on every getCount and getView call, and acts as the
	 * Context.
	 */
	PqSpglXpphActivity main;
	public PqSpglXpphAdapter(PqSpglXpphActivity main){
		this.main=main;
	}

	@Override
	public int getCount() {
		return main.countries.size();
	}

	@Override
	public Object getItem(int position) {
		// Null for any position; the adapter reads main.countries itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Id 0 for every row.
		return 0;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem holder = new ViewHolderItem();
		// Only a newly inflated row needs its views found; a reused one returns its holder through
		// getTag.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) main
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.pq_spgl_xpph_listview, null);

			holder.xh = (TextView) convertView
					.findViewById(R.id.textView_zbh);
			holder.hwmc = (TextView) convertView
					.findViewById(R.id.textView_spmc);
			holder.hwlx = (TextView) convertView
					.findViewById(R.id.textView_jglx);
			holder.xpsku = (TextView) convertView
					.findViewById(R.id.textView_xpsku);
			holder.wdx30 = (TextView) convertView
					.findViewById(R.id.textView_30twdx);
			holder.hwid = (TextView) convertView
					.findViewById(R.id.view_hwid);
			convertView.setTag(holder);
		} else {
			 holder = (ViewHolderItem) convertView.getTag();
		}


        holder.hwmc.setText(main.countries.get(position).Gethwmc());
        holder.hwlx.setText(main.countries.get(position).Gethwlx());
        // The ints are converted with String.valueOf so that setText gets text rather than an int,
        // which it would read as a resource id.
        holder.xpsku.setText(String.valueOf(main.countries.get(position).Getxpsku()));
        holder.wdx30.setText(String.valueOf(main.countries.get(position).Getwdx30()));
        holder.hwid.setText(main.countries.get(position).Gethwid());
        holder.xh.setText(String.valueOf(position+1));

        LinearLayout Lldyfx=(LinearLayout) convertView.findViewById(R.id.Ll_spxs);
        try{
            // Odd positions are blue and even positions white. Both are set so a reused row drops
            // its old stripe.
            if((position)%2==1)
            {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.backgroud_blue));
            }else
            {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.white));
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

		return convertView;
	}

    /**
     * Keeps one row's six TextViews, stored as that row view's tag.
     */
    static class ViewHolderItem {

		TextView hwmc;
		TextView hwlx;
		TextView xpsku;
		TextView wdx30;
		TextView hwid;
		TextView xh;
    }

}
