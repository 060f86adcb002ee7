/*
 * Collects serviceInfo children in the order they are added, and hands serialization in either
 * UDDI version and validation down to each child, wrapping the output in serviceInfos tags. Unlike
 * the version-2-only list type beside it, it supports toXMLv1, which uses each child's version 1
 * output.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * The serviceInfos element: a list of serviceInfo elements.
 */
public class ServiceInfos extends UDDIElement {

	public static final String TAG = "serviceInfos";
	/**
	 * Created by addServiceInfo on first use; null means no children and gives an empty
	 * <serviceInfos></serviceInfos> pair in either version.
	 */
	private UDDIElementBag serviceInfos = null;

	/**
	 * Creates a new <code>serviceInfo</code> instance.
	 */
	public ServiceInfo addServiceInfo() {
		if (null == serviceInfos)
			serviceInfos = new UDDIElementBag();

		ServiceInfo serviceInfo = new ServiceInfo();
		serviceInfos.add(serviceInfo);
		return serviceInfo;
	}

	/**
	 * Returns specified instance of <code>serviceInfo</code>
	 */
	public ServiceInfo getServiceInfo(int i) {
		ServiceInfo el = null;

		if (null != serviceInfos)
			el = (ServiceInfo) serviceInfos.get(i);

		return el;
	}

	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException {
		if (elementName.equals("serviceInfo"))
			return addServiceInfo();
		else
			return super.addElement(namespaceURI, elementName);
	}

	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		s.append(">");

		// Add service infos
		if (null != serviceInfos)
			for (int i = 0; i < serviceInfos.size(); i++)
				s.append(((ServiceInfo) serviceInfos.get(i)).toXMLv1());

		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		s.append(">");

		// Add service infos
		if (null != serviceInfos)
			for (int i = 0; i < serviceInfos.size(); i++)
				s.append(((ServiceInfo) serviceInfos.get(i)).toXMLv2());

		s.append("</" + getTag() + ">");
		return s.toString();
	}

	/**
	 * An empty list passes. Each child's validate throws on its first missing key or name, which
	 * ends the loop at that child.
	 */
	public void validate() throws UDDIException {
		if (null != serviceInfos) {
			for (int i = 0; i < serviceInfos.size(); i++)
				((ServiceInfo) serviceInfos.get(i)).validate();
		}
	}
}
