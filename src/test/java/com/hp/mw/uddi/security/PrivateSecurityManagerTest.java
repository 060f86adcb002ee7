/*
 * Checks that signing in through the private security manager with a login it has not seen before
 * yields an account. Two fresh logins sign in with the same password, and each must get a
 * non-empty token, with the two tokens differing. The registrar service must then report the
 * second account as activated with a limit of one business entity.
 */
package com.hp.mw.uddi.security;

import static com.hp.mw.uddi.Registry.REGISTRAR;
import static com.hp.mw.uddi.Registry.post;
import static com.hp.mw.uddi.Registry.uniqueLogin;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hp.mw.uddi.Registry;
import com.hp.mw.uddi.request.publish.GetAuthToken;
import com.hp.mw.uddi.request.response.AuthToken;

import org.junit.Test;

public class PrivateSecurityManagerTest {

    /**
     * Builds a get_authToken request from the login and a fixed password, lets the singleton
     * manager fill the response, and returns the response's auth info value.
     */
    private static String signIn(String login) throws Exception {
        GetAuthToken request = new GetAuthToken();
        request.setAttribute("userID", login);
        request.setAttribute("cred", "secret1");
        AuthToken response = new AuthToken();
        PrivateSecurityManager.getInstance().signin(request, response);
        return response.getAuthInfo().getValue();
    }

    @Test
    public void everyNewUserGetsAnAccountOnFirstSignIn() throws Exception {
        Registry.getAuthToken("nobody", "secret1"); // the webapp opens the database pool
        String first = uniqueLogin("priv");
        String second = uniqueLogin("priv");

        String firstToken = signIn(first);
        String secondToken = signIn(second);

        assertTrue(firstToken.length() > 0 && secondToken.length() > 0);
        assertNotEquals(firstToken, secondToken);
        // Only the second login is looked up at the registrar; the first is checked by its token
        // alone.
        String detail = post("/registrar", "<get_accountDetail " + REGISTRAR + "><login>" + second + "</login></get_accountDetail>");
        assertTrue(detail, detail.contains("<accountStatus>activated</accountStatus>"));
        assertTrue(detail, detail.contains("<maxBusinessEntities>1</maxBusinessEntities>"));
    }
}
