/*
 * Builds and reads PKCS#7 signed-and-enveloped messages through a CryptoToken. Callers add
 * certificates, CRLs and signers, then Generate encrypts the content under a secret key, wraps
 * that key for each recipient certificate and stores the assembled SignedAndEnvelopedData in
 * signedData. The GetSignedData methods DER-encode that structure inside a ContentInfo, and the
 * load overloads parse one back and clear the cached plaintext. getContent recovers the plaintext
 * by trying a private key against the recipient entries, while the verify overloads gather
 * certificates and have verifyAllSigners check every SignerInfo. signedData and content are shared
 * state: Generate does nothing once both are set, and load resets content to null.
 */
package cn.com.belnovio.pki.cms;

import cn.com.belnovio.pki.SystemException;
import cn.com.belnovio.pki.crypto.CryptoToken;
import cn.com.belnovio.pki.crypto.CryptoTokenManager;
import cn.com.belnovio.pki.crypto.NoSuchCryptoTypeException;
import cn.com.belnovio.pki.crypto.PKICryptoException;
import cn.com.belnovio.pki.crypto.param.CBCParam;
import cn.com.belnovio.pki.crypto.params.CipherParams;
import cn.com.belnovio.pki.crypto.params.DigestParams;
import cn.com.belnovio.pki.crypto.params.GeneratorKeyParams;
import cn.com.belnovio.pki.crypto.params.SignParams;
import cn.com.belnovio.pki.crypto.params.VerifySignParams;
import cn.com.belnovio.pki.pkcs.SignedAndEnvelopedData;
import cn.com.belnovio.pki.util.Base64;
import cn.com.belnovio.pki.x509.cert.X509Cert;
import cn.com.belnovio.pki.x509.cert.X509CertException;
import cn.com.belnovio.pki.x509.crl.X509CRL;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertStore;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROutputStream;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.quaretra.android.cms.CertSelector;
import org.quaretra.android.cms.CmsSignerBuilder;

public class DigitalEnvelope {
  /**
   * Certificate structures from AddCert; every later Generate copies them into the envelope's
   * certificate set, and verify(byte[]) reads them back from there.
   */
  private ASN1EncodableVector certificates = new ASN1EncodableVector();
  /**
   * CRL structures from AddCRL, written as the crls set of each envelope Generate builds.
   */
  private ASN1EncodableVector crls = new ASN1EncodableVector();
  /**
   * Holds CmsSignerBuilder objects from AddSigner; Generate walks them in insertion order, so the
   * digest-algorithm set and the signer-info set are built in the same order.
   */
  private ArrayList mSigners = new ArrayList();//签名项目
  private CryptoToken token = null;
  /**
   * Last envelope generated or loaded; null until Generate or one of the load overloads runs.
   */
  private SignedAndEnvelopedData signedData = null;
  /**
   * Plaintext cache, set by Generate or by a successful getContent and cleared by load, so the
   * next getContent decrypts the newly loaded envelope.
   */
  private byte[] content = null;

  /**
   * Kept private so every instance gets a token through the public constructor, since signing,
   * digesting and key wrapping all go through the token field.
   */
  private DigitalEnvelope(){
  }

  public DigitalEnvelope(CryptoToken pToken){
    // A null token is rejected here so the other methods can use token without checking it.
    if(pToken == null){
      throw new IllegalStateException("Token is not initialised!");
    }else{
      token = pToken;
    }
  }

  /**
   * Turns the content-encryption OID into the transformation string handed to CipherParams. The
   * prefix test covers every OID under that AES arc, and anything unmatched falls back to "RC4";
   * for example "1.3.14.3.2.7" yields "DES/CBC/PKCS7Padding".
   */
  private String getCipherAlgorithmName(String pCipherAlg){
    if("1.2.840.113549.3.4".equals(pCipherAlg))
      return "RC4";
    if(pCipherAlg.startsWith("2.16.840.1.101.3.4.1."))
      return "AES/CBC/PKCS7Padding";
    if("1.3.14.3.2.7".equals(pCipherAlg))
      return "DES/CBC/PKCS7Padding";
    if("1.2.840.113549.3.7".equals(pCipherAlg))
      return "DESede/CBC/PKCS7Padding";
    return "RC4";
  }

