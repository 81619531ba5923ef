/*
 * Value holding one heartbeat: a user agent and its list of dates. equals accepts any
 * HeartBeatInfo and compares through its getters, so two different implementations with the same
 * agent and dates compare equal.
 */
package app.heartbeat;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

public final class HeartBeatResult extends HeartBeatInfo {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(ArrayList usedDates, String userAgent) {
        // A null userAgent is reported through Logger, and then throw null raises a
        // NullPointerException, so no instance exists without an agent.
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
            return;
        }
        Logger.reportNull("Null userAgent");
        throw null;
    }

    @Override
    public final List getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof HeartBeatInfo) {
            HeartBeatInfo that = (HeartBeatInfo) other;
            if (this.userAgent.equals(that.getUserAgent()) && this.usedDates.equals(that.getUsedDates())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the same two fields equals compares, using the constant 1000003, which keeps
        // hashCode consistent with equals.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
