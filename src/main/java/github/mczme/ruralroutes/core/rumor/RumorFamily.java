package github.mczme.ruralroutes.core.rumor;

/**
 * The kind of market news a rumour tells.
 */
public enum RumorFamily {
    SURPLUS,
    SHORTAGE,
    DEMAND,
    RELEASE
}
