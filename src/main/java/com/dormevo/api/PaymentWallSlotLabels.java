/*
 * Holds the four texts of one slot as a value object that is compared, hashed and printed field by
 * field. Any text may be null; equality treats two nulls as equal, and toString prints a null text
 * as the word null inside quotes.
 */
package com.dormevo.api;

import java.io.Serializable;

/**
 * The texts shown on one payment wall slot.
 */
public class PaymentWallSlotLabels
        implements Serializable {
    private String title;
    private String subTitle;
    private String adjustment;
    private String badge;

    /**
     * Leaves all four texts null.
     */
    public PaymentWallSlotLabels() {
    }

    public PaymentWallSlotLabels( String title, String subTitle, String adjustment, String badge ) {
        this.title = title;
        this.subTitle = subTitle;
        this.adjustment = adjustment;
        this.badge = badge;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getAdjustment() {
        return adjustment;
    }

    public String getBadge() {
        return badge;
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        // The exact-class check keeps equals symmetric: an instance of a subclass never equals a
        // plain one.
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }

        PaymentWallSlotLabels that = (PaymentWallSlotLabels) o;

        // Fields are compared in declaration order and the first difference returns false; null
        // matches only null.
        if ( title != null ? !title.equals( that.title ) : that.title != null ) {
            return false;
        }
        if ( subTitle != null ? !subTitle.equals( that.subTitle ) : that.subTitle != null ) {
            return false;
        }
        if ( adjustment != null ? !adjustment.equals( that.adjustment ) : that.adjustment != null ) {
            return false;
        }
        if ( badge != null ? !badge.equals( that.badge ) : that.badge != null ) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four hashes as ((h(title)*31 + h(subTitle))*31 + h(adjustment))*31 + h(badge),
        // with 0 for null, so equal objects hash alike; e.g. hashes 1, 0, 0, 0 give 29791.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + ( subTitle != null ? subTitle.hashCode() : 0 );
        result = 31 * result + ( adjustment != null ? adjustment.hashCode() : 0 );
        result = 31 * result + ( badge != null ? badge.hashCode() : 0 );
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as 'null', so it cannot be told apart from the text null.
        return "PaymentWallSlotLabels{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", adjustment='" + adjustment + '\'' +
                ", badge='" + badge + '\'' +
                '}';
    }
}
