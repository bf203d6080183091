/*
 * Turns credentials and a JSON parameter string into a signed request URL and an encrypted body
 * for SWHttp.request. signUrl records the credentials and a millisecond timestamp, appends an MD5
 * signature and the key fields to the URL query, then encryptParams triple-DES encrypts the
 * parameters and wraps them in a JSON body. The same timestamp serves as nonce, cipher IV and
 * createTime, so the URL and body must come from one signUrl call. setUrl and setBody bypass
 * signing for unsigned requests.
 */
package com.nortetec.commonplaysdk;

import android.util.Base64;

import com.baidu.armvm.log.SWLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlSigner {
  private String appKey = "";
  private String authVer = "";
  private String appSecret = "";
  private String desKey = "";

  /**
   * Milliseconds since the epoch captured by signUrl; 0 until then.
   */
  private long timestamp = 0;
  private String sign = "";

  private String url = "";
  /**
   * Stays null until encryptParams succeeds or setBody is called.
   */
  private String body = null;
  private String accessToken = null;

  /**
   * Returns 0 when the URL and body are both built and -1 otherwise; on a signing failure url
   * keeps its previous value, and on an encryption failure the new URL is kept while body keeps
   * its previous value.
   */
  public int signUrl(String connectUrl, String appKey, String authVer, String appSecret, String desKey,
                     String jsonParam) {
    this.appKey = appKey;
    this.authVer = authVer;
    this.appSecret = appSecret;
    this.desKey = desKey;

    timestamp = System.currentTimeMillis();

    // The digest input is "appkey", the key, "auth_ver", the version, "nonce", the timestamp and
    // then the secret, concatenated with no separators.
    StringBuffer temp = new StringBuffer();
    temp.append("appkey").append(getAppKey());
    temp.append("auth_ver").append(getAuthVer());
    temp.append("nonce").append(getTimestamp());

    temp.append(getAppSecret());

    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      byte[] bytes = digest.digest(temp.toString().getBytes("UTF-8"));
      StringBuffer result = new StringBuffer(bytes.length * 2);

      // Each byte becomes two lowercase hex digits, with a leading zero below 16, e.g. 0x0A gives
      // "0a", so the sign is always 32 characters.
      for (byte bt : bytes) {
        int var = bt & 0xFF;
        if (var < 16) {
          result.append("0");
        }
        result.append(Integer.toHexString(var));
      }
      sign = result.toString();

      StringBuffer temp_url = new StringBuffer(connectUrl);
      // The query starts with "?", so connectUrl is expected to carry no query of its own.
      temp_url.append("?type=1");
      temp_url.append("&s=").append(sign);
      temp_url.append("&appkey=").append(getAppKey());
      temp_url.append("&auth_ver=").append(getAuthVer());
      temp_url.append("&nonce=").append(getTimestamp());

      url = temp_url.toString();

      // url签名结束
    } catch (Exception e) {
      e.printStackTrace();
      SWLog.i("SWURLSign-j", "sign Exception:" + e.getMessage());
      return -1;
    }

    return encryptParams(jsonParam);

  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getBody() {
    return body;
  }

  public String getDesKey() {
    return desKey;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getUrl() {
    return url;
  }

  public String getAppSecret() {
    return appSecret;
  }

  public String getAuthVer() {
    return authVer;
  }

  public String getAppKey() {
    return appKey;
  }

  /**
   * Encrypts with triple DES in CBC mode with PKCS5 padding, then Base64 without line breaks; a
   * null or blank input, or any cipher error such as a DES key shorter than 24 bytes, returns -1
   * and leaves body unchanged.
   */
  private int encryptParams(String jsonParams) {
    if (null == jsonParams || "".equals(jsonParams.trim())) {
      SWLog.i("SWURLSign-j", "encryptParams, jsonParam is null");
      return -1;
    }
    String ciphertext = null;
    try {
      // encrypt_start
      Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
      SecretKey key = keyFactory.generateSecret(new DESedeKeySpec(getDesKey().getBytes("UTF-8")));

      // 以时间戳作为 IV
      ByteBuffer buffer = ByteBuffer.allocate(8);
      buffer.order(ByteOrder.BIG_ENDIAN);
      buffer.putLong(timestamp);
      byte[] bs = buffer.array();

      IvParameterSpec zeroIv = new IvParameterSpec(bs);
      cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);

      byte[] result = cipher.doFinal(jsonParams.getBytes("UTF-8"));
      byte[] base64 = Base64.encode(result, Base64.NO_WRAP);

      ciphertext = new String(base64, "UTF-8");
      // encrypt_end
    } catch (Exception e) {
      e.printStackTrace();
      SWLog.i("SWURLSign-j", "encryptParams Exception:" + e.getMessage());
    }

    if (null == ciphertext) {
      return -1;
    }

    // createTime repeats the timestamp used as IV and nonce, and msg holds the ciphertext.
    JSONObject param = new JSONObject();
    try {
      param.put("createTime", getTimestamp());
      param.put("msg", ciphertext);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    body = param.toString();
    return 0;
  }
}
