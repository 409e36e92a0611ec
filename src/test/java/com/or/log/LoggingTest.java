package com.or.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.or.debuglog.MyDebugLog;
import com.or.logging.LogFacade;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        LogFacade.setLogger(null);
        MyDebugLog.setDebugLogListener(null);
    }

    static final String LINE = "\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d,\\d{3}\\] \\[%s\\] - %s";

    /** LogFacade and MyDebugLog hand typed entries to EventLog and FileLogger, which append them to their files. */
    @Test
    public void typedEntriesReachTheirFiles() throws Exception {
        EventLog.setRootPath(tmp.getRoot().getPath() + "/event");
        FileLogger.setLogDir(tmp.getRoot().getPath() + "/file");
        LogFacade.setLogger(new LogWriter() {
            public void writeLog(String message, EventLogType level) {
                EventLog.getInstance().writeEntry("net", "post", message, level);
            }
        });
        MyDebugLog.setDebugLogListener(new IDebugLog() {
            public void writeLog(String content, EventLogType type) {
                FileLogger.getInstance().write("debug", "download", content, type);
            }
        });

        LogFacade.log("upload failed", EventLogType.Error);
        LogFacade.log("retry", EventLogType.Info);
        MyDebugLog.writeDebugLog("range 0-99", EventLogType.Warn);

        List<String> event = Files.readAllLines(new File(tmp.getRoot(), "event/net/post.log").toPath(), StandardCharsets.UTF_8);
        assertEquals(2, event.size());
        assertTrue(event.get(0), event.get(0).matches(String.format(LINE, "Error", "upload failed")));
        assertTrue(event.get(1), event.get(1).matches(String.format(LINE, "Info", "retry")));
        List<String> debug = Files.readAllLines(new File(tmp.getRoot(), "file/debug/download.log").toPath(), StandardCharsets.UTF_8);
        assertEquals(1, debug.size());
        assertTrue(debug.get(0), debug.get(0).matches(String.format(LINE, "Warn", "range 0-99")));
    }

    /** A full log file is moved aside to a .log.bak and the next entry starts a new file. */
    @Test
    public void fullLogIsBackedUp() throws Exception {
        EventLog.setRootPath(tmp.getRoot().getPath());
        EventLog log = EventLog.getInstance();
        long max = log.getLogFileMaxLength();
        log.setLogFileMaxLength(60);
        try {
            log.writeEntry("app", "run", "first entry fills the file", EventLogType.Info);
            log.writeEntry("app", "run", "second", EventLogType.Info);
        } finally {
            log.setLogFileMaxLength(max);
        }
        File dir = new File(tmp.getRoot(), "app");
        String[] names = dir.list();
        assertEquals(2, names.length);
        boolean backup = names[0].matches("run_\\d{14}\\.log\\.bak") || names[1].matches("run_\\d{14}\\.log\\.bak");
        assertTrue(backup);
        assertTrue(Files.readAllLines(new File(dir, "run.log").toPath()).get(0).endsWith("- second"));
    }

    /** Old logs go, recent ones stay: EventLog counts seconds, FileLogger days. */
    @Test
    public void oldLogsAreDeleted() throws Exception {
        File root = tmp.getRoot();
        EventLog.setRootPath(root.getPath());
        FileLogger.setLogDir(root.getPath());
        File old = new File(root, "a/old.log");
        File recent = new File(root, "a/recent.log.bak");
        File other = new File(root, "a/keep.txt");
        old.getParentFile().mkdirs();
        for (File f : new File[] {old, recent, other}) {
            f.createNewFile();
        }
        long day = 24L * 60 * 60 * 1000;
        old.setLastModified(System.currentTimeMillis() - 3 * day);
        recent.setLastModified(System.currentTimeMillis() - day / 2);
        other.setLastModified(System.currentTimeMillis() - 10 * day);

        FileLogger.cleanOldLogs(2);
        assertFalse(old.exists());
        assertTrue(recent.exists());
        assertTrue(other.exists());

        EventLog.deleteLog(3600);
        assertFalse(recent.exists());
        assertTrue(other.exists());
    }
}
