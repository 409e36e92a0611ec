// Stand-in for RongCloud IM's RichContentMessage (io.rong.message), which Maven Central does not serve: one kind of message body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {
}
