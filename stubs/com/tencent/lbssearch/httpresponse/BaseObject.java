// Stand-in for the old Tencent WebService search SDK (com.tencent.lbssearch, not served): no search service, every request fails.
package com.tencent.lbssearch.httpresponse;

/** Base of every answer. */
public class BaseObject {
}
