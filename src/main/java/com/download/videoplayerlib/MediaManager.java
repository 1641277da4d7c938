package com.download.videoplayerlib;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * The one android.media.MediaPlayer that all VideoPlayers share: it prepares and plays an address
 * and hands the player's events to the VideoPlayer that owns the playback now (listener). When a
 * player hands the playback to the full-screen one, it is kept in lastListener to get it back.
 */
public class MediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

	/**
	 * What a VideoPlayer hears from the shared media player.
	 */
	public interface MediaPlayerListener {
		/** The video is ready and has started. */
		void onPrepared();

		/** The video played to its end. */
		void onAutoCompletion();

		/** This player no longer owns the playback (released or taken over): back to its start. */
		void onCompletion();

		void onBufferingUpdate(int percent);

		void onError(int what, int extra);

		/** The full-screen player handed the playback back, in the given state. */
		void onBackFullscreen(int state);
	}

	private static MediaManager sInstance;
	/** Videos start over at their end unless this is turned off. */
	private static boolean sIsLooping = true;

	public MediaPlayer mediaPlayer;
	public MediaPlayerListener listener;
	public MediaPlayerListener lastListener;

	private MediaManager() {
	}

	public static synchronized MediaManager intance() {
		if (sInstance == null) {
			sInstance = new MediaManager();
		}
		return sInstance;
	}

	/**
	 * Whether the next videos start over at their end; a playing video changes at once.
	 */
	public static void setIsLooping(boolean isLooping) {
		sIsLooping = isLooping;
		MediaManager manager = sInstance;
		if (manager != null && manager.mediaPlayer != null) {
			try {
				manager.mediaPlayer.setLooping(isLooping);
			} catch (IllegalStateException e) {
				// A released player takes the setting on its next prepare.
			}
		}
	}

	/**
	 * Drops the current video and starts preparing url (an address or a file path); playback
	 * starts when it is ready.
	 */
	public void prepareToPlay(String url) throws java.io.IOException {
		releaseMediaPlayer();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setLooping(sIsLooping);
		mediaPlayer.setDataSource(url);
		mediaPlayer.prepareAsync();
	}

	public void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		if (listener != null) {
			listener.onPrepared();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (listener != null) {
			listener.onAutoCompletion();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (listener != null) {
			listener.onBufferingUpdate(percent);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (listener != null) {
			listener.onError(what, extra);
		}
		return true;
	}
}
