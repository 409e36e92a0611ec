// Stand-in for RongCloud IM's TextMessage (io.rong.message), which Maven Central does not serve: one kind of message body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
}
