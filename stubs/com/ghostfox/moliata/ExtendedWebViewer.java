// Stand-in for the ExtendedWebViewer extension (served by no registry here): a web view component on
// the form.
package com.ghostfox.moliata;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

public class ExtendedWebViewer extends WebViewer {
  public ExtendedWebViewer(Form form) {
    super(form);
  }
}
