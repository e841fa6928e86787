/*
 * Binds the views of IndexFragment's layout onto the fragment's fields and sends clicks from nine
 * views to the fragment's single onClick(View); unbind later undoes all of it. The constructor
 * looks up each view by id inside the source view and casts it to the field's type. It also keeps
 * a private reference to every view that got a listener, so unbind can detach it. unbind may run
 * once: it nulls the fragment's view fields and the listeners, and a second call throws.
 */
package com.ralleren.Fragment.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.R;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings were already cleared.
   */
  private IndexFragment target;

  /**
   * This field and the eight below each hold a view that got a click listener, kept only so unbind
   * can remove it; the first three also back fields of the fragment, and the other six are click
   * targets only.
   */
  private View view2131624401;

  private View view2131624532;

  private View view2131624521;

  private View view2131624399;

  private View view2131624404;

  private View view2131624464;

  private View view2131624467;

  private View view2131624470;

  private View view2131624473;

  /**
   * Every id must exist in source: a required lookup that fails throws, and the quoted description
   * naming the field or method goes into the error message.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    target.mbanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mbanner'", Banner.class);
    target.img_scanfcode = Utils.findRequiredViewAsType(source, R.id.img_scanfcode, "field 'img_scanfcode'", ImageView.class);
    target.img_message = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'img_message'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    // Lookup and cast are split because the same view is stored in a field, given a listener and
    // kept for unbind, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view2131624401 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, and it hands the view itself to target.onClick. The fragment therefore has to tell
    // the nine sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the layout id, so a rename on either side has to be matched
    // here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ll_homeBar, "field 'toolbar'", LinearLayout.class);
    target.mLL_order_detail1 = Utils.findRequiredViewAsType(source, R.id.LL_order_detail1, "field 'mLL_order_detail1'", LinearLayout.class);
    target.mLL_order_detail2 = Utils.findRequiredViewAsType(source, R.id.LL_order_detail2, "field 'mLL_order_detail2'", LinearLayout.class);
    target.mIv_order_detail1 = Utils.findRequiredViewAsType(source, R.id.iv_order_detail1, "field 'mIv_order_detail1'", ImageView.class);
    target.mIv_order_detail2 = Utils.findRequiredViewAsType(source, R.id.iv_order_detail2, "field 'mIv_order_detail2'", ImageView.class);
    target.mTv_order_detail_name1 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name1, "field 'mTv_order_detail_name1'", TextView.class);
    target.mTv_order_detail_name2 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name2, "field 'mTv_order_detail_name2'", TextView.class);
    target.mTv_order_detail_num1 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_num1, "field 'mTv_order_detail_num1'", TextView.class);
    target.mTv_order_detail_num2 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_num2, "field 'mTv_order_detail_num2'", TextView.class);
    target.mTv_order_detail_null = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_null, "field 'mTv_order_detail_null'", TextView.class);
    // Same pattern as the search row: the field and the click share one view, kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_lookmore1, "field 'mTvLookmore1' and method 'onClick'");
    target.mTvLookmore1 = Utils.castView(view, R.id.tv_lookmore1, "field 'mTvLookmore1'", TextView.class);
    view2131624532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lookmore2, "field 'mTvLookmore2' and method 'onClick'");
    target.mTvLookmore2 = Utils.castView(view, R.id.tv_lookmore2, "field 'mTvLookmore2'", TextView.class);
    view2131624521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second group of detail rows mirrors the order group above, field for field.
    target.mLL_free_detail1 = Utils.findRequiredViewAsType(source, R.id.LL_free_detail1, "field 'mLL_free_detail1'", LinearLayout.class);
    target.mLL_free_detail2 = Utils.findRequiredViewAsType(source, R.id.LL_free_detail2, "field 'mLL_free_detail2'", LinearLayout.class);
    target.mIv_free_detail1 = Utils.findRequiredViewAsType(source, R.id.iv_free_detail1, "field 'mIv_free_detail1'", ImageView.class);
    target.mIv_free_detail2 = Utils.findRequiredViewAsType(source, R.id.iv_free_detail2, "field 'mIv_free_detail2'", ImageView.class);
    target.mTv_free_detail_name1 = Utils.findRequiredViewAsType(source, R.id.tv_free_detail_name1, "field 'mTv_free_detail_name1'", TextView.class);
    target.mTv_free_detail_name2 = Utils.findRequiredViewAsType(source, R.id.tv_free_detail_name2, "field 'mTv_free_detail_name2'", TextView.class);
    target.mTv_free_detail_num1 = Utils.findRequiredViewAsType(source, R.id.tv_free_detail_num1, "field 'mTv_free_detail_num1'", TextView.class);
    target.mTv_free_detail_num2 = Utils.findRequiredViewAsType(source, R.id.tv_free_detail_num2, "field 'mTv_free_detail_num2'", TextView.class);
    target.mTv_free_detail_null = Utils.findRequiredViewAsType(source, R.id.tv_free_detail_null, "field 'mTv_free_detail_null'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.nestsv = Utils.findRequiredViewAsType(source, R.id.nestsv, "field 'nestsv'", NestedScrollView.class);
    // The swipe layout's id does not follow its field name; the lookup goes by the id.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SRL_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // These six views are found only to attach listeners, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_scanfcode, "method 'onClick'");
    view2131624399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view2131624404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friendlink, "method 'onClick'");
    view2131624464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture, "method 'onClick'");
    view2131624467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_freelink, "method 'onClick'");
    view2131624470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flow, "method 'onClick'");
    view2131624473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Reading the target into a local first lets the method clear this.target before nulling the
    // fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so that it no longer refers to this view tree once the
    // bindings are released.
    target.mbanner = null;
    target.img_scanfcode = null;
    target.img_message = null;
    target.tv_search = null;
    target.iv_search = null;
    target.ll_search = null;
    target.toolbar = null;
    target.mLL_order_detail1 = null;
    target.mLL_order_detail2 = null;
    target.mIv_order_detail1 = null;
    target.mIv_order_detail2 = null;
    target.mTv_order_detail_name1 = null;
    target.mTv_order_detail_name2 = null;
    target.mTv_order_detail_num1 = null;
    target.mTv_order_detail_num2 = null;
    target.mTv_order_detail_null = null;
    target.mTvLookmore1 = null;
    target.mTvLookmore2 = null;
    target.mLL_free_detail1 = null;
    target.mLL_free_detail2 = null;
    target.mIv_free_detail1 = null;
    target.mIv_free_detail2 = null;
    target.mTv_free_detail_name1 = null;
    target.mTv_free_detail_name2 = null;
    target.mTv_free_detail_num1 = null;
    target.mTv_free_detail_num2 = null;
    target.mTv_free_detail_null = null;
    target.xRecyclerView = null;
    target.nestsv = null;
    target.mSwipeRefreshLayout = null;

    // Each anonymous listener captures the final target parameter, so removing it stops the views
    // from keeping the fragment reachable. The stored references are then dropped as well.
    view2131624401.setOnClickListener(null);
    view2131624401 = null;
    view2131624532.setOnClickListener(null);
    view2131624532 = null;
    view2131624521.setOnClickListener(null);
    view2131624521 = null;
    view2131624399.setOnClickListener(null);
    view2131624399 = null;
    view2131624404.setOnClickListener(null);
    view2131624404 = null;
    view2131624464.setOnClickListener(null);
    view2131624464 = null;
    view2131624467.setOnClickListener(null);
    view2131624467 = null;
    view2131624470.setOnClickListener(null);
    view2131624470 = null;
    view2131624473.setOnClickListener(null);
    view2131624473 = null;
  }
}
