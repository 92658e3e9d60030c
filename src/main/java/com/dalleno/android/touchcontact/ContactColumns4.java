package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.ProviderClient;

final class ContactColumns4 {

	static final int TYPE_3_ALT = 3;
	static final int TYPE_0 = 0;
	static final int TYPE_7 = 7;
	static final int TYPE_8 = 8;
	static final int TYPE_6 = 6;
	static final int TYPE_2_ALT = 2;
	static final int TYPE_0_ALT = 0;
	static final int TYPE_4 = 4;
	static final int TYPE_5 = 5;
	static final int TYPE_3 = 3;
	static final int TYPE_2 = 2;
	static final int TYPE_1 = 1;
	static final int TYPE_NEGATIVE_1 = -1;
	static final int TYPE_1_ALT = 1;
		
	static String firstNameColumn;
	static String firstNameMime;
	static String lastNameColumn;
	static String lastNameMime;
	static String displayNameColumn;
	static String displayNameMime;
	static String phoneColumn;
	static String phoneMime;
	static String emailColumn;
	static String emailMime;
	
	static {
			
		ContactColumns4.firstNameColumn = WebUtils.decodeXorString((Object) "");
		ContactColumns4.firstNameMime = ProviderClient.decode("");
				
		ContactColumns4.lastNameColumn = WebUtils.decodeXorString((Object) "");
		ContactColumns4.lastNameMime = ProviderClient.decode("");
		
		ContactColumns4.displayNameColumn = WebUtils.decodeXorString((Object) "");
		ContactColumns4.displayNameMime = ProviderClient.decode("");
		
		ContactColumns4.phoneColumn = WebUtils.decodeXorString((Object) "");
		ContactColumns4.phoneMime = ProviderClient.decode("");
		
		ContactColumns4.emailColumn = WebUtils.decodeXorString((Object) "");
		ContactColumns4.emailMime = ProviderClient.decode("");
		
	}
}
