// Stand-in for RongCloud IM's ImageMessage (io.rong.message), which Maven Central does not serve: one kind of message body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
