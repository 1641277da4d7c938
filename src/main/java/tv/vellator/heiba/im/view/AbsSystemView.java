/*
 * Renders one system notice row in the chat list: a time header plus one line of text that
 * `setMessage` picks from the bound message. `setMessageTimes` supplies the creation times of all
 * listed messages. `setMessage` compares the bound message's time with the one before it to decide
 * whether the header shows. Plain messages show their text content directly. Module messages are
 * split into gift, red-envelope and other notices, and the red-envelope branch also adds an icon,
 * a colored highlight and a click that opens a web page. Long-press builds a context menu with one
 * delete item, and `getContextMenuInfo` returns this view so the menu handler can reach the
 * message and position.
 */
package tv.vellator.heiba.im.view;

import zaltavia.acommon.ACommonHelper;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.DefaultMessage;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleBean;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.RedEnvelopeModule;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.util.MessageTimeUtil;

public class AbsSystemView extends RelativeLayout implements AbsImView {
    protected Message mDefaultMessage;
    /**
     * Creation-time strings of the listed messages in display order. `setMessage` calls `indexOf`
     * on this list, so `setMessageTimes` must run before `setMessage`.
     */
    private ArrayList<String> times;
    protected View mcontent;
    protected TextView mcontentLayout;
    protected TextView mtxtDate;
    /**
     * Red-envelope type taken from the last red-envelope module bound here; only written, never
     * read in this class.
     */
    private int type;
    /**
     * Stays -1 until `setPosition` is called.
     */
    private int mPosition = -1;
    /**
     * Reacts only to a view whose id is `view_msg_content`; any other id returns without doing
     * anything.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = AbsSystemView.this.getContext();
            switch (v.getId()) {
                case R.id.view_msg_content:
                    // The click reaches a listener only when the hosting context implements
                    // `IMViewListener`; otherwise it is dropped.
                    if (context instanceof IMViewListener) {
                        ((IMViewListener) context).onMessageClick(AbsSystemView.this, AbsSystemView.this.mDefaultMessage);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void setMessageTimes(ArrayList<String> times) {
        this.times = times;
    }

    public AbsSystemView(Context context) {
        super(context);
        init();
    }

    public AbsSystemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsSystemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflates the system-row layout straight into this `RelativeLayout`, so the two text
        // views below exist before any binding happens.
        inflate(getContext(), R.layout.chat_system_view, this);
        this.mcontentLayout = (TextView) findViewById(R.id.txt_chat_system);
        this.mtxtDate = (TextView) findViewById(R.id.txt_chat_time);
        this.mcontentLayout.setClickable(false);
        this.mcontentLayout.setOnClickListener(this.mClickListener);
        // The listener adds no items, so only the item from `onCreateContextMenu` below appears in
        // the menu.
        this.mcontentLayout.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            }
        });
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public int getPosition() {
        return this.mPosition;
    }

    /**
     * Left empty so that the pressed state is not passed down to the child views.
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
    }

    /**
     * No-op content hook; a system row has no extra content area.
     */
    protected void getContentView(ViewGroup content) {
    }

    @Override
    public void setUinfo(Uinfo uinfo) {
    }

