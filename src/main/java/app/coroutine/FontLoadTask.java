/*
 * Two-argument suspend body that loads a font from its source for an Android context, using the
 * default loader. create copies the captured source and context into a new instance bound to the
 * given continuation. invoke builds that instance and runs invokeSuspend with a fixed value.
 * invokeSuspend passes its incoming result to n1_2.q and then returns the load result directly, so
 * it never suspends.
 */
package app.coroutine;

import android.content.Context;

import lpt5.n1_2;

public final class FontLoadTask extends i2.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl
        implements app.invoke.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl {
    public final Context context;
    public final FontSource loader;

    public FontLoadTask(FontSource fontSource, Context context,
            g2.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI continuation) {
        this.loader = fontSource;
        this.context = context;
        super(2, continuation);
    }

    @Override
    public final g2.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI create(Object obj,
            g2.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI continuation) {
        // A fresh instance per call keeps each run's continuation separate from any other run.
        return new FontLoadTask(this.loader, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FontLoadTask) create((app.security.IlIlIlIlIlIlIlIlIlIlIIllIlIlIlllIlIlIlIlIlIlI) obj,
                (g2.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI) obj2))
                .invokeSuspend(c2.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h2.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl coroutineSuspended = h2.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.COROUTINE_SUSPENDED;
        n1_2.q(obj);
        // The load is called synchronously here, so the body returns its value in one step.
        return FontLoaders.DEFAULT.load(this.context, this.loader);
    }
}
