/*
 * Holds the attributes that response elements share, namely generic, operator, truncated and
 * xmlns, and turns them into attribute text that subclasses place in their opening tags. Each
 * attribute has a setter that takes the attribute object, a setter that takes a string and creates
 * the object if needed, a lazy add method and a getter. The constructor prepares generic,
 * truncated and operator, but xmlns stays null until it is set, so serializing or validating a
 * fresh response passes xmlns to errorMissingRequiredAttribute. Subclasses call super.toXMLv1,
 * super.toXMLv2 and super.validate before handling their own children.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrGeneric;
import com.hp.mw.uddi.request.common.AttrOperator;
import com.hp.mw.uddi.request.common.AttrTruncated;
import com.hp.mw.uddi.request.common.AttrXMLNS;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Base class for UDDI responses, holding the common generic, xmlns,
 * operator and truncated attributes
 */

public class UDDIResponse extends UDDIElement {
	//---------------------------------------------------------------
	// Data
	//---------------------------------------------------------------
	protected AttrGeneric generic = null;
	/**
	 * The constructor leaves this null; set it through setXMLNS or addXMLNS before output or
	 * validation.
	 */
	protected AttrXMLNS xmlns = null;
	protected AttrOperator operator = null;
	protected AttrTruncated truncated = null;

	//---------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------

	/**
	 * Creates the generic, truncated and operator attributes.
	 */
	public UDDIResponse() {
		super();
		// Creating these up front means the add methods and string setters later reuse these
		// objects instead of replacing them.
		addGeneric();
		addTruncated();
		addOperator();
	}

	//---------------------------------------------------------------
	/**
	 * Method setGeneric
	 */
	public void setGeneric(AttrGeneric atrgen) {
		// Accepts null, which clears the attribute, so output and validate later report generic as
		// missing.
		this.generic = atrgen;
	}

	public void setGeneric(String atrgen)
							throws UDDIException {
		// Reuses any existing attribute object, so a value set here also changes an AttrGeneric
		// that was passed in earlier through the other setter.
		if (null == this.generic) {
			this.generic = new AttrGeneric();
		}
		this.generic.setValue(atrgen);
	}

	public AttrGeneric addGeneric() {

		if (null == this.generic) {
			this.generic = new AttrGeneric();
		}

		return this.generic;

	}

	/**
	 * Method getGeneric
	 * 
	 * @return
	 */
	public AttrGeneric getGeneric() {

		return this.generic;

	}

	//---------------------------------------------------------------
	/**
	 * Method setXMLNS
	 */
	public void setXMLNS(AttrXMLNS attrxmlns) {
		this.xmlns = attrxmlns;
	}

	public void setXMLNS(String attrxmlns)
							throws UDDIException {
		if (null == this.xmlns) {
			this.xmlns = new AttrXMLNS();
		}
		this.xmlns.setValue(attrxmlns);
	}

	public AttrXMLNS addXMLNS() {

		if (null == this.xmlns) {
			this.xmlns = new AttrXMLNS();
		}

		return this.xmlns;

	}

	/**
	 * Method getXMLNS
	 * 
	 * @return
	 */
	public AttrXMLNS getXMLNS() {

		return this.xmlns;

	}

	//---------------------------------------------------------------
	/**
	 * Method setOperator
	 */
	public void setOperator(AttrOperator atrop) {
		this.operator = atrop;
	}

	public void setOperator(String atrop)
							throws UDDIException {
		if (null == this.operator) {
			this.operator = new AttrOperator();
		}
		this.operator.setValue(atrop);
	}

	public AttrOperator addOperator() {

		if (null == this.operator) {
			this.operator = new AttrOperator();
		}

		return this.operator;

	}

	/**
	 * Method getOperator
	 * 
	 * @return
	 */
	public AttrOperator getOperator() {

		return this.operator;

	}

	//---------------------------------------------------------------

	/**
	 * Method setTruncated
	 */
	public void setTruncated(AttrTruncated trunc) {
		this.truncated = trunc;
	}

