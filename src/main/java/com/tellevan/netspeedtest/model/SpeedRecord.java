/*
 * One speed-test result as Gson restores it from prefs. RecordAdapter shows max, average and time
 * as display strings unchanged, and the float speed chooses the icon tier.
 */
package com.tellevan.netspeedtest.model;

public class SpeedRecord {
    private String max;
    private String average;
    private String time;
    private float speed;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
