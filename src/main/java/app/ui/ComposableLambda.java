/*
 * Renders one of several composable bodies chosen by index, each a step in a chain that ends by
 * laying out a row around the caller's content. Index 1, and any index outside 0 to 2, reads a
 * composition local and hands a fresh instance (index 0 or index 2 respectively) to a provider, so
 * the row work happens in that nested call. Indexes 0 and 2 open a fixed nest of groups and a
 * reusable node on the composer, set values on the node, emit its content, run the body inside a
 * RowContentScope, and close everything in reverse order. The two-argument invoke unboxes its
 * arguments and forwards to the typed invoke.
 */
package app.ui;

import app.text.Format;

import app.unit.ScreenDensity;
import app.unit.ScreenDirection;

import app.codec.FontScope;
import app.codec.FontScopeHandle;
import app.codec.LocalKey;
import app.codec.LocalMap;
import app.codec.NodeApplier;
import app.codec.NodeUpdater;

import app.ui.scene.KeyHashSetter;
import app.ui.scene.NodeFactory;

import androidx.compose.foundation.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
import androidx.compose.material3.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlI;
import androidx.compose.material3.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIl;
import androidx.compose.material3.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl;
import androidx.compose.ui.platform.g0_2;
import androidx.compose.ui.platform.g_2;

import app.core.FontState;

import app.layout.MeasureRule;

import app.row.LayoutScope;
import app.row.RowContentScope;
import app.row.RowPolicies;
import app.row.Spacing;
import app.row.Spacings;

import app.ui.content.NodeContent;

import app.node.LayoutNodes;
import app.node.NodeSetters;

import app.element.LayoutElement;
import app.element.VerticalAlignment;

import app.lambda.LambdaFactory;

import app.liveness.net.Alignments;

import app.security.ComposerErrors;

import app.util.Equality;

import app.invoke.TernaryOperation;
import app.invoke.Alias;

import app.futures.FunctionBase;
import app.futures.Updaters;

public final class ComposableLambda extends FunctionBase implements Alias {
    // Selects which of the composable bodies this instance renders.
    public final int index;
    /**
     * Layout scope given to the element builder in the row branches and copied into each nested
     * instance.
     */
    public final LayoutScope scope;
    /**
     * Row body, invoked with RowContentScope.INSTANCE; nested instances share this same object.
     */
    public final TernaryOperation content;
    /**
     * Only bits 28 to 30 of these flags reach the body: they are shifted into rowFlags and from
     * there into the body's third argument.
     */
    public final int changed;

    public ComposableLambda(LayoutScope layoutScope, TernaryOperation body, int changedFlags, int bodyIndex) {
        index = bodyIndex;
        scope = layoutScope;
        content = body;
        changed = changedFlags;
        super(2);
    }

