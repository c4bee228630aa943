package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.zongbu.HQNMbgl1Activity;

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

/**
 * Row adapter over the activity's countries list, which is read live on every call, so the list
 * must be changed on the UI thread and followed by notifyDataSetChanged.
 */
public class HQNMbgl1Adapter extends BaseAdapter {
    HQNMbgl1Activity main;


    public HQNMbgl1Adapter(HQNMbgl1Activity main) {
        this.main = main;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, so getView is never called.
        return main.countries.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items, so getItem always yields null and getItemId always yields
        // 0.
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
            // A null parent means the layout's own root layout params are dropped.
            convertView = inflater.inflate(R.layout.hq_nmbgl1_listview, null);

            // Creates a ViewHolder and store a reference to the children views
            // we want to bind data to.
            holder = new ViewHolder(convertView);

            // The tag carries the holder, so a recycled row must come from this same layout or the
            // cast below fails.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder.
        HQNMbgl1Unit country = main.countries.get(position);
        // lx is shown as given, so a null value leaves the row text empty.
        holder.textViewPq.setText(country.lx);
        // Doubles are concatenated as they are, so 12.5 shows as "12.5万" and 12 shows as "12.0万".
        holder.textViewLjxs.setText(country.sshj+"万");
        holder.textViewNdmb.setText(country.nmb+"万");
        holder.textViewDtwcl.setText(country.ndtwcl+"%");
        holder.textViewCe.setText(country.yjwc+"万");

        // Strict comparisons: above 100 is green, above 90 up to 100 is orange, and 90 or less is
        // red. For example, 100.0 is orange.
        if(country.ndtwcl>100){
            holder.textViewCe.setTextColor(ContextCompat.getColor(main,R.color.green));
        }else{
            if(country.ndtwcl>90){
                holder.textViewCe.setTextColor(ContextCompat.getColor(main,R.color.orange));
            }else{
                holder.textViewCe.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
            }
        }


        // The background is set on every call because a recycled row keeps the color of its
        // earlier position.
        LinearLayout bgview = (LinearLayout) convertView.findViewById(R.id.bgview);


        try {

            // Even positions get the blue background and odd ones white, so rows alternate
            // starting with blue at position 0.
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
        @Bind(R.id.textView_pq)
        TextView textViewPq;
        @Bind(R.id.textView_ndmb)
        TextView textViewNdmb;
        @Bind(R.id.textView_ljxs)
        TextView textViewLjxs;
        @Bind(R.id.textView_dtwcl)
        TextView textViewDtwcl;
        @Bind(R.id.textView_ce)
        TextView textViewCe;
        @Bind(R.id.bgview)
        LinearLayout bgview;

        /**
         * Binding needs every annotated id to be present in the inflated layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
