/*
 * Supplies the rows of a ranked list built from main.countries, which every call reads directly.
 * getView reuses row views through a holder stored in the view's tag, then works in a fixed order.
 * It sets the pxc arrow and color, then the striped background and the presentregion highlight.
 * Next it swaps a medal image in for bqpx values 1 to 3. Last it applies one of five metric
 * layouts chosen by the entry's bs value. In layouts 1 to 3 a measure divided by syrj is shown as
 * a percentage in pqhb and colored by comparing dqhb with the same quotient unscaled.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.PqMbglMdjphActivity;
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

public class PqMbglMdjphAdapter extends BaseAdapter {

	/**
	 * The owning activity is both the Context for inflation and colors and the holder of the
	 * countries list.
	 */
	PqMbglMdjphActivity main;

	public PqMbglMdjphAdapter(PqMbglMdjphActivity main) {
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

		// Replaced by the holder from the tag when convertView is recycled; only a newly inflated
		// view gets this one filled.
		PqMbglMdjphAdapter.ViewHolderItem holder = new PqMbglMdjphAdapter.ViewHolderItem();
		Function fun = new Function();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.pq_mbgl_mdjph_listview, null);
			holder.pxc = (TextView) convertView.findViewById(R.id.view_kb);
			holder.bqpx = (TextView) convertView.findViewById(R.id.textView_pm);
			holder.degion = (TextView) convertView.findViewById(R.id.textView_pq);
			holder.syrj = (TextView) convertView.findViewById(R.id.textView_syrj);
			holder.xse = (TextView) convertView.findViewById(R.id.textView_xse1);
			holder.wcl = (TextView) convertView.findViewById(R.id.textView_wcl1);
			holder.pqhb = (TextView) convertView.findViewById(R.id.view_pqhb);
			holder.hwlx = (TextView) convertView.findViewById(R.id.textView_jglx);
			holder.hwid = (TextView) convertView.findViewById(R.id.view_hwid);
			convertView.setTag(holder);
		} else {
			holder = (PqMbglMdjphAdapter.ViewHolderItem) convertView.getTag();
		}

		// pxc must be non-empty, since substring(0, 1) reads its first character. For example "-5"
		// shows red as "↓5", "0" shows green as "-", and "3" shows green as "↑3".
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

			// Even positions get the blue shade and odd ones white; both branches set a color
			// because a recycled row keeps its previous background.
			if (position % 2 == 0) {
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));

			} else {
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// This check runs after the striping, so an entry with presentregion "1" ends up with the
		// selected shade instead of its stripe; calling equals on the literal also tolerates a
		// null presentregion.
		if ("1".equals(main.countries.get(position).presentregion)) {
			Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.selected_blue));

		}

		// bqpx values "1", "2" and "3" replace the rank text with a gold, silver or bronze image.
		// The last branch hides the image and shows the text again, which a recycled row needs if
		// it showed a medal before. bqpx must not be null for these equals calls.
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
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.GONE);
			holder.bqpx.setVisibility(View.VISIBLE);
		}

		// The rank text is set in every case, even while a medal hides it.
		holder.bqpx.setText(main.countries.get(position).bqpx);
		holder.degion.setText(main.countries.get(position).degion);
		String hwlx = (String) main.countries.get(position).hwlx;

		// syrj0 is built before the bs branches but is used only by layouts 1 and 2; layout 3
		// prints syrj through toString instead.
		String syrj0 = Integer.toString(fun.round(main.countries.get(position).syrj));
		// The hwlx view shows only for a non-null hwlx, and visibility is set both ways so
		// recycled rows follow the current entry.
		if (hwlx != null) {
			holder.hwlx.setVisibility(View.VISIBLE);

		} else {
			holder.hwlx.setVisibility(View.GONE);

		}

		holder.hwlx.setText(hwlx);
		holder.hwid.setText(main.countries.get(position).hwid);

		// bs picks the metric layout. Layout 0 shows only wcl, as a percentage. Layouts 1, 2 and 3
		// show syrj, a measure (xse, cs or kdj) and their ratio in pqhb. Layout 4 shows only mll,
		// as a percentage, in pqhb. A bs outside 0 to 4 leaves these views as a recycled row had
		// them.
		if (main.countries.get(position).bs == 0) {
			holder.syrj.setVisibility(View.GONE);
			holder.xse.setVisibility(View.GONE);
			holder.pqhb.setVisibility(View.GONE);
			holder.wcl.setVisibility(View.VISIBLE);
			holder.wcl.setText(main.countries.get(position).wcl.toString() + "%");
			// Color thresholds: 100 or more is green, 90 up to below 100 is orange and anything
			// lower is red; for example 95 gives orange and 89.9 gives red.
			if (main.countries.get(position).wcl >= 100) {
				holder.wcl.setTextColor(ContextCompat.getColor(main, R.color.green));
			} else if (main.countries.get(position).wcl >= 90 && main.countries.get(position).wcl < 100) {
				holder.wcl.setTextColor(ContextCompat.getColor(main, R.color.orange));
			} else {
				holder.wcl.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
			}
		} else if (main.countries.get(position).bs == 1) {
			holder.syrj.setVisibility(View.VISIBLE);
			holder.xse.setVisibility(View.VISIBLE);
			holder.xse.setText(Integer.toString(main.countries.get(position).xse));
			holder.pqhb.setVisibility(View.VISIBLE);
			holder.wcl.setVisibility(View.GONE);
			holder.syrj.setText(syrj0);// 保留整数

			// A zero syrj shows "0%" instead of a quotient. Otherwise xse / syrj * 100 is passed
			// to fun.doublecode with 1; for example, xse 1000 and syrj 500 give 200 before that
			// call.
			if (main.countries.get(position).syrj == 0) {
				holder.pqhb.setText("0%");
			} else {
				holder.pqhb.setText(
						fun.doublecode(main.countries.get(position).xse / main.countries.get(position).syrj * 100, 1)
								+ "%");
			}

			// KHZB is the same quotient without the factor 100, passed to fun.doublecode with 3.
			// The text turns red when dqhb is greater than KHZB and green when it is equal or
			// smaller, so dqhb is compared on the unscaled ratio.
			final double KHZB = fun.doublecode(main.countries.get(position).xse / (main.countries.get(position).syrj),
					3);
			if (main.countries.get(position).dqhb > KHZB) {
				holder.pqhb.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
			} else {
				holder.pqhb.setTextColor(ContextCompat.getColor(main, R.color.green));
			}

		} else if (main.countries.get(position).bs == 2) {
			holder.syrj.setVisibility(View.VISIBLE);
			holder.xse.setVisibility(View.VISIBLE);
			// Same steps as layout 1, but with cs as the measure shown in the xse view and used in
			// the ratio.
			holder.xse.setText(Integer.toString(main.countries.get(position).cs));
			holder.pqhb.setVisibility(View.VISIBLE);
			holder.wcl.setVisibility(View.GONE);
			holder.syrj.setText(syrj0);// 保留整数

			if (main.countries.get(position).syrj == 0) {
				holder.pqhb.setText("0%");
			} else {
				holder.pqhb.setText(
						fun.doublecode(main.countries.get(position).cs / main.countries.get(position).syrj * 100, 1)
								+ "%");
			}

			final double KHZB = fun.doublecode(main.countries.get(position).cs / (main.countries.get(position).syrj), 3);
			if (main.countries.get(position).dqhb > KHZB) {

				holder.pqhb.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
			} else {
				holder.pqhb.setTextColor(ContextCompat.getColor(main, R.color.green));
			}

		} else if (main.countries.get(position).bs == 3) {
			holder.syrj.setVisibility(View.VISIBLE);
			holder.xse.setVisibility(View.VISIBLE);
			// Layout 3 uses kdj as the measure and prints syrj unrounded through toString rather
			// than through fun.round.
			holder.xse.setText(main.countries.get(position).kdj.toString());
			holder.pqhb.setVisibility(View.VISIBLE);
			holder.wcl.setVisibility(View.GONE);
			holder.syrj.setText(main.countries.get(position).syrj.toString());

			if (main.countries.get(position).syrj == 0) {
				holder.pqhb.setText("0%");
			} else {
				holder.pqhb.setText(fun.doublecode(main.countries.get(position).kdj / main.countries.get(position).syrj * 100, 1)
						+ "%");
			}

			final double KHZB = fun.doublecode(main.countries.get(position).kdj / (main.countries.get(position).syrj), 3);

			if (main.countries.get(position).dqhb > KHZB) {
				holder.pqhb.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
			} else {
				holder.pqhb.setTextColor(ContextCompat.getColor(main, R.color.green));
			}
		} else if (main.countries.get(position).bs == 4) {
			// Layout 4 shows only pqhb; the hwlx text goes into the hidden xse view, and only when
			// hwlx is non-null.
			holder.syrj.setVisibility(View.GONE);
			holder.xse.setVisibility(View.GONE);
			holder.xse.setVisibility(View.GONE);
			if (main.countries.get(position).hwlx != null) {
				holder.xse.setText(main.countries.get(position).hwlx.toString());
			}
			holder.pqhb.setVisibility(View.VISIBLE);
			holder.wcl.setVisibility(View.GONE);
			// mll * 100 goes through fun.doublecode with 1, and the next check overwrites the text
			// with "0%" when mll is zero.
			holder.pqhb.setText(fun.doublecode(main.countries.get(position).mll * 100, 1) + "%");
			if (main.countries.get(position).mll == 0) {
				holder.pqhb.setText("0%");

			}
			// Here dqhb is compared with mll itself rather than with a percentage: greater gives
			// red, otherwise green.
			if (main.countries.get(position).dqhb > main.countries.get(position).mll) {
				holder.pqhb.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));

			} else {
				holder.pqhb.setTextColor(ContextCompat.getColor(main, R.color.green));

			}

		}

		return convertView;
	}

	/**
	 * Holds the row's text views, found once when a row is inflated and then kept in the view's
	 * tag.
	 */
	static class ViewHolderItem {
		TextView bqpx;
		TextView degion;
		TextView syrj;
		TextView xse;
		TextView wcl;
		TextView pxc;
		TextView pqhb;
		TextView hwlx;
		TextView hwid;
	}

}
