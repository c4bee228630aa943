/*
 * Wires the eight child views of one row, a medal image and seven text views, into a
 * HQNMbglAge1Adapter.ViewHolder, and clears them on release. The ids and fields match
 * HQNMbgl2Adapter's binder one for one, but this class targets the Age1 holder type. bind fills
 * each field by id, and unbind sets each of the same eight to null so the holder drops its view
 * references.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HQNMbglAge1Adapter$ViewHolder$$ViewBinder<T extends HQNMbglAge1Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A lookup that finds no view for the id, or a view that cannot be cast to the field's
        // type, fails at once with an error naming the quoted field rather than binding null.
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
