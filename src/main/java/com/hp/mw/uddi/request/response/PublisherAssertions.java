package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrAuthorizedName;
import com.hp.mw.uddi.request.common.PublisherAssertion;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * This is the PublisherAssertion list returned by the UDDI repository on a successful get for
 * PublisherAssertions
 */
public class PublisherAssertions extends UDDIResponse {
    /**
     * Response to a get for publisher assertions. Only version 2 output is supported, and toXMLv1
     * always throws.
     */
    public static final String TAG 		= "publisherAssertions";

	private UDDIElementBag publisherAssertions = null;

    private AttrAuthorizedName authorizedName = null;

    /**
     * Add an assert to the current list of assertions
     * @return  PublisherAssertion
     */
	public PublisherAssertion addPublisherAssertion() {
		// The bag is created on the first add, so getPublisherAssertion returns null for any index
		// until then.
		if (null == publisherAssertions) {
			publisherAssertions = new UDDIElementBag();
		}
		// Each call appends a new blank assertion. The caller fills in the returned instance,
		// which is the same object held in the bag.
		PublisherAssertion publisherAssertion = new PublisherAssertion();
		publisherAssertions.add(publisherAssertion);
		return publisherAssertion;
	}

    /**
     * returns an assertion from the current list
     * @return PublisherAssertion
     */
	public PublisherAssertion getPublisherAssertion(int i) {
        PublisherAssertion el = null;
		// With no bag, null is returned whatever the index. Once the bag exists, the index goes
		// straight to UDDIElementBag.get.
		if (null != publisherAssertions) {
			el = (PublisherAssertion) publisherAssertions.get(i);
		}
		return el;
	}

    /**
     * returns the AuthorizedName, creating it if missing
     * @return AttrAuthorizedName Attribute
     * @throws UDDIException
     */
	public AttrAuthorizedName addAuthorizedName()
									throws UDDIException {
		if (null == this.authorizedName) {
			this.authorizedName = new AttrAuthorizedName();
		}
		return authorizedName;
	}

    /**
     * Returns the authorizedName
     * @return AttrAuthorizedName
     */
	public AttrAuthorizedName getAuthorizedName() {
		return authorizedName;
	}

    /**
     * sets the attributes for a new publisherAssertion
     * @param name - name for attribute
     * @param value - value for attribute
     * @throws UDDIException
     */
	public void setAttribute(String name, String value) throws UDDIException {
        // name must be non-null. Only "authorizedName" is accepted; any other name throws
        // EX_INVALID_ATTRIBUTE carrying this tag and the rejected name.
        if (name.equals("authorizedName")) {
			AttrAuthorizedName att = addAuthorizedName();
			att.setValue(value);
        } else {
			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, new String[] { PublisherAssertions.TAG, name });
		}
		return;
	}

	/**
	 * <code>
	 *   <!ELEMENT publisherAssertions 
	 *      ( publisherAssertion)* >
	 * </code>
	 * @see com.hp.mw.uddi.request.common.PublisherAssertion
	 */

    /**
     * Walk through the object tree and construct XML for only the direct
     * descendent objects of this object
     * @return String the XML represntation of this object for v1 only
     * @throws UDDIException
     */
	public String toXMLv1() throws UDDIException {
		// This element has no version 1 form, so every v1 serialisation fails.
		throw new UDDIException(UDDIError.EX_unsupported);
	}

	
    /**
     * Walk through the object tree and construct XML for only the direct
     * descendent objects of this object
     * @return String the XML represntation of this object for v2 only
     * @throws UDDIException
     */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();

		// This uses the local attrToXMLv2, which writes generic, operator and xmlns but not
		// truncated, although super.validate still checks truncated.
		s.append("<").append(getTag()).append(attrToXMLv2());

        // authorizedName is written after the other attributes but before ">", so it stays inside
        // the opening tag.
        if (null != this.authorizedName) {
			s.append(this.authorizedName.toXMLv2());
		}

		s.append(">");

		if (null != this.publisherAssertions) {
            int numAsserts = this.publisherAssertions.size();
			for (int i=0; i < numAsserts; i++) {
				s.append(((PublisherAssertion) this.publisherAssertions.get(i)).toXMLv2());
			}
		}

		s.append("</").append(getTag()).append(">");

		return s.toString();
	}

    /**
     * Walk through the object tree and construct XML attributes only the
     * attributes for this object
     * @return String the XML represntation of this objects attributes v2 only
     * @throws UDDIException
     */
	public String attrToXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();

		// Attribute order is generic, operator, xmlns. A null one goes to
		// errorMissingRequiredAttribute instead of being skipped.
		if (null != generic) {
			s.append(this.generic.toXMLv2());
		} else {
			errorMissingRequiredAttribute("generic");
		}

		if (null != operator) {
			s.append(this.operator.toXMLv2());
		} else {
			errorMissingRequiredAttribute("operator");
		}

		if (null != xmlns) {
			s.append(this.xmlns.toXMLv2());
		} else {
            errorMissingRequiredAttribute("xmlns");
        }

		return s.toString();
	}

    /**
     * Walk through the object tree and validate this object and all of its
     * descendent objects
     * @throws UDDIException
     */
	public void validate() throws UDDIException {
		// An absent or empty assertion list passes; only the assertions that are present are
		// validated.
		super.validate();

        if (null != this.publisherAssertions) {
            int numAsserts = this.publisherAssertions.size();
			for (int i=0; i < numAsserts; i++) {
				((PublisherAssertion) this.publisherAssertions.get(i)).validate();
			}
        }
	}

	public String getTag() {
			return TAG;
	}

}
