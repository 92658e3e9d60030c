/*
 * Walks two cursors in step, both sorted ascending by the same long key columns, like a merge
 * join. Each next call returns the right cursor when its row's keys equal the current left keys,
 * or the left cursor for a left row with no equal right row. Otherwise it returns null, for
 * instance when the left rows' first key column changes or both inputs run out. getResult then
 * reports 2, 1 or 0 for these cases. close must be called to release both cursors.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;

class SortedMerge {
	/**
	 * Keys of the left group being matched; -1 in column 0 means no left row has been read yet.
	 */
	private long[] leftKeys;
	/**
	 * Keys of the left row read last; column 0 becomes Long.MAX_VALUE once the left cursor is
	 * exhausted.
	 */
	private long[] leftCurrent;
	/**
	 * Keys of the right row read last; column 0 becomes Long.MAX_VALUE once the right cursor is
	 * exhausted.
	 */
	private long[] rightKeys;
	private int keyCount;

	private CursorWrapper right;
	private CursorWrapper left;
	private boolean rightHasMore = true;
	/**
	 * True when the right cursor must advance before it is compared; false keeps an unconsumed
	 * right row for the next call.
	 */
	private boolean rightPending = true;
	private boolean leftHasMore = true;
	/**
	 * True when the next call must read a new left row before matching.
	 */
	private boolean leftPending = true;

	/**
	 * Kind of the last next result: 1 left, 2 right, 0 null.
	 */
	private byte resultKind = 0;
	/**
	 * Bit 1 marks a left row ready to return and bit 2 a matching right row; it is reset after
	 * each return.
	 */
	private byte sortState = 0;

	private int[] rightColumnIds;
	private int[] leftColumnIds;

	SortedMerge(CursorWrapper left, String[] leftColumns, CursorWrapper right,
			String[] rightColumns) {
		this.left = left;
		this.right = right;
		if(this.left==null||this.right==null){
			new Exception();
		}
		if (leftColumns.length != rightColumns.length) {
			new Exception();
		}

		// The left list's length sizes every key array, so rightColumns must be at least that
		// long.
		this.keyCount = leftColumns.length;

		this.leftKeys = new long[keyCount];
		this.leftCurrent = new long[keyCount];
		this.rightKeys = new long[keyCount];

		// -1 is the "nothing read yet" marker that next tests in column 0, so a real first-column
		// key of -1 would be taken for that marker.
		fillWith(this.leftKeys, -1);
		fillWith(this.leftCurrent, -1);
		fillWith(this.rightKeys, -1);

		this.leftColumnIds = new int[keyCount];

		this.rightColumnIds = new int[keyCount];

		fillColumns(this.leftColumnIds, this.left, leftColumns);
		fillColumns(this.rightColumnIds, this.right, rightColumns);
	}

	/**
	 * Lexicographic: the first differing column decides, so {3,7} against {3,9} gives -1.
	 */
	private static int compareKeys(long[] first, long[] second) {
		for (int i = 0; i < first.length; i++) {
			if (first[i] < second[i]) {
				return -1;
			}
			if (first[i] > second[i]) {
				return 1;
			}
		}
		return 0;
	}

	private static void fillColumns(int[] ids, CursorWrapper cursor,
			String[] columns) {
		for (int i = 0; i < ids.length; i++) {
			// Resolves each name to its index once, so the reads in next need no name lookups.
			ids[i] = cursor.getColumnIndex(columns[i]);
		}
	}

	private static void fillWith(long[] keys, long value) {
		for (int i=0;i<keys.length;i++) {
			keys[i] = value;
		}
	}

	private static void readKeys(long[] keys, CursorWrapper cursor, int[] ids) {
		for (int i = 0; i < keys.length; i++) {
			keys[i] = cursor.getLong(ids[i]);
		}
	}

	private static void copyKeys(long[] target, long[] source) {
		for (int i = 0; i < target.length; i++) {
			target[i] = source[i];
		}
	}

	/**
	 * Starting at index 1 keeps column 0, the group key, unchanged.
	 */
	private static void copyKeysFrom(long[] target, long[] source, int i) {
		for (;i<target.length;i++) {
			target[i] = source[i];
		}
	}

	byte getResult() {
		return resultKind;
	}

	int totalCount() {
		return left.getCount() + right.getCount();
	}

	// Returns the cursor positioned on the next merged row, or null when the left keys changed without a match
	CursorWrapper next() {
		// Lets the loop read one more left row when the first pass found nothing to return.
		boolean firstPass = true;
		while (true) {
			if (this.leftHasMore && this.leftPending) {
				this.left.moveToNext();
				if (this.left.isAfterLast()) {
					this.leftHasMore = false;
					this.leftPending = false;
					// Long.MAX_VALUE sorts after every real key.
					this.leftCurrent[0] = Long.MAX_VALUE;
				} else {
					readKeys(this.leftCurrent, this.left, this.leftColumnIds);
					this.leftPending = false;
					// The first left row starts the first group.
					if (this.leftKeys[0] == -1) {
						copyKeys(this.leftKeys, this.leftCurrent);
						this.sortState = (byte) 1;
					} else if (this.leftCurrent[0] != this.leftKeys[0]) {
						firstPass = false;
					} else {
						// Same first key: the row joins the current group and takes its remaining
						// key columns.
						copyKeysFrom(this.leftKeys, this.leftCurrent, 1);
						this.sortState = (byte) 1;
					}
				}
			}
			if (!this.rightHasMore) {
				break;
			}
			int cmp;
			// Skips right rows whose keys are below leftKeys and stops on the first row that is
			// equal or greater.
			if (this.rightPending) {
				cmp = 1;
				while (this.right.moveToNext()) {
					readKeys(this.rightKeys, this.right,
							this.rightColumnIds);
					cmp = compareKeys(this.leftKeys, this.rightKeys);
					if (cmp <= 0) {
						break;
					}
				}
				// Once the right side is exhausted, no later comparison matches.
				if (this.right.isAfterLast()) {
					this.rightHasMore = false;
					this.rightKeys[0] = Long.MAX_VALUE;
				}
			} else {
				// A right row from an earlier call is still unconsumed, and it advances only if it
				// now falls behind the left keys.
				cmp = compareKeys(this.leftKeys, this.rightKeys);
				if (cmp > 0) {
					while (this.right.moveToNext()) {
						readKeys(this.rightKeys, this.right,
								this.rightColumnIds);
						cmp = compareKeys(this.leftKeys,
								this.rightKeys);
						if (cmp <= 0) {
							break;
						}
					}
					if (this.right.isAfterLast()) {
						this.rightHasMore = false;
						this.rightKeys[0] = Long.MAX_VALUE;
					}
				}
			}
			// On a match the right row is returned, and the right cursor advances on the next
			// call.
			if (cmp == 0) {
				this.sortState = (byte) (this.sortState | 2);
				this.rightPending = true;
				break;
			}
			// With left exhausted and no match, no right row can be returned any more, so the walk
			// ends.
			if (!this.leftHasMore) {
				this.rightHasMore = false;
				break;
			}
			this.rightPending = false;
			// Stops once a second left read has happened or a left row is ready; otherwise it
			// reads one more left row and retries.
			if (!firstPass || (this.sortState & 1) != 0) {
				break;
			}
			this.leftPending = true;
			firstPass = false;
		}
		// Trace with one key column, left rows 1 and 2, and right row 2: successive calls return
		// left (key 1), null (first key changes to 2), right (key 2 matches), then null, after
		// which hasRemaining is false.
		switch (this.sortState) {
		// A left row with no match is returned, and a new left row is read on the next call.
		case 1:
			this.resultKind = (byte) 1;
			this.leftPending = true;
			this.sortState = (byte) 0;
			return this.left;
		// A matching right row is returned in place of the left row, and the left cursor does not
		// advance.
		case 2:
		case 3:
			this.resultKind = (byte) 2;
			this.sortState = (byte) 0;
			return this.right;
		// Nothing to return: the new group starts from leftCurrent and is marked ready, so the
		// next call can return it.
		default:
			this.resultKind = (byte) 0;
			copyKeys(this.leftKeys, this.leftCurrent);
			this.sortState = (byte) 1;
			return null;
		}
	}

	/**
	 * Each cursor is nulled after closing, so a second close does nothing.
	 */
	void close() {
		if (this.left != null) {
			this.left.closeCursor();
			this.left = null;
		}
		if (this.right != null) {
			this.right.closeCursor();
			this.right = null;
		}
	}

	/**
	 * False once both sides are marked finished; otherwise it checks whether either cursor is
	 * still before its end.
	 */
	boolean hasRemaining() {
		if (!this.rightHasMore && !this.leftHasMore) {
			boolean result=false;
			return result;
		}
		
		if (!this.left.isAfterLast()) {
			boolean result=true;
			return result;
		}
		boolean result=!this.right.isAfterLast();
		return result;
	}
}
