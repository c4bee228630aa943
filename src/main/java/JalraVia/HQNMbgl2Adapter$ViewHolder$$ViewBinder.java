/*
 * Wires the eight child views of one ranking row, a medal image and seven text views, into a
 * HQNMbgl2Adapter.ViewHolder, and clears them on release. bind must run before the holder's fields
 * are used. unbind sets every field it bound back to null, so the two lists have to stay in step
 * whenever the row layout changes.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HQNMbgl2Adapter$ViewHolder$$ViewBinder<T extends HQNMbgl2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

        @Override
        public void bind(ButterKnife.Finder finder, T target, Object source) {
            // Each view is looked up by id and then cast to the field's declared type. If the id
            // is absent from the row, or the view has another type, the call fails with an error
            // naming the quoted field instead of leaving it null.
            View view;
            view = finder.findRequiredView(source, R.id.imageView_medal, "field 'imageViewMedal'");
            target.imageViewMedal = finder.castView(view, R.id.imageView_medal, "field 'imageViewMedal'");
            view = finder.findRequiredView(source, R.id.textView_pm, "field 'textViewPm'");
            target.textViewPm = finder.castView(view, R.id.textView_pm, "field 'textViewPm'");
            view = finder.findRequiredView(source, R.id.textView_pq, "field 'textViewPq'");
            target.textViewPq = finder.castView(view, R.id.textView_pq, "field 'textViewPq'");
            view = finder.findRequiredView(source, R.id.textView_xse, "field 'textViewXse'");
            target.textViewXse = finder.castView(view, R.id.textView_xse, "field 'textViewXse'");
            view = finder.findRequiredView(source, R.id.textView_nmb, "field 'textViewNmb'");
            target.textViewNmb = finder.castView(view, R.id.textView_nmb, "field 'textViewNmb'");
            view = finder.findRequiredView(source, R.id.textView_ydt, "field 'textViewYdt'");
            target.textViewYdt = finder.castView(view, R.id.textView_ydt, "field 'textViewYdt'");
            view = finder.findRequiredView(source, R.id.textView_ndt, "field 'textViewNdt'");
            target.textViewNdt = finder.castView(view, R.id.textView_ndt, "field 'textViewNdt'");
            view = finder.findRequiredView(source, R.id.textView_ce, "field 'textViewCe'");
            target.textViewCe = finder.castView(view, R.id.textView_ce, "field 'textViewCe'");


        }

        @Override
        public void unbind(T target) {
            target.imageViewMedal = null;
            target.textViewPm = null;
            target.textViewPq = null;
            target.textViewXse = null;
            target.textViewNmb = null;
            target.textViewYdt = null;
            target.textViewNdt = null;
            target.textViewCe = null;
        }



}
