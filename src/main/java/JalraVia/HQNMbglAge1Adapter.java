package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.zongbu.HQNMbglAge1Activity;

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
 * Ranked-row adapter over HQNMbgl1Unit rows. It inflates hq_nmbgl1_listview, so that layout must
 * contain every id its holder binds.
 */
public class HQNMbglAge1Adapter extends BaseAdapter {
    HQNMbglAge1Activity main;


    public HQNMbglAge1Adapter(HQNMbglAge1Activity main) {
        this.main = main;
    }

    @Override
    public int getCount() {
        // Zero rows when the list is empty.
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
            // Uses the same layout as HQNMbgl1Adapter, but the holder here needs the medal, rank
            // and extra text ids as well.
            convertView = inflater.inflate(R.layout.hq_nmbgl1_listview, null);

            // Creates a ViewHolder and store a reference to the children views
            // we want to bind data to.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder.
        HQNMbgl1Unit country = main.countries.get(position);

        // ph must be non-null. Ranks "1" to "3" swap the number for a medal image, and any other
        // value shows the number.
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
            // Hiding the medal here undoes the state left by a recycled medal row.
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.GONE);
            holder.textViewPm.setVisibility(View.VISIBLE);
        }

        holder.textViewPm.setText(country.ph);
        holder.textViewPq.setText(country.lx);
        // Values print as doubles followed by a suffix, so 8 shows as "8.0万" and wcl 95.5 shows as
        // "95.5%".
        holder.textViewXse.setText(country.sshj+"万");
        holder.textViewNmb.setText(country.nmb+"万");
        holder.textViewYdt.setText(country.wcl+"%");
        holder.textViewNdt.setText(country.ndtwcl+"%");
        holder.textViewCe.setText(country.yjcy+"万");

        // Above 100 is green, above 90 is orange, and otherwise red. Only the ndtwcl column gets a
        // color, and the wcl column keeps its layout color.
        if(country.ndtwcl>100){
            holder.textViewNdt.setTextColor(ContextCompat.getColor(main,R.color.green));
        }else{
            if(country.ndtwcl>90){
                holder.textViewNdt.setTextColor(ContextCompat.getColor(main,R.color.orange));
            }else{
                holder.textViewNdt.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
            }
        }

        // Positive values are green, values above -100 up to 0 are orange, and -100 or below is
        // red.
        if(country.yjcy>0){
            holder.textViewCe.setTextColor(ContextCompat.getColor(main,R.color.green));
        }else{
            if(country.yjcy>-100){
                holder.textViewCe.setTextColor(ContextCompat.getColor(main,R.color.orange));
            }else{
                holder.textViewCe.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
            }
        }


        // Reset on every call because recycled rows keep their old background.
        LinearLayout bgview = (LinearLayout) convertView.findViewById(R.id.bgview);


        try {

            if (position % 2 == 0) {
                bgview.setBackgroundColor(ContextCompat.getColor(main,R.color.backgroud_blue));
            } else {
                bgview.setBackgroundColor(ContextCompat.getColor(main,R.color.white));
            }
        }catch(NumberFormatException e){
            e.printStackTrace();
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
