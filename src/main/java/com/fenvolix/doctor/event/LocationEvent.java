package com.fenvolix.doctor.event;

/**
 * 刷新地址事件
 */
public class LocationEvent {
}
