// Stand-in for App Inventor's Component (its runtime is served by no registry here): a part of a form.
package com.google.appinventor.components.runtime;

public interface Component {
  /** The form whose registrations receive this component's events. */
  HandlesEventDispatching getDispatchDelegate();
}
