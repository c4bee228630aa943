/*
 * Wires the five TextViews and the LinearLayout of dyfx2flListAdapter.ViewHolderItem to their
 * views. ButterKnife finds this class by its name when the holder's constructor calls
 * ButterKnife.bind.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class dyfx2flListAdapter$ViewHolderItem$$ViewBinder<T extends dyfx2flListAdapter.ViewHolderItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each required view is looked up by id and fails with the quoted field name if the id is
    // absent. castView then gives the field its declared type, which for dyfxMenu is a
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.textView_spbh, "field 'textViewSpbh'");
    target.textViewSpbh = finder.castView(view, R.id.textView_spbh, "field 'textViewSpbh'");
    view = finder.findRequiredView(source, R.id.textView_spmc, "field 'textViewSpmc'");
    target.textViewSpmc = finder.castView(view, R.id.textView_spmc, "field 'textViewSpmc'");
    view = finder.findRequiredView(source, R.id.textView_lsj, "field 'textViewLsj'");
    target.textViewLsj = finder.castView(view, R.id.textView_lsj, "field 'textViewLsj'");
    view = finder.findRequiredView(source, R.id.textView_mle, "field 'textViewMle'");
    target.textViewMle = finder.castView(view, R.id.textView_mle, "field 'textViewMle'");
    view = finder.findRequiredView(source, R.id.textView_xssl, "field 'textViewXssl'");
    target.textViewXssl = finder.castView(view, R.id.textView_xssl, "field 'textViewXssl'");
    // dyfxMenu is the row container whose background the adapter stripes.
    view = finder.findRequiredView(source, R.id.dyfx_menu, "field 'dyfxMenu'");
    target.dyfxMenu = finder.castView(view, R.id.dyfx_menu, "field 'dyfxMenu'");
  }

  /**
   * Sets all six fields to null so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.textViewSpbh = null;
    target.textViewSpmc = null;
    target.textViewLsj = null;
    target.textViewMle = null;
    target.textViewXssl = null;
    target.dyfxMenu = null;
  }
}
