// Stand-in for the image reader that receives a camera's YUV frames (no camera hardware on this host).
package stubs.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.view.Surface;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * An image reader for a camera stream: the camera finds it behind its surface and delivers
 * luminance frames, which are read as YUV_420_888 images (neutral chroma). It holds at most
 * maxImages images, queued and acquired together; a frame that finds it full is dropped, as a
 * camera drops frames for a busy reader.
 */
final class FrameReader implements ImageReaderProxy {
    private static final Map<Surface, FrameReader> READERS = new WeakHashMap<>();

    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    private final Surface surface = new Surface(new SurfaceTexture(false));
    private final ArrayDeque<Frame> queue = new ArrayDeque<>();
    private int acquired;
    private boolean closed;
    private OnImageAvailableListener listener;
    private Executor executor;

    /**
     * The usage flags are accepted and ignored; the planes are plain heap arrays wrapped in byte
     * buffers.
     */
    FrameReader(int width, int height, int format, int maxImages, long usage) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
        synchronized (READERS) {
            READERS.put(surface, this);
        }
    }

    /** The reader whose surface the given one is, or null (a surface of another kind, or closed). */
    static FrameReader behind(DeferrableSurface deferrable) {
        ListenableFuture<Surface> future = deferrable.getSurface();
        if (!future.isDone()) {
            return null;
        }
        try {
            synchronized (READERS) {
                return READERS.get(future.get());
            }
        } catch (ExecutionException | InterruptedException e) {
            return null;
        }
    }

    /** A frame from the camera: width x height luminance bytes. */
    void deliver(byte[] luminance) {
        OnImageAvailableListener target;
        Executor on;
        synchronized (this) {
            if (closed || queue.size() + acquired >= maxImages) {
                return;
            }
            // The timestamp is the time of delivery from System.nanoTime, not a capture time from
            // a sensor.
            queue.add(new Frame(luminance, System.nanoTime()));
            target = listener;
            on = executor;
        }
        if (target != null) {
            on.execute(() -> target.onImageAvailable(this));
        }
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        Frame latest = null;
        while (!queue.isEmpty()) {
            latest = queue.poll();
        }
        if (latest != null) {
            acquired++;
        }
        return latest;
    }

    @Override
    public synchronized ImageProxy acquireNextImage() {
        Frame next = queue.poll();
        if (next != null) {
            acquired++;
        }
        return next;
    }

    @Override
    public synchronized void close() {
        // android.media.ImageReader throws IllegalStateException from its acquire methods after
        // close and makes acquired images unusable. Here later acquires return null because the
        // queue is emptied, and frames already acquired stay readable.
        closed = true;
        queue.clear();
        synchronized (READERS) {
            READERS.remove(surface);
        }
        surface.release();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getImageFormat() {
        return format;
    }

    @Override
    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public synchronized void clearOnImageAvailableListener() {
        listener = null;
        executor = null;
    }

    /** One YUV_420_888 image: the luminance plane and two half-size planes of neutral chroma. */
    private final class Frame implements ImageProxy {
        private final PlaneProxy[] planes;
        private final long timestamp;
        private Rect cropRect = new Rect(0, 0, width, height);
        private boolean released;

        Frame(byte[] luminance, long timestamp) {
            byte[] chroma = new byte[(width / 2) * (height / 2)];
            Arrays.fill(chroma, (byte) 128);
            planes = new PlaneProxy[] {plane(luminance, width), plane(chroma, width / 2), plane(chroma.clone(), width / 2)};
            this.timestamp = timestamp;
        }

        private PlaneProxy plane(byte[] bytes, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            return new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        @Override
        public void close() {
            synchronized (FrameReader.this) {
                if (!released) {
                    released = true;
                    acquired--;
                }
            }
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect == null ? new Rect(0, 0, width, height) : new Rect(rect);
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override
                public TagBundle getTagBundle() {
                    return TagBundle.emptyBundle();
                }

                @Override
                public long getTimestamp() {
                    return timestamp;
                }

                @Override
                public int getRotationDegrees() {
                    return 0;
                }

                @Override
                public void populateExifData(ExifData.Builder exifBuilder) {
                    exifBuilder.setImageWidth(width).setImageHeight(height);
                }
            };
        }

        /** There is no platform image behind the frame. */
        @Override
        public Image getImage() {
            return null;
        }
    }
}
