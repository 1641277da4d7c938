/*
 * Backs a list view of system messages: it holds an ordered list keyed by each message's smid, and
 * getView binds every row's title, HTML content, relative time and default icon. It then branches
 * on the message's modid, parses the JSON params into a module-specific parameter class and
 * adjusts the icon. Pending club and group rows also get accept and refuse buttons. A button click
 * sends a response over the network, and the callback hides the buttons, prefixes the content
 * text, writes a new status into the params JSON and saves the message through the application's
 * system message DAO. Row clicks go to an optional listener along with the row position.
 */
package tv.vellator.heiba.ui.adapter.im;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collection;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.Chat;
import tv.vellator.heiba.im.sysmessage.ActivitySysParam;
import tv.vellator.heiba.im.sysmessage.ClubSysParam;
import tv.vellator.heiba.im.sysmessage.DefaultSysModuleMessage;
import tv.vellator.heiba.im.sysmessage.FriendSysParam;
import tv.vellator.heiba.im.sysmessage.GiftSysParam;
import tv.vellator.heiba.im.sysmessage.GroupSysParam;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.Gift;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.models.giftlist.GiftModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_GroupInfo;
import tv.vellator.heiba.util_apix.Util_Sysmsg;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class SysMsgListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    
    private View tempConvertView;

    /**
     * Backing list in display order; addItem replaces an entry that has the same smid in place
     * instead of appending a second one.
     */
    private ArrayList<DefaultSysModuleMessage> chats = new ArrayList<DefaultSysModuleMessage>();
    
    /**
     * Kept for the network calls made from button clicks and for reloading the gift list.
     */
    private Context context;
    
    /**
     * May be null, in which case row clicks are ignored.
     */
    private ChatListAdapter.OnItemClickListener onItemClickListener;

    public SysMsgListAdapter(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
        this.context = mContext;
    }

    public ArrayList<DefaultSysModuleMessage> getChats() {
        return chats;
    }

    /**
     * Swaps in the caller's list object itself without calling notifyDataSetChanged, so the caller
     * must notify, and later changes to that list show up here.
     */
    public void setChats(ArrayList<DefaultSysModuleMessage> chats) {
        this.chats = chats;
    }

    /**
     * 添加单个item
     * 
     * @param chat
     */
    public void addItem(DefaultSysModuleMessage chat) {
        addItem(chat, true);
    }

    /**
     * Looks the smid up with getChat. A match is overwritten at its own index, so the row keeps
     * its position: for a list holding smids 5 and 7, adding a newer smid 7 replaces index 1 and
     * the count stays 2. The notify flag lets addItems merge many items and refresh once.
     */
    private void addItem(DefaultSysModuleMessage chat, boolean notify) {
        DefaultSysModuleMessage old = getChat(chat.getSmid());
        if (old == null) {
            chats.add(chat);
        } else {
            int index = chats.indexOf(old);
            chats.set(index, chat);
        }

        if (notify)
            notifyDataSetChanged();
    }

    /**
     * 根据消息id获取消息
     * 
     * @param smid
     * @return
     */
    private DefaultSysModuleMessage getChat(long smid) {
        // Linear scan that returns the first message with this smid, or null, so each addItem call
        // costs one pass over the list.
        DefaultSysModuleMessage found = null;
        for (DefaultSysModuleMessage chat : chats) {
            if (chat.getSmid() == smid) {
                found = chat;
                break;
            }
        }
        return found;
    }

    /**
     * 批量添加item
     * 
     * @param items
     */
    public void addItems(Collection<DefaultSysModuleMessage> items) {
        // Merges every item without refreshing, then notifies once at the end; an empty collection
        // still triggers one refresh.
        for (DefaultSysModuleMessage chat : items) {
            addItem(chat, false);
        }
        notifyDataSetChanged();
    }

    /**
     * 移除列表中的一条。
     * 
     * @param chat
     */
    public void remove(Chat chat) {
        // A null argument is ignored; otherwise the list removes the first element equal to it by
        // equals.
        if (chat != null) {
            chats.remove(chat);
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        chats.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public DefaultSysModuleMessage getItem(int position) {
        return chats.get(position);
    }

    /**
     * The id is just the position, so it is not stable when items are added, replaced or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public void setOnItemClickListener(
			ChatListAdapter.OnItemClickListener mOnItemClickListener) {
		this.onItemClickListener = mOnItemClickListener;
	}

    // 减少viewById的调用次数
    class ViewHolder {
        RoundImageViewByXfermode icon;
        View btBg;
        Button refuseBt, agreeBt;
        TextView nickName, time, lastMsg, msgNum;
        ImageView iden;
        RoundImageViewByXfermode iconBg;
        /**
         * The message this row shows now; club callbacks compare it to their own message to see
         * whether a recycled row still belongs to them.
         */
        DefaultSysModuleMessage message;
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        // Read before recycling, because every branch below needs the message for this position.
        final DefaultSysModuleMessage moduleMessage = getItem(position);
		ViewHolder vh;
		if (convertView == null) {
            convertView =  inflater.inflate(R.layout.item_system_msg, null);
			vh = new ViewHolder();
			vh.icon = (RoundImageViewByXfermode) convertView.findViewById(R.id.item_chat_icon);
			vh.iconBg = (RoundImageViewByXfermode) convertView.findViewById(R.id.item_chat_bg);
			vh.iden = (ImageView) convertView.findViewById(R.id.item_chat_iden);
			vh.nickName = (TextView) convertView.findViewById(R.id.item_chat_nickName_view);
			vh.time = (TextView) convertView.findViewById(R.id.item_chat_time_view);
			vh.lastMsg = (TextView) convertView.findViewById(R.id.item_chat_lastMsg_view);
			vh.msgNum = (TextView) convertView.findViewById(R.id.item_chat_lastMsgNum_view);
			// Hidden once at creation, and nothing in this adapter shows it again.
			vh.msgNum.setVisibility(View.GONE);

			vh.btBg = convertView.findViewById(R.id.item_system_msg_bt_view);
			vh.refuseBt = (Button) convertView.findViewById(R.id.item_system_msg_refuse_bt);
			vh.agreeBt = (Button) convertView.findViewById(R.id.item_system_msg_agree_bt);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

        // A recycled row may still carry buttons, a loaded image, a background or a corner radius
        // from its last message. These resets return it to a neutral state, and each branch sets
        // them again only when it needs them.
        vh.btBg.setVisibility(View.GONE);
        vh.message = moduleMessage;

        vh.iconBg.setImageResource(R.color.transparent);
        vh.icon.setImageResource(R.color.transparent);
        vh.icon.setMdriverRadiusDp(0);

        // The time text is computed against the application's clock, so the same ctime can read
        // differently on later binds.
        long now = HeibaApplication.getInstance().currentTimeMillis() ;
        vh.time.setText(MessageTimeUtil.getDisplayTime(moduleMessage.getCtime(), now));

        String content = Util_Sysmsg.getContent(moduleMessage);
        // Only non-empty content is parsed as HTML; an empty or null string is set as it is.
        if(TextUtils.isEmpty(content)){
            vh.lastMsg.setText(content);
        }else {
            vh.lastMsg.setText(Html.fromHtml(content));
        }
        vh.nickName.setText(Util_Sysmsg.getTitle(moduleMessage));

        // Every row first gets a circular icon from a drawable chosen by modid; the branches below
        // replace it only when they find an image to load.
        vh.icon.setType(RoundImageViewByXfermode.TYPE_CIRCLE);
        PictureLoader.getInstance().displayFromDrawable(Util_Sysmsg.getSysmsgRes(moduleMessage.getModid()), vh.icon);
        String params = moduleMessage.getParams() ;
        int type = moduleMessage.getModid() ;
        // The switch is on modid, while the group and club branches further switch on the
        // message's own getType value; any other modid keeps the default icon.
        switch (type){
            case 2:
                FriendSysParam friendSysParam = JSON.parseObject(params,FriendSysParam.class);
                // A null parse result leaves the default icon; otherwise the friend thumbnail is
                // loaded with a user placeholder.
                if(friendSysParam != null){
                    String thumbUri = Util_Uinfo.getThumb(friendSysParam.getUinfo()) ;
                    PictureLoader.getInstance().loadImage(thumbUri, vh.icon, R.drawable.user_nor_ico);
                }
                break ;
            case 10:
                initGiftViewHolder(moduleMessage,vh);
                break ;
            case 4:
                // The position is passed rather than the message, and the helper reads the message
                // back from chats.
                initGroupViewHolder(moduleMessage.getType(),vh,position);
                break ;
            case 6:
            	ActivitySysParam activitySysParam = JSON.parseObject(params,ActivitySysParam.class);
            	initViewHolder(moduleMessage.getType(),vh,activitySysParam);
            	break ;
            case 9:
            	initClubViewHolder(moduleMessage.getType(),vh,position);
            	break ;
            default:
                break ;
        }

        tempConvertView = convertView;
        // A new listener is attached on each bind so that it captures this bind's position.
        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onItemClickListener != null){
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
        return convertView;
	}

    /**
     * Looks the gift up in the application's cached gift list by building a probe Gift that holds
     * only the id. indexOf compares with equals, so a match depends on how Gift equality treats
     * that id. On a match the title becomes the gift name, and the icon becomes the gift thumbnail
     * when one exists.
     */
    private void initGiftViewHolder(DefaultSysModuleMessage moduleMessage, ViewHolder vh) {
        GiftList giftList = HeibaApplication.getInstance().getGiftList();
        if (giftList != null && giftList.getList() != null) {
            GiftSysParam giftSysParam = JSON.parseObject(moduleMessage.getParams(), GiftSysParam.class);
            if (giftSysParam != null) {
                Gift giftBean = new Gift();
                giftBean.setGiftId(giftSysParam.getGiftId());
                int index = giftList.getList().indexOf(giftBean);
                if (index != -1) {
                    giftBean = giftList.getList().get(index);
                    vh.nickName.setText(giftBean.getName());
                    if (giftBean.getIconUrl() != null && !TextUtils.isEmpty(giftBean.getIconUrl().getThumb())) {
                        // Switches away from the circle crop set in getView before the gift
                        // thumbnail is loaded.
                        vh.icon.setType(RoundImageViewByXfermode.TYPE_DEFAULT);
                        PictureLoader.getInstance().loadImImage(giftBean.getIconUrl().getThumb(),vh.icon);
                    }
                }
            }
        }else {
            // With no cached list, this bind keeps the default title and icon and only asks for
            // the gift list to be fetched again.
            GiftModel.createGiftModel().getGiftList(context);//重新获取礼物列表
        }
    }
    
    /**
     * Parses the club params of the message at this position; when they do not parse, the row
     * keeps its default icon and the hidden buttons. The logo gets a 5dp radius and a club
     * background. Only status 0 shows the buttons, and type 1 switches the agree label to the
     * accept wording.
     */
    private void initClubViewHolder(final int type,final ViewHolder viewHolder,final int position) {
    	final DefaultSysModuleMessage sysMessage = chats.get(position);
    	final ClubSysParam clubSysParam = JSON.parseObject(sysMessage.getParams(),ClubSysParam.class);
    	if (clubSysParam == null) {
    		return;
    	}
    	Data cloubInfo = clubSysParam.getCloubInfo();
    	if(cloubInfo!=null&&cloubInfo.getLogo()!=null){
    		if (!TextUtils.isEmpty(cloubInfo.getLogo().getThumb())) {
        		viewHolder.icon.setMdriverRadiusDp(5);
        		viewHolder.iconBg.setImageResource(R.drawable.club_custom_bg);
        		PictureLoader.getInstance().loadImImage(cloubInfo.getLogo().getThumb(),viewHolder.icon);
    		}
    	}
    	
    	// Any status other than 0, including the 1, 2 and 4 written back by the callbacks below,
    	// leaves the buttons hidden, so a handled message shows no buttons on later binds.
    	switch (clubSysParam.getStatus()) {
		case 0:
			viewHolder.btBg.setVisibility(View.VISIBLE);
			if (type == 1) {
				viewHolder.agreeBt.setText("接受");
			} else {
				viewHolder.agreeBt.setText("同意");
			}
			viewHolder.agreeBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Agree sends "1" for this rid; refuse below sends "2".
					Util_Sysmsg.joinResponse(context, clubSysParam.getRid(), "1", new ApiCallBack() {

						@Override
						public void onNetShow() {
						}

						@Override
						public void onNetDismiss() {
						}

						@Override
						public void onDataFailed(Object data, String apiPath) {
							// Failure data is read as a JSON string and parsed as a BaseBean, and
							// its error code picks the toast text. An error code of -1 leaves the
							// status alone, so the buttons stay for a retry. Any other code marks
							// the invitation expired with status 4 and saves it.
							BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
							if (baseBeen != null) {
								ToastSingle.getInstance().show(
										DError.errorMessage(baseBeen
												.getError_code()));
								if(baseBeen.getError_code()!=-1){
									// The request may finish after the holder has been recycled
									// for another message, so the visible row is changed only
									// while it still shows this message. The stored message is
									// updated either way.
									if (viewHolder.message == sysMessage) {
										viewHolder.btBg.setVisibility(View.GONE);
										viewHolder.lastMsg.setText("邀请已失效");
									}
									clubSysParam.setStatus(4);
									sysMessage.setParams(JSON.toJSONString(clubSysParam));
									HeibaApplication.getInstance()
									.getSysMessageDao()
									.saveOrUpdate(sysMessage);
								}
							} else {
								ToastSingle.getInstance().show(
										R.string.get_failed_please_check);
							}
						}

						@Override
						public void onDataArrival(Object data, String apiPath) {
							// The result label is put before the text the row shows now rather
							// than rebuilt from the params.
							if (viewHolder.message == sysMessage) {
								viewHolder.btBg.setVisibility(View.GONE);
								if (type == 1) {
									viewHolder.lastMsg.setText("已接受"
											+ viewHolder.lastMsg.getText());
								} else {
									viewHolder.lastMsg.setText("已同意"
											+ viewHolder.lastMsg.getText());
								}
							}
							// Status 1 is written into the params JSON and saved, so the next bind
							// of this message skips the buttons.
							clubSysParam.setStatus(1);
							sysMessage.setParams(JSON.toJSONString(clubSysParam));
							HeibaApplication.getInstance().getSysMessageDao()
							.saveOrUpdate(sysMessage);
						}
					});
				}
			});
			viewHolder.refuseBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Util_Sysmsg.joinResponse(context, clubSysParam.getRid(), "2", new ApiCallBack() {

						@Override
						public void onNetShow() {
						}

						@Override
						public void onNetDismiss() {
						}

						@Override
						public void onDataFailed(Object data, String apiPath) {
							// Same failure handling as agree: -1 keeps the request pending, and
							// any other code saves status 4.
							BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
							if (baseBeen != null) {
								ToastSingle.getInstance().show(
										DError.errorMessage(baseBeen.getError_code()));
								if(baseBeen.getError_code()!=-1){
									if (viewHolder.message == sysMessage) {
										viewHolder.btBg.setVisibility(View.GONE);
										viewHolder.lastMsg.setText("邀请已失效");
									}
									clubSysParam.setStatus(4);
									sysMessage.setParams(JSON.toJSONString(clubSysParam));
									HeibaApplication.getInstance()
									.getSysMessageDao()
									.saveOrUpdate(sysMessage);
								}
							} else {
								ToastSingle.getInstance().show(
										R.string.get_failed_please_check);
							}
						}

						@Override
						public void onDataArrival(Object data, String apiPath) {
							if (viewHolder.message == sysMessage) {
								viewHolder.btBg.setVisibility(View.GONE);
								viewHolder.lastMsg.setText("已拒绝"
										+ viewHolder.lastMsg.getText());
							}
							// Refusal saves status 2, which also keeps the buttons hidden on later
							// binds.
							clubSysParam.setStatus(2);
							sysMessage.setParams(JSON.toJSONString(clubSysParam));
							HeibaApplication.getInstance().getSysMessageDao()
							.saveOrUpdate(sysMessage);
						}
					});
				}
			});
			break;

		default:
			break;
		}
	}
    
    /**
     * The activity logo is used only when its thumbnail URL is non-empty, drawn with a 5dp radius
     * over the activity background; otherwise the default icon stays.
     */
    private void initViewHolder(int type,ViewHolder vh,ActivitySysParam activitySysParam) {
    	ActivityDetaile activityInfo = activitySysParam.getActivityInfo();
		if (activityInfo != null) {
			String thumb = "";
			if(activityInfo.getLogo() != null){
				thumb = activityInfo.getLogo().getThumb();
			}
			if (!TextUtils.isEmpty(thumb)) {
				vh.icon.setMdriverRadiusDp(5);
				vh.iconBg.setImageResource(R.drawable.action_title_custom_bg);
				PictureLoader.getInstance().loadImImage(thumb,vh.icon);
			}
		}
	}

    /**
     * Parses the group params of the message at this position; when they do not parse, the method
     * returns before any icon or button is set. Types -1, 2 and 5, or a missing user, show the
     * group icon; other types show the member's avatar. Buttons appear only for type 1 or 2 while
     * the status is still 0.
     */
    private void initGroupViewHolder(final int type,final ViewHolder viewHolder,final int position){
        final GroupSysParam groupSysParam = JSON.parseObject(chats.get(position).getParams(),GroupSysParam.class);//群信息
        if (groupSysParam == null) {
            return;
        }
        GroupInfo groupInfo = groupSysParam.getGroupInfo() ;
        Uinfo uinfo = groupSysParam.getUinfo() ;//用户信息
        // 类型为-1、2、5或没有用户信息时显示群头像
        if(type == -1 || type == 2 || type == 5 || uinfo == null){
            if(groupInfo != null){
                String logo = "" ;
                if(groupInfo.getIconImg() != null)
                    logo = groupInfo.getIconImg().getThumb() ;
                if(TextUtils.isEmpty(logo)){
                    // With no logo URL, a static icon resource is picked from the group info and
                    // no background is set.
                    viewHolder.icon.setImageResource(Util_GroupInfo.getIcoRes(groupInfo));
                }else {
                    viewHolder.iconBg.setImageResource(Util_GroupInfo.getIcoBgRes(groupInfo));
                    PictureLoader.getInstance().loadImImage(logo, viewHolder.icon);
                }
            }
        }else {//设置群成员头像icon
            // The member thumbnail is checked through Util_Uinfo, and an empty one falls back to
            // the default user icon.
            if(TextUtils.isEmpty(Util_Uinfo.getThumb(uinfo))) {
            	viewHolder.icon.setImageResource(R.drawable.user_nor_ico);
            } else {
				PictureLoader.getInstance().loadImImage(uinfo.getIconImg()
						.getThumb(), viewHolder.icon);
			}
            // A positive value is used as a color resource for a 3dp border; zero or less leaves
            // the icon without a border.
            int colorBg = Util_Uinfo.getBeforColorResId(uinfo);
            if(colorBg > 0){
                viewHolder.icon.setMdriverRadiusDp(3);
                viewHolder.icon.setDriverColorResId(colorBg);
            }
        }

        if( (type == 1 || type == 2) && groupSysParam.getStatus() == 0){
            viewHolder.btBg.setVisibility(View.VISIBLE);
            if(type == 1){
            	viewHolder.agreeBt.setText("接受");
            }else {
            	viewHolder.agreeBt.setText("同意");
            }
            viewHolder.agreeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiCallBack apiCallBack = new ApiCallBack() {
                        @Override
                        public void onNetShow() {
                        }

                        @Override
                        public void onNetDismiss() {
                        }

                        @Override
                        public void onDataFailed(Object data, String apiPath) {
                            BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
                            if (baseBeen != null) {
                                ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
                                // Any code other than -1 marks the request handled. It sets status
                                // 1 and changes the message type to -1, so on the next bind the
                                // row takes the group-icon branch and, since -1 is neither 1 nor
                                // 2, shows no buttons.
                                if (baseBeen.getError_code() != -1) {
                                	viewHolder.btBg.setVisibility(View.GONE);
									viewHolder.lastMsg.setText("处理失败"+viewHolder.lastMsg.getText());
									groupSysParam.setStatus(1);
									// chats is read again by position when the callback runs, so
									// it writes to whatever message then sits at that index.
									chats.get(position).setType(-1);
									chats.get(position).setParams(JSON.toJSONString(groupSysParam));
									HeibaApplication.getInstance()
									.getSysMessageDao()
									.saveOrUpdate(chats.get(position));
                                }
                            } else {
                                ToastSingle.getInstance().show(R.string.get_failed_please_check);
                            }
                        }

                        @Override
                        public void onDataArrival(Object data, String apiPath) {
                        	// The row is updated without checking which message it shows now.
                        	viewHolder.btBg.setVisibility(View.GONE);
        					if (type == 1) {
        						viewHolder.lastMsg.setText("已接受"+viewHolder.lastMsg.getText());
        					}else {
        						viewHolder.lastMsg.setText("已同意"+viewHolder.lastMsg.getText());
        					}
        					// Saving status 1 keeps the buttons hidden when this message is bound
        					// again.
        					groupSysParam.setStatus(1);
        					chats.get(position).setParams(JSON.toJSONString(groupSysParam));
        					HeibaApplication.getInstance().getSysMessageDao()
        					.saveOrUpdate(chats.get(position));
                        }
                    };
                    // Type 1 answers an invitation through inviteResponse and type 2 answers an
                    // application through applyResponse; both send "1" to accept.
                    if (type == 1) {
                        GroupModel.inviteResponse(context, groupSysParam.getRid(), "1", apiCallBack);
                    } else {
						GroupModel.applyResponse(context, groupSysParam.getRid(), "1", apiCallBack);
                    }
                }
            });

            viewHolder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiCallBack apiCallBack = new ApiCallBack() {
                        @Override
                        public void onNetShow() {
                        }

                        @Override
                        public void onNetDismiss() {
                        }

                        @Override
                        public void onDataFailed(Object data, String apiPath) {
                            BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
                            if (baseBeen != null) {
                                ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
                                if (baseBeen.getError_code() != -1) {
                                	viewHolder.btBg.setVisibility(View.GONE);
									viewHolder.lastMsg.setText("处理失败"+viewHolder.lastMsg.getText());
									// Refusal failure stores status 2 and type -1, so the next
									// bind shows the group icon and no buttons.
									groupSysParam.setStatus(2);
									chats.get(position).setType(-1);
									chats.get(position).setParams(JSON.toJSONString(groupSysParam));
									HeibaApplication.getInstance()
									.getSysMessageDao()
									.saveOrUpdate(chats.get(position));
                                }
                            } else {
                                ToastSingle.getInstance().show(R.string.get_failed_please_check);
                            }
                        }

                        @Override
                        public void onDataArrival(Object data, String apiPath) {
                        	viewHolder.btBg.setVisibility(View.GONE);
        					viewHolder.lastMsg.setText("已拒绝"+viewHolder.lastMsg.getText());
        					// Refusal success saves status 2 without changing the type; a status
        					// other than 0 is enough to hide the buttons.
        					groupSysParam.setStatus(2);
        					chats.get(position).setParams(JSON.toJSONString(groupSysParam));
        					HeibaApplication.getInstance().getSysMessageDao()
        					.saveOrUpdate(chats.get(position));
                        }
                    };
                    // Refusal uses the same endpoint choice as accept, with "0" in place of "1".
                    if (type == 1) {
                        GroupModel.inviteResponse(context, groupSysParam.getRid(), "0", apiCallBack);
                    } else {
						GroupModel.applyResponse(context, groupSysParam.getRid(), "0", apiCallBack);
                    }
                }
            });
        }
    }
}
