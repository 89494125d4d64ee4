/*
 * Checks access control on the application REST resource for both GET and PUT, with three callers
 * each. Anonymous requests must get 401, regular users must get whatever code the inherited
 * statusCode403 helper gives, and the system administrator must succeed. Requests are built by the
 * RestUtils helpers, and the resource path comes from the shared base test.
 */
package it.com.tormevex.crowd.embedded.admin.resource;

import it.com.tormevex.crowd.embedded.admin.AbstractEmbeddedCrowdTest;

import org.junit.Test;

import static it.com.tormevex.crowd.embedded.admin.RestUtils.adminRequest;
import static it.com.tormevex.crowd.embedded.admin.RestUtils.anonymousRequest;
import static it.com.tormevex.crowd.embedded.admin.RestUtils.regularUserRequest;

public class ApplicationResourceTest extends AbstractEmbeddedCrowdTest {

    @Test
    public void shouldReturn401WhenGettingApplicationAnonymously() {
        anonymousRequest().get(APPLICATION_RESOURCE)
                .then()
                .statusCode(401);
    }

    @Test
    public void shouldReturn403WhenGettingApplicationByRegularUser() {
        regularUserRequest().get(APPLICATION_RESOURCE)
                .then()
                .statusCode(statusCode403());
    }

    @Test
    public void shouldReturnApplicationWhenGettingBySysAdmin() {
        // Unlike the other tests here, this one passes both 200 and 500 to the inherited
        // statusCode helper rather than one fixed code.
        adminRequest().get(APPLICATION_RESOURCE)
                .then()
                .statusCode(statusCode(200, 500));
    }

    @Test
    public void shouldReturn401WhenUpdatingApplicationAnonymously() {
        // Every PUT test sends the same empty JSON object, so the caller's identity is the only
        // thing that differs between the three.
        anonymousRequest().body("{}").put(APPLICATION_RESOURCE)
                .then()
                .statusCode(401);
    }

    @Test
    public void shouldReturn403WhenUpdatingApplicationByRegularUser() {
        regularUserRequest().body("{}").put(APPLICATION_RESOURCE)
                .then()
                .statusCode(statusCode403());
    }

    @Test
    public void shouldSucceedWhenUpdatingBySysAdmin() {
        adminRequest().body("{}").put(APPLICATION_RESOURCE)
                .then()
                .statusCode(204);
    }
}
