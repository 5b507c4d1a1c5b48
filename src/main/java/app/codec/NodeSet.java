/*
 * Holds several unrelated roles in one class, chosen by the constructor and recorded in state,
 * with the generic fields nodes, pending and lock given a different meaning in each role. In the
 * default role, nodes is a tree set of layout nodes kept in comparator order; when debugChecks is
 * set, a lazily built map in lock records each node's depth so that add, remove and contains can
 * cross-check the set. In the extension role, lock iterates a message's extension entries and
 * pending holds the next entry, which writeSegments serializes in field-number order up to a
 * limit. In the matrix role, lock is a square bit source. readFormatInformation and readVersion
 * read its bits through appendBit and cache their results in nodes and pending. remask then uses
 * the cached format, and mirror transposes the matrix.
 */
package app.codec;

import app.AppContextHolder;

import android.content.Context;

import androidx.compose.ui.node.LayoutNode;

import lazy.LazyValue;
import lazy.ThreadSafetyMode;

import proto.CodedOutput;
import proto.ExtendableMessage;
import proto.ExtensionDescriptor;
import proto.FieldSet;
import proto.FieldType;
import proto.JavaType;
import proto.LazyIterator;
import proto.MessageValue;
import proto.SmallSortedMap;

import errors.FormatException;

import bits.Source;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import sorted.EntrySet;

import qrcode.DataMask;
import qrcode.FormatInformation;
import qrcode.Version;

public final class NodeSet {
    // Selects which role this instance plays; each constructor sets its own value.
    public int state = 1;
    /**
     * Default role: the ordered node set. Matrix role: the cached format information, null until
     * it is decoded.
     */
    public Object nodes;
    /**
     * Default role: the comparator. Extension role: the current unwritten entry, or null. Matrix
     * role: the cached version.
     */
    public Object pending;
    /**
     * Default role: a lazy map from node to depth. Extension role: the entry iterator. Matrix
     * role: the bit source.
     */
    public final Object lock;
    public boolean debugChecks;

    public NodeSet() {
        lock = factory.LazyFactory.create(ThreadSafetyMode.NONE, provider.DepthMapProvider.INSTANCE);
        // The comparator is made first because the tree set needs it at construction.
        pending = new NodeComparator(1);
        nodes = new collect.NodeTreeSet((Comparator) pending);
    }

    public NodeSet(ExtendableMessage message) {
        this(message, 0);
    }

    /**
     * The variant argument is not read.
     */
    public NodeSet(ExtendableMessage set, int variant) {
        this.state = 5;
        FieldSet fieldSet = set.extensions;
        boolean hasLazyField = fieldSet.hasLazyField;
        SmallSortedMap fields = fieldSet.fields;
        Iterator it;
        if (hasLazyField) {
            it = new LazyIterator(((EntrySet) fields.entries()).iterator());
        } else {
            it = ((EntrySet) fields.entries()).iterator();
        }
        this.lock = it;
        // Priming pending with the first entry lets writeSegments test the current key before
        // advancing; with no extensions pending stays null and nothing is ever written.
        if (((Iterator) this.lock).hasNext()) {
            pending = (Map.Entry) ((Iterator) this.lock).next();
        }
        this.nodes = set;
        debugChecks = false;
    }

    public NodeSet(int N) {
        state = N;
        if (N != 2) {
            lock = new Object();
            pending = new ArrayList<>();
            nodes = new ArrayList<>();
            debugChecks = true;
            return;
        }
        // Same setup as the Context constructor, using the application context.
        Context context = AppContextHolder.appContext;
        lock = new receiver.ReceiverState(3);
        Objects.toString(pending = context.getFileStreamPath(".flurryinstallreceiver."));
    }

    public NodeSet(Context context) {
        state = 2;
        lock = new receiver.ReceiverState(3);
        Objects.toString(pending = context.getFileStreamPath(".flurryinstallreceiver."));
    }

