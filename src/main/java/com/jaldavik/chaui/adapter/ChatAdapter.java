/*
 * Binds a list of ImMessage chat entries to rows of a multi-type BaseQuickAdapter list. The
 * constructor installs a delegate that maps each message to a view-type key from its message type
 * and its isMe flag, then pairs each key with a layout resource. For every row, convert fills the
 * content first, then the send-status indicators, then picks the child view ids to register per
 * type. setContent also reads the previous entry in getData() to decide whether a timestamp is
 * shown, so row order matters. A partial rebind whose first payload is 1 refreshes only the read
 * label.
 */
package com.jaldavik.chaui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavik.chaui.R;
import com.jaldavik.chaui.bean.ImMessage;
import com.jaldavik.chaui.bean.MsgSendStatus;
import com.jaldavik.chaui.bean.MsgTypeMum;
import com.jaldavik.chaui.util.GlideUtils;
import com.jaldavik.chaui.util.ImStringUtil;

import java.io.File;
import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<ImMessage, BaseViewHolder> {

    /**
     * Layout resources for each row kind; each one is paired with a TYPE_ key in the constructor.
     */
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;

    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;

    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;

    private static final int SEND_FILE = R.layout.item_file_send;
    private static final int RECEIVE_FILE = R.layout.item_file_receive;

    private static final int RECEIVE_AUDIO = R.layout.item_audio_receive;
    private static final int SEND_AUDIO = R.layout.item_audio_send;

    private static final int SEND_PROINFO = R.layout.item_pro_send;
    private static final int SEND_SENDPROINFO = R.layout.item_chat_header;

    /**
     * View-type keys returned by the delegate; they only need to be distinct from one another,
     * since each is paired with exactly one layout below.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;

    private static final int TYPE_SEND_IMAGE = 3;
    private static final int TYPE_RECEIVE_IMAGE = 4;

    private static final int TYPE_SEND_VIDEO = 5;
    private static final int TYPE_RECEIVE_VIDEO = 6;

    private static final int TYPE_PROINFO = 7;

    /**
     * The key values do not follow the order of their meaning, so a new key must be checked
     * against all existing ones to stay unique.
     */
    private static final int TYPE_SEND_FILE = 12;

    private static final int TYPE_RECEIVE_FILE = 8;

    private static final int TYPE_SEND_AUDIO = 9;
    private static final int TYPE_RECEIVE_AUDIO = 10;

    /**
     * This key's layout, item_chat_header, is the same card layout PayBillNewImAdapter inflates
     * for its order list.
     */
    private static final int TYPE_SENDPROINFO = 111;

    /**
     * The superclass binding runs first; after it, a non-empty payload list lets a caller refresh
     * only the read state. The first payload is cast to int, so callers must pass an Integer. The
     * null check skips rows whose layout has no tv_is_read view.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.size() > 0){
            if ((int) payloads.get(0) == 1) {
                if (holder.b(R.id.tv_is_read) != null) {
                    holder.a(R.id.tv_is_read,"已读");
                }
            }
        }
    }

    public ChatAdapter(Context context, List<ImMessage> data) {
        super(data);
        setMultiTypeDelegate(new com.chad.library.adapter.base.e.b_2<ImMessage>() {
            @Override
            protected int a(ImMessage item) {
                // isMe equal to 1 means the local user sent the message; any other value counts as
                // received.
                boolean isMeSend = (item.getIsMe() == 1);
                // System messages share the text layouts, so they appear as a sent or received
                // bubble depending on isMe.
                if (MsgTypeMum.MsgText == item.getMsgType() || MsgTypeMum.MsgSys == item.getMsgType()){
                    return isMeSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                } else if (MsgTypeMum.MsgPic == item.getMsgType()) {
                    return isMeSend ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
                } else if (MsgTypeMum.MsgPro == item.getMsgType() || MsgTypeMum.MsgBill == item.getMsgType()  || MsgTypeMum.MsgConsignment == item.getMsgType()) {
                    return TYPE_PROINFO;
                } else if (MsgTypeMum.MsgMy == item.getMsgType()) {
                    return TYPE_SENDPROINFO;
                }
                // Any other message type falls back to a text row; setContent then puts the
                // unsupported-message text into that row.
                return isMeSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
            }
        });

        // Every key the delegate above can return has a layout paired here; a key without a
        // pairing would leave its rows with no layout.
        getMultiTypeDelegate()
                .a(TYPE_SEND_TEXT, SEND_TEXT)
                .a(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .a(TYPE_SEND_IMAGE, SEND_IMAGE)
                .a(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
                .a(TYPE_SEND_VIDEO, SEND_VIDEO)
                .a(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO)
                .a(TYPE_SEND_FILE, SEND_FILE)
                .a(TYPE_RECEIVE_FILE, RECEIVE_FILE)
                .a(TYPE_SEND_AUDIO, SEND_AUDIO)
                .a(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO)
                .a(TYPE_PROINFO, SEND_PROINFO)
                .a(TYPE_SENDPROINFO, SEND_SENDPROINFO);
    }

    /**
     * The three steps are separate methods, so the early return in setContent for remote images
     * does not skip the status or click setup.
     */
    @Override
    protected void convert(BaseViewHolder helper, ImMessage item) {
        setContent(helper, item);
        setStatus(helper, item);
        setOnClick(helper, item);
    }

    // 消息状态
    private void setStatus(BaseViewHolder helper, ImMessage item) {
        // Only messages sent by the local user get status indicators; received ones return before
        // any view is touched. A null status counts as SENT, which hides both the progress and the
        // failure view; SENDING shows only progress, FAILED shows only the failure marker.
        MsgSendStatus status;
        int msgType = item.getMsgType();
        if (msgType == MsgTypeMum.MsgText) {
            status = item.getSentStatus();
            boolean isMeSend = (item.getIsMe() == 1);
            if (!isMeSend) return;
            if (status == null) status = MsgSendStatus.SENT;
            if (status == MsgSendStatus.SENDING) {
                // 发送中
                helper.b(R.id.chat_item_progress, true)
                        .b(R.id.chat_item_fail, false);
            } else if (status == MsgSendStatus.FAILED) {
                // 发送失败
                helper.b(R.id.chat_item_progress, false)
                        .b(R.id.chat_item_fail, true);
            } else if (status == MsgSendStatus.SENT) {
                // 发送成功
                helper.b(R.id.chat_item_progress, false)
                        .b(R.id.chat_item_fail, false);
            }
        }  else if (msgType == MsgTypeMum.MsgPic) {
            boolean isMeSend = (item.getIsMe() == 1);
            if (!isMeSend) return;
            status = item.getSentStatus();
            if (status == null) status = MsgSendStatus.SENT;
            if (status == MsgSendStatus.SENDING) {
                // 发送中
                helper.b(R.id.chat_item_progress, true)
                        .b(R.id.chat_item_fail, false);
            } else if (status == MsgSendStatus.FAILED) {
                // 发送失败
                helper.b(R.id.chat_item_progress, false)
                        .b(R.id.chat_item_fail, true);
            } else if (status == MsgSendStatus.SENT) {
                // 发送成功
                helper.b(R.id.chat_item_progress, false)
                        .b(R.id.chat_item_fail, false);
            }
        } else if (msgType == MsgTypeMum.MsgMy) {
            // 商品卡片不显示发送状态
        } else if (msgType == MsgTypeMum.MsgPro) {
            status = item.getSentStatus();
            boolean isMeSend = (item.getIsMe() == 1);
            if (!isMeSend) return;
            if (status == null) status = MsgSendStatus.SENT;
            if (status == MsgSendStatus.SENDING) {
                // 发送中
                helper.b(R.id.chat_item_progress, true)
                        .b(R.id.chat_item_fail, false);
            } else if (status == MsgSendStatus.FAILED) {
                // 发送失败
                helper.b(R.id.chat_item_progress, false)
                        .b(R.id.chat_item_fail, true);
            } else if (status == MsgSendStatus.SENT) {
                // 发送成功
                helper.b(R.id.chat_item_progress, false)
                        .b(R.id.chat_item_fail, false);
            }
        } else {
            // Every type not matched above, bills and consignments included, follows the same
            // status rules as text.
            status = item.getSentStatus();
            boolean isMeSend = (item.getIsMe() == 1);
            if (!isMeSend) return;
            if (status == null) status = MsgSendStatus.SENT;
            if (status == MsgSendStatus.SENDING) {
                // 发送中
                helper.b(R.id.chat_item_progress, true)
                        .b(R.id.chat_item_fail, false);
            } else if (status == MsgSendStatus.FAILED) {
                // 发送失败
                helper.b(R.id.chat_item_progress, false)
                        .b(R.id.chat_item_fail, true);
            } else if (status == MsgSendStatus.SENT) {
                // 发送成功
                helper.b(R.id.chat_item_progress, false)
                        .b(R.id.chat_item_fail, false);
            }
        }
    }

    // 设置item内容
    private void setContent(BaseViewHolder helper, ImMessage item) {
        // The avatar is loaded for every row before the type-specific content.
        GlideUtils.loadChatImageHeader(mContext, item.getFromAvatar(), (ImageView) helper.b(R.id.chat_item_header));
        if (item.getMsgType() != MsgTypeMum.MsgMy) {
            // The first row has no predecessor, so the gap check starts at position 1 and compares
            // with the entry just before it in getData(), the list this adapter shows.
            if (helper.getAdapterPosition() != 0) {
                long s = 1800;
                // A timestamp appears only when the gap exceeds 1800: a previous clientTime of
                // 1000 and a current one of 2900 give 1900, so the time shows; a gap of exactly
                // 1800 hides it.
                if (item.getClientTime() - getData().get(helper.getAdapterPosition() - 1).getClientTime() > s) {
                    helper.b(R.id.item_tv_time, true);
                    // clientTime is passed to ImStringUtil.getStrTime as a string, built by
                    // concatenating with an empty string.
                    helper.a(R.id.item_tv_time, ImStringUtil.getStrTime(item.getClientTime() + ""));
                } else {
                    helper.b(R.id.item_tv_time, false);
                }
            }
            // The read or unread label is set only for the local user's messages, from isRead
            // equal to 1.
            if (item.getIsMe() == 1) {
                if (item.getIsRead() == 1) {
                    helper.a(R.id.tv_is_read,"已读");
                } else {
                    helper.a(R.id.tv_is_read,"未读");
                }
            }
        }
        if (item.getMsgType() == MsgTypeMum.MsgText || item.getMsgType() == MsgTypeMum.MsgSys) {
            helper.a(R.id.chat_item_content_text, item.getSubject());
        } else if (item.getMsgType() == MsgTypeMum.MsgPic) {
            // A subject starting with http is treated as a remote URL and loaded at once; the
            // return skips the local-file check below.
            if (!TextUtils.isEmpty(item.getSubject()) && item.getSubject().startsWith("http")) {
                GlideUtils.loadChatImage(mContext, item.getSubject(), (ImageView) helper.b(R.id.bivPic));
                return;
            }
            // Otherwise the subject is used as a local file path.
            if (new File(item.getSubject()).exists()) {
                GlideUtils.loadChatImage(mContext, item.getSubject(), (ImageView) helper.b(R.id.bivPic));
            } else {
                GlideUtils.loadChatImage(mContext, item.getSubject(), (ImageView) helper.b(R.id.bivPic));
            }
        } else if (item.getMsgType() == MsgTypeMum.MsgMy) {
            GlideUtils.loadChatImageHeader(mContext, item.getLinkUrl(), (ImageView) helper.b(R.id.iv_pro));
            // For MsgMy cards, name text joins detail and description on two lines when both
            // exist; the price is set only when extras carry a description.
            if (item.getDetail() != null && item.getExtras() != null && item.getExtras().getDesc() != null) {
                helper.a(R.id.tv_pro_name, item.getDetail()+"\n"+item.getExtras().getDesc());
                helper.a(R.id.tv_pro_price, item.getExtras().getSalePrice());
            } else if (item.getDetail() != null) {
                helper.a(R.id.tv_pro_name, item.getDetail());
            } else if (item.getExtras() != null && item.getExtras().getDesc() != null) {
                helper.a(R.id.tv_pro_price, item.getExtras().getSalePrice());
                helper.a(R.id.tv_pro_name, item.getExtras().getDesc());
            }
            // The subject holds the product number shown on the card.
            helper.a(R.id.tv_pro_no, "商品编号：" + item.getSubject());
        } else if (item.getMsgType() == MsgTypeMum.MsgPro || item.getMsgType() == MsgTypeMum.MsgBill || item.getMsgType() == MsgTypeMum.MsgConsignment) {
            GlideUtils.loadChatImageHeader(mContext, item.getLinkUrl(), (ImageView) helper.b(R.id.iv_pro));
            // Unlike the MsgMy branch, these cards need only non-null extras, not a non-null
            // description, to set the combined name and the price.
            if (item.getDetail() != null && item.getExtras() != null) {
                helper.a(R.id.tv_pro_name, item.getDetail()+"\n"+item.getExtras().getDesc());
                helper.a(R.id.tv_pro_price, item.getExtras().getSalePrice());
            } else if (item.getDetail() != null) {
                helper.a(R.id.tv_pro_name, item.getDetail());
            } else if (item.getExtras() != null) {
                helper.a(R.id.tv_pro_name, item.getExtras().getDesc());
                helper.a(R.id.tv_pro_price, item.getExtras().getSalePrice());
            }

            // The prefix names which kind of number the subject holds: product, order or
            // consignment.
            if (item.getMsgType() == MsgTypeMum.MsgPro) {
                helper.a(R.id.tv_pro_no, "商品编号：" + item.getSubject()) ;
            } else if (item.getMsgType() == MsgTypeMum.MsgBill) {
                helper.a(R.id.tv_pro_no, "订单编号：" + item.getSubject()) ;
            } else if (item.getMsgType() == MsgTypeMum.MsgConsignment) {
                helper.a(R.id.tv_pro_no, "寄售编号：" + item.getSubject()) ;
            }

        } else {
            helper.a(R.id.chat_item_content_text, "不支持的消息");
        }
    }

    /**
     * Picks child view ids per type: the picture for images, send and copy for MsgMy cards, copy
     * for product, consignment and bill cards; text rows pick none.
     */
    private void setOnClick(BaseViewHolder helper, ImMessage item) {
        if (item.getMsgType() == MsgTypeMum.MsgPic) {
            helper.a(R.id.bivPic);
        } else if (item.getMsgType() == MsgTypeMum.MsgMy) {
            helper.a(R.id.tv_send);
            helper.a(R.id.tv_copy);
        } else if (item.getMsgType() == MsgTypeMum.MsgPro) {
            helper.a(R.id.tv_copy);
        } else if (item.getMsgType() == MsgTypeMum.MsgConsignment) {
            helper.a(R.id.tv_copy);
        } else if (item.getMsgType() == MsgTypeMum.MsgBill) {
            helper.a(R.id.tv_copy);
        }
    }
}
