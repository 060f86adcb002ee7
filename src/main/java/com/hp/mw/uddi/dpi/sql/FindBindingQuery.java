package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrServiceKey;
import com.hp.mw.uddi.request.common.TModelBag;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.inquire.FindBinding;
import com.hp.mw.uddi.request.response.BindingDetail;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.SQLException;

/**
 * Runs a find_binding request and fills the binding detail response.
 *
 */
public class FindBindingQuery extends FindQuery
{
   /**
    * public constructor
    *
    * @param  newRequest  request object
    * @param  newResponse  response object
    * @param  newConnection  DB connection
    */
   public FindBindingQuery( FindBinding newRequest, BindingDetail newResponse, java.sql.Connection newConnection )
   {
      request = newRequest;
      response = newResponse;
      con = newConnection;
      setFindQualifiers( request.getFindQualifiers() );
   }


   /**
    * Validates the request, runs the query and adds the matching binding templates.
    *
    */
   public void execute() throws UDDIException
   {
      // Variables used in this scope
      java.sql.ResultSet rset = null;
      java.sql.Statement stmt = null;
      try
      {
         validateFindQualifiers( "findBinding" );

         validateKeys();

         String query = null;

         stmt = con.createStatement();
         query = buildQuery();
         UDDIAudit.log( query );
         rset = stmt.executeQuery( query );

         // Adding the option to limit the number of returned rows ...
         Integer mr = new Integer( request.getMaxRows().getValue() );
         int maxRows = mr.intValue();
         int numRows = ( -1 < maxRows ? maxRows : 1 );
         String xml = null;
         while ( true == rset.next() )
         {
            if ( 0 == numRows )
            {
               response.setTruncated( "true" );
               break;
            } // if
            numRows--;
            xml = rset.getString( "bindingTemplateXML" );
            response.addBindingTemplate( xml );
         }
         // Close the statement
         rset.close();
         stmt.close();
      }
      catch ( SQLException se )
      {
         se.printStackTrace();
         throw new UDDIException( UDDIError.EX_fatalError );
      }
      finally
      {
         closeResources( rset, stmt );
      }
   }


   /**
    * This method builds the query.
    *
    */
   private String buildQuery() throws UDDIException
   {
      String result = null;
      SQLQuery bindingQuery = new SQLQuery();
      bindingQuery.addSelect( "bindingTemplateXML" );
      bindingQuery.addFrom( "BindingTemplate" );

      // To find binding templates for this particular service
      bindingQuery.addEqualStringTest( "serviceKey", request.getServiceKey().getValue() );

      // To find binding templates for these tModel keys
      TModelBag tModelBag = request.getTModelBag();
      if ( null != tModelBag )
      {
         TModelKey tMKey = null;
         int i = 0;
         int numSet = 0;
         for ( ; ( tMKey = tModelBag.getTModelKey( i ) ) != null; i++ )
         {
            SQLQuery tModelBagQuery = new SQLQuery();
            tModelBagQuery.addSelect( "parentBindingKey" );
            tModelBagQuery.addFrom( "BindingTemplateTModelReference" );
            tModelBagQuery.addEqualStringTest( "tModelKey", tMKey.getValue() );

            bindingQuery.addInTest( "bindingKey", tModelBagQuery );

            if ( i > 0 )
            {
               // OR the tModel tests if the orAllKeys qualifier is set, AND them otherwise
               if ( true == orAllKeys )
               {
                  bindingQuery.or();
               } // if
               else
               {
                  bindingQuery.and();
               }
            }
            numSet++;
         }

         // AND the tModel tests with the service key test
         if ( numSet != 0 )
            bindingQuery.and();
      } // if tModelBag
      boolean sortByDate = buildOrderByDate( bindingQuery );
      if ( sortByDate == false )
         bindingQuery.addOrderBy( "datestamp", "ASC" );
      bindingQuery.addOrderBy( "bindingKey", "ASC" );
      result = bindingQuery.toString();
      return result;
   }


   private void validateKeys() throws UDDIException
   {
      SQLUUID sqluuid = new SQLUUID( con );

      try
      {
         validateTModelBag( con, request.getTModelBag() );

         AttrServiceKey sKey = request.getServiceKey();
         if ( null != sKey )
         {
            sqluuid.keyExists( sKey );
         } // if
      } // try
      catch ( UDDIException ue )
      {
         ue.printStackTrace();
         throw ue;
      } // catch
   }


   private FindBinding request = null;
   private BindingDetail response = null;
   private java.sql.Connection con = null;
}
