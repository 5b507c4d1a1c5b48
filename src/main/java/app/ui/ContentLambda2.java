/*
 * Acts as a composable lambda whose label field picks its body, with a boxed two-argument entry
 * that unboxes and forwards to the typed one. Label 1 resolves the current theme value and runs a
 * fresh label-0 copy under it. Label 0 builds a sized box node and runs the wrapped content inside
 * it. Other labels hand content to Renderer.render or Panels.render. Group starts and ends in
 * label 0 must stay balanced.
 */
package app.ui;

import updates.GroupUpdater;

import runtime.NodeApplier;
import app.codec.FontScope;
import runtime.ComposerUpdater;
import runtime.LocalMap;
import app.codec.FontScopeHandle;
import runtime.LocalKey;

import setters.NodeConstructor;
import setters.KeyHashSetter;

import androidx.compose.foundation.layout.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI;

import androidx.compose.ui.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;

import core.FontState;

import measure.MeasureRule;

import boxes.BoxMeasure;

import content.Sender;

import node.UiNodes;

import modifiers.Placement;
import modifiers.NodeModifier;

import errors.Errors;

import checks.Checks;

import app.invoke.Alias;

import support.LambdaBase;
import support.NodeUpdater;

import panels.Panels;

import flags.ChangedFlags;

import alignment.Alignments;

import holders.LambdaFactory;

public final class ContentLambda2 extends LambdaBase
        implements Alias {
    /**
     * Branch selector: 0 builds the box, 1 applies the theme, 2 goes to Renderer, and any other
     * value goes to Panels.
     */
    public final int label;

    public final Alias content;

    /**
     * Packed changed bits passed on; label 0 shifts them right by 21 and masks with 0xE, so
     * 0x600000 becomes 3 and then 2.
     */
    public final int flags;

    public ContentLambda2(Alias content, int flags, int label) {
        this.label = label;
        this.content = content;
        this.flags = flags;
        super(2);
    }

    public final void invoke(FontScope composer, int changed) {
        switch (this.label) {
            case 0: {
                // Nothing changed and the composer may skip: jump to the end of the group.
                if ((changed & 11) == 2) {
                    var handle = (FontScopeHandle) composer;
                    if (handle.isSkipping()) {
                        handle.skipToGroupEnd();
                        return;
                    }
                }
                float size = Dimens.size;
                NodeModifier modifier = IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(size,
                        size);
                Placement placement = Alignments.boxAlignment;
                var handle = (FontScopeHandle) composer;
                handle.startGroup(733328855);
                MeasureRule measureRule = BoxMeasure.measure(placement, false, composer);
                handle.startGroup(-1323940314);
                int keyHash = handle.compoundKeyHash;
                LocalMap localMap = handle.currentComposer();
                NodeConstructor factory = UiNodes.scene;
                Sender sender = IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl(modifier);
                // The node can only be built with a NodeApplier; failApplier is called otherwise,
                // and the throw keeps control from reaching startNode.
                if (!(handle.applier instanceof NodeApplier)) {
                    Errors.failApplier();
                    throw null;
                }
                handle.startNode();
                // While inserting, a new node is created from UiNodes.scene; on recomposition the
                // existing node is reused.
                if (handle.inserting) {
                    handle.createNode(factory);
                } else {
                    handle.useNode();
                }
                // The measure rule and local map are written only after the node is started, so
                // they target the node just created or reused.
                NodeUpdater.set(composer, measureRule, UiNodes.setMeasurePolicy);
                NodeUpdater.set(composer, localMap, UiNodes.setModifier);
                KeyHashSetter keyHashSetter = UiNodes.setSlots;
                // Refresh the stored key hash when inserting or when it no longer matches.
                if (handle.inserting
                        || !Checks.equal(handle.rememberedValue(), keyHash)) {
                    GroupUpdater.updateGroup(keyHash, handle, keyHash, keyHashSetter);
                }
                sender.sendContent(new ComposerUpdater(composer), composer, 0);
                handle.startGroup(2058660585);
                content.invoke(composer, flags >> 21 & 0xE);
                // The four ends match the three startGroup calls and the startNode in reverse
                // order: the inner group, then the node (passed true), then the two outer groups.
                handle.endGroup(false);
                handle.endGroup(true);
                handle.endGroup(false);
                handle.endGroup(false);
                return;
            }
            case 1: {
                if ((changed & 11) == 2) {
                    var handle = (FontScopeHandle) composer;
                    if (handle.isSkipping()) {
                        handle.skipToGroupEnd();
                        return;
                    }
                }
                LocalKey themeLocal = ThemeLocals.localTheme;
                // The child is a label-0 copy with the same content and flags, so the box layout
                // runs inside ThemeWrapper with the resolved theme value.
                ThemeWrapper.apply(((ThemeValues) ((FontScopeHandle) composer)
                        .resolveSender(themeLocal)).current,
                        LambdaFactory.wrap(composer, -1567914264,
                        new ContentLambda2(content, flags, 0)), composer, 48);
                return;
            }
            case 2: {
                // The low bit is set on flags before they pass through ChangedFlags.update.
                Renderer.render(content, composer, ChangedFlags.update(flags | 1));
                return;
            }
            default: {
                Panels.render(content, composer, ChangedFlags.update(flags | 1));
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument must be a Number; every label reaches the same typed invoke, and
        // FontState.value is returned.
        FontScope scope = (FontScope) composer;
        int changedFlags = ((Number) changed).intValue();
        Object unit = FontState.value;
        switch (this.label) {
            case 0: {
                this.invoke(scope, changedFlags);
                return unit;
            }
            case 1: {
                this.invoke(scope, changedFlags);
                return unit;
            }
            case 2: {
                this.invoke(scope, changedFlags);
                return unit;
            }
        }
        this.invoke(scope, changedFlags);
        return unit;
    }
}
