/*
 * Lazily creates one shared view model that inflates a profile layout section, finds its root,
 * item container and button, and hands the inflated view out through the interface method. The
 * feature flag is a constant false, so init always hides the section's root after wiring the
 * button. Callers must call init before getRootView, which returns null until then.
 */
package tv.vellator.heiba.ui.models.alwaysposition;

import zaltavia.acommon.ACommonHelper;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tv.vellator.heiba.R;

public class AlwaysPositionModel implements IAlwaysPosition,View.OnClickListener {

    private static AlwaysPositionModel sInstance = null;

    private AlwaysPositionModel(){}

    public static AlwaysPositionModel getInstance() {
        // The outer test skips locking once an instance exists; the inner test keeps two threads
        // that both saw null from each building one.
        if(sInstance == null){
            synchronized (AlwaysPositionModel.class) {
                if (sInstance == null) {
                    sInstance = new AlwaysPositionModel();
                }
            }
        }
        return sInstance;
    }

    private final boolean USE_ALWAYSPOSITION = false;
    private View root;
    private RelativeLayout rl_alwaysposition_root = null;
    private LinearLayout ll_alwaysposition_container = null;
    private Button alwaysposition_checkmore_btn = null;
    public void init(){
        root = ACommonHelper.getInstance().inflateView(R.layout.include_profile_alwaysposition);
        rl_alwaysposition_root = (RelativeLayout) root.findViewById(R.id.alwaysposition_root);
        ll_alwaysposition_container = (LinearLayout) root.findViewById(R.id.alwaysposition_items_root);
        alwaysposition_checkmore_btn = (Button)root.findViewById(R.id.alwaysposition_checkmore_btn);

        alwaysposition_checkmore_btn.setOnClickListener(this);

        if (!USE_ALWAYSPOSITION){
            rl_alwaysposition_root.setVisibility(View.GONE);
        }
    }

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public void onClick(View v) {

    }
}
