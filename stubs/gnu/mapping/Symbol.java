// Stand-in for Kawa's gnu.mapping.Symbol (Kawa 1.x is served by no registry here): a named symbol.
package gnu.mapping;

public abstract class Symbol {
  final String name;

  protected Symbol(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
