/*
 * Carries one int, times, set only by the constructor and never changed afterward.
 */
package com.torletor.yuebei.ui.entity;

public class EventCountDown {

    private int times;

    public EventCountDown(int times) {
        this.times = times;
    }

    public int getTimes() {
        return times;
    }
}
