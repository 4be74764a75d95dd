/*
 * Declares no members beyond those it inherits from BaseCallBackBean.
 */
package live.feiyu.app.bean;

public class RedBagRes extends BaseCallBackBean {
}
