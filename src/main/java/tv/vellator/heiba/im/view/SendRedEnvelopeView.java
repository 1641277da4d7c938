/*
 * Displays an outgoing red-envelope chat message and handles taps on it. getContentView swaps the
 * default content layout for a red-envelope card, and setMessage fills in its tip. A tap sends an
 * info request, and onDataArrival stores the reply in info. receiveRedEnvelopeDialog then either
 * opens the H5 details page or shows a dialog whose open button sends an open request for the same
 * rpId. Both requests share one callback that branches on apiPath. The fields info and
 * newOkOrCancleDialog carry state between these steps, so opening works only after the info reply
 * has arrived.
 */
package tv.vellator.heiba.im.view;

import zaltavia.acommon.ACommonHelper;
import zaltavia.net.business.apiview.IApiView;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleBean;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.RedEnvelopeModule;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.redenvelope.RedEnvelopeInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.CustomDialogApiView;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 发送红包消息
 *
 */
public class SendRedEnvelopeView extends AbsSendView implements View.OnClickListener {
    /**
     * Only the single-argument constructor creates this loading view. With the other constructors
     * it stays null, and the callback then shows no loading indicator.
     */
    protected IApiView mApiView = null;

    private TextView redEnvelopeContent;

    private Message mMessage;

    private RedEnvelopeInfo info;

    private Context mContext;

    public SendRedEnvelopeView(Context context) {
        super(context);
        mContext = context;
        if (mApiView == null) {
            mApiView = creatApiView();
        }
    }

    public SendRedEnvelopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendRedEnvelopeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads mContext, so the constructor has to assign mContext before calling it.
     */
    protected IApiView creatApiView() {
        return new CustomDialogApiView(mContext);
    }

    @Override
    protected View getContentView(ViewGroup mcontentLayout) {
        // Passing the parent as the inflate root, even without attaching, gives the card
        // RelativeLayout params, which the cast below needs. The parent of mcontentLayout must
        // therefore be a RelativeLayout.
        RelativeLayout parentView = (RelativeLayout) mcontentLayout.getParent();
        View redEnvelopeView = LayoutInflater.from(getContext()).inflate(R.layout.chat_red_envelope_msg_send_layout, parentView, false);
        redEnvelopeView.findViewById(R.id.chat_red_envelope_ll).setOnClickListener(this);
        redEnvelopeContent = (TextView) redEnvelopeView.findViewById(R.id.chat_red_envelope_tip);
        RelativeLayout.LayoutParams oldparams = (RelativeLayout.LayoutParams) redEnvelopeView.getLayoutParams();
        oldparams.topMargin = (int) ACommonHelper.getInstance().dp2px(5);
        // The card is placed 5dp below the user-name view and then takes the place of
        // mcontentLayout, which is removed from the parent.
        oldparams.addRule(RelativeLayout.BELOW, R.id.view_msg_user_name_tv);
        parentView.addView(redEnvelopeView, oldparams);
        parentView.removeView(mcontentLayout);
        // Returns null because the card is already attached to the parent directly.
        return null;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        // The message is kept so that a later tap can read the envelope's rpId from it.
        mMessage = message;
        mcontentLayout.setBackgroundResource(R.color.transparent);
        RedEnvelopeModule redEnvelopeModule = (RedEnvelopeModule) ((ModuleMessage) message).getContent();
        // A null or empty tip shows the default greeting instead.
        redEnvelopeContent.setText(TextUtils.isEmpty(redEnvelopeModule.getTip()) ? "小小红包，略表心意！" : redEnvelopeModule.getTip());
        // The cast requires the status row's parent to be a LinearLayout. Its top margin becomes
        // 10dp.
        LinearLayout.LayoutParams oldparams = (LinearLayout.LayoutParams) mStatusll.getLayoutParams();
        oldparams.topMargin = (int) ACommonHelper.getInstance().dp2px(10);
        mStatusll.setLayoutParams(oldparams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_red_envelope_ll://点击红包
                getDataFromServer(EnumTasks.REDPACKAGE_INFO);
                break;
        }
    }


