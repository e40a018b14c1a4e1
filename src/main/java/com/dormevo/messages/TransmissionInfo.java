/*
 * Holds a transmission timestamp and IP address, set through the constructor, with value equality
 * over both fields.
 */
package com.dormevo.messages;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * Information about when and where the message was transmitted.
 *
 */
public class TransmissionInfo implements Serializable {
    private Date timestamp;
    private String ipAddress;

    /**
     * Leaves both fields null, and equals treats two such instances as equal.
     */
    public TransmissionInfo() {

    }
    public TransmissionInfo(Date timestamp, String ipAddress) {
        this.timestamp = timestamp;
        this.ipAddress = ipAddress;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransmissionInfo)) return false;

        TransmissionInfo that = (TransmissionInfo) o;

        // Null-safe comparison: two nulls match, and null never matches a non-null value.
        if (ipAddress != null ? !ipAddress.equals(that.ipAddress) : that.ipAddress != null) return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31*hash(timestamp)+hash(ipAddress), with null counting as 0, so objects that
        // are equal share a hash.
        int result = timestamp != null ? timestamp.hashCode() : 0;
        result = 31 * result + (ipAddress != null ? ipAddress.hashCode() : 0);
        return result;
    }
}
