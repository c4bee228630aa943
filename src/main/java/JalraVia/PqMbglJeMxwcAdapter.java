/*
 * Supplies the rows of a list with one row per entry of main.countries, which it reads directly on
 * every call and never copies. getCount takes its size from that list, and getView inflates a new
 * row view or reuses one. It then fills seven text fields from the entry's string and integer
 * fields and shades the row by whether its position is even or odd. Child views are looked up only
 * when a row is first inflated; a holder kept in the view's tag supplies them after that.
 */
package JalraVia;


import activitytest.example.com.bi_mc.PqMbglJemxwcActivity;
import activitytest.example.com.bi_mc.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PqMbglJeMxwcAdapter extends BaseAdapter {
	/**
	 * The owning activity serves as the Context for inflation and colors, and as the holder of the
	 * countries list this adapter renders.
	 */
	PqMbglJemxwcActivity main;

	public PqMbglJeMxwcAdapter(PqMbglJemxwcActivity main) {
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
		// No row object is handed out here; getView reads main.countries by position instead.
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
		// This fresh holder is filled only for a newly inflated view; for a recycled view it is
		// replaced by the holder stored in that view's tag.
		ViewHolderItem holder = new ViewHolderItem();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.pq_mbgl_jemxwc_listview, null);
			holder.spbh = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_spbh);
			holder.spmc = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_spmc);
			holder.gg = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_gg);
			holder.cj = (TextView) convertView.findViewById(R.id.textView_cj);
			holder.sl = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_sl);
			holder.je = (TextView) convertView.findViewById(R.id.textView_mbgl_jerw_je);
			holder.spid = (TextView) convertView.findViewById(R.id.textView_spid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderItem) convertView.getTag();
		}

		// Each string field is converted with toString, so a null field in the entry throws
		// NullPointerException here.
		holder.spid.setText(main.countries.get(position).spid.toString());
		holder.spbh.setText(main.countries.get(position).spbh.toString());
		holder.spmc.setText(main.countries.get(position).spmc.toString());
		holder.gg.setText(main.countries.get(position).gg.toString());
		holder.cj.setText(main.countries.get(position).cj.toString());
		LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.Ll_dyfx);
		try {

			// Even positions get the blue shade and odd ones white, so row 0 is blue and row 1
			// white; both branches set a color because a recycled view keeps its old background.
			if (position % 2 == 0) {
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));

			} else {
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// sl and je are ints and are written as whole numbers.
		holder.sl.setText(Integer.toString(main.countries.get(position).sl));
		holder.je.setText(Integer.toString(main.countries.get(position).je));// 保留整数

		return convertView;
	}

	static class ViewHolderItem {
		TextView spbh;
		TextView spmc;
		TextView gg;
		TextView cj;
		TextView sl;
		TextView je;
		TextView spid;
	}

}
