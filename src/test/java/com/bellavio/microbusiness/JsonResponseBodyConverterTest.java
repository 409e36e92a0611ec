package com.bellavio.microbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bellavio.library.net.exception.ResultException;
import com.bellavio.microbusiness.net.util.JsonResponseBodyConverter;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module's Retrofit converter: result codes 0 to 9 give the JSON, others and 2002 a ResultException. */
@RunWith(RobolectricTestRunner.class)
public class JsonResponseBodyConverterTest {

    private static ResponseBody body(String code) {
        return ResponseBody.create(MediaType.parse("application/json"),
                "{\"Response\":{\"resultCode\":\"" + code + "\",\"resultDesc\":\"d" + code + "\"}}");
    }

    @Test
    public void resultCodeDecidesBetweenJsonAndException() throws Exception {
        JsonResponseBodyConverter<JSONObject> converter = new JsonResponseBodyConverter<>();
        assertEquals("1", converter.convert(body("1")).getJSONObject("Response").getString("resultCode"));
        for (String code : new String[]{"-1", "10", "2002"}) {
            try {
                converter.convert(body(code));
                fail(code);
            } catch (ResultException e) {
                assertEquals(Integer.parseInt(code), e.getErrCode());
                assertEquals("d" + code, e.getMessage());
            }
        }
        try {
            converter.convert(ResponseBody.create(MediaType.parse("text/html"), "<html>502 Bad Gateway</html>"));
            fail("not JSON");
        } catch (java.io.IOException e) {
            // an answer that is no JSON is an error, not a null result
        }
    }
}
