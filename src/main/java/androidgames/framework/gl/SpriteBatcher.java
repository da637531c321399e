/*
 * Turns each sprite into four vertices of position, colour and texture coordinates in one float
 * array, and draws every collected sprite of one texture with a single glDrawElements call. That
 * call uses an index buffer built once in the constructor. drawSprite calls finalBatch first
 * whenever the texture changes or the batch is full, so texture always names the texture of
 * everything in the buffer. finalBatch must run after the last drawSprite of a frame, or those
 * sprites are never drawn; it also resets the counters and the texture.
 */
package androidgames.framework.gl;

import androidgames.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects coloured, scaled and rotated sprites of one texture and draws them in one call. A
 * sprite of another texture, or a full batch, draws what was collected first; finalBatch() draws
 * the rest.
 */
public class SpriteBatcher {
	// x, y, r, g, b, a, u, v
	private static final int VERTEX_FLOATS = 8;
	/**
	 * Bytes from one vertex to the next: 8 floats of 4 bytes give 32, which lets three GL pointers
	 * read the interleaved data.
	 */
	private static final int STRIDE = VERTEX_FLOATS * 4;

	private final GLGraphics glGraphics;
	private final int maxSprites;
	private final float[] buffer;
	private final FloatBuffer vertices;
	private final ShortBuffer indices;
	private int bufferIndex;
	private int numSprites;
	private Texture texture;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		this.glGraphics = glGraphics;
		this.maxSprites = maxSprites;
		// Four vertices of eight floats per sprite: 100 sprites take 3200 floats.
		buffer = new float[maxSprites * 4 * VERTEX_FLOATS];
		// GL reads a direct buffer in native byte order outside the Java heap; each float takes 4
		// bytes.
		vertices = ByteBuffer.allocateDirect(buffer.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		short[] index = new short[maxSprites * 6];
		// Each quad is two triangles sharing a diagonal: sprite 1 (v = 4) gets indices 4,5,6 and
		// 6,7,4. glDrawElements reads them as unsigned shorts, so vertex numbers up to 65535, that
		// is 16384 sprites, fit.
		for (int i = 0, v = 0; i < index.length; i += 6, v += 4) {
			index[i] = (short) v;
			index[i + 1] = (short) (v + 1);
			index[i + 2] = (short) (v + 2);
			index[i + 3] = (short) (v + 2);
			index[i + 4] = (short) (v + 3);
			index[i + 5] = (short) v;
		}
		indices = ByteBuffer.allocateDirect(index.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		// flip sets the limit to the written length and the position back to 0, so drawing reads
		// from the first index.
		indices.put(index).flip();
	}

	/**
	 * x, y is the centre; angle is in degrees, counter-clockwise on a screen whose y grows
	 * downward.
	 */
	public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region,
			float r, float g, float b, float a) {
		// Drawing first keeps one draw call from mixing textures or running past the buffer. On
		// the very first call texture is null and numSprites is 0, so nothing is drawn and only
		// the texture is set.
		if (region.texture != texture || numSprites == maxSprites) {
			finalBatch();
			texture = region.texture;
		}
		// The angle is negated because y grows downward. For angle 90, rad is -π/2, cos 0 and sin
		// -1.
		double rad = Math.toRadians(-angle);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		float hw = width / 2;
		float hh = height / 2;
		// Corners run top-left, top-right, bottom-right, bottom-left with y downward, matching the
		// index pattern 0,1,2 / 2,3,0; v1 is the top edge of the region.
		vertex(x, y, -hw, -hh, cos, sin, r, g, b, a, region.u1, region.v1);
		vertex(x, y, hw, -hh, cos, sin, r, g, b, a, region.u2, region.v1);
		vertex(x, y, hw, hh, cos, sin, r, g, b, a, region.u2, region.v2);
		vertex(x, y, -hw, hh, cos, sin, r, g, b, a, region.u1, region.v2);
		numSprites++;
	}

	private void vertex(float x, float y, float dx, float dy, float cos, float sin, float r, float g, float b,
			float a, float u, float v) {
		// Rotates the corner offset about the centre, then adds the centre: the corner (hw, -hh)
		// at angle 90 lands at (x - hh, y - hw).
		buffer[bufferIndex++] = x + dx * cos - dy * sin;
		buffer[bufferIndex++] = y + dx * sin + dy * cos;
		buffer[bufferIndex++] = r;
		buffer[bufferIndex++] = g;
		buffer[bufferIndex++] = b;
		buffer[bufferIndex++] = a;
		buffer[bufferIndex++] = u;
		buffer[bufferIndex++] = v;
	}

	public void finalBatch() {
		if (numSprites > 0) {
			GL10 gl = glGraphics.getGL();
			texture.bind();
			vertices.clear();
			// Copies only the used part: bufferIndex is numSprites × 32 floats.
			vertices.put(buffer, 0, bufferIndex);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// One buffer feeds three pointers that start at float offsets 0, 2 and 6, all with the
			// same stride; the position chosen before each call sets that start.
			vertices.position(0);
			gl.glVertexPointer(2, GL10.GL_FLOAT, STRIDE, vertices);
			vertices.position(2);
			gl.glColorPointer(4, GL10.GL_FLOAT, STRIDE, vertices);
			vertices.position(6);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, STRIDE, vertices);
			// Six indices per sprite.
			gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
		// The reset also runs when nothing was drawn, so the next drawSprite always starts a fresh
		// batch.
		numSprites = 0;
		bufferIndex = 0;
		texture = null;
	}
}
