/*
 * Picks one ContentProviderResult out of a list of batch results by two indexes and returns the
 * row id parsed from that result's URI.
 */
package com.dalleno.android.touchcontact;

import android.content.ContentProviderResult;
import android.content.ContentUris;

import java.util.ArrayList;

class BatchIdReader {

	int batchIndex;
	int resultIndex;

	long getInsertedId(ArrayList<ContentProviderResult[]> results) {
		// An out-of-range batch index or result index gives -1 instead of throwing.
		if (results.size() <= batchIndex) {
			return -1;
		}
		ContentProviderResult[] resultSet = results.get(batchIndex);
		if (resultSet.length <= resultIndex) {
			return -1;
		}
		return ContentUris.parseId(resultSet[resultIndex].uri);
	}
}
