package androidgames.framework.impl;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL context and the size of the surface it draws on, in pixels.
 */
public class GLGraphics {
	private GL10 gl;
	private int width = 1;
	private int height = 1;

	public GL10 getGL() {
		return gl;
	}

	void setGL(GL10 gl) {
		this.gl = gl;
	}

	void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
