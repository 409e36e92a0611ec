/*
 * Loads key/value settings from an XML file under a static, settable directory. The constructor
 * parses the file once into a DOM document and a flat map of the key and value attributes of every
 * add element. getValue reads the flat map, while getSection rescans the stored document for add
 * elements directly under elements of a given tag. A missing file or a parse error leaves the
 * document null, so getValue returns an empty string and getSection an empty map. load replaces
 * the shared static instance on each call.
 */
package com.or.config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlConfig {
	static XmlConfig instance = null;
	/**
	 * The constructor appends the file name directly, so this must end with a slash; setConfigDir
	 * ensures that.
	 */
	private static String configDir = "/mnt/sdcard/OR/configuration/";
	private Document document = null;
	private Map<String, String> values = null;

	public static XmlConfig load(String name){
		instance = new XmlConfig(name);
		return instance;
	}

	public XmlConfig(String fileName) {
		parseFile(configDir + fileName);
	}

	void parseFile(String path) {
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
					.newInstance();
			// Disabling external general and parameter entities stops the parser from loading
			// files or URLs the XML names. A parser lacking these features proceeds with its
			// defaults.
			try {
				docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// parser does not support these features
			}
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			File xmlFile = new File(path);

			// A missing path or a directory is skipped silently, leaving document and values null.
			if (xmlFile.exists() && xmlFile.isFile()) {
				document = docBuilder.parse(xmlFile);
				loadEntries();
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	void loadEntries() {
		if (values == null) {
			values = new HashMap<String, String>();
		}

		if (document == null) {
			return;
		}

		NodeList addNodes = document.getElementsByTagName("add");
		if (addNodes == null || addNodes.getLength() <= 0) {
			return;
		}

		// getElementsByTagName matches add elements at any depth, so section entries also land in
		// the flat map. The first key wins: key a with value 1, then a with 2, keeps a=1.
		for (int i = 0; i < addNodes.getLength(); ++i) {
			Node item = addNodes.item(i);

			NamedNodeMap map = item.getAttributes();
			Node itemKey = map.getNamedItem("key");
			Node itemValue = map.getNamedItem("value");

			if (itemKey != null && itemValue != null) {
				if (!values.containsKey(itemKey.getNodeValue()))
					values.put(itemKey.getNodeValue(), itemValue.getNodeValue());
			}
		}
	}

	public Map<String, String> getSection(String sectionName) {
		Map<String, String> tempValues = new HashMap<String, String>();

		if (document == null) {
			return tempValues;
		}

		NodeList conditionNodes = document.getElementsByTagName(sectionName);
		if (conditionNodes == null || conditionNodes.getLength() <= 0) {
			return tempValues;
		}

		for (int i = 0; i < conditionNodes.getLength(); ++i) {
			Node tempNode = conditionNodes.item(i);
			// Only direct children are checked, so deeper add elements are missed. Entries from
			// several sections with the same name merge, with the first key winning.
			NodeList itemNodes = tempNode.getChildNodes();
			if (itemNodes == null || itemNodes.getLength() < 1) {
				continue;
			}

			for (int j = 0; j < itemNodes.getLength(); ++j) {
				Node tempItemNode = itemNodes.item(j);
				if ("add".equals(tempItemNode.getNodeName())) {
					NamedNodeMap map = tempItemNode.getAttributes();
					Node itemKey = map.getNamedItem("key");
					Node itemValue = map.getNamedItem("value");
					if (itemKey != null && itemValue != null) {
						if (!tempValues.containsKey(itemKey.getNodeValue()))
							tempValues.put(itemKey.getNodeValue(),
									itemValue.getNodeValue());
					}
				}
			}
		}

		return tempValues;
	}

	public String getValue(String key) {
		if (values == null) {
			return "";
		}
		// An absent key yields an empty string, not null.
		return values.containsKey(key) ? values.get(key) : "";
	}
	
	public Map getValues() {
		return values;
	}

	public static String getConfigDir() {
		return configDir;
	}

	public static void setConfigDir(String config) {
		// Adds a missing trailing slash, so "/data/cfg" becomes "/data/cfg/". An empty string
		// gives -1 on both sides and stays empty.
		configDir = (config.lastIndexOf("/") != (config.length() - 1)) ? (config + "/")
				: config;
	}

	/**
	 * Sample use: set a directory, load a file and print one section's entries.
	 */
	public static void main(String[] args) {
		XmlConfig.setConfigDir("C:/Program Files/PosBit/Configuration/");
		XmlConfig config = XmlConfig.load("Pos.xml");
		
		Map<String, String> maps = config.getSection("TemplateTenderType");
		for(Map.Entry<String, String>  entry : maps.entrySet() ){
			Object key = entry.getKey();
			Object value = entry.getValue();
			System.out.println("key:"+key+"    value:" + value);
		}
	
	}
}
