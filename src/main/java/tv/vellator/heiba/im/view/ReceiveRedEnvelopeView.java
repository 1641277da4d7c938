/*
 * Shows a received red-envelope chat message and runs the two-step claim flow. getContentView
 * inflates the card into the grandparent layout, and setMessage fills in its tip. A tap on the
 * card calls getDataFromServer with REDPACKAGE_INFO; the response is kept in info and passed to
 * receiveRedEnvelopeDialog, which either opens the web detail page or shows a claim dialog.
 * Tapping the dialog's split image sets is_SpliteRedEnvelope and requests REDPACKAGE_OPEN, whose
 * rpId comes from that stored info, so an info response must have arrived first. The flag hides
 * the loading view during the open request and is cleared by that request's answer.
 */
package tv.vellator.heiba.im.view;

import zaltavia.acommon.ACommonHelper;
import zaltavia.net.business.apiview.IApiView;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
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

public class ReceiveRedEnvelopeView extends AbsReceiveView implements View.OnClickListener {

    /**
     * Loading indicator that the shared callback shows and closes; it is assigned only in the
     * single-argument constructor, so the null checks in onNetShow and onNetDismiss skip it for
     * views built by the other constructors.
     */
    protected IApiView mApiView = null;
    private Context mContext;

    private TextView redEnvelopeContent;

    private Message mMessage;
    /**
     * Claim dialog currently on screen; receiveRedEnvelopeDialog replaces it each time, and the
     * close, look-others, open-success and open-failure paths dismiss it.
     */
    private NewOkOrCancleDialog newOkOrCancleDialog;
    /**
     * Last parsed REDPACKAGE_INFO response; the open request and every detail-page link read its
     * rpId.
     */
    private RedEnvelopeInfo info;

    /**
     * True from a tap on the split image until the open request answers, and read by onNetShow to
     * keep the loading view hidden meanwhile.
     */
    private boolean is_SpliteRedEnvelope = false;

    public ReceiveRedEnvelopeView(Context context) {
        super(context);
        // mContext must be assigned before creatApiView runs, because the CustomDialogApiView is
        // built from it.
        mContext = context;
        if (mApiView == null) {
            mApiView = creatApiView();
        }
    }

    public ReceiveRedEnvelopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceiveRedEnvelopeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Protected factory for the loading view, called once from the single-argument constructor; a
     * subclass can override it to supply another IApiView.
     */
    protected IApiView creatApiView() {
        return new CustomDialogApiView(mContext);
    }

    @Override
    protected View getContentView(ViewGroup parent) {

        // The card is attached to the parent's parent rather than to parent, so it can be placed
        // with RelativeLayout rules; the cast requires that grandparent to be a RelativeLayout.
        RelativeLayout group = (RelativeLayout) parent.getParent();

        // Inflating against group with attachToRoot false gives the view
        // RelativeLayout.LayoutParams without adding it, so the next lines can cast and adjust
        // them before addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_red_envelope_msg_receive_layout, group, false);
        view.findViewById(R.id.chat_red_envelope_ll).setOnClickListener(this);

        redEnvelopeContent = (TextView) view.findViewById(R.id.chat_red_envelope_tip);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = (int) ACommonHelper.getInstance().dp2px(5.0f);
        // Puts the card 5dp below the sender-name label.
        params.addRule(RelativeLayout.BELOW, R.id.view_msg_user_name_tv);

        group.addView(view, params);

        // The inherited content container is taken out and null is returned, so the card added
        // above takes the place of the default content area.
        group.removeView(mcontentLayout);
        return null;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        this.mMessage = message;

        // Requires message to be a ModuleMessage whose content is a RedEnvelopeModule; any other
        // type throws ClassCastException here.
        RedEnvelopeModule redEnvelopeModule = (RedEnvelopeModule) ((ModuleMessage) message).getContent();

        // A null or empty tip falls back to a fixed default line.
        redEnvelopeContent.setText(TextUtils.isEmpty(redEnvelopeModule.getTip()) ? "小小红包，略表心意！" : redEnvelopeModule.getTip());

        mcontentLayout.setBackgroundColor(Color.MAGENTA);
    }

