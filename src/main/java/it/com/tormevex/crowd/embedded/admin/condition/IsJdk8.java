package it.com.tormevex.crowd.embedded.admin.condition;

import com.atlassian.testutils.annotations.TestCondition;

/**
 * TestCondition to determine whether the system is running Java 8
 */
public class IsJdk8 implements TestCondition {

    @Override
    public boolean shouldRun() {
        // Java 8 reports its version as "1.8.0_x", while later releases report "9", "11.0.2" and
        // so on, so this prefix matches Java 8 only.
        return System.getProperty("java.version").startsWith("1.8");
    }

}
