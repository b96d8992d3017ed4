/*
 * Byte count that NetStatusFragment's handler reads from 101010 messages for the speed label.
 */
package com.tellevan.netspeedtest.model;

public class TrafficData {
    private long bytes;

    public long getBytes() {
        return bytes;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }
}
