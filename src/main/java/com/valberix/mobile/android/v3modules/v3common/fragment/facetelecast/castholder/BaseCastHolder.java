/*
 * Drives a live-cast room screen on top of a NIM chat room. initWidget binds the header, viewer
 * strip, gift data and bottom tools. enterChatRoom then joins the room, fetchRoomInfo learns the
 * creator, showMemberInfo fills the header and role buttons, and fetchMembers loads the viewers
 * before registerObservers starts listening. roomInfo and ownerMember are the shared state that
 * most handlers read, so the member popups, protocol handling and close dialog all assume entry
 * has succeeded. Control signals travel as JSON chat text carrying the key
 * ChatRoomRequestProtocol; the send methods build them and onChatMessages reads them back, and the
 * string field state tracks whether this user is in a call.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.castholder;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.module.input.InputPanel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.valberix.mobile.android.common.widget.dialog.DialogUtils;
import com.valberix.mobile.android.aframe.util.ImageOptionHelper;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.BitmapFileUtils;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.TextUtil;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.holder.BaseFrameHolder;
import com.valberix.mobile.android.aframe.widget.imageView.CircleImageView;
import com.valberix.mobile.android.aframe.widget.resizelinearlayout.ResizeLinearLayout;
import com.valberix.mobile.android.common.helper.ConnectionWarning;
import com.valberix.mobile.android.common.helper.UserRole;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.common.listener.BooleanCheckListener;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.widget.castview.CastHerartView;
import com.valberix.mobile.android.modules.v2postdetail.data.business.PostDetailBusiness;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v3modules.v3common.castabout.service.CastChatManager;
import com.valberix.mobile.android.v3modules.v3common.castabout.service.CastChatService;
import com.valberix.mobile.android.v3modules.v3common.castabout.holder.CastChatHolder;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.CastSettingPopup;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.HrPowerPopup;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.OrderMemberPopup;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.PostDetailPopup;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.TalentPowerPopup;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.ListPopup;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.SharePanel;
import com.valberix.mobile.android.v3modules.v3common.commonview.horizontallistview.HorizontalListView;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CastRoomAdapterHolder;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonFaceTeleCastFragment;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.model.CastRoomInfo;
import com.valberix.mobile.android.v3modules.v3common.videoTalk.activity.AVChatActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.data.bpo.CastServiceMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * Abstract holder for the live-cast room screen. It joins a NIM chat room, shows the creator's
 * header and the viewer strip, wires the bottom tool buttons and chat input, and trades control
 * messages as chat text marked with the key "ChatRoomRequestProtocol". Subclasses hook into
 * onCreatorBackFromCall, onCastEnded, onCreatorInCall and createActions.
 */
public abstract class BaseCastHolder extends BaseFrameHolder {
    private static final String TAG = BaseCastHolder.class.getSimpleName();
    /**
     * Built once by startChatSession and reused after that. Incoming message batches are forwarded
     * to it after protocol handling; messageCallback checks it for null before use.
     */
    protected CastChatHolder chatHolder;
    private TextView tvName;
    private TextView tvType;
    private TextView tvRoomName;
    private CircleImageView imageHead;
    private TextView tvMemberCount;
    private HorizontalListView memberList;
    /**
     * Holds the last GUEST query result from fetchMembers. The same list is also stored on the
     * activity under headList.
     */
    private List<ChatRoomMember> headMembers;
    private ImageView btnClose;
    /**
     * Created fresh in initWidget and filled in stages: the room id in enterChatRoom, the creator
     * account in fetchRoomInfo, then user id, nick, type and avatar in showMemberInfo. Most role
     * checks compare its creator account with this user's account to decide whether this user is
     * the creator.
     */
    private CastRoomInfo roomInfo;
    private CastRoomAdapterHolder memberAdapter;
    private View shareTools;
    private View sendMessageView;
    private View inputLayout;

    private View stopCastView;
    private ImageView castSettingView;
    private ImageView switchCameraView;
    private ImageView orderMemberView;
    private ResizeLinearLayout mainLayout;
    protected ActionCallback closeListener;
    /**
     * The member record returned when entry succeeds. Its member type (CREATOR or ADMIN) decides
     * which protocol type a call announces, which one is sent on return from a call, and whether
     * the member popups open with admin rights.
     */
    private ChatRoomMember ownerMember;
    protected InputPanel inputPanel;
    protected ImageView postResumeView;
    protected ImageView postListView;
    protected CastHerartView heartView;
    protected ImageView gifView;
    private LinearLayout giftLayout;
    /**
     * Gift data built in initGiftView. Each item map holds an icon resource, a name and a price
     * text under the keys icon, name and pice.
     */
    private List<Map<String, Object>> giftItems;
    private List<List<Map<String, Object>>> giftGroups;
    private String[] giftNames;
    private String[] giftNames2;
    /**
     * Rows of names and prices indexed by group. initGiftView fills row 0 from resources and reads
     * only that row.
     */
    private String[][] giftNameArrays;
    private int[] giftPrices;
    private int[] giftPrices2;
    private int[][] giftPriceArrays;
    private int lastPosition =-1;
    private int lastSubPosition=-1;

    @Override
    public int getLayout() {
        return R.layout.v3_hr_face_telecast_include_start;
    }

    //房间id
    protected String roomId="";

    /**
     * state is this user's call status as carried in protocol messages: "1" after entering or
     * after the creator returns, "4" once a video call is started from a member popup. setState
     * allows other values; a creator message of type 6 with state "2" makes receivers call
     * onCastEnded.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Registered and removed together with the other observers in registerObservers. Only
     * AddFriend notices that carry an attachment are inspected, and every event branch is empty,
     * so receiving one changes no state here.
     */
    Observer<SystemMessage> systemMessageObserver =
            new Observer<SystemMessage>() {

                @Override
                public void onEvent(SystemMessage message) {
                    handleSystemMessage(message);
                }

                private void handleSystemMessage(SystemMessage message) {
                    SystemMessageType type = message.getType();
                    if (type == SystemMessageType.AddFriend) {
                        AddFriendNotify attachData = (AddFriendNotify) message.getAttachObject();
                        if (attachData != null) {
                            if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT) {
                                // 对方直接添加你为好友
                            } else if (attachData.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {
                                // 对方通过了你的好友验证请求
                            } else if (attachData.getEvent() == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {
                                // 对方拒绝了你的好友验证请求
                            } else if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                                // 对方请求添加好友
                            }
                        }
                    }
                }
            };



    /**
     * 聊天室状态变化通知
     */
    Observer<ChatRoomStatusChangeData> onlineStatusObserver = new Observer<ChatRoomStatusChangeData>() {

        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            handleStatusChange(chatRoomStatusChangeData);
        }

