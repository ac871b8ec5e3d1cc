/*
 * Builds an App Inventor screen holding a web viewer, a label, a clock, an interstitial ad and an
 * extended web viewer. On Initialize it opens a page in the web viewer, and on every clock tick it
 * loads an ad. run(CallContext) records components, event registrations, global variables and
 * after-creation thunks in per-form lists. When the runtime's REPL flag is set, it instead applies
 * each step to the current form at once. $define then replays those lists in a fixed order:
 * events, globals, form properties, component construction, component properties and Initialize
 * calls. Events come back through dispatchEvent, which finds handlers by name in
 * form$Mnenvironment, while TWOFrame routes Kawa procedure calls to these methods.
 */
package com.peldarex.live_train_status;

import com.ghostfox.moliata.ExtendedWebViewer;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

public class TWO extends Form implements Runnable {
  /**
   * Property, component and procedure names serve as keys in the form environment and in runtime
   * property calls. The FString fields hold the class names used to construct components, with
   * separate copies for the REPL path.
   */
  static final SimpleSymbol SYM_LOOKUP_HANDLER;
  static final SimpleSymbol SYM_DISPATCH_EVENT;
  static final SimpleSymbol SYM_SEND_ERROR;
  static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
  static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
  static final SimpleSymbol SYM_ADD_TO_EVENTS;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
  static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ANDROID_LOG_FORM;
  static final FString EXTENDED_WEB_VIEWER_CLASS;
  static final SimpleSymbol SYM_EXTENDED_WEB_VIEWER1;
  static final FString EXTENDED_WEB_VIEWER_CLASS_REPL;
  static final FString ADMOB_INTERSTITIAL_CLASS;
  static final SimpleSymbol SYM_TEST_MODE;
  static final SimpleSymbol SYM_AD_UNIT_ID;
  static final FString ADMOB_INTERSTITIAL_CLASS_REPL;
  static final SimpleSymbol SYM_TIMER;
  static final SimpleSymbol SYM_CLOCK1_TIMER;
  static final SimpleSymbol SYM_LOAD_AD;
  static final SimpleSymbol SYM_ADMOB_INTERSTITIAL1;
  static final FString CLOCK_CLASS;
  /**
   * TimerInterval value for Clock1, applied by both clock property thunks.
   */
  static final IntNum CLOCK1_TIMER_INTERVAL;
  static final SimpleSymbol SYM_TIMER_INTERVAL;
  static final SimpleSymbol SYM_CLOCK1;
  static final FString CLOCK_CLASS_REPL;
  static final FString LABEL_CLASS;
  static final IntNum LABEL1_TEXT_ALIGNMENT;
  static final SimpleSymbol SYM_TEXT_ALIGNMENT;
  static final SimpleSymbol SYM_TEXT;
  static final IntNum LABEL1_WIDTH;
  static final SimpleSymbol SYM_WIDTH;
  static final IntNum LABEL1_HEIGHT;
  static final SimpleSymbol SYM_HEIGHT;
  static final IntNum LABEL1_FONT_SIZE;
  static final SimpleSymbol SYM_FONT_SIZE;
  static final SimpleSymbol SYM_FONT_BOLD;
  static final IntNum LABEL1_BACKGROUND_COLOR;
  static final SimpleSymbol SYM_LABEL1;
  static final FString LABEL_CLASS_REPL;
  static final FString WEB_VIEWER_CLASS;
  static final FString WEB_VIEWER_CLASS_REPL;
  static final SimpleSymbol SYM_INITIALIZE;
  static final SimpleSymbol SYM_TWO_INITIALIZE;
  static final SimpleSymbol SYM_TEXT_TYPE;
  static final PairWithPosition GO_TO_URL_ARG_TYPES;
  static final SimpleSymbol SYM_GO_TO_URL;
  static final SimpleSymbol SYM_WEB_VIEWER1;
  static final SimpleSymbol SYM_TITLE_VISIBLE;
  static final SimpleSymbol SYM_TITLE;
  static final SimpleSymbol SYM_BOOLEAN_TYPE;
  static final SimpleSymbol SYM_SCROLLABLE;
  static final SimpleSymbol SYM_SCREEN_ORIENTATION;
  static final SimpleSymbol SYM_NUMBER_TYPE;
  static final IntNum FORM_BACKGROUND_COLOR;
  static final SimpleSymbol SYM_BACKGROUND_COLOR;
  static final SimpleSymbol SYM_APP_NAME;
  static final SimpleSymbol SYM_THE_NULL_VALUE;
  static final SimpleSymbol SYM_GET_MESSAGE;
  static final SimpleSymbol SYM_TWO;

