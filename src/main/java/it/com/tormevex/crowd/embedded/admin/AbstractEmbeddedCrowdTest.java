package it.com.tormevex.crowd.embedded.admin;

import java.util.Arrays;

import org.hamcrest.Matcher;
import org.hamcrest.Matchers;

/**
 * Base of the suite classes: the paths of the instance's admin REST resources, relative to its base
 * URL, and the status codes that the suite expects.
 */
public abstract class AbstractEmbeddedCrowdTest {
    /**
     * Every resource path below is built on this prefix, so changing it moves all of them.
     */
    protected static final String REST_PREFIX = "/rest/embedded-admin/1.0";
    protected static final String APPLICATION_RESOURCE = REST_PREFIX + "/application";
    protected static final String DIRECTORY_RESOURCE = REST_PREFIX + "/directory";
    protected static final String PREVIEW_USERS_RESOURCE = REST_PREFIX + "/preview-users";

    /**
     * The status an instance gives a signed-in user without admin rights.
     */
    protected static int statusCode403() {
        return 403;
    }

    /**
     * Matches any one of the given status codes.
     */
    protected static Matcher<Integer> statusCode(int... codes) {
        // oneOf takes an Integer array, so the ints are boxed first; with no codes given, nothing
        // matches.
        return Matchers.oneOf(Arrays.stream(codes).boxed().toArray(Integer[]::new));
    }
}