    @Override
    public void onClick(View v) {
        // Only the card's own click is handled, and it starts the info request.
        switch (v.getId()) {
            case R.id.chat_red_envelope_ll:
                getDataFromServer(EnumTasks.REDPACKAGE_INFO);
                break;

            default:
                break;
        }
    }


    private void getDataFromServer(final EnumTasks task) {
        // One callback serves both the info and the open request, telling them apart by apiPath.
        ApiCallBack callBack = new ApiCallBack() {
            @Override
            public void onNetShow() {
                // During an open request the loading view stays hidden, so only the split
                // animation in the dialog shows progress.
                if (mApiView != null && !is_SpliteRedEnvelope) {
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
            public void onDataFailed(Object data, String apiPath) {
                // The failure payload is taken to be a JSON string; a parsed BaseBean has its
                // error_code turned into a message by DError, and a null parse result gives the
                // generic failure toast.
                String json = (String) data;
                BaseBean baseBeen = JSON.parseObject(json, BaseBean.class);
                if (baseBeen != null) {
                    ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
                } else {
                    ToastSingle.getInstance().show(R.string.getdata_failed);
                }
                // For a failed open request the dialog is closed and the split flag reset, but
                // both happen only while the dialog is still showing.
                if (TextUtils.equals(apiPath, "/redpackage/open/")) {
                    if (newOkOrCancleDialog != null && newOkOrCancleDialog.getDialog() != null && newOkOrCancleDialog.getDialog().isShowing()) {
                        newOkOrCancleDialog.dismiss();
                        is_SpliteRedEnvelope = false;
                    }
                }
            }

            @Override
            public void onDataArrival(Object data, String apiPath) {

                if (TextUtils.equals(apiPath, "/redpackage/info/")) {
                    // The stored info is replaced before the dialog is built, because the later
                    // open request and detail links read rpId from this field.
                    info = JSON.parseObject(data.toString(), RedEnvelopeInfo.class);
                    receiveRedEnvelopeDialog(info);
                } else if (TextUtils.equals(apiPath, "/redpackage/open/")) {
                    // On a successful open the flag is cleared, the detail page is opened with the
                    // stored rpId, and the claim dialog is then dismissed.
                    is_SpliteRedEnvelope = false;

                    Intent reportIntent = new Intent(getContext(), X5WebActivity.class);
                    reportIntent.putExtra("title", "红包详情");
                    reportIntent.putExtra("path", "/h5/redpackage/view/?rpId=" + info.getInfo().getRpId());
                    getContext().startActivity(reportIntent);
                    if (newOkOrCancleDialog != null && newOkOrCancleDialog.getDialog() != null && newOkOrCancleDialog.getDialog().isShowing()) {
                        newOkOrCancleDialog.dismiss();
                    }

                }
            }
        };

        // Info requests take rpId from the message module; concatenating with "" turns the Number
        // into text, e.g. 42 becomes "42" and null becomes "null".
        if (task == EnumTasks.REDPACKAGE_INFO) {
            HashMap<String, String> params = new HashMap<String, String>();

            ModuleMessage moduleMessage = (ModuleMessage) mMessage;
            ModuleBean moduleBean = moduleMessage.getContent();
            Number rPid = ((RedEnvelopeModule) moduleBean).getRpId();


            params.put("rpId", rPid + "");

            EnumTasks.REDPACKAGE_INFO.newTaskMessage(getContext(), params, callBack);
        } else if (task == EnumTasks.REDPACKAGE_OPEN) {

            // rpId starts at -1, so a missing info, inner info or rpId, or an id of zero or below,
            // shows an error toast instead of sending the request.
            int rPid = -1;
            if (info != null && info.getInfo() != null && info.getInfo().getRpId() != null) {
                rPid = info.getInfo().getRpId().intValue();
            }
            if (rPid > 0) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("rpId", rPid + "");
                EnumTasks.REDPACKAGE_OPEN.newTaskMessage(getContext(), params, callBack);
            } else {
                ToastSingle.getInstance().show("红包异常");
            }
        }

    }

    /**
     * Returns quietly without info, inner info or a context. openRelation and rpType are unboxed
     * with intValue, so both must be present. An openRelation of 1 goes straight to the detail
     * page; any other value builds and shows the claim dialog.
     */
    private void receiveRedEnvelopeDialog(RedEnvelopeInfo info) {
        if (info == null) {
            return;
        }
        if (info.getInfo() == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }

        int openRelation = info.getInfo().getOpenRelation().intValue();
        int rpType = info.getInfo().getRpType().intValue();

        if (openRelation == 1) {
            Intent reportIntent = new Intent(getContext(), X5WebActivity.class);
            reportIntent.putExtra("title", "红包详情");
            reportIntent.putExtra("path", "/h5/redpackage/view/?rpId=" + info.getInfo().getRpId());
            getContext().startActivity(reportIntent);

        } else {

            // Inflated without a root because the view becomes the dialog's content.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.receive_red_envelope_dialog_layout, null);

            final ImageView closeImg = (ImageView) view.findViewById(R.id.receive_red_envelope_close_img);
            RoundImageViewByXfermode headImg = (RoundImageViewByXfermode) view.findViewById(R.id.head_img);
            final ImageView identityIconImg = (ImageView) view.findViewById(R.id.identity_icon_img);
            TextView name = (TextView) view.findViewById(R.id.name_text);
            TextView redEnvelopeType = (TextView) view.findViewById(R.id.red_envelope_type);
            TextView redEnvelopeStatus = (TextView) view.findViewById(R.id.red_envelope_status);
            TextView redEnvelopeMsg = (TextView) view.findViewById(R.id.red_envelope_msg);
            final ImageView spliteRedEnvelopeImg = (ImageView) view.findViewById(R.id.split_red_envelope_img);
            TextView lookOthersText = (TextView) view.findViewById(R.id.look_others_text);
            TextView lookOthersLine = (TextView) view.findViewById(R.id.look_others_line);


            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (newOkOrCancleDialog != null && newOkOrCancleDialog.getDialog() != null && newOkOrCancleDialog.getDialog().isShowing()) {

                        newOkOrCancleDialog.dismiss();
                    }
                }
            });
            // The flag is set before the request is sent, so onNetShow finds it set whenever it
            // fires; the image swap and animation then run while the request is in progress.
            spliteRedEnvelopeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    is_SpliteRedEnvelope = true;
                    getDataFromServer(EnumTasks.REDPACKAGE_OPEN);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.red_envelope_splite_anim);
                    animation.setInterpolator(new LinearInterpolator());
                    spliteRedEnvelopeImg.setBackgroundResource(R.drawable.little_money_img);
                    spliteRedEnvelopeImg.startAnimation(animation);
                }
            });
            // Closes the dialog first, then opens the detail page for the stored rpId.
            lookOthersText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (newOkOrCancleDialog != null && newOkOrCancleDialog.getDialog() != null && newOkOrCancleDialog.getDialog().isShowing()) {
                        newOkOrCancleDialog.dismiss();
                    }

                    Intent reportIntent = new Intent(getContext(), X5WebActivity.class);
                    reportIntent.putExtra("title", "红包详情");
                    reportIntent.putExtra("path", "/h5/redpackage/view/?rpId=" + info.getInfo().getRpId());
                    getContext().startActivity(reportIntent);

                }
            });

            String title = info.getInfo().getTitle();
            // Besides the values noted here, any other status is handled by the default branch for
            // rpType 1 and left at the layout defaults for rpType 2.
            int status = info.getInfo().getStatus().intValue(); // 1 open 2 receive finish 3 over


            // For rpType 1 the type, message and look-others views are hidden. Status 1 shows the
            // title, status 2 shows the title and hides the split image, and status 3 or any other
            // value shows the expired text in a resource colour and hides the split image.
            if (rpType == 1) {
                redEnvelopeType.setVisibility(View.INVISIBLE);
                redEnvelopeMsg.setVisibility(View.INVISIBLE);
                lookOthersText.setVisibility(View.GONE);
                lookOthersLine.setVisibility(View.GONE);

                switch (status) {
                    case 1://开
                        redEnvelopeStatus.setText(title);
                        redEnvelopeStatus.setTextColor(0xffe90029);
                        break;
                    case 2: //领完
                        redEnvelopeStatus.setText(title);
                        redEnvelopeStatus.setTextColor(0xffe90029);
                        spliteRedEnvelopeImg.setVisibility(View.GONE);

                        break;
                    case 3: //已失效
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

            } else if (rpType == 2) {
                // For rpType 2, moneyType 0 gives the fixed-amount text and 1 the random-amount
                // text; other values leave the type text as inflated. Statuses 2 and 3 show the
                // status line and look-others link and hide the split image, and status 1 shows
                // the type and title. An rpType other than 1 or 2 leaves every view as inflated.
                int type = info.getInfo().getMoneyType().intValue();
                switch (status) {
                    case 2: //领完
                        redEnvelopeStatus.setVisibility(View.VISIBLE);
                        redEnvelopeType.setVisibility(View.GONE);
                        redEnvelopeMsg.setVisibility(View.GONE);
                        lookOthersText.setVisibility(View.VISIBLE);
                        lookOthersLine.setVisibility(View.VISIBLE);
                        spliteRedEnvelopeImg.setVisibility(View.GONE);
                        redEnvelopeStatus.setText("手慢了，红包派发完了");
                        break;
                    case 1: //开
                        redEnvelopeStatus.setVisibility(View.GONE);
                        if (type == 0) {
                            redEnvelopeType.setText("发了一个红包，金额固定");
                        } else if (type == 1) {
                            redEnvelopeType.setText("发了一个红包，金额随机");
                        }
                        redEnvelopeMsg.setText(title);
                        lookOthersText.setVisibility(View.GONE);
                        lookOthersLine.setVisibility(View.GONE);
                        break;
                    case 3: //已失效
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

            // The first entry of userInfos is shown as the sender; with an empty or missing list,
            // null is passed to the Util_Uinfo helpers.
            Uinfo uinfo = null;
            if (info != null && info.getUserInfos() != null && info.getUserInfos().size() > 0) {
                uinfo = info.getUserInfos().get(0);
            }

            String thumb = Util_Uinfo.getThumb(uinfo);
            String nick = Util_Uinfo.getNick(uinfo);
            int colorId = Util_Uinfo.getNameColorValue(uinfo);
            name.setTextColor(colorId);
            final int resId = Util_Uinfo.getBeforNameIconResId(uinfo);

            PictureLoader.getInstance().loadImImage(thumb, headImg);
            name.setText(nick);
            // A resId of -1 hides the identity icon; any other value is shown as its background.
            if (resId == -1) {
                identityIconImg.setVisibility(View.GONE);
            } else {
                identityIconImg.setVisibility(View.VISIBLE);
                identityIconImg.setBackgroundResource(resId);
            }

            // Any dialog still showing is dismissed before the field is overwritten, so a showing
            // dialog is never left without a reference.
            if (newOkOrCancleDialog != null && newOkOrCancleDialog.getDialog() != null && newOkOrCancleDialog.getDialog().isShowing()) {
                newOkOrCancleDialog.dismiss();
            }

            newOkOrCancleDialog = NewOkOrCancleDialog.selectContentViewDialog(getContext(), view);
            newOkOrCancleDialog.show();
        }

    }

}
