/*
 * Holds a PKCS#12 SafeContents as an array of SafeBag objects, built from a parsed ASN.1 sequence
 * or a given array, and re-encodes them as a BER sequence in array order.
 */
package cn.com.belnovio.pki.asn1.pkcs;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.pkcs.SafeBag;

public class SafeContents implements DEREncodable {
	private SafeBag[] safeBags;

	public SafeContents(ASN1Sequence seq) {
		this.safeBags = new SafeBag[seq.size()];

		for (int i = 0; i != safeBags.length; i++) {
			// Every element must itself be an ASN1Sequence, or the cast throws ClassCastException.
			safeBags[i] = new SafeBag((ASN1Sequence) seq.getObjectAt(i));
		}
	}

	public SafeContents(SafeBag[] safeBags) {
		this.safeBags = safeBags;
	}

	public static SafeContents getInstance(Object obj) {
		// A null argument yields null instead of an exception.
		if (obj == null || obj instanceof SafeContents) {
			return (SafeContents) obj;
		} else if (obj instanceof ASN1Sequence) {
			return new SafeContents((ASN1Sequence) obj);
		}

		throw new IllegalArgumentException("unknown object in factory "
				+ obj.getClass().getName());
	}

	@Override
	public DERObject getDERObject() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (int i = 0; i != safeBags.length; i++) {
			v.add(safeBags[i]);
		}

		return new BERSequence(v);
	}

	public SafeBag[] getSafeBag() {
		// Returns the stored array itself, so caller changes affect later encoding.
		return safeBags;
	}
}
