/*
 * Connects one HQNMbgl1Activity to its inflated layout. bind looks up each required view id in
 * source through the ButterKnife Finder, casts the view to the field's declared type and stores it
 * on the target; unbind sets the same 24 fields back to null. Nine of the views also get a
 * debounced click listener that forwards to the target's single onViewClicked handler, which then
 * branches on the view id. bind must run before any target code touches these fields, and after
 * unbind the fields no longer reference the view tree.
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

/**
 * The bound T lets this binder fill fields on HQNMbgl1Activity or any subclass of it; it assigns
 * the fields directly, so they must stay non-private in the activity and this class must stay in
 * the same package.
 */
public class HQNMbgl1Activity$$ViewBinder<T extends activitytest.example.com.bi_mc.zongbu.HQNMbgl1Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order and stop at the first failure: findRequiredView throws if an
   * id is absent from source, and castView throws if the view has another type, each quoting the
   * description string. A layout missing any one of these ids therefore fails the whole bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch local is reused for every lookup; each view is only needed until its field is
    // set and, for the clickable ones, its listener attached.
    View view;
    view = (View) finder.findRequiredView(source, R.id.footerview, "field 'footerview'");
    // footerview is later shown or hidden by the activity according to how many rows a result has.
    target.footerview = (LinearLayout) finder.castView(view, R.id.footerview, "field 'footerview'");
    view = (View) finder.findRequiredView(source, R.id.nav_title, "field 'navTitle'");
    target.navTitle = (BaseNavigationBarLayout) finder.castView(view, R.id.nav_title, "field 'navTitle'");
    view = (View) finder.findRequiredView(source, R.id.textView_jg, "field 'textViewJg'");
    target.textViewJg = (TextView) finder.castView(view, R.id.textView_jg, "field 'textViewJg'");
    // The description names both the field and onViewClicked because this view serves both; the
    // same looked-up view then receives the listener below, so the listener sits on exactly the
    // view stored in textViewRq.
    view = (View) finder.findRequiredView(source, R.id.textView_rq, "field 'textViewRq' and method 'onViewClicked'");
    target.textViewRq = (TextView) finder.castView(view, R.id.textView_rq, "field 'textViewRq'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; target is
    // final so the anonymous listener can still reach it after bind returns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views call this one target method, which tells them apart by p0's id,
        // so a new clickable id needs both a listener here and a case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView_xzr, "field 'textViewXzr' and method 'onViewClicked'");
    target.textViewXzr = (TextView) finder.castView(view, R.id.textView_xzr, "field 'textViewXzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView_j7r, "field 'textViewJ7r' and method 'onViewClicked'");
    target.textViewJ7r = (TextView) finder.castView(view, R.id.textView_j7r, "field 'textViewJ7r'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView_month, "field 'textViewMonth' and method 'onViewClicked'");
    target.textViewMonth = (TextView) finder.castView(view, R.id.textView_month, "field 'textViewMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView_wcl, "field 'textViewWcl' and method 'onViewClicked'");
    target.textViewWcl = (TextView) finder.castView(view, R.id.textView_wcl, "field 'textViewWcl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView_xse, "field 'textViewXse' and method 'onViewClicked'");
    target.textViewXse = (TextView) finder.castView(view, R.id.textView_xse, "field 'textViewXse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView_lks, "field 'textViewLks' and method 'onViewClicked'");
    target.textViewLks = (TextView) finder.castView(view, R.id.textView_lks, "field 'textViewLks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView_kdj, "field 'textViewKdj' and method 'onViewClicked'");
    target.textViewKdj = (TextView) finder.castView(view, R.id.textView_kdj, "field 'textViewKdj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView_mll, "field 'textViewMll' and method 'onViewClicked'");
    target.textViewMll = (TextView) finder.castView(view, R.id.textView_mll, "field 'textViewMll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound without listeners; listviewPm gets its item click listener
    // in the activity instead.
    view = (View) finder.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'");
    target.layoutMenu = (LinearLayout) finder.castView(view, R.id.layout_menu, "field 'layoutMenu'");
    view = (View) finder.findRequiredView(source, R.id.textView_pq, "field 'textViewPq'");
    target.textViewPq = (TextView) finder.castView(view, R.id.textView_pq, "field 'textViewPq'");
    view = (View) finder.findRequiredView(source, R.id.textView_ndmb, "field 'textViewNdmb'");
    target.textViewNdmb = (TextView) finder.castView(view, R.id.textView_ndmb, "field 'textViewNdmb'");
    view = (View) finder.findRequiredView(source, R.id.textView_ljxs, "field 'textViewLjxs'");
    target.textViewLjxs = (TextView) finder.castView(view, R.id.textView_ljxs, "field 'textViewLjxs'");
    view = (View) finder.findRequiredView(source, R.id.textView_dtwcl, "field 'textViewDtwcl'");
    target.textViewDtwcl = (TextView) finder.castView(view, R.id.textView_dtwcl, "field 'textViewDtwcl'");
    view = (View) finder.findRequiredView(source, R.id.textView_ce, "field 'textViewCe'");
    target.textViewCe = (TextView) finder.castView(view, R.id.textView_ce, "field 'textViewCe'");
    view = (View) finder.findRequiredView(source, R.id.caidan, "field 'caidan'");
    target.caidan = (LinearLayout) finder.castView(view, R.id.caidan, "field 'caidan'");
    // This overwrites listviewPm with the view found for the same id that the activity already
    // fetched by findViewById and gave a footer, so both assignments point at one ListView while
    // the id is unique in the layout.
    view = (View) finder.findRequiredView(source, R.id.listview_pm, "field 'listviewPm'");
    target.listviewPm = (ListView) finder.castView(view, R.id.listview_pm, "field 'listviewPm'");
    view = (View) finder.findRequiredView(source, R.id.textView_zjndmb, "field 'textViewZjndmb'");
    target.textViewZjndmb = (TextView) finder.castView(view, R.id.textView_zjndmb, "field 'textViewZjndmb'");
    view = (View) finder.findRequiredView(source, R.id.textView_zjljxs, "field 'textViewZjljxs'");
    target.textViewZjljxs = (TextView) finder.castView(view, R.id.textView_zjljxs, "field 'textViewZjljxs'");
    view = (View) finder.findRequiredView(source, R.id.textView_zjdtwcl, "field 'textViewZjdtwcl'");
    target.textViewZjdtwcl = (TextView) finder.castView(view, R.id.textView_zjdtwcl, "field 'textViewZjdtwcl'");
    view = (View) finder.findRequiredView(source, R.id.textView_zjce, "field 'textViewZjce'");
    target.textViewZjce = (TextView) finder.castView(view, R.id.textView_zjce, "field 'textViewZjce'");
  }

  /**
   * Clears the same fields in the order bind set them; it does not remove the click listeners
   * attached in bind.
   */
  @Override public void unbind(T target) {
    target.footerview = null;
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
    target.layoutMenu = null;
    target.textViewPq = null;
    target.textViewNdmb = null;
    target.textViewLjxs = null;
    target.textViewDtwcl = null;
    target.textViewCe = null;
    target.caidan = null;
    target.listviewPm = null;
    target.textViewZjndmb = null;
    target.textViewZjljxs = null;
    target.textViewZjdtwcl = null;
    target.textViewZjce = null;
  }
}
