/*
 * Runs the welcome screen shown before sign-in: a bundled video loops behind a ViewPager of four
 * slogan pages with a row of dot indicators, plus login and registration buttons. localOnCreate
 * inflates the layout, then initUI binds the views and listeners before initData builds the pages
 * and dots into them. onResume starts the video and a self-reposting handler message that advances
 * the pager every two seconds, and onPause pauses the video and cancels that message. A button
 * click shows LoginFragment or Regist_PhoneNumberFragment through FragmentTransform and asks the
 * LoginActivity host to leave full screen.
 */
package tv.vellator.heiba.ui.fragment.bufragments.account;

import zaltavia.acommon.ACommonHelper;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.adapter.ViewPagerAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.fragment.FragmentTransform;

public class BeforeLoginFragment extends BaseFragment implements View.OnClickListener {
    private TextView mRegist = null;
    private TextView mLogin = null;
    private View contentView;
    private ViewPager viewPager;
    private LinearLayout pointContainerll;
    private ViewPagerAdapter adapter;
    
    /**
     * The length of this array sets both the number of text pages and the number of dots.
     */
    private String[] note = {
    		"测试你的台球等级",
    		"定制你的训练计划",
    		"记录你的练球心路",
    		"分享你的每次进步"
		};
    private ImageView[] tips;
    private VideoView videoController;
    // auto-advances the pager every 2 seconds
    private Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg){
    		super.handleMessage(msg);
    		// Message 1 moves the pager one page forward with animation and then re-posts itself.
    		// A single send from onResume therefore keeps the pages advancing until onPause
    		// removes it.
    		switch(msg.what){
    		case 1:
    			int index = viewPager.getCurrentItem();
    			viewPager.setCurrentItem(index+1, true);
    			handler.sendEmptyMessageDelayed(1, 2000);
    			break;
    		}
    	}
    };
    
	@Override
    protected void setStatusBarTint(){
    	// Tints the status bar with the transparent color resource, so the layout beneath shows
    	// through it.
    	SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(
				R.color.transparent);
    }
    
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		contentView = getActivity().getLayoutInflater().inflate(
                R.layout.fragment_before_login_layout, null);

        setContentView(contentView);

        // initUI must run first, because initData adds dots to pointContainerll and sets an
        // adapter on viewPager, both of which initUI looks up.
        initUI();
        initData();
	}

	private void initData() {
		List<TextView> list = new ArrayList<>();
		
		int margin = (int) ACommonHelper.getInstance().dp2px(5);
		tips = new ImageView[note.length];
		
		for (int i = 0; i < note.length; i++) {
			TextView tv = new TextView(getContext());
			tv.setText(note[i]);
			tv.setTextColor(getColor(R.color.white));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			tv.setGravity(Gravity.CENTER);
			list.add(tv);
			
			ImageView imageView = new ImageView(getContext());
			// Each dot gets a left padding of 9dp converted to pixels, which spaces the dots apart
			// in the container.
			int space = (int)ACommonHelper.getInstance().dp2px(9);
			imageView.setPadding(space, 0, 0, 0);

			tips[i] = imageView;
			// The first dot starts focused to match the pager's initial page 0.
			if(i==0){
                tips[i].setImageResource(R.drawable.start_page_focused);
            }else {  
                tips[i].setImageResource(R.drawable.start_page_normal);
            }
			
			pointContainerll.addView(imageView);
		}
		adapter = new ViewPagerAdapter(list);
		viewPager.setAdapter(adapter);
	}

	@Override
	public void onResume(){
		super.onResume();
		try{
			// Builds an android.resource URI from the package name and the raw resource id of the
			// bundled video.
			String url = "android.resource://"
		             + getContext().getPackageName() + "/"+ R.raw.welcome_video;
			videoController.setVideoURI(Uri.parse(url));
			// Playback starts and looping is enabled once the player is prepared.
			videoController.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {       
	            @Override
	            public void onPrepared(MediaPlayer mp) {
	                mp.start();
	                mp.setLooping(true);
	            }
	        });
			videoController.start();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		handler.sendEmptyMessageDelayed(1, 2000);
	}

	@Override
	public void onPause(){
		super.onPause();
		videoController.pause();
		// Removing pending message 1 breaks the handler's re-posting chain, so the pager stops
		// advancing while paused.
		handler.removeMessages(1);
	}
	private void initUI() {
		videoController = (VideoView)findViewById(R.id.videocontroller);
		mRegist = (TextView) findViewById(R.id.btnAccountReg);
        mLogin = (TextView) findViewById(R.id.btnAccountLogin);
        
        viewPager = (ViewPager)findViewById(R.id.before_login_viewpager);
        pointContainerll = (LinearLayout)findViewById(R.id.point_container_ll);
        mRegist.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	
	/**
     * 当viewpager改变时，底部点的选中状态也改变
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            
        }
 
        @Override
        public void onPageSelected(int arg0) {
        	// The position is reduced modulo the slogan count to pick a dot. For example, position
        	// 5 with four slogans focuses dot 1.
        	setImageBackground(arg0%note.length);
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
    
	private void setImageBackground(int selectItemsIndex) {        
        // Exactly the selected dot gets the focused drawable, and every other dot is reset to
        // normal.
        for(int i=0;i<tips.length;i++){            
            if(i==selectItemsIndex){                
                tips[i].setImageResource(R.drawable.start_page_focused);            
            } else {  
                tips[i].setImageResource(R.drawable.start_page_normal);
            }
        }    
    }
    
	
	@Override
	public void onClick(View v) {
		Fragment pnfrag;
		int vid = v.getId();
        switch(vid){
        // The login screen is added under the tag "fragment_login".
        case R.id.btnAccountLogin:
            pnfrag = new LoginFragment();
            FragmentTransform.showFragments(getFragmentManager(),
                    pnfrag, "fragment_login");
            ((LoginActivity)getActivity()).changeFullScreen(false);
            break;
        case R.id.btnAccountReg:
            pnfrag = new Regist_PhoneNumberFragment();
            // Registration is given this fragment as its target with request code 2, so it can
            // report a result back here.
            pnfrag.setTargetFragment(this, 2);            
            FragmentTransform.showFragments(getFragmentManager(),
                    pnfrag, "tag_phonenumber");
            ((LoginActivity)getActivity()).changeFullScreen(false);
            break;
        }
	}
}
