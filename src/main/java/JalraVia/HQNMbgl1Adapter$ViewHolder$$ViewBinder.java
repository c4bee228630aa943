/*
 * Wires the six child views of one row layout into a HQNMbgl1Adapter.ViewHolder, and releases them
 * again. bind looks up each id in the source view and casts it to the field's type. unbind sets
 * the same six fields back to null, so the holder keeps no views after release. The two methods
 * must cover the same set of fields.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HQNMbgl1Adapter$ViewHolder$$ViewBinder<T extends HQNMbgl1Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required. A missing id, or a view of the wrong type, fails at once, and
        // the quoted field name is what the error message reports.
        View view;
        view = finder.findRequiredView(source, R.id.textView_pq, "field 'textViewPq'");
        target.textViewPq = finder.castView(view, R.id.textView_pq, "field 'textViewPq'");
        view = finder.findRequiredView(source, R.id.textView_ndmb, "field 'textViewNdmb'");
        target.textViewNdmb = finder.castView(view, R.id.textView_ndmb, "field 'textViewNdmb'");
        view = finder.findRequiredView(source, R.id.textView_ljxs, "field 'textViewLjxs'");
        target.textViewLjxs = finder.castView(view, R.id.textView_ljxs, "field 'textViewLjxs'");
        view = finder.findRequiredView(source, R.id.textView_dtwcl, "field 'textViewDtwcl'");
        target.textViewDtwcl = finder.castView(view, R.id.textView_dtwcl, "field 'textViewDtwcl'");
        view = finder.findRequiredView(source, R.id.textView_ce, "field 'textViewCe'");
        target.textViewCe = finder.castView(view, R.id.textView_ce, "field 'textViewCe'");
        view = finder.findRequiredView(source, R.id.bgview, "field 'bgview'");
        target.bgview = finder.castView(view, R.id.bgview, "field 'bgview'");
    }

    @Override
    public void unbind(T target) {
        target.textViewPq = null;
        target.textViewNdmb = null;
        target.textViewLjxs = null;
        target.textViewDtwcl = null;
        target.textViewCe = null;
        target.bgview = null;
    }
}
