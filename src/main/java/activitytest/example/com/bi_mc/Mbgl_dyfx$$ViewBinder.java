/*
 * Connects a Mbgl_dyfx screen to its views, using ButterKnife's ViewBinder contract. bind looks up
 * ten views by resource id in source, casts each one and stores it in a field of the target. Seven
 * of them are text views that also get a click listener, and every one of those listeners forwards
 * to the target's single onViewClicked method. unbind clears the same ten fields, so it is meant
 * to run only after bind.
 */
package activitytest.example.com.bi_mc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Mbgl_dyfx$$ViewBinder<T extends Mbgl_dyfx> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * rather than leave a field null. The string passed with each lookup names the field, and the
   * method where there is one, so that failure message can say what was missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_jdts, "field 'textViewJdts' and method 'onViewClicked'");
    target.textViewJdts = finder.castView(view, R.id.textView_jdts, "field 'textViewJdts'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled. All seven listeners call the same onViewClicked, so the target must tell them apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_sqkdj, "field 'textViewSqkdj' and method 'onViewClicked'");
    target.textViewSqkdj = finder.castView(view, R.id.textView_sqkdj, "field 'textViewSqkdj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutKdj, layoutMll and dyfxMenu are only assigned to fields and get no click listener.
    view = finder.findRequiredView(source, R.id.layout_kdj, "field 'layoutKdj'");
    target.layoutKdj = finder.castView(view, R.id.layout_kdj, "field 'layoutKdj'");
    view = finder.findRequiredView(source, R.id.textView_mll, "field 'textViewMll' and method 'onViewClicked'");
    target.textViewMll = finder.castView(view, R.id.textView_mll, "field 'textViewMll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_sqmll, "field 'textViewSqmll' and method 'onViewClicked'");
    target.textViewSqmll = finder.castView(view, R.id.textView_sqmll, "field 'textViewSqmll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mll, "field 'layoutMll'");
    target.layoutMll = finder.castView(view, R.id.layout_mll, "field 'layoutMll'");
    view = finder.findRequiredView(source, R.id.textView_mle, "field 'textViewMle' and method 'onViewClicked'");
    target.textViewMle = finder.castView(view, R.id.textView_mle, "field 'textViewMle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dyfx_menu, "field 'dyfxMenu'");
    target.dyfxMenu = finder.castView(view, R.id.dyfx_menu, "field 'dyfxMenu'");
    view = finder.findRequiredView(source, R.id.textView_lsj, "field 'textViewLsj' and method 'onViewClicked'");
    target.textViewLsj = finder.castView(view, R.id.textView_lsj, "field 'textViewLsj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_xssl, "field 'textViewXssl' and method 'onViewClicked'");
    target.textViewXssl = finder.castView(view, R.id.textView_xssl, "field 'textViewXssl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind sets all ten fields bound in bind back to null. The click listeners are left on the
   * views, and they still hold the target.
   */
  @Override public void unbind(T target) {
    target.textViewJdts = null;
    target.textViewSqkdj = null;
    target.layoutKdj = null;
    target.textViewMll = null;
    target.textViewSqmll = null;
    target.layoutMll = null;
    target.textViewMle = null;
    target.dyfxMenu = null;
    target.textViewLsj = null;
    target.textViewXssl = null;
  }
}
