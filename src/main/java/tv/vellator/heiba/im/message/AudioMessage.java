/*
 * Audio chat message: a Message whose content is an AudioInfo. It also offers a helper that plays
 * a recorded file through RecordEngine, and a map form that removes the local file path from the
 * serialized content.
 */
package tv.vellator.heiba.im.message;

import android.content.Context;
import android.media.MediaPlayer;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import tv.vellator.heiba.im.RecordEngine;

public class AudioMessage extends Message {

	/**
	 * Evaluates to 1000 * 60 * 5 = 300000, paired with MIN_RECORD_TIME of 1000 in the same units.
	 */
	public static final long MAX_RECORD_TIME = 1000 * 60 * 5L;
	public static final long MIN_RECORD_TIME = 1000L;
	private static final long serialVersionUID = 1L;

	private AudioInfo content;

	public AudioInfo getContent() {
		return content;
	}

	public void setContent(AudioInfo content) {
		this.content = content;
	}

	public AudioMessage() {
		super();
	}

	public AudioMessage(String mid, String tagrgetId, String name, String icoImg, String time, String sendUid,
			long _sn, String gid, String stage, int msgType, int status, int from) {
		super(mid, tagrgetId, name, icoImg, time, sendUid, _sn, gid, stage, msgType, status, from);
	}

	public AudioMessage(String mid, String tagrgetId, String name, String icoImg, String time, String sendUid,
			long _sn, String gid, String stage, int msgType, int status, int from, AudioInfo content) {
		super(mid, tagrgetId, name, icoImg, time, sendUid, _sn, gid, stage, msgType, status, from);
		this.content = content;
	}

	/**
	 * 播放语音消息
	 *
	 * @param context
	 * @param recordFilePath
	 * @param onCompletionListener
	 * @return
	 * @throws IllegalArgumentException
	 * @throws SecurityException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static MediaPlayer playVoice_MediaPlayer(Context context, String recordFilePath,
			MediaPlayer.OnCompletionListener onCompletionListener) throws IllegalArgumentException, SecurityException,
			IllegalStateException, IOException {
		// Builds a RecordEngine over the given file, sets its player volume to -1 and calls
		// RecordPlay before fetching the MediaPlayer. The completion listener is therefore
		// attached only after RecordPlay has returned. Any exception declared above propagates to
		// the caller, and the returned player is the engine's own.
		RecordEngine mRecordEngine = new RecordEngine(new File(recordFilePath), context);
		MediaPlayer mPlayer = null;
		if (mRecordEngine != null) {
			mRecordEngine.setRecordPlayerVolume(-1);
			mRecordEngine.RecordPlay(context);
			mPlayer = mRecordEngine.getMediaPlayer();
			mPlayer.setOnCompletionListener(onCompletionListener);
		}
		return mPlayer;
	}

	@Override
	public HashMap<String, Object> toHashMap() {
		HashMap<String, Object> map = super.toHashMap();
		// content must be non-null here, since getFilePath is called on it directly. Every
		// occurrence of that local path in the fastjson text is replaced with nothing, so the map
		// keeps the other AudioInfo fields without the device path.
		String key = content.getFilePath();
		map.put("content", JSON.toJSONString(content).replace(key, ""));
		return map;
	}

	@Override
	public String toString() {
		return "AudioMessage [content=" + content + "]" + super.toString();
	}
}
