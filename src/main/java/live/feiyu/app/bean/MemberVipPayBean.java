/*
 * Holds a VIP payment page: the member's avatar and name, an equities title with a list of
 * MemberVipBean.VipRights, and the vip_cards on offer. Each list may be null.
 */
package live.feiyu.app.bean;

import java.util.List;

public class MemberVipPayBean {
    private Member member;
    private String equities_title;
    /**
     * Uses MemberVipBean.VipRights, so both beans are affected if that type changes.
     */
    private List<MemberVipBean.VipRights> equities;
    private List<VipCards> vip_cards;

    public Member getMember() {
        return member;
    }

    public String getEquities_title() {
        return equities_title;
    }

    public List<MemberVipBean.VipRights> getEquities() {
        return equities;
    }

    public List<VipCards> getVip_cards() {
        return vip_cards;
    }

    public static class Member {
        private String avater;
        private String nick_name;

        public String getAvater() {
            return avater;
        }

        public String getNick_name() {
            return nick_name;
        }
    }

    /**
     * One card option. entity_id identifies it, and price is a String, so parse it before any sum
     * or comparison.
     */
    public static class VipCards {
        private String entity_id;
        private String name;
        private String price;
        private String describe;

        public String getEntity_id() {
            return entity_id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
