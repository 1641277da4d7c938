/*
 * Renders an incoming chat message with two buttons: one opens the sender's personal home page,
 * the other opens the VIP shop. getContentView inflates the layout and routes both button clicks
 * to onClick, and setMessage adds nothing beyond the base class.
 */
package tv.vellator.heiba.im.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.ui.activity.buactivity.mall.VIPMallActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ReceiveP2PVipView extends AbsReceiveView implements View.OnClickListener {
	
	public ReceiveP2PVipView(Context context) {
		super(context);
	}
	
	public ReceiveP2PVipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiveP2PVipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	@Override
	protected View getContentView(ViewGroup parent) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_p2p_vip_receive_layout, parent, false);
		
		view.findViewById(R.id.chat_p2p_vip_leavemsg_bt).setOnClickListener(this);
		view.findViewById(R.id.chat_p2p_vip_buyvip_bt).setOnClickListener(this);
		
		return view;
	}
	
	@Override
	public void setMessage(Message message) {
		// Only delegates, so the inflated layout shows the same static content for every message.
		super.setMessage(message);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_p2p_vip_leavemsg_bt:
			// uinfo is the sender profile held by AbsReceiveView; while it is null, the
			// leave-message button does nothing.
			if(uinfo != null)
			{
				Intent intent = new Intent(getContext(), PersonalHomeActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
				getContext().startActivity(intent);
			}
			break;
		case R.id.chat_p2p_vip_buyvip_bt:
			// Unlike the other button, this one ignores the message and always opens the shop.
			Intent vipIntent = new Intent(getContext(), VIPMallActivity.class);
			getContext().startActivity(vipIntent);
			break;
		default:
			break;
		}
	}
	
}
