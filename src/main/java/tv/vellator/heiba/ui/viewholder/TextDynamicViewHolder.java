/*
 * Renders a feed item's text body and, below it, an empty container that subclasses fill.
 * getChildContentView inflates the layout and hides the toggle and the container. On each bind,
 * initChlidDynamic sets the text, limits it to five lines and shows the toggle only when the text
 * seems to run longer. The toggle's own label holds its state: each tap switches between a
 * five-line and a fifty-line limit.
 */
package tv.vellator.heiba.ui.viewholder;

import zaltavia.acommon.ACommonHelper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.vellator.heiba.R;

/**
 * 仅文本框
 */
public class TextDynamicViewHolder extends BaseDynamicViewHolder{
    public TextView shareContent;//动态内容
    public TextView collapsible; //图片视频动态内容 展开文本
    protected RelativeLayout childContentView;


    @Override
    protected View getChildContentView(ViewGroup contentViewParent) {
        // With attachToRoot true the inflater returns contentViewParent itself, so the lookups
        // below search the whole parent.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_text_layout,contentViewParent,true);
        shareContent = (TextView) convertView.findViewById(R.id.activity_info_dynamic_item_content);
        collapsible = (TextView)convertView.findViewById(R.id.activity_info_dynamic_item_collapsible);
        collapsible.setVisibility(View.GONE);

        childContentView = (RelativeLayout)convertView.findViewById(R.id.dynamic_item_text_contentview);
        childContentView.setVisibility(View.GONE);
        return null;
    }

    @Override
    protected void initChlidDynamic() {
        // -1: dynamic type not supported by this version
        if(itemViewType == -1){
            shareContent.setVisibility(View.VISIBLE);
            shareContent.setText("[您的嘿吧暂不支持此类动态，请升级到最新版本后查看。]");
        }else {
            if(TextUtils.isEmpty(mDynamicBean.getContent())){
                shareContent.setVisibility(View.GONE);
                // The limit and label are reset even when the text is hidden, so an expanded state
                // from an earlier bind does not carry over.
                shareContent.setMaxLines(5);
                collapsible.setText("全文");
                collapsible.setVisibility(View.GONE);
            }else{
                shareContent.setMaxLines(5);
                collapsible.setText("全文");
                shareContent.setVisibility(View.VISIBLE);
                shareContent.setText(mDynamicBean.getContent());
                boolean isShow = false;
                // A TextView that has not been laid out reports 0 lines, so the else branch
                // estimates instead, comparing the text length with five times the characters per
                // line.
                if(shareContent.getLineCount()>0){
                    if(shareContent.getLineCount()>5){
                        isShow = true;
                    }
                }else{
                    // The cast requires the item's context to be an Activity. Example: a width of
                    // 1080 px, 30 px of padding on each side and 36 px per character give 1020 /
                    // 36 + 0.5 = 28.83, cut to 28, so text over 140 characters gets the toggle.
                    int[] windowSize = ACommonHelper.getInstance().getWindowSize((Activity) convertView.getContext());
                    //adjust window padding;
                    int taipaddng = 10;
                    int word_count_inlines = (int)((windowSize[0] - 2*ACommonHelper.getInstance().dp2px(taipaddng))/ACommonHelper.getInstance().sp2px(12) +0.5);
                    if(mDynamicBean.getContent().length() > word_count_inlines*5){
                        isShow = true;
                    }
                }
                if(isShow){
                    collapsible.setVisibility(View.VISIBLE);
                    collapsible.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The trimmed label decides the direction. Collapsing also reports
                            // this item's position to the inherited selection callback, if one is
                            // set.
                            if (TextUtils.equals(collapsible.getText().toString().trim(), "收起")) {
                                if (selection != null) {
                                    selection.setSeletion(position);
                                }
                                collapsible.setText("全文");
                                shareContent.setMaxLines(5);
                            } else if (TextUtils.equals(collapsible.getText().toString().trim(), "全文")) {
                                collapsible.setText("收起");
                                shareContent.setMaxLines(50);
                            }
                        }
                    });
                }else{
                    collapsible.setVisibility(View.GONE);
                }
            }
        }
    }
}
