package com.dalleno.android.touchcontact;

class UnusedPlaceholder {

}
