package com.fenvolix.doctor.event;

/**
 * 更新头像事件
 */
public class UpdateHeaderEvent {
}
