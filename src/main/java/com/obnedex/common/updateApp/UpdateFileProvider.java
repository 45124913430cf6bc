/*
 * Subclasses the AndroidX FileProvider without adding or overriding any behaviour.
 */
package com.obnedex.common.updateApp;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
