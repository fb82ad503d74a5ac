package app.misc;

import java.util.Random;

/**
 * Helpers for avatar values: a numeric value is an index into the five bundled default avatars.
 */
public class NumericStrings {
    /**
     * One shared generator, unseeded, so the values differ between runs.
     */
    public static final Random RANDOM = new Random();

    /**
     * A random index 0 to 4 into the five default avatars.
     */
    public static int randomAvatarIndex() {
        // Returns 0 to 4, never 5.
        return RANDOM.nextInt(5);
    }

    /**
     * True only for a non-empty string of the digits 0-9.
     */
    public static boolean isNumeric(String str) {
        // Digits only: no sign, space or decimal point. An empty string or null gives false.
        return str != null && str.matches("[0-9]+");
    }
}
