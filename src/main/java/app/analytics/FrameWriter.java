/*
 * Serializes tracked event frames into binary records and appends them to one file shared by all
 * instances. openFile must run first: it creates the directory when needed and opens the shared
 * stream in append mode. writeFrame then builds each record in memory and writes it to that
 * stream, and closeFile closes and clears the stream. enqueueFrame hands frames to the inherited
 * executor as a StateReportTask.
 */
package app.analytics;

import android.util.Log;

import app.usb.ForegroundTimer;

import d7.FileUtil;

import androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.DigestOutputStream;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class FrameWriter extends ThreadAwareExecutor {

    public FontUtils buffer = null;
    /**
     * Static, so every FrameWriter writes to the stream opened by the latest openFile call; it is
     * null until then and after closeFile.
     */
    public static BufferedOutputStream outputStream;
    /**
     * Fair lock held while the shared stream is opened or closed.
     */
    public final ReentrantLock lock = new ReentrantLock(true);

    public FrameWriter() {
        super(ExecutorFactory.create(ModuleType.CORE));
        buffer = new FontUtils(1);
    }

    public static void writeFrame(FrameWriter writer, TrackedEvent frame) {
        byte[] frameBytes = null;
        // Record building is serialized per writer through this monitor; the file write below
        // happens after the monitor is released.
        synchronized (writer.buffer) {
            DataOutputStream dos = null;
            try {
                CrcDigest digest = new CrcDigest();
                ByteArrayOutputStream bos = new ByteArrayOutputStream(640);
                DigestOutputStream digestOutputStream = new DigestOutputStream(bos, digest);
                dos = new DataOutputStream(digestOutputStream);
                Objects.toString(frame.getProcessState());
                frame.toJsonString();

                // Bit 7 is always set and bit 0 marks a missing checksum, so the byte is 0x80 with
                // a checksum and 0x81 without.
                byte tmpByte = (byte) ((frame.checksumEnabled ? 0 : 1) | 1 << 7);
                dos.writeByte(tmpByte);

                //write process state
                int toInteger = frame.getProcessState().result;
                byte crcBuff[] = new byte[4];
                // Only the low 24 bits of the state code are kept, big-endian: 1 gives 00 00 01
                // and -1 gives FF FF FF.
                crcBuff[0] = (byte) (toInteger >> 16);
                crcBuff[1] = (byte) (toInteger >> 8);
                crcBuff[2] = (byte) (toInteger >> 0);
                for (int i = 0; i < 3; i++) {
                    dos.write(crcBuff[i]);
                }

                //wall and elapsed time
                dos.writeLong(frame.startWallTime);
                dos.writeLong(frame.startElapsedTime);

                //write frame payload
                byte json[] = frame.toJsonString().getBytes("UTF-8");
                // The length prefix counts UTF-8 bytes, not characters.
                int frameLength = json.length;
                dos.writeInt(frameLength);
                dos.write(json);

                // Turning the digest off first keeps the checksum's own bytes out of it, so it
                // covers the header, state, times, length and JSON; a checksummed record is 28
                // bytes plus the JSON length.
                if (frame.checksumEnabled) {
                    digestOutputStream.on(false);
                    dos.writeInt(ByteBuffer.wrap(digest.engineDigest()).getInt());
                }
                dos.close();

                frameBytes = bos.toByteArray();
            } catch (Throwable e) {
                Log.getStackTraceString(e);
            } finally {
                IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl(dos);
            }
        }

        // frameBytes stays null when building failed, so no partial record reaches the file.
        if (frameBytes != null) {
            try {
                outputStream.write(frameBytes);
                outputStream.flush();
            } catch (IOException e) {
                e.getMessage();
            }
        }
        Objects.toString(frame.getProcessState());
    }

    public final boolean openFile(String dirPath, String fileName) {
        boolean success = false;
        lock.lock();
        try {
            File file = new File(dirPath, fileName);
            boolean fileExists = file.exists();
            if (!fileExists) {
                boolean pathCreated = FileUtil.ensureDirectory(file);
                if (!pathCreated) {
                    throw new IOException("Frame file: Error creating directory for :"
                            + file.getAbsolutePath());
                }
            }
            // The true flag appends, so earlier records stay; if any step fails, false is returned
            // and the previous stream is kept.
            FileOutputStream fos = new FileOutputStream(file, true);
            outputStream = new BufferedOutputStream(fos);
            success = true;
        } catch (IOException e) {
            e.getMessage();
        } finally {
            lock.unlock();
        }
        return success;
    }

    public final void closeFile() {
        lock.lock();
        try {
            IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl(outputStream);
            outputStream = null;
        } finally {
            lock.unlock();
        }
    }

    public final void enqueueFrame(TrackedEvent frame, ForegroundTimer timer) {
        Objects.toString(frame.getProcessState());
        submit(new StateReportTask(this, frame, timer, 0));
    }
}
