/*
 * Binds the activity_web_view layout, whose LinearLayout root holds a toolbar and a WebView. The
 * toolbar subtree is itself bound through CommonTitleBarBinding, so this holder exposes a nested
 * binding rather than the raw toolbar view.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.gold.manage.jpgjth.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding that CommonTitleBarBinding.bind builds from the view with id toolbar.
   */
  @NonNull
  public final CommonTitleBarBinding toolbar;

  @NonNull
  public final WebView webView;

  public ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does only two lookups. id is switched to web_view only after that lookup fails, so each
   * failure path leaves id naming the missing view: toolbar if the first lookup is null, web_view
   * if the second is.
   */
  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id = R.id.toolbar;
    View toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar != null) {
      // The nested bind runs before the web_view check, so whatever it requires is checked first.
      CommonTitleBarBinding toolbarBinding = CommonTitleBarBinding.bind(toolbar);
      WebView webView = rootView.findViewById(R.id.web_view);
      if (webView != null) {
        // The cast requires the layout's root to be a LinearLayout.
        return new ActivityWebViewBinding((LinearLayout) rootView, toolbarBinding, webView);
      }
      id = R.id.web_view;
    }
    // Name the first required view that was not found
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
