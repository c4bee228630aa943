/*
 * Supplies task rows to a list view from the Mbgl_sprw activity's countries list, read live on
 * every call. getView reuses recycled rows through a holder in the view's tag, fills ten text
 * fields, then for each of two completion rates parses the text as an integer. It shows one of a
 * pair of stacked progress bars and colours two texts green at 100 or above, red below.
 */
package JalraVia;

import activitytest.example.com.bi_mc.Mbgl_sprw;
import activitytest.example.com.bi_mc.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

public class sprwListAdapter extends BaseAdapter {

	/**
	 * The activity is both the data source and the Context used to inflate rows and resolve
	 * colours.
	 */
	Mbgl_sprw main;

	public sprwListAdapter(Mbgl_sprw main) {
		this.main = main;
	}

	@Override
	public int getCount() {
		// Counted live from the activity's list.
		return main.countries.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; callers must read the activity's list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolderItem holder = new ViewHolderItem();

		// Only a newly inflated row looks up its child views; recycled rows take the holder from
		// the tag.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) main
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.mbgl_sprw_listview, null);
			holder.SPRWMC = (TextView) view
					.findViewById(R.id.textView_mbgl_xse_2);
			holder.PJSLJE = (TextView) view
					.findViewById(R.id.textView_jerw_rmb1);
			holder.SSJEDR = (TextView) view
					.findViewById(R.id.textView_jerw_rxsje1);
			holder.WCLDR = (TextView) view
					.findViewById(R.id.textView_jerw_rwcl1);
			holder.SLJE = (TextView) view
					.findViewById(R.id.textView_jerw_zmb1);
			holder.SSJERW = (TextView) view
					.findViewById(R.id.textView_jerw_ljxsje1);
			holder.WCLRW = (TextView) view
					.findViewById(R.id.textView_jerw_dtwcl1);
			holder.SPID = (TextView) view.findViewById(R.id.spid);
			holder.pb = (ProgressBar) view
					.findViewById(R.id.progressBar_rwcl);
			holder.pb2 = (ProgressBar) view
					.findViewById(R.id.progressBar_dtwcl);
			holder.rwsjks = (TextView) view.findViewById(R.id.textView_kssj);
			holder.rwsjjs = (TextView) view.findViewById(R.id.textView_jssj);

			view.setTag(holder);
		} else {
			holder = (ViewHolderItem) view.getTag();
		}
		// A leading space is prepended to the name.
		holder.SPRWMC.setText(" " + main.countries.get(position).SPRWMC);
		holder.PJSLJE.setText(main.countries.get(position).PJSLJE);
		holder.SSJEDR.setText(main.countries.get(position).SSJEDR);
		// The rate text gets a "%" suffix, so WCLDR and WCLRW must hold bare integers: "85" shows
		// as "85%". Integer.parseInt below throws NumberFormatException, uncaught here, for null,
		// empty or decimal text such as "85.5".
		holder.WCLDR.setText(main.countries.get(position).WCLDR + "%");
		holder.SLJE.setText(main.countries.get(position).SLJE);
		holder.SSJERW.setText(main.countries.get(position).SSJERW);
		holder.WCLRW.setText(main.countries.get(position).WCLRW + "%");
		holder.SPID.setText(main.countries.get(position).SPID);
		holder.rwsjks.setText(main.countries.get(position).rwsj_ks);
		holder.rwsjjs.setText(main.countries.get(position).rwsj_js);

		// 完成率到日: show the green bar when reached, otherwise the red one
		if (Integer.parseInt(main.countries.get(position).WCLDR) >= 100) {
			// Each rate has two stacked bars, one per colour state; INVISIBLE rather than GONE
			// keeps the hidden bar's space, so the row does not shift. Example: "120" shows the
			// first bar with progress 120, clamped to its max by ProgressBar, and green texts.
			ProgressBar PBWCLDR = (ProgressBar) view
					.findViewById(R.id.progressBar_rwcl);
			ProgressBar PBWCLDR1 = (ProgressBar) view
					.findViewById(R.id.progressBar_rwcl1);
			// Both visibilities are set in each branch because a recycled row may still have the
			// opposite state.
			PBWCLDR.setVisibility(View.VISIBLE);
			PBWCLDR1.setVisibility(View.INVISIBLE);
			PBWCLDR.setProgress(Integer.parseInt(main.countries.get(position)
					.WCLDR));
			holder.WCLDR
					.setTextColor(ContextCompat.getColor(main, R.color.green));
			holder.SSJEDR
					.setTextColor(ContextCompat.getColor(main, R.color.green));
		} else {
			// Below the threshold, e.g. "85", the second bar shows progress 85 and the day texts
			// turn red.
			ProgressBar PBWCLDR = (ProgressBar) view
					.findViewById(R.id.progressBar_rwcl);
			ProgressBar PBWCLDR1 = (ProgressBar) view
					.findViewById(R.id.progressBar_rwcl1);
			PBWCLDR1.setVisibility(View.VISIBLE);
			PBWCLDR.setVisibility(View.INVISIBLE);
			PBWCLDR1.setProgress(Integer.parseInt(main.countries.get(position)
					.WCLDR));
			holder.WCLDR.setTextColor(ContextCompat.getColor(main,
					R.color.red_shuzi));
			holder.SSJEDR.setTextColor(ContextCompat.getColor(main,
					R.color.red_shuzi));
		}
		// 完成率到任务: same for the task-level bar
		if (Integer.parseInt(main.countries.get(position).WCLRW) >= 100) {
			// Same 100 threshold for the task-level rate, driving the dtwcl bar pair and the WCLRW
			// and SSJERW colours.
			ProgressBar PBWCLDR = (ProgressBar) view
					.findViewById(R.id.progressBar_dtwcl);
			ProgressBar PBWCLDR1 = (ProgressBar) view
					.findViewById(R.id.progressBar_dtwcl1);
			PBWCLDR.setVisibility(View.VISIBLE);
			PBWCLDR1.setVisibility(View.INVISIBLE);
			PBWCLDR.setProgress(Integer.parseInt(main.countries.get(position)
					.WCLRW));
			holder.WCLRW
					.setTextColor(ContextCompat.getColor(main, R.color.green));
			holder.SSJERW
					.setTextColor(ContextCompat.getColor(main, R.color.green));
		} else {
			// Example: "40" shows the second task bar at 40 with red texts.
			ProgressBar PBWCLDR = (ProgressBar) view
					.findViewById(R.id.progressBar_dtwcl);
			ProgressBar PBWCLDR1 = (ProgressBar) view
					.findViewById(R.id.progressBar_dtwcl1);
			PBWCLDR1.setVisibility(View.VISIBLE);
			PBWCLDR.setVisibility(View.INVISIBLE);
			PBWCLDR1.setProgress(Integer.parseInt(main.countries.get(position)
					.WCLRW));
			holder.WCLRW.setTextColor(ContextCompat.getColor(main,
					R.color.red_shuzi));
			holder.SSJERW.setTextColor(ContextCompat.getColor(main,
					R.color.red_shuzi));
		}
		return view;
	}

	/**
	 * Caches one row's views; pb and pb2 hold the first bar of each pair.
	 */
	static class ViewHolderItem {
		TextView SPRWMC;
		TextView PJSLJE;
		TextView SSJEDR;
		TextView WCLDR;
		TextView SLJE;
		TextView SSJERW;
		TextView WCLRW;
		TextView SPID;
		TextView rwsjks;
		TextView rwsjjs;
		ProgressBar pb;
		ProgressBar pb2;

	}
}
