package com.hp.mw.uddi.request.replication;

/** 
 * The changeID element identifies a change record.
 */
public class ChangeID extends ChangeRecordID
{
   /** tag name of this element */
   public static final String TAG = "changeID";

   /**
    * Only the tag differs from ChangeRecordID; everything else is inherited.
    */
   public String getTag()
   {
      return TAG;
   }
}
