package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.dpi.DatabasePoolManager;
import com.hp.mw.uddi.dpi.InquiryDataProvider;
import com.hp.mw.uddi.exception.UDDIError;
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

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Inquiry data provider backed by SQL. Every call takes one connection from the pool named by
 * securePoolName, runs the query with it, and hands it back through closeConnection.
 */
public class SQLInquiryDataProvider implements InquiryDataProvider {

    /**
     * All connections come from the pool registered under this name, so that pool must exist in
     * DatabasePoolManager before any inquiry runs.
     */
    private static final String securePoolName = "uddi";
    private static final boolean DEBUG = true;

    public SQLInquiryDataProvider() {
    }

    public SQLInquiryDataProvider(String driver, String url, String user, String pwd) throws ClassNotFoundException, SQLException {

        // Loading the class lets a JDBC driver register itself with DriverManager. A missing
        // driver class fails here with ClassNotFoundException, at construction rather than at the
        // first query.
        Class.forName(driver);
    }

    //
    // Obtains the secure connection from the pool.
    //
    public Connection getConnection()
    throws UDDIException {

        // The pool manager is a shared singleton. Every connection taken here must go back through
        // closeConnection, or the pool slot stays in use.
        DatabasePoolManager dm = DatabasePoolManager.getInstance();
        return (dm.getConnection(securePoolName));
    }

    //
    // Closes an established connection
    //

    public void closeConnection (Connection conn)
    throws UDDIException {

        // A null connection is ignored, so finally blocks can call this even when getConnection
        // threw before conn was assigned.
        if (null != conn) {
            try {
                conn.close();
            }
            catch (SQLException sqle) {
                // Any SQLException while closing reaches the caller only as EX_fatalError. The SQL
                // detail is not part of the thrown exception.
                throw new UDDIException(UDDIError.EX_fatalError);
            }
        }

    }

    /**
     * Implementation of the UDDI find_binding query.
     *
     * <pre>
     * struct find_binding {
     *
     *  attr :generic = string
     *
     *  attr :maxRows = integer
     *
     *  key :serviceKey = uddi::keyof( uddi :serviceInfo
     *  
     *  struct :findQualifiers = string[]
     *
     *  :tModelBag = struct_ref<uddi :tModelBag>
     * }
     *
     * struct binding_detail {
     *
     *  attr :generic = string
     *
     *  attr :operator = string
     *
     *  attr :truncated = boolean
     *
     * struct :bindingTemplates = uddi :bindingTemplate[]
     * }
     * </pre>
     *
     * A failure will result in a UDDIException
     *
     */
    public void findBinding (FindBinding request, BindingDetail response)
    throws UDDIException {

        // Null arguments are rejected before a connection is taken, so nothing needs releasing on
        // this path. Every public query method below begins with the same check.
        if (null == request || null == response) {
            throw new UDDIException(UDDIError.EX_fatalError);
        }

        // conn starts as null so that the finally block can tell whether getConnection ever
        // succeeded.
        Connection conn = null;
        try {
            conn = getConnection();

            // The query object uses the open connection and writes its results straight into
            // response. The connection must stay open until execute returns.
            FindBindingQuery findBindingQuery = new FindBindingQuery(request, response, conn);
            findBindingQuery.execute();

            closeConnection(conn);
        }
        catch (UDDIException uddie) {
            throw uddie;
        }
        finally {
            // The finally block also runs for unchecked exceptions from the query, so the
            // connection is handed back on every exit path.
            closeConnection(conn);
        }
    }

