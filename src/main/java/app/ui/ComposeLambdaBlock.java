/*
 * Implements a three-argument callback whose id, fixed at construction, selects one of three
 * bodies that read the same four captured values. Id 0 draws caller-supplied children inside a box
 * whose scale and alpha animate, id 1 resolves movable-content state and checks the slot editor's
 * position, and every other id draws a padded box holding a text pair picked by index. Both
 * drawing bodies follow one protocol on the recorder: test the changed flags to allow a skip, open
 * nested groups, create or reuse a node, set its measure policy, locals and key hash, apply the
 * modifier, run the content, then close the groups in reverse order.
 */
package app.ui;

import app.text.Format;

import app.codec.FontScope;
import app.codec.FontScopeHandle;
import app.codec.NodeUpdater;
import app.codec.LocalValues;
import app.codec.SlotEditor;
import app.codec.IntCell;
import app.codec.ComposeRecorder;
import app.codec.StateSource;
import app.codec.MovableState;
import app.codec.IntHolder;
import app.codec.RememberRegistry;

import app.ui.scene.NodeFactory;
import app.ui.scene.HashSetter;

import app.motion.EasingCurve;

import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.fragment.app.ParamChecks;

import app.core.FontState;

import app.layout.MeasureRule;

import app.foundation.PaddingSpec;
import app.foundation.BoxRules;

import app.measure.ContentLambda;

import app.node.UiNode;
import app.node.UiNodeSetters;

import app.binding.BezierCurve;
import app.binding.Easings;
import app.binding.TweenTiming;
import app.binding.ValueState;
import app.binding.AnimatedFloat;

import app.modifier.Anchor;
import app.modifier.BaseModifier;
import app.modifier.UiModifier;

import app.semantics.Semantics;

import app.liveness.net.Anchors;

import app.security.ApplierErrors;

import app.collections.ListOps;

import java.util.List;

import app.app.Checks;

import app.util.Effects;

import app.invoke.TernaryOperation;
import app.invoke.Alias;

import app.lambda.LambdaBase;
import app.lambda.Updates;

import app.marker.SlotMarker;

import app.slot.SlotConstants;

import app.widgets.Elements;

/**
 * The four captured values mean different things per id: for id 0 the third is a list and the
 * fourth a BlockState, for id 1 the first two are a MovableState (possibly null) and a
 * ComposeRecorder, and for other ids they are two strings, an array and an index holder.
 */
