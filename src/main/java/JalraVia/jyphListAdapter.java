/*
 * Binds mbgl_jyph's countries list to a ranking list view. Each row shows the rank change as a
 * colored arrow, the current rank (a medal image for ranks 1 to 3), the goods name and type, and a
 * completion rate colored by threshold. The row whose presenthwmc is "1" is highlighted as the
 * current goods. Every getView call sets each color and visibility in all branches, because
 * recycled views keep whatever the previous row left on them.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.mbgl_jyph;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class jyphListAdapter extends BaseAdapter {
    mbgl_jyph main;

    public jyphListAdapter(mbgl_jyph main) {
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

        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) main.getSystemService(main.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.mbgl_jyph_listview, null);
            holder.pxc = (TextView) convertView.findViewById(R.id.view_kb);
            holder.bqpx = (TextView) convertView.findViewById(R.id.textView_pm);
            holder.hwmc = (TextView) convertView.findViewById(R.id.textView_hwmc);
            holder.hwlx = (TextView) convertView.findViewById(R.id.textView_jglx);
            holder.dtwcl = (TextView) convertView.findViewById(R.id.textView_dtwcl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }

        // pxc is signed text and must be non-empty, because its first character is tested below.
        String pxc_s = main.countries.get(position).Getpxc().toString();
        //排序差
        if (pxc_s.substring(0,1).equals("-")){
            holder.pxc.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
            holder.pxc.setText("↓"+ pxc_s.substring(1,pxc_s.length()));
        }else {
            if (pxc_s.equals("0")) {
                holder.pxc.setTextColor(ContextCompat.getColor(main, R.color.green));
                holder.pxc.setText("-");
            }else {
                holder.pxc.setTextColor(ContextCompat.getColor(main, R.color.green));
                holder.pxc.setText("↑"+ main.countries.get(position).Getpxc());
            }
        }
        //标签背景颜色区分显示
        LinearLayout Lldyfx = (LinearLayout) convertView.findViewById(R.id.Ll_dyfx);
        try {
            // Striping here is the reverse of the other adapters: even positions, including the
            // first row, are blue and odd positions white.
            if (position % 2 == 0) {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            } else {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Ranks "1", "2" and "3" swap the numeric text for a gold, silver or bronze medal. Any
        // other rank hides the image and shows the number. Both visibilities are set in every
        // branch so that a reused view cannot keep a stale medal.
        if (main.countries.get(position).Getbqpx().equals("1")) {
            // The medal image is not cached in the holder, so it is found again on every call.
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.VISIBLE);
            IV.setImageResource(R.drawable.gold_medal);
            holder.bqpx.setVisibility(View.GONE);

        } else if (main.countries.get(position).Getbqpx().equals("2")) {
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.VISIBLE);
            IV.setImageResource(R.drawable.silver_medal);
            holder.bqpx.setVisibility(View.GONE);
        } else if (main.countries.get(position).Getbqpx().equals("3")) {
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.VISIBLE);
            IV.setImageResource(R.drawable.bronze_medal);
            holder.bqpx.setVisibility(View.GONE);
        } else {
            ImageView IV = (ImageView) convertView.findViewById(R.id.imageView_medal);
            IV.setVisibility(View.GONE);
            holder.bqpx.setVisibility(View.VISIBLE);
        }
        // The rank text is set even when it is hidden behind a medal.
        holder.bqpx.setText(main.countries.get(position).Getbqpx());
        holder.hwmc.setText(main.countries.get(position).Gethwmc());
        holder.hwlx.setText(main.countries.get(position).Gethwlx());
        // The double is concatenated as is, so 95.5 shows "95.5%" and 100 shows "100.0%".
        holder.dtwcl.setText(main.countries.get(position).getDtwcl() + "%");

        Function h = new Function();

        Double f_dtwcl =main.countries.get(position).getDtwcl();

        // Thresholds: 100 or more is green, from 90 up to 100 is orange, and anything lower is
        // red. For example, 89.9 is red and 90.0 is orange.
        if (f_dtwcl>=100) {
            holder.dtwcl.setTextColor(ContextCompat.getColor(main,R.color.green));
        } else if (f_dtwcl<100&&f_dtwcl>=90) {
            holder.dtwcl.setTextColor(ContextCompat.getColor(main,R.color.orange));
        } else {
            holder.dtwcl.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
        }

//当前货物高亮显示
        if ("1".equals(main.countries.get(position).presenthwmc)){
            Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.selected_blue));
            holder.bqpx.setTextColor(ContextCompat.getColor(main,R.color.black));
            holder.hwmc.setTextColor(ContextCompat.getColor(main,R.color.black));
            holder.hwlx.setTextColor(ContextCompat.getColor(main,R.color.black));
            if (f_dtwcl>=100){
                holder.dtwcl.setTextColor(ContextCompat.getColor(main,R.color.selectgreen));
            }
            // Only rises are brightened, which matches the green "↑" case above. Drops and "0"
            // keep the colors set earlier.
            if (!pxc_s.substring(0,1).equals("-")&&!pxc_s.equals("0")){

                holder.pxc.setTextColor(ContextCompat.getColor(main,R.color.selectgreen));
            }
        }else {
            // Non-highlighted rows reset only these three colors. The rate and rank-change colors
            // are already set on every call above.
            holder.bqpx.setTextColor(ContextCompat.getColor(main,R.color.defaultzt));
            holder.hwmc.setTextColor(ContextCompat.getColor(main,R.color.defaultzt));
            holder.hwlx.setTextColor(ContextCompat.getColor(main,R.color.defaultzt));
        }

        return convertView;
    }

    static class ViewHolderItem {
        TextView pxc;//排序差
        TextView bqpx;//本期排序
        TextView hwmc;//货物名称
        TextView hwlx;//货物类型
        TextView dtwcl;//完成率

    }

}
