/*
 * Emits one composition node per inline content range and renders that range's content function
 * into it, passing the matching slice of the text. For each range it opens a group, creates or
 * reuses a node, and pushes the layout policy, locals and key hash into it. It then runs the
 * materializer and the content function. Afterwards it registers a restarter so the whole pass can
 * run again with the same arguments.
 */
package app.inline.text;

import app.text.Format;

import app.codec.NodeApplier;
import app.codec.FontScope;
import app.codec.UpdateScope;
import app.codec.LocalsMap;
import app.codec.RestartScope;
import app.codec.Event;

import app.compute.InlineContentsRestarter;
import app.compute.LayoutPolicy;

import app.ui.scene.NodeFactory;
import app.ui.scene.KeyHashSetter;

import app.state2.AnnotatedRange;
import app.state2.HeaderMap;

import base.ValuePair;

import checks.Intrinsics;

import collections.NoItems;

import functions.NodeUpdater;

import render.Sender;

import node.NodeCompanion;
import node.CacheStore;

import modifier.DefaultModifier;

import app.security.Logger;

import java.util.List;

import app.invoke.TernaryOperation;

public abstract class InlineTextContents {
/**
 * Holds a pair of two shared empty lists, kept as a ready-made empty value.
 */
public static final ValuePair defaultScope;

 
static {
        NoItems empty = NoItems.INSTANCE;
        defaultScope = new ValuePair(empty, empty);
    }

 
public static final void renderInlineContents(HeaderMap text, List inlineContents, FontScope composer, int changed) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(inlineContents, "inlineContents");
        Event composerImpl = (Event) composer;
        composerImpl.startGroup(-1794596951);
        int inlineContentsSize = inlineContents.size();
        Integer zero = 0;
        // An empty list emits no nodes, but the method still ends the restart group and registers
        // the restarter below.
        for (int index = 0; index < inlineContentsSize; index++) {
            AnnotatedRange range = (AnnotatedRange) inlineContents.get(index);
            // Each range's item must be a three-argument content function, and any other type
            // fails this cast.
            TernaryOperation content = (TernaryOperation) range.item;
            LayoutPolicy policy = LayoutPolicy.INSTANCE;
            composerImpl.startInnerGroup(-1323940314);
            DefaultModifier modifier = DefaultModifier.INSTANCE;
            int keyHash = composerImpl.compositeKeyHash;
            LocalsMap locals = composerImpl.currentLocals();
            NodeCompanion.INSTANCE.getClass();
            NodeFactory factory = CacheStore.nodeFactory;
            Sender materializer = androidx.compose.ui.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl(modifier);
            if (!(composerImpl.applier instanceof NodeApplier)) {
                Logger.invalidApplier();
                throw null;
            }
            composerImpl.startNode();
            // A new node is built from the factory only while inserting. During recomposition the
            // node already at this position is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, policy, CacheStore.setPolicy);
            NodeUpdater.set(composerImpl, locals, CacheStore.setLocals);
            KeyHashSetter keyHashSetter = CacheStore.setKeyHash;
            // The key hash is written only when inserting or when the stored slot differs, which
            // avoids a redundant update.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.nextSlot(), keyHash)) {
                Format.applyKeyHash(keyHash, composerImpl, keyHash, keyHashSetter);
            }
            materializer.apply(new UpdateScope(composerImpl), composerImpl, zero);
            composerImpl.startInnerGroup(2058660585);
            // The content receives only the slice between range.start and range.end, so a range
            // with start 4 and end 9 yields subSequence(4, 9).
            content.apply(text.subSequence(range.start, range.end).text, composerImpl, zero);
            // These three calls close the groups in reverse order of opening: the content group,
            // then the node, then the per-range group. This keeps the group stack balanced for the
            // next range.
            composerImpl.end(false);
            composerImpl.end(true);
            composerImpl.end(false);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restarter captures the same text, list and changed value, so a restart reruns
            // this rendering.
            scope.block = new InlineContentsRestarter(text, inlineContents, changed, 3);
        }
    }
}
