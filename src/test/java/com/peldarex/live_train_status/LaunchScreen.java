/*
 * Starts the app's launcher activity as the launcher would, lets a minute of main-looper time
 * pass, then prints the screen's title, title bar, orientation, view tree and log. The other tests
 * also start their screen through launch(); print() walks the view tree depth first and calls
 * size() for each layout dimension.
 */
package com.peldarex.live_train_status;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the launcher's part for the app under Robolectric, Android's stand-in here, and
 * prints what the screen shows. Run by name (see README); it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {
  /** Starts the manifest's launcher activity through create, start, resume and visible. */
  static Activity launch() throws ClassNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    // The manifest's launcher activity decides this intent, and its component names the class
    // loaded next, so changing the manifest changes which screen starts.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  @Test
  public void start() throws Exception {
    Activity screen = launch();
    // Runs every main-looper task that falls due within sixty seconds, such as delayed timer
    // ticks, so their effects show in what is printed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    System.out.println("Screen " + screen.getClass().getSimpleName() + ": title \"" + screen.getTitle() + "\", title bar "
        + (screen.getActionBar().isShowing() ? "shown" : "hidden") + ", requested orientation "
        + (screen.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER ? "user" : screen.getRequestedOrientation()));
    print(screen.findViewById(android.R.id.content), "");
    System.out.println("Log:");
    // Each entry carries its tag, its message and any throwable.
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      System.out.println("  " + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
    }
  }

  /**
   * Prints one line per view, depth first, with each level of children indented two more spaces; a
   * background shows only when it is a plain colour.
   */
  private static void print(View view, String indent) {
    StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName());
    if (view.getBackground() instanceof ColorDrawable background) {
      line.append(String.format(", background #%08X", background.getColor()));
    }
    if (view instanceof TextView text) {
      // Colour prints as eight hex digits and size as whole pixels; bold is read from the
      // typeface's style bits, so bold italic counts as bold.
      line.append(String.format(", text \"%s\", colour #%08X, size %.0f px, %s, gravity 0x%x",
          text.getText(), text.getCurrentTextColor(), text.getTextSize(), (text.getTypeface().getStyle() & Typeface.BOLD) != 0 ? "bold" : "not bold", text.getGravity()));
    }
    ViewGroup.LayoutParams params = view.getLayoutParams();
    line.append(", layout ").append(size(params.width)).append(" x ").append(size(params.height));
    if (view instanceof WebView web) {
      // The last URL that was given to loadUrl.
      line.append(", sent to ").append(shadowOf(web).getLastLoadedUrl());
    }
    System.out.println(line);
    if (view instanceof ViewGroup group) {
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }

  /**
   * The two layout constants become fill and automatic; any other value is a pixel count, so 300
   * prints as 300 px.
   */
  private static String size(int size) {
    return size == ViewGroup.LayoutParams.MATCH_PARENT ? "fill" : size == ViewGroup.LayoutParams.WRAP_CONTENT ? "automatic" : size + " px";
  }
}
