package tv.vellator.heiba.im;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AMR file with MediaRecorder (at most 60 s) and plays such a file
 * back. While recording it reports the elapsed time and the input level every 100 ms, and it
 * remembers whether any sound above the silence threshold was heard.
 */
public class RecordEngine {

	/** Longest recording; MediaRecorder then reports MEDIA_RECORDER_INFO_MAX_DURATION_REACHED. */
	public static final int MAX_DURATION_MS = 60 * 1000;
	/** Number of input levels reported to VolumnChangeListener (0 .. MAX_LEVEL). */
	public static final int MAX_LEVEL = 7;
	/** Amplitude above which a sample counts as voice. */
	private static final int VOICE_AMPLITUDE = 1000;
	private static final long POLL_MS = 100;

	/** Told when the recorder is ready and when the recording has ended. */
	public interface RecordListener {
		void onPrepare();

		void onComplated();
	}

	/** Told the elapsed recording time in ms while recording. */
	public interface RecordTimeListener {
		void refresh(long time);
	}

	/** Told the current input level, 0 .. MAX_LEVEL, while recording. */
	public interface VolumnChangeListener {
		void change(int level);
	}

	private final File mFile;
	private final Context mContext;
	private MediaRecorder mRecorder;
	private MediaPlayer mPlayer;
	private RecordListener mRecordListener;
	private RecordTimeListener mRecordTimeListener;
	private VolumnChangeListener mVolumnChangeListener;
	private MediaRecorder.OnInfoListener mInfoListener;
	private boolean mRecording;
	private boolean mHasVoice;
	private long mStartTime;
	private long mRecordTime;
	private int mPlayerVolume = -1;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mPoll = new Runnable() {
		@Override
		public void run() {
			if (!mRecording || mRecorder == null) {
				return;
			}
			int amplitude = 0;
			try {
				amplitude = mRecorder.getMaxAmplitude();
			} catch (RuntimeException e) {
				// Not all recorders report the amplitude.
			}
			if (amplitude > VOICE_AMPLITUDE) {
				mHasVoice = true;
			}
			if (mVolumnChangeListener != null) {
				mVolumnChangeListener.change(Math.min(MAX_LEVEL, amplitude * (MAX_LEVEL + 1) / 32768));
			}
			if (mRecordTimeListener != null) {
				mRecordTimeListener.refresh(SystemClock.elapsedRealtime() - mStartTime);
			}
			mHandler.postDelayed(this, POLL_MS);
		}
	};

	public RecordEngine(File file, Context context) {
		this.mFile = file;
		this.mContext = context;
	}

	public void setRecordListener(RecordListener listener) {
		this.mRecordListener = listener;
	}

	public void setRecordTimeListener(RecordTimeListener listener) {
		this.mRecordTimeListener = listener;
	}

	public void SetVolumnChangeListener(VolumnChangeListener listener) {
		this.mVolumnChangeListener = listener;
	}

	public void setInfoListener(MediaRecorder.OnInfoListener listener) {
		this.mInfoListener = listener;
	}

	/**
	 * Starts recording into the file, replacing it. Throws when the microphone cannot be opened.
	 */
	public void RecordStart() throws IllegalStateException, IOException {
		RecordStop();
		File dir = mFile.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		if (mFile.exists()) {
			mFile.delete();
		}
		mHasVoice = false;
		mRecordTime = 0;
		mRecorder = new MediaRecorder();
		try {
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setMaxDuration(MAX_DURATION_MS);
			mRecorder.setOutputFile(mFile.getAbsolutePath());
			if (mInfoListener != null) {
				mRecorder.setOnInfoListener(mInfoListener);
			}
			mRecorder.prepare();
			if (mRecordListener != null) {
				mRecordListener.onPrepare();
			}
			mRecorder.start();
		} catch (IOException e) {
			releaseRecorder();
			throw e;
		} catch (RuntimeException e) {
			releaseRecorder();
			throw e;
		}
		mStartTime = SystemClock.elapsedRealtime();
		mRecording = true;
		mHandler.postDelayed(mPoll, POLL_MS);
	}

	/**
	 * Stops recording and keeps the file; the length stays readable through getRecordTime.
	 */
	public void RecordStop() {
		mHandler.removeCallbacks(mPoll);
		if (mRecorder == null) {
			return;
		}
		if (mRecording) {
			mRecordTime = SystemClock.elapsedRealtime() - mStartTime;
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				// stop() throws when nothing was recorded; the file is then useless.
				mHasVoice = false;
			}
		}
		mRecording = false;
		releaseRecorder();
		if (mRecordListener != null) {
			mRecordListener.onComplated();
		}
	}

	private void releaseRecorder() {
		if (mRecorder != null) {
			try {
				mRecorder.release();
			} catch (RuntimeException e) {
				// already released
			}
			mRecorder = null;
		}
		mRecording = false;
	}

	/**
	 * Deletes the recorded file.
	 */
	public void RecordDelete() {
		if (mRecording) {
			RecordStop();
		}
		if (mFile.exists()) {
			mFile.delete();
		}
	}

	public boolean ismRecording() {
		return mRecording;
	}

	/**
	 * Length of the last recording in ms (the time so far while still recording).
	 */
	public long getRecordTime() {
		return mRecording ? SystemClock.elapsedRealtime() - mStartTime : mRecordTime;
	}

	public boolean isHasVoice() {
		return mHasVoice;
	}

	/**
	 * Playback volume in percent for RecordPlay; -1 keeps the stream's own volume.
	 */
	public void setRecordPlayerVolume(int volume) {
		this.mPlayerVolume = volume;
	}

	/**
	 * Plays the file from the start on the music stream.
	 */
	public void RecordPlay(Context context) throws IllegalArgumentException, SecurityException,
			IllegalStateException, IOException {
		RecordPlayStop();
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.setDataSource(mFile.getAbsolutePath());
		if (mPlayerVolume >= 0) {
			float v = Math.min(100, mPlayerVolume) / 100f;
			mPlayer.setVolume(v, v);
		}
		mPlayer.prepare();
		mPlayer.start();
	}

	private void RecordPlayStop() {
		if (mPlayer != null) {
			try {
				mPlayer.stop();
			} catch (IllegalStateException e) {
				// not started
			}
			mPlayer.release();
			mPlayer = null;
		}
	}

	public MediaPlayer getMediaPlayer() {
		return mPlayer;
	}
}