public final class ComposeLambdaBlock extends LambdaBase implements TernaryOperation {
    public final int id;
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    public ComposeLambdaBlock(Object captured0, Object captured1, Object captured2, Object captured3, int n) {
        super(3);
        this.id = n;
        this.captured0 = captured0;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    /**
     * Returns the shared unit value from the drawing bodies, whether they skip or finish.
     */
    @Override
    public final Object combine(Object o0, Object o1, Object o2) {
        // These locals are declared once so that every case can share them; unit is the value
        // returned and zero is the flags argument passed to the modifier materializer.
        FontState unit = FontState.INSTANCE;
        Anchor anchor = Anchors.DEFAULT;
        boolean fallback = false;
        Integer zero = 0;
        BaseModifier modifier = BaseModifier.INSTANCE;
        int id = this.id;
        Object value3 = this.captured3;
        Object value2 = this.captured2;
        Object value1 = this.captured1;
        Object value0 = this.captured0;
        switch (id) {
            case 0: {
                Alias function3 = (Alias) o0;
                FontScopeHandle scopeObj = (FontScopeHandle) o1;
                int changedFlags = ((Number) o2).intValue();
                Checks.checkNotNullParameter(function3, "children");
                // When the caller left bits 1-3 of the flags unset, the recorder decides: 4 if the
                // children instance changed, 2 if not. For example, changedFlags 16 with unchanged
                // children gives 18, and 18 & 0x5b is 18, so the group may be skipped; a changed
                // instance gives 20, and 20 & 0x5b is 16, so it recomposes.
                int flags = (changedFlags & 0xe) == 0
                        ? changedFlags | (((ComposeRecorder) scopeObj).changedInstance(function3) ? 4 : 2)
                        : changedFlags;
                // Nothing changed: skip the group if the composer allows it
                if ((flags & 0x5b) == 18) {
                    ComposeRecorder recorder = (ComposeRecorder) scopeObj;
                    if (recorder.isSkipping()) {
                        recorder.skipToGroupEnd();
                        return unit;
                    }
                }
                ParamChecks.checkNotNull(value0);
                ParamChecks.checkNotNull(value1);
                boolean flag = Checks.areEqual(null, null);
                // With flag true, the tween lasts 150 and waits 75, except that the delay drops to
                // 0 when the normalized list holds exactly one element. With flag false, it lasts
                // 75 and starts at once.
                int delay = 75;
                int duration;
                if (flag) {
                    duration = 150;
                } else {
                    duration = 75;
                }
                if (!flag || ListOps.normalized((List) value2).size() == 1) {
                    delay = 0;
                }
                EasingCurve easing = Easings.DEFAULT_EASING;
                Checks.checkNotNullParameter(easing, "easing");
                TweenTiming alphaTiming = new TweenTiming(duration, delay, easing);
                ParamChecks.checkNotNull(value0);
                BlockState blockState = (BlockState) value3;
                // The action built from the captured BlockState goes only to the alpha effect, not
                // the scale effect.
                ActionBlock action = new ActionBlock(null, blockState, 3);
                ComposeRecorder recorder = (ComposeRecorder) scopeObj;
                recorder.startReplaceableGroup(1016418159);
                recorder.startReplaceableGroup(-492369756);
                // The animatable is created and stored only when the slot still holds the EMPTY
                // marker, so later recompositions reuse the same instance and keep its current
                // value. With flag true, alpha starts at 0; with flag false, it starts at 1.
                Object alphaValue = recorder.rememberedValue();
                SlotMarker empty = SlotConstants.EMPTY;
                float one = 1.0F;
                if (alphaValue == empty) {
                    alphaValue = Elements.animatableOf(!flag
                            ? 1.0F : 0.0F);
                    recorder.updateRememberedValue(alphaValue);
                }
                recorder.end(false);
                AnimatedFloat alpha = (AnimatedFloat) alphaValue;
                // The effect receives flag together with the animatable and timing, so it is what
                // drives alpha toward its target; the block here only reads the resulting state.
                Effects.launchEffect(flag, new AlphaEffect(alpha, flag, alphaTiming, action, null), recorder);
                ValueState alphaState = alpha.state;
                recorder.end(false);
                BezierCurve bezier = Easings.BEZIER_EASING;
                Checks.checkNotNullParameter(bezier, "easing");
                // Scale uses the same duration and delay as alpha but the bezier easing instead of
                // the default one.
                TweenTiming scaleTiming = new TweenTiming(duration, delay, bezier);
                recorder.startReplaceableGroup(2003504988);
                recorder.startReplaceableGroup(-492369756);
                Object scaleValue = recorder.rememberedValue();
                if (scaleValue == empty) {
                    // With flag true, scale starts at 0.8; otherwise it starts at 1.
                    scaleValue = Elements.animatableOf(flag
                            ? 0.8F : one);
                    recorder.updateRememberedValue(scaleValue);
                }
                recorder.end(false);
                AnimatedFloat scale = (AnimatedFloat) scaleValue;
                Effects.launchEffect(flag, new ScaleEffect(scale, flag, scaleTiming, null), recorder);
                ValueState scaleState = scale.state;
                recorder.end(false);
                // The same scale value is passed for both axes, so the content scales uniformly,
                // and the alpha state supplies the layer opacity.
                UiModifier layered = GraphicsLayerModifierKt.graphicsLayer(modifier,
                        ((Number) scaleState.getValue()).floatValue(), ((Number) scaleState.getValue()).floatValue(),
                        ((Number) alphaState.getValue()).floatValue(), null, false, 131064);
                ParamChecks.checkNotNull(value0);
                UiModifier withSemantics = Semantics.semantics(layered, false, new SemanticsBlock(0));
                recorder.startReplaceableGroup(733328855);
                // Opens the box node: the policy aligns content to the default anchor, and the
                // compound key hash and current locals are captured before the node exists.
                MeasureRule policy = BoxRules.rememberPolicy(anchor, false, scopeObj);
                recorder.startReplaceableGroup(-1323940314);
                int keyHash = recorder.compoundKeyHash;
                LocalValues locals = recorder.currentLocals();
                UiNode.companion.getClass();
                NodeFactory factory = UiNodeSetters.nodeFactory;
                ContentLambda content = androidx.compose.ui.layout.LayoutKt.materializerOf(withSemantics);
                // Nodes may only be emitted when the recorder's applier is a FontScope; any other
                // applier is reported through ApplierErrors.
                if (!(recorder.applier instanceof FontScope)) {
                    ApplierErrors.invalidApplier();
                    throw null;
                }
                // A fresh node comes from the factory only while inserting; on recomposition the
                // node already in the slot table is reused.
                recorder.startReusableNode();
                if (recorder.inserting) {
                    recorder.createNode(factory);
                } else {
                    recorder.useNode();
                }
                Updates.set(scopeObj, policy,
                        UiNodeSetters.setMeasurePolicy);
                Updates.set(scopeObj, locals,
                        UiNodeSetters.setLocals);
                HashSetter hashSetter = UiNodeSetters.setKeyHash;
                // The key hash is written only on insert or when it differs from the stored value,
                // so unchanged recompositions avoid the update.
                if (recorder.inserting
                        || !Checks.areEqual(recorder.rememberedValue(),
                        keyHash)) {
                    Format.applyKeyHash(keyHash,
                            recorder, keyHash, hashSetter);
                }
                content.apply(new NodeUpdater(scopeObj), scopeObj, zero);
                recorder.startReplaceableGroup(2058660585);
                // Only bits 1-3 of the flags are forwarded, which are the bits describing the
                // children argument.
                function3.invoke(scopeObj, flags & 0xe);
                // These four ends must mirror the openings in reverse: the inner content group,
                // then the node (true), then the two outer groups. Reordering them would leave the
                // slot table unbalanced.
                recorder.end(false);
                recorder.end(true);
                recorder.end(false);
                recorder.end(false);
                return unit;
            }
            case 1: {
                FontScope applier = (FontScope) o0;
                SlotEditor slots = (SlotEditor) o1;
                // The three arguments are the applier, the slot editor and a remember registry;
                // only the slot editor is used afterwards.
                ParamChecks.checkNotNullParameters(applier,
                        "<anonymous parameter 0>", slots, "slots", (RememberRegistry) o2, "<anonymous parameter 2>");
                MovableState state = (MovableState) value0;
                // A null captured state falls back to the state resolved through the captured
                // recorder's parent, and a failure there aborts with a message.
                if (state == null) {
                    StateSource source = ((ComposeRecorder) value1).parent;
                    ParamChecks.checkNotNull(value2);
                    state = source.resolveState();
                    if (state == null) {
                        Checks.fail("Could not resolve state for movable content");
                        throw null;
                    }
                }
                state.getClass();
                Checks.checkNotNullParameter(null, "table");
                // The check passes only when nothing is being inserted and the group right after
                // the current one spans a single slot; otherwise the fallback false makes it fail.
                Checks.check(slots.insertCount <= 0
                        && slots.groupSize(slots.currentGroup
                        + 1) == 1 ? true : fallback);
                int group = slots.currentGroup;
                int slot = slots.currentSlot;
                int slotEnd = slots.currentSlotEnd;
                // Moves past one group, then opens and closes a group at the new position.
                slots.advanceBy(1);
                slots.startGroup();
                slots.endGroup();
                throw null;
            }
            default: {
                PaddingSpec padding = (PaddingSpec) o0;
                FontScopeHandle scopeObj = (FontScopeHandle) o1;
                int changedFlags = ((Number) o2).intValue();
                Checks.checkNotNullParameter(padding, "padding");
                // Nothing changed: skip the group if the composer allows it
                if ((((changedFlags & 0xe) == 0
                        ? changedFlags | (((ComposeRecorder) scopeObj).changed(padding) ? 4 : 2)
                        : changedFlags) & 0x5b) == 18) {
                    ComposeRecorder recorder = (ComposeRecorder) scopeObj;
                    if (recorder.isSkipping()) {
                        recorder.skipToGroupEnd();
                        return unit;
                    }
                }
                UiModifier padded = androidx.compose.foundation.layout.PaddingKt.padding(modifier,
                        padding);
                // The two strings and the array are passed straight to the text pair, and the
                // holder supplies the index into the array.
                String s1 = (String) value0;
                String s2 = (String) value1;
                Object[] values = (Object[]) value2;
                IntHolder index = (IntHolder) value3;
                ComposeRecorder recorder = (ComposeRecorder) scopeObj;
                recorder.startReplaceableGroup(733328855);
                // Builds the same box node as case 0, with the padded modifier in place of the
                // animated layer.
                MeasureRule policy = BoxRules.rememberPolicy(anchor, false, scopeObj);
                recorder.startReplaceableGroup(-1323940314);
                int keyHash = recorder.compoundKeyHash;
                LocalValues locals = recorder.currentLocals();
                UiNode.companion.getClass();
                NodeFactory factory = UiNodeSetters.nodeFactory;
                ContentLambda content = androidx.compose.ui.layout.LayoutKt.materializerOf(padded);
                if (!(recorder.applier instanceof FontScope)) {
                    ApplierErrors.invalidApplier();
                    throw null;
                }
                recorder.startReusableNode();
                if (recorder.inserting) {
                    recorder.createNode(factory);
                } else {
                    recorder.useNode();
                }
                Updates.set(scopeObj, policy,
                        UiNodeSetters.setMeasurePolicy);
                Updates.set(scopeObj, locals,
                        UiNodeSetters.setLocals);
                HashSetter hashSetter = UiNodeSetters.setKeyHash;
                if (recorder.inserting
                        || !Checks.areEqual(recorder.rememberedValue(),
                        keyHash)) {
                    Format.applyKeyHash(keyHash,
                            recorder, keyHash, hashSetter);
                }
                content.apply(new NodeUpdater(scopeObj), scopeObj, zero);
                recorder.startReplaceableGroup(2058660585);
                // The holder is read as an IntCell at draw time, so the current index selects the
                // element; it must lie within the array's bounds.
                Elements.textPair(s1, s2,
                        scopeObj, values[((IntCell) index).getInt()]);
                // The groups are closed in the same reverse order as in case 0.
                recorder.end(false);
                recorder.end(true);
                recorder.end(false);
                recorder.end(false);
                return unit;
            }
        }
    }
}
