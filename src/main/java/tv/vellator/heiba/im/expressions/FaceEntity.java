/*
 * Holds one smiley's bitmap and text. It splits the parser's parallel icon and text arrays into
 * pages of 28 entries for the picker. It also builds a row of page-indicator dots with the first
 * one marked.
 */
package tv.vellator.heiba.im.expressions;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;

/**
 * 表情实体类
 * 
 */
public class FaceEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public Bitmap bmIcon = null; // 表情图标
	public String stName = ""; // 表情对应文本

	/**
	 * 获取表情数据，每页28个
	 * 
	 * @param smileyParser
	 * @return
	 */
	public List<List<FaceEntity>> getFaceData(SmileyParser smileyParser) {
		List<List<FaceEntity>> facsList = new ArrayList<List<FaceEntity>>(); // 存放多个分页数据
		int gridIndex = 0;
		List<FaceEntity> gridViewItems = null;
		Bitmap[] smileyIcons = smileyParser.getSmileIcons();
		String[] smileyTexts = smileyParser.getSmileTexts();
		// If the arrays differ in length, no pages are made and an empty list is returned.
		if (smileyIcons.length == smileyTexts.length) {

			for (int i = 0; i < smileyIcons.length; i++) {
				// A new page starts whenever i reaches a multiple of 28; with 60 smileys the pages
				// hold 28, 28 and 4 entries.
				if (i == gridIndex * 28) {
					gridIndex++;
					gridViewItems = new ArrayList<FaceEntity>();
					facsList.add(gridViewItems);
				}
				FaceEntity ent = new FaceEntity();
				ent.bmIcon = smileyIcons[i];
				ent.stName = smileyTexts[i];
				gridViewItems.add(ent);
			}
		}
		return facsList;
	}

	public ImageView[] getDiceViews(Context mActivity, int count,
			LinearLayout lay_dice) {
		// A negative count throws before the assignment, so this empty array is returned; a
		// failure inside the loop returns the partly filled array.
		ImageView[] imgDice = new ImageView[0];
		try {
			imgDice = new ImageView[count];
			for (int i = 0; i < count; i++) {
				ImageView imgView = new ImageView(mActivity);
				imgView.setImageResource(R.drawable.home_dot_white);

				LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(
						12, 12);
				btParams.leftMargin = 10;
				lay_dice.addView(imgView, btParams);

				imgView.setId(3000 + i);
				imgDice[i] = imgView;
			}

			if (imgDice.length > 0)
				imgDice[0].setImageResource(R.drawable.home_dot_black);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return imgDice;
	}

}
