/*
 * Binds the rows of the activity's countries list to a member list view, where each row shows a
 * serial number, card number, member id, name, amount, count, profit and profit rate. While the
 * adapter is built, its field initializers read the stored user id, fetch a permission record with
 * it and take its QxValue entry. getView then shows the two profit columns only when that entry is
 * exactly "1", and puts dashes there otherwise. Views are recycled through a holder kept in each
 * view's tag.
 */
package JalraVia;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;

import activitytest.example.com.bi_mc.HyglYzhyActivity;
import activitytest.example.com.bi_mc.R;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class hyglyzhyAdapter extends BaseAdapter {
    HyglYzhyActivity main;
    Function function = new Function();
    FileOperation fileOperation = new FileOperation();
    String Userid = fileOperation.GetUser_id();
    /**
     * Runs during construction, before the constructor body, so the lookup happens once per
     * adapter on the creating thread. Single quotes in the id are doubled before it goes inside
     * the quoted argument, and String.valueOf turns a null id into the text "null".
     */
    String permissionData = function.getApp_firstData("exec [Pro_app_mlqx]'" + String.valueOf(Userid).replace("'", "''") + "'");
    GetJosn json = new GetJosn();
    /**
     * Cached for the adapter's lifetime, so a changed permission shows only after a new adapter is
     * built.
     */
    String permissionValue = json.GetJosnValue(permissionData, "QxValue");

    public hyglyzhyAdapter(HyglYzhyActivity main) {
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
        // No row object or id is exposed, so code that needs a row's data must index
        // main.countries by position.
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

        // Inflation and the view lookups happen only when no recycled view is offered; a reused
        // view brings its holder back from its tag.
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) main.getSystemService(main.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.hygl_yzhy_listview, null);
            holder.xh = (TextView) convertView.findViewById(R.id.textView_xh);
            holder.kh = (TextView) convertView.findViewById(R.id.textView_kh);
            holder.hyid = (TextView) convertView.findViewById(R.id.textView_hyid);
            holder.name = (TextView) convertView.findViewById(R.id.textView_name);
            holder.je = (TextView) convertView.findViewById(R.id.textView_je);
            holder.cs = (TextView) convertView.findViewById(R.id.textView_cs);
            holder.ml = (TextView) convertView.findViewById(R.id.textView_ml);
            holder.mll = (TextView) convertView.findViewById(R.id.textView_mll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }

        //序号
        holder.xh.setText(String.valueOf(position + 1));
        //卡号
        holder.kh.setText(main.countries.get(position).kh);
        //会员号
        holder.hyid.setText(main.countries.get(position).hyid);
        //会员名
        holder.name.setText(main.countries.get(position).name);
        //金额
        holder.je.setText(String.valueOf(main.countries.get(position).je));
        //次数
        holder.cs.setText(String.valueOf(main.countries.get(position).cs));
        // Every row of one adapter takes the same branch because permissionValue is fixed, so the
        // centered gravity set here never has to be undone on a reused view.
        if (!permissionValue.equals("1")) {//判断当前账号是否有利润权限
            holder.ml.setGravity(Gravity.CENTER);
            holder.mll.setGravity(Gravity.CENTER);
            holder.ml.setText("   -");
            holder.mll.setText("   -");
        } else {
            //利润，利润率
            holder.ml.setText(String.valueOf(main.countries.get(position).ml));
            holder.mll.setText((String.valueOf(main.countries.get(position).mll) + "%"));
        }

        LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.Ll_spxs);
        try {
            // Odd positions get blue and even ones white, so the first row is white. Both branches
            // set a color because a recycled view keeps its last background.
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
        TextView kh;//卡号
        TextView hyid;//会员号
        TextView name;//会员名
        TextView je;//金额
        TextView cs;//次数
        TextView ml;//利润
        TextView mll;//利润率

    }
}
