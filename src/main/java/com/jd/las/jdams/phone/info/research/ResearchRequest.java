/*
 * A request that adds no fields of its own and carries only what it inherits from
 * AuthorityRequestInfo.
 */
package com.jd.las.jdams.phone.info.research;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;
import java.io.Serializable;

public class ResearchRequest extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
