package com.bellavio.library.bean;

import java.io.Serializable;

/**
 * An entry that {@link GwAppInfo} carries; nothing reads its fields.
 */
public class AppListItem implements Serializable {
}
