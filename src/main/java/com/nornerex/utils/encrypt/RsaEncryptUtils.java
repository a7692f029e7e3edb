package com.nornerex.utils.encrypt;

import com.nornerex.exception.SystemException;
import com.nornerex.utils.data.EmptyUtils;
import com.nornerex.utils.data.FileUtils;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * <p>
 * RSA process Utils , include create key / encrypt / decrypt / verify Signature  / Signature text/
 * </p>
 *
 */
public class RsaEncryptUtils {
    /** String to hold name of the encryption private key file.*/
    private final static String PRIVATE_KEY_FILE = "sino.security.private.key";
    /** String to hold name of the encryption public key file.*/
    private final static String PUBLIC_KEY_FILE = "sino.security.public.key";
    /** String  RSA_ALGORITHM */
    private final static String RSA_ALGORITHM="RSA";

    /** String  SIGNATURE_ALGORITHM */
    private final static String SIGNATURE_ALGORITHM="MD5withRSA";

    private RsaEncryptUtils(){

    }

    /**
     * <p>  Use input argument create key file.
     * default store , if path no end with '/'
     * transfer destinationPath = destinationPath+File.separator;
     * create file in local filesystem.
     * </p>
     * @param destinationPath the real file path , the public file and private file using same path.
     * @param keySize the key size for create key.
     */
    public static void createGenerateKey(String destinationPath,int keySize){
        try {
            // Writes two files under destinationPath: the public key as Base64 of its X.509
            // encoding and the private key as Base64 of its PKCS#8 encoding. These are the forms
            // getPublicKeyByBase64Text and getPrivateKeyByBase64Text read.
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(RSA_ALGORITHM);

            // Requires the "SUN" provider's SHA1PRNG; if it is absent, NoSuchProviderException
            // becomes SystemException. An unsupported keySize makes initialize throw
            // InvalidParameterException, which this block does not catch.
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG","SUN");
            keyGen.initialize(keySize,random);
            //获取密钥对
            KeyPair pair = keyGen.generateKeyPair();
            //获取私钥
            PrivateKey privateKey = pair.getPrivate();
            //获取公钥
            PublicKey publicKey = pair.getPublic();
            String parentPath = destinationPath;
            // Backslashes become '/' first, so a path already ending in either separator is left
            // as is. Otherwise File.separator is appended before the file name.
            parentPath = parentPath.replace("\\", "/");
            if(!parentPath.endsWith("/")){
                parentPath = parentPath + File.separator;
            }

            byte[] originalPublicKey = publicKey.getEncoded();
            String base64Encrypt = Base64Utils.encrypt(originalPublicKey);
            FileUtils.createLocalFile(base64Encrypt.getBytes(),parentPath+PUBLIC_KEY_FILE);

            byte[] originalPrivateKey = privateKey.getEncoded();
            FileUtils.createLocalFile(Base64Utils.encrypt(originalPrivateKey).getBytes(),parentPath+PRIVATE_KEY_FILE);


        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new SystemException("create public or private key file error:",e);
        }
    }

    /**
     * <p>
     *    encrypt originalText using publicKey.
     *    The publicKey is a text encoded by base64.
     * </p>
     *
     * @param originalText the string that need to be encrypted.
     * @param publicKey the string that is used as an encryption note. the text is encoded by base64.
     * @return the string that has been encrypted by RSA and publicKey.
     */
    public static String encryptAndBase64Encode(String originalText, String publicKey){
        if(EmptyUtils.isEmpty(publicKey) || EmptyUtils.isTrimEmpty(originalText)){
            throw new SystemException("Both [public key] and [plaintext content] can't null.");
        }
        PublicKey key = getPublicKeyByBase64Text(publicKey);
        try {
            // PKCS#1 v1.5 padding limits plaintext to the key length in bytes minus 11. A 2048-bit
            // key takes at most 245 bytes, and longer text throws IllegalBlockSizeException.
            // Ciphertext always has the key length, 256 bytes, which Base64 turns into 344 chars.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The text becomes bytes in the platform default charset. base64DecodeAnddecrypt
            // rebuilds the String with that same default.
            byte[] output = cipher.doFinal(originalText.getBytes());
            return  Base64Utils.encrypt(output);
        } catch (NoSuchAlgorithmException|NoSuchPaddingException|InvalidKeyException| IllegalBlockSizeException|BadPaddingException e) {
            throw new SystemException("Use RSA publicKey encrypt error:",e);
        }
    }

    /**
     * <p>
     *     Signature for the input string.
     *     use <code>SIGNATURE_ALGORITHM</code> algorithm and base64Text privatKey.
     *     return the sign info after base64 encrypt.
     * </p>
     *
     * @param originalText the string that need to be signed.
     * @param privatKey the string that is using for signature.
     * @return the string that is signature result.
     */
    public static String createSignInfoByBase64KeyText(String originalText, String privatKey){
        if(EmptyUtils.isEmpty(originalText) || EmptyUtils.isTrimEmpty(privatKey)){
            throw new SystemException("Both [private key] and [text content] can't null.");
        }
        PrivateKey key = getPrivateKeyByBase64Text(privatKey);
        try {
            // The algorithm must match verifyByBase64KeyText. The signature length equals the key
            // length in bytes.
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initSign(key);
            // Signer and verifier must turn the text into bytes with the same charset, here each
            // side's platform default.
            sig.update(originalText.getBytes());
            byte[] signByteInfo = sig.sign();
            return Base64Utils.encrypt(signByteInfo);
        } catch (NoSuchAlgorithmException|InvalidKeyException|SignatureException e) {
            throw new SystemException("Signature text by privateKey error:",e);
        }
    }

