/*
 * Keeps an activity reference; handleUrl declines every URL by always returning false.
 */
package tv.vellator.heiba.ui.activity.buactivity.zxing;

import android.app.Activity;

public class QRcodeHandel {
    private Activity mActivity;
    private String mUserId;
    public QRcodeHandel(Activity activity){
        mActivity=activity;
    }

    public boolean handleUrl(String url) {
        return false;
    }
}
