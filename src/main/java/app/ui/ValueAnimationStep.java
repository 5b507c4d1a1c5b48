/*
 * Runs one of several no-argument steps chosen by label, with first and second holding the
 * per-step inputs. invoke sends label 0 and every label above 2 through runStep and returns
 * FontState.instance. Label 1 may launch a BaseChannel task when the scope owner reports closed,
 * and label 2 builds a fresh ClosureScope. Inside runStep, label 0 copies a stored float into the
 * layout and resets its offset animation, while any other label prunes a ListOwner's items and
 * notifies its callback listener.
 */
package app.ui;

import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl;

import app.base.FunctionBase;
import app.codec.AtomicRunnableHolder;
import app.codec.HolderListener;
import app.codec.RunnableHolder;
import app.collections.Lists;
import app.invoke.Nullary;
import app.invoke.Unary;
import app.scope.TaskScope;
import app.state.FontState;
import app.tasks.Launcher;
import app.util.Intrinsics;

import java.util.ArrayList;

public final class ValueAnimationStep extends FunctionBase implements Nullary {
    public final int label;
    public final Object first;
    public final Object second;

    public ValueAnimationStep(Object obj, Object obj2, int i) {
        super(0);
        this.label = i;
        this.first = obj;
        this.second = obj2;
    }

    public final void runStep() {
        switch (this.label) {
            case 0:
                AppInfo this$0 = (AppInfo) this.first;
                Object filter = this.second;
                LayoutHolder holder = this$0.layoutHolder;
                // A filter with no stored value leaves the layout and the pending state unchanged.
                Float value = (Float) this$0.getValues().get(filter);
                if (value != null) {
                    float value2 = value.floatValue();
                    AppInfo layout = holder.layout;
                    layout.valueState.setValue(Float.valueOf(value2));
                    layout.offset.animateTo(0.0f);
                    this$0.pending.setValue(null);
                }
                // current is updated whether or not a value was found.
                this$0.current.setValue(filter);
                return;
            default:
                Object obj = this.second;
                IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(this.first);
                ListOwner listOwner = (ListOwner) obj;
                // A null tag ends the step before the list is touched or the listener notified.
                if (Intrinsics.areEqual((Object) null, listOwner.tag)) {
                    return;
                }
                ArrayList arrayList = listOwner.items;
                IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(this.first);
                RemovalPredicate predicate = new RemovalPredicate(1);
                Intrinsics.checkNotNullParameter(arrayList, "<this>");
                // compact in place: keep the items the predicate rejects, then drop the tail
                int size = Lists.lastIndex(arrayList);
                // i is the next write slot; for example, items [a, b, c] with b matching the
                // predicate end the scan as [a, c, c] with i = 2.
                int i = 0;
                if (size >= 0) {
                    int i2 = 0;
                    while (true) {
                        int i3 = i2 + 1;
                        Object obj2 = arrayList.get(i2);
                        if (!((Boolean) predicate.invoke(obj2)).booleanValue()) {
                            if (i != i2) {
                                arrayList.set(i, obj2);
                            }
                            i++;
                        }
                        if (i3 > size) {
                            break;
                        }
                        i2 = i3;
                    }
                }
                // Removing from the last index down to i avoids shifting the elements still to be
                // removed, so [a, c, c] loses index 2 and becomes [a, c].
                if (i < arrayList.size() && i <= (size = Lists.lastIndex(arrayList))) {
                    while (true) {
                        arrayList.remove(size);
                        if (size == i) {
                            break;
                        }
                        size--;
                    }
                }
                RunnableHolder callback = listOwner.callback;
                if (callback != null) {
                    // The callback is assumed to be an AtomicRunnableHolder; any other
                    // RunnableHolder type would throw ClassCastException here.
                    AtomicRunnableHolder atomicRunnableHolder = (AtomicRunnableHolder) callback;
                    HolderListener holderListener = atomicRunnableHolder.listener;
                    if (holderListener != null) {
                        holderListener.onReleased(atomicRunnableHolder, null);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        FontState fontState = FontState.instance;
        switch (this.label) {
            case 0:
                runStep();
                return fontState;
            case 1:
                ClosureScope closureScope = (ClosureScope) this.first;
                if (((Boolean) closureScope.owner.closedCheck.invoke(ScopeState.Closed)).booleanValue()) {
                    Launcher.launch((TaskScope) this.second, null, 0, new BaseChannel(closureScope, null), 3);
                }
                // true is returned whether or not the task was launched.
                return true;
            case 2:
                // Each call allocates a new ClosureScope from the state and unary held in first
                // and second.
                return new ClosureScope((ScopeState) this.first, (Unary) this.second);
            default:
                runStep();
                return fontState;
        }
    }
}