    /**
     * Every path casts fontScope to FontScopeHandle, so callers must pass one; dirty only decides
     * whether the whole call may be skipped.
     */
    public final void invoke(FontScope fontScope, int dirty) {
        RowContentScope rowScope = RowContentScope.INSTANCE;
        VerticalAlignment alignment = Alignments.DEFAULT_ALIGNMENT;
        TernaryOperation body = this.content;
        int changedFlags = this.changed;
        LayoutScope layoutScope = this.scope;
        int bodyIndex = this.index;
        switch (bodyIndex) {
            case 0: {
                // Skip when nothing changed and the composer allows skipping.
                if ((dirty & 0xB) == 2) {
                    FontScopeHandle handle = (FontScopeHandle)fontScope;
                    if (handle.isSkipping()) {
                        handle.skipToGroupEnd();
                        return;
                    }
                }
                LayoutElement element = IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI(androidx.compose.foundation.layout.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(Dimensions.HORIZONTAL, Dimensions.VERTICAL), layoutScope);
                Spacing spacing = Spacings.DEFAULT;
                // With changedFlags = 0 this is 432; with only bit 28 set, 0x10000000 >> 18 =
                // 0x400 survives the mask and rowFlags becomes 1456.
                int rowFlags = changedFlags >> 18 & 0x1C00 | 432;
                FontScopeHandle handle = (FontScopeHandle)fontScope;
                // Three replaceable groups and one reusable node are opened here and closed by the
                // four end calls below, so adding or removing a start needs a matching end.
                handle.startReplaceableGroup(693286680);
                MeasureRule measureRule = RowPolicies.rowPolicy(spacing, alignment, fontScope);
                handle.startReplaceableGroup(-1323940314);
                // The key hash is read before the node is started, so it reflects the enclosing
                // groups.
                int keyHash = handle.compoundKeyHash;
                LocalMap localMap = handle.currentLocalMap();
                LayoutNodes.COMPANION.getClass();
                NodeFactory factory = NodeSetters.CONSTRUCTOR;
                NodeContent nodeContent = androidx.compose.ui.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl(element);
                // rowFlags never has bits 0 to 3 set, so the inner mask yields 0 and nodeFlags is
                // always 6.
                int nodeFlags = 6 | (rowFlags << 3 & 112) << 9 & 7168;
                // throw null only keeps control from running on if invalidApplier returns; a
                // non-NodeApplier applier never reaches the node calls.
                if (!(handle.applier instanceof NodeApplier)) {
                    ComposerErrors.invalidApplier();
                    throw null;
                }
                handle.startReusableNode();
                // A new node is built from the factory while inserting; otherwise the existing
                // node at this position is reused.
                if (handle.inserting) {
                    handle.createNode(factory);
                } else {
                    handle.useNode();
                }
                Updaters.set(fontScope, measureRule, NodeSetters.SET_MEASURE_POLICY);
                Updaters.set(fontScope, localMap, NodeSetters.SET_LOCAL_MAP);
                KeyHashSetter keyHashSetter = NodeSetters.SET_KEY_HASH;
                // The hash is written when inserting or when the remembered value differs, e.g. a
                // remembered 5 against keyHash 7 triggers the update.
                if (handle.inserting || !Equality.areEqual(handle.rememberedValue(), keyHash)) {
                    Format.updateKeyHash(keyHash, handle, keyHash, keyHashSetter);
                }
                // Since nodeFlags is 6, 6 >> 3 is 0 and the emitted content gets flags 0.
                nodeContent.emit(new NodeUpdater(fontScope), fontScope, 112 & nodeFlags >> 3);
                handle.startReplaceableGroup(2058660585);
                // For rowFlags 432 the argument is 6 | (112 & 6) = 6; for 1456 it is 6 | (112 &
                // 22) = 22.
                body.invoke(rowScope, fontScope, 6 | 112 & rowFlags >> 6);
                // Ends run in reverse order of the starts; the single true call closes the
                // reusable node.
                handle.end(false);
                handle.end(true);
                handle.end(false);
                handle.end(false);
                return;
            }
            case 1: {
                if ((dirty & 0xB) == 2) {
                    FontScopeHandle handle = (FontScopeHandle)fontScope;
                    if (handle.isSkipping()) {
                        handle.skipToGroupEnd();
                        return;
                    }
                }
                LocalKey localKey = ThemeLocals.CURRENT;
                // Passes the current theme's style to StyleProvider with a lambda wrapping an
                // index-0 instance that shares this scope, body and flags.
                StyleProvider.provide(((Theme)((FontScopeHandle)fontScope).consume(localKey)).style, LambdaFactory.create(fontScope, -630330208, new ComposableLambda(layoutScope, body, changedFlags, 0)), fontScope, 48);
                return;
            }
            case 2: {
                if ((dirty & 0xB) == 2) {
                    FontScopeHandle handle = (FontScopeHandle)fontScope;
                    if (handle.isSkipping()) {
                        handle.skipToGroupEnd();
                        return;
                    }
                }
                LayoutElement element = IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI(androidx.compose.foundation.layout.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(androidx.compose.material3.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI, androidx.compose.material3.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI), layoutScope);
                Spacing spacing = Spacings.DEFAULT;
                // Same derivation as the index-0 row: 432 when changedFlags is 0.
                int rowFlags = changedFlags >> 18 & 0x1C00 | 432;
                FontScopeHandle handle = (FontScopeHandle)fontScope;
                handle.startReplaceableGroup(693286680);
                MeasureRule measureRule = RowPolicies.rowPolicy(spacing, alignment, fontScope);
                handle.startReplaceableGroup(-1323940314);
                // Density, direction and the view configuration are read from locals after the
                // groups open and before the node starts, then set on the node below.
                ScreenDensity density = (ScreenDensity)handle.consume(g_2.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl);
                ScreenDirection direction = (ScreenDirection)handle.consume(g_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl);
                g0_2 viewConfig = (g0_2)handle.consume(g_2.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI_2);
                LayoutNodes.COMPANION.getClass();
                NodeFactory factory = NodeSetters.CONSTRUCTOR;
                NodeContent nodeContent = androidx.compose.ui.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl(element);
                int nodeFlags = 6 | (rowFlags << 3 & 112) << 9 & 7168;
                if (!(handle.applier instanceof NodeApplier)) {
                    ComposerErrors.invalidApplier();
                    throw null;
                }
                handle.startReusableNode();
                if (handle.inserting) {
                    handle.createNode(factory);
                } else {
                    handle.useNode();
                }
                // Reuse is switched off only for these four setters, then recomputed from
                // reusingGroup before the content and body run.
                handle.reusing = false;
                Updaters.set(fontScope, measureRule, NodeSetters.SET_MEASURE_POLICY);
                Updaters.set(fontScope, density, NodeSetters.SET_DENSITY);
                Updaters.set(fontScope, direction, NodeSetters.SET_DIRECTION);
                Updaters.set(fontScope, viewConfig, NodeSetters.SET_VIEW_CONFIG);
                handle.reusing = handle.reusingGroup >= 0;
                nodeContent.emit(new NodeUpdater(fontScope), fontScope, 112 & nodeFlags >> 3);
                handle.startReplaceableGroup(2058660585);
                body.invoke(rowScope, fontScope, 6 | 112 & rowFlags >> 6);
                handle.end(false);
                handle.end(true);
                handle.end(false);
                handle.end(false);
                return;
            }
        }
        // Any index other than 0, 1 or 2 lands here, with the same skip rule as the cases above.
        if ((dirty & 0xB) == 2) {
            FontScopeHandle handle = (FontScopeHandle)fontScope;
            if (handle.isSkipping()) {
                handle.skipToGroupEnd();
                return;
            }
        }
        LocalKey localKey = IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
        // Reads a different local than index 1 and wraps an index-2 instance, so this path ends in
        // the row that sets density, direction and view configuration.
        IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(((IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIl)((FontScopeHandle)fontScope).consume(localKey)).IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI, LambdaFactory.create(fontScope, -2136309793, new ComposableLambda(layoutScope, body, changedFlags, 2)), fontScope, 48);
    }

    @Override
    public final Object invoke(Object composerArg, Object dirtyArg) {
        FontState result = FontState.INSTANCE;
        switch (this.index) {
            case 0: {
                this.invoke((FontScope)composerArg, ((Number)dirtyArg).intValue());
                return result;
            }
            case 1: {
                this.invoke((FontScope)composerArg, ((Number)dirtyArg).intValue());
                return result;
            }
            case 2: {
                this.invoke((FontScope)composerArg, ((Number)dirtyArg).intValue());
                return result;
            }
        }
        this.invoke((FontScope)composerArg, ((Number)dirtyArg).intValue());
        return result;
    }
}
