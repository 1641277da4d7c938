package tv.vellator.heiba.chat;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The phone's microphone (and camcorder) for the tests: a MediaRecorder that hears a voice (its
 * input level is high) and, when stopped, leaves the file of what it recorded at its output path
 * (the same bytes, an AMR header and frames, whatever it was asked to record).
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {

	/** The bytes the recorder writes: an AMR header and some frames. */
	static final byte[] AMR = amr();

	@Implementation
	protected int getMaxAmplitude() {
		return 12000;
	}

	@Override
	@Implementation
	protected void stop() {
		super.stop();
		try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
			out.write(AMR);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] amr() {
		byte[] b = new byte[6 + 32 * 10];
		System.arraycopy("#!AMR\n".getBytes(), 0, b, 0, 6);
		for (int i = 6; i < b.length; i += 32) {
			b[i] = 0x3c;
		}
		return b;
	}
}
