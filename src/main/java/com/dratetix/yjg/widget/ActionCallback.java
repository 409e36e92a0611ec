/*
 * Callback pair for reacting to a primary or secondary action.
 */
package com.dratetix.yjg.widget;

public interface ActionCallback {

    void onPrimaryAction();

    void onSecondaryAction();

}
