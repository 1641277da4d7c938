/*
 * Shows a location message the user sent: a map image and the place name. The image comes from the
 * local file when it exists, otherwise from the thumbnail URL, and the placeholder is used when
 * the message has no image info. The address is stored as a JSON string and parsed into AddressObj
 * to read its name.
 */
package tv.vellator.heiba.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.File;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.ImgInfo;
import tv.vellator.heiba.im.message.LocationModule;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.AddressObj;

public class SendAddressView extends AbsSendView {

	public SendAddressView(Context context) {
		super(context);
	}

	public SendAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SendAddressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View getContentView(ViewGroup parent) {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.chat_location_view, null);
		locationImg = (ImageView) view.findViewById(R.id.chat_location_img);
		addressNameTv = (TextView) view
				.findViewById(R.id.chat_location_address_tv);
		return view;
	}

	private ImageView locationImg;
	private TextView addressNameTv;

	@Override
	public void setMessage(Message message) {
		super.setMessage(message);
		LocationModule locationModule = (LocationModule) ((ModuleMessage) message)
				.getContent();
		ImgInfo content = locationModule.getData().getImg();
		if (content != null) {
			String imgFilePath = content.getFilePath();
			if (!TextUtils.isEmpty(imgFilePath) && new File(imgFilePath).isFile()) {
				PictureLoader.getInstance().loadImImage("file://" + imgFilePath,
						locationImg);
			}else{
				PictureLoader.getInstance().loadImImage(content.getThumbnail(),
						locationImg);
			}
		} else {
			// With no image info at all, the placeholder is shown.
			locationImg.setImageResource(R.drawable.pictures_no);
		}

		// The location's address field holds JSON; it is parsed on every bind, and only the name
		// is displayed.
		addressNameTv.setText(JSON.parseObject(locationModule.getData()
				.getLocation().getAddress(), AddressObj.class).getName());
	}

}
