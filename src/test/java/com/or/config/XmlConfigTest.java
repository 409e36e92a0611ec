package com.or.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlConfigTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Settings come from the file under the config folder: all entries, or those of one section; the first key wins. */
    @Test
    public void readsEntriesAndSections() throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><configuration>"
                + "<appSettings><add key=\"server\" value=\"127.0.0.1\"/><add key=\"server\" value=\"ignored\"/></appSettings>"
                + "<TenderType><add key=\"cash\" value=\"1\"/><add key=\"card\" value=\"2\"/></TenderType>"
                + "</configuration>";
        Files.write(new File(tmp.getRoot(), "pos.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
        XmlConfig.setConfigDir(tmp.getRoot().getPath());

        XmlConfig config = XmlConfig.load("pos.xml");
        assertEquals("127.0.0.1", config.getValue("server"));
        assertEquals("2", config.getValue("card"));
        assertEquals("", config.getValue("missing"));
        Map<String, String> section = config.getSection("TenderType");
        assertEquals(2, section.size());
        assertEquals("1", section.get("cash"));
        assertEquals(0, config.getSection("none").size());
    }
}
