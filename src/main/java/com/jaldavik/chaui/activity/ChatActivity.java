/*
 * Runs a customer-service chat screen. On open it either reuses a connected WebSocket registered
 * under IM_NAME or fetches connection data through the routed ChatLink service, which it stores in
 * SPmanager before opening the socket. HTTP calls use the stored API URL, app code, token and
 * session code to start a session, page history backwards by sequence number, upload pictures and
 * post messages. Outgoing messages are drawn in ChatAdapter first and posted only while the socket
 * is connected. Socket text is parsed as ImMessage and then appended, used to mark own messages
 * read, or used to start a new session. The product, order and consignment scenes add a card, and
 * a bottom popup lets the user pick a bill to send.
 */
package com.jaldavik.chaui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.baselib.AllBaseApplication;
import com.example.baselib.ChatRefreshEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaldavik.chaui.R;
import com.jaldavik.chaui.adapter.ChatAdapter;
import com.jaldavik.chaui.adapter.PayBillNewImAdapter;
import live.feiyu.app.bean.BillListBean;
import com.jaldavik.chaui.bean.ChatBillLisener;
import com.jaldavik.chaui.bean.ChatInitBean;
import com.jaldavik.chaui.bean.ChatInitLisener;
import com.jaldavik.chaui.bean.ImExtras;
import com.jaldavik.chaui.bean.ImMessage;
import com.jaldavik.chaui.bean.LoadPicBean;
import com.jaldavik.chaui.bean.MessageHistory;
import com.jaldavik.chaui.bean.MsgSendStatus;
import com.jaldavik.chaui.bean.MsgTypeMum;
import com.jaldavik.chaui.bean.StartSessionBean;
import com.jaldavik.chaui.hyutil.MyBaseBean;
import com.jaldavik.chaui.util.ChatUiHelper;
import com.jaldavik.chaui.util.ImStringUtil;
import com.jaldavik.chaui.util.PictureFileUtil;
import com.jaldavik.chaui.util.SPmanager;
import com.jaldavik.chaui.widget.MediaManager;
import com.jaldavik.chaui.widget.RecordButton;
import com.jaldavik.chaui.widget.StateButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BottomPopupView;
import com.zhangke.websocket.e_2;
import com.zhangke.websocket.f_2;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketSetting;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.freshlayout.RefreshListener;

@Route(path = "/chat/mainchat")
public class ChatActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PayBillNewImAdapter.OnMyItemClick {

    /**
     * The same string names the socket in WebSocketHandler and the SPmanager store, so the socket
     * and the saved session settings share one key.
     */
    public static final String IM_NAME = "FYIM";
    /**
     * The p* fields describe the item that opened the chat, and clickItem later overwrites them
     * with the bill picked in the popup; chatFrom is the scene, compared with "product", "order"
     * and "consignment" and posted as scene by startSession.
     */
    @Autowired(name = "pid")
    String pid;
    @Autowired(name = "chatFrom")
    String chatFrom;
    @Autowired(name = "pNo")
    String pNo;
    @Autowired(name = "pImage")
    String pImage;
    @Autowired(name = "pName")
    String pName;
    @Autowired(name = "pDes")
    String pDes;
    @Autowired(name = "pPrice")
    String pPrice;

    LinearLayout mLlContent;
    RecyclerView mRvChat;
    EditText mEtContent;
    RelativeLayout mRlBottomLayout;
    ImageView mIvAdd;
    ImageView mIvEmo;
    StateButton mBtnSend;
    ImageView mIvAudio;
    RecordButton mBtnAudio;
    LinearLayout mLlEmotion;
    LinearLayout mLlAdd;
    SwipeRefreshLayout mSwipeRefresh;
    RelativeLayout common_toolbar_back;
    /**
     * Every one of these add-panel rows is routed to onClick, which picks the action by view id.
     */
    RelativeLayout rlPhoto, rlBill, rlVideo, rlFile, rlLocation;
    /**
     * The request methods read the URL, app code, token and session code from this store and not
     * from the fields, so only values saved by getWsUrl and startSession reach the server.
     */
    SPmanager sPmanager;

    /**
     * These are fixed side markers: locally built outgoing messages use "right" as sender and
     * "left" as target, and the rlAudio click compares the sender with "right" to pick the image
     * side.
     */
    public static final String mSenderId = "right";
    public static final String mTargetId = "left";

