package com.dratetix.yjg.provider;

import android.support.v4.content.FileProvider;

/**
 * A separate FileProvider subclass lets the manifest declare its own provider entry.
 */
public class UpdateFileProvider extends FileProvider {
}
