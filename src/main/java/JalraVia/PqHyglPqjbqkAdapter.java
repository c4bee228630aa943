/*
 * Binds the activity's countries list to rows of pq_hygl_pqjbqk_listview, with one cached
 * ViewHolderItem per inflated row. For each row, getView renders the rank change pxc as an arrow
 * and shows a medal image in place of the rank text for ranks 1 to 3. It prints three percentage
 * shares, colors two of them against their dq counterparts and stripes the background by parity.
 * It applies the jtqx state last, so its highlight colors override the earlier ones.
 */
package JalraVia;

import activitytest.example.com.bi_mc.PqHyglPqjbqkActivity;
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

public class PqHyglPqjbqkAdapter extends BaseAdapter {

	PqHyglPqjbqkActivity main;
	
	public PqHyglPqjbqkAdapter(PqHyglPqjbqkActivity mainActivity) {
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
		 
		// Only a newly inflated row keeps this holder; a recycled row uses the one in its tag.
		ViewHolderItem holder = new ViewHolderItem();
		
        if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pq_hygl_pqjbqk_listview, null);   
			
			holder.pxc = (TextView) convertView.findViewById(R.id.view_kb);
			holder.bqpx = (TextView) convertView.findViewById(R.id.textView_pm);
			holder.hwmc = (TextView) convertView.findViewById(R.id.textView_mc);
			holder.xszb = (TextView) convertView.findViewById(R.id.textView_xszb);
			holder.lkzb = (TextView) convertView.findViewById(R.id.textView_lkzb);
			holder.xhyzhl = (TextView) convertView.findViewById(R.id.view_xhyzhl);
			holder.jtqx = (TextView) convertView.findViewById(R.id.textView_next);
			
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolderItem) convertView.getTag();
        }
    	
        // pxc must be non-null and non-empty, since its first character is read. A value of -2
        // shows as a red ↓2, exactly 0 shows a green dash, and anything else, such as 3, shows a
        // green ↑3.
        String pxc_s = main.countries.get(position).pxc.toString();
        if (pxc_s.substring(0, 1).equals("-"))
		{ 
			holder.pxc.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));  
			holder.pxc.setText("↓"+pxc_s.substring(1,pxc_s.length()));
		}	
		else if (pxc_s.equals("0"))
		{
			holder.pxc.setTextColor(ContextCompat.getColor(main, R.color.green));  
			holder.pxc.setText("-");
		}	
		else
		{
			holder.pxc.setTextColor(ContextCompat.getColor(main, R.color.green));  
			holder.pxc.setText("↑"+main.countries.get(position).pxc);
		}
		 
		// Ranks 1, 2 and 3 show a gold, silver or bronze image and hide the rank text. Every
		// branch sets both visibilities because a recycled row may still show the last row's
		// medal.
		if (main.countries.get(position).bqpx.equals("1"))
		{
			ImageView IV = (ImageView)convertView.findViewById(R.id.imageView_medal);
			IV.setImageResource(R.drawable.gold_medal);
			IV.setVisibility(View.VISIBLE);
			holder.bqpx.setVisibility(View.GONE);
		}	
		else if (main.countries.get(position).bqpx.equals("2"))
		{
			ImageView IV = (ImageView)convertView.findViewById(R.id.imageView_medal);
			IV.setImageResource(R.drawable.silver_medal);
			IV.setVisibility(View.VISIBLE);
			holder.bqpx.setVisibility(View.GONE);
		}
		else if (main.countries.get(position).bqpx.equals("3"))
		{
			ImageView IV = (ImageView)convertView.findViewById(R.id.imageView_medal);
			IV.setImageResource(R.drawable.bronze_medal);
			IV.setVisibility(View.VISIBLE);
			holder.bqpx.setVisibility(View.GONE);
		}
		else
		{
			ImageView IV = (ImageView)convertView.findViewById(R.id.imageView_medal);
			holder.bqpx.setVisibility(View.VISIBLE);
			IV.setVisibility(View.GONE);
		}
		// The rank text is set even when it is hidden, so the view holds the current text
		// whichever branch ran.
		holder.bqpx.setText(main.countries.get(position).bqpx);
		
		holder.hwmc.setText(main.countries.get(position).hwmc);
		holder.xszb.setText(String.valueOf(main.countries.get(position).xszb)+"%");
		holder.lkzb.setText(String.valueOf(main.countries.get(position).lkzb)+"%");
		holder.xhyzhl.setText(String.valueOf(main.countries.get(position).xhyzhl)+"%");
		// lkzb and xhyzhl turn red only when the dq figure is strictly larger, and green
		// otherwise; the jtqx step below may recolor the green ones.
		if (main.countries.get(position).dqlkzb>main.countries.get(position).lkzb)
		{
			holder.lkzb.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));  
		}
		else
		{
			holder.lkzb.setTextColor(ContextCompat.getColor(main, R.color.green));  
		}
		if (main.countries.get(position).dqxhyzhl>main.countries.get(position).xhyzhl)
		{
			holder.xhyzhl.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));  
		}
		else
		{
			holder.xhyzhl.setTextColor(ContextCompat.getColor(main, R.color.green));  
		}
		
		//考虑单复数天行的背景颜色
		LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.Ll_spxs);
		
        try {  
            // Odd positions are blue and even ones white; for a row in jtqx state 2, the step
            // below replaces this with the selected color.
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
        
        
        
        
        //天行角替换，反选
        if (main.countries.get(position).Getjtqx()==0)
		{
			holder.jtqx.setVisibility(View.INVISIBLE);
		}
		else if (main.countries.get(position).Getjtqx()==1)
		{
			holder.jtqx.setVisibility(View.VISIBLE);
		}
		else if (main.countries.get(position).Getjtqx()==2)
		{
			holder.jtqx.setVisibility(View.VISIBLE);
			Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.selected_blue)); 
			// The negated test repeats the green condition above, so red figures stay red while
			// green ones switch to selectgreen.
			if(!(main.countries.get(position).dqlkzb>main.countries.get(position).lkzb))
			{
				holder.lkzb.setTextColor(ContextCompat.getColor(main, R.color.selectgreen));
			}
			if(!(main.countries.get(position).dqxhyzhl>main.countries.get(position).xhyzhl))
			{
				holder.xhyzhl.setTextColor(ContextCompat.getColor(main, R.color.selectgreen));
			}
			holder.pxc.setTextColor(ContextCompat.getColor(main, R.color.selectgreen));

			holder.hwmc.setTextColor(ContextCompat.getColor(main, R.color.black));
			holder.xszb.setTextColor(ContextCompat.getColor(main, R.color.black));
		}
		
		return convertView;
	}
		
	static class ViewHolderItem {
		TextView pxc;
		TextView bqpx;
		TextView hwmc;
		TextView xszb;
		TextView lkzb;
		TextView xhyzhl;
		TextView jtqx;
	}
}
