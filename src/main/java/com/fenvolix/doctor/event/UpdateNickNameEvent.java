package com.fenvolix.doctor.event;

/**
 * 更新昵称事件
 */
public class UpdateNickNameEvent {
}
