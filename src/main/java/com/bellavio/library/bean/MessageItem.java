package com.bellavio.library.bean;

import java.io.Serializable;

/**
 * An entry that {@link MessageInfo} carries; nothing reads its fields.
 */
public class MessageItem implements Serializable {
}
