package androidgames.framework;

/**
 * One screen of the game. The host runs update() and then present() once a frame.
 */
public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update();

	public abstract void present();

	public void pause() {
	}

	public void resume() {
	}

	public void backpush() {
	}
}
