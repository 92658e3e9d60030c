package com.dalleno.android.touchcontact;

final class FlagBits {

		static final int FLAG_BIT8 = 256;
		static final int FLAG_BIT9 = 512;
		static final int FLAG_BIT7 = 128;
		static final int FLAG_BIT6 = 64;
		static final int FLAG_BIT5 = 32;
		static final int FLAG_BIT4 = 16;
		static final int FLAG_BIT3 = 8;
		static final int FLAG_BIT2 = 4;
		static final int FLAG_BIT1 = 2;
		static final int FLAG_BIT0 = 1;
	
}
