/*
 * Displays a received chat message that shares a training item as a card with a round logo, an
 * extra image, a title and a description. setMessage chooses between two card texts based on the
 * share's tag. getContentView must run first to cache the four views that setMessage writes.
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
import tv.vellator.heiba.im.message.ShareTrainModule;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.activity.TrainFeedShare;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;

public class ReceiveShareVellatorTrainView extends AbsReceiveView {

	public ReceiveShareVellatorTrainView(Context context) {
		super(context);
	}

	public ReceiveShareVellatorTrainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiveShareVellatorTrainView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private RoundImageViewByXfermode logo;

	private ImageView img;

	private TextView title;

	private TextView desc;

	protected View getContentView(ViewGroup parent) {

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.chat_vellator_train_receive_layout, parent, false);

		logo = (RoundImageViewByXfermode) view
				.findViewById(R.id.activity_info_dynamic_item_train_icon_img);

		img = (ImageView) view
				.findViewById(R.id.activity_info_dynamic_item_train_icon);

		title = (TextView) view
				.findViewById(R.id.activity_info_dynamic_item_train_title_tv);

		desc = (TextView) view
				.findViewById(R.id.activity_info_dynamic_item_train_desc_tv);

		return view;

	}

	private TrainFeedShare share;

	@Override
	public void setMessage(Message message) {

		super.setMessage(message);

		ShareTrainModule shareTrainModule = (ShareTrainModule) ((ModuleMessage) message)
				.getContent();

		// The share is kept in a field after each bind, and with null data the card's views are
		// left unchanged.
		share = shareTrainModule.getData();

		if (share != null) {

			// The null check comes first because getTag() is unboxed for the != 2 comparison. Any
			// tag other than 2, including null, gives the plain layout: the level name and title,
			// then a fixed "get a new skill in one minute" line.
			if (share.getTag() == null || share.getTag() != 2) {

				// INVISIBLE rather than GONE keeps the image's space in the layout.
				img.setVisibility(View.INVISIBLE);

				PictureLoader.getInstance().loadImage(share.getSrc(), logo,
						R.drawable.dynamic_news_ico);

				title.setText(share.getLevelName() + "  " + share.getTitle());
				desc.setText("1分钟，轻松get新技能！");

			} else {

				// For tag 2 the image is shown, the title becomes a fixed challenge line, and the
				// level name and title move to the description.
				img.setVisibility(View.VISIBLE);

				PictureLoader.getInstance().loadImage(share.getSrc(), logo,
						R.drawable.dynamic_news_ico);

				title.setText("我做到了！你行吗？");
				desc.setText(share.getLevelName() + "  " + share.getTitle());

			}

		}

	}

}
