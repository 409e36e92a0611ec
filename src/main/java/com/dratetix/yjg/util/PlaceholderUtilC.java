/*
 * Declares an empty public class holding no fields or methods.
 */
package com.dratetix.yjg.util;

public class PlaceholderUtilC {
}
