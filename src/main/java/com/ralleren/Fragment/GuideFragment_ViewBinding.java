/*
 * Binds GuideFragment's guide image and button from the view passed in, and sends button clicks to
 * the no-argument onClick. There is no one-argument constructor, so the caller must pass the
 * fragment's inflated root. unbind clears both fields and the listener, and runs only once.
 */
package com.ralleren.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  /**
   * Retained so unbind can take the click listener off the button.
   */
  private View btnGuideView;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    target.mImgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'mImgGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_guide, "field 'mBtnGuide' and method 'onClick'");
    target.mBtnGuide = Utils.castView(view, R.id.btn_guide, "field 'mBtnGuide'", Button.class);
    btnGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded, since onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgGuide = null;
    target.mBtnGuide = null;

    btnGuideView.setOnClickListener(null);
    btnGuideView = null;
  }
}
