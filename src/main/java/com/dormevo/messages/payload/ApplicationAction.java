/*
 * Records one install or uninstall: the app's AppId, the action kind, the market, a version
 * string, a Date and a system-app flag. It is Serializable and compares by value over all six
 * fields, so equal records merge in hash sets and maps.
 */
package com.dormevo.messages.payload;

import com.dormevo.messages.kinds.AppActionKind;
import com.dormevo.messages.kinds.MarketKind;

import java.io.Serializable;
import java.util.Date;

/**
 * One install or uninstall of an app, as found by the installed-app scan.
 */
public class ApplicationAction implements Serializable {

    private AppId id;
    private AppActionKind kind;
    private MarketKind market;
    private String version;
    /**
     * Stored by the constructor and returned by getDate without copying, so a caller that mutates
     * the Date changes this object and its hash code.
     */
    private Date date;
    private boolean systemApp;

    /**
     * No-Args constructor for deserialisation.
     */
    public ApplicationAction() {
    }

    /**
     * Takes all six values as given with no checks; any of the references may be null.
     */
    public ApplicationAction(final AppId id, final AppActionKind kind, final MarketKind market, final String version,
                             final Date date, final boolean systemApp) {
        this.id = id;
        this.kind = kind;
        this.market = market;
        this.version = version;
        this.date = date;
        this.systemApp = systemApp;
    }

    public AppId getId() {
        return id;
    }

    public AppActionKind getKind() {
        return kind;
    }

    public MarketKind getMarket() {
        return market;
    }

    public String getVersion() {
        return version;
    }

    public Date getDate() {
        return date;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so an instance of a subclass can compare equal to
        // an ApplicationAction.
        if (!(o instanceof ApplicationAction)) return false;

        final ApplicationAction that = (ApplicationAction) o;

        if (systemApp != that.systemApp) return false;
        // Each reference is compared null-safely, so two nulls count as equal; the enums are
        // compared by identity.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (kind != that.kind) return false;
        if (market != that.market) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get equal hashes.
        // Example: all references null and systemApp true gives 0 for each reference step, then
        // 31*0+1 = 1.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (kind != null ? kind.hashCode() : 0);
        result = 31 * result + (market != null ? market.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (systemApp ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only version is quoted, so a null version prints as 'null' inside quotes.
        return "ApplicationAction{" +
                "id=" + id +
                ", kind=" + kind +
                ", market=" + market +
                ", version='" + version + '\'' +
                ", date=" + date +
                ", systemApp=" + systemApp +
                '}';
    }

}
