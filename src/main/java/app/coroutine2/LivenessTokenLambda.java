/*
 * Packs several unrelated two-argument callbacks into one class. The constructor stores two
 * captured objects and an integer selector, and invoke dispatches on that selector. Selectors 1 to
 * 5 go through resume, which either skips the renderer's current group or renders content built
 * from the captured objects. Selector 0 forwards an event to a handler, selector 6 compares two
 * list items with two captured keys, and any other selector treats the arguments as a session
 * token and a result code for a liveness controller. Each selector must be paired with captured
 * objects of the types its branch casts to, or a ClassCastException follows.
 */
package app.coroutine2;

import app.events.FRAME_SIZE_SHIFTS;

import app.codec.FontScope;
import app.codec.FontScopeHandle;
import app.codec.GroupReader;
import app.codec.GroupTable;
import app.codec.ItemRenderer;
import app.codec.Operation;
import app.codec.Renderer;
import app.codec.SlotVisitor;

import app.widgets.ItemModel;
import app.widgets.MapModel;
import app.widgets.Model;

import app.device.DeviceInfo;

import app.auth.ShowErrorDialog;
import app.auth.StartLiveNessFailed;

import android.content.Context;

import app.liveness.LivenessCallback;
import app.liveness.LivenessController;

import app.ui.Modifiers;

import app.components.Panel;

import app.state.VisibilityHolder;

import app.handlers.EventHandler;

import app.items.ItemKey;
import app.items.ListItem;

import app.security.CommonUtils;

import java.util.Map;

import app.analytics.Analytics;

import app.common.Checks;

import app.invoke.Alias;
import app.invoke.QuaternaryOperation;

import app.lambdas.BaseLambda;
import app.lambdas.FunctionBase;
import app.lambdas.ScreenHelpers;

import app.liveness2.LivenessCheckProcessor;

import app.text.Labels;

import app.core.FontState;

import app.compute.DeferredComputation;

import app.geometry.Position;

/**
 * One class backing several two-argument lambdas; {@code arity} selects which body runs.
 */
public final class LivenessTokenLambda extends BaseLambda implements Alias {
    /**
     * Chooses the branch in both invoke and resume; 0 to 6 have their own branches in invoke, and
     * any other value takes the liveness-token branch.
     */
    public final int arity;
    /**
     * Captured objects whose types depend on arity; for arity 4, for example, both must be
     * strings, used as label and value.
     */
    public final Object target;
    public final Object extra;

    /**
     * super(2) records that the lambda takes two arguments, matching invoke(Object, Object).
     */
    public LivenessTokenLambda(Object target, Object extra, int arity) {
        this.arity = arity;
        this.target = target;
        this.extra = extra;
        super(2);
    }

