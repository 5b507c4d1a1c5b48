/*
 * Extends BaseHandler with handle and handleAsync, which share one signature and both return
 * Object.
 */
package app.handler;

import callback.Callback;

import context.Context;

public interface RequestHandler extends BaseHandler {

    Object handle(Request request, Context context, Callback callback);

    Object handleAsync(Request request, Context context, Callback callback);
}
