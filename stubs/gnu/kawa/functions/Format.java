// Stand-in for Kawa's gnu.kawa.functions.Format (Kawa 1.x is served by no registry here).
package gnu.kawa.functions;

public class Format {
  /**
   * Replaces each ~A of the format with the text of the next argument. The first parameter is kept
   * for the callers' form and not used.
   */
  public static String formatToString(int unused, Object format, Object... args) {
    String[] parts = format.toString().split("~A", -1);
    StringBuilder text = new StringBuilder(parts[0]);
    for (int i = 1; i < parts.length; i++) {
      text.append(args[i - 1]).append(parts[i]);
    }
    return text.toString();
  }
}
