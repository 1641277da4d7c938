/*
 * Builds a training detail page at runtime from the TeachingTrainInfo passed in the intent under
 * "info". The activity closes at once if that object or its inner info is missing. initData adds
 * one large title, then walks the detail blocks in order and appends views to a vertical container
 * for each known block type. createTextView and createImg produce the styled text and rounded
 * image views; block types that are not recognised add nothing.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.acommon.ACommonHelper;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.train.DetailAry;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainInfo;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;

public class TrainDefaultInfoActivity extends BaseActivity{
	private TeachingTrainInfo teachingTrainInfo;
	private LinearLayout containerll;
	private int[] screen;
	@Override
	protected void localOnCreate(Bundle localBundle) {
		setContentView(R.layout.activity_train_default_info_layout);
		teachingTrainInfo = (TeachingTrainInfo)getIntent().getSerializableExtra("info");
		if(teachingTrainInfo == null || teachingTrainInfo.getInfo() == null){
			finish();
			return;
		}
		// The window size is kept so image blocks can size themselves from screen[0].
		screen = ACommonHelper.getInstance().getWindowSize(this);
		initViews();
		initData();
	}
	/**
	 * The bullet drawable below is loaded through Resources.getDrawable(int), available on all API levels.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initData(){
		List<DetailAry> detailAries = teachingTrainInfo.getInfo().getDetailAry();
		// With no detail blocks, the page stays empty and not even the main title is added.
		if(detailAries == null || detailAries.isEmpty())
			return ;
		//大标题
		TextView textView = createTextView(teachingTrainInfo.getInfo().getTitle(), 21, R.color.view_title_label_bg_color, 30, null,0);
		containerll.addView(textView);
		for(int i=0;i<detailAries.size();i++){
			DetailAry detailAry = detailAries.get(i);
			// A "title" block uses only the first content string. Empty blocks of every type are
			// skipped by the continue checks.
			if(TextUtils.equals(detailAry.getType(), "title")){//小标题
				if(detailAry.getContent() == null || detailAry.getContent().isEmpty())
					continue;
				TextView textView1 = createTextView(detailAry.getContent().get(0), 15, R.color.cell_font, 12, null,0);
				containerll.addView(textView1);
			}else if(TextUtils.equals(detailAry.getType(), "list")){//无序列表
				if(detailAry.getContent() == null || detailAry.getContent().isEmpty())
					continue;
				for(int j=0;j<detailAry.getContent().size();j++){
					// Items are spaced 10dp apart and the last one gets 30dp to separate the list
					// from the next block. Each item gets the yellow circle drawable on its left
					// and a leading space.
					int bottom = 10;
					if(j == detailAry.getContent().size()-1){
						bottom = 30;
					}
					TextView textView1 = createTextView(" "+detailAry.getContent().get(j), 15, R.color.btn_gray_pressed, bottom, getResources().getDrawable(R.drawable.shape_circle_yellow),0);
					containerll.addView(textView1);
				}
			}else if(TextUtils.equals(detailAry.getType(), "listNum")){
				if(detailAry.getContent() == null || detailAry.getContent().isEmpty())
					continue;
				for(int j=0;j<detailAry.getContent().size();j++){
					int bottom = 10;
					if(j == detailAry.getContent().size()-1){
						bottom = 30;
					}
					// Numbers start at 1. For example, a block with three strings gives "1. …",
					// "2. …" and "3. …", with bottom padding 10, 10 and 30dp.
					TextView textView1 = createTextView((j+1)+". "+detailAry.getContent().get(j), 15, R.color.btn_gray_pressed, bottom, null,0);
					containerll.addView(textView1);
				}
			}else if(TextUtils.equals(detailAry.getType(), "img")){
				if(detailAry.getContent() == null || detailAry.getContent().isEmpty())
					continue;
				RoundImageViewByXfermode img = createImg(detailAry.getContent().get(0));
				containerll.addView(img);
				// The cast works only after addView, because the container is what gives the image
				// its LinearLayout.LayoutParams.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)img.getLayoutParams();
				// The width is the screen width minus 15dp on each side, and the height keeps a
				// 16:9 ratio. For example, a width of 1020 gives a height of 9·1020/16 = 573.
				int width = (int)(screen[0]-ACommonHelper.getInstance().dp2px(15)*2);
				params.height = 9*width/16;
				params.bottomMargin = (int)ACommonHelper.getInstance().dp2px(10);
			}else if(TextUtils.equals(detailAry.getType(), "p")){
				if(detailAry.getContent() == null || detailAry.getContent().isEmpty())
					continue;
				// Paragraphs are the only blocks with extra line spacing (7dp).
				TextView textView1 = createTextView(detailAry.getContent().get(0), 15, R.color.btn_gray_pressed, 30, null,7);
				containerll.addView(textView1);
			
			}
		}
	}
	public TextView createTextView(String text,int size,int color,int bottom,Drawable drawable,int lineSpace){
		TextView textView = new TextView(this);
		textView.setText(text);
		// size is in sp and bottom and lineSpace are in dp, converted with dp2px. color is a
		// resource id resolved by getColorValue.
		textView.setTextSize(size);
		textView.setTextColor(getColorValue(color));
		textView.setLineSpacing(ACommonHelper.getInstance().dp2px(lineSpace), 1);
		textView.setPadding(0, 0, 0, (int)ACommonHelper.getInstance().dp2px(bottom));
		// setCompoundDrawables draws a drawable at its bounds, so the bounds are set to its
		// minimum size first. A null drawable leaves the left side empty.
		if(drawable != null)
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
		return textView;
	}
	public RoundImageViewByXfermode createImg(String uri){
		RoundImageViewByXfermode img = new RoundImageViewByXfermode(this);
		img.setBackgroundColor(getResources().getColor(R.color.transparent));
		img.setType(RoundImageViewByXfermode.TYPE_ROUND);
		img.setmBorderRadius((int)ACommonHelper.getInstance().dp2px(5));
		// Corners are rounded by 5dp, and the default catalog image is passed to the loader
		// together with the uri.
		PictureLoader.getInstance().loadImage(uri, img,R.drawable.train_catalog_hot_recomment_default_img);
		return img;
	}
	private void initViews(){
		setLeft(null);
		setTitle("详情");
		containerll = (LinearLayout)findViewById(R.id.train_info_container_ll);
	}
}
