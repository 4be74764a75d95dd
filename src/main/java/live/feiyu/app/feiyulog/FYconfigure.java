/*
 * Stores event records in the local database through SqlHelper, tags each with the id of the
 * newest stored session, and sends the whole stored list as one JSON upload once its size reaches
 * a threshold; rows are wiped only when the reply's return code is "0". onStart compares the
 * current time with the newest session's last existence time and, if the gap is too large, logs a
 * sessionOverdue event, removes that session and opens a new one. initFeiyuLog must run first:
 * onFeiyuEvent, the create methods and getEventAllSize use sqlHelper without a null check, while
 * onStart, onRefreshExistTime and getSessionAllSize do nothing or return 0 before it.
 * initFeiyuLogConfig sets the upload count and session timeout, where 0 keeps the defaults.
 */
package live.feiyu.app.feiyulog;

import okhttp3.Response;
import okhttp3.Call;

import com.a.a.a.b.b_2;
import com.alibaba.fastjson.JSON;

import java.util.List;

import live.feiyu.app.bean.BaseCallBackBean;
import live.feiyu.app.feiyulog.bean.EventBean;
import live.feiyu.app.feiyulog.bean.SessionBean;
import live.feiyu.app.feiyulog.network.NetUtils;
import live.feiyu.app.feiyulog.tools.FeiyuTools;

public class FYconfigure {


    private SqlHelper sqlHelper;
    private BaseCallBackBean baseCallBackBean;

    /**
     * 0 means the default upload threshold of 10 events; any other value replaces it.
     */
    int logCount = 0;
    /**
     * 0 means the default of 100*60*1000; any other value is compared against the same time
     * difference, so it must use the same unit as that default.
     */
    int sessionOut = 0;

    // 单例
    public static FYconfigure logUtil;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static FYconfigure getInstance() {

        if (logUtil == null) {
            synchronized (FYconfigure.class) {
                if (logUtil == null) {
                    logUtil = new FYconfigure();
                }
            }
        }
        return logUtil;
    }

    /**
     * 初始化准备工作
     *
     */
    public void initFeiyuLog() {

        sqlHelper = SqlHelper.getInstance();

    }

    /**
     * The event is stored before counting, so it is always part of any upload it triggers: with
     * logCount 0 and nine rows stored, the tenth call uploads all ten. Rows are removed only after
     * a successful reply, so while the count stays at or above the threshold, each later call
     * uploads the full list again.
     */
    public void onFeiyuEvent(String category, String eventName, String uploadData) {

            createEvent(category, eventName, uploadData);

            List<EventBean> list = sqlHelper.findEventAll();

            if (logCount == 0) {
                if (list.size() >= 10) {

                    uploadEvent(JSON.toJSONString(list));

                }
            } else {
                if (list.size() >= logCount) {

                    uploadEvent(JSON.toJSONString(list));

                }
            }

        }

    /**
     * 刷新当前session的最近存活时间
     */
    public void onRefreshExistTime() {

        if (sqlHelper == null) {

        } else {

            // With no sessions, findEndSessionId gives -1, which matches no row, so nothing
            // changes.
            sqlHelper.updateExistTimeById(sqlHelper.findEndSessionId());

        }

    }

    /**
     * 配置日志参数
     *
     * @param logCount 触发上传数据的事件数量
     * @param sessionOut session过期时间，为0时使用默认的100分钟
     */
    public void initFeiyuLogConfig(int logCount, int sessionOut) {

        this.logCount = logCount;
        this.sessionOut = sessionOut;

    }

    /**
     * session初始化
     *
     * @param uid 用户id
     */
    public void onStart(String uid) {

        if (sqlHelper==null){

        }else{

            if (sqlHelper.findSessionAll().size() > 0) {
                if (sqlHelper.findEndSessionId() != -1) {

                    SessionBean sessionBean = sqlHelper.findSessionById(sqlHelper.findEndSessionId());

                    if (sessionOut == 0) {

                        // With the default, a gap of 100*60*1000 = 6,000,000 or more between now
                        // and the last existence time ends the session; a smaller gap just
                        // refreshes that time, keeping the session alive.
                        if (FeiyuTools.getInstance().now() - sessionBean.getLastExistTime() >= 100 * 60 * 1000) {

                            //存活时间已达到100分钟，结束当前session
                            sqlHelper.updateEndTimeById(sqlHelper.findEndSessionId());

                            // The expired session's JSON becomes the new event's uploadData before
                            // createEventAndSession deletes that session and opens a new one for
                            // uid.
                            createEventAndSession("session", "sessionOverdue", JSON.toJSONString(sessionBean),uid);

                        } else {

                            onRefreshExistTime();

                        }

                    } else {

                        if (FeiyuTools.getInstance().now() - sessionBean.getLastExistTime() >= sessionOut) {

                            //存活时间已达到sessionOut，结束当前session
                            sqlHelper.updateEndTimeById(sqlHelper.findEndSessionId());

                            createEventAndSession("session", "sessionOverdue", JSON.toJSONString(sessionBean),uid);

                        } else {

                            onRefreshExistTime();

                        }
                    }

                }

            } else {

                //当数据库无session存储的时候，直接调用createSession生成一个
                createSession(uid);

            }
        }

    }

