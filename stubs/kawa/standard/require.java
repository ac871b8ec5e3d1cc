// Stand-in for Kawa's kawa.standard.require (Kawa 1.x is served by no registry here).
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require {
  /** The module instance registered for the class, else a new one. */
  public static Object find(String className) throws ReflectiveOperationException {
    return ModuleInfo.find(className);
  }
}