    /**
     * Each branch first masks changed with 0xb and may skip only when the result is exactly 2 and
     * the renderer reports skipping. For example, changed 6 masks to 2 and may skip, while changed
     * 3 masks to 3 and always renders.
     */
    public final void resume(FontScopeHandle composer, int changed) {
        // Passed as the changed flags to nested content, so nested calls get no change bits from
        // this level.
        Integer zero = 0;
        int id = arity;
        Object second = extra;
        Object first = target;
        switch (id) {
            case 1:
                {
                    if ((changed & 0xb) == 2) {
                        Renderer renderer = (Renderer) composer;
                        if (renderer.isSkipping()) {
                            renderer.skipGroup();
                            return;
                        }
                    }
                    QuaternaryOperation content = (QuaternaryOperation) first;
                    ItemModel item = (ItemModel) second;
                    // The captured four-argument operation receives the item's primary and
                    // secondary content, then the composer and zero flags.
                    content.apply(item.content.primary,
                            item.content.secondary,
                            composer, zero);
                    return;
                }
            case 2:
                if ((changed & 0xb) == 2) {
                    Renderer renderer = (Renderer) composer;
                    if (renderer.isSkipping()) {
                        renderer.skipGroup();
                        return;
                    }
                }
                ScreenHelpers.renderMap((MapModel) (Model) first,
                        (Map) second, composer, 64, 0);
                return;
            case 3:
                {
                    if ((changed & 0xb) == 2) {
                        Renderer renderer = (Renderer) composer;
                        if (renderer.isSkipping()) {
                            renderer.skipGroup();
                            return;
                        }
                    }
                    // The visibility value is read once and reused as the data of the group keyed
                    // 207, for update, and for the branch choice.
                    boolean visible = (Boolean) ((VisibilityHolder) first).state
                            .getValue();
                    Alias content = (Alias) second;
                    Boolean boxed = visible;
                    Renderer renderer = (Renderer) composer;
                    int key = renderer.reader.groupKey();
                    int one = 1;
                    // The reader may sit on a 207 group whose stored data differs from the new
                    // value while no pending group is recorded. In that case the reader's current
                    // position is remembered as pending and the flag is set. The block at 182
                    // clears both once the reader's parent is that group again.
                    if (key == 207
                            && !Checks.equal(renderer.reader.groupData(),
                            boxed) && renderer.pendingGroup < 0) {
                        renderer.pendingGroup = renderer.reader.current;
                        renderer.pendingFlag = true;
                    }
                    renderer.startGroup(null, 207, boxed, 0);
                    // update reports whether the stored value changed; when hidden, that decides
                    // between skipping the old group and tearing it down.
                    boolean valueChanged = renderer.update(visible);
                    if (visible) {
                        content.invoke(composer, zero);
                    } else {
                        // The hidden path requires that no nodes have been emitted yet; any
                        // emitted node makes it fail.
                        if ((renderer.emittedNodes != 0 ? 0 : one) == 0) {
                            Checks.fail("No nodes can be emitted before calling dactivateToEndGroup"
                                    .toString());
                            throw null;
                        }
                        // Only outside insertion does the reader hold earlier content that must be
                        // skipped or dropped.
                        if (!renderer.inserting) {
                            if (!valueChanged) {
                                renderer.skipReaderGroup();
                            } else {
                                GroupReader reader = renderer.reader;
                                int start = reader.current;
                                int end = reader.groupEnd;
                                int index = start;
                                // Visit every slot of the groups being dropped before removing them
                                while (index < end) {
                                    // Slots holding a FontScope get an Operation recorded with 0
                                    // before their groups are removed.
                                    if (renderer.reader.hasData(index)) {
                                        Object value = renderer.reader.dataAt(index);
                                        if (value instanceof FontScope) {
                                            renderer.record(new Operation(value, 0));
                                        }
                                    }
                                    GroupReader currentReader = renderer.reader;
                                    SlotVisitor visitor = new SlotVisitor(renderer, index);
                                    currentReader.getClass();
                                    // The slot range for group index runs from that group's start
                                    // to the next group's data start, or to slotsSize when index
                                    // is the last group. The visitor gets each slot with its
                                    // offset from that start.
                                    int from = CommonUtils.startOf(currentReader.groups,
                                            index);
                                    index++;
                                    GroupTable table = currentReader.table;
                                    int to = index < table.groupsSize
                                            ? CommonUtils.dataStartOf(table.groups,
                                            index) : table.slotsSize;
                                    for (int slot = from; slot < to; slot++) {
                                        visitor.invoke(slot - from, currentReader.slots[slot]);
                                    }
                                }
                                // Invalidations inside [start, end) are dropped with the groups,
                                // so none remains pointing at removed content.
                                Checks.removeRange(renderer.invalidations,
                                        start, end);
                                // The reader is moved back to start and advanced after the dropped
                                // range has been visited.
                                renderer.reader.reposition(start);
                                renderer.reader.advance();
                            }
                        }
                    }
                    // Clears the pending marker set at 129 once the reader's parent is the
                    // remembered group, so a later 207 group can set it again.
                    if (renderer.pendingFlag
                            && renderer.reader.parent
                            == renderer.pendingGroup) {
                        renderer.pendingGroup = -1;
                        renderer.pendingFlag = false;
                    }
                    // Closes the group opened at 135 on the visible, skipped and torn-down paths
                    // alike.
                    renderer.endGroup(false);
                    return;
                }
            case 4:
                if ((changed & 0xb) == 2) {
                    Renderer renderer = (Renderer) composer;
                    if (renderer.isSkipping()) {
                        renderer.skipGroup();
                        return;
                    }
                }
                // The two captured strings are passed as label and value.
                Labels.labeledValue((String) first,
                        (String) second, composer);
                return;
            default:
                if ((changed & 0xb) == 2) {
                    Renderer renderer = (Renderer) composer;
                    if (renderer.isSkipping()) {
                        renderer.skipGroup();
                        return;
                    }
                }
                // Reached for arity 5 and any other value outside 1 to 4. It shows a panel whose
                // content is a deferred computation over the captured renderer and array.
                Panel.show(Modifiers.EMPTY,
                        new DeferredComputation((ItemRenderer) first, (Object[]) second, 9), null, null, null, null, 0L, 0L, null, composer, 6, 508);
                return;
        }
    }

