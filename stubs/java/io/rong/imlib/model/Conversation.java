// Stand-in for RongCloud IM's Conversation (io.rong.imlib.model), which Maven Central does not serve: the kinds
// of conversation.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
        CUSTOMER_SERVICE("customer_service"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The name used in conversation addresses ("private", "customer_service"...). */
        public String getName() {
            return name;
        }
    }
}
