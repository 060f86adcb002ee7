/*
 * Collects the bindingTemplate children of a bindingTemplates element as the parser reports them,
 * then serializes or validates them in insertion order. The bag is created lazily, so every reader
 * treats a null bag as empty.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Element <b>bindingTemplates</b>.
 * @see BindingTemplate
 *
 * Validations rules: 
 * a) EX_INVALID_ELEMENT.
 * 
 */
public class BindingTemplates extends UDDIElement {
	
	public final static String TAG = "bindingTemplates";
	
	private UDDIElementBag bindingTemplates = null;

	public BindingTemplates() {
		// NOP Constructor
	}
	
	/**
	 * Each call appends a new, empty template that the parser then fills, so repeated tags are all
	 * kept.
	 */
	public BindingTemplate addBindingTemplate() {
		if ( null == bindingTemplates ) {
			bindingTemplates = new UDDIElementBag();
		}
		BindingTemplate bindingTemplate = new BindingTemplate();
		bindingTemplates.add(bindingTemplate);
		return bindingTemplate;
	}
	
	/**
	 * Returns null if no template was ever added.
	 */
	public BindingTemplate getBindingTemplate(int i) {
		BindingTemplate el = null;
		if (null != bindingTemplates) {
			el = (BindingTemplate) bindingTemplates.get(i);
		}
		return el;
	}
	
	/**
	 * Keeps the bag and only empties it.
	 */
	public void clearBindingTemplates() {
		if (null == bindingTemplates)
			return;
		bindingTemplates.clear();
	}
	
	/**
	 * The namespace is not consulted; any child tag other than bindingTemplate raises
	 * EX_INVALID_ELEMENT with this tag and the offending name.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
		if (elementName.equals(BindingTemplate.TAG)) {
			return addBindingTemplate();
		} else {
			String [] args = { TAG, elementName };
			throw new UDDIException(
					UDDIError.EX_INVALID_ELEMENT,
					args);
		}
	}
	
	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		return toXMLv2();
	}
		
	/**
	 * With no templates this yields <bindingTemplates></bindingTemplates>.
	 */
	public String toXMLv2() throws UDDIException {
		
		StringBuffer s = new StringBuffer();
		s.append(new StringBuffer().append("<").append(getTag()).toString());
		
		s.append(">");
		if (null != bindingTemplates) {
			for (int i = 0; i < bindingTemplates.size(); i++) {
				s.append(((BindingTemplate) bindingTemplates.get(i)).toXMLv2());
			}
		}
		s.append(new StringBuffer().append("</").append(getTag()).append(">").toString());
		return s.toString();
	}
	
	/**
	 * An empty element passes, and the first failing template's exception stops the loop.
	 */
	public void validate() throws UDDIException {
		
		if (null != bindingTemplates) {
			for (int i = 0; i < bindingTemplates.size(); i++) {
				((BindingTemplate) bindingTemplates.get(i)).validate();
			}
		}
	}
}
