/*
 * Feeds a ListView from the activity's countries list of PqSpglDxphUnit rows. getCount takes its
 * size from that list, and getView builds or reuses a row view from pq_spgl_dxph_listview. The
 * row's TextViews are found once and kept in a ViewHolderItem stored as the view's tag, then
 * filled from the unit at that position. The list is read directly on every call, so it must not
 * shrink between getCount and the getView calls that follow.
 */
package JalraVia;

import activitytest.example.com.bi_mc.PqSpglDxphActivity;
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

public class PqSpglDxphAdapter extends BaseAdapter {
	
	/**
	 * Supplies the rows through its countries list and serves as the Context for inflation and
	 * colour lookup.
	 */
	PqSpglDxphActivity main;
	public PqSpglDxphAdapter(PqSpglDxphActivity main){
		this.main=main;
	}

	@Override
	public int getCount() {
		return main.countries.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView reads the unit straight from main.countries
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem holder = new ViewHolderItem();
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// views are looked up once. A reused view already carries its holder as its tag.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) main
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.pq_spgl_dxph_listview, null);

			holder.xh = (TextView) convertView
					.findViewById(R.id.textView_zbh);
			holder.hwmc = (TextView) convertView
					.findViewById(R.id.textView_spmc);
			holder.hwlx = (TextView) convertView
					.findViewById(R.id.textView_jglx);
			holder.zsku = (TextView) convertView
					.findViewById(R.id.textView_zsku);
			holder.dxl = (TextView) convertView
					.findViewById(R.id.textView_dxl);
			holder.bdxsku = (TextView) convertView
					.findViewById(R.id.textView_wcl);
			holder.hwid = (TextView) convertView
					.findViewById(R.id.view_hwid);
			convertView.setTag(holder);
		} else {
			 holder = (ViewHolderItem) convertView.getTag();
		}


        holder.hwmc.setText(main.countries.get(position).Gethwmc());
        holder.hwlx.setText(main.countries.get(position).Gethwlx());
        holder.zsku.setText(String.valueOf(main.countries.get(position).Getzsku()));
        // dxl is a double, so 12.5 shows as "12.5%" and 12 shows as "12.0%".
        holder.dxl.setText(String.valueOf(main.countries.get(position).Getdxl())+"%");
        holder.bdxsku.setText(String.valueOf(main.countries.get(position).Getbdxsku()));
        holder.hwid.setText(main.countries.get(position).Gethwid());
        // The row number is one-based, so position 0 shows "1".
        holder.xh.setText(String.valueOf(position+1));

        LinearLayout Lldyfx=(LinearLayout) convertView.findViewById(R.id.Ll_spxs);
        try{
            // Odd positions are blue and even positions white; for example, the second row
            // (position 1) is blue. Both branches set a colour so a reused row never keeps the
            // stripe of the position it showed before.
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
     * Keeps the row's TextViews so a reused row skips findViewById. Its fields stay valid only for
     * the view whose tag holds it.
     */
    static class ViewHolderItem {

		TextView hwmc;
		TextView hwlx;
		TextView zsku;
		TextView dxl;
		TextView bdxsku;
		TextView hwid;
		TextView xh;
    }

}
