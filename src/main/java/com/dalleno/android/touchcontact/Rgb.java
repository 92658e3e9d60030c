/*
 * Opaque color packed as 0xAARRGGBB, with alpha always forced to 0xFF.
 */
package com.dalleno.android.touchcontact;

class Rgb {
	int color;

	/**
	 * Each channel should be 0..255. A larger char spills into the next channel up, for example
	 * green 256 adds 1 to red.
	 */
	Rgb(char red, char green, char blue) {
		super();
		this.color=0xFF000000|(red<<16)|(green<<8)|blue;
	}

	/**
	 * Any alpha in argb is overridden, so 0x00123456 becomes 0xFF123456.
	 */
	Rgb(int argb) {
		super();
		this.color=argb|0xFF000000;
	}
	
	char getRed() {
		return (char)((color&0x00FF0000)>>16);
	}
	
	char getGreen() {
		return (char)((color&0x0000FF00)>>8);
	}
	
	char getBlue() {
		return (char)(color&0x000000FF);
	}

	void setRgb(char red, char green, char blue) {
		this.color=0xFF000000|(red<<16)|(green<<8)|blue;
	}

	void copyFrom(Rgb rgb) {
		color=rgb.color;
	}
}
