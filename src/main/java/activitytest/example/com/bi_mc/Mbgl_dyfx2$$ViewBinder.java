/*
 * Binds the views of a Mbgl_dyfx2 screen to that activity's fields and routes clicks back to it.
 * bind looks up each view by its resource id in the source, casts it to the field's declared type
 * and stores it on the target. Five of the views also get a debouncing listener that forwards to
 * the one onViewClicked method, which tells them apart by view id: the two range date labels, the
 * two comparison date labels and the image button. unbind nulls every field that bind set, so it
 * belongs after bind on the same target.
 */
package activitytest.example.com.bi_mc;

import activitytest.example.com.bi_mc.base.BaseNavigationBarLayout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Mbgl_dyfx2$$ViewBinder<T extends Mbgl_dyfx2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes the finder fail, and the quoted description
    // is what names the field in that failure; castView likewise names the field if the view has
    // another type.
    view = finder.findRequiredView(source, R.id.nav_title, "field 'navTitle'");
    target.navTitle = (BaseNavigationBarLayout) finder.castView(view, R.id.nav_title, "field 'navTitle'");
    view = finder.findRequiredView(source, R.id.textView_name, "field 'textViewName'");
    target.textViewName = (TextView) finder.castView(view, R.id.textView_name, "field 'textViewName'");
    view = finder.findRequiredView(source, R.id.textView_jg, "field 'textViewJg'");
    target.textViewJg = (TextView) finder.castView(view, R.id.textView_jg, "field 'textViewJg'");
    // The description mentions the method as well, because this view is both stored in a field and
    // used as a click source.
    view = finder.findRequiredView(source, R.id.textView_rq, "field 'textViewRq' and method 'onViewClicked'");
    target.textViewRq = (TextView) finder.castView(view, R.id.textView_rq, "field 'textViewRq'");
    // The listener is attached to the view just fetched, before the local is reassigned by the
    // next lookup, so the order of these lines ties each listener to the right widget.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same handler, which switches on clickedView's id to choose
        // the action.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_Xzr, "field 'textViewXzr'");
    target.textViewXzr = (TextView) finder.castView(view, R.id.textView_Xzr, "field 'textViewXzr'");
    view = finder.findRequiredView(source, R.id.textView_j7r, "field 'textViewJ7r' and method 'onViewClicked'");
    target.textViewJ7r = (TextView) finder.castView(view, R.id.textView_j7r, "field 'textViewJ7r'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_dbrq1, "field 'textViewDbrq1'");
    target.textViewDbrq1 = (TextView) finder.castView(view, R.id.textView_dbrq1, "field 'textViewDbrq1'");
    view = finder.findRequiredView(source, R.id.textView_dbrq, "field 'textViewDbrq' and method 'onViewClicked'");
    target.textViewDbrq = (TextView) finder.castView(view, R.id.textView_dbrq, "field 'textViewDbrq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_dbXzr, "field 'textViewDbXzr'");
    target.textViewDbXzr = (TextView) finder.castView(view, R.id.textView_dbXzr, "field 'textViewDbXzr'");
    view = finder.findRequiredView(source, R.id.textView_dbj7r, "field 'textViewDbj7r' and method 'onViewClicked'");
    target.textViewDbj7r = (TextView) finder.castView(view, R.id.textView_dbj7r, "field 'textViewDbj7r'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_xsfx2, "field 'textViewXsfx2'");
    target.textViewXsfx2 = (TextView) finder.castView(view, R.id.textView_xsfx2, "field 'textViewXsfx2'");
    view = finder.findRequiredView(source, R.id.dyxq_btn_spfx, "field 'dyxqBtnSpfx' and method 'onViewClicked'");
    target.dyxqBtnSpfx = (ImageButton) finder.castView(view, R.id.dyxq_btn_spfx, "field 'dyxqBtnSpfx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // No click handler is bound to the list; its rows come from the adapter the activity attaches
    // in onCreate.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be collected once the screen is gone, and any later
    // use of a field meets null rather than a stale view.
    target.navTitle = null;
    target.textViewName = null;
    target.textViewJg = null;
    target.textViewRq = null;
    target.textViewXzr = null;
    target.textViewJ7r = null;
    target.textViewDbrq1 = null;
    target.textViewDbrq = null;
    target.textViewDbXzr = null;
    target.textViewDbj7r = null;
    target.textViewXsfx2 = null;
    target.dyxqBtnSpfx = null;
    target.listview = null;
  }
}
