/*
 * Holds one usage-session row. It records start, end and last-alive times, the user and device
 * ids, and device data as text. sid is the value that EventBean's setSessionBean copies into an
 * event row. Every field is a boxed type or String, so each one can be null. The no-argument
 * constructor leaves all fields null, to be filled by setters. The all-argument constructor fills
 * every column in one call.
 */
package live.feiyu.app.feiyulog.bean;

/**
 * One session of use (table SESSION_BEAN): when it started, ended and was last alive, and the user and
 * device it belongs to.
 */
public class SessionBean {

    /**
     * Row key; EventBean.setSessionBean reads it through getSid to link an event to this session.
     */
    private Long sid;
    private String sessionId;
    private Long startTime;
    private Long endTime;
    private Long lastExistTime;
    private String cid;
    private String oCid;
    private String uid;
    /**
     * Device and app data stored as a single text value rather than as separate columns.
     */
    private String nativeData;
    private Long eid;

    /**
     * Assigned only through __setDaoSession; no other member in this class reads it.
     */
    private DaoSession daoSession;

    public SessionBean() {
    }

    /**
     * Parameters follow the field order, so each argument goes to the field of the same position.
     */
    public SessionBean(Long sid, String sessionId, Long startTime, Long endTime, Long lastExistTime,
                       String cid, String oCid, String uid, String nativeData, Long eid) {
        this.sid = sid;
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastExistTime = lastExistTime;
        this.cid = cid;
        this.oCid = oCid;
        this.uid = uid;
        this.nativeData = nativeData;
        this.eid = eid;
    }

    /** Called by SessionBeanDao when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getLastExistTime() {
        return lastExistTime;
    }

    public void setLastExistTime(Long lastExistTime) {
        this.lastExistTime = lastExistTime;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOCid() {
        return oCid;
    }

    public void setOCid(String oCid) {
        this.oCid = oCid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNativeData() {
        return nativeData;
    }

    public void setNativeData(String nativeData) {
        this.nativeData = nativeData;
    }

    public Long getEid() {
        return eid;
    }

    public void setEid(Long eid) {
        this.eid = eid;
    }
}
