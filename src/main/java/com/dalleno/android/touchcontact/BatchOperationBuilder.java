/*
 * Turns OperationSpec descriptions into ContentProviderOperation objects and resolves references
 * to results of batches already applied. The static factories start a delete, insert, update or
 * assert spec for a Uri. buildAll builds each wrapper against the same list of earlier
 * ContentProviderResult arrays. Inside a CellInfo reference, rowCount picks the batch in that list
 * and rank picks the result within it. A reference whose rowCount equals the list size points at
 * the batch now being built, so it becomes a back-reference. A reference to an earlier batch is
 * replaced by the id parsed from that result's Uri.
 */
package com.dalleno.android.touchcontact;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.net.Uri;

import java.util.ArrayList;

class BatchOperationBuilder {
    OperationSpec builder;

    BatchOperationBuilder(final OperationSpec builder) {
        this.builder = builder;
    }

    static OperationSpec newDelete(final Uri uri) {
        return new OperationSpec().newDelete(uri);
    }

    static OperationSpec newInsert(final Uri uri) {
        return new OperationSpec().newInsert(uri);
    }

    /**
     * Keeps positions aligned: output index i holds the operation built from input i, and that
     * slot is null when its references could not be resolved.
     */
    static ArrayList buildAll(final ArrayList list, final ArrayList list2) {
        final ArrayList list3 = new ArrayList();
        for (int i = 0; i < list.size(); ++i) {
            list3.add(((BatchOperationBuilder) list.get(i)).build(list2));
        }
        return list3;
    }

    static OperationSpec newUpdate(final Uri uri) {
        return new OperationSpec().newUpdate(uri);
    }

    static OperationSpec newAssert(final Uri uri) {
        return new OperationSpec().newAssert(uri);
    }

    /**
     * Returns null when there is no spec, when an index is out of range, or when a referenced
     * result has no Uri. A null return can still leave the spec partly resolved.
     */
    ContentProviderOperation build(final ArrayList list) {
        if (this.builder == null) {
            return null;
        }
        // Counts the batches already applied. A null list counts as zero, so only references to
        // the current batch (rowCount 0) can succeed. For example, with size 2, rowCount 1 reads
        // the id from list.get(1)[rank], rowCount 2 stays a back-reference, and rowCount 3 yields
        // null.
        int size;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (this.builder.selection != null) {
            if (this.builder.selectionRefs != null && this.builder.selectionRefs.size() > 0) {
                // resolve references to earlier results; references to the current batch stay back-references
                for (int i = 0; i < this.builder.selectionRefs.size(); ++i) {
                    final CellInfo cellInfo = (CellInfo) this.builder.selectionRefs.get(i);
                    // colCount is the slot in selectionArgs to fill, so it must fall inside that
                    // array. The check applies even to references that stay back-references.
                    if (this.builder.selectionArgs.length <= cellInfo.colCount) {
                        return null;
                    }
                    if (cellInfo.rowCount != size) {
                        if (cellInfo.rowCount >= size) {
                            return null;
                        }
                        final ContentProviderResult[] array = (ContentProviderResult[]) list.get(cellInfo.rowCount);
                        if (array.length <= cellInfo.rank) {
                            return null;
                        }
                        final Uri uri = array[cellInfo.rank].uri;
                        if (uri == null) {
                            return null;
                        }
                        // The parsed id is written into the shared selectionArgs, and the
                        // reference is dropped so a later build does not resolve it again.
                        // Decrementing i keeps the element that shifts into slot i from being
                        // skipped.
                        this.builder.selectionArgs[cellInfo.colCount] = String.valueOf(ContentUris.parseId(uri));
                        this.builder.selectionRefs.remove(i);
                        --i;
                    }
                }
                // The selection must be set before the back-references, because they point at
                // positions within its argument list.
                this.builder.builder.withSelection(this.builder.selection, this.builder.selectionArgs);
                int j = 0;
                while (j < this.builder.selectionRefs.size()) {
                    final CellInfo cellInfo2 = (CellInfo) this.builder.selectionRefs.get(j);
                    // Only references to the current batch remain here, so rank is used as the
                    // index of a result earlier in that batch.
                    this.builder.builder.withSelectionBackReference(cellInfo2.colCount, cellInfo2.rank);
                    ++j;
                }
            } else {
                this.builder.builder.withSelection(this.builder.selection, this.builder.selectionArgs);
            }
        }
        // Value references are resolved in the same way, but they are not removed, so each build
        // resolves them again.
        if (this.builder.valueRefs != null && this.builder.valueRefs.size() > 0) {
            for (int k = 0; k < this.builder.valueRefs.size(); ++k) {
                final CellInfo cellInfo3 = (CellInfo) this.builder.valueRefs.get(k);
                if (cellInfo3.rowCount == size) {
                    this.builder.builder.withValueBackReference(cellInfo3.title, cellInfo3.rank);
                } else {
                    if (cellInfo3.rowCount >= size) {
                        return null;
                    }
                    final ContentProviderResult[] array2 = (ContentProviderResult[]) list.get(cellInfo3.rowCount);
                    if (array2.length <= cellInfo3.rank) {
                        return null;
                    }
                    final Uri uri2 = array2[cellInfo3.rank].uri;
                    if (uri2 == null) {
                        return null;
                    }
                    // Writes the parsed row id as a long under the column named by title.
                    this.builder.builder.withValue(cellInfo3.title, ContentUris.parseId(uri2));
                }
            }
        }
        return this.builder.builder.build();
    }
}
