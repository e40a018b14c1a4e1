/*
 * Collects the seven header fields one at a time and makes a new SRMessageHeader from them on each
 * build call. Because withCopy overwrites every field, calling it after another with-call discards
 * that call's value, so copy first and then override single fields.
 */
package com.dormevo.messages;

import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.ProgramId;
import com.dormevo.messages.payload.TraceId;
import com.dormevo.messages.payload.UserId;

/**
 * Builds an SRMessageHeader. Each with-call replaces one field; build may be called more than once.
 */
public class SRMessageHeaderBuilder implements Builder<SRMessageHeader> {

    /**
     * All fields start null, so a field that is never set stays null in the built header.
     */
    private MessageId parent;
    private TraceId traceId;
    private MessageLifecycleId lifecycleId;
    private UserId userId;
    private DeviceSequence sequence;
    private InstallationId installationId;
    private ProgramId programId;

    /**
     * Takes every field of the given header. A null header leaves the builder as it is.
     */
    public SRMessageHeaderBuilder withCopy(final SRMessageHeader header) {
        // e.g. withParent(p).withCopy(null).build() still gives a header whose parent is p.
        if (header != null) {
            // Every field of a non-null header is copied, nulls included, so a null in the source
            // clears a value set earlier.
            this.parent = header.getParent();
            this.traceId = header.getTraceId();
            this.lifecycleId = header.getLifecycleId();
            this.userId = header.getUserId();
            this.sequence = header.getSequence();
            this.installationId = header.getInstallationId();
            this.programId = header.getProgramId();
        }
        return this;
    }

    public SRMessageHeaderBuilder withParent(final MessageId parent) {
        this.parent = parent;
        return this;
    }

    public SRMessageHeaderBuilder withTraceId(final TraceId traceId) {
        this.traceId = traceId;
        return this;
    }

    public SRMessageHeaderBuilder withLifecycleId(final MessageLifecycleId lifecycleId) {
        this.lifecycleId = lifecycleId;
        return this;
    }

    public SRMessageHeaderBuilder withUserId(final UserId userId) {
        this.userId = userId;
        return this;
    }

    public SRMessageHeaderBuilder withSequence(final DeviceSequence sequence) {
        this.sequence = sequence;
        return this;
    }

    public SRMessageHeaderBuilder withInstallationId(final InstallationId installationId) {
        this.installationId = installationId;
        return this;
    }

    public SRMessageHeaderBuilder withProgramId(final ProgramId programId) {
        this.programId = programId;
        return this;
    }

    @Override
    public SRMessageHeader build() {
        // Each call makes a fresh header from the current fields, so later with-calls leave
        // headers already built unchanged; the field objects themselves are shared.
        return new SRMessageHeader(parent, traceId, lifecycleId, userId, sequence, installationId, programId);
    }

}
