/*
 * Declares nothing beyond the members it inherits from BaseCallBackBean.
 */
package live.feiyu.app.bean;

public class TaoBaoErrorRes extends BaseCallBackBean {
}
