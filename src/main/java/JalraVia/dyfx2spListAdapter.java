/*
 * Supplies the rows of the Mbgl_dyfx2 list. The row count is the size of the activity's countries
 * list. Each row view is inflated once, and its text views are cached in a holder stored as the
 * view's tag, so a recycled view skips the lookups. getView only sets the row's background by
 * position parity; it writes no text into the cached views. getItem returns null and getItemId
 * returns 0 for every position.
 */
package JalraVia;

import activitytest.example.com.bi_mc.Mbgl_dyfx2;
import activitytest.example.com.bi_mc.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Implementation of BaseAdapter that displays the list rows of Mbgl_dyfx2.
 */
public class dyfx2spListAdapter extends BaseAdapter {

    Mbgl_dyfx2 main;
    public dyfx2spListAdapter(Mbgl_dyfx2 mainActivity)
    {
        super();
        main=mainActivity;
    }
    @Override
    public int getCount() {
        return main.countries.size() ;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, but on the recycled path it is replaced by the tag,
        // so only the first-inflate path fills this instance.
        ViewHolderItem viewHolder = new ViewHolderItem();
        //convertView为null的时候初始化convertView。
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent gives a detached view that the list attaches itself.
            convertView = inflater.inflate(R.layout.mbgl_dyfx2_listview, null);

            viewHolder.spbh = (TextView) convertView.findViewById(R.id.textView_spbh);
            viewHolder.spmc = (TextView) convertView.findViewById(R.id.textView_spmc);
            viewHolder.lsj = (TextView) convertView.findViewById(R.id.textView_lsj);
            viewHolder.ssje= (TextView) convertView.findViewById(R.id.textView_xssl);
            viewHolder.zsl = (TextView) convertView.findViewById(R.id.textView_jdts);
            viewHolder.spid = (TextView) convertView.findViewById(R.id.textView_sid);

            // The tag is what lets later calls with this convertView reuse the same holder instead
            // of searching the view tree again.
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // The row container is looked up on every call, because the holder does not cache it.
        LinearLayout Lldyfx=(LinearLayout)convertView.findViewById(R.id.Ll_spxs);

        try {

            // Odd positions get the blue background and even ones white; for example, position 3
            // is blue and position 4 is white. Both branches must set a color because a recycled
            // view would otherwise keep the color of the row it showed before.
            if(position%2==1)
            {
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.backgroud_blue));
            }
            else{
                Lldyfx.setBackgroundColor(ContextCompat.getColor(main, R.color.white));
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * Holds the row's text views for reuse through the view tag; getView only fills its fields
     * when it inflates a new view.
     */
    static class ViewHolderItem {
        TextView spbh;
        TextView spmc;
        TextView lsj;
        TextView ssje;
        TextView zsl;
        TextView spid;

    }
}
