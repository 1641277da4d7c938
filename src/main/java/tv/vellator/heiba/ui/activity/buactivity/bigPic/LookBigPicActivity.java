/*
 * Opens the image-group viewer. It reads the starting index, a tag (both default to 0) and the
 * image list from the intent. It hands them to LookBigPicFragment as arguments under index,
 * bigIconList and tag, then shows the fragment through the fragment manager.
 */
package tv.vellator.heiba.ui.activity.buactivity.bigPic;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.bigpic.LookBigPicFragment;

/**
 * 查看组图的Activity
 */
public class LookBigPicActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int index = getIntent().getIntExtra("index", 0);
        int tag = getIntent().getIntExtra("tag", 0);
        List<String> bigIconList = getIntent()
                .getStringArrayListExtra("list");

        LookBigPicFragment lookBigPicFragment = new LookBigPicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        // The cast matches getStringArrayListExtra, which returns an ArrayList.
        bundle.putStringArrayList("bigIconList",
                (ArrayList<String>) bigIconList);
        bundle.putInt("tag", tag);

        lookBigPicFragment.setArguments(bundle);
        FragmentTransform
                .showFragments(mFragmentManager, lookBigPicFragment, null);
    }
}
