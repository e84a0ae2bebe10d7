/*
 * Carries a name string to subscribers of circle module updates.
 */
package com.fenvolix.doctor.event;

/**
 * 圈子模块更新事件
 */
public class CircleEvent {

    String name;

    public CircleEvent(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
