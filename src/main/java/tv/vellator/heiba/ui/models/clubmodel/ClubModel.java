/*
 * Issues club-related network requests and shows a club's related-group list as an inflated panel.
 * Each public request method stores its arguments in instance fields and calls getDataFromServer,
 * which builds the parameter map for that task and enqueues it with this object as the callback.
 * Responses come back through onDataArrival and onDataFailed. The group-list response is parsed
 * and rendered by refreshUI, and then every result is forwarded to the listener given to init. The
 * two static helpers enqueue requests with the caller's callback directly, so this model's toasts
 * and forwarding do not apply to them.
 */
package tv.vellator.heiba.ui.models.clubmodel;

import static tv.vellator.heiba.network.EnumTasks.*;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.club.GroupOfClub;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.models.groupmodel.IGroupModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_GroupDetail;
import tv.vellator.heiba.util_apix.Util_GroupInfo;

public class ClubModel implements IGroupModel,ApiCallBack,View.OnClickListener
{
	/**
	 * Receives every result after this model has handled it; null until init is called.
	 */
	private ApiCallBack		mApiCallBack	= null;
	/**
	 * Request arguments kept between calls: each public method writes the ones its task needs and
	 * getDataFromServer reads them back, so a later call overwrites values an earlier one left
	 * behind, such as clubId.
	 */
	private String			clubId;
	private long			managerUid;
	/**
	 * Paging defaults for the club feed list, replaced whenever getClubFeedList runs.
	 */
	private int				start			= 0;
	private int				pageNum			= 20;
	/**
	 * Related-group panel, inflated once by initUI and returned by getRootView; null until
	 * getClubGroup runs.
	 */
	private View			root			= null;
	private LinearLayout	ll_items_addgroup_container	= null;
	private TextView		titleNumText;
	private Context			context;
	/**
	 * Last parsed group-list response, read by refreshUI.
	 */
	private GroupOfClub		groups			= null;
	private int				objType;
	private long			juid;
	private String			content;
	private String			uid;

	public ClubModel(Context context)
	{
		this.context = context;
	}

	/**
	 * Must be called with a non-null listener before any response arrives, because all four
	 * callback methods forward to it.
	 */
	public void init(ApiCallBack callBack)
	{
		mApiCallBack = callBack;
	}
	
	public void getClubInfo(String clubId)
	{
		this.clubId = clubId;
		getDataFromServer(CLOUB_INFO);
	}
	
	public void getUserInfo(String uid)
	{
		this.uid = uid;
		getDataFromServer(USER_INFOS);
	}
	
	public void getClubFocus(String clubId)
	{
		this.clubId = clubId;
		getDataFromServer(CLUB_FOCUS);
	}
	
	public void getClubCancleFocus(String clubId)
	{
		this.clubId = clubId;
		getDataFromServer(CLUB_UNFOCUS);
	}

	public void getClubPhotoList(String clubId)
	{
		this.clubId = clubId;
		getDataFromServer(CLUB_PHOTO_LIST);
	}

	/**
	 * A negative managerUid makes getDataFromServer show a toast and send nothing; zero or above
	 * sends the request.
	 */
	public void getClubCommentList(String clubId, long managerUid)
	{
		this.clubId = clubId;
		this.managerUid = managerUid;
		getDataFromServer(COMMENT_LIST);
	}

