/*
 * Integration tests for the LDAP and Crowd user-preview REST endpoints, checking that callers
 * without admin rights are refused. Anonymous requests must get 401; regular-user requests must
 * get the status from the inherited statusCode403(). Each test posts the same minimal JSON body.
 */
package it.com.tormevex.crowd.embedded.admin.resource;

import it.com.tormevex.crowd.embedded.admin.AbstractEmbeddedCrowdTest;
import it.com.tormevex.crowd.embedded.admin.RestUtils;

import org.junit.Test;

public class PreviewUserResourceTest extends AbstractEmbeddedCrowdTest {
    /**
     * An empty directory configuration, so the body is well-formed JSON while the expected refusal
     * rests on the caller's rights.
     */
    private static final String MINIMAL_USER_PREVIEW_CONFIG = "{\"directoryConfiguration\": {}}";

    @Test
    public void shouldReturn401WhenRequestingLdapPreviewAnonymously() {
        RestUtils.anonymousRequest()
                .body(MINIMAL_USER_PREVIEW_CONFIG)
                .post(PREVIEW_USERS_RESOURCE + "/ldap")
                .then().statusCode(401);
    }

    @Test
    public void shouldReturn403WhenRequestingLdapPreviewByRegularUser() {
        // The expected code comes from the base class's statusCode403() instead of a literal 403.
        RestUtils.regularUserRequest()
                .body(MINIMAL_USER_PREVIEW_CONFIG)
                .post(PREVIEW_USERS_RESOURCE + "/ldap")
                .then().statusCode(statusCode403());
    }

    @Test
    public void shouldReturn401WhenRequestingCrowdPreviewAnonymously() {
        RestUtils.anonymousRequest()
                .body(MINIMAL_USER_PREVIEW_CONFIG)
                .post(PREVIEW_USERS_RESOURCE + "/crowd")
                .then().statusCode(401);
    }

    @Test
    public void shouldReturn403WhenRequestingCrowdPreviewByRegularUser() {
        RestUtils.regularUserRequest()
                .body(MINIMAL_USER_PREVIEW_CONFIG)
                .post(PREVIEW_USERS_RESOURCE + "/crowd")
                .then().statusCode(statusCode403());
    }
}
