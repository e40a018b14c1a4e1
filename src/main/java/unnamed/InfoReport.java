/*
 * Collects, as public mutable fields, the four results that the scrapers fill during one scrape
 * before they go into a batch payload.
 */
package unnamed;

import com.dormevo.messages.payload.ApplicationAction;
import com.dormevo.messages.payload.DeviceInfo;
import com.dormevo.messages.payload.IntegrationInfo;
import com.dormevo.messages.payload.LocaleInfo;

import java.util.Set;

/**
 * What the scrapers found for one session start; a field left null had nothing new.
 */
public final class InfoReport {
    public DeviceInfo deviceInfo;
    public LocaleInfo localeInfo;
    public Set<ApplicationAction> applicationActions;
    public IntegrationInfo integrationInfo;
}
