/*
 * Declares no members of its own, so it is a separately named subtype that carries only what it
 * inherits from BaseCallBackBean.
 */
package live.feiyu.app.bean;

public class CodeBeanResponse extends BaseCallBackBean {
}
