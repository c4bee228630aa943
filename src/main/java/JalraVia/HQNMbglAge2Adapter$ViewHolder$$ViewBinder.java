/*
 * Wires the eight views of one HQNMbglAge2Adapter row into its ViewHolder fields, and clears them
 * again, under ButterKnife's ViewBinder contract. The ButterKnife.bind call in the holder's
 * constructor is what leads to bind. unbind resets the same eight fields.
 */
package JalraVia;

import activitytest.example.com.bi_mc.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HQNMbglAge2Adapter$ViewHolder$$ViewBinder<T extends HQNMbglAge2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T>{

	  @Override 
	  public void bind(ButterKnife.Finder finder, T target, Object source) {
	    View view;
	    view = (View) finder.findRequiredView(source, R.id.imageView_medal, "field 'imageViewMedal'");
	    target.imageViewMedal = (ImageView) finder.castView(view, R.id.imageView_medal, "field 'imageViewMedal'");
	    view = (View) finder.findRequiredView(source, R.id.textView_pm, "field 'textViewPm'");
	    target.textViewPm = (TextView) finder.castView(view, R.id.textView_pm, "field 'textViewPm'");
	    view = (View) finder.findRequiredView(source, R.id.textView_pq, "field 'textViewPq'");
	    target.textViewPq = (TextView) finder.castView(view, R.id.textView_pq, "field 'textViewPq'");
	    view = (View) finder.findRequiredView(source, R.id.textView_xse, "field 'textViewXse'");
	    target.textViewXse = (TextView) finder.castView(view, R.id.textView_xse, "field 'textViewXse'");
	    view = (View) finder.findRequiredView(source, R.id.textView_nmb, "field 'textViewNmb'");
	    target.textViewNmb = (TextView) finder.castView(view, R.id.textView_nmb, "field 'textViewNmb'");
	    view = (View) finder.findRequiredView(source, R.id.textView_ydt, "field 'textViewYdt'");
	    target.textViewYdt = (TextView) finder.castView(view, R.id.textView_ydt, "field 'textViewYdt'");
	    view = (View) finder.findRequiredView(source, R.id.textView_ndt, "field 'textViewNdt'");
	    target.textViewNdt = (TextView) finder.castView(view, R.id.textView_ndt, "field 'textViewNdt'");
	    view = (View) finder.findRequiredView(source, R.id.textView_ce, "field 'textViewCe'");
	    target.textViewCe = (TextView) finder.castView(view, R.id.textView_ce, "field 'textViewCe'");



	  }

	  @Override public void unbind(T target) {
	    // Nulls exactly the fields that bind set, so the holder no longer keeps references to
	    // those views.
	    target.imageViewMedal = null;
	    target.textViewPm = null;
	    target.textViewPq = null;
	    target.textViewXse = null;
	    target.textViewNmb = null;
	    target.textViewYdt=null;
		target.textViewNdt=null;
		target.textViewCe=null;

	  }
}
