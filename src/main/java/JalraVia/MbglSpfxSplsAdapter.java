/*
 * Renders one product row per entry of the activity's countriessp list and makes the first column
 * open a details dialog. getView binds the row's unit to the reused text views and attaches a
 * click listener that captures that unit. It also alternates the row background by position.
 */
package JalraVia;

import activitytest.example.com.bi_mc.MbglSpfxSplsActivity;
import activitytest.example.com.bi_mc.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MbglSpfxSplsAdapter extends BaseAdapter {
    MbglSpfxSplsActivity main ;
    public MbglSpfxSplsAdapter(MbglSpfxSplsActivity main)
    {
        this.main = main;

    }
    @Override
    public int getCount() {
        // The list is read on each call, so the count tracks whatever the activity currently
        // holds.
        return main.countriessp.size();
    }

    @Override        public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolderItem
    {
        TextView spbh;
        TextView spmc;
        TextView lsj;
        TextView ssje;
        TextView zsl;
        TextView spid;
        MbglSpfxSplsUnit unit;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaced by the tag's holder for recycled rows; the six lookups happen only when a row
        // is inflated.
        ViewHolderItem holder =new ViewHolderItem();
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mbgl_spfx_spls_listview, null);
            holder.spbh = (TextView) convertView.findViewById(R.id.textView_spbh);
            holder.spmc = (TextView) convertView.findViewById(R.id.textView_spmc);
            holder.lsj = (TextView) convertView.findViewById(R.id.textView_lsj);
            holder.ssje = (TextView) convertView.findViewById(R.id.textView_sl);
            holder.zsl = (TextView) convertView.findViewById(R.id.textView_je);
            holder.spid = (TextView) convertView.findViewById(R.id.textView_spid);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolderItem) convertView.getTag();
        }

        // Final so the listener below captures this row's unit. Setting a new listener each time
        // replaces the one left by the view's previous row.
        final MbglSpfxSplsUnit unit=main.countriessp.get(position);

        holder.spbh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is spmc and the message lists spid, gg, cj, lsj and sx on separate
                // lines. The confirm handler is empty, so the button only closes the dialog.
                AlertDialog.Builder builder= new AlertDialog.Builder(main);
                builder.setTitle(unit.spmc);
                String msg="药品编号："+unit.spid+"\n"+"规格："+unit.gg+"\n"+"生产企业："+unit.cj+"\n"+"零售价："+unit.lsj+"元"+"\n"+"销售属性："+unit.sx;
                builder.setMessage(msg);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });

        // Views are filled from differently named unit fields: the spbh view gets spmc, spmc gets
        // bqzsl, lsj gets slc, the view held as ssje gets bqsshj, and the one held as zsl gets
        // jec.
        holder.spbh.setText(unit.spmc);
        holder.spmc.setText(""+unit.bqzsl);
        holder.lsj.setText(String.valueOf(unit.slc));
        holder.ssje.setText(String.valueOf(unit.bqsshj));
        holder.zsl.setText(String.valueOf(unit.jec));

        //定义item的背景色
        LinearLayout Lldyfx= (LinearLayout) convertView.findViewById(R.id.Ll_spxs);
        try {
            // Odd positions are blue and even ones white. Both are set each time because recycled
            // rows keep their last colour.
            if(position%2==1){
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.backgroud_blue));
            }else{
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main,R.color.white));
            }
        }catch(NumberFormatException e){
            e.printStackTrace();
        }
        return convertView;
    }
}
