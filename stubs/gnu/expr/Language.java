// Stand-in for Kawa's gnu.expr.Language (Kawa 1.x is served by no registry here).
package gnu.expr;

public class Language {
  private static Language defaults;

  /** Makes the language the one that code is evaluated in. */
  public static void setDefaults(Language language) {
    defaults = language;
  }
}
