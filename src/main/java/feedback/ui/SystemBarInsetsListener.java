/*
 * Whenever window insets reach the view this listener is set on, it resizes a target view to the
 * height of the status bar or the navigation bar. It then marks the insets as consumed.
 */
package feedback.ui;

import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.bugfender.sdk.ui.FeedbackActivity;

public final class SystemBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int mode;
    public final View target;

    public SystemBarInsetsListener(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
        int unused = FeedbackActivity.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlllIIIlIlIlIlI;
        // mode 0 sizes the view to the status bar, any other mode to the navigation bar
        switch (mode) {
            case 0:
                Insets top = windowInsets.getInsets(WindowInsets.Type.statusBars());
                ViewGroup.LayoutParams l = target.getLayoutParams();
                // The height is the inset size in pixels, so it is 0 when the bar is hidden.
                l.height = top.top;
                target.setLayoutParams(l);
                break;
            default:
                Insets bottom = windowInsets.getInsets(WindowInsets.Type.navigationBars());
                target.getLayoutParams().height = bottom.bottom;
                // Passing the mutated params back is what asks the view to lay out again at the
                // new height.
                target.setLayoutParams(target.getLayoutParams());
                break;
        }
        // Returning CONSUMED stops these insets from being passed on to the children of the
        // dispatching view.
        return WindowInsets.CONSUMED;
    }
}
