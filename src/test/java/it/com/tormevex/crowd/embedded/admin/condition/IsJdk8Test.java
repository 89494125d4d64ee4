/*
 * Fakes the JVM version through the java.version system property, first with a Java 8 value and
 * then a Java 11 one, and restores the real value after each test.
 */
package it.com.tormevex.crowd.embedded.admin.condition;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Checks that {@link IsJdk8} holds on Java 8 only.
 */
public class IsJdk8Test {
    /**
     * Read when the test object is built, before the test overwrites the property.
     */
    private final String javaVersion = System.getProperty("java.version");

    @After
    public void restoreJavaVersion() {
        System.setProperty("java.version", javaVersion);
    }

    @Test
    public void shouldRunOnJava8Only() {
        System.setProperty("java.version", "1.8.0_402");
        assertTrue(new IsJdk8().shouldRun());
        System.setProperty("java.version", "11.0.2");
        assertFalse(new IsJdk8().shouldRun());
    }
}
