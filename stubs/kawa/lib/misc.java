// Stand-in for Kawa's kawa.lib.misc (Kawa 1.x is served by no registry here).
package kawa.lib;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import kawa.lang.Promise;

public class misc {
  public static String symbol$To$String(Symbol symbol) {
    return symbol.toString();
  }

  public static SimpleSymbol string$To$Symbol(CharSequence name) {
    return new SimpleSymbol(name.toString()).readResolve();
  }

  /** A promise's value; anything else comes back as it is. */
  public static Object force(Object value) throws Throwable {
    return value instanceof Promise promise ? promise.force() : value;
  }
}
