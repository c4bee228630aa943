/*
 * Fills a ListView with ranking rows, one HQNMbgl2Unit from main.countries per row. Each row shows
 * the rank as a medal image for 1 to 3 and as text otherwise, plus two label columns whose source
 * fields depend on lx. It also shows three figures with 万 or % suffixes, two of them coloured by
 * band. Rows are inflated once and then reused through a ViewHolder stored in the view's tag, so
 * getView sets every visibility and colour it may change on each call.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.zongbu.HQNMbglAge2Activity;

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

public class HQNMbglAge2Adapter extends BaseAdapter {


	HQNMbglAge2Activity main;
	//listview样式

	int lx=0;



	//选择哪种样式
	public int getLx() {
		return lx;
	}
	/**
	 * getView reads lx on every call, so a new value applies to rows drawn after the change.
	 * Values 2 and 3 select region-based label pairs, and any other value selects the default
	 * pair.
	 */
	public void setLx(int lx) {
		this.lx = lx;
	}
	
	public HQNMbglAge2Adapter(HQNMbglAge2Activity main) {
		this.main = main;

	}

	@Override
	public int getCount() {
		// The row count follows main.countries directly, so that list must be filled before the
		// ListView asks for rows.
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
		//使用ViewHolder用来优化lisView
		ViewHolder holder;
		Function function=new Function();

		//对Listview进行优化
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.hq_nmbgl2_listview, null);

			holder = new ViewHolder(convertView);
			// Storing the holder in the tag lets a recycled row skip inflation and binding and
			// take its fields from getTag.
			convertView.setTag(holder);

		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.bgview);
		try {
			// Rows alternate colours: positions 0, 2, 4 get backgroud_blue and 1, 3, 5 get white.
			if (position%2==0){
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
			}else {
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		HQNMbgl2Unit unit = main.countries.get(position);

		// ph is compared as text and must be non-null. For "1", "2" or "3" the medal image is
		// shown and the rank text is hidden. Any other value, for example "4", hides the image and
		// shows the text. Both cases set both visibilities because a recycled row may come from
		// the other kind.
		if(unit.ph.equals("1")){
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.gold_medal);
			holder.textViewPm.setVisibility(View.GONE);

		}else if(unit.ph.equals("2")){
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.silver_medal);
			holder.textViewPm.setVisibility(View.GONE);

		}else if(unit.ph.equals("3")){
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.VISIBLE);
			IV.setImageResource(R.drawable.bronze_medal);
			holder.textViewPm.setVisibility(View.GONE);
		}else{
			ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
			IV.setVisibility(View.GONE);
			holder.textViewPm.setVisibility(View.VISIBLE);
		}

		holder.textViewPm.setText(unit.ph);
		holder.textViewPq.setText( unit.hwmc);
		// With lx 2 the columns show region and jgsq, and with lx 3 they show region and jglx. Any
		// other value, including the default 0, shows jglx and jgsq.
		switch (lx){
			case 2:
				holder.textViewXse.setText(unit.region);
				holder.textViewNmb.setText(unit.jgsq);
				break;
			case 3:
				holder.textViewXse.setText(unit.region);
				holder.textViewNmb.setText(unit.jglx);
				break;
			default:
				holder.textViewXse.setText(unit.jglx);
				holder.textViewNmb.setText(unit.jgsq);
				break;
		}
		holder.textViewCe.setText(unit.nmb+"万");
		holder.textViewYdt.setText(unit.wcl+"%");
		holder.textViewNdt.setText(unit.yjcy+"万");

		// The bands use strict comparisons. wcl 100.5 is green, exactly 100 is orange, 95 is
		// orange, and 90 falls to red.
		if(unit.wcl>100){
			holder.textViewYdt.setTextColor(ContextCompat.getColor(main, R.color.green));
		}else if(unit.wcl>90 ){
			holder.textViewYdt.setTextColor(ContextCompat.getColor(main, R.color.orange));
		}else{
			holder.textViewYdt.setTextColor( ContextCompat.getColor(main, R.color.red_shuzi));
		}

		// yjcy 5 is green, 0 is orange (above -100), and -100 itself is red.
		if(unit.yjcy>0){
			holder.textViewNdt.setTextColor(ContextCompat.getColor(main, R.color.green));
		}else if(unit.yjcy>-100 ){
			holder.textViewNdt.setTextColor(ContextCompat.getColor(main, R.color.orange));
		}else{
			holder.textViewNdt.setTextColor( ContextCompat.getColor(main, R.color.red_shuzi));
		}


		return convertView;
	}


	/**
	 * Fields are filled by ButterKnife, through the generated
	 * HQNMbglAge2Adapter$ViewHolder$$ViewBinder, when the constructor runs.
	 */
	static class ViewHolder {
		@Bind(R.id.imageView_medal) ImageView imageViewMedal;
		@Bind(R.id.textView_pm) TextView textViewPm;
		@Bind(R.id.textView_pq) TextView textViewPq;
		@Bind(R.id.textView_xse) TextView textViewXse;
		@Bind(R.id.textView_nmb) TextView textViewNmb;
		@Bind(R.id.textView_ydt) TextView textViewYdt;
		@Bind(R.id.textView_ndt) TextView textViewNdt;
		@Bind(R.id.textView_ce) TextView textViewCe;



		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
