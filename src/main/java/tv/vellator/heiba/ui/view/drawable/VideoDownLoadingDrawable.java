package tv.vellator.heiba.ui.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The drawable shown on a video's play icon while the video downloads; the
 * CircleProgressLoadingRenderer given to it draws the progress ring and gives its size.
 */
public class VideoDownLoadingDrawable extends Drawable {

	private final CircleProgressLoadingRenderer mRenderer;

	public VideoDownLoadingDrawable(CircleProgressLoadingRenderer renderer) {
		mRenderer = renderer;
		mRenderer.attach(this);
	}

	@Override
	public void draw(Canvas canvas) {
		mRenderer.draw(canvas, getBounds());
	}

	@Override
	public int getIntrinsicWidth() {
		return mRenderer.getWidth() > 0 ? mRenderer.getWidth() : -1;
	}

	@Override
	public int getIntrinsicHeight() {
		return mRenderer.getHeight() > 0 ? mRenderer.getHeight() : -1;
	}

	@Override
	public void setAlpha(int alpha) {
		mRenderer.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		mRenderer.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
