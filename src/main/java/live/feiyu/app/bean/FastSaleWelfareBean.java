/*
 * Groups an image, a list of tip strings and a CwmServiceWechat object nested in MineNewRes.
 * Because this bean and MineNewRes share that type, changing it affects both.
 */
package live.feiyu.app.bean;

import java.util.List;

public class FastSaleWelfareBean {
    private String img;
    private List<String> tips;
    private MineNewRes.CwmServiceWechat cwmServiceWechat;

    public String getImg() {
        return img;
    }

    public List<String> getTips() {
        return tips;
    }

    public MineNewRes.CwmServiceWechat getCwmServiceWechat() {
        return cwmServiceWechat;
    }
}
