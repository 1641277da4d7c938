/*
 * Builds file-system paths for voice recordings and shared images under the IMConstance base
 * folders, creating directories where needed. A reference-counted singleton hands out one shared
 * instance, and each getInstance call is meant to be paired with release. When the count falls
 * back to zero the instance is dropped, so the next getInstance builds a new one and the
 * constructor recreates the folders. A received voice URL maps to a file name in the receive
 * folder, and saveTempSoundToSDCard passes a temporary recording to FileUtils.transferFile with
 * that path as the target.
 */
package tv.vellator.heiba.im.record;

import java.io.File;
import java.io.IOException;

import tv.vellator.heiba.im.FileUtils;
import tv.vellator.heiba.im.IMConstance;

public class VoiceManager {
	private static final String VOICE_SEND_FOLAER = "/send_voice_";
	private static final String VOICE_RECEIVE_FOLAER = "/receive_voice_";
	private static final String VOICE_RECODE_FOLAER = "/recode_voice_";
	private static final String VIDEO_TRAIN_FOLAER = "/train_video";
	private static final String IMG_FOLAER = "/img";

	private static VoiceManager mInstance = null;
	private static int mRefCount = 0;

	/**
	 * Creates the send, receive, record and image folders up front. The video training folder is
	 * created only by getVideoTrainFolaerPath.
	 */
	public VoiceManager() {
		FileUtils.creatDir(IMConstance.VOICE_FOLDER + VOICE_SEND_FOLAER);
		FileUtils.creatDir(IMConstance.VOICE_FOLDER + VOICE_RECEIVE_FOLAER);
		FileUtils.creatDir(IMConstance.VOICE_FOLDER + VOICE_RECODE_FOLAER);
		FileUtils.creatDir(IMConstance.IMG_FOLDER + IMG_FOLAER);
	}

	public static synchronized VoiceManager getInstance() {
		if (mInstance == null) {
			mInstance = new VoiceManager();
		}
		mRefCount++;
		return mInstance;
	}

	public void release() {
		mRefCount--;
		if (mRefCount == 0) {
			mInstance = null;
		}
	}

	/**
	 * @param voiceUrl
	 *            接收的消息的语音连接
	 * @return
	 */
	public String getSavePathFromVoiceUrl(String voiceUrl) {
		int index = voiceUrl.lastIndexOf("/");
		if (index == -1)
			index = 0;
		else
			index++;
		String fileName = voiceUrl.substring((index + 1));
		String result = IMConstance.VOICE_FOLDER + VOICE_RECEIVE_FOLAER + "/" + fileName;
		// A name that ends in a dot gets a default extension; for example, a result ending in
		// "voice." becomes "voice.aac".
		if (result.endsWith("."))
			result += "aac";
		return result;
	}

	/**
	 * 本地语音文件夹
	 * 
	 * @return
	 */
	public static String getReceiveVoiceDirPath() {
		String dirPath = IMConstance.VOICE_FOLDER + VOICE_RECEIVE_FOLAER;
		File file = new File(dirPath);

		// Created on demand, so a caller can write into the returned path even if the folder made
		// by the constructor was removed.
		if (!file.exists() || !file.isDirectory())
			file.mkdirs();

		return dirPath;
	}

	public static String getSendVoiceDirPath() {
		String dirPath = IMConstance.VOICE_FOLDER + VOICE_SEND_FOLAER;
		File file = new File(dirPath);

		if (!file.exists() || !file.isDirectory())
			file.mkdirs();

		return dirPath;
	}

	public String getVideoTrainFolaerPath() {
		String dir = IMConstance.VIDEO_FOLDER + VIDEO_TRAIN_FOLAER;
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return dir;
	}

	/**
	 * 本地录音存储的临时文件
	 * 
	 * @return String
	 */
	public String getLocalRecordVoiceTempPath() {
		// The millisecond timestamp keeps the names apart, but two calls within the same
		// millisecond return the same path.
		return IMConstance.VOICE_FOLDER + VOICE_RECODE_FOLAER + "/sns_voice_"
				+ System.currentTimeMillis() + ".amr";
	}

	public String getLocalVoiceTempPath() {
		return IMConstance.VOICE_FOLDER + VOICE_SEND_FOLAER + "/sns_voice_"
				+ System.currentTimeMillis() + ".amr";
	}

	public String getLocalImgPath() {
		return IMConstance.IMG_FOLDER + IMG_FOLAER + "/share_train_record_"
				+ System.currentTimeMillis() + ".png";
	}

	public String getLocalImgDirectory() {
		String dir = IMConstance.IMG_FOLDER + IMG_FOLAER;
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return dir;
	}

	/**
	 * 本地语音临时文件路径
	 * 
	 * @param endString
	 *            .aac .mp3 .wav .m4a等
	 * @return
	 */
	public String getLocalVoiceTempPath(String endString) {
		return IMConstance.VOICE_FOLDER + VOICE_SEND_FOLAER + "/sns_voice_"
				+ System.currentTimeMillis() + endString;
	}

	public void saveTempSoundToSDCard(String tmpSoundFile, String avatarUrl) {
		// Returns silently when either argument is null, blank or the literal text "null". An
		// IOException is only printed, so the caller cannot tell whether the transfer succeeded.
		if (isEmpty(tmpSoundFile) || isEmpty(avatarUrl)) {
			return;
		}
		String soundFilePath = getSavePathFromVoiceUrl(avatarUrl);
		try {
			FileUtils.transferFile(tmpSoundFile, soundFilePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Case-insensitive, so "NULL" and "Null" also count as empty. Leading and trailing whitespace
	 * is trimmed before the length test.
	 */
	public boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0
				|| str.equalsIgnoreCase("null");
	}
}