  /**
   * 获取签名使用的签名算法名称
   * @return 签名算法名称，未知时为 null
   */
  private String getSignatureAlgorithmName(SignerInfo pSingerInfo){
    // The name returned here feeds both VerifySignParams and getDigestAlgorithmName, so a new
    // branch added here also needs a matching branch there, or verification turns into false
    // through the SystemException that method throws.
    String aAlgOid = pSingerInfo.getDigestEncryptionAlgorithm().getAlgorithm().getId();
    if(aAlgOid.equals("1.2.840.113549.1.1.5"))
    {
      return "SHA1WithRSAEncryption";
    }else if(aAlgOid.equals("1.2.840.113549.1.1.11"))  {
      return "SHA256WithRSAEncryption";
    }else if(aAlgOid.equals("1.2.840.113549.1.1.12"))  {
      return "SHA384WithRSAEncryption";
    }else if(aAlgOid.equals("1.2.840.113549.1.1.13"))  {
      return "SHA512WithRSAEncryption";
    }else if(aAlgOid.equals("1.2.840.113549.1.1.4"))  {
      return "MD5WithRSAEncryption";
    }else if(aAlgOid.equals("1.2.840.113549.1.1.2"))  {
      return "MD2WithRSAEncryption";
    }else if(aAlgOid.equals("1.2.840.10045.4.1"))  {
      return "SHA1WITHECDSA";
    }else if(aAlgOid.equals("1.2.840.10045.4.3.1"))  {
      return "SHA224WithECDSA";
    }else if(aAlgOid.equals("1.2.840.10045.4.3.2"))  {
      return "SHA256WithECDSA";
    }else if(aAlgOid.equals("1.2.840.10040.4.3"))  {
      return "SHA1WithDSA";
    }else if(aAlgOid.equals("2.16.840.1.101.3.4.3.1"))  {
      return "SHA224WithDSA";
    }else if(aAlgOid.equals("2.16.840.1.101.3.4.3.2"))  {
      return "SHA256WithDSA";
    }else if(aAlgOid.equals("1.2.156.10197.1.501")){
      return "SM3WithSM2";
    }else  {
      // An unrecognised OID gives null, which verifySignature turns into false instead of
      // throwing.
      return null;
    }
  }

  /**
   * 初始化加密参数
   * @param pCipherParams 加密参数
   * @param pEncryptionAlg 加密算法
   */
  private void initCipherParams(CipherParams pCipherParams,AlgorithmIdentifier pEncryptionAlg){
    // Only CBC transformations carry an IV. It is taken from the parameters of the encryption
    // algorithm identifier, which must be an OCTET STRING for the cast below; for RC4 no parameter
    // is set.
    if(pCipherParams.getAlgorithm().indexOf("CBC") != -1){
      byte[] params = ((ASN1OctetString) pEncryptionAlg.getParameters()).getOctets();
      IvParameterSpec aIvSpec = new IvParameterSpec(params);
      CBCParam aCBCParam = new CBCParam();
      aCBCParam.setIv(aIvSpec.getIV());
      pCipherParams.setParam(aCBCParam);
    }
  }

  /**
   * 验证签名值
   * @param pPublicKey   签名验证公钥
   * @param pSignedAttr  签名属性
   * @param pSignAlgName 算法名称
   * @param pSignedAttributes  签名参数
   * @param pAttrValues  签名文件值
   * @param signature  签名值
   * @return 是否验证通过
   */
  private boolean verifySignature(PublicKey pPublicKey,AttributeTable pSignedAttr,String pSignAlgName,ASN1Set pSignedAttributes,
                        byte[] pAttrValues,byte[] signature){
    // There are two paths: without signed attributes the signature covers the raw content, and
    // with them the content digest must match the messageDigest attribute before the signature is
    // checked over the encoded attributes.
    boolean aResult = true;
    if(null == pSignAlgName){
      return false;
    }else{
      try{
        VerifySignParams aVerifySignParams = VerifySignParams.getInstance(pSignAlgName,pPublicKey);
        if(pSignedAttr == null){
          aResult = token.verifySign(aVerifySignParams,pAttrValues,signature);
        }else{
          // The digest name comes from the signature name, e.g. "SHA256WithRSAEncryption" gives
          // "SHA256"; an unknown name throws SystemException, which the catch below maps to false.
          DigestParams aDigestParams = DigestParams.getInstance(getDigestAlgorithmName(pSignAlgName));
          byte[] aPrimaryDigest = token.digest(pAttrValues,aDigestParams);
          Attribute aSigningDigest = pSignedAttr.get(CMSAttributes.messageDigest);
          Attribute aContentType = pSignedAttr.get(CMSAttributes.contentType);
          // A signed-attribute set without a messageDigest or a contentType attribute fails at
          // once.
          if(null == aSigningDigest){
            return false;
          }
          if(null == aContentType){
            return false;
          }
          // Compares the recomputed digest of the content with the first value of the
          // messageDigest attribute; MessageDigest.isEqual also handles arrays of different
          // length.
          boolean aDigestResult = MessageDigest.isEqual(aPrimaryDigest,
            ((ASN1OctetString)aSigningDigest.getAttrValues().getObjectAt(0)).getOctets());
          if(!aDigestResult){
            return aDigestResult;
          }else{
            DERObjectIdentifier aSignedContentType =
              (DERObjectIdentifier)aContentType.getAttrValues().getObjectAt(0);
            // When signed attributes are present, the signature covers the DER encoding of the
            // whole attribute set, so the set is re-encoded here and that encoding is passed to
            // verifySign instead of the content.
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            DEROutputStream dOut = new DEROutputStream(bOut);
            dOut.writeObject(pSignedAttributes);
            byte[] derPrimayAttributes = bOut.toByteArray();
            dOut.flush();
            dOut.close();
            bOut.flush();
            bOut.close();
            VerifySignParams aVerifySignParams2 = VerifySignParams.getInstance(pSignAlgName,pPublicKey);
            aResult = token.verifySign(aVerifySignParams,derPrimayAttributes,signature);
          }
        }
      }catch(SystemException e){
        return false;
      }catch(IOException e){
        return false;
      }catch(NoSuchAlgorithmException e){
        return false;
      }catch (PKICryptoException e) {
        return false;
      }
      return aResult;
    }
  }

