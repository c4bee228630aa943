/*
 * Fills each row of a list view from the owning activity's countries list, showing sequence
 * number, code, name, price, quantity, amount received and margin. The field initializers run when
 * the adapter is created: they read the user id, run a stored-procedure query through Function,
 * and take QxValue from the JSON reply. getView then uses that single value on every row to decide
 * whether the margin is shown.
 */
package JalraVia;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;

import activitytest.example.com.bi_mc.MbglDyfxDjmxActivity;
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

public class MbglDyfxDjmxAdapter extends BaseAdapter {
    MbglDyfxDjmxActivity main ;
    Function function=new Function();
    FileOperation fileOperation =new FileOperation();
    String Userid=fileOperation.GetUser_id();
    /**
     * Runs once per adapter instance, before the constructor body. The user id is placed inside
     * single quotes after quoteLiteral has doubled any quote in it.
     */
    String qxJson=function.getApp_firstData("exec [Pro_app_mlqx]'"+quoteLiteral(Userid)+"'");
    GetJosn jsonReader=new GetJosn();
    String qxValue=jsonReader.GetJosnValue(qxJson,"QxValue");

    public MbglDyfxDjmxAdapter(MbglDyfxDjmxActivity main)
    {
        this.main = main;

    }

    /**
     * Doubles each single quote so the value stays one string literal, e.g. a'b becomes a''b.
     * String.valueOf turns a null id into the text null.
     */
    private static String quoteLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }
    @Override
    public int getCount() {
        // The count is read live from the activity's list, so a change to that list shows only
        // after the list view refreshes.
        return main.countries.size();
    }

    @Override        public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolderItem {
        TextView xh;
        TextView spbh;
        TextView spmc;
        TextView dj;
        TextView sl;
        TextView ssje;
        TextView ml;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This fresh holder is replaced by the one stored in the tag when a recycled row comes in,
        // so the findViewById lookups run only when a row is first inflated.
        ViewHolderItem holder =new ViewHolderItem();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mbgl_dyfx_djmxlistview, null);
            holder.xh = (TextView) convertView.findViewById(R.id.textView_XH);
            holder.spbh = (TextView) convertView.findViewById(R.id.textView_SPBH);
            holder.spmc = (TextView) convertView.findViewById(R.id.textView_SPMC);
            holder.dj = (TextView) convertView.findViewById(R.id.textView_DJ);
            holder.sl = (TextView) convertView.findViewById(R.id.textView_djmxSL);
            holder.ssje = (TextView) convertView.findViewById(R.id.textView_djmxje);
            holder.ml = (TextView) convertView.findViewById(R.id.textView_djmxML);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }
        holder.xh.setText(String.valueOf(main.countries.get(position).xh));
        holder.spbh.setText(main.countries.get(position).spbh);
        holder.spmc.setText(main.countries.get(position).spmc);
        holder.dj.setText(String.valueOf(main.countries.get(position).dj));
        holder.sl.setText(String.valueOf(main.countries.get(position).sl));
        holder.ssje.setText(String.valueOf(main.countries.get(position).ssje));
        // Only a QxValue of exactly "1" shows the margin figure; any other value puts a centered
        // dash in its place.
        if(!qxValue.equals("1"))
        {
            holder.ml.setGravity(Gravity.CENTER);
            holder.ml.setText("            -");
        }
        else
        {
            holder.ml.setText(String.valueOf(main.countries.get(position).ml));
        }
        //定义item的背景色
        LinearLayout Lldyfx= (LinearLayout) convertView.findViewById(R.id.Ll_spxs);
        try {
            // Odd positions get blue and even ones white, e.g. position 3 gives 3%2==1, so blue.
            // Both branches set a colour because a recycled row keeps its previous background.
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
