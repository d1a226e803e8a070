package com.lib.base.view;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import com.ralmetec.keji.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the base library's input fields let through, typed one character at a time. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void priceFieldTakesUnsignedNumbersWithAtMostTwoDecimals() {
        // as the guessing screen sets up its price field
        EditText price = new EditText(AppHost.app());
        price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new DecimalInputFilter()});

        assertEquals("0.5", typed(price, ".5"));
        assertEquals("0", typed(price, "07"));
        assertEquals("0.07", typed(price, "0.07"));
        assertEquals("12.34", typed(price, "12.345"));
        assertEquals("12.3", typed(price, "-12..3"));
        assertEquals("123456789012", typed(price, "1234567890123"));

        // a point put in later may leave at most two digits behind it
        typed(price, "123");
        price.getText().insert(0, ".");
        assertEquals("123", price.getText().toString());
        typed(price, "12345");
        price.getText().insert(1, ".");
        assertEquals("12345", price.getText().toString());
        price.getText().insert(3, ".");
        assertEquals("123.45", price.getText().toString());

        // typing over decimals replaces them
        price.getText().replace(4, 6, "6");
        assertEquals("123.6", price.getText().toString());
    }

    @Test
    public void phoneFieldGroupsDigitsAndReadsThemBackWithoutSpaces() {
        PhoneNumberEditText phone = new PhoneNumberEditText(AppHost.app());
        assertEquals("138 1234 5678", typed(phone, "13812345678"));
        assertEquals("13812345678", phone.getPhoneNumberText());
        assertEquals("138 1", typed(phone, "1381"));
    }

    private static String typed(EditText field, String keys) {
        field.setText("");
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getText().length(), String.valueOf(c));
        }
        return field.getText().toString();
    }
}
