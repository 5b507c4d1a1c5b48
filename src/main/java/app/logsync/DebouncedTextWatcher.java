/*
 * Watches an EditText and reports its text only after typing pauses for 600 ms. onTextChanged
 * cancels any pending timer, then afterTextChanged starts a fresh Timer with one DebounceTask
 * carrying the view id and the text, or null for password fields. attach must run before detach or
 * afterTextChanged, since both read editText.
 */
package app.logsync;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;

public final class DebouncedTextWatcher extends ListenerBinder implements TextWatcher {
    public EditText editText;
    public final TelemetryReporter outputSink;
    public final boolean sendInput;
    public final boolean trackPasswords;
    public Timer debounceTimer;

    public DebouncedTextWatcher(TelemetryReporter outputSink, boolean sendInput,
            boolean trackPasswords) {
        super(outputSink, sendInput, trackPasswords);
        this.outputSink = outputSink;
        this.sendInput = sendInput;
        this.trackPasswords = trackPasswords;
    }

    @Override
    public void detach() {
        // Timer.cancel drops any task not yet run, so a report still waiting is not sent after
        // detach.
        this.editText.removeTextChangedListener(this);
        this.editText = null;
        Timer timer = this.debounceTimer;
        if (timer != null) {
            timer.cancel();
            this.debounceTimer = null;
        }
        this.reporter = null;
    }

    @Override
    public void attach(View target) {
        // A view that is not an EditText fails here with ClassCastException.
        EditText editText = (EditText) target;
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Android calls onTextChanged before afterTextChanged on each edit, so this cancel stops
        // the previous timer before a new one replaces it.
        Timer timer = this.debounceTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Timer timer = this.debounceTimer = new Timer();
        TelemetryReporter telemetryReporter = this.outputSink;
        boolean sendInput = this.sendInput;
        TextView editText = this.editText;
        int inputType = editText.getInputType();
        // Password input types (text, visible, web and number password) never pass their text on
        timer.schedule(
                new DebounceTask(this.editText.getId(), (inputType == 129 || inputType == 145 || inputType == 225 || inputType == 18 || (editText.getTransformationMethod() instanceof PasswordTransformationMethod)) ? null : s.toString(), telemetryReporter, sendInput, this.trackPasswords), 600L);
    }
}
