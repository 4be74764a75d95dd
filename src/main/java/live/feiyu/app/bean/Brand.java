/*
 * Carries one brand's id, Chinese and English names and a keyword as strings, each exposed through
 * a getter and setter that only store or return the reference.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the JVM computes one from the class shape; changing
 * the fields changes it, and copies serialized before the change then fail to read back.
 */
public class Brand implements Serializable{

    private String brand_id;
    private String chinese_name;
    private String english_name;
    private String keyword;

    public String getChinese_name() {
        return chinese_name;
    }

    public void setChinese_name(String chinese_name) {
        this.chinese_name = chinese_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
