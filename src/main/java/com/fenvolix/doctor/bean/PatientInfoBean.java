/*
 * Patient record whose personal and health details are all kept as the server's text and are read
 * only. The one exception is a single int that only the app sets.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Patient of the user; imgId is set only by the app for its "add" row.
 */
public class PatientInfoBean extends BaseBean {

    private String id;
    private String name;
    private String sex;
    private String birthday;
    private String weight;
    private String medical_history;
    private String allergy_history;
    private String liver;
    private String kidney;
    private String pregnancy;
    /**
     * This field is not part of the server data. It defaults to 0 for every parsed patient, and
     * this class gives it no getter.
     */
    private int imgId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWeight() {
        return weight;
    }

    public String getMedical_history() {
        return medical_history;
    }

    public String getAllergy_history() {
        return allergy_history;
    }

    public String getLiver() {
        return liver;
    }

    public String getKidney() {
        return kidney;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    /**
     * This is the only setter in the class. It lets a built-in row carry an image resource instead
     * of patient data.
     */
    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
