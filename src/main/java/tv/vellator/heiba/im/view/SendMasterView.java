/*
 * Renders the sender's side of an apprenticeship request as a card showing the target's name, the
 * diamond gift and a status line. setMessage takes the MasterModule from the ModuleMessage and
 * looks up the target user and the cached MasterInfo in local DAOs. It draws the status at once
 * through refreshView, then refetches from the network when the cache is missing or older than ten
 * minutes. The response is saved and redraws the card only when it matches the message currently
 * shown. masterModule and masterInfo are the state shared by setMessage, that callback and
 * refreshView.
 */
package tv.vellator.heiba.im.view;

import zaltavia.netloopj.ApiCallBack;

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
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.bai.MasterApplyInfo;
import tv.vellator.heiba.protocol.clazz.bai.MasterInfo;
import tv.vellator.heiba.ui.models.master.MasterModel;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class SendMasterView extends AbsSendView implements View.OnClickListener {

    private TextView masterNameTv;

    private TextView masterDiamondTv;

    private TextView masterStatusTv;

    private TextView masterAgreeTv;

    private TextView masterRefuseTv;

    private MasterModule masterModule;

    private MasterInfo masterInfo;

    public SendMasterView(Context context) {
        super(context);
    }

    public SendMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendMasterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup mcontentLayout) {
        // The inflated card has agree and refuse buttons. This sender-side view clears their
        // listeners and hides them, so the card only displays text.
        View masterView = LayoutInflater.from(getContext()).inflate(R.layout.chat_apprentice_receive_layout, mcontentLayout, false);
        masterNameTv = (TextView) masterView.findViewById(R.id.chat_apprentice_name_tv);
        masterDiamondTv = (TextView) masterView.findViewById(R.id.chat_apprentice_diamond_num_tv);
        masterStatusTv = (TextView) masterView.findViewById(R.id.chat_apprentice_status_tv);
        masterRefuseTv = (TextView) masterView.findViewById(R.id.chat_apprentice_refuse_tv);
        masterAgreeTv = (TextView) masterView.findViewById(R.id.chat_apprentice_agree_tv);
        masterRefuseTv.setOnClickListener(null);
        masterAgreeTv.setOnClickListener(null);
        masterRefuseTv.setVisibility(GONE);
        masterAgreeTv.setVisibility(GONE);
        return masterView;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        mcontentLayout.setBackgroundResource(R.drawable.chat_apprentice_content_to_bg);
        masterModule = (MasterModule) ((ModuleMessage) message).getContent();
        // The user lookup is keyed by the master uid as a string. When no local record exists, the
        // sentence falls back to the generic "the other party" wording below.
        Uinfo myUinfo = HeibaApplication.getInstance().getUinfoDao().queryById(masterModule.getMasterUid().toString());
        if (myUinfo != null) {
            masterNameTv.setText("您向" + Util_Uinfo.getNick(myUinfo) + "发起拜师申请");
        } else {
            masterNameTv.setText("您向对方发起拜师申请");
        }
        // The diamond count is appended directly to the label text with no formatting.
        masterDiamondTv.setText("拜师礼金" + masterModule.getDiamonds());
        masterInfo = HeibaApplication.getInstance().getMasterInfoDao().queryById(masterModule.getMid().toString());
        // Drawing before any fetch means the cached status, or the "no status" text when nothing
        // is cached, shows immediately.
        refreshView();
        // Worked check: with lastTime 1,000,000 and a current time of 1,700,000, the gap of
        // 700,000 ms exceeds 600,000, so a fetch is issued. A gap of 500,000 reuses the cache.
        if (masterInfo == null || HeibaApplication.getInstance().currentTimeMillis() - masterInfo.getLastTime() > 10 * 60 * 1000) {//10分钟网络没有更新的从新获取
            MasterModel.getMasterInfo(getContext(), masterModule.getMid().toString(), new ApiCallBack() {

                @Override
                public void onNetShow() {
                }

                @Override
                public void onNetDismiss() {
                }

                @Override
                public void onDataFailed(Object jsonString, String apiPath) {
                }

                @Override
                public void onDataArrival(Object jsonString, String apiPath) {
                    String dataStr = jsonString.toString();
                    MasterApplyInfo tempInfo = JSON.parseObject(dataStr, MasterApplyInfo.class);
                    // The fetched info is stored even if the view has moved on. The mid comparison
                    // then skips the redraw when setMessage has since been called with a different
                    // message.
                    if (tempInfo.getInfo() != null) {
                        HeibaApplication.getInstance().getMasterInfoDao().saveOrUpdate(tempInfo.getInfo());
                        if (masterModule != null && TextUtils.equals(masterModule.getMid().toString(), tempInfo.getInfo().getMid().toString())) {
                            masterInfo = tempInfo.getInfo();
                            // The fetch time is stamped on the in-memory copy that the ten-minute
                            // check reads on the next binding.
                            masterInfo.setLastTime(System.currentTimeMillis());
                            refreshView();
                        }
                    }
                }
            });
        }
    }

    private void refreshView() {
        if (masterInfo != null) {
            // Status codes 0 to 4 each set one sentence. Any other code matches no case and leaves
            // the text from the previous binding in place.
            switch (masterInfo.getStatus().intValue()) {
                case 0:
                    masterStatusTv.setText("等待对方回应...");
                    break;
                case 1:
                    masterStatusTv.setText("对方已同意您的拜师申请");
                    break;
                case 2:
                    masterStatusTv.setText("对方已拒绝您的拜师申请");
                    break;
                case 3:
                    masterStatusTv.setText("对方已解除与您的师徒关系");
                    break;
                case 4:
                    masterStatusTv.setText("您已解除与对方的师徒关系");
                    break;
            }
        } else {
            masterStatusTv.setText("暂无拜师状态信息");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }


}
