package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.WeakHashMap;

/**
 * Element <b>bindingTemplate</b>. Contains all the information necessary to use
 * a particular binding.
 * 
 * <pre>
 * Mandatory characteristics:
 * 
 * 1) XML schema sets default: FALSE
 * 2) XML schema nillable: FALSE
 * 3) Dependents:
 *    a) {@link AttrBindingKey} 	REQUIRED
 *    b) {@link TModelInstanceDetails} 	REQUIRED
 * 4) Validations: unique description language, accessPoint or hostingRedirector present
 * 5) Other Attributes:  
 *    a) {@link AttrBindingKey}  SUBSTITUTABLE
 *    b) {@link AttrServiceKey} SUBSTITUTABLE
 * </pre>
 * 
 * <p><b>Notes:</b></p>
 * <br>
 * description<br>
 * <p>A {@link UDDIElementBag} is used to store the 
 * {@link Description} objects; at most one description per language.<br>
 * <br>
 * accessPoint<br>
 * <p>XML schema sets minOccurs="0" and maxOccurs="1", but
 * validation rules declare that accessPoint is mandatory in 
 * absence of hostingRedirector.</p><br>
 * <br>
 * hostingRedirector<br>
 * <p>XML schema sets minOccurs="0" and maxOccurs="1", but
 * validation rules declare that hostingRedirector is mandatory in 
 * absence of accessPoint.</p><br>
 * <br>
 * tModelInstanceDetails<br>
 * <p>tModelInstanceDetails is required.</p><br>
 */
public class BindingTemplate extends UDDIElement {

	public static final String TAG = "bindingTemplate";
		
	private UDDIElementBag descriptions = null;
	private AccessPoint accessPoint = null;
	private HostingRedirector hostingRedirector = null;
	private TModelInstanceDetails tModelInstanceDetails = null;
	private AttrServiceKey serviceKey = null;
	private AttrBindingKey bindingKey = null;
	
	/**
	 * Instantiates the {@link Description} object.
	 * @return the Description object
	 */
	public Description addDescription() {
		if ( null == descriptions ) {
			descriptions = new UDDIElementBag();
		}
		Description description = new Description();
		descriptions.add(description);
		return description;
	}
	
	/**
	 * Returns the {@link Description} object at the specified position in the bag.
	 * @return the Description object
	 */
	public Description getDescription(int i) {
		Description el = null;
		if (null != descriptions) {
			el = (Description) descriptions.get(i);
		}
		return el;
	}
	
	/**
	 * Instantiates the {@link AccessPoint} object.
	 * @return the AccessPoint object
	 */
	public AccessPoint addAccessPoint() {
		// At most one instance is kept; a repeated accessPoint element reuses the existing object.
		// The same holds for the other single-valued children and attributes.
		if ( null == accessPoint ) {
			accessPoint = new AccessPoint();
		}
		return accessPoint;
	}
	
	public AccessPoint getAccessPoint() {
		return accessPoint;
	}
	
	/**
	 * Instantiates the HostingRedirector object.
	 * @return the HostingRedirector object
	 */
	public HostingRedirector addHostingRedirector() {
		if ( null == hostingRedirector ) {
			hostingRedirector = new HostingRedirector();
		}
		return hostingRedirector;
	}
	
	public HostingRedirector getHostingRedirector() {
		return hostingRedirector;
	}
	
	/**
	 * Instantiates the {@link TModelInstanceDetails} object.
	 * @return the TModelInstanceDetails object
	 */
	public TModelInstanceDetails addTModelInstanceDetails() {
		if ( null == tModelInstanceDetails ) {
			tModelInstanceDetails = new TModelInstanceDetails();
		}
		return tModelInstanceDetails;
	}
	
	public TModelInstanceDetails getTModelInstanceDetails() {
		return tModelInstanceDetails;
	}
	
	/**
	 * Instantiates the serviceKey attribute object.
	 * @return the AttrServiceKey object
	 */
	public AttrServiceKey addServiceKey() {
		if ( null == serviceKey ) {
			serviceKey = new AttrServiceKey();
		}
		return serviceKey;
	}
	
	public AttrServiceKey getServiceKey() {
		return serviceKey;
	}
	
	/**
	 * Instantiates the bindingKey attribute object.
	 * @return the AttrBindingKey object
	 */
	public AttrBindingKey addBindingKey() {
		if ( null == bindingKey ) {
			bindingKey = new AttrBindingKey();
		}
		return bindingKey;
	}
	
	public AttrBindingKey getBindingKey() {
		return bindingKey;
	}
	
