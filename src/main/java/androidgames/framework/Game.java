package androidgames.framework;

/**
 * The game as its screens see it: one screen is current at a time.
 */
public interface Game {
	void setScreen(Screen screen);

	Screen getCurrentScreen();

	Screen getStartScreen();
}
