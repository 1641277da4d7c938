/*
 * Callback contract that a chat screen's context implements to receive user, message-click and
 * retry events raised from message views.
 */
package tv.vellator.heiba.im.view;

import android.view.View;

import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public interface IMViewListener {
    void onATUserLongClick(Uinfo uinfo);

    void onMessageClick(View view, Message message);

    void onRetry(Message message);

    void onUserClick(Uinfo uinfo);
}
