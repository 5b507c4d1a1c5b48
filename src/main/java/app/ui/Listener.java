/*
 * Renders one of two composable bodies, chosen by stateIndex, when invoke is called with a
 * FontScope and an integer of change flags. Mode 0 treats composeView as a three-argument content
 * lambda and wraps it in a column layout node. It opens nested groups, creates or reuses the node,
 * and sets the node's measure policy, local map and key hash. It then runs the modifier
 * materializer and the content, and closes the groups in reverse order. Any other mode casts
 * composeView to ComposeView and delegates to its Content, passing changedFlags with bit 1 forced
 * on.
 */
package app.ui;

import app.checks.Checks;

import app.codec.FontScope;
import app.codec.FontScopeHandle;
import app.codec.NodeApplier;
import app.codec.ScopeWrapper;
import app.codec.SlotTable;

import app.column.Arrangements;
import app.column.ColumnLayout;
import app.column.VerticalArrangement;

import app.core.VoidResult;

import app.di.PackageHelper;

import app.errors.ApplierChecks;

import app.invoke.TernaryOperation;

import app.function.Binary;
import app.function.Ternary;

import app.invoke.FunctionBase;
import app.invoke.LayoutNode;

import app.lambda.Sender;

import app.layout.LayoutPolicy;

import app.liveness.net.LivenessHolder;

import app.logsync.ExecutorSettings;
import app.logsync.ScopeCallback;

import app.modifier.UiModifier;
import app.modifier.UiModifiers;

import app.node.CacheStore;
import app.node.StateHolder;

import app.scope.ColumnContent;

import androidx.compose.foundation.layout.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI;
import androidx.compose.ui.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
import androidx.compose.ui.platform.ComposeView;

public final class Listener extends FunctionBase implements Binary
{

    public final int stateIndex;

    public final Object composeView;

    /**
     * Flags captured at construction: mode 0 shifts them into the content's flag word, and the
     * other mode ORs in 1 before passing them on.
     */
    public final int changedFlags;

    public Listener(Object obj, int i, int i2)
    {
        super(2);
        this.stateIndex = i2;
        this.composeView = obj;
        this.changedFlags = i;
    }

    public final void render(FontScope fontScope, int intValue)
    {
        Object obj3 = this.composeView;
        int i = this.changedFlags;
        switch (this.stateIndex)
        {
            case 0:
                // Nothing changed: skip to the end of the group
                if ((intValue & 11) == 2)
                {
                    FontScopeHandle skipHandle = (FontScopeHandle) fontScope;
                    if (skipHandle.isSkipping())
                    {
                        skipHandle.skipToGroupEnd();
                        return;
                    }
                }
                UiModifier modifier = IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI(UiModifiers.EMPTY);
                Ternary content = (Ternary) obj3;
                // Example: changedFlags 1 gives (512 & 7168) | 6 = 518, and the content later
                // receives 518 >> 6 & 112 | 6 = 6.
                int i4 = ((i << 9) & 7168) | 6;
                FontScopeHandle d = (FontScopeHandle) fontScope;
                d.startGroup(-483455358);
                VerticalArrangement arrangement = Arrangements.DEFAULT_VERTICAL;
                LayoutPolicy policy = ColumnLayout.policy(LivenessHolder.DEFAULT, fontScope);
                d.startGroup(-1323940314);
                int hashCode = d.compoundKeyHash;
                SlotTable compositionLocalMap = d.currentLocalMap();
                StateHolder.INSTANCE.getClass();
                ScopeCallback factory = CacheStore.nodeFactory;
                Sender materializer = IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl(modifier);
                // The masked term is always zero: bits 4 to 6 shifted up nine places land in bits
                // 13 to 15, outside 7168's bits 10 to 12. So i7 is always 6, and the materializer
                // receives 0.
                int i7 = ((((i4 << 3) & 112) << 9) & 7168) | 6;
                // Node creation needs a NodeApplier; otherwise ApplierChecks.fail() is called and
                // the method ends by throwing.
                if (!(d.applier instanceof NodeApplier))
                {
                    ApplierChecks.fail();
                    throw null;
                }
                // Create or reuse the layout node, then push its policy, locals and key hash
                d.startReusableNode();
                // When inserting, a new node is built from the factory; otherwise the node already
                // at this position is reused.
                if (d.inserting)
                {
                    d.createNode(factory);
                } else
                {
                    d.useNode();
                }
                LayoutNode.set(fontScope, policy, CacheStore.setPolicy);
                LayoutNode.set(fontScope, compositionLocalMap, CacheStore.setLocals);
                ExecutorSettings keyHashSetter = CacheStore.setKeyHash;
                // The key hash is applied on insertion or when the remembered value differs from
                // compoundKeyHash, so an unchanged hash does no work.
                if (d.inserting || !Checks.areEqual(d.rememberedValue(), hashCode))
                {
                    PackageHelper.applyKeyHash(hashCode, d, hashCode, keyHashSetter);
                }
                materializer.invoke(new ScopeWrapper(fontScope), fontScope, i7 >> 3 & 112);
                d.startGroup(2058660585);
                content.invoke(ColumnContent.SCOPE, fontScope, i4 >> 6 & 112 | 6);
                // These four calls close, in reverse order, the content group, the reusable node
                // (true), and the groups keyed -1323940314 and -483455358.
                d.end(false);
                d.end(true);
                d.end(false);
                d.end(false);
                return;
            default:
                ((ComposeView) obj3).Content(fontScope, TernaryOperation.updateFlags(i | 1));
                return;
        }
    }

    /**
     * Unpacks the FontScope and the Number flag argument, renders, and returns
     * VoidResult.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        render((FontScope) obj, ((Number) obj2).intValue());
        return VoidResult.INSTANCE;
    }
}
