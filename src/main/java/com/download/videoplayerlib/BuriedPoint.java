package com.download.videoplayerlib;

/**
 * Hears what the user does with a VideoPlayer and what its playback does, each with the video's
 * address and title; the _FULLSCREEN forms come from a player in full screen.
 */
public interface BuriedPoint {

	/** Playback started from the start icon. */
	void POINT_START_ICON(String url, String title);

	/** Playback started by a tap on the thumbnail. */
	void POINT_START_THUMB(String url, String title);

	/** Playback paused. */
	void POINT_STOP(String url, String title);

	void POINT_STOP_FULLSCREEN(String url, String title);

	/** Paused playback went on. */
	void POINT_RESUME(String url, String title);

	void POINT_RESUME_FULLSCREEN(String url, String title);

	/** A tap on the picture, outside the controls. */
	void POINT_CLICK_BLANK(String url, String title);

	void POINT_CLICK_BLANK_FULLSCREEN(String url, String title);

	/** The user moved the seek bar. */
	void POINT_CLICK_SEEKBAR(String url, String title);

	void POINT_CLICK_SEEKBAR_FULLSCREEN(String url, String title);

	/** The video played to its end. */
	void POINT_AUTO_COMPLETE(String url, String title);

	void POINT_AUTO_COMPLETE_FULLSCREEN(String url, String title);

	void POINT_ENTER_FULLSCREEN(String url, String title);

	void POINT_QUIT_FULLSCREEN(String url, String title);
}
