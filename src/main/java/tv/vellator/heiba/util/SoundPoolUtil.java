/*
 * Plays a notification beep for incoming messages, throttled and gated by the current user's saved
 * notification settings. playSoundPool reads the notification stream volume and asks isPlay
 * whether this message type and sender may sound. It then replays the already loaded sample, or
 * loads it and plays from the load-complete callback. isPlay and isNoti both parse the per-user
 * settings JSON from shared preferences. isPlay also mutes a per-chat value of "2" and honours a
 * quiet-hours window; isNoti checks only the switches. The singleton owns one SoundPool, and the
 * sample id and loaded flag persist across calls.
 */
package tv.vellator.heiba.util;

import zaltavia.acommon.ACommonHelper;
import zaltavia.datetime.TimeTransHelper;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.util.Date;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.SetInfo;

public class SoundPoolUtil {

	/**
	 * Only one stream is allowed, so at most one beep sounds at a time.
	 */
	private SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 5);

	/**
	 * 0 means the sample is not loaded or its load failed; a new load starts only while it is 0.
	 */
	private int soundId;

	/**
	 * Set only by a successful load callback; after that every accepted call plays directly.
	 */
	private boolean soundLoaded;

	private static SoundPoolUtil instance;

	public static SoundPoolUtil getInstance() {
		if (instance == null) {
			synchronized (SoundPoolUtil.class) {
				if (instance == null) {
					instance = new SoundPoolUtil();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 0 until the first playback, so the first call is never throttled, because now minus 0 is far
	 * above 2000.
	 */
	private static long lastTime;

	public void playSoundPool(final Context context, final int type,final String uid) {

		long distance = HeibaApplication.getInstance().currentTimeMillis() - lastTime;
		// Example: a beep at 10,000 ms drops a call at 11,500 (distance 1500) but allows one at
		// 12,000 (distance 2000). A non-positive distance, as when the clock moved back, is not
		// throttled.
		if (distance < 2000 && distance > 0) {
			return;
		}
		
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		float audioCurrentVolumn = audioManager
				.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		float audioMaxVolumn = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
		// Ratio of current to maximum notification volume, used for both channels; for example 3
		// of 7 gives about 0.43. At volume 0 nothing plays and lastTime is not updated.
		final float volume = audioCurrentVolumn / audioMaxVolumn;
		if (volume > 0 && isPlay(type, uid)) {
			//开始播放
			lastTime = HeibaApplication.getInstance().currentTimeMillis();//记录播放的时间，用来解决过于频繁的播放问题
			// Loading is asynchronous, so the first playback waits for this callback. The sample
			// is loaded once and reused by later calls.
			if (soundLoaded) {
				soundPool.play(soundId, volume, volume, 0, 0, 1);
				return;
			}
			// Re-registered on each call until the load succeeds, so the callback plays with the
			// most recent caller's volume.
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId,
						int status) {
					// A failed load resets soundId to 0 so the next accepted call tries loading
					// again.
					if (status != 0) {
						soundId = 0;
						return;
					}
					soundLoaded = true;
					soundPool.play(sampleId, volume, volume, 0, 0, 1);
				}
			});
			// While a load is still pending, a later call only swaps the listener and does not
			// start a second load.
			if (soundId == 0) {
				soundId = soundPool.load(context, R.raw.beep, 1);
			}

		}
	}
	
	/**
	 * 判断是否播放声音
	 * @param intentType 
	 * @param intentId 
	 * @return
	 */
	public static boolean isPlay(int  intentType,String intentId){
		// Stays true; every muting case returns false early, so having no saved settings means
		// sound is allowed.
		boolean hasSound = true;
		
		// The settings are stored under the current uid followed by "_SetInfo".
		String infoJson = ACommonHelper.getInstance().getValueInSharedPreference(HeibaApplication.getInstance().getUid() + "_SetInfo");
		if (!TextUtils.isEmpty(infoJson)) {
			SetInfo setInfo = JSON.parseObject(infoJson, SetInfo.class);
			if (setInfo != null) {
				// msgNoteState 1 is the master switch; any other value mutes everything through
				// the else branch.
				if (setInfo.getMsgNoteState() == 1) {
					int groupNoti = setInfo.getGroupMsgNote();
					int stranger_note = setInfo.getStrangerMsgNote();
					setInfo.getNewsMsgNote().intValue();
					int channel = setInfo.getMsgNoteChannel();
					// Type 1 uses the group switch plus a per-conversation value keyed
					// uid_intentId_chatMsg, where "1" or "2" mutes. Type 0 uses the stranger
					// switch. Other types skip both checks.
					if (intentType == 1) {
						if (groupNoti == 0) return false;
						StringBuffer sb = new StringBuffer();
						sb.append(HeibaApplication.getInstance().getUid()).append("_").append(intentId).append("_chatMsg");
						String local = ACommonHelper.getInstance().getValueInSharedPreference(sb.toString());
						if (!TextUtils.isEmpty(local) && (local.equals("1") || local.equals("2"))) {
							return false;
						}
					} else if (intentType==0) {
						if (stranger_note == 0) {//陌生人是否提醒 0 不提醒
							return false;
						}
					}
					// Channel 0 turns on the quiet-hours check; the stored window has the form
					// "HH:mm~HH:mm".
					if (channel == 0) {
						String time = setInfo.getMsgNoteTime();
						if (!TextUtils.isEmpty(time) && time.split("~").length == 2) {
							try {
								String pro = time.split("~")[0];
								String end = time.split("~")[1];
								
								long protl = TimeTransHelper.stringToLong(pro, "HH:mm");
								long endtl = TimeTransHelper.stringToLong(end, "HH:mm");
								long currentTime = TimeTransHelper.stringToLong(TimeTransHelper.dateToString(new Date(HeibaApplication.getInstance().currentTimeMillis()),"HH:mm"), "HH:mm");
								// Example: window 22:00~07:00. The end becomes 31:00. At 01:30 the
								// current time moves to 25:30, which is inside 22:00..31:00, so
								// the beep is muted. At 12:00 it becomes 36:00, which is outside,
								// so it plays. Both bounds are inclusive.
								if (endtl < protl) {
									endtl = endtl + (24*3600*1000);
									// 时段跨越午夜时，午夜之后的时刻顺延一天
									if (currentTime < protl) {
										currentTime = currentTime + (24*3600*1000);
									}
								}
								if (currentTime >= protl && currentTime <=endtl) {//在自定义的时间内  不提示
									return false;
								}
							} catch (ParseException e) {
								// An unparsable window is logged and the sound is allowed.
								e.printStackTrace();
							}
						}
					}
				} else {
					return false;
				}
			}
		}
		
		
		return hasSound;
	}
	
	
	/**
	 * Applies the same switches as isPlay but has no quiet-hours check. Only a per-chat value of
	 * "1" suppresses, so "2" still allows a notification. It collects the result in hasSound
	 * instead of returning early.
	 */
	public static boolean isNoti(int  intentType,String intentId){
		boolean hasSound = true;
		
		String infoJson = ACommonHelper.getInstance().getValueInSharedPreference(HeibaApplication.getInstance().getUid() + "_SetInfo");
		if (!TextUtils.isEmpty(infoJson)) {
			SetInfo setInfo = JSON.parseObject(infoJson, SetInfo.class);
			if (setInfo != null) {
				if (setInfo.getMsgNoteState() == 1) {
					int groupNoti = setInfo.getGroupMsgNote();
					int stranger_note = setInfo.getStrangerMsgNote();
					setInfo.getNewsMsgNote().intValue();
					if (intentType == 1) {
						if (groupNoti == 0) {
							hasSound = false;
						} else {
							StringBuffer sb = new StringBuffer();
							sb.append(HeibaApplication.getInstance().getUid()).append("_").append(intentId).append("_chatMsg");
							String local = ACommonHelper.getInstance().getValueInSharedPreference(sb.toString());
							if (!TextUtils.isEmpty(local) && local.equals("1")) {
								hasSound = false;
							}
						}
					} else if (intentType==0) {
						if (stranger_note == 0) {//陌生人是否提醒 0 不提醒
							hasSound = false;
						}
					}
				} else {
					hasSound = false;
				}
			}
		}
		return hasSound;
	}

}
