/*
 * Lists coaching courses with a thumbnail, a title and a join count, and keeps a parallel boolean
 * array of which rows are ticked. The tag sets the mode: tags 0 and 2 show a check box or an added
 * label, and tag 1 hides both. initSelect pre-ticks courses the user has not joined unless the tag
 * is 2. Check box changes update the array and call the Selector with the whole array. Every data
 * method rebuilds the array to the new list size, so it always lines up with list positions.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;

/**
 * 教练课
 * 
 * 
 */
public class TeachingTrainAdapter extends BaseAdapter {

    private LayoutInflater               inflater;
    private List<TeachingTrainItem>      list;
    private Context                      context;

    private TeachingUsertrainList        teachingUsertrainList;

    private Selector                     selector;
    private ChatListAdapter.OnItemClickListener onItemClickListener;
    private View                         tempConvertView;

    /**
     * 0 and 2 enable selection, with 2 starting with nothing ticked; 1 is display only.
     */
    private int                          tag         = 0;

    class ViewHolder {
        RoundImageViewByXfermode img;
        TextView                 titleText, addedText, joinNumText;
        CheckBox                 cb;
    }

    public TeachingTrainAdapter(Context context,
            List<TeachingTrainItem> list,
            TeachingUsertrainList teachingUsertrainList, int tag) {
        this.context = context;
        this.list = list;
        this.teachingUsertrainList = teachingUsertrainList;
        this.tag = tag;
        inflater = LayoutInflater.from(context);
        // select must always have exactly one entry per list item; each method that changes the
        // list builds a new array and runs initSelect again.
        select = new boolean[list.size()];
        initSelect();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TeachingTrainItem getItem(int position) {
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_teaching_train_layout,
                    null);
            holder.img = (RoundImageViewByXfermode) convertView
                    .findViewById(R.id.item_teaching_train_img);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.item_teaching_train_title_text);
            holder.addedText = (TextView) convertView
                    .findViewById(R.id.item_teaching_train_added_text);
            holder.cb = (CheckBox) convertView
                    .findViewById(R.id.item_teaching_train_cb);
            holder.joinNumText = (TextView) convertView
                    .findViewById(R.id.item_teaching_train_join_num_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TeachingTrainItem item = list.get(position);
        PictureLoader.getInstance().loadImImage(
                Util_TeachingUsertrainList.getThumb(item), holder.img);
        holder.titleText.setText(item.getTitle());
        holder.joinNumText.setText(item.getAddCount() + "已参加");

        if (tag == 0 || tag == 2) {
            // already joined courses show the "added" label instead of the check box
            if (Util_TeachingUsertrainList.getTeachingTrainItem(
                    teachingUsertrainList, "" + item.getQid()) == null) {
                holder.addedText.setVisibility(View.GONE);
                holder.cb.setVisibility(View.VISIBLE);
            } else {
                holder.addedText.setVisibility(View.VISIBLE);
                holder.cb.setVisibility(View.GONE);

                // A course that is already joined is never counted as selected, even if initSelect
                // ticked it.
                select[position] = false;
            }
            // The listener is set before setChecked. When setChecked fires it, isChecked equals
            // select[position], so wasChecked equals isChecked and the Selector is not called;
            // only a real user tap that flips the box reaches selector.change.
            holder.cb
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                boolean isChecked) {
                            boolean wasChecked = select[position];
                            select[position] = isChecked;
                            if (selector != null && wasChecked != isChecked) {
                                selector.change(select);
                            }
                        }
                    });
            // Restores this row's own state on a recycled check box instead of keeping the state
            // of the row it last showed.
            holder.cb.setChecked(select[position]);

        } else if (tag == 1) {
            holder.addedText.setVisibility(View.GONE);
            holder.cb.setVisibility(View.GONE);
        }
        tempConvertView = convertView;
        // A tap on the whole row reports this position; a tap on the check box itself is handled
        // by the check box.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Ticks each course that is missing from teachingUsertrainList. It only sets entries to true,
     * so it relies on a freshly created all-false array. With tag 2 nothing is ticked.
     */
    private void initSelect() {
        if (tag != 2) {
            for (int i = 0; i < select.length; i++) {
                if (Util_TeachingUsertrainList.getTeachingTrainItem(
                        teachingUsertrainList, "" + list.get(i).getQid()) == null) {
                    select[i] = true;
                }
            }
        }
    }

    public List<TeachingTrainItem> getTeachingTrainItems() {
        return list;
    }

    /**
     * Appending builds a new array, so ticks the user set on earlier rows are lost and go back to
     * the initSelect defaults.
     */
    public void addData(List<TeachingTrainItem> data) {
        if (list == null) {
            list = new ArrayList<TeachingTrainItem>();
        }
        list.addAll(data);
        select = new boolean[list.size()];
        initSelect();
        notifyDataSetChanged();
    }

    public void setData(List<TeachingTrainItem> data) {
        if (list == null) {
            list = new ArrayList<TeachingTrainItem>();
        } else {
            list.clear();
        }
        list.addAll(data);
        select = new boolean[list.size()];
        initSelect();
        notifyDataSetChanged();
    }

    /**
     * Leaves an empty, zero-length selection array after clearing the list.
     */
    public void removeData() {
        if (list != null) {
            list.clear();
        }
        select = new boolean[list.size()];
        initSelect();
        notifyDataSetChanged();
    }

    private boolean[] select;

    /**
     * Returns the live array, so later taps and rebuilds show through to any caller that keeps it
     * only until the next data change replaces it.
     */
    public boolean[] getSelected() {
        return select;
    }

    /**
     * Clears every tick in place but does not refresh the views, so visible check boxes change
     * only when their rows are bound again.
     */
    public void initSelected() {
        for (int i = 0; i < select.length; i++) {
            select[i] = false;
        }
    }

    /**
     * Does not refresh the views or rerun initSelect, so the new joined list takes effect on the
     * next bind or data change.
     */
    public void setTeachingUsertrainList(
            TeachingUsertrainList teachingUsertrainList) {
        this.teachingUsertrainList = teachingUsertrainList;
    }

    public void setSelector(Selector selector) {
        this.selector = selector;
    }

    /**
     * Receives the full selection array each time a check box actually changes state.
     */
    public interface Selector {
        void change(boolean[] select);
    }
}
