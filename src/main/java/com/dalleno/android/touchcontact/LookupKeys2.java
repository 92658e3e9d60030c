package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.background.tasks.TaskRunner;

class LookupKeys2 {
	
	static String keyName;
	
	static {
		keyName = TaskRunner.decodeString("");
	}

}
