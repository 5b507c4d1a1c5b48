/*
 * Implements a two-argument composable callback: invoke passes the composer and the change bits to
 * execute. When label is 0, execute builds a button. It reads the theme and background colors from
 * state keys, derives a palette, remembers an interaction slot and hands a text content sender to
 * ClickableContent. Any other label provides a ColorValue built from startTime to a nested
 * ComposableLambda that carries scope, state and flags. Both paths first return early when the
 * change bits allow it and the composer is skipping.
 */
package app.ui;

import app.interaction.Slot;

import app.codec.FontScope;
import app.codec.FontScopeHandle;
import app.codec.Key;
import app.codec.ScopeEntry;

import app.graphics.ColorValue;

import app.layout.Measure;

import app.analytics.SenderFactory;
import app.analytics.StateHolderUtils;

import app.provider.AppContextHolder;

import androidx.compose.ui.graphics.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl;

import app.node.ReportRunnable;

import app.content.Sender;

import app.modifier.ModifierRoot;

import app.state.Markers;

import app.invoke.TernaryOperation;
import app.invoke.Alias;

import app.base.FunctionBase;

// Composable lambda: label 0 emits a button with a text label, any other label
// provides a color value to nested content.
public final class ContentLambda extends FunctionBase implements Alias {
    /**
     * Chooses the branch in execute. The constructor sets it to 1.
     */
    public final int label;
    /**
     * Packed color. Branch 0 puts it second in the button palette; the default branch wraps it in
     * a ColorValue.
     */
    public final long startTime;
    public final Object scope;
    /**
     * Its type depends on the branch: the button text String in branch 0, otherwise a
     * TernaryOperation. The wrong type fails with ClassCastException at the cast.
     */
    public final Object state;
    public final int flags;

    public ContentLambda(long startTime, ReportRunnable scope, TernaryOperation state, int flags) {
        super(2);
        this.label = 1;
        this.startTime = startTime;
        this.scope = scope;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        FontState unit = FontState.INSTANCE;
        switch (label) {
            case 0:
            default:
                // arg2 must be a Number, and its int value carries the change bits.
                execute((FontScope) arg1, ((Number) arg2).intValue());
                return unit;

        }
    }

    public final void execute(FontScope composer, int changed) {
        int currentLabel = label;
        Object stateValue = state;
        Object scopeValue = scope;
        switch (currentLabel) {
            case 0:
                // The 0xB mask keeps bits 0, 1 and 3, and only a result of exactly 2 may skip. For
                // example, changed 6 gives 6 & 11 = 2, which skips while the composer is skipping,
                // but changed 3 gives 3 and always composes.
                if ((changed & 0xB) == 0x0002) {
                    FontScopeHandle skipHandle = (FontScopeHandle) composer;
                    if (skipHandle.isSkipping()) {
                        skipHandle.skipToEnd();
                        return;
                    }
                }

                ReportRunnable baseModifier = ButtonSpec.modifier;
                long color = startTime;
                FontScopeHandle handle = (FontScopeHandle) composer;

                // On this path each startGroup is followed later by one setActive(false): three
                // around the color reads and two around the button.
                handle.startGroup(182742216);
                long defaultColor = ColorValue.DEFAULT_VALUE;
                Key colorsKey = ThemeColorsLocal.key;
                long contentColor = ((ThemeColors) handle.readState(colorsKey)).contentColor();

                handle.startGroup(621183615);
                handle.startGroup(-1528360391);

                long backgroundColor = ((ColorValue) handle.readState(BackgroundColorLocal.key)).value;
                ((ThemeColors) handle.readState(colorsKey)).resolve();
                IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIlIl(backgroundColor);
                handle.setActive(false);
                handle.setActive(false);

                // 0.38 alpha for the disabled content color
                long disabledColor = ColorValue.offset(contentColor, 0.38f);
                // Argument order is default, startTime color, default, then the disabled color
                // derived from the theme content color.
                ButtonPalette palette = new ButtonPalette(defaultColor, color, defaultColor, disabledColor);

                handle.setActive(false);
                IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(scopeValue);
                ClickLambda onClick = new ClickLambda(1);
                String text = (String) stateValue;
                // The label text becomes the button's content through this Sender.
                Sender content = SenderFactory.create(composer, -929149933, new Measure(text, 2));
                FontScopeHandle buttonHandle = (FontScopeHandle) composer;

                buttonHandle.startGroup(288797557);
                ModifierRoot modifierRoot = ModifierRoot.defaultValue;
                buttonHandle.startGroup(-492369756);
                Object interaction = buttonHandle.rememberObject();

                // Rememberable state starts as the EMPTY marker. A Slot is created and stored only
                // then, so later passes reuse the same Slot.
                if (interaction == Markers.EMPTY) {
                    interaction = new Slot();
                    buttonHandle.updateRemembered(interaction);
                }
                buttonHandle.setActive(false);

                // The button is enabled (true) and uses the remembered slot, the shape read from
                // ShapeSetLocal, the palette and the ButtonSpec padding.
                StateHolderUtils.ClickableContent(onClick, modifierRoot, true, (Slot) interaction, null, ((ShapeSet) buttonHandle.readState(ShapeSetLocal.key)).value, palette, ButtonSpec.contentPadding, content, buttonHandle, 805306368, 0);
                buttonHandle.setActive(false);
                break;
            default:
                if ((changed & 0xB) == 0x0002) {
                    FontScopeHandle skipHandle = (FontScopeHandle) composer;
                    if (skipHandle.isSkipping()) {
                        skipHandle.skipToEnd();
                        return;
                    }
                }
                // This single provided entry is the startTime color, visible to the nested
                // lambda's content.
                ScopeEntry[] provided = new ScopeEntry[1];
                provided[0] = androidx.compose.material3.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI(new ColorValue(startTime));
                // scope and state are cast here, so on this branch they must be a ReportRunnable
                // and a TernaryOperation.
                AppContextHolder.provide(provided, SenderFactory.create(composer, 1582292974, new ComposableLambda((ReportRunnable) scopeValue, (TernaryOperation) stateValue, flags, 3)), composer, 56);
        }
    }
}