    /**
     * Returns FontState.DEFAULT on every branch except 6, which returns a Boolean.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        FontState unit = FontState.DEFAULT;
        int id = arity;
        boolean matched = false;
        Object second = extra;
        Object first = target;
        switch (id) {
            case 0:
                {
                    // The event is checked for null only after the cast, so a null event fails at
                    // checkNotNull.
                    FRAME_SIZE_SHIFTS event = (FRAME_SIZE_SHIFTS) object;
                    long writeData = ((Position) object2).packed;
                    Checks.checkNotNull(event, "event");
                    ScreenHelpers.handleEvent((EventHandler) first,
                            event);
                    // Marked handled only after the handler has received it.
                    event.markHandled();
                    ((FunctionBase) second).getClass();
                    return unit;
                }
            case 1:
                // Selectors 1 to 5 all call resume; a second argument that is not a Number throws
                // ClassCastException.
                resume((FontScopeHandle) object,
                        ((Number) object2).intValue());
                return unit;
            case 2:
                resume((FontScopeHandle) object,
                        ((Number) object2).intValue());
                return unit;
            case 3:
                resume((FontScopeHandle) object,
                        ((Number) object2).intValue());
                return unit;
            case 4:
                resume((FontScopeHandle) object,
                        ((Number) object2).intValue());
                return unit;
            case 5:
                resume((FontScopeHandle) object,
                        ((Number) object2).intValue());
                return unit;
            case 6:
                {
                    ListItem firstItem = (ListItem) object;
                    ListItem secondItem = (ListItem) object2;
                    // True only when each item equals its captured key under Checks.equal;
                    // otherwise the false held in matched is returned.
                    return Checks.equal(firstItem,
                            (ItemKey) first)
                            && Checks.equal(secondItem,
                            (ItemKey) second) ? true : matched;
                }
            default:
                {
                    // Here the first argument is read as a session token and the second as a
                    // result code.
                    String token = (String) object;
                    Integer code = (Integer) object2;
                    FontState result;
                    // A non-null token builds a new processor that replaces any previous one on
                    // the controller, and sets result so the failure block is skipped.
                    if (token != null) {
                        LivenessController controller = (LivenessController) first;
                        Context context = (Context) second;
                        CommonUtils.L(controller.tag,
                                "getSessionToken");
                        controller.processor = new LivenessCheckProcessor(token,
                                context, DeviceInfo.from(context),
                                new LivenessCallback(controller, context));
                        result = unit;
                    } else {
                        result = null;
                    }
                    // A null token logs the failure with the code as text, so a null code is
                    // logged as "null". It then stops loading and shows a start-failed error
                    // dialog.
                    if (result == null) {
                        LivenessController controller = (LivenessController) first;
                        Analytics.logEvent("GET_LIVENESS_TOKEN_FAIL",
                                String.valueOf(code));
                        controller.setLoading(false);
                        controller.showError(new ShowErrorDialog(new StartLiveNessFailed("Can not get token")));
                    }
                    // The same unit value is returned whether the token arrived or not.
                    return unit;
                }
        }
    }
}