  /**
   * 验证签名者
   * @param pSigningValue 原始签名值
   * @param pCertificate 证书
   * @param pSignerInfo 签名信息
   * @param pCheckDate 是否验证期限
   * @return 是否验证通过
   */
  private boolean verifySignerInfo(byte[] pSigningValue,X509Certificate pCertificate,SignerInfo pSignerInfo,boolean pCheckDate){
    // The AttributeTable exists only when the SignerInfo has authenticated attributes; a null
    // table selects the raw-content path in verifySignature.
    AttributeTable aPrimaryAttr = pSignerInfo.getAuthenticatedAttributes() == null ? null
        : new AttributeTable(pSignerInfo.getAuthenticatedAttributes());
    // The validity check runs only when date checking is requested and a signingTime attribute is
    // present; without that attribute no date is checked at all.
    if(pCheckDate){
      if(aPrimaryAttr != null){
        Attribute aSigningTime = aPrimaryAttr.get(CMSAttributes.signingTime);
        if(aSigningTime != null){
          Time aTime = Time.getInstance(aSigningTime.getAttrValues().getObjectAt(0).getDERObject());
          try{
            // The certificate is checked at the signing time, not at the current time, so a
            // certificate that has since expired still passes if it was valid when the message was
            // signed.
            pCertificate.checkValidity(aTime.getDate());
          }catch(CertificateNotYetValidException e){
            return false;
          }catch(CertificateExpiredException e){
            return false;
          }
        }
      }
    }
    String aSigningAlg = getSignatureAlgorithmName(pSignerInfo);
    // The encrypted digest of the SignerInfo is the signature value itself.
    byte[] signature = pSignerInfo.getEncryptedDigest().getOctets();
    return verifySignature(pCertificate.getPublicKey(),aPrimaryAttr,aSigningAlg,
        pSignerInfo.getAuthenticatedAttributes(),pSigningValue,signature);
  }

  /**
   * 检验所包含的所有签名者。
   * @param pSigningValue 原始签名值
   * @param pListCertificate 证书列表
   * @return 是否全部验证通过
   */
  private boolean verifyAllSigners(byte[] pSigningValue,ArrayList pListCertificate){
    CertStore aCertStore = null;
    try{
      // Wraps the candidate certificates in a Collection CertStore so that the CertSelector can
      // search them; any failure building the store means false.
      CollectionCertStoreParameters aCSP = new CollectionCertStoreParameters(pListCertificate);
      aCertStore = CertStore.getInstance("Collection",aCSP);
    }catch(Exception e){
      return false;
    }
    ASN1Set aAllASN1Signers = signedData.getSignerInfos();
    // Every signer must pass, and the first failure returns false; an envelope with no SignerInfos
    // skips the loop and returns true.
    for(int i=0;i<aAllASN1Signers.size();i++){
      SignerInfo aSigner = SignerInfo.getInstance(aAllASN1Signers.getObjectAt(i));
      CertSelector aSelector = new CertSelector(this, null);
      SignerIdentifier aIdentifier = aSigner.getSID();
      try{
        // A tagged signer identifier holds a subject key identifier; an untagged one holds issuer
        // and serial number, and both the issuer name (as encoded bytes) and the serial number go
        // into the selector.
        if(aIdentifier.isTagged()){
          ASN1OctetString aKI = ASN1OctetString.getInstance(aIdentifier.getId());
          aSelector.setSubjectKeyIdentifier(aKI.getOctets());
        }else{
          IssuerAndSerialNumber aIAS = IssuerAndSerialNumber.getInstance(aIdentifier.getId());
          ByteArrayOutputStream baOs = new ByteArrayOutputStream();
          ASN1OutputStream aOs = new ASN1OutputStream(baOs);
          aOs.writeObject(aIAS.getName());
          aSelector.setIssuer(baOs.toByteArray());
          aOs.flush();
          aOs.close();
          baOs.flush();
          baOs.close();
          aSelector.setSerialNumber(aIAS.getSerialNumber().getValue());
        }
      } catch (IOException e) {
        return false;
      }
      Collection aCollection = null;
      try{
        aCollection = aCertStore.getCertificates(aSelector);
      }catch(Exception e){
        return false;
      }
      // A signer with no matching certificate in the list fails the whole check.
      if(aCollection == null || aCollection.isEmpty())
        return false;
      // Only the first matching certificate is used, even if several match.
      X509Certificate aCertificate = (X509Certificate)aCollection.iterator().next();
      boolean aVerifyResult = verifySignerInfo(pSigningValue,aCertificate,aSigner,true);
      if(!aVerifyResult)
        return aVerifyResult;
    }
    return true;
  }

