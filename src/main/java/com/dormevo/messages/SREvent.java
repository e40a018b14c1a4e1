package com.dormevo.messages;

/**
 * Marks a message that reports something that has happened.
 */
public interface SREvent {
}
