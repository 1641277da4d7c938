/*
 * Loads smiley definitions from a string array resource and reads each icon from assets. It turns
 * every smiley text in a string into an inline image span sized to a TextView's line height. The
 * constructor fills the text array, icon array and text-to-bitmap map first, then builds a regex
 * from those texts, so that order must stay. The text [约吗] is matched too and drawn with the [亲亲]
 * icon.
 */
package tv.vellator.heiba.im.expressions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.vellator.heiba.R;

public class SmileyParser {

	private String[] mSmileyTexts;
	private Bitmap[] mSmileyIcons;

	private final Pattern mPattern;
	private final HashMap<String, Bitmap> mSmileyToRes;

	private String[] mSmileyTextCounts;

	private final Context mContext;

	/**
	 * Each call makes a new parser and loads every bitmap again.
	 */
	public static SmileyParser createSmileyParser(Context context) {
		SmileyParser sInstance;
		sInstance = new SmileyParser(context);
		return sInstance;
	}

	private SmileyParser(Context mContext) {
		this.mContext = mContext;
		this.mSmileyTextCounts = mContext.getResources().getStringArray(
				R.array.default_smiley_texts);
		mSmileyToRes = buildSmileyToRes();
		mPattern = buildPattern();
	}

	public String[] getSmileTexts() {
		return this.mSmileyTexts;
	}

	public Bitmap[] getSmileIcons() {
		return this.mSmileyIcons;
	}

	private HashMap<String, Bitmap> buildSmileyToRes() {
		// The resource holds pairs, an asset file name then its text, so an odd length throws.
		if (mSmileyTextCounts.length % 2 != 0) {
			// The arrays is not the same length, so the #/icon mapping will be
			// off.
			throw new IllegalStateException("Smiley resource ID/text mismatch");
		}

		// Example: 6 entries give 3 smileys; smiley 1 reads its file name from entry 2 and its
		// text from entry 3.
		int smileyCount = mSmileyTextCounts.length /2;
		this.mSmileyIcons = new Bitmap[smileyCount];
		this.mSmileyTexts = new String[smileyCount];
		HashMap<String, Bitmap> smileyToRes = new HashMap<String, Bitmap>(
				smileyCount);
		for (int i = 0; i < smileyCount; ++i) {
			String fileName = "smiley/" + mSmileyTextCounts[i * 2] + ".png";
			this.mSmileyTexts[i] = mSmileyTextCounts[i * 2 + 1];
			Bitmap bmp = AssetUtils.getImageFromAssets(mContext, fileName);
			// A bitmap that fails to load leaves a null slot in the icon array and no map entry,
			// while its text stays in the text array and the pattern.
			if (bmp != null) {
				this.mSmileyIcons[i] = bmp;
				smileyToRes.put(mSmileyTexts[i], mSmileyIcons[i]);
			}
		}

		return smileyToRes;
	}

	private Pattern buildPattern() {
		StringBuilder patternString = new StringBuilder(mSmileyTexts.length * 3);

		// [约吗] 作为 [亲亲] 的别名
		patternString.append('(');
		patternString.append(Pattern.quote("[约吗]"));
		patternString.append('|');

		for (String s : mSmileyTexts) {
			patternString.append(Pattern.quote(s));
			patternString.append('|');
		}
		// Swaps the trailing '|' for ')'; the alias is always appended first, so even with no
		// smileys the group is well formed.
		patternString.replace(patternString.length() - 1,
				patternString.length(), ")");

		return Pattern.compile(patternString.toString());
	}

	@SuppressWarnings("deprecation")
	public CharSequence addSmileySpans(CharSequence text,TextView textView) {
		CharSequence span = "";
		if (null != text && text.length() > 0) {
			SpannableStringBuilder builder = new SpannableStringBuilder(text);

			Matcher matcher = mPattern.matcher(text);
			while (matcher.find()) {
				String emoji = matcher.group();
				if (TextUtils.equals("[约吗]", emoji)) {
					emoji = "[亲亲]";
				}
				Bitmap bitmap = mSmileyToRes.get(emoji);
				Drawable drawable = new BitmapDrawable(bitmap);//drawable需要设置setBounds一下，否则图片显示显示不出来。
				drawable.setBounds(0, 0, textView.getLineHeight() ,textView.getLineHeight()); 
				builder.setSpan(new ImageSpan(drawable),
						matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			span = builder;
		}
		return span;
	}
	
	public HashMap<String, Bitmap> getmSmileyToRes() {
		return this.mSmileyToRes;
	}

}
