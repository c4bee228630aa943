/*
 * Binds the activity's countries list of per-member product sales to a list view, with a serial
 * number, subcategory, member id, product name, spec, amount, quantity, product id and profit on
 * each row. At construction the field initializers look up the current user's permission record
 * once and keep its QxValue. getView shows the real profit only when that value is exactly "1",
 * and a centered dash otherwise. Rows are striped by position, and recycled views reuse the holder
 * stored in their tag.
 */
package JalraVia;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;

import activitytest.example.com.bi_mc.HyglYzhyHyxsActivity;
import activitytest.example.com.bi_mc.R;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class hyglyzhyhyxsAdapter extends BaseAdapter {
    HyglYzhyHyxsActivity main;
    Function function = new Function();
    FileOperation fileOperation = new FileOperation();
    String Userid = fileOperation.GetUser_id();
    /**
     * Evaluated while the adapter is created, so every new adapter repeats this lookup on the
     * creating thread. Single quotes in the id are doubled because it is placed between quotes in
     * the command text.
     */
    String permissionData = function.getApp_firstData("exec [Pro_app_mlqx]'" + Userid.replace("'", "''") + "'");
    GetJosn json = new GetJosn();
    /**
     * Read once here, so all rows of this adapter share one permission result.
     */
    String permissionValue = json.GetJosnValue(permissionData, "QxValue");
    public hyglyzhyhyxsAdapter(HyglYzhyHyxsActivity main) {
        this.main = main;
    }


    // 表示数组长度
    @Override
    public int getCount() {
        return main.countries.size();
    }

    // 表示数据集的Item
    @Override
    public Object getItem(int position) {
        // Rows expose no object or id; callers read main.countries at the position instead.
        return null;
    }

    // 表示数据集的位置Id
    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 显示每一条数据的view
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderItem holder = new ViewHolderItem();

        // Only a fresh view is inflated and searched for its children; a recycled one returns its
        // cached holder through getTag.
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) main.getSystemService(main.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.hygl_yzhy_hyxslistview, null);
            holder.xh = (TextView) convertView.findViewById(R.id.textView_xh);
            holder.zfenlei = (TextView) convertView.findViewById(R.id.textView_zfl);
            holder.hyid = (TextView) convertView.findViewById(R.id.textView_hyid);
            holder.spmc = (TextView) convertView.findViewById(R.id.textView_spmc);
            holder.gg = (TextView) convertView.findViewById(R.id.textView_gg);
            holder.je = (TextView) convertView.findViewById(R.id.textView_je);
            holder.sl = (TextView) convertView.findViewById(R.id.textView_sl);
            holder.ml = (TextView) convertView.findViewById(R.id.textView_ml);
            holder.spid = (TextView) convertView.findViewById(R.id.textView_spid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }


        // Shown 1-based: position 4 displays "5".
        holder.xh.setText(String.valueOf(position + 1));
        holder.zfenlei.setText(main.countries.get(position).zfenlei);
        holder.hyid.setText(main.countries.get(position).hyid);
        holder.spmc.setText(main.countries.get(position).spmc);
        holder.gg.setText(main.countries.get(position).gg);
        // Amount and quantity are ints and go through String.valueOf. Passing an int straight to
        // setText would be taken as a string resource id.
        holder.je.setText(String.valueOf(main.countries.get(position).je));
        holder.sl.setText(String.valueOf(main.countries.get(position).sl));
        holder.spid.setText(main.countries.get(position).spid);

        // Since permissionValue is the same for every row, the gravity change here never needs
        // undoing on reused views.
        if (!permissionValue.equals("1")) {
            holder.ml.setGravity(Gravity.CENTER);
            holder.ml.setText("  -");
        } else {
            holder.ml.setText(String.valueOf(main.countries.get(position).ml));
        }


        LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.Ll_spxs);
        try {
            // Odd positions are blue and even ones white. Setting a color in both cases clears
            // whatever a recycled view showed before.
            if (position % 2 == 1) {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            } else {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolderItem {
        TextView xh;//序号
        TextView zfenlei;//子分类
        TextView hyid;//会员号
        TextView spmc;//商品名
        TextView gg;//规格
        TextView je;//金额
        TextView sl;//数量
        TextView ml;//利润
        TextView spid;//商品id
        TextView cs;

    }
}
