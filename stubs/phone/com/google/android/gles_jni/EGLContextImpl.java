/*
 * Stand-in for the EGL driver's context (part of the phone stand-in): the real one loads the native GLImpl,
 * which Robolectric lacks. EGL10.EGL_NO_CONTEXT is one of these.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return null;
	}
}
