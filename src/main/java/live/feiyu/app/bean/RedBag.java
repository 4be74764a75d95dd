package live.feiyu.app.bean;

public class RedBag {
    private String returnCode;
    private WelfareRes.DataBean.RedbagBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public WelfareRes.DataBean.RedbagBean getData() {
        return data;
    }
}
