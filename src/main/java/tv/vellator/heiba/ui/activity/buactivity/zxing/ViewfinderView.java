/*
 * Draws the scanner overlay over the camera preview, using the scanning square of the
 * CameraManager given to setCameraManager. Until that manager is set, or while it has no square,
 * onDraw draws nothing. While scanning, onDraw posts its next redraw 80 ms later, moving the laser
 * line and fading the points zxing finds. Once drawResultBitmap hands it a code picture, it draws
 * that picture and stops posting redraws until drawViewfinder clears it. Points arrive from the
 * decode thread through addPossibleResultPoint and reach the drawing code by swapping lists.
 */
package tv.vellator.heiba.ui.activity.buactivity.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview of the scanner: it darkens all but the scanning square, draws the
 * square's corners, a moving laser line and the points zxing is finding, and a hint text under
 * the square. After a scan it shows the read code's picture in the square until the scan starts
 * again (drawViewfinder).
 */
public final class ViewfinderView extends View {

	/**
	 * Delay between animation frames: 80 ms gives about 12 redraws a second.
	 */
	private static final long ANIMATION_DELAY = 80L;
	private static final int CURRENT_POINT_OPACITY = 0xA0;
	private static final int MAX_RESULT_POINTS = 20;
	private static final int POINT_SIZE = 6;

	private CameraManager cameraManager;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int resultPointColor;
	private final int cornerLength;
	private final int cornerWidth;
	/**
	 * -1 lies above any square, so the first onDraw moves the laser to the square's top.
	 */
	private int laserTop = -1;
	private String text;
	/**
	 * onDraw swaps in a fresh list and draws the old one under its lock, so an add from the decode
	 * thread that still holds the old list waits instead of changing it mid-loop.
	 */
	private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>(5);
	/**
	 * Points from the previous redraw, drawn again at half size and half opacity as a fading
	 * trail; null when that redraw had no points.
	 */
	private List<ResultPoint> lastPossibleResultPoints;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskColor = getResources().getColor(R.color.viewfinder_mask);
		resultColor = getResources().getColor(R.color.result_view);
		frameColor = getResources().getColor(R.color.viewfinder_frame);
		laserColor = getResources().getColor(R.color.viewfinder_laser);
		resultPointColor = getResources().getColor(R.color.possible_result_points);
		cornerLength = dp(16);
		cornerWidth = dp(3);
		textPaint.setColor(0xFFFFFFFF);
		textPaint.setTextAlign(Paint.Align.CENTER);
		setTextSize(14);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
		invalidate();
	}

	/**
	 * The hint under the scanning square.
	 */
	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	/**
	 * Size of the hint, in sp.
	 */
	public void setTextSize(float size) {
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				getResources().getDisplayMetrics()));
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (cameraManager == null) {
			return;
		}
		Rect frame = cameraManager.getFramingRect();
		Rect previewFrame = cameraManager.getFramingRectInPreview();
		if (frame == null || previewFrame == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();

		// The side and bottom strips start one pixel past right and bottom, so the square's edge
		// row and column stay clear. The mask takes resultColor while a code picture is shown.
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		drawCorners(canvas, frame);
		if (!TextUtils.isEmpty(text)) {
			// The hint's baseline sits 30 dp below the square, centered because textPaint aligns
			// to the center.
			canvas.drawText(text, width / 2f, frame.bottom + dp(30), textPaint);
		}

		if (resultBitmap != null) {
			paint.setAlpha(CURRENT_POINT_OPACITY);
			canvas.drawBitmap(resultBitmap, null, frame, paint);
			// This path posts no delayed redraw, so the animation stops until drawViewfinder
			// invalidates again.
			return;
		}

		// The laser line sweeps down the square.
		if (laserTop < frame.top || laserTop > frame.bottom - dp(2)) {
			laserTop = frame.top;
		}
		paint.setColor(laserColor);
		canvas.drawRect(frame.left + dp(2), laserTop, frame.right - dp(2), laserTop + dp(2), paint);
		laserTop += dp(5);

		// Points are relative to the cropped square of the upright preview frame. They are scaled
		// by the ratio of the screen square to the preview square, then offset by the screen
		// square's top-left corner.
		float scaleX = frame.width() / (float) previewFrame.width();
		float scaleY = frame.height() / (float) previewFrame.height();
		List<ResultPoint> currentPossible = possibleResultPoints;
		List<ResultPoint> currentLast = lastPossibleResultPoints;
		if (currentPossible.isEmpty()) {
			lastPossibleResultPoints = null;
		} else {
			// Later points go into the fresh list, while this one becomes the next redraw's trail.
			possibleResultPoints = new ArrayList<ResultPoint>(5);
			lastPossibleResultPoints = currentPossible;
			paint.setAlpha(CURRENT_POINT_OPACITY);
			paint.setColor(resultPointColor);
			synchronized (currentPossible) {
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
							frame.top + (int) (point.getY() * scaleY), POINT_SIZE, paint);
				}
			}
		}
		if (currentLast != null) {
			paint.setAlpha(CURRENT_POINT_OPACITY / 2);
			paint.setColor(resultPointColor);
			synchronized (currentLast) {
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
							frame.top + (int) (point.getY() * scaleY), POINT_SIZE / 2f, paint);
				}
			}
		}
		// Only the square is invalidated, since nothing outside it moves.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	private void drawCorners(Canvas canvas, Rect frame) {
		paint.setColor(frameColor);
		paint.setAlpha(0xFF);
		int l = frame.left;
		int t = frame.top;
		int r = frame.right;
		int b = frame.bottom;
		canvas.drawRect(l, t, l + cornerLength, t + cornerWidth, paint);
		canvas.drawRect(l, t, l + cornerWidth, t + cornerLength, paint);
		canvas.drawRect(r - cornerLength, t, r, t + cornerWidth, paint);
		canvas.drawRect(r - cornerWidth, t, r, t + cornerLength, paint);
		canvas.drawRect(l, b - cornerWidth, l + cornerLength, b, paint);
		canvas.drawRect(l, b - cornerLength, l + cornerWidth, b, paint);
		canvas.drawRect(r - cornerLength, b - cornerWidth, r, b, paint);
		canvas.drawRect(r - cornerWidth, b - cornerLength, r, b, paint);
	}

	/**
	 * Back to scanning: the last code's picture goes away.
	 */
	public void drawViewfinder() {
		Bitmap resultBitmap = this.resultBitmap;
		// The field is cleared before recycle frees the pixels, so later draws see null instead of
		// a recycled bitmap.
		this.resultBitmap = null;
		if (resultBitmap != null) {
			resultBitmap.recycle();
		}
		invalidate();
	}

	/**
	 * Shows the picture of the code just read inside the square.
	 */
	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	/**
	 * A point zxing found while looking for a code, in upright preview coordinates.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		List<ResultPoint> points = possibleResultPoints;
		synchronized (points) {
			points.add(point);
			int size = points.size();
			if (size > MAX_RESULT_POINTS) {
				// Past 20 points the oldest are cut so that 10 remain. For example, with 21
				// points, subList(0, 11) is cleared.
				points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
			}
		}
	}

	/**
	 * Converts dp to whole pixels by truncating: at density 1.5, dp(3) is 4.5 px, so it returns 4.
	 */
	private int dp(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
