/*
 * Abstract view of one heartbeat record: its user agent and used dates.
 */
package app.heartbeat;

import java.util.List;

public abstract class HeartBeatInfo {
    public abstract List getUsedDates();

    public abstract String getUserAgent();
}
