/*
 * Binds HQNMbgl2Activity's view fields to views by resource id for ButterKnife. bind looks up each
 * required view in source, casts it to the field's type and assigns it to the target, and unbind
 * sets the same fields back to null. findRequiredView fails with the given description if an id is
 * not in the layout. The date text view is the only view that gets a click listener, and that
 * listener forwards to the activity's onViewClicked.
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

public class HQNMbgl2Activity$$ViewBinder<T extends HQNMbgl2Activity> extends Object implements ButterKnife.ViewBinder<T> {

  /**
   * Assigns every field in one pass, so all of these ids must exist in the inflated content before
   * bind is called; the first missing id stops binding there.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_title, "field 'navTitle'");
    target.navTitle = finder.castView(view, R.id.nav_title, "field 'navTitle'");
    view = finder.findRequiredView(source, R.id.textView_jg, "field 'textViewJg'");
    target.textViewJg = finder.castView(view, R.id.textView_jg, "field 'textViewJg'");
    // The description names both the field and the method because this view is needed for the
    // field and for the click handler. The failure message then points at both.
    view = finder.findRequiredView(source, R.id.textView_rq, "field 'textViewRq' and method 'onViewClicked'");
    target.textViewRq = finder.castView(view, R.id.textView_rq, "field 'textViewRq'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the date picker
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_xzr, "field 'textViewXzr'");
    target.textViewXzr = finder.castView(view, R.id.textView_xzr, "field 'textViewXzr'");
    view = finder.findRequiredView(source, R.id.textView_j7r, "field 'textViewJ7r'");
    target.textViewJ7r = finder.castView(view, R.id.textView_j7r, "field 'textViewJ7r'");
    view = finder.findRequiredView(source, R.id.textView_month, "field 'textViewMonth'");
    target.textViewMonth = finder.castView(view, R.id.textView_month, "field 'textViewMonth'");
    view = finder.findRequiredView(source, R.id.textView_pm, "field 'textViewPm'");
    target.textViewPm = finder.castView(view, R.id.textView_pm, "field 'textViewPm'");
    view = finder.findRequiredView(source, R.id.textView_pq, "field 'textViewPq'");
    target.textViewPq = finder.castView(view, R.id.textView_pq, "field 'textViewPq'");
    view = finder.findRequiredView(source, R.id.textView_xse1, "field 'textViewXse1'");
    target.textViewXse1 = finder.castView(view, R.id.textView_xse1, "field 'textViewXse1'");
    view = finder.findRequiredView(source, R.id.textView_ce, "field 'textViewCe'");
    target.textViewCe = finder.castView(view, R.id.textView_ce, "field 'textViewCe'");
    view = finder.findRequiredView(source, R.id.textView_nwcl, "field 'textViewNwcl'");
    target.textViewNwcl = finder.castView(view, R.id.textView_nwcl, "field 'textViewNwcl'");
    view = finder.findRequiredView(source, R.id.listview_pm, "field 'listviewPm'");
    target.listviewPm = finder.castView(view, R.id.listview_pm, "field 'listviewPm'");
    view = finder.findRequiredView(source, R.id.textView_xse2, "field 'textViewXse2'");
    target.textViewXse2 = finder.castView(view, R.id.textView_xse2, "field 'textViewXse2'");
    view = finder.findRequiredView(source, R.id.textView_zjnmb, "field 'textViewZjnmb'");
    target.textViewZjnmb = finder.castView(view, R.id.textView_zjnmb, "field 'textViewZjnmb'");
    view = finder.findRequiredView(source, R.id.textView_zjndt, "field 'textViewZjndt'");
    target.textViewZjndt = finder.castView(view, R.id.textView_zjndt, "field 'textViewZjndt'");
    view = finder.findRequiredView(source, R.id.textView_zjce, "field 'textViewZjce'");
    target.textViewZjce = finder.castView(view, R.id.textView_zjce, "field 'textViewZjce'");
    // footerview is looked up through the same finder as the others, so it must be findable from
    // source when bind runs.
    view = finder.findRequiredView(source, R.id.footerview, "field 'footerview'");
    target.footerview = finder.castView(view, R.id.footerview, "field 'footerview'");
  }

  /**
   * Nulls the same fields that bind set, so the activity no longer holds those views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.navTitle = null;
    target.textViewJg = null;
    target.textViewRq = null;
    target.textViewXzr = null;
    target.textViewJ7r = null;
    target.textViewMonth = null;
    target.textViewPm = null;
    target.textViewPq = null;
    target.textViewXse1 = null;
    target.textViewCe = null;
    target.textViewNwcl = null;
    target.listviewPm = null;
    target.textViewXse2 = null;
    target.textViewZjnmb = null;
    target.textViewZjndt = null;
    target.textViewZjce = null;
    target.footerview = null;
  }
}
