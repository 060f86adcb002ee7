package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.ServiceKey;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds businessService XML, filling in the binding templates of each service.
 *
 */
public class FillOutBusinessService extends Schema
{
   /**
    * public constructor
    *
    * @param  newConnection  the JDBC connection
    */
   public FillOutBusinessService( java.sql.Connection newConnection )
   {
      con = newConnection;
   }


   /**
    * Adds one businessService XML string per service key, in key order.
    *
    * @param  services  list receiving the XML strings
    * @param  serviceKeys  service keys to look up
    * @exception  UDDIException  
    */
   public void execute( ArrayList services, ArrayList serviceKeys ) throws UDDIException
   {
      validateKeys( serviceKeys );

      if ( null == services )
      {
         throw new UDDIException( UDDIError.EX_DPI_FATAL_ERROR_NO_MEMORY );
      } // if
      if ( 0 != services.size() )
      {
      } // if

      java.sql.ResultSet rset = null;
      java.sql.Statement stmt = null;

      try
      {
         // Variables used in this scope
         String key = null;
         String clob = null, s = null;
         String query = null;

         stmt = con.createStatement();
         query = buildBusinessServiceQuery( serviceKeys );

         rset = stmt.executeQuery( query );

         // Store the service key and the corresponding business service XML
         int numServices = serviceKeys.size();
         Hashtable keyToXmlMap = new Hashtable( numServices );
         int i = 0;
         while ( true == rset.next() )
         {
            keyToXmlMap.put( rset.getString( "serviceKey" ), rset.getString( "businessServiceXML" ) );
            i++;
         }
         rset.close();
         rset = null;

         stmt.close();
         stmt = null;

         FillOutBindingTemplate fillOutBT = new FillOutBindingTemplate( con );
         ArrayList bindingTemplates = new ArrayList();
         int pos = 0;
         int j = 0;
         StringBuffer sb = null;

         int tvSize = keyToXmlMap.size();

         // 
         // Enumerate through the hashtable and collect the binding templates
         // 
         Enumeration uniqueServiceKeys = keyToXmlMap.keys();

         while ( uniqueServiceKeys.hasMoreElements() )
         {
            key = (String) uniqueServiceKeys.nextElement();
            clob = (String) keyToXmlMap.get( key );
            bindingTemplates.clear();

            // Collect the binding templates for this one service entity
            fillOutBT.execute( bindingTemplates, key );
            s = clob;

            // Insert the templates right after the opening bindingTemplates tag
            pos = s.indexOf( "<bindingTemplates>" ) + "bindingTemplates".length() + 2;

            sb = new StringBuffer( clob.substring( 0, pos ) );

            for ( j = 0; j < bindingTemplates.size(); j++ )
            {
               // Insert the binding templates
               String bt = (String) bindingTemplates.get( j );

               sb.append( bt );
            }
            sb.append( s.substring( pos ) );
            clob = sb.toString();

            // Store the service key and the corresponding
            // business service XML
            keyToXmlMap.put( key, clob );
         } // enumerate through keys

         // 
         // Now build the return in the correct order of records...
         // 
         for ( i = 0; i < numServices; i++ )
         {
            key = (String) serviceKeys.get( i );
            services.add( i, (String) keyToXmlMap.get( key ) );
         }
      }
      catch ( SQLException se )
      {
         throw new UDDIException( UDDIError.EX_fatalError );
      }
      finally
      {
         closeResources( rset, stmt );
      }
   }         // execute(ArrayList, ArrayList)


