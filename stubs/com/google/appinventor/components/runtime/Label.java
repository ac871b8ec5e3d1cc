// Stand-in for App Inventor's Label (its runtime is served by no registry here): a text view on the form.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class Label extends TextView implements Component {
  private static final int[] ALIGNMENTS = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};

  public Label(Form form) {
    super(form);
    form.layout.addView(this);
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return (Form) getContext();
  }

  public void Text(String text) {
    setText(text);
  }

  public void BackgroundColor(int argb) {
    setBackgroundColor(argb);
  }

  public void FontBold(boolean bold) {
    setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
  }

  public void FontSize(float size) {
    setTextSize(size);
  }

  /** 0 left, 1 centre, 2 right. */
  public void TextAlignment(int alignment) {
    setGravity(ALIGNMENTS[alignment]);
  }

  public void Width(int width) {
    ViewGroup.LayoutParams params = getLayoutParams();
    params.width = pixels(width, getResources().getDisplayMetrics().widthPixels);
    setLayoutParams(params);
  }

  public void Height(int height) {
    ViewGroup.LayoutParams params = getLayoutParams();
    params.height = pixels(height, getResources().getDisplayMetrics().heightPixels);
    setLayoutParams(params);
  }

  /** -1 is automatic, -2 fills the parent, -1000-p is p percent of the screen, else pixels. */
  private static int pixels(int size, int screen) {
    if (size == -1) {
      return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    if (size == -2) {
      return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    return size <= -1000 ? screen * (-1000 - size) / 100 : size;
  }
}
