package live.feiyu.app.bean;

import java.util.List;

public class FollowsRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Group live_master;
        private Group live_schedule;
        private Group product;

        public Group getLive_master() {
            return live_master;
        }

        public Group getLive_schedule() {
            return live_schedule;
        }

        public Group getProduct() {
            return product;
        }
    }

    public static class Group {
        private List<ItemData> item_data;

        public List<ItemData> getItem_data() {
            return item_data;
        }
    }

    /**
     * One followed item; the keys are those of a home feed item.
     */
    public static class ItemData extends HomeItemData {
    }
}