  static {
    try {
      // Each symbol goes through readResolve so it resolves to the shared instance for its name.
      // Environment bindings keyed by these symbols must match symbols made elsewhere from the
      // same name, such as those built by string$To$Symbol in dispatchEvent.
      SYM_LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      SYM_DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      SYM_SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      SYM_ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      SYM_ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      SYM_ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      EXTENDED_WEB_VIEWER_CLASS = new FString("com.ghostfox.moliata.ExtendedWebViewer");
      SYM_EXTENDED_WEB_VIEWER1 = (SimpleSymbol) new SimpleSymbol("ExtendedWebViewer1").readResolve();
      EXTENDED_WEB_VIEWER_CLASS_REPL = new FString("com.ghostfox.moliata.ExtendedWebViewer");
      ADMOB_INTERSTITIAL_CLASS = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      SYM_TEST_MODE = (SimpleSymbol) new SimpleSymbol("TestMode").readResolve();
      SYM_AD_UNIT_ID = (SimpleSymbol) new SimpleSymbol("AdUnitID").readResolve();
      ADMOB_INTERSTITIAL_CLASS_REPL = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      SYM_TIMER = (SimpleSymbol) new SimpleSymbol("Timer").readResolve();
      SYM_CLOCK1_TIMER = (SimpleSymbol) new SimpleSymbol("Clock1$Timer").readResolve();
      SYM_LOAD_AD = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
      SYM_ADMOB_INTERSTITIAL1 = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial1").readResolve();
      CLOCK_CLASS = new FString("com.google.appinventor.components.runtime.Clock");
      // TimerInterval is in milliseconds, so 50000 makes Clock1 fire Timer, and with it a LoadAd
      // call, about every 50 seconds.
      CLOCK1_TIMER_INTERVAL = IntNum.make(50000);
      SYM_TIMER_INTERVAL = (SimpleSymbol) new SimpleSymbol("TimerInterval").readResolve();
      SYM_CLOCK1 = (SimpleSymbol) new SimpleSymbol("Clock1").readResolve();
      CLOCK_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Clock");
      LABEL_CLASS = new FString("com.google.appinventor.components.runtime.Label");
      LABEL1_TEXT_ALIGNMENT = IntNum.make(1);
      SYM_TEXT_ALIGNMENT = (SimpleSymbol) new SimpleSymbol("TextAlignment").readResolve();
      SYM_TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      LABEL1_WIDTH = IntNum.make(-2);
      SYM_WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      LABEL1_HEIGHT = IntNum.make(-1005);
      SYM_HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      LABEL1_FONT_SIZE = IntNum.make(20);
      SYM_FONT_SIZE = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
      SYM_FONT_BOLD = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      // A zero high word keeps the ARGB color value positive.
      int[] labelColorWords = new int[2];
      labelColorWords[0] = -65281;
      LABEL1_BACKGROUND_COLOR = IntNum.make(labelColorWords);
      SYM_LABEL1 = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
      LABEL_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Label");
      WEB_VIEWER_CLASS = new FString("com.google.appinventor.components.runtime.WebViewer");
      WEB_VIEWER_CLASS_REPL = new FString("com.google.appinventor.components.runtime.WebViewer");
      SYM_INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      SYM_TWO_INITIALIZE = (SimpleSymbol) new SimpleSymbol("TWO$Initialize").readResolve();
      SYM_TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      // Built after SYM_TEXT_TYPE because the pair holds that symbol. The one-element list gives
      // GoToUrl's single argument the text coercion type, and the file and position arguments only
      // annotate the pair.
      GO_TO_URL_ARG_TYPES = PairWithPosition.make(SYM_TEXT_TYPE, LList.Empty, "/tmp/1526028581849_0.5187717706081492-0/youngandroidproject/../src/com/example/live_train_status/TWO.yail", 77965);
      SYM_GO_TO_URL = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
      SYM_WEB_VIEWER1 = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
      SYM_TITLE_VISIBLE = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      SYM_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      SYM_BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      SYM_SCROLLABLE = (SimpleSymbol) new SimpleSymbol("Scrollable").readResolve();
      SYM_SCREEN_ORIENTATION = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
      SYM_NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      int[] formColorWords = new int[2];
      formColorWords[0] = -10011977;
      FORM_BACKGROUND_COLOR = IntNum.make(formColorWords);
      SYM_BACKGROUND_COLOR = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      SYM_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      SYM_THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      SYM_TWO = (SimpleSymbol) new SimpleSymbol("TWO").readResolve();
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Static handle to the most recently defined screen. run(CallContext) clears it and $define sets
   * it after run finishes, so it is null while the component declarations are being queued.
   */
  public static TWO TWO;

  /**
   * $define fills the component fields reflectively, using the component symbol as the field name.
   * Each field name must therefore equal its symbol's name, for example Web_Viewer1.
   */
  public ThunkableAdMobInterstitial AdMob_Interstitial1;

  public Clock Clock1;

  public ExtendedWebViewer ExtendedWebViewer1;

  public Label Label1;

  public WebViewer Web_Viewer1;
  public Boolean $Stdebug$Mnform$St;
  /**
   * Maps component names, the screen symbol and handler names such as Clock1$Timer to their
   * objects. dispatchEvent and lookupHandler read it, so run(CallContext) must create it before
   * any event arrives.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * The four queues are built by prepending, so each holds its entries in reverse call order.
   * $define reverses the component, global-variable and after-creation queues before use, but
   * walks events$Mnto$Mnregister as stored.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * $define stores the value of each queued global variable here after calling its thunk.
   * run(CallContext) names this environment TWO-global-vars.
   */
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Zero-argument procedures, one per screen-level or component initializer, recreated by every
   * constructor call with the new frame. The Repl and non-Repl variants apply identical property
   * settings but are handed to different registration paths in run(CallContext).
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod formPropertiesThunk = null;
  static ModuleMethod labelInitRepl = null;
  static ModuleMethod labelInit = null;
  static ModuleMethod clockInitRepl = null;
  static ModuleMethod clockInit = null;
  static ModuleMethod adInitRepl = null;
  static ModuleMethod adInit = null;
  /**
   * Procedure objects exposing this form's methods to Kawa. Each carries the selector number that
   * TWOFrame switches on.
   */
  public final ModuleMethod $define;
  public final ModuleMethod TWO$Initialize;
  public final ModuleMethod Clock1$Timer;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod send$Mnerror;

  /**
   * Thunk that $define binds to *the-null-value*, so that global holds null.
   */
  static Object nullValue() {
    return null;
  }

  public void androidLogForm(Object message) {
  }

  /**
   * Replaces any earlier binding of the same name. The log text is formatted before the put.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[]{name, this.form$Mnenvironment, value}));
    this.form$Mnenvironment.put(name, value);
  }

  /**
   * Returns defaultValue both when the environment has not been created yet and when name is
   * unbound. A FALSE result can therefore also mean a stored FALSE.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    boolean bound = this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name);
    return bound ? this.form$Mnenvironment.get(name) : defaultValue;
  }

  /**
   * Precondition: run(CallContext) has already created form$Mnenvironment. Unlike the two-argument
   * lookup, this method has no null check.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return this.form$Mnenvironment.isBound(name);
  }

  /**
   * Follows the same replace-on-rebind rule as addToFormEnvironment, but against the
   * global-variable environment.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[]{name, this.global$Mnvar$Mnenvironment, value}));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }

  /**
   * Queues a (component . event) pair. $define later reads the car as the component name and the
   * cdr as the event name, then registers them with EventDispatcher.
   */
  public void addToEvents(Object component, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(component, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * Queues a four-element descriptor: container, type, name and init thunk. $define reads these by
   * position with car, cadr, caddr and cadddr, so the order must not change. Passing FALSE as the
   * thunk skips property setup for that component.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  /**
   * Queues a (variable thunk) list. $define calls the thunk and stores its result, not the thunk
   * itself.
   */
  public void addToGlobalVars(Object var, Object valueThunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valueThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  /**
   * $define forces each queued entry with misc.force, which is why run(CallContext) wraps the
   * form-property thunk in a Promise before queuing it.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  /**
   * Forwards the error's string form to RetValManager, or null when the error itself is null.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Fetches the message with a dynamic getMessage call, then shows a runtime error alert with an
   * End Application button. The alert title is the YailRuntimeError's error type, or Runtime Error
   * for any other exception.
   */
  public void processException(Object exception) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, SYM_GET_MESSAGE));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    SimpleSymbol symbol = misc.string$To$Symbol(componentName);
    boolean result = false;
    if (isBoundInFormEnvironment(symbol)) {
      // This is an identity comparison. A different object registered under the same name gets
      // false and no handler call, but its delegation stays registered.
      if (lookupInFormEnvironment(symbol) == component) {
        Object eventHandler = lookupHandler(componentName, eventName);
        try {
          // args is turned into a Scheme list starting at index 0, so the handler receives each
          // element as a separate argument.
          Scheme.apply.apply2(eventHandler, LList.makeList(args, 0));
          result = true;
        } catch (Throwable e) {
          androidLogForm(e.getMessage());
          e.printStackTrace();
          processException(e);
        }
      }
    } else {
      // A name absent from the environment is removed from delegation, so later events for that
      // name no longer reach this form.
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    }
    return result;
  }

  /**
   * Builds the full event name from the two parts and returns whatever that symbol is bound to, or
   * FALSE when nothing is bound. For example, Clock1 and Timer give the Clock1$Timer symbol bound
   * in run(CallContext). A null part is passed on as null.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
  }

  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // A checked Exception from the module body is logged and shown, and setup then continues
        // with whatever had been queued.
        run();
      } catch (Exception e) {
        androidLogForm(e.getMessage());
        processException(e);
      }
      // Publishes this instance in the static TWO field only once the queues are built.
      TWO = this;
      addToFormEnvironment(SYM_TWO, this);
      // Events are registered in stored order, which reverses their addToEvents calls. For
      // run(CallContext) that means Clock1/Timer first, then TWO/Initialize.
      Object events = this.events$Mnto$Mnregister;
      while (events != LList.Empty) {
        Pair eventPair;
        try {
          eventPair = (Pair) events;
        } catch (ClassCastException e) {
          // A failed cast here means the queue is not a proper list, and it surfaces as WrongType.
          throw new WrongType(e, "arg0", -2, events);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
        events = eventPair.getCdr();
      }
      try {
        // After the reverse below, the null-value entry is created after any variable queued by
        // run(CallContext). run queues none, so here it is the only global.
        addToGlobalVars(SYM_THE_NULL_VALUE, nullValueThunk);
        // Reversing restores the call order of addToGlobalVars.
        Object varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        while (varValPairs != LList.Empty) {
          Pair varValPair;
          try {
            varValPair = (Pair) varValPairs;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, varValPairs);
          }
          Object varVal = varValPair.getCar();
          Object var = lists.car.apply1(varVal);
          Object valueThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          // Each thunk is applied with no arguments and its result stored. A non-symbol name
          // raises WrongType before anything is stored for that entry.
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valueThunk));
          varValPairs = varValPair.getCdr();
        }
        // On the non-REPL path this list holds the Promise of formPropertiesThunk. Forcing it sets
        // AppName, BackgroundColor, ScreenOrientation, Scrollable, Title and TitleVisible before
        // any component is constructed.
        Object forms = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
        while (forms != LList.Empty) {
          Pair formPair;
          try {
            formPair = (Pair) forms;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, forms);
          }
          misc.force(formPair.getCar());
          forms = formPair.getCdr();
        }
        // Reversed once and reused by all three passes, so components are handled in declaration
        // order: Web_Viewer1, Label1, Clock1, AdMob_Interstitial1, ExtendedWebViewer1.
        LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
        Object descriptors = componentDescriptors;
        while (descriptors != LList.Empty) {
          Pair descriptorPair;
          try {
            descriptorPair = (Pair) descriptors;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, descriptors);
          }
          Object componentInfo = descriptorPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          // The container lookup relies on the TWO binding added above. An unbound container name
          // would yield FALSE, which would then be passed to the constructor.
          Object container = lookupInFormEnvironment(containerSymbol);
          // Invoke.make constructs the class named by the type string with the container as its
          // single argument, for example a Label built inside this form.
          Object component = Invoke.make.apply2(componentType, container);
          // Stores the new object in the public field named after the component symbol, such as
          // Label1. This is why those fields must exist with matching names.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(componentSymbol, component);
          descriptors = descriptorPair.getCdr();
        }
        descriptors = componentDescriptors;
        while (descriptors != LList.Empty) {
          Pair descriptorPair;
          try {
            descriptorPair = (Pair) descriptors;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, descriptors);
          }
          Object componentInfo = descriptorPair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // FALSE marks a component with no property thunk. Web_Viewer1 and ExtendedWebViewer1 are
          // queued that way and keep their default settings.
          if (initThunk != Boolean.FALSE) {
            // For example, labelInit sets Label1's color, font, size, text and alignment, and
            // clockInit sets Clock1's interval.
            Scheme.applyToArgs.apply1(initThunk);
          }
          descriptors = descriptorPair.getCdr();
        }
        descriptors = componentDescriptors;
        while (descriptors != LList.Empty) {
          Pair descriptorPair;
          try {
            descriptorPair = (Pair) descriptors;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, descriptors);
          }
          Object componentInfo = descriptorPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // Reads each component back from its field and passes it to callInitialize, only after
          // every component has received its properties.
          callInitialize(SlotGet.field.apply2(this, componentName));
          descriptors = descriptorPair.getCdr();
        }
      } catch (YailRuntimeError ex) {
        processException(ex);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Joins the names of the given symbols into one symbol; for example, Clock1 and $Timer give
   * Clock1$Timer. Names are collected by prepending, then reversed in place to keep the argument
   * order. Any argument that is not a symbol raises WrongType naming symbol->string.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    LList args = LList.makeList(argsArray, 0);
    LList symbolNames = LList.Empty;
    Object rest = args;
    while (rest != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair) rest;
      } catch (ClassCastException e) {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object element = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) element;
      } catch (ClassCastException e) {
        throw new WrongType(e, "symbol->string", 1, element);
      }
      symbolNames = Pair.make(misc.symbol$To$String(symbol), symbolNames);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(symbolNames));
    CharSequence sequence;
    try {
      sequence = (CharSequence) appended;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, appended);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * Registers the module, then creates a frame tied back to this form and wraps each method in a
   * ModuleMethod with the selector TWOFrame dispatches on. Selectors 15 to 25 are zero-argument
   * thunks and handlers. The static thunk fields are overwritten on every construction, so they
   * point at the latest frame.
   */
  public TWO() {
    ModuleInfo.register(this);
    TWOFrame frame = new TWOFrame();
    frame.form = this;
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, SYM_ANDROID_LOG_FORM, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, SYM_ADD_TO_EVENTS, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, SYM_ADD_TO_COMPONENTS, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, SYM_ADD_TO_GLOBAL_VARS, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 11, SYM_SEND_ERROR, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 13, SYM_DISPATCH_EVENT, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 14, SYM_LOOKUP_HANDLER, 8194);
    nullValueThunk = new ModuleMethod(frame, 15, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime7598318814384845459.scm:552");
    this.$define = new ModuleMethod(frame, 16, "$define", 0);
    formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
    this.TWO$Initialize = new ModuleMethod(frame, 18, SYM_TWO_INITIALIZE, 0);
    labelInitRepl = new ModuleMethod(frame, 19, null, 0);
    labelInit = new ModuleMethod(frame, 20, null, 0);
    clockInitRepl = new ModuleMethod(frame, 21, null, 0);
    clockInit = new ModuleMethod(frame, 22, null, 0);
    this.Clock1$Timer = new ModuleMethod(frame, 23, SYM_CLOCK1_TIMER, 0);
    adInitRepl = new ModuleMethod(frame, 24, null, 0);
    adInit = new ModuleMethod(frame, 25, null, 0);
  }

  /**
   * One-argument form that returns FALSE for an unbound name. $define uses it to find each
   * component's container.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  @Override // java.lang.Runnable
  public void run() {
    CallContext $ctx = CallContext.getInstance();
    Consumer $result = $ctx.consumer;
    $ctx.consumer = VoidConsumer.instance;
    Throwable $ex = null;
    try {
      run($ctx);
    } catch (Throwable e) {
      $ex = e;
    }
    ModuleBody.runCleanup($ctx, $ex, $result);
  }

  public final void run(CallContext $ctx) throws Throwable {
    Consumer $result = $ctx.consumer;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    // Resets all per-form state, so each run starts with empty queues and fresh environments.
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_TWO));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SYM_TWO), "-global-vars");
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    TWO = null;
    this.form$Mnname$Mnsymbol = SYM_TWO;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    // Every step below branches on the runtime's REPL flag. When the flag is FALSE the step is
    // queued for $define; otherwise it is applied at once to the current form through runtime
    // helpers.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // The form properties are wrapped in a Promise so that $define can force them after event
      // and global setup but before any component exists.
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    } else {
      runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_APP_NAME, "live_train_status", SYM_TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_BACKGROUND_COLOR, FORM_BACKGROUND_COLOR, SYM_NUMBER_TYPE);
      runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_SCREEN_ORIENTATION, "user", SYM_TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_SCROLLABLE, Boolean.TRUE, SYM_BOOLEAN_TYPE);
      runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_TITLE, "TWO", SYM_TEXT_TYPE);
      // In the REPL branch, only the last setter's result is written to the caller's consumer.
      Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_TITLE_VISIBLE, Boolean.FALSE, SYM_BOOLEAN_TYPE), $result);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // Binds the Initialize handler under TWO$Initialize, the name lookupHandler builds for the
      // TWO/Initialize event.
      addToFormEnvironment(SYM_TWO_INITIALIZE, this.TWO$Initialize);
    } else {
      runtime.addToCurrentFormEnvironment(SYM_TWO_INITIALIZE, this.TWO$Initialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToEvents(SYM_TWO, SYM_INITIALIZE);
    } else {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "TWO", "Initialize");
    }
    // Each component field is cleared before its descriptor is queued, and $define fills it again.
    this.Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // The web viewer has no property thunk, so FALSE is passed.
      addToComponents(SYM_TWO, WEB_VIEWER_CLASS, SYM_WEB_VIEWER1, Boolean.FALSE);
    } else {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TWO, WEB_VIEWER_CLASS_REPL, SYM_WEB_VIEWER1, Boolean.FALSE), $result);
    }
    this.Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToComponents(SYM_TWO, LABEL_CLASS, SYM_LABEL1, labelInit);
    } else {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TWO, LABEL_CLASS_REPL, SYM_LABEL1, labelInitRepl), $result);
    }
    this.Clock1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToComponents(SYM_TWO, CLOCK_CLASS, SYM_CLOCK1, clockInit);
    } else {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TWO, CLOCK_CLASS_REPL, SYM_CLOCK1, clockInitRepl), $result);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // Binds Clock1$Timer so that lookupHandler finds it when Clock1 fires Timer.
      addToFormEnvironment(SYM_CLOCK1_TIMER, this.Clock1$Timer);
    } else {
      runtime.addToCurrentFormEnvironment(SYM_CLOCK1_TIMER, this.Clock1$Timer);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToEvents(SYM_CLOCK1, SYM_TIMER);
    } else {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Clock1", "Timer");
    }
    this.AdMob_Interstitial1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToComponents(SYM_TWO, ADMOB_INTERSTITIAL_CLASS, SYM_ADMOB_INTERSTITIAL1, adInit);
    } else {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TWO, ADMOB_INTERSTITIAL_CLASS_REPL, SYM_ADMOB_INTERSTITIAL1, adInitRepl), $result);
    }
    this.ExtendedWebViewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToComponents(SYM_TWO, EXTENDED_WEB_VIEWER_CLASS, SYM_EXTENDED_WEB_VIEWER1, Boolean.FALSE);
    } else {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TWO, EXTENDED_WEB_VIEWER_CLASS_REPL, SYM_EXTENDED_WEB_VIEWER1, Boolean.FALSE), $result);
    }
    // Called last, after every declaration has been queued or applied.
    runtime.initRuntime();
  }

  /**
   * Body of formPropertiesThunk (selector 17). It sets the same six screen properties as the REPL
   * branch of run and returns the last setter's result.
   */
  static Object setFormProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_APP_NAME, "live_train_status", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_BACKGROUND_COLOR, FORM_BACKGROUND_COLOR, SYM_NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_SCREEN_ORIENTATION, "user", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_SCROLLABLE, Boolean.TRUE, SYM_BOOLEAN_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_TITLE, "TWO", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_TWO, SYM_TITLE_VISIBLE, Boolean.FALSE, SYM_BOOLEAN_TYPE);
  }

