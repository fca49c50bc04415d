/*
 * Stand-in for the phone's OpenGL ES 2.0 driver (part of the phone stand-in): adds to Robolectric's GLES20
 * shadow the IntBuffer forms that libGDX calls. Shaders compile and link, sizes are a GPU's, nothing is drawn.
 */
package net.zalrevik.racing.phone;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20Phone extends ShadowGLES20 {

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), 1);
	}

	// compiled and linked, with no active attributes or uniforms to list
	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		boolean listed = pname == GLES20.GL_ACTIVE_ATTRIBUTES || pname == GLES20.GL_ACTIVE_UNIFORMS;
		params.put(params.position(), listed ? 0 : 1);
	}

	@Implementation
	protected static void glGetIntegerv(int pname, IntBuffer params) {
		params.put(params.position(), 4096);
	}

	@Implementation
	protected static String glGetShaderInfoLog(int shader) {
		return "";
	}

	@Implementation
	protected static String glGetProgramInfoLog(int program) {
		return "";
	}

	@Implementation
	protected static String glGetString(int name) {
		return "OpenGL ES 2.0";
	}
}
