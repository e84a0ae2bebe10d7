/*
 * Collects page URLs built from ApiService.HOST and an endpoint path, each carrying %s slots that
 * String.format fills in order.
 */
package com.fenvolix.doctor.api;

import com.fenvolix.common.api.ApiService;

public interface WebUrl {
    String LOOKSTOREDETAIL = ApiService.HOST + "patientApp/lookStoreDetail?store_id=%s";
    String LOOKFORDOCTORHISTORY = ApiService.HOST + "patientApp/lookForDoctorHistory?doctor_id=%s";
    String FINDARTICLEDETAIL = ApiService.HOST + "patientApp/findArticleDetail?article_id=%s";
    String INTODOCTORDETAIL = ApiService.HOST + "patientApp/intoDoctorDetail?doctor_id=%s&patient_id=%s";
    String INTOSTOREORDERDETAIL = ApiService.HOST + "patientApp/intoStoreOrderDetail?store_order_id=%s";
    /**
     * The first %s extends the path name itself, so formatting takes a suffix, then patient_id,
     * then my_id.
     */
    String MYASKDETAIL = ApiService.HOST + "patientApp/myAskDetail%s?patient_id=%s&my_id=%s";
    String DETAILSINFO = ApiService.HOST + "patientApp/detailsInfo?shopid=%s";
    String USERJIFENORDERDETAILS = ApiService.HOST + "patientApp/userJiFenOrderDetails?jifenid=%s";
    String GOSIGNINPAGEJSON = ApiService.HOST + "patientApp/goSignInPageJson?id=%s";
    String GOMESSAGEDETAIL = ApiService.HOST + "patientApp/goMessageDetail?id=%s";
}
