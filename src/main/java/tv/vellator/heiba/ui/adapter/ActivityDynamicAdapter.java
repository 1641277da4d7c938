/*
 * Feeds a list view with feed entries taken from a list of DynamicBean, choosing one of eight row
 * layouts from each entry's content type and, for shared content, from the JSON stored in its url.
 * getView builds or reuses a BaseDynamicViewHolder, binds the entry, and wires the row's delete
 * button to a confirm dialog that calls the delete API matching the hosting screen. On success the
 * entry is removed from the list, the list redraws, and an EventBus message carrying its fid tells
 * other subscribers about the deletion. The list is held by reference, so getData and the caller
 * see the same entries.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.eventbus.Event;
import tv.vellator.heiba.protocol.clazz.eventbus.EventBusBean;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicListActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorLevelTestActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorTrainVideoActivity;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.clubmodel.ClubModel;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.comment.CommentMyApiCallBack;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.viewholder.BaseDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ImagesDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ShareActivityDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ShareNewsDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.VellatorTestResultDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.VellatorTrainDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.TextDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.TrainRecordDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.VideoDynamicViewHolder;

/**
 * 描述：用于“动态”展示
 * 
 */
public class ActivityDynamicAdapter extends BaseAdapter  {

	/**
	 * The caller's list itself, not a copy; deletions made here change it for the caller too.
	 */
	private ArrayList<DynamicBean> commentsBeans;
	private Context context;
	
	private LayoutInflater inflater; 
	private int tag = 0;//0是动态列表，1是评论列表
	private View tempConvertView;
	private NewOkOrCancleDialog newOkOrCancleDialog;
	private ChatListAdapter.OnItemClickListener onItemClickListener;
	/**
	 * One callback shared by every row holder, created in the constructor and initialised with the
	 * same list.
	 */
	private CommentMyApiCallBack commentMyApiCallBack;
	
	/**
	 * Types 0 to 7 must stay below getViewTypeCount, since the list view uses them to pick which
	 * recycled rows to offer.
	 */
	public static final int textViewType = 0;
	public static final int imagesViewType = 1;
	public static final int shareActivityViewType = 2;
	public static final int videoViewType = 3;
	public static final int shareNewsViewType = 4;
	public static final int shareVellatorTrainViewType = 5;
	public static final int shareVellatorTestViewType = 6;
	public static final int shareVellatorTrainRecordViewType = 7;
	/**
	 * Returned for unrecognised content; it equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so such rows
	 * are not recycled, and getView shows them with the text holder.
	 */
	public static final int defaultViewType = -1;
	
	private Selection selection;
	
	public ActivityDynamicAdapter(Context context, ArrayList<DynamicBean> commentsBeans) {
		this.context = context;
		this.commentsBeans = commentsBeans;
		
		inflater = LayoutInflater.from(context);
		
		commentMyApiCallBack = CommentMyApiCallBack.createCommentMyApiCallBack();
	
		commentMyApiCallBack.init(commentsBeans);
	}
	
	@Override
	public int getViewTypeCount() {
		// Matches the eight types 0 to 7; adding a type means raising this count.
		return 8;
	}
	
	@Override
	public int getItemViewType(int position) {
		int result = defaultViewType;
		// A content type not listed here keeps defaultViewType.
		switch (commentsBeans.get(position).getCType()) {
		case DynamicBean.DYNAMIC_TXT_TYPE:
			result = textViewType;
			break;
		case DynamicBean.DYNAMIC_IMAGE_TYPE:
			result = imagesViewType;
			break;
		case DynamicBean.DYNAMIC_VIDEO_TYPE:
			result = videoViewType;
			break;
		case DynamicBean.DYNAMIC_SHARE_TYPE:
			// shared content: the view type depends on what was shared
			FeedShareBean feedShareBean = JSON.parseObject(commentsBeans.get(position).getUrl(), FeedShareBean.class);
			switch (feedShareBean.getType()) {
			case FeedShareBean.APP_OBJTYPE_ACTIVITY:
				result = shareActivityViewType;
				break;
			case FeedShareBean.APP_OBJTYPE_ARTICLE:
				result = shareNewsViewType;
				break;
			case FeedShareBean.APP_OBJTYPE_TEACHING_TRAIN:
				result = shareVellatorTrainViewType;
				break;
			case FeedShareBean.APP_OBJTYPE_TEACHING_RATING:
				result = shareVellatorTestViewType;
				break;
			case FeedShareBean.APP_OBJTYPE_TEACHING_TRAIN_RECORD:
				result = shareVellatorTrainRecordViewType;
				break;
			}
			break;
		}
		return result;
	}
	
