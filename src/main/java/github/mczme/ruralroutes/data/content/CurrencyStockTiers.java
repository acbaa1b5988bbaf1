package github.mczme.ruralroutes.data.content;

import github.mczme.ruralroutes.data.builder.CurrencyStockConfig;

/**
 * Shared coin stocks for the desert, snowy and taiga profiles.
 * <p>
 * Every number lies within the range of the same position in PlainsContent's three {@code CurrencyStockConfig.of}
 * calls (grain market, workshop, textile hall): BULK is the grain market's, WORKSHOP the workshop's, CARAVAN lies
 * between them, and PETTY takes the lowest of the three at each position.
 */
public final class CurrencyStockTiers {
    public static final CurrencyStockConfig BULK = CurrencyStockConfig.of(360, 520, 180, 300, 56, 96, 32, 64, 0, 2, 1, 4);
    public static final CurrencyStockConfig CARAVAN = CurrencyStockConfig.of(300, 480, 170, 280, 64, 112, 40, 76, 1, 3, 1, 6);
    public static final CurrencyStockConfig WORKSHOP = CurrencyStockConfig.of(260, 420, 160, 260, 72, 128, 48, 88, 1, 5, 2, 8);
    public static final CurrencyStockConfig PETTY = CurrencyStockConfig.of(260, 420, 160, 260, 48, 96, 32, 64, 0, 2, 1, 4);

    private CurrencyStockTiers() {
    }
}
