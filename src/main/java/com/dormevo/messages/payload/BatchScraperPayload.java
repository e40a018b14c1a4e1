/*
 * Bundles one batch report: a set of recorded application actions, the set of running application
 * ids, device, locale, location and integration details, a clientSha string, a list of error
 * messages and a new-user flag. The object is built once, either empty or through the full
 * constructor, and is afterwards only read, since it has no setters. equals and hashCode compare
 * all nine fields, collections by their own equals, so two batches match only when their action
 * sets, error lists and every other part match.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * BatchScraperPayload is used to communicate with the Scientific Revenue Service to send in bulk the ApplicationActions
 * recorded by the SDK.
 * <p/>
 * Contains a collection of {@see ApplicationAction}s and other information like the device info and integration.
 */
public class BatchScraperPayload implements Serializable {

    /**
     * Held as a Set, so under the Set contract an action equal to one already present is kept only
     * once; iteration order depends on the Set implementation the caller passes in.
     */
    private Set<ApplicationAction> applicationActions;
    private Set<AppId> runningApplications;
    private DeviceInfo deviceInfo;
    private LocaleInfo localeInfo;
    private LocationInfo locationInfo;
    private IntegrationInfo integrationInfo;
    private String clientSha;
    /**
     * A List, unlike the two sets, so the same error message may appear more than once, and order
     * counts when two payloads are compared.
     */
    private List<String> scraperErrors;
    /**
     * A primitive, so a payload built with the no-args constructor reads as false rather than
     * null.
     */
    private boolean newUser;

    /**
     * No-Args constructor for deserialisation.
     */
    public BatchScraperPayload() {
    }

    /**
     * Full Args Constructor.
     */
    public BatchScraperPayload(final Set<ApplicationAction> applicationActions, final Set<AppId> runningApplications, final DeviceInfo deviceInfo,
                               final LocaleInfo localeInfo, final LocationInfo locationInfo, final IntegrationInfo integrationInfo, final String clientSha,
                               final List<String> scraperErrors, final boolean newUser) {
        // The collections are stored by reference, not copied, so later changes the caller makes
        // to them show through the getters and alter the results of equals and hashCode.
        this.applicationActions = applicationActions;
        this.runningApplications = runningApplications;
        this.deviceInfo = deviceInfo;
        this.localeInfo = localeInfo;
        this.locationInfo = locationInfo;
        this.integrationInfo = integrationInfo;
        this.clientSha = clientSha;
        this.scraperErrors = scraperErrors;
        this.newUser = newUser;
    }

    public Set<ApplicationAction> getApplicationActions() {
        return applicationActions;
    }

    @SuppressWarnings("UnusedDeclaration")
    public Set<AppId> getRunningApplications() {
        return runningApplications;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public LocaleInfo getLocaleInfo() {
        return localeInfo;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public IntegrationInfo getIntegrationInfo() {
        return integrationInfo;
    }

    public String getClientSha() {
        return clientSha;
    }

    public List<String> getScraperErrors() {
        return scraperErrors;
    }

    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final BatchScraperPayload that = (BatchScraperPayload) o;

        // The primitive flag is compared directly; each object field after it uses the null-safe
        // pattern, where null matches only null.
        if (newUser != that.newUser) {
            return false;
        }
        if (applicationActions != null ? !applicationActions.equals(that.applicationActions) : that.applicationActions != null) {
            return false;
        }
        if (clientSha != null ? !clientSha.equals(that.clientSha) : that.clientSha != null) {
            return false;
        }
        if (deviceInfo != null ? !deviceInfo.equals(that.deviceInfo) : that.deviceInfo != null) {
            return false;
        }
        if (integrationInfo != null ? !integrationInfo.equals(that.integrationInfo) : that.integrationInfo != null) {
            return false;
        }
        if (localeInfo != null ? !localeInfo.equals(that.localeInfo) : that.localeInfo != null) {
            return false;
        }
        if (locationInfo != null ? !locationInfo.equals(that.locationInfo) : that.locationInfo != null) {
            return false;
        }
        if (runningApplications != null ? !runningApplications.equals(that.runningApplications) : that.runningApplications != null) {
            return false;
        }
        if (scraperErrors != null ? !scraperErrors.equals(that.scraperErrors) : that.scraperErrors != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with the 31 multiplier, with null counting as 0,
        // and newUser adds 1 or 0 last. A payload whose object fields are all null therefore
        // hashes to 1 when newUser is true and to 0 otherwise.
        int result = applicationActions != null ? applicationActions.hashCode() : 0;
        result = 31 * result + (runningApplications != null ? runningApplications.hashCode() : 0);
        result = 31 * result + (deviceInfo != null ? deviceInfo.hashCode() : 0);
        result = 31 * result + (localeInfo != null ? localeInfo.hashCode() : 0);
        result = 31 * result + (locationInfo != null ? locationInfo.hashCode() : 0);
        result = 31 * result + (integrationInfo != null ? integrationInfo.hashCode() : 0);
        result = 31 * result + (clientSha != null ? clientSha.hashCode() : 0);
        result = 31 * result + (scraperErrors != null ? scraperErrors.hashCode() : 0);
        result = 31 * result + (newUser ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Nested objects and collections print through their own toString, so a large action set
        // yields a long string; clientSha is the only field wrapped in quotes.
        return "BatchScraperPayload{" +
                "applicationActions=" + applicationActions +
                ", runningApplications=" + runningApplications +
                ", deviceInfo=" + deviceInfo +
                ", localeInfo=" + localeInfo +
                ", locationInfo=" + locationInfo +
                ", integrationInfo=" + integrationInfo +
                ", clientSha='" + clientSha + '\'' +
                ", scraperErrors=" + scraperErrors +
                ", newUser=" + newUser +
                '}';
    }
}
