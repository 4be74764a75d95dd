package live.feiyu.app.feiyulog.bean;

/**
 * One logged event (table EVENT_BEAN), tied to the session it happened in through sid.
 */
public class EventBean {

    private Long eid;
    private String eventId;
    private Long eventTime;
    private String category;
    private String eventName;
    private String uploadData;
    private Long sid;

    /** The session of sid, set by EventBeanDao's joined load. */
    private SessionBean sessionBean;

    private DaoSession daoSession;

    public EventBean() {
    }

    public EventBean(Long eid, String eventId, Long eventTime, String category, String eventName,
                     String uploadData, Long sid) {
        this.eid = eid;
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.category = category;
        this.eventName = eventName;
        this.uploadData = uploadData;
        this.sid = sid;
    }

    /** Called by EventBeanDao when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getEid() {
        return eid;
    }

    public void setEid(Long eid) {
        this.eid = eid;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getUploadData() {
        return uploadData;
    }

    public void setUploadData(String uploadData) {
        this.uploadData = uploadData;
    }

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    /** Sets the to-one session and keeps sid, its key, in step. */
    public void setSessionBean(SessionBean sessionBean) {
        synchronized (this) {
            this.sessionBean = sessionBean;
            sid = sessionBean == null ? null : sessionBean.getSid();
        }
    }
}
