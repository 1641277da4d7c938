/*
 * Hosts the login-flow fragments in a full-screen window: onCreate puts a BeforeLoginFragment on
 * the shared fragment manager and then turns full screen on. The back key is intercepted only
 * while the newest fragment is FillUserInfoFragment. In that case it wipes the locally stored info
 * and login data held by MyInfoUtil and LoginUtil, blanks the saved password and exits the app.
 * Activity results are passed on to whichever fragment carries the FRAGMENT_LOGIN tag, and
 * audio-service lookups are routed to the application context.
 */
package tv.vellator.heiba.ui.activity.buactivity.account;

import zaltavia.acommon.ACommonHelper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.account.BeforeLoginFragment;
import tv.vellator.heiba.ui.fragment.bufragments.account.FillUserInfoFragment;

/**
 * 登录相关界面的Activity
 *
 */
public class LoginActivity extends BaseFragmentActivity {

    /**
     * Request codes 2 to 7 are distinct, so a result that onActivityResult forwards can be matched
     * to the screen that asked for it.
     */
    public static final int REQ_CODE_LOGIN = 2;

    public static final int REQ_CODE_REGIST = 3;

    public static final int REQ_CODE_SMSCODE = 4;

    public static final int REQ_CODE_USERINFO = 5;

    public static final int REQ_CODE_FORGETPASSWORD = 6;

    public static final int REQ_CODE_PHOTO = 7;

    public static final String TAG_LOGIN = "tag_login";

    public static final String TAG_PHONENUMBER = "tag_phonenumber";

    public static final String TAG_SMSCODE = "tag_smscode";

    public static final String TAG_FULLINFO = "tag_fullinfo";

    public static final String TAG_USERINFO = "tag_userinfo";

    public static final String TAG_FORGETPASSWORD = "tag_forgetpassword";

    public static final String FRAGMENT_LOGIN = "fragment_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BeforeLoginFragment accountFragment = new BeforeLoginFragment();
        FragmentTransform.showFragments(mFragmentManager, accountFragment,
                BeforeLoginFragment.class.getName());
        changeFullScreen(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            // Only AUDIO_SERVICE is redirected. It is fetched from the application context, so the
            // returned manager is tied to the application rather than to this activity; every
            // other service still comes from the activity's base context.
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        // The check needs more than one fragment in the manager, and it takes the last entry of
        // getFragments as the topmost one. With one or no fragments, or with any other key, the
        // event goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK && fragments != null
                && fragments.size() > 1)) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof FillUserInfoFragment) {
                // 在填写资料页按返回键时清除本地登录数据并退出
                MyInfoUtil.getInstance().clearMyInfoData();
                LoginUtil.getInstance().clearLoginData();
                // The saved password is overwritten with an empty string, so no password remains
                // stored once the app exits.
                ACommonHelper.getInstance().setValueInSharedPreference(
                        "sp_key_password", "");
                HeibaApplication.getInstance().exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If no fragment holds the FRAGMENT_LOGIN tag, the result is dropped after the default
        // handling.
        Fragment loginFragment = mFragmentManager.findFragmentByTag(FRAGMENT_LOGIN);
        if (loginFragment != null) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Passing true sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and passing false clears the
     * same two flags, so repeated calls can switch back and forth.
     */
    public void changeFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
