// Stand-in for App Inventor's HandlesEventDispatching (its runtime is served by no registry here).
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
  /** Offers the event that the component fired under the name registered for it; says whether it was handled. */
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
