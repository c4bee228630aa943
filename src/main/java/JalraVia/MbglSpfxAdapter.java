/*
 * Renders one category row per entry of the activity's countriessp list. Each row shows the code,
 * name, share and type, plus a current value whose format depends on the type. It also shows a
 * signed change with an arrow and colour, and a run of spaces whose length grows with the share.
 * All values are read by position on each getView call; the adapter keeps only the activity
 * reference.
 */
package JalraVia;

import activitytest.example.com.bi_mc.MbglSpfx1Activity;
import activitytest.example.com.bi_mc.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;

public class MbglSpfxAdapter extends BaseAdapter {
    MbglSpfx1Activity main ;
    public MbglSpfxAdapter(MbglSpfx1Activity main)
    {
        this.main = main;

    }
    @Override
    public int getCount() {
        // The count is read live from the activity's countriessp list on each call.
        return main.countriessp.size();
    }

    @Override        public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolderItem{
        TextView flbh;          // 药品分类编号
        TextView flmc;          // 药品分类名称
        TextView bq;           // 本期      textView_bq
        TextView zb;            // 占比
        TextView lx;            // 类型
        TextView ss;            // 上升
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when a recycled row arrives, so the six lookups run only
        // on inflation.
        ViewHolderItem holder =new ViewHolderItem();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mbgl_spfx1_listview, null);
            holder.flbh = (TextView) convertView.findViewById(R.id.textView_flbh);
            holder.flmc= (TextView) convertView.findViewById(R.id.textView_flmc);
            holder.bq = (TextView) convertView.findViewById(R.id.textView_bq);
            holder.ss = (TextView) convertView.findViewById(R.id.textView_ss);
            holder.zb = (TextView) convertView.findViewById(R.id.textView_zb);
            holder.lx = (TextView) convertView.findViewById(R.id.textView_lx);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }

        // The bar view is found on each call instead of being kept in the holder.
        final TextView jdt=(TextView) convertView.findViewById(R.id.textView_tb);

        holder.flbh.setText(String.valueOf(main.countriessp.get(position).flbh));

        holder.flmc.setText(main.countriessp.get(position).flmc);

        holder.zb.setText(String.valueOf(main.countriessp.get(position).zb));

        holder.lx.setText(String.valueOf(main.countriessp.get(position).lx));


        int lx1=main.countriessp.get(position).lx;

        // Type 1 shows the value as a whole number. DecimalFormat("0") rounds half to even, e.g.
        // 12.5 gives "12" and 13.5 gives "14". Other types show the raw double with a percent
        // sign, e.g. 12.3 gives "  12.3%".
        if(lx1 ==1)
        {
            //把double类型的本期值四舍五入为整数显示
            int bq1= Integer.parseInt(new DecimalFormat("0").format(main.countriessp.get(position).bq));
            holder. bq.setText("  "+String.valueOf(bq1));
        }
        else
        {
            holder. bq.setText("  "+String.valueOf(main.countriessp.get(position).bq)+"%");
        }


        // The sign is read from the decimal text. For example, -3.5 becomes "-3.5" and is shown in
        // red as "↓3.5%", while 2.0 starts with no minus and is shown in green as "↑2.0%".
        String pxc_s=String.valueOf(main.countriessp.get(position).ss);

        if(pxc_s.substring(0,1).equals("-"))
        {
            holder.ss.setTextColor(ContextCompat.getColor(main,R.color.red_shuzi));
            String ss = new String("↓")+pxc_s.substring(1,pxc_s.length());
            holder.ss.setText("         "+ ss+"%");

        }else if(pxc_s.equals("0"))
        {
            holder.ss.setTextColor(ContextCompat.getColor(main,R.color.green));
            holder.ss.setText("    -" + main.countriessp.get(position).ss+"%");
        }else
        {
            holder.ss.setTextColor(ContextCompat.getColor(main,R.color.green));
            holder.ss.setText("         ↑" +main.countriessp.get(position).ss+"%");

        }


        String bqi = String.valueOf(main.countriessp.get(position).zb);

        int zb_i = 0;

        try {

            // zb is an int turned into text here, so parsing it back yields the same number.
            zb_i = Integer.parseInt(bqi);

        }catch(NumberFormatException e){

            e.printStackTrace();

        }

        String jdt_kg = " ";

        // Adds one space per two points of share on top of a single space, using integer division.
        // For example, zb 37 gives 1+18 = 19 spaces, and zero or negative zb leaves one space.
        for(int j=0;j<zb_i/2;j++)
            jdt_kg = jdt_kg + " ";
        jdt.setText(jdt_kg);

        return convertView;
    }

}
