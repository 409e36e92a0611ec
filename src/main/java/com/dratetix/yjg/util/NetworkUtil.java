package com.dratetix.yjg.util;

/** The network checks of {@link NetworkUtils2}, under the name some screens import. */
public class NetworkUtil extends NetworkUtils2 {
}
