/*
 * Stores one block of bytes for a sender and records its id in the sender's BlockIndex under a key
 * built from the sender's item name, session id and format version. The block is saved first, then
 * the index is updated inside the index's lock, so concurrent tasks cannot interleave edits to one
 * key's list. The index keeps at most MAX_ENTRIES ids per key and deletes the oldest stored block
 * once the list grows past that.
 */
package app.analytics;

import app.core.AppContextHolder;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class BlockStoreTask extends ReportTask {
    public final byte[] blockBytes;
    public final String sessionId;
    public final AnalyticsSender store;
    public final String formatVersion = "345";

    public BlockStoreTask(AnalyticsSender analyticsSender, byte[] bArr, String str) {
        this.store = analyticsSender;
        this.blockBytes = bArr;
        this.sessionId = str;
    }

    @Override
    public final void execute() {
        AnalyticsSender analyticsSender = this.store;
        byte[] bArr = this.blockBytes;
        String str = this.sessionId;
        String str2 = this.formatVersion;
        // The key joins item name, session id and version, so an item name "A" with session "s1"
        // gives "As1_345".
        String str3 = analyticsSender.itemName + str + "_" + str2;
        SenderBlock senderBlock = new SenderBlock(bArr);
        SenderBlock.analyticsBlock(senderBlock.sessionId).save(senderBlock);
        Objects.toString(AppContextHolder.context.getFileStreamPath(".yflurrydatasenderblock.".concat(String.valueOf(senderBlock.sessionId))));
        BlockIndex blockIndex = analyticsSender.blockIndex;
        String str4 = senderBlock.sessionId;
        synchronized (blockIndex) {
            "addBlockInfo".concat(String.valueOf(str3));
            List list = (List) blockIndex.entries.get(str3);
            // Remembers whether this key had no list yet, which later decides whether the whole
            // index is flushed.
            boolean z = list == null;
            if (z) {
                list = new LinkedList();
            }
            list.add(str4);
            // With MAX_ENTRIES of 3, adding a fourth id deletes the stored block of the first id
            // and drops it, leaving the three newest.
            if (list.size() > BlockIndex.MAX_ENTRIES.intValue()) {
                SenderBlock.analyticsBlock((String) list.get(0)).delete();
                list.remove(0);
            }
            blockIndex.entries.put(str3, list);
            // The updated list is persisted on every call, while the full flush below runs only
            // when a new key was added.
            blockIndex.persistList(str3, ".YFlurrySenderIndex.info.", list);
            if (z) {
                blockIndex.flush();
            }
        }
    }
}
