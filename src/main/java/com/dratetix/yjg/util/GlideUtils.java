package com.dratetix.yjg.util;

/** The image loading of {@link com.bellavio.library.util.GlideUtils}, under the name the app's files import. */
public class GlideUtils extends com.bellavio.library.util.GlideUtils {
}
