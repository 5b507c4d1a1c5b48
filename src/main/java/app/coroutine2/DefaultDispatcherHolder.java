/*
 * Creates the shared default dispatcher once, during class initialisation, from a factory
 * constant, and exposes it statically.
 */
package app.coroutine2;

import dispatch.CoroutineDispatcher;

import app.compute.ComponentFactory;

import PackageHelper.DispatcherFactory;

public abstract class DefaultDispatcherHolder {
    public static final CoroutineDispatcher defaultDispatcher;

    static {
        new SuspendLambda(2, null);
        defaultDispatcher = DispatcherFactory.create(ComponentFactory.DIQPRotation);
    }
}
