/*
 * Counts down and writes the whole seconds remaining into a TextView on each tick; finishing does
 * nothing.
 */
package tv.vellator.heiba.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {

	private TextView tv;
	long millisUntilFinished = 0L;
	long signTimeValue = 0L;
	long beginTimeValue = 0L;
	long endTimeValue = 0L;
	long finishTimeValue = 0L;

	public MyCountDownTimer(long millisInFuture, long countDownInterval,
			TextView text) {
		super(millisInFuture, countDownInterval);
		tv = text;
		this.millisUntilFinished = millisInFuture;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// 显示剩余秒数
		int time = (int) (millisUntilFinished / 1000);
		tv.setText(String.valueOf(time));
	}
}
