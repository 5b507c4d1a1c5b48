/*
 * Builds one layout node in a composition: a modifier chain is derived from the stored fields,
 * then a node is created or reused with its measure rule, locals and key hash. The modifier's
 * content is rendered and the nested content lambda runs in its own group. When the changed bits
 * report no change and the composer is skipping, the whole group is skipped instead. Every group
 * and node opened in invoke is closed before it returns, so start and end calls must stay paired.
 */
package app.ui;

import app.update.NodeUpdater;

import app.interaction.InteractionState;

import app.flow.IndicationFactory;
import app.flow.IndicationSpec;

import app.codec.NodeApplier;
import app.codec.FontScope;
import app.codec.FontScopeHandle;
import app.codec.LocalValues;
import app.codec.NodeComposer;
import app.codec.ScopedLocal;

import app.filter.ResourceTypeAlt;

import app.ui.scene.NodeFactory;
import app.ui.scene.NodeSetter;

import app.analytics.StateHolderUtils;

import app.sizing.SizeUtils;

import app.layout.MeasureRule;

import app.box.BoxLayouts;

import app.render.NodeContent;

import app.uinode.UiNode;
import app.uinode.UiNodeOps;

import app.modifier.UiModifier;

import app.liveness.net.Alignments;

import app.security.Failures;

import app.check.Checks;

import app.invoke.Alias;
import app.invoke.Nullary;

import app.select.FunctionBase;
import app.select.Updates;

import app.result.Done;

public final class BoxContentLambda extends FunctionBase
        implements Alias {
    public final UiModifier modifier;
    public final ResourceTypeAlt placement;
    public final long delayMillis;
    public final float elevation;
    public final int flags;
    public final float strokeWidth;
    public final InteractionState shape;
    public final boolean active;
    public final Nullary state;
    public final Alias content;

    public BoxContentLambda(UiModifier modifier, ResourceTypeAlt placement, long delayMillis, float elevation, int flags, float strokeWidth, InteractionState shape, boolean active, Nullary state, Alias content) {
        this.modifier = modifier;
        this.placement = placement;
        this.delayMillis = delayMillis;
        this.elevation = elevation;
        this.flags = flags;
        this.strokeWidth = strokeWidth;
        this.shape = shape;
        this.active = active;
        this.state = state;
        this.content = content;
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object changedArg) {
        // Mask 11 tests bits 0, 1 and 3 and ignores bit 2. Changed values 2 or 6 both give 2 and
        // can skip, while 3 gives 3 and 10 gives 10, so those always recompose.
        FontScope scope = (FontScope) scopeArg;
        // Nothing changed and skipping is allowed: skip the whole group
        if ((((Number) changedArg).intValue() & 11) == 2 && ((NodeComposer) scope).isSkipping()) {
            ((NodeComposer) scope).skipGroup();
        } else {
            ScopedLocal materialTheme = IconDefaults.LOCAL_SETTING;
            UiModifier base = this.modifier;
            Checks.checkParameter(base, "<this>");
            UiModifier sized = SizeUtils.wrap(base, SizeModifiers.FACTORY);
            long millis = this.delayMillis;
            ScopedLocal background = PaletteLocals.PALETTE;
            NodeComposer theme1 = (NodeComposer) scope;
            // Bits 13 to 15 of flags become bits 1 to 3 of the value passed here, and bit 12 is
            // dropped. For example, flags 0x7000 shifts to 7, and 7 & 14 gives 6.
            long millis2 = StateHolderUtils.updateElevationOffset(millis, (Palette) theme1.read(background), this.elevation, scope, (this.flags >> 12) & 14);
            float stroke = this.strokeWidth;
            UiModifier ripple = StateHolderUtils.applyElevation(sized, this.placement, millis2, stroke);
            IndicationSpec interactionSource = IndicationFactory.remember(scope);
            boolean active = this.active;
            Nullary action = this.state;
            // The ripple modifier, shape, remembered interaction source, active flag and action
            // are passed together to one foundation call, whose result becomes the node's
            // modifier.
            UiModifier core = androidx.compose.foundation.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI(ripple, this.shape, interactionSource, active, action);
            theme1.startGroup(733328855);
            MeasureRule local = BoxLayouts.rememberMeasure(Alignments.DEFAULT, true, scope);
            theme1.startGroup(-1323940314);
            // The key hash and locals are read before the node starts, then written into it by the
            // updates below.
            int local2 = theme1.keyHash;
            LocalValues local3 = theme1.currentLocals();
            UiNode.COMPANION.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            NodeContent left = androidx.compose.ui.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl(core);
            // The node can only be emitted through a NodeApplier. The throw null stops execution
            // even if invalidApplier returns normally.
            if (!(theme1.applier instanceof NodeApplier)) {
                Failures.invalidApplier();
                throw null;
            }
            theme1.startNode();
            // Create a new node while inserting, otherwise reuse the existing one
            if (theme1.inserting) {
                theme1.createNode(constructor);
            } else {
                theme1.reuseNode();
            }
            Updates.set(scope, local, UiNodeOps.SET_MEASURE_RULE);
            Updates.set(scope, local3, UiNodeOps.SET_LOCALS);
            NodeSetter modify = UiNodeOps.SET_KEY_HASH;
            // The key hash is written on insert, or when the remembered value differs, so an
            // unchanged hash causes no update.
            if (theme1.inserting || !Checks.areEqual(theme1.rememberedValue(), local2)) {
                NodeUpdater.applyKeyHash(local2, theme1, local2, modify);
            }
            left.render(new FontScopeHandle(scope), scope, 0);
            theme1.startGroup(2058660585);
            // Bits 28 to 30 of flags shift down to bits 1 to 3 as the content's changed value. For
            // example, flags with only bit 28 set give 2.
            Integer index = (this.flags >> 27) & 14;
            this.content.invoke(scope, index);
            // The ends close in reverse order of opening: first the content group, then the node
            // (true), then the groups keyed -1323940314 and 733328855.
            theme1.end(false);
            theme1.end(true);
            theme1.end(false);
            theme1.end(false);
        }
        return Done.INSTANCE;
    }
}
