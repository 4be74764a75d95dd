/*
 * Holds a set of text values and one list of strings. Each field has a matching setter and getter,
 * with no validation, defaults or derived logic. Every field is null until its setter runs.
 */
package live.feiyu.app.bean;

import java.util.List;

public class ServiceBean {

    /**
     * All fields except jds are Strings, including jd_num, so any numeric use of jd_num requires
     * parsing.
     */
    private String jd_num;
    private String vx;
    private String promise;
    private String xihu;
    private String jimai;
    private String search;
    private String step;
    private String order_welfare;
    private String gift;
    private String jd_title;
    private String process;
    private String about;
    /**
     * jds is the only collection. The getter returns the same list reference that was set, so
     * modifying it changes this bean. It stays null until setJds is called.
     */
    private List<String> jds;
    private String wx_app_service;

    public String getWx_app_service() {
        return wx_app_service;
    }

    public void setWx_app_service(String wx_app_service) {
        this.wx_app_service = wx_app_service;
    }

    /**
     * Setters here replace the previous value outright and accept null, so passing null clears a
     * field.
     */
    public void setJd_num(String jd_num) {
        this.jd_num = jd_num;
    }

    public String getJd_num() {
        return jd_num;
    }

    public void setVx(String vx) {
        this.vx = vx;
    }

    public String getVx() {
        return vx;
    }

    public void setPromise(String promise) {
        this.promise = promise;
    }

    public String getPromise() {
        return promise;
    }

    public void setXihu(String xihu) {
        this.xihu = xihu;
    }

    public String getXihu() {
        return xihu;
    }

    public void setJimai(String jimai) {
        this.jimai = jimai;
    }

    public String getJimai() {
        return jimai;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStep() {
        return step;
    }

    public void setOrder_welfare(String order_welfare) {
        this.order_welfare = order_welfare;
    }

    public String getOrder_welfare() {
        return order_welfare;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getGift() {
        return gift;
    }

    public void setJd_title(String jd_title) {
        this.jd_title = jd_title;
    }

    public String getJd_title() {
        return jd_title;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getProcess() {
        return process;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAbout() {
        return about;
    }

    public void setJds(List<String> jds) {
        this.jds = jds;
    }

    public List<String> getJds() {
        return jds;
    }
}