    /**
     * 创建一个sessionBean，储存到数据库中
     */
    public void createSession(String uid) {

        // Math.random() is in [0,1), so rand falls in 100000..999999. rand + now is a long sum
        // before the empty string turns it into text, so rand 123456 and now 5000000 give the id
        // "5123456", not the two numbers joined.
        int rand = (int) ((Math.random() * 9 + 1) * 100000);

        long now = FeiyuTools.getInstance().now();
        SessionBean sessionBean = new SessionBean();

        sessionBean.setSessionId(rand + now + "");
        sessionBean.setStartTime(now);
        sessionBean.setLastExistTime(now);
        sessionBean.setUid(uid);
        sessionBean.setCid(FeiyuTools.getInstance().ObtainDeviceID());
        sessionBean.setOCid(FeiyuTools.getInstance().ObtainDeviceIDReally());
        sessionBean.setNativeData(FeiyuTools.getInstance().getNativeData());
        sqlHelper.insertSession(sessionBean);

    }

    /**
     * 创建一个EventBean，并且储存到数据库中
     */
    public void createEvent(String category, String eventName, String uploadData) {

        int rand = (int) ((Math.random() * 9 + 1) * 100000);

        long now = FeiyuTools.getInstance().now();
        EventBean eventBean = new EventBean();
        eventBean.setEventId(rand + now + "");
        eventBean.setEventTime(now);
        eventBean.setCategory(category);
        eventBean.setEventName(eventName);
        eventBean.setUploadData(uploadData);
        // Ties the event to the newest session; with no sessions stored the id is -1.
        eventBean.setSid(sqlHelper.findEndSessionId());

        sqlHelper.insert(eventBean);

    }

    /**
     * 创建一个EventBean并储存到数据库中，删除当前session后生成一个新的sessionBean
     */
    public void createEventAndSession(String category, String eventName, String uploadData,String uid) {

        int rand = (int) ((Math.random() * 9 + 1) * 100000);
        long now = FeiyuTools.getInstance().now();
        EventBean eventBean = new EventBean();
        eventBean.setEventId(rand + now + "");
        eventBean.setEventTime(now);
        eventBean.setCategory(category);
        eventBean.setEventName(eventName);
        eventBean.setUploadData(uploadData);
        // The event is tagged with the session about to be removed, and the same id then deletes
        // that session row.
        eventBean.setSid(sqlHelper.findEndSessionId());
        sqlHelper.insert(eventBean);
        sqlHelper.deleteSessionById(eventBean.getSid());

        //重新生成新的sessionBean
        createSession(uid);

        // Applies the same upload threshold as onFeiyuEvent, so an expiry event can also trigger
        // an upload.
        List<EventBean> list = sqlHelper.findEventAll();

        if (logCount == 0) {
            if (list.size() >= 10) {

                uploadEvent(JSON.toJSONString(list));

            }
        } else {
            if (list.size() >= logCount) {

                uploadEvent(JSON.toJSONString(list));

            }
        }

    }

    /**
     * 网络请求上传事件
     */
    public void uploadEvent(String data) {

        // parseNetworkResponse stores the parsed reply in baseCallBackBean, and onResponse reads
        // that field rather than its response argument.
        NetUtils.getInstance().onFeiyuEvent(data, new b_2() {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                String jsonData = response.body().string();
                baseCallBackBean = JSON.parseObject(jsonData, BaseCallBackBean.class);

                return baseCallBackBean;

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Object response, int id) {
                // Any return code other than "0" also leaves the rows for a later upload.
                if (baseCallBackBean.getReturnCode().equals("0")) {

                    sqlHelper.deleteEventAll();
                }
            }

        });

    }

    /**
     * 获取数据库里事件总数
     */
    public int getEventAllSize() {
        // Throws NullPointerException if initFeiyuLog has not run, unlike getSessionAllSize, which
        // returns 0.
        return sqlHelper.findEventAll().size();
    }

    /**
     * 获取数据库里Session总数
     */
    public int getSessionAllSize() {
        // Returns 0 both before initFeiyuLog and when the session query yields null.
        if (sqlHelper==null){
            return 0;
        }else {
            if (sqlHelper.findSessionAll()!=null){

                return sqlHelper.findSessionAll().size();

            }else {
                return 0;
            }

        }

    }


}
