/*
 * Displays a received chat message that shares a billiards test result as a picture and a
 * sentence. The sentence reads "My Chinese billiards level is N points! How about you? Come and
 * compete with me". getContentView caches the image and text views, and setMessage fills them from
 * the VellatorTestFeedShare carried by the ModuleMessage.
 */
package tv.vellator.heiba.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareVellatorTestModule;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.VellatorTestFeedShare;

public class ReceiveShareVellatorTestView extends AbsReceiveView {

	public ReceiveShareVellatorTestView(Context context) {
		super(context);
	}

	public ReceiveShareVellatorTestView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiveShareVellatorTestView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private ImageView img;

	private TextView desc;

	private View view;

	protected View getContentView(ViewGroup parent) {

		// The layout is inflated with no parent, so its root attributes are not resolved against
		// any container.
		view = LayoutInflater.from(getContext()).inflate(
				R.layout.dynamic_item_vellator_test_result_layout, null);

		img = (ImageView) view
				.findViewById(R.id.dialog_share_vellator_test_result_img);

		desc = (TextView) view
				.findViewById(R.id.dialog_share_vellator_test_result_text);

		return view;

	}

	private VellatorTestFeedShare testFeedShare;

	@Override
	public void setMessage(Message message) {

		super.setMessage(message);

		ShareVellatorTestModule shareVellatorTestModule = (ShareVellatorTestModule) ((ModuleMessage) message)
				.getContent();

		testFeedShare = shareVellatorTestModule.getData();

		// With null data nothing is set, so both views keep whatever they showed before.
		if (testFeedShare != null) {

			// The score is concatenated as-is into the fixed sentence.
			PictureLoader.getInstance().loadImImage(testFeedShare.getSrc(), img);

			desc.setText("我的中式台球水平" + testFeedShare.getScore()
					+ "分！你怎么样？快来和我比一比");

		}

	}

}