    /**
     * Implementation of the UDDI find_business query.
     *
     * <pre>
     * struct find_business {
     *
     *  attr :generic = string
     *
     *  attr :listHead = integer
     *
     *  attr :maxRows = integer
     *
     *  name :name = string?
     *
     *  struct :identifierBag = keyed_reference[]
     *
     *  struct :categoryBag = keyed_reference[]
     *
     *  struct :tModelBag = struct_ref<uddi :tModelBag>
     *
     *  struct :discoveryURLs = string[]
     *
     *  bool :findQualifiers = string[]
     * }
     * </pre>
     *
     * A failure will result in a UDDIException
     *
     *
     */
    public void findBusiness (FindBusiness request, BusinessList response)
    throws UDDIException {

        if (null == request || null == response) {
            throw new UDDIException(UDDIError.EX_fatalError);
        }

        Connection conn = null;

        try {
            conn = getConnection();

            FindBusinessQuery findBusinessQuery = new FindBusinessQuery(request, response, conn);
            findBusinessQuery.execute();

            closeConnection(conn);
        }
        catch (UDDIException uddie) {
            throw uddie;
        }
        finally {
            closeConnection(conn);
        }

    }

    /**
     * Implementation of the UDDI find_relatedBusinesses query.
     *
     * <pre>
     * struct find_relatedBusinesses {
     *
     *  attr :generic = string
     *
     *  attr :maxRows = integer
     *
     *  key :businessKey =  uddi::keyof( uddi :businessEntity )
     *
     *  struct :keyedReference =  keyed_reference?
     * }
     *
     * struct relatedBusinessesList {
     *  
     *  attr :generic = string
     *  
     *  attr :operator = string
     *  
     *  attr :truncated = boolean
     *  
     *  key :businessKey =  key
     *  
     *  struct :relatedBusinessInfos = struct_ref<uddi :relatedBusinessInfo>[]
     * }
     * </pre>
     *
     * A failure will result in a UDDIException
     *
     */
    public void findRelatedBusinesses (FindRelatedBusinesses request, RelatedBusinessesList response)
    throws UDDIException {

        if (null == request || null == response) {
            throw new UDDIException(UDDIError.EX_fatalError);
        }

        Connection conn = null;

        try {
            conn = getConnection();

            FindRelatedBusinessQuery findRelatedBusinessQuery = new FindRelatedBusinessQuery(request, response, conn);
            findRelatedBusinessQuery.execute();

            closeConnection(conn);
        }
        catch (UDDIException uddie) {
            throw uddie;
        }
        finally {
            closeConnection(conn);
        }
    }


    /**
     * Implementation of the UDDI find_service query.
     *
     * <pre>
     * struct find_service {
     *
     *  attr :generic = string
     *
     *  attr :listHead = integer
     *
     *  attr :maxRows = integer
     *
     *  key :businessKey = uddi :business_key
     *
     *  name :name = string?
     *
     *  bool :findQualifiers = string[]
     *
     *  struct :categoryBag = keyed_reference[]
     *
     *  struct :tModelBag = struct_ref<uddi :tModelBag>
     * }
     *
     *
     * struct service_list {
     *
     * attr :generic = string
     *
     * attr :operator = string
     *
     * attr :truncated = boolean
     *
     *
     * struct :serviceInfos = uddi :serviceInfo[]
     * }
     * </pre>
     *
     * A failure will result in a UDDIException
     *
     */
    public void findService (FindService request, ServiceList response)
    throws UDDIException {

        if (null == request || null == response) {
            throw new UDDIException(UDDIError.EX_fatalError);
        }

        Connection conn = null;

        try {
            conn = getConnection();

            FindServiceQuery findServiceQuery = new FindServiceQuery(request, response, conn);
            findServiceQuery.execute();
            closeConnection(conn);
        }
        catch (UDDIException uddie) {
            throw uddie;
        }
        finally {
            closeConnection(conn);
        }
    }

