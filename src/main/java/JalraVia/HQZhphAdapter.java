/*
 * Shows a ranking list from main.countries, one HQZhphUnit per row. Each row has a medal for ranks
 * 1 to 3, a completion rate coloured by band, a change figure, and two numbers whose format
 * depends on the adapter's bs. Views are looked up once, when a row is inflated, and kept in a
 * ViewHolderItem tag that later calls reuse. Because rows are reused, every colour and visibility
 * one row changes is set again for the next.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.zongbu.HQZhphActivity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HQZhphAdapter extends BaseAdapter {
	
	/**
	 * Formatting switch. At 3 or more, xse and syrj keep their decimals; below 3 they are
	 * truncated to int. A value of exactly 4 also appends "%" to both.
	 */
	public int bs;

	public int getBs() {
		return bs;
	}

	public void setBs(int bs) {
		this.bs = bs;
	}

	HQZhphActivity main;
	
	public HQZhphAdapter(HQZhphActivity main) {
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
		ViewHolderItem holder = new ViewHolderItem();
		Function function=new Function();


		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.hq_zhph_listview, null);


			holder.bqpx = (TextView) convertView.findViewById(R.id.textView_pm);
			holder.degion = (TextView) convertView.findViewById(R.id.textView_pq);
			holder.syrj = (TextView) convertView.findViewById(R.id.textView_syrj);
			holder.xse = (TextView) convertView.findViewById(R.id.textView_xse1);
			holder.wcl = (TextView) convertView.findViewById(R.id.textView_wcl1);
			holder.pqhb = (TextView) convertView.findViewById(R.id.view_pqhb);
			// Saves the layout's own text colours for pqhb at inflation. Each call restores them
			// before it may turn the text green, so a recycled row never keeps a previous row's
			// green.
			holder.pqhbColors = holder.pqhb.getTextColors();
			holder.viewkb1 = (TextView) convertView.findViewById(R.id.view_kb1);
			holder.symll = (TextView) convertView.findViewById(R.id.textView_symll);
			holder.mll = (TextView) convertView.findViewById(R.id.textView_mll1);

			convertView.setTag(holder);

		}else{
			holder = (ViewHolderItem)convertView.getTag();
		}
		LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.Ll_dyfx);
			try {
				if (position%2==0){
					Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
				}else {
					Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		HQZhphUnit unit = main.countries.get(position);

		// bqpx must be non-null. Ranks "1" to "3" show a medal and hide the rank text, and any
		// other value does the reverse.
		if(unit.bqpx.equals("1")){
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.gold_medal);
			holder.bqpx.setVisibility(View.GONE);

		}else if(unit.bqpx.equals("2")){
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.silver_medal);
			holder.bqpx.setVisibility(View.GONE);

		}else if(unit.bqpx.equals("3")){
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.bronze_medal);
			holder.bqpx.setVisibility(View.GONE);
		}else{
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.GONE);
			holder.bqpx.setVisibility(View.VISIBLE);
		}

		holder.bqpx.setText(unit.bqpx);
		holder.degion.setText(unit.degion);
		// wcl is a fraction where 1 means 100%: 0.953 is scaled to 95.3 and passed to doublecode
		// with 1. The colour bands below test the unscaled value. wcl is unboxed here, so it must
		// be non-null.
		holder.wcl.setText((function.doublecode(unit.wcl*100,1))+"%");

		holder.pqhb.setTextColor(holder.pqhbColors);
		// wcl 1.0 gives green, 0.9 orange and 0.899 red. pqhb turns selectgreen only when wcl is
		// at least 1 and presentregion is "2".
		if (unit.wcl>= 1){
			holder.wcl.setTextColor(ContextCompat.getColor(main, R.color.green));
			if ("2".equals(unit.presentregion)){
				holder.pqhb.setTextColor(ContextCompat.getColor(main, R.color.selectgreen));
			}
		}else if (unit.wcl>= 0.90 && unit.wcl< 1){
			holder.wcl.setTextColor(ContextCompat.getColor(main, R.color.orange));
		}else{
			holder.wcl.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
		}
		String xse;
		// For xse 12.9, a bs of 3 shows "12.9", while a bs of 2 shows "12" because the int cast
		// truncates.
		if (bs>=3){
			xse =""+unit.xse;
			holder.syrj.setText(""+unit.syrj);

		}else{
			 xse =""+(int)unit.xse;
			holder.syrj.setText(""+(int)unit.syrj);
		}

		// At bs 4, syrj text is replaced by its decimal value plus "%". This matches the decimal
		// form already chosen above, since 4 is at least 3.
		if (bs==4){
			holder.xse.setText(xse+"%");
			holder.syrj.setText(unit.syrj+"%");
		}else{
			holder.xse.setText(""+xse);
		}
		// Exactly zero is shown as "0%" without formatting. dqhb is unboxed here, so it must be
		// non-null.
		if(unit.dqhb==0.0){
			holder.pqhb.setText("0%");
		}else{
			holder.pqhb.setText(function.doublecode(unit.dqhb,1)+"%");
		}
		// This tests the row's own bs, not the adapter's: the completion rate is hidden when the
		// row's value is above 1.
		if (unit.bs>1){
			holder.wcl.setVisibility(View.GONE);
		}else{
			holder.wcl.setVisibility(View.VISIBLE);
		}


		return convertView;
	}


	static class ViewHolderItem {
		
		TextView mll;
		TextView symll;
		TextView degion;
		TextView bqpx;
		TextView xse;
		TextView viewkb1;
		TextView wcl;
		TextView pqhb;
		ColorStateList pqhbColors;
		TextView syrj;
	}

}
