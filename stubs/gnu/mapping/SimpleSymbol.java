// Stand-in for Kawa's gnu.mapping.SimpleSymbol (Kawa 1.x is served by no registry here).
package gnu.mapping;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
  private static final Map<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

  public SimpleSymbol(String name) {
    super(name);
  }

  /** The one interned symbol of this name, so that symbols made from the same text are the same object. */
  public SimpleSymbol readResolve() {
    return interned.computeIfAbsent(name, n -> this);
  }
}
