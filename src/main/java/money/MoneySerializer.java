/*
 * Converts Money to and from JSON. write emits the stripped amount and a "currency" field holding
 * the currency code, or writes null for a null Money. deserialize reads the parsed object back,
 * accepting the currency either as a plain code string or as a nested object with a "currencyCode"
 * field, and builds Money from the "numberStripped" amount.
 */
package money;

import jsonmodel.JsonObject;

import parser.DeserializeContext;

import deserializer.ObjectDeserializer;

import app.helper.JsonWriter;
import app.helper.ObjectSerializer;
import app.helper.SerializeContext;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

public final class MoneySerializer implements ObjectSerializer, ObjectDeserializer {
    public static final MoneySerializer instance = new MoneySerializer();

    @Override
    public void write(SerializeContext context, Object value, Object fieldName, Type fieldType, int features) {
        Money money = (Money) value;
        if (money == null) {
            context.writeNull();
            return;
        }

        JsonWriter writer = context.writer;
        // writeNumber opens the object with the amount's field, and this method closes it with '}'.
        writer.writeNumber(money.getNumberStripped());
        writer.writeField(',', "currency", money.getCurrency().getCurrencyCode());
        writer.write('}');
    }

    @Override
    public Object deserialize(DeserializeContext context, Type targetType, Object fieldName) {
        Object currencyObj;
        String currencyCode;

        JsonObject jsonObject = context.getJsonObject();
        currencyObj = jsonObject.get("currency");
        if (currencyObj instanceof JsonObject) {
            currencyCode = ((JsonObject) currencyObj).getString("currencyCode");
        } else if (currencyObj instanceof String) {
            currencyCode = (String) currencyObj;
        } else {
            // Any other currency shape, or a missing one, leaves the code null, and it is passed
            // on to Monetary.getCurrency as it is.
            currencyCode = null;
        }

        currencyObj = jsonObject.get("numberStripped");
        // Only BigDecimal, Integer, Long or BigInteger amounts are accepted. A Double or a
        // missing value falls through to the exception.
        if (currencyObj instanceof BigDecimal
                || currencyObj instanceof Integer
                || currencyObj instanceof Long
                || currencyObj instanceof BigInteger) {
            // Example: if the parser yields {"numberStripped": 12, "currency": "EUR"} with 12 as
            // an Integer, or the same amount with {"currencyCode": "EUR"} as the currency, both
            // give Money.of(12, EUR).
            return Money.of((Number) currencyObj, Monetary.getCurrency(currencyCode));
        }

        throw new UnsupportedOperationException();
    }

    @Override
    public int getFeatures() {
        return 0;
    }
}
