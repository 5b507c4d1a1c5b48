/*
 * Posts an orientation event through a shared dispatcher only when a nonzero orientation differs
 * from the last one, which is kept in a static field shared by all callers.
 */
package app.analytics;

public final class OrientationEvent extends com.flurry.sdk.jn {
    public static int currentOrientation = 0;

    public OrientationEvent(ErrorOrientationEvent event) {
        super(event);
    }

    public static void setOrientation(int orientation) {
        if (orientation == 0) {
            return;
        }
        // A repeat of the stored value is dropped, so calling with 1 and then 1 again posts only
        // one event.
        if (currentOrientation == orientation) {
            return;
        }
        currentOrientation = orientation;
        ErrorOrientationEvent orientationEvent = new ErrorOrientationEvent(orientation, 1);
        com.flurry.sdk.fa.a().a(new OrientationEvent(orientationEvent));
    }

    @Override
    public final com.flurry.sdk.jo a() {
        return com.flurry.sdk.jo.w;
    }
}
