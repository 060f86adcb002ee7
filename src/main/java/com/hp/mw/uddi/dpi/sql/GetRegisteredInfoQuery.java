/*
 * Builds the registered-info response for one publisher by running SQL queries on a supplied
 * connection and filling the response object. execute first collects the business keys owned by
 * authorizedName, capped by maxRows. For each business it then runs separate queries for names,
 * descriptions, and service keys together with service names. Last, it lists the publisher's
 * tModels whose TModel.isHidden equals TMODEL_HIDDEN_CODE. All queries share one Statement, so
 * each result set is closed before the next query runs.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrBusinessKey;
import com.hp.mw.uddi.request.common.AttrMaxRows;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.common.BusinessInfo;
import com.hp.mw.uddi.request.common.BusinessInfos;
import com.hp.mw.uddi.request.common.Description;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.ServiceInfo;
import com.hp.mw.uddi.request.common.ServiceInfos;
import com.hp.mw.uddi.request.common.TModelInfo;
import com.hp.mw.uddi.request.common.TModelInfos;
import com.hp.mw.uddi.request.publish.GetRegisteredInfo;
import com.hp.mw.uddi.request.response.RegisteredInfo;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Extends FindQuery, whose exactNameMatch, caseSensitiveMatch, sortByDateAsc and sortByDateDesc
 * flags are read by buildOrderBy.
 */
