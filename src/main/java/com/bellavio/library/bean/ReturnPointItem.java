package com.bellavio.library.bean;

import java.io.Serializable;

/**
 * An entry that {@link ReturnPointInfo} carries; nothing reads its fields.
 */
public class ReturnPointItem implements Serializable {
}
