/* Stand-in for the time picker library com.jzxiang.pickerview (not served on Maven Central); the app holds some of its files, this gives the rest with the members they and the app call. */
package com.jzxiang.pickerview.data;

/** Which columns the picker shows. */
public enum Type {
    /** year, month, day, hour and minute */
    ALL,
    /** hour and minute */
    HOURS_MINS
}
