/*
 * Connects the annotated view fields of HQNMbglAge1Activity to the views of its layout and wires
 * up its click handler. bind looks up each id through the supplied Finder, casts the view to the
 * field's type and stores it on the target. Six of those views also get a listener that forwards
 * the click to target.onViewClicked. unbind undoes only the field assignments, setting each of the
 * nineteen fields back to null.
 */
package activitytest.example.com.bi_mc.zongbu;

import activitytest.example.com.bi_mc.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HQNMbglAge1Activity$$ViewBinder<T extends HQNMbglAge1Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the Finder searches. Every lookup here is required, so a missing id
   * makes findRequiredView throw, and the quoted description names the field or method in that
   * error. Binding then stops at that id, and the fields assigned before it stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView result is stored on the target before
    // the next findRequiredView overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.nav_title, "field 'navTitle'");
    target.navTitle = finder.castView(view, R.id.nav_title, "field 'navTitle'");
    view = finder.findRequiredView(source, R.id.textView_jg, "field 'textViewJg'");
    target.textViewJg = finder.castView(view, R.id.textView_jg, "field 'textViewJg'");
    // The description names both the field and onViewClicked because this view is also the target
    // of the click binding that follows.
    view = finder.findRequiredView(source, R.id.textView_rq, "field 'textViewRq' and method 'onViewClicked'");
    target.textViewRq = finder.castView(view, R.id.textView_rq, "field 'textViewRq'");
    // DebouncingOnClickListener shares one enabled flag among all its instances, so a quick second
    // tap on any of the six bound views can be dropped while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked tells the six views apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_xzr, "field 'textViewXzr'");
    target.textViewXzr = finder.castView(view, R.id.textView_xzr, "field 'textViewXzr'");
    view = finder.findRequiredView(source, R.id.textView_j7r, "field 'textViewJ7r'");
    target.textViewJ7r = finder.castView(view, R.id.textView_j7r, "field 'textViewJ7r'");
    view = finder.findRequiredView(source, R.id.textView_month, "field 'textViewMonth'");
    target.textViewMonth = finder.castView(view, R.id.textView_month, "field 'textViewMonth'");
    view = finder.findRequiredView(source, R.id.textView_wcl, "field 'textViewWcl' and method 'onViewClicked'");
    target.textViewWcl = finder.castView(view, R.id.textView_wcl, "field 'textViewWcl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_xse, "field 'textViewXse' and method 'onViewClicked'");
    target.textViewXse = finder.castView(view, R.id.textView_xse, "field 'textViewXse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_lks, "field 'textViewLks' and method 'onViewClicked'");
    target.textViewLks = finder.castView(view, R.id.textView_lks, "field 'textViewLks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_kdj, "field 'textViewKdj' and method 'onViewClicked'");
    target.textViewKdj = finder.castView(view, R.id.textView_kdj, "field 'textViewKdj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_mll, "field 'textViewMll' and method 'onViewClicked'");
    target.textViewMll = finder.castView(view, R.id.textView_mll, "field 'textViewMll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_pm, "field 'textViewPm'");
    target.textViewPm = finder.castView(view, R.id.textView_pm, "field 'textViewPm'");
    view = finder.findRequiredView(source, R.id.textView_pq, "field 'textViewPq'");
    target.textViewPq = finder.castView(view, R.id.textView_pq, "field 'textViewPq'");
    view = finder.findRequiredView(source, R.id.textView_ce, "field 'textViewCe'");
    target.textViewCe = finder.castView(view, R.id.textView_ce, "field 'textViewCe'");
    // onCreate has already assigned this field through findViewById before bind runs, and this
    // overwrites it with the view found for the same id.
    view = finder.findRequiredView(source, R.id.listview_pm, "field 'listviewPm'");
    target.listviewPm = finder.castView(view, R.id.listview_pm, "field 'listviewPm'");
    view = finder.findRequiredView(source, R.id.textView_xse1, "field 'textViewXse1'");
    target.textViewXse1 = finder.castView(view, R.id.textView_xse1, "field 'textViewXse1'");
    view = finder.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'");
    target.layoutMenu = finder.castView(view, R.id.layout_menu, "field 'layoutMenu'");
    view = finder.findRequiredView(source, R.id.caidan, "field 'caidan'");
    target.caidan = finder.castView(view, R.id.caidan, "field 'caidan'");
    // In onCreate the footer layout is added to the list before ButterKnife.bind runs, so the
    // footer is already attached when this lookup happens.
    view = finder.findRequiredView(source, R.id.footerview, "field 'footerview'");
    target.footerview = finder.castView(view, R.id.footerview, "field 'footerview'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views, and
   * the views themselves are left unchanged.
   */
  @Override
  public void unbind(T target) {
    target.navTitle = null;
    target.textViewJg = null;
    target.textViewRq = null;
    target.textViewXzr = null;
    target.textViewJ7r = null;
    target.textViewMonth = null;
    target.textViewWcl = null;
    target.textViewXse = null;
    target.textViewLks = null;
    target.textViewKdj = null;
    target.textViewMll = null;
    target.textViewPm = null;
    target.textViewPq = null;
    target.textViewCe = null;
    target.listviewPm = null;
    target.textViewXse1 = null;
    target.layoutMenu = null;
    target.caidan = null;
    target.footerview = null;
  }
}
