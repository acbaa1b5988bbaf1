package github.mczme.ruralroutes.core.theme;

/**
 * How a price is made up of coins.
 */
public enum CompositionStrategy {
    /** As many of the most valuable coin as fit, then the next. */
    LARGEST_FIRST
}
