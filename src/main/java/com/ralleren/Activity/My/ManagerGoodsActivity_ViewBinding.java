/*
 * Binds the widgets of the goods-editing screen into fields of ManagerGoodsActivity and routes
 * their clicks, using ButterKnife helpers. The constructor looks up each view by its R.id in a
 * source view, casts it to the declared widget type and assigns it to the matching target field.
 * Seventeen of the views also get a debouncing click listener that forwards to
 * target.onViewClicked, and the raw view is kept in a private field so the listener can be removed
 * later. Construct the binding on the UI thread after the activity's layout is in place, then call
 * unbind once when the views are no longer needed.
 */
package com.ralleren.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

/**
 * Holds the target plus one reference per clickable view, because unbind must reach those views to
 * detach their listeners after the target's own fields have been set to null.
 */
public class ManagerGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect that the binding has
   * already been cleared.
   */
  private ManagerGoodsActivity target;

  /**
   * This field and the sixteen below each keep the raw View whose click listener was set in the
   * constructor. They are read only by unbind.
   */
  private View flBackView;

  private View tvMyModifyGoodsFriendView;

  private View tvMyModifyGoodsPicView;

  private View tvMyModifyGoodsTextView;

  private View tvMyModifyGoodsFreeView;

  private View rlMyModifyGoodsNameView;

  private View tvMyModifyGoodsTonglanView;

  private View tvMyModifyGoodsJuxingView;

  private View tvMyModifyGoodsDuilianView;

  /**
   * Holds the submit button with id btn_my_modify_goods_submit, which is bound to the target field
   * mBtnSubmit rather than a field named after the id.
   */
  private View btnMyModifyGoodsSubmitView;

  private View rlMyModifyGoodsKeyView;

  private View rlMyModifyGoodsReceiveView;

  private View rlMyModifyGoodsItemView;

  private View tvMyModifyGoodsPositionTopView;

  private View tvMyModifyGoodsPositionCenterView;

  private View rlMyModifyGoodsDetailView;

  /**
   * Holds the view with id rl_my_modify_goods_adv_ (trailing underscore). This is a different view
   * from rl_my_modify_goods_adv, which is bound without a listener.
   */
  private View rlMyModifyGoodsAdvAltView;

  /**
   * Binds against the window's decor view, so every id in the activity's whole window hierarchy
   * can be found. The layout must already be set, or the required lookups fail.
   */
  @UiThread
  public ManagerGoodsActivity_ViewBinding(ManagerGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both parameters are used as given. source is the root searched for every id, and target
   * receives the bound fields. target is final because the anonymous listeners capture it.
   */
  @UiThread
  public ManagerGoodsActivity_ViewBinding(final ManagerGoodsActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view between its lookup, cast, store and
    // listener steps. It is overwritten by the next clickable view.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // the given class. The quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found and cast in two separate steps because the uncast View is also
    // needed for the private field and the listener. The description string names both the field
    // and onViewClicked for error reporting.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FLBack' and method 'onViewClicked'");
    target.FLBack = Utils.castView(view, R.id.FL_back, "field 'FLBack'", FrameLayout.class);
    flBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, and this pending state is shared by all such listeners. For example, two
    // quick taps on the back frame lead to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to the same onViewClicked method, passing the view that
        // was clicked. The target tells the views apart by clickedView.getId(), so tapping FL_back
        // passes a view whose id is R.id.FL_back.
        target.onViewClicked(clickedView);
      }
    });
    // The type label is bound only as a field, with no listener. The four options after it
    // (friend, pic, text, free) are each clickable.
    target.tvMyModifyGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_type, "field 'tvMyModifyGoodsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_modify_goods_friend, "field 'tvMyModifyGoodsFriend' and method 'onViewClicked'");
    target.tvMyModifyGoodsFriend = Utils.castView(view, R.id.tv_my_modify_goods_friend, "field 'tvMyModifyGoodsFriend'", TextView.class);
    tvMyModifyGoodsFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like every clickable lookup here, this keeps the view in its own private field before
    // attaching the listener. Without that field, unbind could not detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_my_modify_goods_pic, "field 'tvMyModifyGoodsPic' and method 'onViewClicked'");
    target.tvMyModifyGoodsPic = Utils.castView(view, R.id.tv_my_modify_goods_pic, "field 'tvMyModifyGoodsPic'", TextView.class);
    tvMyModifyGoodsPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_modify_goods_text, "field 'tvMyModifyGoodsText' and method 'onViewClicked'");
    target.tvMyModifyGoodsText = Utils.castView(view, R.id.tv_my_modify_goods_text, "field 'tvMyModifyGoodsText'", TextView.class);
    tvMyModifyGoodsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last of the four type options. All four share onViewClicked, so adding another
    // option means handling its id there as well.
    view = Utils.findRequiredView(source, R.id.tv_my_modify_goods_free, "field 'tvMyModifyGoodsFree' and method 'onViewClicked'");
    target.tvMyModifyGoodsFree = Utils.castView(view, R.id.tv_my_modify_goods_free, "field 'tvMyModifyGoodsFree'", TextView.class);
    tvMyModifyGoodsFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The containing row for the type options is bound but not clickable. Clicks reach only the
    // individual option views.
    target.rlMyModifyGoodsType = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_goods_type, "field 'rlMyModifyGoodsType'", RelativeLayout.class);
    target.tvMyModifyGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_name, "field 'tvMyModifyGoodsName'", TextView.class);
    target.tvMyModifyGoodsName_ = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_name_, "field 'tvMyModifyGoodsName_'", TextView.class);
    // This field and the other image-named fields bound with TextView.class require a TextView, or
    // a subclass of it, at that id. Any other view type makes castView throw while the screen
    // opens.
    target.imageMyModifyGoodsName = Utils.findRequiredViewAsType(source, R.id.image_my_modify_goods_name, "field 'imageMyModifyGoodsName'", TextView.class);
    // The whole name row is the click target, not the text or image inside it.
    view = Utils.findRequiredView(source, R.id.rl_my_modify_goods_name, "field 'rlMyModifyGoodsName' and method 'onViewClicked'");
    target.rlMyModifyGoodsName = Utils.castView(view, R.id.rl_my_modify_goods_name, "field 'rlMyModifyGoodsName'", RelativeLayout.class);
    rlMyModifyGoodsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMyModifyGoodsShow = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_show, "field 'tvMyModifyGoodsShow'", TextView.class);
    // The left and right EditText pair sits on either side of the tv_my_modify_goods_show_ label.
    // The target reads user input from these fields.
    target.edtMyModifyGoodsShowLeft = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_goods_show_left, "field 'edtMyModifyGoodsShowLeft'", EditText.class);
    target.tvMyModifyGoodsShow_ = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_show_, "field 'tvMyModifyGoodsShow_'", TextView.class);
    target.edtMyModifyGoodsShowRight = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_goods_show_right, "field 'edtMyModifyGoodsShowRight'", EditText.class);
    target.tvMyModifyGoodsShowRight = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_show_right, "field 'tvMyModifyGoodsShowRight'", TextView.class);
    target.rlMyModifyGoodsShow = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_goods_show, "field 'rlMyModifyGoodsShow'", RelativeLayout.class);
    target.tvMyModifyGoodsShow2 = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_show2, "field 'tvMyModifyGoodsShow2'", TextView.class);
    // Tonglan, juxing and duilian are three clickable choices under the show2 row. Each passes its
    // own view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_my_modify_goods_tonglan, "field 'tvMyModifyGoodsTonglan' and method 'onViewClicked'");
    target.tvMyModifyGoodsTonglan = Utils.castView(view, R.id.tv_my_modify_goods_tonglan, "field 'tvMyModifyGoodsTonglan'", TextView.class);
    tvMyModifyGoodsTonglanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_modify_goods_juxing, "field 'tvMyModifyGoodsJuxing' and method 'onViewClicked'");
    target.tvMyModifyGoodsJuxing = Utils.castView(view, R.id.tv_my_modify_goods_juxing, "field 'tvMyModifyGoodsJuxing'", TextView.class);
    tvMyModifyGoodsJuxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_modify_goods_duilian, "field 'tvMyModifyGoodsDuilian' and method 'onViewClicked'");
    target.tvMyModifyGoodsDuilian = Utils.castView(view, R.id.tv_my_modify_goods_duilian, "field 'tvMyModifyGoodsDuilian'", TextView.class);
    tvMyModifyGoodsDuilianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The size, result and price rows below are display and input only. Their EditTexts and labels
    // are bound with no click handling.
    target.rlMyModifyGoodsShow2 = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_goods_show2, "field 'rlMyModifyGoodsShow2'", RelativeLayout.class);
    target.tvMyModifyGoodsSize = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_size, "field 'tvMyModifyGoodsSize'", TextView.class);
    target.edtMyModifyGoodsSizeLeft = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_goods_size_left, "field 'edtMyModifyGoodsSizeLeft'", EditText.class);
    target.tvMyModifyGoodsSize_ = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_size_, "field 'tvMyModifyGoodsSize_'", TextView.class);
    target.edtMyModifyGoodsSizeRight = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_goods_size_right, "field 'edtMyModifyGoodsSizeRight'", EditText.class);
    target.rlMyModifyGoodsSize = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_goods_size, "field 'rlMyModifyGoodsSize'", RelativeLayout.class);
    target.tvMyModifyGoodsResult = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_result, "field 'tvMyModifyGoodsResult'", TextView.class);
    target.tvMyModifyGoodsResult_ = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_result_, "field 'tvMyModifyGoodsResult_'", TextView.class);
    target.rlMyModifyGoodsResult = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_goods_result, "field 'rlMyModifyGoodsResult'", RelativeLayout.class);
    target.tvMyModifyGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_price, "field 'tvMyModifyGoodsPrice'", TextView.class);
    target.tvMyModifyGoodsPrice_ = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_price_, "field 'tvMyModifyGoodsPrice_'", TextView.class);
    target.edtMyModifyGoodsPrice = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_goods_price, "field 'edtMyModifyGoodsPrice'", EditText.class);
    target.rlMyModifyGoodsPrice = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_goods_price, "field 'rlMyModifyGoodsPrice'", RelativeLayout.class);
    // The description string names mBtnSubmit, so a missing btn_my_modify_goods_submit is reported
    // under that field name.
    view = Utils.findRequiredView(source, R.id.btn_my_modify_goods_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_my_modify_goods_submit, "field 'mBtnSubmit'", Button.class);
    btnMyModifyGoodsSubmitView = view;
    // The submit listener is debounced like the others. Repeated quick taps while a click is
    // pending therefore produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // As with the name row, the key and receive rows bind their label and image as plain fields
    // and make only the enclosing RelativeLayout clickable.
    target.tvMyModifyGoodsKey = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_key, "field 'tvMyModifyGoodsKey'", TextView.class);
    target.imageMyModifyGoodsKey = Utils.findRequiredViewAsType(source, R.id.image_my_modify_goods_key, "field 'imageMyModifyGoodsKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_modify_goods_key, "field 'rlMyModifyGoodsKey' and method 'onViewClicked'");
    target.rlMyModifyGoodsKey = Utils.castView(view, R.id.rl_my_modify_goods_key, "field 'rlMyModifyGoodsKey'", RelativeLayout.class);
    rlMyModifyGoodsKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // imageMyModifyGoodsLink is a real ImageView with no listener. It is bound only so the target
    // can update it.
    target.imageMyModifyGoodsLink = Utils.findRequiredViewAsType(source, R.id.image_my_modify_goods_link, "field 'imageMyModifyGoodsLink'", ImageView.class);
    target.tvMyModifyGoodsReceive = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_receive, "field 'tvMyModifyGoodsReceive'", TextView.class);
    target.imageMyModifyGoodsReceive = Utils.findRequiredViewAsType(source, R.id.image_my_modify_goods_receive, "field 'imageMyModifyGoodsReceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_modify_goods_receive, "field 'rlMyModifyGoodsReceive' and method 'onViewClicked'");
    target.rlMyModifyGoodsReceive = Utils.castView(view, R.id.rl_my_modify_goods_receive, "field 'rlMyModifyGoodsReceive'", RelativeLayout.class);
    rlMyModifyGoodsReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The five item labels are not clickable themselves. A tap anywhere in their container reaches
    // onViewClicked through rl_my_modify_goods_item.
    target.tvMyModifyGoodsItem1 = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_item1, "field 'tvMyModifyGoodsItem1'", TextView.class);
    target.tvMyModifyGoodsItem2 = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_item2, "field 'tvMyModifyGoodsItem2'", TextView.class);
    target.tvMyModifyGoodsItem3 = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_item3, "field 'tvMyModifyGoodsItem3'", TextView.class);
    target.tvMyModifyGoodsItem4 = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_item4, "field 'tvMyModifyGoodsItem4'", TextView.class);
    target.tvMyModifyGoodsItem5 = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_item5, "field 'tvMyModifyGoodsItem5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_modify_goods_item, "field 'rlMyModifyGoodsItem' and method 'onViewClicked'");
    // The item container is cast to LinearLayout, unlike the RelativeLayout rows. The layout must
    // declare a LinearLayout, or a subclass of it, at rl_my_modify_goods_item.
    target.rlMyModifyGoodsItem = Utils.castView(view, R.id.rl_my_modify_goods_item, "field 'rlMyModifyGoodsItem'", LinearLayout.class);
    rlMyModifyGoodsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The weight and include rows each bind a label, a TextView logo, an EditText and the row
    // itself. None of them gets a listener.
    target.tvMyModifyGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_weight, "field 'tvMyModifyGoodsWeight'", TextView.class);
    target.imageMyModifyGoodsWeightLogo = Utils.findRequiredViewAsType(source, R.id.image_my_modify_goods_weight_logo, "field 'imageMyModifyGoodsWeightLogo'", TextView.class);
    target.edtMyModifyGoodsWeight = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_goods_weight, "field 'edtMyModifyGoodsWeight'", EditText.class);
    target.rlMyModifyGoodsWeight = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_goods_weight, "field 'rlMyModifyGoodsWeight'", RelativeLayout.class);
    target.tvMyModifyGoodsInclude = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_include, "field 'tvMyModifyGoodsInclude'", TextView.class);
    target.imageMyModifyGoodsIncludeLogo = Utils.findRequiredViewAsType(source, R.id.image_my_modify_goods_include_logo, "field 'imageMyModifyGoodsIncludeLogo'", TextView.class);
    target.edtMyModifyGoodsInclude = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_goods_include, "field 'edtMyModifyGoodsInclude'", EditText.class);
    target.rlMyModifyGoodsInclude = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_goods_include, "field 'rlMyModifyGoodsInclude'", RelativeLayout.class);
    target.tvMyModifyGoodsPosition = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_position, "field 'tvMyModifyGoodsPosition'", TextView.class);
    // Top and center are two clickable position choices. Each sends its own view to onViewClicked,
    // which can compare ids to tell which one was chosen.
    view = Utils.findRequiredView(source, R.id.tv_my_modify_goods_position_top, "field 'tvMyModifyGoodsPositionTop' and method 'onViewClicked'");
    target.tvMyModifyGoodsPositionTop = Utils.castView(view, R.id.tv_my_modify_goods_position_top, "field 'tvMyModifyGoodsPositionTop'", TextView.class);
    tvMyModifyGoodsPositionTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_modify_goods_position_center, "field 'tvMyModifyGoodsPositionCenter' and method 'onViewClicked'");
    target.tvMyModifyGoodsPositionCenter = Utils.castView(view, R.id.tv_my_modify_goods_position_center, "field 'tvMyModifyGoodsPositionCenter'", TextView.class);
    tvMyModifyGoodsPositionCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlMyModifyGoodsPosition = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_goods_position, "field 'rlMyModifyGoodsPosition'", RelativeLayout.class);
    // The detail row follows the same pattern as name and key: the label and image are plain
    // fields and the row handles the click.
    target.tvMyModifyGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_goods_detail, "field 'tvMyModifyGoodsDetail'", TextView.class);
    target.imageMyModifyGoodsDetail = Utils.findRequiredViewAsType(source, R.id.image_my_modify_goods_detail, "field 'imageMyModifyGoodsDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_modify_goods_detail, "field 'rlMyModifyGoodsDetail' and method 'onViewClicked'");
    target.rlMyModifyGoodsDetail = Utils.castView(view, R.id.rl_my_modify_goods_detail, "field 'rlMyModifyGoodsDetail'", RelativeLayout.class);
    rlMyModifyGoodsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // imageMyModifyGoodsAdv is an ImageView bound without a listener. Clicks are taken by the
    // rl_my_modify_goods_adv_ row that follows.
    target.imageMyModifyGoodsAdv = Utils.findRequiredViewAsType(source, R.id.image_my_modify_goods_adv, "field 'imageMyModifyGoodsAdv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_modify_goods_adv_, "field 'rlMyModifyGoodsAdv_' and method 'onViewClicked'");
    target.rlMyModifyGoodsAdv_ = Utils.castView(view, R.id.rl_my_modify_goods_adv_, "field 'rlMyModifyGoodsAdv_'", RelativeLayout.class);
    // The clickable rl_my_modify_goods_adv_ view is stored in rlMyModifyGoodsAdvAltView. unbind
    // clears its listener through that field.
    rlMyModifyGoodsAdvAltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last lookup binds rl_my_modify_goods_adv, which is separate from
    // rl_my_modify_goods_adv_. It gets no listener and so has no private view field.
    target.rlMyModifyGoodsAdv = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_goods_adv, "field 'rlMyModifyGoodsAdv'", RelativeLayout.class);
  }

  /**
   * Releases the binding. It clears every field the constructor set on the target, then detaches
   * and drops each of the seventeen listeners. It may be called only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so its fields can still be cleared after this.target is set to
    // null just below.
    ManagerGoodsActivity target = this.target;
    // A second unbind finds target already null and throws. Calling unbind twice is therefore a
    // usage error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before any further work. Any later
    // unbind call then fails at the check above.
    this.target = null;

    // Setting every bound field to null means the activity no longer holds these views after
    // unbinding. Code that touches a field afterwards gets a NullPointerException.
    target.tvTitle = null;
    target.FLBack = null;
    target.tvMyModifyGoodsType = null;
    target.tvMyModifyGoodsFriend = null;
    target.tvMyModifyGoodsPic = null;
    target.tvMyModifyGoodsText = null;
    target.tvMyModifyGoodsFree = null;
    target.rlMyModifyGoodsType = null;
    target.tvMyModifyGoodsName = null;
    target.tvMyModifyGoodsName_ = null;
    target.imageMyModifyGoodsName = null;
    target.rlMyModifyGoodsName = null;
    target.tvMyModifyGoodsShow = null;
    target.edtMyModifyGoodsShowLeft = null;
    target.tvMyModifyGoodsShow_ = null;
    target.edtMyModifyGoodsShowRight = null;
    target.tvMyModifyGoodsShowRight = null;
    target.rlMyModifyGoodsShow = null;
    target.tvMyModifyGoodsShow2 = null;
    target.tvMyModifyGoodsTonglan = null;
    target.tvMyModifyGoodsJuxing = null;
    target.tvMyModifyGoodsDuilian = null;
    target.rlMyModifyGoodsShow2 = null;
    target.tvMyModifyGoodsSize = null;
    target.edtMyModifyGoodsSizeLeft = null;
    target.tvMyModifyGoodsSize_ = null;
    target.edtMyModifyGoodsSizeRight = null;
    target.rlMyModifyGoodsSize = null;
    target.tvMyModifyGoodsResult = null;
    target.tvMyModifyGoodsResult_ = null;
    target.rlMyModifyGoodsResult = null;
    target.tvMyModifyGoodsPrice = null;
    target.tvMyModifyGoodsPrice_ = null;
    target.edtMyModifyGoodsPrice = null;
    target.rlMyModifyGoodsPrice = null;
    target.mBtnSubmit = null;
    target.tvMyModifyGoodsKey = null;
    target.imageMyModifyGoodsKey = null;
    target.rlMyModifyGoodsKey = null;
    target.imageMyModifyGoodsLink = null;
    target.tvMyModifyGoodsReceive = null;
    target.imageMyModifyGoodsReceive = null;
    target.rlMyModifyGoodsReceive = null;
    target.tvMyModifyGoodsItem1 = null;
    target.tvMyModifyGoodsItem2 = null;
    target.tvMyModifyGoodsItem3 = null;
    target.tvMyModifyGoodsItem4 = null;
    target.tvMyModifyGoodsItem5 = null;
    target.rlMyModifyGoodsItem = null;
    target.tvMyModifyGoodsWeight = null;
    target.imageMyModifyGoodsWeightLogo = null;
    target.edtMyModifyGoodsWeight = null;
    target.rlMyModifyGoodsWeight = null;
    target.tvMyModifyGoodsInclude = null;
    target.imageMyModifyGoodsIncludeLogo = null;
    target.edtMyModifyGoodsInclude = null;
    target.rlMyModifyGoodsInclude = null;
    target.tvMyModifyGoodsPosition = null;
    target.tvMyModifyGoodsPositionTop = null;
    target.tvMyModifyGoodsPositionCenter = null;
    target.rlMyModifyGoodsPosition = null;
    target.tvMyModifyGoodsDetail = null;
    target.imageMyModifyGoodsDetail = null;
    target.rlMyModifyGoodsDetail = null;
    target.imageMyModifyGoodsAdv = null;
    target.rlMyModifyGoodsAdv_ = null;
    target.rlMyModifyGoodsAdv = null;

    // Each listener captures target, so detaching it removes the view's path back to the activity.
    // Each stored view field is then cleared as well.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvMyModifyGoodsFriendView.setOnClickListener(null);
    tvMyModifyGoodsFriendView = null;
    tvMyModifyGoodsPicView.setOnClickListener(null);
    tvMyModifyGoodsPicView = null;
    tvMyModifyGoodsTextView.setOnClickListener(null);
    tvMyModifyGoodsTextView = null;
    tvMyModifyGoodsFreeView.setOnClickListener(null);
    tvMyModifyGoodsFreeView = null;
    rlMyModifyGoodsNameView.setOnClickListener(null);
    rlMyModifyGoodsNameView = null;
    tvMyModifyGoodsTonglanView.setOnClickListener(null);
    tvMyModifyGoodsTonglanView = null;
    tvMyModifyGoodsJuxingView.setOnClickListener(null);
    tvMyModifyGoodsJuxingView = null;
    tvMyModifyGoodsDuilianView.setOnClickListener(null);
    tvMyModifyGoodsDuilianView = null;
    // The submit button is detached like the rest. After unbind, taps on it no longer reach
    // onViewClicked.
    btnMyModifyGoodsSubmitView.setOnClickListener(null);
    btnMyModifyGoodsSubmitView = null;
    rlMyModifyGoodsKeyView.setOnClickListener(null);
    rlMyModifyGoodsKeyView = null;
    rlMyModifyGoodsReceiveView.setOnClickListener(null);
    rlMyModifyGoodsReceiveView = null;
    rlMyModifyGoodsItemView.setOnClickListener(null);
    rlMyModifyGoodsItemView = null;
    tvMyModifyGoodsPositionTopView.setOnClickListener(null);
    tvMyModifyGoodsPositionTopView = null;
    tvMyModifyGoodsPositionCenterView.setOnClickListener(null);
    tvMyModifyGoodsPositionCenterView = null;
    rlMyModifyGoodsDetailView.setOnClickListener(null);
    rlMyModifyGoodsDetailView = null;
    // The last detach covers rl_my_modify_goods_adv_. The non-clickable rl_my_modify_goods_adv
    // needs no listener cleanup because none was set.
    rlMyModifyGoodsAdvAltView.setOnClickListener(null);
    rlMyModifyGoodsAdvAltView = null;
  }
}
