/*
 * Test harness through which every test reaches the registry. Any call to post or get goes through
 * url, which on its first use deletes the old test database, starts HSQLDB over new files through
 * DatabaseServer.start, and then starts Jetty with the webapp on a free port. post wraps a body in
 * a SOAP envelope, publish also wraps it in the API element with the token, and read returns the
 * answer body prefixed with the status when the status is not 200. find extracts keys and codes
 * with a regex, and the account helpers chain create, activate and sign-in.
 */
package com.hp.mw.uddi;

import static org.junit.Assert.assertTrue;

import com.hp.mw.uddi.util.DatabaseServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/**
 * The registry as the tests reach it: an HSQLDB server built from the shipped schema and the
 * webapp of src/main/webapp (its web.xml and jetty-env.xml) in Jetty, started once per JVM.
 */
public final class Registry {
    /**
     * Version and namespace attributes that callers splice into the opening tag of each call.
     */
    public static final String V2 = "generic=\"2.0\" xmlns=\"urn:uddi-org:api_v2\"";
    public static final String V1 = "generic=\"1.0\" xmlns=\"urn:uddi-org:api\"";
    public static final String REGISTRAR = "generic=\"2.0\" xmlns=\"urn:hp-uddi-org:registrar_api_v2\"";
    private static final AtomicInteger COUNTER = new AtomicInteger();
    /**
     * Current milliseconds mod 100000 in base 36; for milliseconds ending in 56789 this gives
     * "17th", so uniqueLogin("reg") gives "reg17th1".
     */
    private static final String RUN = Long.toString(System.currentTimeMillis() % 100000, 36);
    /**
     * Null until the first url call; it is read and set only inside the synchronized url method.
     */
    private static String base;

    private Registry() {
    }

    /** The base URL of the webapp, http://localhost:PORT/uddi, starting it on first use. */
    public static synchronized String url() throws Exception {
        if (base == null) {
            // Deleting the old files matters because DatabaseServer only loads the schema when the
            // ACCOUNTINFO table is missing, so the tests start from freshly seeded tables.
            File db = new File("target/test-db");
            deleteTree(db);
            DatabaseServer.start(db.getPath() + "/hpwsr");
            // Port 0 lets the system pick a free port, which is read back from the connector
            // below.
            Server server = new Server(0);
            WebAppContext webapp = new WebAppContext();
            webapp.setContextPath("/uddi");
            webapp.setResourceBase("src/main/webapp");
            // The webapp loads classes from the test classpath before its own.
            webapp.setParentLoaderPriority(true);
            // Env and Plus configurations make Jetty read jetty-env.xml and bind its JNDI entries
            // for the webapp.
            webapp.setConfigurations(new Configuration[] {new WebInfConfiguration(),
                new WebXmlConfiguration(), new EnvConfiguration(), new PlusConfiguration(),
                new JettyWebXmlConfiguration()});
            server.setHandler(webapp);
            server.start();
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                + "/uddi";
        }
        return base;
    }

    /**
     * Deletes depth first. listFiles gives null for plain files and missing paths, and delete
     * results are ignored.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /** A login that no earlier test or run has used. */
    public static String uniqueLogin(String prefix) {
        return prefix + RUN + COUNTER.incrementAndGet();
    }

    /** Posts a UDDI body in a SOAP envelope with a UTF-8 XML declaration; returns the answer. */
    public static String post(String path, String body) throws Exception {
        // Sends the charset in the content type, since ServletTest shows that a request without it
        // is refused.
        return post(path, "text/xml; charset=\"utf-8\"",
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\"><Body>"
                + body + "</Body></Envelope>");
    }

    /** Posts the publish API call api with the token and body to /publish; returns the answer. */
    public static String publish(String api, String token, String body) throws Exception {
        // The token goes in authInfo, ahead of the call's own body.
        return post("/publish", "<" + api + " " + V2 + "><authInfo>" + token + "</authInfo>" + body + "</" + api + ">");
    }

    public static String post(String path, String contentType, String message) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        OutputStream out = conn.getOutputStream();
        // Encodes the message as UTF-8 to match the charset declared in the content type.
        out.write(message.getBytes("UTF-8"));
        out.close();
        return read(conn);
    }

    public static String get(String pathAndQuery) throws Exception {
        return read((HttpURLConnection) new URL(url() + pathAndQuery).openConnection());
    }

    /** The body of the answer, prefixed with its status when that is not 200. */
    private static String read(HttpURLConnection conn) throws Exception {
        int status = conn.getResponseCode();
        // Statuses of 400 and above are read from the error stream, because getInputStream throws
        // for them.
        InputStream in = (status < 400) ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // getErrorStream can return null when there is no body.
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
        }
        String body = bytes.toString("UTF-8");
        // A 404 answer comes back as "404 " followed by the body, which is what ServletTest checks
        // with startsWith.
        return (status == 200) ? body : status + " " + body;
    }

    /** The first group of pattern in text; fails when it is not there. */
    public static String find(String text, String pattern) {
        // Only the first match counts, and only group 1 is returned.
        Matcher m = Pattern.compile(pattern).matcher(text);
        assertTrue("no " + pattern + " in " + text, m.find());
        return m.group(1);
    }

    /**
     * Only login, password, email and department vary. All values go in raw, so callers escape
     * their own text, as with "R&amp;D".
     */
    public static String accountInfo(String login, String password, String email, String department) {
        return "<accountInfo><login>" + login + "</login><password>" + password + "</password>"
            + "<contactPerson><salutation>Ms</salutation><firstName>Ann</firstName><middleName>B</middleName>"
            + "<lastName>Lee</lastName><suffix>Jr</suffix></contactPerson><jobTitle>Dev</jobTitle>"
            + "<companyName>Acme</companyName><departmentName>" + department + "</departmentName>"
            + "<webPageURL>http://acme.example</webPageURL><contactAddress><street>1 Main</street>"
            + "<city>Town</city><state>ST</state><zip>12345</zip><country>US</country></contactAddress>"
            + "<contactPhone><countryCode>1</countryCode><areaCode>555</areaCode><localNumber>1234567</localNumber>"
            + "<extension>12</extension></contactPhone><email>" + email + "</email><secretQuestion>q</secretQuestion>"
            + "<secretAnswer>a</secretAnswer><language>en</language></accountInfo>";
    }

    /** Creates and activates an account through the registrar. */
    public static void createAccount(String login, String password) throws Exception {
        String confirm = post("/registrar", "<create_account " + REGISTRAR + ">"
            + accountInfo(login, password, login + "@acme.example", "Sales") + "</create_account>");
        // The pattern does not name the element, so it finds the code attribute wherever it is.
        String code = find(confirm, "confirmationCode=\"([^\"]+)\"");
        String activated = post("/registrar", "<activate_account " + REGISTRAR + " confirmationCode=\"" + code + "\"/>");
        assertTrue(activated, activated.contains("E_success"));
    }

    /** The answer to get_authToken for login and password. */
    public static String getAuthToken(String login, String password) throws Exception {
        // Login and password are spliced into attributes without escaping.
        return post("/publish", "<get_authToken " + V2 + " userID=\"" + login + "\" cred=\"" + password + "\"/>");
    }

    /** A new activated publisher's auth token. */
    public static String newPublisher(String prefix) throws Exception {
        String login = uniqueLogin(prefix);
        createAccount(login, "secret1");
        // [^<]+ stops the token at the closing tag.
        return find(getAuthToken(login, "secret1"), "<authInfo>([^<]+)</authInfo>");
    }
}
