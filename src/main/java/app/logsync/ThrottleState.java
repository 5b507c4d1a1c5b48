/*
 * Pressure-check state for TaskQueue; limit starts at 100, and TaskQueue pauses only below 20.
 */
package app.logsync;

import android.os.Handler;

public final class ThrottleState {
    public final Handler handler;
    public final PressureCheck pressureCheck;
    public boolean scheduled;
    public float limit;

    public ThrottleState() {
        float f = 100.0f;
        this.limit = f;
        // Binds to the constructing thread's Looper.
        this.handler = new Handler();
        this.pressureCheck = new PressureCheck(this, 3);
        this.scheduled = false;
    }
}
