/*
 * Mutable holder for a consultation in progress. Each screen fills in its part through the
 * setters, and the whole bean is read when the request is sent. Every field is plain text except
 * imgs. No setter checks, trims or converts what it is given.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.Map;

/**
 * Consultation being written, handed from screen to screen until it is sent; imgs is keyed
 * img0..imgN-1.
 */
public class ParamBean extends BaseBean {

    private String classify;
    private String type;
    private String price;
    private String doctorId;
    private String content;
    /**
     * The keys follow the order of the pictures, so three pictures give the keys img0, img1 and
     * img2.
     */
    private Map<String, String> imgs;
    private String level;
    private String prescription;
    private String sick_persion_id;

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getImgs() {
        return imgs;
    }

    /**
     * Stores the caller's map itself, not a copy, so any later change the caller makes to that map
     * shows up in this bean as well.
     */
    public void setImgs(Map<String, String> imgs) {
        this.imgs = imgs;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public String getSick_persion_id() {
        return sick_persion_id;
    }

    public void setSick_persion_id(String sick_persion_id) {
        this.sick_persion_id = sick_persion_id;
    }
}
