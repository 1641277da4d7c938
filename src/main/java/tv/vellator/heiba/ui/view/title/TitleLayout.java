package tv.vellator.heiba.ui.view.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The title bar of the pages (id title_bar in the page layouts): a RelativeLayout holding the
 * left button, the title text, the right button and the progress circle. Pages may add their own
 * views to it.
 */
public class TitleLayout extends RelativeLayout {

	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
