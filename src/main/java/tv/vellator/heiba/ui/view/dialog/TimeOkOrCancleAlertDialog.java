/*
 * An AlertDialog that reuses dialog_layout to let the user pick a date and time, then reports the
 * choice through SelectTimeCallBack. The constructor shows the dialog and installs the custom
 * layout. It then hides the scroll area and puts a date picker and a 24-hour time picker into the
 * fixed container, seeded by updateTime. Pressing OK turns the picked values into a yyyy-MM-dd
 * HH:mm:ss string and parses it back to milliseconds. The callback runs only for a time from the
 * application's current time up to just under 180 days later; otherwise a toast appears and the
 * dialog stays open. The callback receives the dialog, so closing it is left to the callback.
 */
package tv.vellator.heiba.ui.view.dialog;

import zaltavia.ui.ToastSingle;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;

public class TimeOkOrCancleAlertDialog extends AlertDialog {

	private TextView titleText;
	private LinearLayout contentView;
	private ScrollView contentScrollView;
	private LinearLayout contentViewTem;
	private TextView msgText;
	private Button ok;
	private ImageView cancel;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private Calendar mCalendar;

	public TimeOkOrCancleAlertDialog(Context context, Calendar nowTime, final SelectTimeCallBack mSelectTimeCallBack, boolean isShow) {
		super(context, R.style.Theme_date_dialog);
		// This changes the process-wide default locale to the one in the resources configuration,
		// which affects every later default-locale formatting, including the SimpleDateFormat used
		// on OK.
		Locale locale = context.getResources().getConfiguration().locale;
		Locale.setDefault(locale);
		LayoutInflater flater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = flater.inflate(R.layout.dialog_layout, null);
		// AlertDialog installs its own content when it is first created inside show(), so
		// setContentView is called afterwards to keep the custom layout.
		show();
		setContentView(view);

		ok = (Button) view.findViewById(R.id.dialog_ok_btn);
		cancel = (ImageView) view.findViewById(R.id.dialog_close_btn);
		titleText = (TextView) view.findViewById(R.id.dialog_title_tv);
		titleText.setVisibility(isShow ? View.VISIBLE : View.GONE);
		cancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
		contentView = (LinearLayout) view
				.findViewById(R.id.dialog_content_ll);
		contentScrollView = (ScrollView) view
				.findViewById(R.id.dialog_content_scrollview);
		contentViewTem = (LinearLayout) view
				.findViewById(R.id.dialog_content_view);

		// Only the close image dismisses by default; OK never dismisses here.
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		contentScrollView.setVisibility(View.GONE);
		contentViewTem.setVisibility(View.VISIBLE);
		View childView = flater.inflate(R.layout.date_time_picker, null);
		datePicker = (DatePicker) childView
				.findViewById(R.id.new_act_date_picker);
		timePicker = (TimePicker) childView
				.findViewById(R.id.new_act_time_picker);
		timePicker.setIs24HourView(true);
		updateTime(nowTime);
		contentViewTem.addView(childView);

		this.ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int year = datePicker.getYear();
				// DatePicker months are zero-based, so a month index of 2 becomes 3 and is padded
				// to "03".
				int month = datePicker.getMonth() + 1;
				int dayOfMonth = datePicker.getDayOfMonth();
				int hour = timePicker.getCurrentHour();
				int minute = timePicker.getCurrentMinute();
				StringBuffer St_date = new StringBuffer();
				// Each field is padded to two digits, so month 3, day 5, hour 9 and minute 7 give
				// "Y-03-05 09:07:00" for year Y.
				St_date.append(year + "-");

				if (month < 10) {
					St_date.append("0");
				}
				St_date.append(month + "-");
				if (dayOfMonth < 10) {
					St_date.append("0");
				}
				St_date.append(dayOfMonth);
				StringBuffer St_time = new StringBuffer();
				if (hour < 10) {
					St_time.append("0");
				}
				St_time.append(hour + ":");
				if (minute < 10) {
					St_time.append("0");
				}
				St_time.append(minute);
				St_time.append(":00");
				String addTime = St_date.toString() + " " + St_time.toString();
				SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// If parsing fails, timeMillis stays 0, which is earlier than the current time, so
				// the first toast is shown.
				long timeMillis = 0l;
				try {
					timeMillis = mSimpleDateFormat.parse(addTime).getTime();
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				// The lower bound is inclusive. The upper bound is exclusive at 1000*60*60*24*180
				// = 15,552,000,000 ms, and the trailing long literal makes that last product long
				// because it does not fit in an int.
				if (timeMillis < HeibaApplication.getInstance().currentTimeMillis()) {
					ToastSingle.getInstance().showFull("活动时间请选择在当前时间之后",
							1000, Gravity.CENTER);
				} else if (timeMillis >= (HeibaApplication.getInstance().currentTimeMillis() + 1000 * 60 * 60 * 24 * 180l)) {
					ToastSingle.getInstance().showFull("活动时间请选择在180天内",
							1000, Gravity.CENTER);
				} else {
					// This branch is reached only after the first parse succeeded, so this parse
					// gives the same instant as timeMillis.
					Date date = new Date();
					try {
						date = mSimpleDateFormat.parse(addTime);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mSelectTimeCallBack.changeTime(TimeOkOrCancleAlertDialog.this,
							addTime, date.getTime());
				}
			}
		});

	}

	/**
	 * A null Calendar falls back to the application's clock. The given Calendar is kept by
	 * reference, not copied by this code, and no date-change listener is set on the picker.
	 */
	public void updateTime(Calendar nowTime) {
		mCalendar = nowTime;
		if (mCalendar == null) {
			mCalendar = Calendar.getInstance();
			mCalendar.setTimeInMillis(HeibaApplication.getInstance().currentTimeMillis());
		}
		datePicker.init(mCalendar.get(Calendar.YEAR),
				mCalendar.get(Calendar.MONTH),
				mCalendar.get(Calendar.DAY_OF_MONTH), null);
		timePicker.setCurrentHour(mCalendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(mCalendar.get(Calendar.MINUTE));
	}

	public TextView getTitleText() {
		return titleText;
	}

	public LinearLayout getContentView() {
		return contentView;
	}

	public TextView getMsgText() {
		return msgText;
	}

	public Button getOk() {
		return ok;
	}

	public ImageView getCancel() {
		return cancel;
	}

	public void setMsg(CharSequence msg) {
		if (msgText != null) {
			msgText.setText(msg);
		}
	}

	public void setTextSize(int sp) {
		if (msgText != null) {
			msgText.setTextSize(sp);
		}
	}

	public void setPadding(int left, int top, int right, int bottom) {
		if (msgText != null) {
			msgText.setPadding(left, top, right, bottom);
		}
	}

	/**
	 * Overrides Dialog.setTitle without calling super, so the text goes only into the layout's
	 * title view, which is hidden when isShow was false.
	 */
	@Override
	public void setTitle(CharSequence title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	public void setOK(CharSequence msg) {
		ok.setText(msg);
	}

	public void setOKBackgroundResource(int resId) {
		ok.setBackgroundResource(resId);
	}

	public void setCancelClickLitener(
			View.OnClickListener CancelClickListener) {
		cancel.setOnClickListener(CancelClickListener);
	}

	public void hidenOk(int style) {
		ok.setVisibility(style);
	}

	public void hidenClose(int style) {
		cancel.setVisibility(style);
	}

	public void setGravity(int gravity) {
		contentView.setGravity(gravity);
	}

	public void setLineSpace(float add, float mult) {
		if (msgText != null) {
			msgText.setLineSpacing(add, mult);
		}
	}

	/**
	 * time is the formatted yyyy-MM-dd HH:mm:ss string, and timeMillis is that string parsed in
	 * the default time zone.
	 */
	public interface SelectTimeCallBack {
		public void changeTime(AlertDialog inter, String time, long timeMillis);
	}
}
