/*
 * Shows a drop-down filter window where the user picks at most one knowledge-point cell from a
 * grid and at most one level icon, then confirms through the ClickChiose callback. initViews
 * builds the content once and wires every click to onClick or to the grid's item listener. Two
 * pieces of state drive the UI: selectKnowledgePosition and level. Each change to either ends in
 * initResetBtn. startAnimation and endAnimation share three animators and the isDismiss flag, and
 * the window is dismissed only when the closing animation finishes.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.acommon.ACommonHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.train.TeachingCategoryItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingCategoryList;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.ui.adapter.TeachCoursePopupWindowAdapter;
import tv.vellator.heiba.ui.widget.ExpandGridView;

public class TeachCoursePopupWindow extends PopupWindow implements View.OnClickListener{
	private View view;
	public ScrollView trainFilterSv;//外布局
	private LinearLayout trainFilterll;//部分布局
	private RelativeLayout trainFilterRel;//下拉按钮布局
	private TextView trainFilterText;//标题
	private ImageView trainFilterImg;//下拉图片
	private ExpandGridView knowledgePointGrid;
	private Button okBtn;//确定
	private Button resetBtn;//重置
	/**
	 * Index-aligned with vellatorLevelId (d→2, c→3, b→4, a→5, s→7); both loops below read
	 * levels.get(i) over vellatorLevelId.length, so keep the two arrays the same length and order.
	 */
	private List<Integer> levels = Arrays.asList(2,3,4,5,7);//等级
	private TeachCoursePopupWindowAdapter knowledgeAdapter = null;//适配器
	private Context context;
	private ClickChiose clickChiose;//选择课程的回调接口
	private TeachingCategoryList teachingCategoryList;//知识点列表
	private UserInfos userInfos;//教练列表
	/**
	 * Filled in initViews from vellatorLevelId in the same order, so index i of this array,
	 * vellatorLevelId and levels all refer to one level icon.
	 */
	private ImageView[] vellatorLevel = new ImageView[5];
	private int[] vellatorLevelId = {R.id.taiqiulevel_d_img,R.id.taiqiulevel_c_img,R.id.taiqiulevel_b_img,
			R.id.taiqiulevel_a_img,R.id.taiqiulevel_s_img};
	/**
	 * Grid position of the chosen cell, or -1 when nothing is chosen; the item listener, reset and
	 * confirm all test against -1.
	 */
	private int selectKnowledgePosition = -1;//选择的知识点
	/**
	 * Currently chosen level value from levels, or 0 for none; 0 never appears in levels, so
	 * passing 0 to initVellatorLevels clears every icon.
	 */
	private int level = 0;//选择的等级
	private int startX;
	private int[] screen = new int[2];
	/**
	 * Blocks endAnimation from running again once a close has finished, until an opening animation
	 * ends and sets it back to false.
	 */
	private boolean isDismiss = false;
	
	public TeachCoursePopupWindow(Context context,TeachingCategoryList teachingCategoryList,
			UserInfos userInfos,int[] screen){
		super(context);
		this.context = context;
		this.teachingCategoryList = teachingCategoryList;
		this.userInfos = userInfos;
		// screen[0] is the horizontal size used to compute where the title text slides to in both
		// animations.
		this.screen = screen;
		initViews();
	}
	//初始化数据
	private void initViews(){
		view = LayoutInflater.from(context).inflate(R.layout.train_filter_layout, null);
		// The content starts collapsed (scaleY 0) at 0.8 alpha, which is the start state of
		// startAnimation's fade and scale.
		view.setAlpha(0.8f);
		view.setScaleY(0f);
		trainFilterSv = (ScrollView)view.findViewById(R.id.train_filter_sv);
		trainFilterll = (LinearLayout)view.findViewById(R.id.train_filter_ll);
		trainFilterRel = (RelativeLayout)view.findViewById(R.id.train_filter_rel);
		trainFilterRel.setOnClickListener(this);
		trainFilterText = (TextView)view.findViewById(R.id.train_filter_text);
		int[] startLocal2 = new int[2];
		trainFilterText.getLocationOnScreen(startLocal2);
		startX = startLocal2[0];
		trainFilterImg = (ImageView)view.findViewById(R.id.train_filter_img);
		// Registers this window as the click listener of every level icon, so onClick tells them
		// apart by view id.
		for(int i=0;i<vellatorLevelId.length;i++){
			vellatorLevel[i] = (ImageView)view.findViewById(vellatorLevelId[i]);
			vellatorLevel[i].setOnClickListener(this);
		}
		knowledgePointGrid = (ExpandGridView)view.findViewById(R.id.train_knowledge_point_grid);
		okBtn = (Button)view.findViewById(R.id.train_ok_btn);
		resetBtn = (Button)view.findViewById(R.id.train_reset_btn);
		
		okBtn.setOnClickListener(this);
		resetBtn.setOnClickListener(this);
		
		knowledgeAdapter = new TeachCoursePopupWindowAdapter(context, teachingCategoryList, userInfos, 3);
		
		knowledgePointGrid.setAdapter(knowledgeAdapter);
		knowledgePointGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Before selecting anything, the previously chosen cell is restored to the
				// unselected look: 10sp text, label colour, enabled.
				if(selectKnowledgePosition != -1){
					TextView tView = (TextView)knowledgePointGrid.getChildAt(selectKnowledgePosition).findViewById(R.id.item_teach_course_popupwindow_text);
					tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					tView.setTextColor(context.getResources().getColor(R.color.view_title_label_bg_color));
					tView.setEnabled(true);
				}
					
				// Tapping a different cell marks it with 12sp text in the title colour and
				// disabled state. Tapping the already chosen cell only clears the selection, so it
				// works as a toggle.
				if(position != selectKnowledgePosition){
					TextView tView = (TextView)itemView.findViewById(R.id.item_teach_course_popupwindow_text);
					tView.setTextColor(context.getResources().getColor(R.color.view_title_text_color));
					tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					tView.setEnabled(false);
					selectKnowledgePosition = position;
				}else{
					selectKnowledgePosition = -1;
				}
				// The reset button is re-evaluated after each tap, because the selection may have
				// just become empty or non-empty.
				initResetBtn();
			}
		});
		
		// Full-width, content-height window. Being focusable with a background drawable and
		// outside-touchable lets a touch outside the content dismiss it.
		setContentView(view);
		// 设置宽
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 
		// 设置高
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// 设置背景
		ColorDrawable dw = new ColorDrawable(0x00000000);  
        // 为弹出窗口设置透明背景  
        setBackgroundDrawable(dw); 
        setOutsideTouchable(true);
	}
	/**
	 * Shared by the open and close animations so either one can cancel the other's running
	 * animator before starting its own.
	 */
	private ObjectAnimator animator1;
	private ObjectAnimator animator2;
	private ObjectAnimator animator3;
	//开始筛选课程的动画
	public void startAnimation(){
		// Only the cancel calls are conditional. A new animator is always created and started for
		// the title slide, the arrow rotation and the content grow.
		if(animator1 != null)
			animator1.cancel();
			// Slides the title from the right side to dp2px(10) from the left. For example, with
			// screen[0] = 1080, dp2px(10) = 30 and sp2px(16) = 48, x goes from 1080 − 90 − 96 =
			// 894 to 30.
			animator1 = ObjectAnimator.ofFloat(trainFilterText, "x", new float[]{screen[0]-3*ACommonHelper.getInstance().dp2px(10)-2*ACommonHelper.getInstance().sp2px(16),ACommonHelper.getInstance().dp2px(10)});
			animator1.setDuration(400);
			animator1.start();
			
			if(animator2 != null)
				animator2.cancel();
				animator2 = ObjectAnimator.ofFloat(trainFilterImg, "rotation", new float[]{180,360});
				animator2.setDuration(200);
				animator2.start();
				
			if(animator3 != null)
				animator3.cancel();
				// Alpha 0.8→1 and scaleY 0→1 run together. Pivot Y 0 makes the content unfold
				// downward from its top edge.
				PropertyValuesHolder aHolder = PropertyValuesHolder.ofFloat("alpha", 0.8f,1);
				PropertyValuesHolder bHolder = PropertyValuesHolder.ofFloat("scaleY", 0f,1);
				animator3 = ObjectAnimator.ofPropertyValuesHolder(view, aHolder,bHolder);
				view.setPivotY(0);
				animator3.setDuration(400);
				animator3.start();
				// Clearing isDismiss only when the opening finishes means a later endAnimation can
				// close the window again.
				animator3.addListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						isDismiss = false;
					}
					
				});
	}
	
	//筛选课程结束的动画
	public void endAnimation(){
		// Plays the reverse of startAnimation: the title slides back to the right, the arrow turns
		// 360→180 and the content folds up to scaleY 0.
		if(!isDismiss){
			if(animator1 != null)
				animator1.cancel();
				animator1 = ObjectAnimator.ofFloat(trainFilterText, "x", new float[]{ACommonHelper.getInstance().dp2px(10),screen[0]-3*ACommonHelper.getInstance().dp2px(10)-2*ACommonHelper.getInstance().sp2px(16)});
				animator1.setDuration(200);
				animator1.start();
				
				if(animator2 != null)
					animator2.cancel();
					animator2 = ObjectAnimator.ofFloat(trainFilterImg, "rotation", new float[]{360,180});
					animator2.setDuration(200);
					animator2.start();
					
				if(animator3 != null)
					animator3.cancel();
					PropertyValuesHolder aHolder = PropertyValuesHolder.ofFloat("alpha", 1,0.8f);
					PropertyValuesHolder bHolder = PropertyValuesHolder.ofFloat("scaleY", 1,0f);
					animator3 = ObjectAnimator.ofPropertyValuesHolder(view, aHolder,bHolder);
					view.setPivotY(0);
					animator3.setDuration(400);
					animator3.start();
					animator3.addListener(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							// The flag is set before dismiss(), so repeated close requests after
							// this point do nothing.
							isDismiss = true;
							dismiss();
						}
						
					});
		}
	}
	
	//点击选课的回调
	public interface ClickChiose{
		public void chiose(TeachingCategoryItem teach,Uinfo info,int level);
	}
	/**
	 * Without a listener, the confirm button does nothing.
	 */
	public void setClickChiose(ClickChiose clickChiose){
		this.clickChiose = clickChiose;
	}
	@Override
	public void onClick(View v) {
		// Each level icon passes its matching entry from levels. Tapping the icon of the current
		// level clears it through the toggle in initVellatorLevels.
		switch (v.getId()) {
		case R.id.taiqiulevel_d_img:
			initVellatorLevels(levels.get(0));
			break;
		case R.id.taiqiulevel_c_img:
			initVellatorLevels(levels.get(1));
			break;
		case R.id.taiqiulevel_b_img:
			initVellatorLevels(levels.get(2));
			break;
		case R.id.taiqiulevel_a_img:
			initVellatorLevels(levels.get(3));
			break;
		case R.id.taiqiulevel_s_img:
			initVellatorLevels(levels.get(4));
			break;
		case R.id.train_filter_rel://收起筛选布局
			endAnimation();
			break;
		case R.id.train_reset_btn://重置选择
			// Restores the chosen cell's look in the same way as the grid listener, then clears
			// both the cell and the level. initVellatorLevels(0) deselects all icons and leaves
			// level at 0.
			if(selectKnowledgePosition != -1){
				TextView tView = (TextView)knowledgePointGrid.getChildAt(selectKnowledgePosition).findViewById(R.id.item_teach_course_popupwindow_text);
				tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				tView.setTextColor(context.getResources().getColor(R.color.view_title_label_bg_color));
				tView.setEnabled(true);
			}
			selectKnowledgePosition = -1;
			initVellatorLevels(0);
			break;
		case R.id.train_ok_btn://确定选择  筛选
			// The callback receives the list item at the chosen grid position, or null when none
			// is chosen, together with the current level (0 meaning none).
			if(clickChiose != null){
				TeachingCategoryItem teachingCategoryItem = null;
				Uinfo uinfo = null;
				if(selectKnowledgePosition != -1){
					teachingCategoryItem = teachingCategoryList.getList().get(selectKnowledgePosition);
				}
				clickChiose.chiose(teachingCategoryItem, uinfo, level);
			}
			break;
			
		}
	}
	//设置选择的等级，再次点击同一等级则取消选择
	public void initVellatorLevels(int l){
		// An icon is selected only if it matches l and l differs from the current level. For
		// example, with level 3, passing 4 selects the b icon and sets level to 4, while passing 3
		// again deselects every icon and sets level to 0.
		for(int i=0;i<vellatorLevelId.length;i++){
			if(levels.get(i) == l && level != l){
				vellatorLevel[i].setSelected(true);
			}else{
				vellatorLevel[i].setSelected(false);
			}
		}
		
		level = level == l ? 0 : l;
		initResetBtn();
	}
	
	//根据等级显示选择的level
	public void initLevel(int l){
		// Unlike initVellatorLevels, this sets the level without toggling: the icon matching l is
		// always selected and level becomes l, even when it already was l.
		for(int i=0;i<vellatorLevelId.length;i++){
			if(levels.get(i) == l){
				vellatorLevel[i].setSelected(true);
			}else{
				vellatorLevel[i].setSelected(false);
			}
		}
		level = l;
		initResetBtn();
	}
	//设置重置按钮是否可用
	public void initResetBtn(){
		// Reset is enabled only when something is chosen, meaning either a grid cell or a non-zero
		// level.
		if(selectKnowledgePosition == -1 && level == 0){
			resetBtn.setEnabled(false);
		}else{
			resetBtn.setEnabled(true);
		}
	}
	
}