    /**
     * <p>
     *  Verify signText in use publickeyFileText and signText.
     * </p>
     *
     * @param signText the signature string use base64 encrypt.
     * @param publicKey the verify key with base64 encrypt.
     * @param verifyText the text of verify.
     * @return true if verify success, else false.
     */
    public static boolean verifyByBase64KeyText(String signText, String publicKey, String verifyText){
        if(EmptyUtils.isEmpty(signText) ||  EmptyUtils.isTrimEmpty(publicKey) ||  EmptyUtils.isTrimEmpty(verifyText)){
            throw new SystemException("Both of [public key] [text content] [sign info] can't null.");
        }
        PublicKey key = getPublicKeyByBase64Text(publicKey);
        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(key);
            sig.update(verifyText.getBytes());
            // A malformed signature can make verify throw SignatureException, rethrown as
            // SystemException, instead of returning false.
            return sig.verify(Base64Utils.getDecryptByte(signText));
        } catch (NoSuchAlgorithmException | InvalidKeyException|SignatureException e) {
            throw new SystemException("Signature verify text by publickey error:",e);
        }
    }

    /**
     * <p>
     *     decrypt string text using plaintext privateKey.
     *     The privateKey is a text encoded by base64.
     *     base64CipherText is base64 decrypt, and the base64CipherText is ciphertext after putting it through plain text encryption.
     * </p>
     *
     * @param base64CipherText the string that need to be decrypted. base64 decrypt string, and the cipherContent is ciphertext after putting it through plain text encryption
     * @param privateKey the string that is used as a decryption note. the text is encoded by base64.
     * @return the string that has been decrypted by RSA and privateKey.
     */
    public static String base64DecodeAnddecrypt(String base64CipherText,String privateKey){
        if(EmptyUtils.isEmpty(privateKey) || EmptyUtils.isTrimEmpty(base64CipherText)){
            throw new SystemException("Both [private key] and [ciphertext Content] can't null.");
        }
        // Decoding happens before the key is loaded, so input that decodes to nothing fails early
        // with its own message.
        byte[]realCiphertext = Base64Utils.getDecryptByte(base64CipherText);
        if(EmptyUtils.isEmpty(realCiphertext)){
            throw new SystemException("The ciphertext Content hasn't base64 ciphertext.");
        }
        PrivateKey key = getPrivateKeyByBase64Text(privateKey);
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Ciphertext from a different key pair, or altered bytes, fails here with
            // BadPaddingException, rethrown as SystemException.
            byte[] output = cipher.doFinal(realCiphertext);
            return new String(output);
        } catch (NoSuchAlgorithmException|NoSuchPaddingException|InvalidKeyException| IllegalBlockSizeException|BadPaddingException e) {
            throw new SystemException("Use RSA privateKey decrypt error:",e);
        }
    }

    /**
     * <p>
     *     return java.security.PublicKey from the text that publicKey is encoded by base64.
     *     make sure that the return value is PublicKey.
     * </p>
     *
     *
     * @param publicKeyText input java.security.PublicKey encoded by base64.
     * @return the PublicKey of target publicKeyText.
     */
    private static PublicKey getPublicKeyByBase64Text(String publicKeyText){
        if(EmptyUtils.isTrimEmpty(publicKeyText)){
            throw new SystemException("The publickey text content can't null.");
        }
        // The text must decode to an X.509 public key encoding. Anything else makes generatePublic
        // throw InvalidKeySpecException.
        X509EncodedKeySpec x509Key = new X509EncodedKeySpec(Base64Utils.getDecryptByte(publicKeyText));
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            return keyFactory.generatePublic(x509Key);
        } catch (NoSuchAlgorithmException|InvalidKeySpecException e) {
            throw new SystemException("Create PublicKey by publicKeyText error.",e);
        }
    }

    /**
     * <p>
     *     return java.security.PrivateKey from the text that privateKey is encoded by base64.
     *     make sure that the return value is PrivateKey.
     * </p>
     *
     *
     * @param privateKeyText input java.security.PrivateKey encoded by base64.
     * @return the PrivateKey of target privateKeyText.
     */
    private static PrivateKey getPrivateKeyByBase64Text(String privateKeyText){
        if(EmptyUtils.isEmpty(privateKeyText)){
            throw new SystemException("The privateKey text content can't null.");
        }
        // Expects PKCS#8 bytes, as written by createGenerateKey. Public key text passed here makes
        // generatePrivate throw InvalidKeySpecException.
        PKCS8EncodedKeySpec pkcs8Key = new PKCS8EncodedKeySpec(Base64Utils.getDecryptByte(privateKeyText));
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            return keyFactory.generatePrivate(pkcs8Key);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new SystemException("Create PrivateKey by privateKeyText error.",e);
        }
    }

}
