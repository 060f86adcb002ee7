package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Collects tModel XML for a list of tModel keys.
 *
 */
public class FillOutTModel extends Schema
{
   /**
    * public constructor
    *
    * @param  newConnection  the JDBC connection
    */
   public FillOutTModel( java.sql.Connection newConnection )
   {
      con = newConnection;
   }


   /**
    * Adds one tModel XML string per tModel key, in key order.
    *
    * @param  tModels  list receiving the XML strings
    * @param  tModelKeys  tModel keys to look up
    */
   public void execute( ArrayList tModels, ArrayList tModelKeys ) throws UDDIException
   {
      java.sql.ResultSet rset = null;
      java.sql.Statement stmt = null;
      String query = null;

      try
      {
         // Store the tModel key and the corresponding TModel XML
         Hashtable keyOrder = new Hashtable();
         // Variables used in this scope
         String tmKey = null;
         String tmClob = null;

         stmt = con.createStatement();
         query = buildTModelQuery( tModelKeys );

         rset = stmt.executeQuery( query );

         // Store the tModelKey and the corresponding tModel XML
         while ( true == rset.next() )
         {
            tmKey = rset.getString( "tModelKey" );
            tmClob = rset.getString( "tModelXML" );
            keyOrder.put( tmKey, tmClob );
         }
         rset.close();
         stmt.close();
         tmKey = null;
         tmClob = null;
         // Now build the return in the correct order of records...
         for ( int i = 0; i < tModelKeys.size(); i++ )
         {
            tmKey = (String) tModelKeys.get( i );
            tmClob = (String) keyOrder.get( tmKey );
            if ( null == tmClob )
            {
               throw new UDDIException( UDDIError.EX_INVALID_KEY,
                  new String[]
                  {
                      "tModelKey", tmKey, "tModelKey"
                  } );
            }

            tModels.add( tmClob );
         }
         keyOrder.clear();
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
   }        // execute


   /**
    * This method builds the query which is used to find tModels
    *
    * @param  tModelKeys  tModel keys 
    */
   public String buildTModelQuery( ArrayList tModelKeys )
   {
      String result = "";
      SQLQuery query = new SQLQuery();
      query.addSelect( "TModel.tModelKey" );
      query.addSelect( "TModel.tModelXML" );

      query.addFrom( "TModel" );
      for ( int i = 0; i < tModelKeys.size(); i++ )
      {
         query.addEqualStringTest( "TModel.tModelKey", tModelKeys.get( i ).toString() );
         if ( i > 0 )
         {
            query.or();
         }
      }

      result = query.toString();
      return result;

   }         // buildTModelQuery()


   private java.sql.Connection con = null;
}
