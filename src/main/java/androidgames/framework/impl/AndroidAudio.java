/*
 * Loads each sound asset into one SoundPool that plays up to 20 streams at once, and wraps the
 * sample id it returns in a Sound. That Sound plays at the same volume on both channels, with
 * priority 0, no loop and normal rate. The volume keys are set to control the music stream.
 */
package androidgames.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import androidgames.framework.Sound;

import java.io.IOException;

/**
 * Sound effects from the assets, played through one SoundPool.
 */
public class AndroidAudio {
	private final AssetManager assets;
	private final SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		assets = activity.getAssets();
		soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public Sound newSound(String fileName) {
		// A missing or unreadable asset becomes an unchecked error naming the file.
		try (AssetFileDescriptor afd = assets.openFd(fileName)) {
			return new AndroidSound(soundPool, soundPool.load(afd, 1));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}

	private static class AndroidSound implements Sound {
		private final SoundPool soundPool;
		private final int soundId;

		AndroidSound(SoundPool soundPool, int soundId) {
			this.soundPool = soundPool;
			this.soundId = soundId;
		}

		@Override
		public void play(float volume) {
			soundPool.play(soundId, volume, volume, 0, 0, 1);
		}
	}
}
