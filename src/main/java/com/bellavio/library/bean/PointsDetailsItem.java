package com.bellavio.library.bean;

import java.io.Serializable;

/**
 * An entry that {@link PointsDetailsInfo} carries; nothing reads its fields.
 */
public class PointsDetailsItem implements Serializable {
}
