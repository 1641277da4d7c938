/*
 * Renders an incoming apprentice-request chat message and lets the user accept or refuse it.
 * setMessage takes the request module from the message, looks up the sender's profile and the
 * cached request record in local DAOs, and draws that record at once through refreshView. If the
 * record is missing or older than ten minutes, it fetches the record from the server, caches it,
 * and redraws. onClick sends the user's answer, and on success it writes the new status back to
 * the cache and swaps the buttons for a status line. The fields masterModule and masterInfo are
 * shared by setMessage, refreshView and the network callbacks.
 */
package tv.vellator.heiba.im.view;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.MasterModule;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.bai.MasterApplyInfo;
import tv.vellator.heiba.protocol.clazz.bai.MasterInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.models.master.MasterModel;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ReceiveMasterView extends AbsReceiveView implements View.OnClickListener {
	private TextView masterNameTv, masterDiamondTv, masterStatusTv;
	private TextView masterRefuseTv, masterAgreeTv;
	
	private MasterInfo masterInfo;
	private MasterModule masterModule;
	public ReceiveMasterView(Context context) {
		super(context);
	}
	
	public ReceiveMasterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiveMasterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	@Override
	protected View getContentView(ViewGroup parent) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_apprentice_receive_layout, parent, false);
		
		masterNameTv = (TextView)view.findViewById(R.id.chat_apprentice_name_tv);
		masterDiamondTv = (TextView)view.findViewById(R.id.chat_apprentice_diamond_num_tv);
		masterStatusTv = (TextView)view.findViewById(R.id.chat_apprentice_status_tv);
		masterRefuseTv = (TextView)view.findViewById(R.id.chat_apprentice_refuse_tv);
		masterAgreeTv = (TextView)view.findViewById(R.id.chat_apprentice_agree_tv);
		// Both buttons start hidden and unwired; only refreshView turns them on, and only when the
		// stored status is pending.
		masterRefuseTv.setOnClickListener(null);
		masterAgreeTv.setOnClickListener(null);
		masterRefuseTv.setVisibility(View.GONE);
		masterAgreeTv.setVisibility(View.GONE);
		
		return view;
	}
	
	@Override
	public void setMessage(Message message) {
		super.setMessage(message);
		
		mcontentLayout.setBackgroundResource(R.drawable.chat_apprentice_content_from_bg);

		// Both casts assume the message is a ModuleMessage carrying a MasterModule; any other
		// message type throws ClassCastException here.
		masterModule = (MasterModule) ((ModuleMessage)message).getContent();
		
		// The sender's name comes only from the local profile cache; if the uid is not cached, a
		// generic sentence without a name is shown.
		Uinfo uinfo = HeibaApplication.getInstance().getUinfoDao().queryById(masterModule.getUid().toString());
		if(uinfo != null)
			masterNameTv.setText(Util_Uinfo.getNick(uinfo)+"向您发起拜师申请");
		else
			masterNameTv.setText("对方向你发起拜师申请");
		
		masterDiamondTv.setText("拜师礼金"+ masterModule.getDiamonds());
		
		masterInfo = HeibaApplication.getInstance().getMasterInfoDao().queryById(masterModule.getMid().toString());
		// Draws the cached state first so the row is never blank while a fetch is in flight.
		refreshView();
		// 10*60*1000 is 600000 ms, or ten minutes. A record fetched 9 minutes ago is reused, one
		// fetched 11 minutes ago is fetched again, and a missing record is always fetched.
		if(masterInfo == null || HeibaApplication.getInstance().currentTimeMillis() - masterInfo.getLastTime() > 10*60*1000)
		{
			MasterModel.getMasterInfo(getContext(), masterModule.getMid().toString(), new ApiCallBack() {
				
				@Override
				public void onNetShow() {
					
				}
				
				@Override
				public void onNetDismiss() {
					
				}
				
				@Override
				public void onDataFailed(Object data, String apiPath) {
					
				}
				
				@Override
				public void onDataArrival(Object data, String apiPath) {
					String jsonStr = data.toString();
					MasterApplyInfo applyInfo = JSON.parseObject(jsonStr, MasterApplyInfo.class);
					if(applyInfo.getInfo() != null)
					{
						HeibaApplication.getInstance().getMasterInfoDao().saveOrUpdate(applyInfo.getInfo());
						// The view can be rebound by another setMessage call before this reply
						// arrives. The reply is still cached, but it only updates the view when
						// its mid matches the message shown now.
						if(masterModule != null && TextUtils.equals(masterModule.getMid().toString(), applyInfo.getInfo().getMid().toString()))
						{
							masterInfo = applyInfo.getInfo();
							masterInfo.setLastTime(System.currentTimeMillis());
							refreshView();
						}
					}
				}
			});
		}
	}

	// Status: 0 pending, 1 accepted, 2 refused, 3 removed by me, 4 removed by the other side
	private void hideActions()
	{
		// Resets to the non-pending layout: no buttons, no listeners, status line visible.
		// refreshView and both success callbacks start from this state and then set the text.
		masterRefuseTv.setOnClickListener(null);
		masterAgreeTv.setOnClickListener(null);
		masterRefuseTv.setVisibility(View.GONE);
		masterAgreeTv.setVisibility(View.GONE);
		masterStatusTv.setVisibility(View.VISIBLE);
	}

	private void refreshView()
	{
		hideActions();
		if(masterInfo != null)
		{
			// getStatus is boxed, so a stored record with a null status throws
			// NullPointerException here.
			switch (masterInfo.getStatus().intValue()) {
			case 0:
				masterRefuseTv.setOnClickListener(this);
				masterAgreeTv.setOnClickListener(this);
				masterRefuseTv.setVisibility(View.VISIBLE);
				masterAgreeTv.setVisibility(View.VISIBLE);
				masterStatusTv.setVisibility(View.GONE);
				break;
			case 1:
				masterStatusTv.setText("您已同意对方的拜师申请");
				break;
			case 2:
				masterStatusTv.setText("您已拒绝对方的拜师申请");
				break;
			case 3:
				masterStatusTv.setText("您已解除与对方的师徒关系");
				break;
			case 4:
				masterStatusTv.setText("对方已解除与您的师徒关系");
				break;
			// An unknown status leaves whatever text the status line already held, now visible.
			default:
				break;
			}
		}else
		{
			// Shown until the fetch started in setMessage succeeds; on failure it stays.
			masterStatusTv.setText("暂无拜师状态信息");
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_apprentice_refuse_tv:
			// Response code 0 sends a refusal; the agree branch below sends 1.
			MasterModel.responseMasterApp(getContext(), masterModule.getMid().toString(), 0, new ApiCallBack() {
				
				@Override
				public void onNetShow() {
					
				}
				
				@Override
				public void onNetDismiss() {
					
				}
				
				@Override
				public void onDataFailed(Object data, String apiPath) {
					// The failure payload is cast to String and parsed as a BaseBean. Its error
					// code is mapped to a message by DError, and a null parse falls back to the
					// generic failure string.
					String jsonStr = (String)data;
					BaseBean baseBean = JSON.parseObject(jsonStr, BaseBean.class);
					if (baseBean != null) {
						ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
					}else {
						ToastSingle.getInstance().show(R.string.getdata_failed);
					}
				}
				
				@Override
				public void onDataArrival(Object data, String apiPath) {
					// This local variable shadows the field, so only the DAO copy gets the new
					// status; when nothing is cached, only the view changes.
					MasterInfo masterInfo = HeibaApplication.getInstance().getMasterInfoDao().queryById(masterModule.getMid().toString());
					if(masterInfo != null)
					{
						masterInfo.setStatus(2);
						HeibaApplication.getInstance().getMasterInfoDao().saveOrUpdate(masterInfo);
					}
					// The UI is set directly rather than through refreshView, so it shows the
					// answer without re-reading the record.
					hideActions();
					masterStatusTv.setText("您已拒绝对方的拜师申请");
				}
			});
			break;
		case R.id.chat_apprentice_agree_tv:
			MasterModel.responseMasterApp(getContext(), masterModule.getMid().toString(), 1, new ApiCallBack() {
				
				@Override
				public void onNetShow() {
					
				}
				
				@Override
				public void onNetDismiss() {
					
				}
				
				@Override
				public void onDataFailed(Object data, String apiPath) {
					String jsonStr = (String)data;
					BaseBean baseBean = JSON.parseObject(jsonStr, BaseBean.class);
					if (baseBean != null) {
						ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
					}else {
						ToastSingle.getInstance().show(R.string.getdata_failed);
					}
				}
				
				@Override
				public void onDataArrival(Object data, String apiPath) {
					// Mirrors the refuse path, but writes status 1 and the accepted text.
					MasterInfo masterInfo = HeibaApplication.getInstance().getMasterInfoDao().queryById(masterModule.getMid().toString());
					if(masterInfo != null)
					{
						masterInfo.setStatus(1);
						HeibaApplication.getInstance().getMasterInfoDao().saveOrUpdate(masterInfo);
					}
					hideActions();
					masterStatusTv.setText("您已同意对方的拜师申请");
				}
			});
			break;
		}
	}
	
}
