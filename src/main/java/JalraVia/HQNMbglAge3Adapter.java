/*
 * Renders a monthly list from main.countries, one HQNMbglAge3Unit per row. Each row shows the
 * month, two counts, a target, an achieved figure in 万 and a completion percentage. The last three
 * come from either the amount fields or the margin fields, depending on style. Rows are reused
 * through a ButterKnife-bound ViewHolder kept in the view tag, and even positions get a blue
 * background while odd ones get white.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.zongbu.HQNMbglAge3Activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class HQNMbglAge3Adapter extends BaseAdapter {


	HQNMbglAge3Activity main;
	//listview样式
	int style;

	int lx=0;



	//选择哪种样式
	public int getLx() {
		return lx;
	}
	public void setLx(int lx) {
		this.lx = lx;
	}
	
	public HQNMbglAge3Adapter(HQNMbglAge3Activity main) {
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
		//使用ViewHolder用来优化lisView
		ViewHolder holder;
		Function function=new Function();

		//对Listview进行优化
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.hq_nmbgl3_listview, null);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.bgview);
		try {
			if (position%2==0){
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
			}else {
				Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		HQNMbglAge3Unit unit = main.countries.get(position);
		holder.textViewMonth.setText(unit.yf);
		// The ints are joined to "" before setText, because TextView.setText(int) would treat a
		// bare int as a string resource id.
		holder.textViewNp.setText(""+unit.dymd);
		holder.textViewOp.setText(""+unit.ykmd);
		// Style 2 selects the margin trio; for example, zml 35 and mlwcl 87.5 show "35万" and
		// "87.5%". Any other style, including the default 0, shows the amount trio.
		if (style==2){
			holder.textViewTomb.setText(""+unit.mbml);
			holder.textViewXse.setText(unit.zml+"万");
			holder.textViewWcl.setText(unit.mlwcl+"%");
		}else {
			holder.textViewTomb.setText(""+unit.mbje);
			holder.textViewXse.setText(unit.sshj+"万");
			holder.textViewWcl.setText(unit.jewcl+"%");
		}


		return convertView;
	}


	static class ViewHolder {
		@Bind(R.id.textView_month) TextView textViewMonth;
		@Bind(R.id.textView_np) TextView textViewNp;
		@Bind(R.id.textView_op) TextView textViewOp;
		@Bind(R.id.textView_tomb) TextView textViewTomb;
		@Bind(R.id.textView_xse) TextView textViewXse;
		@Bind(R.id.textView_wcl) TextView textViewWcl;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public int getStyle() {
		return style;
	}

	/**
	 * getView reads style on every call, so a new value applies only to rows drawn after it is
	 * set.
	 */
	public void setStyle(int style) {
		this.style = style;
	}
}
