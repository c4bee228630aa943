/*
 * Binds the activity's countries list to rows of the pq_hygl_jbqk_listview layout, one row per
 * entry, and takes the row count from that list. getView inflates a row once and reuses its cached
 * ViewHolderItem afterwards. It then fills the rank, name, type, id and three percentages, colors
 * two of them against their pq counterparts, and stripes the background by row parity.
 */
package JalraVia;

import activitytest.example.com.bi_mc.PqHyglJbqkActivity;
import activitytest.example.com.bi_mc.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PqHyglJbqkAdapter extends BaseAdapter {

	PqHyglJbqkActivity main;
	
	public PqHyglJbqkAdapter(PqHyglJbqkActivity mainActivity) {
		main = mainActivity;
	}

	@Override
	public int getCount() {
		//返回生成的item个数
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
		 
		// This instance is replaced by the tag's holder when the row is recycled; only a newly
		// inflated row keeps it.
		ViewHolderItem holder = new ViewHolderItem();
		
        if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pq_hygl_jbqk_listview, null);
			
			holder.xh = (TextView) convertView.findViewById(R.id.textView_pm);
			holder.hwmc = (TextView) convertView.findViewById(R.id.textView_mc);
			holder.hwlx =  (TextView) convertView.findViewById(R.id.textView_jglx);
			holder.xszb = (TextView) convertView.findViewById(R.id.textView_xszb);
			holder.lkzb = (TextView) convertView.findViewById(R.id.textView_lkzb);
			holder.xhyzhl = (TextView) convertView.findViewById(R.id.view_xhyzhl);
			holder.hwid = (TextView) convertView.findViewById(R.id.view_hwid);
			
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolderItem) convertView.getTag();
        }

		//为你的item里的textview编辑相应的序号
		holder.xh.setText(String.valueOf(position+1));
		holder.hwmc.setText(main.countries.get(position).hwmc);
		holder.hwlx.setText(main.countries.get(position).hwlx);
		holder.hwid.setText(main.countries.get(position).hwid);

		holder.xszb.setText(String.valueOf(main.countries.get(position).xszb)+"%");
		holder.lkzb.setText(String.valueOf(main.countries.get(position).lkzb)+"%");
		holder.xhyzhl.setText(String.valueOf(main.countries.get(position).xhyzhl)+"%");
		// lkzb turns red only when pqlkzb is strictly larger; equal values such as 5.0 against 5.0
		// stay green. Both branches set a color so that a recycled row never keeps the previous
		// one.
		if (main.countries.get(position).pqlkzb>main.countries.get(position).lkzb)
		{
			holder.lkzb.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));  
		}
		else
		{
			holder.lkzb.setTextColor(ContextCompat.getColor(main, R.color.green));  
		}
		if (main.countries.get(position).pqxhyzhl>main.countries.get(position).xhyzhl)
		{
			holder.xhyzhl.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));  
		}
		else
		{
			holder.xhyzhl.setTextColor(ContextCompat.getColor(main, R.color.green));  
		}
		holder.hwid.setText(main.countries.get(position).hwid);
		
		
		//考虑单复数天行的背景颜色
		LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.Ll_spxs);

        try {  
            // Odd positions get the blue background and even ones white, so rows 0, 2 and 4 are
            // white; setting both colors keeps recycled rows striped correctly.
            if (position%2==1) {  
            	Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));  
            }  
            else {  
            	Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));  
            }  
        }  
        catch(NumberFormatException e) {  
            e.printStackTrace();  
        }

		return convertView;
	}
		
	static class ViewHolderItem {
		TextView xh;
		TextView hwmc;
		TextView hwlx;
		TextView xszb;
		TextView lkzb;
		TextView xhyzhl;
		TextView hwid;
	}
}
