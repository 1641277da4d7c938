package tv.vellator.heiba.ui.activity.buactivity.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.zxing.camera.CameraManager;

/**
 * Runs the scanning loop of CaptureActivity on its main thread: it starts the camera preview,
 * has a decode thread try each preview frame with zxing until a code is read, keeps the camera
 * focusing, and gives the result to CaptureActivity.handleDecode. The activity restarts the loop
 * with the message R.id.restart_preview and stops it with quitSynchronously.
 */
public final class CaptureActivityHandler extends Handler {

	/** Message to the decode thread: decode the frame in obj (arg1 by arg2 pixels). */
	private static final int MESSAGE_DECODE = 1;
	/** Message to the decode thread: stop. */
	private static final int MESSAGE_QUIT = 2;
	/** Message back from the decode thread: obj is the Result. */
	private static final int MESSAGE_DECODE_SUCCEEDED = 3;
	/** Message back from the decode thread: nothing read in the frame. */
	private static final int MESSAGE_DECODE_FAILED = 4;
	/** The camera finished focusing. */
	private static final int MESSAGE_AUTO_FOCUS = 5;
	private static final String BARCODE_BITMAP = "barcode_bitmap";
	private static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private final CameraManager cameraManager;
	private State state;

	/**
	 * @param decodeFormats the formats to read; null reads QR codes
	 * @param baseHints extra zxing hints, or null
	 * @param characterSet the text encoding of the codes, or null
	 */
	public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
			Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
		super(Looper.getMainLooper());
		this.activity = activity;
		this.cameraManager = cameraManager;
		decodeThread = new DecodeThread(decodeFormats, baseHints, characterSet);
		decodeThread.start();
		state = State.SUCCESS;
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == MESSAGE_DECODE_SUCCEEDED) {
			state = State.SUCCESS;
			Bundle bundle = message.getData();
			Bitmap barcode = null;
			float scaleFactor = 1.0f;
			if (bundle != null) {
				barcode = bundle.getParcelable(BARCODE_BITMAP);
				scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
			}
			activity.handleDecode((Result) message.obj, barcode, scaleFactor);
		} else if (message.what == MESSAGE_DECODE_FAILED) {
			// Nothing read in that frame: try the next one.
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), MESSAGE_DECODE);
		} else if (message.what == MESSAGE_AUTO_FOCUS) {
			if (state == State.PREVIEW) {
				cameraManager.requestAutoFocus(this, MESSAGE_AUTO_FOCUS);
			}
		}
	}

	/**
	 * Stops the preview and the decode thread and waits for the thread to end.
	 */
	public void quitSynchronously() {
		state = State.DONE;
		cameraManager.stopPreview();
		Message quit = Message.obtain(decodeThread.getHandler(), MESSAGE_QUIT);
		quit.sendToTarget();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// Going on: the thread ends on its own.
		}
		removeMessages(MESSAGE_DECODE_SUCCEEDED);
		removeMessages(MESSAGE_DECODE_FAILED);
		removeMessages(R.id.restart_preview);
		removeMessages(MESSAGE_AUTO_FOCUS);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), MESSAGE_DECODE);
			cameraManager.requestAutoFocus(this, MESSAGE_AUTO_FOCUS);
			activity.drawViewfinder();
		}
	}

	/**
	 * The thread that decodes preview frames, with its own looper.
	 */
	private final class DecodeThread extends Thread {
		private final Map<DecodeHintType, Object> hints;
		private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
		private Handler handler;

		DecodeThread(Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints, String characterSet) {
			hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			if (baseHints != null) {
				hints.putAll(baseHints);
			}
			if (decodeFormats == null || decodeFormats.isEmpty()) {
				decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE);
			}
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
			if (characterSet != null) {
				hints.put(DecodeHintType.CHARACTER_SET, characterSet);
			}
			hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
				@Override
				public void foundPossibleResultPoint(ResultPoint point) {
					ViewfinderView viewfinderView = activity.getViewfinderView();
					if (viewfinderView != null) {
						viewfinderView.addPossibleResultPoint(point);
					}
				}
			});
		}

		Handler getHandler() {
			try {
				handlerInitLatch.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return handler;
		}

		@Override
		public void run() {
			Looper.prepare();
			handler = new DecodeHandler(hints);
			handlerInitLatch.countDown();
			Looper.loop();
		}
	}

	/**
	 * Decodes the frames sent to the decode thread and reports back to this handler.
	 */
	private final class DecodeHandler extends Handler {
		private final MultiFormatReader multiFormatReader = new MultiFormatReader();
		private boolean running = true;

		DecodeHandler(Map<DecodeHintType, Object> hints) {
			multiFormatReader.setHints(hints);
		}

		@Override
		public void handleMessage(Message message) {
			if (!running) {
				return;
			}
			if (message.what == MESSAGE_DECODE) {
				decode((byte[]) message.obj, message.arg1, message.arg2);
			} else if (message.what == MESSAGE_QUIT) {
				running = false;
				Looper looper = Looper.myLooper();
				if (looper != null) {
					looper.quit();
				}
			}
		}

		/**
		 * Turns the sideways frame upright, then reads the scanning square of it.
		 */
		private void decode(byte[] data, int width, int height) {
			Result rawResult = null;
			PlanarYUVLuminanceSource source = null;
			if (data != null && width > 0 && height > 0 && data.length >= width * height) {
				byte[] rotated = new byte[width * height];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						rotated[x * height + height - y - 1] = data[x + y * width];
					}
				}
				source = cameraManager.buildLuminanceSource(rotated, height, width);
				if (source != null) {
					BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
					try {
						rawResult = multiFormatReader.decodeWithState(bitmap);
					} catch (ReaderException re) {
						// Nothing readable in this frame.
					} finally {
						multiFormatReader.reset();
					}
				}
			}
			if (rawResult != null) {
				Message message = Message.obtain(CaptureActivityHandler.this, MESSAGE_DECODE_SUCCEEDED, rawResult);
				Bundle bundle = new Bundle();
				int[] pixels = source.renderThumbnail();
				int thumbnailWidth = source.getThumbnailWidth();
				int thumbnailHeight = source.getThumbnailHeight();
				Bitmap barcode = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth, thumbnailHeight,
						Bitmap.Config.ARGB_8888);
				bundle.putParcelable(BARCODE_BITMAP, barcode);
				bundle.putFloat(BARCODE_SCALED_FACTOR, (float) thumbnailWidth / source.getWidth());
				message.setData(bundle);
				message.sendToTarget();
			} else {
				Message.obtain(CaptureActivityHandler.this, MESSAGE_DECODE_FAILED).sendToTarget();
			}
		}
	}
}
