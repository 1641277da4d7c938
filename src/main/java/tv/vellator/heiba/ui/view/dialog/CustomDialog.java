package tv.vellator.heiba.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tv.vellator.heiba.R;

/**
 * The loading dialog: a spinning circle with an optional message on a dark rounded box, built in
 * code on the CustomDialog style. The message line is hidden while no message is set.
 */
public class CustomDialog extends Dialog {

	private TextView mMessageView;

	public CustomDialog(Context context) {
		super(context, R.style.CustomDialog);
		setContentView(buildContent(context));
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Makes a new loading dialog; it is not shown yet.
	 */
	public static CustomDialog createDialog(Context context) {
		return new CustomDialog(context);
	}

	private View buildContent(Context context) {
		int pad = dp(context, 16);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setPadding(pad, pad, pad, pad);
		box.setMinimumWidth(dp(context, 100));
		box.setMinimumHeight(dp(context, 100));
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xCC000000);
		bg.setCornerRadius(dp(context, 8));
		box.setBackground(bg);

		ProgressBar progress = new ProgressBar(context);
		box.addView(progress, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

		mMessageView = new TextView(context);
		mMessageView.setTextColor(Color.WHITE);
		mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mMessageView.setGravity(Gravity.CENTER);
		mMessageView.setVisibility(View.GONE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = dp(context, 10);
		box.addView(mMessageView, lp);
		return box;
	}

	/**
	 * Sets the text under the circle; an empty text hides the line.
	 */
	public CustomDialog setMessage(String msg) {
		mMessageView.setText(msg);
		mMessageView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
		return this;
	}

	/**
	 * Sets the text under the circle from a string resource; an id that is not a resource (a
	 * caller's -1) shows no text.
	 */
	public CustomDialog setMessage(int resId) {
		try {
			return setMessage(getContext().getString(resId));
		} catch (Resources.NotFoundException e) {
			return setMessage(null);
		}
	}

	private static int dp(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
