/*
 * Declares a tree of ASN.1 object identifiers as interface constants, each built from a parent
 * with BouncyCastle's branch, which appends one dotted arc. Three arcs under the root, 1, 2 and 3,
 * parent all other groups. Every field is implicitly public static final and is set once, in
 * declaration order, when the interface is first initialized.
 */
package app.security.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIdentifiers {
    
    /**
     * Root arc of every other constant here. Each derived identifier is a chain of branch calls
     * ending at this object, so changing this string shifts them all.
     */
    public static final ASN1ObjectIdentifier nistAlgorithm = new ASN1ObjectIdentifier("2.16.840.1.101.3.4");
    
    /*
     *  blocks 2.16.840.1.101.3.4.2.x
     */
    
    public static final ASN1ObjectIdentifier hashAlgorithms = nistAlgorithm.branch("2");
    
    /**
     * Arc 1 under the root, giving 2.16.840.1.101.3.4.1. The constants named for SHA, SHAKE, HMAC
     * and AES modes all hang directly off it.
     */
    public static final ASN1ObjectIdentifier oidAlgorithms = nistAlgorithm.branch("1");
    /**
     * Worked example: branch("1") on 2.16.840.1.101.3.4.1 yields 2.16.840.1.101.3.4.1.1. Arc
     * numbers under this parent are not contiguous, so a new entry cannot assume the next free
     * number is one past its neighbour.
     */
    public static final ASN1ObjectIdentifier sha256Oid = oidAlgorithms.branch("1");
    public static final ASN1ObjectIdentifier sha384Oid = oidAlgorithms.branch("2");
    public static final ASN1ObjectIdentifier sha512Oid = oidAlgorithms.branch("3");
    public static final ASN1ObjectIdentifier sha224Oid = oidAlgorithms.branch("4");
    public static final ASN1ObjectIdentifier sha512_224Oid = oidAlgorithms.branch("5");
    public static final ASN1ObjectIdentifier sha512_256Oid = oidAlgorithms.branch("6");
    public static final ASN1ObjectIdentifier sha3_224Oid = oidAlgorithms.branch("7");
    public static final ASN1ObjectIdentifier sha3_256Oid = oidAlgorithms.branch("8");
    /**
     * The sequence jumps here from arc 8 to arc 21; no constant in this interface assigns arcs 9
     * through 20 under this parent.
     */
    public static final ASN1ObjectIdentifier sha3_384Oid = oidAlgorithms.branch("21");
    public static final ASN1ObjectIdentifier sha3_512Oid = oidAlgorithms.branch("22");
    public static final ASN1ObjectIdentifier shake128Oid = oidAlgorithms.branch("23");
    public static final ASN1ObjectIdentifier shake256Oid = oidAlgorithms.branch("24");
    public static final ASN1ObjectIdentifier hmacSha3_224Oid = oidAlgorithms.branch("25");
    public static final ASN1ObjectIdentifier hmacSha3_256Oid = oidAlgorithms.branch("26");
    public static final ASN1ObjectIdentifier hmacSha3_384Oid = oidAlgorithms.branch("27");
    public static final ASN1ObjectIdentifier hmacSha3_512Oid = oidAlgorithms.branch("28");
    
    /**
     * Arcs 41 to 48 under the same parent as the SHA-named constants, so this one is
     * 2.16.840.1.101.3.4.1.41. They do not overlap the 1 to 28 range above.
     */
    public static final ASN1ObjectIdentifier aesEcbOid = oidAlgorithms.branch("41");
    public static final ASN1ObjectIdentifier aesCbcOid = oidAlgorithms.branch("42");
    public static final ASN1ObjectIdentifier aesOfbOid = oidAlgorithms.branch("43");
    public static final ASN1ObjectIdentifier aesCfbOid = oidAlgorithms.branch("44");
    public static final ASN1ObjectIdentifier aesWrapOid = oidAlgorithms.branch("45");
    public static final ASN1ObjectIdentifier aesWrapPadOid = oidAlgorithms.branch("46");
    public static final ASN1ObjectIdentifier aesGcmOid = oidAlgorithms.branch("47");
    public static final ASN1ObjectIdentifier aesCcmOid = oidAlgorithms.branch("48");
    
    /**
     * Arc 3 under the root, 2.16.840.1.101.3.4.3.
     */
    public static final ASN1ObjectIdentifier nistHashAlgorithms = nistAlgorithm.branch("3");
    /**
     * An alias to the same object, not a new branch. Both names denote 2.16.840.1.101.3.4.3, and
     * anything built from either lands in the same arc.
     */
    public static final ASN1ObjectIdentifier nistSigAlgorithms = nistHashAlgorithms;
    
    /**
     * Sixteen consecutive arcs, 1 through 16, under arc 3. This one is 2.16.840.1.101.3.4.3.1, and
     * keyWrapOid below is 2.16.840.1.101.3.4.3.16.
     */
    public static final ASN1ObjectIdentifier dsaWithSha3_224Oid = nistSigAlgorithms.branch("1");
    public static final ASN1ObjectIdentifier dsaWithSha3_256Oid = nistSigAlgorithms.branch("2");
    public static final ASN1ObjectIdentifier dsaWithSha3_384Oid = nistSigAlgorithms.branch("3");
    public static final ASN1ObjectIdentifier dsaWithSha3_512Oid = nistSigAlgorithms.branch("4");
    public static final ASN1ObjectIdentifier ecdsaWithSha3_224Oid = nistSigAlgorithms.branch("5");
    public static final ASN1ObjectIdentifier ecdsaWithSha3_256Oid = nistSigAlgorithms.branch("6");
    public static final ASN1ObjectIdentifier ecdsaWithSha3_384Oid = nistSigAlgorithms.branch("7");
    public static final ASN1ObjectIdentifier ecdsaWithSha3_512Oid = nistSigAlgorithms.branch("8");
    public static final ASN1ObjectIdentifier rsaWithSha3_224Oid = nistSigAlgorithms.branch("9");
    public static final ASN1ObjectIdentifier rsaWithSha3_256Oid = nistSigAlgorithms.branch("10");
    public static final ASN1ObjectIdentifier rsaWithSha3_384Oid = nistSigAlgorithms.branch("11");
    public static final ASN1ObjectIdentifier rsaWithSha3_512Oid = nistSigAlgorithms.branch("12");
    public static final ASN1ObjectIdentifier hashSigOid = nistSigAlgorithms.branch("13");
    public static final ASN1ObjectIdentifier sigOid = nistSigAlgorithms.branch("14");
    public static final ASN1ObjectIdentifier encOid = nistSigAlgorithms.branch("15");
    public static final ASN1ObjectIdentifier keyWrapOid = nistSigAlgorithms.branch("16");
    
    /**
     * Group arcs 1 to 20 under hashAlgorithms, for example 2.16.840.1.101.3.4.2.1 here.
     * hashAlgorithms is declared above; an interface constant cannot be read by simple name in an
     * initializer placed before its declaration, so moving it below these would not compile.
     */
    public static final ASN1ObjectIdentifier sigAlgorithms = hashAlgorithms.branch("1");
    public static final ASN1ObjectIdentifier macAlgorithms = hashAlgorithms.branch("2");
    public static final ASN1ObjectIdentifier wrapAlgorithms = hashAlgorithms.branch("3");
    public static final ASN1ObjectIdentifier ccmAlgorithms = hashAlgorithms.branch("4");
    public static final ASN1ObjectIdentifier gcmAlgorithms = hashAlgorithms.branch("5");
    
    public static final ASN1ObjectIdentifier ecAlgorithms = hashAlgorithms.branch("6");
    
    /**
     * Arcs 7 and 8 under hashAlgorithms, 2.16.840.1.101.3.4.2.7 and 2.16.840.1.101.3.4.2.8.
     */
    public static final ASN1ObjectIdentifier pqcAlgorithms = hashAlgorithms.branch("7");
    public static final ASN1ObjectIdentifier kemAlgorithms = hashAlgorithms.branch("8");
    
    /**
     * Arcs 9 onward continue the same consecutive run under hashAlgorithms without gaps.
     */
    public static final ASN1ObjectIdentifier dsaAlgorithms = hashAlgorithms.branch("9");
    public static final ASN1ObjectIdentifier rsaAlgorithms = hashAlgorithms.branch("10");
    public static final ASN1ObjectIdentifier dhAlgorithms = hashAlgorithms.branch("11");
    public static final ASN1ObjectIdentifier ecdsaAlgorithms = hashAlgorithms.branch("12");
    public static final ASN1ObjectIdentifier eddsaAlgorithms = hashAlgorithms.branch("13");
    public static final ASN1ObjectIdentifier xmssAlgorithms = hashAlgorithms.branch("14");
    public static final ASN1ObjectIdentifier slhDsaAlgorithms = hashAlgorithms.branch("15");
    public static final ASN1ObjectIdentifier mlDsaAlgorithms = hashAlgorithms.branch("16");
    public static final ASN1ObjectIdentifier mlKemAlgorithms = hashAlgorithms.branch("17");
    public static final ASN1ObjectIdentifier hqcAlgorithms = hashAlgorithms.branch("18");
    public static final ASN1ObjectIdentifier frodoAlgorithms = hashAlgorithms.branch("19");
    /**
     * Highest group arc here, 2.16.840.1.101.3.4.2.20. Arcs 1 to 20 under hashAlgorithms are all
     * taken, so the next unused number is 21.
     */
    public static final ASN1ObjectIdentifier saberAlgorithms = hashAlgorithms.branch("20");
    
    
}
