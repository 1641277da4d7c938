/*
 * A TextWatcher that caps an EditText at length characters and shows "count/limit" in an optional
 * TextView. Input over the cap triggers a toast with msg and is cut back to the first length
 * characters.
 */
package tv.vellator.heiba.impinterface;

import zaltavia.ui.ToastSingle;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class Imp_TextWatcher implements TextWatcher {

	private TextView textView;
	private EditText editText;
	private int length;
	private String msg;

	public Imp_TextWatcher(EditText editText, TextView textView, int length,
			String msg) {
		this.editText = editText;
		this.textView = textView;
		this.length = length;
		this.msg = msg;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		setEditText(s);
	}

	private void setEditText(Editable s) {
		int len = s.toString().length();
		if (textView != null) {
			textView.setText(s.length() + "/" + length);
		}
		if (len > length) {
			ToastSingle.getInstance().show(msg);
			// Setting the text fires afterTextChanged again, but the new text is exactly at the
			// cap, so that pass only updates the counter. For a limit of 10 and a 12-character
			// paste, the first 10 are kept and the counter shows "10/10".
			editText.setText(s.toString().substring(0, length));
			// This places the cursor at the end of the truncated text.
			editText.setSelection(s.toString().substring(0, length).length());
			if (textView != null) {
				textView.setText(length + "/" + length);
			}
		}
	}
}
