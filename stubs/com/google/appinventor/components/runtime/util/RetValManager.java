// Stand-in for App Inventor's RetValManager (its runtime is served by no registry here): there it
// hands errors to the live-development companion; here, with no companion, it writes them to the log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
  public static void sendError(String error) {
    Log.e("RetValManager", String.valueOf(error));
  }
}
