/*
 * Pairs an int returnCode and a message with a DataBean that holds the order number and
 * pay_params, both Strings.
 */
package live.feiyu.app.bean;

public class PayResultBean {
    private int returnCode;
    private String message;
    private DataBean data;

    public int getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        /**
         * pay_params is kept as a single String, and this class neither splits nor parses it.
         */
        private String pay_params;

        public String getOrder_no() {
            return order_no;
        }

        public String getPay_params() {
            return pay_params;
        }
    }
}
