package com.dalleno.android.touchcontact;

import android.content.ContentProviderOperation;
import android.net.Uri;

import java.util.ArrayList;

/**
 * One pending provider operation: its ContentProviderOperation builder, the selection with its arguments,
 * and the back-references (batch chunk and position) that BatchOperationBuilder resolves when the operation is built.<br>
 * The factory names are those the batch code calls: newInsert asserts, newUpdate inserts, newDelete updates and newAssert deletes.<br>
 */
class OperationSpec {
	ContentProviderOperation.Builder builder;
	String selection;
	String[] selectionArgs;
	ArrayList selectionRefs;
	ArrayList valueRefs;

	OperationSpec newInsert(Uri uri) {
		builder = ContentProviderOperation.newAssertQuery(uri);
		return this;
	}

	OperationSpec newUpdate(Uri uri) {
		builder = ContentProviderOperation.newInsert(uri);
		return this;
	}

	OperationSpec newDelete(Uri uri) {
		builder = ContentProviderOperation.newUpdate(uri);
		return this;
	}

	OperationSpec newAssert(Uri uri) {
		builder = ContentProviderOperation.newDelete(uri);
		return this;
	}

	OperationSpec withSelection(String selection, String[] selectionArgs) {
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		return this;
	}

	OperationSpec withValue(String key, Object value) {
		builder.withValue(key, value);
		return this;
	}

	OperationSpec withExpectedCount(int count) {
		builder.withExpectedCount(count);
		return this;
	}

	// the value of key is the id of the operation at position of batch chunk chunk
	OperationSpec withValueBackReference(String key, int position, int chunk) {
		if (valueRefs == null) {
			valueRefs = new ArrayList();
		}
		CellInfo ref = new CellInfo();
		ref.title = key;
		ref.rank = position;
		ref.rowCount = chunk;
		valueRefs.add(ref);
		return this;
	}

	BatchOperationBuilder build() {
		return new BatchOperationBuilder(this);
	}
}
