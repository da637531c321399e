/*
 * Turns a pixel rectangle into 0–1 texture coordinates using the texture's loaded size: x 64 and
 * width 32 on a 256-wide texture give u1 0.25 and u2 0.375.
 */
package androidgames.framework.gl;

/**
 * A rectangle of a texture, given in pixels.
 */
public class TextureRegion {
	public final Texture texture;
	public final float width, height;
	public final float u1, v1, u2, v2;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
		this.u1 = x / texture.width;
		this.v1 = y / texture.height;
		this.u2 = (x + width) / texture.width;
		this.v2 = (y + height) / texture.height;
	}
}
