/*
 * Static helpers for random ints and random strings. Each call creates a new java.util.Random, and
 * the strings are drawn from fixed character pools.
 */
package valsavex.guishncjkqawe.uizero.data;

import java.util.Random;

public class RandomStrings {
    /**
     * Type 0 gives digits, 1 gives letters and 2 gives letters plus digits. Any other value falls
     * through to the symbol pool. A length of 0 returns "".
     */
    public static String randomString(int type, int length)
    {
        switch (type)
        {
            case 0:
                return randomDigits(length);
            case 1:
                return randomLetters(length);
            case 2:
                return randomAlphanumeric(length);
            default:
                break;
        }
        return randomSymbolic(length);
    }

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String DIGITS = "0123456789";

    private static final String SYMBOLS = "~@#%^&*()_+-";


    /**
     * The result is in the range [start, end). For example, randomInt(0, 4) gives 0 to 3. end must
     * be greater than start, because nextInt throws IllegalArgumentException when its bound is
     * zero or negative.
     */
    public static int randomInt(int start, int end)
    {
        Random random = new Random();
        return random.nextInt(end - start) + start;
    }

    private static String randomLetters(int length)
    {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
            stringBuffer.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return stringBuffer.toString();
    }
    private static String randomDigits(int length)
    {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
            stringBuffer.append(DIGITS.charAt(random.nextInt(DIGITS.length())));
        }
        return stringBuffer.toString();
    }
    private static String randomAlphanumeric(int length)
    {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
            // The pool is 52 letters plus 10 digits, which is 62 characters.
            stringBuffer.append((LETTERS + DIGITS).charAt(random.nextInt((LETTERS + DIGITS).length())));
        }
        return stringBuffer.toString();
    }
    private static String randomSymbolic(int length)
    {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
            // The pool is 12 symbols plus 52 letters plus 10 digits, which is 74 characters, so
            // each position can be any of them.
            stringBuffer.append((SYMBOLS + LETTERS + DIGITS).charAt(random.nextInt((SYMBOLS + LETTERS + DIGITS).length())));
        }
        return stringBuffer.toString();
    }

}
