// Stand-in for xmltojsonlib's XmlToJson (fr.arnaudguyon.xmltojsonlib), which Maven Central does not serve: turns
// an XML text into JSON. Each element becomes a key of its parent; an element with only text gives that text, one
// with attributes or children gives an object (its text, if any, under "content"); repeated elements give an
// array. Invalid XML gives null.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

public class XmlToJson {

    public static class Builder {

        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            return new XmlToJson(xml);
        }
    }

    private final JSONObject json;

    private XmlToJson(String xml) {
        JSONObject result;
        try {
            result = convert(xml);
        } catch (Exception e) {
            result = null;
        }
        json = result;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }

    private static JSONObject convert(String xml) throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));
        JSONObject root = new JSONObject();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                put(root, name, readElement(parser));
            }
            event = parser.next();
        }
        return root;
    }

    /** Reads from a START_TAG up to its END_TAG. */
    private static Object readElement(XmlPullParser parser) throws Exception {
        JSONObject obj = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            obj.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                put(obj, name, readElement(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                text.append(parser.getText());
            }
            event = parser.next();
        }
        String t = text.toString().trim();
        if (obj.length() == 0) {
            return t;
        }
        if (!t.isEmpty()) {
            obj.put("content", t);
        }
        return obj;
    }

    private static void put(JSONObject parent, String name, Object value) throws JSONException {
        if (!parent.has(name)) {
            parent.put(name, value);
            return;
        }
        Object existing = parent.get(name);
        JSONArray array;
        if (existing instanceof JSONArray) {
            array = (JSONArray) existing;
        } else {
            array = new JSONArray();
            array.put(existing);
            parent.put(name, array);
        }
        array.put(value);
    }
}
