/*
 * Fills each row of a list view from the owning activity's countries list, showing rq, sj, xsy,
 * quantity, amount, margin and dh. When the adapter is created, its field initializers query the
 * stored procedure once with the current user id and keep QxValue from the JSON reply. getView
 * then reads that value on every row to show or hide the margin figure.
 */
package JalraVia;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;

import activitytest.example.com.bi_mc.MbglDyfxXsdjActivity;
import activitytest.example.com.bi_mc.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MbglDyfxXsdjAdapter extends BaseAdapter {

    MbglDyfxXsdjActivity main;
    Function function=new Function();
    FileOperation fileOperation =new FileOperation();
    String Userid=fileOperation.GetUser_id();
    /**
     * Evaluated once per adapter, before the constructor body runs. quoteLiteral doubles any
     * single quote so the id stays inside the quoted argument.
     */
    String qxJson=function.getApp_firstData("exec [Pro_app_mlqx]'"+quoteLiteral(Userid)+"'");
    GetJosn jsonReader=new GetJosn();
    String qxValue=jsonReader.GetJosnValue(qxJson,"QxValue");

    public MbglDyfxXsdjAdapter(MbglDyfxXsdjActivity main)
    {
        this.main = main;
    }

    /**
     * Replaces each single quote with two, e.g. a'b becomes a''b. A null id becomes the text null.
     */
    private static String quoteLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public int getCount() {
        // The row count follows the activity's list at the moment of each call.
        return main.countries.size();
    }

    @Override        public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolderItem{
        TextView rq;
        TextView sj;
        TextView xsy;
        TextView sl;
        TextView je;
        TextView ml;
        TextView dh;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Overwritten by the tagged holder when a recycled view is passed in. The lookups below
        // run only for newly inflated rows.
        ViewHolderItem holder =new ViewHolderItem();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mbgl_dyfx_xsdjlistview, null);
            holder.rq = (TextView) convertView.findViewById(R.id.textView_xrq);
            holder.sj = (TextView) convertView.findViewById(R.id.textView_sj);
            holder.xsy = (TextView) convertView.findViewById(R.id.textView_xsy);
            holder.sl = (TextView) convertView.findViewById(R.id.textView_xssl);
            holder.je = (TextView) convertView.findViewById(R.id.textView_je);
            holder.ml = (TextView) convertView.findViewById(R.id.textView_ml);
            holder.dh = (TextView) convertView.findViewById(R.id.textView_dh);
            convertView.setTag(holder);
        }

        else {
            holder = (ViewHolderItem) convertView.getTag();
        }

        holder.rq.setText(main.countries.get(position).rq);
        holder.sj.setText(main.countries.get(position).sj);
        holder.xsy.setText(main.countries.get(position).xsy);
        holder.sl.setText(String.valueOf(main.countries.get(position).sl));
        holder.je.setText(String.valueOf(main.countries.get(position).je));
        // The margin is shown only when QxValue is exactly "1"; otherwise a centered dash stands
        // in its place.
        if(!qxValue.equals("1"))
        {
            holder.ml.setGravity(Gravity.CENTER);
            holder.ml.setText("            -");
        }
        else
        {
            holder.ml.setText(String.valueOf(main.countries.get(position).ml));
        }

        holder.dh.setText(main.countries.get(position).dh);

        //定义item的背景色
        LinearLayout Lldyfx= (LinearLayout) convertView.findViewById(R.id.Ll_spxs);
        try {
            // Alternates by position, e.g. position 2 is white and position 3 is blue. Both
            // branches set a colour so that recycled rows do not keep an old one.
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
