/*
 * Integration tests for utilities, run against a live registry. The RegisterUser Swing window is
 * driven by reflection on its private fields to create, update and deactivate one account. Each
 * result is checked through auth tokens and business publishing, and each step relies on the
 * account state the previous step left. Ping and SOAPHttpPoster send SOAP payloads to the
 * replication and auth endpoints, and must bring back both normal answers and faults.
 */
package com.hp.mw.uddi.util;

import static com.hp.mw.uddi.Registry.find;
import static com.hp.mw.uddi.Registry.getAuthToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.mw.uddi.PublishTest;
import com.hp.mw.uddi.Registry;
import com.hp.mw.uddi.soap.SOAPHttpPoster;
import com.hp.mw.uddi.soap.SOAPMessage;

import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ToolsTest {

    /**
     * Reads a field declared on the owner's own class, not an inherited one, with access checks
     * lifted; a wrong name throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Fills RegisterUser's user fields, chooses the action and tier, presses Submit and returns
     * the message that the window then shows, closing it.
     */
    private static String submit(RegisterUser window, String action, String login, String password, String tier)
            throws Exception {
        ((JRadioButton) field(window, action)).setSelected(true);
        ((JRadioButton) field(window, tier)).setSelected(true);
        ((JTextField) field(window, "userNameText")).setText(login);
        ((JTextField) field(window, "userPasswordText")).setText(password);
        // The click is queued on the event thread instead of run here, because the handler opens a
        // modal message dialog that would block this thread until it closed.
        SwingUtilities.invokeLater(((JButton) field(window, "registerButton"))::doClick);
        // Polls 600 times at 50 ms, about 30 seconds, and takes the first showing dialog, reading
        // its option pane as the first content component.
        for (int tries = 0; tries < 600; tries++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // Disposing the modal dialog lets the click handler resume; the empty task
                    // then waits until events queued before it, the rest of that handler included,
                    // have run.
                    SwingUtilities.invokeAndWait(w::dispose);
                    SwingUtilities.invokeAndWait(() -> { }); // the handler has finished
                    return String.valueOf(pane.getMessage()).trim();
                }
            }
            Thread.sleep(50);
        }
        // fail throws AssertionError, so the return below is never reached.
        fail("the window showed no message");
        return null;
    }

    private static String token(String login, String password) throws Exception {
        // Passes the raw get_authToken answer to find with a pattern whose single group is the
        // authInfo text.
        return find(getAuthToken(login, password), "<authInfo>([^<]+)</authInfo>");
    }

    private static String saveSecondBusiness(String token) throws Exception {
        // An empty businessKey asks for a new entity, so each call tries to add one more business
        // to the account.
        return Registry.publish("save_business", token, "<businessEntity businessKey=\"\"><name>Second</name></businessEntity>");
    }

    @Test
    public void registerUserAddsUpdatesAndDeactivatesAccounts() throws Exception {
        Registry.url();
        // A one-element array lets the lambda run on the event thread hand back the window it
        // builds.
        RegisterUser[] window = new RegisterUser[1];
        SwingUtilities.invokeAndWait(() -> {
            window[0] = new RegisterUser();
            window[0].setVisible(true);
        });
        try {
            String login = Registry.uniqueLogin("ru_");
            // A blank password is refused, and afterwards the login has no account to sign in
            // with.
            assertEquals("Please fill in all fields", submit(window[0], "nuRadio", login, "", "tier1"));
            assertFalse(getAuthToken(login, "").contains("<authInfo>"));

            assertEquals(login + " Successfully Created", submit(window[0], "nuRadio", login, "first1", "tier1"));
            String token = token(login, "first1");
            String businessKey = PublishTest.saveBusiness(token, "Tier one", "");
            assertTrue(PublishTest.registeredInfo(token).contains(businessKey));
            // Tier one allows one business, so this second save must be refused with
            // E_accountLimitExceeded.
            String refused = saveSecondBusiness(token);
            assertTrue(refused, refused.contains("E_accountLimitExceeded"));

            // Moving to tier two with a new password must make the old password fail and let the
            // second business through.
            assertEquals(login + " Successfully Updated", submit(window[0], "uuRadio", login, "second2", "tier2"));
            assertFalse(getAuthToken(login, "first1").contains("<authInfo>"));
            String accepted = saveSecondBusiness(token(login, "second2"));
            assertTrue(accepted, accepted.contains("<businessDetail"));

            // After deactivation even the current password no longer yields a token.
            assertEquals(login + " Successfully Deactivated", submit(window[0], "duRadio", login, "second2", "tier2"));
            assertFalse(getAuthToken(login, "second2").contains("<authInfo>"));
        } finally {
            // Runs in finally on the event thread, so a failed assertion still closes the window.
            SwingUtilities.invokeAndWait(window[0]::dispose);
        }
    }

    @Test
    public void pingAnswersTheOperatorNode() throws Exception {
        SOAPMessage ping = new SOAPMessage();
        ping.setPayload("<do_ping xmlns=\"urn:uddi-org:repl\"></do_ping>");
        String answer = new Ping(Registry.url() + "/replication").send(ping).getPayload();
        // The answer must be only an operatorNodeID element holding 36 lowercase hex digits and
        // hyphens, the length of a UUID in text form.
        assertTrue(answer, answer.matches("<operatorNodeID xmlns=\"urn:uddi-org:repl\">[0-9a-f-]{36}</operatorNodeID>"));
        // Two do_ping entries in one body must come back as a Malformed SOAP request fault.
        ping.setPayload("<do_ping xmlns=\"urn:uddi-org:repl\"/><do_ping xmlns=\"urn:uddi-org:repl\"/>");
        String fault = new Ping(Registry.url() + "/replication").send(ping).getPayload();
        assertTrue(fault, fault.startsWith("<Fault") && fault.contains("Malformed SOAP request"));
    }

    @Test
    public void soapHttpPosterReachesTheAuthService() throws Exception {
        String login = Registry.uniqueLogin("poster");
        // The account is created directly through Registry, not through the window.
        Registry.createAccount(login, "secret1");
        SOAPMessage authenticate = new SOAPMessage();
        authenticate.setPayload("<authenticate generic=\"2.0\" xmlns=\"urn:hp-uddi-org:auth_api_v2\">"
            + "<login>" + login + "</login><password>secret1</password></authenticate>");
        String answer = new SOAPHttpPoster(Registry.url() + "/auth").send(authenticate).getPayload();
        assertTrue(answer, answer.startsWith("<authenticationInfo") && answer.contains("<authCode>E_authSuccess</authCode>"));
        // a fault sent with status 500 comes back as the payload
        SOAPMessage twoEntries = new SOAPMessage();
        twoEntries.setPayload("<do_ping xmlns=\"urn:uddi-org:repl\"/><do_ping xmlns=\"urn:uddi-org:repl\"/>");
        String fault = new SOAPHttpPoster(Registry.url() + "/replication").send(twoEntries).getPayload();
        assertTrue(fault, fault.startsWith("<Fault") && fault.contains("Malformed SOAP request"));
    }
}
