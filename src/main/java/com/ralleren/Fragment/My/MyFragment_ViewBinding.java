/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view in
 * source, stores fifteen of them in the fragment's fields, and attaches one debounced click
 * listener to seventeen views, each forwarding to target.onClick. Views that only need clicks are
 * kept solely in this object's private fields, so unbind can later detach their listeners.
 * Construction belongs on the UI thread after the layout exists. unbind may run only once
 * afterwards; it nulls every fragment field set here and clears each listener added here.
 */
package com.ralleren.Fragment.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

/**
 * Implements Butter Knife's Unbinder so the fragment can release its view references; target is
 * non-null from construction until the first unbind.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Each of the seventeen View fields below keeps a clickable view only so unbind can remove its
   * listener; none of them is read for anything else.
   */
  private View ivMessageView;

  private View btnLoginRegistView;

  private View missedSingleView;

  private View inserviceView;

  private View appealView;

  private View faultView;

  private View tvShangpinguanliView;

  private View tvMyTypeLinkView;

  private View tvMyTypeAdvertisementView;

  private View tvMyTypeResourceView;

  private View tvMyTypeChangeView;

  private View tvMyInputView;

  private View tvMyOutputView;

  private View tvMyAccountView;

  private View tvMyTicketView;

  private View tvMyGetfinaceView;

  private View tvMyPayfinaceView;

  /**
   * Each required lookup throws if the id is absent from source, and the quoted description names
   * the field and method in that error message. castView also fails when the found view is not of
   * the expected class.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // view is reused for every lookup, so each private View field must be assigned right after its
    // own lookup, before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mMessage' and method 'onClick'");
    target.mMessage = Utils.castView(view, R.id.iv_message, "field 'mMessage'", ImageView.class);
    ivMessageView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks, on this or any other
    // debounced view, until a reset it posts to the main thread has run, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seventeen listeners call the same onClick, so the fragment must tell sources apart
        // by p0's id, for example R.id.iv_message versus R.id.btn_login_regist.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_regist, "field 'mBtnLoginRegist' and method 'onClick'");
    target.mBtnLoginRegist = Utils.castView(view, R.id.btn_login_regist, "field 'mBtnLoginRegist'", Button.class);
    btnLoginRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These eight text views are bound as fields only and get no listener, so unbind nulls them
    // but has nothing to detach.
    target.mTiXianJineNum = Utils.findRequiredViewAsType(source, R.id.tv_tixianjine_num, "field 'mTiXianJineNum'", TextView.class);
    target.mChongZhiJineNum = Utils.findRequiredViewAsType(source, R.id.tv_chongzhijine_num, "field 'mChongZhiJineNum'", TextView.class);
    target.mZhangHuyueNum = Utils.findRequiredViewAsType(source, R.id.tv_zhanghuyue_num, "field 'mZhangHuyueNum'", TextView.class);
    target.mDiYongQuanNum = Utils.findRequiredViewAsType(source, R.id.tv_diyongquan_num, "field 'mDiYongQuanNum'", TextView.class);
    target.mTVSingle = Utils.findRequiredViewAsType(source, R.id.tv_my_single, "field 'mTVSingle'", TextView.class);
    target.mTVInservice = Utils.findRequiredViewAsType(source, R.id.tv_my_inservice, "field 'mTVInservice'", TextView.class);
    target.mTVAppeal = Utils.findRequiredViewAsType(source, R.id.tv_my_appeal, "field 'mTVAppeal'", TextView.class);
    target.mTVFault = Utils.findRequiredViewAsType(source, R.id.tv_my_fault, "field 'mTVFault'", TextView.class);
    view = Utils.findRequiredView(source, R.id.missed_single, "field 'rl_missed_single' and method 'onClick'");
    target.rl_missed_single = Utils.castView(view, R.id.missed_single, "field 'rl_missed_single'", RelativeLayout.class);
    missedSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Inservice, "field 'rl_Inservice' and method 'onClick'");
    target.rl_Inservice = Utils.castView(view, R.id.Inservice, "field 'rl_Inservice'", RelativeLayout.class);
    inserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Appeal, "field 'rl_Appeal' and method 'onClick'");
    target.rl_Appeal = Utils.castView(view, R.id.Appeal, "field 'rl_Appeal'", RelativeLayout.class);
    appealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Fault, "field 'rl_Fault' and method 'onClick'");
    target.rl_Fault = Utils.castView(view, R.id.Fault, "field 'rl_Fault'", RelativeLayout.class);
    faultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shangpinguanli, "field 'mTvShangpinguanli' and method 'onClick'");
    target.mTvShangpinguanli = Utils.castView(view, R.id.tv_shangpinguanli, "field 'mTvShangpinguanli'", TextView.class);
    tvShangpinguanliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are looked up for clicks only; the fragment gets no field for them,
    // so its onClick sees them only through p0.
    view = Utils.findRequiredView(source, R.id.tv_my_type_link, "method 'onClick'");
    tvMyTypeLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_type_advertisement, "method 'onClick'");
    tvMyTypeAdvertisementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_type_resource, "method 'onClick'");
    tvMyTypeResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_type_change, "method 'onClick'");
    tvMyTypeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_input, "method 'onClick'");
    tvMyInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_output, "method 'onClick'");
    tvMyOutputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_account, "method 'onClick'");
    tvMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_ticket, "method 'onClick'");
    tvMyTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_getfinace, "method 'onClick'");
    tvMyGetfinaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_payfinace, "method 'onClick'");
    tvMyPayfinaceView = view;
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
    // The local copy keeps the fragment reachable for the nulling below after this.target is
    // cleared, which is what makes a repeated call fail fast.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;
    target.mBtnLoginRegist = null;
    target.mTiXianJineNum = null;
    target.mChongZhiJineNum = null;
    target.mZhangHuyueNum = null;
    target.mDiYongQuanNum = null;
    target.mTVSingle = null;
    target.mTVInservice = null;
    target.mTVAppeal = null;
    target.mTVFault = null;
    target.rl_missed_single = null;
    target.rl_Inservice = null;
    target.rl_Appeal = null;
    target.rl_Fault = null;
    target.mTvShangpinguanli = null;

    // Removing each listener drops the anonymous class that captures target, so the view no longer
    // keeps the fragment reachable; nulling the field then releases the view itself.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    btnLoginRegistView.setOnClickListener(null);
    btnLoginRegistView = null;
    missedSingleView.setOnClickListener(null);
    missedSingleView = null;
    inserviceView.setOnClickListener(null);
    inserviceView = null;
    appealView.setOnClickListener(null);
    appealView = null;
    faultView.setOnClickListener(null);
    faultView = null;
    tvShangpinguanliView.setOnClickListener(null);
    tvShangpinguanliView = null;
    tvMyTypeLinkView.setOnClickListener(null);
    tvMyTypeLinkView = null;
    tvMyTypeAdvertisementView.setOnClickListener(null);
    tvMyTypeAdvertisementView = null;
    tvMyTypeResourceView.setOnClickListener(null);
    tvMyTypeResourceView = null;
    tvMyTypeChangeView.setOnClickListener(null);
    tvMyTypeChangeView = null;
    tvMyInputView.setOnClickListener(null);
    tvMyInputView = null;
    tvMyOutputView.setOnClickListener(null);
    tvMyOutputView = null;
    tvMyAccountView.setOnClickListener(null);
    tvMyAccountView = null;
    tvMyTicketView.setOnClickListener(null);
    tvMyTicketView = null;
    tvMyGetfinaceView.setOnClickListener(null);
    tvMyGetfinaceView = null;
    tvMyPayfinaceView.setOnClickListener(null);
    tvMyPayfinaceView = null;
  }
}
