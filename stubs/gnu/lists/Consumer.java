// Stand-in for Kawa's gnu.lists.Consumer (Kawa 1.x is served by no registry here): receives the
// values that code writes.
package gnu.lists;

public interface Consumer {
  void writeObject(Object value);
}