	public void setTruncated(String trunc)
							throws UDDIException {
		if (null == this.truncated) {
			this.truncated = new AttrTruncated();
		}
		this.truncated.setValue(trunc);
	}

	/**
	 * Returns the existing attribute when there is one, so calling add twice yields the same
	 * object.
	 */
	public AttrTruncated addTruncated() {
		if (null == this.truncated) {
			this.truncated = new AttrTruncated();
		}

		return this.truncated;
	}

	/**
	 * Method getTruncated
	 * 
	 * @return
	 */
	public AttrTruncated getTruncated() {
		return this.truncated;
	}

	//---------------------------------------------------------------
	// Output
	//---------------------------------------------------------------

	
	// <!ATTLIST Details generic CDATA #REQUIRED operator CDATA #REQUIRED xmlns
	// CDATA #REQUIRED>
	// <!ATTLIST Details generic CDATA #REQUIRED operator CDATA #REQUIRED
	// truncated (true | false) "false" xmlns CDATA #REQUIRED>

	public String toXMLv2() throws UDDIException {

		// Attributes are appended in the fixed order generic, operator, truncated, xmlns; a
		// missing one is passed by name to errorMissingRequiredAttribute and adds no text.
		StringBuffer s = new StringBuffer();

		if (null != this.generic) {
			s.append(this.generic.toXMLv2());
		} else {
			errorMissingRequiredAttribute("generic");
		}

		if (null != this.operator) {
			s.append(this.operator.toXMLv2());
		} else {
			errorMissingRequiredAttribute("operator");
		}

		// truncated is written whenever the object exists, even though the DTD note gives it a
		// default of false.
		if (null != this.truncated) {
			s.append(this.truncated.toXMLv2());
		} else {
			errorMissingRequiredAttribute("truncated");
		}

		if (null != xmlns) {
			s.append(this.xmlns.toXMLv2());
		} else {
			errorMissingRequiredAttribute("xmlns");
		}

		return s.toString();
	}

	// <!ATTLIST Details generic CDATA #REQUIRED operator CDATA #REQUIRED xmlns
	// CDATA #REQUIRED>
	// <!ATTLIST Details generic CDATA #REQUIRED operator CDATA #REQUIRED
	// truncated (true | false) "false" xmlns CDATA #REQUIRED>

	/**
	 * Method toXMLv1
	 * 
	 * @return
	 * @throws com.hp.mw.uddi.exception.UDDIException
	 */
	public String toXMLv1()
							throws UDDIException {

		// Uses the same order and missing-attribute handling as toXMLv2, but each attribute
		// renders its v1 form.
		StringBuffer s = new StringBuffer();

		if (null != this.generic) {
			s.append(this.generic.toXMLv1());
		} else {
			errorMissingRequiredAttribute("generic");
		}

		if (null != this.operator) {
			s.append(this.operator.toXMLv1());
		} else {
			errorMissingRequiredAttribute("operator");
		}

		if (null != this.truncated) {
			s.append(this.truncated.toXMLv1());
		} else {
			errorMissingRequiredAttribute("truncated");
		}

		if (null != xmlns) {
			s.append(this.xmlns.toXMLv1());
		} else {
			errorMissingRequiredAttribute("xmlns");
		}

		return s.toString();

	}

	
	//---------------------------------------------------------------
	// Utility Methods
	//---------------------------------------------------------------

	public void validate()
							throws UDDIException {

		// Each attribute that is present validates itself; absent ones are reported by name, in
		// the same order used for output.
		if (null != this.generic) {
			this.generic.validate();
		} else {
			errorMissingRequiredAttribute("generic");
		}

		if (null != this.operator) {
			this.operator.validate();
		} else {
			errorMissingRequiredAttribute("operator");
		}

		if (null != this.truncated) {
			this.truncated.validate();
		} else {
			errorMissingRequiredAttribute("truncated");
		}

		if (null != xmlns) {
			this.xmlns.validate();
		} else {
			errorMissingRequiredAttribute("xmlns");
		}

	}
}
