/*
 * Lets callers read a header without knowing which concrete message class they hold.
 */
package com.dormevo.messages;

/**
 * Anything that carries an SRMessageHeader.
 */
public interface WithSRMessageHeader {

    SRMessageHeader getHeader();

}
