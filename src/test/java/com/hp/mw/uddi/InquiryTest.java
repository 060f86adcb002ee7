/*
 * Checks the inquiry API in both version 1 and version 2 against one set of entities published
 * once before the tests. The setup saves a tModel, a business with a discovery URL, a service
 * under that business and a binding that references the tModel, and stores their keys in static
 * fields that every test reads. JUnit runs the @BeforeClass method before any test, which the
 * tests rely on. The name comes from Registry.uniqueLogin so that name searches can tell this
 * run's entities apart.
 */
package com.hp.mw.uddi;

import static com.hp.mw.uddi.Registry.V1;
import static com.hp.mw.uddi.Registry.V2;
import static com.hp.mw.uddi.Registry.post;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class InquiryTest {
    private static String name;
    private static String tModelKey;
    private static String businessKey;
    private static String serviceKey;
    private static String bindingKey;

    @BeforeClass
    public static void publish() throws Exception {
        String token = Registry.newPublisher("inq");
        name = Registry.uniqueLogin("Inquiry");
        // The tModel name ends in an escaped ampersand; a later test expects it back exactly as
        // sent.
        tModelKey = PublishTest.saveTModel(token, name + " R&amp;D spec");
        // The discovery URL has an escaped ampersand in its query and embeds the unique name, so a
        // search on this URL can pick out this business.
        businessKey = PublishTest.saveBusiness(token, name, "<discoveryURLs><discoveryURL useType=\"home\">"
            + "http://acme.example/?a=1&amp;b=" + name + "</discoveryURL></discoveryURLs>");
        serviceKey = PublishTest.saveService(token, businessKey);
        bindingKey = PublishTest.saveBinding(token, serviceKey, tModelKey);
    }

    /**
     * Passes the whole answer as the failure message, so a failing check prints the registry's
     * response.
     */
    private static void assertFinds(String answer, String tag, String key) {
        assertTrue(answer, answer.contains("<" + tag) && answer.contains(key));
    }

    /**
     * Each find call checks the list tag and the key of the entity it should return. Each get call
     * checks the key of the next level down (service in business, binding in service, tModel in
     * binding), so the nesting is verified too. The tModel detail is checked by the overview URL
     * that saveTModel stores.
     */
    private static void inquireIn(String version) throws Exception {
        assertFinds(post("/inquiry", "<find_business " + version + "><name>" + name + "</name></find_business>"),
            "businessList", businessKey);
        assertFinds(post("/inquiry", "<find_service " + version + " businessKey=\"" + businessKey
            + "\"><name>Widget service</name></find_service>"), "serviceList", serviceKey);
        // The tModelBag carries the tModel that saveBinding referenced, so the binding matches.
        assertFinds(post("/inquiry", "<find_binding " + version + " serviceKey=\"" + serviceKey
            + "\"><tModelBag><tModelKey>" + tModelKey + "</tModelKey></tModelBag></find_binding>"), "bindingDetail", bindingKey);
        assertFinds(post("/inquiry", "<find_tModel " + version + "><name>" + name + "</name></find_tModel>"),
            "tModelList", tModelKey);
        assertFinds(post("/inquiry", "<get_businessDetail " + version + "><businessKey>" + businessKey
            + "</businessKey></get_businessDetail>"), "businessDetail", serviceKey);
        assertFinds(post("/inquiry", "<get_serviceDetail " + version + "><serviceKey>" + serviceKey
            + "</serviceKey></get_serviceDetail>"), "serviceDetail", bindingKey);
        assertFinds(post("/inquiry", "<get_bindingDetail " + version + "><bindingKey>" + bindingKey
            + "</bindingKey></get_bindingDetail>"), "bindingDetail", tModelKey);
        assertFinds(post("/inquiry", "<get_tModelDetail " + version + "><tModelKey>" + tModelKey
            + "</tModelKey></get_tModelDetail>"), "tModelDetail", "http://acme.example/spec");
    }

    @Test
    public void inquireInVersion2() throws Exception {
        inquireIn(V2);
    }

    @Test
    public void inquireInVersion1() throws Exception {
        inquireIn(V1);
    }

    /**
     * The Ext answer must wrap the plain businessEntity and its businessServices, so the checks
     * look for adjacent opening tags rather than keys alone.
     */
    @Test
    public void businessDetailExtHoldsItsServicesInWellFormedXml() throws Exception {
        String answer = post("/inquiry", "<get_businessDetailExt " + V2 + "><businessKey>" + businessKey
            + "</businessKey></get_businessDetailExt>");
        assertTrue(answer, answer.contains("<businessEntityExt><businessEntity businessKey=\"" + businessKey + "\""));
        assertTrue(answer, answer.contains("<businessServices><businessService serviceKey=\"" + serviceKey + "\""));
    }

    @Test
    public void namesAndDiscoveryUrlsKeepTheirAmpersand() throws Exception {
        String tModels = post("/inquiry", "<find_tModel " + V2 + "><name>" + name + "</name></find_tModel>");
        // The stored name must come back still escaped once.
        assertTrue(tModels, tModels.contains("<name>" + name + " R&amp;D spec</name>"));

        // Searching by the same escaped discovery URL must find the business saved with it.
        String byUrl = post("/inquiry", "<find_business " + V2 + "><discoveryURLs><discoveryURL useType=\"home\">"
            + "http://acme.example/?a=1&amp;b=" + name + "</discoveryURL></discoveryURLs></find_business>");
        assertTrue(byUrl, byUrl.contains(businessKey));
    }

    /**
     * The service is saved by a different publisher under its own business. find_service with an
     * empty businessKey must search across businesses and report which business owns each hit.
     */
    @Test
    public void serviceFoundWithoutBusinessKeyCarriesItsOwner() throws Exception {
        String token = Registry.newPublisher("owner");
        String owner = PublishTest.saveBusiness(token, "Owner", "");
        String service = name + " owned service";
        // Raw publish instead of saveService, because that helper always uses the name "Widget
        // service".
        Registry.publish("save_service", token, "<businessService serviceKey=\"\" businessKey=\"" + owner + "\"><name>"
            + service + "</name></businessService>");
        String answer = post("/inquiry", "<find_service " + V2 + " businessKey=\"\"><name>" + service + "</name></find_service>");
        assertTrue(answer, answer.contains("businessKey=\"" + owner + "\""));
    }
}
