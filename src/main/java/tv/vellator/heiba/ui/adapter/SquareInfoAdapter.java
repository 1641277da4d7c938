/*
 * Backs a list of square articles with three row types taken from each article's property. Types 0
 * and 1 share a text layout with one thumbnail and a title. Type 2 uses an image layout with up to
 * three pictures and a picture count. getView builds or reuses a ViewHolder for the row type,
 * binds the article fields and sends taps on the row's MaterialRelativeLayout to the shared
 * OnItemClickListener with the row position. It also keeps the largest measured row height seen,
 * which getHeight returns, and clearData, setData and addData change the held list in place.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.view.material.MaterialRelativeLayout;
import tv.vellator.heiba.util_apix.Util_Article;

/**
 * 广场资源
 * 
 * 
 */
public class SquareInfoAdapter extends BaseAdapter {

    private LayoutInflater              inflater;
    private ChatListAdapter.OnItemClickListener onItemClickListener;

    /**
     * Positions already counted toward height, so each position adds its measured height only
     * once.
     */
    private List<Integer>               positions = new ArrayList<Integer>();
    private List<ArticleInfo>           list;
    private View                        tempconvertView;
    /**
     * Largest getMeasuredHeight seen so far among counted positions; starts at 0.
     */
    private int                         height;

    /**
     * One holder class serves both layouts. The text layout fills infoImg, infoTitleText and
     * article_info_mr, the image layout fills infoImgArray, imgTitleText, imgNumText and
     * article_img_mr, and both fill the count texts and icons.
     */
    class ViewHolder {
        ImageView              infoImg,
                infoImgArray[] = new ImageView[3],
                readImg, zanImg;

        /**
         * The order of these ids matches infoImgArray, so image i of the article lands in slot i.
         */
        int                    infoImgId[] = { R.id.info_img_1, R.id.info_img_2,
                R.id.info_img_3 };
        TextView               infoTitleText, infoOriginalText,
                infoZanText, infoComentText, imgTitleText,
                imgNumText;
        MaterialRelativeLayout article_info_mr, article_img_mr;
    }

