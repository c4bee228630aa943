/*
 * Supplies rows to a list view from the activity's countries list, read afresh on every call so
 * the adapter keeps no copy. getView reuses recycled rows through a holder kept in the view's tag,
 * writes eight text fields from the entry at the position, colours the sl text green or red by
 * comparing mdbz with mdbz1, and sets a background on alternate rows. Item objects and ids are not
 * exposed.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.SpglXpglActivity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class spglxpglListAdapter extends BaseAdapter {

	/**
	 * The activity is both the data source and the Context used to inflate rows and resolve
	 * colours.
	 */
	SpglXpglActivity main;

	public spglxpglListAdapter(SpglXpglActivity main) {
		this.main = main;
	}

	@Override
	public int getCount() {
		// Counted live, so list changes show up on the next layout pass.
		return main.countries.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed, so code that asks the list for an item by position gets null
		// and must read the activity's list itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		// Replaced by the tagged holder when a recycled view is passed in.
		ViewHolderItem holder = new ViewHolderItem();

		// Only a freshly inflated row looks up its children; recycled rows reuse the holder,
		// avoiding repeated findViewById.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) main
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the root's XML layout params are not resolved against
			// the list.
			view = inflater.inflate(R.layout.spgl_xpgl_listview, null);
			holder.spbh = (TextView) view
					.findViewById(R.id.textView_spgl_xpgl_spbh);
			holder.spmc = (TextView) view
					.findViewById(R.id.textView_spgl_xpgl_spmc);
			holder.lsj = (TextView) view
					.findViewById(R.id.textView_spgl_xpgl_lsj);
			holder.sl = (TextView) view
					.findViewById(R.id.textView_spgl_xpgl_xssl);
			holder.jdts = (TextView) view
					.findViewById(R.id.textView_spgl_xpgl_jdts);
			holder.spid = (TextView) view
					.findViewById(R.id.textView_spgl_xpgl_spid);
			holder.cj = (TextView) view
					.findViewById(R.id.textView_spgl_xpgl_cj);
			holder.gg = (TextView) view
					.findViewById(R.id.textView_spgl_xpgl_gg);

			view.setTag(holder);
		} else {
			holder = (ViewHolderItem) view.getTag();
		}
		// Every field is rewritten because a recycled view still shows the previous row's values.
		holder.spbh.setText(main.countries.get(i).spbh);
		holder.spmc.setText(main.countries.get(i).spmc);
		holder.gg.setText(main.countries.get(i).gg);
		holder.sl.setText(main.countries.get(i).sl);
		holder.lsj.setText(main.countries.get(i).lsj);
		holder.gg.setText(main.countries.get(i).gg);
		holder.spid.setText(main.countries.get(i).spid);
		holder.cj.setText(main.countries.get(i).cj);
		holder.jdts.setText(main.countries.get(i).jdts);

		// Boxed values: the comparison unboxes them, so a null in either throws
		// NullPointerException. Example: 12.0 against 10.0 gives green, 8.0 against 10.0 gives
		// red.
		Double f_mdbz = main.countries.get(i).mdbz;
		Double f_mdbz1 = main.countries.get(i).mdbz1;
		if (f_mdbz >= f_mdbz1) {
			holder.sl
					.setTextColor(ContextCompat.getColor(main, R.color.green));
		} else {
			holder.sl.setTextColor(ContextCompat.getColor(main,
					R.color.red_shuzi));
		}
			// alternate row background colours
			LinearLayout Lldyfx = (LinearLayout) view
					.findViewById(R.id.Ll_spxs);
			try {
				// Odd positions (1, 3, 5) get blue and even ones, including 0, white; both
				// branches set a colour because a recycled row keeps its old one.
				if (i % 2 == 1) {
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main,
						R.color.backgroud_blue));
			   } else {
			    	Lldyfx.setBackgroundColor(ContextCompat.getColor(main,
			    			R.color.white));

			  }

		      } catch (NumberFormatException e) {
			      e.printStackTrace();
			  }
		return view;
	}

	/**
	 * Caches one row's child views so they are looked up once per inflated row.
	 */
	static class ViewHolderItem {
		TextView spbh;
		TextView spmc;
		TextView gg;
		TextView sl;
		TextView lsj;
		TextView jdts;
		TextView spid;
		TextView cj;

	}
}
