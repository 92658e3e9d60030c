package com.dalleno.android.touchcontact;

import java.util.ArrayList;
import java.util.List;

// Batches of ContentProviderOperation, each applied with one applyBatch; a new batch opens when the last is full.
final class ChunkedList extends ArrayList {
    private static final long serialVersionUID = 1L;
    static final int CHUNK_SIZE = 100;

    ArrayList openDefaultChunk() {
        int last = lastIndex();
        if (last >= 0 && ((ArrayList) get(last)).size() < CHUNK_SIZE) {
            return (ArrayList) get(last);
        }
        ArrayList chunk = new ArrayList();
        add(chunk);
        return chunk;
    }

    void addChunk(List operations) {
        add(new ArrayList(operations));
    }

    // takes the first batch off the list
    ArrayList nextChunk() {
        return size() > 0 ? (ArrayList) remove(0) : null;
    }

    int lastIndex() {
        return size() - 1;
    }
}