  /**
   * 获取加密算法
   * 将OID转换成算法名称
   * @param pContentEncryptionAlg 加密算法OID
   * @return 算法名称
   */
  private String getContentCipherName(String pContentEncryptionAlg){
    // Gives the bare key-algorithm name used to unwrap the session key, where
    // getCipherAlgorithmName gives the full transformation string. This method also knows RC2;
    // e.g. "1.2.840.113549.3.7" gives "DESEDE", and unmatched OIDs give "RC4".
    if("1.2.840.113549.3.4".equals(pContentEncryptionAlg))
      return "RC4";
    if("1.2.840.113549.3.2".equals(pContentEncryptionAlg))
      return "RC2";
    if(pContentEncryptionAlg.startsWith("2.16.840.1.101.3.4.1."))
      return "AES";
    if("1.3.14.3.2.7".equals(pContentEncryptionAlg))
      return "DES";
    if("1.2.840.113549.3.7".equals(pContentEncryptionAlg))
      return "DESEDE";
    return "RC4";
  }

  /**
   * 取出签名摘要算法
   * @param pSignatureAlgorithm 签名算法
   * @return 摘要算法名称
   */
  private String getDigestAlgorithmName(String pSignatureAlgorithm) throws SystemException{
    // Maps the names produced by getSignatureAlgorithmName to the digest names used by
    // DigestParams, e.g. "SM3WithSM2" to "SM3".
    if(pSignatureAlgorithm.equals("MD2WithRSAEncryption")){
      return "MD2";
    }else if(pSignatureAlgorithm.equals("MD5WithRSAEncryption")){
      return "MD5";
    }else if(pSignatureAlgorithm.equals("SHA1WithRSAEncryption") ||
    pSignatureAlgorithm.equals("SHA1WithDSA")){
      return "SHA1";
    }else if(pSignatureAlgorithm.equals("SHA256WithRSAEncryption")){
      return "SHA256";
    }else if(pSignatureAlgorithm.equals("SHA384WithRSAEncryption")){
      return "SHA384";
    }else if(pSignatureAlgorithm.equals("SHA512WithRSAEncryption")){
      return "SHA512";
    }else if(pSignatureAlgorithm.equals("SHA1WITHECDSA")){
      return "SHA1";
    } else if (pSignatureAlgorithm.equals("SHA224WithECDSA")) {
      return "SHA224";
    } else if (pSignatureAlgorithm.equals("SHA256WithECDSA")) {
      return "SHA256";
    } else if(pSignatureAlgorithm.equals("SHA1WithDSA")) {
      return "SHA1";
    } else if (pSignatureAlgorithm.equals("SHA224WithDSA")) {
      return "SHA224";
    } else if (pSignatureAlgorithm.equals("SHA256WithDSA")) {
      return "SHA256";
    } else if (pSignatureAlgorithm.equals("SM3WithSM2")) {
      return "SM3";
    }else{
      // Unknown names throw here; verifySignature catches the SystemException and reports false.
      throw new SystemException("error_sign_error");
    }
  }

