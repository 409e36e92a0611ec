package com.bellavio.library.config;

/**
 * Settings of the user's market that the screens show with every amount.
 */
public class UserConfigure {

    /** The symbol shown before every amount. */
    public static String currencySymbol = "¥";
}
