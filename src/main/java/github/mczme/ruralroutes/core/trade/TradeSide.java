package github.mczme.ruralroutes.core.trade;

/**
 * Which way goods go in a trade.
 */
public enum TradeSide {
    /** The village sells; the player pays coins. */
    SELL_TO_PLAYER,
    /** The village buys; the player is paid coins. */
    BUY_FROM_PLAYER
}
