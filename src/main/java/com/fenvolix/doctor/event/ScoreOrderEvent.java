package com.fenvolix.doctor.event;

/**
 * 积分订单相关更新事件
 */
public class ScoreOrderEvent {
}
