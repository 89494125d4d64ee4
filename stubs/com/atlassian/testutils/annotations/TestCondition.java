// Stand-in for the maker's test-utils library, which is not had here: only the member that the
// suite's conditions implement.
package com.atlassian.testutils.annotations;

/**
 * A condition under which a test should run.
 */
public interface TestCondition {

    boolean shouldRun();
}
