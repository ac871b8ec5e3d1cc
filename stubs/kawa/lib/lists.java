// Stand-in for Kawa's kawa.lib.lists (Kawa 1.x is served by no registry here).
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.CallContext;

public class lists extends ModuleBody {
  private static final lists module = new lists();
  // The selector of car, cadr, caddr and cadddr is the number of cdrs taken before the car.
  public static final ModuleMethod car = new ModuleMethod(module, 0, "car", 4097);
  public static final ModuleMethod cadr = new ModuleMethod(module, 1, "cadr", 4097);
  public static final ModuleMethod caddr = new ModuleMethod(module, 2, "caddr", 4097);
  public static final ModuleMethod cadddr = new ModuleMethod(module, 3, "cadddr", 4097);
  public static final ModuleMethod cdr = new ModuleMethod(module, 4, "cdr", 4097);

  public static Pair cons(Object first, Object rest) {
    return new Pair(first, rest);
  }

  /** A new list with the elements in reverse order. */
  public static LList reverse(LList list) {
    LList reversed = LList.Empty;
    for (Object rest = list; rest instanceof Pair pair; rest = pair.getCdr()) {
      reversed = new Pair(pair.getCar(), reversed);
    }
    return reversed;
  }

  @Override
  public int match1(ModuleMethod proc, Object list, CallContext ctx) {
    ctx.value1 = list;
    ctx.proc = proc;
    ctx.pc = 1;
    return 0;
  }

  @Override
  public Object apply1(ModuleMethod proc, Object list) {
    if (proc == cdr) {
      return ((Pair) list).getCdr();
    }
    for (int i = 0; i < proc.selector; i++) {
      list = ((Pair) list).getCdr();
    }
    return ((Pair) list).getCar();
  }
}
