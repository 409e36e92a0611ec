// Stand-in for RongCloud IM's VoiceMessage (io.rong.message), which Maven Central does not serve: one kind of message body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
}
