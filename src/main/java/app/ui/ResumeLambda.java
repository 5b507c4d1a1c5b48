/*
 * Captures ten values at construction and replays them into ResumeScreen.content when invoked with
 * a FontScope and a number, returning the FontState singleton. Only the first invoke argument
 * reaches the call; the rest come from the captured fields.
 */
package app.ui;

import app.content.Body;

import app.codec.FontScope;

import app.filter.ResourceTypeAlt;

import app.state.FontState;

import app.core.Target;

import app.invoke.Alias;
import app.invoke.Nullary;

import app.function.FunctionBase;

import PackageHelper.Flags;

public final class ResumeLambda extends FunctionBase
        implements Alias {
    public final Nullary scope;
    public final Target target;
    public final Body body;
    public final ResourceTypeAlt resourceType;
    public final long startTime;
    public final long endTime;
    public final Handler handler;
    public final Alias flags;
    public final int kind;
    public final int count;

    public ResumeLambda(Nullary scope, Target target,
                        Body body, ResourceTypeAlt resourceType,
                        long startTime, long endTime, Handler handler,
                        Alias flags, int kind, int count) {
        this.scope = scope;
        this.target = target;
        this.body = body;
        this.resourceType = resourceType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.handler = handler;
        this.flags = flags;
        this.kind = kind;
        this.count = count;
        // The fields are assigned before the superclass constructor runs; the 2 equals the two
        // parameters invoke takes.
        super(2);
    }

    @Override
    public final Object invoke(Object value, Object number) {
        // A first argument that is not a FontScope throws ClassCastException here.
        FontScope fontScope = (FontScope) value;
        ((Number) number).intValue();
        // kind | 1 forces the lowest bit on before Flags.updateFlags, e.g. kind 4 becomes 5 while
        // 5 stays 5.
        ResumeScreen.content(scope,
                target, body,
                resourceType, startTime,
                endTime, handler, flags,
                fontScope,
                Flags.updateFlags(kind | 1), count);
        // The same instance is returned on every call.
        return FontState.INSTANCE;
    }
}
