/*
 * Fills the rows of the Mbgl_dyfx list from the dyfxUnit entries in the activity's countries list.
 * Row views are found in two steps: seven fields are set by ButterKnife in the holder's
 * constructor, and the rest are set by findViewById right after. The holder is kept in the view's
 * tag, so recycled views skip both steps. Each row shows the rank change as an arrow, a medal for
 * ranks 1 to 3, and either the margin block or the kdj block, chosen by the unit's lx. Current
 * values are colored green only when they exceed the previous period's.
 */
package JalraVia;

import activitytest.example.com.bi_mc.Mbgl_dyfx;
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

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Implementation of BaseAdapter that displays the list rows of Mbgl_dyfx.
 * Part of the row views are bound with Butter Knife.
 */
public class dyfxListAdapter extends BaseAdapter {

    Mbgl_dyfx main;
    public dyfxListAdapter(Mbgl_dyfx mainActivity)
    {
        super();
        main=mainActivity;
    }
    @Override
    public int getCount() {
        // The size is read from the activity on each call, so the count follows the current
        // contents of its list.
        return main.countries.size() ;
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
        ViewHolderItem viewHolder;

        //convertView为null的时候初始化convertView。
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mbgl_dyfx_listview, null);
            // The constructor runs ButterKnife.bind, so the annotated fields are set before the
            // lines below fill the rest and store the holder as the tag.
            viewHolder = new ViewHolderItem(convertView);

            viewHolder.pxc = (TextView) convertView.findViewById(R.id.textView_pxc);
            viewHolder.bqpx = (TextView) convertView.findViewById(R.id.textView_pm);
            viewHolder.xsy = (TextView) convertView.findViewById(R.id.textView_xsy);
            viewHolder.bqssje = (TextView) convertView.findViewById(R.id.textView_bqssje);
            viewHolder.cs = (TextView) convertView.findViewById(R.id.textView_cs);
            viewHolder.view_kb2=(ImageView)convertView.findViewById(R.id.view_kb2);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // pxc must be non-null and non-empty: the substring(0,1) check below fails on an empty
        // string, and toString fails on null.
        String pxc_s= main.countries.get(position).pxc.toString();

        // A leading minus means a drop. For example, "-3" is shown red as "↓3", "0" is shown green
        // as "-", and "5" is shown green as "↑5".
        if (pxc_s.substring(0,1).equals("-")){
            viewHolder.pxc.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
            String pxc_s2=pxc_s.substring(1,pxc_s.length());
            viewHolder.pxc.setText( "\u2193"+pxc_s2);
        }
        else if (pxc_s.equals("0")){
            viewHolder.pxc.setTextColor(ContextCompat.getColor(main, R.color.green));
            viewHolder.pxc.setText("-");

        }
        else {
            viewHolder.pxc.setTextColor(ContextCompat.getColor(main, R.color.green));
            viewHolder.pxc.setText("\u2191"+ main.countries.get(position).pxc);
        }

        LinearLayout Lldyfx=(LinearLayout)convertView.findViewById(R.id.Ll_dyfx);

