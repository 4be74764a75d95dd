/*
 * Adds nothing of its own to the inherited BaseCallBackBean members.
 */
package live.feiyu.app.bean;

public class RemindRes extends BaseCallBackBean {
}
