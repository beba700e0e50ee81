/*
 * Checks that AdSettings.setDataProcessingOptions keeps the options with their country and state,
 * and that the one-argument form resets them.
 */
package com.cyretro.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {
    @Test
    public void keepsTheOptionsWithCountryAndState() {
        String[] options = {"LDU"};
        AdSettings.setDataProcessingOptions(options, 1, 1000);
        // Changing the caller's array afterwards must leave the stored options unchanged.
        options[0] = "changed";
        assertArrayEquals(new String[]{"LDU"}, AdSettings.dataProcessingOptions);
        assertEquals(1000, AdSettings.dataProcessingState);
        AdSettings.setDataProcessingOptions(new String[0]);
        // The one-argument call leaves an empty array and a country of 0.
        assertEquals(0, AdSettings.dataProcessingOptions.length);
        assertEquals(0, AdSettings.dataProcessingCountry);
    }
}
