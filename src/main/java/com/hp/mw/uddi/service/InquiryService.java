/*
 * Reads an XML inquiry message into a UDDI request object and uses the request name to build an
 * empty response of the matching type. It preprocesses both, then dispatches by that name to the
 * inquiry data provider, which fills the response in place. Finally it marshals the filled
 * response back to a string. The provider is created once in the constructor and shared by every
 * call to getResponse. Failures are logged and answered with a SOAP fault string rather than
 * propagated to the caller.
 */
package com.hp.mw.uddi.service;

import com.hp.mw.uddi.dpi.InquiryDataProvider;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIAPIMapper;
import com.hp.mw.uddi.request.common.UDDIElementFactory;
import com.hp.mw.uddi.request.common.UDDIRequest;
import com.hp.mw.uddi.request.common.UDDIXMLMessage;
import com.hp.mw.uddi.request.inquire.FindBinding;
import com.hp.mw.uddi.request.inquire.FindBusiness;
import com.hp.mw.uddi.request.inquire.FindRelatedBusinesses;
import com.hp.mw.uddi.request.inquire.FindService;
import com.hp.mw.uddi.request.inquire.FindTModel;
import com.hp.mw.uddi.request.inquire.GetBindingDetail;
import com.hp.mw.uddi.request.inquire.GetBusinessDetail;
import com.hp.mw.uddi.request.inquire.GetBusinessDetailExt;
import com.hp.mw.uddi.request.inquire.GetServiceDetail;
import com.hp.mw.uddi.request.inquire.GetTModelDetail;
import com.hp.mw.uddi.request.response.BindingDetail;
import com.hp.mw.uddi.request.response.BusinessDetail;
import com.hp.mw.uddi.request.response.BusinessDetailExt;
import com.hp.mw.uddi.request.response.BusinessList;
import com.hp.mw.uddi.request.response.RelatedBusinessesList;
import com.hp.mw.uddi.request.response.ServiceDetail;
import com.hp.mw.uddi.request.response.ServiceList;
import com.hp.mw.uddi.request.response.TModelDetail;
import com.hp.mw.uddi.request.response.TModelList;
import com.hp.mw.uddi.request.response.UDDIResponse;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.StringReader;

//
// @(#) Class InquiryService. Implementation of UDDI inquiry methods.
//

public class InquiryService extends UDDIService {

	private InquiryDataProvider myDataProvider = null;

	public InquiryService() throws UDDIException {
		super();
		// The cast is unchecked at compile time. If the provider built for "inquiry" is of another
		// type, a ClassCastException escapes the constructor even though it only declares
		// UDDIException.
		myDataProvider = (InquiryDataProvider) createDpi("inquiry");
	}

	public String getResponse(UDDIXMLMessage xmlRequest) {
		String response = null;
		try {
			// unmarshall request string to UDDI request object
			StringReader reader = new StringReader(xmlRequest.getMessage());
			// The request's concrete class comes from the XML content, while the branch below is
			// chosen from requestName. If the two disagree, the branch cast throws
			// ClassCastException, which the generic handler turns into a server fault.
			UDDIRequest uddiRequest =
				(UDDIRequest) UDDIElementFactory.create(reader);

			// initialize response
			UDDIResponse uddiResponse = null;
			String requestName = xmlRequest.getRequestName();
			// The response type is chosen from the same name, so each branch can cast it to the
			// class its provider method expects. A name that matches no branch skips the dispatch
			// and marshals this response as the mapper returned it.
			uddiResponse = UDDIAPIMapper.createResponse(requestName);

			// pre-process
			preprocess(uddiRequest, uddiResponse);

			// process
			if (requestName.equals("find_binding")) {
				myDataProvider.findBinding((FindBinding) uddiRequest,
						(BindingDetail) uddiResponse);
			} else if (requestName.equals("find_business")) {
				myDataProvider.findBusiness((FindBusiness) uddiRequest,
						(BusinessList) uddiResponse);
			} else if (requestName.equals("find_relatedBusinesses")) {
				myDataProvider.findRelatedBusinesses(
						(FindRelatedBusinesses) uddiRequest,
						(RelatedBusinessesList) uddiResponse);
			} else if (requestName.equals("find_service")) {
				myDataProvider.findService((FindService) uddiRequest,
						(ServiceList) uddiResponse);
			} else if (requestName.equals("find_tModel")) {
				// find_tModel always answers with a fresh TModelList
				uddiResponse = new TModelList();
				// The new TModelList replaces the mapper's response, so it needs its own
				// preprocessing pass before the provider fills it.
				preprocess(uddiRequest, uddiResponse);
				myDataProvider.findTModel(
						(FindTModel) uddiRequest, (TModelList) uddiResponse);
			} else if (requestName.equals("get_bindingDetail")) {
				myDataProvider.getBindingDetail((GetBindingDetail) uddiRequest,
						(BindingDetail) uddiResponse);
			} else if (requestName.equals("get_businessDetail")) {
				myDataProvider.getBusinessDetail(
						(GetBusinessDetail) uddiRequest,
						(BusinessDetail) uddiResponse);
			} else if (requestName.equals("get_businessDetailExt")) {
				myDataProvider.getBusinessDetailExt(
						(GetBusinessDetailExt) uddiRequest,
						(BusinessDetailExt) uddiResponse);
			} else if (requestName.equals("get_serviceDetail")) {
				myDataProvider.getServiceDetail((GetServiceDetail) uddiRequest,
						(ServiceDetail) uddiResponse);
			} else if (requestName.equals("get_tModelDetail")) {
				myDataProvider.getTModelDetail((GetTModelDetail) uddiRequest,
						(TModelDetail) uddiResponse);
			}

			// response checking
			if (null == uddiResponse) {
				// This check runs after dispatch, so a null from the mapper has already been
				// passed, cast, into the provider by then. The request name is supplied as both
				// error arguments.
				throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,
						new String[] { requestName, requestName });
			}

			// marshalling response
			response = postprocess(uddiResponse);

			// Records the request name, the tag of the response actually produced, and the generic
			// version.
			UDDIAudit.log("Success (inquiry): In:" + xmlRequest.getRequestName()
					+ " Out:" + uddiResponse.getTag() + " v" + xmlRequest.getGeneric());
		} catch (UDDIException e) {
			UDDIAudit.log("FAILED (inquiry): { generic: " +
					 xmlRequest.getGeneric() + " request: " + 
					 xmlRequest.getMessage().trim());
			// A UDDIException keeps its own error code, message and side in the fault.
			response =
				createSOAPFaultMessage(
						xmlRequest.getGeneric(),
						e.getError(),
						e.getErrorMessage(),
						e.getErrorSide());
			UDDIAudit.log("response: " + response.trim());
			UDDIAudit.log(e);
			UDDIAudit.log("} FAILED ========================================");
		} catch (Exception e) {
			UDDIAudit.log("FAILED (inquiry): { generic: " +
					 xmlRequest.getGeneric() + " request: " + 
					 xmlRequest.getMessage().trim());
			// Any other exception becomes a fault with code 10500, the exception's text, and side
			// "Server".
			response =
				createSOAPFaultMessage(
						xmlRequest.getGeneric(),
						10500,
						e.toString(),
						"Server");
			UDDIAudit.log("response: " + response.trim());
			UDDIAudit.log(e);
			UDDIAudit.log("} FAILED ========================================");
		}
		return response;
	}
}
