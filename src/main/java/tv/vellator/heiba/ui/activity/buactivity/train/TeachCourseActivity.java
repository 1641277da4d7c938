/*
 * Shows a paged, filterable list of teaching training questions and lets the user add selected
 * questions to their own training list, then hands that list back to the caller. Startup reads the
 * category list, a position and the user's training list from the intent, builds the views, and
 * requests the teacher list; its arrival triggers the first train-list page request. Every server
 * reply comes back through onDataArrival or onDataFailed, which branch on the API path. The add
 * button sends the selected question ids as one comma-joined request, and each successful reply or
 * returned child result is merged into teachingUsertrainList, which is shared with the adapter and
 * returned on back.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.acommon.ACommonHelper;
import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.train.TeachingCategoryList;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainList;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainAdd;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainAddItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.TeachingTrainAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.fragment.bufragments.train.TrainFragment;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;

/**
 * Acts as the network callback for all three requests, as the pull-to-refresh listener and as the
 * click listener for the filter bars, the add button and the success-dialog buttons.
 */
public class TeachCourseActivity extends BaseActivity implements
	ApiCallBack, PullToRefreshBase.OnRefreshListener<ListView>,View.OnClickListener {
	/**
	 * Request code used when the video screen is opened for a question not yet in the user's
	 * training, so that onActivityResult can merge the qid and tid sent back.
	 */
	public static final int TRAIN_COURSE_INFO_CODE = 1000 ;
	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	private TeachingTrainAdapter adapter;
	private LinearLayout allChiosell;// 层容器
	private Button addTrainBtn ;
	/**
	 * Number of pages already shown; it only advances when a non-empty page arrives, and the
	 * request offset is page * pageSize (page 2 gives start 40 with pageNum 20).
	 */
	private int page = 0;
	private int pageSize = 20;
	private List<Integer> levels = Arrays.asList(2,3,4,5,7);
	/**
	 * Filter values sent with every train-list request; categoryId is replaced in initData when a
	 * valid category position was passed in.
	 */
	private String level = "0";
	private String uid = "0";
	private String categoryId = "0";
	/**
	 * Index into the passed category list, -1 when the caller gave none.
	 */
	private int position;
	/**
	 * User's current training list, possibly null; it is read by the adapter and the item-click
	 * logic, grows as additions succeed, and is returned to the caller in onLeftClick.
	 */
	private TeachingUsertrainList teachingUsertrainList ;

	private TeachingCategoryList teachingCategoryList ;


	private ImageView allLevelImg;
	private ImageView allTeacherImg;
	private ImageView allKnowledgePointImg;
	private TextView allLevelText;
	private TextView allTeacherText;
	private TextView allKnowledgePointText;
	private LinearLayout allLevelll;
	private LinearLayout allTeacherll;
	private LinearLayout allKnowledgePointll;
	private TeachingTrainList teachingTrainList = null;

	private UserInfos userInfos;
	private TeachCoursePopupWindow teachCoursePopupWindow = null;

	/**
	 * Comma-joined ids of the last add request; the "start now" dialog button later reads its
	 * first entry.
	 */
	private String qids = "" ;
	private NewOkOrCancleDialog addTrainDialog ;
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {

		// Views must be bound before initData, because initData uses listView,
		// allKnowledgePointText and addTrainBtn.
		setContentView(R.layout.activity_teach_course_layout);
		teachingCategoryList = (TeachingCategoryList) getIntent().getSerializableExtra("items") ;
		position = getIntent().getIntExtra("position", -1) ;
		teachingUsertrainList = (TeachingUsertrainList) getIntent().getSerializableExtra("train") ;
		initViews();
		initData();

	}

	@Override
	protected boolean onLeftClick(View v) {

		Intent intent = new Intent() ;
		intent.putExtra("train", teachingUsertrainList) ;
		setResult(RESULT_OK, intent);
		finish();
		return true ;
	}

	@Override
	public void onBackPressed() {

		// The back key takes the same path so the caller always receives the latest training list.
		onLeftClick(null) ;
	}
	/**
	 * 获取教练种类和训练列表
	 */
	private void initData() {
		List<TeachingTrainItem> teachingTrainItems = new ArrayList<TeachingTrainItem>();
		List<UserInfos> userInfos = new ArrayList<UserInfos>() ;

		// The adapter starts empty and is filled once the first train-list page arrives.
		adapter = new TeachingTrainAdapter(this, teachingTrainItems,
				teachingUsertrainList,0);
		listView.setAdapter(adapter);
		adapter.setSelector(new TeachingTrainAdapter.Selector() {
			@Override
			public void change(boolean[] selected) {
				int num = 0 ;
				for (int i = 0;i<selected.length;i++) {
					if (selected[i]) {
						num ++ ;
					}
				}
				if (num>0) {
					addTrainBtn.setEnabled(true);
				}else {
					addTrainBtn.setEnabled(false);
				}
				addTrainBtn.setText("已选择"+num+"项，添加训练");
			}
		});
		adapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(TeachCourseActivity.this,VellatorTrainVideoActivity.class);
				TeachingTrainItem currentItem = adapter.getItem(position);
				intent.putExtra("qid", currentItem.getQid().intValue());
				TeachingUsertrainItem usertrainItem = Util_TeachingUsertrainList.getTeachingUsertrainItem(teachingUsertrainList, currentItem.getQid()+"");
				int group = Util_TeachingUsertrainList.getTrainedGroupCount(usertrainItem) ;
				int finishGroup = Util_TeachingUsertrainList.getPassNum(usertrainItem);

				if (Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList, currentItem.getQid()+"")==null) {
					intent.putExtra("tag", 2);//当前选中题目未被添加到训练
					intent.putExtra("trainListNum", Util_TeachingUsertrainList.getListSize(teachingUsertrainList));
				}else {
					intent.putExtra("tag", 4);//当前选中题目已被添加到训练
					intent.putExtra("tid",Util_TeachingUsertrainList.getTid(teachingUsertrainList, currentItem.getQid()+""));
					intent.putExtra("completeGroup",finishGroup);//已完成组数赋值
				}
				intent.putExtra("group",group);
				intent.putExtra("title", currentItem.getTitle());
				if (Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList, currentItem.getQid()+"")==null) {
					startActivityForResult(intent,TRAIN_COURSE_INFO_CODE) ;
				}else {
					startActivity(intent);
				}
			}
		});
		// The category is applied only when a non-empty list and a non-negative position were
		// passed; it sets both the filter label and the categoryId request parameter.
		if (teachingCategoryList!=null&&teachingCategoryList.getList()!=null&&!teachingCategoryList.getList().isEmpty()&&position>-1) {
			allKnowledgePointText.setText(teachingCategoryList.getList().get(position).getName());
			categoryId = teachingCategoryList.getList().get(position).getCategoryId()+"" ;
		}
		// Only the teacher list is requested here; the train list follows when that reply arrives.
		getDataFromServer(EnumTasks.TEACHING_TEACHER_LIST);
	}

	/**
	 * Builds the parameters for the given task and sends it with this activity as callback; any
	 * other task value sends nothing.
	 */
	private void getDataFromServer(EnumTasks task){
		if (task==EnumTasks.TEACHING_TEACHER_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			task.newTaskMessage(this, params, this); 
		}else if (task==EnumTasks.TEACHING_TRAIN_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("level", level);
			params.put("uid", uid);
			params.put("categoryId", categoryId);
			params.put("start", page * pageSize + "");
			params.put("pageNum", pageSize + "");
			task.newTaskMessage(this, params, this); 
		}else if (task==EnumTasks.TEACHING_USERTRAIN_ADD) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("qids", qids);
			task.newTaskMessage(this, params, this); 
		}
	}

	/**
	 * 初试化界面
	 */
	private void initViews() {
		setTitle(R.string.teach_title);
		setLeft(null);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout); 
		// Pull-up loading is off but scroll loading is on, so reaching the bottom calls
		// onPullUpToRefresh to fetch the next page.
		pullToRefreshListView.setPullLoadEnabled(false);// 禁止上拉刷新
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);

		listView = pullToRefreshListView.getRefreshableView();
		listView.setDividerHeight((int) (ACommonHelper.getInstance()
				.dp2px(0.5f)));
		listView.setDivider(getResources()
				.getDrawable(R.color.view_background));
		allChiosell = (LinearLayout) findViewById(R.id.teach_course_all_chiose_ll);//层容器
		allLevelll = (LinearLayout) findViewById(R.id.teach_course_all_level_ll);//等级层容器
		allTeacherll = (LinearLayout) findViewById(R.id.teach_course_all_teacher_ll);//老师层容器
		allKnowledgePointll = (LinearLayout) findViewById(R.id.teach_course_all_knowledge_point_ll);//知识点层容器
		allLevelText = (TextView) findViewById(R.id.teach_course_all_level_text);//等级选择显示
		allTeacherText = (TextView) findViewById(R.id.teach_course_all_teacher_text);//老师选择显示
		allKnowledgePointText = (TextView) findViewById(R.id.teach_course_all_knowledge_point_text);//知识点选择显示
		allLevelImg = (ImageView) findViewById(R.id.teach_course_all_level_img);//等级向下图片
		allTeacherImg = (ImageView) findViewById(R.id.teach_course_all_teacher_img);//老师向下图片
		allKnowledgePointImg = (ImageView) findViewById(R.id.teach_course_all_knowledge_point_img);//知识点向下图片
		addTrainBtn = (Button) findViewById(R.id.add_train_btn) ;
		
		allLevelll.setOnClickListener(this);
		allTeacherll.setOnClickListener(this);
		allKnowledgePointll.setOnClickListener(this);
		addTrainBtn.setOnClickListener(this);
	}

	@Override
	public void onDataArrival(Object result, String api_path) {
		// Both refresh indicators are completed on every reply because which one is running is not
		// tracked.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		String json = result.toString();
		if (TextUtils.equals(api_path, "/teaching/teacher-list/")) {
			Log.d("bbb", "获取出题人列表 json-------->" + json);
			userInfos = JSON.parseObject(json, UserInfos.class);
			// Chains the first train-list request onto the teacher-list reply.
			getDataFromServer(EnumTasks.TEACHING_TRAIN_LIST);
		} else if (TextUtils.equals(api_path, "/teaching/train-list/")) {
			Log.d("bbb", "获取训练题目列表 json-------->" + json);
			teachingTrainList = JSON.parseObject(json,
					TeachingTrainList.class);
			if (teachingTrainList != null
					&& teachingTrainList.getList() != null
					&& teachingTrainList.getList().size() > 0) {
				// Page 0 (first load or after pull-down) replaces the rows and later pages append.
				// A page shorter than pageSize, such as 12 rows, or an empty or missing list,
				// marks the end so scrolling stops requesting more.
				if (page == 0) {
					adapter.setData(teachingTrainList.getList());
				} else {
					adapter.addData(teachingTrainList.getList());
				}
				page++;
				if (teachingTrainList.getList().size() < pageSize) {
					pullToRefreshListView.setHasMoreData(false);
				}
			} else {
				pullToRefreshListView.setHasMoreData(false);
			}
		} else if (TextUtils.equals(api_path, "/teaching/usertrain-add/")) {
			Log.d("bbb", "添加用户训练课程 json-------->" + json);
			TeachingUsertrainAdd teachingUsertrainAdd = JSON.parseObject(json, TeachingUsertrainAdd.class) ;
			refreshAddTrain(teachingUsertrainAdd) ;
		} 
	}

	private void refreshAddTrain(TeachingUsertrainAdd teachingUsertrainAdd) {
		// An empty or missing res list counts as a failed add.
		if (teachingUsertrainAdd==null||teachingUsertrainAdd.getRes()==null||teachingUsertrainAdd.getRes().isEmpty()) {
			ToastSingle.getInstance().show("添加失败!");
			return ;
		}
		boolean flag = false ;
		// The add counts as a success if any entry has error_code 0; e.g. codes [3, 0] set the
		// flag, and the loop below adds only the second entry's qid.
		for (int i = 0; i < teachingUsertrainAdd.getRes().size(); i++) {
			if (teachingUsertrainAdd.getRes().get(i).getError_code()!=null&&teachingUsertrainAdd.getRes().get(i).getError_code()==0) {
				flag = true ;
				break ;
			}
		}
		// The outcome is reported to TrainFragment before the list is updated.
		TrainFragment.setIsAddTrain(flag) ;
		if (flag) {
			boolean isNull = false ;
			// When the list started as null, addTeachingTrainItem's result is a new object the
			// adapter never saw, so it is handed over; otherwise the adapter keeps the reference
			// it already holds.
			if (teachingUsertrainList==null) {
				isNull = true ;
			}
			for (int i = 0; i < teachingUsertrainAdd.getRes().size(); i++) {
				TeachingUsertrainAddItem teachingUsertrainAddItem = teachingUsertrainAdd.getRes().get(i);
				if (teachingUsertrainAddItem.getError_code()!=null&&teachingUsertrainAddItem.getError_code()==0) {
					teachingUsertrainList = Util_TeachingUsertrainList.addTeachingTrainItem(teachingUsertrainList, teachingUsertrainAddItem.getQid());
				}
			}
			if (isNull) {
				adapter.setTeachingUsertrainList(teachingUsertrainList) ;
			}
			// Selections are cleared and the button reset because the chosen rows are now part of
			// the training list.
			adapter.initSelected();
			adapter.notifyDataSetChanged();
			addTrainBtn.setText("已选择0项，增加训练");
			addTrainBtn.setEnabled(false);
			addTrainSuccessfulDialog();

		}else {
			ToastSingle.getInstance().show("添加失败");
		}
	}

	/**
	 * 添加训练成功后的对话框
	 */
	private void addTrainSuccessfulDialog() {
		// Both dialog buttons use this activity as listener and are handled by their ids in
		// onClick.
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_add_train_success_layout,null) ;
		Button add_look_again = (Button) layout.findViewById(R.id.dialog_train_add_look_again_btn);
		Button add_true_start = (Button) layout.findViewById(R.id.dialog_train_add_now_start_btn);
		add_look_again.setOnClickListener(this);
		add_true_start.setOnClickListener(this);
		addTrainDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(this, this, layout, true);
		addTrainDialog.getCancel().setVisibility(View.GONE);
		addTrainDialog.setTitle("添加成功");
		addTrainDialog.hidenOk(View.GONE);
		addTrainDialog.setTextSize(15);
		addTrainDialog.setGravity(Gravity.CENTER_HORIZONTAL);
		addTrainDialog.show();
		
	}

	@Override
	public void onDataFailed(Object result, String api_path) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// The failure body is parsed for an error code and mapped through DError; if parsing
		// yields null a generic failure message is shown.
		BaseBean baseBeen = JSON.parseObject((String) result,
				BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.get_failed_please_check);
		}
	}

	@Override
	public void onNetShow() {
		// The loading view appears only when no refresh gesture is running and the list is still
		// empty, so existing rows are never covered.
		if (!(pullToRefreshListView.isPullLoading() || pullToRefreshListView
				.isPullRefreshing()) && adapter.getCount() <= 0) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down restarts from the first page and re-allows loading more before refetching.
		page = 0;
		pullToRefreshListView.setHasMoreData(true);
		getDataFromServer(EnumTasks.TEACHING_TRAIN_LIST);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Fetches the page at the current page counter, which onDataArrival advanced after the
		// previous page.
		getDataFromServer(EnumTasks.TEACHING_TRAIN_LIST);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teach_course_all_level_ll:
			allLevelImg.setImageResource(R.drawable.train_teach_course_up);
			showPopupWindow(1, allLevelText.getText().toString(), allTeacherText.getText().toString(), allKnowledgePointText.getText().toString());
			break;
		case R.id.teach_course_all_teacher_ll:
			allTeacherImg.setImageResource(R.drawable.train_teach_course_up);
			showPopupWindow(2, allLevelText.getText().toString(), allTeacherText.getText().toString(), allKnowledgePointText.getText().toString());
			break;
		case R.id.teach_course_all_knowledge_point_ll:
			allKnowledgePointImg.setImageResource(R.drawable.train_teach_course_up);
			showPopupWindow(3, allLevelText.getText().toString(), allTeacherText.getText().toString(), allKnowledgePointText.getText().toString());
			break ;
		case R.id.add_train_btn:
			// Joins the qids of selected rows in list order, e.g. rows with qids 11 and 15 give
			// "11,15"; nothing is sent when no row is selected.
			boolean[] selects = adapter.getSelected();
			qids = "" ;
			for (int i = 0; i < selects.length; i++) {
				if (selects[i]) {
					if (!TextUtils.isEmpty(qids)) {
						qids += "," ;
					}
					qids += adapter.getItem(i).getQid() ;
				}
			}
			if (!TextUtils.isEmpty(qids)) {
				getDataFromServer(EnumTasks.TEACHING_USERTRAIN_ADD) ;
			}
			break ;
		case R.id.dialog_train_add_look_again_btn:	// 再看看
			addTrainDialog.dismiss();
			break ;
		case R.id.dialog_train_add_now_start_btn:	// 立即开始
			addTrainDialog.dismiss();
			Intent intent = new Intent(this,VellatorTrainVideoActivity.class);
			// Starts training on the first qid of the last add request, with tag 1 and zero groups
			// done.
			String qIds [] = qids.split(",") ;
			TeachingTrainItem currentItem = Util_TeachingUsertrainList.getTeachingTrainItem(adapter.getTeachingTrainItems(),qIds[0]);
			intent.putExtra("qid", Integer.valueOf(qIds[0]));
			intent.putExtra("tag", 1);
			intent.putExtra("group", 0);
			intent.putExtra("title", currentItem.getTitle());
			startActivity(intent);
			break ;
		}
	}

	/**
	 * @param tag
	 *            标签
	 * @param tab1
	 *            选项一的 text
	 * @param tab2
	 *            选项二的 text
	 * @param tab3
	 *            选项三的 text
	 */
	private void showPopupWindow(int tag, String tab1, String tab2, String tab3) {
	}

	/**
	 * 初始化图标向下
	 */
	private void initAllChioseImg() {
		// Resets all three filter arrows to the down image.
		allLevelImg.setImageResource(R.drawable.train_teach_course_down);
		allTeacherImg.setImageResource(R.drawable.train_teach_course_down);
		allKnowledgePointImg.setImageResource(R.drawable.train_teach_course_down);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replies with this request code are handled; the returned qid and tid
		// default to -1 when missing.
		if (RESULT_OK==resultCode) {
			switch (requestCode) {
			case TRAIN_COURSE_INFO_CODE :
				boolean isNull = false ;
				// Same null handling as refreshAddTrain: a newly created list must be given to the
				// adapter.
				if (teachingUsertrainList==null) {
					isNull = true ;
				}
				int qid = data.getIntExtra("qid", -1) ;
				int tid = data.getIntExtra("tid", -1) ;
				teachingUsertrainList = Util_TeachingUsertrainList.addTeachingTrainItem(teachingUsertrainList, Integer.valueOf(qid), Integer.valueOf(tid));
				if (isNull) {
					adapter.setTeachingUsertrainList(teachingUsertrainList) ;
				}
				// Clears selections and resets the button, as after a successful add request.
				adapter.initSelected();
				adapter.notifyDataSetChanged();
				addTrainBtn.setText("已选择0项，添加训练");
				addTrainBtn.setEnabled(false);
				break;
			}
		}
	}
}
