/*
 * Shows the phone's address book in three groups and lets the user follow matched users or invite
 * the rest by SMS. A background thread reads phone numbers from the contacts provider, and the UI
 * thread uploads them. The upload reply triggers a user-list request, and that reply moves each
 * matched contact out of the middle group into the first group (relation 0 or 3) or the third
 * group (relation 1 or 2, or the current user). The three lists are the same objects the adapter
 * was built with, so each change only needs notifyDataSetChanged.
 */
package tv.vellator.heiba.ui.activity.buactivity.people;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.pinyin.PinyinUtils;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.addfriend.ContactBean;
import tv.vellator.heiba.protocol.clazz.addfriend.ContactDetail;
import tv.vellator.heiba.protocol.clazz.addfriend.ContactInfo;
import tv.vellator.heiba.protocol.clazz.addfriend.ContactListBean;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.adapter.AddressContactSectionComposerAdapter;
import tv.vellator.heiba.ui.models.focuse.FocuseModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.widget.AmazingListView;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class AddressListActivity extends BaseActivity implements ApiCallBack {

	private AddressContactSectionComposerAdapter adapter;
	private AmazingListView list;
	/**
	 * Group shown first: matched users with relation 0 or 3, other than the current user. The
	 * one-click add drains it.
	 */
	private ArrayList<ContactBean> pContactBeans0;
	/**
	 * Group shown second: raw phone contacts, minus those the server matched.
	 */
	private ArrayList<ContactBean> pContactBeans1;
	/**
	 * Group shown third: matched users with relation 1 or 2, the current user, and contacts moved
	 * here after a follow succeeds.
	 */
	private ArrayList<ContactBean> pContactBeans2;
	private ArrayList<ContactBean> contactBeenTemp;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.addresslist_layout);
		// initView must run before initData, because initData calls setAdapter on the list that
		// initView looks up.
		initView();
		initData();
		mApiView.showApiView();
		// The provider is read off the main thread, and the result is posted back with
		// runOnUiThread, so the adapter's lists are not changed from the worker thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<ContactBean> contactBeans = getAllCallRecords();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pContactBeans1.addAll(contactBeans);
						if(!pContactBeans1.isEmpty()) {
							// Only the ContactInfo of each bean is sent, as a JSON array in the
							// contact parameter. The reply to this upload starts the user-list
							// request in onDataArrival.
							ArrayList<ContactInfo> contactInfos = new ArrayList<ContactInfo>();
							for (ContactBean contactBean : pContactBeans1) {
								contactInfos.add(contactBean.getContact());
							}
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("contact", JSON.toJSONString(contactInfos));
							EnumTasks.CONTACT_UPLOAD.newTaskMessage(AddressListActivity.this, params, AddressListActivity.this);
							adapter.notifyDataSetChanged();
						} else {
							// An empty result is treated as missing contacts permission. The
							// loading view is closed here because no request is started, and a
							// dialog explains how to allow access.
							mApiView.closeApiView();
							NewOkOrCancleDialog newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(AddressListActivity.this, "权限提示", "你的手机通讯录联系人为空,可能是关闭了嘿吧访问通讯录权限,打开方法：【系统设置】->【应用程序】->【嘿吧】->【权限管理】->【读取联系人】->设为【允许】。由于不同手机型号、不同系统版本操作方式都会有所不同，设置方法建议您以实际操作为准。", null, true);
							newOkOrCancleDialog.getOk().setText("我知道了");
							newOkOrCancleDialog.hidenClose(View.INVISIBLE);
						}
					}
				});
			}
		}).start();
	}

	private void initData() {
		pContactBeans0 = new ArrayList<ContactBean>();
		pContactBeans1 = new ArrayList<ContactBean>();
		pContactBeans2 = new ArrayList<ContactBean>();
		userInfos = new ArrayList<Uinfo>();
		relationInfos = new ArrayList<RelationInfo>();
		adapter = new AddressContactSectionComposerAdapter(this, pContactBeans0, pContactBeans1, pContactBeans2, userInfos, relationInfos);
		list.setAdapter(adapter);
	}

	/**
	 * 右边单击 一键添加
	 */
	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		addFriend();
	}

	/**
	 * Contact whose follow request is in flight. onDataArrival reads it when the focus-add reply
	 * arrives, so only one request can be tracked at a time.
	 */
	private ContactBean bean;
	
	/**
	 * 一键添加好友
	 */
	private void addFriend() {
		// Always takes the head of the first group. A successful reply removes that bean and calls
		// this again, so with three beans three requests run in turn and the group ends empty.
		if(pContactBeans0 != null && pContactBeans0.size() > 0) {
			bean = pContactBeans0.get(0);
			FocuseModel.doFocuseAdd(
					AddressListActivity.this,
					bean.getUid(), AddressListActivity.this);
		}
	}

	private void initView() {
		setTitle(R.string.address_book);
		setLeft(null);
		setRight("一键添加");
		list = (AmazingListView) findViewById(R.id.addfriend_listview);
		list.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.addfriend_item_header, list, false));
		list.setTextFilterEnabled(true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ContactBean contactBean;
				// Position is mapped across the three lists laid end to end. With 2, 5 and 3
				// entries, position 8 falls in the third list at index 8-5-2 = 1.
				if (position < pContactBeans0.size()) {
					contactBean = pContactBeans0.get(position);
				} else if (position < pContactBeans0.size() + pContactBeans1.size()) {
					contactBean = pContactBeans1.get(position - pContactBeans0.size());
				} else {
					contactBean = pContactBeans2.get(position - pContactBeans1.size() - pContactBeans0.size());
				}
				// Only beans from the user-list reply carry a uid. The matching Uinfo is found
				// with indexOf, using a probe that carries only the uid.
				if(!TextUtils.isEmpty(contactBean.getUid())) {
					Uinfo object = new Uinfo();
					object.setUid(Long.valueOf(contactBean.getUid()));
					int index = userInfos.indexOf(object);
					Uinfo uinfo = userInfos.get(index);
					Intent intent = new Intent(AddressListActivity.this, PersonalHomeActivity.class);
					intent.putExtra("tag", 0);
					intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
					AddressListActivity.this.startActivity(intent);
					
				} else { //发送短信
					// A contact without a uid opens the SMS compose screen, prefilled with an
					// invitation that includes the current user's oid.
					String mobileNum = contactBean.getContact().getMobile();
					String oid = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo().getOid();
					String bodyStr = "我安装了最新的台球约球APP[嘿吧]," +
							"嘿吧HID："+ oid +"。嘿，约个球吧！" +
							"嘿吧官网 http://www.pooldate.example";
					Uri smsToUri = Uri.parse("smsto:"+ mobileNum);
					Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
					intent.putExtra("sms_body", bodyStr);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 便利手机通讯录获取所有信息
	 */
	public ArrayList<ContactBean> getAllCallRecords() {
		ArrayList<ContactBean> contactBeans = new ArrayList<ContactBean>();
		// The query returns one row per phone number, so a contact with several numbers yields
		// several beans, ordered by display name in the locale's collation.
		Cursor cursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null,
				"display_name COLLATE LOCALIZED ASC");
		if (cursor == null) {
		} else {
			if (cursor.moveToFirst()) {
				do {
					cursor.getString(0);
					String name = cursor.getString(1);
					String phoneNumber = cursor.getString(2);
					// Hyphens are stripped before the number is used as the mobile and as the
					// fallback name, so 138-0000-0000 becomes 13800000000.
					phoneNumber = phoneNumber.replaceAll("-","");
					if (TextUtils.isEmpty(name)) {
						name = phoneNumber;
					}

					ContactBean contactBean = new ContactBean();
					ContactInfo contact = new ContactInfo();
					contact.setMobile(phoneNumber);
					ContactDetail detail = new ContactDetail();
					detail.setLastName(name);
					contact.setDetail(detail);
					contactBean.setContact(contact);
					// Rows with an empty number are dropped, and a bean that contains reports as
					// already present is skipped.
					if (!TextUtils.isEmpty(phoneNumber) && !contactBeans.contains(contactBean)) {
						String pinyin = PinyinUtils.getPinYin(contactBean.getContact().getDetail().getLastName());
						if (!TextUtils.isEmpty(pinyin)) {
							// The first name holds the upper-cased first pinyin letter, so pinyin
							// starting with z gives Z. It stays unset when the pinyin is empty.
							String Fristname = pinyin.substring(0, 1).toUpperCase();
							contactBean.getContact().getDetail().setFirstName(Fristname);
						}
						contactBeans.add(contactBean);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return contactBeans;
	}

	private ArrayList<Uinfo> userInfos;
	private ArrayList<RelationInfo> relationInfos;

	@Override
	public void onDataArrival(Object datas, String dataName) {
		String json = datas.toString();
		// Replies are routed by request path. The upload reply only starts the user-list request,
		// whose reply fills the groups.
		if (TextUtils.equals(dataName, "/contact/upload/")) {
			EnumTasks.CONTACT_USERLIST.newTaskMessage(this, null, AddressListActivity.this);
		} else if (TextUtils.equals(dataName, "/friend/focus-add/")) {
			// Marks the followed contact's relation as focus, found by indexOf with a probe
			// holding only its uid. It then moves the contact from the first group to the third
			// and follows the next head of the first group.
			RelationInfo relaTem = new RelationInfo();
			relaTem.setFUid(Long.valueOf(bean.getUid()));
			RelationInfo relationInfo = relationInfos.get(relationInfos.indexOf(relaTem));
			relationInfo.setRelation(RelationInfo.FRIENDS_RELATION_FOCUS);
			pContactBeans0.remove(bean);
			pContactBeans2.add(bean);
			adapter.notifyDataSetChanged();
			this.addFriend();
		} else if (TextUtils.equals(dataName, "/contact/userlist/")) {
			ContactListBean contactListBean = JSON.parseObject(json, ContactListBean.class);
			// When the reply has no list, nothing changes and every contact stays in the second
			// group.
			if (contactListBean != null && contactListBean.getList() != null && !contactListBean.getList().isEmpty()) {
				userInfos.addAll(contactListBean.getUserInfos());
				relationInfos.addAll(contactListBean.getRelationInfos());
				ArrayList<ContactBean> contactBeans = contactListBean.getList();
				for (int i = 0; i < contactBeans.size(); i++) {
					ContactBean contactBean = contactBeans.get(i);
					// remove matches by equals, so a contact leaves the raw group only if the
					// reply's bean compares equal to the one read from the provider.
					pContactBeans1.remove(contactBean);
					RelationInfo relaTem = new RelationInfo();
					relaTem.setFUid(Long.valueOf(contactBean.getUid()));
					RelationInfo relationInfo = relationInfos.get(relationInfos.indexOf(relaTem));
					// Relation 0 or 3 goes to the first group unless the uid is the current
					// user's. Relation 1 or 2 goes to the third group. Any other value leaves the
					// contact in neither group.
					switch (relationInfo.getRelation().intValue()) {
					case 0:
					case 3:
						if (contactBean.getUid().equals(HeibaApplication.getInstance().getUid())) {
							pContactBeans2.add(contactBean);
						} else {
							pContactBeans0.add(contactBean);
						}
						break;
					case 1:
					case 2:
						pContactBeans2.add(contactBean);
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onDataFailed(Object datas, String dataName) {
		// The failure payload is parsed as JSON. A parsed error code picks the message; otherwise
		// a generic failure string is shown.
		String error = (String) datas;
		BaseBean baseBean = JSON.parseObject(error, BaseBean.class);
		if (baseBean != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// The loading view is shown and hidden by these network callbacks for the requests started
		// in this activity.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}
}
