/*
 * Shows album thumbnails from a list of image urls, loading each one with PictureLoader. With tag
 * set to 1 the adapter adds one trailing cell beyond the list that shows the add_bg image, and
 * getItem returns null for it; with tag 0 every cell is a thumbnail. setThumblist refreshes the
 * view itself, while setTag only changes what getCount reports from then on.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;

public class AlbumAdapter extends BaseAdapter
{
    private List<String> thumblist = null;

    private LayoutInflater inflater = null;
    private Context context;

    /**
     * 0 who uses this logic to show he's or her's album, 1 uses this logic to
     * show the mine
     */
    private int tag = 0;

    public AlbumAdapter(Context context, List<String> thumblist)
    {
        this.context = context;
        this.thumblist = thumblist;
        inflater = LayoutInflater.from(context);
    }

    public void setTag(int tag)
    {
        this.tag = tag;
    }

    @Override
    public int getCount()
    {
        // With tag 1 and three urls the count is 4, and position 3 is the add cell.
        if(tag==1)
        {
            return thumblist.size() + 1;
        }
        else
        {
            return thumblist.size();
        }
    }

    @Override
    public Object getItem(int position)
    {
        return tag == 1 && position == getCount() - 1 ? null : thumblist.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_album_photo_layout, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.album_img);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

		// Every cell but the last is a thumbnail. The last cell shows the final url with tag 0 and
		// the add image with tag 1.
		if (position < getCount() - 1)
		{
			String thumb = thumblist.get(position);
            PictureLoader.getInstance().loadImage(thumb, holder.img, R.drawable.ic_launcher);
		}
		else
		{
		    if(tag==0)
		    {
		        String thumb = thumblist.get(position);
                PictureLoader.getInstance().loadImage(thumb, holder.img, R.drawable.ic_launcher);
		    }
		    else
		    {
		        holder.img.setImageResource(R.drawable.add_bg);
		    }
		}

        return convertView;
    }

    /**
     * 设置显示数据
     * 
     * @param thumblist
     */
    public void setThumblist(List<String> thumblist)
    {
        // A null list is ignored and the current one stays.
        if (thumblist != null)
        {
            this.thumblist = thumblist;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder
    {
        ImageView img;
    }
}
