package app.select;

import app.core.Token;
import app.flow.Step;
import java.util.ArrayList;
import app.context.Context;

public interface Selector extends Step {
    /**
     * Returns a Selector; findings is a raw ArrayList, so the compiler does not check its element
     * types.
     */
    Selector select(Context relative, ArrayList findings, Context base, Token membership);
}
