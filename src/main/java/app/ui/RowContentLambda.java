/*
 * Composes a horizontal layout inside a two-argument function object, with the state field
 * choosing the path. State 0 works inline: it may skip when nothing changed, then builds row
 * constraints and opens nested groups. It creates or reuses a layout node and records the node,
 * composition and key hash on it. It then applies the measure policy and runs the optional leading
 * content before the body. Other states pass the content, body and adjusted flags to Dispatch.
 */
package app.ui;

import app.codec.FontScope;
import app.codec.FontScopeHandle;
import app.codec.ComposeWrapper;
import app.codec.Composition;
import app.codec.FontScopeContent;

import app.ui.scene.Owner;
import app.ui.scene.Registry;

import androidx.compose.foundation.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;

import app.core.FontState;

import app.layout.LayoutNode;

import app.exec.ExecutorConfig;
import app.exec.ExecutorFactory;

import app.send.Sender;

import app.cache.Provider;
import app.cache.CacheStore;

import app.geometry.Spec;
import app.geometry.Orientation;
import app.geometry.Constraints;

import app.liveness.net.Layouts;

import app.security.Logger;

import app.checks.Equality;

import app.invoke.Alias;

import app.function.FunctionBase;
import app.function.Registrar;

import app.flags.ChangedFlags;

import PackageHelper.Slots;

public final class RowContentLambda extends FunctionBase implements Alias {

  /**
   * Picks the branch in compose: 0 composes inline, 1 goes to Dispatch.invokeSkipped, and any
   * other value goes to Dispatch.invokeNormal.
   */
  public final int state;
  public final Alias content;
  /**
   * Change bit flags from the caller; separate bits are sliced out for the leading content and for
   * the body.
   */
  public final int changed;
  public final Alias body;

  public RowContentLambda(Alias content, int changed, Alias body) {
    super(2);
    this.state = 0;
    this.content = content;
    this.changed = changed;
    this.body = body;
  }

  /**
   * Takes the state from the last argument, so the same content and body can be routed to a
   * Dispatch entry point.
   */
  public RowContentLambda(Alias content, Alias body, int changed, int i) {
    super(2);
    this.state = i;
    this.content = content;
    this.changed = changed;
    this.body = body;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    FontState result = FontState.INSTANCE;
    switch (this.state) {
      case 0:
        compose((FontScope) p1, ((Number) p2).intValue());
        break;
      case 1:
        compose((FontScope) p1, ((Number) p2).intValue());
        break;
      default:
        compose((FontScope) p1, ((Number) p2).intValue());
        break;
    }
    return result;
  }

  public final void compose(FontScope composer, int i) {
    switch (this.state) {
      // Mask 11 keeps bits 0, 1 and 3 and ignores bit 2, so i = 2 or i = 6 may skip and i = 3 may
      // not.
      case 0:
        // Nothing changed and the composer may skip this group.
        if ((i & 11) == 2 && ((FontScopeHandle) composer).skipping()) {
          ((FontScopeHandle) composer).skipToGroupEnd();
          return;
        }
        // The weight is FILL_WEIGHT when leading content exists and WRAP_WEIGHT when it is null.
        Constraints constraints = IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI(Orientation.ROW, ((this.content == null) ? Defaults.WRAP_WEIGHT : Defaults.FILL_WEIGHT), 0.0F, Defaults.WRAP_WEIGHT, 0.0F, 10);
        Spec column = Layouts.spec;
        ((FontScopeHandle) composer).startGroup(693286680);
        LayoutNode node = ExecutorFactory.create(ExecutorConfig.NODE, column, composer);
        ((FontScopeHandle) composer).startGroup(-1323940314);
        // The key and composition are read before the node block starts so that they can be stored
        // against the node below.
        int currentCompositeKeyHash = ((FontScopeHandle) composer).key;
        Composition currentCompositionLocalMap = ((FontScopeHandle) composer).composition();
        Provider provider = Provider.PROVIDER;
        provider.getClass();
        Owner constructor = CacheStore.OWNER;
        Sender measurePolicy = androidx.compose.ui.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl(constraints);
        // When the slots are not FontScopeContent, Logger.invalidSlots runs and throw null raises
        // a NullPointerException before any node block opens.
        if (!(((FontScopeHandle) composer).slots instanceof FontScopeContent)) {
          Logger.invalidSlots();
          throw null;
        }
        ((FontScopeHandle) composer).startBlock();
        // A new node is built from CacheStore.OWNER only while inserting; otherwise the existing
        // node is reused.
        if (((FontScopeHandle) composer).inserting) {
          ((FontScopeHandle) composer).createNode(constructor);
        } else {
          ((FontScopeHandle) composer).useNode();
        }
        Registrar.register(composer, node, CacheStore.FIRST);
        Registrar.register(composer, currentCompositionLocalMap, CacheStore.SECOND);
        Registry setCompositeKeyHash = CacheStore.REGISTRY;
        // The key hash is written only on insert or when the stored key differs from the one read
        // above.
        if (((FontScopeHandle) composer).inserting || !Equality.equal(((FontScopeHandle) composer).currentKey(), currentCompositeKeyHash)) {
          Slots.update(currentCompositeKeyHash, (FontScopeHandle) composer, currentCompositeKeyHash, setCompositeKeyHash);
        }
        measurePolicy.apply(new ComposeWrapper((FontScope) composer), composer, 0);
        ((FontScopeHandle) composer).startGroup(2058660585);
        ((FontScopeHandle) composer).startGroup(-1435223598);
        Alias leadingContent = this.content;
        if (leadingContent != null) {
          // With changed = 1024, the leading content gets 1024 >> 9 = 2, and 2 & 14 = 2.
          leadingContent.invoke(composer, Integer.valueOf((this.changed >> 9) & 14));
          // This runs only after leading content, so a null content adds nothing here.
          IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(androidx.compose.foundation.layout.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl(Defaults.FILL_WEIGHT), composer, 6);
        }
        ((FontScopeHandle) composer).setSkipping(false);
        // The body gets the low flag bits, with bit 0 dropped: changed = 7 gives 7 & 14 = 6.
        this.body.invoke(composer, Integer.valueOf(this.changed & 14));
        ((FontScopeHandle) composer).setSkipping(false);
        ((FontScopeHandle) composer).setSkipping(true);
        ((FontScopeHandle) composer).setSkipping(false);
        ((FontScopeHandle) composer).setSkipping(false);
        break;
      case 1:
        // Bit 0 is forced on before ChangedFlags.update, so changed = 6 becomes 7.
        Dispatch.invokeSkipped(this.content, this.body, composer, ChangedFlags.update(this.changed | 1));
        break;
      default:
        Dispatch.invokeNormal(this.content, this.body, composer, ChangedFlags.update(this.changed | 1));
        break;
    }
  }
}
