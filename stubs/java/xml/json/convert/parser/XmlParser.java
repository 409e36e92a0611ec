// Stand-in for the xml-to-json parser xml.json.convert.parser.XmlParser, which Maven Central does not serve: it
// hands the conversion on to XmlToJson (same rules).
package xml.json.convert.parser;

import org.json.JSONObject;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

public class XmlParser {

    private final String xml;
    private JSONObject json;

    public XmlParser(String xml) {
        this.xml = xml;
    }

    public XmlParser parse() {
        json = new XmlToJson.Builder(xml).build().toJson();
        return this;
    }

    public JSONObject toJson() {
        return json;
    }
}
