package com.dratetix.yjg.picker.entity;

import java.io.Serializable;

/**
 * wheel-item interface
 * <p/>
 */

public interface WheelItem extends Serializable {

    /**
     * @return name of item
     */
    String getName();
}
