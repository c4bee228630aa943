/*
 * Shows a ranking list from the Mbgl_pqmsph activity's countries list of PqmsphUnit rows. getView
 * inflates mbgl_pqmsph_listview when there is no view to reuse, and ButterKnife fills the holder's
 * fields. It then stripes the row, shows a gold, silver or bronze medal in place of the rank text
 * for the first three rows, and writes the rank, hwmc, xsy and sl.
 */
package JalraVia;

import activitytest.example.com.bi_mc.Mbgl_pqmsph;
import activitytest.example.com.bi_mc.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class PqmsphAdapter extends BaseAdapter {
	
	/**
	 * The activity that owns the countries list and serves as the Context.
	 */
	Mbgl_pqmsph main;
	public PqmsphAdapter(Mbgl_pqmsph main){
		this.main=main;
	}

	@Override
	public int getCount() {
		return main.countries.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; getView reads main.countries directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderItem holder;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) main
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.mbgl_pqmsph_listview, null);
			// The constructor binds the four annotated TextViews through ButterKnife.
			holder = new ViewHolderItem(convertView);
			// bqpx is the same textView_pm view that textViewPm points to; it is kept as a second
			// reference that is used only to switch visibility.
			holder.bqpx=(TextView) convertView.findViewById(R.id.textView_pm);
			convertView.setTag(holder);
		} else {
			 holder = (ViewHolderItem) convertView.getTag();

		}

		LinearLayout Lldyfx=(LinearLayout) convertView.findViewById(R.id.Ll_dyfx);
		try{
			// Even positions are blue here, so the first row (position 0) is blue. Both branches
			// set a colour because views are reused.
			if((position)%2==0)
			{
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.backgroud_blue));
			}else
			{
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.white));
			}
		}catch (NumberFormatException e){
			e.printStackTrace();
		}

		final PqmsphUnit unit = main.countries.get(position);
		// The medal rows and the rest set both the image and the rank text visibility, so a reused
		// view never keeps a medal or a hidden rank from its earlier position.
		if(position==0)
		{
			ImageView IV=(ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.gold_medal);
			holder.bqpx.setVisibility(View.GONE);
		}else if(position==1)
		{
			ImageView IV=(ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.silver_medal);
			holder.bqpx.setVisibility(View.GONE);
		}else if(position==2){
			ImageView IV=(ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.bronze_medal);
			holder.bqpx.setVisibility(View.GONE);
		}else
		{
			// From position 3 on, the medal is hidden and the text rank shows, e.g. "4".
			ImageView IV=(ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.GONE);
			holder.bqpx.setVisibility(View.VISIBLE);
		}
		// The rank text is set on every row but is visible only from the fourth row on.
		holder.textViewPm.setText((position+1)+"");
		holder.textViewMd.setText(unit.getHwmc());
		holder.textViewName.setText(unit.getXsy());
		// sl is already a String, so it is set as text as it stands.
		holder.textViewSl.setText(unit.getSl());

		return convertView;
	}

	static class ViewHolderItem {

		@Bind(R.id.textView_pm) TextView textViewPm;
		@Bind(R.id.textView_md) TextView textViewMd;
		@Bind(R.id.textView_name) TextView textViewName;
		@Bind(R.id.textView_sl) TextView textViewSl;
		/**
		 * Set by hand in getView rather than by ButterKnife.
		 */
		TextView bqpx;
		ViewHolderItem(View view) {
			ButterKnife.bind(this, view);
		}
    }

}
