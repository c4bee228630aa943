/*
 * Supplies the rows of a ranking list whose data lives in the owning activity's countries list.
 * getView reuses recycled row views through a tagged ViewHolder and shades even and odd rows
 * differently. It shows a medal image for ranks 1 to 3 and the rank number otherwise, and colours
 * two figures by thresholds. The lx mode, set through setLx, chooses which text fields fill two of
 * the columns; getView reads it on each call, so a change shows only in rows drawn afterwards.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.zongbu.HQNMbgl2Activity;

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

public class HQNMbgl2Adapter extends BaseAdapter {
    HQNMbgl2Activity main;
    /**
     * Column mode: 2 and 3 select the alternate columns in getView, while 0 and any other value
     * use the default.
     */
    int lx = 0;


    public HQNMbgl2Adapter(HQNMbgl2Activity main) {
        this.main = main;
    }

    public int getLx() {
        return lx;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }

    @Override
    public int getCount() {
        // The activity's list is read live on every call, so it must be non-null, and the row
        // count follows whatever the list holds at that moment.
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
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        Function function = new Function();
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.hq_nmbgl2_listview, null);

            // Creates a ViewHolder and store a reference to the children views
            // we want to bind data to.
            holder = new ViewHolder(convertView);

            // The holder is stored as the view's tag so that a recycled convertView can hand back
            // its bound children without another lookup.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        LinearLayout bgview = (LinearLayout) convertView.findViewById(R.id.bgview);

        try {

            // Positions 0, 2 and 4 get the blue background, and 1, 3 and 5 get white. The colour
            // is set on every call, so a recycled row never keeps the colour of its previous
            // position.
            if (position % 2 == 0) {
                bgview.setBackgroundColor(ContextCompat.getColor(main,R.color.backgroud_blue));
            } else {
                bgview.setBackgroundColor(ContextCompat.getColor(main,R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Bind the data efficiently with the holder.
        HQNMbgl2Unit country = main.countries.get(position);

        // ph must be non-null here. Every branch sets the visibility of both the medal and the
        // rank text, because a recycled row may still show the previous row's medal. For example,
        // ph "2" shows the silver image and hides the number, while ph "4" hides the image and
        // shows "4".
        if(country.ph.equals("1")){
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.VISIBLE);
            IV.setImageResource(R.drawable.gold_medal);
            holder.textViewPm.setVisibility(View.GONE);
        }else if (country.ph.equals("2")) {
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.VISIBLE);
            IV.setImageResource(R.drawable.silver_medal);
            holder.textViewPm.setVisibility(View.GONE);
        }else if (country.ph.equals("3")) {
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.VISIBLE);
            IV.setImageResource(R.drawable.bronze_medal);
            holder.textViewPm.setVisibility(View.GONE);
        }else{
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.GONE);
            holder.textViewPm.setVisibility(View.VISIBLE);
        }

        holder.textViewPm.setText(country.ph);
        holder.textViewPq.setText(country.hwmc);



        // With lx 2 the columns show region and jgsq, with lx 3 they show region and jglx, and
        // otherwise they show jglx and jgsq.
        switch (lx){
            case 2:
                holder.textViewXse.setText(country.region);
                holder.textViewNmb.setText(country.jgsq);
                break;
            case 3:
                holder.textViewXse.setText(country.region);
                holder.textViewNmb.setText(country.jglx);
                break;
            default:
                holder.textViewXse.setText(country.jglx);
                holder.textViewNmb.setText(country.jgsq);
                break;

        }


        holder.textViewCe.setText(country.nmb + "万");
        holder.textViewYdt.setText(country.wcl + "%");
        holder.textViewNdt.setText(country.yjcy + "万");

        // The thresholds are strict. A wcl of 100.5 is green and 95 is orange, while exactly 100
        // drops to orange and exactly 90 drops to red.
        if(country.wcl>100){
            holder.textViewYdt.setTextColor(ContextCompat.getColor(main,R.color.green));
        }else{
            if(country.wcl>90){
                holder.textViewYdt.setTextColor(ContextCompat.getColor(main,R.color.orange));
            }else{
                holder.textViewYdt.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
            }
        }

        // For yjcy, any positive value is green, 0 and values above -100 such as -50 are orange,
        // and -100 or less is red.
        if(country.yjcy>0){
            holder.textViewNdt.setTextColor(ContextCompat.getColor(main,R.color.green));
        }else{
            if(country.yjcy>-100){
                holder.textViewNdt.setTextColor(ContextCompat.getColor(main,R.color.orange));
            }else{
                holder.textViewNdt.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
            }
        }


        return convertView;
    }

    /**
     * The ViewHolder pattern caches references to the children views.
     * Without this pattern, findViewById() calls would be executed every time
     * getView() is invoked, which slows down performance.
     */
    static class ViewHolder {

        @Bind(R.id.imageView_medal)
        ImageView imageViewMedal;
        @Bind(R.id.textView_pm)
        TextView textViewPm;
        @Bind(R.id.textView_pq)
        TextView textViewPq;
        @Bind(R.id.textView_xse)
        TextView textViewXse;
        @Bind(R.id.textView_nmb)
        TextView textViewNmb;
        @Bind(R.id.textView_ydt)
        TextView textViewYdt;
        @Bind(R.id.textView_ndt)
        TextView textViewNdt;
        @Bind(R.id.textView_ce)
        TextView textViewCe;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
