/*
 * Adds no members, so every member comes from BaseCallBackBean; the class only gives this reply
 * its own type.
 */
package live.feiyu.app.bean;

public class FollowRes extends BaseCallBackBean {
}
