// Stand-in for Kawa's gnu.expr.ModuleMethod (Kawa 1.x is served by no registry here): a procedure
// whose body is the module's apply method for its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure {
  /** A match result from this one to BAD_TYPE + 4 names the argument of the wrong type. */
  private static final int BAD_TYPE = -786432;

  private final ModuleBody module;
  public final int selector;
  private final Object name;
  /** The least number of arguments plus 4096 times the most; a negative most means any number. */
  private final int numArgs;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    if (numArgs >> 12 < 0) {
      return module.applyN(this, args);
    }
    CallContext ctx = CallContext.getInstance();
    int count = args.length;
    int match = count < (numArgs & 0xfff) || count > numArgs >> 12 ? -1 : switch (count) {
      case 0 -> module.match0(this, ctx);
      case 1 -> module.match1(this, args[0], ctx);
      case 2 -> module.match2(this, args[0], args[1], ctx);
      case 4 -> module.match4(this, args[0], args[1], args[2], args[3], ctx);
      default -> -1;
    };
    if (match > BAD_TYPE && match <= BAD_TYPE + 4) {
      throw new WrongType(null, String.valueOf(name), match - BAD_TYPE, args[match - BAD_TYPE - 1]);
    }
    if (match != 0) {
      throw new IllegalArgumentException("wrong number of arguments (" + count + ") to " + name);
    }
    return switch (count) {
      case 0 -> module.apply0(this);
      case 1 -> module.apply1(this, ctx.value1);
      case 2 -> module.apply2(this, ctx.value1, ctx.value2);
      default -> module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
    };
  }
}
