/*
 * Holds a condition's two time strings and its UTC flag as a value object; it keeps them as text
 * and does not parse or check them. Equality and hashing cover all three fields, so two conditions
 * with the same strings but different UTC flags differ.
 */
package com.dormevo.api;

/**
 * Condition named "time-window": the package is usable from startTime (inclusive) to endTime
 * (exclusive). Both are "yyyy-MM-dd HH:mm:ss"; they are read in UTC when utcTime is set, else in
 * the device's time zone.
 */
public class PaymentWallTimeWindowCondition
        implements PaymentWallCondition {
    private String startTime;
    private String endTime;
    private boolean utcTime;

    /**
     * Leaves both times null and utcTime false.
     */
    public PaymentWallTimeWindowCondition() {
    }

    public PaymentWallTimeWindowCondition( String startTime, String endTime, boolean utcTime ) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.utcTime = utcTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isUtcTime() {
        return utcTime;
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }

        PaymentWallTimeWindowCondition that = (PaymentWallTimeWindowCondition) o;

        // Differing UTC flags alone make two conditions unequal, whatever the strings.
        if ( utcTime != that.utcTime ) {
            return false;
        }
        if ( startTime != null ? !startTime.equals( that.startTime ) : that.startTime != null ) {
            return false;
        }
        if ( endTime != null ? !endTime.equals( that.endTime ) : that.endTime != null ) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = startTime != null ? startTime.hashCode() : 0;
        result = 31 * result + ( endTime != null ? endTime.hashCode() : 0 );
        // The flag adds 1 when set; e.g. both times null with utcTime true give 31*(31*0+0)+1 = 1.
        result = 31 * result + ( utcTime ? 1 : 0 );
        return result;
    }
}
