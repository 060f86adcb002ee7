package com.hp.mw.uddi.util;

import static com.hp.mw.uddi.Registry.V2;
import static com.hp.mw.uddi.Registry.find;
import static com.hp.mw.uddi.Registry.getAuthToken;
import static com.hp.mw.uddi.Registry.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.mw.uddi.PublishTest;
import com.hp.mw.uddi.Registry;
import com.hp.mw.uddi.soap.SOAPHttpPoster;
import com.hp.mw.uddi.soap.SOAPMessage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Test;

public class ToolsTest {

    /** Runs one of RegisterUser's statements with its parameters; returns the update count. */
    private static int run(String sql, String... params) throws Exception {
        Class.forName("org.hsqldb.jdbcDriver");
        Connection connection = DriverManager.getConnection("jdbc:hsqldb:hsql://localhost", "sa", "");
        try {
            PreparedStatement ps = connection.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            ps.execute();
            return ps.getUpdateCount();
        } finally {
            connection.close();
        }
    }

    private static void newUser(String login, String password, String tier) throws Exception {
        String ts = Long.toString(System.currentTimeMillis());
        run(RegisterUser.INSERT_ACCT_INFO, login, password, ts, ts, login);
        run(tier, login);
    }

    private static String token(String login, String password) throws Exception {
        return find(getAuthToken(login, password), "<authInfo>([^<]+)</authInfo>");
    }

    @Test
    public void registerUserAddsUpdatesAndDeactivatesAccounts() throws Exception {
        Registry.url();
        String login = Registry.uniqueLogin("ru");
        newUser(login, "first1", RegisterUser.TIER1_ACCT_ENTITY_LIMITS);
        String token = token(login, "first1");
        PublishTest.saveBusiness(token, "Tier one", "");
        String second = post("/publish", "<save_business " + V2 + "><authInfo>" + token + "</authInfo>"
            + "<businessEntity businessKey=\"\"><name>Too many</name></businessEntity></save_business>");
        assertTrue(second, second.contains("E_accountLimitExceeded"));

        String ts = Long.toString(System.currentTimeMillis());
        assertEquals(1, run(RegisterUser.UPDATE_PWD, "second2", ts, login));
        run(RegisterUser.TIER2_UPDATE, login);
        assertFalse(getAuthToken(login, "first1").contains("<authInfo>"));
        PublishTest.saveBusiness(token(login, "second2"), "Tier two", "");

        run(RegisterUser.UPDATE_STATUS_IS_DELETED, login);
        assertEquals(1, run(RegisterUser.UPDATE_DELETION_TIME, ts, login));
        assertFalse(getAuthToken(login, "second2").contains("<authInfo>"));
    }

    @Test
    public void loginWithUnderscoreFindsItsRegisteredInfo() throws Exception {
        Registry.url();
        String login = Registry.uniqueLogin("john_");
        newUser(login, "secret1", RegisterUser.TIER2_ACCT_ENTITY_LIMITS);
        String token = token(login, "secret1");
        String businessKey = PublishTest.saveBusiness(token, "Underscore", "");
        assertTrue(PublishTest.registeredInfo(token).contains(businessKey));
    }

    @Test
    public void pingAnswersTheOperatorNode() throws Exception {
        SOAPMessage ping = new SOAPMessage();
        ping.setPayload("<do_ping xmlns=\"urn:uddi-org:repl\"></do_ping>");
        String answer = new Ping(Registry.url() + "/replication").send(ping).getPayload();
        assertTrue(answer, answer.matches("<operatorNodeID xmlns=\"urn:uddi-org:repl\">[0-9a-f-]{36}</operatorNodeID>"));
    }

    @Test
    public void soapHttpPosterReachesTheAuthService() throws Exception {
        SOAPMessage authenticate = new SOAPMessage();
        authenticate.setPayload("<authenticate generic=\"2.0\" xmlns=\"urn:hp-uddi-org:auth_api_v2\">"
            + "<login>demo-user</login><password>PASSWORD</password></authenticate>");
        String answer = new SOAPHttpPoster(Registry.url() + "/auth").send(authenticate).getPayload();
        assertTrue(answer, answer.startsWith("<authenticationInfo") && answer.contains("<authCode>E_authSuccess</authCode>"));
    }
}
