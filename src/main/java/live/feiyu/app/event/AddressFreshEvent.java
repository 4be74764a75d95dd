/*
 * Carries one isDefault string, held in a public field with no accessors.
 */
package live.feiyu.app.event;

/**
 * 地址管理，刷新地址列表和已选中的地址
 */
public class AddressFreshEvent {
    public String isDefault;

    public AddressFreshEvent(String isDefault) {
        this.isDefault = isDefault;
    }
}
