/*
 * Wires a Mbgl_yyzbfx target to its layout. bind finds four required text views in source, stores
 * each in a target field, and gives each a debouncing click listener that passes the clicked view
 * to the shared target.onViewClicked handler, which tells them apart by view. unbind clears those
 * four fields.
 */
package activitytest.example.com.bi_mc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Mbgl_yyzbfx$$ViewBinder<T extends Mbgl_yyzbfx> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.textView_rq, "field 'textViewRq' and method 'onViewClicked'");
    target.textViewRq = finder.castView(view, R.id.textView_rq, "field 'textViewRq'");
    // The debouncing listener filters out rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_j7r, "field 'textViewJ7r' and method 'onViewClicked'");
    target.textViewJ7r = finder.castView(view, R.id.textView_j7r, "field 'textViewJ7r'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_dbrq, "field 'textViewDbrq' and method 'onViewClicked'");
    target.textViewDbrq = finder.castView(view, R.id.textView_dbrq, "field 'textViewDbrq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_dbj7r, "field 'textViewDbj7r' and method 'onViewClicked'");
    target.textViewDbj7r = finder.castView(view, R.id.textView_dbj7r, "field 'textViewDbj7r'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.textViewRq = null;
    target.textViewJ7r = null;
    target.textViewDbrq = null;
    target.textViewDbj7r = null;
  }
}
