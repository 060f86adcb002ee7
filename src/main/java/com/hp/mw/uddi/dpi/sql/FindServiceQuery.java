/*
 * Answers a find_service request: execute validates the qualifiers and keys, then either returns
 * an empty ServiceInfos element when the request has no name, category or tModel criteria, or runs
 * the SQL built by buildServiceQuery. The main query yields service and business keys, adding one
 * serviceInfo per row up to maxRows, and a second loop reuses the same statement to load each
 * service's names through the inherited getAllNamesQuery. buildServiceQuery joins the name,
 * category and tModel conditions onto one SQLQuery and takes their AND or OR combination from the
 * inherited orAllKeys and orLikeKeys flags. SQL errors are written to the audit log one chained
 * exception at a time and rethrown as a UDDIException carrying the first message.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrBusinessKey;
import com.hp.mw.uddi.request.common.AttrServiceKey;
import com.hp.mw.uddi.request.common.AttrXMLLang;
import com.hp.mw.uddi.request.common.CategoryBag;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.ServiceInfo;
import com.hp.mw.uddi.request.common.ServiceInfos;
import com.hp.mw.uddi.request.common.TModelBag;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.inquire.FindService;
import com.hp.mw.uddi.request.response.ServiceList;
import com.hp.mw.uddi.util.UDDIAudit;

import java.util.ArrayList;
import java.util.Hashtable;

public class FindServiceQuery extends FindQuery {

  private FindService request = null;
  private ServiceList response = null;
  private java.sql.Connection con = null;
  /**
   * Replaced by the request's version in the constructor; execute compares it with 1.0 to decide
   * whether the requested name is passed on to the name query.
   */
  private String version = "2.0";

  public FindServiceQuery(FindService newRequest, ServiceList newResponse, java.sql.Connection newConnection) {
    request = newRequest;
    response = newResponse;
    con = newConnection;
    setFindQualifiers(request.getFindQualifiers());
    version = request.getVersion();
  }

  public void execute() throws UDDIException {
    try {

      //validate qualifiers first
      validateFindQualifiers("findService");

      validateKeys();

      // A request without names, keyed references or tModel keys yields only an empty ServiceInfos
      // element and runs no SQL.
      if (true == isEmptyRequest()) {
        response.addServiceInfos();
      } else {

        String query = null;
        java.sql.ResultSet rset = null;
        java.sql.Statement stmt = null;

        try {
        stmt = con.createStatement();
        query = buildServiceQuery();
        UDDIAudit.log(query);

        rset = stmt.executeQuery(query);

        // The row budget works as in the related-business query: a maxRows of 2 admits two rows
        // and sets truncated only when a third row exists.
        Integer mr = new Integer(request.getMaxRows().getValue());
        int maxRows = mr.intValue();
        int numRows = 1;
        numRows = (-1 < maxRows) ? maxRows : numRows;

        ServiceInfos serviceInfos = response.addServiceInfos();
        ServiceInfo serviceInfo = null;
        int size = 0;
        while (rset.next()) {

          //check to see if we hit record maximum
          if (numRows == 0) {
            response.setTruncated("true");
            break;
          }
          numRows--;

          serviceInfo = (ServiceInfo)serviceInfos.addElement("urn:uddi-org:api_v2", "serviceInfo");
          // businessKey is read from the row, so each service carries its own owner.
          serviceInfo.setAttribute("businessKey", rset.getString("businessKey"));
          serviceInfo.setAttribute("serviceKey", rset.getString("serviceKey"));
          // size counts the serviceInfo elements added, so the name loop below visits exactly
          // those elements by index.
          size++;
        }
        rset.close();

        String requestedNameStr = null;

        //version 1.0 passes the requested name on to the name query
        if (version.equals("1.0")) {
          // Only the first requested name is passed on, and only for version 1.0 requests;
          // otherwise requestedNameStr stays null.
          Name requestedName = request.getName( 0 );
          if (requestedName != null) {
            requestedNameStr = requestedName.getValue();
          }
        }

        //read the names of each service with a separate query
        for (int i = 0; i < size; i++) {
          serviceInfo = serviceInfos.getServiceInfo(i);
          AttrServiceKey serviceKey = serviceInfo.getServiceKey();
          String serviceNameQuery = getAllNamesQuery( version, requestedNameStr, "BusinessServiceName", "serviceKey", serviceKey.getValue());
          // The statement is reused here because the previous result set was closed just before; a
          // service can receive several Name elements, one per name row.
          rset = stmt.executeQuery(serviceNameQuery);
          Name name = null;
          while (rset.next()) {
            name = (Name)serviceInfo.addElement("urn:uddi-org:api_v2","name");
            name.setLiteral(rset.getString("name"));
            name.setAttribute("lang", rset.getString("xmlLang"));
          }
          rset.close();
        }
        stmt.close();
        } finally {
          // The finally block closes the statement on every exit, including when a query throws;
          // under JDBC a second close after the normal one has no effect, and its exception is
          // swallowed so it cannot replace the original one.
          if (stmt != null) {
            try {
              stmt.close();
            } catch (java.sql.SQLException ignore) {
            }
          }
        }
      }
    } catch (java.sql.SQLException e) {

      // The UDDIException takes only the first exception's message, while every exception in the
      // getNextException chain is written to the audit log before it is thrown.
      java.sql.SQLException se = e; //capture incoming exception for use later

      UDDIException ue = new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, se.getMessage());

      //while remaining sql exceptions exist
      while (se != null) {

        //dump sql state and error code
        UDDIAudit.log(se);

        se = se.getNextException();
      }

      //throw the original se exception that has been converted to
      //an ue exception and get out
      throw ue;
    }
  }

  public String buildServiceQuery() throws UDDIException {

    SQLQuery serviceQuery = new SQLQuery();
    // Service keys come from BusinessService joined to its BusinessServiceName rows, which makes
    // the name column available for the default ordering at the end.
    serviceQuery.addSelect( "bs_alias.serviceKey,bs_alias.businessKey" );
    serviceQuery.addFrom( "BusinessService bs_alias,BusinessServiceName bsn_alias" );

    //join each service with its names
    serviceQuery.addEqualColumnTest( "bs_alias.serviceKey", "bsn_alias.serviceKey" );

    String businessKey = request.getBusinessKey().getValue();
    // An empty business key searches across all businesses, so the businessKey test is added only
    // when the key has text.
    if( businessKey.length() != 0 )
    {
        serviceQuery.addEqualStringTest( "bs_alias.businessKey", request.getBusinessKey().getValue());
    }
    serviceQuery.and();
    serviceQuery.addEqualStringTest( "sortCode", "0");
    serviceQuery.and();

    SQLQuery nameQuery = null;
    Name name = null;
    if (null != request.getName(0))
    {
      nameQuery = new SQLQuery();
      setMatchStyle( nameQuery );
      nameQuery.addSelect( "BusinessServiceName.serviceKey" );
      nameQuery.addFrom( "BusinessServiceName" );
      AttrXMLLang xmlLang = null;
      String xmlLangValue = null;
      String nameValue = null;
      int numSet = 0;
      // Each name with a value adds a LIKE test on name, joined by and() to a LIKE test on xmlLang
      // when a language is given, and from the second name on or() joins it to the earlier ones;
      // for names A with lang en and B, the subquery matches (A and en) or B.
      for ( int i=0; null != (name = request.getName(i)); i++ )
      {
            nameValue = name.getValue();
            xmlLang = name.getXMLLang();
            xmlLangValue = null;
            if(xmlLang != null)
                xmlLangValue = xmlLang.getValue();
            if ( null != nameValue )
            {
                nameQuery.addLikeTest( "name", nameValue );
                if(null != xmlLangValue)
                {
                    nameQuery.addLikeTest( "xmlLang", xmlLangValue );
                    nameQuery.and();
                }
                if (numSet > 0)
                {
                    nameQuery.or();
                }
                numSet++;
          }
      }
      // If every name lacked a value, the subquery is dropped so that no IN test is added for it.
      if( numSet == 0 )
      {
            nameQuery = null;
      }
    }
    if( nameQuery != null )
    {
      serviceQuery.addInTest( "bs_alias.serviceKey", nameQuery );
      serviceQuery.and();
    }

    CategoryBag cBag = request.getCategoryBag();
    if (null != cBag) {

      // Keyed references are grouped by tModelKey: two references under key T and one under U give
      // T mapped to [r1, r2] and U mapped to [r3].
      Hashtable keyOrder = new Hashtable();
      String key = null;
      ArrayList keyedRefList = null;
      KeyedReference kRef = null;
      int num = 0;
      for( int i=0; null != ( kRef = cBag.getKeyedReference(i) ); i++ )
      {
        key = kRef.getTModelKey().getValue();
        if( keyOrder.containsKey(key) )
        {
          keyedRefList = (ArrayList)keyOrder.get(key);
        }
        else
        {
          keyedRefList = new ArrayList();
        }
        keyedRefList.add(kRef);
        keyOrder.put(key,keyedRefList);
        num++;
      }
      if(num>0)
      {
        // The first operator joins the different tModelKey groups (OR when orAllKeys is set, else
        // AND); the second joins references within a group and is AND only when neither orLikeKeys
        // nor orAllKeys is set.
        keyedReferenceQuery(
                      1,
                      serviceQuery, "bs_alias.serviceKey", "BusinessServiceCategories.serviceKey", "BusinessServiceCategories",
                      keyOrder,
                      (orAllKeys ? " OR " : " AND "),
                      (!orLikeKeys && !orAllKeys ? " AND " : " OR "),
                      "tModelKey",
                      "keyName",
                      "keyValue");
        serviceQuery.and();
      }
    }

   TModelBag tModelBag = request.getTModelBag();
   if (null != tModelBag) {

    int numSet = 0;
    TModelKey tMKey = null;
    // Each tModel key adds an IN test against BusinessServiceTModelReference, and from the second
    // key on the tests are joined by or() when orAllKeys is set, else by and(); keys k1 and k2
    // with orAllKeys off require both.
    for(int i=0;(tMKey = tModelBag.getTModelKey(i)) != null;i++) {
      SQLQuery tModelBagQuery = new SQLQuery();
      tModelBagQuery.addSelect("BusinessServiceTModelReference.serviceKey");
      tModelBagQuery.addFrom("BusinessServiceTModelReference");
      tModelBagQuery.addEqualStringTest("tModelKey",tMKey.getValue());
      serviceQuery.addInTest("bs_alias.serviceKey",tModelBagQuery);
      if (i > 0) {
        if (true == orAllKeys) serviceQuery.or();
        else serviceQuery.and();
      }
      numSet++;
    }
    // A final and() joins the combined tModel condition to the rest of the query, and only when at
    // least one key was seen.
    if (numSet != 0) serviceQuery.and();
  }

    //building OrderBy
    boolean sortByName = buildOrderByName(serviceQuery);
    boolean sortByDate = buildOrderByDate(serviceQuery);

    // The default order is name, then datestamp, both ascending, and is used only when neither
    // inherited builder reports adding an order.
    if (!sortByName && !sortByDate) {
        serviceQuery.addOrderBy("name", "ASC");
        serviceQuery.addOrderBy("datestamp", "ASC");
    }

    return serviceQuery.toString();
  }

  /**
   * Checks the tModel bag and category bag through inherited validators, then checks the business
   * key only when it is present and non-blank; any UDDIException is printed and rethrown
   * unchanged.
   */
  private void validateKeys() throws UDDIException {

    SQLUUID sqluuid = new SQLUUID(con);
    try {
      validateTModelBag(con,request.getTModelBag());
      validateCategoryBag(con,request.getCategoryBag());
    
      AttrBusinessKey bKey = request.getBusinessKey(); 
      if (null != bKey)
      {
        //a blank business key searches without one, so only a non-blank key is validated
        if(bKey.getValue().length() != 0 )
        {
           sqluuid.keyExists(bKey);
        }
      }
    } catch (UDDIException ue) {
      ue.printStackTrace();
      throw ue;
    }
  }

      // is the request empty, except for stuff like maxRows?
  private boolean isEmptyRequest() {
        // Returns false as soon as one criterion is found, checking category keyed references
        // first, then names, then tModel keys, and the tModel bag is examined only when there are
        // no names; reaching the final return means all three flags are true, so the request
        // counts as empty.
        boolean isCatEmpty = false;
        boolean isNameEmpty = false;
        boolean isTBagEmpty = false;

        CategoryBag cat = request.getCategoryBag();
        Name name = null;
        TModelBag tBag = request.getTModelBag();
        if( null != cat )
        {
            int catCount = 0;
                for ( int i=0; null != cat.getKeyedReference(i); i++)
                      {
                              catCount++;
                      }
            if( catCount != 0)
            {
                return false;
            }
            else
            {
                isCatEmpty = true;
            }

        }
        else
        {
               isCatEmpty = true;
        }

        int nameCount = 0;
        for ( int i=0; null != (name = request.getName(i)); i++)
        {
            if( null != name)
            {
                nameCount++;
              }
        }

        if( nameCount == 0 )
        {
            isNameEmpty = true;
            if( null != tBag )
            {
                int tBagCount = 0;
                for ( int i=0; null != tBag.getTModelKey(i); i++)
                {
                        tBagCount++;
                }
                if( tBagCount != 0 )
                {
                    return false;
                }
                else
                {
                    isTBagEmpty = true;
                }
            }
            else
            {
               isTBagEmpty = true;
            }
        }
        else
        {
            return false;
        }
        return( isCatEmpty && isNameEmpty && isTBagEmpty);
    }
}
