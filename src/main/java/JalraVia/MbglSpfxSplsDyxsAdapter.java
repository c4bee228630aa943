/*
 * Renders a ranked list from the activity's countries list, one row per entry: rank, xsy, amount,
 * count, kdj, quantity and spid. Ranks "1", "2" and "3" replace the rank text with a gold, silver
 * or bronze medal image, while any other rank shows the text and hides the image. The row
 * background alternates blue and white by position, and every value is read by position on each
 * call.
 */
package JalraVia;

import activitytest.example.com.bi_mc.MbglSpfxSplsDyxsActivity;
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

public class MbglSpfxSplsDyxsAdapter extends BaseAdapter {
    MbglSpfxSplsDyxsActivity main ;

    public MbglSpfxSplsDyxsAdapter(MbglSpfxSplsDyxsActivity main)
    {
        this.main = main;
    }
    @Override
    public int getCount() {
        // The row count is taken from the activity's list each time it is asked.
        return main.countries.size();
    }

    @Override        public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolderItem{
        // textView_pm    1 textView_xsy 2 textView_bqssje 3 textView_cs 4 textView_kdj 5
        TextView bqpx;
        TextView xsy;
        TextView bqssje;
        TextView cs;
        TextView kdj;
        TextView sl;
        TextView spid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For recycled rows this holder gives way to the one stored in the tag, so the seven
        // lookups run only on inflation.
        ViewHolderItem holder =new ViewHolderItem();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mbgl_spfx_spls_dyxs_listview, null);
            holder.bqpx = (TextView) convertView.findViewById(R.id.textView_pm);
            holder.xsy = (TextView) convertView.findViewById(R.id.textView_xsy);
            holder.bqssje = (TextView) convertView.findViewById(R.id.textView_bqssje);
            holder.cs = (TextView) convertView.findViewById(R.id.textView_cs);
            holder.kdj = (TextView) convertView.findViewById(R.id.textView_kdj);
            holder.sl = (TextView) convertView.findViewById(R.id.view_sl);
            holder.spid = (TextView) convertView.findViewById(R.id.textView_spid);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }


        LinearLayout Lldyfx= (LinearLayout) convertView.findViewById(R.id.Ll_dyfx);
        try {
            // Odd positions are blue and even white, e.g. position 1 is blue. Both branches set a
            // colour so a reused row does not keep the old one.
            if(position%2==1){
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.backgroud_blue));
            }else{
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.white));
            }
        }catch(NumberFormatException e){
            e.printStackTrace();
        }

        //黄金，白银，青铜
        if(main.countries.get(position).bqpx.equals("1")) {

            // The medal image is found here on each call rather than kept in the holder.
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(convertView.VISIBLE);
            IV.setImageResource(R.drawable.gold_medal);
            holder.bqpx.setVisibility(convertView.GONE);

        }

        else if(main.countries.get(position).bqpx.equals("2")) {

            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(convertView.VISIBLE);
            IV.setImageResource(R.drawable.silver_medal);
            holder.bqpx.setVisibility(convertView.GONE);

        }

        else if (main.countries.get(position).bqpx.equals("3")){

            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(convertView.VISIBLE);
            IV.setImageResource(R.drawable.bronze_medal);
            holder.bqpx.setVisibility(convertView.GONE);

         }
        else {

            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(convertView.GONE);
            holder.bqpx.setVisibility(convertView.VISIBLE);
        }

        // The rank text is set even when it is hidden, so it is already correct if this view is
        // reused for a row without a medal.
        holder.bqpx.setText(main.countries.get(position).bqpx);
        holder.xsy.setText(main.countries.get(position).xsy);
        // The int fields are converted with Integer.toString, while xsy and spid go to setText as
        // they are.
        holder.bqssje.setText(Integer.toString(main.countries.get(position).bqssje));
        holder.cs.setText(Integer.toString(main.countries.get(position).cs));
        // kdj is a Double; a null value is shown as empty text.
        holder.kdj.setText(main.countries.get(position).kdj == null ? "" : main.countries.get(position).kdj.toString());
        holder.sl.setText(Integer.toString(main.countries.get(position).sl));
        holder.spid.setText(main.countries.get(position).spid);

        return convertView;
    }

}
