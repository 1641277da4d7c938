/*
 * Hosts identity authentication: after the base activity's onCreate runs, it creates one
 * IdentityAuthFragment_Shared and passes it, with the inherited mFragmentManager, to
 * FragmentTransform.showFragments.
 */
package tv.vellator.heiba.ui.activity.buactivity.identity;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.identity.IdentityAuthFragment_Shared;

/**
 * 认证入口activity，1001、1002、1003俱乐部认证，1004战绩认证
 *
 */
public class IdentifyAuthActivity extends BaseFragmentActivity {

	/**
	 * Public codes 1001 to 1004 for the kinds named above; onCreate shows the same fragment
	 * whatever the code.
	 */
	public static final int CLUB1_CODE = 1001;
	public static final int CLUB2_CODE = 1002;
	public static final int CLUB3_CODE = 1003;
	public static final int ZHANJI_CODE = 1004;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IdentityAuthFragment_Shared commonAuthFragment = new IdentityAuthFragment_Shared();
		FragmentTransform.showFragments(mFragmentManager, commonAuthFragment,
				null);
	}
}
