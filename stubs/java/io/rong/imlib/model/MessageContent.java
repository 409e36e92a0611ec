// Stand-in for RongCloud IM's MessageContent (io.rong.imlib.model), which Maven Central does not serve: the body
// of a chat message.
package io.rong.imlib.model;

public abstract class MessageContent {
}
