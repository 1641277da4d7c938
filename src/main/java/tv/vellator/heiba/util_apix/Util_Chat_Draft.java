/*
 * Saves, reads and checks a chat draft per gid in shared preferences, using a key built the same
 * way in all three methods: gid, then key, then the current uid from HeibaApplication. Because the
 * uid is part of the key, a draft saved under one uid is not found under another.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.acommon.ACommonHelper;

import android.text.TextUtils;

import tv.vellator.heiba.HeibaApplication;

/**
 * 
 * @Description: 聊天草稿箱类
 * 
 */
public class Util_Chat_Draft {
	/**
	 * Every key contains this value, so changing it leaves drafts saved under the old value
	 * unreachable.
	 */
	public static String key = "_chat_draft_";

	/**
	 * 保存草稿.
	 * 
	 * @param gid
	 * @param draft
	 */
	public static void saveDraft(String gid, String draft) {
		// For example, gid "42" and uid 7 give the key "42_chat_draft_7".
		StringBuffer buffer = new StringBuffer();
		buffer.append(gid);
		buffer.append(key);
		buffer.append(HeibaApplication.getInstance().getUid());
		ACommonHelper.getInstance().setValueInSharedPreference(
				buffer.toString(), draft);
	}

	/**
	 * 得到草稿.
	 * 
	 * @param gid
	 */
	public static String getDraft(String gid) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(gid);
		buffer.append(key);
		buffer.append(HeibaApplication.getInstance().getUid());
		return ACommonHelper.getInstance().getValueInSharedPreference(
				buffer.toString());
	}

	/**
	 * 是否有草稿.
	 * 
	 * @param gid
	 */
	public static boolean checkHasDraft(String gid) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(gid);
		buffer.append(key);
		buffer.append(HeibaApplication.getInstance().getUid());
		// TextUtils.isEmpty is true for null and for "", so both count as no draft.
		return !TextUtils.isEmpty(ACommonHelper.getInstance()
				.getValueInSharedPreference(buffer.toString()));
	}
}
