// Stand-in for Kawa's gnu.expr.ModuleInfo (Kawa 1.x is served by no registry here): the registry of
// module instances by class name.
package gnu.expr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleInfo {
  private static final Map<String, Object> modules = new ConcurrentHashMap<>();

  public static void register(Object module) {
    modules.put(module.getClass().getName(), module);
  }

  /** The instance registered for the class, else a new one made with its no-argument constructor. */
  public static Object find(String className) throws ReflectiveOperationException {
    Object module = modules.get(className);
    if (module == null) {
      module = Class.forName(className).getConstructor().newInstance();
      register(module);
    }
    return module;
  }
}