	public void setOnItemClickListener(ChatListAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		BaseDynamicViewHolder commentViewHolder = null;
		final DynamicBean myshareBean = commentsBeans.get(position);
		
		// A new row is built only when no recycled view is offered; the holder is stored as the
		// view's tag so later calls reuse it, relying on the list view to offer only views of the
		// same type.
		if (convertView == null) {			
			switch (type) {
			case shareActivityViewType:
				commentViewHolder = new ShareActivityDynamicViewHolder();		
				break;
			case shareVellatorTrainViewType:
				commentViewHolder = new VellatorTrainDynamicViewHolder();
				break;
			case shareVellatorTestViewType:
				commentViewHolder = new VellatorTestResultDynamicViewHolder();
				break;
			case shareVellatorTrainRecordViewType:
				commentViewHolder = new TrainRecordDynamicViewHolder();
				break;
			case shareNewsViewType:
				commentViewHolder = new ShareNewsDynamicViewHolder();
				break;
			default:
				if (type == videoViewType)  {
					commentViewHolder = new VideoDynamicViewHolder();
				} else if (type == imagesViewType) {
					commentViewHolder = new ImagesDynamicViewHolder();
				} else if (type == textViewType){
					commentViewHolder = new TextDynamicViewHolder();
				} else {
					// Unrecognised types fall back to the text layout.
					commentViewHolder = new TextDynamicViewHolder();
				}
				break;
			}

			convertView = commentViewHolder.getContentView(context);
			convertView.setTag(commentViewHolder);
			
		} else {
			commentViewHolder = (BaseDynamicViewHolder) convertView.getTag();
		}
		
		// Hides the divider under the last row only; the else branch restores it on recycled
		// views.
		if (position == getCount() - 1) {
			commentViewHolder.getLineView().setVisibility(View.GONE);
		} else {
			commentViewHolder.getLineView().setVisibility(View.VISIBLE);
		}
		
		// Set on every bind so the click acts on the entry now shown, not on the one the recycled
		// view first displayed.
		commentViewHolder.getDelView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String message = "确定删除这条动态？";
				if(tag ==1) {
					message = "确定删除这条评论？";
				}
				
				newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(context, "提示", message, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						newOkOrCancleDialog.dismiss();
						
						ApiCallBack apiCallBack = new ApiCallBack() {
							
							@Override
							public void onNetDismiss() {
								
							}
							
							@Override
							public void onNetShow() {
								
							}
							
							// The failure result is read as a JSON string; a server error code is
							// turned into a message, and if nothing parses a generic failure text
							// is shown.
							@Override
							public void onDataFailed(Object result, String apiPath) {	
								String s = (String)result;
								BaseBean accountLogin = JSON.parseObject(s, BaseBean.class);
								if (accountLogin != null) {
									ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
								} else {
									ToastSingle.getInstance().show(R.string.getdata_failed);
								}
							}
							
							@Override
							public void onDataArrival(Object result, String apiPath) {
								// Removes by object, not by position, so the right entry goes even
								// if the list has shifted since the row was bound.
								commentsBeans.remove(myshareBean);					
								notifyDataSetChanged();
								
								// Other screens listening on EventBus learn the deleted fid
								// through a one-element Event list with the DYNAMIC_ACTOIN action.
								EventBusBean eventBusBean = new EventBusBean();
								
								List<Event> events = new ArrayList<Event>();
								Event event = new Event();
								event.setFid(myshareBean.getFid());
								events.add(event);
								
								eventBusBean.setList(events);
								eventBusBean.setAction(EventBusBean.DYNAMIC_ACTOIN);
								EventBus.getDefault().post(eventBusBean);
							}
						};
				
						
						// the hosting screen decides which delete API is used
						int feedType = 0;
						if (context instanceof InfoActivity) {
							feedType = 4;
						} else if (context instanceof ClubHomePageActivity) {
							feedType = 11;
						} else if (context instanceof DynamicListActivity) {
							feedType = ((DynamicListActivity)context).getType();
						} else if (context instanceof VellatorTrainVideoActivity) {
							feedType = ((VellatorTrainVideoActivity)context).getType();
						} else if (context instanceof VellatorLevelTestActivity) {
							feedType = ((VellatorLevelTestActivity)context).getType();
						} else if (context instanceof HomePageActivity) {
							feedType = ((HomePageActivity)context).getType();
						} 
			
						// For example, inside ClubHomePageActivity feedType is 11 and
						// ClubModel.clubFeedDel gets the entry's objId and fid; any type not
						// listed, including 0 from a host not checked above, sends no request, so
						// the entry stays in the list.
						switch (feedType) {
							case 4:
								ActivityModel.delActivityFeed(context, myshareBean.getObjId(), myshareBean.getFid(), apiCallBack);
								break;
							case 5:
								FeedModel.userFeedDel(context, myshareBean.getFid(), apiCallBack);
								break;
							case 11:
								ClubModel.clubFeedDel(context, myshareBean.getObjId(), myshareBean.getFid(), apiCallBack);
								break;
							case 15:
							case 16:
								// The teaching delete API takes the feed type itself, 15 or 16,
								// and both ids as strings.
								FeedModel.delTeachFeed(context, feedType, myshareBean.getObjId()+"", myshareBean.getFid() + "", apiCallBack);
								break;
							default:
								break;
					}				
						
					}
				}, true);
			}
		});
		
		// The holder receives the selection callback with this position and the shared comment
		// callback before bindBean fills in the entry.
		commentViewHolder.setSelection(selection,position);
		commentViewHolder.bindCommentMyApiCallBack(commentMyApiCallBack);
		commentViewHolder.bindBean(type, context, myshareBean);
		
		tempConvertView = convertView;
		
		// Also replaced on each bind so the reported position matches the row's current entry;
		// with no listener set, clicks do nothing.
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

	@Override
	public int getCount() {
		return commentsBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the DynamicBean; getData gives access to the entries.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
	
	public void setSeletion(Selection selection) {
		this.selection = selection;
	}
	
	/**
	 * 描述：设置回调
	 * 
	 */
	public static interface Selection {
		/**
		 * Called by row holders, which receive this callback together with their position.
		 */
		public void setSeletion(int position);
	}
	
	public ArrayList<DynamicBean> getData(){
		return commentsBeans;
	}
}
