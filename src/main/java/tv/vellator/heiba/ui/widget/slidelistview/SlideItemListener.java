/*
 * Callbacks for an item at a position opening or closing, with slide direction.
 */
package tv.vellator.heiba.ui.widget.slidelistview;

public interface SlideItemListener {

	public void onOpend(int position, boolean toRight);

	public void onClosed(int position, boolean fromRight);

}
