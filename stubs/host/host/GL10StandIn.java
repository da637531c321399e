package host;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * STAND-IN for the device's OpenGL ES 1.0 context: Robolectric has no GL. Every call does nothing
 * and returns its type's default, except glGenTextures, which hands out new texture names.
 */
public final class GL10StandIn {
	private GL10StandIn() {
	}

	public static GL10 create() {
		int[] next = { 1 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "glGenTextures":
						int[] ids = (int[]) args[1];
						for (int i = 0; i < (int) args[0]; i++) {
							ids[(int) args[2] + i] = next[0]++;
						}
						return null;
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					case "toString":
						return "GL10StandIn";
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return false;
					}
					if (type == int.class) {
						return 0;
					}
					return null;
				});
	}
}
