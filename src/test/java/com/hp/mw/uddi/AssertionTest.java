/*
 * Exercises publisher assertions over HTTP through the Registry helpers. Each test makes fresh
 * publishers with Registry.newPublisher, saves a tModel and businesses with PublishTest's save
 * helpers, and then drives the add, report, set and delete calls, checking each answer by
 * substring. The tests share nothing but the registry that Registry.url starts on first use.
 */
package com.hp.mw.uddi;

import static com.hp.mw.uddi.Registry.V2;
import static com.hp.mw.uddi.Registry.post;
import static com.hp.mw.uddi.Registry.publish;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AssertionTest {

    @Test
    public void assertionsBetweenTwoPublishers() throws Exception {
        // Two separate publishers, so the two businesses have different owners and the assertion
        // needs an add from each side.
        String parentToken = Registry.newPublisher("par");
        String childToken = Registry.newPublisher("chi");
        String tModelKey = PublishTest.saveTModel(parentToken, "Relationship");
        String parent = PublishTest.saveBusiness(parentToken, "Parent", "");
        String child = PublishTest.saveBusiness(childToken, "Child", "");
        // keyName holds an escaped ampersand, so later answers show whether the text comes back
        // escaped exactly once, as in "R &amp; D".
        String assertion = "<publisherAssertion><fromKey>" + parent + "</fromKey><toKey>" + child + "</toKey>"
            + "<keyedReference tModelKey=\"" + tModelKey + "\" keyName=\"R &amp; D\" keyValue=\"parent-child\"/></publisherAssertion>";

        // Only the fromKey side has asserted so far.
        assertTrue(publish("add_publisherAssertions", parentToken, assertion).contains("E_success"));
        // The child owns the toKey business, so it asks for assertions still missing its side and
        // expects to see the parent's key among them.
        String halfway = publish("get_assertionStatusReport", childToken, "<completionStatus>status:toKey_incomplete</completionStatus>");
        assertTrue(halfway, halfway.contains("<assertionStatusReport") && halfway.contains(parent));
        // The child adds the identical assertion, which the later checks treat as completing it.
        assertTrue(publish("add_publisherAssertions", childToken, assertion).contains("E_success"));

        String own = publish("get_publisherAssertions", parentToken, "");
        assertTrue(own, own.contains("<publisherAssertions") && own.contains(child) && own.contains("keyName=\"R &amp; D\""));
        // find_relatedBusinesses is an inquiry call with no token; it is expected to list the
        // child only once both sides have asserted.
        String related = post("/inquiry", "<find_relatedBusinesses " + V2 + "><businessKey>" + parent + "</businessKey></find_relatedBusinesses>");
        assertTrue(related, related.contains("<relatedBusinessesList") && related.contains(child));
        assertTrue(related, related.contains("keyName=\"R &amp; D\"") && related.contains("<name xml:lang=\"en\">Child</name>"));

        // Filtering on status:complete must now return the assertion, while an empty body below
        // returns every status.
        String complete = publish("get_assertionStatusReport", parentToken, "<completionStatus>status:complete</completionStatus>");
        assertTrue(complete, complete.contains("status:complete") && complete.contains(child));
        String all = publish("get_assertionStatusReport", parentToken, "");
        assertTrue(all, all.contains("<assertionStatusReport") && all.contains(child));

        // set_publisherAssertions replaces the parent's whole set with this one assertion, and the
        // answer lists it, hence the child's key.
        assertTrue(publish("set_publisherAssertions", parentToken, assertion).contains(child));
        assertTrue(publish("delete_publisherAssertions", parentToken, assertion).contains("E_success"));
        // After the delete the pair must no longer appear as related.
        String after = post("/inquiry", "<find_relatedBusinesses " + V2 + "><businessKey>" + parent + "</businessKey></find_relatedBusinesses>");
        assertFalse(after, after.contains(child));
    }

    /**
     * Builds an assertion whose keyName is always "kind", so two assertions between the same pair
     * differ only in keyValue.
     */
    private static String assertion(String from, String to, String tModelKey, String keyValue) {
        return "<publisherAssertion><fromKey>" + from + "</fromKey><toKey>" + to + "</toKey><keyedReference tModelKey=\""
            + tModelKey + "\" keyName=\"kind\" keyValue=\"" + keyValue + "\"/></publisherAssertion>";
    }

    @Test
    public void twoAssertionsBetweenOneBusinessPairAreBothReported() throws Exception {
        String token = Registry.newPublisher("pair");
        String tModelKey = PublishTest.saveTModel(token, "Relationship");
        String from = PublishTest.saveBusiness(token, "From", "");
        // The target business belongs to a second publisher that never adds these assertions, so
        // both stay one-sided yet must still appear in the report.
        String to = PublishTest.saveBusiness(Registry.newPublisher("peer"), "To", "");
        // Two assertions sent in one add call.
        String both = assertion(from, to, tModelKey, "parent-child") + assertion(from, to, tModelKey, "peer-peer");
        assertTrue(publish("add_publisherAssertions", token, both).contains("E_success"));

        String report = publish("get_assertionStatusReport", token, "");
        assertTrue(report, report.contains("parent-child") && report.contains("peer-peer"));
        // Same from and to keys but a keyValue matching neither saved assertion, so the delete
        // must match on the keyedReference too and fail with E_assertionNotFound.
        String missing = publish("delete_publisherAssertions", token, assertion(from, to, tModelKey, "no-such-kind"));
        assertTrue(missing, missing.contains("errCode=\"E_assertionNotFound\""));
    }
}
