/*
 * Fills each list row from main.countries, the list held by the owning PqHyglPqzhlActivity, and
 * keeps no copy of it: getCount reports that list's size and getView reads the element at each
 * position directly. Inflated rows are reused through a ViewHolderItem saved in each view's tag.
 * Each row shows a rank arrow built from pxc, a medal image or number from bqpx, the zzl rate
 * colored against dqzzl, and striped backgrounds. jtqx then picks the highlight state, which can
 * override several of those colors.
 */
package JalraVia;

import activitytest.example.com.bi_mc.PqHyglPqzhlActivity;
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

public class PqHyglPqzhlAdapter extends BaseAdapter {

    /**
     * Owning activity; it supplies the row data list and is also the Context used for inflation
     * and color lookups.
     */
    PqHyglPqzhlActivity main;

    /**
     * 构造函数
     */
    public PqHyglPqzhlAdapter(PqHyglPqzhlActivity main) {
        this.main = main;

    }

    @Override
    public int getCount() {
        // The count follows the activity list at call time, so a list view only picks up changes
        // to it when it next asks.
        return main.countries.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads main.countries itself, so getItem gives null
        // for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        // This holder is kept only when a fresh row is inflated; for a recycled row the one saved
        // in its tag replaces it, so that tag must hold a ViewHolderItem.
        ViewHolderItem viewHolderItem = new ViewHolderItem();

        //convertView为null的时候初始化convertView。
        if (convertView == null) {
            //通过LayoutInflater加载列表项布局
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pq_hygl_pqzhl_listview, null);

            //获得item中的Textview
            viewHolderItem.rankChangeView = (TextView) convertView.findViewById(R.id.view_kb);
            viewHolderItem.medalView = (TextView) convertView.findViewById(R.id.textView_pm);
            viewHolderItem.regionView = (TextView) convertView.findViewById(R.id.textView_mc);
            viewHolderItem.staffCountView = (TextView) convertView.findViewById(R.id.textView_fzrs);
            viewHolderItem.completionRateView = (TextView) convertView.findViewById(R.id.textView_zhl);
            viewHolderItem.trendView = (TextView) convertView.findViewById(R.id.textView_next);


            // Storing the holder lets later reuse of this row skip the findViewById lookups.
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }

        //设置排序差
        String pxc_s = main.countries.get(position).pxc.toString();
        // pxc must be non-null and non-empty because its first character is tested. A leading
        // minus gives a red down arrow without the sign ("-3" becomes "↓3"), exactly "0" gives a
        // green dash, and anything else gets a green up arrow ("5" becomes "↑5").
        if (pxc_s.substring(0, 1).equals("-")) {
            viewHolderItem.rankChangeView.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
            viewHolderItem.rankChangeView.setText('↓' + pxc_s.substring(1, pxc_s.length()));
        } else if (pxc_s.equals("0")) {
            viewHolderItem.rankChangeView.setTextColor(ContextCompat.getColor(main, R.color.green));
            viewHolderItem.rankChangeView.setText("-");

            //设置选中的颜色
            if (main.countries.get(position).Getjtqx() == 2) {
                // Under jtqx 2 the green is swapped for selectgreen, here and in the rising case
                // below; a falling rank keeps its red.
                viewHolderItem.rankChangeView.setTextColor(ContextCompat.getColor(main, R.color.selectgreen));
            }
        } else {
            viewHolderItem.rankChangeView.setTextColor(ContextCompat.getColor(main, R.color.green));
            viewHolderItem.rankChangeView.setText('↑' + main.countries.get(position).pxc + "");

            //设置选中的颜色
            if (main.countries.get(position).Getjtqx() == 2) {
                viewHolderItem.rankChangeView.setTextColor(ContextCompat.getColor(main, R.color.selectgreen));
            }

        }

        // A bqpx of "1", "2" or "3" shows a gold, silver or bronze image and hides the number
        // text; any other value shows the text and hides the image. bqpx must be non-null. The
        // ImageView is found by id on each call because the holder does not keep it.
        if(main.countries.get(position).bqpx.equals("1")){
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setImageResource(R.drawable.gold_medal);
            IV.setVisibility(View.VISIBLE);
            viewHolderItem.medalView.setVisibility(View.GONE);
        } else if(main.countries.get(position).bqpx.equals("2")){
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setImageResource(R.drawable.silver_medal);
            IV.setVisibility(View.VISIBLE);
            viewHolderItem.medalView.setVisibility(View.GONE);
        } else if(main.countries.get(position).bqpx.equals("3")){
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setImageResource(R.drawable.bronze_medal);
            IV.setVisibility(View.VISIBLE);
            viewHolderItem.medalView.setVisibility(View.GONE);
        } else {
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            viewHolderItem.medalView.setVisibility(View.VISIBLE);
            IV.setVisibility(View.GONE);
        }

        // The text is set even when it is hidden, so it is already current if a recycled row later
        // shows it.
        viewHolderItem.medalView.setText(main.countries.get(position).bqpx);


        //设置完成率
        if (main.countries.get(position).dqzzl > main.countries.get(position).zzl) {
            // Red when dqzzl exceeds zzl, otherwise green (selectgreen under jtqx 2). For example,
            // zzl 80 against dqzzl 85 is red, and 90 against 85 is green.
            viewHolderItem.completionRateView.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
        } else {
            viewHolderItem.completionRateView.setTextColor(ContextCompat.getColor(main, R.color.green));
            if (main.countries.get(position).Getjtqx() == 2) {
                viewHolderItem.completionRateView.setTextColor(ContextCompat.getColor(main, R.color.selectgreen));
            }
        }

        //设置区域
        viewHolderItem.regionView.setText(main.countries.get(position).region);

        //设置员工数
        viewHolderItem.staffCountView.setText(String.valueOf(main.countries.get(position).fzrs));

        //设置完成率
        viewHolderItem.completionRateView.setText(String.valueOf(main.countries.get(position).zzl) + "%");

        //设置行背景颜色
        LinearLayout Lldyfx = (LinearLayout) convertView
                .findViewById(R.id.Ll_spxs);

        try {
            // Odd positions get backgroud_blue and even ones white, so the first row is white.
            // This must run before the jtqx 2 branch below, which repaints the background.
            if (position % 2 == 1) {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            } else {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        //设置高亮
        if (main.countries.get(position).Getjtqx() == 0) {
            // jtqx 0 hides trendView but keeps its space, 1 shows it, and 2 shows it and also
            // paints the row selected_blue with black region and staff text. Any other value
            // leaves trendView as the recycled row had it.
            viewHolderItem.trendView.setVisibility(View.INVISIBLE);
        } else if (main.countries.get(position).Getjtqx() == 1) {
            viewHolderItem.trendView.setVisibility(View.VISIBLE);

        } else if (main.countries.get(position).Getjtqx() == 2) {
            viewHolderItem.trendView.setVisibility(View.VISIBLE);
            Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.selected_blue));
            viewHolderItem.regionView.setTextColor(ContextCompat.getColor(main, R.color.black));
            viewHolderItem.staffCountView.setTextColor(ContextCompat.getColor(main, R.color.black));
        }

        return convertView;
    }


    /**
     * Holds the views looked up once per inflated row; one instance lives in each row's tag.
     */
    static class ViewHolderItem {
        TextView rankChangeView;
        TextView medalView;
        TextView regionView;
        TextView staffCountView;
        TextView completionRateView;
        TextView currentRateView;
        TextView trendView;
    }

}
