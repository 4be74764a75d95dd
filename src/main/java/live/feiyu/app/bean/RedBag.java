/*
 * Uses WelfareRes.DataBean.RedbagBean as its data, so this reply and WelfareRes share one red-bag
 * type.
 */
package live.feiyu.app.bean;

public class RedBag extends BaseCallBackBean {
    private WelfareRes.DataBean.RedbagBean data;

    public WelfareRes.DataBean.RedbagBean getData() {
        return data;
    }
}
