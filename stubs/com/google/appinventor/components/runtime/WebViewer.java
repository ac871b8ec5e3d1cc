// Stand-in for App Inventor's WebViewer (its runtime is served by no registry here): a web view on the form.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer extends WebView implements Component {
  public WebViewer(Form form) {
    super(form);
    form.layout.addView(this);
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return (Form) getContext();
  }

  public void GoToUrl(String url) {
    loadUrl(url);
  }
}
