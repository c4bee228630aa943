/*
 * Adapts the Mbgl_dyfx2 activity's countries list of dyfx2flUnit rows to a ListView. getView
 * inflates mbgl_dyfx2_listview2 when there is no view to reuse, and ButterKnife binds the holder's
 * views. It then writes the unit's values, colours two of them green or red by the sign of hb, and
 * stripes the row background.
 */
package JalraVia;

import activitytest.example.com.bi_mc.Mbgl_dyfx2;
import activitytest.example.com.bi_mc.R;

import android.annotation.SuppressLint;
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

public class dyfx2flListAdapter extends BaseAdapter {
    /**
     * The source of the countries list and the Context for the inflater and colours.
     */
    Mbgl_dyfx2 main;
    public dyfx2flListAdapter(Mbgl_dyfx2 main){
        this.main=main;
    }

    @Override
    public int getCount() {
        return main.countries.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for all positions; rows are read from main.countries directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Id 0 for all rows.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderItem holder;
		// Binding happens only for a newly inflated view; a reused view brings its bound holder
		// back through its tag.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) main
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.mbgl_dyfx2_listview2, null);
			holder = new ViewHolderItem(convertView);
			convertView.setTag(holder);
		} else {
			 holder = (ViewHolderItem) convertView.getTag();
		}

        final dyfx2flUnit unit = main.countries.get(position);

        // The view names and the values differ: textViewSpbh shows zb, textViewSpmc shows syrj and
        // textViewLsj shows byrj.
        holder.textViewSpbh.setText(unit.getZb());
        holder.textViewSpmc.setText(unit.getSyrj());
        holder.textViewLsj.setText(unit.getByrj());
        // hb is a Double, so 4.5 shows as "4.5%"; mdhb is a String and is shown as stored with "%"
        // added.
        holder.textViewMle.setText(unit.getHb()+"%");
        holder.textViewXssl.setText(unit.getMdhb()+"%");

        // hb must not be null here because the comparison unboxes it. Only values above zero are
        // green, so 0.0 and -2.0 both turn red. Both branches set a colour so a reused row loses
        // its old one.
        if(unit.getHb()>0)
        {
            holder.textViewSpbh.setTextColor(ContextCompat.getColor(main,R.color.green));
            holder.textViewMle.setTextColor(ContextCompat.getColor(main,R.color.green));
        }else
        {
            holder.textViewSpbh.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
            holder.textViewMle.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
        }

        // Even positions get blue and odd ones white, so the first row is blue.
        if((position)%2==0)
		{
            holder.dyfxMenu.setBackgroundColor(ContextCompat.getColor(main,R.color.backgroud_blue));
		}else
		{
            holder.dyfxMenu.setBackgroundColor(ContextCompat.getColor(main,R.color.white));
		}

		return convertView;
	}

    /**
     * The ButterKnife-bound views of one row, stored as that row view's tag.
     */
    static class ViewHolderItem {
        @Bind(R.id.textView_spbh) TextView textViewSpbh;
        @Bind(R.id.textView_spmc) TextView textViewSpmc;
        @Bind(R.id.textView_lsj) TextView textViewLsj;
        @Bind(R.id.textView_mle) TextView textViewMle;
        @Bind(R.id.textView_xssl) TextView textViewXssl;
        @Bind(R.id.dyfx_menu)
        LinearLayout dyfxMenu;
        ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
