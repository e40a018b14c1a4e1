/*
 * Unchecked parse failure that can carry an Integer offset pointing at where parsing failed.
 */
package com.dormevo.messages;

/**
 * The parsing exception.
 */
public class ParsingException extends RuntimeException {

    private Integer errorOffset;

    public ParsingException() {
    }

    public ParsingException(final String message, final Integer errorOffset) {
        super(message);
        this.errorOffset = errorOffset;
    }

    public ParsingException(final String message, final Integer errorOffset, final Throwable cause) {
        super(message, cause);
        this.errorOffset = errorOffset;
    }

    public ParsingException(final Throwable cause) {
        super(cause);
    }

    @Override
    public String getMessage() {
        // The offset is always appended. With the no-argument constructor the result is "null
        // Error @ null", and the cause-only constructor leaves the offset null.
        return super.getMessage() + " Error @ " + errorOffset;
    }

    public Integer getErrorOffset() {
        return errorOffset;
    }

}