  /**
   * Initialize handler: makes this the current form for runtime calls, then calls GoToUrl on
   * Web_Viewer1 with a fixed page address. GO_TO_URL_ARG_TYPES coerces that address as text.
   */
  public Object TWO$Initialize() throws Throwable {
    runtime.setThisForm();
    return runtime.callComponentMethod(SYM_WEB_VIEWER1, SYM_GO_TO_URL, LList.list1("http://www.indianrail.gov.in/enquiry/PNR/PnrEnquiry.html?locale=en"), GO_TO_URL_ARG_TYPES);
  }

  /**
   * Label1 property thunk for the REPL path (selector 19), identical to labelProperties. Each
   * setter coerces its value to the named type before assigning it.
   */
  static Object labelPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_BACKGROUND_COLOR, LABEL1_BACKGROUND_COLOR, SYM_NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_FONT_BOLD, Boolean.TRUE, SYM_BOOLEAN_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_FONT_SIZE, LABEL1_FONT_SIZE, SYM_NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_HEIGHT, LABEL1_HEIGHT, SYM_NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_WIDTH, LABEL1_WIDTH, SYM_NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT, "loading", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT_ALIGNMENT, LABEL1_TEXT_ALIGNMENT, SYM_NUMBER_TYPE);
  }

  /**
   * Label1 property thunk that run(CallContext) queues for $define (selector 20).
   */
  static Object labelProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_BACKGROUND_COLOR, LABEL1_BACKGROUND_COLOR, SYM_NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_FONT_BOLD, Boolean.TRUE, SYM_BOOLEAN_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_FONT_SIZE, LABEL1_FONT_SIZE, SYM_NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_HEIGHT, LABEL1_HEIGHT, SYM_NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_WIDTH, LABEL1_WIDTH, SYM_NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT, "loading", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT_ALIGNMENT, LABEL1_TEXT_ALIGNMENT, SYM_NUMBER_TYPE);
  }

  /**
   * Clock1 interval thunk for the REPL path (selector 21).
   */
  static Object clockIntervalRepl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_CLOCK1, SYM_TIMER_INTERVAL, CLOCK1_TIMER_INTERVAL, SYM_NUMBER_TYPE);
  }

  /**
   * Queued Clock1 interval thunk (selector 22), which sets the same TimerInterval as the REPL
   * variant.
   */
  static Object clockInterval() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_CLOCK1, SYM_TIMER_INTERVAL, CLOCK1_TIMER_INTERVAL, SYM_NUMBER_TYPE);
  }

  /**
   * Timer handler: sets the current form, then calls LoadAd on AdMob_Interstitial1 with no
   * arguments and no argument types, once per tick.
   */
  public Object Clock1$Timer() throws Throwable {
    runtime.setThisForm();
    return runtime.callComponentMethod(SYM_ADMOB_INTERSTITIAL1, SYM_LOAD_AD, LList.Empty, LList.Empty);
  }

  /**
   * AdMob_Interstitial1 property thunks (selector 24 for REPL, 25 for queued). Each sets AdUnitID
   * first, then sets TestMode to FALSE.
   */
  static Object adUnitRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_ADMOB_INTERSTITIAL1, SYM_AD_UNIT_ID, "YOUR_ADMOB_AD_UNIT_ID", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_ADMOB_INTERSTITIAL1, SYM_TEST_MODE, Boolean.FALSE, SYM_BOOLEAN_TYPE);
  }

  static Object adUnit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_ADMOB_INTERSTITIAL1, SYM_AD_UNIT_ID, "YOUR_ADMOB_AD_UNIT_ID", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_ADMOB_INTERSTITIAL1, SYM_TEST_MODE, Boolean.FALSE, SYM_BOOLEAN_TYPE);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    // The unchecked cast is erased, so th is thrown unchanged. The RuntimeException return type
    // only lets callers write throw rethrow(th) where a value-returning path is expected.
    throw (T) th;
  }
}
