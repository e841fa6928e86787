/*
 * Connects PictureActivity to its layout with ButterKnife. The constructor finds the required
 * image view, stores it in imageMyModifyPic and sends its clicks to onViewClicked, and unbind
 * undoes both. The field is valid only between the constructor and a single unbind call.
 */
package com.ralleren.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  /**
   * Kept only so unbind can detach the click listener from this same view.
   */
  private View imageMyModifyPicView;

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target) {
    // Searches the decor view of the activity's window, so it must run after the content view is
    // set; otherwise the lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_my_modify_pic, "field 'imageMyModifyPic' and method 'onViewClicked'");
    target.imageMyModifyPic = Utils.castView(view, R.id.image_my_modify_pic, "field 'imageMyModifyPic'", ImageView.class);
    imageMyModifyPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMyModifyPic = null;

    imageMyModifyPicView.setOnClickListener(null);
    imageMyModifyPicView = null;
  }
}
