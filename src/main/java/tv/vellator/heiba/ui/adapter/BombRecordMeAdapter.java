/*
 * Fills one row per BombInfo through CommonAdapter's convert hook, showing the ad text, send time,
 * opened count and the diamonds spent. It then writes a status line whose wording depends on the
 * status constant, with its numbers highlighted by color spans.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.BombInfo;

public class BombRecordMeAdapter extends CommonAdapter<BombInfo> {

    public BombRecordMeAdapter(Context context, List<BombInfo> mDatas,
                                   int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, BombInfo item, int position) {
        helper.setText(R.id.bomb_record_me_item_name_tv, item.getAdContent());
        helper.setText(R.id.bomb_record_me_item_time_tv, "投炸弹时间：" + item.getCtime());

        helper.setText(R.id.bomb_record_me_item_bomb_num_tv, item.getOpenNum() + "");
        // The cost is the opened count times the per-bomb diamond price, shown as a negative; for
        // example, 3 opened at 10 each shows "-30".
        helper.setText(R.id.bomb_record_me_item_diamond_num_tv, "-" + item.getOpenNum() * item.getDiamond());

        String content;

        // For a status other than these three, the content text is not set here.
        switch (item.getStatus())
        {
            case BombInfo.BOOM_STATUS_SENDING :
                helper.setText(R.id.bomb_record_me_item_content_tv, "投放中,正在给用户投放炸弹...");
                break;
            case BombInfo.BOOM_STATUS_OPENING :
                content = "拆弹进行时..." + item.getOpenNum() + "/" + item.getSendNum();
                SpannableString spannableString = new SpannableString(content);
                // The span runs from the end of the 8-character prefix to the end of the text,
                // covering "open/send"; for example, 2/5 gives characters 8 to 11.
                spannableString.setSpan(new ForegroundColorSpan(0xffdf4c19), "拆弹进行时...".length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.bomb_record_me_item_content_tv, spannableString);
                break;
            case BombInfo.BOOM_STATUS_FINISH :
                content = "总共扔出" + item.getSendNum() + "枚炸弹,实际拆弹" + item.getOpenNum() + "人";
                SpannableString spannableString1 = new SpannableString(content);
                // The first span covers the digits of the send count after the 4-character prefix;
                // the second skips those digits and the 8-character middle text. For example, send
                // 12 and open 7 give spans 4–6 and 14–15.
                spannableString1.setSpan(new ForegroundColorSpan(0xffdf4c19), "总共扔出".length(), "总共扔出".length() + (item.getSendNum() + "").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new ForegroundColorSpan(0xffdf4c19), "总共扔出".length() + (item.getSendNum() + "").length() + "枚炸弹,实际拆弹".length(), "总共扔出".length() + (item.getSendNum() + "").length() + "枚炸弹,实际拆弹".length() + (item.getOpenNum() + "").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.bomb_record_me_item_content_tv, spannableString1);
                break;

        }

    }
}
