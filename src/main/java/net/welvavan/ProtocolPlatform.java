/*
 * Holds an integer mode that picks between protocol behaviours: a length-prefixed serializer for
 * SenderBlock payloads, a header size, and discovery of an ALPN platform for TLS sockets. The mode
 * is set once in a constructor and read by every instance method. The two-argument constructor
 * keeps 1 through 25 and maps any other value to 0. Static helpers share the class: a timed take
 * from the Segment queue, a recursive trie encoder over sorted Option lists, and a LifecycleHolder
 * factory.
 */
package net.welvavan;

import app.analytics.NoCloseDataInputStream;
import app.analytics.NoCloseDataOutputStream;
import app.analytics.SenderBlock;
import app.analytics.Serializer;

import app.io.Buffer;
import app.io.Option;
import app.io.Segment;

import app.lifecycle.LifecycleHolder;

import android.os.Build;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import core.Component;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.net.ssl.SSLSocket;

import support.RuntimeSupport;

import feature.Features;

import alpn.AlpnPlatform;
import alpn.ConscryptFlags;
import alpn.Jdk9AlpnPlatform;
import alpn.ReflectionAlpnPlatform;

/**
 * Network mode/protocol platform helper.
 * <p>
 * Encapsulates protocol-specific header metadata and runtime discovery of
 * ALPN/compatible platform implementations.
 */
public final class ProtocolPlatform implements Serializer, Component {
    public int mode;

    /**
     * Stores the mode as given, with no range check, so values outside 0 to 25 are kept as they
     * are.
     */
    public ProtocolPlatform(int mode) {
        this.initMode(mode);
    }

    public ProtocolPlatform(int mode, int defaultMode) {
        this.initModeOrDefault(mode, defaultMode);
    }

    /**
     * Waits for the first queued entry to time out and unlinks it. Returns the head
     * when the queue stayed empty for the idle period, otherwise null while waiting.
     */
    public static Segment takeNext() throws InterruptedException {
        // Object.wait requires the caller to hold the monitor of Segment.class, so this must run
        // inside a block synchronized on that class. A null return means the caller should loop
        // and call again.
        Segment head = Segment.head;
        RuntimeSupport.checkNotNull(head);
        Segment first = head.next;
        long startNanos = System.nanoTime();
        if(first == null) {
            Segment.class.wait(Segment.IDLE_MILLIS);
            Segment currentHead = Segment.head;
            RuntimeSupport.checkNotNull(currentHead);
            // A notify that wakes the wait early, or an entry added meanwhile, gives null; the
            // head itself is returned only after a full idle period with the queue still empty.
            return currentHead.next == null && System.nanoTime() - startNanos >= Segment.IDLE_NANOS ? Segment.head : null;
        }

        // Nanoseconds until the first entry expires, split for wait(millis, nanos); for example
        // 2,500,000 gives wait(2, 500000).
        long remaining = first.timeoutNanos - startNanos;
        if(remaining > 0L) {
            Class<Segment> lock = Segment.class;
            long millis = remaining / 1000000L;
            lock.wait(millis, ((int)(remaining - 1000000L * millis)));
            return null;
        }

        // The first entry has expired, so it is unlinked from behind the head and its next pointer
        // cleared before it is handed out.
        Segment currentHead = Segment.head;
        RuntimeSupport.checkNotNull(currentHead);
        currentHead.next = first.next;
        first.next = null;
        return first;
    }