    @Override
    public void setMessage(Message message) {
        this.mDefaultMessage = message;
        String msg_create_time = message.getCtime();
        // A missing creation time becomes the empty string, so the lookup and the time formatting
        // never receive null.
        if (msg_create_time == null) {
            msg_create_time = "";
        }
        // `indexOf` returns -1 when the time is not in the list; then neither branch condition
        // holds and the header is hidden.
        int index = this.times.indexOf(msg_create_time);
        // Show the time header for the first message or after a gap of more than ten minutes
        if (index == 0 || (index > 0 && MessageTimeUtil.getTimeValue(msg_create_time) - MessageTimeUtil.getTimeValue(this.times.get(index - 1)) > 600000)) {
            this.mtxtDate.setVisibility(View.VISIBLE);
            // The application clock gives the reference time against which `getDisplayTime`
            // formats the header text.
            long now = HeibaApplication.getInstance().currentTimeMillis();
            String timeStr = MessageTimeUtil.getDisplayTime(msg_create_time, now);
            this.mtxtDate.setText(timeStr);
        } else {
            this.mtxtDate.setVisibility(View.GONE);
        }
        // Clears the icon and click handler first, so they do not carry over when this view is
        // bound again to a message that is not a red envelope.
        this.mcontentLayout.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.mcontentLayout.setOnClickListener(null);
        // Any message type other than the three module types is read as a `DefaultMessage` and its
        // text content is shown as is.
        if (message.getMsgType() != Message.MSGTYPE_SERVERDEFINE && this.mDefaultMessage.getMsgType() != Message.MSGTYPE_LOCALCONTROL && message.getMsgType() != Message.MSGTYPE_LOCALDEFINE) {
            this.mcontentLayout.setText(((DefaultMessage) this.mDefaultMessage).getContent());
        } else {
            ModuleBean moduleBean = ((ModuleMessage) this.mDefaultMessage).getContent();
            // The JSON form of the module bean is the last-resort text, used only by the final
            // branch when no tip is found.
            String content = JSON.toJSONString(moduleBean);
            if (moduleBean.getModule().equals("gift")) {
                if (TextUtils.isEmpty(moduleBean.getTip())) {
                    content = "小小心意,略表敬仰之情";
                } else {
                    content = moduleBean.getTip();
                }
                this.mcontentLayout.setText(content);
            } else if (moduleBean.getModule().equals("redPackage")) {
                String tip = null;
                this.type = ((RedEnvelopeModule) moduleBean).getType().intValue();
                // Each tips entry is a pair of [uid, text]. With two entries, the first one's text
                // goes to the user whose uid it holds, and everyone else sees the second. With one
                // entry, its text is used for all.
                if (moduleBean.getTips() != null && moduleBean.getTips().size() >= 2) {
                    if (moduleBean.getTips().get(0).get(0).equals(HeibaApplication.getInstance().getUid())) {
                        tip = moduleBean.getTips().get(0).get(1);
                    } else {
                        tip = moduleBean.getTips().get(1).get(1);
                    }
                } else if (moduleBean.getTips() != null && moduleBean.getTips().size() >= 1) {
                    tip = moduleBean.getTips().get(0).get(1);
                }
                if (TextUtils.isEmpty(tip)) {
                    tip = "红包被领取了";
                }
                SpannableString spanString = new SpannableString(tip);
                // A fixed ARGB foreground color for the highlighted two characters.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(-1507287);
                // Highlight the two characters 红包, preferring the last one followed by a comma.
                // For example, in "你领取了红包，" n points at 红 and the span covers n to n+2.
                int n = tip.lastIndexOf("红包，");
                if (n < 0) {
                    n = tip.lastIndexOf("红包");
                }
                if (n >= 0) {
                    spanString.setSpan(colorSpan, n, n + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                this.mcontentLayout.setText(spanString);
                // Puts the red-envelope icon to the left of the text, with a 2dp gap set on the
                // next line.
                this.mcontentLayout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_envelope_tui_img, 0, 0, 0);
                this.mcontentLayout.setCompoundDrawablePadding((int) ACommonHelper.getInstance().dp2px(2.0f));
                // The envelope id is captured as a final value so the click handler below can
                // build the page path from it.
                final int rPid = ((RedEnvelopeModule) moduleBean).getRpId().intValue();
                this.mcontentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent reportIntent = new Intent(AbsSystemView.this.getContext(), X5WebActivity.class);
                        reportIntent.putExtra("title", "零钱详情");
                        // For example, an `rpId` of 42 gives the path
                        // "/h5/redpackage/view/?rpId=42".
                        reportIntent.putExtra("path", "/h5/redpackage/view/?rpId=" + rPid);
                        AbsSystemView.this.getContext().startActivity(reportIntent);
                    }
                });
            } else {
                // Picks text the same way as the red-envelope branch when there are two tips.
                // Otherwise it falls back to the single tip, and if that is empty too, the JSON
                // string stays.
                if (moduleBean.getTips() != null && moduleBean.getTips().size() >= 2) {
                    if (moduleBean.getTips().get(0).get(0).equals(HeibaApplication.getInstance().getUid())) {
                        content = moduleBean.getTips().get(0).get(1);
                    } else {
                        content = moduleBean.getTips().get(1).get(1);
                    }
                } else if (!TextUtils.isEmpty(moduleBean.getTip())) {
                    content = moduleBean.getTip();
                }
                this.mcontentLayout.setText(content);
            }
        }
    }

    @Override
    public Message getMessage() {
        return this.mDefaultMessage;
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Returns this view as the menu info, so the item handler can reach `getMessage` and
        // `getPosition`.
        return this;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        // The sender name becomes the menu header, and a single delete item with id 1 is added.
        menu.setHeaderTitle(this.mDefaultMessage.getName());
        menu.add(0, 1, 1, "删除");
    }
}
