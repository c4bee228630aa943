/*
 * Renders a ranking list from PqMbglPqjph2Activity.countries, one PqMbglPqjph2Unit per row. Each
 * row shows a rank change, a rank (a medal for the top three), a region name, and one metric
 * chosen by the unit's bs value. Modes 0 to 4 switch which cells are visible and compute a
 * percentage from a value against syrj, coloring it against a threshold. The presentregion value
 * adds a marker view or a full highlight to the row. Widgets are cached in a ViewHolderItem kept
 * in the view's tag, and because views are recycled, the branches set visibility in both
 * directions rather than relying on layout defaults.
 */
package JalraVia;

import Unit.Function;

import activitytest.example.com.bi_mc.PqMbglPqjph2Activity;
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

public class PqMbglPqjph2ListAdapter extends BaseAdapter {

    PqMbglPqjph2Activity main;
    public PqMbglPqjph2ListAdapter(PqMbglPqjph2Activity main) {
        this.main=main;
    }
    @Override
    public int getCount() {
        // The row count is the live size of the activity's list. Rows are read from that list by
        // position rather than through getItem or getItemId.
        return main.countries.size();
    }
    @Override
    public Object getItem(int arg0) {
        return null;
    }
    @Override
    public long getItemId(int arg0) {
        return 0;
    }
    /**
     * Caches the row's text widgets. The medal image and the row container are looked up again on
     * each bind.
     */
    static class ViewHolderItem {
        TextView pxc;
        TextView syrj;
        TextView xse;
        TextView bqpx;
        TextView viewkb1;
        TextView degion;
        TextView pqhb;
        TextView wcl;
        TextView symll;
        TextView mll;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem holder = new ViewHolderItem();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pq_mbgl_pqjph_listview, null);
            holder.pxc = (TextView) convertView.findViewById(R.id.view_kb);
            holder.bqpx = (TextView) convertView.findViewById(R.id.textView_pm);
            holder.degion = (TextView) convertView.findViewById(R.id.textView_pq);
            holder.syrj = (TextView) convertView.findViewById(R.id.textView_syrj);
            holder.xse = (TextView) convertView.findViewById(R.id.textView_xse1);
            holder.wcl = (TextView) convertView.findViewById(R.id.textView_wcl1);
            holder.pqhb = (TextView) convertView.findViewById(R.id.view_pqhb);
            holder.viewkb1=(TextView)convertView.findViewById(R.id.view_kb1);
            holder.symll=(TextView)convertView.findViewById(R.id.textView_symll);
            holder.mll=(TextView)convertView.findViewById(R.id.textView_mll1);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolderItem) convertView.getTag();
        // pxc is a signed rank change stored as text and must be non-empty, since its first
        // character is tested. For example, "-3" is shown red as ↓3, "0" green as -, and "5" green
        // as ↑5.
        String pxc_s=main.countries.get(position).pxc.toString();
        if(pxc_s.substring(0,1).equals("-")) {
            holder.pxc.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
            holder.pxc.setText("↓" + pxc_s.substring(1,pxc_s.length()));
        }
        else{
            if (pxc_s.equals("0")) {
                holder.pxc.setTextColor(ContextCompat.getColor(main,R.color.green));
                holder.pxc.setText("-");
                // For rows that pass the presentregion "2" check, green text switches to the
                // selectgreen shade, here and in the metric cells below.
                if(main.countries.get(position).presentregion=="2"){
                    holder.pxc.setTextColor(ContextCompat.getColor(main,R.color.selectgreen));
                }
            } else {
                holder.pxc.setTextColor(ContextCompat.getColor(main,R.color.green));
                holder.pxc.setText("↑" + main.countries.get(position).pxc);
                if(main.countries.get(position).presentregion=="2"){
                    holder.pxc.setTextColor(ContextCompat.getColor(main,R.color.selectgreen));
                }
            }
        }
        LinearLayout Lldyfx=(LinearLayout) convertView.findViewById(R.id.Ll_dyfx);
        try {
            // Even positions are striped blue and odd ones white. For a presentregion "2" row this
            // color is overwritten with the selected color at the end of the method.
            if (position % 2 == 0) {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.backgroud_blue));
            } else {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.white));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

          // Ranks "1", "2" and "3" show the gold, silver or bronze medal in place of the rank
          // text. Any other rank hides the image and shows the text, so a recycled row never keeps
          // a stale medal.
          if (main.countries.get(position).bqpx.equals("1")) {
                ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
                IV.setVisibility(View.VISIBLE);
                IV.setImageResource(R.drawable.gold_medal);
                holder.bqpx.setVisibility(View.GONE);
            }
            else if (main.countries.get(position).bqpx.equals("2")) {
                ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
                IV.setVisibility(View.VISIBLE);
                IV.setImageResource(R.drawable.silver_medal);
                holder.bqpx.setVisibility(View.GONE);
            }
            else  if (main.countries.get(position).bqpx.equals("3")) {
                ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
                IV.setVisibility(View.VISIBLE);
                IV.setImageResource(R.drawable.bronze_medal);
                holder.bqpx.setVisibility(View.GONE);
            }
           else {
                ImageView IV=(ImageView)convertView.findViewById(R.id.imageView_medal);
                IV.setVisibility(View.GONE);
                holder.bqpx.setVisibility(View.VISIBLE);
          }
          // The rank text is set even when it is hidden, so it is already current if the view is
          // reused for a row without a medal.
          holder.bqpx.setText(main.countries.get(position).bqpx);
          holder.degion.setText(main.countries.get(position).degion);
          // Mode 0 shows only the completion rate wcl as a percentage. For example, 1.2 is green,
          // 0.95 is orange (from 0.9 up to below 1), and 0.5 or a negative value is red. A bs
          // outside 0 to 4 matches none of these branches and leaves the metric cells as the
          // recycled view had them.
          if (main.countries.get(position).bs==0) {
              holder.symll.setVisibility(View.GONE);
              holder.mll.setVisibility(View.GONE);
              holder.syrj.setVisibility(View.GONE);
              holder.xse.setVisibility(View.GONE);
              holder.pqhb.setVisibility(View.GONE);
              holder.wcl.setVisibility(View.VISIBLE);
              holder.wcl.setText(Function.doublecode((main.countries.get(position).wcl*100),1)+"%");
              if(main.countries.get(position).wcl>=1&& main.countries.get(position).wcl!=(-1)) {
                  holder.wcl.setTextColor(ContextCompat.getColor(main,R.color.green));
                  if(main.countries.get(position).presentregion=="2"){
                      holder.wcl.setTextColor(ContextCompat.getColor(main,R.color.selectgreen));
                  }
              }
              else if (main.countries.get(position).wcl >= 0.9&&main.countries.get(position).wcl<1) {
                  holder.wcl.setTextColor(ContextCompat.getColor(main,R.color.orange));
              } else {
                  holder.wcl.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
              }
          }
          else if(main.countries.get(position).bs==1){
              holder.symll.setVisibility(View.GONE);
              holder.mll.setVisibility(View.GONE);
              holder.syrj.setVisibility(View.VISIBLE);
              holder.xse.setVisibility(View.VISIBLE);
              holder.xse.setText(Integer.toString(main.countries.get(position).xse));
              holder.pqhb.setVisibility(View.VISIBLE);
              holder.wcl.setVisibility(View.GONE);
              double db=main.countries.get(position).syrj;
              int i_db=(int)db;
              holder.syrj.setText(Integer.toString(i_db));
              // A zero syrj is shown as 0% directly instead of being divided by.
              if(main.countries.get(position).syrj==0) {
                  holder.pqhb.setText("0%");
              }
              else {
                  holder.pqhb.setText(Function.doublecode((main.countries.get(position).xse/main.countries.get(position).syrj*100),1)+"%");
              }
              // The ratio, passed through Function.doublecode, is compared with dqhb. For a ratio
              // of 0.8, a dqhb of 0.85 turns the cell red, while a dqhb of 0.75 keeps it green.
              double syzb=Function.doublecode(main.countries.get(position).xse/main.countries.get(position).syrj,3);
              if(main.countries.get(position).dqhb>syzb) {
                  holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
              }
              else{
                  holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.green));
                  if(main.countries.get(position).presentregion=="2"){
                      holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.selectgreen));
                  }
              }
          }
          else if(main.countries.get(position).bs==2){
              holder.symll.setVisibility(View.GONE);
              holder.mll.setVisibility(View.GONE);
              holder.syrj.setVisibility(View.VISIBLE);
              holder.xse.setVisibility(View.VISIBLE);
              holder.xse.setText(Integer.toString(main.countries.get(position).cs));
              holder.pqhb.setVisibility(View.VISIBLE);
              holder.wcl.setVisibility(View.GONE);
              double db=main.countries.get(position).syrj;
              int i_db=(int)db;
              holder.syrj.setText(Integer.toString(i_db));
              if(main.countries.get(position).syrj==0) {
                  holder.pqhb.setText("0%");
              }
              else {
                  holder.pqhb.setText(Function.doublecode(((double)main.countries.get(position).cs/main.countries.get(position).syrj*100),1)+"%");
              }
              double syzb=Function.doublecode((double)main.countries.get(position).cs/main.countries.get(position).syrj,3);
              if(main.countries.get(position).dqhb>syzb) {
                  holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
              }
              else{
                  holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.green));
                  if(main.countries.get(position).presentregion=="2"){
                      holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.selectgreen));
                  }
              }
          }
          else if(main.countries.get(position).bs==3){
              holder.symll.setVisibility(View.GONE);
              holder.mll.setVisibility(View.GONE);
              holder.syrj.setVisibility(View.VISIBLE);
              holder.xse.setVisibility(View.VISIBLE);
              holder.xse.setText(main.countries.get(position).kdj.toString());
              holder.pqhb.setVisibility(View.VISIBLE);
              holder.wcl.setVisibility(View.GONE);
              holder.syrj.setText(main.countries.get(position).syrj.toString());
              if(main.countries.get(position).syrj==0) {
                  holder.pqhb.setText("0%");
              }
              else {
                  holder.pqhb.setText(Function.doublecode((main.countries.get(position).kdj/main.countries.get(position).syrj*100),1)+"%");
              }
              double syzb=Function.doublecode((main.countries.get(position).kdj/main.countries.get(position).syrj),3);
              if(main.countries.get(position).dqhb>syzb) {
                  holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
              }
              else{
                  holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.green));
                  if(main.countries.get(position).presentregion=="2"){
                      holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.selectgreen));
                  }
              }
          }
          else if(main.countries.get(position).bs==4){
              holder.syrj.setVisibility(View.GONE);
              holder.symll.setVisibility(View.VISIBLE);
              holder.mll.setVisibility(View.VISIBLE);
              holder.xse.setVisibility(View.GONE);
              holder.mll.setText(Function.doublecode(main.countries.get(position).mll*100,1)+ "%");
              holder.pqhb.setVisibility(View.GONE);
              holder.wcl.setVisibility(View.GONE);
              holder.symll.setText(Function.doublecode(main.countries.get(position).syrj*100,1)+ "%");
              if (main.countries.get(position).syrj == 0) {
                  holder.pqhb.setText("0%");
              } else {
                  holder.pqhb.setText(Function.doublecode((main.countries.get(position).mll / main.countries.get(position).syrj * 100), 1) + "%");
              }
              double syzb=Function.doublecode((main.countries.get(position).mll/main.countries.get(position).syrj),3);
              if(main.countries.get(position).dqhb>syzb) {
                  holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
              }
              else{
                  holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.green));
                  if(main.countries.get(position).presentregion=="2"){
                      holder.pqhb.setTextColor(ContextCompat.getColor(main,R.color.selectgreen));
                  }
              }
          }
          // Runs after the striping so the presentregion "2" case can replace the background with
          // selected_blue and turn the rank, region and metric text black. "1" only shows the
          // viewkb1 marker; any other value hides the marker but keeps its space, because it uses
          // INVISIBLE rather than GONE.
          if(main.countries.get(position).presentregion=="1") {
              holder.viewkb1.setVisibility(View.VISIBLE);
          }
        else{
              if(main.countries.get(position).presentregion=="2"){
                  Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.selected_blue));
                  holder.viewkb1.setVisibility(View.VISIBLE);
                  holder.bqpx.setTextColor(ContextCompat.getColor(main,R.color.black));
                  holder.degion.setTextColor(ContextCompat.getColor(main,R.color.black));
                  holder.syrj.setTextColor(ContextCompat.getColor(main,R.color.black));
                  holder.xse.setTextColor(ContextCompat.getColor(main,R.color.black));
              }
              else {
                  holder.viewkb1.setVisibility(View.INVISIBLE);
              }
          }

        return convertView;
    }
}