  public static void main(String pArgs[]){
    // Demo run: reads a certificate and a content file from fixed local paths, builds an envelope
    // with that certificate as the only recipient and a 128-bit RC4 key, and prints the DER result
    // in Base64.
    System.out.println("sdfg");
    try{
      X509Cert aX509Cert = new X509Cert("d:\\jdtest.cer");
      byte[] aContentBuffer = null;
      ByteArrayOutputStream aCertificate = new ByteArrayOutputStream();
      BufferedInputStream buff = null;
      try{
        FileInputStream fis = new FileInputStream("d:\\jdimg.jpg");
        buff = new BufferedInputStream(fis);
        byte temp[] = new byte[1024];
        // Copies the file in 1024-byte chunks until read returns -1.
        while(true){
          int encInt = buff.read(temp);
          if(encInt == -1){
            break;
          }
          aCertificate.write(temp,0,encInt);
        }
        aContentBuffer = aCertificate.toByteArray();
      }catch(Exception ex){
        ex.printStackTrace();
      }finally{
        try{
          buff.close();
          aCertificate.close();
        }catch(IOException e){
          e.printStackTrace();
        }
      }
      System.out.println(aX509Cert.getSubjectDN());
      try{
        CryptoToken aCryptoToken = CryptoTokenManager.getCryptoToken("SoftToken");
        DigitalEnvelope aDigitalEnvelope = new DigitalEnvelope(aCryptoToken);
        // The certificate is rebuilt from its encoded bytes, and the copy is used both as an
        // embedded certificate and as the recipient.
        X509Cert aDestX509Cert = new X509Cert(aX509Cert.getX509Certificate().getEncoded());
        aDigitalEnvelope.AddCert(aDestX509Cert);
        X509Cert[] reviCerts = new X509Cert[1];

        reviCerts[0] = aDestX509Cert;
        SecretKey aSecretKey = aCryptoToken.generatorKey(GeneratorKeyParams.getInstance("RC4",128));

        // No AddSigner call comes first, so the signer loop in Generate does nothing and the two
        // flags have no effect here.
        aDigitalEnvelope.Generate(reviCerts,aSecretKey,aContentBuffer,false,true);

        String xxx = new String(Base64.encode(aDigitalEnvelope.GetSignedDataForByte()));

        System.out.println(xxx);

      }catch(CertificateEncodingException e){
        e.printStackTrace();
      }catch(NoSuchAlgorithmException e){
        e.printStackTrace();
      }catch(SystemException e){
        e.printStackTrace();
      }catch (IOException e) {
        e.printStackTrace();
      } catch (PKICryptoException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }catch(X509CertException e){
      e.printStackTrace();
    }
  }

  /**
   * Add a pX509CRL to DigitalEnvelope
   * @param pX509CRL CRL
   */
  public void AddCRL(X509CRL pX509CRL){
    // The CRL's certificate-list structure is stored and goes into every envelope generated
    // afterwards.
    crls.add(pX509CRL.getCertList());
  }

  /**
   * Add a pX509Cert to DigitalEnvelope
   * @param pCert 证书
   */
  public void AddCert(X509Cert pCert){
    // Embedded certificates let verify(byte[]) find signer certificates without any supplied by
    // the caller.
    certificates.add(pCert.getCertStructure());
  }

  /**
   * 增加签名
   * @param pSignParams 签名参数
   * @param pSenderX509Cert 发送方证书
   */
  public void AddSigner(SignParams pSignParams,X509Cert pSenderX509Cert){
    // The builder only keeps the parameters and certificate; signing happens inside Generate, so
    // signers must be added before Generate is called.
    mSigners.add(new CmsSignerBuilder(this, this.token, pSignParams, pSenderX509Cert));
  }

  /**
   * 创建包络
   * @param pRevicerX509Certs 接收者证书数组
   * @param pSecretKey 加密密钥
   * @param pContent 明文内容
   * @param pNeedSign 是否需要签名
   * @throws SystemException
   * @throws PKICryptoException
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws CertificateEncodingException
   */
  public void Generate (X509Cert[] pRevicerX509Certs, SecretKey pSecretKey, byte[] pContent,boolean pNeedSign) throws
      SystemException, PKICryptoException, IOException, NoSuchAlgorithmException,
      CertificateEncodingException {
    // Uses the standard data content type, then goes through the OID overload, which sets pEncrypt
    // to true.
    Generate(pRevicerX509Certs,pSecretKey, PKCSObjectIdentifiers.data.getId(),pContent,pNeedSign);
  }

  /**
   * 创建包络（内容类型为 data）
   * @param pRevicerX509Certs 接收者证书数组
   * @param pSecretKey 加密密钥
   * @param pContent 明文内容
   * @param pEncrypt 传给签名者的第一个标志
   * @param pNeedSign 是否需要签名
   * @throws SystemException
   * @throws PKICryptoException
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws CertificateEncodingException
   */
  public void Generate (X509Cert[] pRevicerX509Certs, SecretKey pSecretKey, byte[] pContent,boolean pEncrypt, boolean pNeedSign) throws
      SystemException, PKICryptoException, IOException, NoSuchAlgorithmException,
      CertificateEncodingException {
    // Uses a fixed content OID string and passes pEncrypt through unchanged.
    Generate(pRevicerX509Certs,pSecretKey,"1.2.840.113549.1.7.1",pContent,pEncrypt,pNeedSign);
  }

  /**
   * 创建包络
   * @param pRevicerX509Certs 接收者证书数组
   * @param pSecretKey 加密密钥
   * @param pContentOID 内容 OID
   * @param pContent 明文内容
   * @param pNeedSign 是否需要签名
   * @throws SystemException
   * @throws PKICryptoException
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws CertificateEncodingException
   */

  public void Generate(X509Cert[] pRevicerX509Certs, SecretKey pSecretKey, String pContentOID,
                       byte[] pContent, boolean pNeedSign) throws
      SystemException, PKICryptoException, IOException, NoSuchAlgorithmException,
      CertificateEncodingException {
    // pEncrypt defaults to true for callers that do not give it.
    Generate(pRevicerX509Certs,pSecretKey,pContentOID,pContent,true,pNeedSign);
  }

  /**
   * 创建包络
   * @param pRevicerX509Certs 接收者证书数组
   * @param pSecretKey 加密密钥
   * @param pContentOID 内容 OID
   * @param pContent 明文内容
   * @param pNeedSign 是否需要签名
   * @throws SystemException
   * @throws PKICryptoException
   * @throws IOException
   * @throws NoSuchAlgorithmException
   * @throws CertificateEncodingException
   */

  public void Generate(X509Cert[] pRevicerX509Certs, SecretKey pSecretKey, String pContentOID, byte[] pContent,boolean pEncrypt, boolean pNeedSign) throws
      SystemException, PKICryptoException, IOException, NoSuchAlgorithmException,
      CertificateEncodingException {
    // Once an envelope has been generated (or decrypted through getContent), later calls keep it
    // and silently ignore their arguments; load clears content, which lets Generate run again.
    if (null != content && signedData != null) {
      return;
    }
    ASN1EncodableVector aSignerInfo = new ASN1EncodableVector();
    ASN1EncodableVector aDigestAlgorithm = new ASN1EncodableVector();
    ASN1EncodableVector aRecipientsInfos = new ASN1EncodableVector();
    EnvelopedRecipientCipher aEnvelopedRecipientCipher = new EnvelopedRecipientCipher(token);
    ASN1ObjectIdentifier oid = new ASN1ObjectIdentifier(pContentOID);
    // Each signer adds a digest AlgorithmIdentifier with NULL parameters and a SignerInfo over the
    // plaintext and content OID, so the two sets stay in the same order; the cast holds because
    // AddSigner stores only CmsSignerBuilder.
    for(CmsSignerBuilder aCmsSignerBuilder : (ArrayList<CmsSignerBuilder>) mSigners){
      AlgorithmIdentifier dig = new AlgorithmIdentifier(new DERObjectIdentifier(
          aCmsSignerBuilder.digestOid()),new DERNull());
      aDigestAlgorithm.add(dig);
      aSignerInfo.add(aCmsSignerBuilder.buildSignerInfo(oid,pContent,pEncrypt,pNeedSign));
    }
    // Each recipient certificate gets its own RecipientInfo, and all of them wrap the same secret
    // key; an empty array yields an empty recipient set.
    for(X509Cert aRecipientCert : pRevicerX509Certs){
      aRecipientsInfos.add(aEnvelopedRecipientCipher.toRecipientInfo(aRecipientCert, pSecretKey));
    }
    DERSet certificates = new DERSet(this.certificates);
    DERSet crls = new DERSet(this.crls);
    // The version field is always written as 0.
    DERInteger version = new DERInteger(0);
    // The content is encrypted with the same secret key that was wrapped for the recipients, which
    // is why any single recipient's key can decrypt it.
    EnvelopedContentCipher aEncryptedContentInfo = new EnvelopedContentCipher(token,pSecretKey);
    EncryptedContentInfo encryptedContentInfo = aEncryptedContentInfo.encryptedContentInfo(pContent);
    signedData = new SignedAndEnvelopedData(version,new DERSet(aRecipientsInfos),
                                            new DERSet(aDigestAlgorithm),encryptedContentInfo,
                                            certificates,crls,new DERSet(aSignerInfo));
    // Caching the plaintext lets getContent return it without a private key and makes later
    // Generate calls no-ops.
    content = pContent;
  }

  public SignedAndEnvelopedData GetSignedData(){
    return signedData;
  }

  public byte[] GetSignedDataForByte()throws IOException{
    // Returns null when nothing has been generated or loaded; otherwise the ContentInfo encoding
    // produced here is the form load(InputStream) parses.
    if(signedData == null){
      return null;
    }
    ContentInfo aTypeContent = new ContentInfo(PKCSObjectIdentifiers.signedAndEnvelopedData,signedData);
    ByteArrayOutputStream bOut = new ByteArrayOutputStream();
    DEROutputStream dOut = new DEROutputStream(bOut);
    dOut.writeObject(aTypeContent);
    byte[] derContent = bOut.toByteArray();
    dOut.flush();
    dOut.close();
    bOut.flush();
    bOut.close();
    return derContent;
  }

  /**
   * 获得证书包络文件 （到文件）
   * @param pFileName 文件名
   * @throws IOException
   */
  public void GetSignedDataForFile(String pFileName) throws IOException{
    // Writes the same DER bytes as GetSignedDataForByte, and the finally block closes the file
    // even when the write fails.
    OutputStream aOutputStream = new FileOutputStream(pFileName);
    try{
      aOutputStream.write(GetSignedDataForByte());
      aOutputStream.flush();
    }finally{
      aOutputStream.close();
    }
  }

  public InputStream GetSignedDataForInputStream() throws IOException{
    // Returns a fresh in-memory stream over the DER encoding, so each call re-encodes signedData.
    InputStream aInputStream =  new ByteArrayInputStream(GetSignedDataForByte());
    return aInputStream;
  }

  /**
   * 获取明文
   * @param pPrivateKey 接收者的私钥
   * @return 明文
   * @throws SystemException
   */
  public byte[] getContent(PrivateKey pPrivateKey)throws SystemException{
    // Decrypts only when an envelope is present and no plaintext is cached; a cached plaintext is
    // returned as is, without using pPrivateKey.
    if(null == content && null == signedData){
      return null;
    }else if(null == content && null != signedData){
      ASN1Set aRecipientsInfos = signedData.getRecipientInfos();
      EncryptedContentInfo aEncryptedContent = signedData.getEncryptedContentInfo();
      byte[] encryptedContent = aEncryptedContent.getEncryptedContent().getOctets();
      AlgorithmIdentifier encryptionAlg = aEncryptedContent.getContentEncryptionAlgorithm();
      String contentEncryptionAlg = encryptionAlg.getAlgorithm().getId();
      System.out.println(contentEncryptionAlg);
      EnvelopedRecipientCipher aEnvelopedRecipientCipher = new EnvelopedRecipientCipher(token);
      SecretKey aSecretKey = null;
      //私钥只能解开发给自己的那个接收者的会话密钥，逐个尝试
      for(int i = 0; aSecretKey == null; i++){
        RecipientInfo aRevicerInfo = RecipientInfo.getInstance(aRecipientsInfos.getObjectAt(i));
        try{
          // The key algorithm name comes from getContentCipherName, so every AES OID unwraps as
          // "AES".
          aSecretKey = aEnvelopedRecipientCipher.getSecretKey(aRevicerInfo, pPrivateKey, getContentCipherName(contentEncryptionAlg));
        }catch(SystemException e){
          if(i == aRecipientsInfos.size() - 1)
            throw e;
        }
      }
      try{
        // The transformation comes from getCipherAlgorithmName, and initCipherParams adds the IV
        // when it is a CBC mode.
        CipherParams aCipherParams = CipherParams.getInstance(getCipherAlgorithmName(contentEncryptionAlg),aSecretKey);
        this.initCipherParams(aCipherParams,encryptionAlg);
        // Decryption uses the token that CryptoTokenManager returns for "SoftToken", not the token
        // field, which was used only to unwrap the key.
        CryptoToken aCryptoToken = CryptoTokenManager.getCryptoToken("SoftToken");
        content = aCryptoToken.decrypt(aCipherParams, encryptedContent);

      }catch(NoSuchAlgorithmException e){
        e.printStackTrace();
        throw new SystemException(e.getMessage());
      }catch(PKICryptoException e){
        e.printStackTrace();
        throw new SystemException(e.getMessage());
      }catch (NoSuchCryptoTypeException e) {
        e.printStackTrace();
      }
    return content;
    }else if(null != content){
      return content;
    }
    return content;
  }

  public void load(SignedAndEnvelopedData pContent){
    // Swaps in a parsed envelope and drops the cached plaintext, so getContent and Generate act on
    // the new envelope.
    signedData = pContent;
    content = null;
  }

  public void load(InputStream pInputStream)throws SystemException{
    // Reads a single ASN.1 object as a ContentInfo and parses its content as
    // SignedAndEnvelopedData; any failure, including a wrong structure, is rethrown as
    // SystemException "load_error".
    ASN1InputStream bIn = new ASN1InputStream(pInputStream);
    ContentInfo aContentInfo = null;
    try{
      aContentInfo = ContentInfo.getInstance(bIn.readObject());
      signedData = SignedAndEnvelopedData.getInstance(aContentInfo.getContent());
      pInputStream.close();
      bIn.close();
      content = null;
    }catch(Exception e){
      e.printStackTrace();
      throw new SystemException("load_error",e);
    }
  }

  public void load(String pFileName) throws SystemException{
    byte[] aFileContent = null;
    try{
      FileInputStream fin = new FileInputStream(pFileName);
      // Sizes the buffer from available() and fills it with a single read call.
      aFileContent = new byte[fin.available()];
      fin.read(aFileContent);
      fin.close();
    }catch(Exception e){
      throw new SystemException("load_error",e);
    }
    load(aFileContent);
  }

  public void load(byte[] pContent)throws SystemException{
    // Both Base64 text and raw DER bytes are accepted; Base64 is converted and decoded before
    // parsing.
    if(Base64.isBase64Encode(pContent))
      pContent = Base64.decode(Base64.convert(pContent));

    load(new ByteArrayInputStream(pContent));

  }

  /**
   * 使用包络中携带的证书验证签名
   * @param pContent 内容
   * @return 是否验证通过
   */
  public boolean verify (byte[] pContent){
    // Re-encodes each embedded certificate and parses it with CertificateFactory; bOut is reset
    // after each one so that every parse sees a single certificate. If the envelope carries no
    // certificates, any signer fails for lack of a match.
    ArrayList listCertificate = new ArrayList();
    ByteArrayOutputStream bOut = new ByteArrayOutputStream();
    ASN1OutputStream aOut = new ASN1OutputStream(bOut);
    ASN1Set aCertificates = signedData.getCertificates();
    try{
      CertificateFactory aCF = CertificateFactory.getInstance("X.509");
      if(aCertificates != null){
        Enumeration aObjects = aCertificates.getObjects();
        while(aObjects.hasMoreElements()){
          aOut.writeObject(aObjects.nextElement());
          listCertificate.add(aCF.generateCertificate(new ByteArrayInputStream(bOut.toByteArray())));
          bOut.reset();
        }
      }
      aOut.flush();
      aOut.close();
      bOut.flush();
      bOut.close();
    }catch(IOException e){
      return false;
    }catch(CertificateException e){
      return false;
    }
    return verifyAllSigners(pContent,listCertificate);
  }

  /**
   * 验证签名
   * @param pReviceCertArray 证书链
   * @return 是否验证通过
   */
  public boolean verify (byte[] pContent,X509Cert[] pReviceCertArray){
    ArrayList listCertificate = new ArrayList();
    try{
      CertificateFactory aCF = CertificateFactory.getInstance("X.509");
      for(int i = 0; i < pReviceCertArray.length; i++) {
        // Null array entries are skipped; the rest are re-encoded into standard X509Certificate
        // objects for the CertStore.
        if(pReviceCertArray[i] != null){
      byte[] cert = pReviceCertArray[i].getX509Certificate().getEncoded();
      listCertificate.add(aCF.generateCertificate(new ByteArrayInputStream(cert)));
        }
      }
    }catch(CertificateException e){
      return false;
    }
    return verifyAllSigners(pContent,listCertificate);
  }

  /**
   * 验证签名
   * @param pReviceCertArray 证书链
   * @return 是否验证通过
   */

  public boolean verify (X509Cert[] pReviceCertArray){
    // Checks against the cached plaintext, which Generate or getContent must have set beforehand.
    return verify (content,pReviceCertArray);
  }

  /**
   * 验证签名
   * @param pContent 内容
   * @param pSenderCert 签名者证书
   * @param pSignerInfo 签名信息
   * @return 是否验证通过
   */
  public boolean verify (byte[] pContent,X509Cert pSenderCert,SignerInfo pSignerInfo) {
    try{
      // Checks one given SignerInfo against one certificate with the date check on, skipping the
      // certificate lookup that verifyAllSigners does.
      byte[] cert = pSenderCert.getCertStructure().getEncoded();

      CertificateFactory aCF = CertificateFactory.getInstance("X.509");
      X509Certificate aX509Certificate = (X509Certificate)aCF.generateCertificate(new ByteArrayInputStream(cert));
      return verifySignerInfo(pContent,aX509Certificate, pSignerInfo,true);
    }catch(CertificateException e){
      return false;
    }catch(IOException e){
      return false;
    }
  }

}
