/*
 * Turns a parsed OrderInfoDetail into an EvidenceJaxws request. Order fields are copied across,
 * then a fresh RSA key pair is generated, used to sign the orders hash, and embedded in a PKCS#10
 * request whose subject comes from PKCSHandler.getCertDn. The handler is a singleton created on
 * first call and holds no state of its own.
 */
package cn.com.belnovio.pki.api.android.ext.upload;

import cn.com.belnovio.pki.android.ra.webservice.message.EvidenceJaxws;
import cn.com.belnovio.pki.api.android.ext.config.SysConfig;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfoDetail;
import cn.com.belnovio.pki.api.android.ext.util.TimeTool;
import cn.com.belnovio.pki.util.Base64;

import java.security.KeyPair;

public class OrderSignedInfoHandler {
	private static OrderSignedInfoHandler instance;
	
	private OrderSignedInfoHandler() {
		
	}
	
	public static OrderSignedInfoHandler getInstance() {
		if (instance == null) {
			instance = new OrderSignedInfoHandler();
		}
		return instance;
	}
	
	public EvidenceJaxws structureReqEvidence(OrderInfoDetail orderData) {
		EvidenceJaxws reqEvidence = new EvidenceJaxws();
		reqEvidence.setAppId(orderData.getAppId());
		reqEvidence.setOrderId(orderData.getOrderId());
		reqEvidence.setReceipter(orderData.getRecievePerson());
		reqEvidence.setTerminalId(orderData.getTerminalId());
		reqEvidence.setSignatureImage(orderData.getHandWriteImage());
		reqEvidence.setReceipterTime(TimeTool.parseDateSecond(orderData.getSignInTime()).getTime());
		reqEvidence.setDigestKey(orderData.getDigestKey());
		reqEvidence.setOrdersHash(orderData.getOrdersHash());
		// The key size is read from configuration as a string, so a non-numeric value throws
		// NumberFormatException here.
		int keySize = Integer.valueOf(SysConfig.getInstance().getProperties(SysConfig.KEYSIZE));
		KeyPair keyPair = PKCSHandler.getInstance().genKeypairByBCSoftToken(keySize);
		// The same key pair both signs the hash and goes into the P10, so the hash signature
		// matches the public key carried in the certificate request.
		byte[] signedDigest = PKCSHandler.getInstance().digestSign(orderData.getOrdersHash(), keyPair);
		reqEvidence.setHashSign(new String(Base64.encode(signedDigest)));
		String certDn = PKCSHandler.getInstance().getCertDn(orderData);
		String p10Info = PKCSHandler.getInstance().genPkcs10ByBCSoftToken(certDn, keyPair);
		reqEvidence.setP10(p10Info);
		return reqEvidence;
	}

}
