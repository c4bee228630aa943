/*
 * Connects HQZhphActivity's annotated fields and its click handler to the views of an inflated
 * layout. bind looks up each id in the source with findRequiredView, casts the result to the
 * field's type and stores it on the target. For the fourteen ids listed in the activity's @OnClick
 * annotation, it also installs a listener that forwards the click to onViewClicked, which then
 * branches on the clicked view's id. unbind reverses only the field assignments: it sets every
 * bound field back to null and leaves the listeners on the views.
 */
package activitytest.example.com.bi_mc.zongbu;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.base.BaseNavigationBarLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HQZhphActivity$$ViewBinder<T extends HQZhphActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_wcl, "field 'textViewWcl' and method 'onViewClicked'");
    target.textViewWcl = finder.castView(view, R.id.textView_wcl, "field 'textViewWcl'");
    // DebouncingOnClickListener is ButterKnife's click wrapper that drops a click arriving before
    // the previous one has been dispatched. Every listener in this method forwards to the same
    // onViewClicked, so that method must tell the views apart by getId.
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
    // textViewJg is bound as a field only and gets no click listener, because its id is absent
    // from the @OnClick list. textViewPq below is handled the same way.
    view = finder.findRequiredView(source, R.id.textView_jg, "field 'textViewJg'");
    target.textViewJg = finder.castView(view, R.id.textView_jg, "field 'textViewJg'");
    view = finder.findRequiredView(source, R.id.textView_rq, "field 'textViewRq' and method 'onViewClicked'");
    target.textViewRq = finder.castView(view, R.id.textView_rq, "field 'textViewRq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_xzr, "field 'textViewXzr' and method 'onViewClicked'");
    target.textViewXzr = finder.castView(view, R.id.textView_xzr, "field 'textViewXzr'");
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
    view = finder.findRequiredView(source, R.id.textView_month, "field 'textViewMonth' and method 'onViewClicked'");
    target.textViewMonth = finder.castView(view, R.id.textView_month, "field 'textViewMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_pm, "field 'textViewPm' and method 'onViewClicked'");
    target.textViewPm = finder.castView(view, R.id.textView_pm, "field 'textViewPm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_pq, "field 'textViewPq'");
    target.textViewPq = finder.castView(view, R.id.textView_pq, "field 'textViewPq'");
    view = finder.findRequiredView(source, R.id.textView_xse1, "field 'textViewXse1' and method 'onViewClicked'");
    target.textViewXse1 = finder.castView(view, R.id.textView_xse1, "field 'textViewXse1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_syrj, "field 'textViewSyrj' and method 'onViewClicked'");
    target.textViewSyrj = finder.castView(view, R.id.textView_syrj, "field 'textViewSyrj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_pqhb is declared as a TextView in the activity. The cast therefore succeeds only if the
    // layout element is a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.view_pqhb, "field 'viewPqhb' and method 'onViewClicked'");
    target.viewPqhb = finder.castView(view, R.id.view_pqhb, "field 'viewPqhb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, both image views, the title text and the navigation bar are bound as plain fields
    // with no listeners. Row taps on the list are handled by the OnItemClickListener that onCreate
    // installs.
    view = finder.findRequiredView(source, R.id.listview_pm, "field 'listviewPm'");
    target.listviewPm = finder.castView(view, R.id.listview_pm, "field 'listviewPm'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.PtextView, "field 'PtextView'");
    target.PtextView = finder.castView(view, R.id.PtextView, "field 'PtextView'");
    view = finder.findRequiredView(source, R.id.imageView_menu, "field 'imageViewMenu'");
    target.imageViewMenu = finder.castView(view, R.id.imageView_menu, "field 'imageViewMenu'");
    view = finder.findRequiredView(source, R.id.textView_wcl1, "field 'textViewWcl1' and method 'onViewClicked'");
    target.textViewWcl1 = finder.castView(view, R.id.textView_wcl1, "field 'textViewWcl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView takes its return type from the field it is assigned to, so baseNav receives a
    // BaseNavigationBarLayout. A different view type at this id fails the cast.
    view = finder.findRequiredView(source, R.id.baseNav, "field 'baseNav'");
    target.baseNav = finder.castView(view, R.id.baseNav, "field 'baseNav'");
  }

  @Override
  public void unbind(T target) {
    target.textViewWcl = null;
    target.textViewXse = null;
    target.textViewLks = null;
    target.textViewKdj = null;
    target.textViewMll = null;
    target.textViewJg = null;
    target.textViewRq = null;
    target.textViewXzr = null;
    target.textViewJ7r = null;
    target.textViewMonth = null;
    target.textViewPm = null;
    target.textViewPq = null;
    target.textViewXse1 = null;
    target.textViewSyrj = null;
    target.viewPqhb = null;
    target.listviewPm = null;
    target.imageView = null;
    target.PtextView = null;
    target.imageViewMenu = null;
    target.textViewWcl1 = null;
    target.baseNav = null;
  }
}
