/*
 * Declares nothing of its own, so every member comes from BaseCallBackBean; the class only gives
 * this reply a distinct type.
 */
package live.feiyu.app.bean;

public class EditRes extends BaseCallBackBean {
}
