/*
 * Wraps three no-argument actions behind Nullary.invoke. The case number given at construction
 * picks the action, and each action casts the stored target to the type it needs. Case 0 calls
 * closeAll on a FragmentBridge's instance registry. Case 1 closes a ScopeState: it marks the state
 * closed, logs at debug level, clears its children and removes its name from the scope registry
 * reached through its bridge. Any other number sends a ResultFragment's MainActivity back.
 * Whatever the case, invoke runs execute and returns FontState.instance.
 */
package app.scope;

import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl;
import common.FontState;
import containers.InstanceRegistry;
import app.bridge.FragmentBridge;
import app.invoke.Nullary;
import lambdas.FunctionBase;
import app.log.LogLevel;
import logging.ScopeLogger;
import lpt5.n1_2;
import registry.ScopeRegistry;
import scope.ScopeState;
import app.backpress.BackPressFragment;
import th.co.landalio.dipchippoint.ui.fragment.ResultFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ScopeCloseTask extends FunctionBase
        implements Nullary {

    /**
     * Chooses the branch in execute: 0, 1, or any other value for the back action.
     */
    public final int caseId;
    /**
     * Its runtime type must match the branch; otherwise the cast in execute throws
     * ClassCastException.
     */
    public final Object target;

    public ScopeCloseTask(Object target, int index) {
        super(0);
        caseId = index;
        this.target = target;
    }

    /**
     * The switch holds all the work; invoke only calls this method and supplies the return value.
     */
    public final void execute() {
        int id2 = caseId;

        switch (id2) {
            case 0: {
                ((InstanceRegistry) ((FragmentBridge) this.target).instanceRegistry).closeAll();
                break;
            }
            case 1: {
                Object self = this.target;
                ScopeState state = (ScopeState) self;

                // The state is marked closed before its children and registry entry are cleaned
                // up.
                state.closed = true;
                FragmentBridge bridge = state.bridge;

                boolean isDebug = ((ScopeLogger) bridge.logger).isLoggable(LogLevel.DEBUG);
                String name = state.name;

                // The message is built and logged only when the logger accepts DEBUG, so a quieter
                // level skips the string work.
                if (isDebug) {
                    ScopeLogger logger = (ScopeLogger) bridge.logger;

                    String message = "closing scope:'" + name + "'";

                    logger.getClass();
                    n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(message, "msg");
                    logger.log(LogLevel.DEBUG, message);
                }

                Iterator iterator = state.children.iterator();
                if (iterator.hasNext()) {
                    Object failObj = iterator.next();
                    IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(failObj);
                    throw null;
                }
                // Children are cleared only when the iterator found none left.
                state.children.clear();

                ScopeRegistry scopeRegistry = (ScopeRegistry) bridge.scopeRegistry;
                scopeRegistry.getClass();

                InstanceRegistry instanceRegistry = (InstanceRegistry) scopeRegistry.bridge.instanceRegistry;
                instanceRegistry.getClass();

                ArrayList<Object> list = new ArrayList<Object>();

                for (Object obj : ((Map<?, ?>) instanceRegistry.instances).values()) {
                }
                Iterator iterator2 = list.iterator();
                if (iterator2.hasNext()) {
                    Object failObj2 = iterator2.next();
                    IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(failObj2);
                    throw null;
                }
                // The scope is looked up by name, so a later lookup under the same name no longer
                // finds this one.
                scopeRegistry.scopeMap.remove(name);

                break;
            }
            // Every caseId other than 0 and 1 lands here, for example 2 or -1.
            default: {
                BackPressFragment fragment = (ResultFragment) this.target;
                MainActivity activity = fragment.mainActivity;
                // A fragment with no attached MainActivity does nothing.
                if (activity != null) {
                    activity.goBack();
                }
                break;
            }
        }
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.caseId) {
            case 0:
                this.execute();
                result = FontState.instance;
                break;
            case 1:
                this.execute();
                result = FontState.instance;
                break;
            default:
                this.execute();
                result = FontState.instance;
        }
        return result;
    }
}
