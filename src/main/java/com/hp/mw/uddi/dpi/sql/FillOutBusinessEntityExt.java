package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessKey;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Builds businessEntityExt XML for a list of business keys, filling in
 * the business services of each business entity.
 *
 */
public class FillOutBusinessEntityExt extends Schema
{
   /**
    * public constructor
    *
    * @param  newConnection  the JDBC connection
    */
   public FillOutBusinessEntityExt( java.sql.Connection newConnection )
   {
      con = newConnection;
   }


   /**
    * Adds one businessEntityExt XML string per business key, in key order.
    *
    * @param  businessExts  list receiving the XML strings
    * @param  businessKeys  business keys to look up
    */
   public void execute( ArrayList businessExts, ArrayList businessKeys ) throws UDDIException
   {
      // Validate the business keys
      validateKeys( businessKeys );

      if ( null == businessExts )
      {
         throw new UDDIException( UDDIError.EX_DPI_FATAL_ERROR_NO_MEMORY );
      } // if
      if ( 0 != businessExts.size() )
      {
      } // if

      try
      {
         // Variables used in this scope
         String key = null;
         String clob = null, s = null;
         java.sql.ResultSet rset = null;
         java.sql.Statement stmt = null;
         String query = null;

         stmt = con.createStatement();
         query = buildBusinessEntityQuery( businessKeys );

         rset = stmt.executeQuery( query );

         // Store the busiessEntity key and the corresponding business XML
         Hashtable keyOrder = new Hashtable();
         while ( true == rset.next() )
         {
            key = rset.getString( "businessKey" );
            clob = rset.getString( "businessEntityXML" );

            keyOrder.put( key, clob );
         }
         rset.close();
         rset = null;

         stmt.close();
         stmt = null;

         // 
         // Enumerate through the hashtable and collect the business services for this key
         // 
         Enumeration keyE = keyOrder.keys();
         FillOutBusinessService fillOutBS = new FillOutBusinessService( con );
         ArrayList businessServices = new ArrayList();
         int i = 0;
         int pos = 0;
         StringBuffer sb = null;
         while ( keyE.hasMoreElements() )
         {
            key = (String) keyE.nextElement();
            clob = (String) keyOrder.get( key );
            s = clob;
            businessServices.clear();

            // 
            // Collect all the business services for this one business entity
            // 
            fillOutBS.execute( businessServices, key );

            // Insert the services right after the opening businessServices tag
            pos = s.indexOf( "<businessServices>" ) + "businessServices".length() + 2;
            sb = new StringBuffer( s.substring( 0, pos ) );
            for ( i = 0; i < businessServices.size(); i++ )
            {
               String bs = (String) businessServices.get( i );

               sb.append( bs );
            }
            sb.append( s.substring( pos ) );
            s = sb.toString();
            keyOrder.put( key, s );
         } // enumerate through keys
         key = null;
         s = null;

         // Now build the return in the correct order of records...
         for ( i = 0; i < businessKeys.size(); i++ )
         {
            key = (String) businessKeys.get( i );
            s = (String) keyOrder.get( key );
            s = new StringBuffer().append( "<" ).append( "businessEntityExt" ).append( ">" ).append( s ).append( "</" ).append( "businessEntityExt" ).append( ">" ).toString();

            businessExts.add( s );
         } // for businessKeys
         keyOrder.clear();
      }
      catch ( SQLException se )
      {
         throw new UDDIException( UDDIError.EX_fatalError );
      }
   }    // execute


   /**
    *  Checks that the key list is not empty and that every key exists.
    *
    * @param  businessKeys  business keys to check
    * @exception  UDDIException  if a key is blank or unknown
    */
   private void validateKeys( ArrayList businessKeys ) throws UDDIException
   {
      if ( null == businessKeys || 0 == businessKeys.size() )
      {
         throw new UDDIException( UDDIError.EX_BLANK_BUSINESS_KEY );
      }

      for ( int i = 0; i < businessKeys.size(); i++ )
      {
         String theKey = (String) businessKeys.get( i );
         if ( null == theKey || 0 == theKey.length() )
         {
            throw new UDDIException( UDDIError.EX_BLANK_BUSINESS_KEY );
         }

         SQLUUID keyHelper = new SQLUUID( con );
         keyHelper.keyExists( new BusinessKey( theKey ) );
      }
   }


   /**
    *  This method builds the query.
    *
    * @param  businessKeys
    */
   private String buildBusinessEntityQuery( ArrayList businessKeys )
   {
      String result = "";

      SQLQuery query = new SQLQuery();

      query.addSelect( "businessKey" );
      query.addSelect( "businessEntityXML" );
      query.addFrom( "BusinessEntity" );

      for ( int i = 0; i < businessKeys.size(); i++ )
      {
         query.addEqualStringTest( "businessKey", (String) businessKeys.get( i ) );

         // OR any different keys...
         if ( i > 0 )
         {
            query.or();
         }
      }

      result = query.toString();

      return result;
   }


   private java.sql.Connection con = null;
}
