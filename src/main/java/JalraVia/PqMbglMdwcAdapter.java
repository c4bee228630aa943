/*
 * Supplies the rows of a ranked list built from main.countries, which every call reads directly.
 * getView reuses row views through a holder kept in the view's tag. It marks pxc with an arrow and
 * color and stripes rows by position. It then replaces bqpx values 1 to 3 with a medal image and
 * writes the name, type, wcl percentage, the rws and wcs counts, and the hwid. The pxc and medal
 * rules match those of PqMbglMdjphAdapter.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.PqMbglMdwcActivity;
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

public class PqMbglMdwcAdapter extends BaseAdapter {

	/**
	 * The owning activity is the Context for inflation and colors and the holder of the countries
	 * list.
	 */
	PqMbglMdwcActivity main;

	public PqMbglMdwcAdapter(PqMbglMdwcActivity main) {
		this.main = main;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount() 记录大小
	 */
	@Override
	public int getCount() {
		return main.countries.size();
	}

	/*
	 * (non-Javadoc)获取某一位置的数据
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// No row object is handed out; getView reads main.countries by position.
		return null;
	}

	/*
	 * (non-Javadoc)获取所在行的ID
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	// 绘制视图 (核心代码)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a newly inflated view gets this holder filled; a recycled view supplies its own
		// through the tag.
		PqMbglMdwcAdapter.ViewHolderItem holder = new PqMbglMdwcAdapter.ViewHolderItem();
		Function fun = new Function();

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.pq_mbgl_mdwc_listview, null);
			holder.pxc = (TextView) convertView.findViewById(R.id.textView_px);
			holder.bqpx = (TextView) convertView.findViewById(R.id.textView_pm);
			holder.hwmc = (TextView) convertView.findViewById(R.id.textView_mc);
			holder.wcl = (TextView) convertView.findViewById(R.id.textView_wcl);
			holder.rws = (TextView) convertView.findViewById(R.id.textView_rws);
			holder.wcs = (TextView) convertView.findViewById(R.id.textView_wcs);
			holder.jglx = (TextView) convertView.findViewById(R.id.textView_jglx);
			holder.hwid = (TextView) convertView.findViewById(R.id.textView_hwid);

			convertView.setTag(holder);
		} else {
			holder = (PqMbglMdwcAdapter.ViewHolderItem) convertView.getTag();
		}

		// pxc must be non-empty. A leading "-" gives red "↓" with the sign dropped, so "-2" shows
		// "↓2"; "0" gives green "-", and any other value gives green "↑" followed by the value.
		String pxc_s = main.countries.get(position).pxc.toString();

		if (pxc_s.substring(0, 1).equals("-")) {
			holder.pxc.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
			holder.pxc.setText("↓" + pxc_s.substring(1, pxc_s.length()));

		} else {
			if (pxc_s.equals("0")) {
				holder.pxc.setTextColor(ContextCompat.getColor(main, R.color.green));
				holder.pxc.setText("-");
			} else {
				holder.pxc.setTextColor(ContextCompat.getColor(main, R.color.green));
				holder.pxc.setText("↑" + main.countries.get(position).pxc);

			}
		}

		LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.Ll_dyfx);
		try {

			// Even positions are blue and odd ones white, so row 0 is blue and row 1 white; both
			// branches set a color because recycled rows keep their old background.
			if (position % 2 == 0) {
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));

			} else {
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The rank text is set before the medal check, so it is already correct when the last
		// branch makes it visible again. bqpx must not be null for the equals calls that follow.
		holder.bqpx.setText(main.countries.get(position).bqpx);
		if (main.countries.get(position).bqpx.equals("1")) {
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.gold_medal);
			holder.bqpx.setVisibility(View.GONE);
		} else if (main.countries.get(position).bqpx.equals("2")) {
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.silver_medal);
			holder.bqpx.setVisibility(View.GONE);
		} else if (main.countries.get(position).bqpx.equals("3")) {
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.bronze_medal);
			holder.bqpx.setVisibility(View.GONE);
		} else {
			// For any other bqpx the medal image is hidden and the number shown, which resets a
			// recycled row that last held a medal.
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setImageResource(R.drawable.bronze_medal);
			IV.setVisibility(View.GONE);
			holder.bqpx.setVisibility(View.VISIBLE);
		}

		holder.jglx.setText(main.countries.get(position).hwlx);
		holder.hwmc.setText(main.countries.get(position).hwmc);
		// wcl is multiplied by 100 before fun.round, so 0.5 becomes 50 and is then shown with a
		// "%" suffix.
		holder.wcl.setText(String.valueOf(fun.round(main.countries.get(position).wcl * 100)) + "%");
		// rws and wcs are ints and are written as whole numbers.
		holder.rws.setText(Integer.toString(main.countries.get(position).rws));
		holder.wcs.setText(Integer.toString(main.countries.get(position).wcs));// 保留整数
		holder.hwid.setText(main.countries.get(position).hwid);

		return convertView;
	}

	/**
	 * Holds the row's text views, found once at inflation and reused through the view's tag.
	 */
	static class ViewHolderItem {
		TextView bqpx;
		TextView jglx;
		TextView rws;
		TextView wcs;
		TextView hwmc;
		TextView wcl;
		TextView pxc;
		TextView hwid;
	}

}
