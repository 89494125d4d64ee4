/*
 * Checks that the ldap and crowd subpaths of the shared user preview resource refuse callers who
 * are not administrators. Anonymous POSTs must get 401, and regular users must get the code from
 * the inherited statusCode403 helper.
 */
package it.com.tormevex.crowd.embedded.admin.resource;

import it.com.tormevex.crowd.embedded.admin.AbstractEmbeddedCrowdTest;

import org.junit.Test;

import static it.com.tormevex.crowd.embedded.admin.RestUtils.anonymousRequest;
import static it.com.tormevex.crowd.embedded.admin.RestUtils.regularUserRequest;

public class UserPreviewResourceTest extends AbstractEmbeddedCrowdTest {
    /**
     * This is the smallest JSON body the tests post: an object whose directoryConfiguration is an
     * empty object. All four tests send it, so only the caller and the path suffix vary between
     * them.
     */
    private static final String MINIMAL_USER_PREVIEW_CONFIG = "{\"directoryConfiguration\": {}}";

    @Test
    public void shouldReturn401WhenRequestingLdapPreviewAnonymously() {
        anonymousRequest().body(MINIMAL_USER_PREVIEW_CONFIG).post(PREVIEW_USERS_RESOURCE + "/ldap")
                .then()
                .statusCode(401);
    }

    @Test
    public void shouldReturn403WhenRequestingLdapPreviewByRegularUser() {
        regularUserRequest().body(MINIMAL_USER_PREVIEW_CONFIG).post(PREVIEW_USERS_RESOURCE + "/ldap")
                .then()
                .statusCode(statusCode403());
    }

    @Test
    public void shouldReturn401WhenRequestingCrowdPreviewAnonymously() {
        anonymousRequest().body(MINIMAL_USER_PREVIEW_CONFIG).post(PREVIEW_USERS_RESOURCE + "/crowd")
                .then()
                .statusCode(401);
    }


    @Test
    public void shouldReturn403WhenRequestingCrowdPreviewByRegularUser() {
        regularUserRequest().body(MINIMAL_USER_PREVIEW_CONFIG).post(PREVIEW_USERS_RESOURCE + "/crowd")
                .then()
                .statusCode(statusCode403());
    }
}
