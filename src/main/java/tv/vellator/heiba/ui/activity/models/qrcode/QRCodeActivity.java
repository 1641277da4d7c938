/*
 * Hosts the QR code screen: on creation it builds a QRCodeFragment and shows it through
 * FragmentTransform under the FRAGMENT_QRCODE tag, using the fragment manager that
 * BaseFragmentActivity provides.
 */
package tv.vellator.heiba.ui.activity.models.qrcode;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.system.QRCodeFragment;

/**
 * 描述：二维码
 * 
 */
public class QRCodeActivity extends BaseFragmentActivity {

	public static final String FRAGMENT_QRCODE = "fragment_qrcode";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		QRCodeFragment qrCodeFragment = new QRCodeFragment();
		FragmentTransform.showFragments(mFragmentManager, qrCodeFragment,
				FRAGMENT_QRCODE);
	}
}
