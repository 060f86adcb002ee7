/*
 * Holds relatedBusinessInfo children in the order they are added, and hands both version 2 output
 * and validation to each child in turn. An empty or never-filled list is valid and writes out as
 * an empty start and end tag pair. Version 1 output is refused.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * The relatedBusinessInfos element: a list of relatedBusinessInfo elements.
 * Only supported in UDDI version 2.
 */

public class RelatedBusinessInfos extends UDDIElement {

	public static final String TAG = "relatedBusinessInfos";
	/**
	 * Created by the first addRelatedBusinessInfo call; it stays null if none is added, and then
	 * toXMLv2 writes just <relatedBusinessInfos></relatedBusinessInfos>.
	 */
	private UDDIElementBag relatedBusinessInfos = null;

	/**
	 * Creates a new <code>relatedBusinessInfo</code> instance.
	 */
	public RelatedBusinessInfo addRelatedBusinessInfo() {
		if (null == relatedBusinessInfos)
			relatedBusinessInfos = new UDDIElementBag();

		RelatedBusinessInfo relatedBusinessInfo = new RelatedBusinessInfo();
		relatedBusinessInfos.add((UDDIElement) relatedBusinessInfo);
		return relatedBusinessInfo;
	}

	/**
	 * Returns specified instance of <code>relatedBusinessInfo</code> instance.
	 */
	public RelatedBusinessInfo getRelatedBusinessInfo(int i) {
		RelatedBusinessInfo el = null;
		if (null != relatedBusinessInfos)
			el = (RelatedBusinessInfo) relatedBusinessInfos.get(i);

		return el;
	}

	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException {
		if (elementName.equals("relatedBusinessInfo"))
			return addRelatedBusinessInfo();
		else
			return super.addElement(namespaceURI, elementName);
	}

	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
				new String[] { TAG, TAG });
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		s.append(">");

		// Add business infos
		if (null != relatedBusinessInfos) {
			for (int i = 0; i < relatedBusinessInfos.size(); i++) {
				s.append(((RelatedBusinessInfo) relatedBusinessInfos.get(i))
						.toXMLv2());
			}
		}

		s.append("</" + getTag() + ">");
		return s.toString();
	}

	/**
	 * No minimum count is enforced. Validation stops at the first child that throws, so the
	 * children after it are not checked.
	 */
	public void validate() throws UDDIException {
		if (null != relatedBusinessInfos) {
			for (int i = 0; i < relatedBusinessInfos.size(); i++)
				((RelatedBusinessInfo) relatedBusinessInfos.get(i)).validate();
		}
	}
}
