/*
 * Binds each element of main.countries, held by a PqMbglDpmxJeActivity, to a list row, recycling
 * inflated rows through a ViewHolderItem kept in each view's tag. getView builds an arrow label
 * and color for rankChangeView from pxc but then hides that view. It also hides the medal image,
 * numbers rows from 1 and stripes backgrounds starting with blue. Finally it writes hwmc, hwlx and
 * hwid as text and the integers xssl and xsje.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.PqMbglDpmxJeActivity;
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

public class PqMbglDpmxJeAdapter extends BaseAdapter {


    PqMbglDpmxJeActivity main;

    /**
     * 构造函数
     */
    public PqMbglDpmxJeAdapter(PqMbglDpmxJeActivity main) {
        this.main = main;

    }

    @Override
    public int getCount() {
        // The row count comes straight from the activity list that getView indexes, so the two
        // stay in step only if that list is not changed unnoticed.
        return main.countries.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or distinct id is offered; every position gives null and id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        // Only a freshly inflated row keeps this holder; a reused row swaps in the one from its
        // tag.
        ViewHolderItem viewHolderItem = new ViewHolderItem();
        // A Function instance is created on each bind.
        Function function = new Function();

        //convertView为null的时候初始化convertView。
        if (convertView == null) {
            //通过LayoutInflater加载列表项布局
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pq_mbgl_dpmx_je_listview, null);

            //获得item中的Textview
            viewHolderItem.rankChangeView = (TextView) convertView.findViewById(R.id.textView_px);
            viewHolderItem.serialView = (TextView) convertView.findViewById(R.id.textView_pm);
            viewHolderItem.goodsNameView = (TextView) convertView.findViewById(R.id.textView_mc);
            viewHolderItem.goodsTypeView = (TextView) convertView.findViewById(R.id.textView_jglx);
            viewHolderItem.completionView = (TextView) convertView.findViewById(R.id.textView_wcl);
            viewHolderItem.salesQuantityView = (TextView) convertView.findViewById(R.id.textView_xssl);
            viewHolderItem.salesAmountView = (TextView) convertView.findViewById(R.id.textView_xsje);
            viewHolderItem.goodsIdView = (TextView) convertView.findViewById(R.id.textView_hwid);

            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }


        // pxc must be non-null and non-empty, since its first character is checked. "-2" yields a
        // red "↓2", "0" yields a green dash, and "4" yields a green "↑4".
        String pxc_s = main.countries.get(position).pxc.toString();
        if(pxc_s.substring(0, 1).equals("-")){
            viewHolderItem.rankChangeView.setTextColor(ContextCompat.getColor(main, R.color.red_shuzi));
            viewHolderItem.rankChangeView.setText('↓'+pxc_s.substring(1,pxc_s.length()));
        } else if(pxc_s.equals("0")){
            viewHolderItem.rankChangeView.setTextColor(ContextCompat.getColor(main, R.color.green));
            viewHolderItem.rankChangeView.setText("-");
        } else {
            viewHolderItem.rankChangeView.setTextColor(ContextCompat.getColor(main, R.color.green));
            viewHolderItem.rankChangeView.setText('↑'+main.countries.get(position).pxc+"");
        }

        LinearLayout Lldyfx = (LinearLayout) convertView
                .findViewById(R.id.Ll_dyfx);

        //设置行背景颜色
        try {
            // Even positions are blue and odd ones white, the reverse of the striping in the Hygl
            // adapters.
            if (position % 2 == 0) {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            } else {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The medal image is hidden on every bind and is looked up by id each time because the
        // holder does not keep it.
        ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
        IV.setVisibility(View.GONE);



        // Hiding comes after the pxc label is set, so that label and its color stay on the view
        // but are never displayed.
        viewHolderItem.rankChangeView.setVisibility(View.GONE);
        // The serial is the position plus one; the first row shows 1.
        viewHolderItem.serialView.setText(String.valueOf(position + 1));

        viewHolderItem.goodsNameView.setText(main.countries.get(position).hwmc);
        viewHolderItem.goodsTypeView.setText(main.countries.get(position).hwlx);
        // xssl and xsje are ints printed with Integer.toString and no rounding or separators, so
        // 1250 appears as 1250.
        viewHolderItem.salesQuantityView.setText(Integer.toString(main.countries.get(position).xssl));
        viewHolderItem.salesAmountView.setText(Integer.toString(main.countries.get(position).xsje));
        viewHolderItem.goodsIdView.setText(main.countries.get(position).hwid);


        return convertView;
    }


    /**
     * Caches one inflated row's views; it is kept in that row's tag.
     */
    static class ViewHolderItem {
        TextView goodsNameView;
        TextView goodsTypeView;
        TextView serialView;
        TextView rankChangeView;
        TextView completionView;
        TextView salesQuantityView;
        TextView salesAmountView;
        TextView goodsIdView;
    }

}
