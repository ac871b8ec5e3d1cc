/*
 * Checks TWO, started through LaunchScreen.launch(), against what it sets up: title, orientation,
 * colours, components bound by name in its form environment, the web viewer's page and one ad
 * request per clock tick. Other tests drive its event dispatch, error alerts, Scheme-callable
 * procedures and a live-development rerun that changes the runtime's static fields. Ad requests
 * are counted from log entries, and time moves only when idle() advances the main looper.
 */
package com.peldarex.live_train_status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import java.time.Duration;
import java.util.List;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TWOTest {
  private static final String PNR_ENQUIRY = "http://www.indianrail.gov.in/enquiry/PNR/PnrEnquiry.html?locale=en";
  private static final List<String> COMPONENTS = List.of("Web_Viewer1", "Label1", "Clock1", "AdMob_Interstitial1", "ExtendedWebViewer1");
  private static final Object[] NO_ARGS = {};

  private static TWO launch() throws Exception {
    return (TWO) LaunchScreen.launch();
  }

  /** The scrollable column that holds the components' views. */
  private static LinearLayout column(Activity screen) {
    ViewGroup content = screen.findViewById(android.R.id.content);
    // Holds only while the screen is scrollable: Scrollable(true) makes a ScrollView the content's
    // only child, with the column inside it.
    return (LinearLayout) ((ScrollView) content.getChildAt(0)).getChildAt(0);
  }

  private static void idle(int seconds) {
    // Advances the looper's clock and runs each task falling due, so calls add up: 49 seconds then
    // 1 reaches the fifty-second mark.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  private static int adRequests() {
    // The ad component writes one entry under this tag per LoadAd.
    return ShadowLog.getLogsForTag("AdMobInterstitial").size();
  }

  @Test
  public void startSetsTheScreenAndMakesItsComponents() throws Exception {
    TWO screen = launch();
    assertEquals("TWO", screen.getTitle().toString());
    assertFalse(screen.getActionBar().isShowing());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, screen.getRequestedOrientation());
    LinearLayout column = column(screen);
    // The long literal is cast because an ARGB colour with a high alpha byte exceeds int's range;
    // the cast wraps it to the negative int that getColor returns.
    assertEquals((int) 4284955319L, ((ColorDrawable) column.getBackground()).getColor());
    // Only these three components are views, and each joins the column when it is made, which sets
    // this order.
    assertEquals(List.of(screen.Web_Viewer1, screen.Label1, screen.ExtendedWebViewer1),
        List.of(column.getChildAt(0), column.getChildAt(1), column.getChildAt(2)));
    for (String name : COMPONENTS) {
      Object component = TWO.class.getField(name).get(screen);
      assertNotNull(name, component);
      assertSame(name, component, screen.lookupInFormEnvironment(misc.string$To$Symbol(name)));
    }
    Label label = screen.Label1;
    assertEquals("loading", label.getText().toString());
    assertEquals(Typeface.BOLD, label.getTypeface().getStyle());
    // setTextSize takes scaled pixels and getTextSize returns pixels, so 20 matches only at a
    // scale of one.
    assertEquals(20f, label.getTextSize(), 0f);
    // TextView adds a vertical gravity when none is given, so only the horizontal bits are
    // compared.
    assertEquals(Gravity.CENTER_HORIZONTAL, label.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    assertEquals((int) 4294902015L, ((ColorDrawable) label.getBackground()).getColor());
    assertTrue(screen.global$Mnvar$Mnenvironment.isBound(TWO.SYM_THE_NULL_VALUE));
    // Bound yet null, which differs from a name that is missing.
    assertNull(screen.global$Mnvar$Mnenvironment.get(TWO.SYM_THE_NULL_VALUE));
  }

  @Test
  public void initializeSendsTheWebViewerToThePnrEnquiry() throws Exception {
    // Initialize is dispatched at the end of the form's onCreate, so launching alone sends the
    // viewer to the page.
    assertEquals(PNR_ENQUIRY, shadowOf(launch().Web_Viewer1).getLastLoadedUrl());
  }

  @Test
  public void clockAsksForAnAdEveryFiftySeconds() throws Exception {
    launch();
    // Each tick loads one ad: none by 49 seconds, the first at 50 and the second at 100.
    idle(49);
    assertEquals(0, adRequests());
    idle(1);
    assertEquals(1, adRequests());
    idle(50);
    assertEquals(2, adRequests());
  }

  @Test
  public void replRunAppliesEachStepToTheRunningForm() throws Exception {
    TWO running = launch();
    running.Title("before");
    // Dropping these registrations lets the later asserts show that run() makes them again.
    EventDispatcher.unregisterEventForDelegation(running, "TWO", "Initialize");
    EventDispatcher.unregisterEventForDelegation(running, "Clock1", "Timer");
    runtime.$Stthis$Mnform$St = running;
    // With this flag set and the running form current, a new TWO's run() applies its definitions
    // to that form; the finally clears the static flag for later tests.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      TWO fresh = new TWO();
      fresh.run();
      assertEquals("TWO", running.getTitle().toString());
      assertSame(fresh.TWO$Initialize, running.lookupInFormEnvironment(TWO.SYM_TWO_INITIALIZE));
      assertSame(fresh.Clock1$Timer, running.lookupInFormEnvironment(TWO.SYM_CLOCK1_TIMER));
      for (String name : COMPONENTS) {
        Object added = running.lookupInFormEnvironment(misc.string$To$Symbol(name));
        // Each name is rebound to a new component of the field's class, while the running form's
        // fields keep the launch-time ones.
        assertNotSame(name, TWO.class.getField(name).get(running), added);
        assertSame(name, TWO.class.getField(name).getType(), added.getClass());
      }
      // The three new views are appended to the three made at launch.
      assertEquals(6, column(running).getChildCount());
      assertEquals("loading", ((Label) running.lookupInFormEnvironment(TWO.SYM_LABEL1)).getText().toString());
      assertTrue(EventDispatcher.dispatchEvent(running, "Initialize"));
      idle(50);
      // One ad request after fifty seconds shows that run() restored the Clock1 Timer
      // registration.
      assertEquals(1, adRequests());
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
  }

  @Test
  public void processExceptionShowsTheErrorAlert() throws Exception {
    TWO screen = launch();
    // A block error's type becomes the alert's title, and its message becomes the alert's text.
    screen.processException(new YailRuntimeError("bad value", "Invalid Type"));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Invalid Type", shadowOf(alert).getTitle().toString());
    assertEquals("bad value", shadowOf(alert).getMessage().toString());
    screen.processException(new IllegalStateException("broken"));
    alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The alert's button reaches its listener through a posted message, so the looper must run
    // before the activity is finishing.
    idle(0);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void dispatchEventHandlesOnlyTheBoundComponent() throws Exception {
    TWO screen = launch();
    assertTrue(screen.dispatchEvent(screen.Clock1, "Clock1", "Timer", NO_ARGS));
    // A new Clock is not the component bound as Clock1, so the form declines it.
    assertFalse(screen.dispatchEvent(new Clock(screen), "Clock1", "Timer", NO_ARGS));
    assertTrue(EventDispatcher.dispatchEvent(screen.Clock1, "Timer"));
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "Timer");
    // No binding named Ghost gives false, and this also drops Ghost's Timer registration, as the
    // check after the next dispatch shows.
    assertFalse(screen.dispatchEvent(screen.Clock1, "Ghost", "Timer", NO_ARGS));
    screen.addToFormEnvironment(misc.string$To$Symbol("Ghost"), screen.Clock1);
    // makeFullEventName gives this name to Ghost's Timer handler, and a string bound here is not a
    // procedure.
    screen.addToFormEnvironment(misc.string$To$Symbol("Ghost$Timer"), "not a procedure");
    // With Ghost dropped, Timer is offered only under Clock1, so no alert appears.
    EventDispatcher.dispatchEvent(screen.Clock1, "Timer");
    assertNull("Ghost stays unregistered", ShadowAlertDialog.getLatestAlertDialog());
    // Offered directly, Ghost now matches the bound clock, but its handler is no procedure, so
    // dispatch fails and an alert is shown.
    assertFalse(screen.dispatchEvent(screen.Clock1, "Ghost", "Timer", NO_ARGS));
    assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void formProceduresApplyAsSchemeProcedures() throws Throwable {
    TWO screen = launch();
    SimpleSymbol name = misc.string$To$Symbol("Added1");
    // A one-argument lookup answers #f for an unbound name; the two-argument form answers the
    // default instead.
    assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(name));
    assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(name, "default"));
    screen.add$Mnto$Mnform$Mnenvironment.apply2(name, "value");
    assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(name));
    assertEquals("value", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(name));
    assertSame(screen.Clock1$Timer, screen.lookup$Mnhandler.apply2("Clock1", "Timer"));
    assertEquals(Boolean.TRUE, screen.dispatchEvent.applyN(new Object[] {screen.Clock1, "Clock1", "Timer", NO_ARGS}));
    assertEquals(1, adRequests());
    screen.process$Mnexception.apply1(new IllegalStateException("broken"));
    assertEquals("broken", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // A string in place of a symbol is refused on the first argument.
    WrongType refused = assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("Added1"));
    assertTrue(refused.getMessage().startsWith("Argument #1 "));
  }

  @Test
  public void lookupBeforeRunAndSymbolAppend() throws Throwable {
    assertEquals("default", new TWO().lookupInFormEnvironment(TWO.SYM_LABEL1, "default"));
    SimpleSymbol a = misc.string$To$Symbol("a");
    // Joins the symbols' names and gives back the interned symbol, so a with bc is the very object
    // for abc.
    assertSame(misc.string$To$Symbol("abc"), TWO.symbolAppend(new Object[] {a, misc.string$To$Symbol("bc")}));
    // Each argument goes through symbol->string, so a plain string is refused.
    WrongType refused = assertThrows(WrongType.class, () -> TWO.symbolAppend(new Object[] {a, "bc"}));
    assertTrue(refused.getMessage().contains("symbol->string"));
  }
}
