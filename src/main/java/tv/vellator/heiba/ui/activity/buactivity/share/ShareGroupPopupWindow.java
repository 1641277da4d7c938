/*
 * PopupWindow that offers two share targets for a Bitmap it is given on construction. The
 * constructor inflates the layout, wires both images to onClick, then sets size, focus, bottom
 * animation and a transparent background. A tap on either image calls ShareUtil.share with the
 * stored context and Bitmap and closes the popup; releasing a touch anywhere the images do not
 * take also closes it.
 */
package tv.vellator.heiba.ui.activity.buactivity.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import tv.vellator.heiba.R;
import tv.vellator.heiba.util.ShareUtil;

public class ShareGroupPopupWindow extends PopupWindow implements OnClickListener{

	private Context context;
	private Bitmap bitmap;
	
	private ImageView weixin,friend;
	private LayoutInflater inflater = null;   
	private View view;
	
	public ShareGroupPopupWindow(Context context,Bitmap bitmap)
	{
		super(context);
		this.context=context;
		this.bitmap=bitmap;
		// The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		// initView assigns view, so it has to run before setContentView(view) or the popup would
		// get a null content view.
		initView();
		setContentView(view);
		setWidth(LayoutParams.FILL_PARENT);  
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);  
		 setAnimationStyle(R.style.AnimBottom);
		 // 实例化一个透明的ColorDrawable
		 ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		 this.setBackgroundDrawable(dw);
		 
		 // Children handle their own clicks first; touches they do not consume reach this
		 // listener, which dismisses on ACTION_UP and returns true so no further handling happens.
		 view.setOnTouchListener(new OnTouchListener() {   
			 public boolean onTouch(View v, MotionEvent event) {
				 if(event.getAction() == MotionEvent.ACTION_UP){   
					 dismiss();   
					 }                 
				 return true;   
			 }});
	}
	private void initView(){
		view = inflater.inflate(R.layout.popup_share_group_layout, null);
		
		weixin=(ImageView) view.findViewById(R.id.share_to_weixin_img);
		friend=(ImageView) view.findViewById(R.id.share_to_friend_img);
		
		weixin.setOnClickListener(this);
		friend.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.share_to_weixin_img:
			{
				// The weixin image passes 1 and the friend image passes 0 as the third argument;
				// each then dismisses, so a share is started once per popup.
				ShareUtil.share(context, bitmap, 1);
				dismiss();
			}
			
			break;
		case R.id.share_to_friend_img:
			{
				ShareUtil.share(context, bitmap, 0);
				dismiss();
			}
			break;

		default:
			break;
		}
	}
}
