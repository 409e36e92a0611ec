/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.socket;

import java.io.IOException;

/** An IOException that carries the socket's own exception. */
public class WrappedSocketException extends IOException {
    private final IOException wrapped;

    public WrappedSocketException(IOException wrapped) {
        super(wrapped);
        this.wrapped = wrapped;
    }

    public IOException getWrappedException() {
        return wrapped;
    }
}
