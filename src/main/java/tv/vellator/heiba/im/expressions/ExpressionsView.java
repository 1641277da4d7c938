/*
 * Builds a paged smiley picker bound to an EditText. It inflates its layout and pages the parser's
 * smileys through a ViewPager adapter. On a tap, it inserts the smiley text at the cursor and
 * re-renders the whole field with image spans. The parser comes from a static field of
 * ChatActivity_Single, so that field must be set before this view is built.
 */
package tv.vellator.heiba.im.expressions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.expressions.adapter.ViewPaperApadter;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;

/**
 * 表情视图控件类
 * 
 */
public class ExpressionsView extends FrameLayout {
	private List<List<FaceEntity>> facsList; // 大表情集合
	private ViewPager faceVp; // 表情滚动控件
	private Context mContext; // 上下文环境
	private EditText mEditText; // 编辑输入框
	private SmileyParser smileyParser;

	/**
	 * Creates only the frame: no layout is inflated and no parser, field or pager is set.
	 */
	public ExpressionsView(Context context) {
		super(context);
	}

	/**
	 * 表情视图控件构造方法
	 * 
	 * @param context
	 *            上下文环境
	 * @param et
	 *            编辑输入框
	 */
	public ExpressionsView(Context context, EditText et) {
		super(context);
		this.mContext = context;
		this.mEditText = et;
		inflate(getContext(), R.layout.msg_smiley_layout, this);
		smileyParser = ChatActivity_Single.smileyParser;
		FaceInit();
	}

	/**
	 * 初始化视图控件
	 * 
	 */
	private void FaceInit() {
		facsList = new ArrayList<List<FaceEntity>>(); // 定义表情对象
		faceVp = (ViewPager) findViewById(R.id.sns_smiley_layout_viewpager); // 获取布局中的表情翻页视图控件
		setFaceData(); // 设置表情数据
	}

	/**
	 * 设置表情数据
	 * 
	 */
	private void setFaceData() {
		FaceEntity faceEnt = new FaceEntity();
		facsList = faceEnt.getFaceData(smileyParser); // 获取表情数据
		ViewPaperApadter apdater = new ViewPaperApadter(mContext, facsList); // 定义表情适配器
		faceVp.setAdapter(apdater); // 设置表情滚动控件的适配器
		// 表情项选择响应
		apdater.SetOnResultListener(new ViewPaperApadter.onFaceSeletedListener() {
			@Override
			public int OnResultHandle(String text) {
				faceTest(text); // 显示表情项
				return 0;
			}
		});
	}

	/**
	 * 显示表情并计算输入框文本字体
	 * 
	 * @param text
	 *            表情项
	 */
	private void faceTest(String text) {
		int index = mEditText.getSelectionStart(); // 获取Edittext光标所在位置
		mEditText.getText().insert(index, text);
		
		String content = mEditText.getText().toString();
		// setText replaces the whole content, so every smiley in the field gets a fresh span, not
		// just the new one, and the cursor has to be placed again below.
		mEditText.setText(smileyParser.addSmileySpans(content, mEditText));
		
		// 光标移到插入的表情文本之后
		index += text.length();
		mEditText.setSelection(index);
		mEditText.setFocusable(true);
	}
}
