/*
 * onMeasure and onLayout walk the non-GONE children with the same wrapping rule: measure sums the
 * rows into a size, and layout places each child at its row position. A change to one rule must be
 * made in both, or children will be placed outside the measured area.
 */
package tv.vellator.heiba.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * A RadioGroup that lays its children out in rows like words in a line of text: a child that
 * does not fit in the rest of the row starts the next row. The gaps between children and between
 * rows are set with setHorizontalSpacing and setVerticalSpacing.
 */
public class FlowRadioGroup extends RadioGroup {

	private int mHorizontalSpacing;
	private int mVerticalSpacing;

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHorizontalSpacing(float horizontalSpacing) {
		// Spacing is kept in whole pixels; requestLayout makes the new gap take effect on the next
		// measure.
		mHorizontalSpacing = Math.round(horizontalSpacing);
		requestLayout();
	}

	public void setVerticalSpacing(float verticalSpacing) {
		mVerticalSpacing = Math.round(verticalSpacing);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit every child fits, so all children form one row.
		int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lineWidth = 0;
		int lineHeight = 0;
		int totalHeight = 0;
		int widest = 0;
		boolean firstInLine = true;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			// This call and the cast below rely on RadioGroup's LayoutParams being
			// MarginLayoutParams.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			int needed = firstInLine ? childWidth : lineWidth + mHorizontalSpacing + childWidth;
			// The first child of a row is always placed, even when wider than the line. Example:
			// limit 300, row width 200, spacing 10, child 120 gives 330 > 300, so a new row
			// starts.
			if (!firstInLine && needed > maxLineWidth) {
				widest = Math.max(widest, lineWidth);
				totalHeight += lineHeight + mVerticalSpacing;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineWidth = needed;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			firstInLine = false;
		}
		// The last row is added without trailing vertical spacing; with no visible children only
		// the padding remains.
		if (!firstInLine) {
			widest = Math.max(widest, lineWidth);
			totalHeight += lineHeight;
		}
		// An exact width is used as given; otherwise the widest row plus padding is used, capped
		// by AT_MOST.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Local coordinates; since x starts at the left padding, this is the same limit as
		// maxLineWidth in onMeasure, so rows break where measurement expected.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		boolean firstInLine = true;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			int left = firstInLine ? x : x + mHorizontalSpacing;
			if (!firstInLine && left + childWidth > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + mVerticalSpacing;
				lineHeight = 0;
				left = x;
			}
			// The child sits inside its slot offset by its own margins.
			child.layout(left + lp.leftMargin, y + lp.topMargin, left + lp.leftMargin + child.getMeasuredWidth(),
					y + lp.topMargin + child.getMeasuredHeight());
			x = left + childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
			firstInLine = false;
		}
	}
}
