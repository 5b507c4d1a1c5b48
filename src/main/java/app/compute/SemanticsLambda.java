/*
 * Dispatches one object on an int opcode fixed at construction, so a single class serves as many
 * one-argument callbacks that all share a name string. invoke is the entry point: it casts its
 * argument according to the opcode and routes to applySemantics, applyFunctions or setState, or
 * handles two string cases itself. applyFunctions passes entries named by name to the receiver's
 * addFunction, addCall and setReturnKind, applySemantics hands name to y1_2, and setState returns
 * a UiState built with name. The opcode chosen at construction must match the type later passed to
 * invoke, since each branch casts without checking.
 */
package app.compute;

import c2.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI;

import cardreader.UiState;

import com7.a2_2;
import com7.y1_2;

import lpt5.n1_2;

import app.invoke.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl;

import p2.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl;

import functions.FRAME_SIZE_SHIFTS;
import functions.FunctionArg;
import functions.FunctionConstants;

import types.ArgKind;

/* Single-argument lambda whose behaviour is selected by opcode. */
public final class SemanticsLambda extends IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl
        implements IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl {
    /**
     * Chooses the branch in invoke, applyFunctions, applySemantics and setState, and never changes
     * after construction, so one instance always takes the same path. Values 0 to 25 have their
     * own branches in invoke, and any other value falls to the setState branch.
     */
    public final int opcode;
    /**
     * The only data the branches use besides the argument: it becomes the function or call name,
     * goes to y1_2, is prepended to a line, or is stored into the built UiState.
     */
    public final String name;

    /**
     * Called by invoke for opcodes 3 to 23 with the receiver cast from its argument. Each branch
     * first passes the receiver and the label "$this$function" to n1_2, then makes its calls named
     * by name. addFunction(name, a, a) passes two arguments in one call, the explicit one-element
     * array form passes exactly one, and repeating that form makes separate calls.
     */
    public final void applyFunctions(FRAME_SIZE_SHIFTS fn) {
        switch (opcode) {
            // Cases 3 and 12 make the same single addFunction call with two default arguments;
            // case 9 makes that call too and then sets a BOOLEAN return kind.
            case 3:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, arg, arg);
                return;
            case 4:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                fn.addFunction(this.name, FunctionConstants.ARG_DEFAULT);
                return;
            case 5:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg2 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, new FunctionArg[]{arg2});
                fn.addFunction(this.name, new FunctionArg[]{arg2});
                return;
            case 6:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg3 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, new FunctionArg[]{arg3});
                fn.addCall(this.name, new FunctionArg[]{arg3});
                return;
            // Two one-argument addFunction calls, then one addCall with the same argument, so for
            // name "f" the receiver gets addFunction("f", default) twice followed by addCall("f",
            // default).
            case 7:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg4 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, new FunctionArg[]{arg4});
                fn.addFunction(this.name, new FunctionArg[]{arg4});
                fn.addCall(this.name, new FunctionArg[]{arg4});
                return;
            case 8:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                fn.addCall(this.name, FunctionConstants.ARG_DEFAULT);
                return;
            case 9:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg5 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, arg5, arg5);
                fn.setReturnKind(ArgKind.BOOLEAN);
                return;
            // Cases 10 and 11 both make one addCall with two default arguments and no addFunction
            // at all.
            case 10:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg6 = FunctionConstants.ARG_DEFAULT;
                fn.addCall(this.name, arg6, arg6);
                return;
            case 11:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg7 = FunctionConstants.ARG_DEFAULT;
                fn.addCall(this.name, arg7, arg7);
                return;
            case 12:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg8 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, arg8, arg8);
                return;
            case 13:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg9 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, arg9, arg9, arg9);
                return;
            // Cases 14 and 15 run the same steps: two one-argument addFunction calls, then an
            // addCall that passes ARG_LIST rather than ARG_DEFAULT.
            case 14:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg10 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, new FunctionArg[]{arg10});
                fn.addFunction(this.name, new FunctionArg[]{arg10});
                fn.addCall(this.name, FunctionConstants.ARG_LIST);
                return;
            case 15:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg11 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, new FunctionArg[]{arg11});
                fn.addFunction(this.name, new FunctionArg[]{arg11});
                fn.addCall(this.name, FunctionConstants.ARG_LIST);
                return;
            case 16:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg12 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, new FunctionArg[]{arg12});
                fn.addFunction(this.name, new FunctionArg[]{arg12});
                fn.addFunction(this.name, new FunctionArg[]{arg12});
                fn.setReturnKind(ArgKind.BOOLEAN);
                return;
            case 17:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg13 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, arg13, arg13, arg13, arg13);
                return;
            // Cases 18 to 20 use ARG_SECOND, either after ARG_DEFAULT or alone; 18 and 19 only
            // call addCall, while 20 only calls addFunction.
            case 18:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                fn.addCall(this.name, FunctionConstants.ARG_DEFAULT, FunctionConstants.ARG_SECOND);
                return;
            case 19:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                fn.addCall(this.name, FunctionConstants.ARG_SECOND);
                return;
            case 20:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                fn.addFunction(this.name, FunctionConstants.ARG_DEFAULT, FunctionConstants.ARG_SECOND);
                return;
            case 21:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                fn.addCall(this.name, FunctionConstants.ARG_LIST);
                return;
            // The only case that pairs a single non-array ARG_DEFAULT addFunction call with a
            // BOOLEAN return kind.
            case 22:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                fn.addFunction(this.name, FunctionConstants.ARG_DEFAULT);
                fn.setReturnKind(ArgKind.BOOLEAN);
                return;
            // Reached by opcode 23 from invoke, and by any other unlisted value if called
            // directly: two one-argument addFunction calls followed by a BOOLEAN return kind.
            default:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(fn, "$this$function");
                FunctionArg arg14 = FunctionConstants.ARG_DEFAULT;
                fn.addFunction(this.name, new FunctionArg[]{arg14});
                fn.addFunction(this.name, new FunctionArg[]{arg14});
                fn.setReturnKind(ArgKind.BOOLEAN);
                return;
        }
    }

    /**
     * Called by invoke for opcodes 0 and 1. Opcode 0 passes the receiver with "$this$semantics" to
     * n1_2, gives name to one y1_2 method and then 5 to another; opcode 1 and every other value
     * pass "$this$fakeSemanticsNode" instead and only give name to y1_2, so they skip the step
     * taking 5.
     */
    public final void applySemantics(a2_2 receiver) {
        switch (opcode) {
            case 0:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(receiver, "$this$semantics");
                y1_2.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(receiver, this.name);
                y1_2.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI(receiver, 5);
                return;
            default:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(receiver, "$this$fakeSemanticsNode");
                y1_2.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(receiver, this.name);
                return;
        }
    }

    /**
     * The opcode must match the argument type callers will pass to invoke, because the casts there
     * throw ClassCastException on a mismatch. The 1 given to the superclass constructor is the
     * same for every opcode.
     */
    public SemanticsLambda(String str, int i) {
        super(1);
        opcode = i;
        name = str;
    }

    @Override
    public final Object invoke(Object p1) {
        // Every branch casts p1 with no instanceof check, so a wrong argument type fails with
        // ClassCastException instead of falling through. Branches that act only through side
        // effects all return the same static field of the imported c2 class, so callers get one
        // shared value rather than a computed result.
        switch (opcode) {
            case 0:
                applySemantics((a2_2) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 1:
                applySemantics((a2_2) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            // Opcode 2 alone returns whatever n1_2 computes from the string argument and name; p1
            // must be a String.
            case 2:
                return n1_2.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl((String) p1, this.name);
            // Opcodes 3 to 23 all delegate to applyFunctions, which switches on the same opcode
            // again; opcode 23 has no case there and so lands in its default branch.
            case 3:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 4:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 5:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 6:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 7:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 8:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 9:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 10:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 11:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 12:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 13:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 14:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 15:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 16:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 17:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 18:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 19:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 20:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 21:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 22:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            case 23:
                applyFunctions((FRAME_SIZE_SHIFTS) p1);
                return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
            // Opcode 24 prefixes the line with name: with name "> " and line "abc" the result is
            // "> abc". The line goes to n1_2 with the label "line" before the concatenation.
            case 24:
                String str = (String) p1;
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(str, "line");
                return this.name + str;
            // Opcode 25 and every value not listed, including negatives and values above 25,
            // expect a UiState and return what setState builds.
            case 25:
                return setState((UiState) p1);
            default:
                return setState((UiState) p1);
        }
    }

    /**
     * Both branches are identical, so the result does not depend on the opcode: the state is
     * passed to n1_2 with "$this$setState", then setState$default builds a UiState from it with
     * true in the first slot and name in the third, the other slots being passed as null.
     */
    public final UiState setState(UiState state) {
        switch (opcode) {
            case 25:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(state, "$this$setState");
                // 58 marks the arguments passed as null as left at their defaults
                return UiState.setState$default(state, true, null, name, null, null, null, 58);
            default:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(state, "$this$setState");
                return UiState.setState$default(state, true, null, name, null, null, null, 58);
        }
    }
}
