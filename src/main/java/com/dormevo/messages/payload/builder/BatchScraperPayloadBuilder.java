/*
 * Collects the parts of a batch scraper payload through chained setters and hands them to the
 * BatchScraperPayload constructor in a single call. Each setter overwrites its field and returns
 * the same builder, so calls may come in any order and a later call for the same field wins.
 * Nothing is checked or defaulted here: unset references reach the payload as null, and newUser
 * reaches it as false.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.messages.payload.AppId;
import com.dormevo.messages.payload.ApplicationAction;
import com.dormevo.messages.payload.BatchScraperPayload;
import com.dormevo.messages.payload.DeviceInfo;
import com.dormevo.messages.payload.IntegrationInfo;
import com.dormevo.messages.payload.LocaleInfo;
import com.dormevo.messages.payload.LocationInfo;

import java.util.List;
import java.util.Set;

public class BatchScraperPayloadBuilder {

    /**
     * The builder keeps the caller's set itself rather than a copy, so changing that set before
     * build changes what the payload receives.
     */
    private Set<ApplicationAction> applicationActions;

    private Set<AppId> runningApplications;

    private DeviceInfo deviceInfo;

    private LocaleInfo localeInfo;

    private LocationInfo locationInfo;

    private IntegrationInfo integrationInfo;

    private String clientSha;

    private List<String> scraperErrors;

    /**
     * A primitive, so when it is never set it is false rather than null.
     */
    private boolean newUser;

    public BatchScraperPayloadBuilder setApplicationActions(Set<ApplicationAction> applicationActions) {
        this.applicationActions = applicationActions;
        return this;
    }

    public BatchScraperPayloadBuilder setRunningApplications(Set<AppId> runningApplications) {
        this.runningApplications = runningApplications;
        return this;
    }

    public BatchScraperPayloadBuilder setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public BatchScraperPayloadBuilder setLocaleInfo(LocaleInfo localeInfo) {
        this.localeInfo = localeInfo;
        return this;
    }

    public BatchScraperPayloadBuilder setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        return this;
    }

    public BatchScraperPayloadBuilder setIntegrationInfo(IntegrationInfo integrationInfo) {
        this.integrationInfo = integrationInfo;
        return this;
    }

    public BatchScraperPayloadBuilder setClientSha(String clientSha) {
        this.clientSha = clientSha;
        return this;
    }

    public BatchScraperPayloadBuilder setScraperErrors(List<String> scraperErrors) {
        this.scraperErrors = scraperErrors;
        return this;
    }

    public BatchScraperPayloadBuilder setNewUser(boolean newUser) {
        this.newUser = newUser;
        return this;
    }

    /**
     * Can be called more than once, and each call makes a new payload from the current fields,
     * sharing the same set and list references. Arguments are positional, so their order must
     * match the BatchScraperPayload constructor.
     */
    public BatchScraperPayload build() {
        return new BatchScraperPayload(applicationActions, runningApplications, deviceInfo, localeInfo, locationInfo,
                integrationInfo, clientSha, scraperErrors, newUser);
    }
}
