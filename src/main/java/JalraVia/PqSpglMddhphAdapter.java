/*
 * Backs a ListView with the activity's countries list of PqSpglMddhphUnit rows. getView inflates
 * pq_spgl_mddhph_listview only when no view is passed in to reuse, and keeps the looked-up
 * TextViews in a ViewHolderItem tag. It then writes the unit's name, type, three int counts, hwid
 * and a one-based index into them. The list is read directly on every call, so its size must match
 * what getCount last returned.
 */
package JalraVia;

import activitytest.example.com.bi_mc.PqSpglMddhphActivity;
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

public class PqSpglMddhphAdapter extends BaseAdapter {
	
	/**
	 * The activity whose countries list is the data source; it is also the Context used for the
	 * inflater and colours.
	 */
	PqSpglMddhphActivity main;
	public PqSpglMddhphAdapter(PqSpglMddhphActivity main){
		this.main=main;
	}

	@Override
	public int getCount() {
		return main.countries.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; rows are taken directly from main.countries in getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderItem holder = new ViewHolderItem();
		// Inflate and look up the views only for a new row. A reused row gets its holder back from
		// the tag set below, so the lookups happen once per row view.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) main
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.pq_spgl_mddhph_listview, null);

			holder.xh = (TextView) convertView
					.findViewById(R.id.textView_zbh);
			holder.hwmc = (TextView) convertView
					.findViewById(R.id.textView_mc);
			holder.hwlx = (TextView) convertView
					.findViewById(R.id.textView_jglx);
			holder.zzts = (TextView) convertView
					.findViewById(R.id.textView_zzts);
			holder.dhsku = (TextView) convertView
					.findViewById(R.id.textView_dhsku);
			holder.dhss = (TextView) convertView
					.findViewById(R.id.textView_dhss);
			holder.hwid = (TextView) convertView
					.findViewById(R.id.view_hwid);
			convertView.setTag(holder);
		} else {
			 holder = (ViewHolderItem) convertView.getTag();
		}


        holder.hwmc.setText(main.countries.get(position).Gethwmc());
        holder.hwlx.setText(main.countries.get(position).Gethwlx());
        // The int counts go through String.valueOf, so setText gets a string rather than an int,
        // which setText would treat as a resource id.
        holder.zzts.setText(String.valueOf(main.countries.get(position).Getzzts()));
        holder.dhsku.setText(String.valueOf(main.countries.get(position).Getdhsku()));
        holder.dhss.setText(String.valueOf(main.countries.get(position).Getdhss()));
        holder.hwid.setText(main.countries.get(position).Gethwid());
        // Shown index is position + 1, e.g. "3" for position 2.
        holder.xh.setText(String.valueOf(position+1));

        LinearLayout Lldyfx=(LinearLayout) convertView.findViewById(R.id.Ll_spxs);
        try{
            // Alternating stripe: position 1 is blue and position 0 is white. Both colours are set
            // explicitly because a reused view still carries the last one it was given.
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
     * Keeps the seven TextViews of one row view, attached as that view's tag.
     */
    static class ViewHolderItem {

		TextView hwmc;
		TextView hwlx;
		TextView zzts;
		TextView dhsku;
		TextView dhss;
		TextView hwid;
		TextView xh;
    }

}
