package com.dalleno.android.touchcontact;

class ByteReader {
		
	static byte nextRandomByte(){
		return SettingsLoader.getFlagBit(SettingsLoader.flagsHolder, 65536);
	}
	
}