	/**
	 * Adds a sub element to the bindingTemplate element. Used by
	 * the element parser.
	 * @param elementName the name of the sub element.
	 * @return the element instance. Returns the <code>Description</code> object on <i>description</i> element;
	 *   returns the <code>AccessPoint</code> object on <i>accessPoint</i> element;
	 *   returns the <code>HostingRedirector</code> object on <i>hostingRedirector</i> element;
	 *   returns the <code>TModelInstanceDetails</code> object on <i>tModelInstanceDetails</i> element.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
		// Children are matched by local name only; namespaceURI is passed on only to the
		// superclass for unknown names.
		if (elementName.equals("description")) {
			return addDescription();
		} else if (elementName.equals("accessPoint")) {
			return addAccessPoint();
		} else if (elementName.equals("hostingRedirector")) {
			return addHostingRedirector();
		} else if (elementName.equals("tModelInstanceDetails")) {
			return addTModelInstanceDetails();
		} else {
			return super.addElement(namespaceURI, elementName);
		}
	}
	
	/**
	 * Sets an attribute to the bindingTemplate element.
	 * @param name the name of the attribute.
	 * @param value the value of the attibute
	 */
	public void setAttribute(String name, String value) throws UDDIException {
		// Other attributes go to the superclass. A repeated serviceKey or bindingKey overwrites
		// the value on the same object.
		if (name.equals("serviceKey")) {
			AttrServiceKey att = addServiceKey();
			att.setValue(value);
		} else if (name.equals("bindingKey")) {
			AttrBindingKey att = addBindingKey();
			att.setValue(value);
		} else {
			super.setAttribute(name, value);
		}
	}
	
	public String getTag() {
		return TAG;
	}
	
	public String toXMLv1() throws UDDIException {
		return toXMLv2();
	}
	
	/**
	 * Output order is fixed whatever the parse order was: serviceKey, then bindingKey in the start
	 * tag, then descriptions in insertion order, accessPoint, hostingRedirector and
	 * tModelInstanceDetails.
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer("<");
		s.append(getTag());
		
		if (null != serviceKey) {
			s.append( serviceKey.toXMLv2() );
		}
		if (null != bindingKey) {
			s.append( bindingKey.toXMLv2() );
		}
		s.append(">");
		
		if (null != descriptions) {
			for (int i = 0; i < descriptions.size(); i++) {
				s.append( ((Description) descriptions.get(i)).toXMLv2() );
			}
		}
		if ( null != accessPoint ) {
			s.append(accessPoint.toXMLv2());
		}
		if ( null != hostingRedirector ) {
			s.append(hostingRedirector.toXMLv2());
		}
		if ( null != tModelInstanceDetails ) {
			s.append(tModelInstanceDetails.toXMLv2());
		}
		
		s.append("</").append(getTag()).append(">");
		return s.toString();
		
	}
	
	/**
	 * Checks serviceKey if present, the required bindingKey, then descriptions, then access point
	 * or redirector, then the required tModelInstanceDetails. The first failure stops validation.
	 */
	public void validate() throws UDDIException {
		
		if (null != serviceKey) {
			serviceKey.validate();
		}
		
		if (null == bindingKey) {
			errorMissingRequiredAttribute("bindingKey");
		}
		bindingKey.validate();
		
		if (null != descriptions) {
			int numOfDescriptions = descriptions.size();
			if (numOfDescriptions > 0) {
				Description desc = null;
				AttrXMLLang lang = null;
				String keyLang = null;
				// Capacity 2n with load factor 1 keeps the map from resizing during the loop; e.g.
				// 3 descriptions give capacity 6. The map lives only for this check.
				WeakHashMap hashMap = new WeakHashMap(2 * numOfDescriptions, 1);

				// each language may have only one description
				for (int i = 0; i < numOfDescriptions; i++) {
					desc = (Description) descriptions.get(i);
					// Each description is validated before its language is checked for duplicates.
					desc.validate();
					lang = desc.getXMLLang();
					keyLang = null;
					if (null != lang) {
						keyLang = lang.getValue();
					}
					// A missing or empty xml:lang both map to "", so two descriptions without a
					// language count as a repeat.
					if (null == keyLang || 0 == keyLang.length()) {
						keyLang = "";
					}
					if (hashMap.containsKey(keyLang))
						throw new UDDIException(
							UDDIError.EX_REPEATED_ELEMENT,
							new String[] {"description", "description", keyLang });
					else
						hashMap.put(keyLang, desc);
				}
			}
		}
		if (null != accessPoint) {
			accessPoint.validate();
		}
		if (null != hostingRedirector) {
			hostingRedirector.validate();
		}
		// Both may be present; only the absence of both is rejected.
		if (null == hostingRedirector && null == accessPoint) {
			throw new UDDIException(UDDIError.EX_BINDING_TEMPLATE_HOST_ACCESS_POINT);
		}
		if (null == tModelInstanceDetails) {
			errorMissingRequiredElement("tModelInstanceDetails");
		}
		tModelInstanceDetails.validate();
	}
}
