package com.dalleno.android.touchcontact.render;

/**
 * Class containing index state
 *
 */
class IndexState {
	
	/** global counter */
	private static char toggle=0;
	
	static final byte typeTag	= (byte)2;
	
	/** current index */
	static int current=0;
	
	/** index id */
	int id;
	
	/** start index */
	int startIndex;
	/** end index */
	int endIndex;
	/** row index */
	int rowIndex;
	/** column index */
	int colIndex;
	
	/**
	 * Constructor - initializes to -1 and with alternating id
	 */
	IndexState() {
		this.id 		= (++toggle)%2;
		this.startIndex	= -1;
		this.endIndex	= -1;
		this.rowIndex	= -1;
		this.colIndex	= -1;
	}
	
	/**
	 * Constructor - initializes to -1 with specific id
	 */
	IndexState(int id) {
		this.id			= id;
		this.startIndex	= -1;
		this.endIndex	= -1;
		this.rowIndex	= -1;
		this.colIndex	= -1;
	}
	
	/**
	 * Sets the current index
	 * @param current new current to set
	 */
	static void setCurrent(int current) {
		IndexState.current=current;
	}
}
