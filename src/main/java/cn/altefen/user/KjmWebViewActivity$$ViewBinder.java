/*
 * Binds the activity's kjmWebview field to the view with id kjm_webview found in source, and sets
 * the field back to null on unbind so the activity no longer holds the view.
 */
package cn.altefen.user;

import android.view.View;

import butterknife.ButterKnife;

import cn.altefen.user.view.webView.KJMWebView;

public class KjmWebViewActivity$$ViewBinder<T extends KjmWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kjm_webview, "field 'kjmWebview'");
    target.kjmWebview = finder.castView(view, R.id.kjm_webview, "field 'kjmWebview'");
  }

  @Override public void unbind(T target) {
    target.kjmWebview = null;
  }
}
