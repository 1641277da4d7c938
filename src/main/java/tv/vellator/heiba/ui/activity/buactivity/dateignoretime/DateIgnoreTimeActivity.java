/*
 * Lets the user pick a start time and an end time on two wheels of half-hour slots, and returns
 * them to the caller as one string. localOnCreate reads the start_time and end_time extras and
 * falls back to "00:00" for either one. initView then builds the slot list, preselects both wheels
 * and attaches listeners that overwrite starTime and endTime whenever a wheel reports a selection.
 * Both the ok button and the title bar's right action put "start,end" under "msg" and finish with
 * result code 1.
 */
package tv.vellator.heiba.ui.activity.buactivity.dateignoretime;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.view.WheelView;

/**
 * 无约时间段
 */
public class DateIgnoreTimeActivity extends BaseActivity
{

    private WheelView picker1;
    private WheelView picker2;
    private Button okBtn;
    /**
     * These hold "HH:mm" text. The wheel listeners overwrite them with the chosen item, and they
     * are what gets returned.
     */
    private String starTime = "00:00";
    private String endTime = "00:00";

    /* (non-Javadoc)
     * @see tv.vellator.heiba.ui.activity.BaseActivity#localOnCreate(android.os.Bundle)
     */
    @Override
    protected void localOnCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.dateignotetime_layout);
        starTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        // An absent or empty extra becomes midnight, which indexOf in initView then finds at slot
        // 0.
        if (TextUtils.isEmpty(starTime))
            starTime = "00:00";
        if (TextUtils.isEmpty(endTime))
            endTime = "00:00";
        initView();
    }

    private void initView()
    {
        setTitle(R.string.my_no_time);
        setLeft(null);
        setRight(R.string.finished);
        picker1 = (WheelView) findViewById(R.id.picker1);
        picker2 = (WheelView) findViewById(R.id.picker2);
        okBtn = (Button) findViewById(R.id.ok_btn);

        // The list has 48 entries. For each hour i, the inner loop adds ":00" and then ":30",
        // zero-padding single-digit hours: i=9 gives "09:00" and "09:30". The index is hour*2 plus
        // 1 for the half hour, so "13:30" sits at 27.
        List<String> data = new ArrayList<String>();
        for (int i = 0; i < 24; i++)
        {
            String hour = null;
            for (int j = 0; j < 2; j++)
            {
                if (i < 10)
                {
                    hour = "0" + i;
                } else
                {
                    hour = "" + i;
                }
                data.add(hour + ":" + (j % 2 == 0 ? "00" : "30"));
            }
        }

        // Only an exact slot string matches. Text such as "13:15" or "9:00" gives -1, and the
        // wheel then starts at "00:00".
        int select1 = data.indexOf(starTime);
        int select2 = data.indexOf(endTime);
        if (select1 == -1)
            select1 = 0;
        if (select2 == -1)
            select2 = 0;
        picker1.setOffset(4);
        // The items must be set before setSeletion so that the index refers to the loaded list.
        // Both wheels share the same list instance.
        picker1.setItems(data);
        picker1.setSeletion(select1);
        picker2.setOffset(4);
        picker2.setItems(data);
        picker2.setSeletion(select2);
        picker1.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                starTime = item;
            }
        });

        picker2.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {

            @Override
            public void onSelected(int selectedIndex, String item)
            {
                endTime = item;
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                // The result looks like "22:00,07:30". The end is not compared with the start, so
                // a range may cross midnight.
                intent.putExtra("msg", starTime + "," + endTime);
                setResult(1, intent);
                DateIgnoreTimeActivity.this.finish();
            }
        });
    }

    @Override
    protected void onRightClick(View view)
    {
        // This returns the same result as the ok button, so either control hands back the current
        // pair.
        super.onRightClick(view);
        Intent intent = new Intent();
        intent.putExtra("msg", starTime + "," + endTime);
        setResult(1, intent);
        DateIgnoreTimeActivity.this.finish();
    }
}
