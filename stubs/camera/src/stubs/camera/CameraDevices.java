// Stand-in for the device's cameras behind CameraX (this host has no camera hardware or camera2 HAL).
package stubs.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;
import android.util.Size;

import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.AttachedSurfaceInfo;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CameraX's configuration for the device's cameras. The manifest names this provider in CameraX's
 * metadata service, where a device build names camera2's. The cameras are those that the system
 * CameraManager lists (id, lens facing, sensor orientation); each one is a {@link StandInCamera},
 * which streams frames to its use cases. The use cases get the stream sizes the cameras offer and
 * an image reader ({@link FrameReader}) for the analysis stream.
 */
public final class CameraDevices implements CameraXConfig.Provider {

    /** The output sizes every camera offers, largest first. */
    static final List<Size> SIZES = List.of(new Size(1280, 720), new Size(640, 480));

    /** Frames a second of every stream. */
    static final int FPS = 10;

    @Override
    public CameraXConfig getCameraXConfig() {
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threads, limiter, retryTimeout, config, calculator) -> new Factory(context))
                .setDeviceSurfaceManagerProvider((context, manager, ids) -> new SurfaceManager())
                .setUseCaseConfigFactoryProvider(context -> CameraDevices::useCaseDefaults)
                .build();
    }

    /**
     * The defaults a use case takes from the camera side. The cameras have no request settings,
     * so the session and capture options have nothing to unpack; the analysis stream is read
     * through a FrameReader.
     */
    private static Config useCaseDefaults(UseCaseConfigFactory.CaptureType type, int captureMode) {
        MutableOptionsBundle options = MutableOptionsBundle.create();
        options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (resolution, config, builder) -> { });
        options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> { });
        if (type == UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS) {
            options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, FrameReader::new);
        }
        return OptionsBundle.from(options);
    }

    /** The cameras the system lists, opened by CameraX. */
    static final class Factory implements CameraFactory {
        private final CameraManager manager;
        private final Map<String, StandInCamera> cameras = new LinkedHashMap<>();
        private final Coordinator coordinator = new Coordinator();

        Factory(Context context) throws InitializationException {
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                for (String id : manager.getCameraIdList()) {
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                    Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    cameras.put(id, new StandInCamera(id, characteristics,
                            facing == null ? CameraSelector.LENS_FACING_UNKNOWN : facing,
                            orientation == null ? 0 : orientation));
                }
            } catch (CameraAccessException e) {
                throw new InitializationException(e);
            }
        }

        @Override
        public CameraInternal getCamera(String cameraId) {
            StandInCamera camera = cameras.get(cameraId);
            if (camera == null) {
                throw new IllegalArgumentException("No camera with id " + cameraId);
            }
            return camera;
        }

        @Override
        public Set<String> getAvailableCameraIds() {
            return cameras.keySet();
        }

        @Override
        public CameraCoordinator getCameraCoordinator() {
            return coordinator;
        }

        @Override
        public Object getCameraManager() {
            return manager;
        }

        /** The list is read once: cameras are neither plugged in nor removed. */
        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            List<CameraIdentifier> ids = new ArrayList<>();
            for (String id : cameras.keySet()) {
                ids.add(CameraIdentifier.create(id));
            }
            return ConstantObservable.withValue(ids);
        }

        @Override
        public void onCameraIdsUpdated(List<String> cameraIds) {
        }
    }

    /** Single-camera operation only: the cameras have no concurrent pairs. */
    static final class Coordinator implements CameraCoordinator {
        private final List<ConcurrentCameraModeListener> listeners = new ArrayList<>();
        private List<CameraInfo> activeInfos = new ArrayList<>();
        private int mode = CAMERA_OPERATING_MODE_UNSPECIFIED;

        @Override
        public List<List<CameraSelector>> getConcurrentCameraSelectors() {
            return new ArrayList<>();
        }

        @Override
        public List<CameraInfo> getActiveConcurrentCameraInfos() {
            return activeInfos;
        }

        @Override
        public void setActiveConcurrentCameraInfos(List<CameraInfo> cameraInfos) {
            activeInfos = new ArrayList<>(cameraInfos);
        }

        @Override
        public String getPairedConcurrentCameraId(String cameraId) {
            return null;
        }

        @Override
        public int getCameraOperatingMode() {
            return mode;
        }

        @Override
        public void setCameraOperatingMode(int cameraOperatingMode) {
            int previous = mode;
            mode = cameraOperatingMode;
            if (previous != cameraOperatingMode) {
                for (ConcurrentCameraModeListener listener : new ArrayList<>(listeners)) {
                    listener.onCameraOperatingModeUpdated(previous, cameraOperatingMode);
                }
            }
        }

        @Override
        public void addListener(ConcurrentCameraModeListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(ConcurrentCameraModeListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void shutdown() {
            listeners.clear();
            activeInfos.clear();
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    /**
     * Picks each stream's size: the first of the sizes CameraX sorted for the use case (its best
     * match among {@link #SIZES}); already attached streams keep theirs.
     */
    static final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId, int imageFormat, Size size,
                StreamUseCase streamUseCase) {
            SurfaceConfig.ConfigSize configSize = size.getWidth() * size.getHeight() <= 640 * 480
                    ? SurfaceConfig.ConfigSize.VGA : SurfaceConfig.ConfigSize.PREVIEW;
            return SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), configSize);
        }

        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode, String cameraId,
                List<AttachedSurfaceInfo> existingSurfaces, Map<UseCaseConfig<?>, List<Size>> newUseCaseConfigsSupportedSizeMap,
                boolean isPreviewStabilizationOn, boolean hasVideoCapture, boolean isFeatureComboInvocation,
                boolean findMaxSupportedFrameRate) {
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            for (Map.Entry<UseCaseConfig<?>, List<Size>> entry : newUseCaseConfigsSupportedSizeMap.entrySet()) {
                Size size = entry.getValue().isEmpty() ? SIZES.get(SIZES.size() - 1) : entry.getValue().get(0);
                specs.put(entry.getKey(), spec(size));
            }
            Map<AttachedSurfaceInfo, StreamSpec> attached = new HashMap<>();
            for (AttachedSurfaceInfo surface : existingSurfaces) {
                attached.put(surface, spec(surface.getSize()));
            }
            return new SurfaceStreamSpecQueryResult(specs, attached, FPS);
        }

        private static StreamSpec spec(Size size) {
            return StreamSpec.builder(size).setExpectedFrameRateRange(new Range<>(FPS, FPS)).build();
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }
}