    /**
     * Implementation of the UDDI find_tModel query.
     *
     * <pre>
     * struct find_tModel {
     *
     *  attr :generic = string
     *
     *  attr :listHead = integer
     *
     *  attr :maxRows = integer
     *
     *  attr :approximateMatch = string?
     *
     *  :name = string
     *
     *  struct :identifierBag = keyed_reference[]
     *
     *  struct :categoryBag = keyed_reference[]
     *
     *  struct :findQualifiers = string[]
     * }
     *
     * struct tModelList {
     *
     *  attr :generic = string
     *
     *  attr :operator = string
     *
     *  attr :truncated = boolean
     *
     *
     *  struct :tModelInfos = uddi :tModelInfo[]
     * }
     *</pre>
     * A failure will result in a UDDIException
     *
     */
    public void findTModel (FindTModel request, TModelList response)
    throws UDDIException {

        if (null == request || null == response) {
            throw new UDDIException(UDDIError.EX_fatalError);
        }

        Connection conn = null;

        try {
            conn = getConnection();

            FindTModelQuery findTModelQuery = new FindTModelQuery(request, response, conn);
            findTModelQuery.execute();

            closeConnection(conn);
        }
        catch (UDDIException uddie) {
            throw uddie;
        }
        finally {
            closeConnection(conn);
        }
    }

    /**
     * Implementation of the UDDI get_bindingDetail query.
     *
     * <pre>
     * struct get_bindingDetail {
     *
     *  attr :generic = string
     *
     *  key :bindingKey = binding_key?[]
     * }
     *
     * struct binding_detail {
     *
     *  attr :generic = string
     *
     *  attr :operator = string
     *
     *  attr :truncated = boolean
     *
     *
     *  struct :bindingTemplates = uddi :bindingTemplate[]
     * }
     *</pre>
     * A failure will result in a UDDIException
     *
     */
    public void getBindingDetail (GetBindingDetail request, BindingDetail response)
    throws UDDIException {

        if (null == request || null == response) {
            throw new UDDIException(UDDIError.EX_fatalError);
        }

        Connection conn = null;

        // An empty key list is refused with EX_MISSING_KEY before a connection is taken. The two
        // message arguments are the UDDI operation name and the missing element name.
        int numKeys = request.getKeyCount();
        if(0 == numKeys) {
            throw new UDDIException(UDDIError.EX_MISSING_KEY, new String [] {"get_bindingDetail", "bindingKey"});
        }


        try {
                conn = getConnection();

                ArrayList<String> bindingTemplates = new ArrayList<String>();
                // numKeys only sets the initial capacity. The loop below decides how many keys are
                // actually copied.
                ArrayList<String>bindingKeys  = new ArrayList<String>(numKeys);

                // Keys are read until getBindingKey returns null, so the accessor must return null
                // past the last key. For example, with bindingKeys 0 to 2 present and
                // getBindingKey(3) null, the list holds three values at indexes 0, 1 and 2. add(i,
                // ...) always inserts at the current end, so it behaves as an append.
                for(int i=0; null != request.getBindingKey(i); i++) {
                    bindingKeys.add(i, request.getBindingKey(i).getValue());
                }

                FillOutBindingTemplate fillOut = new FillOutBindingTemplate(conn);
                // The first argument is the output list and the second holds the keys. Passing
                // them the other way round would treat the empty result list as the key list.
                fillOut.execute (bindingTemplates, bindingKeys);

                int size = bindingTemplates.size();

                // Templates are added to the response in the order execute left them in the list.
                // An empty list yields an empty binding detail rather than an error.
                for (int i = 0; i<size; i++) {
                    response.addBindingTemplate((String)bindingTemplates.get(i));
                }
                fillOut =null;
                bindingKeys = null;
                bindingTemplates = null;

            closeConnection(conn);
        }
        catch (UDDIException uddie) {
            throw uddie;
        }
        finally {
            closeConnection(conn);
        }

    }

