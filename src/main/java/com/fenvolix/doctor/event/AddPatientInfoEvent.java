package com.fenvolix.doctor.event;

/**
 * 添加就诊人事件
 */
public class AddPatientInfoEvent {
}
