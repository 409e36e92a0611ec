package com.bellavio.iccs.util;

public class AnimUtil {
}
