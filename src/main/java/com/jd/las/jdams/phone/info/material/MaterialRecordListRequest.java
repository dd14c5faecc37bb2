/*
 * Request type for the material record list that adds only a serialization version to
 * AuthorityRequestInfo.
 */
package com.jd.las.jdams.phone.info.material;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;
import java.io.Serializable;

public class MaterialRecordListRequest extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