    private void getDataFromServer(EnumTasks task) {
        // One callback serves both the info and the open request. The arrival and failure handlers
        // tell them apart by apiPath.
        ApiCallBack callBack = new ApiCallBack() {

            @Override
            public void onNetShow() {
                if (mApiView != null) {
                    mApiView.showApiView();
                }
            }

            @Override
            public void onNetDismiss() {
                if (mApiView != null) {
                    mApiView.closeApiView();
                }
            }

            @Override
            public void onDataFailed(Object jsonString, String apiPath) {
                // The failure payload is cast to String and parsed for an error code. If parsing
                // yields null, a generic failure toast is shown. A failed open also closes the
                // dialog, so the user is not left on the open button.
                BaseBean baseBeen = JSON.parseObject((String) jsonString, BaseBean.class);
                if (baseBeen != null) {
                    ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
                } else {
                    ToastSingle.getInstance().show(R.string.getdata_failed);
                }
                if (TextUtils.equals(apiPath, "/redpackage/open/")) {
                    if (newOkOrCancleDialog != null && newOkOrCancleDialog.getDialog() != null && newOkOrCancleDialog.getDialog().isShowing()) {
                        newOkOrCancleDialog.dismiss();
                    }
                }
            }

            @Override
            public void onDataArrival(Object jsonString, String apiPath) {
                // The info reply is kept in the info field, because the open request and the
                // details links read rpId from it later.
                if (TextUtils.equals(apiPath, "/redpackage/info/")) {
                    info = JSON.parseObject(jsonString.toString(), RedEnvelopeInfo.class);
                    receiveRedEnvelopeDialog(info);
                } else if (TextUtils.equals(apiPath, "/redpackage/open/")) {
                    // After a successful open, the dialog closes and the details page opens.
                    // Example: rpId 42 gives the path "/h5/redpackage/view/?rpId=42".
                    if (newOkOrCancleDialog != null && newOkOrCancleDialog.getDialog() != null && newOkOrCancleDialog.getDialog().isShowing()) {
                        newOkOrCancleDialog.dismiss();
                    }
                    Intent intent = new Intent(getContext(), X5WebActivity.class);
                    intent.putExtra("title", "红包详情");
                    intent.putExtra("path", "/h5/redpackage/view/?rpId=" + info.getInfo().getRpId());
                    getContext().startActivity(intent);
                }
            }
        };

        // For the info request, rpId comes from the message itself. String concatenation turns a
        // null rpId into the text "null".
        if (task == EnumTasks.REDPACKAGE_INFO) {
            HashMap<String, String> params = new HashMap<>();
            ModuleMessage moduleMessage = (ModuleMessage) mMessage;
            ModuleBean moduleBean = moduleMessage.getContent();
            Number rPid = ((RedEnvelopeModule) moduleBean).getRpId();
            params.put("rpId", "" + rPid);
            EnumTasks.REDPACKAGE_INFO.newTaskMessage(getContext(), params, callBack);
        } else if (task == EnumTasks.REDPACKAGE_OPEN) {
            // For the open request, rpId comes from the last info reply, with -1 as the starting
            // value. When info, its inner info or the id is missing, or the id is 0 or negative,
            // no request is sent and an error toast appears.
            int rPid = -1;
            if (info != null && info.getInfo() != null) {
                if (info.getInfo().getRpId() != null)
                    rPid = info.getInfo().getRpId().intValue();
            }
            if (rPid > 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("rpId", "" + rPid);
                EnumTasks.REDPACKAGE_OPEN.newTaskMessage(getContext(), params, callBack);
            } else {
                ToastSingle.getInstance().show("红包异常");
            }
        }
    }


    /**
     * Created only when receiveRedEnvelopeDialog builds a dialog, so every dismissal checks it for
     * null and for whether it is showing.
     */
    private NewOkOrCancleDialog newOkOrCancleDialog;

