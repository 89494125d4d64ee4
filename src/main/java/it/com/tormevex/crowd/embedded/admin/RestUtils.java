package it.com.tormevex.crowd.embedded.admin;

import io.restassured.http.ContentType;
import io.restassured.specification.RequestSpecification;

import static io.restassured.RestAssured.given;

/**
 * JSON requests aimed at the instance under test, whose base URL is read from the system property
 * {@code baseurl}: anonymous, as a regular user, or as a sysadmin.
 */
public final class RestUtils {
    static final String REGULAR_USER_NAME = "user";
    static final String REGULAR_USER_PASSWORD = "user";
    static final String ADMIN_NAME = "admin";
    static final String ADMIN_PASSWORD = "admin";

    private RestUtils() {
    }

    public static RequestSpecification anonymousRequest() {
        // The property is read on every call, so a baseurl set after this class loads is still
        // used.
        return given().baseUri(System.getProperty("baseurl")).contentType(ContentType.JSON);
    }

    public static RequestSpecification regularUserRequest() {
        // Preemptive auth sends the credentials with the first request instead of waiting for a
        // challenge.
        return anonymousRequest().auth().preemptive().basic(REGULAR_USER_NAME, REGULAR_USER_PASSWORD);
    }

    public static RequestSpecification adminRequest() {
        return anonymousRequest().auth().preemptive().basic(ADMIN_NAME, ADMIN_PASSWORD);
    }
}
