/*
 * Connects the seven @Bind-annotated views of dyfxListAdapter's row holder. bind finds each id in
 * the source view with findRequiredView and casts the result into the holder field of the same
 * name. unbind sets those same seven fields back to null. A holder must therefore be bound before
 * getView reads these fields.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class dyfxListAdapter$ViewHolderItem$$ViewBinder<T extends dyfxListAdapter.ViewHolderItem> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires the view to exist and then casts it to the field's type. The
   * quoted field name is the description ButterKnife uses when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_jdts, "field 'textViewJdts'");
    target.textViewJdts = finder.castView(view, R.id.textView_jdts, "field 'textViewJdts'");
    view = finder.findRequiredView(source, R.id.textView_sqkdj, "field 'textViewSqkdj'");
    target.textViewSqkdj = finder.castView(view, R.id.textView_sqkdj, "field 'textViewSqkdj'");
    view = finder.findRequiredView(source, R.id.layout_kdj, "field 'layoutKdj'");
    target.layoutKdj = finder.castView(view, R.id.layout_kdj, "field 'layoutKdj'");
    view = finder.findRequiredView(source, R.id.textView_mll, "field 'textViewMll'");
    target.textViewMll = finder.castView(view, R.id.textView_mll, "field 'textViewMll'");
    view = finder.findRequiredView(source, R.id.textView_sqmll, "field 'textViewSqmll'");
    target.textViewSqmll = finder.castView(view, R.id.textView_sqmll, "field 'textViewSqmll'");
    view = finder.findRequiredView(source, R.id.layout_mll, "field 'layoutMll'");
    target.layoutMll = finder.castView(view, R.id.layout_mll, "field 'layoutMll'");
    view = finder.findRequiredView(source, R.id.textView_mle, "field 'textViewMle'");
    target.textViewMle = finder.castView(view, R.id.textView_mle, "field 'textViewMle'");
  }

  /**
   * Clears only the fields that bind set, so the holder stops referencing the row's views. Fields
   * filled by findViewById are left as they are.
   */
  @Override public void unbind(T target) {
    target.textViewJdts = null;
    target.textViewSqkdj = null;
    target.layoutKdj = null;
    target.textViewMll = null;
    target.textViewSqmll = null;
    target.layoutMll = null;
    target.textViewMle = null;
  }
}
