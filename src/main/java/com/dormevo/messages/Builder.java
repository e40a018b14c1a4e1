/*
 * Generic contract for an object whose build method produces a T.
 */
package com.dormevo.messages;

public interface Builder<T> {

    T build();

}
