/*
 * Caps how many analytics error frames pass through. Errors whose payload value is "uncaught"
 * always pass and are not counted. A flush frame returns a registry carrying the current error
 * count. reset zeroes the counter.
 */
package app.analytics;

public final class ErrorFrameFilter implements FrameFilter {
    public int errorCount;

    public ErrorFrameFilter() {
        this.errorCount = 0;
    }

    @Override
    public final InstallationRegistry filter(final TrackedEvent frame) {
        if (frame.getType().equals(FrameType.FLUSH_FRAME)) {
            return new InstallationRegistry(
                    DropPolicy.DO_NOT_DROP,
                    new FrameSelector(new ErrorOrientationEvent(this.errorCount, 0), 4),
                    12, 0);
        }

        if (frame.getType().equals(FrameType.ANALYTICS_ERROR)) {
            final ValueHolder valueHolder = (ValueHolder) frame.frame;
            if ("uncaught".equals(valueHolder.value))
                return FrameFilter.DEFAULT_RESULT;
            // The check compares the value before the increment, so the first 50 counted errors
            // pass. At a count of 50, the 51st error is the first to get the limit result, and the
            // counter keeps growing after that.
            if (this.errorCount++ >= 50)
                return FrameFilter.LIMIT_RESULT;
        }
        return FrameFilter.DEFAULT_RESULT;
    }

    @Override
    public final void reset() {
        this.errorCount = 0;
    }
}
