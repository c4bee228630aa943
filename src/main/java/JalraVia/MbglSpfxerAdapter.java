/*
 * Binds the list in the activity's countriessp field to rows of the mbgl_spfx2_listview layout.
 * getCount reads that list's size, so the activity must change the list and then notify the
 * adapter before rows are redrawn. getView inflates a row once and caches its text views in a
 * ViewHolderItem tag. On each call it writes the entry's code, name and share, formats bq by the
 * lx type, colors ss by its sign and sizes a blank bar from zb.
 */
package JalraVia;

import activitytest.example.com.bi_mc.MbglSpfx2Activity;
import activitytest.example.com.bi_mc.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;

public class MbglSpfxerAdapter extends BaseAdapter {
	MbglSpfx2Activity main;
	
	public MbglSpfxerAdapter(MbglSpfx2Activity mainActivity) {
		main = mainActivity;
	}

	@Override
	public int getCount() {
		//返回生成的item个数
		return main.countriessp.size();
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
		 
		// Only a newly inflated row keeps this holder; a recycled row swaps it for the one stored
		// in its tag.
		ViewHolderItem holder = new ViewHolderItem();
		
		//防止卡顿
        if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.mbgl_spfx2_listview, null);
			
			holder.flbh = (TextView) convertView.findViewById(R.id.textView_flbh);
			holder.flmc = (TextView) convertView.findViewById(R.id.textView_flmc);
			holder.bq = (TextView) convertView.findViewById(R.id.textView_bq);
			holder.ss = (TextView) convertView.findViewById(R.id.textView_ss);
			holder.zb = (TextView) convertView.findViewById(R.id.textView_zb);
			holder.lx = (TextView) convertView.findViewById(R.id.textView_lx);

			convertView.setTag(holder);
        } else {
        	holder = (ViewHolderItem) convertView.getTag();
        }
		
		//为你的item里的textview编辑相应的序号
		TextView jdt = (TextView) convertView.findViewById(R.id.textView_tb);
		holder.flbh.setText(String.valueOf(main.countriessp.get(position).flbh));
		holder.flmc.setText(main.countriessp.get(position).flmc);
		holder.zb.setText(String.valueOf(main.countriessp.get(position).zb));
		holder.lx.setText(String.valueOf(main.countriessp.get(position).lx));
		
		//判断类型
		int lx1 = main.countriessp.get(position).lx;
		// An lx of 1 shows bq as a whole number. DecimalFormat rounds half-even by default, so
		// 12.6 shows as 13 and 12.5 as 12. Any other lx shows the raw value with a percent sign.
		if(lx1 == 1) 
		{
			//如果为1，格式化为整数
			DecimalFormat df2 = new DecimalFormat("0");  
			String bq1 = df2.format(main.countriessp.get(position).bq);  
			int bq2 = Integer.parseInt(bq1);
			holder.bq.setText("  " + String.valueOf(bq2));
		}
		
		else 
		{
			//类型2，不作处理，加百分号
			holder.bq.setText("  " + String.valueOf(main.countriessp.get(position).bq)+"%");
		}
		//处理同比数值，识别正负并改变颜色
		String pxc_s = String.valueOf(main.countriessp.get(position).ss);
		// Text and color are set in every branch because a recycled row keeps the previous row's
		// color; for example, an ss of -3.5 shows as a red down arrow with 3.5%.
		if (pxc_s.substring(0,1).equals("-"))//负数显示向下箭头，并去掉负号
		{ 
			holder.ss.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));  
			String ss = "↓"+pxc_s.substring(1,pxc_s.length());
			holder.ss.setText("    "+ss+"%");
		}
		else if (pxc_s.equals("0"))//无变化显示无
		{
			holder.ss.setTextColor(ContextCompat.getColor(main, R.color.green));  
			holder.ss.setText("    -"+main.countriessp.get(position).ss+"%");
		}
		else//正数显示向上箭头
		{
			holder.ss.setTextColor(ContextCompat.getColor(main, R.color.green));  
			holder.ss.setText("    ↑"+main.countriessp.get(position).ss+"%");
		}
		
		String bqi = String.valueOf(main.countriessp.get(position).zb);
		int zb_i = 0;
		try
		{
			zb_i = Integer.parseInt(bqi);
		}catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		//处理进度条
		String jdt_kg = " ";
		// The bar is blank text whose width grows with zb. A zb_i of 10 adds 5 spaces to the
		// starting one, giving 6; a value that fails to parse leaves zb_i at 0 and a single space.
		for(int j = 0;j<zb_i/2;j++)
		{
			jdt_kg = jdt_kg + " ";
		}
		jdt.setText(jdt_kg);

		//返回item的布局
		return convertView;
	}
	
	static class ViewHolderItem {
		TextView flbh;
		TextView flmc;
		TextView bq;
		TextView ss;
		TextView zb;
		TextView lx;
	}
		
}
