/*
 * Collects the new group's name, shows its length against 12 as the user types, and on the title
 * bar's right button adds the trimmed name to the incoming "data" bundle and passes that bundle on
 * to InputGroupContentActivity.
 */
package tv.vellator.heiba.ui.activity.buactivity.group;

import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.BaseActivity;

public class InputGroupNameActivity extends BaseActivity {

	private EditText name;
	private TextView num;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		HeibaApplication.getInstance().addTemActivity(this);
		setContentView(R.layout.inputgroupname_layout);
		initView();
		initData();
	}

	private void initView() {
		setTitle(R.string.creategroup_inputname);
		setLeft(null);
		setRight("下一步");

		name = (EditText) findViewById(R.id.creatgroup_name_et);
		num = (TextView) findViewById(R.id.creatgroup_name_num);

		name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The count uses the untrimmed text, so spaces count toward the shown total even
				// though onRightClick trims them before sending.
				num.setText(name.getText().toString().length() + "/12");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onRightClick(View view) {
		String nameValue = name.getText().toString().trim();
		// Because of the trim, a name of only spaces counts as empty and shows the toast for 1000
		// ms instead of moving on.
		if (!TextUtils.isEmpty(nameValue)) {
			Intent intent = new Intent(this, InputGroupContentActivity.class);
			// The bundle from the starting intent is reused, so it must have been started with a
			// "data" extra. Earlier entries such as location travel along with the name.
			Bundle bundle = getIntent().getBundleExtra("data");
			bundle.putString("name", nameValue);
			intent.putExtra("data", bundle);
			startActivity(intent);
		} else
			ToastSingle.getInstance().showFull("群名不能为空", 1000, Gravity.CENTER);
	}

	private void initData() {
	}

}
