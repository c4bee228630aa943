/*
 * Turns each element of main.countries, held by a PqMbglDpmxActivity, into a list row, reusing
 * inflated rows through a ViewHolderItem kept in the view's tag. On every bind getView hides the
 * rank-change text and the medal image, numbers rows from 1 and stripes backgrounds starting with
 * blue. It also writes the element's hwmc, hwlx, hwid, rws and wcs, plus three values passed
 * through Function.round, two of which are first scaled by 100 and shown as percentages.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.PqMbglDpmxActivity;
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

public class PqMbglDpmxAdapter extends BaseAdapter {


    PqMbglDpmxActivity main;

    /**
     * 构造函数
     */
    public PqMbglDpmxAdapter(PqMbglDpmxActivity main) {
        this.main = main;

    }

    @Override
    public int getCount() {
        // The row count is read live from the activity list; getView indexes that same list, so
        // both must agree.
        return main.countries.size();
    }

    @Override
    public Object getItem(int position) {
        // Row data is read from main.countries in getView, so no item is returned and every id
        // below is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        // Replaced by the tag's holder when convertView is reused; only a freshly inflated row
        // keeps this one.
        ViewHolderItem viewHolderItem = new ViewHolderItem();
        // A new Function is made on each getView call and is used only for its round method on the
        // numeric columns.
        Function function = new Function();

        //convertView为null的时候初始化convertView。
        if (convertView == null) {
            //通过LayoutInflater加载列表项布局
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pq_mbgl_dpmx_listview, null);

            //获得item中的Textview
            viewHolderItem.rankChangeView = (TextView) convertView.findViewById(R.id.textView_px);
            viewHolderItem.serialView = (TextView) convertView.findViewById(R.id.textView_pm);
            viewHolderItem.goodsNameView = (TextView) convertView.findViewById(R.id.textView_mc);
            viewHolderItem.goodsTypeView = (TextView) convertView.findViewById(R.id.textView_jglx);
            viewHolderItem.completionView = (TextView) convertView.findViewById(R.id.textView_wcl);
            viewHolderItem.dailyCompletionView = (TextView) convertView.findViewById(R.id.textView_dtwcl);
            viewHolderItem.salesView = (TextView) convertView.findViewById(R.id.textView_bqxl);
            viewHolderItem.targetCountView = (TextView) convertView.findViewById(R.id.textView_rws);
            viewHolderItem.completedCountView = (TextView) convertView.findViewById(R.id.textView_wcs);
            viewHolderItem.goodsIdView = (TextView) convertView.findViewById(R.id.textView_hwid);
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }


        // Hidden on every bind, so rankChangeView never shows in this list even though the holder
        // keeps it.
        viewHolderItem.rankChangeView.setVisibility(View.GONE);



        LinearLayout Lldyfx = (LinearLayout) convertView
                .findViewById(R.id.Ll_dyfx);

        //设置行背景颜色
        try {
            // Even positions get backgroud_blue, so the first row is blue and the second white.
            if (position % 2 == 0) {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            } else {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The medal image is hidden on each bind; it is found by id each time because the holder
        // does not keep it.
        ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
        IV.setVisibility(View.GONE);



        // Made visible on every bind so recycled rows show the serial too; position 0 shows 1.
        viewHolderItem.serialView.setVisibility(View.VISIBLE);
        viewHolderItem.serialView.setText(String.valueOf(position + 1));

        viewHolderItem.goodsNameView.setText(main.countries.get(position).hwmc);
        viewHolderItem.goodsTypeView.setText(main.countries.get(position).hwlx);
        // wcl and dtwcl are multiplied by 100 before rounding, so a wcl of 0.875 reaches round as
        // 87.5 and then gets "%" appended. bqsl is rounded without scaling.
        viewHolderItem.completionView.setText(String.valueOf(function.round(main.countries.get(position).wcl * 100)) + "%");
        viewHolderItem.dailyCompletionView.setText(String.valueOf(function.round(main.countries.get(position).dtwcl * 100)) + "%");
        viewHolderItem.salesView.setText(String.valueOf(function.round(main.countries.get(position).bqsl)));
        // rws and wcs are ints printed through Integer.toString with no formatting.
        viewHolderItem.targetCountView.setText(Integer.toString(main.countries.get(position).rws));
        viewHolderItem.completedCountView.setText(Integer.toString(main.countries.get(position).wcs));
        viewHolderItem.goodsIdView.setText(main.countries.get(position).hwid);


        return convertView;
    }


    /**
     * One instance per inflated row, stored in that row's tag.
     */
    static class ViewHolderItem {
        TextView rankChangeView;
        TextView goodsNameView;
        TextView goodsTypeView;
        TextView serialView;
        TextView completionView;
        TextView dailyCompletionView;
        TextView salesView;
        TextView targetCountView;
        TextView completedCountView;
        TextView goodsIdView;
    }

}
