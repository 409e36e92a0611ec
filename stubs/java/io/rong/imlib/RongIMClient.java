// Stand-in for RongCloud IM's RongIMClient (io.rong.imlib), which Maven Central does not serve: the callback and
// status types of the connection.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        RC_CONN_ID_REJECT, RC_CONN_TOKEN_INCORRECT, RC_NET_UNAVAILABLE, UNKNOWN
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID
        }

        void onChanged(ConnectionStatus status);
    }
}
