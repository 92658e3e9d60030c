/*
 * Holds byte constants named after their values, covering 1 to 31 and 50 to 53, plus an instance
 * field that keeps the HistoryEntry given to the constructor.
 */
package com.dalleno.android.touchcontact;

class ColumnCodes {

	/**
	 * Every value here is below 128, so each fits in a signed byte without a cast.
	 */
	static final byte CODE_11 = 11;
	static final byte CODE_15 = 15;
	static final byte CODE_21 = 21;
	static final byte CODE_30 = 30;

	static final byte CODE_27 = 27;
	static final byte CODE_22 = 22;
	static final byte CODE_16 = 16;

	static final byte CODE_12 = 12;
	static final byte CODE_18 = 18;
	static final byte CODE_53 = 53;
	static final byte CODE_25 = 25;
	static final byte CODE_19 = 19;

	static final byte CODE_20 = 20;
	static final byte CODE_29 = 29;
	static final byte CODE_52 = 52;
	static final byte CODE_50 = 50;
	static final byte CODE_51 = 51;

	static final byte CODE_24 = 24;
	static final byte CODE_14 = 14;
	static final byte CODE_23 = 23;
	static final byte CODE_31 = 31;
	static final byte CODE_13 = 13;

	static final byte CODE_17 = 17;
	static final byte CODE_26 = 26;
	static final byte CODE_4 = 4;
	static final byte CODE_3 = 3;
	static final byte CODE_9 = 9;
	static final byte CODE_10 = 10;
	static final byte CODE_6 = 6;

	static final byte CODE_7 = 7;
	static final byte CODE_8 = 8;
	static final byte CODE_5 = 5;

	static final byte CODE_28 = 28;

	static final byte CODE_1 = 1;
	static final byte CODE_2 = 2;

	/**
	 * Final, so it is set once in the constructor; the constructor does not check it for null.
	 */
	final HistoryEntry columns;

	ColumnCodes(HistoryEntry columns) {
		this.columns = columns;
	}
}
