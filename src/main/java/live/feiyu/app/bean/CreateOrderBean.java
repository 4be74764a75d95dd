/*
 * Holds the reply to creating an order: returnCode and message at the top level, and a DataBean
 * with the order number, total and entity type, all as Strings.
 */
package live.feiyu.app.bean;

public class CreateOrderBean {
    /**
     * This is an int, so an absent code reads as 0, the same as an explicit 0.
     */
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
         * all_total is text, so parse it before any numeric use.
         */
        private String all_total;
        private String entity_type;

        public String getOrder_no() {
            return order_no;
        }

        public String getAll_total() {
            return all_total;
        }

        public String getEntity_type() {
            return entity_type;
        }
    }
}