    public NodeSet(Source source) throws FormatException {
        this.state = 4;
        int n = source.height;
        // Only sizes of 21 or more with a remainder of 1 modulo 4 are accepted: 25 passes, while
        // 23 fails because 23 & 3 is 3.
        if ((n < 21) || ((n & 3) != 1)) {
            throw FormatException.getFormatInstance();
        }
        this.lock = source;
    }
    public void addNode(LayoutNode node) {
        if (!node.isAttached()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        if (debugChecks) {
            Object addedState = this.lock;
            // The depth map is created on first use. A node's first add records its depth, and any
            // later add must find the same depth or the check fails.
            Integer oldState = (Integer) ((Map)((LazyValue)addedState).getValue()).get(node);
            if (oldState == null) {
                ((Map)((LazyValue)addedState).getValue()).put(node, node.depth);
            } else if (!(oldState.intValue() == node.depth)) {
                throw new IllegalStateException("Check failed.".toString());
            }
        }
        ((collect.NodeTreeSet)nodes).add(node);
    }
    public boolean removeNode(LayoutNode node) {
        if (!node.isAttached()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // The tree set and the depth map must agree: a removed node must have had its current
        // depth recorded, and a node that was not removed must have no map entry.
        boolean removed = ((collect.NodeTreeSet)nodes).remove(node);
        if (debugChecks) {
            Integer oldState = (Integer)((Map)((LazyValue)lock).getValue()).remove(node);
            if (removed) {
                if (!(oldState != null && oldState.intValue() == node.depth)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
            }
            else {
                if (!(oldState == null)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
            }
        }
        return removed;
    }
    public boolean containsNode(LayoutNode node) {
        boolean contains = ((collect.NodeTreeSet)nodes).contains(node);
        if (debugChecks) {
            if (!(contains == ((Map)(((LazyValue)lock).getValue())).containsKey(node))) {
                throw new IllegalStateException("Check failed.".toString());
            }
        }
        return contains;
    }
    public void writeSegments(int position, CodedOutput writer) {
        Map.Entry entry;
        // Entries are written only while their field number is below position; because the map is
        // sorted, the loop stops at the first entry at or past that number and keeps it pending
        // for a later call.
        while  (pending != null && ((ExtensionDescriptor)((Map.Entry)pending).getKey()).number < position) {
            entry = (Map.Entry) pending;
            ExtensionDescriptor descriptor = (ExtensionDescriptor)entry.getKey();
            // The message-set item form is used only when debugChecks is on and the field is a
            // single message; every other entry uses the normal field encoding.
            if (!debugChecks || !(descriptor.type.javaType == JavaType.MESSAGE) || descriptor.isRepeated) {
                Object value = entry.getValue();
                FieldSet fieldSet = FieldSet.DEFAULT_INSTANCE;
                FieldType fieldType = descriptor.type;
                boolean repeated = descriptor.isRepeated;
                int number = descriptor.number;
                if (!repeated) {
                    fieldSet.writeElement(writer, fieldType, number, value);
                }
                else {
                    if (descriptor.isPacked) {
                        List values = (List)value;
                        // Packed fields use one length-delimited tag, then the summed element
                        // sizes without tags, then the elements. For three values that each need 1
                        // byte, the length written is 3.
                        writer.writeTag(number, 2);
                        int size = 0;
                        for (Object obj : (List) values) {
                            size += fieldSet.computeElementSizeNoTag(fieldType, obj);
                        }
                        writer.writeUInt32NoTag(size);
                        for (Object obj : (List) values) {
                            fieldSet.writeElementNoTag(writer, fieldType, obj);
                        }
                    }
                    else {
                        for (Object obj : (List) value) {
                            fieldSet.writeElement(writer, fieldType, number, obj);
                        }
                    }
                }
            } else {
                // Message-set item: a group holding the type id and the message.
                MessageValue value = (MessageValue) entry.getValue();
                // Start-group tag for field 1, then the type id as a varint in field 2, the
                // message in field 3, and the matching end-group tag.
                writer.writeTag(1, 3);
                writer.writeTag(2, 0);
                writer.writeUInt32NoTag(descriptor.number);
                writer.writeMessage(3, value);
                writer.writeTag(1, 4);
            }
            // Advances to the next entry, or ends the loop with null once the iterator is
            // exhausted.
            pending = ((Iterator) lock).hasNext() ? ((Map.Entry)((Iterator) lock).next()) : null;
        }
    }
    @Override
    public String toString() {
        switch (state) {
            case 1:
                String text = nodes.toString();
                return text;
            default:
                return super.toString();
        }
    }
    public FormatInformation readFormatInformation() throws FormatException {
        FormatInformation parsed;
        FormatInformation formatInfo;
        // A decoded result is cached in nodes. A failed decode stores null and throws, so the next
        // call reads the bits again.
        if ((parsed = (FormatInformation)nodes) != null) {
            formatInfo = parsed;
        }
        else {
            int formatBits1;
            int formatBits2;
            formatBits2 = (formatBits1 = 0);
            // The first copy is 15 bits: (i, 8) for i from 0 to 5, then (7, 8), (8, 8) and (8, 7),
            // then (8, i) for i from 5 down to 0.
            for (int i = 0; i < 6; ++i) {
                formatBits1 = appendBit(i, 8, formatBits1);
            }
            formatBits1 = appendBit(8, 7, appendBit(8, 8, appendBit(7, 8, formatBits1)));
            for (int i = 5; i >= 0; --i) {
                formatBits1 = this.appendBit(8, i, formatBits1);
            }
            final int dimension = ((Source) this.lock).height;
            final int jMin = dimension - 7;
            // The second copy is also 15 bits: 7 from column 8 near the far edge, then 8 from row
            // 8 starting at dimension - 8.
            for (int j = dimension - 1; j >= jMin; --j) {
                formatBits2 = this.appendBit(8, j, formatBits2);
            }
            for (int j = dimension - 8; j < dimension; ++j) {
                formatBits2 = this.appendBit(j, 8, formatBits2);
            }
            FormatInformation decoded;
            if ((decoded = FormatInformation.decode(formatBits1, formatBits2)) == null) {
                // Retry with the format information mask removed.
                decoded = FormatInformation.decode(formatBits1 ^ 0x5412, formatBits2 ^ 0x5412);
            }
            this.nodes = decoded;
            if ((formatInfo = decoded) == null) {
                throw FormatException.getFormatInstance();
            }
        }
        return formatInfo;
    }
    public LayoutNode pop() {
        final LayoutNode node = (LayoutNode) ((collect.NodeTreeSet)this.nodes).first();
        removeNode(node);
        return node;
    }
    public void remask() {
        // Does nothing until readFormatInformation has cached a format, since the mask index comes
        // from it.
        if (this.nodes == null) return;
        final DataMask mask = DataMask.values()[((FormatInformation) this.nodes).dataMask];
        final Source matrix = (Source)this.lock;
        final int dimension = matrix.height;
        for (int i = 0; i < dimension; ++i) {
            for (int j = 0; j < dimension; ++j) {
                if (mask.isMasked(i, j)) {
                    // The arguments are passed as (j, i) while isMasked gets (i, j).
                    matrix.flip(j, i);
                }
            }
        }
    }
    public Version readVersion() throws FormatException {
        final Version cached;
        if ((cached = (Version)this.pending) != null) {
            return cached;
        }
        final int dimension = ((Source) this.lock).height;
        // The version is read from the size: 21 gives (21 - 17) / 4 = 1. Up to version 6 no
        // version bits are read.
        final int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return Version.getVersionForNumber(provisionalVersion);
        }
        final int ijMin = dimension - 11;
        int topRightBits = 0;
        int bottomLeftBits = 0;
        // Reads 18 bits from a 6 by 3 block: j from 5 down to 0, with i from dimension - 9 down to
        // dimension - 11.
        for (int j = 5; j >= 0; j--) {
            for (int i = dimension - 9; i >= ijMin; --i) {
                topRightBits = this.appendBit(i, j, topRightBits);
            }
        }
        final Version topRight = Version.decodeVersionInformation(topRightBits);
        // A decoded version is accepted only if its size matches: version 7 needs 7 * 4 + 17 = 45.
        if (topRight != null && topRight.versionNumber * 4 + 17 == dimension) {
            this.pending = topRight;
            return topRight;
        }
        // The second block is read with the roles of i and j swapped; failing both copies throws.
        for (int i = 5; i >= 0; --i) {
            for (int j = dimension - 9; j >= ijMin; --j) {
                bottomLeftBits = this.appendBit(i, j, bottomLeftBits);
            }
        }
        final Version bottomLeft;
        if ((bottomLeft = Version.decodeVersionInformation(bottomLeftBits)) != null && bottomLeft.versionNumber * 4 + 17 == dimension) {
            this.pending = bottomLeft;
            return bottomLeft;
        }
        throw FormatException.getFormatInstance();
    }
    public void mirror() {
        final Source matrix = (Source)this.lock;
        int i = 0;
        // For each pair with i < j whose values differ, both cells are flipped, which swaps them
        // across the diagonal; equal pairs are left alone.
        while (i < matrix.width) {
            int next = i + 1;
            for (int j = next; j < matrix.height; ++j) {
                if (matrix.get(i, j) != matrix.get(j, i)) {
                    matrix.flip(j, i);
                    matrix.flip(i, j);
                }
            }
            i = next;
        }
    }
    public int appendBit(int x, int y, final int bits) {
        final Source matrix = (Source) this.lock;
        // Shifts the bits left and appends 1 for a set module. debugChecks chooses whether the
        // cell is read as (y, x) or (x, y).
        return (this.debugChecks ? matrix.get(y, x) : matrix.get(x, y)) ? (bits << 1 | 0x1) : bits << 1;
    }
}
