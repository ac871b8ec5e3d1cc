// Stand-in for Kawa's gnu.expr.ModuleBody (Kawa 1.x is served by no registry here): the body of a
// module's procedures. A subclass matches and applies its own selectors; for any other this base
// answers no match, and its apply methods fail.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public class ModuleBody {
  private static final int NO_MATCH = -1;

  public int match0(ModuleMethod proc, CallContext ctx) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    return NO_MATCH;
  }

  public Object apply0(ModuleMethod proc) throws Throwable {
    throw unhandled(proc);
  }

  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    throw unhandled(proc);
  }

  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    throw unhandled(proc);
  }

  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    throw unhandled(proc);
  }

  /** For a procedure of any number of arguments. */
  public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
    throw unhandled(proc);
  }

  private static RuntimeException unhandled(ModuleMethod proc) {
    return new UnsupportedOperationException("no procedure for selector " + proc.selector);
  }

  /** Puts the saved consumer back and rethrows what was caught, unchecked. */
  public static void runCleanup(CallContext ctx, Throwable caught, Consumer saved) {
    ctx.consumer = saved;
    if (caught != null) {
      ModuleBody.<RuntimeException>rethrow(caught);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void rethrow(Throwable caught) throws T {
    throw (T) caught;
  }
}
