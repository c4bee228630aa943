/*
 * Fills the rows of the HyglXhyfzActivity list from the activity's countries list, using a holder
 * cached in the view tag. Each row shows pxc as an up or down arrow, hyzzl as a percentage colored
 * by whether pqhyzzl is "0", and a medal for ranks "1" to "3". A row whose presenthwmc is "1" is
 * highlighted: the background set by parity is overwritten with selected_blue, three texts turn
 * black, and the green change and rate colors become selectgreen. The highlight step runs last so
 * that it wins over the earlier coloring.
 */
package JalraVia;

import activitytest.example.com.bi_mc.HyglXhyfzActivity;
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

/**
 * Implementation of BaseAdapter that displays the list rows of HyglXhyfzActivity.
 */
public class hyglxhyfzAdapter extends BaseAdapter {

    HyglXhyfzActivity main;
    public hyglxhyfzAdapter(HyglXhyfzActivity mainActivity)
    {
        super();
        main=mainActivity;
    }
    @Override
    public int getCount() {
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
        // A new holder is made on every call, but on the recycled path it is replaced by the tag.
        ViewHolderItem viewHolder = new ViewHolderItem();
        //convertView为null的时候初始化convertView。
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.hygl_xhyfz_listview, null);

            // The pxc field is filled from the view_px id and cast to TextView.
            viewHolder.pxc = (TextView) convertView.findViewById(R.id.view_px);
            viewHolder.bqpx = (TextView) convertView.findViewById(R.id.textView_pm);
            viewHolder.hwmc = (TextView) convertView.findViewById(R.id.textView_name);
            viewHolder.hwlx = (TextView) convertView.findViewById(R.id.textView_lx);
            viewHolder.hyzzl = (TextView) convertView.findViewById(R.id.textView_zhl);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // pxc must be non-null and non-empty for the substring check below. For example, "-2" is
        // shown red as "↓2", "0" as "-", and "4" as "↑4".
        String pxc_s = main.countries.get(position).pxc.toString();

        if (pxc_s.substring(0, 1).equals("-")){
            viewHolder.pxc.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
            String pxc_s2=pxc_s.substring(1,pxc_s.length());
            viewHolder.pxc.setText( "\u2193"+pxc_s2);
        }
        else if (pxc_s.equals("0")){
            viewHolder.pxc.setTextColor(ContextCompat.getColor(main, R.color.green));
            viewHolder.pxc.setText("-");
            // Writing "1".equals(...) means a null presenthwmc gives false instead of throwing.
            // Only the zero and positive cases switch to selectgreen; a drop on a highlighted row
            // stays red.
            if ("1".equals(main.countries.get(position).presenthwmc))
            {
                viewHolder.pxc.setTextColor(ContextCompat.getColor(main, R.color.selectgreen));
            }

        }
        else {
            viewHolder.pxc.setTextColor(ContextCompat.getColor(main, R.color.green));
            viewHolder.pxc.setText("\u2191"+main.countries.get(position).pxc);
            if ("1".equals(main.countries.get(position).presenthwmc))
            {
                viewHolder.pxc.setTextColor(ContextCompat.getColor(main, R.color.selectgreen));
            }
        }

        // pqhyzzl decides the color of the rate: "0" is red, even on a highlighted row. Any other
        // value is green, or selectgreen when the row is highlighted.
        if(main.countries.get(position).pqhyzzl.toString().equals("0"))
        {
            viewHolder.hyzzl.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
        }
        else
        {
            viewHolder.hyzzl.setTextColor(ContextCompat.getColor(main, R.color.green));
            if ("1".equals(main.countries.get(position).presenthwmc))
            {
                viewHolder.hyzzl.setTextColor(ContextCompat.getColor(main, R.color.selectgreen));
            }
        }

        LinearLayout Lldyfx=(LinearLayout)convertView.findViewById(R.id.Ll_dyfx);

        try {

            // Even positions are blue and odd ones white. For a highlighted row this color is
            // overwritten further down.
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

        // bqpx must be non-null here. Ranks "1" to "3" show the matching medal and hide the rank
        // text; other values hide the image and show the text. Both visibilities are set in every
        // branch for recycled views.
        if(main.countries.get(position).bqpx.equals("1")){
            ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
            IV.setImageResource(R.drawable.gold_medal);
            IV.setVisibility(View.VISIBLE);
            viewHolder.bqpx.setVisibility(View.GONE);
        }
        else if (main.countries.get(position).bqpx.equals("2")){
            ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
            IV.setImageResource(R.drawable.silver_medal);
            IV.setVisibility(View.VISIBLE);
            viewHolder.bqpx.setVisibility(View.GONE);
        }
        else if(main.countries.get(position).bqpx.equals("3")){
            ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
            IV.setImageResource(R.drawable.bronze_medal);
            IV.setVisibility(View.VISIBLE);
            viewHolder.bqpx.setVisibility(View.GONE);
        }
        else{
            ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
            viewHolder.bqpx.setVisibility(View.VISIBLE);
            IV.setVisibility(View.GONE);
        }

        viewHolder.bqpx.setText(main.countries.get(position).bqpx);
        viewHolder.hwmc.setText(main.countries.get(position).hwmc);
        viewHolder.hwlx.setText(main.countries.get(position).hwlx);
        // The rate is shown with a percent sign added; for example, "12.3" becomes "12.3%", and a
        // null value becomes "null%".
        viewHolder.hyzzl.setText(main.countries.get(position).hyzzl+"%");


        // This runs after the parity coloring so the selected background replaces it. The else
        // branch resets the three text colors to defaultzt, because a recycled view may still
        // carry black text from a highlighted row. The background needs no reset there, since
        // parity already set it on this call.
        if ("1".equals(main.countries.get(position).presenthwmc))
        {
            Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.selected_blue));
            viewHolder.bqpx.setTextColor(ContextCompat.getColor(main, R.color.black));
            viewHolder.hwmc.setTextColor(ContextCompat.getColor(main, R.color.black));
            viewHolder.hwlx.setTextColor(ContextCompat.getColor(main, R.color.black));
        }
        else
        {
            viewHolder.bqpx.setTextColor(ContextCompat.getColor(main, R.color.defaultzt));
            viewHolder.hwmc.setTextColor(ContextCompat.getColor(main, R.color.defaultzt));
            viewHolder.hwlx.setTextColor(ContextCompat.getColor(main, R.color.defaultzt));
        }


        return convertView;
    }


    /**
     * Caches the five text views filled by getView; the medal image and the row container are
     * looked up on each call instead.
     */
    static class ViewHolderItem {
        TextView bqpx;
        TextView hwmc;
        TextView hyzzl;
        TextView hwlx;
        TextView pxc;

    }

}
