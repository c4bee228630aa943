/*
 * Binds the six TextViews of an HQNMbglAge3Adapter row to that adapter's ViewHolder fields and
 * nulls them on unbind. It is the ButterKnife ViewBinder that ButterKnife.bind reaches from the
 * holder's constructor.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HQNMbglAge3Adapter$ViewHolder$$ViewBinder<T extends HQNMbglAge3Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	  @Override 
	  public void bind(ButterKnife.Finder finder, T target, Object source) {
	    View view;
	    view = (View) finder.findRequiredView(source, R.id.textView_month, "field 'textViewMonth'");
	    target.textViewMonth = (TextView) finder.castView(view, R.id.textView_month, "field 'textViewMonth'");
	    view = (View) finder.findRequiredView(source, R.id.textView_np, "field 'textViewNp'");
	    target.textViewNp = (TextView) finder.castView(view, R.id.textView_np, "field 'textViewNp'");
	    view = (View) finder.findRequiredView(source, R.id.textView_op, "field 'textViewOp'");
	    target.textViewOp = (TextView) finder.castView(view, R.id.textView_op, "field 'textViewOp'");
	    view = (View) finder.findRequiredView(source, R.id.textView_tomb, "field 'textViewTomb'");
	    target.textViewTomb = (TextView) finder.castView(view, R.id.textView_tomb, "field 'textViewTomb'");
	    view = (View) finder.findRequiredView(source, R.id.textView_xse, "field 'textViewXse'");
	    target.textViewXse = (TextView) finder.castView(view, R.id.textView_xse, "field 'textViewXse'");
	    view = (View) finder.findRequiredView(source, R.id.textView_wcl, "field 'textViewWcl'");
	    target.textViewWcl = (TextView) finder.castView(view, R.id.textView_wcl, "field 'textViewWcl'");



	  }

	  @Override public void unbind(T target) {
	    // Clears the same six fields that bind assigned.
	    target.textViewMonth = null;
	    target.textViewNp = null;
	    target.textViewOp = null;
	    target.textViewTomb = null;
	    target.textViewXse = null;
	    target.textViewWcl=null;


	  }
}