    /**
     * Implementation of the UDDI get_businessDetail query.
     *
     * <pre>
     * struct get_businessDetail {
     *
     *  attr :generic = string
     *
     *  key :businessKey = business_key?[]
     * }
     *
     * struct business_detail {
     *
     *  attr :generic = string
     *
     *  attr :operator = string
     *
     *  attr :truncated = boolean
     *
     *  struct :businessEntities = struct_ref<uddi :businessEntity>[]
     * }
     * </pre>
     *
     * A failure will result in a UDDIException
     *
     */
    public void getBusinessDetail (GetBusinessDetail request, BusinessDetail response)
    throws UDDIException {

        if (null == request || null == response) {
            throw new UDDIException(UDDIError.EX_fatalError);
        }

        Connection conn = null;

        // Same key rules as getBindingDetail: zero keys is EX_MISSING_KEY, and no connection is
        // taken.
        int numKeys = request.getKeyCount();
        if(0 == numKeys) {
            throw new UDDIException(UDDIError.EX_MISSING_KEY, new String [] {"get_businessDetail", "businessKey"});
        }

        try {
                conn = getConnection();

                ArrayList<String> businessEntities = new ArrayList<String>();
                ArrayList<String> businessKeys  = new ArrayList<String>(numKeys);

                // Copies business keys until getBusinessKey returns null, appending each one in
                // request order.
                for(int i=0; null != request.getBusinessKey(i); i++) {
                    businessKeys.add(i, request.getBusinessKey(i).getValue());
                }


                FillOutBusinessEntity fillOut = new FillOutBusinessEntity(conn);

                // The output list comes first and the keys second. Each result is a String that is
                // passed on to the response as is.
                fillOut.execute(businessEntities, businessKeys);

                int size = businessEntities.size();

                for (int i = 0; i < size; i++) {
                    response.addBusinessEntity((String)businessEntities.get(i));
                }


                fillOut = null;
                businessKeys = null;
                businessEntities = null;

            closeConnection(conn);
        }
        catch (UDDIException uddie) {
            throw uddie;
        }
        finally {
            closeConnection(conn);
        }
    }

    /**
     * Implementation of the UDDI get_serviceDetail query.
     *
     * <pre>
     * struct get_serviceDetail {
     *
     *  attr :generic = string
     *
     *  key :serviceKey = service_key?[]
     * }
     *
     * struct service_detail {
     *
     *  attr :generic = string
     *
     *  attr :operator = string
     *
     *  attr :truncated = boolean
     *
     *  struct :businessServices = uddi :businessService[]
     * }
     *</pre>
     * A failure will result in a UDDIException
     *
     */
    public void getServiceDetail (GetServiceDetail request, ServiceDetail response)
    throws UDDIException {

        if (null == request || null == response) {
            throw new UDDIException(UDDIError.EX_fatalError);
        }

        Connection conn = null;

        // Same key rules as getBindingDetail, reported with the serviceKey element name.
        int numKeys = request.getKeyCount();
        if (0 == numKeys) {
            throw new UDDIException(UDDIError.EX_MISSING_KEY, new String [] {"get_serviceDetail", "serviceKey"});
        }

        try {
                conn = getConnection();

                ArrayList<String> businessServices = new ArrayList<String>();
                ArrayList<String> serviceKeys  = new ArrayList<String>();


                // Copies service keys until getServiceKey returns null. This list has no preset
                // capacity and grows as keys are added.
                for(int i=0; null != request.getServiceKey(i); i++) {
                    serviceKeys.add(i, request.getServiceKey(i).getValue());
                }

                FillOutBusinessService fillOut = new FillOutBusinessService(conn);

                // Fills businessServices from serviceKeys. The results are added to the response
                // in list order.
                fillOut.execute(businessServices, serviceKeys);

                int size = businessServices.size();

                for (int i = 0; i < size; i++) {
                    response.addBusinessService((String)businessServices.get(i));
                }


                fillOut = null;
                serviceKeys = null;
                businessServices = null;

            closeConnection(conn);
        }
        catch (UDDIException uddie) {
            throw uddie;
        }
        finally {
            closeConnection(conn);
        }
    }

