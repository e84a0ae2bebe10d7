package com.fenvolix.doctor.event;

/**
 * 刷新积分相关界面事件
 */
public class RefreshScoreEvent {
}
