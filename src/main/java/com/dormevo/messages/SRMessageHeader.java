/*
 * Carries seven routing and tracing fields for a message: parent message id, trace id, lifecycle
 * id, user id, device sequence, installation id and program id. The JsonAutoDetect settings make
 * Jackson read and write the private fields directly and ignore getters and setters, so adding a
 * getter adds no key. Fields are set only by the constructors or by Jackson, since there are no
 * setters. SRMessageHeaderBuilder reads a header back through the getters to copy it.
 */
package com.dormevo.messages;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.ProgramId;
import com.dormevo.messages.payload.TraceId;
import com.dormevo.messages.payload.UserId;

import java.io.Serializable;

/**
 * The SR message header. Fields are mapped directly, like SRMessage, so their names are the JSON
 * keys. Built through SRMessageHeaderBuilder; every field may be null.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SRMessageHeader implements Serializable {

    private MessageId parent;
    private TraceId traceId;
    private MessageLifecycleId lifecycleId;
    private UserId userId;
    private DeviceSequence sequence;
    private InstallationId installationId;
    private ProgramId programId;

    /**
     * Leaves every field null, for Jackson.
     */
    public SRMessageHeader() {
    }

    /**
     * Stores all seven references as given, in field order, and checks none of them.
     */
    public SRMessageHeader(final MessageId parent, final TraceId traceId, final MessageLifecycleId lifecycleId, final UserId userId,
                           final DeviceSequence sequence, final InstallationId installationId, final ProgramId programId) {
        this.parent = parent;
        this.traceId = traceId;
        this.lifecycleId = lifecycleId;
        this.userId = userId;
        this.sequence = sequence;
        this.installationId = installationId;
        this.programId = programId;
    }

    public MessageId getParent() {
        return parent;
    }

    public TraceId getTraceId() {
        return traceId;
    }

    public MessageLifecycleId getLifecycleId() {
        return lifecycleId;
    }

    public UserId getUserId() {
        return userId;
    }

    public DeviceSequence getSequence() {
        return sequence;
    }

    public InstallationId getInstallationId() {
        return installationId;
    }

    public ProgramId getProgramId() {
        return programId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // instanceof lets an instance of a subclass equal a plain header; the first field that
        // differs returns false.
        if (!(o instanceof SRMessageHeader)) return false;

        final SRMessageHeader that = (SRMessageHeader) o;

        // Each check is null-safe: null equals only null, and otherwise the field type's own
        // equals decides, so lifecycle and installation ids compare by exact class and value.
        if (parent != null ? !parent.equals(that.parent) : that.parent != null) return false;
        if (traceId != null ? !traceId.equals(that.traceId) : that.traceId != null) return false;
        if (lifecycleId != null ? !lifecycleId.equals(that.lifecycleId) : that.lifecycleId != null) return false;
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (sequence != null ? !sequence.equals(that.sequence) : that.sequence != null) return false;
        if (installationId != null ? !installationId.equals(that.installationId) : that.installationId != null) return false;
        if (programId != null ? !programId.equals(that.programId) : that.programId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the seven hashes left to right with multiplier 31 and 0 for null, wrapping
        // silently on int overflow; e.g. only installationId set, with hash 7, gives 7, then 31*7
        // = 217 after programId.
        int result = parent != null ? parent.hashCode() : 0;
        result = 31 * result + (traceId != null ? traceId.hashCode() : 0);
        result = 31 * result + (lifecycleId != null ? lifecycleId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (sequence != null ? sequence.hashCode() : 0);
        result = 31 * result + (installationId != null ? installationId.hashCode() : 0);
        result = 31 * result + (programId != null ? programId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints each field through its own toString, so null fields show as null and StringId
        // fields as, e.g., InstallationId{value='abc'}.
        return "SRMessageHeader{" +
                "parent=" + parent +
                ", traceId=" + traceId +
                ", lifecycleId=" + lifecycleId +
                ", userId=" + userId +
                ", sequence=" + sequence +
                ", installationId=" + installationId +
                ", programId=" + programId +
                '}';
    }

}
