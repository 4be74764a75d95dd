/*
 * Pairs a boolean with an inner PopBean holding a title and a URL string; nothing here is
 * Serializable.
 */
package live.feiyu.app.bean;

public class RecoveryZJPopBean {
    private boolean is_hs_pre_ccic;
    private PopBean jm_pre_ccic;

    /**
     * The getter is isIs_ because the boolean field itself starts with is_, and the JavaBean rule
     * prefixes boolean getters with is.
     */
    public boolean isIs_hs_pre_ccic() {
        return is_hs_pre_ccic;
    }

    public void setIs_hs_pre_ccic(boolean is_hs_pre_ccic) {
        this.is_hs_pre_ccic = is_hs_pre_ccic;
    }

    public PopBean getJm_pre_ccic() {
        return jm_pre_ccic;
    }

    public void setJm_pre_ccic(PopBean jm_pre_ccic) {
        this.jm_pre_ccic = jm_pre_ccic;
    }

    /**
     * Non-static inner class, so a PopBean needs an enclosing RecoveryZJPopBean to be created.
     */
    public class PopBean{
        private String title;
        private String pre_ccic_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPre_ccic_url() {
            return pre_ccic_url;
        }

        public void setPre_ccic_url(String pre_ccic_url) {
            this.pre_ccic_url = pre_ccic_url;
        }
    }
}