    /**
     * Encodes options[fromIndex, toIndex) as 32-bit words into trieBuffer, starting at byte
     * optionIndex. The options must be sorted, and trieOptions holds the value emitted when an
     * option ends. rowCount is the absolute word position where trieBuffer starts, so size / 4
     * plus rowCount gives absolute word offsets. Child nodes go into a separate buffer that is
     * appended after the node, and a child is referenced by its negated offset.
     */
    public static void buildTrie(long rowCount, Buffer trieBuffer, int optionIndex, ArrayList options, int fromIndex, int toIndex, ArrayList trieOptions) {
        boolean isStartValid = fromIndex < toIndex;
        if(!isStartValid) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        else {
            for(int i = fromIndex; i < toIndex; ++i) {
                boolean isValidOption = ((Option)options.get(i)).size() >= optionIndex;
                if(!isValidOption) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            }

            Option firstOption = (Option)options.get(fromIndex);
            Option selectedOption = (Option)options.get(toIndex - 1);
            // Limit stays -1 unless an option ends exactly at this byte. Sorting puts such an
            // option first, so its value becomes the limit and it is dropped from the range.
            int limit = -1;
            if(optionIndex == firstOption.size()) {
                int trieValue = ((Number)trieOptions.get(fromIndex)).intValue();
                ++fromIndex;
                firstOption = (Option)options.get(fromIndex);
                limit = trieValue;
            }

            Buffer childBuffer;
            // Compares only the first and last options. In sorted input, equal bytes there mean
            // every option in between has the same byte too.
            if(firstOption.byteAt(optionIndex) != selectedOption.byteAt(optionIndex)) {
                // Options diverge at this byte: write a select node with one branch per distinct byte.
                int choiceCount = 1;
                for(int i = fromIndex + 1; i < toIndex; ++i) {
                    if(((Option)options.get(i - 1)).byteAt(optionIndex) != ((Option)options.get(i)).byteAt(optionIndex)) {
                        ++choiceCount;
                    }
                }

                // A select node takes 2 + 2 * choiceCount words: count, limit, one byte per
                // choice, then one target per choice. childOffset is the first word after it; for
                // example rowCount 0, an empty buffer and 3 choices give 0 + 0 + 2 + 6 = 8.
                long childOffset = choiceCount * 2 + (trieBuffer.size / 4L + rowCount + 2L);
                trieBuffer.emit(choiceCount);
                trieBuffer.emit(limit);
                for(int i = fromIndex; i < toIndex; ++i) {
                    byte current = ((Option)options.get(i)).byteAt(optionIndex);
                    // Emits each distinct byte once; sorting keeps equal bytes adjacent, so
                    // comparing with the previous option is enough.
                    if(i == fromIndex || current != ((Option)options.get(i - 1)).byteAt(optionIndex)) {
                        trieBuffer.emit(current & 255);
                    }
                }

                childBuffer = new Buffer();

                int rangeEnd;
                // Each pass finds the run of options sharing rangeByte; rangeEnd becomes the next
                // run's start, and each run gets exactly one target word.
                for(; fromIndex < toIndex; fromIndex = rangeEnd) {
                    byte rangeByte = ((Option)options.get(fromIndex)).byteAt(optionIndex);
                    int next = fromIndex + 1;
                    rangeEnd = toIndex;

                    while(next < toIndex) {
                        if(rangeByte != ((Option)options.get(next)).byteAt(optionIndex)) {
                            rangeEnd = next;
                            break;
                        }
                        ++next;
                    }

                    // A run of one option that ends right after this byte stores its value
                    // directly as a non-negative word. Any other run gets a negative offset to a
                    // child node built recursively into childBuffer.
                    if(fromIndex + 1 == rangeEnd && optionIndex + 1 == ((Option)options.get(fromIndex)).size()) {
                        trieBuffer.emit(((Number)trieOptions.get(fromIndex)).intValue());
                    }
                    else {
                        trieBuffer.emit(((int)(childOffset + childBuffer.size / 4L)) * -1);
                        buildTrie(childOffset, childBuffer, optionIndex + 1, options, fromIndex, rangeEnd, trieOptions);
                    }
                }
            }
            else {
                // All options share this byte: write a scan node with the common prefix.
                int minSize = Math.min(firstOption.size(), selectedOption.size());
                // Counts matching bytes of the first and last options from optionIndex; in sorted
                // input this is the prefix common to the whole range.
                int prefixLength = 0;

                for(int i = optionIndex; i < minSize && firstOption.byteAt(i) == selectedOption.byteAt(i); ++i) {
                    ++prefixLength;
                }

                // A scan node takes 3 + prefixLength words: the negated length, the limit, the
                // prefix bytes and one target. For example prefixLength 3 gives a base of 2 + 3 +
                // 1 = 6 words past the current position.
                long childOffset = trieBuffer.size / 4L + rowCount + 2L + prefixLength + 1L;
                trieBuffer.emit(-prefixLength);
                trieBuffer.emit(limit);
                int prefixEnd = optionIndex + prefixLength;

                for(; optionIndex < prefixEnd; ++optionIndex) {
                    trieBuffer.emit(((int)firstOption.byteAt(optionIndex)) & 255);
                }

                // With one option left, the prefix must consume it entirely; its value is then the
                // node's target and no child is written.
                if(fromIndex + 1 == toIndex) {
                    boolean isFullMatch = prefixEnd == ((Option)options.get(fromIndex)).size();
                    if(!isFullMatch) {
                        throw new IllegalStateException("Check failed.".toString());
                    }

                    trieBuffer.emit(((Number)trieOptions.get(fromIndex)).intValue());
                    return;
                }

                childBuffer = new Buffer();
                // childBuffer is new and empty here, so the target is just childOffset.
                trieBuffer.emit(((int)(childOffset + childBuffer.size / 4L)) * -1);
                buildTrie(childOffset, childBuffer, prefixEnd, options, fromIndex, toIndex, trieOptions);
            }

            // Appending children only after the node is complete makes the offsets computed above
            // match their final positions.
            trieBuffer.writeAll(childBuffer);
        }
    }

