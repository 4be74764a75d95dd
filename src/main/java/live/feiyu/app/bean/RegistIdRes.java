/*
 * Adds no fields or methods to what BaseCallBackBean declares.
 */
package live.feiyu.app.bean;

public class RegistIdRes extends BaseCallBackBean {
}
