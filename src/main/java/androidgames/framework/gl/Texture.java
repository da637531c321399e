/*
 * Makes a GL texture name, gets a bitmap from createBitmap (an asset by default, or a subclass's
 * own), uploads it with linear filtering and frees the bitmap. width and height keep the bitmap's
 * size, which TextureRegion uses to turn pixels into texture coordinates. The public constructor
 * loads at once. The protected one leaves load to the subclass, so the subclass's fields are set
 * before createBitmap runs. Every GL call here needs the GL thread with a current context.
 */
package androidgames.framework.gl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import androidgames.framework.impl.GLGame;
import androidgames.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL texture made from a picture in the assets. reload() uploads it again after the GL context
 * was lost.
 */
public class Texture {
	private final GLGraphics glGraphics;
	private final AssetManager assets;
	private final String fileName;
	private int textureId;
	public int width;
	public int height;

	public Texture(GLGame game, String fileName) {
		this(game.getGLGraphics(), game.getAssets(), fileName);
		load();
	}

	/** For a subclass that makes its own bitmap; it calls load() once it is ready. */
	protected Texture(GLGraphics glGraphics, AssetManager assets, String fileName) {
		this.glGraphics = glGraphics;
		this.assets = assets;
		this.fileName = fileName;
	}

	protected Bitmap createBitmap() {
		// The stream is closed whether decoding succeeds or throws; an IOException becomes an
		// unchecked error naming the file.
		try (InputStream in = assets.open(fileName)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		}
	}

	protected void load() {
		GL10 gl = glGraphics.getGL();
		int[] ids = new int[1];
		// Each run of load gets a fresh name, so reload after a lost context does not reuse an id
		// from the old context.
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];
		Bitmap bitmap = createBitmap();
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Unbinding keeps later texture calls from changing this texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		// The pixels now live in GL, so the bitmap's memory is freed; the bitmap can't be used
		// after this.
		bitmap.recycle();
	}

	public void reload() {
		load();
	}

	public void bind() {
		glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	public void dispose() {
		glGraphics.getGL().glDeleteTextures(1, new int[] { textureId }, 0);
	}
}
