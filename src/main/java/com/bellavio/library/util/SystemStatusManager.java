package com.bellavio.library.util;

public class SystemStatusManager {
}
