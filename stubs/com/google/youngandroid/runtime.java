// Stand-in for App Inventor's YAIL runtime module (served by no registry here): sets properties and
// calls methods of the components that a form binds by name, coercing values on the way.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.reflect.Invoke;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import kawa.standard.Scheme;

public class runtime implements Runnable {
  /** Boolean.FALSE unless a live-development companion sets it. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  /** The form that the runtime acts on. */
  public static Object $Stthis$Mnform$St;

  /** The module's definitions are made when the class loads, so running it adds nothing. */
  @Override
  public void run() {
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  /** Acts on the form being created. */
  public static void initRuntime() {
    setThisForm();
  }

  /** One of the current form's own Scheme procedures, held in the field of that name. */
  private static Procedure formProcedure(String field) throws ReflectiveOperationException {
    return (Procedure) $Stthis$Mnform$St.getClass().getField(field).get($Stthis$Mnform$St);
  }

  /** A component given as a symbol is the one bound to it in the current form's environment. */
  private static Object lookup(Object component) throws Throwable {
    return component instanceof Symbol ? formProcedure("lookup$Mnin$Mnform$Mnenvironment").apply1(component) : component;
  }

  public static Object addToCurrentFormEnvironment(Object name, Object value) throws Throwable {
    return formProcedure("add$Mnto$Mnform$Mnenvironment").apply2(name, value);
  }

  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
    return invoke(lookup(component), property, new Object[] {coerce(value, type)});
  }

  public static Object callComponentMethod(Object component, Object method, Object args, Object types) throws Throwable {
    List<Object> values = new ArrayList<>();
    for (Object arg = args, type = types; arg instanceof Pair pair; arg = pair.getCdr(), type = ((Pair) type).getCdr()) {
      values.add(coerce(pair.getCar(), ((Pair) type).getCar()));
    }
    return invoke(lookup(component), method, values.toArray());
  }

  /** Makes the component in its container, binds it under its name and runs its init thunk unless that is #f. */
  public static Object addComponentWithinRepl(Object containerName, Object componentType, Object componentName, Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(componentType, lookup(containerName));
    addToCurrentFormEnvironment(componentName, component);
    if (initThunk != Boolean.FALSE) {
      Scheme.applyToArgs.apply1(initThunk);
    }
    return component;
  }

  /** Coerces a value to a block's type: text, number or boolean. */
  private static Object coerce(Object value, Object type) {
    switch (type.toString()) {
      case "text":
        if (value != null) {
          return value.toString();
        }
        break;
      case "number":
        if (value instanceof Number) {
          return value;
        }
        break;
      case "boolean":
        if (value instanceof Boolean) {
          return value;
        }
        break;
      default:
        return value;
    }
    throw new YailRuntimeError("The value " + value + " is not of type " + type, "Bad value");
  }

  /** Calls the component's public method of that name, with each value coerced to its parameter's type. */
  private static Object invoke(Object component, Object name, Object[] values) throws Throwable {
    for (Method method : component.getClass().getMethods()) {
      if (method.getName().equals(name.toString()) && method.getParameterCount() == values.length) {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
          args[i] = toParameter(values[i], types[i]);
        }
        try {
          return method.invoke(component, args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    }
    throw new YailRuntimeError(component.getClass().getSimpleName() + " has no property or method " + name, "Unknown property or method");
  }

  private static Object toParameter(Object value, Class<?> type) {
    if (type == int.class && value instanceof Number number) {
      return number.intValue();
    }
    if (type == float.class && value instanceof Number number) {
      return number.floatValue();
    }
    if (type == boolean.class && value instanceof Boolean || type.isInstance(value)) {
      return value;
    }
    throw new YailRuntimeError("The value " + value + " does not fit " + type.getSimpleName(), "Bad value");
  }
}