        // Checks run in order and the first match wins, so a status for which wontAutoLogin() is
        // true never reaches the NET_BROKEN branch. NET_BROKEN is the only status with a visible
        // effect (a warning dialog plus a toast), and UNLOGIN is only logged. Every status,
        // matched or not, is logged by name at the end.
        public void handleStatusChange(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
            } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
                ErrorLogger.log("UNLOGIN","nulogin");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINED) {
            } else if (chatRoomStatusChangeData.status.wontAutoLogin()) {
            } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
                new ConnectionWarning(activity).show();
                //错误界面
                Toast.makeText(activity, R.string.net_broken, Toast.LENGTH_SHORT).show();
            } else {
            }
            ErrorLogger.log(TAG, "Chat Room Online Status:" + chatRoomStatusChangeData.status.name());
        }
    };


    /**
     * Keeps the viewer strip in step with join and leave events from CastChatService while
     * registered. The creator is never added, because the creator is shown in the header; a member
     * with an empty account is still added. After each change the label is rebuilt from the
     * adapter count, e.g. 5 viewers plus one join gives 6 followed by the fixed suffix, and
     * roomInfo's member count follows it.
     */
    CastChatService.CastChatListener memberChangeListener = new CastChatService.CastChatListener() {
        @Override
        public void onMemberIn(ChatRoomMember chatRoomMember) {
            if (StringUtils.isEmpty(chatRoomMember.getAccount())
                    || !chatRoomMember.getAccount().equals(roomInfo.getCreatorAccount())) {
                getMemberAdapter().addMember(chatRoomMember);
                TextUtil.setText(tvMemberCount, memberAdapter.getCount() + "人在看");
                if (roomInfo != null) {
                    roomInfo.setMemberCount(memberAdapter.getCount());
                }
            }
        }

        // Removal is applied to any account, the creator included. The label and roomInfo then
        // reflect whatever the adapter holds after the removal.
        @Override
        public void onMemberOut(ChatRoomMember chatRoomMember) {
            getMemberAdapter().removeMember(chatRoomMember);
            TextUtil.setText(tvMemberCount, memberAdapter.getCount() + "人在看");
            if (roomInfo != null) {
                roomInfo.setMemberCount(memberAdapter.getCount());
            }
        }
    };

    /**
     * When the server removes this user from the room, a toast is shown, the room is left through
     * CastChatService, and only then is the activity finished.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            handleKickOut(chatRoomKickOutEvent);
        }


        public void handleKickOut(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            Toast.makeText(BaseApplication.getAppContext(), "您被踢出聊天室.", Toast.LENGTH_SHORT).show();
            leaveRoomSession();
            activity.finish();
        }
    };
    /**
     * Order level handed to the cast-setting popup. It starts as lev0 and is overwritten with the
     * popup's choice on each dismiss, so reopening the popup shows the last choice.
     */
    private String defaultOrder = "lev0";
    /**
     * Current viewer sort key. CAST_ORDER_TIME is the default and means reload the list from the
     * server; any other key is applied by sorting the adapter in place.
     */
    private String orderKey = "CAST_ORDER_TIME";

    private String  state="1";



    Observer<List<ChatRoomMessage>> chatMessageObserver = new Observer<List<ChatRoomMessage>>() {

        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            handleChatMessages(messages);
        }


        // Null or empty batches are dropped. Protocol handling runs before the batch reaches the
        // chat view. Null entries are only logged, not removed, so chatHolder receives the whole
        // list.
        public void handleChatMessages(List<ChatRoomMessage> messages) {
            if(messages!=null&&!messages.isEmpty()){
                onChatMessages(messages);
                for (IMMessage msg : messages) {
                    if (msg == null) {
                        LogUtil.e(TAG, "receive chat room message null");
                    }
                }
                chatHolder.onIncomingMessages(messages);
            }
        }
    };


    /**
     * The path that registerObservers installs with CastChatService. The payload arrives as a
     * plain Object, so anything that is not a non-empty List is ignored. The cast to
     * List<ChatRoomMessage> is unchecked and relies on the service delivering chat-room messages.
     * Protocol handling runs first, then the chat view if it exists.
     */
    ActionCallback messageCallback = new ActionCallback() {
        @Override
        public void actCallback(boolean flag, Object chatRoomMessages) {
            if (chatRoomMessages != null && chatRoomMessages instanceof List) {
                List<ChatRoomMessage> messages = (List<ChatRoomMessage>) chatRoomMessages;
                if (messages != null && !messages.isEmpty()) {
                    onChatMessages(messages);
                   if(chatHolder!=null ){
                    chatHolder.onIncomingMessages(messages);
                   }
                }

            }
        }
    };

    public BaseCastHolder(BaseFrameFragment mFrameFragment) {
        super(mFrameFragment);
    }

    /**
     * Order matters here. roomInfo must exist before any callback touches it, the chat SDK is
     * initialised before the views, and showSwitchCameraIfNeeded needs switchCameraView, which
     * initBottomViews binds. The sync-completed observer registered here does nothing with its
     * event.
     */
    @Override
    public void initWidget(View view) {
        roomInfo = new CastRoomInfo();
        LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(new Observer<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                handleSyncCompleted(aVoid);
            }

            public void handleSyncCompleted(Void aVoid) {

            }
        });
        initChatSdk();

        initTopViews(view);
        initBottomViews(view);
        showSwitchCameraIfNeeded();
        initGiftView(view);
    }

    /**
     * Builds a single group of eight gift maps from row 0, so the gift_array1 and gift_int1
     * resources must each hold at least eight entries or the indexing throws. Prices are stored as
     * text, e.g. a price of 10 becomes "10" under the key pice.
     */
    private void initGiftView(View view ){

        giftNameArrays=new String[][]{activity.getResources().getStringArray(R.array.gift_array1),
                giftNames,giftNames2};
        giftPriceArrays=new int[][]{activity.getResources().getIntArray(R.array.gift_int1), giftPrices,
                giftPrices2};

        giftGroups=new ArrayList<>();
        for (int j = 0; j < 1; j++) {
            giftItems=new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                Map<String, Object> map=new HashMap<>();
                map.put("icon", R.drawable.face);
                map.put("name", giftNameArrays[j][i]);
                map.put("pice",""+ giftPriceArrays[j][i]);
                giftItems.add(map);
            }
            giftGroups.add(giftItems);
        }
         giftLayout= (LinearLayout) view.findViewById(R.id.gift_con);
    }




    /**
     * The camera switch button is made visible only when the fragment is a
     * CommonFaceTeleCastFragment; otherwise it keeps the visibility set in the layout.
     */
    private void showSwitchCameraIfNeeded() {
        if (fragment instanceof CommonFaceTeleCastFragment) {
            switchCameraView.setVisibility(View.VISIBLE);
        }
    }

    private void initTopViews(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvType = (TextView) view.findViewById(R.id.text_type);
        tvRoomName = (TextView) view.findViewById(R.id.tv_room_name);
        imageHead = (CircleImageView) view.findViewById(R.id.image_head);
        orderMemberView = (ImageView) view.findViewById(R.id.iv_order_member);
        orderMemberView.setOnClickListener(this);
        tvMemberCount = (TextView) view.findViewById(R.id.tv_member_count);
        memberList = (HorizontalListView) view.findViewById(R.id.circle_member_list);
        // Items come from the member adapter as maps. userType "1" opens the HR-side popup through
        // inviteMember and "0" opens the talent-side popup through kickOrBlockMember. Any other
        // value, or an item that is not a map, is ignored. isAPP is passed through to the popup
        // unchanged.
        memberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = memberAdapter.getItem(position);
                if (item instanceof Map) {
                    Map<String, Object> info = (Map<String, Object>) item;
                    String userId = ValueConverter.asString(info.get("userId"));
                    String accountId = ValueConverter.asString(info.get("accountId"));
                    String userType = ValueConverter.asString(info.get("userType"));
                    String isAPP = ValueConverter.asString(info.get("isAPP"));
                    if (!StringUtils.isEmpty(userType) && "1".equals(userType)) {
                        inviteMember(userId, accountId, isAPP);
                    } else if (!StringUtils.isEmpty(userType) && "0".equals(userType)) {
                        kickOrBlockMember(userId, accountId, isAPP);
                    }
                }
            }
        });
        btnClose = (ImageView) view.findViewById(R.id.btn_close_cast);
        btnClose.setOnClickListener(this);
        mainLayout = (ResizeLinearLayout) view.findViewById(R.id.main_layout);

        View cast_share = view.findViewById(R.id.cast_share);
        cast_share.setOnClickListener(this);

        View image_head = view.findViewById(R.id.image_head);
        image_head.setOnClickListener(this);
    }

    /**
     * All tool buttons share this holder's onClick. The send button and the keyboard listener
     * instead switch between the input row and the share-tools row.
     */
    private void initBottomViews(View view) {
        heartView = (CastHerartView) view.findViewById(R.id.id_cast_herart_view);
        shareTools = view.findViewById(R.id.rl_share_tools);
        sendMessageView = view.findViewById(R.id.iv_send_message);
        inputLayout = view.findViewById(R.id.fl_input_layout);
        postResumeView = (ImageView) view.findViewById(R.id.iv_post_resume);
        stopCastView = view.findViewById(R.id.gif_stop_cast);
        gifView = (ImageView) view.findViewById(R.id.gif);
        switchCameraView = (ImageView) view.findViewById(R.id.iv_switch_camera);
        postListView = (ImageView) view.findViewById(R.id.iv_post_list);
        castSettingView = (ImageView) view.findViewById(R.id.iv_cast_setting);
        postResumeView.setOnClickListener(this);
        postListView.setOnClickListener(this);
        castSettingView.setOnClickListener(this);
        switchCameraView.setOnClickListener(this);
        // Needs inputPanel, which exists only after startChatSession has run. The panel switches
        // to text mode first, then the input row replaces the tool row.
        sendMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPanel.switchToTextLayout(true);
                showInputLayout();
            }
        });

        // Keyboard visibility drives the bottom area: a shown keyboard brings up the input row and
        // a hidden one restores the share tools. The value returned is just the visibility passed
        // in.
        ImageOptionHelper.setKeyboardListener(activity, new BooleanCheckListener() {
            @Override
            public boolean validate(boolean isVisible) {
                if (isVisible) {
                    showInputLayout();
                } else {
                    showShareTools();
                }
                return isVisible;
            }
        });
    }

    private void showInputLayout() {
        inputLayout.setVisibility(View.VISIBLE);
        shareTools.setVisibility(View.GONE);
    }

    private void showShareTools() {
        inputLayout.setVisibility(View.GONE);
        shareTools.setVisibility(View.VISIBLE);
    }


    /**
     * Runs after showMemberInfo has filled the creator account and userType. For a viewer, creator
     * type "0" with an HR viewer shows the resume button, and creator type "1" with a talent
     * viewer shows the post list. For the creator of a type "1" room, the cast-setting button
     * appears. Buttons are only ever made visible here, never hidden, so a later call cannot
     * remove a button shown earlier.
     */
    private void updateToolVisibility() {
        if (roomInfo != null
                && !StringUtils.isEmpty(roomInfo.getCreatorAccount())
                && !roomInfo.getCreatorAccount().equals(BaseApplication.getYxAccount())) {
            if (!StringUtils.isEmpty(roomInfo.getUserType())) {
                if (roomInfo.getUserType().equals("0") && UserRole.isHr()) {
                    postResumeView.setVisibility(View.VISIBLE);
                } else if (roomInfo.getUserType().equals("1") && UserRole.isTalent()) {
                    postListView.setVisibility(View.VISIBLE);
                }
            }
        } else if (roomInfo != null && !StringUtils.isEmpty(roomInfo.getCreatorAccount()) && roomInfo.getCreatorAccount().equals(BaseApplication.getYxAccount()) && "1".equals(roomInfo.getUserType())) {
            this.castSettingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a chat Container to the room and supplies a ModuleProxy that the input panel uses for
     * sending, scrolling, collapsing and long-press checks.
     */
    public void startChatSession(View view, String roomId) {
        Container container = new Container(activity, roomId, SessionTypeEnum.ChatRoom, new ModuleProxy() {

            @Override
            public boolean sendMessage(IMMessage message) {
                // Returns false and sends nothing until roomInfo has a room id. The extension with
                // member type, role, user id, account and nick is attached only if CastChatService
                // already has this user's member record for the room; otherwise the message goes
                // out without it. Server code 13004 shows the muted toast and other failures are
                // silent. chatHolder.onMsgSend runs right after the send is issued, before the
                // server answers, so the message appears locally even if it later fails.
                ChatRoomMessage roomMessage = (ChatRoomMessage) message;
                Map<String, Object> ext = new HashMap<String, Object>();
                if (roomInfo == null) {
                    return false;
                } else if (StringUtils.isEmpty(roomInfo.getRoomId())) {
                    return false;
                }
                ChatRoomMember member = CastChatService.getInstance().getMember(roomInfo.getRoomId(), BaseApplication.getYxAccount());
                if (member != null && member.getMemberType() != null) {
                    ext.put("type", member.getMemberType().getValue());
                    ext.put("userType", UserRole.getUserType());
                    ext.put("userId", BaseApplication.userId);
                    ext.put("yxUserId", BaseApplication.getYxAccount());
                    ext.put("yzUserNickName", member.getNick());
                    roomMessage.setRemoteExtension(ext);
                }
                NIMClient.getService(ChatRoomService.class).sendMessage(roomMessage, false).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        System.out.print("success");
                    }

                    @Override
                    public void onFailed(int code) {
                        if (code == 13004) {
                            Toast.makeText(activity, "用户被禁言", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
                chatHolder.onMsgSend(message);
                return true;
            }

            @Override
            public void onInputPanelExpand() {
                chatHolder.scrollToBottom();
            }

            @Override
            public void shouldCollapseInputPanel() {
                inputPanel.collapse(false);
            }

            // Long press is disabled while the input panel is recording.
            @Override
            public boolean isLongClickEnabled() {
                return !inputPanel.isRecording();
            }

        });

        // Each holder is built only once. A later call keeps the existing chatHolder, which stays
        // bound to its first container, and reloads inputPanel with the new container instead of
        // building another panel.
        if (chatHolder == null) {
            chatHolder = new CastChatHolder(container, view, this);
        }
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, view, createActions(), false);
        } else {
            inputPanel.reload(container, null);
        }
    }

    private boolean canShare = true;

    /**
     * Hook for subclasses to supply input-panel actions. It is called only when the panel is first
     * created, so the actions do not change on later startChatSession calls. The list returned
     * here is empty.
     */
    protected List<BaseAction> createActions() {
        List<BaseAction> actions = new ArrayList<>();
        return actions;
    }

    /**
     * onDestroyHolder calls CastChatManager.release, the counterpart of this init.
     */
    protected void initChatSdk() {
        CastChatManager.init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // canShare blocks repeat taps while a share request is running. shareToPlatform sets
            // it back to true on every exit path, including the early return for an empty user
            // type. Passing a null platform makes shareToPlatform open the share panel instead of
            // sharing directly.
            case R.id.cast_share:
                if (roomInfo != null) {
                    if (canShare) {
                        this.canShare = false;
                        shareToPlatform(null, roomInfo.getUserType(), roomInfo.getUserId(), roomInfo.getRoomTitle());
                    }
                }
                break;
            // Opens the creator's resume, passing roomInfo's user id as talId. The button is shown
            // only to HR viewers in a type "0" room.
            case R.id.iv_post_resume:
                Intent intent = new Intent(activity, HrSeeTalentResumeDetailActivity.class);
                intent.putExtra("talId", roomInfo.getUserId());
                activity.startActivity(intent);
                break;
            // showPostPopup dismisses the loading popup shown here on both of its branches: after
            // the background load for talent users, or at once for everyone else.
            case R.id.iv_post_list:
                getLoadingPopup().show(Gravity.CENTER);
                this.showPostPopup();
                break;
            // Each tap builds a new popup seeded with the web cast id and the last order level.
            // The dismiss listener copies the chosen level back into defaultOrder.
            case R.id.iv_cast_setting:
                final CastSettingPopup popupwindow = new CastSettingPopup(fragment);
                popupwindow.build();
                popupwindow.setWebCastId(roomInfo.getWebCastId());
                popupwindow.setOrderLevel(defaultOrder);
                popupwindow.setOutsideTouchable(true);
                popupwindow.setFocusable(true);
                popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        defaultOrder = popupwindow.getOrderLevel();
                    }
                });
                popupwindow.show(Gravity.BOTTOM, 0, 0);
                break;
            // Tapping the creator's header opens the same member popups as the viewer strip, with
            // isAPP fixed to "1". Nothing happens when the creator taps their own header, or when
            // the user type is empty or neither "0" nor "1".
            case R.id.image_head:
                if (roomInfo == null) {
                    return;
                }
                String userId = roomInfo.getUserId();
                String userType = roomInfo.getUserType();
                if (!StringUtils.isEmpty(userType) && !roomInfo.getCreatorAccount().equals(BaseApplication.getYxAccount()) && "1".equals(userType)) {
                    inviteMember(userId, roomInfo.getCreatorAccount(), "1");
                } else if (!StringUtils.isEmpty(userType) && !roomInfo.getCreatorAccount().equals(BaseApplication.getYxAccount()) && "0".equals(userType)) {
                    kickOrBlockMember(userId, roomInfo.getCreatorAccount(), "1");
                }
                break;
            case R.id.btn_close_cast:

                showCloseDialog();
                break;
            // The popup opens on the current orderKey, and only a changed key acts on dismiss.
            // Switching back to CAST_ORDER_TIME refetches the list from the server through
            // refreshMemberList; any other key sorts the adapter locally. User type 1 gets the
            // talent-matching label and every other type the company-matching one.
            case R.id.iv_order_member:
                final OrderMemberPopup orderMember = new OrderMemberPopup(fragment);
                orderMember.setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                orderMember.setOutsideTouchable(true);
                orderMember.setFocusable(true);
                orderMember.setOrder(orderKey);
                if (UserRole.getUserType() == 1) {
                    orderMember.setMatchText(" 智能匹配人才");
                } else {
                    orderMember.setMatchText("智能匹配企业");
                }
                orderMember.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        String order = orderMember.getOrder();
                        if (!orderKey.equals(order)) {
                            orderKey = order;

                            if ("CAST_ORDER_TIME".equals(orderKey)) {
                                refreshMemberList();
                            } else {
                                getMemberAdapter().sortBy(orderKey);
                            }

                        }
                    }
                });
                orderMember.showAt(orderMemberView, Gravity.LEFT, 0, 0);
                break;
        }
    }

    /**
     * The room id goes to closeListener only when this user is the creator and the id is known;
     * otherwise null is passed. Nothing happens on cancel or without a listener.
     */
    public void showCloseDialog() {
        DialogUtils.showDialog(activity, "提示", "确定关闭直播吗?", "确定", 0xFF80CA47, "取消", 0, new ActionCallback() {
            @Override
            public void actCallback(boolean flag, Object object) {
                if (!flag || closeListener == null) {
                    return;
                }
                if (closeListener != null && roomInfo != null && !StringUtils.isEmpty(roomInfo.getCreatorAccount()) && roomInfo.getCreatorAccount().equals(BaseApplication.getYxAccount())
                        && !StringUtils.isEmpty(roomInfo.getRoomId())) {
                    closeListener.actCallback(true, roomInfo.getRoomId());
                } else {
                    closeListener.actCallback(true, null);
                }
            }
        }, null);
    }

    private ListPopup loadingPopup;


    /**
     * Creates the adapter lazily so that any member callback can add to it. Callers that read
     * memberAdapter directly do so only after calling this getter.
     */
    private CastRoomAdapterHolder getMemberAdapter() {
        if (memberAdapter == null) {
            memberAdapter = new CastRoomAdapterHolder(activity);
        }
        return memberAdapter;
    }

    /**
     * Empty ids are rejected with a toast. The room id is stored in roomInfo before the request is
     * made, so send and lookup code can already use it. The extension tells other members this
     * user's role, ids and nick, with isAPP "1", and FaceTeleCastHolder adds the activity's pert
     * parameter. Any failure or exception finishes the activity; code 13003 gets the blacklist
     * message.
     */
    public void enterChatRoom(final String roomId) {
        if (StringUtils.isEmpty(roomId)) {
            ToastUtils.show(activity, "roomid不能为空", Toast.LENGTH_SHORT);
            return;
        }
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        Map<String, Object> ext = new HashMap<>();
        ext.put("userType", UserRole.getUserType());
        ext.put("userId", BaseApplication.userId);
        ext.put("yzUserNickName", BaseApplication.getNickName());
        ext.put("yxUserId", BaseApplication.getYxAccount());
        ext.put("isAPP", "1");
        if (this instanceof FaceTeleCastHolder) {
            ext.put("pert", activity.getParam("pert"));
        }
        data.setExtension(ext);
        roomInfo.setRoomId(roomId);
        NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            // The heart view appears once entry succeeds. The returned member becomes ownerMember,
            // is tagged with the room id and added to CastChatService, where the send path looks
            // this user up through getMember. Room info is then fetched and state resets to "1". A
            // null result leaves ownerMember unset and stops the chain.
            @Override
            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                if(BaseCastHolder.this.heartView != null){
                    BaseCastHolder.this.heartView.setVisibility(View.VISIBLE);
                }
                if (enterChatRoomResultData != null) {
                    ownerMember = enterChatRoomResultData.getMember();
                    ownerMember.setRoomId(roomId);
                    //加入服务
                    CastChatService.getInstance().addMember(ownerMember);
                    fetchRoomInfo(roomId, ownerMember);
                    state="1";
                }
            }

            @Override
            public void onFailed(int code) {
                if (code == 13003) {
                    Toast.makeText(activity, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "进入房间失败!" + code, Toast.LENGTH_SHORT).show();
                }
                activity.finish();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(activity, "登录房间失败!", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }

    /**
     * Second step of entry. On any failure handleRoomInfo receives null and only shows a toast, so
     * the member list is never loaded and observers are never registered. On success the creator
     * account is saved first, because showMemberInfo, updateToolVisibility and the member filters
     * all compare against it.
     */
    private void fetchRoomInfo(final String roomId, final ChatRoomMember ownerMember) {
        if (!StringUtils.isEmpty(roomId)) {
            NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
                @Override
                public void onSuccess(ChatRoomInfo chatRoomInfo) {
                    handleRoomInfo(chatRoomInfo);
                }


                public void handleRoomInfo(ChatRoomInfo chatRoomInfo) {
                    if (chatRoomInfo == null) {
                        ToastUtils.show(activity, "获取房间信息失败", Toast.LENGTH_SHORT);
                    } else {
                        roomInfo.setCreatorAccount(chatRoomInfo.getCreator());
                        // If this user created the room, the entry record already describes the
                        // creator and no lookup is needed; otherwise the creator's record is
                        // fetched by account.
                        if (chatRoomInfo.getCreator().equals(ownerMember.getAccount())) {
                            showMemberInfo(ownerMember);
                        } else {
                            fetchCreatorInfo(chatRoomInfo, roomId);
                        }
                        // Members load alongside the creator lookup, not after it. The creator
                        // filter therefore relies on the account saved just above, not on
                        // showMemberInfo.
                        fetchMembers(roomInfo.getRoomId(), 100);
                    }
                }

                @Override
                public void onFailed(int code) {
                    handleRoomInfo(null);
                }

                @Override
                public void onException(Throwable throwable) {
                    handleRoomInfo(null);
                }
            });
        }
    }

    /**
     * Looks up the single creator account and shows the first record returned. A null or empty
     * result only shows a toast and leaves the header unfilled.
     */
    private void fetchCreatorInfo(ChatRoomInfo chatRoomInfo, String roomId) {
        String chatCreateAccount = chatRoomInfo.getCreator();
        final List<String> creators = new ArrayList<>();
        creators.add(chatCreateAccount);
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, creators).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {

            @Override
            public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                handleCreatorResult(code, members, exception);
            }


            public void handleCreatorResult(int code, List<ChatRoomMember> members, Throwable exception) {
                if (members == null || members.isEmpty()) {
                    ToastUtils.show(activity, "获取房间创建者信息失败", Toast.LENGTH_SHORT);
                } else {
                    ChatRoomMember member = members.get(0);
                    showMemberInfo(member);
                }
            }
        });
    }

    /**
     * Fills the header from the creator's record. The extension's userType picks both the label
     * and the fallback image: 0 gives the job-seeker label with the person placeholder, and any
     * other value gives the hiring label with the logo placeholder. Without an extension, roomInfo
     * gets no user id or type, so updateToolVisibility shows no role buttons. enterRoomCallback
     * receives roomInfo before the name and buttons are updated.
     */
    private void showMemberInfo(ChatRoomMember member) {
        if (member == null) {
            ToastUtils.show(activity, "获取房间创建者信息失败", Toast.LENGTH_SHORT);
            return;
        } else {
            if (roomInfo != null) {
                roomInfo.setAvatar(member.getAvatar());
            }
            Map<String, Object> map = member.getExtension();
            if (map != null) {
                int type = ValueConverter.asInt(map.get("userType"));
                if (type == 0) {
                    TextUtil.setText(tvType, "求职");
                    BitmapFileUtils.loadImage(imageHead, member.getAvatar(), R.drawable.default_headpic);
                } else {
                    TextUtil.setText(tvType, "招人");
                    BitmapFileUtils.loadImage(imageHead, member.getAvatar(), R.drawable.default_logo);
                }
                if (roomInfo != null) {
                    // The extension's userId must be a String or null for this cast to succeed.
                    String userId = (String) map.get("userId");
                    roomInfo.setUserId(userId);
                    roomInfo.setNickName(member.getNick());
                    roomInfo.setUserType("" + type);
                }
            } else {
                BitmapFileUtils.loadImage(imageHead, member.getAvatar(), R.drawable.default_headpic);
            }
            if (enterRoomCallback != null) {
                enterRoomCallback.actCallback(true, roomInfo);
            }
            TextUtil.setText(tvName, member.getNick());
            updateToolVisibility();
        }
    }

    /**
     * Loads the member list in two stages. First the GUEST query: it stores the list as headList,
     * sets the count label from its size and shows the guests. Then the ONLINE_NORMAL query
     * adds to them, skipping the creator. If the guest query returns null, the second query
     * and registerObservers(true) are never reached.
     */
    private void fetchMembers(final String roomId, final int limit) {
        NIMClient.getService(ChatRoomService.class).
                fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, limit).
                setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {

                    @Override
                    public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                        handleGuestMembers(code, members, exception);
                    }

                    public void handleGuestMembers(int code, List<ChatRoomMember> members, Throwable exception) {
                        if (members == null) {
                            ToastUtils.show(activity, "获取成员信息失败!", Toast.LENGTH_SHORT);
                        } else {
                            headMembers = members;
                            TextUtil.setText(tvMemberCount, headMembers.size() + "人在看");
                            activity.storeParam("headList", headMembers);
                            if (memberList != null) {
                                memberList.setVisibility(View.VISIBLE);
                                // setMembers replaces the adapter contents with the guests, so the
                                // online members added below come after them.
                                getMemberAdapter().setMembers(members, memberList);
                            }
                            NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0, limit).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                                @Override
                                public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                                    handleOnlineMembers(code, members, exception);
                                }

                                public void handleOnlineMembers(int code, List<ChatRoomMember> members, Throwable exception) {
                                    // Online members are appended one at a time, skipping the
                                    // creator, who is already in the header. The label then
                                    // switches from the guest size to the adapter's count.
                                    if (members != null && members.size() > 0) {
                                        for (ChatRoomMember member : members) {
                                            if (!StringUtils.isEmpty(roomInfo.getCreatorAccount()) && roomInfo.getCreatorAccount().equals(member.getAccount())) {
                                                // 跳过创建者
                                                continue;
                                            } else {
                                                getMemberAdapter().addMember(member);
                                            }
                                        }
                                        TextUtil.setText(tvMemberCount, getMemberAdapter().getCount() + "人在看");
                                    }
                                    // Observers start only after both member queries have
                                    // answered, so join and leave events are not applied to a
                                    // half-loaded list. This line runs even when the online query
                                    // returns nothing.
                                    registerObservers(true);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Only talent users load the creator's post list, off the main thread through BackgroundTask;
     * a null list is treated as a network problem. Everyone else just has the loading popup from
     * onClick closed.
     */
    private void showPostPopup() {
        if (UserRole.isTalent()) {
            new BackgroundTask() {
                private List<Map<String, Object>> postDetails;

                @Override
                protected void doInBackground() {
                    PostDetailBusiness business = new PostDetailBusiness(activity);
                    postDetails = business.getPostList(roomInfo.getUserId());
                }

                @Override
                protected void onPostExecute() {
                    getLoadingPopup().dismissPopup();
                    if (postDetails != null) {
                        PostDetailPopup pow = new PostDetailPopup(fragment);
                        pow.setPostList(postDetails);
                        pow.build();
                        pow.setUserId(roomInfo.getUserId());
                        pow.show(Gravity.BOTTOM, 0, 0);
                    } else {
                        ToastUtils.show(activity, "请检查网络设置", Toast.LENGTH_SHORT);
                    }
                }
            }.execute();
        } else {
            getLoadingPopup().dismissPopup();
        }
    }

    /**
     * A single loading popup, built lazily, that outside touches cannot dismiss and that takes no
     * focus. Every path that shows it must also dismiss it.
     */
    private ListPopup getLoadingPopup() {
        if (loadingPopup == null) {
            loadingPopup = new ListPopup(fragment);
            loadingPopup.build();
            loadingPopup.setOutsideTouchable(false);
            loadingPopup.setFocusable(false);
        }
        return loadingPopup;
    }

    /**
     * Looks up the tapped member's room record by account before opening the talent-side popup.
     * The popup appears only after its loadData result arrives through the load callback, and the
     * shared loading popup is shown until then. A failed lookup shows a toast and closes the
     * loading popup.
     */
    public void kickOrBlockMember(final String userId, final String accountId, final String isAPP) {
        final List<String> accountIds = new ArrayList<>();
        accountIds.add(accountId);
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomInfo.getRoomId(), accountIds).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, final List<ChatRoomMember> members, Throwable exception) {
                handleKickTargetResult(code, members, exception);
            }

            public void handleKickTargetResult(int code, final List<ChatRoomMember> members, Throwable exception) {
                if (members == null || members.size() == 0) {
                    ToastUtils.show(activity, "成员数据获取失败!", Toast.LENGTH_SHORT);
                    getLoadingPopup().dismissPopup();
                    return;
                }
                final ChatRoomMember member = members.get(0);
                if (member == null) {
                    return;
                }
                final TalentPowerPopup talPow = new TalentPowerPopup(activity, fragment.getView(), userId);
                // Guards run in order. Having no ids at all is an error. A tap on oneself, matched
                // by user id, or by account when the user id is empty, just closes the loading
                // popup. Example: an empty userId with accountId equal to this user's account
                // falls into the third branch and opens nothing.
                if (StringUtils.isEmpty(userId) && StringUtils.isEmpty(accountId)) {
                    ToastUtils.show(activity, "数据获取失败!", Toast.LENGTH_SHORT);
                    getLoadingPopup().dismissPopup();
                } else if (!StringUtils.isEmpty(userId) && userId.equals(BaseApplication.userId)) {
                    getLoadingPopup().dismissPopup();
                } else if (StringUtils.isEmpty(userId) && !StringUtils.isEmpty(accountId) && accountId.equals(BaseApplication.getYxAccount())) {
                    getLoadingPopup().dismissPopup();
                } else {
                    // Sets the role for the popup. The creator gets creator rights, an admin gets
                    // admin rights over anyone except the creator, and everyone else is marked as
                    // non-creator. This reads ownerMember, so the room must already have been
                    // entered.
                    if (BaseApplication.getYxAccount().equals(roomInfo.getCreatorAccount())) {
                        talPow.setCreator(true);
                    } else {
                        if (ownerMember.getMemberType() == MemberType.ADMIN && !roomInfo.getCreatorAccount().equals(accountId)) {
                            talPow.setAdmin(true);
                        } else {
                            talPow.setCreator(false);
                        }
                    }
                    talPow.setIsApp(isAPP);
                    talPow.setAccountId(accountId);
                    // Starting a call puts this user in state "4". An admin announces type 9
                    // naming the callee. The creator announces type 6 with its own account and its
                    // state. The fragment releases its sources once the call screen is started.
                    talPow.setVideoCallListener(new ActionCallback() {
                        @Override
                        public void actCallback(boolean flag, Object object) {
                            //将自己置为通话状态
                            BaseCastHolder.this.state = "4";
                            if (ownerMember.getMemberType() == MemberType.ADMIN) {
                                sendProtocolMessage(false, "9", true,member.getAccount());
                            } else if (ownerMember.getMemberType() == MemberType.CREATOR) {
                                sendProtocolMessageSimple(true, "6", true);
                            }
                            AVChatActivity.startFromFragment(fragment,member.getAccount(),
                                    AVChatType.VIDEO.getValue(),1);
                            if(fragment instanceof CommonFaceTeleCastFragment){
                                CommonFaceTeleCastFragment commonFragment = (CommonFaceTeleCastFragment) fragment;
                                commonFragment.releaseSourse();
                            }
                        }
                    });
                    talPow.setBlacklistCallback(new RequestCallback() {


                        @Override
                        public void onSuccess(Object chatRoomMember) {
                            handleKickSuccess((ChatRoomMember) chatRoomMember);
                        }

                        public void handleKickSuccess(ChatRoomMember chatRoomMember) {
                            ToastUtils.show(activity, "拉黑成功", Toast.LENGTH_SHORT);
                            talPow.close();
                            // Only the creator reloads the member list after a blacklist; other
                            // roles keep their current strip.
                            if (roomInfo != null && roomInfo.getCreatorAccount().equals(BaseApplication.getYxAccount())) {
                                refreshMemberList();
                            }
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                    // Always closes the loading popup first. Only a map whose success flag is true
                    // fills and shows the popup, and the creator also gets the creator and manage
                    // options. Otherwise the server's msg is shown as a toast. A result that is
                    // not a map is ignored.
                    talPow.setLoadCallback(new ActionCallback() {
                        @Override
                        public void actCallback(boolean flag, Object object) {
                            getLoadingPopup().dismissPopup();
                            if (object instanceof Map) {
                                Map<String, Object> resultMap = (Map<String, Object>) object;
                                if (resultMap == null) {
                                    ToastUtils.show(activity, "请求接口失败!,请检查网络", Toast.LENGTH_SHORT);
                                } else {
                                    boolean success = ValueConverter.asBoolean(resultMap.get("success"));
                                    if (success) {
                                        talPow.initContent();
                                        talPow.setData(resultMap);
                                        talPow.setMember(member);
                                        if (roomInfo.getCreatorAccount().equals(BaseApplication.getYxAccount())) {
                                            talPow.showCreatorOptions();
                                            talPow.showManageOptions();
                                        }
                                        talPow.showPopup();
                                    } else {
                                        String msg = ValueConverter.asString(resultMap.get("msg"));
                                        ToastUtils.show(activity, msg, Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        }
                    });
                    // When a member's helper status changes, a type 8 message carries the account
                    // from the popup and whether it was added, and then the member list is
                    // reloaded.
                    talPow.setAdminChangeListener(new ActionCallback() {
                        @Override
                        public void actCallback(boolean flag, Object object) {
                            updateOnlineState(flag);
                            sendHelperMessage(ValueConverter.asString(object), flag);
                            refreshMemberList();
                        }
                    });

                    // loadData is issued before the loading popup is shown; the load callback is
                    // what dismisses it.
                    talPow.loadData();
                    getLoadingPopup().show(Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Mirrors kickOrBlockMember, but with the HR popup. Differences: an empty lookup returns
     * silently, and a failed load shows fixed text instead of the server's message.
     */
    public void inviteMember(final String userId, final String accountId, final String isAPP) {
        final List<String> accountIds = new ArrayList<>();
        accountIds.add(accountId);
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomInfo.getRoomId(), accountIds).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, final List<ChatRoomMember> members, Throwable exception) {
                handleInviteTargetResult(code, members, exception);
            }

            public void handleInviteTargetResult(int code, final List<ChatRoomMember> members, Throwable exception) {
                if (members == null || members.size() == 0) {
                    return;
                }
                final ChatRoomMember member = members.get(0);
                if (member == null) {
                    return;
                }
                final HrPowerPopup hrPow = new HrPowerPopup(activity, fragment.getView(), userId);
                if (StringUtils.isEmpty(userId) && StringUtils.isEmpty(accountId)) {
                    ToastUtils.show(activity, "获取数据失败!", Toast.LENGTH_SHORT);
                    getLoadingPopup().dismissPopup();
                } else if (!StringUtils.isEmpty(userId) && userId.equals(BaseApplication.userId)) {
                    getLoadingPopup().dismissPopup();
                } else if (StringUtils.isEmpty(userId) && !StringUtils.isEmpty(accountId) && accountId.equals(BaseApplication.getYxAccount())) {
                    getLoadingPopup().dismissPopup();
                } else {
                    if (BaseApplication.getYxAccount().equals(roomInfo.getCreatorAccount())) {
                        hrPow.setCreator(true);
                    } else {
                        if (ownerMember.getMemberType() == MemberType.ADMIN && !roomInfo.getCreatorAccount().equals(accountId)) {
                            hrPow.setAdmin(true);
                        } else {
                            hrPow.setCreator(false);
                        }
                    }
                    hrPow.setIsApp(isAPP);
                    hrPow.setAccountId(accountId);
                    hrPow.setVideoCallListener(new ActionCallback() {
                        @Override
                        public void actCallback(boolean flag, Object object) {
                            //将自己置为通话状态
                            BaseCastHolder.this.state = "4";
                            if (ownerMember.getMemberType() == MemberType.ADMIN) {
                                sendProtocolMessage(false, "9", true,member.getAccount());
                            } else if (ownerMember.getMemberType() == MemberType.CREATOR) {
                                sendProtocolMessageSimple(true, "6", true);
                            }
                            AVChatActivity.startFromFragment(fragment,
                                    member.getAccount(),
                                    AVChatType.VIDEO.getValue(),
                                    1);
                            if(fragment instanceof CommonFaceTeleCastFragment){
                                CommonFaceTeleCastFragment commonFragment = (CommonFaceTeleCastFragment) fragment;
                                commonFragment.releaseSourse();
                            }
                        }
                    });
                    hrPow.setBlacklistCallback(new RequestCallback() {


                        @Override
                        public void onSuccess(Object chatRoomMember) {
                            handleInviteSuccess((ChatRoomMember) chatRoomMember);
                        }

                        public void handleInviteSuccess(ChatRoomMember chatRoomMember) {
                            ToastUtils.show(activity, "拉黑成功", Toast.LENGTH_SHORT);
                            hrPow.close();
                            // As in kickOrBlockMember, only the creator reloads the list after a
                            // successful blacklist.
                            if (roomInfo != null && roomInfo.getCreatorAccount().equals(BaseApplication.getYxAccount())) {
                                refreshMemberList();
                            }
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                    hrPow.setLoadCallback(new ActionCallback() {
                        @Override
                        public void actCallback(boolean flag, Object object) {
                            getLoadingPopup().dismissPopup();
                            if (object instanceof Map) {
                                Map<String, Object> resultMap = (Map<String, Object>) object;
                                if (resultMap == null) {
                                    ToastUtils.show(activity, "请求接口失败!,请检查网络", Toast.LENGTH_SHORT);
                                } else {
                                    boolean success = ValueConverter.asBoolean(resultMap.get("success"));
                                    if (success) {
                                        hrPow.initContent();
                                        hrPow.setData(resultMap);
                                        hrPow.setMember(member);
                                        if (roomInfo.getCreatorAccount().equals(BaseApplication.getYxAccount())) {
                                            hrPow.showCreatorOptions();
                                            hrPow.showManageOptions();
                                        }
                                        hrPow.showPopup();
                                    } else {
                                        ToastUtils.show(activity, "请求接口失败!", Toast.LENGTH_SHORT);

                                    }
                                }
                            }
                        }
                    });
                    hrPow.setAdminChangeListener(new ActionCallback() {
                        @Override
                        public void actCallback(boolean flag, Object object) {
                            updateOnlineState(flag);
                            sendHelperMessage(ValueConverter.asString(object), flag);
                            refreshMemberList();
                        }
                    });

                    hrPow.loadData();
                    getLoadingPopup().show(Gravity.CENTER);
                }
            }
        });
    }

    private void updateOnlineState(boolean b) {
        if (!b && roomInfo.getCreatorAccount().equals(BaseApplication.getYxAccount())) {
        }
    }

    /**
     * Builds a control message as JSON text. yxUserId is omitted when showYxUserId is false, is
     * this user's account when the value is empty, and is the given value otherwise. Example:
     * sendProtocolMessageSimple(true, "6", true) with state "4" gives this user's account, state
     * "4", type "6" and the marker key. It goes out as ordinary chat text through inputPanel, so
     * nothing is sent before startChatSession has created the panel; receivers recognise it by the
     * marker key.
     */
    public void sendProtocolMessage(boolean showState, String type, boolean showYxUserId, String yxUserIdVaue) {
        JSONObject json = new JSONObject();
        if (showYxUserId && StringUtils.isEmpty(yxUserIdVaue)) {
            json.put("yxUserId", BaseApplication.getYxAccount());
        } else if (showYxUserId && !StringUtils.isEmpty(yxUserIdVaue)) {
            json.put("yxUserId", yxUserIdVaue);
        }
        if (showState) {
            json.put("state", state);
        }
        json.put("type", type);

        json.put("ChatRoomRequestProtocol", "protocol");
        if (inputPanel != null) {
            inputPanel.sendMessage(json.toString(),false);
        }
    }

    /**
     * Same fields as sendProtocolMessage plus chatRoomApproving, the approval count. The creator
     * uses it to answer a viewer's type 4 with a type 3, and a type 3 from the creator sets each
     * receiver's heart view from this count.
     */
    public void sendProtocolMessageWithApprove(boolean showState, String type, boolean showYxUserId, String yxUserIdVaue,int apCount) {
        JSONObject json = new JSONObject();
        if (showYxUserId && StringUtils.isEmpty(yxUserIdVaue)) {
            json.put("yxUserId", BaseApplication.getYxAccount());
        } else if (showYxUserId && !StringUtils.isEmpty(yxUserIdVaue)) {
            json.put("yxUserId", yxUserIdVaue);
        }
        if (showState) {
            json.put("state", state);
        }
        json.put("type", type);
        json.put("chatRoomApproving",apCount);
        json.put("ChatRoomRequestProtocol", "protocol");
        if (inputPanel != null) {
            inputPanel.sendMessage(json.toString(),false);
        }
    }

    /**
     * Throttle for sendApprovingCount by wall clock: a call sends only if more than
     * requestInterval ms have passed since the last send. Example: it sends at t=5000, drops a
     * call at t=5600 (600 is not above 1000), and sends at t=6001. Dropped calls are lost, not
     * queued. onChatMessages applies the resulting type 7 only from senders other than the
     * creator.
     */
    private long lastRequestTime=0;
    private long requestInterval=1000;
    public void sendApprovingCount(String res) {
        long now =System.currentTimeMillis();
        if(now-lastRequestTime>requestInterval){
            lastRequestTime=now;
        }else{
            return;
        }
        JSONObject json = new JSONObject();
        json.put("approvingCount", res);
        json.put("type", "7");
        json.put("ChatRoomRequestProtocol", "protocol");
        if (inputPanel != null) {
            inputPanel.sendMessage(json.toString(),false);
        }
    }

    /**
     * Passes no explicit account, so when showYxUserId is true the sender's own account is used.
     */
    public void sendProtocolMessageSimple(boolean showState, String type, boolean showYxUserId) {
         sendProtocolMessage(showState, type, showYxUserId,null);
    }

    /**
     * Type 8 announces that the given account was added (true) or removed (false) as a helper.
     * onChatMessages in this class takes no action on type 8 from any sender.
     */
    public void sendHelperMessage(String helperUserId, boolean add) {
        JSONObject json = new JSONObject();
        json.put("type", "8");
        json.put("yxUserId", helperUserId);
        json.put("addOperation", add);
        json.put("ChatRoomRequestProtocol", "protocol");
        if (inputPanel != null) {
            inputPanel.sendMessage(json.toString(),false);
        }
    }

    /**
     * Same two-stage reload as fetchMembers, with a fixed limit of 100. Here the online query runs
     * even if the guest query fails, observers are not registered again, and roomInfo's count
     * takes only the guest size. Example: 3 guests plus 4 online members, one of them the creator,
     * set roomInfo's count to 3 and the label to the adapter's count after the 3 non-creator
     * members are added.
     */
    public void refreshMemberList() {
        NIMClient.getService(ChatRoomService.class).
                fetchRoomMembers(roomInfo.getRoomId(), MemberQueryType.GUEST, 0, 100).
                setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {

                    @Override
                    public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                        handleGuestRefresh(code, members, exception);
                    }

                    public void handleGuestRefresh(int code, List<ChatRoomMember> members, Throwable exception) {
                        if (members != null) {
                            getMemberAdapter().setMembers(members, memberList);
                            TextUtil.setText(tvMemberCount, members.size() + "人在看");
                            roomInfo.setMemberCount(members.size());
                        }

                        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomInfo.getRoomId(), MemberQueryType.ONLINE_NORMAL, 0, 100).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                            @Override
                            public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                                handleOnlineRefresh(code, members, exception);
                            }

                            public void handleOnlineRefresh(int code, List<ChatRoomMember> members, Throwable exception) {
                                if (members != null && members.size() > 0) {
                                    for (ChatRoomMember member : members) {
                                        if (!StringUtils.isEmpty(roomInfo.getCreatorAccount()) && roomInfo.getCreatorAccount().equals(member.getAccount())) {
                                            // 跳过创建者
                                            continue;
                                        } else {
                                            getMemberAdapter().addMember(member);
                                        }
                                    }
                                    TextUtil.setText(tvMemberCount, getMemberAdapter().getCount() + "人在看");
                                }
                            }
                        });
                    }
                });

    }


    public void setCloseListener(ActionCallback callback) {
        this.closeListener = callback;
    }

    /**
     * Called from showMemberInfo with roomInfo once the creator's details are known.
     */
    private ActionCallback enterRoomCallback;

    public void setEnterRoomListener(ActionCallback callback) {
        this.enterRoomCallback = callback;
    }

    protected void onBroadcastUrlReady(String broadUrl) {
    }

    /**
     * Fetches share content off the main thread, then either shares straight to the given
     * platform, with dialogs for success and cancel, or with no platform opens the share panel. A
     * failed request shows the server's msg or a fallback text. canShare returns to true at the
     * end of every run.
     */
    public void shareToPlatform(final Platform platform, final String userType, final String userId, final String roomName) {
        if (StringUtils.isEmpty(userType)) {
            canShare = true;
            return;
        }
        new BackgroundTask() {

            private Map<String, Object> resultData;

            @Override
            protected void doInBackground() {
                CastServiceMapper mapper = new CastServiceMapper(activity);
                resultData = mapper.getShareInfo(userType, userId, roomName);
            }

            @Override
            protected void onPostExecute() {
                if (resultData != null) {
                    if (resultData instanceof Map) {
                        boolean success = ValueConverter.asBoolean(resultData.get("success"));
                        if (success) {
                            String url = ValueConverter.asString(resultData.get("url"));
                            String title = ValueConverter.asString(resultData.get("title"));
                            String description = ValueConverter.asString(resultData.get("summary"));
                            String pic = (String) resultData.get("pic");
                            if (platform != null) {
                                Platform.ShareParams sp = new Platform.ShareParams();
                                sp.setTitle(title);
                                sp.setTitleUrl(url);
                                sp.setText(description);
                                sp.setImageUrl(pic);
                                sp.setSite("2131099672");
                                sp.setComment(description);
                                sp.setSiteUrl(url);
                                sp.setShareType(Platform.SHARE_WEBPAGE);
                                sp.setUrl(url);
                                platform.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                                        DialogUtils.showDialog(activity, "", "分享成功", "确定", 0, "", 0, null, null);
                                    }

                                    @Override
                                    public void onError(Platform platform, int action, Throwable throwable) {
                                        ErrorLogger.log("CommomCastHolder", throwable.toString());
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int action) {
                                        DialogUtils.showDialog(activity, "", "分享已取消", "取消", 0, "", 0, null, null);
                                    }
                                });
                                platform.share(sp);
                            } else {
                                // ShareSDK is initialised just before the share panel is built,
                                // and only on the path without a platform.
                                ShareSDK.initSDK(activity);
                                SharePanel sp = new SharePanel(activity);
                                sp.setOutsideTouchable(true);
                                sp.initShareItems();
                                sp.setShareContent(url, title, description, pic);
                                sp.showAtLocation(Gravity.BOTTOM, 0, 0);
                            }
                        } else {
                            String msg = ValueConverter.asString(resultData.get("msg"));
                            if (StringUtils.isEmpty(msg)) {
                                msg = "分享失败请检查网络设置!";
                            }
                            ToastUtils.show(activity, msg, Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastUtils.show(activity, "分享失败", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.show(activity, "分享失败", Toast.LENGTH_SHORT);
                }
                canShare = true;
            }
        }.execute();
    }

    /**
     * Called on kick-out. It does nothing until enterChatRoom has stored a room id.
     */
    public void leaveRoomSession() {
        if (roomInfo != null && roomInfo.getRoomId() != null) {
            CastChatService.getInstance().leaveRoom(roomInfo.getRoomId());
        }
    }

    /**
     * The web cast id feeds the cast-setting popup and requestBroadcastUrl, so it must be set
     * before either of them is used.
     */
    public void setWebCastId(String broadcastWebId) {
        if (roomInfo != null) {
            roomInfo.setWebCastId(broadcastWebId);
        }
    }

    public CastRoomInfo getRoomInfo() {
        return this.roomInfo;
    }

    public void setStopCastVisible(boolean visible) {
        if (stopCastView != null) {
            if (visible) {
                stopCastView.setVisibility(View.VISIBLE);
            } else {
                stopCastView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the status, kick-out, member-change and system-message observers together with the
     * same flag. The message callback is installed on every call, whatever the flag.
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        CastChatService.getInstance().observeMemberChange(memberChangeListener, register);
        CastChatService.getInstance().setMessageCallback(messageCallback);
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }



    /**
     * Only messages whose text contains the marker key are read, and the loop stops after the
     * first one, so each batch acts on at most one protocol message. The sender picks the branch.
     * The creator's types 3, 5 and 6 drive the heart count and the hooks. Another sender's type 4
     * that carries a yxUserId makes the creator reply with type 3. Type 7 applies only from
     * non-creator senders whose message has no yxUserId.
     */
    protected void onChatMessages(List<ChatRoomMessage> messages) {
        for (IMMessage msg : messages) {
            String msgText = msg.getContent();

            if (StringUtils.isEmpty(msgText)) {
                continue;
            }
            if (!msgText.contains("ChatRoomRequestProtocol")) {
                continue;
            }
            if (!StringUtils.isEmpty(msgText)) {
                String type = JsonParamUtil.getString(msgText, "type", "");
                String state = JsonParamUtil.getString(msgText, "state", "");
                String yxUserId = JsonParamUtil.getString(msgText, "yxUserId", "");
                String approvingCount = JsonParamUtil.getString(msgText, "chatRoomApproving", "");


                // The sender is compared with the creator account, so protocol handling needs
                // fetchRoomInfo to have run first.
                if (msg.getFromAccount().equals(roomInfo.getCreatorAccount())) {
                    if (!StringUtils.isEmpty(type) && type.equals("1")) {
                    }

                    if (!StringUtils.isEmpty(type) && type.equals("2")) {

                    }
                    // The count comes from chatRoomApproving; for example, a creator reply
                    // carrying 12 sets the heart view to 12.
                    if (!StringUtils.isEmpty(type) && type.equals("3")) {
                        heartView.updateApproveCount(ValueConverter.asInt(approvingCount));
                    }
                    if (!StringUtils.isEmpty(type) && type.equals("4")) {
                    }
                    // From the creator, type 5 with state "1" means it is back from a call.
                    // onResumeHolder sends exactly this (type 5, state "1") when the creator
                    // leaves a call.
                    if (!StringUtils.isEmpty(type) && type.equals("5")) {
                        if (!StringUtils.isEmpty(state)) {
                            if (state.equals("1")) {
                                onCreatorBackFromCall();
                            }
                        }
                    }

                    // From the creator, type 6 maps state "4" to onCreatorInCall and state "2" to
                    // onCastEnded. Any other state is ignored.
                    if (!StringUtils.isEmpty(type) && type.equals("6")) {
                        if (!StringUtils.isEmpty(state)) {
                            if (state.equals("4")) {
                                onCreatorInCall();
                            } else if (state.equals("2")) {
                                onCastEnded();
                            }
                        }
                    }
                } else if (!StringUtils.isEmpty(yxUserId) && !msg.getFromAccount().equals(roomInfo.getCreatorAccount())) {
                    if (!StringUtils.isEmpty(type) && type.equals("1")) {
                    }

                    if (!StringUtils.isEmpty(type) && type.equals("2")) {
                    }

                    if (!StringUtils.isEmpty(type) && type.equals("3")) {
                    }
                    // A viewer's type 4 asks for the current count. Only the creator answers, with
                    // a type 3 that names the asker's yxUserId and carries the creator's heart
                    // total.
                    if (!StringUtils.isEmpty(type) && type.equals("4")) {
                        if(BaseApplication.getYxAccount().equals(roomInfo.getCreatorAccount())){
                            sendProtocolMessageWithApprove(true, "3", true,yxUserId,heartView.getTotalNumber());
                        }
                    }
                    if (!StringUtils.isEmpty(type) && type.equals("5")) {
                    }

                    if (!StringUtils.isEmpty(type) && type.equals("6")) {
                    }
                } else if (!StringUtils.isEmpty(type)&&type.equals("7")){
                    // Read from approvingCount, which defaults to "0" when absent.
                    String res = JsonParamUtil.getString(msgText, "approvingCount", "0");
                    heartView.updateApproveCount(ValueConverter.asInt(res));
                }

            }
            break;
        }
    }

    /**
     * Push is stopped while the cast screen is in front and resumed in onDestroyHolder. If the
     * creator comes back from a call it started (state "4"), state returns to "1" and the return
     * is announced. The bottom area always resets to the tool row.
     */
    public void onResumeHolder() {
        JPushInterface.stopPush(BaseApplication.getAppContext());
        if(roomInfo!=null&&!StringUtils.isEmpty(roomInfo.getCreatorAccount())&&roomInfo.getCreatorAccount()
                .equals(BaseApplication.getYxAccount())&&state.equals("4")){
            state="1";
            // ownerMember is set only by a successful enterChatRoom, so this path expects the
            // room to have been entered.
            if (ownerMember.getMemberType() == MemberType.ADMIN) {
                sendProtocolMessageSimple(true, "10", false);
            } else if (ownerMember.getMemberType() == MemberType.CREATOR) {
                sendProtocolMessageSimple(true, "5", false);
            }
        }
        if(chatHolder!=null){
            chatHolder.onResume();
        }
        showShareTools();
    }

    /**
     * Both holders are missing if startChatSession never ran, hence the null checks.
     */
    public void onPauseHolder() {
        if (inputPanel != null) {
            inputPanel.onPause();
        }
        if(chatHolder!=null){
            chatHolder.onPause();
        }

    }

    /**
     * Unregisters the observers before the chat manager is released, then tears down the chat view
     * and re-enables the push stopped in onResumeHolder.
     */
    public void onDestroyHolder() {
        registerObservers(false);
        CastChatManager.release();
        if( chatHolder!=null){
          chatHolder.onDestroy();
        }
        JPushInterface.resumePush(BaseApplication.getAppContext());
    }

    public void onStartHolder() {

    }

    protected void onCreatorInCall() {

    }


    protected void onCreatorBackFromCall() {

    }

    protected void onCastEnded() {

    }


    /**
     * A null listener leaves this holder as the click target, and its onClick has no case for the
     * switch-camera id.
     */
    public void setSwitchCameraListener(View.OnClickListener listener) {
        if (listener != null) {
            this.switchCameraView.setOnClickListener(listener);
        }
    }

    /**
     * Empty text is ignored, so the heart view keeps its last total.
     */
    public void setTitleText(String s) {
        if(heartView!=null && !StringUtils.isEmpty(s)){
          heartView.setTotalApproveText(s);
        }
    }

    /**
     * Once set, shareInProgress stays true, so requestBroadcastUrl runs at most once per holder.
     * The task reports the web cast id and room id, then submits the heart total; any exception is
     * logged rather than thrown.
     */
    private boolean shareInProgress=false;
    public void requestBroadcastUrl() {
        if(shareInProgress){
            return;
        }
        this.shareInProgress=true;

      new BackgroundTask(){
          @Override
          protected void doInBackground() {
              try {
                  if(roomInfo!=null){
                      CastServiceMapper mapper=new CastServiceMapper(activity);
                      mapper.reportCastRoom(roomInfo.getWebCastId(),roomInfo.getRoomId());
                      mapper.submitApproveCount(heartView.getTotalNumber(),roomInfo.getWebCastId());
                  }
              } catch (Exception e) {
                  ErrorLogger.log(e);
              }
          }

          @Override
          protected void onPostExecute() {

          }
      }.execute();
    }

    /**
     * The title is also kept in roomInfo because the share button passes it as the room name.
     */
    public void setRoomTitle(String title) {
        TextUtil.setText(tvRoomName,title);
        if(roomInfo!=null){
            roomInfo.setRoomTitle(title);
        }
    }
}