   /**
    * Overloaded version to fill out services for the given businessKey
    *
    * @param  services  list receiving the XML strings
    * @param  businessKey  String business key value to match and collect services
    * @exception  UDDIException
    */
   public void execute( ArrayList services, String businessKey ) throws UDDIException
   {
      if ( null == services )
      {
         throw new UDDIException( UDDIError.EX_DPI_FATAL_ERROR_NO_MEMORY );
      } // if
      if ( 0 != services.size() )
      {
      } // if

      Vector keyList = null;
      Vector clobList = null;
      java.sql.ResultSet rset = null;
      java.sql.Statement stmt = null;

      try
      {
         // Variables used in this scope
         String key = null;
         String clob = null, s = null;
         String query = null;

         stmt = con.createStatement();
         query = buildBusinessServiceQueryByBusinessKey( businessKey );

         rset = stmt.executeQuery( query );

         // Store the service key and the corresponding business service XML
         keyList = new Vector();
         clobList = new Vector();

         int i = 0;
         while ( true == rset.next() )
         {
            keyList.insertElementAt( rset.getString( "serviceKey" ), i );
            clobList.insertElementAt( rset.getString( "businessServiceXML" ), i );
            i++;
         }

         // Store number of services
         int numServices = keyList.size();

         rset.close();
         rset = null;

         stmt.close();
         stmt = null;

         // 
         // Iterate through the vector and collect the binding templates for each service
         // 
         FillOutBindingTemplate fillOutBT = new FillOutBindingTemplate( con );
         ArrayList bindingTemplates = new ArrayList();
         int pos = 0;
         int j = 0;
         StringBuffer sb = null;

         for ( i = 0; i < numServices; i++ )
         {
            key = (String) keyList.elementAt( i );
            clob = (String) clobList.elementAt( i );
            s = clob;
            bindingTemplates.clear();

            // Collect the binding templates for this one service entity
            fillOutBT.execute( bindingTemplates, key );

            // Insert the templates right after the opening bindingTemplates tag
            pos = s.indexOf( "<bindingTemplates>" ) + "bindingTemplates".length() + 2;

            sb = new StringBuffer( s.substring( 0, pos ) );

            for ( j = 0; j < bindingTemplates.size(); j++ )
            {
               // Insert the binding templates
               String bt = (String) bindingTemplates.get( j );

               sb.append( bt );
            }
            sb.append( s.substring( pos ) );
            clob = sb.toString();

            services.add( clob );
         }
      }
      catch ( SQLException se )
      {
         throw new UDDIException( UDDIError.EX_fatalError );
      }
      finally
      {
         keyList = null;
         clobList = null;
         closeResources( rset, stmt );
      }
   }         // execute(String)


   /**
    *  Checks that the key list is not empty and that every key exists.
    *
    * @param  serviceKeys  service keys to check
    * @exception  UDDIException  if the list is empty or a key is blank or unknown
    */
   private void validateKeys( ArrayList serviceKeys ) throws UDDIException
   {
      if ( null == serviceKeys || 0 == serviceKeys.size() )
      {
         throw new UDDIException( UDDIError.EX_EMPTY_SERVICE_KEY_LIST );
      }

      for ( int i = 0; i < serviceKeys.size(); i++ )
      {
         String theKey = (String) serviceKeys.get( i );
         if ( null == theKey || 0 == theKey.length() )
         {
            throw new UDDIException( UDDIError.EX_BLANK_SERVICE_KEY );
         }

         SQLUUID keyHelper = new SQLUUID( con );
         keyHelper.keyExists( new ServiceKey( theKey ) );
      }
   }


   /**
    *  This method builds the query.
    *
    * @param  serviceKeys  
    */
   private String buildBusinessServiceQuery( ArrayList serviceKeys )
   {
      String result = "";

      SQLQuery query = new SQLQuery();

      query.addSelect( "serviceKey" );
      query.addSelect( "businessServiceXML" );
      query.addFrom( "BusinessService" );

      for ( int i = 0; i < serviceKeys.size(); i++ )
      {
         query.addEqualStringTest( "serviceKey", (String) serviceKeys.get( i ) );

         // OR any different keys...
         if ( i > 0 )
         {
            query.or();
         }
      }

      result = query.toString();

      return result;
   }


   /**
    *  This method builds the query.
    *
    * @param  bKeyStr  business key
    */
   private String buildBusinessServiceQueryByBusinessKey( String bKeyStr )
   {
      String result = "";

      SQLQuery query = new SQLQuery();

      query.addSelect( "serviceKey" );
      query.addSelect( "businessServiceXML" );
      query.addFrom( "BusinessService" );
      query.addEqualStringTest( "businessKey", bKeyStr );
      query.addOrderBy( "serviceKey", "ASC" );

      result = query.toString();

      return result;
   }


   private java.sql.Connection con = null;
}
