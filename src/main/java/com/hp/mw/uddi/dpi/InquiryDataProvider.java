/*
 * Declares the read side of the registry's data layer: one method for each UDDI inquiry call, plus
 * validateValues. Each method takes a parsed request and a response object that the caller has
 * already created, and returns nothing. The caller reads its answer from that response object
 * after the call, and failures arrive as UDDIException. Find methods receive list types, get
 * methods receive detail types, and validateValues receives a DispositionReport.
 */
package com.hp.mw.uddi.dpi;

import com.hp.mw.uddi.exception.UDDIException;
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
import com.hp.mw.uddi.request.publish.ValidateValues;
import com.hp.mw.uddi.request.response.BindingDetail;
import com.hp.mw.uddi.request.response.BusinessDetail;
import com.hp.mw.uddi.request.response.BusinessDetailExt;
import com.hp.mw.uddi.request.response.BusinessList;
import com.hp.mw.uddi.request.response.DispositionReport;
import com.hp.mw.uddi.request.response.RelatedBusinessesList;
import com.hp.mw.uddi.request.response.ServiceDetail;
import com.hp.mw.uddi.request.response.ServiceList;
import com.hp.mw.uddi.request.response.TModelDetail;
import com.hp.mw.uddi.request.response.TModelList;

public interface InquiryDataProvider {

	/**
	 * findBinding fills a BindingDetail, the same type getBindingDetail fills, so both calls yield
	 * the same response shape.
	 */
	public void findBinding(FindBinding data, BindingDetail result) throws UDDIException;

	public void findBusiness(FindBusiness data, BusinessList result) throws UDDIException;

	/**
	 * The related-businesses search has its own response type, RelatedBusinessesList, not the
	 * BusinessList that findBusiness uses.
	 */
	public void findRelatedBusinesses(FindRelatedBusinesses data, RelatedBusinessesList result) throws UDDIException;

	public void findService(FindService data, ServiceList result) throws UDDIException;

	public void findTModel(FindTModel data, TModelList result) throws UDDIException;

	public void getBindingDetail(GetBindingDetail data, BindingDetail result) throws UDDIException;

	public void getBusinessDetail(GetBusinessDetail data, BusinessDetail result) throws UDDIException;

	/**
	 * The extended business detail request has its own response type, BusinessDetailExt, separate
	 * from the BusinessDetail used by getBusinessDetail.
	 */
	public void getBusinessDetailExt(GetBusinessDetailExt data, BusinessDetailExt result) throws UDDIException;

	public void getServiceDetail(GetServiceDetail data, ServiceDetail result) throws UDDIException;

	public void getTModelDetail(GetTModelDetail data, TModelDetail result) throws UDDIException;
	
	/**
	 * The request type comes from the publish package, yet the method sits on the inquiry side and
	 * reports through a DispositionReport, not a detail or list.
	 */
	public void validateValues(ValidateValues request, DispositionReport result) throws UDDIException;
}
