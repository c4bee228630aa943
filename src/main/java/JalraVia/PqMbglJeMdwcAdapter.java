/*
 * Fills list rows from main.countries, held by a PqMbglJeMdwcActivity, reusing inflated rows
 * through a ViewHolderItem saved in each view's tag. On each bind getView hides the rank-change
 * text and the medal image, stripes backgrounds starting with blue and numbers rows from 1. It
 * then writes hwmc, hwlx and hwid, the integers rwje and wcje, and the wcl and dtwcl ratios scaled
 * by 100, rounded by Function and shown with a percent sign.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.PqMbglJeMdwcActivity;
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

public class PqMbglJeMdwcAdapter extends BaseAdapter {

    PqMbglJeMdwcActivity main;

    /**
     * 构造函数
     */
    public PqMbglJeMdwcAdapter(PqMbglJeMdwcActivity main) {
        this.main = main;

    }

    @Override
    public int getCount() {
        // The count is taken live from the activity list that getView also indexes.
        return main.countries.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads the list itself, so getItem returns null and getItemId returns 0 for every
        // row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        // Only a newly inflated row keeps this holder; a recycled row's tag supplies its own.
        ViewHolderItem viewHolderItem = new ViewHolderItem();
        // A new Function is created per bind and used only for its round method.
        Function function = new Function();

        //convertView为null的时候初始化convertView。
        if (convertView == null) {
            //通过LayoutInflater加载列表项布局
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pq_mbgl_jemdwc_listview, null);

            //获得item中的Textview
            viewHolderItem.rankChangeView = (TextView) convertView.findViewById(R.id.textView_px);
            viewHolderItem.serialView = (TextView) convertView.findViewById(R.id.textView_pm);
            viewHolderItem.goodsNameView = (TextView) convertView.findViewById(R.id.textView_mc);
            viewHolderItem.goodsTypeView = (TextView) convertView.findViewById(R.id.textView_lx);
            viewHolderItem.completionView = (TextView) convertView.findViewById(R.id.textView_wcl);
            viewHolderItem.dailyCompletionView = (TextView) convertView.findViewById(R.id.textView_dtwcl);
            viewHolderItem.targetAmountView = (TextView) convertView.findViewById(R.id.textView_rws);
            viewHolderItem.completedAmountView = (TextView) convertView.findViewById(R.id.textView_wcs);
            viewHolderItem.goodsIdView = (TextView) convertView.findViewById(R.id.textView_hwid);
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }


        // Hidden on every bind, so the rank-change text never shows in this list.
        viewHolderItem.rankChangeView.setVisibility(View.GONE);
        //设置行背景颜色
        LinearLayout Lldyfx = (LinearLayout) convertView
                .findViewById(R.id.Ll_dyfx);

        try {
            // Even positions get backgroud_blue and odd ones white, so the first row is blue.
            if (position % 2 == 0) {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            } else {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The medal image is hidden each time and found by id because the holder does not keep it.
        ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
        IV.setVisibility(View.GONE);



        // Made visible on every bind so recycled rows show the serial too; position 0 shows 1.
        viewHolderItem.serialView.setVisibility(View.VISIBLE);
        viewHolderItem.serialView.setText(String.valueOf(position + 1));

        viewHolderItem.goodsNameView.setText(main.countries.get(position).hwmc);
        viewHolderItem.goodsTypeView.setText(main.countries.get(position).hwlx);
        // wcl times 100 goes through function.round and then gets "%" appended, so a wcl of 0.42
        // reaches round as 42.0.
        viewHolderItem.completionView.setText(String.valueOf(function.round(main.countries.get(position).wcl * 100)) + "%");
        // When dtwcl is null the text is cleared, so a recycled row does not show the previous
        // row's value.
        if(main.countries.get(position).dtwcl!=null){
            viewHolderItem.dailyCompletionView.setText(String.valueOf(function.round(main.countries.get(position).dtwcl * 100)) + "%");
        } else {
            viewHolderItem.dailyCompletionView.setText("");
        }
        // rwje and wcje are ints printed through Integer.toString without formatting.
        viewHolderItem.targetAmountView.setText(Integer.toString(main.countries.get(position).rwje));
        viewHolderItem.completedAmountView.setText(Integer.toString(main.countries.get(position).wcje));
        viewHolderItem.goodsIdView.setText(main.countries.get(position).hwid);



        return convertView;
    }


    /**
     * Caches the views of one inflated row and lives in that row's tag.
     */
    static class ViewHolderItem {
        TextView rankChangeView;
        TextView goodsNameView;
        TextView goodsTypeView;
        TextView serialView;
        TextView completionView;
        TextView dailyCompletionView;
        TextView targetAmountView;
        TextView completedAmountView;
        TextView goodsIdView;
    }

}
