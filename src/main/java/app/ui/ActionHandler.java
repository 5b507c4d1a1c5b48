/*
 * Wraps one of four deferred actions in a no-argument callable whose behavior is picked by the
 * state field. invoke sends states 0, 1 and 2 to run$ActionHandler for a side effect and returns
 * Unit. State 3 instead computes a list from the Extra subject's layout and returns it. subject
 * and extra are untyped and are cast per state, so each state needs matching argument types at
 * construction.
 */
package app.ui;

import app.invoke.Alias;
import app.alias.AliasTarget;
import app.codec2.Backoff;
import app.codec2.RootPaths;
import app.core.Unit;
import app.coroutine.Scope;
import app.extra.Extra;
import app.extra.Extra3;
import app.function.FunctionBase;
import app.invoke.Nullary;
import app.lookup.Extra2;
import app.security.Guard;
import app.select.Selector;
import java.util.List;

public final class ActionHandler extends FunctionBase implements Nullary {
    /**
     * Selects the branch in both methods; the first constructor takes it from the caller, the
     * second fixes it at 2 and the third at 3.
     */
    public final int state;
    public final boolean enabled;
    public final Object subject;
    public final Object extra;

    public ActionHandler(int state, Object owner, Object extra, boolean enabled) {
        this.state = state; this.enabled = enabled; subject = owner; this.extra = extra; super(0);
    }

    public ActionHandler(Alias source, AliasTarget start, boolean x) {
        state = 2; subject = source; extra = start; enabled = x; super(0);
    }

    public ActionHandler(Extra x, boolean y, Extra2 z) {
        state = 3; subject = x; enabled = y; extra = z; super(0);
    }

    // Runs the side effect for states 0 to 2.
    public final void run$ActionHandler() {
        switch (state) {
            case 0:
                if (enabled) {
                    var subject = (Subject) this.subject;
                    // Launches the Handler only when the subject's action accepts
                    // SubjectValue.Closed; in this state extra must be a Scope.
                    if ((Boolean) subject.state.action.invoke(SubjectValue.Closed)) {
                        Selector.launch((Scope) extra, null, 0, new Handler(subject, null), 3);
                    }
                }
                return;
            case 1:
                if (enabled) {
                    var guard = (Guard) subject;
                    var key = (String) extra;
                    // In state 1 subject must be a Guard and extra the String key to drop from its
                    // store.
                    guard.store.remove(key);
                }
                return;
            // Reached with state 2 through invoke; subject must be an Alias here, so a state-3
            // handler must never call this method, since its subject is an Extra.
            default:
                var source = (Alias) subject;
                source.dispatch((AliasTarget) extra);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (state) {
            case 0:
                run$ActionHandler();
                return unit;
            case 1:
                run$ActionHandler();
                return unit;
            case 2:
                run$ActionHandler();
                return unit;
            default: {
                var cursor = (Extra) subject;
                Extra3 index = cursor.lookup(cursor.source.root);
                List list;
                if (index != null) {
                    var index2 = (Extra2) extra;
                    // enabled picks the layout query: true uses find, false uses resolve, both
                    // with the same two indexes.
                    boolean linear = enabled;
                    var owner = cursor.source;
                    list = Backoff.toList(linear
                            ? owner.scope.layout.find(index, index2)
                            : owner.scope.layout.resolve(index, index2));
                } else {
                    list = null;
                }
                // A root lookup that yields null, or a null toList result, both end as
                // RootPaths.EMPTY, so callers never receive null.
                return list == null ? RootPaths.EMPTY : list;
            }
        }
    }
}
