/*
 * Renders a sent message that shares a billiards skill-test result. It loads the result image
 * through the IM image loader and shows a sentence with the score. getContentView inflates the
 * layout with no root and keeps the image and text views. setMessage fills them only when the
 * shared data is present; when it is null, neither view is changed.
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

public class SendShareVellatorTestView extends AbsSendView {
    private ImageView img;
    private TextView desc;
    private VellatorTestFeedShare testFeedShare;
    private View view;
    public SendShareVellatorTestView(Context context) {
        super(context);
    }

    public SendShareVellatorTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendShareVellatorTestView(Context context, AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        view = LayoutInflater.from(getContext()).inflate(
                R.layout.dynamic_item_vellator_test_result_layout, null);
        img = (ImageView)view.findViewById(R.id.dialog_share_vellator_test_result_img);
        desc = (TextView)view.findViewById(R.id.dialog_share_vellator_test_result_text);
        return view;
    }

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        // The message must be a ModuleMessage carrying a ShareVellatorTestModule, otherwise the
        // cast throws.
        ShareVellatorTestModule testModule = (ShareVellatorTestModule) ((ModuleMessage) message).getContent();
        testFeedShare = testModule.getData();
        if(testFeedShare != null){
            PictureLoader.getInstance().loadImImage(testFeedShare.getSrc(), img);
            // The score is placed inside a fixed challenge sentence, for example "我的中式台球水平80分！…".
            desc.setText("我的中式台球水平" + testFeedShare.getScore() + "分！你怎么样？快来和我比一比");
        }
    }
}