    /**
     * These copies are set in the getWsUrl callback, but every request reads its values back from
     * sPmanager.
     */
    private String appCode;
    private String token;
    private String apiUrl;
    private String sessionCode;
    private ImageView ivAudio;
    private ImageView bivPic;
    /**
     * The request codes are handed to the PictureFileUtil pickers, and onActivityResult acts only
     * on REQUEST_CODE_IMAGE and REQUEST_CODE_CAMERA.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    public static final int REQUEST_CODE_FILE = 2222;
    public static final int REQUEST_CODE_CAMERA = 3333;
    private ChatAdapter mAdapter;
    /**
     * This holds the most recent startSession reply, assigned while the response is parsed.
     */
    MyBaseBean<StartSessionBean> startSessionBean;
    /**
     * This is the sequence number of the oldest loaded message. It is null until the first history
     * page arrives and is then set from the first item of each non-empty page, so the next
     * getHistory call continues from the top of the list.
     */
    private String lastSeqNo;
    /**
     * This stays true until a history response succeeds; it makes startSession load history only
     * once and lets getHistory send the order or consignment card once.
     */
    private boolean isFirstGetHistory = true;
    /**
     * The popup is kept here when the bill row is clicked, so clickItem can dismiss it after a
     * pick.
     */
    AddProList addProList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ARouter.getInstance().inject(this);
        // A sticky post stays available to EventBus subscribers that register after this call.
        EventBus.getDefault().postSticky(new ChatRefreshEvent(false));
        sPmanager = new SPmanager(IM_NAME);
        // ImIsOut is false while the screen is open; onDestroy sets it back to true and records
        // ImTokenTime.
        sPmanager.putSingleData("ImIsOut", false);
        sPmanager.putSingleData("isShowUnRead", false);
        mLlContent = findViewById(R.id.llContent);
        mRvChat = findViewById(R.id.rv_chat_list);
        mEtContent = findViewById(R.id.et_content);
        mRlBottomLayout = findViewById(R.id.bottom_layout);
        mIvAdd = findViewById(R.id.ivAdd);
        mIvEmo = findViewById(R.id.ivEmo);
        mBtnSend = findViewById(R.id.btn_send);
        mIvAudio = findViewById(R.id.ivAudio);
        mBtnAudio = findViewById(R.id.btnAudio);
        mLlEmotion = findViewById(R.id.rlEmotion);
        mLlAdd = findViewById(R.id.llAdd);
        mSwipeRefresh = findViewById(R.id.swipe_chat);


        common_toolbar_back = findViewById(R.id.common_toolbar_back);
        rlPhoto = findViewById(R.id.rlPhoto);
        rlBill = findViewById(R.id.rlBill);
        rlVideo = findViewById(R.id.rlVideo);
        rlFile = findViewById(R.id.rlFile);
        rlLocation = findViewById(R.id.rlLocation);
        // All clickable views share one handler, and onClick acts only on the send button, the
        // add-panel rows and the back button; clicks on other ids do nothing there.
        rlPhoto.setOnClickListener(this);
        rlBill.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
        rlFile.setOnClickListener(this);
        rlLocation.setOnClickListener(this);
        common_toolbar_back.setOnClickListener(this);

