/*
 * Declares a Long sequence lookup by name and a Date timestamp source.
 */
package com.dormevo.messages.helpers;

import java.util.Date;

public interface DailySequenceGenerator {
    Long sequence(String name);
    public Date timestamp();
}
