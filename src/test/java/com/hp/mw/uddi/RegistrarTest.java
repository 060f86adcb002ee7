/*
 * Tests the registrar API for accounts: creation, activation, reading, update and deletion, each
 * test under its own unique login. create_account answers with a confirmation code, and the
 * account can sign in only after activate_account is sent with that code. Request bodies come from
 * Registry.accountInfo, with the email and department varied per test.
 */
package com.hp.mw.uddi;

import static com.hp.mw.uddi.Registry.REGISTRAR;
import static com.hp.mw.uddi.Registry.accountInfo;
import static com.hp.mw.uddi.Registry.find;
import static com.hp.mw.uddi.Registry.getAuthToken;
import static com.hp.mw.uddi.Registry.post;
import static com.hp.mw.uddi.Registry.uniqueLogin;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegistrarTest {

    @Test
    public void createActivateAndReadAccount() throws Exception {
        String login = uniqueLogin("reg");
        String confirm = post("/registrar", "<create_account " + REGISTRAR + ">"
            + accountInfo(login, "secret1", login + "@acme.example", "R&amp;D") + "</create_account>");
        // The code is an attribute of the confirm_account element in the answer.
        String code = find(confirm, "<confirm_account [^>]*confirmationCode=\"([^\"]+)\"");

        // Before activation, get_authToken answers with a dispositionReport instead of a token.
        assertTrue(getAuthToken(login, "secret1").contains("dispositionReport"));
        assertTrue(post("/registrar", "<activate_account " + REGISTRAR + " confirmationCode=\"" + code + "\"/>")
            .contains("E_success"));

        String info = post("/registrar", "<get_accountInfo " + REGISTRAR + "><login>" + login + "</login></get_accountInfo>");
        assertTrue(info, info.contains("<account_info") && info.contains("<login>" + login + "</login>"));
        // The department sent as "R&amp;D" must come back escaped once.
        assertTrue(info, info.contains("<departmentName>R&amp;D</departmentName>"));
        String detail = post("/registrar", "<get_accountDetail " + REGISTRAR + "><login>" + login + "</login></get_accountDetail>");
        assertTrue(detail, detail.contains("<accountStatus>activated</accountStatus>"));
        // A freshly activated account reports a business entity limit of 1.
        assertTrue(detail, detail.contains("<maxBusinessEntities>1</maxBusinessEntities>"));
        assertTrue(getAuthToken(login, "secret1").contains("<authInfo>"));
    }

    @Test
    public void createAccountRefusesShortLoginAndTakenEmail() throws Exception {
        // The login "abc" is refused with a Fault that names the login, and no confirmation code
        // is issued.
        String shortLogin = post("/registrar", "<create_account " + REGISTRAR + ">"
            + accountInfo("abc", "secret1", "abc@acme.example", "Sales") + "</create_account>");
        assertTrue(shortLogin, shortLogin.contains("<Fault>") && shortLogin.contains("login"));
        assertFalse(shortLogin.contains("confirmationCode"));

        String login = uniqueLogin("mail");
        Registry.createAccount(login, "secret1");
        // A second account reusing the first account's email must be refused as in use.
        String taken = post("/registrar", "<create_account " + REGISTRAR + ">"
            + accountInfo(uniqueLogin("mail"), "secret1", login + "@acme.example", "Sales") + "</create_account>");
        assertTrue(taken, taken.contains("is in use"));
    }

    @Test
    public void updateAccountStoresTheNewData() throws Exception {
        String login = uniqueLogin("upd");
        Registry.createAccount(login, "secret1");
        // update_account needs the signed-in token.
        String token = find(getAuthToken(login, "secret1"), "<authInfo>([^<]+)</authInfo>");

        // Changes the password to secret2 and the department to Support; the checks below read
        // both back.
        String updated = post("/registrar", "<update_account " + REGISTRAR + "><authInfo>" + token + "</authInfo>"
            + accountInfo(login, "secret2", login + "@acme.example", "Support") + "</update_account>");
        assertTrue(updated, updated.contains("E_success"));

        String detail = post("/registrar", "<get_accountDetail " + REGISTRAR + "><login>" + login + "</login></get_accountDetail>");
        assertTrue(detail, detail.contains("<departmentName>Support</departmentName>"));
        assertTrue(getAuthToken(login, "secret2").contains("<authInfo>"));
    }

    @Test
    public void deleteAccountRefusesLaterSignIn() throws Exception {
        String login = uniqueLogin("del");
        Registry.createAccount(login, "secret1");
        String token = find(getAuthToken(login, "secret1"), "<authInfo>([^<]+)</authInfo>");

        // delete_account takes only the token.
        String deleted = post("/registrar", "<delete_account " + REGISTRAR + "><authInfo>" + token + "</authInfo></delete_account>");
        assertTrue(deleted, deleted.contains("E_success"));

        // The account stays readable with the status deleted, but signing in is refused.
        String detail = post("/registrar", "<get_accountDetail " + REGISTRAR + "><login>" + login + "</login></get_accountDetail>");
        assertTrue(detail, detail.contains("<accountStatus>deleted</accountStatus>"));
        assertFalse(getAuthToken(login, "secret1").contains("<authInfo>"));
    }
}