        mLlContent.setOnClickListener(this);
        mRvChat.setOnClickListener(this);
        mEtContent.setOnClickListener(this);
        mRlBottomLayout.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mIvEmo.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mIvAudio.setOnClickListener(this);
        mBtnAudio.setOnClickListener(this);
        mLlEmotion.setOnClickListener(this);
        mLlAdd.setOnClickListener(this);
        mSwipeRefresh.setOnClickListener(this);
        // initContent must run after every findViewById above, because it binds the adapter to
        // mRvChat and hands these views to ChatUiHelper.
        initContent();
    }

    private void getWsUrl() {
        // ChatLink is resolved by route each time, and its callback saves the values before
        // initChatClient runs, so requests that follow read the new token and URL.
        // getBaseSendMessage calls this again whenever a send finds no connected socket.
        ChatLink chatLink = (ChatLink) ARouter.getInstance().build("/app/ChatLink").navigation();
        chatLink.getInstance(this, new ChatInitLisener() {
            @Override
            public void onChatInitGet(ChatInitBean chatInitBean) {
                appCode = chatInitBean.getData().getApp_code();
                token = chatInitBean.getData().getToken();
                apiUrl = chatInitBean.getData().getApi_url();
                sPmanager.putSingleData("ImAppCode", appCode);
                sPmanager.putSingleData("ImToken", token);
                sPmanager.putSingleData("ImApiUrl", apiUrl);
                sPmanager.putSingleData("ImAvatar", chatInitBean.getData().getAvatar());
                sPmanager.putSingleData("ImNickName", chatInitBean.getData().getNickName());
                sPmanager.putSingleData("provisionId", chatInitBean.getData().getProvision_id());

                // The socket opens only after every value above is stored, so a session or history
                // request started by socket traffic sees current credentials.
                initChatClient(chatInitBean.getData().getWs_url());
            }
        });
    }

    private void initChatClient(String url) {
        // The timeout, lost-connection and reconnect values are passed to WebSocketSetting as
        // written, and reconnecting on network change is turned on.
        WebSocketSetting config = new WebSocketSetting();
        config.setConnectUrl(url);
        config.setConnectTimeout(10_000);
        config.setConnectionLostTimeout(60);
        config.setReconnectFrequency(5);
        config.setReconnectWithNetworkChanged(true);

        // Registering under IM_NAME lets initContent, the send paths and onDestroy find this
        // socket later through getWebSocket.
        WebSocketHandler.initGeneralWebSocket(IM_NAME, config).start();
        // The listener is added after start(), and initContent adds it again when it reuses a
        // connected socket, because onDestroy removes it.
        WebSocketHandler.getWebSocket(IM_NAME).addListener(socketListener);

        AllBaseApplication.getInstance.setImListener();
    }

    /**
     * Posts avatar, nickname, provision id and scene to message/startSession with the stored
     * credentials. Return code "0" stores the session code and loads the first history page if
     * none has loaded yet. Any other code shows a toast, reconnects only a socket that exists and
     * is connected, and closes the screen.
     */
    private void startSession() {
        com.a.a.a.b_2.d()
                .a(sPmanager.getValueFromKey("ImApiUrl", "") + "message/startSession")
                .c("KEFU-APPCODE", (String) sPmanager.getValueFromKey("ImAppCode", ""))
                .c("KEFU-USER-TOKEN", (String) sPmanager.getValueFromKey("ImToken", ""))
                .a("avatar", (String) sPmanager.getValueFromKey("ImAvatar", ""))
                .a("nickName", (String) sPmanager.getValueFromKey("ImNickName", ""))
                .a("provisionId", (String) sPmanager.getValueFromKey("provisionId", ""))
                .a("scene", chatFrom)
                .a()
                .b(new com.a.a.a.b.b_2<MyBaseBean<StartSessionBean>>() {
                    @Override
                    public MyBaseBean<StartSessionBean> parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read to a string once here, and the typed TypeToken keeps
                        // the StartSessionBean generic type so getData() gives a StartSessionBean.
                        String strJson = response.body().string();
                        Gson gson = new Gson();
                        Type type = new TypeToken<MyBaseBean<StartSessionBean>>() {
                        }.getType();
                        startSessionBean = gson.fromJson(strJson, type);
                        return startSessionBean;
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Toast.makeText(ChatActivity.this, "客服初始化开小差", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(MyBaseBean<StartSessionBean> response, int id) {
                        // The code is compared as the string "0", so a null return code falls into
                        // the failure branch.
                        if ("0".equals(response.getReturnCode())) {
                            sessionCode = response.getData().getSession_code();
                            sPmanager.putSingleData("ImSessionCode", sessionCode);
                            if (isFirstGetHistory) {
                                getHistory();
                            }
                        } else {
                            Toast.makeText(ChatActivity.this, "客服初始化开小差", Toast.LENGTH_LONG).show();
                            // The empty branch means that with no socket, or a disconnected one,
                            // nothing is reconnected before finish() closes the screen.
                            if (WebSocketHandler.getWebSocket(IM_NAME) == null || !WebSocketHandler.getWebSocket(IM_NAME).isConnect()) {
                            } else {
                                WebSocketHandler.getWebSocket(IM_NAME).reconnect();
                            }
                            finish();
                        }
                    }
                });
    }

    /**
     * Posts one message. clientTime is whole seconds, so 12345678 ms is sent as "12345". The
     * callers pass type "1" for text, "2" for a picture, "7" for a product, "8" for a bill and
     * "24" for a consignment, and pImage goes out as linkUrl for every type. Only return code
     * "-404" is handled: a toast, then a reconnect if the socket exists and is connected.
     */
    private void sendMessage(String msgType, String subject, String detail, String extras) {
        com.a.a.a.b_2.d()
                .a(sPmanager.getValueFromKey("ImApiUrl", "") + "message/send")
                .c("KEFU-APPCODE", (String) sPmanager.getValueFromKey("ImAppCode", ""))
                .c("KEFU-USER-TOKEN", (String) sPmanager.getValueFromKey("ImToken", ""))
                .a("clientTime", String.valueOf(System.currentTimeMillis() / 1000))
                .a("sessionCode", (String) sPmanager.getValueFromKey("ImSessionCode", ""))
                .a("msgType", msgType)
                .a("subject", subject)
                .a("detail", detail)
                .a("extras", extras)
                .a("linkUrl", pImage)
                .a()
                .b(new com.a.a.a.b.b_2<MyBaseBean>() {
                    @Override
                    public MyBaseBean parseNetworkResponse(Response response, int id) throws Exception {
                        String strJson = response.body().string();
                        Gson gson = new Gson();
                        // The raw MyBaseBean class is used here, so data stays untyped; only
                        // getReturnCode() is read afterwards.
                        MyBaseBean<MyBaseBean> myBaseBean = gson.fromJson(strJson, MyBaseBean.class);
                        return myBaseBean;
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Toast.makeText(ChatActivity.this, "发送消息开小差", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(MyBaseBean response, int id) {
                        if ("-404".equals(response.getReturnCode())) {
                            Toast.makeText(ChatActivity.this, "客服正在重连中...", Toast.LENGTH_LONG).show();
                            if (WebSocketHandler.getWebSocket(IM_NAME) == null || !WebSocketHandler.getWebSocket(IM_NAME).isConnect()) {
                            } else {
                                WebSocketHandler.getWebSocket(IM_NAME).reconnect();
                            }
                        }
                    }
                });
    }

    private void sendPicMessage(LocalMedia media) {

        // The string from the LocalMedia item is used as the path of the uploaded file.
        File myFile = new File(media.b());
        //messenger_01.png是上传文件显示的文件名
        com.a.a.a.b_2.g()
                .a("file", "messenger_01.png", myFile)
                .a(sPmanager.getValueFromKey("ImApiUrl", "") + "message/upload")
                .c("KEFU-APPCODE", (String) sPmanager.getValueFromKey("ImAppCode", ""))
                .c("KEFU-USER-TOKEN", (String) sPmanager.getValueFromKey("ImToken", ""))
                .a("type", "1")
                .a()
                .b(new com.a.a.a.b.b_2<MyBaseBean<LoadPicBean>>() {

                    @Override
                    public MyBaseBean<LoadPicBean> parseNetworkResponse(Response response, int id) throws Exception {
                        String strJson = response.body().string();
                        Gson gson = new Gson();
                        Type type = new TypeToken<MyBaseBean<LoadPicBean>>() {
                        }.getType();
                        MyBaseBean<LoadPicBean> myBaseBean = gson.fromJson(strJson, type);
                        return myBaseBean;
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Toast.makeText(ChatActivity.this, "发送图  片开小差", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(MyBaseBean<LoadPicBean> response, int id) {
                        // The picture message is posted with the returned thumbnail as subject and
                        // the URL as detail only when both the reply and its data are non-null;
                        // otherwise nothing is sent and no toast appears.
                        if (response != null && response.getData() != null) {
                            sendMessage("2", response.getData().getThumbnail(), response.getData().getUrl(), "");
                        }

                    }
                });

    }

    private void appendMsgDisplay(String text) {
        // The socket listener uses this helper to show each connection and data event as a short
        // toast.
        Toast.makeText(ChatActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    protected void initContent() {
        // The adapter starts with an empty list; history pages are inserted at the top and
        // incoming messages are appended at the end.
        proHeader = LayoutInflater.from(this).inflate(R.layout.item_chat_header, null);
        List list = new ArrayList<ImMessage>();
        mAdapter = new ChatAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(linearLayoutManager);
        mRvChat.setAdapter(mAdapter);
        mSwipeRefresh.setOnRefreshListener(this);

        // "".equals(pNo) is false for a null pNo, so a null product number still shows the card in
        // the product scene.
        if (!"".equals(pNo)) {
            if ("product".equals(chatFrom)) {
                showSendProMsg();
            }
        }

        // There are three cases: no socket or a disconnected one goes through getWsUrl, while a
        // connected socket is reused with its listener added again.
        if (WebSocketHandler.getWebSocket(IM_NAME) == null) {
            getWsUrl();
        } else if (!WebSocketHandler.getWebSocket(IM_NAME).isConnect()) {
            //重启重连接
            getWsUrl();
        } else {
            //重新获取
            if (chatFrom != null && !sPmanager.getValueFromKey("Im_scene", "").toString().equals(chatFrom)) {
                // Im_scene is compared before it is overwritten below. If the last scene was
                // "order" and this one is "product", a new session is started; if the scene is the
                // same, only the first history page is loaded.
                startSession();
            } else if (isFirstGetHistory) {
                getHistory();
            }
            WebSocketHandler.getWebSocket(IM_NAME).addListener(socketListener);
        }
        // The scene is saved after the comparison so the next opening of the screen compares
        // against this one.
        sPmanager.putSingleData("Im_scene", chatFrom);

        // One child-click listener covers every message layout, so it branches on the id of the
        // clicked view.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.b_2() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // A picture message's detail is handed to ImageScanActivity as its url extra.
                if (view.getId() == R.id.bivPic) {
                    startActivity(new Intent(ChatActivity.this, ImageScanActivity.class).putExtra("url", ((ImMessage) mAdapter.getData().get(position)).getDetail()));
                } else if (view.getId() == R.id.tv_send) {
                    // Extras are built as a JSON object. With pPrice "9.9" and pDes "new" this
                    // gives {"salePrice":"9.9","desc":"new"}, and a null field turns into the text
                    // null.
                    if (WebSocketHandler.getWebSocket(IM_NAME) != null && WebSocketHandler.getWebSocket(IM_NAME).isConnect()) {
                        sendMessage("7", pNo, pName, buildExtras(pPrice, pDes));
                    }
                    // sendProMsg draws the card locally; with no connected socket its
                    // getBaseSendMessage call shows a toast and starts getWsUrl, and the card is
                    // skipped.
                    sendProMsg();
                } else if (view.getId() == R.id.tv_copy) {
                    // Only the subject of the message at that position is copied.
                    ImStringUtil.copyThis(ChatActivity.this, ((ImMessage) mAdapter.getData().get(position)).getSubject());
                } else if (view.getId() == R.id.rlAudio) {
                    // The image is reset only if ivAudio is non-null, and the side is chosen by
                    // whether the sender is "right"; ivAudio is then cleared and MediaManager is
                    // reset.
                    ImMessage msg = (ImMessage) mAdapter.getItem(position);
                    boolean isSend = msg.getSenderId().equals(mSenderId);
                    if (ivAudio != null) {
                        if (isSend) {
                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                        } else {
                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                        }
                        ivAudio = null;
                        MediaManager.reset();
                    }
                }
            }
        });

        initChatUi();

    }

    @Override
    public void onRefresh() {
        getHistory();
    }

    private String buildExtras(String price, String desc) {
        JsonObject extras = new JsonObject();
        // String.valueOf is used on both values, so a null argument is stored as text rather than
        // leaving the property out.
        extras.addProperty("salePrice", String.valueOf(price));
        extras.addProperty("desc", String.valueOf(desc));
        return extras.toString();
    }

    private void initChatUi() {
        // ChatUiHelper receives the input, emoji, add-panel and audio views in one chain, and
        // bindEmojiData comes last.
        final ChatUiHelper mUiHelper = ChatUiHelper.with(ChatActivity.this);
        mUiHelper.bindContentLayout(mLlContent)
                .bindttToSendButton(mBtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd)
                .bindToEmojiButton(mIvEmo)
                .bindAudioBtn(mBtnAudio)
                .bindAudioIv(mIvAudio)
                .bindEmojiData();
        // When the list gets shorter, for example its bottom drops from 1800 to 1100 as the
        // keyboard opens, the list scrolls to the last item.
        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                //列表高度变小（如键盘弹出）时滚动到底部
                if (bottom < oldBottom) {
                    // The scroll is posted so it runs after the current layout pass, and it is
                    // skipped when the adapter is empty.
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        // Touching the list closes the bottom panels and the keyboard and restores the emoji icon.
        mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                mEtContent.clearFocus();
                mIvEmo.setImageResource(R.mipmap.ic_emoji);
                // Returning false leaves the touch unconsumed, so the list still scrolls.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored, and the video and file request codes have no branch here.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGE) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Each picked item is uploaded and then drawn locally, so picking three images
                // makes three uploads and three bubbles.
                for (LocalMedia l : selectList) {
                    sendPicMessage(l);
                    sendImageMessage(l);
                }

            } else if (requestCode == REQUEST_CODE_CAMERA) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia l : selectList) {
                    sendPicMessage(l);
                    sendImageMessage(l);

                }
            }
        }
    }

    private void sendTextMsg(String chatmessage) {
        // A null result means the socket was not connected; getBaseSendMessage has already shown a
        // toast and started getWsUrl.
        ImMessage baseSendMessage = getBaseSendMessage(MsgTypeMum.MsgText);
        if (baseSendMessage == null) {
            return;
        }
        baseSendMessage.setSubject(chatmessage);
        baseSendMessage.setFromAvatar((String) sPmanager.getValueFromKey("ImAvatar", ""));
        mAdapter.addData(baseSendMessage);
        updateMsg(baseSendMessage);
    }

    private void showSendProMsg() {
        // Unlike sendProMsg, this builds the message directly with type MsgMy and does not check
        // the socket, so the product card shows while still connecting.
        ImMessage imMessage = new ImMessage();
        imMessage.setSenderId(mSenderId);
        imMessage.setTargetId(mTargetId);
        imMessage.setIsMe(1);
        imMessage.setIsRead(0);
        imMessage.setClientTime(System.currentTimeMillis() / 1000);
        imMessage.setSentStatus(MsgSendStatus.SENDING);
        imMessage.setMsgType(MsgTypeMum.MsgMy);

        if (imMessage == null) {
            return;
        }
        imMessage.setSubject(pNo);
        imMessage.setDetail(pName);
        imMessage.setLinkUrl(pImage);
        imMessage.setExtras(new ImExtras(pPrice, pDes));
        mAdapter.addData(imMessage);
        updateMsg(imMessage);
    }

    private void sendProMsg() {
        // This, sendProBill and sendConsignment differ only in message type (MsgPro, MsgBill,
        // MsgConsignment); each copies the current p* fields into a card and adds it to the list.
        ImMessage baseSendMessage = getBaseSendMessage(MsgTypeMum.MsgPro);
        if (baseSendMessage == null) {
            return;
        }
        baseSendMessage.setFromAvatar((String) sPmanager.getValueFromKey("ImAvatar", ""));
        baseSendMessage.setSubject(pNo);
        baseSendMessage.setDetail(pName);
        baseSendMessage.setLinkUrl(pImage);
        baseSendMessage.setExtras(new ImExtras(pPrice, pDes));
        mAdapter.addData(baseSendMessage);
        updateMsg(baseSendMessage);
    }

    private void sendProBill() {
        ImMessage baseSendMessage = getBaseSendMessage(MsgTypeMum.MsgBill);
        if (baseSendMessage == null) {
            return;
        }
        baseSendMessage.setFromAvatar((String) sPmanager.getValueFromKey("ImAvatar", ""));
        baseSendMessage.setSubject(pNo);
        baseSendMessage.setDetail(pName);
        baseSendMessage.setLinkUrl(pImage);
        baseSendMessage.setExtras(new ImExtras(pPrice, pDes));
        mAdapter.addData(baseSendMessage);
        updateMsg(baseSendMessage);
    }

    private void sendConsignment() {
        ImMessage baseSendMessage = getBaseSendMessage(MsgTypeMum.MsgConsignment);
        if (baseSendMessage == null) {
            return;
        }
        baseSendMessage.setFromAvatar((String) sPmanager.getValueFromKey("ImAvatar", ""));
        baseSendMessage.setSubject(pNo);
        baseSendMessage.setDetail(pName);
        baseSendMessage.setLinkUrl(pImage);
        baseSendMessage.setExtras(new ImExtras(pPrice, pDes));
        mAdapter.addData(baseSendMessage);
        updateMsg(baseSendMessage);
    }

    private void sendImageMessage(LocalMedia imagePath) {
        // The detail is the same string used as the upload path, and the bivPic click passes it to
        // ImageScanActivity.
        ImMessage baseSendMessage = getBaseSendMessage(MsgTypeMum.MsgPic);
        if (baseSendMessage == null) {
            return;
        }
        baseSendMessage.setSubject(imagePath.c());
        baseSendMessage.setDetail(imagePath.b());
        baseSendMessage.setFromAvatar((String) sPmanager.getValueFromKey("ImAvatar", ""));
        mAdapter.addData(baseSendMessage);
        updateMsg(baseSendMessage);
    }

    private ImMessage getBaseSendMessage(int type) {
        // A missing socket and a disconnected one are handled the same way: a toast, a new
        // getWsUrl round and a null result that callers must check.
        if (WebSocketHandler.getWebSocket(IM_NAME) == null) {
            Toast.makeText(this, "客服正在连接中...", Toast.LENGTH_LONG).show();
            getWsUrl();
            return null;
        } else if (!WebSocketHandler.getWebSocket(IM_NAME).isConnect()) {
            Toast.makeText(this, "客服正在连接中...", Toast.LENGTH_LONG).show();
            getWsUrl();
            return null;
        } else {
            // Outgoing messages start as unread and SENDING with clientTime in seconds; updateMsg
            // later marks them SENT and uses clientTime to find their row.
            ImMessage imMessage = new ImMessage();
            imMessage.setSenderId(mSenderId);
            imMessage.setTargetId(mTargetId);
            imMessage.setIsMe(1);
            imMessage.setIsRead(0);
            imMessage.setClientTime(System.currentTimeMillis() / 1000);
            imMessage.setSentStatus(MsgSendStatus.SENDING);
            imMessage.setMsgType(type);
            return imMessage;
        }
    }

    private ImMessage getBaseReceiveMessage(int type) {
        // This mirrors the outgoing template with sender and target swapped and isMe 0, and it
        // leaves isRead unset.
        ImMessage baseImMessage = new ImMessage();
        baseImMessage.setSenderId(mTargetId);
        baseImMessage.setTargetId(mSenderId);
        baseImMessage.setIsMe(0);
        baseImMessage.setClientTime(System.currentTimeMillis() / 1000);
        baseImMessage.setSentStatus(MsgSendStatus.SENDING);
        baseImMessage.setMsgType(type);
        return baseImMessage;
    }

    private void updateMsg(ImMessage baseImMessage) {
        // The list scrolls to the newest item before the status changes.
        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
        baseImMessage.setSentStatus(MsgSendStatus.SENT);
        // The row is found by clientTime, which is in whole seconds, so if two messages share a
        // second the loop keeps the later index. If nothing matches, row 0 is refreshed.
        int id = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ImMessage chatMessage = (ImMessage) mAdapter.getData().get(i);
            if (baseImMessage.getClientTime() == chatMessage.getClientTime()) {
                id = i;
            }
        }
        mAdapter.notifyItemChanged(id);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {//发送文字
            // Connection is checked before sendTextMsg. The text is posted as type "1" and the box
            // is cleared only when connected, so on failure the typed text stays.
            boolean connected = WebSocketHandler.getWebSocket(IM_NAME) != null && WebSocketHandler.getWebSocket(IM_NAME).isConnect();
            sendTextMsg(mEtContent.getText().toString());
            if (connected) {
                sendMessage("1", mEtContent.getText().toString(), "", "");
                mEtContent.setText("");
            }
        }
        if (v.getId() == R.id.rlPhoto) {//相册
            PictureFileUtil.openGalleryPic(this, REQUEST_CODE_IMAGE);
        }
        if (v.getId() == R.id.rlVideo) {//视频
            PictureFileUtil.openGalleryAudio(this, REQUEST_CODE_VEDIO);

        }
        if (v.getId() == R.id.rlBill) {//账单
            // The popup instance is stored in addProList, and clickItem dismisses it after a bill
            // is picked.
            addProList=(AddProList) new com.lxj.xpopup.XPopup.Builder(this)
                    .a(true)
                    .b(false)
                    .a(new AddProList(this))
                .show();

        }
        if (v.getId() == R.id.rlFile) {//文件
            PictureFileUtil.openFile(this, REQUEST_CODE_FILE);
        }
        if (v.getId() == R.id.common_toolbar_back) {
            finish();
        }
        if (v.getId() == R.id.rlLocation) {//拍照
            // The rlLocation row opens the camera, and its result arrives as REQUEST_CODE_CAMERA.
            PictureFileUtil.openCamera(this, REQUEST_CODE_CAMERA);
        }
    }

    View proHeader;

    private void getHistory() {
        // Requests 20 messages for the stored session code, sending lastSeqNo as null on the first
        // call. Each non-empty page is inserted at the top of the list.
        com.a.a.a.b_2.d()
                .a(sPmanager.getValueFromKey("ImApiUrl", "") + "message/historyByLastSeq")
                .c("KEFU-APPCODE", (String) sPmanager.getValueFromKey("ImAppCode", ""))
                .c("KEFU-USER-TOKEN", (String) sPmanager.getValueFromKey("ImToken", ""))
                .a("sessionCode", (String) sPmanager.getValueFromKey("ImSessionCode", ""))
                .a("lastSeqNo", lastSeqNo)
                .a("pageSize", "20")
                .a()
                .b(new com.a.a.a.b.b_2<MyBaseBean<MessageHistory>>() {

                    @Override
                    public MyBaseBean<MessageHistory> parseNetworkResponse(Response response, int id) throws Exception {
                        String strJson = response.body().string();
                        Gson gson = new Gson();
                        Type type = new TypeToken<MyBaseBean<MessageHistory>>() {
                        }.getType();
                        MyBaseBean<MessageHistory> myBaseBean = gson.fromJson(strJson, type);
                        return myBaseBean;
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        mSwipeRefresh.setRefreshing(false);
                        Toast.makeText(ChatActivity.this, "获取历史消息开小差", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(MyBaseBean<MessageHistory> response, int id) {
                        // The refresh spinner is stopped on both success and error, so a pull
                        // never leaves it spinning.
                        mSwipeRefresh.setRefreshing(false);
                        List list = new ArrayList<ImMessage>();
                        // A null data object or an empty page adds nothing and leaves lastSeqNo
                        // unchanged.
                        if (response.getData() != null && response.getData().getData().size() > 0) {
                            list.addAll(response.getData().getData());
                            mAdapter.addData(0, list);
                            // The first item of the page is the one now at the top, so its
                            // sequence number becomes the cursor for the next pull.
                            lastSeqNo = response.getData().getData().get(0).getSeqNo();
                            // Scrolling to the last item of the new page, position 19 for a page
                            // of 20, keeps the view where the old top message begins; on the first
                            // load this is the newest message.
                            mRvChat.scrollToPosition(list.size() - 1);
                        }
                        // This block runs on the first successful response only, even when the
                        // page is empty; onError does not clear the flag, so a later success still
                        // does this work.
                        if (isFirstGetHistory) {
                            isFirstGetHistory = false;
                            // The order scene draws a bill card and posts type "8", and the
                            // consignment scene draws a consignment card and posts type "24"; the
                            // product card was already drawn in initContent.
                            if (!"".equals(pNo)) {
                                if ("order".equals(chatFrom)) {
                                    sendProBill();
                                    sendMessage("8", pNo, pName, buildExtras(pPrice, pDes));
                                } else if ("consignment".equals(chatFrom)) {
                                    sendConsignment();
                                    sendMessage("24", pNo, pName, buildExtras(pPrice, pDes));
                                }
                                // This scrolls to the last item of the loaded page, or to -1 when
                                // the page was empty.
                                mRvChat.scrollToPosition(list.size() - 1);
                            }
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Only the listener is removed; the socket stays registered, so the next opening of the
        // screen can take the connected branch in initContent.
        super.onDestroy();
        if (socketListener != null) {
            if (WebSocketHandler.getWebSocket(IM_NAME) != null) {
                WebSocketHandler.getWebSocket(IM_NAME).removeListener(socketListener);
            }
        }
        // The close time is stored in milliseconds, and ImIsOut is set to true.
        sPmanager.putSingleData("ImTokenTime", System.currentTimeMillis());
        sPmanager.putSingleData("ImIsOut", true);
    }

    @Override
    public void clickItem(String pNo, String pName, String pDes, String pImage, String pPrice) {
        this.pImage = pImage;
        this.pNo = pNo;
        this.pName = pName;
        this.pPrice = pPrice;
        this.pDes = pDes;
        boolean connected = WebSocketHandler.getWebSocket(IM_NAME) != null && WebSocketHandler.getWebSocket(IM_NAME).isConnect();
        sendProBill();
        if (connected) {
            sendMessage("8", pNo, pName, buildExtras(pPrice, pDes));
        }
        addProList.dismiss();
    }


    public class AddProList extends BottomPopupView {
        /**
         * The activity reference is held weakly; the bill list loads through ChatLink as soon as
         * the popup's onCreate runs.
         */
        public AddProList(@NonNull ChatActivity activity) {
            super(activity);
            mActivity = new WeakReference<>(activity);
        }

        private final WeakReference<ChatActivity> mActivity;
        ListView lv_go_order;
        LinearLayout ll_empty;
        /**
         * page is the next page to request, and a result that arrives while it is 1 replaces the
         * list instead of adding to it.
         */
        private Integer page = 1;
        TwinklingRefreshLayout refreshLayout;
        /**
         * lsod is the list the adapter shows, so it is cleared and refilled in place.
         */
        private List<BillListBean.Data> lsod = new ArrayList<>();
        private PayBillNewImAdapter adapter;
        TextView tv_close;

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_im_add_bill;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The views are looked up in the popup's own layout, pop_im_add_bill.
            lv_go_order = (ListView) findViewById(R.id.lv_pay_bill);
            ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
            refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh);
            tv_close = (TextView) findViewById(R.id.tv_close);
            tv_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            refreshLayout.setOnRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    // A refresh resets to page 1 so the result replaces the list.
                    page=1;
                    getBillList();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    // Load-more requests the current page, which a previous success has already
                    // advanced.
                    getBillList();
                }
            });

            // This is set after the listener, so onRefresh cannot be triggered by a gesture, and
            // the first load comes from the call below.
            refreshLayout.setEnableRefresh(false);
            getBillList();
        }
        private void getBillList (){
            ChatLink chatLink = (ChatLink) ARouter.getInstance().build("/app/ChatLink").navigation();
            chatLink.getBillList(ChatActivity.this, page, new ChatBillLisener() {
                @Override
                public void onChatBillSuccess(List<BillListBean.Data> datalist) {
                    // On the first page the empty view is shown for an empty result and a new
                    // adapter is built. For example, page 1 returning 10 bills shows them and sets
                    // page to 2, and the next load-more appends page 2 and sets page to 3.
                    if (page == 1) {
                        page++;
                        ll_empty.setVisibility(datalist.isEmpty() ? View.VISIBLE : View.GONE);
                        refreshLayout.finishRefreshing();
                        lsod.clear();
                        lsod.addAll(datalist);
                        adapter = new PayBillNewImAdapter(ChatActivity.this, lsod);
                        lv_go_order.setAdapter(adapter);
                    } else {
                        // Later pages are appended to the same list and the existing adapter is
                        // notified, so the page number increases only on success.
                        lsod.addAll(datalist);
                        adapter.notifyDataSetChanged();
                        page++;
                        refreshLayout.finishLoadmore();
                    }
                }
                @Override
                public void onChatBillFail(String msg) {
                    // Both finishRefreshing() and finishLoadmore() are called on failure, since the
                    // caller path that started the load is not known here.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            });
        }

    }

    /**
     * This is the only listener this screen adds to the IM_NAME socket; the callbacks that follow
     * show connection events as toasts and route incoming text by message type.
     */
    public f_2 socketListener = new e_2() {
        @Override
        public void a() {
            appendMsgDisplay("客服已连接");
        }

        @Override
        public void a(Throwable error) {
            if (error != null) {
                appendMsgDisplay("onConnectFailed:" + error.toString());
            } else {
                appendMsgDisplay("onConnectFailed:null");
            }
        }

        @Override
        public void b() {
            // This drops the IM_NAME socket from WebSocketHandler, and initContent and
            // getBaseSendMessage take their getWsUrl path when getWebSocket gives null.
            WebSocketHandler.removeWebSocket(IM_NAME);
        }

        @Override
        public void a(com.zhangke.websocket.c.b_2 data) {
            // The data's text is shown before g() is called on it.
            appendMsgDisplay("onSendDataError:" + data.toString());
            data.g();
        }

        @Override
        public <T> void a(String text, T data) {
            // Every text frame is parsed as an ImMessage and dispatched on its msgType.
            Gson gson = new Gson();
            ImMessage mChatMessage = gson.fromJson(text, ImMessage.class);
            // Type 22 marks own messages as read, but only among the last 20 items. With 25 items,
            // indexes 5 to 24 are checked, and each change passes payload 1.
            if (mChatMessage.getMsgType() == 22) {
                if (mAdapter.getData().size() >= 20) {
                    for (int i = mAdapter.getData().size() - 20; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getIsMe() == 1) {
                            mAdapter.getData().get(i).setIsRead(1);
                            mAdapter.notifyItemChanged(i, 1);
                        }
                    }
                } else {
                    // With fewer than 20 items, every own item gets setIsRead(1) and a change
                    // with payload 1.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getIsMe() == 1) {
                            mAdapter.getData().get(i).setIsRead(1);
                            mAdapter.notifyItemChanged(i, 1);
                        }
                    }
                }


            } else if (mChatMessage.getMsgType() == 9999) {
                startSession();
            } else if (mChatMessage.getMsgType() == 1
                    || mChatMessage.getMsgType() == 2
                    || mChatMessage.getMsgType() == 7
                    || mChatMessage.getMsgType() == 8
                    || mChatMessage.getMsgType() == 20
                    || mChatMessage.getMsgType() == 24
            ) {
                // Only messages not sent by this user are appended, since the user's own messages
                // were already drawn locally when sent; the list then scrolls to the new last
                // item.
                if (mChatMessage.getIsMe() != 1) {
                    List<ImMessage> list = new ArrayList<ImMessage>();
                    list.add(mChatMessage);
                    mAdapter.addData(mAdapter.getData().size(), list);
                    mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            }
        }

        @Override
        public <T> void a(ByteBuffer bytes, T data) {
            // Binary frames are only shown as a toast and are not parsed.
            appendMsgDisplay("onMessage(ByteBuffer, T):" + bytes);
        }
    };
}
