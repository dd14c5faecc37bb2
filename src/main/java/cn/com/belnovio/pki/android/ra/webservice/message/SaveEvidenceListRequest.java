/*
 * Whole POST body for EvidenceListService; fastjson names the JSON array after the getter, so it
 * goes out spelled evedenceList.
 */
package cn.com.belnovio.pki.android.ra.webservice.message;

import java.io.Serializable;
import java.util.List;

/**
 * 保存电子见证请求
 */
public class SaveEvidenceListRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<EvidenceJaxws> evedenceList;

	public List<EvidenceJaxws> getEvedenceList() {
		return evedenceList;
	}

	public void setEvedenceList(List<EvidenceJaxws> evedenceList) {
		this.evedenceList = evedenceList;
	}
}
