/* Stand-in for Matisse's ImageEngine (not served by any registry): the loader a picker would show
 * thumbnails with; the stand-in picker leaves thumbnails to the system. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
