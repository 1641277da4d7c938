/*
 * Shows a received location message as a map thumbnail with the place name below it. Both values
 * come from the location module inside the `ModuleMessage`, and the place name is stored as a JSON
 * string.
 */
package tv.vellator.heiba.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.ImgInfo;
import tv.vellator.heiba.im.message.LocationModule;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.AddressObj;

public class ReceiveAddressView extends AbsReceiveView {
    private TextView addressNameTv;
    private ImageView locationImg;

    public ReceiveAddressView(Context context) {
        super(context);
    }

    public ReceiveAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceiveAddressView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        // Inflated without a parent, so the layout root's own layout attributes are not resolved
        // against a container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_location_view, null);
        this.locationImg = (ImageView) view.findViewById(R.id.chat_location_img);
        this.addressNameTv = (TextView) view.findViewById(R.id.chat_location_address_tv);
        return view;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        LocationModule locationModule = (LocationModule) ((ModuleMessage) message).getContent();
        ImgInfo content = locationModule.getData().getImg();
        // Without image info, a fixed placeholder is shown instead of loading a thumbnail.
        if (content != null) {
            ImageLoader.getInstance().displayImage(content.getThumbnail(), this.locationImg);
        } else {
            this.locationImg.setImageResource(R.drawable.pictures_no);
        }
        // The location's address field holds JSON; it is parsed into an `AddressObj`, and only its
        // name is displayed.
        this.addressNameTv.setText(JSON.parseObject(locationModule.getData().getLocation().getAddress(), AddressObj.class).getName());
    }
}
