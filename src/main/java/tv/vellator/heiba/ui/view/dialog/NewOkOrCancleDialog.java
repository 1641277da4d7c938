/*
 * Builds a themed Dialog from dialog_layout that has a title, a content area, an OK button and a
 * close image, and wraps it behind static factory methods. Each factory creates the dialog, shows
 * it at once and installs the back-key listener, so the caller receives a dialog that is already
 * visible. The selectInfo variants put a message TextView or a caller's view into the scrolling
 * content area. The NoScroll factory and setScrollView use the non-scrolling container instead.
 * The view-only factory uses the caller's view as the whole content, so the button, title and
 * content fields stay null.
 */
package tv.vellator.heiba.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tv.vellator.heiba.R;

public class NewOkOrCancleDialog {

	private Dialog mDialog;
	private TextView titleText;
	private LinearLayout contentView;
	private ScrollView contentScrollView;
	private LinearLayout contentViewTem;
	private TextView msgText;
	private Button ok;
	private ImageView cancel;

	/**
	 * The dialog is already visible when this returns; isShow only decides whether the title and
	 * close button are visible.
	 */
	public static NewOkOrCancleDialog selectContentDialog(Context context,
			View.OnClickListener OkClickListener, boolean isShow) {
		NewOkOrCancleDialog alertDialog = new NewOkOrCancleDialog();
		alertDialog.initDialog(context, OkClickListener, isShow);
		alertDialog.setKeyListener();
		return alertDialog;
	}

