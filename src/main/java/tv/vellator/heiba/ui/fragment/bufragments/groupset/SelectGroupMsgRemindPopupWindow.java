/*
 * Bottom popup with three action buttons and a cancel button from one inflated layout. The
 * three-argument constructor relabels or hides buttons by tag, hands the three action buttons to
 * the caller's listener, and dismisses on cancel or on a touch above the panel.
 */
package tv.vellator.heiba.ui.fragment.bufragments.groupset;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import tv.vellator.heiba.R;

public class SelectGroupMsgRemindPopupWindow extends PopupWindow {
	private Button startRemindBtn, quiteModelBtn, cancleBtn, closeRemindBtn;
	private View mMenuView;
	private int tag = 0;

	public SelectGroupMsgRemindPopupWindow() {
		super();
	}

	public SelectGroupMsgRemindPopupWindow(Activity context) {
	}

	/**
	 * Tags 1 and 2 hide the close button and relabel the others; tag 3 hides the first two. Any
	 * other tag keeps the layout's own labels.
	 */
	public SelectGroupMsgRemindPopupWindow(Activity context,
			View.OnClickListener itemsOnClick, int tag) {
		super(context);
		this.tag = tag;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.group_msg_remind_bottom, null);
		closeRemindBtn = (Button) mMenuView.findViewById(R.id.close_remind);
		startRemindBtn = (Button) mMenuView.findViewById(R.id.start_remind);
		quiteModelBtn = (Button) mMenuView.findViewById(R.id.quite_model);
		cancleBtn = (Button) mMenuView.findViewById(R.id.cancle);
		if (tag == 1) {
			closeRemindBtn.setVisibility(View.GONE);
			startRemindBtn.setText("撤销管理员");
			quiteModelBtn.setText("移除");
		} else if (tag == 2) {
			closeRemindBtn.setVisibility(View.GONE);
			startRemindBtn.setText("设为管理员");
			quiteModelBtn.setText("移除");
		} else if (tag == 3) {
			closeRemindBtn.setVisibility(View.GONE);
			startRemindBtn.setVisibility(View.GONE);
			quiteModelBtn.setText("移除");
		}
		// 取消按钮
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// The caller's listener receives all three buttons and must tell them apart by view id.
		closeRemindBtn.setOnClickListener(itemsOnClick);
		startRemindBtn.setOnClickListener(itemsOnClick);
		quiteModelBtn.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// A release above the top edge of pop_layout, in mMenuView coordinates, counts as
				// outside the panel. Returning true consumes every touch on the root view.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	/**
	 * Needs the three-argument constructor, because the other two leave the buttons null. Only
	 * tags 1 and 2 change anything here, and a close button hidden earlier stays hidden.
	 */
	public void setTag(int tag) {
		this.tag = tag;
		if (tag == 1) {
			closeRemindBtn.setVisibility(View.GONE);
			startRemindBtn.setText("撤销管理员");
			quiteModelBtn.setText("移除");
		} else if (tag == 2) {
			closeRemindBtn.setVisibility(View.GONE);
			startRemindBtn.setText("设为管理员");
			quiteModelBtn.setText("移除");
		}
	}

}