    /**
     * The list is kept as given, so clearData, setData and addData change the caller's list as
     * well.
     */
    public SquareInfoAdapter(Context context, List<ArticleInfo> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ArticleInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickListener(
            ChatListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The ListView recycles views only within the same type reported by getItemViewType and
        // getViewTypeCount, so a recycled convertView already carries the holder built for this
        // type.
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = null;
            switch (type) {
                case 0:
                case 1:
                    holder = new ViewHolder();
                    convertView = inflater.inflate(
                            R.layout.item_squaer_info_text_layout, null);
                    holder.article_info_mr = (MaterialRelativeLayout) convertView
                            .findViewById(R.id.article_info_mr);
                    holder.infoImg = (ImageView) convertView
                            .findViewById(R.id.info_img);
                    holder.infoTitleText = (TextView) convertView
                            .findViewById(R.id.info_title_text);
                    holder.infoOriginalText = (TextView) convertView
                            .findViewById(R.id.info_original_text);
                    // infoZanText is bound to the read-count view and later shows the click count;
                    // infoComentText is bound to the like view and shows the zan count.
                    holder.infoZanText = (TextView) convertView
                            .findViewById(R.id.info_read_text);
                    holder.infoComentText = (TextView) convertView
                            .findViewById(R.id.info_zan_text);
                    holder.readImg = (ImageView) convertView
                            .findViewById(R.id.info_read_img);
                    holder.zanImg = (ImageView) convertView
                            .findViewById(R.id.info_zan_img);
                    convertView.setTag(holder);
                    break;
                case 2:
                    holder = new ViewHolder();
                    convertView = inflater.inflate(
                            R.layout.item_squaer_info_img_layout, null);
                    holder.article_img_mr = (MaterialRelativeLayout) convertView
                            .findViewById(R.id.article_img_mr);
                    holder.imgTitleText = (TextView) convertView
                            .findViewById(R.id.img_title_text);
                    for (int i = 0; i < holder.infoImgId.length; i++) {
                        holder.infoImgArray[i] = (ImageView) convertView
                                .findViewById(holder.infoImgId[i]);
                    }
                    holder.infoOriginalText = (TextView) convertView
                            .findViewById(R.id.info_original_text);
                    holder.infoZanText = (TextView) convertView
                            .findViewById(R.id.info_read_text);
                    holder.infoComentText = (TextView) convertView
                            .findViewById(R.id.info_zan_text);
                    holder.imgNumText = (TextView) convertView
                            .findViewById(R.id.info_img_num_text);
                    holder.readImg = (ImageView) convertView
                            .findViewById(R.id.info_read_img);
                    holder.zanImg = (ImageView) convertView
                            .findViewById(R.id.info_zan_img);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = null;
            switch (type) {
                case 0:
                case 1:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case 2:
                    holder = (ViewHolder) convertView.getTag();
                    break;
            }
        }

        final ArticleInfo item = list.get(position);
        // Captured as final so the click listener reports this row's view together with its
        // position.
        final View itemView = convertView;
        switch (type) {
            case 0:
            case 1:
                PictureLoader.getInstance().loadImage(
                        Util_Article.getThumb(item), holder.infoImg,
                        R.drawable.dynamic_news_ico);
                holder.infoTitleText.setText(Util_Article.getTitle(item));
                // The label is hidden for articles marked ARTICLE_IS_ORIGINAL and shown for all
                // others.
                holder.infoOriginalText
                        .setVisibility((Util_Article.getOriginal(item) == ArticleInfo.ARTICLE_IS_ORIGINAL ? View.GONE
                                : View.VISIBLE));

                holder.infoZanText.setText(Util_Article.getClick(item) + "");
                // A zero count hides both the number and its icon. Both branches set visibility
                // because a recycled row may still carry the state of an earlier article.
                if (Util_Article.getClick(item) == 0) {
                    holder.infoZanText.setVisibility(View.GONE);
                    holder.readImg.setVisibility(View.GONE);
                } else {
                    holder.infoZanText.setVisibility(View.VISIBLE);
                    holder.readImg.setVisibility(View.VISIBLE);
                }
                holder.infoComentText.setText(Util_Article.getZan(item) + "");
                if (Util_Article.getZan(item) == 0) {
                    holder.infoComentText.setVisibility(View.GONE);
                    holder.zanImg.setVisibility(View.GONE);
                } else {
                    holder.infoComentText.setVisibility(View.VISIBLE);
                    holder.zanImg.setVisibility(View.VISIBLE);
                }

                tempconvertView = convertView;
                // The listener is set again on every bind, so a recycled view reports the position
                // it shows now and not the one it was created for.
                holder.article_info_mr.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(itemView,
                                    position);
                        }
                    }
                });
                break;
            case 2:
                List<String> imageAry = Util_Article.getImageAry(item);
                if (imageAry != null) {
                    int i = 0;
                    // At most three slots are filled. With two images, slots 0 and 1 are shown and
                    // loaded, and the next loop handles slot 2.
                    for (; i < imageAry.size() && i < 3; i++) {
                        holder.infoImgArray[i].setVisibility(View.VISIBLE);
                        PictureLoader.getInstance().loadImage(
                                imageAry.get(i), holder.infoImgArray[i],
                                R.drawable.dynamic_news_ico);
                    }
                    // This loop starts at the image count, so it does nothing when there are three
                    // or more images. Empty slots become INVISIBLE to keep their space, but with
                    // zero images all three become GONE.
                    for (i = imageAry.size(); i < 3; i++) {
                        holder.infoImgArray[i]
                                .setVisibility((imageAry.size() == 0 ? View.GONE
                                          : View.INVISIBLE));
                    }
                    // The label shows the full count, so an article with five images shows three
                    // pictures and reads 图5张.
                    holder.imgNumText.setText("图" + imageAry.size() + "张");
                } else {
                    for (int i = 0; i < 3; i++) {
                        holder.infoImgArray[i].setVisibility(View.GONE);
                    }
                    holder.imgNumText.setText("图" + "0" + "张");
                }
                holder.imgTitleText.setText(Util_Article.getTitle(item));
                holder.infoOriginalText
                        .setVisibility((Util_Article.getOriginal(item) == ArticleInfo.ARTICLE_IS_ORIGINAL ? View.GONE
                                : View.VISIBLE));

                holder.infoZanText.setText(Util_Article.getClick(item) + "");
                if (Util_Article.getClick(item) == 0) {
                    holder.infoZanText.setVisibility(View.GONE);
                    holder.readImg.setVisibility(View.GONE);
                } else {
                    holder.infoZanText.setVisibility(View.VISIBLE);
                    holder.readImg.setVisibility(View.VISIBLE);
                }

                holder.infoComentText
                        .setText(Util_Article.getZan(item) + "");
                if (Util_Article.getZan(item) == 0) {
                    holder.infoComentText.setVisibility(View.GONE);
                    holder.zanImg.setVisibility(View.GONE);
                } else {
                    holder.infoComentText.setVisibility(View.VISIBLE);
                    holder.zanImg.setVisibility(View.VISIBLE);
                }
                tempconvertView = convertView;
                holder.article_img_mr.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(itemView,
                                    position);
                        }
                    }
                });
                break;
        }

        // The height is measured only the first time a position is bound, and it is kept only if
        // it is larger than the height stored so far.
        if (!positions.contains(position)) {
            if (height < convertView.getMeasuredHeight()) {
                height = convertView.getMeasuredHeight();
            }
            positions.add(position);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A property of 1 or 2 maps to the text layout types 0 and 1, and a property of 3 maps to
        // the image type 2, matching the three types from getViewTypeCount.
        return list.get(position).getProperty() - 1;
    }

    public void clearData() {
        list.clear();
        this.notifyDataSetChanged();
    }

    public void setData(List<ArticleInfo> data) {
        list.clear();
        list.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Unlike setData, this does not call notifyDataSetChanged, so the caller has to refresh the
     * list after adding.
     */
    public void addData(List<ArticleInfo> data) {
        list.addAll(data);
    }

    public int getHeight() {
        return height;
    }
    
    /**
     * Returns the live backing list, not a copy.
     */
    public List<ArticleInfo> getList(){
        return list;
    }

}
