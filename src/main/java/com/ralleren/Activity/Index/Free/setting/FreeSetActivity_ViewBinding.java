/*
 * Binds the free-link settings screen: back frame, title, submit button, two text labels, a
 * FlowLayout, a clickable shopping-url row with its title and url labels, a url-info container,
 * and a TextView bound as line. Three views forward clicks to the activity's single onClick(View):
 * back, submit and the url row. The activity must tell them apart by the view it receives. Binding
 * needs the layout already set, and unbind() may run only once.
 */
package com.ralleren.Activity.Index.Free.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liangfeizc.flowlayout.FlowLayout;
import com.ralleren.R;

public class FreeSetActivity_ViewBinding implements Unbinder {
  private FreeSetActivity target;

  private View flBackView;

  private View btnSubmitView;

  private View shoppingUrlView;

  @UiThread
  public FreeSetActivity_ViewBinding(FreeSetActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeSetActivity_ViewBinding(final FreeSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The layout id btn_submit feeds the field mSubmit; the quoted text only appears in the error
    // when the view is missing or is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed lookups with no listener; each id must resolve to the declared class or binding
    // throws.
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_include = Utils.findRequiredViewAsType(source, R.id.tv_include, "field 'tv_include'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    // The url row is a LinearLayout, yet it is clickable, and it is the third route into onClick.
    view = Utils.findRequiredView(source, R.id.shopping_url, "field 'mShoppingUrl' and method 'onClick'");
    target.mShoppingUrl = Utils.castView(view, R.id.shopping_url, "field 'mShoppingUrl'", LinearLayout.class);
    shoppingUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLineTitle = Utils.findRequiredViewAsType(source, R.id.tv_LineTitle, "field 'mTvLineTitle'", TextView.class);
    target.mTvLineUrl = Utils.findRequiredViewAsType(source, R.id.tv_LineUrl, "field 'mTvLineUrl'", TextView.class);
    target.llUrlInfo = Utils.findRequiredViewAsType(source, R.id.LL_UrlInfo, "field 'llUrlInfo'", LinearLayout.class);
    // The view with id line is typed as a TextView, so the layout must declare it as one.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeSetActivity target = this.target;
    // Nulling target before clearing makes a repeated unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mSubmit = null;
    target.tv_weight = null;
    target.tv_include = null;
    target.mFlowLayout = null;
    target.mShoppingUrl = null;
    target.mTvLineTitle = null;
    target.mTvLineUrl = null;
    target.llUrlInfo = null;
    target.line = null;

    // Only the three views that received listeners are retained and detached here; the rest are
    // released just by nulling the activity's fields above.
    flBackView.setOnClickListener(null);
    flBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    shoppingUrlView.setOnClickListener(null);
    shoppingUrlView = null;
  }
}
