/*
 * Displays an outgoing chat image. getContentView supplies a bare ImageView centred in the content
 * layout, and setMessage fills it. It tries three sources in order: the local file when its path
 * names an existing file, then the remote thumbnail, then the app logo. Only the local file also
 * sets the view's width and height.
 */
package tv.vellator.heiba.im.view;

import zaltavia.img.CropImageHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.ImageMessage;
import tv.vellator.heiba.im.message.ImgInfo;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.network.img.loader.PictureLoader;

public class SendImageView extends AbsSendView {

	public SendImageView(Context context) {
		super(context);
	}

	public SendImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SendImageView(Context context,
						 AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View getContentView(ViewGroup mcontentLayout) {
		ImageView imageView = new ImageView(getContext());
		((RelativeLayout)mcontentLayout).setGravity(Gravity.CENTER);
		return (View) imageView;
	}

	@Override
	public void setMessage(Message message) {
		super.setMessage(message);
		ImageMessage imageMessage = (ImageMessage)message;
		ImgInfo imgInfo = imageMessage.getContent();
		String picPath = imgInfo.getFilePath();
		String picThumb = imgInfo.getThumbnail();
		// A path that is non-empty but no longer points to a file falls through to the thumbnail
		// branch instead of failing to load.
		if (!TextUtils.isEmpty(picPath) && new File(picPath).isFile()) {
			int[] wh = CropImageHelper.getSize(picPath, 200, 200);
			// The two values returned by getSize, computed against 200 by 200, are written into
			// the existing layout params in place. The thumbnail and logo branches keep whatever
			// size those params already hold.
			ViewGroup.LayoutParams params = mcontent.getLayoutParams();
			params.width = wh[0];
			params.height = wh[1];
			// The cast needs mcontent to be the ImageView that getContentView created.
			PictureLoader.getInstance().displayFromSDCard(picPath, (ImageView) mcontent);
		}else if(!TextUtils.isEmpty(picThumb)){
			PictureLoader.getInstance().loadImImage(picThumb, (ImageView) mcontent);
		}else {
			((ImageView) mcontent).setImageResource(R.drawable.logo_ico);
		}
	}
}
