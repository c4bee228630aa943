/*
 * Looks up two TextViews by resource id and stores them in the target's fields; unbind later
 * clears those fields again.
 */
package activitytest.example.com.bi_mc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MbglSpfxSplsActivity$$ViewBinder<T extends MbglSpfxSplsActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is passed so ButterKnife can name the field in its error if
        // the view is absent; castView then converts it to the field's type.
        view = finder.findRequiredView(source, R.id.textView_dbrq, "field 'textViewDbrq'");
        target.textViewDbrq = finder.castView(view, R.id.textView_dbrq, "field 'textViewDbrq'");
        view = finder.findRequiredView(source, R.id.textView_dbj7r, "field 'textViewDbj7r'");
        target.textViewDbj7r = finder.castView(view, R.id.textView_dbj7r, "field 'textViewDbj7r'");
    }

    /**
     * Nulls both fields so the target no longer references the views.
     */
    @Override public void unbind(T target) {
        target.textViewDbrq = null;
        target.textViewDbj7r = null;
    }
}
