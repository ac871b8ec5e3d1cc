// Stand-in for Kawa's gnu.mapping.Values (Kawa 1.x is served by no registry here).
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
  /** No values at all: writing it writes nothing. */
  public static final Values empty = new Values();

  public static void writeValues(Object value, Consumer out) {
    if (value != empty) {
      out.writeObject(value);
    }
  }
}
