/*
 * Connects the activity's view fields to the views of its inflated layout, and routes clicks on
 * the date text view to the activity's click handler. bind looks up each view by id in source,
 * casts it to the field's type and stores it on target. unbind clears those same fields so that
 * nothing keeps the views alive after teardown. bind has to run after the layout exists, and
 * unbind should mirror it field for field.
 */
package activitytest.example.com.bi_mc.zongbu;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.base.BaseNavigationBarLayout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HQNMbglAge3Activity$$ViewBinder<T extends HQNMbglAge3Activity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails at once when the id is absent from source. The quoted
   * description is used only to name the field in that failure's message, and castView reuses it
   * when the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footerview, "field 'footerview'");
    target.footerview = finder.castView(view, R.id.footerview, "field 'footerview'");
    view = finder.findRequiredView(source, R.id.nav_title, "field 'navTitle'");
    target.navTitle = finder.castView(view, R.id.nav_title, "field 'navTitle'");
    view = finder.findRequiredView(source, R.id.textView_jg, "field 'textViewJg'");
    target.textViewJg = finder.castView(view, R.id.textView_jg, "field 'textViewJg'");
    // The description names both the field and the click method, because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.textView_rq, "field 'textViewRq' and method 'onViewClicked'");
    target.textViewRq = finder.castView(view, R.id.textView_rq, "field 'textViewRq'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // opens only one date picker. It then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_xzr, "field 'textViewXzr'");
    target.textViewXzr = finder.castView(view, R.id.textView_xzr, "field 'textViewXzr'");
    view = finder.findRequiredView(source, R.id.textView_j7r, "field 'textViewJ7r'");
    target.textViewJ7r = finder.castView(view, R.id.textView_j7r, "field 'textViewJ7r'");
    view = finder.findRequiredView(source, R.id.textView_month, "field 'textViewMonth'");
    target.textViewMonth = finder.castView(view, R.id.textView_month, "field 'textViewMonth'");
    view = finder.findRequiredView(source, R.id.listview_pm, "field 'listviewPm'");
    target.listviewPm = finder.castView(view, R.id.listview_pm, "field 'listviewPm'");
    view = finder.findRequiredView(source, R.id.textView_mb, "field 'textViewMb'");
    target.textViewMb = finder.castView(view, R.id.textView_mb, "field 'textViewMb'");
    view = finder.findRequiredView(source, R.id.textView_zjxk, "field 'textViewZjxk'");
    target.textViewZjxk = finder.castView(view, R.id.textView_zjxk, "field 'textViewZjxk'");
    view = finder.findRequiredView(source, R.id.textView_zjmb, "field 'textViewZjmb'");
    target.textViewZjmb = finder.castView(view, R.id.textView_zjmb, "field 'textViewZjmb'");
    view = finder.findRequiredView(source, R.id.textView_zjxxe, "field 'textViewZjxxe'");
    target.textViewZjxxe = finder.castView(view, R.id.textView_zjxxe, "field 'textViewZjxxe'");
    view = finder.findRequiredView(source, R.id.textView_zjwcl, "field 'textViewZjwcl'");
    target.textViewZjwcl = finder.castView(view, R.id.textView_zjwcl, "field 'textViewZjwcl'");
    view = finder.findRequiredView(source, R.id.textView_xxe, "field 'textViewXxe'");
    target.textViewXxe = finder.castView(view, R.id.textView_xxe, "field 'textViewXxe'");
  }

  /**
   * Every field that bind assigned is nulled here. A field added to bind must also be cleared
   * here, or the view it holds will outlive the screen.
   */
  @Override public void unbind(T target) {
    target.footerview = null;
    target.navTitle = null;
    target.textViewJg = null;
    target.textViewRq = null;
    target.textViewXzr = null;
    target.textViewJ7r = null;
    target.textViewMonth = null;
    target.listviewPm = null;
    target.textViewMb = null;
    target.textViewZjxk = null;
    target.textViewZjmb = null;
    target.textViewZjxxe = null;
    target.textViewZjwcl = null;
    target.textViewXxe = null;
  }
}
