// Stand-in for the host product's instance, which is not rebuilt here: a plain HTTP server that
// serves the embedded directory-admin REST resources from the users, settings and directories it
// holds, so that the suite has something to run against.
package it.com.tormevex.crowd.embedded.admin;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import groovy.json.JsonException;
import groovy.json.JsonOutput;
import groovy.json.JsonSlurper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import static it.com.tormevex.crowd.embedded.admin.AbstractEmbeddedCrowdTest.APPLICATION_RESOURCE;
import static it.com.tormevex.crowd.embedded.admin.AbstractEmbeddedCrowdTest.DIRECTORY_RESOURCE;
import static it.com.tormevex.crowd.embedded.admin.AbstractEmbeddedCrowdTest.PREVIEW_USERS_RESOURCE;
import static it.com.tormevex.crowd.embedded.admin.AbstractEmbeddedCrowdTest.REST_PREFIX;

/**
 * Starts the stand-in on a free loopback port before the suite runs and points {@code baseurl} at
 * it, unless {@code baseurl} is already given; stops it after the run.
 */
public class StandInInstance extends RunListener {
    private final Map<String, String> passwords = new HashMap<>();
    private final Set<String> admins = Collections.singleton(RestUtils.ADMIN_NAME);
    private final Map<String, Object> application = new HashMap<>();
    private final List<Map<String, Object>> directories = new ArrayList<>();
    private HttpServer server;

    public StandInInstance() {
        passwords.put(RestUtils.ADMIN_NAME, RestUtils.ADMIN_PASSWORD);
        passwords.put(RestUtils.REGULAR_USER_NAME, RestUtils.REGULAR_USER_PASSWORD);
        application.put("name", "embedded-admin");
        Map<String, Object> internal = new HashMap<>();
        internal.put("id", 1);
        internal.put("name", "Internal directory");
        internal.put("type", "INTERNAL");
        directories.add(internal);
    }

    @Override
    public void testRunStarted(Description description) throws IOException {
        if (System.getProperty("baseurl") != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(REST_PREFIX, this::handle).setAuthenticator(new BasicAuthenticator("admin") {
            @Override
            public boolean checkCredentials(String username, String password) {
                return password.equals(passwords.get(username));
            }
        });
        server.start();
        InetSocketAddress address = server.getAddress();
        System.setProperty("baseurl", "http://" + address.getHostString() + ":" + address.getPort());
    }

    @Override
    public void testRunFinished(Result result) {
        if (server != null) {
            server.stop(0);
            System.clearProperty("baseurl");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String route = exchange.getRequestMethod() + " " + path;
        int status = 200;
        Object body = null;
        if (!admins.contains(exchange.getPrincipal().getUsername())) {
            status = 403;
        } else if (route.equals("GET " + APPLICATION_RESOURCE)) {
            body = application;
        } else if (route.equals("PUT " + APPLICATION_RESOURCE)) {
            status = update(exchange);
        } else if (route.equals("GET " + DIRECTORY_RESOURCE)) {
            body = directories;
        } else if (route.startsWith("GET " + DIRECTORY_RESOURCE + "/")) {
            String id = path.substring(DIRECTORY_RESOURCE.length() + 1);
            body = directories.stream().filter(d -> id.equals(String.valueOf(d.get("id")))).findFirst().orElse(null);
            if (body == null) {
                status = 404;
            }
        } else if (route.equals("POST " + PREVIEW_USERS_RESOURCE + "/ldap")
                || route.equals("POST " + PREVIEW_USERS_RESOURCE + "/crowd")) {
            status = 501;
        } else {
            status = 404;
        }
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] json = JsonOutput.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        }
        exchange.close();
    }

    /**
     * Merges the fields of the JSON object in the request body into the application settings.
     */
    private int update(HttpExchange exchange) {
        Object fields;
        try {
            fields = new JsonSlurper().parse(exchange.getRequestBody(), "UTF-8");
        } catch (JsonException e) {
            return 400;
        }
        if (!(fields instanceof Map)) {
            return 400;
        }
        ((Map<?, ?>) fields).forEach((name, value) -> application.put((String) name, value));
        return 204;
    }
}
