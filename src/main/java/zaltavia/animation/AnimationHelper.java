/*
 * Starts view animations loaded from resources, using a context set once through init. One form
 * always plays the app's hyperspace_jump animation; the other plays whatever animation resource id
 * it is given. Each call loads a new Animation object and starts it on the given ImageView right
 * away. init must run first, or loading fails.
 */
package zaltavia.animation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.obritra.R;

/**
 * 动画
 */
public class AnimationHelper {

    private Context mContext = null;

    private static AnimationHelper sInstance = null;

    private AnimationHelper() {
    }

    public static AnimationHelper getInstance() {
        if (null == sInstance) {
            synchronized (AnimationHelper.class) {
                if (null == sInstance) {
                    sInstance = new AnimationHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The same context is used for every later animation load.
     */
    public void init(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 基本动画
     *
     * @param imgView
     */
    public void animit(ImageView imgView) {
        // R comes from the app package, so this resource has to exist in that app's anim folder.
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.hyperspace_jump);
        imgView.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * 自定义动画
     *
     * @param imgView
     * @param animResId 自定义anim
     */
    public void animit(ImageView imgView, int animResId) {
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, animResId);
        imgView.startAnimation(hyperspaceJumpAnimation);
    }

}
