/*
 * Groups independent static helpers: RSA encryption of a string into lowercase hex, XML entity
 * decoding, simple string checks, random strings and digits, a great-circle distance in meters,
 * JSON building, stream reading, and mapping a language to a numeric code. Fields are shared only
 * by randomString, which lazily creates a Random and a character table on first use. EncryptRSA
 * and Sku_EncryptRSA both pass their cipher bytes to ToHexStr. The language path runs
 * setLanguageValue first, then getLanguageValue only when no language is stored, then
 * inputLanguageValue.
 */
package com.dratetix.yjg.util;

import android.content.Context;
import android.text.TextUtils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.RSACoder;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.orange.util.base64.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {
    
    /**
     * Created on the first randomString call together with numbersAndLetters, and reused after
     * that.
     */
    private static Random     randGen         = null;
    
    /**
     * Holds 72 characters in which each digit appears twice. A given digit is therefore picked
     * with probability 2/72 and a given letter with 1/72.
     */
    private static char[]     numbersAndLetters = null;
    /**
     * Given in meters, which makes gps2m return meters.
     */
    private  static final double EARTH_RADIUS = 6378137;//赤道半径
    public static String EncryptRSA(String encryptStr) {
        // If encryption throws, the array stays null and ToHexStr turns it into the empty string,
        // so the caller gets an empty result instead of an exception.
        byte[] CypherTextBArray = null;
        
        try {
            CypherTextBArray = RSACoder.encryptByPublicKey(
                    RSACoder.Public_Key, encryptStr);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return ToHexStr(CypherTextBArray);
    }
    /**
     * Same as EncryptRSA, except that the caller supplies the public key.
     */
    public static String Sku_EncryptRSA(String publicKey,String encryptStr) {
         byte[] CypherTextBArray = null;
        
        try {
            CypherTextBArray = RSACoder.encryptByPublicKey(
            		publicKey, encryptStr);
        }
        catch (Exception e) {
           
            e.printStackTrace();
        }
        return ToHexStr(CypherTextBArray);
    }
     public  static String ToHexStr(byte[] bs) {
        if ((bs) == null) {
            return "";
        }
        else {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < bs.length; i++) {
                // Masking with 0xFF maps a negative byte to 0 through 255. For example, byte -1
                // becomes ff and byte 10 becomes a, which is padded to 0a, so each byte always
                // gives two characters.
                String stmp = (Integer.toHexString(bs[i] & 0XFF));
                if (stmp.length() == 1) {
                    stmp = ("0" + stmp);
                }
                sb.append(stmp);
            }
            return sb.toString();
        }
            
    }
    
    /**
     * Decode html code.
     * 
     * @param text
     *            html code
     */
    public static String XmlDecode(String text) {
        // For example, "&amp;lt;" decodes to "&lt;" and not to "<". None of these patterns contain
        // regex metacharacters, so replaceAll matches them literally.
        return text.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&apos;", "'")
                .replaceAll("&quot;", "\"").replaceAll("&amp;", "&"); // replace
        // "&" character,
        // must be
        // replaced in the end
    }
    /**
     * Null input throws, and the empty string returns false. Any whitespace that
     * Character.isWhitespace accepts, including tabs and newlines, gives true.
     */
    public static boolean isContainSpace(String str){
    	boolean bRtn = false;
    	char c;
    	for(int i=0;i<str.length();i++){
    		c = str.charAt(i);
    		if(Character.isWhitespace(c)){
    			bRtn=true;
    			break;
    		}
    	}
    	return bRtn;
    }
    public static boolean isDecimalPointBegin(String string){
    	// True only for the one-character string "."; both ".5" and the empty string give false.
    	if(string.length()==1 && string.charAt(0)=='.'){
    		return true;
    	}else{
    		return false;
    	}
    }
	/**
	 * 从ImageUrl里面取出APP名称
	 * 
	 * @param imgUrl
	 * @return
	 */
	public static String getAppUrlName(String imgUrl) {
		String appUrlName = "";
		// The empty string returns empty. A null argument passes this check and then throws when
		// lastIndexOf is called.
		if (!"".equals(imgUrl)) {
			// Takes the text between the last '/' and the last '.', e.g. "a/b/app.png" gives
			// "app". With no '.' after the last '/', it takes the rest, e.g. "a.b/app" gives "app".
			int appUrlStart = imgUrl.toString().lastIndexOf("/");
			int appUrlEnd = imgUrl.toString().lastIndexOf(".");
			appUrlName = imgUrl.substring(appUrlStart + 1, appUrlEnd > appUrlStart ? appUrlEnd : imgUrl.length());
		}
		return appUrlName;
	} 
	
    /**
     * Returns the given length random string.
     *
     */
     public static final String randomString(
		  int length)
     	{
		// A length below 1 returns null rather than an empty string.
		if(length<1){
			return null;
		}	
		if(randGen==null){
			randGen = new Random();
			numbersAndLetters=("0123456789abcdefghijklmnopqrstuvwxyz"+"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();
		}
		char[] randBuffer = new char[length];
		for(int i=0;i<randBuffer.length;i++){
			// nextInt(72) picks an index from 0 to 71 for each position on its own, so characters
			// can repeat.
			randBuffer[i]=numbersAndLetters[randGen.nextInt(numbersAndLetters.length)];
		}
		return new String(randBuffer);
     } 
	 //计算gps坐标之间的实际距离（返回单位是米）
	 public static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
		    // Haversine formula on a sphere: a is the latitude difference in radians and b the
		    // longitude difference in radians.
		    double radLat1 = (lat_a * Math.PI / 180.0);
		    double radLat2 = (lat_b * Math.PI / 180.0);
		    double a = radLat1 - radLat2;
		    double b = (lng_a - lng_b) * Math.PI / 180.0;
		    double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
		    // The central angle times the radius gives meters. For example, one degree of
		    // longitude on the equator comes to about 111319.49 m.
		    s = s * EARTH_RADIUS;
		    // Rounds to four decimal places. For example, 12.345678 times 10000 is 123456.78,
		    // which rounds to 123457 and gives 12.3457.
		    s = Math.round(s * 10000) / 10000.0;
		    return s;
	 }
	
	 /**
	 * map转换为json
	 * @param map
	 * @return
	 */
	 public static String getJsonEncode(Map<String, String> map){
		 String result="";
		 // An empty map returns the empty string, not an encoded empty object, and a null map
		 // throws.
		 if(!map.isEmpty()){
			 Map.Entry<String, String> entry = null;
			 Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
			 JSONObject jsonObject = new JSONObject();
			 while(iter.hasNext()){
				 entry = iter.next();
				 try {
					// When put throws for an entry, the error is printed, that entry is left out
					// and the remaining entries are still added.
					jsonObject.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 }
			 if(jsonObject != null){
				String str;
				// jsonObject is always a non-null JSONObject here, so the text always comes from
				// NBSJSONObjectInstrumentation.toString.
				if(!(jsonObject instanceof JSONObject)){
	        		str = jsonObject.toString();
	        	}else{
	        		str = NBSJSONObjectInstrumentation.toString(jsonObject);
	        	}
			 	// The JSON text becomes bytes in the platform default charset before it is Base64
			 	// encoded with the DEFAULT flag.
			 	result =  new String(Base64.encode(str.getBytes(), Base64.DEFAULT));
			 }
		 }
		 return result ;
	 }
	 
	 
	 public static void saveLocateCity(Context context, String selTab){
		 PreferenceUtils.setPrefString(context, "GwkeyPref", "city", selTab);
	 }
	 
	 public static String getVmProduceJson(String channel){
			JSONArray mJSONArray=null;
			 try {
				mJSONArray=new JSONArray();
				JSONObject object=new JSONObject();
				// Produces a one-element array whose only object has id set to the channel and num
				// set to the string 1.
				object.put("id", channel);
				object.put("num", "1");
				mJSONArray.put(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			 String str;
			 // The array was created before any put call that could throw, so this test is false
			 // and the instrumented toString is used.
			 if(!(mJSONArray instanceof JSONArray)){
				 str = mJSONArray.toString();
			 }else{
				 str = NBSJSONArrayInstrumentation.toString(mJSONArray);
			 }
			 return str;
	  }

/**
 * 随机六位随机数
 * 
 * @return
 */
public static String getRandom() {
	StringBuilder builder = new StringBuilder(6);
	Random random = new Random();
	// The capacity stays 6 because only six single digits are appended. Each digit comes from
	// nextInt(10), so it is 0 to 9.
	for (int i = 0; i < builder.capacity(); i++) {
		builder.append(random.nextInt(10));
	}
	return builder.toString();
}

public static String getJsonDataString(InputStream mInputStream) {
	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	// Reads in 400 KB chunks until read returns -1, so the whole stream is gathered in memory
	// whatever its size.
	byte[] data= new byte[400*1024];
	try {
		while(true){
		int len = mInputStream.read(data);
		if(len==-1){
			break;
		}
		outputStream.write(data, 0, len);
		}
		// The stream is closed only when reading ends without an IOException. After an error, the
		// bytes read up to that point are still decoded.
		mInputStream.close();
	} catch (IOException e) {
		e.printStackTrace();
	}				
	// Decodes with the platform default charset.
	String js = new String(outputStream.toByteArray());
	return js;
}


	
	public static String setLanguageValue() {
		// An empty stored value falls back to the system locale. Either way, the result is mapped
		// to "1", "2" or "3".
		String language = PreferenceUtils.getPrefString(GwtKeyApp.getInstance().getApplicationContext(), "GwkeyPref", "language", "");
		if("".equals(language))
			language = getLanguageValue();

		return inputLanguageValue(language);
	}

	// 获得系统语言的值
	private static String getLanguageValue() {
		Locale loc = Locale.getDefault();
		String language = loc.getLanguage();
		String country = loc.getCountry().toLowerCase();

		// Chinese is split by country: CN gives zh-cn, TW gives zh-tw and HK gives zh-hk. Any
		// other Chinese region keeps plain zh, and every other language returns its bare code,
		// such as fr.
		if ("zh".equalsIgnoreCase(language)) {
			if ("cn".equalsIgnoreCase(country))
				language = "zh-cn";
			else if ("tw".equalsIgnoreCase(country))
				language = "zh-tw";
			else if ("hk".equalsIgnoreCase(country))
				language = "zh-hk";
		} else if ("en".equalsIgnoreCase(language)) {
			language = "en";
		}

		return language;
	}
	
private static String inputLanguageValue(String language) {
		
		String cdhLanguage;
		// zh-tw and zh-hk give 2 and zh-cn gives 1. en and every other value, including plain zh,
		// give 3.
		if (TextUtils.equals(language, "zh-tw") || TextUtils.equals(language, "zh-hk"))  {
			cdhLanguage = "2";
		} else if (TextUtils.equals(language, "en")) {
			cdhLanguage = "3";
			// 如果value等于2,传中文繁体(台湾,香港用中文繁体)
		} else if(TextUtils.equals(language, "zh-cn")){
			cdhLanguage = "1";
		}else{
			cdhLanguage = "3";     // 以英文为主
		}
		return cdhLanguage;
	}
	
/**
 * 	判断该项是否是自选菜单
 * @param str	
 * @return
 */
public static boolean isExistMenu(String str){
	boolean bRtn = false;
	// TextUtils.equals compares exactly, so case and spacing must match an entry of the
	// default_gft_menu array.
	String menus[] = GwtKeyApp.getInstance().getApplicationContext().getResources().getStringArray(R.array.default_gft_menu);
	for(int i=0;i<menus.length;i++){
		if(TextUtils.equals(menus[i], str)){
			bRtn = true;
			break;
		}
	}
	return bRtn;
}

/**
 * 截取不定长度的*
 * @param size	截取*的长度
 * @return
 */
public static String interceptStar(int size){
	// A size of zero or less returns the empty string.
	StringBuilder sb = new StringBuilder();
	for(int i=0;i<size;i++){
		sb.append("*");
	}
	return sb.toString();
}

//正则表达式判断是否数字
 public static boolean isNumeric(String str){
		// Because the pattern uses *, the empty string counts as numeric. Only the ASCII digits
		// 0-9 are accepted, so signs, decimal points and spaces give false.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

}
