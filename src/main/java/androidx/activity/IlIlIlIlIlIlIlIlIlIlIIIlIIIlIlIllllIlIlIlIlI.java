/*
 * Runs one of seventeen numbered jobs, or a fallback for any other number, against a single target
 * object, with the branch picked by the integer mode stored next to it. The jobs cover view and
 * animation chores, serial-executor and cancellation chores, two blocking loops that read USB
 * smart-card reader transfers and update slot states, and a scheduled future pipeline. The target
 * is cast to whatever type its mode expects, so the constructor's pair must match, or run fails
 * with ClassCastException. Mode 5 uses the queue-draining helper and mode 14 uses the cancel
 * helper; no other branch calls them.
 */
package androidx.activity;

import async.CallbackRegistration;
import app.futures.Cancellable;
import async.ListenerEntry;
import app.futures.TaskFuture;

import app.connection.BottomSheetCallbackHolder;

import callback.CompletionCallback;

import ccid.CcidException;
import ac3.CcidReader;
import ccid.Request;

import compat.ViewAnimationCompat;

import drag.DragHelper;

import drawable.StateDrawable;

import app.usb.ccid.CcidDriver;
import driver.Entry;

import android.hardware.usb.UsbRequest;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.z_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.lifecycle.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIlIl;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;

import executor.AtomicRunnableHolder;
import executor.SerialExecutorState;

import futures.FutureUtils;

import logging.LoggingPrintStream;

import owner.TimedItemOwner;

import usb.reader2.HexUtil;
import usb.reader2.UsbReaderManager;

import schedule.ExecutorConfig;
import schedule.ScheduleEntry;

import scheduling.SerialCancellable;

import scroll.ListScrollCompat;
import scroll.ScrollAnimator;
import scroll.State;

import slotstate.SlotState;

import tasks.CancellableTask;

import work.ScheduledCallback;

public final class IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI implements Runnable {
    /**
     * Branch selector, read once at the start of each run; it is public and not final, so changing
     * it later changes what the next run does.
     */
    public int IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
    /**
     * Target of the job; its runtime type must be the one the current mode casts it to.
     */
    public final Object IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;

    /**
     * Reader polling always uses mode 13, so this shortcut fixes that mode.
     */
    public IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI(CcidReader ccidReader) {
        this(ccidReader, 13);
    }

    /**
     * Stores the pair without checking it; a target that does not fit the mode only fails when run
     * executes.
     */
    public IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI(Object obj, int i) {
        this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI = i;
        this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl = obj;
    }

    /**
     * Reads and cancels the registered callback while holding the registration's lock, so it
     * cannot interleave with other code that takes that lock; a null callback means there is
     * nothing to cancel.
     */
    private final void IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl() {
        synchronized (((CallbackRegistration) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).lock) {
            Object registered = ((CallbackRegistration) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).callback;
            if ((Cancellable) registered != null) {
                ((Cancellable) registered).cancel();
            }
        }
    }

