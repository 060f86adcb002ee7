/*
 * Tests each servlet of the webapp over HTTP: answers to GET, discovery lookups, the replication
 * ping, remote login result codes, and how posted envelopes are handled. It uses Registry.get and
 * the three-argument post, which lets a test set its own content type and envelope.
 */
package com.hp.mw.uddi;

import static com.hp.mw.uddi.Registry.V2;
import static com.hp.mw.uddi.Registry.get;
import static com.hp.mw.uddi.Registry.post;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServletTest {
    /**
     * Namespace attributes for calls to the remote login servlet.
     */
    static final String AUTH = "generic=\"2.0\" xmlns=\"urn:hp-uddi-org:auth_api_v2\"";

    @Test
    public void everyServletAnswersGet() throws Exception {
        // A GET to each endpoint is expected to answer with a short status document; the test
        // servlet's answer holds a business list.
        assertTrue(get("/inquiry").contains("<servlet>InquiryServlet</servlet>"));
        assertTrue(get("/publish").contains("<servlet>PublishServlet</servlet>"));
        String replication = get("/replication");
        assertTrue(replication, replication.contains("<operatorNodeID xmlns=\"urn:uddi-org:repl\">"));
        String test = get("/test");
        assertTrue(test, test.contains("<response><businessList"));
        assertTrue(get("/auth").contains("<RemoteLoginServlet>OK</RemoteLoginServlet>"));
    }

    @Test
    public void discoveryAnswersTheBusinessOr404() throws Exception {
        String token = Registry.newPublisher("disc");
        String businessKey = PublishTest.saveBusiness(token, "Discovered", "");
        // Discovery takes the key in the query string and answers with a bare businessDetail at
        // the very start of the body.
        String detail = get("/discovery?businessKey=" + businessKey);
        assertTrue(detail, detail.startsWith("<businessDetail") && detail.contains("businessKey=\"" + businessKey + "\""));
        // An unknown key gives status 404, which read puts in front of the body.
        assertTrue(get("/discovery?businessKey=no-such-key").startsWith("404 "));
    }

    @Test
    public void replicationPingAnswersTheOperatorNode() throws Exception {
        String answer = post("/replication", "<do_ping generic=\"2.0\" xmlns=\"urn:uddi-org:repl\"/>");
        // The node ID must be 36 characters of lowercase hex digits and hyphens, the text form of
        // a UUID.
        assertTrue(answer, answer.matches(".*<operatorNodeID xmlns=\"urn:uddi-org:repl\">[0-9a-f-]{36}</operatorNodeID>.*"));
    }

    @Test
    public void remoteLoginAuthenticates() throws Exception {
        String login = Registry.uniqueLogin("auth");
        Registry.createAccount(login, "secret1");
        String ok = post("/auth", "<authenticate " + AUTH + "><login>" + login + "</login><password>secret1</password></authenticate>");
        assertTrue(ok, ok.contains("<login>" + login + "</login><authCode>E_authSuccess</authCode>"));
        String wrong = post("/auth", "<authenticate " + AUTH + "><login>" + login + "</login><password>secret2</password></authenticate>");
        assertTrue(wrong, wrong.contains("<authCode>E_authInvalidPassword</authCode>"));
        // An empty login gives E_authInvalidLogin even though a password is present.
        String empty = post("/auth", "<authenticate " + AUTH + "><login></login><password>PASSWORD</password></authenticate>");
        assertTrue(empty, empty.contains("<authCode>E_authInvalidLogin</authCode>"));
    }

    @Test
    public void requestWithoutCharsetIsRefused() throws Exception {
        // The content type is "text/xml" with no charset, so the registry must answer 500 and say
        // that the charset was not specified.
        String answer = post("/inquiry", "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Envelope xmlns="
            + "\"http://schemas.xmlsoap.org/soap/envelope/\"><Body><find_business " + V2 + "><name>A</name></find_business></Body></Envelope>");
        assertTrue(answer, answer.startsWith("500 ") && answer.contains("charset was not specified"));
    }

    @Test
    public void headerEntriesBeforeTheBodyAreSkipped() throws Exception {
        // A Header with a foreign entry comes before the Body, and the find_business inside the
        // Body must still be answered.
        String answer = post("/inquiry", "text/xml; charset=\"utf-8\"", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Envelope xmlns="
            + "\"http://schemas.xmlsoap.org/soap/envelope/\"><Header><trace xmlns=\"urn:example\">1</trace></Header><Body>"
            + "<find_business " + V2 + "><name>A</name></find_business></Body></Envelope>");
        assertTrue(answer, answer.contains("<businessList"));
    }
}
