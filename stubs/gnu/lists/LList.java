// Stand-in for Kawa's gnu.lists.LList (Kawa 1.x is served by no registry here): a Scheme list, either
// the one empty list or a Pair.
package gnu.lists;

public class LList {
  public static final LList Empty = new LList();

  public static LList makeList(Object[] values, int start) {
    LList list = Empty;
    for (int i = values.length - 1; i >= start; i--) {
      list = new Pair(values[i], list);
    }
    return list;
  }

  public static Pair list1(Object first) {
    return new Pair(first, Empty);
  }

  public static Pair list2(Object first, Object second) {
    return new Pair(first, list1(second));
  }

  public static Pair list4(Object first, Object second, Object third, Object fourth) {
    return new Pair(first, new Pair(second, list2(third, fourth)));
  }

  /** Reverses the list by relinking its pairs. */
  public static LList reverseInPlace(LList list) {
    LList reversed = Empty;
    while (list instanceof Pair pair) {
      list = (LList) pair.cdr;
      pair.cdr = reversed;
      reversed = pair;
    }
    return reversed;
  }
}
