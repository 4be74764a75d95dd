/*
 * Has no fields, so its arrival alone is the whole message.
 */
package live.feiyu.app.event;

/**
 * 登录状态或会员信息变了，收到的页面重新加载
 */
public class FreshEvent {
    public FreshEvent() {
    }
}
