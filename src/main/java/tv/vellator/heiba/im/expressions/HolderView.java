/*
 * Serializable holder for the GridView showing one page of the smiley picker.
 */
package tv.vellator.heiba.im.expressions;

import android.widget.GridView;

import java.io.Serializable;

/**
 * 视图复用类
 * 
 */
public class HolderView implements Serializable {

	private static final long serialVersionUID = 1L;

	public GridView gdFace = null; //  表情项视图控件
	
}