    private void receiveRedEnvelopeDialog(final RedEnvelopeInfo info) {
        // A null reply or a reply with no inner info does nothing, so the tap has no visible
        // effect.
        if (info != null && info.getInfo() != null) {
            int openRelation = info.getInfo().getOpenRelation().intValue();
            int rpType = info.getInfo().getRpType().intValue();
            // Worked cases: openRelation 1 with any type goes straight to details, and
            // openRelation 0 with rpType 1 does as well. openRelation 0 with rpType 2 builds the
            // dialog, as does any other openRelation value.
            if (openRelation == 1 || (openRelation == 0 && rpType == 1)) {//直接打开红包详情
                Intent intent = new Intent(getContext(), X5WebActivity.class);
                intent.putExtra("title", "红包详情");
                intent.putExtra("path", "/h5/redpackage/view/?rpId=" + info.getInfo().getRpId());
                getContext().startActivity(intent);
            } else {
                // Inflated without a root because the view becomes the content of a dialog.
                final View mRedEnvelopeDialogView = LayoutInflater.from(getContext()).inflate(R.layout.receive_red_envelope_dialog_layout, null);
                ImageView closeImg = (ImageView) mRedEnvelopeDialogView.findViewById(R.id.receive_red_envelope_close_img);
                RoundImageViewByXfermode headImg = (RoundImageViewByXfermode) mRedEnvelopeDialogView.findViewById(R.id.head_img);
                ImageView identityIconImg = (ImageView) mRedEnvelopeDialogView.findViewById(R.id.identity_icon_img);
                TextView name = (TextView) mRedEnvelopeDialogView.findViewById(R.id.name_text);
                TextView redEnvelopeType = (TextView) mRedEnvelopeDialogView.findViewById(R.id.red_envelope_type);
                TextView redEnvelopeStatus = (TextView) mRedEnvelopeDialogView.findViewById(R.id.red_envelope_status);
                TextView redEnvelopeMsg = (TextView) mRedEnvelopeDialogView.findViewById(R.id.red_envelope_msg);
                final ImageView spliteRedEnvelopeImg = (ImageView) mRedEnvelopeDialogView.findViewById(R.id.split_red_envelope_img);
                final TextView lookOthersText = (TextView) mRedEnvelopeDialogView.findViewById(R.id.look_others_text);
                TextView lookOthersLine = (TextView) mRedEnvelopeDialogView.findViewById(R.id.look_others_line);
                closeImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newOkOrCancleDialog != null && newOkOrCancleDialog.getDialog() != null && newOkOrCancleDialog.getDialog().isShowing()) {
                            newOkOrCancleDialog.dismiss();
                        }
                    }
                });
                // The open request is sent before the animation starts. The dialog is not closed
                // here; the callback closes it on both success and failure.
                spliteRedEnvelopeImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDataFromServer(EnumTasks.REDPACKAGE_OPEN);
                        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.red_envelope_splite_anim);
                        anim.setInterpolator(new LinearInterpolator());
                        spliteRedEnvelopeImg.setBackgroundResource(R.drawable.little_money_img);
                        spliteRedEnvelopeImg.startAnimation(anim);
                    }
                });
                // Closes the dialog before opening the same details page, so the dialog is not
                // still showing behind the page.
                lookOthersText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newOkOrCancleDialog != null && newOkOrCancleDialog.getDialog() != null && newOkOrCancleDialog.getDialog().isShowing()) {
                            newOkOrCancleDialog.dismiss();
                        }
                        Intent intent = new Intent(getContext(), X5WebActivity.class);
                        intent.putExtra("title", "红包详情");
                        intent.putExtra("path", "/h5/redpackage/view/?rpId=" + info.getInfo().getRpId());
                        getContext().startActivity(intent);
                    }
                });

                String title = info.getInfo().getTitle();
                int status = info.getInfo().getStatus().intValue();
                // Single envelopes hide the type text, message and look-others link. Status 1 and
                // 2 show the title, 2 and above also hide the open button, and 3 and every unknown
                // status share the expired text.
                if (rpType == 1) {//普通红包
                    redEnvelopeType.setVisibility(View.INVISIBLE);
                    redEnvelopeMsg.setVisibility(View.INVISIBLE);
                    lookOthersText.setVisibility(View.GONE);
                    lookOthersLine.setVisibility(View.GONE);
                    switch (status) {
                        case 1://进行中
                            redEnvelopeStatus.setText(title);
                            redEnvelopeStatus.setTextColor(-1507287);
                            break;
                        case 2://红包被领完
                            redEnvelopeStatus.setText(title);
                            redEnvelopeStatus.setTextColor(-1507287);
                            spliteRedEnvelopeImg.setVisibility(View.GONE);
                            break;
                        case 3://超过一天未领取--红包失效
                            redEnvelopeStatus.setText("超过一天未领取，红包已失效");
                            redEnvelopeStatus.setTextColor(getContext().getResources().getColor(R.color.view_title_label_bg_color));
                            spliteRedEnvelopeImg.setVisibility(View.GONE);
                            break;
                        default:
                            redEnvelopeStatus.setText("超过一天未领取，红包已失效");
                            redEnvelopeStatus.setTextColor(getContext().getResources().getColor(R.color.view_title_label_bg_color));
                            spliteRedEnvelopeImg.setVisibility(View.GONE);
                            break;
                    }
                } else if (rpType == 2) {//群红包
                    int type = info.getInfo().getMoneyType().intValue();
                    switch (status) {
                        case 1://进行中
                            redEnvelopeStatus.setVisibility(View.GONE);
                            if (type == 0) {//固定金额
                                redEnvelopeType.setText("发了一个红包，金额固定");
                            } else if (type == 1) {//随机金额
                                redEnvelopeType.setText("发了一个红包，金额随机");
                            }
                            redEnvelopeMsg.setText(title);
                            lookOthersText.setVisibility(View.GONE);
                            lookOthersLine.setVisibility(View.GONE);
                            break;
                        case 2://已全部领完
                            redEnvelopeStatus.setVisibility(View.VISIBLE);
                            redEnvelopeType.setVisibility(View.GONE);
                            redEnvelopeMsg.setVisibility(View.GONE);
                            lookOthersText.setVisibility(View.VISIBLE);
                            lookOthersLine.setVisibility(View.VISIBLE);
                            spliteRedEnvelopeImg.setVisibility(View.GONE);
                            redEnvelopeStatus.setText("手慢了，红包派发完了");
                            break;
                        case 3://超过一天未领取，已过期
                            redEnvelopeStatus.setVisibility(View.VISIBLE);
                            redEnvelopeType.setVisibility(View.GONE);
                            redEnvelopeMsg.setVisibility(View.GONE);
                            lookOthersText.setVisibility(View.VISIBLE);
                            lookOthersLine.setVisibility(View.VISIBLE);
                            spliteRedEnvelopeImg.setVisibility(View.GONE);
                            redEnvelopeStatus.setText("超过一天未领取，红包已失效");
                            break;
                    }
                }
                // The sender header comes from the first user info. When the list is missing or
                // empty, mUinfo stays null and is passed as is to the Util_Uinfo helpers.
                Uinfo mUinfo = null;
                if (info != null && info.getUserInfos() != null && info.getUserInfos().size() > 0) {
                    mUinfo = info.getUserInfos().get(0);
                }
                String src = Util_Uinfo.getThumb(mUinfo);
                String nick = Util_Uinfo.getNick(mUinfo);
                int color = Util_Uinfo.getNameColorValue(mUinfo);
                name.setTextColor(color);
                int identityRes = Util_Uinfo.getBeforNameIconResId(mUinfo);
                PictureLoader.getInstance().loadImImage(src, headImg);
                name.setText(nick);
                // An icon id of -1 means no identity icon, so the image is hidden.
                if (identityRes == -1) {
                    identityIconImg.setVisibility(View.GONE);
                } else {
                    identityIconImg.setVisibility(View.VISIBLE);
                    identityIconImg.setBackgroundResource(identityRes);
                }
                // Each call builds a new dialog and overwrites the field, which is what the close,
                // look-others and callback handlers dismiss.
                newOkOrCancleDialog = NewOkOrCancleDialog.selectContentViewDialog(getContext(), mRedEnvelopeDialogView);
                newOkOrCancleDialog.show();
            }
        }
    }

}
