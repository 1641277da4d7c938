/*
 * Splits a total amount evenly among a number of people and returns the rounded per-person share
 * to the caller. The head count starts from the "num" intent extra. Both edit fields update num
 * and payValueTotal through text watchers, and each change recomputes the share shown in
 * payValueTv. The commit button and the right title button both finish with RESULT_OK and the
 * displayed share as the "payValue" extra.
 */
package tv.vellator.heiba.ui.activity.buactivity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.BaseActivity;

public class CounterActivity extends BaseActivity implements View.OnClickListener {

	private TextView payValueTv;
	private EditText payValueTotalEt;
	private EditText personNumEt;
	/**
	 * Head count and total read by refreshValue; each watcher writes one of them, and empty or
	 * unparseable input becomes 0.
	 */
	private long num;
	private long payValueTotal;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// Defaults to 1 when the caller passes no "num" extra.
		num = getIntent().getIntExtra("num", 1);
		View contentView = getLayoutInflater().inflate(R.layout.activitycounter_layout, null);
		contentView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissKeyBorwd();
				// Returning true consumes the touch, so tapping outside the fields only hides the
				// keyboard.
				return true;
			}
		});
		setContentView(contentView);
		initView();
		initData();
	}
	
	public void dismissKeyBorwd() {
		try {
			if (getCurrentFocus() != null) {
				InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		setTitle("AA计算器");
		setLeft(null);
		setRight("确定");
		payValueTotalEt = (EditText) findViewById(R.id.activitycounter_payvalue_total);
		personNumEt = (EditText) findViewById(R.id.activitycounter_person_num);
		payValueTv = (TextView) findViewById(R.id.activitycounter_payvalue);
		
		// The text is set before the watcher is attached, so this initial value does not trigger
		// refreshValue.
		personNumEt.setText(num+"");
		personNumEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					num = Long.valueOf(s.toString()).longValue();
				} catch (Exception e) {
					num = 0;
				}
				refreshValue();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		payValueTotalEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					payValueTotal = Long.valueOf(s.toString()).longValue();
				} catch (Exception e) {
					payValueTotal = 0;
				}
				refreshValue();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		findViewById(R.id.activitycounter_commit).setOnClickListener(this);
	}

	/**
	 * 刷新金额
	 */
	public void refreshValue() {
		try {
			// Rounds half up by adding 0.5 before truncating: 100 over 3 people gives 33.33 + 0.5
			// = 33.83, shown as 33; a zero head count gives 0 without dividing.
			long payValue = num == 0 ? 0 : (long) (payValueTotal*1.0/num+0.5);
			// A nonzero total that rounds down to zero is raised to 1, e.g. 1 over 3 people gives
			// 0.83, truncated to 0, then shown as 1.
			if (payValueTotal != 0l && num !=0 && payValue == 0) {
				payValue = 1;
			}
			payValueTv.setText(payValue+"");
		} catch (Exception e) {
			payValueTv.setText("0");
		}
		
	}
	
	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// Reuses the commit button's handler, so both buttons return the same result.
		onClick(view);
	}

	private void initData() {

	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		// Returns the displayed text, so the result matches what the user sees.
		data.putExtra("payValue", payValueTv.getText().toString());
		setResult(RESULT_OK, data);
		finish();
	}


}
