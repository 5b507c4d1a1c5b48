// Stand-in for one of the device's cameras (no camera hardware on this host): it films an image file.
package stubs.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.utils.CameraOrientationUtil;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * One camera. It opens when CameraX attaches use cases and closes when the last one leaves. While
 * open it takes {@link CameraDevices#FPS} frames a second of what it faces: the picture in the
 * image file that the system property {@code camera.image} names when the camera opens (fitted
 * and centred on a white field, as a printed code held before the lens), or a grey field when none
 * is named. Each frame goes to the image readers behind the surfaces of its active use cases; the
 * preview surface is not drawn.
 */
final class StandInCamera implements CameraInternal {
    private static final String TAG = "StandInCamera";

    private final String id;
    private final CameraCharacteristics characteristics;
    private final int lensFacing;
    private final int sensorOrientation;
    private final LiveDataObservable<State> state = new LiveDataObservable<>();
    private final MutableLiveData<CameraState> publicState = new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));
    private final Set<UseCase> attached = new LinkedHashSet<>();
    private final Set<UseCase> active = new LinkedHashSet<>();
    private final Info info = new Info();
    private ScheduledExecutorService shutter;
    /** What the camera faces: luminance rows of the picture, or null for a grey field. */
    private byte[] scene;
    private int sceneWidth;
    private int sceneHeight;

    StandInCamera(String id, CameraCharacteristics characteristics, int lensFacing, int sensorOrientation) {
        this.id = id;
        this.characteristics = characteristics;
        this.lensFacing = lensFacing;
        this.sensorOrientation = sensorOrientation;
        state.postValue(State.CLOSED);
    }

    @Override
    public synchronized void open() {
        if (shutter != null) {
            return;
        }
        state.postValue(State.OPENING);
        face(System.getProperty("camera.image"));
        shutter = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "camera-" + id);
            thread.setDaemon(true);
            return thread;
        });
        // Frames come from a timer thread at a fixed period of 1000 / FPS milliseconds, not from
        // sensor captures. Any frame rate range the use cases ask for is not read.
        shutter.scheduleAtFixedRate(this::takeFrame, 0, 1000 / CameraDevices.FPS, TimeUnit.MILLISECONDS);
        state.postValue(State.OPEN);
        publicState.postValue(CameraState.create(CameraState.Type.OPEN));
    }

    @Override
    public synchronized void close() {
        if (shutter == null) {
            return;
        }
        state.postValue(State.CLOSING);
        shutter.shutdownNow();
        shutter = null;
        state.postValue(State.CLOSED);
        publicState.postValue(CameraState.create(CameraState.Type.CLOSED));
    }

    @Override
    public ListenableFuture<Void> release() {
        close();
        state.postValue(State.RELEASED);
        return Futures.immediateFuture(null);
    }

    @Override
    public Observable<State> getCameraState() {
        return state;
    }

    @Override
    public void attachUseCases(Collection<UseCase> useCases) {
        synchronized (this) {
            attached.addAll(useCases);
        }
        for (UseCase useCase : useCases) {
            useCase.onCameraControlReady();
        }
        open();
    }

    @Override
    public void detachUseCases(Collection<UseCase> useCases) {
        boolean none;
        synchronized (this) {
            attached.removeAll(useCases);
            active.removeAll(useCases);
            none = attached.isEmpty();
        }
        if (none) {
            close();
        }
    }

    @Override
    public synchronized void onUseCaseActive(UseCase useCase) {
        active.add(useCase);
    }

    @Override
    public synchronized void onUseCaseInactive(UseCase useCase) {
        active.remove(useCase);
    }

    /** Each frame reads the use case's current surfaces, so a new session needs nothing here. */
    @Override
    public void onUseCaseUpdated(UseCase useCase) {
    }

    /**
     * Nothing is restarted on reset either, since the next frame reads the use case's surfaces
     * afresh; a platform camera rebuilds its capture session here.
     */
    @Override
    public void onUseCaseReset(UseCase useCase) {
    }

    @Override
    public CameraControlInternal getCameraControlInternal() {
        // CameraX's empty control is handed out, so zoom, focus, torch and exposure requests
        // change nothing in the frames, unlike a platform camera's working control.
        return CameraControlInternal.DEFAULT_EMPTY_INSTANCE;
    }

    @Override
    public CameraInfoInternal getCameraInfoInternal() {
        return info;
    }

    /** Loads the picture the camera faces, as luminance (ITU-R BT.601 weights). */
    private void face(String path) {
        scene = null;
        if (path == null) {
            return;
        }
        try {
            BufferedImage image = ImageIO.read(new File(path));
            if (image == null) {
                throw new IOException("not an image");
            }
            sceneWidth = image.getWidth();
            sceneHeight = image.getHeight();
            byte[] luminance = new byte[sceneWidth * sceneHeight];
            for (int y = 0; y < sceneHeight; y++) {
                for (int x = 0; x < sceneWidth; x++) {
                    int rgb = image.getRGB(x, y);
                    int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
                    luminance[y * sceneWidth + x] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
                }
            }
            scene = luminance;
        } catch (IOException e) {
            Log.w(TAG, "camera.image " + path + " cannot be read: " + e.getMessage());
        }
    }

    private void takeFrame() {
        List<UseCase> streaming;
        synchronized (this) {
            streaming = new ArrayList<>(active);
            streaming.retainAll(attached);
        }
        for (UseCase useCase : streaming) {
            for (DeferrableSurface surface : useCase.getSessionConfig().getSurfaces()) {
                FrameReader reader = FrameReader.behind(surface);
                if (reader != null) {
                    reader.deliver(render(reader.getWidth(), reader.getHeight()));
                }
            }
        }
    }

    /** The scene fitted into a width x height frame, nearest pixel. */
    private byte[] render(int width, int height) {
        byte[] frame = new byte[width * height];
        byte[] picture = scene;
        if (picture == null) {
            Arrays.fill(frame, (byte) 128);
            return frame;
        }
        Arrays.fill(frame, (byte) 255);
        double scale = Math.min((double) width / sceneWidth, (double) height / sceneHeight);
        int w = (int) (sceneWidth * scale), h = (int) (sceneHeight * scale);
        int left = (width - w) / 2, top = (height - h) / 2;
        for (int y = 0; y < h; y++) {
            int row = Math.min((int) (y / scale), sceneHeight - 1) * sceneWidth;
            for (int x = 0; x < w; x++) {
                frame[(top + y) * width + left + x] = picture[row + Math.min((int) (x / scale), sceneWidth - 1)];
            }
        }
        return frame;
    }

    /** What CameraX reads of the camera: a fixed lens, no flash, no zoom or exposure control. */
    private final class Info implements CameraInfoInternal {

        @Override
        public String getCameraId() {
            return id;
        }

        @Override
        public int getLensFacing() {
            return lensFacing;
        }

        @Override
        public Object getCameraCharacteristics() {
            return characteristics;
        }

        @Override
        public Object getPhysicalCameraCharacteristics(String physicalCameraId) {
            return null;
        }

        /** The camera reports no capture results. */
        @Override
        public void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) {
        }

        @Override
        public void removeSessionCaptureCallback(CameraCaptureCallback callback) {
        }

        @Override
        public Quirks getCameraQuirks() {
            // No device quirks are reported, whatever device characteristics were given.
            return new Quirks(new ArrayList<>());
        }

        @Override
        public EncoderProfilesProvider getEncoderProfilesProvider() {
            return EncoderProfilesProvider.EMPTY;
        }

        @Override
        public Timebase getTimebase() {
            return Timebase.UPTIME;
        }

        @Override
        public Set<Integer> getSupportedOutputFormats() {
            return Set.of(ImageFormat.YUV_420_888, ImageFormat.PRIVATE);
        }

        @Override
        public List<Size> getSupportedResolutions(int format) {
            // The format argument is ignored: every format gets the same CameraDevices.SIZES list,
            // where a platform camera lists sizes per output format.
            return CameraDevices.SIZES;
        }

        @Override
        public List<Size> getSupportedHighResolutions(int format) {
            return List.of();
        }

        @Override
        public Set<DynamicRange> getSupportedDynamicRanges() {
            return Set.of(DynamicRange.SDR);
        }

        @Override
        public boolean isHighSpeedSupported() {
            return false;
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() {
            return Set.of();
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) {
            return Set.of();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutions() {
            return List.of();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> fpsRange) {
            return List.of();
        }

        @Override
        public Rect getSensorRect() {
            // The sensor rectangle comes from the first entry of CameraDevices.SIZES, not from the
            // active array size in the characteristics, so it depends on that list putting its
            // largest size first.
            Size largest = CameraDevices.SIZES.get(0);
            return new Rect(0, 0, largest.getWidth(), largest.getHeight());
        }

        @Override
        public boolean isPreviewStabilizationSupported() {
            return false;
        }

        @Override
        public boolean isVideoStabilizationSupported() {
            return false;
        }

        @Override
        public int getSensorRotationDegrees() {
            return getSensorRotationDegrees(Surface.ROTATION_0);
        }

        @Override
        public int getSensorRotationDegrees(int relativeRotation) {
            return CameraOrientationUtil.getRelativeImageRotation(
                    CameraOrientationUtil.surfaceRotationToDegrees(relativeRotation), sensorOrientation,
                    lensFacing == CameraSelector.LENS_FACING_BACK);
        }

        @Override
        public boolean hasFlashUnit() {
            return false;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            // Torch and zoom states are new LiveData fixed at off and 1x on every call, so
            // observers never see a change.
            return new MutableLiveData<>(TorchState.OFF);
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return new MutableLiveData<>(ImmutableZoomState.create(1f, 1f, 1f, 0f));
        }

        @Override
        public ExposureState getExposureState() {
            return new ExposureState() {
                @Override
                public int getExposureCompensationIndex() {
                    return 0;
                }

                @Override
                public Range<Integer> getExposureCompensationRange() {
                    return new Range<>(0, 0);
                }

                @Override
                public Rational getExposureCompensationStep() {
                    return Rational.ZERO;
                }

                @Override
                public boolean isExposureCompensationSupported() {
                    return false;
                }
            };
        }

        @Override
        public LiveData<CameraState> getCameraState() {
            return publicState;
        }

        @Override
        public String getImplementationType() {
            // The camera reports itself as a fake implementation rather than Camera2, so code that
            // branches on the implementation type takes the fake path.
            return IMPLEMENTATION_TYPE_FAKE;
        }
    }
}
