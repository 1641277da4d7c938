/*
 * Unpacks the "bundle" extra (photo list, tag, gid and clubId, with -1 defaults for the ints) and
 * repacks it as the arguments of EditPhotoFragment. The photo key is renamed from "photo" to
 * "photoLogoList" along the way. The fragment is then shown under the tag "editPhotoFragment".
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import android.os.Bundle;

import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoList;
import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.me.EditPhotoFragment;

public class EditPhotoActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PhotoLogoList photoLogoList;
		// The caller must supply this extra; without it the getSerializable call on a null bundle
		// throws.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		photoLogoList = (PhotoLogoList) bundle.getSerializable("photo");
		int tag = bundle.getInt("tag", -1);
		int gid = bundle.getInt("gid", -1);
		int clubId = bundle.getInt("clubId", -1);
		EditPhotoFragment editPhotoFragment = new EditPhotoFragment();
		bundle = new Bundle();
		bundle.putSerializable("photoLogoList", photoLogoList);
		bundle.putInt("tag", tag);
		bundle.putInt("gid", gid);
		bundle.putInt("clubId", clubId);
		editPhotoFragment.setArguments(bundle);
		FragmentTransform.showFragments(mFragmentManager, editPhotoFragment,
				"editPhotoFragment");
	}

}
