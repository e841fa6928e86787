/*
 * Binds KeyWordActivity's back frame, title, keyword EditText and keyword Button, and wires the
 * two clickable views to different no-argument handlers: the back frame calls onViewBack() and the
 * button calls onViewClicked(). Since the handlers receive no view, each one is tied to a single
 * source and needs no id check. unbind() clears the four activity fields and detaches both
 * listeners.
 */
package com.ralleren.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class KeyWordActivity_ViewBinding implements Unbinder {
  private KeyWordActivity target;

  private View btnKeywordView;

  private View FLBackView;

  @UiThread
  public KeyWordActivity_ViewBinding(KeyWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyWordActivity_ViewBinding(final KeyWordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names onViewBack, the handler the listener below calls; it only feeds
    // the exception message when FL_back is missing.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FLBack' and method 'onViewBack'");
    target.FLBack = Utils.castView(view, R.id.FL_back, "field 'FLBack'", FrameLayout.class);
    FLBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edt_keyword, "field 'edtKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_keyword, "field 'btnKeyword' and method 'onViewClicked'");
    target.btnKeyword = Utils.castView(view, R.id.btn_keyword, "field 'btnKeyword'", Button.class);
    btnKeywordView = view;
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
    KeyWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FLBack = null;
    target.tvTitle = null;
    target.edtKeyword = null;
    target.btnKeyword = null;

    // Listeners are removed in a different order from the one they were attached in, which is
    // harmless because each view's listener is cleared on its own.
    btnKeywordView.setOnClickListener(null);
    btnKeywordView = null;
    FLBackView.setOnClickListener(null);
    FLBackView = null;
  }
}
