/*
 * Stand-in for the phone's EGL driver (part of the phone stand-in): Robolectric has none, and javax.* is
 * loaded outside its sandbox, where the real EGLImpl dies on its native init. getEGL() answers every call:
 * one config, its attributes, true for booleans, EGL_SUCCESS (0x3000) for ints, null for the rest.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("eglChooseConfig")) {
						((int[]) args[4])[0] = 1;
					} else if (method.getName().equals("eglGetConfigAttrib")) {
						((int[]) args[3])[0] = 8;
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return true;
					} else if (type == int.class) {
						return 0x3000;
					}
					return null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