    /**
     * Drains the serial queue one task at a time. The first pass under the lock returns at once if
     * another drainer already holds state 4; otherwise it claims the queue. The lock is released
     * while each task runs so producers can keep enqueueing, and an empty poll hands state back to
     * 1 before returning.
     */
    public final void IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                Runnable next;
                synchronized (((SerialExecutorState) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).queue) {
                    // The ownership check and claim happen only on the first loop pass; later
                    // passes just poll.
                    if (!started) {
                        SerialExecutorState serialExecutorState = (SerialExecutorState) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                        // State 4: a worker is already draining the queue; state 1: idle
                        if (serialExecutorState.state == 4) {
                            return;
                        }
                        // Counts drain sessions: one increment per successful claim, not per task.
                        serialExecutorState.count += 1L;
                        serialExecutorState.state = 4;
                        started = true;
                    }
                    next = (Runnable) ((SerialExecutorState) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).queue.poll();
                    // State is reset inside the same lock as the empty poll, so a producer that
                    // enqueues right after this sees state 1 and can start a new drainer.
                    if (next == null) {
                        ((SerialExecutorState) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).state = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not leak
                // into the next, while remembering that any interrupt happened.
                interrupted |= Thread.interrupted();
                try {
                    next.run();
                } catch (RuntimeException e) {
                    // A RuntimeException from one task does not stop the loop; the remaining
                    // queued tasks still run.
                    next.toString();
                }
            }
        } finally {
            // Restores the interrupt flag cleared during the loop, so the caller's thread still
            // sees it was interrupted.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
        if (mode == 0) {
            try {
                IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIlIl((IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl);
            } catch (IllegalStateException e) {
                // Only the IllegalStateException carrying exactly this message is swallowed; any
                // other message, or another exception type, propagates.
                if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                    throw e;
                }
            }
        } else if (mode == 1) {
            StateDrawable stateDrawable = (StateDrawable) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
            // The state is applied first and invalidateSelf follows, so the redraw uses the new
            // state.
            stateDrawable.applyState(true);
            stateDrawable.invalidateSelf();
        } else if (mode == 2) {
            z_2 view = (z_2) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
            view.c = null;
            view.drawableStateChanged();
        } else if (mode == 3) {
            ActionMenuView actionMenuView = ((Toolbar) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
            // A toolbar without a menu view, or a menu view without a presenter, makes this mode
            // do nothing.
            if (actionMenuView != null) {
                IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI presenter = actionMenuView.k;
                if (presenter != null) {
                    presenter.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl();
                }
            }
        } else if (mode == 4) {
            SerialCancellable serialCancellable = (SerialCancellable) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
            // getAndSet(null) lets only the first caller see a non-null runnable, so the handler
            // callback is removed at most once even if this runs repeatedly.
            if (((AtomicRunnableHolder) serialCancellable.holder).ref.getAndSet(null) != null) {
                ((Handler) serialCancellable.handler).removeCallbacks((AtomicRunnableHolder) serialCancellable.holder);
            }
        } else if (mode == 5) {
            try {
                // On an Error the state is reset to 1 under the queue lock before rethrowing, so a
                // later submission can start a fresh drainer instead of finding the queue claimed
                // forever.
                IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI();
            } catch (Error e2) {
                synchronized (((SerialExecutorState) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).queue) {
                    ((SerialExecutorState) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).state = 1;
                }
                throw e2;
            }
        } else if (mode == 6) {
            ((CancellableTask) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).cancel(true);
        } else if (mode == 7) {
            LoggingPrintStream loggingPrintStream = (LoggingPrintStream) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
            // Drops both the buffered line and frame, so the next write starts from empty.
            loggingPrintStream.currentLine = null;
            loggingPrintStream.currentFrame = null;
        } else if (mode == 8) {
            AndroidComposeView androidComposeView = (AndroidComposeView) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
            // Removes other pending posts of this same runnable so the stored event is not
            // dispatched twice.
            androidComposeView.removeCallbacks(this);
            MotionEvent motionEvent = androidComposeView.U;
            if (motionEvent != null) {
                // Tool type 3 is a mouse. A mouse event is not resent for actions 10 or 1; any
                // other tool is not resent only for action 1. For example, a finger with action 2
                // is resent, and a mouse with action 10 is not.
                boolean isMouse = motionEvent.getToolType(0) == 3;
                int actionMasked = motionEvent.getActionMasked();
                boolean shouldResend = isMouse ? !(actionMasked == 10 || actionMasked == 1) : actionMasked != 1;
                if (shouldResend) {
                    // Actions 7 and 9 are re-dispatched as 7 and every other action as 2; for
                    // example, a mouse event with action 9 goes out as action 7.
                    androidComposeView.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIl(motionEvent, actionMasked == 7 || actionMasked == 9 ? 7 : 2, androidComposeView.V, false);
                }
            }
        } else if (mode == 9) {
            ScrollAnimator scrollAnimator = (ScrollAnimator) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
            if (scrollAnimator.isRunning) {
                // The first frame after a start records the start time and uses it as the last
                // frame time; stopTime -1 means no stop has been requested yet.
                if (scrollAnimator.pendingStart) {
                    scrollAnimator.pendingStart = false;
                    State startState = scrollAnimator.state;
                    startState.getClass();
                    long startTime = startState.startTime = AnimationUtils.currentAnimationTimeMillis();
                    startState.stopTime = -1L;
                    startState.lastTime = startTime;
                    startState.stopValue = 0.5F;
                }
                State state = scrollAnimator.state;
                // Frames continue while no stop has passed its ramp-down window and more scrolling
                // remains; otherwise the animator is marked not running and no new frame is
                // posted.
                if (!(state.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.stopTime + state.rampDown) && scrollAnimator.hasMore()) {
                    // Sends one cancel event (action 3) to the view before scrolling begins, and
                    // the flag makes sure this happens once per start.
                    if (scrollAnimator.needsCancel) {
                        scrollAnimator.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollAnimator.view.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // A zero lastTime means the timing was never initialised, so the delta cannot
                    // be computed and the run throws.
                    if (state.lastTime != 0L) {
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float interpolate = state.interpolate(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - state.lastTime;
                        state.lastTime = currentAnimationTimeMillis;
                        // The factor 4i − 4i² is 0 at i = 0 and i = 1 and peaks at 1 when i = 0.5;
                        // with 16 ms elapsed and a distance of 0.5 this gives 16 × 1 × 0.5 = 8
                        // pixels, and the int cast truncates fractions.
                        int delta = (int) (elapsed * (interpolate * 4.0F + -4.0F * interpolate * interpolate) * state.distance);
                        ListScrollCompat.scrollListBy(scrollAnimator.listView, delta);
                        // Reposts itself for the next animation frame, which keeps the scroll loop
                        // going until the condition above fails.
                        ViewAnimationCompat.postOnAnimation(scrollAnimator.view, this);
                    } else {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                } else {
                    scrollAnimator.isRunning = false;
                }
            }
        } else if (mode == 10) {
            ((DragHelper) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).setDragState(0);
        } else if (mode == 11) {
            Object newValue;
            // Takes the pending value and resets the slot to the sentinel under the lock. The
            // value is handed on after the lock is released, so the callee never runs while
            // holding it.
            synchronized (((IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIlIl) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl) {
                newValue = ((IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIlIl) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI;
                ((IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIlIl) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI = IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl;
            }
            ((IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIlIl) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl(newValue);
        } else if (mode == 12) {
            // Loops until the running thread is interrupted; null results from the wait are
            // skipped.
            while (!Thread.currentThread().isInterrupted()) {
                UsbRequest requestWait = ((CcidDriver) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).reader.requestWait();
                if (requestWait != null) {
                    Entry entry = (Entry) requestWait.getClientData();
                    // Copies the buffer before requeueing the same request, so the next transfer
                    // cannot overwrite bytes that are still being parsed.
                    byte[] clone = (byte[]) entry.buffer.array().clone();
                    UsbRequest usbRequest = entry.request;
                    ByteBuffer buffer = entry.buffer;
                    usbRequest.queue(buffer, buffer.capacity());
                    // Slot change notification: two bits per slot, the current state and a change flag
                    if (clone.length >= 2 && (clone[0] & 255) == 80) {
                        for (int i3 = 0; i3 <= entry.descriptor.maxIndex; i3++) {
                            // For slot 5 the data byte is 5/4 + 1 = 2 and the shift is (5 % 4) × 2
                            // = 2, so bit 2 is the state bit and bit 3 is the change bit.
                            int shift = (i3 % 4) * 2;
                            byte bits = clone[(i3 / 4) + 1];
                            boolean present = ((1 << shift) & bits) != 0;
                            // Only slots whose change bit is set are updated: the state becomes 1
                            // if the state bit is set and 2 if not, then listeners and the manager
                            // are notified.
                            if ((bits & (1 << (shift + 1))) != 0) {
                                int[] iArr = entry.states;
                                iArr[i3] = present ? 1 : 2;
                                entry.notifyStateChanged();
                                entry.updateStatus();
                                UsbReaderManager.notifySlot(entry.device, i3);
                                int slotStatus = iArr[i3];
                                char[] digits = HexUtil.DIGITS;
                            }
                        }
                    }
                }
            }
        } else if (mode == 13) {
            // First pass: each slot is refreshed under its own lock, and its value is recorded
            // before and after the refresh.
            for (int i4 = 0; i4 < ((CcidReader) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).slots.size(); i4++) {
                IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIlIl slot = (IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIlIl) ((CcidReader) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).slots.get(i4);
                SlotState slotState = slot.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI;
                int before;
                int after;
                synchronized (slot) {
                    before = slotState.value;
                    // A flagged slot is forced to 2 without talking to the reader; otherwise a
                    // failed TPDU exchange is ignored, so one bad slot does not stop the pass over
                    // the rest.
                    if (slot.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI) {
                        slotState.value = 2;
                    } else {
                        try {
                            CcidReader.receiveTpdu(slot);
                        } catch (CcidException ignored) {
                        }
                    }
                    after = slotState.value;
                }
                CcidReader ccidReader = (CcidReader) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                if (before > 1 && after <= 1 || before <= 1 && after > 1) {
                    ccidReader.getClass();
                }
            }
            // Queues every pending request once before the loop, so each one has a transfer
            // outstanding when the waits start.
            for (Request pending : (ArrayList<Request>) ((CcidReader) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).queue) {
                UsbRequest usbRequest = pending.request;
                ByteBuffer buffer = pending.buffer;
                usbRequest.queue(buffer, buffer.capacity());
            }
            // The loop runs until the reader's own thread is interrupted, not the current thread.
            while (!((CcidReader) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).thread.isInterrupted()) {
                UsbRequest requestWait2 = ((CcidReader) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).reader.requestWait();
                if (requestWait2 != null) {
                    Request request = (Request) requestWait2.getClientData();
                    byte[] clone2 = (byte[]) request.buffer.array().clone();
                    int length = clone2.length;
                    UsbRequest usbRequest = request.request;
                    ByteBuffer buffer = request.buffer;
                    usbRequest.queue(buffer, buffer.capacity());
                    // Messages shorter than two bytes are ignored after the request is requeued.
                    if (length >= 2) {
                        // Translate a type 1 message into a two byte slot change notification
                        if ((clone2[0] & 255) == 1) {
                            clone2[0] = 80;
                            // After translation, 192 in byte 1 becomes 2 (state bit for slot 0
                            // clear) and anything else becomes 3 (bit set). length = 2 limits
                            // parsing to that single byte.
                            if ((clone2[1] & 255) == 192) {
                                clone2[1] = 2;
                            } else {
                                clone2[1] = 3;
                            }
                            length = 2;
                        }
                        if ((clone2[0] & 255) == 80) {
                            ArrayList arrayList = request.slots;
                            for (int i6 = 0; i6 < arrayList.size(); i6++) {
                                IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIlIl slot2 = (IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIlIl) arrayList.get(i6);
                                // Flagged slots are skipped here, since the first pass already
                                // pinned them at 2.
                                if (!slot2.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI) {
                                    SlotState slotState2 = slot2.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI;
                                    int before;
                                    int after;
                                    synchronized (slot2) {
                                        before = slotState2.value;
                                        int i8 = (i6 / 4) + 1;
                                        int i9 = (i6 % 4) * 2;
                                        // Guards short messages: with length 2, slot 4 maps to
                                        // byte 2, which is not below the length, so that slot
                                        // keeps its value.
                                        if (i8 < length) {
                                            if ((clone2[i8] & (1 << i9)) != 0) {
                                                // A set bit raises the value to 2 only from 1 or
                                                // below, so a higher value set elsewhere is kept; a
                                                // clear bit always drops it to 1.
                                                if (before <= 1) {
                                                    slotState2.value = 2;
                                                }
                                            } else {
                                                slotState2.value = 1;
                                            }
                                        }
                                        after = slotState2.value;
                                    }
                                    ((CcidReader) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).slots.indexOf(slot2);
                                    CcidReader ccidReader = (CcidReader) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                                    if (before > 1 && after <= 1 || before <= 1 && after > 1) {
                                        ccidReader.getClass();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (mode == 14) {
            IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl();
        } else if (mode == 15) {
            BottomSheetCallbackHolder holder = (BottomSheetCallbackHolder) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
            // Clears the pending flag first, so a later post of the same runnable is not blocked.
            holder.pending = false;
            DragHelper dragHelper = ((BottomSheetBehavior) holder.behavior).IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIl;
            // While the drag helper is still settling, the runnable is reposted for another step;
            // once settling ends, the behavior is called only if its state field is 2.
            if (dragHelper != null && dragHelper.continueSettling()) {
                holder.postDelayed(holder.runnable);
            } else {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) holder.behavior;
                if (bottomSheetBehavior.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIlIl == 2) {
                    bottomSheetBehavior.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl(holder.runnable);
                }
            }
        } else if (mode == 16) {
            // Flag 1 requests an implicit soft-keyboard show for this view.
            View view = (View) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
            ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
        } else {
            // Any mode value outside 0–16 lands here.
            ExecutorConfig executorConfig = (ExecutorConfig) this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
            // When disabled, nothing runs and nothing is rescheduled.
            if (executorConfig.isEnabled()) {
                ScheduleEntry next = executorConfig.source.next();
                executorConfig.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // If the next scheduled date is still in the future, the check is simply
                // rescheduled; once it is reached, the combined job runs.
                if (new Date(currentTimeMillis).before(next.date)) {
                    executorConfig.scheduleNext();
                } else {
                    TimedItemOwner timedItemOwner = (TimedItemOwner) executorConfig.owner;
                    TaskFuture first = timedItemOwner.first();
                    TaskFuture second = timedItemOwner.second();
                    // Waits for both owner futures, then runs the callback on the configured
                    // executor with both inputs.
                    TaskFuture combined = FutureUtils.whenAll(first, second);
                    ScheduledCallback scheduledCallback = new ScheduledCallback(executorConfig, first, second, 4);
                    ScheduledExecutorService service = executorConfig.executor;
                    TaskFuture result = combined.callAsync(service, scheduledCallback);
                    TaskFuture wrapped = FutureUtils.from(result);
                    CompletionCallback completionCallback = new CompletionCallback(executorConfig, result, 8);
                    TaskFuture resultFuture = new TaskFuture();
                    ListenerEntry listenerEntry = new ListenerEntry(service, completionCallback, resultFuture, 0);
                    // The completion listener is added before dispatchListeners is called, so that
                    // dispatch includes it.
                    wrapped.listeners.add(listenerEntry);
                    wrapped.dispatchListeners();
                }
            }
        }
    }
}
