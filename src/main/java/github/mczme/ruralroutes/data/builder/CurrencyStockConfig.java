package github.mczme.ruralroutes.data.builder;

import com.google.gson.JsonArray;

import java.util.Arrays;
import java.util.List;

/**
 * A trade profile's coin stock: the twelve numbers given to {@link #of}, in the order given.
 */
public record CurrencyStockConfig(List<Integer> values) {
    public static CurrencyStockConfig of(int... values) {
        return new CurrencyStockConfig(Arrays.stream(values).boxed().toList());
    }

    JsonArray toJson() {
        JsonArray json = new JsonArray();
        values.forEach(json::add);
        return json;
    }
}
