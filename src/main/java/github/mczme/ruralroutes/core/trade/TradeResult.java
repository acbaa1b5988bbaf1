/*
 * Outcomes of confirming a trade: success, or the reason it did not go through.
 */
package github.mczme.ruralroutes.core.trade;

/**
 * 确认交易的结果。
 */
public enum TradeResult {
    DONE,
    NOT_ENOUGH_COINS,
    NOT_ENOUGH_ITEMS,
    NO_VALUE,
    NOTHING_PENDING
}