    /**
     * Implementation of the UDDI get_businessDetailExt query.
     *
     * <pre>
     * struct get_businessDetail {
     *
     *  attr :generic = string
     *  :authInfo = ? uddi API Authentication Token type
     *
     *  key :businessKey = business_key?[]
     * }
     *
     * struct business_detail {
     *
     *  attr :generic = string
     *  attr :operator = string
     *  attr :truncated = boolean
     *
     *  struct :businessEntities = struct_ref<uddi :businessEntityExt>[]
     * }
     * </pre>
     *
     * A failure will result in a UDDIException
     *
     */
    public void getBusinessDetailExt (GetBusinessDetailExt request, BusinessDetailExt response)
    throws UDDIException {

        if (null == request || null == response) {
            throw new UDDIException(UDDIError.EX_fatalError);
        }

        Connection conn = null;

        // Same key rules as getBusinessDetail. The operation name given in the error is
        // get_businessDetail.
        int numKeys = request.getKeyCount();
        if(0 == numKeys) {
            throw new UDDIException(UDDIError.EX_MISSING_KEY, new String [] {"get_businessDetail", "businessKey"});
        }

        try {
            conn = getConnection();

            ArrayList<String> businessEntityExts = new ArrayList<String>();

            ArrayList<String> businessKeys  = new ArrayList<String>(numKeys);

            // Copies business keys until getBusinessKey returns null, appending each one in
            // request order.
            for(int i=0; null != request.getBusinessKey(i); i++) {
                businessKeys.add(i, request.getBusinessKey(i).getValue());
            }

            FillOutBusinessEntityExt fillOut = new FillOutBusinessEntityExt(conn);

            // Uses the Ext filler, so the strings added to the response are businessEntityExt
            // results rather than plain businessEntity results.
            fillOut.execute(businessEntityExts, businessKeys);

            int size = businessEntityExts.size();

            for (int i = 0; i < size; i++) {
                response.addBusinessEntityExt((String)businessEntityExts.get(i));
            }

            fillOut = null;
            businessKeys = null;
            businessEntityExts = null;

            closeConnection(conn);
        }
        catch (UDDIException uddie) {
            throw uddie;
            }
            finally {
            closeConnection(conn);
        }
    }

    /**
     * Implementation of the UDDI get_tModelDetail query.
     *
     * <pre>
     * struct get_tModelDetail {
     *
     *  attr :generic = string
     *
     *  key :tModelKey = tModel_key?[]
     * }
     *
     * struct tModel_detail {
     *
     *  attr :generic = string
     *
     *  attr :operator = string
     *
     *  attr :truncated = boolean
     *
     *
     *  struct :tModels = tModel[]
     * }
     *</pre>
     * A failure will result in a UDDIException
     *
     */
    public void getTModelDetail (GetTModelDetail request, TModelDetail response)
    throws UDDIException {

        if (null == request || null == response) {
            throw new UDDIException(UDDIError.EX_fatalError);
        }

        Connection conn = null;

        // Same key rules as getBindingDetail, reported with the tModelKey element name.
        int numKeys = request.getKeyCount();
        if (0 == numKeys) {
            throw new UDDIException(UDDIError.EX_MISSING_KEY, new String [] {"get_tModelDetail", "tModelKey"});
        }

        try {
                conn = getConnection();

                ArrayList<String> tModels = new ArrayList<String>();
                ArrayList<String> tModelKeys  = new ArrayList<String>();

                // Copies tModel keys until getTModelKey returns null, appending each one in
                // request order.
                for(int i=0; null != request.getTModelKey(i); i++) {
                    tModelKeys.add(i, request.getTModelKey(i).getValue());
                }

                FillOutTModel fillOut = new FillOutTModel(conn);

                // The output list comes first and the keys second. The tModels are added to the
                // response in list order.
                fillOut.execute(tModels,tModelKeys);

                int size = tModels.size();

                for (int i = 0; i<size; i++) {
                    response.addTModel((String)tModels.get(i));
                }

                fillOut = null;
                tModelKeys = null;
                tModels = null;

            closeConnection(conn);
        }
        catch (UDDIException uddie) {
            throw uddie;
        }
        finally {
            closeConnection(conn);
        }


    }

    /**
     * Implementation of the UDDI validate_values query.
     *
     * <pre>
     * struct validate_values {
     *
     *  attr :generic = string
     *
     *  struct :tModelBag = struct_ref<uddi :tModelBag>
     * }
     *
     * </pre>
     *
     * Currently does nothing.
     */
    public void  validateValues (ValidateValues request, DispositionReport response)
    throws UDDIException {
    }
}
