/*
 * Hosts the splash screen. On create it shows a SplashFragment through FragmentTransform, tagged
 * with the fragment's class name. getVersion gives the app's versionName from the package manager,
 * or "" if the lookup throws.
 */
package tv.vellator.heiba.ui.activity.buactivity.splash;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.splash.SplashFragment;

public class SplashActivity extends BaseFragmentActivity
{

    public static final String VERSION_NAME = "version_name";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SplashFragment splashFragment = new SplashFragment();
        FragmentTransform.showFragments(mFragmentManager,
                splashFragment, SplashFragment.class.getName());

    }

    /**
     * 获取版本号
     * 
     * @return 当前应用的版本号
     */
    public String getVersion()
    {
        try
        {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(),
                    0);
            return info.versionName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * True is returned for every key code, not only back, so no key press reaches the superclass
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // back键不做任何操作
        return true;
    }
}
