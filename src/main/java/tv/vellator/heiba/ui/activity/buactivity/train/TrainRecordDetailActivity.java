/*
 * Shows the groups of one training record, passed in the intent as a SetInfo under "record", in a
 * list titled from the "title" extra. The groups are sorted with TrainGroupComparator before they
 * reach the adapter, and the layout's empty text is shown when there are none.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.train.Group;
import tv.vellator.heiba.protocol.clazz.train.SetInfo;
import tv.vellator.heiba.sortcomparator.TrainGroupComparator;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.TrainRecordAdapter;

/**
 * 训练记录详情
 */
public class TrainRecordDetailActivity extends BaseActivity{
    private ListView listView;
    private TextView emptyText;
    private List<Group> group;
    private TrainRecordAdapter adapter;
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_train_record_detail_layout);
        SetInfo setInfo= (SetInfo) getIntent().getSerializableExtra("record");
        if(setInfo!=null){
            // A missing record leaves group null. initData then substitutes an empty list, so
            // sorting and the adapter still work and the empty view shows.
            group=setInfo.getGroup();
        }
        String title=getIntent().getStringExtra("title");
        setLeft(null);
        setTitle(title);
        initViews();
        initData();
    }
    private void  initViews(){
        listView= (ListView) findViewById(R.id.train_record_detail_lv);
        emptyText = (TextView) findViewById(R.id.empty_text);
        // The list view shows this text whenever its adapter has no rows.
        listView.setEmptyView(emptyText);
    }
    private void initData(){
        if(group==null){
            group=new ArrayList<Group>();
        }
        // Sorting happens in place before the adapter is built, so rows appear in the comparator's
        // order.
        Collections.sort(group, new TrainGroupComparator());
        adapter=new TrainRecordAdapter(this,group,R.layout.item_train_record_layout);
        listView.setAdapter(adapter);

    }
    private void addEmptyView(){
        TextView textview = new TextView(this);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        textview.setTextColor(getColorValue(R.color.cell_font));
        textview.setText("该题暂未进行训练！");
        listView.setEmptyView(textview);
    }
}
