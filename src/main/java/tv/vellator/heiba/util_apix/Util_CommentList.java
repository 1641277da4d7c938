/*
 * Derives display values for one comment in a comment list: a rating tag, the sender's, receiver's
 * and joined user's nickname, avatar, badge and color, the sender's gender and age, and a colored
 * name prefix. Each per-user value is found by matching a uid from the comment node against the
 * list's user info entries through getSenderUinfos, getReceiverUinfos or getJoinUinfos, and then
 * reading that entry through Util_Uinfo. The class holds no state of its own; getCommnetTag is the
 * only method that writes anything, and it writes to shared preferences.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.acommon.ACommonHelper;
import zaltavia.business.BuIMHelper;
import zaltavia.datetime.TimeTransHelper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;

public class Util_CommentList {
	/**
	 * Builds the tag from a fixed label for 5, 3 or 1 stars, with no label for any other star
	 * value, followed by the node's tag. As a side effect the result is saved under the key
	 * "<suid>_send_comment_date_<cid>", so later calls for the same sender and comment overwrite
	 * the same entry.
	 */
	public static String getCommnetTag(CommentNode commentNode) {
		if (commentNode  == null) {
			return "";
		}
		String str_tag = "";
		int star = getStar(commentNode);
		switch (star) {
		case 5:
			str_tag += "好评-";
			break;
		case 3:
			str_tag += "中评-";
			break;
		case 1:
			str_tag += "差评-";
			break;
		default:
			break;
		}
		str_tag += getTag(commentNode);
		
		ACommonHelper.getInstance().setValueInSharedPreference(
				 getSuid(commentNode)+"_send_comment_date_" + getCid(commentNode), str_tag);
		
		return str_tag;
	}
	public static String getCommenterIcon(CommentList commentlist,
			CommentNode commentNode) {
		// Stays null when the sender is not in the list or has no icon image, so callers must
		// handle a missing thumbnail.
		String img_name = null;
		Uinfo uinfo = getSenderUinfos(commentlist, commentNode);
		if (uinfo != null && uinfo.getIconImg() != null) {
			img_name = Util_Uinfo.getThumb(uinfo);
		}
		return img_name;
	}

	public static int getBeforNameIconResId(CommentList commentlist,
			CommentNode commentNode) {
		// -1 is returned when no sender with an icon image is found.
		int resId = -1;
		Uinfo uinfo = getSenderUinfos(commentlist, commentNode);
		if (uinfo != null && uinfo.getIconImg() != null) {
			resId = Util_Uinfo.getBeforNameIconResId(uinfo);
		}
		return resId;
	}
	public static int getBeforColorResId(CommentList commentlist,
			CommentNode commentNode) {
		// Transparent is the fallback when no sender with an icon image is found.
		int color = R.color.transparent;
		Uinfo uinfo = getSenderUinfos(commentlist, commentNode);
		if (uinfo != null && uinfo.getIconImg() != null) {
			color = Util_Uinfo.getBeforColorResId(uinfo);
		}
		return color;
	}

	/**
	 * sender_or_joiner picks the user: 1 is the sender and 2 is the joined user; any other value
	 * leaves uinfo null and returns the default. The result is a color value, not a resource id,
	 * because getCommentNameSpan passes it straight to ForegroundColorSpan. The opaque ARGB
	 * default 0xff464646 applies whenever no user with an icon image matches.
	 */
	public static int getNameColorResId(CommentList commentlist,
			CommentNode commentNode, int sender_or_joiner) {
		int name_color_value = 0xff464646;
		Uinfo uinfo = null;
		if (sender_or_joiner == 1) {
			uinfo = getSenderUinfos(commentlist, commentNode);
		}else if (sender_or_joiner == 2) {
			uinfo = getJoinUinfos(commentlist, commentNode);
		}		
		if (uinfo != null && uinfo.getIconImg() != null) {
			name_color_value = Util_Uinfo.getNameColorValue(uinfo);
		}
		return name_color_value;
	}

	public static String getCommenterName(CommentList commentlist,
			CommentNode commentNode) {
		String nick_name = null;
		Uinfo userInfo = getSenderUinfos(commentlist, commentNode);
		if (userInfo != null) {
			nick_name = Util_Uinfo.getNick(userInfo);
		}
		return nick_name;
	}
	public static String getReceiverName(CommentList commentlist,
			CommentNode commentNode) {
		String nick_name = null;
		Uinfo userInfo = getReceiverUinfos(commentlist, commentNode);
		if (userInfo != null) {
			nick_name = Util_Uinfo.getNick(userInfo);
		}
		return nick_name;
	}

	public static String getJoinName(CommentList commentlist,
			CommentNode commentNode) {

		String nick_name = null;
		Uinfo userInfo = getJoinUinfos(commentlist, commentNode);
		if (userInfo != null) {
			nick_name = Util_Uinfo.getNick(userInfo);
		}
		return nick_name;
	}

	/**
	 * Example: sender "Ann" with no join gives "Ann :", colored over all 5 characters. With joined
	 * user "Bob" it gives "Ann 回复 Bob :", where 0..3 is colored as the sender and 7..12 as the
	 * joined user.
	 */
	public static SpannableString getCommentNameSpan(CommentList commentlist,
			CommentNode commentNode) {
		SpannableString msp = null;
		String commentNameStr = getCommenterName(commentlist, commentNode);
		if (commentNameStr == null) {
			commentNameStr = "";
		}
		int name_color_value_1 = getNameColorResId(commentlist, commentNode,
				1);
		// A null or 0 juid means the comment is not a reply, so only the sender's name and " :"
		// are shown.
		if (commentNode.getJuid() == null
				|| commentNode.getJuid() == 0) {
			// not join

			msp = new SpannableString(commentNameStr + " :");
			// The end is the name length plus 2, which covers the trailing " :" as well, so the
			// whole text takes the sender's color.
			msp.setSpan(new ForegroundColorSpan(name_color_value_1), 0,
					commentNameStr.length() + 2,
					 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			// has join
			String joinNameStr = getJoinName(commentlist, commentNode);
			String replyStr = commentNameStr + " 回复 " + joinNameStr + " :";
			msp = new SpannableString(replyStr);
			msp.setSpan(new ForegroundColorSpan(name_color_value_1), 0,
					commentNameStr.length(),
					 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			int name_color_value_2 = getNameColorResId(commentlist,
					commentNode, 2);
			// The second span starts after the name plus the 4-character separator and runs to the
			// end, coloring the joined name and the trailing " :".
			msp.setSpan(
					new ForegroundColorSpan(name_color_value_2),
					(commentNameStr + " 回复 ").length(),
					replyStr.length(),
					 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return msp;
	}

	/**
	 * Linear scan that returns the first entry whose uid equals the sender uid, or null. A missing
	 * suid reads as 0, which still passes the >= 0 check, so a user with uid 0 would match.
	 */
	public static Uinfo getSenderUinfos(CommentList commentlist,
			CommentNode commentNode) {
		long senderUid = getSuid(commentNode);
		Uinfo userInfo = null;
		List<Uinfo> userInfos = getUserInfos(commentlist);
		if (senderUid >= 0 && userInfos != null && userInfos.size() > 0) {
			for (Uinfo uinfo : userInfos) {
				if (Util_Uinfo.getUid(uinfo) == senderUid) {
					userInfo = uinfo;
					break;
				}
			}
		}
		return userInfo;
	}

	public static Uinfo getReceiverUinfos(CommentList commentlist,
			CommentNode commentNode) {
		// Same scan as getSenderUinfos, keyed by the receiver uid.
		long reveicerUid = getRuid(commentNode);
		Uinfo userInfo = null;
		List<Uinfo> userInfos = getUserInfos(commentlist);
		if (reveicerUid >= 0 && userInfos != null && userInfos.size() > 0) {
			for (Uinfo uinfo : userInfos) {
				if (uinfo.getUid().longValue() == reveicerUid) {
					userInfo = uinfo;
					break;
				}
			}
		}
		return userInfo;
	}

	public static Uinfo getJoinUinfos(CommentList commentlist,
			CommentNode commentNode) {
		// A missing juid reads as 0, which is then searched for like any other uid.
		long joinUid = getJuid(commentNode);
		Uinfo userInfo = null;
		List<Uinfo> userInfos = getUserInfos(commentlist);
		if (joinUid >= 0 && userInfos != null && userInfos.size() > 0) {
			for (Uinfo uinfo : userInfos) {
				if (uinfo.getUid().longValue() == joinUid) {
					userInfo = uinfo;
					break;
				}
			}
		}
		return userInfo;
	}

	public static int getSexageBgColorId(CommentList commentlist,
			CommentNode commentNode) {
		// Gender 0 selects the man background. Any other gender, or a sender not found in the
		// list, keeps the woman background.
		int str_bg = R.color.nearby_woman_bg;
		Uinfo userInfo = getSenderUinfos(commentlist, commentNode);
		if (userInfo != null) {
			int gender = getGender(userInfo);
			switch (gender) {
			case 0:
				str_bg = R.color.nearby_man_bg;
				break;
			default:
				break;
			}
		}
		return str_bg;
	}

	public static int getSexResId(CommentList commentlist,
			CommentNode commentNode) {
		// Uses the same gender rule as getSexageBgColorId: only gender 0 switches to the man icon.
		int resId = R.drawable.woman_icon;
		Uinfo userInfo = getSenderUinfos(commentlist, commentNode);
		if (userInfo != null) {
			int gender = getGender(userInfo);
			switch (gender) {
			case 0:
				resId = R.drawable.man_icon;
				break;
			default:
				break;
			}
		}

		return resId;
	}

	public static String getAge(CommentList commentlist, CommentNode commentNode) {
		String age = "";
		Uinfo userInfo = getSenderUinfos(commentlist, commentNode);
		// getAged is called even when no sender matched; string concatenation turns its result
		// into text.
		age += Util_Uinfo.getAged(userInfo);
		return age;
	}

	public static String getContent(CommentNode commentNode) {
		return commentNode != null ? commentNode.getContent() : null;
	}
	public static String getTag(CommentNode commentNode) {
		return commentNode != null ? commentNode.getTag() : null;
	}

	/**
	 * Returns 0 when the node or its suid is null. getJuid works the same way, while getRuid and
	 * getCid read the node directly without these checks.
	 */
	public static long getSuid(CommentNode commentNode) {
		return commentNode != null
				&& commentNode.getSuid() != null ? commentNode
				.getSuid() : 0;
	}

	public static long getRuid(CommentNode commentNode) {
		return commentNode.getRuid();
	}

	public static long getCid(CommentNode commentNode) {
		return commentNode.getCid();
	}
	public static long getJuid(CommentNode commentNode) {
		return commentNode != null
				&& commentNode.getJuid() != null ? commentNode.getJuid()
				: 0;
	}

	/**
	 * Parses ctime with the pattern "yyyy-MM-dd HH:mm:ss" and passes the result divided by 1000 to
	 * BuIMHelper.getDisplayTime. It returns "" when parsing throws, when the parsed value is not
	 * positive, or when the display text is empty.
	 */
	public static String getTimeStr(CommentNode commentNode) {
		StringBuilder sb = new StringBuilder();
		
		
		String timeString = commentNode.getCtime();
		long time = 0;
			
		try {
			time = TimeTransHelper.stringToLong(timeString, "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String displayTime = null;
		if (time > 0) {
			displayTime = BuIMHelper.getDisplayTime(time / 1000);
		}

		if (!TextUtils.isEmpty(displayTime)) {
			sb.append(displayTime);
		}

		return sb.toString();
	}


	public static List<Uinfo> getUserInfos(CommentList commentlist) {
		return commentlist.getUserInfos();
	}

	public static int getGender(Uinfo uinfo) {
		return uinfo.getGender();
	}

	public static String getBirthday(Uinfo uinfo) {
		return uinfo.getBirthday();
	}

	public static int getStar(CommentNode commentNode) {
		// A null node gives 0, which getCommnetTag treats as no rating label.
		return commentNode != null ? commentNode.getStar() : 0;
	}

	/**
	 * Unlike getBeforNameIconResId, this skips the null and icon checks, so the lookup result goes
	 * straight to Util_Uinfo, even when it is null because no joined user matched.
	 */
	public static int getJoinBeforNameIconResId(CommentList commentlist,
			CommentNode commentNode) {
		Uinfo uinfo = getJoinUinfos(commentlist, commentNode);
		return Util_Uinfo.getBeforNameIconResId(uinfo);
	}
	
}
