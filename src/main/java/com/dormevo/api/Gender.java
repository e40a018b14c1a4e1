/*
 * Three values a user record can carry, UNKNOWN included.
 */
package com.dormevo.api;

/**
 * Stored in the user table by name, so renaming a constant makes stored rows unreadable.
 */
public enum Gender {
    UNKNOWN,
    MALE,
    FEMALE
}
