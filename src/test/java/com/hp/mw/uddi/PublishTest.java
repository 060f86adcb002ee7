/*
 * Tests the publish API and provides the save helpers that the other test classes use to create
 * entities. Each save helper sends a save call with an empty key, so the registry assigns one, and
 * then pulls the assigned key out of the answer with Registry.find, which fails the test when the
 * key is absent. The tests cover a full save-and-delete cycle, a refused password, checked
 * taxonomy values, text that the parser splits, and the escaping of keyedReference attributes.
 */
package com.hp.mw.uddi;

import static com.hp.mw.uddi.Registry.V1;
import static com.hp.mw.uddi.Registry.V2;
import static com.hp.mw.uddi.Registry.find;
import static com.hp.mw.uddi.Registry.post;
import static com.hp.mw.uddi.Registry.publish;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PublishTest {
    /**
     * tModel key of a checked taxonomy; the test below expects values outside its accepted set to
     * be refused.
     */
    static final String TYPES = "uuid:c1acf26d-9672-4404-9d70-39b756e62ab4";

    public static String saveTModel(String token, String name) throws Exception {
        // The pattern takes the first tModelKey attribute in the tModelDetail answer.
        return find(publish("save_tModel", token, "<tModel tModelKey=\"\"><name>" + name + "</name><description>A spec</description>"
            + "<overviewDoc><overviewURL>http://acme.example/spec</overviewURL></overviewDoc></tModel>"), "<tModel tModelKey=\"([^\"]+)\"");
    }

    /**
     * bag is raw XML placed after the description, such as a categoryBag or discoveryURLs; pass ""
     * for none.
     */
    public static String saveBusiness(String token, String name, String bag) throws Exception {
        return find(publish("save_business", token, "<businessEntity businessKey=\"\"><name>" + name + "</name>"
            + "<description>Widgets</description>" + bag + "</businessEntity>"), "<businessEntity businessKey=\"([^\"]+)\"");
    }

    public static String saveService(String token, String businessKey) throws Exception {
        return find(publish("save_service", token, "<businessService serviceKey=\"\" businessKey=\"" + businessKey
            + "\"><name>Widget service</name></businessService>"), "<businessService serviceKey=\"([^\"]+)\"");
    }

    /**
     * The key pattern allows other attributes before bindingKey, so it does not depend on
     * attribute order in the answer.
     */
    public static String saveBinding(String token, String serviceKey, String tModelKey) throws Exception {
        return find(publish("save_binding", token, "<bindingTemplate bindingKey=\"\" serviceKey=\"" + serviceKey + "\">"
            + "<accessPoint URLType=\"http\">http://acme.example/ws</accessPoint><tModelInstanceDetails>"
            + "<tModelInstanceInfo tModelKey=\"" + tModelKey + "\"/></tModelInstanceDetails></bindingTemplate>"),
            "<bindingTemplate [^>]*bindingKey=\"([^\"]+)\"");
    }

    /**
     * Returns the raw answer; callers search it for keys.
     */
    public static String registeredInfo(String token) throws Exception {
        return publish("get_registeredInfo", token, "");
    }

    private static void assertSuccess(String answer) {
        assertTrue(answer, answer.contains("E_success"));
    }

    @Test
    public void publishThenDeleteEveryKind() throws Exception {
        String token = Registry.newPublisher("pub");
        String tModelKey = saveTModel(token, "Widget spec");
        String businessKey = saveBusiness(token, "Acme", "");
        String serviceKey = saveService(token, businessKey);
        String bindingKey = saveBinding(token, serviceKey, tModelKey);

        String info = registeredInfo(token);
        // The business was saved without xml:lang, yet its name is expected back tagged "en".
        assertTrue(info, info.contains(businessKey) && info.contains(tModelKey) && info.contains("<name xml:lang=\"en\">Acme</name>"));

        // Deletes from the innermost entity outward: binding, service, tModel, then business.
        assertSuccess(publish("delete_binding", token, "<bindingKey>" + bindingKey + "</bindingKey>"));
        assertSuccess(publish("delete_service", token, "<serviceKey>" + serviceKey + "</serviceKey>"));
        assertSuccess(publish("delete_tModel", token, "<tModelKey>" + tModelKey + "</tModelKey>"));
        assertSuccess(publish("delete_business", token, "<businessKey>" + businessKey + "</businessKey>"));
        assertFalse(registeredInfo(token).contains(businessKey));

        // Once the token is discarded, any later call with it must be refused; either error code
        // is accepted.
        assertSuccess(publish("discard_authToken", token, ""));
        String refused = registeredInfo(token);
        assertTrue(refused, refused.contains("E_authTokenRequired") || refused.contains("E_authTokenExpired"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // The account is created with secret1 and the token is requested with secret2.
        String login = Registry.uniqueLogin("pwd");
        Registry.createAccount(login, "secret1");
        String answer = Registry.getAuthToken(login, "secret2");
        assertTrue(answer, answer.contains("E_unknownUser"));
        assertFalse(answer.contains("<authInfo>"));
    }

    @Test
    public void checkedTaxonomyIsAcceptedAndUnknownValueRefused() throws Exception {
        String token = Registry.newPublisher("tax");
        // The first save uses an accepted value, so saveBusiness finds a key.
        String saved = saveBusiness(token, "Typed", "<categoryBag><keyedReference tModelKey=\"" + TYPES
            + "\" keyName=\"types\" keyValue=\"specification\"/></categoryBag>");
        assertTrue(saved.length() > 0);
        // Re-saves the same business under its key with a value outside the taxonomy and expects
        // E_invalidValue.
        String refused = publish("save_business", token, "<businessEntity businessKey=\"" + saved + "\"><name>Typed</name>"
            + "<categoryBag><keyedReference tModelKey=\"" + TYPES + "\" keyName=\"types\" keyValue=\"no-such-type\"/>"
            + "</categoryBag></businessEntity>");
        assertTrue(refused, refused.contains("E_invalidValue"));
    }

    @Test
    public void textThatTheParserSplitsIsKeptWhole() throws Exception {
        String token = Registry.newPublisher("split");
        // A character reference makes the parser hand the token over in several pieces.
        String split = "&#" + (int) token.charAt(0) + ";" + token.substring(1);
        String answer = post("/publish", "<save_tModel " + V1 + "><authInfo>" + split + "</authInfo>"
            + "<tModel tModelKey=\"\"><name>Split spec</name></tModel></save_tModel>");
        assertTrue(answer, answer.contains("<tModelDetail"));

        String businessKey = saveBusiness(token, "Split", "");
        // 300 copies of the same key make one long request; any key read in part would turn up as
        // E_invalidKeyPassed.
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            keys.append("<businessKey>").append(businessKey).append("</businessKey>");
        }
        String detail = post("/inquiry", "<get_businessDetail " + V2 + ">" + keys + "</get_businessDetail>");
        assertTrue(detail, detail.contains("<businessDetail") && !detail.contains("E_invalidKeyPassed"));
    }

    @Test
    public void keyedReferenceTextIsEscapedOnce() throws Exception {
        // keyName holds "&amp;" and keyValue holds "&lt;"; the answer must carry both exactly so,
        // neither unescaped nor escaped a second time.
        String token = Registry.newPublisher("esc");
        String answer = publish("save_business", token, "<businessEntity businessKey=\"\"><name>Esc</name><categoryBag>"
            + "<keyedReference keyName=\"R &amp; D\" keyValue=\"a&lt;b\"/></categoryBag></businessEntity>");
        assertTrue(answer, answer.contains("keyName=\"R &amp; D\" keyValue=\"a&lt;b\""));
    }
}
