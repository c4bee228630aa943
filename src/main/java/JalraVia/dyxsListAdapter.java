/*
 * Fills the rows of the Mbgl_dyxs list from the activity's countries list. Row views are inflated
 * once, and five text views are cached in a holder kept as the view's tag. Each call writes the
 * entry's bqpx, bqssje, cs, sl and xsy values into those views. Ranks "1" to "3" replace the rank
 * text with a medal image, and rows alternate their background by position. getItem returns null
 * and getItemId returns 0.
 */
package JalraVia;

import activitytest.example.com.bi_mc.Mbgl_dyxs;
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
 * Implementation of BaseAdapter that displays the list rows of Mbgl_dyxs.
 */
public class dyxsListAdapter extends BaseAdapter {

    Mbgl_dyxs main;
    public dyxsListAdapter(Mbgl_dyxs mainActivity)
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
        // A new holder is made on every call, but on the recycled path it is replaced by the one
        // stored in the tag.
        ViewHolderItem viewHolder = new ViewHolderItem();
        //convertView为null的时候初始化convertView。
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mbgl_dyxs_listview, null);
            viewHolder.bqpx = (TextView) convertView.findViewById(R.id.textView_pm);
            viewHolder.xsy = (TextView) convertView.findViewById(R.id.textView_name);
            viewHolder.cs = (TextView) convertView.findViewById(R.id.textView_lks);
            viewHolder.sl=  (TextView) convertView.findViewById(R.id.textView_sl);
            viewHolder.bqssje= (TextView) convertView.findViewById(R.id.textView_je);
            // Storing the holder as the tag lets later calls with this convertView skip the
            // findViewById lookups.
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // All five views get their text before any visibility changes, so hidden rank text is
        // still current if the view is reused.
        viewHolder.bqpx.setText(main.countries.get(position).bqpx);
        viewHolder.bqssje.setText(main.countries.get(position).bqssje);
        viewHolder.cs.setText(main.countries.get(position).cs);
        viewHolder.sl.setText(main.countries.get(position).sl);
        viewHolder.xsy.setText(main.countries.get(position).xsy);

        // bqpx must be non-null here. Ranks "1", "2" and "3" show the matching medal and hide the
        // rank text; any other value hides the image and shows the text. Both visibilities are set
        // in every branch because views are recycled.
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

        // The row container is looked up on every call rather than cached in the holder.
        LinearLayout Lldyfx=(LinearLayout)convertView.findViewById(R.id.Ll_spxs);

        try {

            // Odd positions are blue and even ones white; for example, position 1 is blue and
            // position 2 is white.
            if(position%2==1)
            {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            }
            else{
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * Caches the five text views filled by getView; the medal image and the row container are not
     * cached.
     */
    static class ViewHolderItem {
        TextView bqpx;
        TextView xsy;
        TextView bqssje;
        TextView cs;
        TextView sl;
    }
}
