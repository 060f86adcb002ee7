/*
 * Declares the write side of the data layer, one method for each UDDI publish call. The four
 * delete methods, addPublisherAssertions and deletePublisherAssertions take only the request and
 * return nothing, so their outcome is either normal return or a UDDIException. The save methods
 * and the assertion and registered-info queries also take a response object created by the caller,
 * which holds the answer after the call.
 */
package com.hp.mw.uddi.dpi;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.publish.AddPublisherAssertions;
import com.hp.mw.uddi.request.publish.DeleteBinding;
import com.hp.mw.uddi.request.publish.DeleteBusiness;
import com.hp.mw.uddi.request.publish.DeletePublisherAssertions;
import com.hp.mw.uddi.request.publish.DeleteService;
import com.hp.mw.uddi.request.publish.DeleteTModel;
import com.hp.mw.uddi.request.publish.GetAssertionStatusReport;
import com.hp.mw.uddi.request.publish.GetPublisherAssertions;
import com.hp.mw.uddi.request.publish.GetRegisteredInfo;
import com.hp.mw.uddi.request.publish.SaveBinding;
import com.hp.mw.uddi.request.publish.SaveBusiness;
import com.hp.mw.uddi.request.publish.SaveService;
import com.hp.mw.uddi.request.publish.SaveTModel;
import com.hp.mw.uddi.request.publish.SetPublisherAssertions;
import com.hp.mw.uddi.request.response.AssertionStatusReport;
import com.hp.mw.uddi.request.response.BindingDetail;
import com.hp.mw.uddi.request.response.BusinessDetail;
import com.hp.mw.uddi.request.response.PublisherAssertions;
import com.hp.mw.uddi.request.response.RegisteredInfo;
import com.hp.mw.uddi.request.response.ServiceDetail;
import com.hp.mw.uddi.request.response.TModelDetail;

public interface PublishDataProvider {

	/**
	 * Delete calls have no response parameter, so a caller learns of a failure only through the
	 * thrown UDDIException.
	 */
	public void deleteBinding(DeleteBinding data) throws UDDIException;

	public void deleteBusiness(DeleteBusiness data) throws UDDIException;

	public void deleteService(DeleteService data) throws UDDIException;

	public void deleteTModel(DeleteTModel data) throws UDDIException;

	/**
	 * Each save call receives the detail type of the entity it saves. For example, saveBinding
	 * pairs with BindingDetail, the same type the inquiry side uses for bindings.
	 */
	public void saveBinding(SaveBinding data, BindingDetail result) throws UDDIException;

	public void saveBusiness(SaveBusiness data, BusinessDetail result) throws UDDIException;

	public void saveService(SaveService data, ServiceDetail result) throws UDDIException;

	public void saveTModel(SaveTModel data, TModelDetail result) throws UDDIException;

	public void addPublisherAssertions(AddPublisherAssertions data) throws UDDIException;

	public void deletePublisherAssertions(DeletePublisherAssertions data) throws UDDIException;

	/**
	 * Unlike add and delete, setting assertions also takes a PublisherAssertions response, the
	 * same type getPublisherAssertions fills.
	 */
	public void setPublisherAssertions(SetPublisherAssertions data, PublisherAssertions result) throws UDDIException;

	public void getPublisherAssertions(GetPublisherAssertions data, PublisherAssertions result) throws UDDIException;

	/**
	 * The assertion status report is a query on the publish side and returns its answer through
	 * the AssertionStatusReport passed in.
	 */
	public void getAssertionStatusReport(GetAssertionStatusReport data, AssertionStatusReport result)
			throws UDDIException;

	/**
	 * Reports what is registered through the RegisteredInfo response object supplied by the
	 * caller.
	 */
	public void getRegisteredInfo(GetRegisteredInfo data, RegisteredInfo result) throws UDDIException;
}
