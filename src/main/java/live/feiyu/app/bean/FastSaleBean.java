/*
 * Holds fast-sale page content as a Serializable bean: a CwmServiceWechat value, numbered image
 * heading and description strings, three video strings, an image title, and an OrderBean that
 * wraps a total count with a list of BillListBean.Data rows. Fields are stored and returned as is
 * with no checks, and unset ones read as null. Serializing the bean writes the whole reachable
 * graph, so the CwmServiceWechat type and BillListBean.Data must be Serializable whenever those
 * values are present.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class FastSaleBean  implements Serializable {

    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * img_head1 to img_head3 and img_desc1 to img_desc4 are separate numbered fields, not a list,
     * so adding a slot means adding a new field with its own getter and setter.
     */
    private String img_head1;
    private String img_head2;
    private String img_head3;
    private String img_desc1;
    private String img_desc2;
    private String img_desc3;
    private String img_desc4;
    private String upload_video;
    private String express_video;
    private String shift_video;
    private String img_title;
    private OrderBean orders;

    public String getImg_title() {
        return img_title;
    }

    public void setImg_title(String img_title) {
        this.img_title = img_title;
    }

    public String getImg_head1() {
        return img_head1;
    }

    public void setImg_head1(String img_head1) {
        this.img_head1 = img_head1;
    }

    public String getImg_head2() {
        return img_head2;
    }

    public void setImg_head2(String img_head2) {
        this.img_head2 = img_head2;
    }

    public String getImg_head3() {
        return img_head3;
    }

    public void setImg_head3(String img_head3) {
        this.img_head3 = img_head3;
    }

    public String getImg_desc1() {
        return img_desc1;
    }

    public void setImg_desc1(String img_desc1) {
        this.img_desc1 = img_desc1;
    }

    public String getImg_desc2() {
        return img_desc2;
    }

    public void setImg_desc2(String img_desc2) {
        this.img_desc2 = img_desc2;
    }

    public String getImg_desc3() {
        return img_desc3;
    }

    public void setImg_desc3(String img_desc3) {
        this.img_desc3 = img_desc3;
    }

    public String getImg_desc4() {
        return img_desc4;
    }

    public void setImg_desc4(String img_desc4) {
        this.img_desc4 = img_desc4;
    }

    public String getUpload_video() {
        return upload_video;
    }

    public void setUpload_video(String upload_video) {
        this.upload_video = upload_video;
    }

    public String getExpress_video() {
        return express_video;
    }

    public void setExpress_video(String express_video) {
        this.express_video = express_video;
    }

    public String getShift_video() {
        return shift_video;
    }

    public void setShift_video(String shift_video) {
        this.shift_video = shift_video;
    }

    public MineNewRes.CwmServiceWechat getCwmServiceWechat() {
        return cwmServiceWechat;
    }

    public void setCwmServiceWechat(MineNewRes.CwmServiceWechat cwmServiceWechat) {
        this.cwmServiceWechat = cwmServiceWechat;
    }

    public OrderBean getOrders() {
        return orders;
    }

    public void setOrders(OrderBean orders) {
        this.orders = orders;
    }
    /**
     * OrderBean is a non-static inner class, so each instance refers to its enclosing
     * FastSaleBean, and serializing it writes that outer bean too.
     */
    public class OrderBean implements Serializable {
        /**
         * totalCount is a string that is not checked against the size of data, so the two can
         * differ.
         */
        private String totalCount;
        private List<BillListBean.Data> data;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public List<BillListBean.Data> getData() {
            return data;
        }

        public void setData(List<BillListBean.Data> data) {
            this.data = data;
        }
    }
}
