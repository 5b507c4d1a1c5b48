/*
 * Provides a single-argument callback that writes its argument into a shared ValueHolder and
 * returns FontState.INSTANCE. Kind 0 stores the given List directly, and any other kind stores a
 * fresh copy of the given Android Configuration.
 */
package app.inline.text;

import app.codec.AnalyticsSender;
import app.codec.ValueHolder;

import androidx.compose.ui.platform.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIlIl;

import android.content.res.Configuration;

import base.FontState;

import checks.Intrinsics;

import functions.FunctionBase;

import java.util.List;

import app.invoke.Unary;

public final class ConfigurationSetter extends FunctionBase implements Unary {
public final int kind;
public final ValueHolder target;
public ConfigurationSetter(ValueHolder target, int kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }
    @Override
public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Kind 0 expects a List, and an argument of another type fails this cast before
                // anything is stored.
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                target.setValue(list);
                return FontState.INSTANCE;
            default:
                Configuration config = (Configuration) obj;
                Intrinsics.checkNotNullParameter(config, "it");
                // Storing a copy means later changes to the caller's Configuration object do not
                // reach the stored value.
                Configuration newConfig = new Configuration(config);
                AnalyticsSender localKey = IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
                target.setValue(newConfig);
                return FontState.INSTANCE;
        }
    }
}
