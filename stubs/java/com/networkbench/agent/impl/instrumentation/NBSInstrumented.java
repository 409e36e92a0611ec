/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class that the agent instruments; it has no effect here. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface NBSInstrumented {
}