	private void initDialog(Context context,
			View.OnClickListener OkClickListener, boolean isShow) {
		mDialog = new Dialog(context, R.style.Theme_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_layout, null);
		mDialog.setContentView(view);
		// Touching outside the dialog does not close it, so together with the key listener the
		// dialog is closed only by code or its buttons.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();

		ok = (Button) view.findViewById(R.id.dialog_ok_btn);
		cancel = (ImageView) view.findViewById(R.id.dialog_close_btn);
		titleText = (TextView) view.findViewById(R.id.dialog_title_tv);
		// The OK button stays visible whatever isShow is; use hidenOk to hide it.
		titleText.setVisibility(isShow ? View.VISIBLE : View.GONE);
		cancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
		contentView = (LinearLayout) view.findViewById(R.id.dialog_content_ll);
		contentScrollView = (ScrollView) view
				.findViewById(R.id.dialog_content_scrollview);
		contentViewTem = (LinearLayout) view
				.findViewById(R.id.dialog_content_view);

		// With no listener, OK just dismisses. A caller-supplied listener replaces that, so it
		// must dismiss the dialog itself if it should close.
		if (OkClickListener != null) {
			ok.setOnClickListener(OkClickListener);
		} else {
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}

	/**
	 * msgText is created only on this path, so setMsg, setTextSize, setPadding and setLineSpace
	 * have an effect only on dialogs built through a selectInfoDialog overload that calls this
	 * method.
	 */
	public static NewOkOrCancleDialog selectInfoDialog(Context context,
			View.OnClickListener OkClickListener, boolean isShow) {
		NewOkOrCancleDialog file = selectContentDialog(context, OkClickListener,
				isShow);
		file.infoDialog(context);
		return file;
	}

	/**
	 * The view becomes the entire content, so ok, cancel, contentView and titleText stay null.
	 * setOK, hidenOk, hidenClose, setGravity and setCancelClickLitener would throw
	 * NullPointerException on this dialog.
	 */
	public static NewOkOrCancleDialog selectContentViewDialog(Context context,
			View view) {
		NewOkOrCancleDialog alertDialog = new NewOkOrCancleDialog();
		alertDialog.initDialog(context, view);
		alertDialog.setKeyListener();
		return alertDialog;
	}

	private void initDialog(Context context, View view) {
		mDialog = new Dialog(context, R.style.Theme_dialog);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}

	/**
	 * setTextSize(14) is in sp, and setLineSpacing(1.2f, 1.2f) adds 1.2 px to each line height and
	 * then scales it by 1.2.
	 */
	private void infoDialog(Context context) {
		msgText = new TextView(context);
		msgText.setTextSize(14);
		msgText.setLineSpacing(1.2f, 1.2f);
		msgText.setGravity(Gravity.CENTER_VERTICAL);
		contentView.addView(msgText, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		contentView.setGravity(Gravity.CENTER);
	}

	public Dialog getDialog() {
		return mDialog;
	}

	/**
	 * Passing true does nothing. On the view-only dialog contentScrollView is null, so this is
	 * also a no-op. Call it with false at most once, because a second call would add contentView
	 * to contentViewTem while it already has that parent.
	 */
	public void setScrollView(boolean isScrollView) {

		if (contentScrollView != null && !isScrollView) {
			contentScrollView.removeAllViews();
			contentViewTem.addView(contentView);
			contentScrollView.setVisibility(View.GONE);
			contentViewTem.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This replaces only the stored reference, so show and dismiss then act on the new dialog and
	 * not on the one built by the factory.
	 */
	public void setmDialog(Dialog mDialog) {
		this.mDialog = mDialog;
	}

	public TextView getTitleText() {
		return titleText;
	}

	/**
	 * Setters like this change which view the wrapper controls, not the view shown in the dialog's
	 * layout.
	 */
	public void setTitleText(TextView titleText) {
		this.titleText = titleText;
	}

	public LinearLayout getContentView() {
		return contentView;
	}

	public ScrollView getContentScrollView() {
		return contentScrollView;
	}

	public LinearLayout getContentViewTem() {
		return contentViewTem;
	}

	public void setContentView(LinearLayout contentView) {
		this.contentView = contentView;
	}

	public TextView getMsgText() {
		return msgText;
	}

	public void setMsgText(TextView msgText) {
		this.msgText = msgText;
	}

	public Button getOk() {
		return ok;
	}

	public void setOk(Button ok) {
		this.ok = ok;
	}

	public ImageView getCancel() {
		return cancel;
	}

	public void setCancel(ImageView cancel) {
		this.cancel = cancel;
	}

	/**
	 * Convenience overload that builds an info dialog and fills in the title and message in one
	 * call.
	 */
	public static NewOkOrCancleDialog selectInfoDialog(Context context,
			CharSequence title, CharSequence content,
			View.OnClickListener OkClickListener, boolean isShow) {
		NewOkOrCancleDialog file = selectInfoDialog(context, OkClickListener,
				isShow);
		file.setTitle(title);
		file.setMsg(content);
		return file;
	}

	/**
	 * Adds the caller's view to the scrolling content area. No message TextView is created, so
	 * setMsg does nothing on this dialog.
	 */
	public static NewOkOrCancleDialog selectInfoDialog(Context context,
			View.OnClickListener okClickListener, View view, boolean isShow) {
		NewOkOrCancleDialog file = selectContentDialog(context, okClickListener,
				isShow);
		file.getContentView().addView(view);
		return file;
	}

	/**
	 * Hides the scroll view and adds the caller's view to the fixed container, so long content is
	 * not scrollable.
	 */
	public static NewOkOrCancleDialog selectInfoNoScrollDialog(Context context,
			View.OnClickListener okClickListener, View view, boolean isShow) {
		NewOkOrCancleDialog file = selectContentDialog(context, okClickListener,
				isShow);
		file.getContentScrollView().setVisibility(View.GONE);
		file.getContentViewTem().setVisibility(View.VISIBLE);
		file.getContentViewTem().addView(view);
		return file;
	}

	// Swallows the back key so the dialog can only be closed by its buttons
	private void setKeyListener() {
		if (mDialog != null) {
			mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// The down and up events of a single press both have repeat count 0 and are
					// consumed. Auto-repeat events from a held key fall through to default
					// handling.
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getRepeatCount() == 0) {
						return true;
					}
					return false;
				}
			});
		}
	}

	public void setMsg(CharSequence msg) {
		if (msgText != null) {
			msgText.setText(msg);
		}
	}

	public void setTextSize(int sp) {
		if (msgText != null) {
			msgText.setTextSize(sp);
		}
	}

	public void setPadding(int left, int top, int right, int bottom) {
		if (msgText != null) {
			msgText.setPadding(left, top, right, bottom);
		}
	}

	public void setTitle(CharSequence title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	public void setOK(CharSequence msg) {
		ok.setText(msg);
	}

	public void setOKBackgroundResource(int resId) {
		ok.setBackgroundResource(resId);
	}

	public void setCancelClickLitener(View.OnClickListener CancelClickListener) {
		cancel.setOnClickListener(CancelClickListener);
	}

	/**
	 * The isShowing guards make show and dismiss safe to call repeatedly.
	 */
	public void show() {
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}
	}

	public void dismiss() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * style is a View visibility constant such as View.GONE, so this can also show the button
	 * again.
	 */
	public void hidenOk(int style) {
		ok.setVisibility(style);
	}

	public void hidenClose(int style) {
		cancel.setVisibility(style);
	}

	public void setGravity(int gravity) {
		contentView.setGravity(gravity);
	}

	public void setLineSpace(float add, float mult) {
		if (msgText != null) {
			msgText.setLineSpacing(add, mult);
		}
	}
}
