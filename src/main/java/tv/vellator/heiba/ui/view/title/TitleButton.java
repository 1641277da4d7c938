package tv.vellator.heiba.ui.view.title;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A title bar button that shows a text, an image, or both: the image sits left of the text.
 */
public class TitleButton extends Button {

	public TitleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the drawable (or colour) resource as the button image. A resource without a size of
	 * its own, such as a plain colour, removes the image.
	 */
	public void setImageResource(int resId) {
		Drawable drawable = resId == 0 ? null : getContext().getResources().getDrawable(resId);
		setImageDrawable(drawable);
	}

	/**
	 * Shows the drawable as the button image; null or a drawable without a size removes it.
	 */
	private void setImageDrawable(Drawable drawable) {
		if (drawable != null && (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)) {
			drawable = null;
		}
		setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}
}
