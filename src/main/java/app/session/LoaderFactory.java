/*
 * Builds a Camera2DeviceSurfaceManager from a context, a camera manager and a set. A
 * CameraUnavailableException thrown while it is built is turned into InitializationException, so
 * callers only handle one checked type.
 */
package app.session;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import android.content.Context;

import androidx.camera.camera2.internal.compat.CameraManagerCompat;

import java.util.LinkedHashSet;

public final class LoaderFactory {

    public static Camera2DeviceSurfaceManager create(Context context, CameraManagerCompat config, LinkedHashSet set) throws InitializationException {
        try {
            return new Camera2DeviceSurfaceManager(context, config, set);
        } catch (CameraUnavailableException e) {
            // Passing the exception as the cause keeps the camera failure in the stack trace.
            throw new InitializationException(e);
        }
    }
}