    /**
     * Wraps the owner's ViewModelStore in a new LifecycleHolder on every call; a null owner fails
     * the parameter check.
     */
    public static LifecycleHolder holderFor(ViewModelStoreOwner storeOwner) {
        RuntimeSupport.checkNotNullParameter(storeOwner, "storeOwner");
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        RuntimeSupport.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new LifecycleHolder(viewModelStore);
    }

    /**
     * Mode 0 uses a 16-byte header; every other mode uses 8.
     */
    public int getHeaderSize() {
        switch(this.mode) {
            case 0: {
                return 16;
            }
            default:
                return 8;
        }
    }

    @Override
    public Object read(InputStream input) throws IOException {
        DataInputStream dataInput = new NoCloseDataInputStream(input, 1);
        SenderBlock block = new SenderBlock();
        int length;
        if(this.mode == 1) {
            length = dataInput.readUnsignedShort();
        }
        else {
            length = dataInput.readInt();
        }

        block.payload = readPayload(dataInput, length);
        dataInput.readUnsignedShort();
        return block;
    }

    /**
     * Copies the payload through a buffer of at most 8192 bytes, so a large declared length is not
     * allocated up front. A length of 0 gives an empty array, and a stream that ends early makes
     * readFully throw EOFException.
     */
    private static byte[] readPayload(DataInputStream dataInput, int length) throws IOException {
        if(length < 0) {
            throw new IOException("Invalid payload length: " + length);
        }

        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream payload = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while(remaining > 0) {
            int count = Math.min(remaining, chunk.length);
            dataInput.readFully(chunk, 0, count);
            payload.write(chunk, 0, count);
            remaining -= count;
        }

        return payload.toByteArray();
    }

    @Override
    public void write(OutputStream output, Object outObject) throws IOException {
        SenderBlock block = (SenderBlock)outObject;
        if(block != null) {
            NoCloseDataOutputStream dataOutput = new NoCloseDataOutputStream(output, 1);
            int length = block.payload.length;
            if(this.mode == 1) {
                dataOutput.writeShort(length);
            }
            else {
                dataOutput.writeInt(length);
            }

            dataOutput.write(block.payload);
            dataOutput.writeShort(0);
            dataOutput.flush();
        }
    }

    /**
     * Mode 5 follows the Jdk9AlpnPlatform flag and mode 7 the Conscrypt flag. The other modes need
     * the feature switch on and an Android SDK level of at least 29.
     */
    public boolean isSupportedAndroid() {
        switch(this.mode) {
            case 5: {
                return Jdk9AlpnPlatform.ENABLED;
            }
            case 7: {
                return ConscryptFlags.ENABLED;
            }
            default: {
                AlpnPlatform platform = AlpnPlatform.CURRENT;
                return Features.isEnabled() && (Build.VERSION.SDK_INT >= 29) ? true : false;
            }
        }
    }

