package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.common.tasks.TaskRunner;

class LookupKeys2 {
	
	static String keyName;
	
	static {
		keyName = TaskRunner.decodeString("");
	}

}
