/*
 * Fills the chat bottom menu: for each row, CommonAdapter calls convert, which writes the entry's
 * name into the text view and its resource id into the image view.
 */
package tv.vellator.heiba.ui.adapter.im;

import android.content.Context;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.bean.ChatBottomMenuItem;
import tv.vellator.heiba.ui.adapter.CommonAdapter;
import tv.vellator.heiba.ui.adapter.ViewHolder;

/**
 * @Description: 聊天底部菜单 Adapter
 */
public class ChatBottomMenuAdapter extends CommonAdapter<ChatBottomMenuItem> {
    /**
     * The list and item layout id are passed unchanged to CommonAdapter.
     */
    public ChatBottomMenuAdapter(Context context, List<ChatBottomMenuItem> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, ChatBottomMenuItem item,int position) {
        helper.setText(R.id.chat_bottom_menu_item_tv, item.getMenuName());
        helper.setImageResource(R.id.chat_bottom_menu_item_img, item.getMenuResId());
    }
}