    /**
     * In mode 5 the result is a Jdk9AlpnPlatform, or null when unsupported. The other modes probe
     * for the Jetty ALPN boot classes and return null when they are missing.
     */
    public AlpnPlatform findAlpnPlatform() {
        switch(this.mode) {
            case 5: {
                AlpnPlatform platform = null;
                if(this.isSupportedAndroid()) {
                    platform = new Jdk9AlpnPlatform();
                }

                return platform;
            }
            default: {
                // Versions such as "1.8" make parseInt throw, and the catch lets them fall through
                // to probing. Integer versions of 9 and above return null at once.
                String jvmVersion = System.getProperty("java.specification.version", "unknown");
                try {
                    RuntimeSupport.checkNotNullExpressionValue(jvmVersion, "jvmVersion");
                    // The Jetty ALPN boot library is only probed before Java 9.
                    if(Integer.parseInt(jvmVersion) >= 9) {
                        return null;
                    }
                }
                catch(NumberFormatException ignored) {
                }

                try {
                    // A null class loader resolves through the bootstrap loader, where the Jetty
                    // ALPN classes would be on the boot class path. A missing class or method ends
                    // in the catch below with a null result.
                    Class<?> alpnClass = Class.forName("org.eclipse.jetty.alpn.ALPN", true, null);
                    Class<?> providerClass = Class.forName(RuntimeSupport.nestedName("$Provider", "org.eclipse.jetty.alpn.ALPN"), true, null);
                    Class<?> clientProviderClass = Class.forName(RuntimeSupport.nestedName("$ClientProvider", "org.eclipse.jetty.alpn.ALPN"), true, null);
                    Class<?> serverProviderClass = Class.forName(RuntimeSupport.nestedName("$ServerProvider", "org.eclipse.jetty.alpn.ALPN"), true, null);
                    Method putMethod = alpnClass.getMethod("put", SSLSocket.class, providerClass);
                    Method getMethod = alpnClass.getMethod("get", SSLSocket.class);
                    Method removeMethod = alpnClass.getMethod("remove", SSLSocket.class);
                    Object provider = ReflectionAlpnPlatform.NO_PROVIDER;
                    RuntimeSupport.checkNotNullExpressionValue(putMethod, "putMethod");
                    RuntimeSupport.checkNotNullExpressionValue(getMethod, "getMethod");
                    RuntimeSupport.checkNotNullExpressionValue(removeMethod, "removeMethod");
                    RuntimeSupport.checkNotNullExpressionValue(clientProviderClass, "clientProviderClass");
                    RuntimeSupport.checkNotNullExpressionValue(serverProviderClass, "serverProviderClass");
                    return new ReflectionAlpnPlatform(putMethod, getMethod, removeMethod, clientProviderClass, serverProviderClass);
                }
                catch(ClassNotFoundException | NoSuchMethodException ignored) {
                    return null;
                }
            }
        }
    }

    private void initMode(int mode) {
        this.mode = mode;
    }

    /**
     * Values 1 to 25 are kept; anything else becomes mode 0. For example, 7 stays 7, while 30 or
     * -1 becomes 0.
     */
    private void initModeOrDefault(int mode, int defaultMode) {
        this.mode = mode;
        switch(mode) {
            case 1: {
                this.initMode(1);
                break;
            }
            case 2: {
                this.initMode(2);
                break;
            }
            case 3: {
                this.initMode(3);
                break;
            }
            case 4: {
                this.initMode(4);
                break;
            }
            case 5: {
                this.initMode(5);
                break;
            }
            case 6: {
                this.initMode(6);
                break;
            }
            case 7: {
                this.initMode(7);
                break;
            }
            case 8: {
                this.initMode(8);
                break;
            }
            case 9: {
                this.initMode(9);
                break;
            }
            case 10: {
                this.initMode(10);
                break;
            }
            case 11: {
                this.initMode(11);
                break;
            }
            case 12: {
                this.initMode(12);
                break;
            }
            case 13: {
                this.initMode(13);
                break;
            }
            case 14: {
                this.initMode(14);
                break;
            }
            case 15: {
                this.initMode(15);
                break;
            }
            case 16: {
                this.initMode(16);
                break;
            }
            case 17: {
                this.initMode(17);
                break;
            }
            case 18: {
                this.initMode(18);
                break;
            }
            case 19: {
                this.initMode(19);
                break;
            }
            case 20: {
                this.initMode(20);
                break;
            }
            case 21: {
                this.initMode(21);
                break;
            }
            case 22: {
                this.initMode(22);
                break;
            }
            case 23: {
                this.initMode(23);
                break;
            }
            case 24: {
                this.initMode(24);
                break;
            }
            case 25: {
                this.initMode(25);
                break;
            }
            default: {
                this.initMode(0);
            }
        }
    }
}