public class GetRegisteredInfoQuery
    extends FindQuery {
  
  private GetRegisteredInfo request = null;
  private RegisteredInfo response = null;
  private String authorizedName = null;
  private AuthInfo authInfo = null;
  /**
   * Belongs to the caller; execute creates and closes its own Statement on it but never closes the
   * connection.
   */
  private Connection con = null;
  private static final boolean VALIDATE_USER = false;
  /**
   * Compared against TModel.isHidden in buildTModelQuery, so only tModels whose column holds this
   * value are listed.
   */
  private static final String TMODEL_HIDDEN_CODE = "0";

  /**
   * Only stores references; no query runs until execute is called.
   */
  public GetRegisteredInfoQuery (GetRegisteredInfo newRequest,
                                 RegisteredInfo newResponse,
                                 String newAuthorizedName , 
                                 Connection newConnection) {
    request = newRequest;
    response = newResponse;
    authorizedName = newAuthorizedName;
    con = newConnection;
  }

  public void execute()
      throws UDDIException {
    String query = null;
    ResultSet rset = null;
    Statement stmt = null;
    AttrMaxRows attrMaxRows = request.getMaxRows();
    Integer mr;
    if (null != attrMaxRows) {
      mr = new Integer(request.getMaxRows().getValue());
    } else {
      // Without a maxRows attribute the cap defaults to 99 business rows.
      mr = new Integer(99);
    }
    int maxRows = mr.intValue();
    // numRows will change so set a counter equal to maxRows
    int numRows = (-1 < maxRows) ? maxRows : 1;
    int size = 0;
    BusinessInfo businessInfo = null;
    ServiceInfo serviceInfo = null;
    Name name = null;
    try {
      stmt = con.createStatement();
      query = buildKeysQuery();


      rset = stmt.executeQuery(query);
      BusinessInfos businessInfos = response.addBusinessInfos();

      int bSize = 0;
      while (rset.next()) {
        // Truncation is flagged only when a row remains after the cap is used up: with maxRows 2
        // and three matching businesses, rows one and two are added, the third sets truncated to
        // "true" and stops; with exactly two rows no flag is set; maxRows 0 flags it on the first
        // row.
        if (numRows <= 0) {
          response.setTruncated("true");
          break;
        }
        if (-1 < maxRows) {
          numRows--;
        }

        businessInfo = businessInfos.addBusinessInfo();
        businessInfo.setAttribute("businessKey",
                                  rset.getString("businessKey"));
        // bSize counts the BusinessInfo entries added, so the later loops can reach them by index.
        bSize++;
      }
      // Each result set is closed before the next executeQuery on the shared statement, since a
      // JDBC Statement keeps one open ResultSet at a time.
      rset.close();

      //-----------------------------
      // for each bInfo get all names
      for (int i = 0; i < bSize; i++) {
        businessInfo = businessInfos.getBusinessInfo(i);
        AttrBusinessKey businessKey = businessInfo.getBusinessKey();
        String businessNameQuery = 
            getAllNamesQuery("BusinessEntityName", 
                             "businessKey",
                             businessKey.getValue());
        // Runs one name query per business keyed by businessKey; xmlLang becomes the lang
        // attribute and the name text the literal.
        rset = stmt.executeQuery(businessNameQuery);
        while (rset.next()) {
          name = businessInfo.addName();
          name.setAttribute("lang", rset.getString("xmlLang"));
          name.setLiteral(rset.getString("name"));
        }
        rset.close();
      }


      //----------------------------------
      // for each bInfo get all description
      Description description = null;
      for (int i = 0; i < bSize; i++) {
        businessInfo = businessInfos.getBusinessInfo(i);
        String businessDescriptionQuery = getAllDescriptionsQuery(businessInfo.getBusinessKey().getValue());

        rset = stmt.executeQuery(businessDescriptionQuery);
        while (rset.next()) {

          // Descriptions are created through the generic addElement with the UDDI v2 namespace and
          // then cast to Description.
          description =
              (Description)businessInfo.addElement("urn:uddi-org:api_v2", "description");
          description.setAttribute("lang", rset.getString("xmlLang"));
          description.setLiteral(rset.getString("description"));
        }
        rset.close();
      }
      //-----------------------------------
      int sSize = 0;
      for (int i = 0; i < bSize; i++) {
        // for each businessinfo get service key
        businessInfo = businessInfos.getBusinessInfo(i);
        String serviceKeyQuery = 
          getServiceKeysQuery(businessInfo.getBusinessKey().getValue());

        rset = stmt.executeQuery(serviceKeyQuery);

        // A ServiceInfos container is added for every business, even one with no services.
        ServiceInfos serviceInfos = businessInfo.addServiceInfos();
        while (rset.next()) {
          serviceInfo = serviceInfos.addServiceInfo();
          serviceInfo.setAttribute("serviceKey",
                                   rset.getString("serviceKey"));
          serviceInfo.setAttribute("businessKey",
                                   rset.getString("businessKey"));
          sSize++;
        }
        rset.close();

        //---------------------------------
        // for each bInfo get all
        // serviceinfo name
        for (int j = 0; j < sSize; j++) {
          serviceInfo = serviceInfos.getServiceInfo(j);

          // The inner loop ends at the first index for which getServiceInfo returns null.
          if (null == serviceInfo) {
            break;
          } else {
            String serviceNameQuery = getAllNamesQuery("BusinessServiceName", "serviceKey",
                                                       serviceInfo.getServiceKey().getValue());
            rset = stmt.executeQuery(serviceNameQuery);
            while (rset.next()) {
              name = serviceInfo.addName();
              name.setAttribute("lang", rset.getString("xmlLang"));
              name.setLiteral(rset.getString("name"));
            }
            rset.close();
          }
        }
        //----------------------------
      }
      //-------------------------------
      Name tName = null;
      // TModelInfos is added even when no tModels match; each tModel gets one Name carrying no
      // lang attribute.
      TModelInfos tModelInfos = response.addTModelInfos();
      query = buildTModelQuery();
      rset = stmt.executeQuery(query);

      while (rset.next()) {
        TModelInfo tModelInfo = tModelInfos.addTModelInfo();
        tModelInfo.setAttribute("tModelKey", rset.getString("tModelKey"));
        tName = tModelInfo.addName();
        tName.setLiteral(rset.getString("name"));
      }
      rset.close();
      stmt.close();
      //-----------------------------------
    } catch (SQLException e) {
      // Only the first exception's message goes into the UDDIException; each chained exception
      // reached through getNextException is logged before the throw.
      UDDIException ue = new
          UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                        e.getMessage());
      while (null != e) {
        UDDIAudit.log(e);
        e = e.getNextException();
      }
      throw ue;
    } finally {
      // The result set and statement may already be closed on the normal path, and JDBC treats
      // closing a closed object as a no-op. A close failure is logged, not thrown, so it cannot
      // replace the exception already in flight.
      try {
        if (null != rset) {
          rset.close();
        }
        if (null != stmt) {
          stmt.close();
        }
      } catch (SQLException closeEx) {
        UDDIAudit.log(closeEx);
      }
    }
  }

  /**
   * Selects the business keys whose authorizedName equals the name passed to the constructor.
   */
  private String buildKeysQuery() {
    /*
            select
            BusinessEntity.businessKey
             from BusinessEntity
             where
              Businessentity.authorizedName
            = "myid";
     */
    SQLQuery query = new SQLQuery();
    query.addSelect("BusinessEntity.businessKey");
    query.addFrom("BusinessEntity");

    query.addEqualStringTest("BusinessEntity.authorizedName", authorizedName);

    return query.toString();
  }

  /**
   * Shared by business and service name lookups. tableName picks the name table and keyName the
   * key column; for example, ("BusinessServiceName", "serviceKey", k) selects the name and xmlLang
   * rows for service k.
   */
  private String getAllNamesQuery(String tableName, String keyName,
                                  String keyValue) {
    SQLQuery query = new SQLQuery();
    query.addSelect(tableName + "." + "name");
    query.addSelect(tableName + "." + "xmlLang");
    query.addFrom(tableName);
    query.addEqualStringTest(tableName + "." + keyName, keyValue);
    return query.toString();
  }

  private String getAllDescriptionsQuery(String keyValue) {
    SQLQuery query = new SQLQuery();
    query.addSelect("BusinessEntityDescription.xmlLang");
    query.addSelect("BusinessEntityDescription.description");
    query.addFrom("BusinessEntityDescription");
    query.addEqualStringTest("BusinessEntityDescription.businessKey", keyValue);
    return query.toString();
  }

  /**
   * Returns serviceKey and businessKey for each service under one business; execute copies both
   * onto each ServiceInfo.
   */
  private String getServiceKeysQuery(String businessKey) {
    SQLQuery query = new SQLQuery();
    query.addSelect("BusinessService.businessKey");
    query.addSelect("BusinessService.serviceKey");
    query.addFrom("BusinessService");
    query.addEqualStringTest("BusinessService.businessKey", businessKey);
    return query.toString();
  }

  private String buildTModelQuery() {
    SQLQuery query = new SQLQuery();
    query.addSelect("TModel.tModelKey");
    query.addSelect("TModel.name");
    query.addFrom("TModel");
    // Filters on both isHidden and authorizedName, so another publisher's tModels never appear in
    // this response.
    query.addEqualStringTest("TModel.isHidden", TMODEL_HIDDEN_CODE);
    query.addEqualStringTest("TModel.authorizedName", authorizedName); 
    query.and();

    return query.toString();
  }


  /**
   * Applies the inherited match and sort flags to a query. If both date flags are set, both
   * orderings are added; businessKey ordering is always appended last.
   */
  private void buildOrderBy(SQLQuery sqlQuery) {

    if (true == exactNameMatch) {
      sqlQuery.setMatchState("exactNameMatch");
    }
    if (true == caseSensitiveMatch) {
      sqlQuery.setCaseSensitive(true);
    }
    if (true == sortByDateAsc) {
      sqlQuery.addOrderBy("BusinessService.datestamp", "ASC");
    }
    if (true == sortByDateDesc) {
      sqlQuery.addOrderBy("BusinessService.datestamp", "DESC");
    }
    sqlQuery.addOrderBy("businessKey");
    return;
  }

}
