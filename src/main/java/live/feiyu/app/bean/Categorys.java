/*
 * Holds a list of id/name pairs and is Serializable, so an instance can be written out whole.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class Categorys implements Serializable {
    private List<ItemData> item_data;

    public List<ItemData> getItem_data() {
        return item_data;
    }

    /**
     * This class must stay Serializable too, or serializing a Categorys whose list holds items
     * throws NotSerializableException. An unset id reads as 0.
     */
    public static class ItemData implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
