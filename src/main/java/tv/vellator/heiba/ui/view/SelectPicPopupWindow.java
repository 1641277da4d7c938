/*
 * Bottom pop-up menu with two action buttons and a cancel button, inflated from photo_bottom and
 * shown full width over a translucent dark backdrop. The tag argument picks the button labels: 1
 * for camera and system picture, 2 for the club pair, and any other value keeps the layout's own
 * text. Both action buttons share the caller's listener, which tells them apart by view id.
 * Cancel, or a tap above the menu panel, dismisses the window.
 */
package tv.vellator.heiba.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import tv.vellator.heiba.R;

public class SelectPicPopupWindow extends PopupWindow {

	private Button btn_take_photo, btn_pick_photo, btn_cancel;
	private View mMenuView;
	private int tag = 1;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick,
			int tag) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.photo_bottom, null);
		btn_take_photo = (Button) mMenuView.findViewById(R.id.apply_cinema);
		btn_pick_photo = (Button) mMenuView.findViewById(R.id.apply_picture);
		btn_cancel = (Button) mMenuView.findViewById(R.id.apply_cencle);
		if (tag == 1) {
			btn_take_photo.setText(R.string.camera);
			btn_pick_photo.setText(R.string.system_picture);
		} else if (tag == 2) {
			btn_take_photo.setText(R.string.cancle_club);
			btn_pick_photo.setText(R.string.add_club);
		}
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置按钮监听
		btn_pick_photo.setOnClickListener(itemsOnClick);
		btn_take_photo.setOnClickListener(itemsOnClick);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The panel's top inside the inflated view is the cut-off, so a touch released
				// above it in the translucent area closes the window. Returning true consumes
				// every touch that reaches this root view.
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
	 * true hides the first action button; false changes nothing and does not show it again.
	 */
	public void SetVisible(boolean gone){
		if(gone){
			btn_take_photo.setVisibility(View.GONE);
		}
	}

}
