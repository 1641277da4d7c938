/*
 * builder makes the dialog and its fixed views once: a rounded white block for the choices inside
 * a ScrollView, and a separate rounded cancel button below it, in a full-width window at the
 * bottom of the screen. addSheetItem only records choices; show turns the recorded list into rows,
 * with one-pixel dividers between them, each time it runs, then shows the dialog. So builder must
 * come before show, and choices added after a show appear only at the next show.
 */
package tv.vellator.heiba.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;

/**
 * A sheet of choices that rises from the bottom of the screen, with a "取消" button under them.
 * Use: new ActionSheetDialog(context).builder().addSheetItem(...)...show(). Tapping a choice
 * closes the sheet and calls that choice's listener with its number, counted from 1.
 */
public class ActionSheetDialog {

	/** Text colour of a choice. */
	public enum SheetItemColor {
		/**
		 * Blue is also used for the cancel text and for any choice given no colour.
		 */
		Blue(R.color.actionsheet_blue);

		private final int colorRes;

		SheetItemColor(int colorRes) {
			this.colorRes = colorRes;
		}

		int getColor(Context context) {
			return context.getResources().getColor(colorRes);
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private final Context context;
	private Dialog dialog;
	private LinearLayout itemsLayout;
	/**
	 * Choices in the order added; read by setSheetItems at each show.
	 */
	private final List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	/**
	 * Builds the dialog and its views; must be called before the other methods.
	 */
	public ActionSheetDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		int margin = dp(8);
		root.setPadding(margin, 0, margin, margin);
		// A minimum of the full screen width, with the MATCH_PARENT window width below, stretches
		// the sheet across the screen.
		root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

		ScrollView scroll = new ScrollView(context);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		itemsLayout.setBackground(rounded(Color.WHITE));
		scroll.addView(itemsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView cancel = makeItemView("取消", SheetItemColor.Blue.getColor(context));
		cancel.setBackground(rounded(Color.WHITE));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the sheet; no choice listener hears it.
				dialog.dismiss();
			}
		});
		LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dp(45));
		cancelLp.topMargin = margin;
		root.addView(cancel, cancelLp);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		if (window != null) {
			// Bottom gravity with x and y at 0 keeps the window against the bottom edge.
			window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0;
			lp.y = 0;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
		}
		dialog.setCancelable(true);
		// A back press or a touch outside also closes the sheet without calling any listener.
		dialog.setCanceledOnTouchOutside(true);
		return this;
	}

	/**
	 * Adds a choice; the choices show in the order they are added.
	 */
	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
			OnSheetItemClickListener listener) {
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	public void show() {
		setSheetItems();
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	private void setSheetItems() {
		// Clears rows from an earlier show, so showing again does not duplicate them.
		itemsLayout.removeAllViews();
		for (int i = 0; i < sheetItemList.size(); i++) {
			// Numbers start at 1: the first choice added is reported as 1.
			final int index = i + 1;
			final SheetItem sheetItem = sheetItemList.get(i);
			// A divider goes before every row but the first, so n choices get n - 1 lines.
			if (i > 0) {
				View line = new View(context);
				line.setBackgroundColor(0xFFDDDDDD);
				itemsLayout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
			int color = sheetItem.color == null ? SheetItemColor.Blue.getColor(context) : sheetItem.color.getColor(context);
			TextView textView = makeItemView(sheetItem.name, color);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The sheet is closed before the listener runs.
					dialog.dismiss();
					if (sheetItem.itemClickListener != null) {
						sheetItem.itemClickListener.onClick(index);
					}
				}
			});
			itemsLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(45)));
		}
	}

	private TextView makeItemView(String text, int color) {
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(color);
		textView.setClickable(true);
		return textView;
	}

	/**
	 * White rounded background with 8 dp corners, shared by the choice block and the cancel
	 * button.
	 */
	private GradientDrawable rounded(int color) {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(color);
		bg.setCornerRadius(dp(8));
		return bg;
	}

	private int dp(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	private static class SheetItem {
		final String name;
		final OnSheetItemClickListener itemClickListener;
		final SheetItemColor color;

		SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}
}
