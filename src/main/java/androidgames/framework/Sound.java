package androidgames.framework;

public interface Sound {
	/**
	 * volume runs from 0 (silent) to 1 (full).
	 */
	void play(float volume);
}
