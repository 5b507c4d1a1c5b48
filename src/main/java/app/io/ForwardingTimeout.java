/*
 * Wraps an okio Timeout and forwards each overridden deadline and timeout call to it, so reads and
 * changes act on the wrapped object's state rather than on the fields this class inherits.
 */
package app.io;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okio.Timeout;

public final class ForwardingTimeout extends Timeout {
   /**
    * Read on every call rather than captured once, so assigning a new Timeout here redirects all
    * later forwarded calls to it.
    */
   public Timeout delegate;

   public ForwardingTimeout(Timeout delegate) {
      super();
      // A null delegate throws here, before the field is assigned.
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      this.delegate = delegate;
   }

   @Override
   public final Timeout clearDeadline() {
      // Returns the delegate's own result, so chained calls continue on the delegate, not on this
      // wrapper.
      return this.delegate.clearDeadline();
   }

   @Override
   public final void throwIfReached() throws IOException {
      this.delegate.throwIfReached();
   }

   @Override
   public final boolean hasDeadline() {
      return this.delegate.hasDeadline();
   }

   @Override
   public final long deadlineNanoTime() {
      return this.delegate.deadlineNanoTime();
   }

   @Override
   public final Timeout deadlineNanoTime(long deadlineNanoTime) {
      return this.delegate.deadlineNanoTime(deadlineNanoTime);
   }

   @Override
   public final Timeout clearTimeout() {
      return this.delegate.clearTimeout();
   }

   @Override
   public final Timeout timeout(long timeout, TimeUnit unit) {
      Intrinsics.checkNotNullParameter(unit, "unit");
      return this.delegate.timeout(timeout, unit);
   }

   @Override
   public final long timeoutNanos() {
      return this.delegate.timeoutNanos();
   }
}
