/*
 * Wires the four ButterKnife-annotated TextView fields of PqmsphAdapter.ViewHolderItem to their
 * views. ButterKnife finds this class by its name when the holder's constructor calls
 * ButterKnife.bind.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PqmsphAdapter$ViewHolderItem$$ViewBinder<T extends PqmsphAdapter.ViewHolderItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the row
    // layout, and castView converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.textView_pm, "field 'textViewPm'");
    target.textViewPm = finder.castView(view, R.id.textView_pm, "field 'textViewPm'");
    view = finder.findRequiredView(source, R.id.textView_md, "field 'textViewMd'");
    target.textViewMd = finder.castView(view, R.id.textView_md, "field 'textViewMd'");
    view = finder.findRequiredView(source, R.id.textView_name, "field 'textViewName'");
    target.textViewName = finder.castView(view, R.id.textView_name, "field 'textViewName'");
    view = finder.findRequiredView(source, R.id.textView_sl, "field 'textViewSl'");
    target.textViewSl = finder.castView(view, R.id.textView_sl, "field 'textViewSl'");
  }

  /**
   * Clears every bound field so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.textViewPm = null;
    target.textViewMd = null;
    target.textViewName = null;
    target.textViewSl = null;
  }
}