	/**
	 * Static, so results go to the caller's callback and skip this model's error toasts and
	 * forwarding.
	 */
	public static void clubFeedDel(Context context, String id, String fid, ApiCallBack callBack)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("clubId", id);
		params.put("fid", fid);
		CLOUB_FEEDDEL.newTaskMessage(context, params, callBack);
	}

	/**
	 * Replaces the stored context and builds the panel views before requesting the groups, so
	 * refreshUI has views to fill when the response arrives.
	 */
	public void getClubGroup(Context context, String clubId)
	{
		this.context = context;
		this.clubId = clubId;
		initUI();
		getDataFromServer(GROUP_LIST_CLUBID);
	}

	public void getClubFeedList(String clubId, int start, int pageNum)
	{
		this.clubId = clubId;
		this.start = start;
		this.pageNum = pageNum;
		getDataFromServer(CLOUB_FEEDLIST);
	}

	public void getClubCommentPost(int objType, String clubId, long managerUid, long juid, String content)
	{
		this.objType = objType;
		this.clubId = clubId;
		this.managerUid = managerUid;
		this.juid = juid;
		this.content = content;
		getDataFromServer(COMMENT_POST);
	}

	/**
	 * Inflates the panel only on the first call but looks up the container, count label and title
	 * on every call, so repeated getClubGroup calls reuse one root.
	 */
	private void initUI()
	{
		if (root == null)
		{
			root = ACommonHelper.getInstance().inflateView(R.layout.include_home_page_addgroup);
		}
		ll_items_addgroup_container = (LinearLayout) root.findViewById(R.id.content_items_root);
		titleNumText = (TextView) root.findViewById(R.id.title_num);
		((TextView) root.findViewById(R.id.title_name)).setText("相关的群");
	}

	/**
	 * Builds parameters from the stored fields for the given task and enqueues it with this model
	 * as callback; a task not matched here sends nothing. Numbers go out as strings, e.g. start 40
	 * becomes "40".
	 */
	private void getDataFromServer(EnumTasks task)
	{
		if(task == CLOUB_INFO){
			HashMap<String, String> prams = new HashMap<String, String>();
			prams.put("clubId", clubId);
			CLOUB_INFO.newTaskMessage(context, prams, this);
		}else if(task == USER_INFOS){
			HashMap<String, String> params = new HashMap<>();
			params.put("uids", uid);
			USER_INFOS.newTaskMessage(context, params, this);
		}else if(task == CLUB_PHOTO_LIST){
			HashMap<String, String> params = new HashMap<>();
			params.put("clubType", "1");
			params.put("clubId", clubId);
			CLUB_PHOTO_LIST.newTaskMessage(context, params, this);
		}else if (task == CLUB_FOCUS)
		{
			HashMap<String, String> params = new HashMap<>();
			params.put("clubType", "1");
			params.put("clubId", clubId);
			CLUB_FOCUS.newTaskMessage(context, params, this);
		}else if (task == CLUB_UNFOCUS)
		{
			HashMap<String, String> params = new HashMap<>();
			params.put("clubType", "1");
			params.put("clubId", clubId);
			CLUB_UNFOCUS.newTaskMessage(context, params, this);
		}else if (task == GROUP_LIST_CLUBID)
		{
			HashMap<String, String> params = new HashMap<>();
			params.put("clubId", clubId);
			GROUP_LIST_CLUBID.newTaskMessage(context, params, this);
		}
		else if (task == COMMENT_LIST)
		{
			HashMap<String, String> commentListParams = new HashMap<>();
			// This request uses fixed paging (start 0, 20 items) rather than the start and pageNum
			// fields; with managerUid -1 only the toast appears.
			if (managerUid >= 0)
			{
				commentListParams.put("objType", "6");
				commentListParams.put("objId", clubId);
				commentListParams.put("ruid", managerUid + "");
				commentListParams.put("start", "0");
				commentListParams.put("pageNum", "20");
				commentListParams.put("beforeCid", "0");
				commentListParams.put("afterCid", "0");
				COMMENT_LIST.newTaskMessage(context, commentListParams, this);
			}
			else
			{
				ToastSingle.getInstance().show("用户ID异常");
			}

		}
		else if (task == CLOUB_FEEDLIST)
		{
			HashMap<String, String> params = new HashMap<>();
			params.put("clubId", clubId);
			// Both fid cursors are fixed at 0, so paging here depends only on start and pageNum.
			params.put("beforeFid", "0");
			params.put("afterFid", "0");
			params.put("start", start + "");
			params.put("pageNum", pageNum + "");
			CLOUB_FEEDLIST.newTaskMessage(context, params, this);
		}else if (task == COMMENT_POST)
		{
			HashMap<String, String> commentPostParams = new HashMap<>();
			commentPostParams.put("objType", objType + "");
			commentPostParams.put("objId", clubId + "");
			commentPostParams.put("ruid", managerUid + "");
			commentPostParams.put("juid", juid + "");
			commentPostParams.put("hidden", "0");
			commentPostParams.put("cType", "0");
			commentPostParams.put("content", content);
			commentPostParams.put("parentCid", "0");
			COMMENT_POST.newTaskMessage(context, commentPostParams, this);
		}

	}

	/**
	 * Rebuilds the panel from groups: clears old rows, then hides root when groups or its list is
	 * null or empty; otherwise it sets the count label and adds one row per non-null entry. The
	 * count is the list size, so a list of three with one null entry shows 3 but two rows.
	 */
	public void refreshUI()
	{
		if (ll_items_addgroup_container != null)
		{
			ll_items_addgroup_container.removeAllViews();
		}

		/** 如果此群无人创建，那么不显示此项 */
		if (groups != null)
		{
			List<GroupInfo> groupList = groups.getData();
			if (groupList != null && groupList.size() <= 0)
				root.setVisibility(View.GONE);
			if (groupList != null && groupList.size() > 0)
			{
				titleNumText.setText("" + groupList.size());
				for (int i = 0; i < groupList.size(); i++)
				{
					if (groupList.get(i) != null)
					{
						View view = createAddGroupItem(groupList.get(i));
						View gapline = view.findViewById(R.id.profile_addgroup_gapline);
						// Only the row at index 0 hides its gap line; if that entry is null, the
						// row at index 1 keeps its line.
						if (gapline != null && i == 0)
						{
							gapline.setVisibility(View.GONE);
						}
						ll_items_addgroup_container.addView(view);
					}
				}
				root.setVisibility(View.VISIBLE);
				ll_items_addgroup_container.setVisibility(View.VISIBLE);
			}
			else
			{
				root.setVisibility(View.GONE);
			}
		}
		else
		{
			root.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates one row for a group and fills it through a fresh holder; clicking the row opens
	 * GroupHomePageActivity with the group's gid as an extra, using the context stored in this
	 * model.
	 */
	private View createAddGroupItem(final GroupInfo groupInfo)
	{
		final View view = ACommonHelper.getInstance().inflateView(R.layout.profile_addgroup_item);
		AddGroupViewHolder addGroupItemHolder = new AddGroupViewHolder();
		addGroupItemHolder.profile_common_icon = (RoundImageViewByXfermode) view.findViewById(R.id.profile_common_icon);
		addGroupItemHolder.profile_common_iconBg = (RoundImageViewByXfermode) view.findViewById(R.id.profile_common_icon_bg);
		addGroupItemHolder.level_num = (ImageView) view.findViewById(R.id.level_num);
		addGroupItemHolder.name = (TextView) view.findViewById(R.id.name);
		addGroupItemHolder.members = (TextView) view.findViewById(R.id.members);

		String thumb = Util_GroupDetail.getThumb(groupInfo);
		String name = Util_GroupDetail.getName(groupInfo);
		if (!TextUtils.isEmpty(name))
			addGroupItemHolder.name.setText(name);
		// With a thumbnail URL, the background image is shown and the thumbnail is loaded into the
		// icon; without one, the background is hidden and a resource icon chosen from the group
		// info is used instead.
		if (!TextUtils.isEmpty(thumb))
		{
			addGroupItemHolder.profile_common_iconBg.setVisibility(View.VISIBLE);
			addGroupItemHolder.profile_common_iconBg.setImageResource(Util_GroupInfo.getIcoBgRes(groupInfo));
			PictureLoader.getInstance().loadImImage(thumb, addGroupItemHolder.profile_common_icon);
		}
		else
		{
			addGroupItemHolder.profile_common_iconBg.setVisibility(View.GONE);
			addGroupItemHolder.profile_common_icon.setImageResource(Util_GroupInfo.getIcoRes(groupInfo));
		}
		addGroupItemHolder.level_num.setImageResource(Util_GroupInfo.getLevelIdenRes(groupInfo));
		String location_abstract = Util_GroupInfo.getAddress(groupInfo);
		if (location_abstract.length() > 10)
			location_abstract = location_abstract.substring(0, 10) + "...";
		addGroupItemHolder.members.setText(Util_GroupDetail.getMemberString(groupInfo));
		view.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, GroupHomePageActivity.class);
				intent.putExtra("gid", Util_GroupDetail.getGid(groupInfo));
				context.startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void onGroupRefresh()
	{

	}

	@Override
	public void onGroupLoadMore()
	{

	}

	/**
	 * The response is treated as a JSON string. Only the group-list path is parsed here, and every
	 * response, that one included, is then passed on unchanged.
	 */
	@Override
	public void onDataArrival(Object object, String apipath)
	{
		String json = (String) object;

		if (TextUtils.equals(apipath, "/group/list-clubid/"))
		{
			Log.d("ccc", "俱乐部相关的群组--------》" + object);
			groups = JSON.parseObject(json, GroupOfClub.class);
			refreshUI();
		}
		mApiCallBack.onDataArrival(object, apipath);

	}

	@Override
	public void onDataFailed(Object object, String apipath)
	{
		// A response that parses to a BaseBean shows the message for its error code; otherwise a
		// generic failure string is shown. The listener is notified in both cases.
		String json = (String) object;
		BaseBean baseBeen = JSON.parseObject(json, BaseBean.class);
		if (baseBeen != null)
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		else
		{
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
		mApiCallBack.onDataFailed(object, apipath);
	}

	@Override
	public void onNetShow()
	{
		mApiCallBack.onNetShow();
	}

	@Override
	public void onNetDismiss()
	{
		mApiCallBack.onNetDismiss();
	}

	@Override
	public View getRootView()
	{
		return root;
	}

	/**
	 * Static like clubFeedDel: posts a club feed with the caller's callback, and ctype is sent as
	 * text, e.g. 2 becomes "2".
	 */
	public static void addClubFeed(Context context, String id, String content, int ctype, String pics, String thumbpid, String title, String url, ApiCallBack callBack)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("clubId", id);
		params.put("content", content);
		params.put("cType", ctype + "");
		params.put("pics", pics);
		params.put("thumbPid", thumbpid);
		params.put("title", title);
		params.put("url", url);
		CLOUB_FEED.newTaskMessage(context, params, callBack);
	}

	@Override
	public void onClick(View v)
	{

	}
	/**
	 * Row view references, filled once per createAddGroupItem call and not attached to the row
	 * view.
	 */
	public class AddGroupViewHolder
	{
		
		public TextView				name;
		public RoundImageViewByXfermode	profile_common_icon;
		public RoundImageViewByXfermode	profile_common_iconBg;
		public TextView				members;
		public ImageView			level_num;
		public View					gapline;
	}
}
