/*
 * Declares native entry points, overloaded by parameter list and each taking a Context. Their code
 * lives in a native library that is loaded when the class initializes.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;

public final class NativeBridge {

	public static native int j(Context ctx);

	public static native void l(Context ctx, Object chunk);

	public static native void l(Context ctx, boolean enabled);

	public static native void i(Context ctx);

	public static native void i(Context ctx, Object tail);

	public static native int i(Context ctx, String first, String second, int number);

	public static native void i(Context ctx, int offset, int size, Object data);

	public static native void i(Context ctx, int offset, int size, int width, int height, int left, int top, int right, int bottom);

	public static native int i(Context ctx, int offset, String matrix, String clip, String frame);

	public static native void i(Context ctx, boolean requireSrgb);

	public static native void i(Context ctx, int requested, int fallback, int width, int height, int stride, int pixelStride);

	public static native void i(Context ctx, int offset, int size);


	public static native void a(Context ctx, Object config);

	public static native void a(Context ctx);

	public static native void b(Context ctx);

	public static native void f(Context ctx);

	public static native void g(Context ctx);

	public static native void l(Context ctx);

	static {
		// The library name is decoded at load time. If System.loadLibrary fails, the
		// UnsatisfiedLinkError ends class initialization, and later uses of the class fail with
		// NoClassDefFoundError.
		String libraryName = CodecUtil.xorDecode("");
        System.loadLibrary(libraryName);
	}
}
