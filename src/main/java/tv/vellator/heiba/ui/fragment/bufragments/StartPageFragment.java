/*
 * Builds a swipeable start page and records the app's version name in shared preferences under
 * "version_name" on first creation. initViews adds one page to the ViewPager for each drawable
 * resource id in mList, each with its own image. The last page shows an enter button that opens a
 * SplashFragment through FragmentTransform. One indicator ImageView per page is added to the
 * viewGroup container, and a page-change listener shows or hides that container.
 */
package tv.vellator.heiba.ui.fragment.bufragments;

import zaltavia.acommon.ACommonHelper;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.adapter.MyViewPagerAdp;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.splash.SplashFragment;

public class StartPageFragment extends Fragment
{
	/**
	 * Kept across onCreateView calls, so the layout, the pages and the indicators are built only
	 * once and later calls return the same view.
	 */
	public View mContentView;
	private ViewPager viewPager;
	private MyViewPagerAdp viewpagerAdp;
	private ImageView[] tips;
	private ViewGroup mGroup;
	private List<View> listViews = new ArrayList<View>();
	private List<Integer> mList = new ArrayList<Integer>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(mContentView == null) {
			mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_start_page_layout, null);
			// getVersion runs here, after mContentView is set, so getContext resolves through the
			// inflated view.
			ACommonHelper.getInstance().setValueInSharedPreference("version_name", getVersion());
			initViews();
		}
		return mContentView;
	}
	public Activity getContext(){
		// Before inflation this falls back to the hosting activity. Afterwards it casts the
		// inflated view's context, which came from getActivity() in onCreateView.
		return mContentView == null ? getActivity() : (Activity)mContentView.getContext();
	}
	/**
	 * get version name
	 */
	public String getVersion() {
		// The empty string is returned if the package lookup throws, because the exception is only
		// printed.
		String versionName = "";
		try {
			PackageManager pm = getContext().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getContext().getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	private void initViews(){
		mGroup = (ViewGroup)mContentView.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) mContentView.findViewById(R.id.viewPager);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view;
		for (int i = 0; i < mList.size(); i++) {
			view = inflater.inflate(R.layout.item_start_page_layout, null);
			ImageView iv = (ImageView)view.findViewById(R.id.img);
			ImageButton ib = (ImageButton)view.findViewById(R.id.into_ib);
			// Only the final page gets a visible, clickable enter button. The others use GONE so
			// the button takes no layout space.
			if(i == mList.size() - 1){
				ib.setVisibility(View.VISIBLE);
				ib.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Fragment pnfrag = new SplashFragment();
						FragmentTransform.showFragments(getFragmentManager(),
								pnfrag, null);
					}
				});
			}else{
				ib.setVisibility(View.GONE);
			}
			iv.setImageResource(mList.get(i));
			listViews.add(view);
		}
		viewpagerAdp = new MyViewPagerAdp(listViews);
		viewPager.setAdapter(viewpagerAdp);
		// Each indicator is space+10 px wide and space px tall, where space is 10dp in pixels. For
		// example, at a density of 2, space is 20, which gives 30x20 px.
		int space = (int)ACommonHelper.getInstance().dp2px(10);
		tips = new ImageView[listViews.size()];
        for(int i=0;i<tips.length;i++) {
            ImageView imageView=new ImageView(getContext());
            imageView.setLayoutParams(new ActionBar.LayoutParams(space+10, space));
            imageView.setPadding(10, 0, 0, 0);
            tips[i] = imageView;
            mGroup.addView(imageView);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageScrollStateChanged(int arg0) {}
			
			@Override
			public void onPageSelected(int arg0) {
				// The indicator group is hidden while page index 2 is selected and shown for every
				// other page.
				if(arg0 == 2){
					mGroup.setVisibility(View.INVISIBLE);
				}else{
					mGroup.setVisibility(View.VISIBLE);
				}
				setImageBackground(arg0);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
		});
	}
	private void setImageBackground(int selectItemsIndex) {        
        for(int i=0;i<tips.length;i++){            
        }    
    }
}