        try {

            // Even positions are blue and odd ones white, the opposite parity of the other
            // adapters in this package. Both branches set a color because views are recycled.
            if(position%2==0)
            {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            }
            else{
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        dyfxUnit unit= this.main.countries.get(position);


        // Ranks "1", "2" and "3" show a medal image and hide the rank text; any other rank hides
        // the image and shows the text. Every branch sets both visibilities, because a recycled
        // view may come from a medal row.
        if(main.countries.get(position).bqpx.equals("1")){
            ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.VISIBLE);
            IV.setImageResource(R.drawable.gold_medal);
            viewHolder.bqpx.setVisibility(View.GONE);
        }
        else if (main.countries.get(position).bqpx.equals("2")){
            ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.VISIBLE);
            IV.setImageResource(R.drawable.silver_medal);
            viewHolder.bqpx.setVisibility(View.GONE);
        }
        else if(main.countries.get(position).bqpx.equals("3")){
            ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.VISIBLE);
            IV.setImageResource(R.drawable.bronze_medal);
            viewHolder.bqpx.setVisibility(View.GONE);
        }
        else {
            ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.GONE);
            viewHolder.bqpx.setVisibility(View.VISIBLE);
        }


        // The rank text is set even when it is hidden, so it is already correct if the view is
        // later reused for a row without a medal.
        viewHolder.bqpx.setText(main.countries.get(position).bqpx);
        viewHolder.xsy.setText(main.countries.get(position).xsy);

        // String concatenation turns a Double into text such as "12.5", and a null Double into
        // "null".
        viewHolder.textViewJdts.setText(""+unit.kdj);
        viewHolder.textViewSqkdj.setText(""+unit.sqkdj);
        viewHolder.textViewMle.setText(""+unit.mle);
        // For example, an mll of 30.0 is shown as "30.0%".
        viewHolder.textViewMll.setText(unit.mll+"%");
        viewHolder.textViewSqmll.setText(unit.sqmll+"%");

        // A nonzero lx shows the margin layout and the mle text and hides the kdj layout and both
        // counts. An lx of zero does the reverse. All five visibilities are set in both branches
        // so that recycled rows switch cleanly.
        if (main.countries.get(position).lx!=0){
            viewHolder.layoutMll.setVisibility(View.VISIBLE);
            viewHolder.layoutKdj.setVisibility(View.GONE);
            viewHolder.textViewMle.setVisibility(View.VISIBLE);
            viewHolder.bqssje.setVisibility(View.GONE);
            viewHolder.cs.setVisibility(View.GONE);
            // The comparison unboxes both Doubles, so a null value throws here. Equal values count
            // as not higher and are shown red; for example, 30.0 against 30.0 is red.
            if (unit.mll>unit.sqmll) viewHolder.textViewMll.setTextColor(ContextCompat.getColor(main, R.color.green));
            else viewHolder.textViewMll.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
        }
        else {
            viewHolder.layoutMll.setVisibility(View.GONE);
            viewHolder.layoutKdj.setVisibility(View.VISIBLE);
            viewHolder.textViewMle.setVisibility(View.GONE);
            viewHolder.bqssje.setVisibility(View.VISIBLE);
            viewHolder.cs.setVisibility(View.VISIBLE);
            // Same rule for kdj against sqkdj: green only when strictly greater.
            if (unit.kdj>unit.sqkdj) viewHolder.textViewJdts.setTextColor(ContextCompat.getColor(main, R.color.green));
            else viewHolder.textViewJdts.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
        }

        // The int fields are converted to strings explicitly; passing an int to setText would be
        // taken as a resource id.
        viewHolder.bqssje.setText(Integer.toString(main.countries.get(position).bqssje));
        viewHolder.cs.setText(Integer.toString(main.countries.get(position).cs));

        // When the activity's type is 1, view_kb2 is limited to the common_margin dimension and
        // hidden with INVISIBLE, so it still takes layout space.
        if(main.type==1)
        { viewHolder.view_kb2.setMaxWidth(main.getResources().getDimensionPixelSize(R.dimen.common_margin));
        viewHolder.view_kb2.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }


    static class ViewHolderItem {
        TextView pxc;
        TextView bqpx;
        TextView xsy;
        TextView bqssje;
        TextView cs;
        @Bind(R.id.textView_jdts) TextView textViewJdts;
        @Bind(R.id.textView_sqkdj) TextView textViewSqkdj;
        @Bind(R.id.layout_kdj) LinearLayout layoutKdj;
        @Bind(R.id.textView_mll) TextView textViewMll;
        @Bind(R.id.textView_sqmll) TextView textViewSqmll;
        @Bind(R.id.layout_mll) LinearLayout layoutMll;
        @Bind(R.id.textView_mle) TextView textViewMle;


        ViewHolderItem(View view){
            ButterKnife.bind(this,view);
        }

        /**
         * Not annotated, so ButterKnife leaves it alone; getView assigns it with findViewById.
         */
        ImageView view_kb2;

    }

}
