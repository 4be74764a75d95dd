/*
 * Implements the ChatLink interface, registered with ARouter under a route path, so a chat UI can
 * get its init data and pages of bills from this app's HttpUtils. Each request parses the body
 * with Gson inside parseNetworkResponse and stores the result in a field. The matching onSuccess
 * then reads that field, not its response argument. Listeners are notified only when the parsed
 * return code is "0". The fields chatInitBean, billListBean, bills and page are overwritten by
 * every call, so overlapping requests write to the same state.
 */
package live.feiyu.app.fychat;

import android.content.Context;

import okhttp3.Response;
import okhttp3.Call;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaldavik.chaui.activity.ChatLink;
import live.feiyu.app.bean.BillListBean;
import com.jaldavik.chaui.bean.ChatBillLisener;
import com.jaldavik.chaui.bean.ChatInitBean;
import com.jaldavik.chaui.bean.ChatInitLisener;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.ToastUtil;

@Route(path = "/app/ChatLink")
public class ChatSkill implements ChatLink {

    /**
     * Latest parsed bill response. It is written in parseNetworkResponse and read in onSuccess of
     * the same request.
     */
    private BillListBean billListBean;
    private List<BillListBean.Data> bills = new ArrayList<>();
    Context context;

    ChatInitBean chatInitBean;
    /**
     * Page number passed to the most recent getBillList call.
     */
    Integer page;

    @Override
    public void init(Context context) {
        this.context = context;

    }

    @Override
    public void getInstance(final Context context, final ChatInitLisener listener) {
        // The listener is called only for return code "0". Any other code gives neither a callback
        // nor a toast, and a request error only shows a toast.
        HttpUtils.getInstance(context).getWs(new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // string() reads the whole body in one go, so it can be consumed only once per
                // response.
                String responseData = response.body().string();

                chatInitBean = new Gson().fromJson(responseData, ChatInitBean.class);

                return chatInitBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(context, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {

                if (chatInitBean.getReturnCode().equals("0")) {
                    listener.onChatInitGet(chatInitBean);

                }


            }
        });

    }


    @Override
    public void getBillList(final Context context, Integer page, final ChatBillLisener listener) {

        this.page = page;
        // The first argument is always "0". The page is turned into a string by concatenation, so
        // page 2 becomes "2" and a null page becomes "null".
        HttpUtils.getInstance(context).getBillList("0", page + "", new BaseCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String done_str = response.body().string();
                billListBean = new Gson().fromJson(done_str, BillListBean.class);
                return billListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String netError = "网络异常";
                listener.onChatBillFail(netError);
                // A JSON parse failure still reaches the listener as a failure, but it shows no
                // toast, unlike a plain network error.
                if (!(e instanceof JsonSyntaxException)) {
                    ToastUtil.normalInfo(context, netError);
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(billListBean.getReturnCode())) {
                    bills = billListBean.getData().getData();
                    // An empty page is reported to the listener as a failure with the same fixed
                    // network-error text. The caller cannot tell the end of the list apart from an
                    // error.
                    if (bills.size() > 0) {
                        listener.onChatBillSuccess(bills);
                    } else {
                        String netError = "网络异常";
                        listener.onChatBillFail(netError);
                    }

                } else {
                    String netError = "网络异常";
                    listener.onChatBillFail(netError);

                    // For a non-zero code, the toast shows the server's message, while the
                    // listener only receives the fixed text.
                    ToastUtil.normalInfo(context, billListBean.getMessage());
                }

            }
        });
    }


}
