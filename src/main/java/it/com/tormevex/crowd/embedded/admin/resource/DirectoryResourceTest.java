/*
 * Checks access control on the directory REST resource, both for the list at the base path and for
 * one directory at the base path plus an id. In each case an anonymous request must get 401, a
 * regular user must get the code from the inherited statusCode403 helper, and the system
 * administrator must get 200.
 */
package it.com.tormevex.crowd.embedded.admin.resource;

import it.com.tormevex.crowd.embedded.admin.AbstractEmbeddedCrowdTest;

import org.junit.Test;

import static it.com.tormevex.crowd.embedded.admin.RestUtils.adminRequest;
import static it.com.tormevex.crowd.embedded.admin.RestUtils.anonymousRequest;
import static it.com.tormevex.crowd.embedded.admin.RestUtils.regularUserRequest;

public class DirectoryResourceTest extends AbstractEmbeddedCrowdTest {
    /**
     * This id is appended after a slash to address one directory, so the single-directory tests
     * request DIRECTORY_RESOURCE followed by "/1".
     */
    private static final String INTERNAL_DIRECTORY_ID = "1";

    @Test
    public void shouldReturn401WhenGettingDirectoriesAnonymously() {
        anonymousRequest().get(DIRECTORY_RESOURCE)
                .then()
                .statusCode(401);
    }

    @Test
    public void shouldReturn403WhenGettingDirectoriesByRegularUser() {
        regularUserRequest().get(DIRECTORY_RESOURCE)
                .then()
                .statusCode(statusCode403());
    }

    @Test
    public void shouldReturnDirectoriesWhenGettingBySysAdmin() {
        adminRequest().get(DIRECTORY_RESOURCE)
                .then()
                .statusCode(200);
    }

    @Test
    public void shouldReturn401WhenGettingDirectoryAnonymously() {
        anonymousRequest().get(DIRECTORY_RESOURCE + "/" + INTERNAL_DIRECTORY_ID)
                .then()
                .statusCode(401);
    }

    @Test
    public void shouldReturn403WhenGettingDirectoryByRegularUser() {
        regularUserRequest().get(DIRECTORY_RESOURCE + "/" + INTERNAL_DIRECTORY_ID)
                .then()
                .statusCode(statusCode403());
    }

    @Test
    public void shouldReturnDirectoryWhenGettingBySysAdmin() {
        // The admin must get exactly 200 here, for both the single directory and the list, whereas
        // the application GET test passes both 200 and 500 to its status helper.
        adminRequest().get(DIRECTORY_RESOURCE + "/" + INTERNAL_DIRECTORY_ID)
                .then()
                .statusCode(200);
    }
}
