/*
 * Supplies only the changeRecordNull tag and declares no children; all other behaviour comes from
 * UDDIElement.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.request.common.UDDIElement;

public class ChangeRecordNull extends UDDIElement {
  public static final String TAG = "changeRecordNull";


  public String getTag() {
    return TAG;
  }
}
