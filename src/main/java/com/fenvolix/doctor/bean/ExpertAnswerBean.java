/*
 * Holds one doctor entry. The fields are picture, price, star level, department, level name, id,
 * hospital, specialty, name, counts, waiting time, prescription and classify, and every one of
 * them is a String. Most getters return the stored value unchanged and may give null. The
 * star-level and prescription getters return "0" instead of null or an empty string.
 */
package com.fenvolix.doctor.bean;

import android.text.TextUtils;

import com.fenvolix.common.base.BaseBean;

public class ExpertAnswerBean extends BaseBean {

    private String doctor_picture;
    /**
     * Price, counts and star level are all kept as text, and this class does no numeric
     * conversion.
     */
    private String price;
    private String star_level;
    private String department;
    private String levelName;
    private String id;
    private String hospital;
    private String good_at;
    private String doctorName;
    private String totalCount;
    private String prescriptionCount;
    private String waitTime;
    private String prescription;
    private String classify;

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getClassify() {
        return classify;
    }

    public String getStar_level() {
        // For null or "", the getter returns "0", so it never yields an empty value. "4.5" is
        // returned as is.
        if (TextUtils.isEmpty(star_level))
            return "0";
        return star_level;
    }

    public void setStar_level(String star_level) {
        this.star_level = star_level;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getGood_at() {
        return good_at;
    }

    public void setGood_at(String good_at) {
        this.good_at = good_at;
    }

    public String getPrescription() {
        // Same default as the star level: null or "" becomes "0".
        if (TextUtils.isEmpty(prescription))
            return "0";
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getPrescriptionCount() {
        return prescriptionCount;
    }

    public void setPrescriptionCount(String prescriptionCount) {
        this.prescriptionCount = prescriptionCount;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getDoctor_picture() {
        return doctor_picture;
    }

    public void setDoctor_picture(String doctor_picture) {
        this.doctor_picture = doctor_picture;
    }
}
